// Stand-in for com.xiaoe.shop.webcore.core.webview.ICustomWebView (XiaoE shop SDK, not served by the registry):
// the shop's web view, system or X5, as the web core's clients and layouts see it.
package com.xiaoe.shop.webcore.core.webview;

import android.view.View;

import com.xiaoe.shop.webcore.core.XEToken;

public interface ICustomWebView {
    /** The real web view (android.webkit.WebView or com.tencent.smtt.sdk.WebView). */
    View getAgentWebView();

    void setVisibility(int visibility);

    /**
     * Puts the shop's sign-in cookie for the URL's site before the page goes there: the given token, which is
     * kept, or with null the one kept last (none: nothing is put).
     */
    void syncCookie(String url, XEToken token);
}
