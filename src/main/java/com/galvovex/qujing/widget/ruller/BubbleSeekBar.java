/*
 * Draws a seek bar whose float progress lies in [min, max], split into sectionCount equal
 * sections. To change settings, get a ConfigBuilder seeded from the current ones with
 * getConfigBuilder, edit it and call build. build hands everything to apply at once, which fixes
 * up the range and section count, rebuilds the labels and clamps progress again. Touches go
 * through valueAt and moveTo, which snap to section points when seekStepSection is on and tell the
 * listener. The dragging flag, read by onDraw, grows the thumb, lowers the track and shows the
 * bubble. On release progress may snap to the nearest section before onProgressSelected and
 * onProgressFinished fire.
 */
package com.galvovex.qujing.widget.ruller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 刻度滑杆: a seek bar over a range split into sections, with marks and labels at the section
 * points, a thumb that may carry its value, and a bubble over the thumb while it is dragged.
 * Set up through {@link #getConfigBuilder()}; with step-by-section on, the thumb stops only on
 * section points.
 */
public class BubbleSeekBar extends View {

    /**
     * progress is the rounded value and progressFloat the exact one; the two release callbacks
     * always report fromUser as true.
     */
    public interface OnProgressChangedListener {
        /** While the thumb moves. */
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        /** When the thumb is let go (after snapping to a section point when it does). */
        void onProgressSelected(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        /** Once the thumb has come to rest. */
        void onProgressFinished(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);
    }

    /** Section labels below the bar (the default). */
    public static final int TEXT_POSITION_BOTTOM_SIDES = 2;

    /** Labels of the section points, first to last. */
    public String[] sectionTextArray = new String[0];

    private float min = 0;
    private float max = 100;
    private float progress = 0;
    /**
     * The range is split into this many equal sections, which gives sectionCount + 1 section
     * points, both ends included.
     */
    private int sectionCount = 10;
    private int trackColor = Color.LTGRAY;
    private int secondTrackColor = Color.GRAY;
    private int thumbColor = Color.GRAY;
    private boolean showSectionText;
    private int sectionTextColor = Color.GRAY;
    private int sectionTextSize = 14;
    private boolean showThumbText;
    /**
     * When false, a touch down must land within two thumb radii of the thumb to start a drag.
     */
    private boolean touchToSeek;
    private int thumbTextColor = Color.DKGRAY;
    private int thumbTextSize = 14;
    private int bubbleColor = Color.GRAY;
    private int bubbleTextSize = 14;
    private boolean showSectionMark;
    /**
     * Snaps both while dragging and on release.
     */
    private boolean seekStepSection;
    /**
     * Snaps only on release and when settings are applied, not while dragging.
     */
    private boolean autoAdjustSectionMark;
    /**
     * Only TEXT_POSITION_BOTTOM_SIDES draws the section labels; any other value hides them.
     */
    private int sectionTextPosition = TEXT_POSITION_BOTTOM_SIDES;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnProgressChangedListener listener;
    private boolean dragging;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        // Fills the labels from the default range, so sectionTextArray has sectionCount + 1
        // entries before any configuration.
        buildSectionTexts();
    }

    public ConfigBuilder getConfigBuilder() {
        // Each call returns a new builder seeded from the current settings, so any setting left
        // untouched keeps its present value.
        return new ConfigBuilder(this);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        // Math.round rounds halves up; 2.5 gives 3.
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return progress;
    }

    /**
     * Clamped but not snapped to a section, even with seekStepSection on. The listener is told
     * with fromUser false even when the value has not changed.
     */
    public void setProgress(float value) {
        progress = clamp(value);
        notifyChanged(false);
        invalidate();
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    public int getSectionCount() {
        return sectionCount;
    }

    private void apply(ConfigBuilder b) {
        min = b.min;
        // A max below min is raised to min, and sectionCount is kept at 1 or more, so sectionValue
        // never divides by zero.
        max = Math.max(b.max, b.min);
        sectionCount = Math.max(1, b.sectionCount);
        trackColor = b.trackColor;
        secondTrackColor = b.secondTrackColor;
        thumbColor = b.thumbColor;
        showSectionText = b.showSectionText;
        sectionTextColor = b.sectionTextColor;
        sectionTextSize = b.sectionTextSize;
        showThumbText = b.showThumbText;
        touchToSeek = b.touchToSeek;
        thumbTextColor = b.thumbTextColor;
        thumbTextSize = b.thumbTextSize;
        bubbleColor = b.bubbleColor;
        bubbleTextSize = b.bubbleTextSize;
        showSectionMark = b.showSectionMark;
        seekStepSection = b.seekStepSection;
        autoAdjustSectionMark = b.autoAdjustSectionMark;
        sectionTextPosition = b.sectionTextPosition;
        // The labels must be rebuilt after min, max and sectionCount change and before progress is
        // snapped, since both depend on the new range.
        buildSectionTexts();
        progress = clamp(b.progress);
        if (seekStepSection || autoAdjustSectionMark) {
            progress = nearestSectionValue(progress);
        }
        // Layout is requested because showSectionText and the label size change the measured
        // height.
        requestLayout();
        invalidate();
    }

    private void buildSectionTexts() {
        sectionTextArray = new String[sectionCount + 1];
        for (int i = 0; i <= sectionCount; i++) {
            sectionTextArray[i] = format(sectionValue(i));
        }
    }

    private static String format(float value) {
        // Whole numbers print without a decimal (20.0 as 20); others use Float's own text (2.5).
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.valueOf(value);
    }

    private float sectionValue(int index) {
        // Example: min 0, max 50 and 4 sections give 50 * 1 / 4 = 12.5 for index 1.
        return min + (max - min) * index / sectionCount;
    }

    private float nearestSectionValue(float value) {
        if (max == min) {
            return min;
        }
        // Finds the position in sections, rounds it to the nearest point and clamps the index.
        // Example: range 0..100 in 10 sections, value 34 gives 3.4, which rounds to 3, so 30.
        int index = Math.round((value - min) / (max - min) * sectionCount);
        return sectionValue(Math.max(0, Math.min(sectionCount, index)));
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    private float sp(int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private float thumbRadius() {
        // 8dp at rest and 10dp while dragging; the radius also sets the size of the touch-down
        // target.
        return px(dragging ? 10 : 8);
    }

    private float trackLeft() {
        // The track is inset 16dp from the padding at each end.
        return getPaddingLeft() + px(16);
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - px(16);
    }

    private float trackY() {
        // More room is left above the track when thumb text or the bubble must fit there.
        return getPaddingTop() + px(showThumbText || dragging ? 36 : 20);
    }

    private float xOf(float value) {
        if (max == min) {
            return trackLeft();
        }
        return trackLeft() + (trackRight() - trackLeft()) * (value - min) / (max - min);
    }

    private float valueAt(float x) {
        float width = trackRight() - trackLeft();
        if (width <= 0) {
            return min;
        }
        // The inverse of xOf, clamped so that a finger past either end gives min or max. A width
        // of zero or less, as before layout, gives min.
        return clamp(min + (x - trackLeft()) / width * (max - min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 56dp, plus the label height and an 8dp gap when labels are shown.
        float height = px(56) + (showSectionText ? sp(sectionTextSize) + px(8) : 0);
        int desired = (int) Math.ceil(height) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desired, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = trackY();
        float thumbX = xOf(progress);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(px(2));
        paint.setColor(secondTrackColor);
        // The part left of the thumb is drawn in secondTrackColor and the rest in trackColor.
        canvas.drawLine(trackLeft(), y, thumbX, y, paint);
        paint.setColor(trackColor);
        canvas.drawLine(thumbX, y, trackRight(), y, paint);

        for (int i = 0; i <= sectionCount; i++) {
            float x = xOf(sectionValue(i));
            if (showSectionMark) {
                // Marks at or before the progress take the filled colour.
                paint.setColor(sectionValue(i) <= progress ? secondTrackColor : trackColor);
                canvas.drawCircle(x, y, px(4), paint);
            }
            if (showSectionText && sectionTextPosition == TEXT_POSITION_BOTTOM_SIDES) {
                paint.setColor(sectionTextColor);
                paint.setTextSize(sp(sectionTextSize));
                // Each label is centred under its section point by the paint's alignment, below
                // the track.
                canvas.drawText(sectionTextArray[i], x, y + px(14) + sp(sectionTextSize), paint);
            }
        }

        paint.setColor(thumbColor);
        canvas.drawCircle(thumbX, y, thumbRadius(), paint);

        if (dragging) {
            float bubbleRadius = px(14);
            float bubbleY = y - thumbRadius() - px(4) - bubbleRadius;
            paint.setColor(bubbleColor);
            canvas.drawCircle(thumbX, bubbleY, bubbleRadius, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(sp(bubbleTextSize));
            // The bubble shows progress to one decimal. Example: 37.46 times 10 is 374.6, which
            // rounds to 375 and gives 37.5. The baseline sits a third of the text size below the
            // bubble's centre.
            canvas.drawText(format(progress == Math.round(progress) ? progress : Math.round(progress * 10) / 10f),
                    thumbX, bubbleY + sp(bubbleTextSize) / 3f, paint);
        } else if (showThumbText) {
            paint.setColor(thumbTextColor);
            paint.setTextSize(sp(thumbTextSize));
            // With stepping on, the label at rest shows the nearest section value; otherwise it
            // shows the rounded integer, which widens to float for format.
            canvas.drawText(format(seekStepSection ? nearestSectionValue(progress) : Math.round(progress)),
                    thumbX, y - thumbRadius() - px(8), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch within twice the thumb radius of its centre counts as on the thumb.
                boolean onThumb = Math.abs(event.getX() - xOf(progress)) <= thumbRadius() * 2;
                if (!onThumb && !touchToSeek) {
                    // Returning false on a down leaves the gesture to the parent, and this view
                    // gets none of that gesture's later events.
                    return false;
                }
                dragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored unless a drag has started.
                if (dragging) {
                    moveTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // A value snapped here is not reported through onProgressChanged, only through
                    // the two release callbacks.
                    if (seekStepSection || autoAdjustSectionMark) {
                        progress = nearestSectionValue(progress);
                    }
                    invalidate();
                    if (listener != null) {
                        listener.onProgressSelected(this, getProgress(), progress, true);
                        listener.onProgressFinished(this, getProgress(), progress);
                    }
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

    private void moveTo(float x) {
        float value = valueAt(x);
        if (seekStepSection) {
            value = nearestSectionValue(value);
        }
        // The float comparison is exact. With stepping on, the listener is called only when the
        // snapped section value changes.
        if (value != progress) {
            progress = value;
            notifyChanged(true);
        }
        invalidate();
    }

    private void notifyChanged(boolean fromUser) {
        if (listener != null) {
            listener.onProgressChanged(this, getProgress(), progress, fromUser);
        }
    }

    /** Settings of a {@link BubbleSeekBar}, applied together by {@link #build()}. */
    public static class ConfigBuilder {
        /**
         * The bar to configure; the fields are package-private so that apply can read them
         * straight.
         */
        private final BubbleSeekBar bar;
        float min;
        float max;
        float progress;
        int sectionCount;
        int trackColor;
        int secondTrackColor;
        int thumbColor;
        boolean showSectionText;
        int sectionTextColor;
        int sectionTextSize;
        boolean showThumbText;
        boolean touchToSeek;
        int thumbTextColor;
        int thumbTextSize;
        int bubbleColor;
        int bubbleTextSize;
        boolean showSectionMark;
        boolean seekStepSection;
        boolean autoAdjustSectionMark;
        int sectionTextPosition;

        /**
         * Copies every current setting so that build changes only what was set on the builder.
         */
        ConfigBuilder(BubbleSeekBar bar) {
            this.bar = bar;
            min = bar.min;
            max = bar.max;
            progress = bar.progress;
            sectionCount = bar.sectionCount;
            trackColor = bar.trackColor;
            secondTrackColor = bar.secondTrackColor;
            thumbColor = bar.thumbColor;
            showSectionText = bar.showSectionText;
            sectionTextColor = bar.sectionTextColor;
            sectionTextSize = bar.sectionTextSize;
            showThumbText = bar.showThumbText;
            touchToSeek = bar.touchToSeek;
            thumbTextColor = bar.thumbTextColor;
            thumbTextSize = bar.thumbTextSize;
            bubbleColor = bar.bubbleColor;
            bubbleTextSize = bar.bubbleTextSize;
            showSectionMark = bar.showSectionMark;
            seekStepSection = bar.seekStepSection;
            autoAdjustSectionMark = bar.autoAdjustSectionMark;
            sectionTextPosition = bar.sectionTextPosition;
        }

        public ConfigBuilder min(float min) {
            this.min = min;
            return this;
        }

        public ConfigBuilder max(float max) {
            this.max = max;
            return this;
        }

        public ConfigBuilder progress(float progress) {
            this.progress = progress;
            return this;
        }

        public ConfigBuilder sectionCount(int sectionCount) {
            this.sectionCount = sectionCount;
            return this;
        }

        public ConfigBuilder trackColor(int color) {
            this.trackColor = color;
            return this;
        }

        public ConfigBuilder secondTrackColor(int color) {
            this.secondTrackColor = color;
            return this;
        }

        public ConfigBuilder thumbColor(int color) {
            this.thumbColor = color;
            return this;
        }

        /**
         * These flag setters can only turn a feature on; a flag already on in the bar stays on,
         * because the constructor copied it.
         */
        public ConfigBuilder showSectionText() {
            this.showSectionText = true;
            return this;
        }

        public ConfigBuilder sectionTextColor(int color) {
            this.sectionTextColor = color;
            return this;
        }

        /** In sp. */
        public ConfigBuilder sectionTextSize(int size) {
            this.sectionTextSize = size;
            return this;
        }

        public ConfigBuilder showThumbText() {
            this.showThumbText = true;
            return this;
        }

        public ConfigBuilder touchToSeek() {
            this.touchToSeek = true;
            return this;
        }

        public ConfigBuilder thumbTextColor(int color) {
            this.thumbTextColor = color;
            return this;
        }

        /** In sp. */
        public ConfigBuilder thumbTextSize(int size) {
            this.thumbTextSize = size;
            return this;
        }

        public ConfigBuilder bubbleColor(int color) {
            this.bubbleColor = color;
            return this;
        }

        /** In sp. */
        public ConfigBuilder bubbleTextSize(int size) {
            this.bubbleTextSize = size;
            return this;
        }

        public ConfigBuilder showSectionMark() {
            this.showSectionMark = true;
            return this;
        }

        public ConfigBuilder seekStepSection() {
            this.seekStepSection = true;
            return this;
        }

        public ConfigBuilder autoAdjustSectionMark() {
            this.autoAdjustSectionMark = true;
            return this;
        }

        /**
         * Only TEXT_POSITION_BOTTOM_SIDES has a drawing; other values hide the labels.
         */
        public ConfigBuilder sectionTextPosition(int position) {
            this.sectionTextPosition = position;
            return this;
        }

        /**
         * Applies all the settings at once and redraws. The same builder can be built again.
         */
        public void build() {
            bar.apply(this);
        }
    }
}
