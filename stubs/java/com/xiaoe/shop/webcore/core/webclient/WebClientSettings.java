// Stand-in for com.xiaoe.shop.webcore.core.webclient.WebClientSettings (XiaoE shop SDK, not served by the
// registry): what a shop page's web view client is made with.
package com.xiaoe.shop.webcore.core.webclient;

import com.xiaoe.shop.webcore.core.bridge.WebViewJavascriptBridge;

import app.web.WebErrorCallback;

public class WebClientSettings {

    public static class Config {
        /** Shows the error page and resets it when a page loads. */
        public WebErrorCallback errorCallback;
        /** The page's JavaScript bridge, which the client injects and feeds. */
        public WebViewJavascriptBridge bridge;
    }
}
