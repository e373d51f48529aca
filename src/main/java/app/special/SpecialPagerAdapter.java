/*
 * Pages a view pager over a caller-supplied list of column fragments. Each page's title comes from
 * a parallel list at the same index, so titles needs at least as many entries as fragments.
 */
package app.special;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galvovex.qujing.newsdetail.fragments.SpecialColumnFragment;

import java.util.List;

public class SpecialPagerAdapter extends FragmentStatePagerAdapter {

  List<SpecialColumnFragment> fragments;
  List<String> titles;

  public SpecialPagerAdapter(FragmentManager fm, List<SpecialColumnFragment> fragments,
      List<String> titles) {
    super(fm);
    this.fragments = fragments;
    this.titles = titles;
  }

  //页数
  @Override public int getCount() {
    return fragments == null ? 0 : fragments.size();
  }

  //页面位置总视为已变化，刷新时重建页面
  @Override public int getItemPosition(Object object) {
    // -2 is the value of PagerAdapter.POSITION_NONE.
    return -2;
  }

  //页标题
  @Override public CharSequence getPageTitle(int position) {
    return titles.get(position);
  }

  //对应页的Fragment
  @Override public Fragment getItem(int position) {
    // The pager asks only for positions below getCount, so this null return is reached only as a
    // guard for an empty or absent list.
    if (fragments == null || fragments.size() <= 0) {
      return null;
    }
    return fragments.get(position);
  }
}
