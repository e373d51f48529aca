// Stand-in for com.youzan.androidsdk.hybrid.internal.PageNavigator (Youzan shop SDK, not served): opens a shop
// address through the page's router; a page that no router shows opens nothing.
package com.youzan.androidsdk.hybrid.internal;

import android.content.Context;

public final class PageNavigator {
    private PageNavigator() {
    }

    public static void open(Context context, String url, PageRouter router) {
        if (router != null && url != null) {
            router.load(context, url);
        }
    }

    public static void navigate(Context context, String url, PageRouter router) {
        open(context, url, router);
    }
}
