package com.galvovex.qujing.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.youzan.androidsdkx5.YouzanBrowser;

/**
 * The shop (Youzan) web view that the shop columns add in code or from a layout.
 */
public class CustomYouzanBrowser extends YouzanBrowser {

    /**
     * Lets the shop columns create the view in code.
     */
    public CustomYouzanBrowser(Context context) {
        super(context);
    }

    /**
     * The two-argument constructor is the one a layout inflater calls.
     */
    public CustomYouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
