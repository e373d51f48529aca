// Stand-in for com.xiaoe.shop.webcore.core.webview.CustomAndroidWebView (XiaoE shop SDK, not served): the shop's
// system web view.
package com.xiaoe.shop.webcore.core.webview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.xiaoe.shop.webcore.core.XEToken;

/**
 * syncCookie keeps any non-null token and writes its key=value cookie for the URL's scheme and
 * host; lacking either, it writes nothing.
 */
public class CustomAndroidWebView extends WebView implements ICustomWebView {
    private XEToken token;

    public CustomAndroidWebView(Context context) {
        super(context);
    }

    public CustomAndroidWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean canGoBackPage() {
        return canGoBack();
    }

    @Override
    public View getAgentWebView() {
        return this;
    }

    @Override
    public void syncCookie(String url, XEToken token) {
        if (token != null) {
            this.token = token;
        }
        Uri uri = url != null ? Uri.parse(url) : null;
        if (this.token == null || this.token.getTokenKey() == null || uri == null || uri.getHost() == null) {
            return;
        }
        CookieManager.getInstance().setCookie(uri.getScheme() + "://" + uri.getHost(),
                this.token.getTokenKey() + "=" + this.token.getTokenValue());
    }
}
