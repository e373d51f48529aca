// Stand-in for com.youzan.androidsdk.YouzanSDK (Youzan shop SDK, not served by the registry): no shop service is
// behind it. It keeps the client id and the signed-in shop token (the app's own server hands that out), puts the
// token's cookie into the web views' cookie store, and signs out by dropping both. Nothing is ever paid.
package com.youzan.androidsdk;

import android.content.Context;

import com.youzan.androidsdk.basic.YouzanBasicSDKAdapter;

public class YouzanSDK {
    /** The shop's pages live under this domain; the sign-in cookie is set for it. */
    static final String SHOP_DOMAIN = ".youzan.com";

    private static String clientId;
    private static YouzanBasicSDKAdapter adapter;
    private static YouzanToken token;
    private static boolean debug;

    public static void init(Context context, String id, YouzanBasicSDKAdapter sdkAdapter) {
        clientId = id;
        adapter = sdkAdapter;
    }

    public static void isDebug(boolean value) {
        debug = value;
    }

    public static void sync(Context context, YouzanToken youzanToken) {
        token = youzanToken;
        if (youzanToken != null && youzanToken.getCookieKey() != null) {
            android.webkit.CookieManager.getInstance().setCookie(SHOP_DOMAIN,
                    youzanToken.getCookieKey() + "=" + youzanToken.getCookieValue());
        }
    }

    public static void userLogout(Context context) {
        if (token != null && token.getCookieKey() != null) {
            android.webkit.CookieManager.getInstance().setCookie(SHOP_DOMAIN, token.getCookieKey() + "=");
        }
        token = null;
    }

    public static YouzanToken getToken() {
        return token;
    }
}
