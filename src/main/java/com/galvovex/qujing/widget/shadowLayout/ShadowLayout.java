/*
 * Paints a rounded card with a blurred drop shadow behind the children, and pads itself so they
 * sit on the card. Sizes are turned from dp into pixels once in the constructor. Each colour
 * setter rebuilds the shared paint and redraws, and onDraw recomputes the card bounds from the
 * current size on every pass.
 */
package com.galvovex.qujing.widget.shadowLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 阴影布局: a frame that paints a rounded card in the layout background colour with a soft shadow
 * in the shadow colour around it, and keeps its children inside the card.
 */
public class ShadowLayout extends FrameLayout {

    private static final float CORNER_DP = 8f;
    private static final float SHADOW_DP = 4f;

    private final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cardRect = new RectF();
    private final float cornerRadius;
    private final float shadowRadius;
    private int layoutBackground = Color.WHITE;
    private int shadowColor = Color.parseColor("#2A000000");

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        cornerRadius = CORNER_DP * density;
        shadowRadius = SHADOW_DP * density;
        // FrameLayout skips onDraw by default; without this the card and shadow are never painted.
        setWillNotDraw(false);
        // Shadow layers on shapes are not drawn by hardware acceleration on older Android
        // releases, so the view renders in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Adds the shadow width to any padding the super constructor already read from attributes,
        // so children stay inside the card; at density 2 that is 8 px on each side.
        int inset = Math.round(shadowRadius);
        setPadding(getPaddingLeft() + inset, getPaddingTop() + inset,
                getPaddingRight() + inset, getPaddingBottom() + inset);
        updatePaint();
    }

    /** Colour of the card under the children. */
    public void setLayoutBackground(int color) {
        layoutBackground = color;
        updatePaint();
        invalidate();
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        updatePaint();
        invalidate();
    }

    private void updatePaint() {
        cardPaint.setStyle(Paint.Style.FILL);
        cardPaint.setColor(layoutBackground);
        // The blur is three quarters of the shadow width and the shadow drops by a quarter of it:
        // at density 2, an 8 px width gives a 6 px blur shifted 2 px down.
        cardPaint.setShadowLayer(shadowRadius * 0.75f, 0, shadowRadius / 4f, shadowColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by the shadow width on every side, leaving room for the blur.
        cardRect.set(shadowRadius, shadowRadius, getWidth() - shadowRadius, getHeight() - shadowRadius);
        // Skipped when the view is no more than twice the shadow width in either direction.
        if (cardRect.width() > 0 && cardRect.height() > 0) {
            canvas.drawRoundRect(cardRect, cornerRadius, cornerRadius, cardPaint);
        }
        super.onDraw(canvas);
    }
}
