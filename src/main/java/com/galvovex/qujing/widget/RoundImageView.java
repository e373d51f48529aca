/*
 * Clips the image drawing to a circle centred in the view, or to a rounded rectangle filling it,
 * and rebuilds the clip path on every onDraw from the current size, type and radius. The radius is
 * stored in pixels, converted from dp by the display density both at construction and in
 * setBorderRadius. Each setter invalidates only when its stored value changes.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view drawn clipped to a circle ({@link #TYPE_CIRCLE}) or to a rectangle with rounded
 * corners ({@link #TYPE_ROUND}, the default, radius in dp set by {@link #setBorderRadius}).
 */
public class RoundImageView extends ImageView {

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    private static final int DEFAULT_RADIUS_DP = 4;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private int type = TYPE_ROUND;
    private float borderRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default corner of 4 dp: at density 3 it is 12 px.
        borderRadius = dp(DEFAULT_RADIUS_DP);
    }

    /** {@link #TYPE_CIRCLE} or {@link #TYPE_ROUND}; anything else is taken as round corners. */
    public void setType(int type) {
        if (this.type != type) {
            // Any value but TYPE_CIRCLE is stored as TYPE_ROUND.
            this.type = type == TYPE_CIRCLE ? TYPE_CIRCLE : TYPE_ROUND;
            invalidate();
        }
    }

    public int getType() {
        return type;
    }

    /** Corner radius in dp for {@link #TYPE_ROUND}. */
    public void setBorderRadius(int radiusDp) {
        float px = dp(radiusDp);
        if (borderRadius != px) {
            borderRadius = px;
            invalidate();
        }
    }

    /**
     * Returns pixels, not the dp given to setBorderRadius.
     */
    public float getBorderRadiusPx() {
        return borderRadius;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // With zero width or height nothing is drawn, not even the image.
        if (width <= 0 || height <= 0) {
            return;
        }
        clipPath.reset();
        if (type == TYPE_CIRCLE) {
            // The diameter is the shorter side: a 200x100 view gets radius 50 at (100, 50), and
            // the rest of the wider side is clipped away.
            clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        } else {
            rect.set(0, 0, width, height);
            clipPath.addRoundRect(rect, borderRadius, borderRadius, Path.Direction.CW);
        }
        // Saving and restoring limits the clip to the image drawing done by super.onDraw.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
