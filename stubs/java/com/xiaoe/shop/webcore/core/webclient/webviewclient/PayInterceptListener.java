// Stand-in for com.xiaoe.shop.webcore.core.webclient.webviewclient.PayInterceptListener (XiaoE shop SDK, not served
// by the registry): may take a payment page over (type 0: WeChat Pay); true when it did.
package com.xiaoe.shop.webcore.core.webclient.webviewclient;

public interface PayInterceptListener {
    boolean interceptPay(int type, String url);
}
