/*
 * Declares operations that take an e_2 kernel with content and scrollable child views, a
 * MotionEvent, drag offsets and a ScrollBoundaryDecider. It also declares getters for views and
 * for an animator update listener chosen by type.
 */
package q5;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

public interface b_2 {
    void a(e_2 kernel, View contentLayout, View scrollableChildView);

    ValueAnimator.AnimatorUpdateListener b(int type);

    boolean c();

    void d(MotionEvent event);

    boolean e();

    void g(int offset, int maxDragHeight, int bottomHeight);

    View getView();

    View h();

    void i(boolean enabled);

    void j(ScrollBoundaryDecider scrollBoundary);
}
