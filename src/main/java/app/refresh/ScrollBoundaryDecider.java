package app.refresh;

import android.graphics.PointF;
import android.view.View;

import t5.j_2;
import v5.b_2;

/*
    滑动边界判断：设置了 delegate 时交给它判断，否则按触摸点做默认判断
*/
public class ScrollBoundaryDecider implements j_2 {
    public j_2 delegate;
    public PointF touchPoint;
    public boolean partialEnabled = true;

    @Override
    public boolean a(View content) {
        // A delegate, when set, decides both checks, and touchPoint and partialEnabled are then
        // ignored.
        if (delegate != null) {
            return delegate.a(content);
        }
        return b_2.a(content, touchPoint, partialEnabled);
    }

    @Override
    public boolean b(View content) {
        if (delegate != null) {
            return delegate.b(content);
        }
        return b_2.b(content, touchPoint);
    }

}
