/*
 * Draws a horizontal seek bar that holds a whole value clamped to [min, max] and lets a finger
 * drag it. Touch events turn the finger's x into a value through seekTo. Every change goes through
 * setValue, which clamps the value, tells the listener only on a real change and asks for a
 * redraw. onDraw places the thumb with xOf. The dragging flag is set on touch down and cleared on
 * up or cancel, and onDraw reads it to enlarge the thumb and add the halo and the value bubble.
 * Listener calls come in the order start tracking, progress changes, stop tracking.
 */
package com.galvovex.qujing.widget.discreteSeekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar of whole values from min to max (0 to 100 unless set): a track, the scrubber filled up
 * to the thumb, a halo in the ripple colour round the pressed thumb and, while dragging, a bubble
 * over the thumb in the indicator colour showing the value.
 */
public class DiscreteSeekBar extends View {

    /**
     * Receives the value changes and the start and end of each drag.
     */
    public interface OnProgressChangeListener {
        /**
         * fromUser is true for changes made by a drag and false for those from setProgress, setMin
         * or setMax. It fires only when the clamped value actually changes.
         */
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        /**
         * Called on every touch down while the bar is enabled, before the first seek.
         */
        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        /**
         * Called once on up or cancel after a drag; on up it comes before performClick.
         */
        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int min = 0;
    private int max = 100;
    /**
     * Kept within [min, max] by setValue.
     */
    private int value = 0;
    private int trackColor = Color.parseColor("#DDDDDD");
    private int scrubberColor = Color.GRAY;
    private int thumbColor = Color.GRAY;
    private int indicatorColor = Color.GRAY;
    private int rippleColor = Color.GRAY;
    /**
     * True from touch down until up or cancel; onDraw shows the halo, the larger thumb and the
     * value bubble only while it is set.
     */
    private boolean dragging;
    private OnProgressChangeListener listener;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Centred text lets onDraw pass the thumb's x straight to drawText for the bubble label.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Raising min above max pulls max up with it, so the range stays non-empty. The current value
     * is then clamped again, which tells the listener with fromUser false if it had to move. For
     * example, with 0..100 and value 30, setMin(50) gives value 50.
     */
    public void setMin(int min) {
        this.min = min;
        if (max < min) max = min;
        setValue(value, false);
    }

    /**
     * Lowering max below min pulls min down with it; the value is then clamped again, as in
     * setMin.
     */
    public void setMax(int max) {
        this.max = max;
        if (min > max) min = max;
        setValue(value, false);
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        setValue(progress, false);
    }

    public int getProgress() {
        return value;
    }

    public void setRippleColor(int color) {
        rippleColor = color;
        invalidate();
    }

    public void setScrubberColor(int color) {
        scrubberColor = color;
        invalidate();
    }

    public void setTrackColor(int color) {
        trackColor = color;
        invalidate();
    }

    /** Colour of the thumb and of the value bubble shown while dragging. */
    public void setThumbColor(int thumbColor, int indicatorColor) {
        this.thumbColor = thumbColor;
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    /**
     * Clamps first; with 0..100, 150 becomes 100. The listener hears only real changes, but the
     * view is redrawn every time.
     */
    private void setValue(int newValue, boolean fromUser) {
        newValue = Math.max(min, Math.min(max, newValue));
        if (newValue != value) {
            value = newValue;
            if (listener != null) {
                listener.onProgressChanged(this, value, fromUser);
            }
        }
        invalidate();
    }

    /**
     * Converts dp to pixels by the screen density.
     */
    private float px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /**
     * The track starts 12dp inside the left padding; xOf maps min to this point.
     */
    private float left() {
        return getPaddingLeft() + px(12);
    }

    private float right() {
        return getWidth() - getPaddingRight() - px(12);
    }

    private float trackY() {
        // The track sits 16dp above the bottom padding, which leaves the space above it for the
        // halo and the bubble.
        return getHeight() - getPaddingBottom() - px(16);
    }

    /**
     * Maps a value linearly onto the track. When min equals max it returns left() so nothing is
     * divided by zero. Example: left 24, right 224, range 0..100, v 25 gives 24 + 200 * 25 / 100 =
     * 74.
     */
    private float xOf(int v) {
        return max == min ? left() : left() + (right() - left()) * (v - min) / (float) (max - min);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 64dp of height plus the padding; the width is whatever the parent allows beyond
        // the suggested minimum.
        int desired = (int) px(64) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desired, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = trackY();
        float x = xOf(value);
        paint.setStrokeWidth(px(2));
        paint.setColor(trackColor);
        // The thin track is drawn only to the right of the thumb and the thicker scrubber only to
        // its left, so the two meet at the thumb.
        canvas.drawLine(x, y, right(), y, paint);
        paint.setStrokeWidth(px(4));
        paint.setColor(scrubberColor);
        canvas.drawLine(left(), y, x, y, paint);
        if (dragging) {
            // Keeps the ripple colour's RGB and sets its alpha byte to 0x40, so the halo is
            // translucent.
            paint.setColor((rippleColor & 0x00FFFFFF) | 0x40000000);
            canvas.drawCircle(x, y, px(16), paint);
        }
        paint.setColor(thumbColor);
        canvas.drawCircle(x, y, px(dragging ? 8 : 6), paint);
        if (dragging) {
            float r = px(14);
            // The bubble's centre is 16dp plus its radius above the track, so the bubble clears
            // the halo.
            float cy = y - px(16) - r;
            paint.setColor(indicatorColor);
            canvas.drawCircle(x, cy, r, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down far enough to centre the digits on cy.
            canvas.drawText(String.valueOf(value), x, cy - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar takes no touches, so they go on to the parent.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture once the drag has
                    // begun.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                // A tap moves the value to the touch point at once.
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    invalidate();
                    if (listener != null) {
                        listener.onStopTrackingTouch(this);
                    }
                    // Only a real lift counts as a click; a cancel does not.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        performClick();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void seekTo(float x) {
        float width = right() - left();
        // Before layout, or when the padding leaves no track, the width is zero or less and the
        // touch is ignored so nothing is divided by it.
        if (width <= 0) {
            return;
        }
        // This is the fraction of the track to the left of the finger, clamped to 0..1 so that
        // dragging past an end pins the value there. Example: range 0..100, width 200, finger 50px
        // past left() gives 0.25, which rounds to 25.
        float fraction = Math.max(0f, Math.min(1f, (x - left()) / width));
        setValue(min + Math.round(fraction * (max - min)), true);
    }
}
