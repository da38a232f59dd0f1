/*
 * Pager adapter whose page count and tab titles come from a title list. Each page is built by
 * TabFragment.newInstance from its position alone.
 */
package app.ui.list;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import fragment.TabFragment;

import java.util.List;

public class TitledFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<String> titles;

    public TitledFragmentPagerAdapter(FragmentManager fm, List<String> titles, int behavior) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // This needs a non-null titles list, unlike getPageTitle, which checks for null.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null) {
            try {
                // An index outside the list makes get throw, which yields an empty title instead.
                return titles.get(position);
            } catch (Exception e) {
                return "";
            }
        }
        return super.getPageTitle(position);
    }

    @Override
    public Fragment getItem(int position) {
        return TabFragment.newInstance(position);
    }
}
