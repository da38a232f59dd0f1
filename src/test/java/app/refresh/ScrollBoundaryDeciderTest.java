/*
 * Checks ScrollBoundaryDecider.canRefresh on a FrameLayout holding a ScrollView that is scrolled
 * down. Without a touch point the content counts as refreshable. With a touch point inside the
 * scrolled list, its scroll blocks the refresh. An assigned delegate's answer then overrides the
 * touch-point check.
 */
package app.refresh;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScrollBoundaryDeciderTest {
    @Test
    public void delegatesOrUsesTouchPoint() {
        FrameLayout content = new FrameLayout(RuntimeEnvironment.getApplication());
        ScrollView list = new ScrollView(content.getContext());
        list.addView(new TextView(content.getContext()));
        content.addView(list);
        // With no window, the views are laid out by hand: a 100x100 viewport over a 300-tall
        // child. The scroll of 50 leaves the list able to scroll back up.
        content.layout(0, 0, 100, 100);
        list.layout(0, 0, 100, 100);
        list.getChildAt(0).layout(0, 0, 100, 300);
        list.scrollTo(0, 50);
        ScrollBoundaryDecider decider = new ScrollBoundaryDecider();
        assertTrue(decider.canRefresh(content));
        // The point (10,10) lies inside the list, so its offset of 50 now blocks the refresh.
        decider.touchPoint = new PointF(10, 10);
        assertFalse(decider.canRefresh(content));

        decider.delegate = new com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider() {
            public boolean canRefresh(View v) { return v == content; }
            public boolean canLoadMore(View v) { return false; }
        };
        // The delegate returns true for the content even though the touch point is still set.
        assertTrue(decider.canRefresh(content));
    }
}
