// Stand-in for com.xiaoe.shop.webcore.core.bridge.CallBackFunction (XiaoE shop SDK, not served by the registry):
// takes a bridge handler's answer to the page.
package com.xiaoe.shop.webcore.core.bridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
