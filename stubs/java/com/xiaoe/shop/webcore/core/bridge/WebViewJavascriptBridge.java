// Stand-in for com.xiaoe.shop.webcore.core.bridge.WebViewJavascriptBridge (XiaoE shop SDK, not served by the
// registry): the native side of the page's JavaScript bridge (assets/XEWebViewJavascriptBridge.js). Native code
// calls a handler that the page registered; the web clients send the messages queued before the page's script
// was injected, fetch the page's queue when it signals (wvjbscheme://) and take the queue it returns
// (wvjbscheme://return/...).
package com.xiaoe.shop.webcore.core.bridge;

import java.util.List;

import jsbridge.BridgeMessage;

public interface WebViewJavascriptBridge {
    void callHandler(String handlerName, String data, CallBackFunction callBack);

    /** Messages queued before the page's bridge script was there; null once they were sent. */
    List<BridgeMessage> getStartupMessage();

    void setStartupMessage(List<BridgeMessage> messages);

    void dispatchMessage(BridgeMessage message);

    /** Takes the page's answer from a wvjbscheme://return/ URL. */
    void handlerReturnData(String url);

    /** Asks the page for the messages it queued. */
    void flushMessageQueue();
}
