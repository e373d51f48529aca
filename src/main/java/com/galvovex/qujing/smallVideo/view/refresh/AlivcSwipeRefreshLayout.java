package com.galvovex.qujing.smallVideo.view.refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-down refresh of the small-video pager. AliyunListPlayerView sets its colours, its
 * listener and its refreshing state; the gesture and spinner are SwipeRefreshLayout's own.
 */
public class AlivcSwipeRefreshLayout extends SwipeRefreshLayout {

    public AlivcSwipeRefreshLayout(Context context) {
        super(context);
    }

    /**
     * Inflation from a layout file goes through this two-argument constructor; removing it breaks
     * use of the view in XML.
     */
    public AlivcSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
