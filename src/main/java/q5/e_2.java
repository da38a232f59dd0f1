/*
 * Most methods return e_2 for chaining, while a returns the f_2 and f creates a ValueAnimator for
 * a height.
 */
package q5;

import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface e_2 {
    f_2 a();

    e_2 b(RefreshState refreshState);

    e_2 c(int height, boolean animator);

    e_2 d(a_2 refreshHeader, int type);

    e_2 e();

    ValueAnimator f(int height);
}
