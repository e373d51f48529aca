package com.galvovex.qujing.home.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.WebViewBaseActivity;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.UrlUtils;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.ApiUrls;
import analytics.FileChooserClient;
import analytics.WebViewCustomClient;
import analytics.WebViewUtils;

import account3.UserSession;
import app.account.WxThirdPartyAuth;
import pay.view.ImageUploadListener;
import app.util3.ClickGuard;
import app.gray.Logger2;
import login.OneKeyLoginHelper;
import app.pay.PayHelper;

import java.util.HashMap;

public class HomeWebViewOutActivity extends WebViewBaseActivity implements ImageUploadListener {
    /**
     * Set to true by the first onPageFinished with no connectivity error, and then kept until a
     * retry tap clears it.
     */
    private boolean pageFinished = false;
    /**
     * Set only for timeout, connect and host-lookup errors, so other error codes do not stop a
     * later onPageFinished from showing the page again.
     */
    private boolean loadError = false;

    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @BindView(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;
    @BindView(R.id.content_init_progressbar_a)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.errorIv)
    ImageView errorIv;

    /**
     * Used as the toolbar title when the loaded page has a null or blank title.
     */
    private String columnName;
    private String url;

    @Override
    protected void getBundleExtras(Bundle extras) {
        columnName = extras.getString("columnName");
        url = extras.getString("url");
    }

