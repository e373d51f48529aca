/*
 * Builds a child view for every adapter item at once and places them left to right, keeping its
 * own scroll offset through scrollTo. onMeasure adds up the children's widths into contentWidth,
 * and maxScrollX and clampX use that sum to keep the offset between 0 and the overflow. All
 * touches go to a GestureDetector: drags move the offset, flings run the Scroller that
 * computeScroll advances each frame, and taps are matched to a child. The observer rebuilds every
 * child whenever the adapter's data changes.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * List laid out in a row: the adapter's items side by side, as tall as the list, scrolled
 * sideways by dragging or flinging. A tap on an item goes to the item click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Sum of the children's measured widths from the last onMeasure. It is 0 before the first
     * measure, so no scrolling is possible then.
     */
    private int contentWidth;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any fling at once, and returning true keeps the rest of the
                // gesture coming.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx is the distance since the last event, positive when the finger moves left, so
                // the content follows the finger. For example, offset 100 and dx 30 give 130,
                // capped at maxScrollX.
                scrollTo(clampX(getScrollX() + Math.round(dx)), 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // The velocity is negated because a rightward fling should lower the offset; the
                // scroller is bounded by 0 and maxScrollX.
                scroller.fling(getScrollX(), 0, (int) -vx, 0, 0, maxScrollX(), 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Adds the offset to turn the tap into content coordinates, where the children are
                // laid out; for example, a tap at 50 with offset 200 hits x 250. The child index
                // equals the adapter position because rebuild adds children in order.
                int x = Math.round(e.getX()) + getScrollX();
                int y = Math.round(e.getY());
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                        performItemClick(child, i, adapter == null ? i : adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Detaches the observer from the old adapter so its changes no longer rebuild this list;
        // the offset then returns to the start.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        scrollTo(0, 0);
        rebuild();
    }

    private void rebuild() {
        // Uses the in-layout remove and add calls so the many changes lead to one layout pass,
        // requested at the end. Each item gets a fresh view with no convert view. A view without
        // params gets its natural width and the full height.
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // Out-of-range positions are ignored. Otherwise the child's left edge is brought to the
        // start, clamped so the content can't scroll past its right end.
        if (position >= 0 && position < getChildCount()) {
            scrollTo(clampX(getChildAt(position).getLeft()), 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        // Children may use up to the inner height, unless the parent sets no height limit.
        int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom(), MeasureSpec.AT_MOST);
        contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // A fixed width is measured exactly. Wrap or match-parent widths are measured
            // unconstrained, so each child takes its natural width. A match-parent height fills
            // the inner height only when the parent gives an exact height.
            int widthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int heightSpec = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : lp.height == LayoutParams.MATCH_PARENT && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                    ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY)
                    : childHeightSpec;
            child.measure(widthSpec, heightSpec);
            contentWidth += child.getMeasuredWidth();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // Example: widths 100, 120 and 80 give contentWidth 300, and with 10 px padding on each
        // side the list asks for 320, resolved against the parent's spec.
        int desiredHeight = maxHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Positions ignore the offset, since scrolling moves the whole content at once.
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Re-clamps after a resize; for example, widening the list may lower the allowed offset.
        scrollTo(clampX(getScrollX()), 0);
    }

    private int maxScrollX() {
        // Example: content 300, padding 20 and width 200 give 120; content narrower than the list
        // gives 0.
        return Math.max(0, contentWidth + getPaddingLeft() + getPaddingRight() - getWidth());
    }

    private int clampX(int x) {
        return Math.max(0, Math.min(x, maxScrollX()));
    }

    @Override
    public void computeScroll() {
        // Runs during drawing; while the fling is active it moves the offset and asks for another
        // frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(clampX(scroller.getCurrX()), 0);
            postInvalidateOnAnimation();
        }
    }

    /** The list takes every touch itself: drags scroll it and taps become item clicks. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a move, stops the parents from intercepting the gesture. Children never receive
        // touches, because super is not called.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(ev);
        return true;
    }
}
