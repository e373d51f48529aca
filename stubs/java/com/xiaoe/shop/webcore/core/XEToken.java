// Stand-in for com.xiaoe.shop.webcore.core.XEToken (XiaoE shop SDK, not served): the shop sign-in cookie that the
// app's server hands out.
package com.xiaoe.shop.webcore.core;

public class XEToken {
    private final String tokenKey;
    private final String tokenValue;

    public XEToken(String tokenKey, String tokenValue) {
        this.tokenKey = tokenKey;
        this.tokenValue = tokenValue;
    }

    public String getTokenKey() {
        return tokenKey;
    }

    public String getTokenValue() {
        return tokenValue;
    }
}
