/*
 * Serves a caller-supplied list of fragments as ViewPager pages, with the count and each page read
 * straight from that list. Every page is reported as changed, so each notifyDataSetChanged
 * rebuilds them.
 */
package app.ui.adapter2;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment 列表适配器
 *
 */
public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        fragmentManager = fm;
        // The list reference is kept, not copied, so later changes to the caller's list show up
        // after notifyDataSetChanged.
        fragments = fragmentList;
    }

    /**
     * Not calling super stops the state adapter from removing fragments that leave the offscreen
     * range.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //do nothing
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        //不管什么情况都重新刷新
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments == null || position >= fragments.size()) {
            return null;
        }

        return fragments.get(position);
    }
}
