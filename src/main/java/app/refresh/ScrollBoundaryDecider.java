/*
 * Answers whether the content view can pull to refresh or load more. A delegate set by the caller
 * takes full precedence. Without one, SmartUtil decides from the content, the last touchPoint and,
 * for load-more only, partialEnabled.
 */
package app.refresh;

import android.graphics.PointF;
import android.view.View;

import com.scwang.smart.refresh.layout.util.SmartUtil;

/*
    滑动边界判断：设置了 delegate 时交给它判断，否则按触摸点做默认判断
*/
public class ScrollBoundaryDecider implements com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider {
    public com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider delegate;
    /**
     * Public and set from outside; stays null until a caller assigns it, and is passed as-is to
     * both SmartUtil checks.
     */
    public PointF touchPoint;
    /**
     * Only canLoadMore reads this flag; canRefresh ignores it.
     */
    public boolean partialEnabled = true;

    @Override
    public boolean canLoadMore(View content) {
        if (delegate != null) {
            return delegate.canLoadMore(content);
        }
        return SmartUtil.canLoadMore(content, touchPoint, partialEnabled);
    }

    @Override
    public boolean canRefresh(View content) {
        if (delegate != null) {
            return delegate.canRefresh(content);
        }
        return SmartUtil.canRefresh(content, touchPoint);
    }

}
