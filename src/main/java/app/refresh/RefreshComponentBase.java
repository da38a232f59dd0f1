package app.refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import refresh.a_2;
import refresh.d_2;
import refresh.e_2;
import refresh.f_2;

import r5.b_2;
import r5.c_2;

import t5.i_2;

/**
 * Nearly every callback forwards to wrappedComponent, but only when it is non-null and not this,
 * so a component wrapping itself never recurses.
 */
public abstract class RefreshComponentBase extends RelativeLayout implements a_2 {
    protected View wrappedView;
    protected a_2 wrappedComponent;
    protected c_2 spinnerStyle;

    protected RefreshComponentBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected RefreshComponentBase(View wrappedView) {
        // wrappedComponent is the view itself when it implements a_2, and otherwise null.
        this(wrappedView, wrappedView instanceof a_2 ? (a_2) wrappedView : null);
    }

    /**
     * @param wrapped          包裹 View
     * @param wrappedComponent 包裹 component
     */
    protected RefreshComponentBase(View wrapped, a_2 wrappedComponent) {
        // Built with the wrapped view's context and no attributes.
        super(wrapped.getContext(), null, 0);
        this.wrappedView = wrapped;
        this.wrappedComponent = wrappedComponent;
        // Only wrapped components whose spinner style is c_2.h are flipped; any other style keeps
        // its orientation.
        if (this instanceof q5.c_2 && wrappedComponent instanceof d_2 && wrappedComponent.getSpinnerStyle() == c_2.h) {
            wrappedComponent.getView().setScaleY(-1);//包裹的 Header 当作 Footer 使用时上下翻转
        } else if (this instanceof d_2 && wrappedComponent instanceof q5.c_2 && wrappedComponent.getSpinnerStyle() == c_2.h) {
            wrappedComponent.getView().setScaleY(-1);//包裹的 Footer 当作 Header 使用时上下翻转
        }
    }

    @Override
    public int e(f_2 layout, boolean success) {
        if (wrappedComponent != null && wrappedComponent != this) {
            //noinspection ConstantConditions
            return wrappedComponent.e(layout, success);
        }
        // Returns 0 when there is no distinct wrapped component.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Also equal to any a_2 whose getView() returns the same view.
        return super.equals(obj) || (obj instanceof a_2 && getView() == ((a_2) obj).getView());
    }

    @Override
    public void f(f_2 layout, int height, int extendHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.f(layout, height, extendHeight);
        }
    }

    @SuppressLint("RestrictedApi")
    public boolean setEnableHorizontalDrag(boolean enable) {
        // Returns false unless the wrapped component is a q5.c_2.
        return wrappedComponent instanceof q5.c_2 && ((q5.c_2) wrappedComponent).g(enable);
    }

    /**
     * The spinner style is resolved in this order: the cached field, then the wrapped component
     * (not cached), then the style held in the layout params, then, for a height of 0 or
     * MATCH_PARENT, the first c_2.i entry with c set, and finally c_2.d.
     */
    @Override
    public c_2 getSpinnerStyle() {
        if (spinnerStyle != null) {
            return spinnerStyle;
        }
        if (wrappedComponent != null && wrappedComponent != this) {
            //noinspection ConstantConditions
            return wrappedComponent.getSpinnerStyle();
        }
        if (wrappedView != null) {
            ViewGroup.LayoutParams lp = wrappedView.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.k_2) {
                spinnerStyle = ((SmartRefreshLayout.k_2) lp).b;
                if (spinnerStyle != null) {
                    return spinnerStyle;
                }
            }
            if (lp != null && (lp.height == 0 || lp.height == ViewGroup.LayoutParams.MATCH_PARENT)) {
                //noinspection ConstantConditions
                for (c_2 style : c_2.i) {
                    if (style.c) {
                        spinnerStyle = style;
                        return spinnerStyle;
                    }
                }
            }
        }
        spinnerStyle = c_2.d;
        return spinnerStyle;
    }

    @Override
    public View getView() {
        // Without a wrapped view, this layout itself is the view.
        return wrappedView == null ? this : wrappedView;
    }

    @Override
    public void h(float percentage, int offset, int height) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.h(percentage, offset, height);
        }
    }

    @Override
    public void i(f_2 refreshLayout, b_2 oldState, b_2 newState) {
        if (wrappedComponent != null && wrappedComponent != this) {
            // When header and footer roles are swapped, states are converted before forwarding:
            // via b() when f is set, or via a() when e is set.
            if (this instanceof q5.c_2 && wrappedComponent instanceof d_2) {
                oldState = oldState.f ? oldState.b() : oldState;
                newState = newState.f ? newState.b() : newState;
            } else if (this instanceof d_2 && wrappedComponent instanceof q5.c_2) {
                oldState = oldState.e ? oldState.a() : oldState;
                newState = newState.e ? newState.a() : newState;
            }
            // The field is read again into a local before the call.
            i_2 component = this.wrappedComponent;
            if (component != null) {
                //noinspection ConstantConditions
                component.i(refreshLayout, oldState, newState);
            }
        }
    }

    @Override
    public void m(boolean dragging, float percentage, int offset, int height, int extendHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.m(dragging, percentage, offset, height, extendHeight);
        }
    }

    @Override
    public boolean n() {
        return wrappedComponent != null && wrappedComponent != this && wrappedComponent.n();
    }

    @Override
    public void o(f_2 layout, int height, int extendHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.o(layout, height, extendHeight);
        }
    }

    @Override
    public void s(e_2 kernel, int height, int extendHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.s(kernel, height, extendHeight);
        } else if (wrappedView != null) {
            ViewGroup.LayoutParams lp = wrappedView.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.k_2) {
                kernel.d(this, ((SmartRefreshLayout.k_2) lp).a);
            }
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.setPrimaryColors(colors);
        }
    }
}
