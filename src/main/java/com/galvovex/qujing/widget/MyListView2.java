/*
 * List view placed inside a NestedScrollView that decides, during a drag, whether the outer view
 * may take over the gesture. A scroll listener keeps atTop and atBottom up to date.
 * dispatchTouchEvent compares each move with the press point and blocks the outer view from
 * intercepting unless the list is already at the edge in that direction. Until setScrollView is
 * called, it acts as a plain ListView.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.core.widget.NestedScrollView;

import app.gray.Logger2;

/*
 * 解决与外层NestedScrollView的滑动冲突问题
 * */
public class MyListView2 extends ListView {

    // 可滑动顶端
    private boolean atTop;
    // 可滑动底端
    private boolean atBottom;
    // 按下的坐标
    private int lastTouchY;
    // 最近一次滑动的坐标
    private int currentTouchY;
    // 外层NestedScrollView
    private NestedScrollView scrollView;

    public MyListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both edges start as true, so before the first onScroll the outer view may intercept in
        // either direction.
        atTop = true;
        atBottom = true;
        initScrollListener();
    }

    private void initScrollListener() {
        this.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Both flags are cleared on every callback and set again only when the edge is
                // truly reached.
                atTop = false;
                atBottom = false;
                if (firstVisibleItem == 0) {
                    View topView = getChildAt(0);
                    if (topView != null && topView.getTop() == 0) {
                        atTop = true;
                    }
                }
                // The last row must be bound and its bottom must fit within the list's height to
                // count as the bottom.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    View bottomView = getChildAt(getChildCount() - 1);
                    if (bottomView != null &&
                            bottomView.getBottom() <= getHeight()) {
                        atBottom = true;
                    }
                }
            }
        });
    }

    //解决与外层NestedScrollView的滑动冲突问题
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (scrollView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press point is saved only on DOWN, so each MOVE is judged against it and not
                // against the previous move. A press at 100 that moves to 120 and then back to 110
                // still counts as downward.
                lastTouchY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 父scrollView不能拦截事件
                if ((getAdapter() != null && getAdapter().getCount() > 0)) {
                    currentTouchY = (int) ev.getY();
                    // A downward finger pulls the list toward its top; once there, the outer view
                    // may take the gesture.
                    if (currentTouchY > lastTouchY) { // 向下滑动
                        Logger2.info("MyListView", "向下滑动");
                        if (atTop) {
                            // 可滑动区域在顶端时
                            scrollView.requestDisallowInterceptTouchEvent(false);
                        } else {
                            // The list can still scroll toward its top, so the outer view is kept
                            // from intercepting.
                            scrollView.requestDisallowInterceptTouchEvent(true);
                        }
                    } else { // 向上滑动
                        Logger2.info("MyListView", "向上滑动");
                        if (atBottom) {
                            // 可滑动区域在底端时
                            scrollView.requestDisallowInterceptTouchEvent(false);
                        } else {
                            // The list can still scroll toward its bottom, so the outer view is
                            // kept from intercepting.
                            scrollView.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                } else {
                    // 不可滑动，允许父控件拦截事件
                    scrollView.requestDisallowInterceptTouchEvent(false);
                }
                break;
            // After the finger lifts, the outer view may intercept again on the next gesture.
            case MotionEvent.ACTION_UP:
                // 抬起时恢复父控件的事件拦截
                scrollView.requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Each event still reaches the normal ListView handling after the intercept flag is set.
        return super.dispatchTouchEvent(ev);
    }

    public void setScrollView(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public MyListView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        atTop = true;
        atBottom = true;
        initScrollListener();
    }
}
