// Stand-in for com.xiaoe.shop.webcore.core.webclient.webviewclient.OutLinkListener (XiaoE shop SDK, not served by
// the registry): told of a link that the page wants opened outside the shop (needoutlink=1, needbrowserlink=1).
package com.xiaoe.shop.webcore.core.webclient.webviewclient;

public interface OutLinkListener {
    void onOutLinkCallBack(String url);
}
