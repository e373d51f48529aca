// Stand-in for com.xiaoe.shop.webcore.core.XiaoEWeb (XiaoE knowledge-shop SDK, not served by the registry): the
// shop page in a web view put into the app's layout. It loads the shop's pages and puts a shop token's cookie into
// the web view's cookie store; no shop service, purchase or payment is behind it (nothing is paid), and the page's
// own requests (share, sign-in, title) come only from a real shop page, through the page bridge "xiaoeApp".
package com.xiaoe.shop.webcore.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.xiaoe.shop.webcore.core.bridge.JsBridgeListener;
import com.xiaoe.shop.webcore.core.bridge.JsCallbackResponse;
import com.xiaoe.shop.webcore.core.webview.CustomAndroidWebView;

public class XiaoEWeb {
    public enum WebViewType {
        X5, Android
    }

    private static String appId;
    private static String sdkAppId;
    private static WebViewType webViewType = WebViewType.Android;
    private static boolean openLog;
    private static boolean sensitiveApiDisabled;

    private final CustomAndroidWebView webView;
    private JsBridgeListener jsBridgeListener;

    public static void init(Context context, String app, String sdkApp, WebViewType type) {
        appId = app;
        sdkAppId = sdkApp;
        webViewType = type;
    }

    public static void isOpenLog(boolean open) {
        openLog = open;
    }

    /** Keeps the SDK from reading device details before the user agrees to the privacy policy. */
    public static void disableSensitiveApi() {
        sensitiveApiDisabled = true;
    }

    /** Tells the shop that the user did not sign in: the shop stays signed out. */
    public static void syncNot() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;
        private boolean defaultUi;
        private int indicatorColor;
        private boolean indicator;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setWebParent(ViewGroup webParent, ViewGroup.LayoutParams layoutParams) {
            parent = webParent;
            params = layoutParams;
            return this;
        }

        public Builder useDefaultUI() {
            defaultUi = true;
            return this;
        }

        public Builder useDefaultTopIndicator(int color) {
            indicator = true;
            indicatorColor = color;
            return this;
        }

        public XiaoEWeb buildWeb() {
            return new XiaoEWeb(this);
        }
    }

    private XiaoEWeb(Builder b) {
        // Always a system web view here: the type given to init is ignored, where the SDK uses an
        // X5 web view for X5.
        webView = new CustomAndroidWebView(b.activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new PageBridge(), "xiaoeApp");
        if (b.parent != null) {
            FrameLayout frame = new FrameLayout(b.activity);
            frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (b.indicator) {
                ProgressBar bar = new ProgressBar(b.activity, null, android.R.attr.progressBarStyleHorizontal);
                bar.setProgressTintList(android.content.res.ColorStateList.valueOf(b.indicatorColor));
                frame.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (2 * b.activity.getResources().getDisplayMetrics().density)));
            }
            b.parent.addView(frame, b.params != null ? b.params
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** What the shop page asks of the app: an action (1 share data, 2 sign-in, 4 page title) with its data. */
    public final class PageBridge {
        @JavascriptInterface
        public void interact(int action, String data) {
            webView.post(() -> {
                if (jsBridgeListener != null) {
                    jsBridgeListener.onJsInteract(action, new JsCallbackResponse(data));
                }
            });
        }
    }

    public View getRealWebView() {
        return webView;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void reload() {
        webView.reload();
    }

    public void setJsBridgeListener(JsBridgeListener listener) {
        jsBridgeListener = listener;
    }

    /** Puts the shop token's cookie for the page's site and loads the page again, signed in. */
    public void sync(XEToken token) {
        String url = webView.getUrl();
        if (token != null && token.getTokenKey() != null && url != null) {
            webView.syncCookie(url, token);
            webView.reload();
        }
    }

    /** The page's sign-in request was dropped. */
    public void loginCancel() {
    }

    /** Asks the page for its share data, which a shop page hands back through the bridge listener. */
    public void share() {
        webView.evaluateJavascript("window.xiaoeShare && window.xiaoeShare()", null);
    }

    public boolean handlerKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onDestroy() {
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}
