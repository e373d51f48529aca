// Stand-in for com.xiaoe.shop.webcore.core.bridge.JsCallbackResponse (XiaoE shop SDK, not served by the registry).
package com.xiaoe.shop.webcore.core.bridge;

public class JsCallbackResponse {
    private final String responseData;

    public JsCallbackResponse(String responseData) {
        this.responseData = responseData;
    }

    public String getResponseData() {
        return responseData;
    }
}
