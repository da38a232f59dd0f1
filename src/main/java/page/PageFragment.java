/*
 * A plain Fragment exposing its simple class name as a TAG.
 */
package page;

import androidx.fragment.app.Fragment;

/**
 * A page that MainActivity restores by TAG.
 */
public class PageFragment extends Fragment {

    public static final String TAG = PageFragment.class.getSimpleName();
}
