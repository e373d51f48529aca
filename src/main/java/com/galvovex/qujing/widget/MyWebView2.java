package com.galvovex.qujing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * Web view for a notice inside a scrolling page: while the reader drags or zooms it, the page
 * around it does not take the gesture away.
 */
public class MyWebView2 extends WebView {

    public MyWebView2(Context context) {
        super(context);
    }

    public MyWebView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A view that is not attached has no parent to tell.
        if (getParent() != null) {
            int action = event.getActionMasked();
            // Keeps the parent from stealing the drag or zoom for the whole gesture, and frees it
            // again on UP or CANCEL so the next gesture can scroll the page.
            getParent().requestDisallowInterceptTouchEvent(
                    action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }
}
