/*
 * Abstract FragmentPagerAdapter base with a no-argument constructor for subclasses.
 */
package app.ui.list;

import androidx.fragment.app.FragmentPagerAdapter;

public abstract class BaseFragmentAdapter extends FragmentPagerAdapter {

    protected BaseFragmentAdapter() {
        super(null);
    }

}