    /**
     * The error layout and the WebView container are always shown the other way round from each
     * other. When themeGray is 1, setting saturation to 0 turns the error icon grayscale.
     */
    public void showError(boolean errorShow) {
        if (errorShow) {
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ColorMatrix grayColorMatrix = new ColorMatrix();
                grayColorMatrix.setSaturation(0);
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(grayColorMatrix);
                errorIv.setColorFilter(grayColorFilter);
            }
            flHomeWebviewActivity.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set when the page asks for login status, so that onResume can send the user info once the
     * user comes back.
     */
    private boolean pendingUserInfo = false;
    private void postUserInfoToHtml() {
        pendingUserInfo = false;
        if (UserSession.loggedIn) {
            WxThirdPartyAuth.getInstance().wxAuthorize(this, null, webView,null,false);
        }
    }


    @Override
    protected void initData() {
        // The Referer header is built from whatever page the WebView is showing now. The retry tap
        // calls this again to reload the same url.
        webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
    }

    @Override
    protected void initView() {
        super.initView();
        setSwipeBackEnable(false);
        // LOAD_NO_CACHE makes every load go to the network instead of using cached copies.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        imgRightSubmit.setVisibility(View.VISIBLE);
        Drawable closeDrawable = getResources().getDrawable(R.drawable.icon_close);
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(closeDrawable, ColorStateList.valueOf(iconColor)));

        setStatusBar(1);

        // App cache stays on only for urls that contain "newaircloud".
        if (url != null && !url.contains("newaircloud")) {
            webView.getSettings().setAppCacheEnabled(false);
        }

        // The extra parameters reach the page only if this runs before initData reads url. For
        // example, "x/voteTopicDetail?id=1" gets "&xky_deviceid=…&uid=…", while
        // "x/voteTopicDetail" gets "?xky_deviceid=…" instead.
        if (url != null && url.contains("voteTopicDetail")){
            HashMap commonParams = ApiUrls.commonParams();//获取H5需要的参数
            if (url.contains("?")){
                url += "&xky_deviceid="+commonParams.get("deviceID")+"&uid="+commonParams.get("uid");
            }else {
                url += "?xky_deviceid="+commonParams.get("deviceID")+"&uid="+commonParams.get("uid");
            }

        }

        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.getSettings().setUserAgentString(WebViewUtils.buildUserAgent());

        // The WebView is shown and hidden through this container, which showError toggles.
        flHomeWebviewActivity.addView(webView);

    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public void leftMoveEvent() {

    }

    @OnClick({R.id.img_right_submit, R.id.layout_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_right_submit:
                finish();
                break;
            case R.id.layout_error:
                // Flags are reset before reloading so that the next onPageFinished works out the
                // state again instead of keeping the earlier result.
                if (ClickGuard.isFastClick()) return;
                loadError = false;
                pageFinished = false;
                initData();
                showError(false);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers the case where a "checkuserlogin" request had to wait for login.
        if (pendingUserInfo) {
            postUserInfoToHtml();
            pendingUserInfo = false;
        }
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is handed to the base class together with its container before
        // super.onDestroy runs.
        onDestroyWebViewX5(flHomeWebviewActivity, webView);
        super.onDestroy();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_service_webview_activity;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return " ";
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

    private class ProgressChromeClient extends FileChooserClient {
        private ProgressChromeClient() {
            super(HomeWebViewOutActivity.this);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // Only 100 hides the indicator. Every value below it shows the indicator again in
            // dialogColor.
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                contentInitProgressbar.setIndicatorColor(dialogColor);
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }

    }

    private class PageWebViewClient extends WebViewCustomClient {

        private PageWebViewClient() {
            // The application context is used, so the client keeps no reference to the activity as
            // its context.
            super(ReaderApplication.getInstace().getApplicationContext(), HomeWebViewOutActivity.this);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            contentInitProgressbar.setIndicatorColor(dialogColor);
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, final String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // The error layout is shown for every error code. Only the three connectivity codes
            // set loadError and so keep the error layout up after onPageFinished.
            showError(true);
            if (errorCode == WebViewClient.ERROR_TIMEOUT || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_HOST_LOOKUP) { // 无网络处理
                loadError = true;
            }
            Logger2.info("onReceivedError1 ", errorCode+" : "+failingUrl);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // If a page finishes with an empty title, the title falls back to columnName.
            if (StringUtils.isNull(webView.getTitle()) || StringUtils.isBlank(webView.getTitle())) {
                setTitle(columnName);
            } else {
                setTitle(webView.getTitle());
            }

            // Trace: after a connect error, loadError is true and pageFinished is false, so the
            // error stays shown. After a 404, loadError is false, so pageFinished becomes true and
            // the page is shown.
            if (!pageFinished && !loadError) {
                pageFinished = true;
            }
            if (pageFinished) {
                showError(false);
            } else {
                showError(true);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            super.shouldOverrideUrlLoading(webView, url);
            Logger2.warn(TAG_LOG, TAG_LOG + "-shouldOverrideUrlLoading-url-" + url);
            // Schemes that UrlUtils marks as external are opened with an ACTION_VIEW intent and
            // are not loaded in the WebView.
            if (!StringUtils.isNull(url) && UrlUtils.shouldOpenExternally(UrlUtils.getScheme(url))) {
                Uri intentUri = Uri.parse(url);
                Intent it = new Intent(Intent.ACTION_VIEW, intentUri);
                startActivity(it);
            } else if (url.toLowerCase().startsWith("checkuserlogin")) {
                // The flag is set before either branch runs. In the logged-in branch,
                // postUserInfoToHtml clears it again right away.
                pendingUserInfo = true;
                if(getAccountInfo()==null){
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail",true);
                    new OneKeyLoginHelper(HomeWebViewOutActivity.this,HomeWebViewOutActivity.this.mContext,bundle);
                }else {
                    postUserInfoToHtml();
                }
            } else if (url.contains("goappreciate://")) {
                // Repeated taps that come too fast are ignored, but still count as handled.
                if (ClickGuard.isFastClick()) {
                    return true;
                }
                //赞赏
                PayHelper payHelper = new PayHelper(HomeWebViewOutActivity.this, findViewById(R.id.homeservice_rl), (ImageUploadListener) HomeWebViewOutActivity.this);
                // The pay flow is attached to the homeservice_rl view, and this activity acts as
                // its ImageUploadListener.
                payHelper.handlePayResult(url);
            } else if (!StringUtils.isNull(url) && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))) {
                // http(s) links are loaded by hand so that they carry a Referer header for the
                // current page.
                HomeWebViewOutActivity.this.webView.loadUrl(url, WebViewUtils.buildRefererHeader(HomeWebViewOutActivity.this.webView.getUrl()));
            }

            // The result is always true, so the WebView never follows a link by itself. A scheme
            // that matches none of the branches is dropped.
            return true;
        }
    }


    /**
     * The result flag is ignored. Only the escaped html is passed to the page's appreciateResult
     * function.
     */
    public void payCallback(boolean result,String html){
        Logger2.info("newsdetail onWxPayResult:",html);
        if(webView!=null)
        webView.loadUrl("javascript: appreciateResult('"+toJsStringContent(html)+"')", WebViewUtils.buildRefererHeader(webView.getUrl()));
    }

    private static String toJsStringContent(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                // %04x writes the UTF-16 code unit as four lowercase hex digits. A surrogate pair
                // is escaped as two separate units.
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
}
