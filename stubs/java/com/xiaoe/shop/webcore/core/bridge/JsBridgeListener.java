// Stand-in for com.xiaoe.shop.webcore.core.bridge.JsBridgeListener (XiaoE shop SDK, not served by the registry):
// what the shop page asks of the app (1 share data, 2 sign-in, 4 page title).
package com.xiaoe.shop.webcore.core.bridge;

public interface JsBridgeListener {
    void onJsInteract(int action, JsCallbackResponse response);
}
