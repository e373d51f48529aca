// Stand-in for com.mobile.auth.gatewayauth.AuthUIConfig (Aliyun number-auth SDK, not served): the auth page's look.
package com.mobile.auth.gatewayauth;

/**
 * Keeps just three settings; the SDK's config sets many more parts of the auth page.
 */
public class AuthUIConfig {
    final String navText;
    final int navColor;
    final int statusBarColor;

    AuthUIConfig(Builder b) {
        navText = b.navText;
        navColor = b.navColor;
        statusBarColor = b.statusBarColor;
    }

    public static class Builder {
        private String navText;
        private int navColor;
        private int statusBarColor;

        public Builder setNavText(String text) {
            navText = text;
            return this;
        }

        public Builder setNavColor(int color) {
            navColor = color;
            return this;
        }

        public Builder setStatusBarColor(int color) {
            statusBarColor = color;
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(this);
        }
    }
}
