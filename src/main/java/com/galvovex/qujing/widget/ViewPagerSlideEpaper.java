package com.galvovex.qujing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * E-paper pager between the page view and the list view. It does not page by touch, so swipes
 * reach the page pager inside; the buttons switch it with setCurrentItem.
 */
public class ViewPagerSlideEpaper extends ViewPager {

    public ViewPagerSlideEpaper(Context context) {
        super(context);
    }

    public ViewPagerSlideEpaper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets every swipe pass through to the inner page pager.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches are never consumed, so only setCurrentItem switches pages.
        return false;
    }
}
