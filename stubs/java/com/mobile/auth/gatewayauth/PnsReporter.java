// Stand-in for com.mobile.auth.gatewayauth.PnsReporter (Aliyun number-auth SDK, not served): logs nothing.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    public void setLoggerEnable(boolean enable) {
    }
}
