package com.galvovex.qujing.jifenMall;

import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.WebViewBaseActivity;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.tencent.smtt.sdk.WebView;

import analytics.WebViewCustomClient;
import analytics.WebViewUtils;

/**
 * 积分商城: the points mall page in a web view. Starters put its address in "url" and may put the
 * bar title in "columnName". The page talks to the app through the "duiba_app" bridge, which hands
 * on to {@link #creditsListener}; after a login started from the mall (IS_WAKEUP_LOGIN) the page
 * is loaded again, now with the session.
 */
public class CreditActivity extends WebViewBaseActivity {

    /**
     * What the mall page asks of the app; installed by the mall's host screen.
     */
    public interface CreditsListener {
        void onShareClick(WebView view, String url, String imageUrl, String title, String subtitle);

        void onLoginClick(WebView view, String url);

        void onCopyCode(WebView view, String code);

        void onLocalRefresh(WebView view, String data);
    }

    /**
     * This is static, so it outlives any one activity. While it is null, the bridge calls do
     * nothing.
     */
    public static CreditsListener creditsListener;

    /**
     * Set by the login screens when a login asked for by the mall succeeded.
     */
    public static boolean IS_WAKEUP_LOGIN = false;

    private String url;
    private String columnName;
    private FrameLayout webContainer;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_credit;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // url may be absent. initData then loads nothing.
        url = extras.getString("url");
        columnName = extras.getString("columnName");
    }

    @Override
    protected String ActivityTitle() {
        return columnName;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected void initView() {
        // Creates and configures the web view.
        super.initView();
        setStatusBar();
        webView.setWebViewClient(new WebViewCustomClient(ReaderApplication.getInstace().getApplicationContext(), this));
        // The page calls the app by the name "duiba_app". Renaming it cuts the page off from the
        // bridge.
        webView.addJavascriptInterface(new CreditJsInterface(), "duiba_app");
        webContainer = findViewById(R.id.fl_credit_webview);
        // The web view created by super.initView is shown only once it is in this container.
        // onDestroy takes it out of the same container.
        webContainer.addView(webView);
    }

    @Override
    protected void initData() {
        if (!StringUtils.isBlank(url)) {
            // The Referer is the page shown now. On the reload after a login, that is the mall
            // page the login started from.
            webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (IS_WAKEUP_LOGIN) {
            // The flag is cleared before the reload, so returning to the page again does not
            // reload it.
            IS_WAKEUP_LOGIN = false;
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down before the activity's own destroy, while its container still
        // exists.
        onDestroyWebViewX5(webContainer, webView);
        super.onDestroy();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    @Override
    public void onNetDisConnect() {
    }

    /**
     * The mall page's bridge to the app.
     */
    public class CreditJsInterface {

        @JavascriptInterface
        public void copyCode(final String code) {
            // The listener is checked when the page calls, but it is read again when the posted
            // task runs.
            if (creditsListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        creditsListener.onCopyCode(webView, code);
                    }
                });
            }
        }

        @JavascriptInterface
        public void localRefresh(final String data) {
            if (creditsListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        creditsListener.onLocalRefresh(webView, data);
                    }
                });
            }
        }

        @JavascriptInterface
        public void login() {
            if (creditsListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        // getUrl is read inside the posted task, because the web view is only used
                        // on the main thread.
                        creditsListener.onLoginClick(webView, webView.getUrl());
                    }
                });
            }
        }
    }
}
