/*
 * Implements a vertical picker that scrolls its item rows and snaps one into a framed middle row.
 * setOffset and the setItems methods rebuild the rows: blank padding rows, then the items, then
 * padding again, all inside one vertical LinearLayout. onMeasure makes the view exactly
 * displayItemCount rows tall, so a scroll of zero puts the first item in the middle.
 * onScrollChanged tracks and highlights the row nearest the middle while scrolling. After the
 * finger lifts, a polling Runnable waits until scrolling stops, then settle snaps to the nearest
 * item and calls the listener.
 */
package com.galvovex.qujing.widget;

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

import com.galvovex.qujing.political.model.PoliticalCatalogResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: a vertical list of items that shows {@code offset * 2 + 1} rows and settles with
 * one item in the middle row, between two lines. Positions reported to the listener count the
 * {@code offset} empty rows put before the first item, so the first item is at {@code offset}.
 */
public class WheelView extends ScrollView {

    /**
     * selectedIndex includes the padding rows; item is the text from the unpadded list.
     */
    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int TEXT_SIZE_SP = 16;
    private static final int ITEM_PADDING_DP = 12;

    /**
     * Holds one TextView per row, padding rows included, so child i lines up with
     * getItems().get(i) and with selectedIndex.
     */
    private final LinearLayout views;
    private final Paint linePaint = new Paint();
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int displayItemCount = 3;
    private int selectedIndex = 1;
    /**
     * Height of one row in pixels; 0 until rows exist, and the measuring, scrolling and line
     * drawing all do nothing while it is 0.
     */
    private int itemHeight = 0;
    private OnWheelViewListener onWheelViewListener;

    /**
     * Polls scrollY every 50 ms and calls settle once two reads in a row match, meaning any fling
     * has stopped.
     */
    private final Runnable scrollStopCheck = new Runnable() {
        private int lastY = Integer.MIN_VALUE;

        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastY) {
                lastY = y;
                postDelayed(this, 50);
                return;
            }
            // Resets so the next poll, started by the next lift, cannot match a stale value and
            // settle too early.
            lastY = Integer.MIN_VALUE;
            settle();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
    }

    /** Number of empty rows above the first item (and below the last). */
    public void setOffset(int offset) {
        this.offset = Math.max(0, offset);
        // An offset of 1 gives 3 visible rows, 2 gives 5; the middle row is always the one at
        // offset.
        displayItemCount = this.offset * 2 + 1;
        if (!items.isEmpty()) {
            rebuild();
        }
    }

    public int getOffset() {
        return offset;
    }

    /** Items shown by name: the regions or classes of a question to government. */
    public void setItems(List<PoliticalCatalogResponse.ListBean.RegionBean> list) {
        List<String> names = new ArrayList<>();
        if (list != null) {
            for (PoliticalCatalogResponse.ListBean.RegionBean bean : list) {
                // A null bean or name becomes an empty row, so row positions still match the
                // list's indices.
                names.add(bean == null || bean.getName() == null ? "" : bean.getName());
            }
        }
        setItemsStringData(names);
    }

    public void setItemsStringData(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        rebuild();
    }

    /** The item texts, with the empty padding rows. */
    public List<String> getItems() {
        List<String> all = new ArrayList<>();
        for (int i = 0; i < offset; i++) all.add("");
        all.addAll(items);
        for (int i = 0; i < offset; i++) all.add("");
        return all;
    }

    private void rebuild() {
        views.removeAllViews();
        List<String> all = getItems();
        for (String text : all) {
            views.addView(createItemView(text));
        }
        // Clamps into [offset, offset + items.size() - 1], e.g. offset 1 with 3 items gives 1..3;
        // with no items it falls to offset.
        selectedIndex = Math.min(Math.max(selectedIndex, offset), Math.max(offset, offset + items.size() - 1));
        measureItemHeight();
        refreshItemColors();
        requestLayout();
    }

    private TextView createItemView(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int padding = Math.round(ITEM_PADDING_DP * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        return tv;
    }

    private void measureItemHeight() {
        if (views.getChildCount() == 0) {
            itemHeight = 0;
            return;
        }
        TextView first = (TextView) views.getChildAt(0);
        // Every row uses the same text size, padding and single line, so the first row's height
        // stands for all of them.
        first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemHeight = first.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemHeight > 0) {
            // Forces the height to whole rows, e.g. 48 px rows with offset 1 make the view exactly
            // 144 px tall.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * displayItemCount, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Selects the item at {@code position} in the list given (no offset) and scrolls to it. */
    public void setSeletion(int position) {
        // Clamps into the list range; an empty list gives 0.
        final int p = Math.max(0, Math.min(position, Math.max(0, items.size() - 1)));
        selectedIndex = p + offset;
        refreshItemColors();
        post(new Runnable() {
            @Override
            public void run() {
                // Posted so the scroll runs after the pending layout gives the content its height.
                // Scroll y = p * itemHeight because scroll 0 already shows item 0 in the middle
                // row.
                scrollTo(0, p * itemHeight);
            }
        });
    }

    /** Selected position counting the offset rows. */
    public int getSeletedIndex() {
        return selectedIndex;
    }

    public String getSeletedItem() {
        List<String> all = getItems();
        return selectedIndex < all.size() ? all.get(selectedIndex) : "";
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight > 0) {
            // Nearest row to the middle, e.g. t = 70 with 48 px rows gives round(1.46) = 1, plus
            // offset 1 = index 2. Padding positions fail the range test and are ignored.
            int index = Math.round(t / (float) itemHeight) + offset;
            if (index != selectedIndex && index >= offset && index < offset + items.size()) {
                selectedIndex = index;
                refreshItemColors();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Removing first keeps only one poller running when touches end quickly one after
            // another.
            removeCallbacks(scrollStopCheck);
            postDelayed(scrollStopCheck, 50);
        }
        return handled;
    }

    /** Snaps the nearest item into the middle row and reports it. */
    private void settle() {
        if (itemHeight <= 0 || items.isEmpty()) {
            return;
        }
        // Same rounding as onScrollChanged, clamped to a real item, so an overscroll cannot settle
        // on a padding row.
        int position = Math.round(getScrollY() / (float) itemHeight);
        position = Math.max(0, Math.min(position, items.size() - 1));
        smoothScrollTo(0, position * itemHeight);
        selectedIndex = position + offset;
        refreshItemColors();
        if (onWheelViewListener != null) {
            // Reports the position including padding rows, but reads the text from the unpadded
            // list at position.
            onWheelViewListener.onSelected(selectedIndex, items.get(position));
        }
    }

    private void refreshItemColors() {
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView tv = (TextView) views.getChildAt(i);
            tv.setTextColor(i == selectedIndex ? Color.parseColor("#222222") : Color.parseColor("#BBBBBB"));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (itemHeight > 0) {
            // The canvas here is in content coordinates, so adding scrollY keeps the two lines
            // fixed on screen around the middle row.
            float top = getScrollY() + itemHeight * offset;
            float bottom = top + itemHeight;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
        }
    }
}
