/*
 * Draws a centred row of rounded bars sized from a unit d of 6 dp, one bar per page, with the bar
 * at currentIndex twice as wide and painted in selectedColor. setCount and setCurrentIndex keep
 * currentIndex inside 0 to count - 1. Each setter asks for a redraw, and setCount also asks for a
 * new measure, so onMeasure and onDraw read the new state on the next pass.
 */
package com.galvovex.qujing.torviLix.adapterniubility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator of a looping pager: a row of dots, one per page, the current one wider and
 * solid. The pager's adapter tells it the page count and the current page.
 */
public class SimpleIndicatorView extends View {

    /** Page shown now, 0 to count - 1. */
    public int currentIndex;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selectedColor = Color.WHITE;
    private int normalColor = Color.parseColor("#80FFFFFF");

    public SimpleIndicatorView(Context context) {
        this(context, null);
    }

    public SimpleIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCount(int count) {
        // A negative count becomes 0, and an index past the new end falls back to the first bar.
        this.count = Math.max(0, count);
        if (currentIndex >= this.count) {
            currentIndex = 0;
        }
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public void setCurrentIndex(int index) {
        if (count > 0) {
            // Wraps any int into 0 to count - 1, negatives included: with count 4, index 5 gives 1
            // and -1 gives 3. While count is 0 the call is ignored.
            currentIndex = ((index % count) + count) % count;
            invalidate();
        }
    }

    public void setColors(int selectedColor, int normalColor) {
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        invalidate();
    }

    private float dot() {
        return 6 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = dot();
        // Leaves room for count bars of width d, one of them widened to 2d, plus count - 1 gaps of
        // d and one spare d. For count 3 that is 7d, or 42 px at density 1, before padding.
        int width = count == 0 ? 0 : (int) Math.ceil(d * (count * 2 + 1)) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(d) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count == 0) {
            return;
        }
        float d = dot();
        // total is the drawn row only: the bars plus the gaps between them, 6d for count 3.
        // Centring it leaves half a d on each side at the measured width.
        float total = d * (count * 2 + 1) - d;
        float x = (getWidth() - total) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            boolean selected = i == currentIndex;
            paint.setColor(selected ? selectedColor : normalColor);
            // Each step moves x by the bar's width plus one gap of d.
            float w = selected ? d * 2 : d;
            canvas.drawRoundRect(x, cy - d / 2f, x + w, cy + d / 2f, d / 2f, d / 2f, paint);
            x += w + d;
        }
    }
}
