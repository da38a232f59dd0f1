/*
 * Steps InertiaTimerTask and SmoothScrollTask one run at a time on a ten-item WheelView starting
 * at item 5, reading getTotalScrollY after chosen runs. For a velocity of 3500 the offset is -20
 * after the first run and -39 after the third. A fourth run ends the fling, and the listener later
 * reports item 1. A smooth scroll by 35 gives 3 after one run and 34 after 41.
 */
package app.wheel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import com.contrarywind.view.WheelView;

import adapter.RangeWheelAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WheelTasksTest {
    @Test
    public void flingClampsBouncesAndHandsOverToSmoothScroll() throws Exception {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication(), 10f);
        wheel.setAdapter(new RangeWheelAdapter(0, 9));
        wheel.setCurrentItem(5);
        int[] selected = {-1};
        wheel.setOnItemSelectedListener(index -> selected[0] = index);
        InertiaTimerTask fling = new InertiaTimerTask(wheel, 3500);
        fling.run();
        assertEquals(-20f, wheel.getTotalScrollY(), 0f);
        fling.run();
        fling.run();
        assertEquals(-39f, wheel.getTotalScrollY(), 0f);
        fling.run();
        // The selection arrives asynchronously, so the loop alternates idling the main looper with
        // short sleeps, for about a second at most, until the listener fires.
        for (int i = 0; i < 100 && selected[0] < 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, selected[0]);

        wheel.setCurrentItem(5);
        SmoothScrollTask smooth = new SmoothScrollTask(wheel, 35);
        smooth.run();
        // The first smooth step gives 3 from a zero offset, so setCurrentItem(5) has reset the
        // offset left by the fling.
        assertEquals(3f, wheel.getTotalScrollY(), 0f);
        for (int i = 0; i < 40; i++) {
            smooth.run();
        }
        assertEquals(34f, wheel.getTotalScrollY(), 0f);
    }
}
