/*
 * Animates a WheelView toward a target by applying a tenth of the remaining offset each time the
 * timer fires. Each run moves totalScrollY by that step, posts 1000 to redraw and subtracts the
 * step from the remainder. When the remainder is within one pixel, or a non-looping wheel would
 * hit an end, it cancels the timer and posts 3000 so the handler reports the selected item.
 */
package app.wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class SmoothScrollTask extends TimerTask {
	private int realTotalOffset;
	private int realOffset;
	private int offset;
	private final WheelView wheelView;

	public SmoothScrollTask(WheelView wheelView, int offset) {
		this.wheelView = wheelView;
		this.offset = offset;
		this.realTotalOffset = Integer.MAX_VALUE;
		this.realOffset = 0;
	}

	@Override
	public final void run() {
		// Integer.MAX_VALUE marks the first run, which copies in the requested offset.
		if (this.realTotalOffset == Integer.MAX_VALUE) {
			this.realTotalOffset = this.offset;
		}
		// Move a tenth of the remaining offset, at least one pixel.
		this.realOffset = (int) (this.realTotalOffset * 0.1F);
		// A remainder of 35 gives a step of 3, but 7 truncates to 0, which becomes 1 (or -1 for a
		// negative remainder) so the scroll always makes progress.
		if (this.realOffset == 0) {
			if (this.realTotalOffset < 0) {
				this.realOffset = -1;
			} else {
				this.realOffset = 1;
			}
		}
		if (Math.abs(this.realTotalOffset) <= 1) {
			this.wheelView.cancelFuture();
			this.wheelView.getHandler().sendEmptyMessage(
					3000);
		} else {
			this.wheelView
					.setTotalScrollY(this.wheelView.getTotalScrollY() + this.realOffset);

			if (!this.wheelView.isLoop()) {
				float itemHeight = this.wheelView.getItemHeight();
				float top = (-this.wheelView.getInitPosition()) * itemHeight;
				float bottom = (this.wheelView.getItemsCount() - 1 - this.wheelView.getInitPosition())
						* itemHeight;
				if (this.wheelView.getTotalScrollY() <= top
						|| this.wheelView.getTotalScrollY() >= bottom) {
					// Undoing the step keeps the wheel inside its range before the scroll stops.
					this.wheelView
							.setTotalScrollY(this.wheelView.getTotalScrollY() - this.realOffset);
					this.wheelView.cancelFuture();
					this.wheelView.getHandler().sendEmptyMessage(
							3000);
					return;
				}
			}
			this.wheelView.getHandler().sendEmptyMessage(1000);
			this.realTotalOffset -= this.realOffset;
		}
	}

}
