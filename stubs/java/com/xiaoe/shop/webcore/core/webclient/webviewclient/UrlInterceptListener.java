// Stand-in for com.xiaoe.shop.webcore.core.webclient.webviewclient.UrlInterceptListener (XiaoE shop SDK, not served
// by the registry): may take a navigation of the shop's web view over; true when it did.
package com.xiaoe.shop.webcore.core.webclient.webviewclient;

public interface UrlInterceptListener {
    boolean shouldOverrideUrlLoading(String url);
}
