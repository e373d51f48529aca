/*
 * Keeps a column's article list in step with its two tab bars and its inline video while the list
 * scrolls. Each scroll callback stops a playing video whose item has left the window, selects the
 * tab whose section covers the first visible item in both tabLayout and topTabLayout, then posts a
 * ScrollPositionRunnable on the UI thread to show or hide the pinned top tab bar.
 * onScrollStateChanged sets activity.isScroll on touch or fling, which turns on the section
 * matching for all but the last tab entry.
 */
package com.galvovex.qujing.newsdetail;

import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;

import app.gray.Logger2;

class ColumnScrollListener implements AbsListView.OnScrollListener {
    /**
     * Written by ScrollPositionRunnable after its pass, holding the position that was passed when
     * the runnable was posted.
     */
    int firstVisibleItem;
    /**
     * Holds the list position where the selected section starts (its "pos" value), not the tab
     * index; it is 0 at the top of the list.
     */
    private int currentTabPos;
    private SparseArray positionCache;
    final NewsColumnActivity activity;

    ColumnScrollListener(NewsColumnActivity activity) {
        this.activity = activity;
        positionCache = new SparseArray(0);
        firstVisibleItem = 0;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Visibility checks run only while the adapter reports a playing video.
        if (activity.newsAdapter!=null && activity.newsAdapter.hasPlayingVideo()){
            View headerView = activity.newsAdapter.getTopPlayingView();
            if (null!=headerView){
                int[] location = new int[2];
                headerView.getLocationInWindow(location);
                // getLocationInWindow writes x and y into the array, so location[1] is the view's
                // top in window pixels; at or above 0, or at or past screen height, counts as
                // scrolled out.
                if (location[1]<=0 || location[1]>=activity.screenHeight){
                    activity.newsAdapter.stopPlayingVideo();
                    activity.isTop=true;
                    Logger2.info("newsColumnListFragment adapter onScroll","向上滑动 不可见了，将其正在播放的视频关闭掉");
                }
            }
            View footerView = activity.newsAdapter.getBottomPlayingView();
            if (null!=footerView){
                int[] location = new int[2];
                footerView.getLocationInWindow(location);
                // The bottom-side view is stopped only when it passes the lower edge, and isTop
                // records which side the video left by.
                if (location[1]>=activity.screenHeight){
                    activity.newsAdapter.stopPlayingVideo();
                    activity.isTop=false;
                    Logger2.info("newsColumnListFragment adapter onScroll","向下滑动 不可见了，将其正在播放的视频关闭掉");
                }
            }
        }


        //根据第一个可见项同步两个标签栏的选中位置
        for (int i = 0; i < activity.tabList.size(); i++) {
            // At the very top, tab 0 is selected in both bars on every loop pass, whatever i is.
            if (firstVisibleItem == 0) {
                currentTabPos = 0;
                activity.tabLayout.setScrollPosition(0, (float) 0,true);
                activity.topTabLayout.setScrollPosition(currentTabPos, (float) 0,true);
            } else if (i + 1 < activity.tabList.size() && activity.isScroll) {
                // tabList entries hold each section's starting list position under "pos"; with pos
                // values 0, 5, 12 and firstVisibleItem 7, i = 1 matches because 7 >= 5 and 7 < 12.
                if (firstVisibleItem >= (int) activity.tabList.get(i).get("pos") && firstVisibleItem < (int) activity.tabList.get(i + 1).get("pos")) {
                    currentTabPos = (int) activity.tabList.get(i).get("pos");
                    activity.tabLayout.setScrollPosition(i, (float) 0,true);
                    activity.topTabLayout.setScrollPosition(i, (float) 0,true);
                }
            } else if (i == activity.tabList.size() - 1) {
                int position = (int) activity.tabList.get(i).get("pos");
                if (firstVisibleItem >= (int) activity.tabList.get(i).get("pos")) {
                    currentTabPos = (int) activity.tabList.get(i).get("pos");
                    activity.tabLayout.setScrollPosition(i, (float) 0,true);
                    activity.topTabLayout.setScrollPosition(i, (float) 0,true);
                }
            } else if (!activity.isScroll){
                activity.tabLayout.setScrollPosition(activity.currentTabIndex,(float) 0,true);
                activity.topTabLayout.setScrollPosition(activity.currentTabIndex,(float) 0,true);
            }
        }
        // The runnable is posted only when the list has a first child, since it measures that
        // child.
        if (view.getChildAt(0) != null)
            activity.runOnUiThread(new ScrollPositionRunnable(ColumnScrollListener.this,firstVisibleItem));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only touch and fling set the flag; an idle state leaves it as it is.
        if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL||scrollState==AbsListView.OnScrollListener.SCROLL_STATE_FLING)
            activity.isScroll=true;
    }
}
