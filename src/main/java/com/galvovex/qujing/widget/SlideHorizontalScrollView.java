package com.galvovex.qujing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal strip of a list item whose sliding can be switched off: with slide off it does not
 * move by touch at all (a banner inside pages by itself); with intercept-slide on it leaves the
 * swipes to its children and scrolls only by code.
 */
public class SlideHorizontalScrollView extends HorizontalScrollView {

    private boolean slide = true;
    private boolean interceptSlide = false;

    public SlideHorizontalScrollView(Context context) {
        super(context);
    }

    public SlideHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Whether a touch may slide the strip. */
    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    public boolean isSlide() {
        return slide;
    }

    /** When on, swipes go to the children (a pager inside) and the strip does not take them. */
    public void setInterceptSlide(boolean interceptSlide) {
        this.interceptSlide = interceptSlide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves the whole gesture to the children.
        if (!slide || interceptSlide) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slide || interceptSlide) {
            // Returning false hands the touch back to the parent, so the strip does not move.
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
