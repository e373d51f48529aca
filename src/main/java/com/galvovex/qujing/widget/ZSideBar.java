/*
 * Implements a vertical letter index for a RecyclerView whose adapter implements ItemProvider.
 * buildIndexes collects each distinct index in order of first appearance, together with the
 * adapter position where it first occurs. It reruns on setup and on full adapter changes. A scroll
 * listener highlights the letter of the first visible item, and touching a letter jumps the list
 * to that letter's first item. The letters share the view's inner height in equal rows.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.memberCenter.beans.IndexedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 字母索引条: shows the index letters of a list's items top to bottom. Touching a letter scrolls the
 * list to the first item with that index; the letter of the item at the top of the list is drawn
 * in the select colour. The list's adapter supplies the items as an {@link ItemProvider}.
 */
public class ZSideBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * indexes and firstPositions are parallel lists: entry i is a letter and the adapter position
     * of its first item, in ascending position order.
     */
    private final List<String> indexes = new ArrayList<>();
    private final List<Integer> firstPositions = new ArrayList<>();
    private int normalColor = Color.parseColor("#666666");
    private int selectColor = Color.parseColor("#D32F2F");
    /**
     * Index into indexes of the highlighted letter; -1 when none.
     */
    private int selected = -1;
    private RecyclerView recyclerView;

    public ZSideBar(Context context) {
        this(context, null);
    }

    public ZSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setSelectColor(int color) {
        selectColor = color;
        invalidate();
    }

    /** Takes its letters from the list's adapter, which must be an {@link ItemProvider}. */
    public void setupWithRecycler(RecyclerView recycler) {
        this.recyclerView = recycler;
        final RecyclerView.Adapter<?> adapter = recycler.getAdapter();
        if (adapter != null) {
            // Only onChanged is overridden, so the letters are rebuilt by notifyDataSetChanged but
            // not by range notifications.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    buildIndexes();
                }
            });
        }
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    setSelectedByPosition(((LinearLayoutManager) lm).findFirstVisibleItemPosition());
                }
            }
        });
        // Builds once now, so letters appear without waiting for an adapter change.
        buildIndexes();
    }

    private void buildIndexes() {
        indexes.clear();
        firstPositions.clear();
        RecyclerView.Adapter<?> adapter = recyclerView == null ? null : recyclerView.getAdapter();
        if (adapter instanceof ItemProvider) {
            ItemProvider provider = (ItemProvider) adapter;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                IndexedItem item = provider.getItem(i);
                String index = item == null ? null : item.getIndex();
                if (index == null || index.isEmpty()) {
                    continue;
                }
                // Keeps only the first occurrence of each letter. Items A, A, B, A, C give letters
                // A, B, C at positions 0, 2, 4; the later A is skipped.
                if (indexes.isEmpty() || !indexes.get(indexes.size() - 1).equals(index)) {
                    if (!indexes.contains(index)) {
                        indexes.add(index);
                        firstPositions.add(i);
                    }
                }
            }
        }
        selected = indexes.isEmpty() ? -1 : 0;
        // The letter count decides each row's height, so new letters need both a new layout and a
        // redraw.
        requestLayout();
        invalidate();
    }

    private void setSelectedByPosition(int position) {
        int found = -1;
        // Finds the last letter whose first item is at or before position; this relies on
        // firstPositions ascending. With [0, 2, 4], position 3 gives 1 (B); position -1 gives -1.
        for (int i = 0; i < firstPositions.size(); i++) {
            if (firstPositions.get(i) <= position) {
                found = i;
            }
        }
        if (found != selected) {
            selected = found;
            invalidate();
        }
    }

    public List<String> getIndexes() {
        return indexes;
    }

    private float rowHeight() {
        // Splits the inner height evenly, e.g. 260 px for 13 letters gives 20 px rows.
        return indexes.isEmpty() ? 0 : (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexes.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        // With no letters there is nothing to draw; the touch handler likewise passes touches on.
        if (row <= 0) {
            return;
        }
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < indexes.size(); i++) {
            paint.setColor(i == selected ? selectColor : normalColor);
            paint.setFakeBoldText(i == selected);
            float centerY = getPaddingTop() + row * i + row / 2f;
            // Subtracting half of ascent + descent centres the glyphs vertically on the row's
            // middle.
            canvas.drawText(indexes.get(i), x, centerY - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float row = rowHeight();
        if (row <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Row under the finger, e.g. y = 45 with 20 px rows and no padding gives 2;
                // dragging above or below the bar is clamped to the first or last letter.
                int index = (int) ((event.getY() - getPaddingTop()) / row);
                index = Math.max(0, Math.min(index, indexes.size() - 1));
                // A fresh touch always jumps, even on the letter already highlighted; a move jumps
                // only when it reaches a new letter.
                if (index != selected || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    selected = index;
                    scrollListTo(firstPositions.get(index));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Reports the touch as a click so click listeners and accessibility services see
                // it.
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void scrollListTo(int position) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }
}
