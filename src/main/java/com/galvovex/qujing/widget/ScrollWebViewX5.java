package com.galvovex.qujing.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * X5 web view that reports its page's scrolling to a listener (the page's scroll position and the
 * one before it).
 */
public class ScrollWebViewX5 extends WebView {

    public interface ScrollViewListener {
        void onScrollChanged(WebView scrollView, int x, int y, int oldx, int oldy);
    }

    /** Set for the pages that sign the reader in by cookie (StringUtils.isSpecialUrl). */
    public boolean isSpecialPage;

    private ScrollViewListener scrollViewListener;

    public ScrollWebViewX5(Context context) {
        super(context);
    }

    public ScrollWebViewX5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebViewX5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener hears after the web view has handled the scroll. With no listener set, only
        // super runs.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
