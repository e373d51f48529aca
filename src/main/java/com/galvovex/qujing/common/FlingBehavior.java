/*
 * AppBarLayout behavior that sets the consumed flag of a nested fling itself whenever the fling
 * comes from a scrolling view, then passes the fling on to the standard handling.
 */
package com.galvovex.qujing.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ScrollingView;

import com.google.android.material.appbar.AppBarLayout;

public final class FlingBehavior extends AppBarLayout.Behavior {
    @Override
    public boolean onNestedFling(CoordinatorLayout parent, AppBarLayout child, View target, float velocityX,
                     float velocityY, boolean consumed) {
        if (target instanceof ScrollingView) {
            ScrollingView scrollView = (ScrollingView) target;
            boolean isScrollingDown = velocityY > 0;
            boolean isScrollUp=scrollView.computeVerticalScrollOffset()>0;
            // consumed is false only for an upward or zero-velocity fling with the list at its
            // very top. For example, velocityY = -800 with a scroll offset of 0 gives false, while
            // the same fling with an offset of 120 gives true. Flings from views that are not
            // ScrollingView keep the caller's value.
            consumed = isScrollingDown || isScrollUp;
        }

        return super.onNestedFling(parent, child, target, velocityX,
                velocityY, consumed);
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlingBehavior() {
    }
}
