/*
 * Checks that a RefreshComponentBase built around another view passes its calls through to that
 * view. A Header wrapped in a Footer is flipped vertically, and the footer's load states reach it
 * as the matching refresh states. Its finish delay and spinner style come back through the footer.
 */
package app.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;


import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RefreshComponentBaseTest {
    /**
     * The header records each old and new state in order. onFinish returns 500 on success and 0
     * otherwise, so the footer's result shows which call it forwarded.
     */
    static class Header extends RefreshComponentBase implements RefreshHeader {
        final List<Object> calls = new ArrayList<>();

        Header(Context context) {
            super(context, null, 0);
            // spinnerStyle is set as a field in the constructor, and the footer reports it back
            // from its getter.
            spinnerStyle = SpinnerStyle.MatchLayout;
        }

        @Override
        public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
            calls.add(oldState);
            calls.add(newState);
        }

        @Override
        public int onFinish(RefreshLayout layout, boolean success) {
            return success ? 500 : 0;
        }
    }

    static class Footer extends RefreshComponentBase implements RefreshFooter {
        Footer(View wrapped) {
            super(wrapped);
        }
    }

    @Test
    public void wrappedHeaderServesAsFlippedFooter() {
        Context context = RuntimeEnvironment.getApplication();
        Header header = new Header(context);
        Footer footer = new Footer(header);
        // Wrapping the header as a footer has set its scaleY to -1, flipping it vertically.
        assertEquals(-1f, header.getScaleY(), 0f);

        SmartRefreshLayout layout = new SmartRefreshLayout(context);
        layout.setRefreshFooter(footer);
        assertTrue(layout.getRefreshFooter() == footer);
        // A PullUpToLoad to Loading change on the footer arrives at the header as
        // PullDownToRefresh to Refreshing.
        footer.onStateChanged(layout, RefreshState.PullUpToLoad, RefreshState.Loading);
        assertEquals(List.of(RefreshState.PullDownToRefresh, RefreshState.Refreshing), header.calls);
        assertEquals(500, footer.onFinish(layout, true));
        assertEquals(SpinnerStyle.MatchLayout, footer.getSpinnerStyle());
    }
}
