/*
 * Draws the view's image clipped to a circle centred in the padded content area, then draws an
 * optional ring over the circle's edge. `setBorderColor` and `setBorderWidth` only store values
 * and invalidate, and `onDraw` reads them on each pass.
 */
package com.galvovex.qujing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像: draws its image clipped to the largest circle that fits the view, with an optional
 * ring around it in the border colour.
 */
public class CircleImageView extends ImageView {

    /**
     * Reset and rebuilt on every draw, so no new path is made per frame.
     */
    private final Path clipPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderColor = Color.WHITE;
    private float borderWidth;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Sets the ring colour. A view that had no ring gets one of 1dp, so the colour shows.
     */
    public void setBorderColor(int color) {
        borderColor = color;
        if (borderWidth <= 0) {
            // The display density is one dp in pixels, so at density 2.0 the ring becomes 2px
            // wide.
            borderWidth = getResources().getDisplayMetrics().density;
        }
        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderWidth(float widthPx) {
        borderWidth = widthPx;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The circle uses the shorter padded side, so a 200x100 view with no padding gets radius
        // 50.
        float radius = Math.min(contentWidth, contentHeight) / 2f;
        // The radius is zero or less when padding fills the view, and then neither the image nor
        // the ring is drawn.
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // The clip is saved and restored around the image only, so the ring below is drawn
        // unclipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // The ring's radius is pulled in by half the stroke so the ring stays inside the
            // circle: radius 50 and width 4 give a stroke centred at 48, spanning 46 to 50.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
