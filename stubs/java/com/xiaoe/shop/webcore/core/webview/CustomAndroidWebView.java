// Stand-in for com.xiaoe.shop.webcore.core.webview.CustomAndroidWebView (XiaoE shop SDK, not served): the shop's
// system web view.
package com.xiaoe.shop.webcore.core.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomAndroidWebView extends WebView {

    public CustomAndroidWebView(Context context) {
        super(context);
    }

    public CustomAndroidWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean canGoBackPage() {
        return canGoBack();
    }
}
