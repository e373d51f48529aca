/*
 * Shows a subscription ranking page in a WebView, with an error panel in its place when loading
 * fails and a loading indicator while it loads. initView builds the page address from common
 * session parameters, the rank ID taken from the launch extras and the current theme settings,
 * then installs the page client and the progress client. initData and the retry click load that
 * address. The page client routes links: external ones go to the system, web ones load back into
 * the view, and marked ones open login or a column screen. Login and subscription events arrive
 * through EventBus and are passed into the page as JavaScript calls.
 */
package com.galvovex.qujing.subscribe.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.account.WxThirdPartyAuth;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.WebViewBaseActivity;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.UrlUtils;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import account3.UserSession;

import analytics.ApiUrls;
import analytics.ArticleNavigator;
import analytics.BeanHolder;
import analytics.FileChooserClient;
import analytics.WebViewCustomClient;
import analytics.WebViewUtils;

import app.gray.DeviceCheck;
import app.gray.Logger2;

import app.util3.ClickGuard;

import login.OneKeyLoginHelper;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubRankingLinkDetailsActivity extends WebViewBaseActivity {
    @BindView(R.id.fl_web_view)
    FrameLayout flWebView;
    /**
     * The application context doubles as the theme holder; its themeColor and themeGray feed both
     * the page address and the gray tint of the error icon.
     */
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);

    @BindView(R.id.nf_progress_bar)
    AVLoadingIndicatorView nfProgressBar;
    /**
     * Set by the first onPageFinished that comes before any flagged load error. It stays true
     * until the retry click resets it, which keeps the error panel hidden for later page loads.
     */
    private boolean pageFinished = false;
    @BindView(R.id.layout_error)
    public LinearLayout layoutError;
    @BindView(R.id.iv_error)
    ImageView errorIv;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    /**
     * Set only for host-lookup, connect and timeout errors; while set, onPageFinished cannot mark
     * success, so the error panel stays up.
     */
    private boolean receivedError = false;
    /**
     * Marks that the page must receive fresh user info when this screen resumes, as after a login
     * flow started from a page link.
     */
    private boolean needRefreshUserInfo = false;
    private HashMap<String, String> userParams;
    private String columnName;
    private String columnId;
    private String url = "";
    private String rankId;

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected void initData() {
        // Loads the address assembled in initView; the retry click calls this again after clearing
        // both load flags.
        webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));

    }

    @Override
    protected String ActivityTitle() {
        return columnName;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        columnName = extras.getString("columnName");
        columnId = extras.getString("columnID");
        // rankId is the one extra that drives the page: it goes into the address query and into
        // the view-time record sent on destroy.
        rankId = extras.getString("rankID");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.sub_rank_details_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        // Seconds since the epoch; onDestroy subtracts this from its own end time to get the
        // viewing duration.
        startTime = System.currentTimeMillis() / 1000;
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();
        // EventBus throws if the same subscriber registers twice, so registration only happens
        // when it is not already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The inherited WebView is placed in the layout container; onDestroyWebViewX5 later
        // receives the same container and view.
        flWebView.addView(webView);
        if (url != null && !url.contains("mediahub")) {
            WebSettings webSettings = webView.getSettings(); //设置不使用缓存
            webSettings.setAppCacheEnabled(false);
        }
        userParams = ApiUrls.commonParams();
        // The "api/" segment is stripped from the base address, so the path hangs off the host
        // root. With themeColor "#1A73E8", themeGray 0 and dark mode on, the query ends
        // "&themeColor=1A73E8&themeGray=0&themeDark=1".
        url = "https://h5.mediahub.example/api/".replace("api/", "") + "subscribe/subRankDetail?sid=" + userParams.get("sid") + "&rankID=" + rankId + "&uid=" + userParams.get("uid") + "&deviceID=" + userParams.get("deviceID") + "&themeColor=" + (themeData.themeColor.replace("#", "")) + "&themeGray=" + themeData.themeGray + "&themeDark=" + (readApp.isDarkMode ? 1 : 0);
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new ProgressWebChromeClient());
    }

    /**
     * Decides what each page load and link does and keeps pageFinished and receivedError in step
     * with the error panel.
     */
    private class PageWebViewClient extends WebViewCustomClient {
        private PageWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext(), SubRankingLinkDetailsActivity.this);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Trace: a host-lookup error sets receivedError, so pageFinished stays false here and
            // the panel is shown. With no flagged error the first finish sets pageFinished and the
            // web view is shown.
            if (!pageFinished && !receivedError) {
                pageFinished = true;
            }
            if (pageFinished) {
                showError(false);
            } else {
                showError(true);
            }
            webView.canGoBack();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showError(true);
            // These are the standard WebViewClient codes for host lookup (-2), connect (-6) and
            // timeout (-8). Other errors show the panel now, but a later successful finish can
            // hide it again.
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                receivedError = true;
            }
            Logger2.info("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The parent runs first for its own handling; this method's return value comes only
            // from the checks below.
            super.shouldOverrideUrlLoading(view, url);
            Logger2.warn("=========shouldOverrideUrlLoading======", TAG_LOG + "-shouldOverrideUrlLoading-url-" + url);
            //符合条件的链接交给系统打开
            if (!StringUtils.isEmpty(url)) {
                // External links are handed to the system viewer and consumed here, so they are
                // not also loaded in this WebView.
                if (UrlUtils.isExternalLink(UrlUtils.extractLinkTarget(url))) {
                    Uri uri = Uri.parse(url);
                    // 通过Intent传递给系统
                    Intent it;
                    it = new Intent(Intent.ACTION_VIEW, uri);
                    // 跳转到Activity
                    SubRankingLinkDetailsActivity.this.startActivity(it);
                    return true;
                }
            }

            // Web links load in this same view with the current page as referer. Returning true
            // stops the view from loading them a second time itself.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
                return true;
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            } else if (url.toLowerCase().contains("checkuserlogin")) {//调用客户端的登录
                if (getAccountInfo() == null) {

                    needRefreshUserInfo = true;
                    Bundle bd = new Bundle();
                    bd.putBoolean("isdetail", true);
                    OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(SubRankingLinkDetailsActivity.this, mContext, bd);
                    return true;
                } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle bd = new Bundle();
                    bd.putBoolean("isBingPhone", true);
                    bd.putBoolean("isChangePhone", false);
                    OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper((Activity) mContext, mContext, bd, true);
                }

                // postUserInfoToHtml clears this flag again at once, so only the no-account branch
                // leaves it set for onResume.
                needRefreshUserInfo = true;
                postUserInfoToHtml();

                return true;
            } else if (url.toLowerCase().contains("opensubcolumndetail")) {
                //打开订阅栏目详情
                String[] strArr = url.split("=");
                if (strArr != null && strArr.length > 1) {
                    ArticleNavigator.openSubscribeDetail(SubRankingLinkDetailsActivity.this, mContext, strArr[1], "", "", null, "");
                    return true;
                }
            }
            // False leaves every other link to the WebView's own handling.
            return false;
        }

    }

    /**
     * Swaps the error panel and the web container, so exactly one of the two is visible.
     */
    public void showError(boolean show) {
        if (show) {
            layoutError.setVisibility(View.VISIBLE);
            // In gray theme mode the error icon is fully desaturated to match the rest of the app.
            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(grayColorFilter);
            }
            flWebView.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flWebView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.img_left_navagation_back, R.id.layout_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Both flags are cleared so that the next onPageFinished can mark success again
                // and hide the panel.
                receivedError = false;
                pageFinished = false;
                initData();
                break;
          // Back arrow: go back in the page history, or close the page when there is none.
          case R.id.img_left_navagation_back:
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }


    long startTime;
    /**
     * Created lazily in onDestroy, only when the statistics setting is on.
     */
    ClientInfoUploader statisticsPresenter;

    @Override
    protected void onDestroy() {
        // The WebView is torn down from its container before the base class finishes its own
        // destroy work.
        onDestroyWebViewX5(flWebView, webView);
        super.onDestroy();
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statisticsPresenter == null) {
                statisticsPresenter = new ClientInfoUploader();
            }
            long endTime = System.currentTimeMillis() / 1000;
            // With a start of 1000 and an end of 1045 the record holds a duration of "45", each
            // number written as a quoted string in hand-built JSON.
            statisticsPresenter.uploadClientInfo("news_page_view", "{\"news_id\":\"" + rankId + "\",\"news_view_start\":\"" + startTime + "\",\"news_view_duration_end\":\"" + endTime + "\",\"news_view_duration\":\"" + (endTime - startTime) + "\"" + "}");
        }

        // Matches the guarded register in initView, so no events reach a destroyed screen.
        EventBus.getDefault().unregister(this);
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page history; only when none is left does it close the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !webView.canGoBack()) {
            finish();
            return false;
        }

        return false;
    }


    private class ProgressWebChromeClient extends FileChooserClient {
        private ProgressWebChromeClient() {
            super(SubRankingLinkDetailsActivity.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress callbacks can arrive while the screen is closing, so the indicator is
            // touched only while the activity is alive and the view is bound.
            if (!isFinishing() && !isDestroyed() && mContext != null && nfProgressBar != null) {
                if (newProgress == 100) {
                    nfProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    // dialogColor comes from the base activity and colors the indicator each time
                    // loading resumes.
                    nfProgressBar.setIndicatorColor(dialogColor);
                    nfProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                }
            }

        }
    }

    /**
     * 设置正常模式的主题
     */
    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }


    /**
     * 夜间模式主题
     */
    @Override
    protected int setDarkModeTheme() {

        return R.style.MyAppThemeDark;
    }

    /**
     * Clears the pending-refresh flag and, only when a session is logged in, runs the WeChat
     * authorization call with this page's WebView.
     */
    private void postUserInfoToHtml() {
        needRefreshUserInfo = false;
        if (UserSession.loggedIn) {
            WxThirdPartyAuth.getInstance().wxAuthorize(this, null, webView, null,false);
        }
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    /**
     * This is a sticky subscription, so an account event posted before registration is still
     * delivered. The log line tolerates a null account, as after logout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshLoginInfo(BeanHolder.AccountHolder2 holder) {
        Logger2.warn(TAG_LOG, TAG_LOG + "-refreshLoginInfo-" + (holder.account != null ? holder.account.getNickName() : null));
        if (holder.account != null && webView != null) {
            // Passes the new account ID into the page, for example uid 123 gives
            // "subChangeTog(0,0,123)".
            webView.loadUrl("javascript: subChangeTog(0,0," + holder.account.getUid() + ")", WebViewUtils.buildRefererHeader(webView.getUrl()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshSubStatus(BeanHolder.FlagTextsHolder holder) {
        if (holder != null && webView != null) {
            // Flag true maps to 1 and false to 2, so text "5" with flag true gives
            // "subChangeTog(5,1,0)".
            webView.loadUrl("javascript: subChangeTog(" + holder.text + "," + (holder.flag ? "1" : "2") + ",0)", WebViewUtils.buildRefererHeader(webView.getUrl()));
        }
        // Removing the sticky event stops it from being delivered again when another subscriber
        // registers.
        EventBus.getDefault().removeStickyEvent(holder);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // Pauses the page along with the activity, matched by onResume below.
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the login flow started by a page link lands here, and the page then gets
        // the fresh user info.
        if (needRefreshUserInfo) {
            postUserInfoToHtml();
            needRefreshUserInfo = false;
        }
        if (webView != null) {
            webView.onResume();
            // resumeTimers restarts JavaScript timers that may have been paused while the screen
            // was hidden.
            webView.resumeTimers();
        }
    }
}
