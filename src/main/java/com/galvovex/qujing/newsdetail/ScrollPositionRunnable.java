/*
 * Runs on the UI thread after a scroll callback and decides whether the pinned top tab bar shows.
 * It compares the first list child's top with tabLayout's bottom minus 40dp. While the inline tabs
 * are still in view near the list's start, it hides topTabLayout and its parent; otherwise, from
 * position 1 on, it shows them with an opaque background. It then stores the child's top in
 * activity.firstChildTop and the posted position in the listener.
 */
package com.galvovex.qujing.newsdetail;

import android.util.DisplayMetrics;
import android.view.View;

import com.galvovex.qujing.R;

class ScrollPositionRunnable implements Runnable{
    private final int position;
    final ColumnScrollListener columnListener;
    ScrollPositionRunnable(ColumnScrollListener scrollListener, int position) {
        this.columnListener = scrollListener;
        this.position = position;
    }

    @Override
    public void run() {
        // Reads the list's live state, so firstVisibleItem below may differ from the position
        // passed in.
        View firstView = columnListener.activity.lvSpecial.getChildAt(0);
        if (firstView == null)
            return;
        int tabHeight = 0;
//这里判断头部的悬浮部分
        tabHeight = columnListener.activity.tabLayout.getBottom();
        int firstVisibleItem = columnListener.activity.lvSpecial.getFirstVisiblePosition();
        int top = firstView.getTop();
        int itemHeight = firstView.getHeight();
        DisplayMetrics metrics = columnListener.activity.getApplication().getResources().getDisplayMetrics();
        float dp = 40;
        // Converts 40dp to pixels with rounding: at density 3, 40 * 3 + 0.5 = 120.5 gives 120.
        int px = (int) ((dp * metrics.density) + 0.5f);
        // With the tab bar bottom at 600 and px at 120, mTabTop is 480; a first child top of -300
        // gives |-300| < 480, so the pinned bar hides while the first visible item is 0 or 1.
        int mTabTop = tabHeight - px;
        // With a single tab, or no tab list, visibility is left unchanged.
        if (columnListener.activity.tabList != null && columnListener.activity.tabList.size() != 1) {
            if (Math.abs(top) < mTabTop && firstVisibleItem <= 1) {
                columnListener.activity.topTabLayout.setVisibility(View.GONE);
                columnListener.activity.top_tabLayoutParent.setVisibility(View.GONE);
                columnListener.activity.lvSpecial.scrollBy(0, 0);
                columnListener.activity.isFirst = 0;
                columnListener.activity.topTabLayout.setBackgroundColor(columnListener.activity.getResources().getColor(!columnListener.activity.readApp.isDarkMode ? com.galvovex.qujing.R.color.transparent : com.galvovex.qujing.R.color.item_bg_color_dark));
            } else {
                // Past the threshold but still on item 0, nothing changes here.
                if (firstVisibleItem >= 1) {
                    columnListener.activity.topTabLayout.setBackgroundColor(columnListener.activity.getResources().getColor(!columnListener.activity.readApp.isDarkMode ? com.galvovex.qujing.R.color.white : com.galvovex.qujing.R.color.item_bg_color_dark));
                    columnListener.activity.topTabLayout.setVisibility(View.VISIBLE);
                    columnListener.activity.top_tabLayoutParent.setVisibility(View.VISIBLE);
                }
            }
        }
        columnListener.activity.topTabLayout.postInvalidate();
        columnListener.activity.lvSpecial.postInvalidate();
        // Saved on every run, even when visibility was not touched.
        columnListener.activity.firstChildTop = top;
        columnListener.firstVisibleItem = position;
    }
}
