/*
 * Wraps ViewPager so touch paging can be switched on and off, and page changes made in code follow
 * one stored animation setting. onInterceptTouchEvent and onTouchEvent check flags in the same
 * order: slideEnabled allows paging; otherwise an attached NewsViewPagerFragment or slideBlocked
 * stops it; only then does ViewPager get the touch. With every flag at its default, touches still
 * reach ViewPager.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.home.ui.newsFragments.NewsViewPagerFragment;

public class ViewPagerSlide extends ViewPager {

    // 滑动过程中的初始位置，用于计算偏移量
    private int startX;

    // 是否需要滑动(判断移动距离)
    private boolean isSwipe;

    private NewsViewPagerFragment newsFragment;

    // 是否设置滑动，默认不能滑动
    private boolean slideEnabled = false;

    // 不允许左右滑动
    private boolean slideBlocked = false;

    // 是否需要滑动过程中判断偏移量
    private boolean checkScrollDistance = false;

    // 为true时不允许横向滚动
    private boolean stopChildScroll = false;

    // 是否允许有滑动动画
    private boolean smoothScroll = true;


    public ViewPagerSlide(Context context) {
        super(context);

        // Whether setCurrentItem animates comes from the app config; setIsSmoothScroll can change
        // it later.
        smoothScroll = !ReaderApplication.getInstace().configBean.OverallSetting.disableItemScroll;
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
        smoothScroll = !ReaderApplication.getInstace().configBean.OverallSetting.disableItemScroll;
    }

    /**
     * 触摸滑动过程中判断偏移量
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        trackTouchDistance(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Outer scroll containers that ask whether this pager can scroll sideways are told no, so
        // they may take the drag themselves.
        if(stopChildScroll) {
            return false;
        }
        return super.canScrollHorizontally(direction);
    }

    /**
     * Uses raw screen X. On release, isSwipe is true only when the finger ended further right than
     * it started, and checkScrollDistance is cleared so that bypass lasts only until the current
     * gesture ends.
     */
    private void trackTouchDistance(MotionEvent ev) {
        int x = (int) ev.getRawX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = Math.abs(x);
                break;
            case MotionEvent.ACTION_UP:
                isSwipe = Math.abs(x) > startX;
                checkScrollDistance = false;
                break;
        }
    }

    public void setCheckScrollDistance(boolean isSwipeCheck) {
        checkScrollDistance = isSwipeCheck;
    }

    public void setIsSmoothScroll(boolean need) {
        smoothScroll = need;
    }

    public void setSlide(boolean slide) {
        this.slideEnabled = slide;
    }

    public void setSlide2(boolean slide) {
        this.slideBlocked = slide;
    }

    public void setStopChildScroll(boolean stopChildScroll) {
        this.stopChildScroll = stopChildScroll;
    }

    public void setFragment(NewsViewPagerFragment newsFragment) {
        this.newsFragment = newsFragment;
    }

    /**
     * 重写onInterceptTouchEvent，当时有滑动的时候不拦截子控件的事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While set, no touches are intercepted and child views keep the whole gesture.
        if (checkScrollDistance) {
            return false;
        }
        if (slideEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Any attached fragment turns touch paging off unless slideEnabled is set.
            if (newsFragment != null) {
                return false;
            } else {
                if (slideBlocked) {
                    return false;
                }
                return super.onInterceptTouchEvent(ev);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (slideEnabled) {
            return super.onTouchEvent(ev);
        } else {
            if (newsFragment != null) {
                return false;
            } else {
                if (slideBlocked) {
                    return false;
                }
                return super.onTouchEvent(ev);
            }
        }
    }

    @Override
    public void setCurrentItem(int item) {
        // Both overloads use the stored setting and ignore the caller's smoothScroll argument.
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, this.smoothScroll);
    }
}
