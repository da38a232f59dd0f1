package q5;

import android.view.View;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnStateChangedListener;

/**
 * Implemented by views plugged into an f_2 layout; getView supplies that view and getSpinnerStyle
 * its SpinnerStyle style.
 */
public interface a_2 extends OnStateChangedListener {

    int e(f_2 refreshLayout, boolean isSuccess);

    void f(f_2 refreshLayout, int height, int extendHeight);

    SpinnerStyle getSpinnerStyle();

    View getView();

    void h(float percent, int offset, int height);

    void m(boolean isDragging, float percent, int offset, int height, int extendHeight);

    boolean n();

    void o(f_2 refreshLayout, int height, int extendHeight);

    void s(e_2 kernel, int height, int extendHeight);

    void setPrimaryColors(int... colors);
}
