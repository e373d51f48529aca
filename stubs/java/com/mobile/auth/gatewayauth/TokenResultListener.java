// Stand-in for com.mobile.auth.gatewayauth.TokenResultListener (Aliyun number-auth SDK, not served).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
