/*
 * Moves an activity's window content under a frame whose ViewDragHelper shifts it sideways when a
 * drag starts at an edge. attachToActivity must run before any gesture works, because touch
 * handling and layout both depend on contentView. During a drag, onViewPositionChanged stores the
 * offset in contentLeft and onLayout places the content there. On release, onViewReleased picks a
 * resting place and computeScroll drives the settle. Reaching a full width finishes the activity
 * once, with no transition animation.
 */
package com.galvovex.qujing.swipeBack;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * Layout that takes over an activity's content and lets the reader drag it away from a tracked
 * edge; released past a third of the width (or flung), the content slides out and the activity
 * finishes.
 */
public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int EDGE_RIGHT = ViewDragHelper.EDGE_RIGHT;
    public static final int EDGE_BOTTOM = ViewDragHelper.EDGE_BOTTOM;
    /**
     * Combined mask. With it set, clampViewPositionHorizontal takes the left-edge branch, so drags
     * move right only.
     */
    public static final int EDGE_ALL = EDGE_LEFT | EDGE_RIGHT | EDGE_BOTTOM;

    /**
     * Fraction of the width the content must pass on release to slide out without a fling; at 1080
     * px that is 324 px.
     */
    private static final float SCROLL_THRESHOLD = 0.3f;

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View contentView;
    private boolean enableGesture = true;
    private int trackingEdges = EDGE_LEFT;
    /**
     * Current horizontal offset of the content, written by each drag step and read by onLayout and
     * onViewReleased.
     */
    private int contentLeft;
    /**
     * Set at the first full-width position, so finish is called only once even if more position
     * callbacks follow.
     */
    private boolean finishing;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(trackingEdges);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        trackingEdges = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    /** Moves the activity's content view into this layout, which takes its place in the window. */
    public void attachToActivity(Activity activity) {
        // A second attach for the same activity returns here, so its content is not moved twice.
        if (this.activity == activity) {
            return;
        }
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // With no decor child there is nothing to wrap; contentView stays null and both touch
        // methods return false.
        if (decor.getChildCount() == 0) {
            return;
        }
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enableGesture || contentView == null) {
            return false;
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture || contentView == null) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the touch stream coming to this layout once the helper
        // has been fed the first event.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (contentView != null) {
            // Ignores the given bounds and places the content at contentLeft with its measured
            // size. A later layout pass therefore keeps the content where the drag left it instead
            // of snapping back to 0.
            contentView.layout(contentLeft, 0, contentLeft + contentView.getMeasuredWidth(),
                    contentView.getMeasuredHeight());
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    public void computeScroll() {
        // Each frame continues the settle started in onViewReleased; without this the content
        // would stop at the release point.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the wrapped content can be grabbed, and only when the pointer went down on a
            // tracked edge.
            return child == contentView && dragHelper.isEdgeTouched(trackingEdges, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper take over horizontal drags even when the child
            // handles touches itself.
            return child.getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if ((trackingEdges & EDGE_LEFT) != 0) {
                // Left edge: the offset is clamped to 0..width, so the content moves right only.
                // For width 1080, a raw left of -50 becomes 0 and 1200 becomes 1080.
                return Math.min(child.getWidth(), Math.max(left, 0));
            }
            if ((trackingEdges & EDGE_RIGHT) != 0) {
                return Math.min(0, Math.max(left, -child.getWidth()));
            }
            // Bottom-only tracking allows no horizontal movement.
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            invalidate();
            // At a full width, for example |left| of 1080 for a 1080 px view, the activity
            // finishes and the exit animation is suppressed.
            if (Math.abs(left) >= changedView.getWidth() && !finishing && activity != null) {
                finishing = true;
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            int finalLeft = 0;
            // Slides out to the right on any rightward fling or past 30% of the width. With width
            // 1080, a release at 400 with no velocity goes out (400 > 324), while a release at 200
            // stays unless xvel is positive.
            if (contentLeft > 0 && (xvel > 0 || contentLeft > width * SCROLL_THRESHOLD)) {
                finalLeft = width;
            } else if (contentLeft < 0 && (xvel < 0 || -contentLeft > width * SCROLL_THRESHOLD)) {
                finalLeft = -width;
            }
            // Any other release, including one at offset 0, settles back to 0.
            dragHelper.settleCapturedViewAt(finalLeft, 0);
            invalidate();
        }
    }
}
