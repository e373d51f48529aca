// Stand-in for com.youzan.androidsdk.ui.YouzanRouterClient (Youzan shop SDK, not served): the app's hook on the shop
// pages' routing. The app only keeps one on the shop view; nothing is called on it.
package com.youzan.androidsdk.ui;

public interface YouzanRouterClient {
}
