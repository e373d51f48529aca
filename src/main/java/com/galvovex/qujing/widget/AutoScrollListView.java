package com.galvovex.qujing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The e-paper's page list: a plain ListView that its fragment scrolls to the current page with
 * setSelection and smoothScrollToPositionFromTop.
 */
public class AutoScrollListView extends ListView {

    /**
     * Adds no behaviour; the three constructors mirror ListView's, so the view can be built in
     * code or inflated from XML.
     */
    public AutoScrollListView(Context context) {
        super(context);
    }

    public AutoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
