/*
 * Reports when scrolling of a RecyclerView backed by a LinearLayoutManager comes to rest at either
 * end. onScrolled records the direction of the latest movement from dx. When the state becomes
 * idle, onScrollStateChanged calls onReachBottom or onReachTop only if the last or first item is
 * completely visible for that direction.
 */
package com.galvovex.qujing.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EdgeScrollListener extends RecyclerView.OnScrollListener{

    private boolean scrollingDown = false;
    private boolean scrollingUp = false;

    // 停止时
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The cast requires the attached layout manager to be a LinearLayoutManager.
        LinearLayoutManager linearLayoutManager =
                ((LinearLayoutManager) recyclerView.getLayoutManager());
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int lastCompletelyVisibleItemPosition = linearLayoutManager
                    .findLastCompletelyVisibleItemPosition();
            int firstCompletelyVisibleItemPosition = linearLayoutManager
                    .findFirstCompletelyVisibleItemPosition();
            int totalItemCount = linearLayoutManager.getItemCount();
            if (scrollingDown) {
                // With 20 items, the bottom counts as reached only when item 19 is completely
                // visible.
                if (lastCompletelyVisibleItemPosition == totalItemCount - 1) {
                    onReachBottom();
                }
            } else if (scrollingUp) {

                if (firstCompletelyVisibleItemPosition == 0) {
                    onReachTop();
                }
            }
        }
    }

    // 滚动时
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only the latest callback counts; a dx of 0 clears both flags, so neither edge callback
        // fires.
        scrollingDown = dx > 0;
        scrollingUp = dx < 0;
    }
    public abstract void onReachTop();
    public abstract void onReachBottom();
}
