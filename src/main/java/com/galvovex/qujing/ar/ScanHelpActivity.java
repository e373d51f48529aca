/*
 * Shows a help page in a WebView placed inside the fl_scan_help container, with a loading spinner
 * over it while pages load. getBundleExtras picks the title and address, initView configures the
 * WebView and attaches it, and initData loads the address that getBundleExtras chose. Link taps
 * are reloaded in the same WebView. A right swipe closes the screen, and onDestroy releases the
 * WebView with its container.
 */
package com.galvovex.qujing.ar;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.WebViewBaseActivity;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.WebViewCustomClient;
import analytics.WebViewUtils;

import java.util.Timer;
import java.util.TimerTask;

import app.gray.DeviceCheck;
import app.gray.Logger2;

/**
 * 扫码引导页
 */
public class ScanHelpActivity extends WebViewBaseActivity {

    /**
     * Container the WebView is added to in initView and handed to onDestroyWebViewX5 in onDestroy.
     */
    @BindView(R.id.fl_scan_help)
    FrameLayout flScanHelp;

    /**
     * Spinner toggled by both client classes below.
     */
    @BindView(R.id.avi_webview_ani)
    AVLoadingIndicatorView avLoadingIndicatorView;


    /**
     * Returned by ActivityTitle and filled in by getBundleExtras.
     */
    String title;
    String url;


    @Override
    protected void getBundleExtras(Bundle extras) {
        // The default comes first, and a non-empty extra overrides it: a web_title that is absent
        // or "" keeps the string resource, while "Help" replaces it.
        title=getResources().getString(R.string.scan_help_title);
        String webTitle=extras.getString("web_title");
        if(!StringUtils.isEmpty(webTitle)){
            title=webTitle;
        }

        // Same rule for the address: only a non-empty web_url replaces this default.
        url="https://cdn.example/mobile/config/ar_about.html";
        String webUrl=extras.getString("web_url");
        if(!StringUtils.isEmpty(webUrl)){
            url = webUrl;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_scan_help;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return title;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();

        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            //重新设置一次半透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();

        // Pages are always fetched from the network, not from the WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (DeviceCheck.isPermitted()) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //设置Web视图
        webView.setWebViewClient(new  PageWebViewClient());
        // Progress callbacks show and hide the spinner, and PageWebViewClient also shows it when a
        // page starts.
        webView.setWebChromeClient(new ProgressChromeClient());

        // The WebView is only visible once it is placed in the layout's container.
        flScanHelp.addView(webView);

    }

    @Override
    public void rightMoveEvent() {
        // A right swipe closes the screen, and a left swipe is ignored.
        finish();
    }

    @Override
    public void leftMoveEvent() { }


    @Override
    protected void initData() {
        // Sends a referer built from whatever page the WebView currently shows.
        webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
    }

    @Override
    protected void onDestroy() {
        // The WebView is released together with its container before the superclass's own
        // onDestroy runs.
        onDestroyWebViewX5(flScanHelp,webView);
        super.onDestroy();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    //监控页面PageClient
    private class PageWebViewClient extends WebViewCustomClient {

        private PageWebViewClient() {
            // Built with the application context plus this activity.
            super(ReaderApplication.getInstace().getApplicationContext(), ScanHelpActivity.this);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {

            // Shows the spinner in dialogColor as soon as any navigation starts. Hiding it is left
            // to ProgressChromeClient.
            avLoadingIndicatorView.setIndicatorColor(dialogColor);
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }


        @Override
        public void onPageFinished(WebView webView, String url) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Logger2.warn(TAG_LOG, TAG_LOG + "-shouldOverrideUrlLoading-url-" + url);

            // Each link is loaded by the activity's WebView with the current page as referer.
            // Returning true keeps the WebView from also handling the URL itself.
            webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
            return true;
        }


    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // At 100 percent the spinner is hidden 700 ms later. Any lower value shows it again,
            // so a page that starts loading again brings it back.
            if (newProgress == 100) {
                // A new Timer is made for each completion. Its task runs off the UI thread, so the
                // visibility change is posted back with runOnUiThread.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avLoadingIndicatorView.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 700);
            } else {
                //加载中，显示进度条
                avLoadingIndicatorView.setIndicatorColor(dialogColor);
                avLoadingIndicatorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }
}
