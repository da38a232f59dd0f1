/*
 * Adapts an arbitrary View, or a subclass itself, into a SmartRefreshLayout header or footer. When
 * a wrapped RefreshComponent exists and is not this object, each callback is forwarded to it. When
 * a header is used as a footer or the reverse, the wrapped view may be flipped vertically and
 * state values are converted before forwarding. getSpinnerStyle works the style out lazily and
 * caches it in a field, and getView falls back to this layout when no view is wrapped.
 */
package app.refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import com.scwang.smart.refresh.layout.listener.OnStateChangedListener;

public abstract class RefreshComponentBase extends RelativeLayout implements RefreshComponent {
    /**
     * Null when built through the attribute constructor; getView then returns this layout itself.
     */
    protected View wrappedView;
    /**
     * Every forwarding method checks both non-null and not-this, so a subclass that wraps itself
     * does not call back into its own methods endlessly.
     */
    protected RefreshComponent wrappedComponent;
    /**
     * Cache for getSpinnerStyle; once set it is returned without being worked out again.
     */
    protected SpinnerStyle spinnerStyle;

    /**
     * Used for inflation from XML; it leaves all three fields null, so forwarding calls do nothing
     * and getView returns this.
     */
    protected RefreshComponentBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected RefreshComponentBase(View wrappedView) {
        // wrappedComponent is the view itself when it implements RefreshComponent, and otherwise null.
        this(wrappedView, wrappedView instanceof RefreshComponent ? (RefreshComponent) wrappedView : null);
    }

    /**
     * @param wrapped          包裹 View
     * @param wrappedComponent 包裹 component
     */
    protected RefreshComponentBase(View wrapped, RefreshComponent wrappedComponent) {
        // The context comes from the wrapped view, so wrapped must not be null here.
        super(wrapped.getContext(), null, 0);
        this.wrappedView = wrapped;
        this.wrappedComponent = wrappedComponent;
        // Only wrapped components whose spinner style is SpinnerStyle.MatchLayout are flipped; any other style keeps
        // its orientation.
        if (this instanceof RefreshFooter && wrappedComponent instanceof RefreshHeader && wrappedComponent.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            wrappedComponent.getView().setScaleY(-1);//包裹的 Header 当作 Footer 使用时上下翻转
        } else if (this instanceof RefreshHeader && wrappedComponent instanceof RefreshFooter && wrappedComponent.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            wrappedComponent.getView().setScaleY(-1);//包裹的 Footer 当作 Header 使用时上下翻转
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (wrappedComponent != null && wrappedComponent != this) {
            //noinspection ConstantConditions
            return wrappedComponent.onFinish(layout, success);
        }
        // With no wrapped component to ask, the result is 0.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Also equal to any RefreshComponent whose getView() returns the same view.
        return super.equals(obj) || (obj instanceof RefreshComponent && getView() == ((RefreshComponent) obj).getView());
    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int extendHeight) {
        // Like the other forwarding methods, this is a no-op when nothing is wrapped.
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onReleased(layout, height, extendHeight);
        }
    }

    @SuppressLint("RestrictedApi")
    public boolean setNoMoreData(boolean enable) {
        // Returns false unless the wrapped component is a RefreshFooter.
        return wrappedComponent instanceof RefreshFooter && ((RefreshFooter) wrappedComponent).setNoMoreData(enable);
    }

    /**
     * The spinner style is resolved in this order: the cached field, then the wrapped component
     * (not cached), then the style held in the layout params, then, for a height of 0 or
     * MATCH_PARENT, the first SpinnerStyle.values entry with scale set, and finally SpinnerStyle.Translate.
     */
    @Override
    public SpinnerStyle getSpinnerStyle() {
        if (spinnerStyle != null) {
            return spinnerStyle;
        }
        // The wrapped component's style is returned without being cached, so a change in it shows
        // up on the next call.
        if (wrappedComponent != null && wrappedComponent != this) {
            //noinspection ConstantConditions
            return wrappedComponent.getSpinnerStyle();
        }
        if (wrappedView != null) {
            ViewGroup.LayoutParams lp = wrappedView.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                // The field is assigned even when the params hold null, so a null here falls
                // through to the checks below.
                spinnerStyle = ((SmartRefreshLayout.LayoutParams) lp).spinnerStyle;
                if (spinnerStyle != null) {
                    return spinnerStyle;
                }
            }
            // Example: a wrapped view with height MATCH_PARENT (-1) or 0 takes the first
            // SpinnerStyle in values whose scale is true.
            if (lp != null && (lp.height == 0 || lp.height == ViewGroup.LayoutParams.MATCH_PARENT)) {
                //noinspection ConstantConditions
                for (SpinnerStyle style : SpinnerStyle.values) {
                    if (style.scale) {
                        spinnerStyle = style;
                        return spinnerStyle;
                    }
                }
            }
        }
        // Translate is cached, so later changes to the wrapped view's layout params do not change
        // the result.
        spinnerStyle = SpinnerStyle.Translate;
        return spinnerStyle;
    }

    @Override
    public View getView() {
        return wrappedView == null ? this : wrappedView;
    }

    @Override
    public void onHorizontalDrag(float percentage, int offset, int height) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onHorizontalDrag(percentage, offset, height);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (wrappedComponent != null && wrappedComponent != this) {
            // When header and footer roles are swapped, states are converted before forwarding:
            // a footer state becomes a header state and a header state a footer state.
            if (this instanceof RefreshFooter && wrappedComponent instanceof RefreshHeader) {
                oldState = oldState.isFooter ? oldState.toHeader() : oldState;
                newState = newState.isFooter ? newState.toHeader() : newState;
            } else if (this instanceof RefreshHeader && wrappedComponent instanceof RefreshFooter) {
                oldState = oldState.isHeader ? oldState.toFooter() : oldState;
                newState = newState.isHeader ? newState.toFooter() : newState;
            }
            // The field is read again here under the listener type that the call needs.
            OnStateChangedListener component = this.wrappedComponent;
            if (component != null) {
                //noinspection ConstantConditions
                component.onStateChanged(refreshLayout, oldState, newState);
            }
        }
    }

    @Override
    public void onMoving(boolean dragging, float percentage, int offset, int height, int extendHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onMoving(dragging, percentage, offset, height, extendHeight);
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // False whenever nothing is wrapped.
        return wrappedComponent != null && wrappedComponent != this && wrappedComponent.isSupportHorizontalDrag();
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onStartAnimator(layout, height, extendHeight);
        }
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onInitialized(kernel, height, extendHeight);
        } else if (wrappedView != null) {
            ViewGroup.LayoutParams lp = wrappedView.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                kernel.requestDrawBackgroundFor(this, ((SmartRefreshLayout.LayoutParams) lp).backgroundColor);
            }
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Colors are only forwarded; this layout does not apply them itself.
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.setPrimaryColors(colors);
        }
    }
}
