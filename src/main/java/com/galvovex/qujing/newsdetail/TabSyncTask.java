/*
 * Runs on the UI thread after a scroll to choose whether the pinned top tab bar shows. It hides
 * the bar while the list's first row sits near its start and shows it once the list has moved past
 * the first row. It then stores the first child's top on the activity and this run's position on
 * the listener.
 */
package com.galvovex.qujing.newsdetail;

import android.view.View;

import com.galvovex.qujing.R;

class TabSyncTask implements Runnable {
    final int position;
    final NewsSpecialScrollListener listener;

    TabSyncTask(NewsSpecialScrollListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        View view = this.listener.activity.lvSpecial.getChildAt(0);

        // The list may have lost its children between posting and running, so this run does
        // nothing then.
        if (view == null) {
            return;
        }

        int tablayoutbottom = this.listener.activity.tabLayout.getBottom();
        int pos = this.listener.activity.lvSpecial.getFirstVisiblePosition();
        int top = view.getTop();
        view.getHeight();
        // tab layout bottom minus 40dp
        int threshold = tablayoutbottom - (int) (0.5f + 40.0F * this.listener.activity.getApplication().getResources().getDisplayMetrics().density);

        // With a single tab, or no tab items list, the bar's visibility is never changed.
        if (this.listener.activity.tabItems != null && this.listener.activity.tabItems.size() != 1) {

            // Position 0 or 1 with its top within the threshold counts as "near the start", so the
            // bar is hidden. Position 1 with a larger offset falls through to the show branch.
            if (Math.abs(top) < threshold && pos <= 1) {
                this.listener.activity.topTabLayout.setVisibility(View.GONE);
                this.listener.activity.top_tabLayoutParent.setVisibility(View.GONE);
                this.listener.activity.lvSpecial.scrollBy(0, 0);
                this.listener.activity.isFirst = 0;
                // When hidden, the bar's background is transparent in light mode and the dark item
                // color in dark mode.
                this.listener.activity.topTabLayout.setBackgroundColor(this.listener.activity.getResources().getColor(this.listener.activity.readApp.isDarkMode ? R.color.item_bg_color_dark : R.color.transparent));
            } else if (pos >= 1) {
                this.listener.activity.topTabLayout.setBackgroundColor(this.listener.activity.getResources().getColor(this.listener.activity.readApp.isDarkMode ? R.color.card_bg_color_dark : R.color.white));
                this.listener.activity.topTabLayout.setVisibility(View.VISIBLE);
                this.listener.activity.top_tabLayoutParent.setVisibility(View.VISIBLE);
            }
        }

        // Both views are redrawn after the visibility and color changes.
        this.listener.activity.topTabLayout.postInvalidate();
        this.listener.activity.lvSpecial.postInvalidate();
        this.listener.activity.firstChildTop = top;
        this.listener.pendingPosition = this.position;
    }
}
