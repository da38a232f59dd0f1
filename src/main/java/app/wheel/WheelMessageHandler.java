/*
 * Turns the scroll tasks' message codes into WheelView calls on the thread whose looper this
 * handler uses. 1000 redraws, 2000 starts a fling-type smooth scroll and 3000 reports the
 * selection. Any other code is ignored.
 */
package app.wheel;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

public final class WheelMessageHandler extends Handler {

	private final WheelView wheelView;

	public WheelMessageHandler(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
			// redraw during scrolling
			case 1000:
				wheelView.invalidate();
				break;

			// fling has ended
			case 2000:
				wheelView.smoothScroll(WheelView.ACTION.FLING);
				break;

			// smooth scroll has ended
			case 3000:
				wheelView.onItemSelected();
				break;
		}
	}
}
