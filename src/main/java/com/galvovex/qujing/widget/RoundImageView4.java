/*
 * Clips the image to a rectangle filling the view, each corner rounded by its own pixel radius.
 * The eight radii are kept in the order Path.addRoundRect expects: top-left, top-right,
 * bottom-right, bottom-left, with x then y for each. The setters only write the array, so new
 * radii show on the next onDraw.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view whose four corners are rounded each by its own radius (pixels). Setters store the
 * radius; callers invalidate after changing several corners.
 */
public class RoundImageView4 extends ImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    /**
     * All zero at first, which gives square corners.
     */
    private final float[] radii = new float[8];

    public RoundImageView4(Context context) {
        this(context, null);
    }

    public RoundImageView4(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLeftTopRadius(int radius) {
        // The same value for x and y makes a circular corner.
        radii[0] = radii[1] = radius;
    }

    public void setRightTopRadius(int radius) {
        radii[2] = radii[3] = radius;
    }

    public void setRightBottomRadius(int radius) {
        radii[4] = radii[5] = radius;
    }

    public void setLeftBottomRadius(int radius) {
        radii[6] = radii[7] = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt each draw from the current size, so a resize needs no extra call.
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
