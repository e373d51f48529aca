/*
 * Decides after each scroll of lvSpecial whether the fragment's top tab bar (topTabLayout and
 * top_tabLayoutParent) is shown. It compares the first list child's top with the in-list
 * tabLayout's bottom edge less 40dp, reading and writing the owning fragment's fields through the
 * listener. It then records the child's top in firstChildTop and the first visible item in the
 * listener's scrollPosition.
 */
package com.galvovex.qujing.newsdetail.fragments;

import android.view.View;

import com.galvovex.qujing.R;

class NewsOneSpecialColumnFragment$ScrollListener$ScrollUpdateRunnable implements Runnable {
  final NewsOneSpecialColumnFragment$ScrollListener listener;
  final int firstItem;

  NewsOneSpecialColumnFragment$ScrollListener$ScrollUpdateRunnable(NewsOneSpecialColumnFragment$ScrollListener listener, int firstItem) {
    this.listener = listener;
    this.firstItem = firstItem;
  }

  @Override
  public void run() {
    View c = this.listener.fragment.lvSpecial.getChildAt(0);
    if (c != null) {
      int tabY = this.listener.fragment.tabLayout.getBottom();
      int firstVisibleItem = this.listener.fragment.lvSpecial.getFirstVisiblePosition();
      int itemTop = c.getTop();
      c.getHeight();
      // 40dp converted to pixels
      int offset = (int) ((40.0f * this.listener.fragment.getActivity().getApplication().getResources().getDisplayMetrics().density) + 0.5f);
      tabY -= offset;
      // With no tab list or exactly one tab, the bar's visibility is left as it is.
      if (this.listener.fragment.tabDisplayList != null && this.listener.fragment.tabDisplayList.size() != 1) {
        // Hides the top bar while the list is at position 0 or 1 and the first child has moved up
        // less than tabY pixels. Otherwise it shows the bar from position 1 on; at position 0 with
        // a larger move it leaves the bar unchanged.
        if (Math.abs(itemTop) < tabY && firstVisibleItem <= 1) {
          this.listener.fragment.topTabLayout.setVisibility(View.GONE);
          this.listener.fragment.top_tabLayoutParent.setVisibility(View.GONE);
          this.listener.fragment.lvSpecial.scrollBy(0, 0);
          this.listener.fragment.refreshState = 0;
          this.listener.fragment.topTabLayout.setBackgroundColor(this.listener.fragment.getResources().getColor(this.listener.fragment.application.isDarkMode ? R.color.item_bg_color_dark : R.color.transparent));
        } else if (firstVisibleItem >= 1) {
          this.listener.fragment.topTabLayout.setBackgroundColor(this.listener.fragment.getResources().getColor(this.listener.fragment.application.isDarkMode ? R.color.item_bg_color_dark : R.color.white));
          this.listener.fragment.topTabLayout.setVisibility(View.VISIBLE);
          this.listener.fragment.top_tabLayoutParent.setVisibility(View.VISIBLE);
        }
      }
      this.listener.fragment.topTabLayout.postInvalidate();
      this.listener.fragment.lvSpecial.postInvalidate();
      this.listener.fragment.firstChildTop = itemTop;
      this.listener.scrollPosition = this.firstItem;
    }
  }
}
