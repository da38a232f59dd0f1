/*
 * Two chainable setters return f_2, and getLayout exposes a ViewGroup.
 */
package q5;

import android.view.ViewGroup;

public interface f_2 {
    f_2 a(int offset);

    f_2 b(boolean enabled);

    ViewGroup getLayout();
}
