package com.example.addresspicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import addresspicker.listener.TextProvider;
import addresspicker.listener.WheelScrollListener;

/**
 * Wheel of the address picker: shows {@link #VISIBLE_ITEMS} rows with the chosen item in the
 * middle one, between two lines. Items show their {@link TextProvider} text (or toString()).
 * The scroll listener hears when a drag starts, each item passing the middle, where the wheel came
 * to rest and which item that chose. Positions are indexes into the data.
 */
public class WheelView extends ScrollView {

    public static final int VISIBLE_ITEMS = 5;

    private final LinearLayout column;
    private final Paint linePaint = new Paint();
    private final List<Object> data = new ArrayList<>();
    private int currentPosition;
    private int itemHeight;
    private boolean scrolling;
    private WheelScrollListener scrollListener;

    private final Runnable settleCheck = new Runnable() {
        private int lastY = Integer.MIN_VALUE;

        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastY) {
                lastY = y;
                postDelayed(this, 50);
                return;
            }
            lastY = Integer.MIN_VALUE;
            settle();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
    }

    private static String textOf(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof TextProvider) {
            return ((TextProvider) item).provideText();
        }
        return item.toString();
    }

    private int padRows() {
        return VISIBLE_ITEMS / 2;
    }

    public void setData(List<?> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        column.removeAllViews();
        for (int i = 0; i < padRows(); i++) column.addView(row(""));
        for (Object item : data) column.addView(row(textOf(item)));
        for (int i = 0; i < padRows(); i++) column.addView(row(""));
        TextView first = (TextView) column.getChildAt(0);
        first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemHeight = first.getMeasuredHeight();
        setDefaultPosition(Math.min(currentPosition, Math.max(0, data.size() - 1)));
        requestLayout();
    }

    public List<Object> getData() {
        return data;
    }

    private TextView row(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = Math.round(10 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        tv.setText(text);
        return tv;
    }

    /** Chooses {@code position} without telling the listener. */
    public void setDefaultPosition(int position) {
        currentPosition = Math.max(0, Math.min(position, Math.max(0, data.size() - 1)));
        colorRows();
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, currentPosition * itemHeight);
            }
        });
    }

    /** Chooses the item equal to {@code item}, or with the same text; nothing changes when none matches. */
    public void setDefaultValue(Object item) {
        if (item == null) {
            return;
        }
        int index = data.indexOf(item);
        if (index < 0) {
            String text = textOf(item);
            for (int i = 0; i < data.size(); i++) {
                if (textOf(data.get(i)).equals(text)) {
                    index = i;
                    break;
                }
            }
        }
        if (index >= 0) {
            setDefaultPosition(index);
        }
    }

    /** The text shown for the item at {@code index}, or "" outside the data. */
    public String formatItem(int index) {
        return index >= 0 && index < data.size() ? textOf(data.get(index)) : "";
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public Object getCurrentItem() {
        return currentPosition < data.size() ? data.get(currentPosition) : null;
    }

    public void setOnWheelScrollListener(WheelScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * VISIBLE_ITEMS, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && !scrolling) {
            scrolling = true;
            if (scrollListener != null) {
                scrollListener.onScrollingStarted(this);
            }
        }
        boolean handled = super.onTouchEvent(ev);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(settleCheck);
            postDelayed(settleCheck, 50);
        }
        return handled;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight <= 0 || data.isEmpty()) {
            return;
        }
        int position = Math.max(0, Math.min(Math.round(t / (float) itemHeight), data.size() - 1));
        if (position != currentPosition) {
            currentPosition = position;
            colorRows();
            if (scrolling && scrollListener != null) {
                scrollListener.onScrollingChanged(this, position);
            }
        }
    }

    private void settle() {
        if (itemHeight <= 0 || data.isEmpty()) {
            scrolling = false;
            return;
        }
        int position = Math.max(0, Math.min(Math.round(getScrollY() / (float) itemHeight), data.size() - 1));
        smoothScrollTo(0, position * itemHeight);
        currentPosition = position;
        colorRows();
        scrolling = false;
        if (scrollListener != null) {
            scrollListener.onScrollingFinished(this, position);
            scrollListener.onItemSelected(this, position);
        }
    }

    private void colorRows() {
        for (int i = 0; i < column.getChildCount(); i++) {
            TextView tv = (TextView) column.getChildAt(i);
            tv.setTextColor(i == currentPosition + padRows() ? Color.parseColor("#222222") : Color.parseColor("#AAAAAA"));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (itemHeight > 0) {
            float top = getScrollY() + itemHeight * padRows();
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        }
    }
}
