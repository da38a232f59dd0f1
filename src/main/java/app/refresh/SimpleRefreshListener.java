/*
 * Gives every OnMultiListener callback an empty body, so a subclass can override only the refresh,
 * load-more, state or movement events it needs. Everything else is left as a no-op.
 */
package app.refresh;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.listener.OnMultiListener;

/**
 * 刷新和加载更多事件监听的空实现
 */
public class SimpleRefreshListener implements OnMultiListener {
    /**
     * An instance used without overriding this does nothing when a refresh is triggered, so any
     * finishing of the refresh must come from an override or the caller.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    /**
     * Load-more requests are likewise ignored unless a subclass overrides this.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }

    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
                                int headerHeight, int maxDragHeight) {
    }

    @Override
    public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset,
                               int footerHeight, int maxDragHeight) {
    }

    /**
     * The last two parameters are named percent and offset here, unlike the height names in the
     * other footer callbacks, and are left unused.
     */
    @Override
    public void onFooterReleased(RefreshFooter footer, int percent, int offset) {
    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {
    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {
    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {
    }
}
