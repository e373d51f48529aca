package com.galvovex.qujing.home.b;

/**
 * Replies of the shop (Youzan) sign-in that YouzanLoginRequest asks the app's server for, as the
 * server's JSON text.
 */
public interface YouzanLoginCallback {
    /** Reply to a guest token request. */
    void onTokenResult(String result);

    /** Reply to a member sign-in request. */
    void onLoginResult(String result);
}
