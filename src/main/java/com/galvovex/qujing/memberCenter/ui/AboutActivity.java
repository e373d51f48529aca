/*
 * Shows an about page in the WebView inherited from WebViewBaseActivity. initView sets up the
 * window and status bar, turns off caching, installs a page client and a progress client, and adds
 * the WebView to the layout container. initData then loads the page with the app's theme color and
 * gray flag in the query string. The loading spinner shows while a page starts or is in progress.
 * It hides 0.7 s after progress reaches 100, once any gray or dark-mode script has been injected.
 * A right-move gesture closes the screen, and onDestroy passes the container and WebView to the
 * base class teardown.
 */
package com.galvovex.qujing.memberCenter.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.WebViewBaseActivity;
import com.galvovex.qujing.util.NetworkUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.WebViewCustomClient;
import analytics.WebViewUtils;

import app.gray.DeviceCheck;
import app.gray.Logger2;

import java.util.Timer;
import java.util.TimerTask;

public class AboutActivity extends WebViewBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl_about_us)
    FrameLayout flAboutUs;

    @BindView(R.id.av_loadingIndicatorView)
    AVLoadingIndicatorView avLoadingIndicatorView;
    @BindView(R.id.blank_view)
    View blank_view;

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.about;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.member_about_us);
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs only when DeviceCheck.isPermitted() returns true. The translucent-status flag is
        // added and then cleared straight away, so it ends up off, and the window draws system bar
        // backgrounds.
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();
        // With LOAD_NO_CACHE, the page is always fetched from the network and never served from
        // cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (DeviceCheck.isPermitted()){
            // MIXED_CONTENT_ALWAYS_ALLOW lets an HTTPS page load HTTP subresources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        // The WebView is attached here. onDestroy hands this same container and WebView to
        // onDestroyWebViewX5.
        flAboutUs.addView(webView);

        // Only dark mode makes blank_view visible, and nothing in this class hides it again.
        if (readApp.isDarkMode) {
            blank_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // substring(1) drops the first character of themeColor. For example, "#FF8800" becomes
        // "FF8800", giving "themeColor=FF8800&themeGray=0". An empty themeColor would throw
        // StringIndexOutOfBoundsException. The Referer header is built from the WebView's current
        // URL.
        webView.loadUrl(readApp.configUrl + "/aboutus.html?" +
                "themeColor=" + themeData.themeColor.substring(1, themeData.themeColor.length())
                        + "&themeGray=" + themeData.themeGray, WebViewUtils.buildRefererHeader(webView.getUrl()));
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // A right move closes the screen; leftMoveEvent does nothing.
        finish();
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Returns early once the activity is finishing or destroyed, or mContext is null, so a
            // late progress callback does not touch the views of a dead activity.
            if (isFinishing() || isDestroyed() || mContext == null)
                return;
            // At 100, the gray script is injected when themeGray == 1 and the dark script in dark
            // mode, and only then is the spinner hidden after a delay.
            if (newProgress == 100) {
                if (themeData.themeGray == 1)
                    js2JavaDocumentOneKeyGray(view);
                if (readApp.isDarkMode) {
                    js2JavaDocumentDarkMode(view);
                }
                // 设置一个定时器，0.7s之后隐藏动画 ，为了保证页面加载完之后，页面主题与App主题一致
                Timer timer = new Timer();
                // Each completed load creates a new Timer. The task runs on the Timer's background
                // thread, so it posts back with runOnUiThread, because views may only be changed
                // on the UI thread.
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // hide progressBar
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avLoadingIndicatorView.setVisibility(View.GONE);
                            }
                        });
                    }
                };
                timer.schedule(task, 700);
            } else {
                // Below 100, every progress callback recolors the spinner with dialogColor and
                // shows it again.
                avLoadingIndicatorView.setIndicatorColor(dialogColor);
                avLoadingIndicatorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        onDestroyWebViewX5(flAboutUs,webView);
        super.onDestroy();
    }

    /**
     * onPageStarted shows the spinner, and onPageFinished is empty, so hiding is left to
     * ProgressChromeClient.
     */
    private class PageWebViewClient extends WebViewCustomClient {
        @Override
        public void onPageStarted(final WebView view, String url, Bitmap favicon) {
            avLoadingIndicatorView.setIndicatorColor(dialogColor);
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(final WebView view, String url) {
        }

        /**
         * Every navigation is loaded inside this same WebView, with the Referer taken from the
         * page being left. Returning true tells the WebView the client handled the load itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger2.warn(TAG_LOG, TAG_LOG + "-shouldOverrideUrlLoading-url-" + url);
            webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
            return true;
        }

        private PageWebViewClient() {
            // Passes the application context and this activity to WebViewCustomClient.
            super(ReaderApplication.getInstace().getApplicationContext(), AboutActivity.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the WebView and its JavaScript timers together with the activity.
        webView.onResume();
        webView.resumeTimers();
    }
}
