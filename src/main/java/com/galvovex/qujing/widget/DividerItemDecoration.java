/*
 * Reserves room after every item but the last and paints the drawable into that room.
 * getItemOffsets and onDraw share the same rules, null drawable, unbound position, last item and
 * orientation, so the painted bars line up with the gaps left for them.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the given drawable between the items of a list laid out by a LinearLayoutManager: a
 * vertical bar between the cells of a horizontal list, a horizontal line between the rows of a
 * vertical one. No divider follows the last item.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * May be null, in which case no space is reserved and nothing is drawn.
     */
    private final Drawable divider;

    public DividerItemDecoration(Context context, Drawable divider) {
        this.divider = divider;
    }

    private boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // A missing layout manager, or one that is not a LinearLayoutManager, counts as vertical.
        return manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION covers views not bound to an adapter item; in a list of 5 items, position 4
        // gets no gap.
        if (divider == null || position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (isHorizontal(parent)) {
            // The gap is the drawable's intrinsic width on the right of each cell; onDraw paints
            // exactly there.
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        boolean horizontal = isHorizontal(parent);
        int count = parent.getChildCount();
        // Only attached children are visited, so dividers are drawn just for items on screen.
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                continue;
            }
            if (horizontal) {
                int left = child.getRight();
                // The bar starts at the child's right edge, filling the gap from getItemOffsets,
                // and spans the child's height.
                divider.setBounds(left, child.getTop(), left + divider.getIntrinsicWidth(), child.getBottom());
            } else {
                int top = child.getBottom();
                divider.setBounds(child.getLeft(), top, child.getRight(), top + divider.getIntrinsicHeight());
            }
            divider.draw(canvas);
        }
    }
}
