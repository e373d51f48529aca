/*
 * Keeps a topic list's video playback and section tabs in step with scrolling. On each scroll it
 * stops the adapter's playing item once its view leaves the window, maps the first visible
 * position onto a tab section, and posts a `TabSyncTask` to decide whether the pinned top tab bar
 * shows. It reads and writes shared activity state (`isTop`, `isScroll`, `tabItems`, both tab
 * layouts). The tabs move only after `onScrollStateChanged` has set `isScroll`.
 */
package com.galvovex.qujing.newsdetail;

import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.HashMap;

import app.gray.Logger2;

class NewsSpecialScrollListener implements AbsListView.OnScrollListener {
   final NewsSpecialActivity activity;
   /**
    * Last first-visible position handled, written back by `TabSyncTask` after each posted run.
    */
   int pendingPosition;
   private SparseArray sparseCache;
   private int scrollPosition;

   NewsSpecialScrollListener(NewsSpecialActivity mNewsSpecialActivity) {
       this.activity = mNewsSpecialActivity;
      this.sparseCache = new SparseArray(0);
      this.pendingPosition = 0;
   }

   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      if(this.activity.newsAdapter != null && this.activity.newsAdapter.isPlaying()) {
         View listFirstItemView = this.activity.newsAdapter.getTopPlayingView();
         if(listFirstItemView != null) {
            int[] listFirstItemViewlocation = new int[2];
            listFirstItemView.getLocationInWindow(listFirstItemViewlocation);
            int listFirstItemViewTop = listFirstItemViewlocation[1];
            // A window y of zero or less means the top playing view has reached or passed the
            // window top; y at or past `screenHeight` means it is below the screen. Either case
            // stops playback.
            if(listFirstItemViewTop <= 0 || listFirstItemViewTop >= this.activity.screenHeight) {
               this.activity.newsAdapter.stopPlaying();
               this.activity.isTop = true;
               Logger2.info("newsColumnListFragment adapter onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉");
            }
         }

         View listLastItemView = this.activity.newsAdapter.getBottomPlayingView();
         if(listLastItemView != null) {
            int[] listLastItemViewlocation = new int[2];
            listLastItemView.getLocationInWindow(listLastItemViewlocation);
            int listLastItemViewTop = listLastItemViewlocation[1];
            // For the bottom playing view only leaving past the screen bottom counts. `isTop`
            // records which side caused the stop.
            if(listLastItemViewTop >= this.activity.screenHeight) {
               this.activity.newsAdapter.stopPlaying();
               this.activity.isTop = false;
               Logger2.info("newsColumnListFragment adapter onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉");
            }
         }
      }

      // Example: section starts `pos` = [0, 5, 12] and `firstVisibleItem` 6 give `scrollPosition`
      // 7. That lies strictly between 5 and 12, so tab 1 is selected. Values equal to a boundary
      // match no range and leave the tabs as they were.
      this.scrollPosition = firstVisibleItem + 1;
      ArrayList vlist = new ArrayList();

      for(int j = 0; j < this.activity.tabItems.size(); ++j) {
         // Each tab item must map "pos" to an Integer; a missing key fails on unboxing.
         int value = (Integer)((HashMap)this.activity.tabItems.get(j)).get("pos");
         vlist.add(Integer.valueOf(value));
      }

      if(this.activity.isScroll) {
         for(int i = 0; i < vlist.size(); ++i) {
            if(i + 1 <= vlist.size() - 1) {
               Integer v1 = (Integer)vlist.get(i);
               Integer v2 = (Integer)vlist.get(i + 1);
               if(this.scrollPosition > v1.intValue() && this.scrollPosition < v2.intValue()) {
                  this.activity.tabLayout.setScrollPosition(i, 0.0F, true);
                  this.activity.topTabLayout.setScrollPosition(i, 0.0F, true);
               }
            } else if(i != 0 && i == vlist.size() - 1) {
               Integer last = (Integer)vlist.get(i);
               if(this.scrollPosition > last.intValue()) {
                  this.activity.tabLayout.setScrollPosition(i, 0.0F, true);
                  this.activity.topTabLayout.setScrollPosition(i, 0.0F, true);
               }
            } else {
               // Reached only when there is exactly one tab, which is then always selected.
               this.activity.tabLayout.setScrollPosition(0, 0.0F, true);
               this.activity.topTabLayout.setScrollPosition(0, 0.0F, true);
            }
         }
      }

      // Skips the sync while the list has no children, since the task measures the first child.
      if(view.getChildAt(0) != null) {
         this.activity.runOnUiThread(new TabSyncTask(this,firstVisibleItem));
      }

   }

   public void onScrollStateChanged(AbsListView view, int scrollState) {
      // isScroll is never reset to false here.
      if(scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
         this.activity.isScroll = true;
      }

   }


}
