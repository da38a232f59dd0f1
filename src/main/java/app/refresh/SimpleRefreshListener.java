package app.refresh;

import refresh.d_2;

import r5.b_2;

import t5.f_2;

/**
 * 刷新和加载更多事件监听的空实现
 */
public class SimpleRefreshListener implements f_2 {
    /**
     * Every method is empty, so a subclass overrides only the callbacks it needs and the rest do
     * nothing.
     */
    @Override
    public void a(q5.f_2 refreshLayout) {
    }

    @Override
    public void q(q5.f_2 refreshLayout) {
    }

    @Override
    public void i(q5.f_2 refreshLayout, b_2 oldState, b_2 newState) {
    }

    @Override
    public void c(d_2 header, boolean isDragging, float percent, int offset,
                                int headerHeight, int maxDragHeight) {
    }

    @Override
    public void d(d_2 header, int headerHeight, int maxDragHeight) {
    }

    @Override
    public void b(q5.c_2 footer, int percent, int offset) {
    }

    @Override
    public void k(d_2 header, int headerHeight, int maxDragHeight) {
    }

    @Override
    public void r(q5.c_2 footer, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void j(d_2 header, boolean success) {
    }

    @Override
    public void p(q5.c_2 footer, boolean success) {
    }
}
