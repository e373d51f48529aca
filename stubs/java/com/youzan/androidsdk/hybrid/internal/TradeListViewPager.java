// Stand-in for com.youzan.androidsdk.hybrid.internal.TradeListViewPager (Youzan shop SDK, not served): the order
// list's pager, whose swiping can be turned off.
package com.youzan.androidsdk.hybrid.internal;

import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class TradeListViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public TradeListViewPager(Context context) {
        super(context);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
