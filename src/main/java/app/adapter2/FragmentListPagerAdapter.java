/*
 * Pages through a fixed list of fragments with matching titles, both taken at construction.
 * getItemPosition reports every page as changed, so notifyDataSetChanged rebuilds all pages.
 * destroyItem is empty and saveState returns null, so no fragment state is written out.
 */
package app.adapter2;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter{

    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    //得到每个页面
    @Override
    public Fragment getItem(int position) {
        // Returns null when the list is null or the position is past its end.
        return (fragments == null || fragments.size() <= position) ? null : fragments.get(position);
    }

    //每个页面的title
    @Override
    public CharSequence getPageTitle(int position) {

        // Titles are looked up by the same index as fragments, so both lists must share one order,
        // with at least as many titles as fragments.
        return titles.get(position);

    }

    //页面的总个数
    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    //不销毁页面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }


    private ArrayList<String> titles = new ArrayList<String>();

}
