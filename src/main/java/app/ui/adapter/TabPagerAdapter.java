package app.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves a fixed list of fragments and titles to a ViewPager. Every page is reported as changed,
 * so after notifyDataSetChanged the pager asks getItem again for each position.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fragmentManager;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private List<Fragment> lifeCircleList = new ArrayList<Fragment>();
    private ArrayList<String> titles;


    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.titles = titles;

    }


    /**
     * The empty body keeps the base class from removing pages that scroll out of range or saving
     * their state.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Fragment getItem(int pageIndex) {
        // A null list or an index past the end yields null instead of throwing.
        if (fragments == null || pageIndex >= fragments.size()) {
            return null;
        }
        return fragments.get(pageIndex);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as fragments, since each position indexes it
        // directly.
        return titles.get(position);
    }


}
