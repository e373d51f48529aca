/*
 * Draws solid-colour dividers between the items of a RecyclerView and reserves room for them. The
 * constructor checks the orientation, turns the size into pixels and prepares a fill paint.
 * getItemOffsets then leaves a gap of dividerSize below each item in vertical lists, or to its
 * right in horizontal lists. onDraw paints a rectangle into exactly that gap.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.util.DensityUtils;

/**
 * 分割线实现
 */

public class ColorDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * One fill paint, built in the constructor and reused for every rectangle.
     */
    private Paint paint;
    private int orientation;
    /**
     * Divider thickness in pixels; the constructor always replaces the initial 10.
     */
    private int dividerSize = 10;

    /**
     * @param context 上下文
     * @param orientation 分割线方向（水平或垂直）
     * @param mDividerHeight 分割线大小dp
     * @param color 分割线颜色
     */
    public ColorDividerDecoration(Context context, int orientation, int mDividerHeight, @ColorInt int color) {
        this.orientation = orientation;
        // Only LinearLayoutManager.VERTICAL or HORIZONTAL pass this check; the field has already
        // been assigned when the exception is thrown.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请传入正确的参数");
        }
        // Zero selects the default of 10 dp, e.g. 20 px at density 2.0.
        if (mDividerHeight == 0) {
            dividerSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        } else {
            dividerSize = DensityUtils.dpToPx(context,mDividerHeight);
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A vertical list needs horizontal lines between rows, and a horizontal list needs
        // vertical lines between columns.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontalDividers(c, parent);
        } else {
            drawVerticalDividers(c, parent);
        }
    }

    /**
     * 绘制竖直方向的分割线
     */
    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        // Each line spans the height inside the top and bottom padding and starts at the child's
        // right edge plus its right margin, which is where the reserved gap begins.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int right = child.getRight() + layoutParams.rightMargin;
            final int left = right;
            canvas.drawRect(left, top, left + dividerSize, bottom, paint);
        }
    }

    /**
     * 绘制横向的分割线
     */
    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        // Each line spans the width inside the side padding and runs down from the child's bottom
        // margin edge, e.g. a child ending at 300 with margin 0 and size 3 gives a line from 300
        // to 303.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + dividerSize;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     * Every item gets this gap, including the last, so a divider also follows the final item.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }
}
