/*
 * Draws its own text on a canvas and scrolls it by a pixel offset on the main thread. run() picks
 * between the scrolling tick, posted every 16 ms, and the fitComplete timer for a text that fits.
 * Two flags carry the state: running says a callback chain is live, and started says the caller
 * wants scrolling, which lets setText restart by itself. halt() removes both callbacks, so no old
 * chain keeps moving the offset.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * One line of text that, once started, scrolls left until its start comes round again after a
 * gap, then stops and tells the listener. A text that fits the width does not move; it counts as
 * complete after it has shown for {@link #FIT_SHOW_MILLIS}.
 */
public class HorizontalScrollTextView extends View {

    public interface OnScrollCompleteListener {
        void onScrollComplete();
    }

    public interface OnTextClickListener {
        void onTextClick();
    }

    /**
     * About 60 frames a second; the speed below is turned into a per-frame step from this.
     */
    private static final long FRAME_MILLIS = 16;
    private static final long FIT_SHOW_MILLIS = 3000;
    private static final float SPEED_DP_PER_SECOND = 40f;

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private float textWidth;
    private float offset;
    private int scrollGap;
    private boolean running;
    /** Started and not paused, stopped or reset: a new text starts again by itself. */
    private boolean started;
    private OnScrollCompleteListener scrollCompleteListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            int available = getWidth() - getPaddingLeft() - getPaddingRight();
            // Fit is checked again here, but only while offset is still 0, because run() may have
            // been called before layout gave the view a width; once the view has a width and the
            // text fits, the tick hands over to the three-second timer instead of moving.
            if (offset == 0 && getWidth() > 0 && textWidth <= available) {
                postDelayed(fitComplete, FIT_SHOW_MILLIS);
                return;
            }
            float loop = textWidth + scrollGap;
            // At density 3.0 each tick adds 40 × 3 × 16 / 1000 = 1.92 px, so a 300 px text with
            // the default 90 px gap comes round after about 390 / 1.92 ≈ 204 ticks, a little over
            // three seconds.
            offset += SPEED_DP_PER_SECOND * getResources().getDisplayMetrics().density * FRAME_MILLIS / 1000f;
            // Once the offset covers one text width plus the gap, the trailing copy stands where
            // the text began, so snapping back to 0 draws the same picture.
            if (offset >= loop) {
                offset = 0;
                // running is cleared before the listener runs, so a listener that calls
                // startScroll begins a fresh pass.
                running = false;
                invalidate();
                complete();
                return;
            }
            invalidate();
            postDelayed(this, FRAME_MILLIS);
        }
    };

    private final Runnable fitComplete = new Runnable() {
        @Override
        public void run() {
            // Ignored unless still running, so a halted pass does not report completion.
            if (running) {
                running = false;
                complete();
            }
        }
    };

    public HorizontalScrollTextView(Context context) {
        this(context, null);
    }

    public HorizontalScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
        scrollGap = Math.round(30 * context.getResources().getDisplayMetrics().density);
    }

    /** Shows a new text from its start; a view that had been started scrolls it again. */
    public void setText(CharSequence value) {
        // null becomes an empty string, which measures 0 wide and so counts as fitting once the
        // view has a width.
        text = value == null ? "" : value.toString();
        textWidth = paint.measureText(text);
        // Halting before resetting the offset keeps the old chain from moving the new text;
        // started is left as it is, so a started view goes on with the new text.
        halt();
        offset = 0;
        requestLayout();
        invalidate();
        if (started) {
            run();
        }
    }

    public String getText() {
        return text;
    }

    /** Text size in sp. */
    public void setTextSize(float sizeSp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp,
                getResources().getDisplayMetrics()));
        textWidth = paint.measureText(text);
        requestLayout();
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        textWidth = paint.measureText(text);
        invalidate();
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Space in px between the end of the text and its start coming round again. */
    public void setScrollGap(int gapPx) {
        scrollGap = Math.max(0, gapPx);
    }

    public void setOnScrollCompleteListener(OnScrollCompleteListener listener) {
        scrollCompleteListener = listener;
    }

    /**
     * A listener of this class's own type wrapped in a View click listener; null clears the click
     * listener.
     */
    public void setOnClickListener(final OnTextClickListener listener) {
        if (listener == null) {
            super.setOnClickListener(null);
            return;
        }
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTextClick();
            }
        });
    }

    public void startScroll() {
        started = true;
        // The guard keeps a second call from posting a second tick chain, which would move the
        // text at double speed.
        if (!running) {
            run();
        }
    }

    /** Stops where it is; {@link #startScroll} goes on from there. */
    public void pauseScroll() {
        // started is cleared so a later setText does not restart; offset is kept so startScroll
        // resumes from there.
        started = false;
        halt();
    }

    /** Stops and puts the text back at its start. */
    public void stopScroll() {
        started = false;
        halt();
        offset = 0;
        invalidate();
    }

    public void resetScroll() {
        stopScroll();
    }

    public boolean isScrolling() {
        return running;
    }

    private void run() {
        running = true;
        // A view not yet laid out has width 0 and is sent to the tick, which checks the fit again.
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        if (getWidth() > 0 && textWidth <= available) {
            postDelayed(fitComplete, FIT_SHOW_MILLIS);
        } else {
            postDelayed(tick, FRAME_MILLIS);
        }
    }

    private void halt() {
        running = false;
        removeCallbacks(tick);
        removeCallbacks(fitComplete);
    }

    private void complete() {
        if (scrollCompleteListener != null) {
            scrollCompleteListener.onScrollComplete();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Height is the font's ascent-to-descent span; width asks for the whole text and
        // resolveSize lets the parent cap it, which is how a long text ends up wider than the
        // view.
        int desiredHeight = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        int desiredWidth = (int) Math.ceil(textWidth) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes both pending callbacks so none fire after detaching; started stays set.
        halt();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Centres the text vertically by putting the midpoint of ascent and descent on the middle
        // of the content area.
        float baseline = getPaddingTop() + contentHeight / 2f - (fm.ascent + fm.descent) / 2f;
        int save = canvas.save();
        canvas.clipRect(getPaddingLeft(), 0, getWidth() - getPaddingRight(), getHeight());
        float x = getPaddingLeft() - offset;
        canvas.drawText(text, x, baseline, paint);
        // The second copy trails by text width plus gap and is only needed once the first has
        // started to move.
        if (offset > 0) {
            canvas.drawText(text, x + textWidth + scrollGap, baseline, paint);
        }
        canvas.restoreToCount(save);
    }
}
