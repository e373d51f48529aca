package com.galvovex.qujing.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal (or vertical) list whose items grow towards the middle: the item at the centre is
 * drawn at full size, items at the edges at SHRINK of it.
 */
public class CenterZoomLayoutManager extends LinearLayoutManager {
    /** The scale of an item as far from the centre as the list is wide (or high). */
    private static final float SHRINK = 0.8f;

    public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Scales the children right after layout, so they show the correct size before the first
        // scroll.
        zoomChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        // Scrolling moves the children, so each one is scaled again from its new place. The amount
        // super scrolled is returned as it is.
        zoomChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        zoomChildren();
        return scrolled;
    }

    private void zoomChildren() {
        boolean horizontal = getOrientation() == HORIZONTAL;
        // Scale falls off linearly from the middle. For example, with a span of 1000 and a child
        // centred at 250, the distance is 250 and the scale is 1 - 0.2 * 250 / 1000 = 0.95.
        float middle = (horizontal ? getWidth() : getHeight()) / 2f;
        float span = horizontal ? getWidth() : getHeight();
        // The span is 0 before the first measure; returning here avoids dividing by zero.
        if (span <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMiddle = horizontal
                    ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            // Capping the distance at the span keeps the scale from going below SHRINK.
            float distance = Math.min(Math.abs(middle - childMiddle), span);
            float scale = 1f - (1f - SHRINK) * distance / span;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
