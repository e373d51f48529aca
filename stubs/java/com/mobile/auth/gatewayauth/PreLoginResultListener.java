// Stand-in for com.mobile.auth.gatewayauth.PreLoginResultListener (Aliyun number-auth SDK, not served).
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
