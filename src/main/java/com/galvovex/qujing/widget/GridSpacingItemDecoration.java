package com.galvovex.qujing.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the cells of a grid: horizontalSpacing between columns, verticalSpacing between
 * rows, none at the outer edges.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public GridSpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any other manager counts as one column, which leaves a left and right gap of 0.
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        // A view with no adapter position keeps the offsets it was given.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // Each cell gives up its share of the column gaps, so all cells stay the same width.
        outRect.left = column * horizontalSpacing / spanCount;
        // Integer division still gives full gaps between columns. With spacing 10 and 3 spans the
        // gaps are 7+3 and 4+6.
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        // The first row has no top gap, assuming each item takes one cell.
        outRect.top = position >= spanCount ? verticalSpacing : 0;
    }
}
