/*
 * Scroll listener for the special-column list in NewsOneSpecialColumnFragment. On each scroll it
 * stops an inline video that has left the screen and selects the tab whose section holds the first
 * visible item, in both tabLayout and topTabLayout. It then hands the top-bar visibility work to
 * ScrollUpdateRunnable. Tab selection only happens once onScrollStateChanged has set the
 * fragment's isTabScrolling flag.
 */
package com.galvovex.qujing.newsdetail.fragments;

import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.gray.Logger2;

class NewsOneSpecialColumnFragment$ScrollListener implements AbsListView.OnScrollListener {
    /**
     * First visible position plus one, compared with each tab's "pos" value.
     */
    private int posOfList;
    final NewsOneSpecialColumnFragment fragment;
    private SparseArray recordSp;
    /**
     * Written by ScrollUpdateRunnable with the last first visible position.
     */
    int scrollPosition;

    NewsOneSpecialColumnFragment$ScrollListener(NewsOneSpecialColumnFragment fragment) {
        this.fragment = fragment;
        this.recordSp = new SparseArray(0);
        this.scrollPosition = 0;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // States 1 and 2 are AbsListView's touch-scroll and fling states; this listener never
        // clears the flag again.
        if (scrollState == 2 || scrollState == 1) {
            this.fragment.isTabScrolling = true;
        }
        new StringBuilder("=============>").append(scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View playingVideo;
        int[] location;
        if (this.fragment.newsAdapter != null && this.fragment.newsAdapter.hasPlayingVideo()) {
            playingVideo = this.fragment.newsAdapter.getTopPlayingView();
            if (playingVideo != null) {
                location = new int[2];
                playingVideo.getLocationInWindow(location);
                int playingVideoTop = location[1];
                // A window y of 0 or less means the top-most playing video has scrolled off above;
                // screenHeight or more means it is below the screen.
                if (playingVideoTop <= 0 || playingVideoTop >= this.fragment.screenHeight) {
                    this.fragment.newsAdapter.stopPlaying();
                    this.fragment.isPullRefreshing = true;
                    Logger2.info("newsColumnListFragment adapter onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉");
                }
            }
            playingVideo = this.fragment.newsAdapter.getBottomPlayingView();
            if (playingVideo != null) {
                location = new int[2];
                playingVideo.getLocationInWindow(location);
                // The bottom-most playing video stops only once it drops below the screen.
                if (location[1] >= this.fragment.screenHeight) {
                    this.fragment.newsAdapter.stopPlaying();
                    this.fragment.isPullRefreshing = false;
                    Logger2.info("newsColumnListFragment adapter onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉");
                }
            }
        }
        this.posOfList = firstVisibleItem + 1;
        List<Integer> posList = new ArrayList();
        // Expects a non-null tabDisplayList whose entries each map "pos" to an Integer.
        for (int i = 0; i < this.fragment.tabDisplayList.size(); i++) {
            posList.add((Integer) ((HashMap) this.fragment.tabDisplayList.get(i)).get("pos"));
        }
        if (this.fragment.isTabScrolling) {
            Integer firstPosInt;
            // Tab j is chosen when posOfList lies strictly between its pos and the next one. With
            // pos [0, 5, 12] and first visible item 6, posOfList is 7 and tab 1 is selected; a
            // posOfList equal to a pos selects nothing on this call.
            for (int j = 0; j < posList.size(); j++) {
                int nextIndex = j + 1;
                if (nextIndex <= posList.size() - 1) {
                    firstPosInt = posList.get(j);
                    Integer secondPosInt = posList.get(nextIndex);
                    if (this.posOfList > firstPosInt.intValue() && this.posOfList < secondPosInt.intValue()) {
                        this.fragment.tabLayout.setScrollPosition(j, 0.0f, true);
                        this.fragment.topTabLayout.setScrollPosition(j, 0.0f, true);
                    }
                } else if (j == 0 || j != posList.size() - 1) {
                    this.fragment.tabLayout.setScrollPosition(0, 0.0f, true);
                    this.fragment.topTabLayout.setScrollPosition(0, 0.0f, true);
                } else {
                    firstPosInt = posList.get(j);
                    // The last tab is chosen once posOfList passes its pos.
                    if (this.posOfList > firstPosInt.intValue()) {
                        this.fragment.tabLayout.setScrollPosition(j, 0.0f, true);
                        this.fragment.topTabLayout.setScrollPosition(j, 0.0f, true);
                    }
                }
            }
        }
        View c = view.getChildAt(0);
        // runOnUiThread runs the update at once when called on the UI thread and otherwise posts
        // it.
        if (c != null) {
            this.fragment.getActivity().runOnUiThread(new NewsOneSpecialColumnFragment$ScrollListener$ScrollUpdateRunnable(this, firstVisibleItem));
        }
    }
}
