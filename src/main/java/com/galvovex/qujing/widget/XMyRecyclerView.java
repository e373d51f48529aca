package com.galvovex.qujing.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * The subscription detail list: an XRecyclerView whose pull-to-refresh header and load-more footer
 * take the theme colour and the dark mode.
 */
public class XMyRecyclerView extends XRecyclerView {

    public XMyRecyclerView(Context context) {
        super(context);
    }

    public XMyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XMyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Forwards the colour and dark-mode flag unchanged to setRefreshTheme.
     */
    public void setProgressColor(int color, boolean darkMode) {
        setRefreshTheme(color, darkMode);
    }
}
