/*
 * Works from adapter positions and the span count, not from where views were laid out. The column
 * and row of each item are worked out as if every item fills one span in position order.
 * getItemOffsets reserves the gaps and onDraw paints the same drawable into them beneath the
 * items. Both use the same last-column and last-row tests, so the painted strips line up with the
 * reserved space.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Grid divider: leaves the divider drawable's width between columns and its height between rows
 * (none after the last column or the last row) and paints the drawable in those gaps. Without a
 * drawable the theme's list divider is used.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public GridDividerDecoration(Context context) {
        // The theme may give no listDivider drawable; a null divider makes both size helpers
        // return 0, and onDraw then returns early.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        this.divider = a.getDrawable(0);
        a.recycle();
    }

    public GridDividerDecoration(Context context, Drawable divider) {
        this.divider = divider;
    }

    /**
     * A drawable with no intrinsic size reports -1; clamping to 0 keeps that from becoming a
     * negative offset.
     */
    private int dividerWidth() {
        return divider == null ? 0 : Math.max(divider.getIntrinsicWidth(), 0);
    }

    private int dividerHeight() {
        return divider == null ? 0 : Math.max(divider.getIntrinsicHeight(), 0);
    }

    /**
     * Any other layout manager, or none, counts as one column, so every item is last in its row
     * and gets no right gap.
     */
    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            return ((GridLayoutManager) lm).getSpanCount();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) lm).getSpanCount();
        }
        return 1;
    }

    private static boolean isLastColumn(int position, int spanCount) {
        // With 3 spans, positions 2, 5 and 8 give (p + 1) % 3 == 0 and so end their rows.
        return (position + 1) % spanCount == 0;
    }

    private static boolean isLastRow(int position, int spanCount, int itemCount) {
        // Ceiling division: 7 items in 3 spans give (7 + 2) / 3 = 3 rows, so position 6 (6 / 3 = 2
        // = rows - 1) is in the last row, while positions 3 to 5 still get a bottom gap.
        int rows = (itemCount + spanCount - 1) / spanCount;
        return position / spanCount == rows - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, e.g. one being removed, gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = spanCount(parent);
        int itemCount = state.getItemCount();
        int right = isLastColumn(position, spanCount) ? 0 : dividerWidth();
        int bottom = isLastRow(position, spanCount, itemCount) ? 0 : dividerHeight();
        outRect.set(0, 0, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int spanCount = spanCount(parent);
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (!isLastRow(position, spanCount, itemCount) && dividerHeight() > 0) {
                // The horizontal strip runs from the cell's left margin to past its right margin
                // plus the divider width, so it also fills the corner where it crosses a vertical
                // gap.
                int left = child.getLeft() - lp.leftMargin;
                int right = child.getRight() + lp.rightMargin + dividerWidth();
                int top = child.getBottom() + lp.bottomMargin;
                divider.setBounds(left, top, right, top + dividerHeight());
                divider.draw(c);
            }
            if (!isLastColumn(position, spanCount) && dividerWidth() > 0) {
                int top = child.getTop() - lp.topMargin;
                int bottom = child.getBottom() + lp.bottomMargin;
                // The vertical strip starts just right of the cell's right margin and covers the
                // cell's height, including its top and bottom margins.
                int left = child.getRight() + lp.rightMargin;
                divider.setBounds(left, top, left + dividerWidth(), bottom);
                divider.draw(c);
            }
        }
    }
}
