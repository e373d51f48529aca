/*
 * Draws the text itself and moves it by a pixel offset with a tick posted every 16 ms on the main
 * thread. Every change that can alter whether it should move — new text, scroll type, attach, its
 * own visibility, size — goes through restart(), which cancels the pending tick and asks
 * shouldRun() again, so at most one tick chain is live. Detaching stops it without a restart.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 跑马灯标题: one line of text that runs leftwards while the view is shown.
 * Scroll type {@link #SCROLL_ONCE} runs the text through once, {@link #SCROLL_LOOP_IF_LONG} loops
 * only a text wider than the view, {@link #SCROLL_LOOP} always loops. Speed type 1 (slowest) to
 * 5 (fastest).
 */
public class MarqueeViewCustom extends View {

    public static final int SCROLL_ONCE = 1;
    public static final int SCROLL_LOOP_IF_LONG = 2;
    public static final int SCROLL_LOOP = 3;

    private static final long FRAME_MILLIS = 16;
    /**
     * Speed is speedType steps of 15dp per second: type 2 at density 2.0 moves 2 × 15 × 2 × 16 /
     * 1000 = 0.96 px per tick.
     */
    private static final float SPEED_STEP_DP_PER_SECOND = 15f;
    private static final float GAP_DP = 40f;

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private float textWidth;
    private float offset;
    private int scrollType = SCROLL_LOOP_IF_LONG;
    private int speedType = 2;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            float gap = GAP_DP * density;
            offset += speedType * SPEED_STEP_DP_PER_SECOND * density * FRAME_MILLIS / 1000f;
            // One cycle is a text width plus the 40dp gap; at that point the trailing copy stands
            // where the text began, so jumping back to 0 shows the same picture.
            if (offset >= textWidth + gap) {
                offset = 0;
                // SCROLL_ONCE stops here with the text back at its start; the other types keep
                // looping.
                if (scrollType == SCROLL_ONCE) {
                    running = false;
                    invalidate();
                    return;
                }
            }
            invalidate();
            postDelayed(this, FRAME_MILLIS);
        }
    };

    public MarqueeViewCustom(Context context) {
        this(context, null);
    }

    public MarqueeViewCustom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeViewCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.BLACK);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
    }

    public void setText(String value) {
        text = value == null ? "" : value;
        textWidth = paint.measureText(text);
        offset = 0;
        requestLayout();
        restart();
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setScrollType(int scrollType) {
        this.scrollType = scrollType;
        restart();
    }

    public void setSpeedType(int speedType) {
        // Clamped to 1–5; a running marquee picks up the new speed on its next tick without a
        // restart.
        this.speedType = Math.max(1, Math.min(5, speedType));
    }

    public boolean isRunning() {
        return running;
    }

    private boolean shouldRun() {
        // Before attach nothing is posted; onAttachedToWindow calls restart again.
        if (getVisibility() != VISIBLE || !isAttachedToWindow() || text.isEmpty()) {
            return false;
        }
        if (scrollType == SCROLL_LOOP_IF_LONG) {
            // Width 0 means not laid out yet, so it starts anyway; onSizeChanged calls restart
            // once the real width is known and stops a text that fits.
            return getWidth() == 0 || textWidth > getWidth() - getPaddingLeft() - getPaddingRight();
        }
        return true;
    }

    private void restart() {
        removeCallbacks(tick);
        running = shouldRun();
        if (running) {
            postDelayed(tick, FRAME_MILLIS);
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only changes to this view's own visibility restart it, matching shouldRun, which reads
        // only this view's visibility.
        if (changedView == this) {
            restart();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        restart();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int desiredHeight = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        int desiredWidth = (int) Math.ceil(textWidth) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f
                - (fm.ascent + fm.descent) / 2f;
        int save = canvas.save();
        canvas.clipRect(getPaddingLeft(), 0, getWidth() - getPaddingRight(), getHeight());
        float x = getPaddingLeft() - offset;
        canvas.drawText(text, x, baseline, paint);
        if (offset > 0) {
            // The second copy trails by text width plus the gap, the same distance the tick uses
            // for one cycle.
            canvas.drawText(text, x + textWidth + GAP_DP * getResources().getDisplayMetrics().density, baseline, paint);
        }
        canvas.restoreToCount(save);
    }
}
