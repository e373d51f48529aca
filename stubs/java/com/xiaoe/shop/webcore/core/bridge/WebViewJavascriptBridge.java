// Stand-in for com.xiaoe.shop.webcore.core.bridge.WebViewJavascriptBridge (XiaoE shop SDK, not served by the
// registry): the bridge through which native code calls a handler that the shop page registered.
package com.xiaoe.shop.webcore.core.bridge;

public interface WebViewJavascriptBridge {
    void callHandler(String handlerName, String data, CallBackFunction callBack);
}
