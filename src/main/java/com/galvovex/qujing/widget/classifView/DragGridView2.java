/*
 * Shows every row of a GridView inside a scrolling page and lets the user reorder items by long
 * press and drag. The gesture detector sees every touch; a long press snapshots the item under the
 * finger into a bitmap, hides the item and freezes the page. While the bitmap exists,
 * dispatchTouchEvent takes all events: moves update the drawn copy's position, and lifting calls
 * the adapter's moveItem when the finger is over a different item. Cancel or lift always restores
 * the item and the page's scrolling. dispatchDraw paints the copy over the grid.
 */
package com.galvovex.qujing.widget.classifView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.galvovex.qujing.widget.MyNestedScrollView;

/**
 * Grid of chosen tags shown at full height inside a scrolling page. A long press picks an item up:
 * a see-through copy follows the finger (kept above {@link #limitHeight} on screen, when set) and
 * the page stops scrolling; letting go over another item moves the picked one there, when the
 * adapter is a {@link DragAdapter}.
 */
public class DragGridView2 extends GridView {

    /** An adapter whose items can be reordered by dragging. */
    public interface DragAdapter {
        /**
         * Positions are adapter positions; the grid calls notifyDataSetChanged afterwards only
         * when the adapter is a BaseAdapter.
         */
        void moveItem(int from, int to);
    }

    /** Lowest screen y the dragged copy may reach; 0 for no limit. */
    public int limitHeight;

    private MyNestedScrollView nestedScrollView;
    private final GestureDetector gestureDetector;
    private final Paint dragPaint = new Paint();
    private Bitmap dragBitmap;
    /**
     * Adapter position of the picked item; INVALID_POSITION when not dragging.
     */
    private int dragPosition = INVALID_POSITION;
    private float dragX;
    private float dragY;
    private float touchOffsetX;
    /**
     * Where the finger was inside the picked item, so the copy keeps that point under the finger
     * instead of jumping to its corner.
     */
    private float touchOffsetY;

    public DragGridView2(Context context) {
        this(context, null);
    }

    public DragGridView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 0xB0 of 255 alpha leaves the dragged copy partly see-through.
        dragPaint.setAlpha(0xB0);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                startDrag(e);
            }
        });
    }

    /** The page the grid scrolls in; it is held still while an item is dragged. */
    public void setNestedScrollView(MyNestedScrollView scrollView) {
        this.nestedScrollView = scrollView;
    }

    /**
     * Shifting right by two keeps the size within the 30 bits a MeasureSpec leaves beside its mode
     * bits.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // All rows are shown; the page around it scrolls.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    public boolean isDragging() {
        return dragBitmap != null;
    }

    private void startDrag(MotionEvent e) {
        int position = pointToPosition((int) e.getX(), (int) e.getY());
        if (position == INVALID_POSITION) {
            return;
        }
        // Children exist only for laid-out rows, so the adapter position is turned into a child
        // index by subtracting the first visible position.
        View child = getChildAt(position - getFirstVisiblePosition());
        if (child == null || child.getWidth() == 0 || child.getHeight() == 0) {
            return;
        }
        dragBitmap = Bitmap.createBitmap(child.getWidth(), child.getHeight(), Bitmap.Config.ARGB_8888);
        child.draw(new Canvas(dragBitmap));
        // Hides the real item so only the moving copy shows; endDrag makes it visible again.
        child.setVisibility(INVISIBLE);
        dragPosition = position;
        touchOffsetX = e.getX() - child.getLeft();
        touchOffsetY = e.getY() - child.getTop();
        dragX = e.getX();
        dragY = e.getY();
        if (nestedScrollView != null) {
            nestedScrollView.setScrollingEnabled(false);
        }
        if (getParent() != null) {
            // Stops parents from taking the following moves, so the drag keeps receiving them.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        invalidate();
    }

    private void moveDrag(MotionEvent e) {
        dragX = e.getX();
        dragY = e.getY();
        if (limitHeight > 0) {
            int[] location = new int[2];
            getLocationOnScreen(location);
            // Turns the screen limit into grid coordinates so the copy's bottom stays above it.
            // Example: limit 1500, grid top 400, copy 120 px tall, finger 30 px into it gives maxY
            // 1010.
            float maxY = limitHeight - location[1] - dragBitmap.getHeight() + touchOffsetY;
            dragY = Math.min(dragY, maxY);
        }
        invalidate();
    }

    private void endDrag(MotionEvent e, boolean drop) {
        // Read before dragPosition is reset below.
        int from = dragPosition;
        View child = getChildAt(from - getFirstVisiblePosition());
        if (child != null) {
            child.setVisibility(VISIBLE);
        }
        dragBitmap = null;
        dragPosition = INVALID_POSITION;
        if (nestedScrollView != null) {
            nestedScrollView.setScrollingEnabled(true);
        }
        if (drop) {
            // The target is the item under the lift point; a gap or the same item leaves the order
            // unchanged.
            int to = pointToPosition((int) e.getX(), (int) e.getY());
            ListAdapter adapter = getAdapter();
            if (to != INVALID_POSITION && to != from && adapter instanceof DragAdapter) {
                ((DragAdapter) adapter).moveItem(from, to);
                if (adapter instanceof android.widget.BaseAdapter) {
                    ((android.widget.BaseAdapter) adapter).notifyDataSetChanged();
                }
            }
        }
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Fed first so a long press can start a drag however the grid handles the touch.
        gestureDetector.onTouchEvent(ev);
        if (isDragging()) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    moveDrag(ev);
                    return true;
                case MotionEvent.ACTION_UP:
                    endDrag(ev, true);
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    endDrag(ev, false);
                    return true;
                default:
                    // While dragging, every other event is consumed too, so the grid does not
                    // scroll or click underneath.
                    return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragBitmap != null) {
            // Subtracting the offsets draws the copy so the finger stays at the same spot inside
            // it.
            canvas.drawBitmap(dragBitmap, dragX - touchOffsetX, dragY - touchOffsetY, dragPaint);
        }
    }
}
