// Stand-in for com.xiaoe.shop.webcore.core.uicontroller.BaseIndicatorView (XiaoE shop SDK, not served by the
// registry): the base of a page's load indicator, which hears the load progress and says how it is laid out
// over the page.
package com.xiaoe.shop.webcore.core.uicontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.web.ProgressCallback;

public abstract class BaseIndicatorView extends FrameLayout implements ProgressCallback {

    public BaseIndicatorView(Context context) {
        super(context);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract FrameLayout.LayoutParams getIndicatorLayoutParams();
}
