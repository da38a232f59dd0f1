/*
 * Runs one frame of a fling on a WheelView each time its timer fires. The first run limits the
 * initial velocity to ±2000. Each run then moves totalScrollY by velocity/100, bounces off the
 * ends of a non-looping wheel, slows by 20 and posts 1000 to redraw. Once the speed is within 20,
 * it cancels the scheduled task and posts 2000 so the handler snaps to an item.
 */
package app.wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class InertiaTimerTask extends TimerTask {

	// Integer.MAX_VALUE marks a velocity that has not been initialised yet.
	private float currentVelocity;

	private final float initialVelocity;
	private final WheelView wheelView;

	public InertiaTimerTask(WheelView wheelView, float initialVelocity) {
		super();
		this.wheelView = wheelView;
		this.initialVelocity = initialVelocity;
		this.currentVelocity = Integer.MAX_VALUE;
	}

	@Override
	public final void run() {
		// First run only: an initial -3500 becomes -2000, while 800 stays 800.
		if (this.currentVelocity == Integer.MAX_VALUE) {
			if (Math.abs(this.initialVelocity) > 2000F) {
				this.currentVelocity = (!(this.initialVelocity > 0.0F) ? -2000F : 2000F);
			} else {
				this.currentVelocity = this.initialVelocity;
			}
		}
		if (Math.abs(this.currentVelocity) >= 0.0F
				&& Math.abs(this.currentVelocity) <= 20F) {
			this.wheelView.cancelFuture();
			this.wheelView.getHandler().sendEmptyMessage(
					2000);
			return;
		}
		// e.g. velocity 1500 gives scrollStep = 15, so totalScrollY drops by 15.
		int scrollStep = (int) (this.currentVelocity / 100F);

		this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - scrollStep);
		if (!this.wheelView.isLoop()) {
			float itemHeight = this.wheelView.getItemHeight();
			// Offsets of the first and last items relative to the initial position: initPosition
			// 2, 10 items and height 50 give top -100 and bottom 350.
			float top = (-this.wheelView.getInitPosition()) * itemHeight;
			float bottom = (this.wheelView.getItemsCount() - 1 - this.wheelView
					.getInitPosition()) * itemHeight;
			// Within a quarter item of an end, the limit is moved to the offset before this step
			// (totalScrollY + scrollStep), so the check below treats the wheel as at the end.
			if (this.wheelView.getTotalScrollY() - itemHeight * 0.25D < top) {
				top = this.wheelView.getTotalScrollY() + scrollStep;
			} else if (this.wheelView.getTotalScrollY() + itemHeight * 0.25D > bottom) {
				bottom = this.wheelView.getTotalScrollY() + scrollStep;
			}
			// Bounce back when the scroll passes either end.
			if (this.wheelView.getTotalScrollY() <= top) {
				// A reversed speed of 40 or -40 pushes the wheel back inward over the next frames.
				this.currentVelocity = 40F;
				this.wheelView.setTotalScrollY((int) top);
			} else if (this.wheelView.getTotalScrollY() >= bottom) {
				this.wheelView.setTotalScrollY((int) bottom);
				this.currentVelocity = -40F;
			}
		}
		// Speed falls by 20 per run toward zero: 100 → 80 → 60 → 40 → 20, and the next run ends
		// the fling.
		if (this.currentVelocity < 0.0F) {
			this.currentVelocity += 20F;
		} else {
			this.currentVelocity -= 20F;
		}
		this.wheelView.getHandler().sendEmptyMessage(1000);
	}

}
