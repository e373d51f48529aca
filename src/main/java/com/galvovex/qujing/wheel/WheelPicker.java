/*
 * A touch-driven vertical wheel of items, each drawn by `String.valueOf`. `selectedPosition` sits
 * in the middle row, and `dragOffset` shifts every row while a finger is down. On release, the
 * drag is rounded to whole rows, the selection moves the opposite way, and the listener hears of
 * it if the position changed. In cyclic mode, indices wrap around the list; otherwise they are
 * clamped to its ends.
 */
package com.galvovex.qujing.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. The selected item sits in the middle row; dragging moves the
 * list by whole rows, and the row that ends in the middle becomes the selection.
 */
public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    /**
     * Never null, because `setData` swaps null for an empty list.
     */
    private List<?> data = new ArrayList<>();
    private int selectedPosition = 0;
    private int visibleItemCount = 7;
    private boolean cyclic, indicator, atmospheric, curtain;
    private OnItemSelectedListener listener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint decorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private float downY;
    /**
     * Pixels the finger has moved since ACTION_DOWN; this is 0 whenever no drag is in progress.
     */
    private float dragOffset;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Each row is twice the font spacing of a fixed 16sp text size, and the value is fixed at
        // construction.
        itemHeight = (int) (textPaint.getFontSpacing() * 2);
    }

    public void setData(List<?> data) {
        this.data = data != null ? data : new ArrayList<>();
        // Keeps the selection inside a list that may have shrunk; an empty list gives 0.
        selectedPosition = clamp(selectedPosition);
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
        invalidate();
    }

    public void setAtmospheric(boolean atmospheric) {
        this.atmospheric = atmospheric;
        invalidate();
    }

    public void setCurtain(boolean curtain) {
        this.curtain = curtain;
        invalidate();
    }

    public void setVisibleItemCount(int count) {
        // At least one row is always shown.
        visibleItemCount = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItemPosition() {
        return selectedPosition;
    }

    public void setSelectedItemPosition(int position) {
        setSelectedItemPosition(position, true);
    }

    /** Moves the selection without telling the listener; the move is drawn at once. */
    public void setSelectedItemPosition(int position, boolean animated) {
        selectedPosition = clamp(position);
        dragOffset = 0;
        invalidate();
    }

    private int clamp(int position) {
        if (data.isEmpty()) return 0;
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is rows times row height plus padding, so 7 rows of 42px need 294px;
        // `resolveSize` lets the parent cap it.
        int height = resolveSize(itemHeight * visibleItemCount + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        if (curtain) {
            decorPaint.setColor(0x22000000);
            canvas.drawRect(0, centerY - itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, decorPaint);
        }
        if (indicator) {
            decorPaint.setColor(Color.GRAY);
            canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, decorPaint);
            canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, decorPaint);
        }
        if (data.isEmpty()) return;
        // Draws one extra row beyond each visible edge so rows sliding in during a drag appear: 7
        // visible gives half 4, which covers offsets -4 to 4.
        int half = visibleItemCount / 2 + 1;
        // Ascent is negative, so subtracting this average centres the glyphs on `y`.
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2f;
        for (int i = -half; i <= half; i++) {
            int index = selectedPosition + i;
            if (cyclic) {
                // Wraps negative indices too, so -1 in a list of 5 becomes 4.
                index = ((index % data.size()) + data.size()) % data.size();
            } else if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + dragOffset;
            // Distance is scaled by the drawn half-height, so a row near the outermost drawn
            // position approaches 1.
            float distance = Math.abs(y - centerY) / (itemHeight * (half + 0.5f));
            textPaint.setColor(i == 0 && dragOffset == 0 ? Color.BLACK : Color.DKGRAY);
            // Faded alpha never drops below 20%, which is 51 of 255.
            textPaint.setAlpha(atmospheric ? (int) (255 * Math.max(0.2f, 1 - distance)) : 255);
            canvas.drawText(String.valueOf(data.get(index)), centerX, y - textOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Stops an enclosing scroll view from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Rounds to whole rows: with 42px rows, a 65px drag is 1.55, which rounds to 2
                // steps.
                int steps = Math.round(dragOffset / itemHeight);
                dragOffset = 0;
                if (!data.isEmpty()) {
                    // Dragging down (a positive offset) moves the selection toward earlier items.
                    int target = selectedPosition - steps;
                    target = cyclic ? ((target % data.size()) + data.size()) % data.size() : clamp(target);
                    // The listener fires only when the resulting position differs from the old
                    // one.
                    if (target != selectedPosition) {
                        selectedPosition = target;
                        if (listener != null) listener.onItemSelected(this, data.get(target), target);
                    }
                }
                invalidate();
                return true;
        }
        // Any other actions go to the default View handling.
        return super.onTouchEvent(event);
    }
}
