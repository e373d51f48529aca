// Stand-in for com.xiaoe.shop.webcore.core.webclient.webviewclient.PageLoadStateListener (XiaoE shop SDK, not
// served by the registry): told when a page of the shop starts and finishes loading.
package com.xiaoe.shop.webcore.core.webclient.webviewclient;

public interface PageLoadStateListener {
    void onPageStarted(String url);

    void onPageFinished(String url);
}
