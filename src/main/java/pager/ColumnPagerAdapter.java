/*
 * Feeds a ViewPager from caller-supplied fragment and title lists through the state-saving
 * fragment pager adapter. Page count and pages come from the fragment list, and titles come from
 * the title list at the same index.
 */
package pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Every fragment is rebuilt on each data change because getItemPosition always returns POSITION_NONE and
 * destroyItem removes each page through the base adapter.
 */
public class ColumnPagerAdapter extends FragmentStatePagerAdapter {
    private FragmentManager fm;
    private ArrayList<String> titles;
    private List<Fragment> fragments = new ArrayList();

    public ColumnPagerAdapter(FragmentManager fm, List<Fragment> fragments,
                              ArrayList<String> titles) {
        super(fm);
        new ArrayList<>();
        this.fm = fm;
        // Keeps the caller's list object itself, so later edits to it show up after
        // notifyDataSetChanged.
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions past the end of the list return null instead of throwing.
        if (fragments == null || position >= fragments.size()) {
            return null;
        }
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must hold at least as many entries as fragments.
        return titles.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
