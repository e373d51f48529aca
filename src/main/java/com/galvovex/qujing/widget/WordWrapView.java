/*
 * Implements a flow layout that places visible children left to right and wraps to a new row when
 * the next one would pass the right edge. onMeasure and onLayout apply the same wrap test in the
 * same order, so the rows one sizes are the rows the other places. GONE children take no space and
 * cause no gap.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行布局: lays its children out left to right and starts a new row when the next child does
 * not fit, with a gap of 8dp between children and between rows.
 */
public class WordWrapView extends ViewGroup {

    private static final float SPACING_DP = 8f;

    private final int spacing;

    public WordWrapView(Context context) {
        this(context, null);
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordWrapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = Math.round(SPACING_DP * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width, nothing wraps and all children share one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int usedWidth = 0;
        boolean first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // The first child of a row never wraps, even if it is wider than maxWidth, so it
            // cannot loop onto empty rows. Example: maxWidth 200, spacing 16, widths 100 and 90:
            // 100 + 16 + 90 = 206 > 200, so the second starts a row.
            if (!first && x + spacing + cw > maxWidth) {
                // Closes the previous row: its tallest child plus the gap between rows.
                height += rowHeight + spacing;
                x = cw;
                rowHeight = ch;
            } else {
                x += (first ? 0 : spacing) + cw;
                rowHeight = Math.max(rowHeight, ch);
            }
            // Tracks the widest row, which becomes the wanted content width.
            usedWidth = Math.max(usedWidth, x);
            first = false;
        }
        // The last row is never closed inside the loop, so its height is added here; with no
        // visible children this adds 0.
        height += rowHeight;
        int desiredWidth = usedWidth + getPaddingLeft() + getPaddingRight();
        int desiredHeight = height + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right limit in the view's own coordinates, since children are laid out relative to this
        // view, not the parent.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        boolean first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (!first && x + spacing + cw > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                // Starts the new row's height at 0; the max below then makes it this child's
                // height.
                rowHeight = 0;
            } else if (!first) {
                x += spacing;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw;
            rowHeight = Math.max(rowHeight, ch);
            first = false;
        }
    }
}
