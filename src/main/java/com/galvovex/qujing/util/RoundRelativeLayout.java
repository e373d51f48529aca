/*
 * Children are drawn through a rounded-rectangle clip taken from the view's size at every draw,
 * and the clip is removed afterwards; the layout's own background is not clipped.
 */
package com.galvovex.qujing.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Relative layout whose children (the list video player, mostly) are drawn clipped to a rectangle
 * with rounded corners of 4dp.
 */
public class RoundRelativeLayout extends RelativeLayout {

    private static final float RADIUS_DP = 4f;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The radius is converted to pixels once, here: 4dp at a density of 2.0 gives 8px.
        radius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        // Rebuilding the path on every draw lets it follow size changes; without the reset, old
        // rectangles would pile up.
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The clip stays in force only until restoreToCount, so it does not leak into later
        // drawing.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
