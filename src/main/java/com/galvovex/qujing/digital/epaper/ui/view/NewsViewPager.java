package com.galvovex.qujing.digital.epaper.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The e-paper's pages side by side (swiped left and right). A tap on the page now shown goes to
 * its MapAreaView, which lights the touched article up and opens it; a drag pages the pager and
 * lets the lit zone go.
 */
public class NewsViewPager extends ViewPager {
    /** A finger that moves further than this (px) is a drag, not a tap. */
    private static final int TAP_SLOP = 10;

    /**
     * Where the current gesture's ACTION_DOWN landed, in pager px. ACTION_UP compares against it
     * to tell a tap from a drag.
     */
    private final PointF downPoint = new PointF();
    private MapAreaView mapAreaView;

    public NewsViewPager(Context context) {
        super(context);
    }

    public NewsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The page that taps go to from now on; the former page's highlight is cleared. */
    public void setImageView(MapAreaView mapAreaView) {
        // Clears the old page's lit zone, so it is not still lit when the reader swipes back to
        // it. The field is null on the first call.
        if (this.mapAreaView != null) {
            this.mapAreaView.touchedIds.clear();
            this.mapAreaView.invalidate();
        }
        this.mapAreaView = mapAreaView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no page set, the pager behaves like a plain ViewPager.
        if (mapAreaView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.set(event.getX(), event.getY());
                // The zone lights up on down, so the press shows before the finger lifts. A drag
                // clears it again on up.
                mapAreaView.checkTouchedArea(event);
                mapAreaView.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // A tap means both axes moved less than TAP_SLOP. For example, 4 px right and 9 px
                // down is a tap, but 10 px on either axis is a drag.
                if (Math.abs(downPoint.x - event.getX()) < TAP_SLOP && Math.abs(downPoint.y - event.getY()) < TAP_SLOP) {
                    // The page gets only the UP of a tap. The pager still gets every event, so its
                    // own paging state stays whole.
                    mapAreaView.onTouchEvent(event);
                    return super.onTouchEvent(event);
                }
                mapAreaView.touchedIds.clear();
                mapAreaView.invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                // The gesture was taken away, so the highlight is dropped as it is after a drag.
                mapAreaView.touchedIds.clear();
                mapAreaView.invalidate();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
