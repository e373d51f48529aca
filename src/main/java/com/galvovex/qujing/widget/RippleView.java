/*
 * Draws a translucent circle over the frame's children that grows from the touch-down point for
 * 400 ms until it reaches the farthest corner, its colour blending from the ripple colour at alpha
 * 0x60 toward the end colour. A down event seen first in onInterceptTouchEvent, or in onTouchEvent
 * when no ripple is running, starts a ValueAnimator. Its update listener writes progress and
 * invalidates, and dispatchDraw paints after the children from centerX, centerY and progress.
 * Touch events still go on to the superclass unchanged.
 */
package com.galvovex.qujing.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Frame that answers a touch with a ripple: a circle grows from the touch point over the
 * children until it covers the view, its colour going from the ripple colour to the end colour
 * (0 for transparent).
 */
public class RippleView extends FrameLayout {

    private static final long DURATION = 400;
    private static final int RIPPLE_ALPHA = 0x60;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int rippleColor = Color.GRAY;
    private int endColor = Color.TRANSPARENT;
    private float centerX;
    private float centerY;
    /**
     * -1 means no ripple to draw; while animating it holds the fraction from 0 to 1.
     */
    private float progress = -1f;
    private ValueAnimator animator;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Only the RGB of rippleColor is used, with alpha forced to 0x60 when drawing; an endColor of
     * Color.TRANSPARENT means fade out in the ripple's own RGB.
     */
    public void setRippleColor(int rippleColor, int endColor) {
        this.rippleColor = rippleColor;
        this.endColor = endColor;
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startRipple(ev.getX(), ev.getY());
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down already handled by onInterceptTouchEvent has set progress to 0, so this check
        // keeps the same touch from restarting the ripple.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && progress < 0) {
            startRipple(event.getX(), event.getY());
        }
        return super.onTouchEvent(event);
    }

    private void startRipple(float x, float y) {
        centerX = x;
        centerY = y;
        // Cancelling stops the old listener from writing progress alongside the new one.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            // The last update brings 1, which resets progress to -1 so the full circle is not left
            // on screen.
            if (progress >= 1f) {
                progress = -1f;
            }
            invalidate();
        });
        progress = 0f;
        animator.start();
    }

    /**
     * Linear per-channel blend, truncated: alpha 0x60 (96) toward 0 at t = 0.5 gives 48.
     */
    private static int blend(int from, int to, float t) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * t);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * t);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * t);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t);
        return Color.argb(a, r, g, b);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (progress < 0) {
            return;
        }
        // Distance to the farthest corner: in a 300x200 view touched at (100, 50) it is hypot(200,
        // 150) = 250.
        float maxRadius = (float) Math.hypot(Math.max(centerX, getWidth() - centerX),
                Math.max(centerY, getHeight() - centerY));
        int start = (rippleColor & 0x00FFFFFF) | (RIPPLE_ALPHA << 24);
        // A transparent end keeps the RGB and takes alpha to 0, so the ripple only fades; any
        // other endColor is reached with its own alpha.
        int end = endColor == Color.TRANSPARENT ? (rippleColor & 0x00FFFFFF) : endColor;
        paint.setColor(blend(start, end, progress));
        int save = canvas.save();
        // Keeps the circle inside the view's own bounds.
        canvas.clipRect(0, 0, getWidth(), getHeight());
        canvas.drawCircle(centerX, centerY, maxRadius * progress, paint);
        canvas.restoreToCount(save);
    }
}
