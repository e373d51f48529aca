/*
 * Hosts a WeChat campaign web page in an X5 WebView and connects it to native login, WeChat
 * subscribe messages and invite sharing. initData builds the page URL from the entry passed in the
 * intent, adding uid, device id and theme parameters. WxWebViewClient intercepts every navigation
 * and turns keywords in the URL into native actions. A subscribe request goes out through the
 * WeChat API, and its result arrives as a sticky FourTextHolder event. That result is forwarded to
 * WxSubMsgPresenter, and the server reply reaches the page through a JavaScript call. The flags
 * needRefreshUser and pendingSubMsgRequest carry state across the trip out to login or WeChat and
 * back into onResume.
 */
package com.galvovex.qujing.home.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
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
import com.galvovex.qujing.base.WebViewBaseActivity;
import com.galvovex.qujing.home.model.HomeWxResponse;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.InviteCodeUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.UrlUtils;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.ApiUrls;
import analytics.BeanHolder;
import analytics.FileChooserClient;
import analytics.LocationHelper;
import analytics.WebViewCustomClient;
import analytics.WebViewUtils;

import app.view.contract.WxSubMsgCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.crypto.SignUtils;
import app.crypto.WxSubMsgPresenter;

import app.gray.DeviceCheck;
import app.gray.Logger2;

import account3.UserSession;

import java.net.URLEncoder;
import java.util.HashMap;

import app.util4.ToastUtils;

import login.OneKeyLoginHelper;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomeWxHuodongActivity extends WebViewBaseActivity implements WxSubMsgCallback {
    @BindView(R.id.fl_web_view)
    FrameLayout flWebView;
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @BindView(R.id.contentInit_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.error_layout)
    LinearLayout layoutError;
    @BindView(R.id.iv_error_tupian)
    ImageView errorIv;
    private String activityUrl;
    private boolean pageLoaded = false;
    private boolean loadFailed = false;
    private HomeWxResponse.WxListEntity wxEntry;
    private Account account;
    private boolean needRefreshUser = false;
    private boolean pendingSubMsgRequest = false;
    private IWXAPI wxApi;
    private WxSubMsgPresenter subMsgPresenter;
    private String openId;
    private String templateId;
    private String wxSubmsgExtra;
    private String scene;

    /**
     * Calls the page's notifyWXSubMsgSended function with a code: 1 after a successful send, 0
     * when the server answered with a failure, and 2 from onResume when the user came back without
     * a subscribe result. Nothing is sent when getAccountInfo returns null. The call is posted to
     * the UI thread because WebView methods must run there.
     */
    private void notifyWxSubMsgSended(int result) {
        if (getAccountInfo() != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    needRefreshUser = false;
                    // The result is an int, so the quoted argument is only digits, for example
                    // "javascript: notifyWXSubMsgSended('1')".
                    String url = "javascript: notifyWXSubMsgSended('" + result + "')";
                    Logger2.warn(TAG_LOG, TAG_LOG + ",wxNotifyH5:" + url);
                    webView.loadUrl(url,WebViewUtils.buildRefererHeader(webView.getUrl()));
                }
            });
        }

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        // Falls back to an empty title when there is no entry or its title is empty.
        if (wxEntry != null && !StringUtils.isEmpty(wxEntry.getWxMsgPageTitle())) {
            return wxEntry.getWxMsgPageTitle();
        }
        return "";
    }


    /**
     * Being sticky, the event still reaches this subscriber even if it was posted before
     * registration. Clearing pendingSubMsgRequest first stops onResume from reporting code 2 for a
     * request that did get an answer. Removing the sticky event afterwards keeps it from being
     * delivered again on a later registration. text1 to text4 are read as openId, templateId,
     * extra and scene.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getWxSubmsg(BeanHolder.FourTextHolder subMsgParams) {
        if (subMsgParams != null) {
            pendingSubMsgRequest = false;
            this.openId = subMsgParams.text1;
            this.templateId = subMsgParams.text2;
            this.wxSubmsgExtra = subMsgParams.text3;
            this.scene = subMsgParams.text4;
            submitSubMsgParams();
            EventBus.getDefault().removeStickyEvent(subMsgParams);
        }
    }

    /**
     * Opens WeChat's subscribe-message screen. The flag is set before sending so that onResume can
     * report code 2 if no result event clears it. scene is a random value in 0..9999, for example
     * Math.random() = 0.12345 gives 1234. reserved is a URL-encoded five-character random string.
     * Any exception is swallowed and leaves the flag set.
     */
    private void requestWxSubMsg() {
        pendingSubMsgRequest = true;
        try {
            SubscribeMessage.Req req = new SubscribeMessage.Req();
            req.scene = (int) (Math.random() * 10000);
            req.templateID = readApp.configBean.thirdParam.wechat.wxAppTemplateId;
            req.reserved = URLEncoder.encode(StringUtils.randomString(5), "UTF-8");
            boolean result = wxApi.sendReq(req);
            Logger2.warn(TAG_LOG, TAG_LOG + ",pullWXAuth-result:" + result);
        } catch (Exception e) {
        }
    }

    /**
     * Builds the form handed to the presenter, with userId defaulting to "0" for a guest. If a
     * step inside the try throws, for example because wxEntry is null, the map is still sent with
     * whatever entries were added before the failure.
     */
    private void submitSubMsgParams() {
        HashMap<String, String> paramsMap = new HashMap<>();
        String userId = "0";
        Account account = getAccountInfo();
        if (account != null) {
            userId = String.valueOf(account.getUid());
        }
        try {
            paramsMap.put("sid", "demo");
            paramsMap.put("uid", userId);
            paramsMap.put("wxMsgID", String.valueOf(wxEntry.getWxMsgID()));//消息推送的业务ID
            paramsMap.put("openid", openId);//开放平台的openid
            paramsMap.put("template_id", templateId);//模板id
            paramsMap.put("scene", scene);//场景值
            paramsMap.put("wx_appid", readApp.configBean.thirdParam.wechat.appId);//开放平台的appid
            paramsMap.put("wx_appsecret", readApp.configBean.thirdParam.wechat.wxAppSecret);//开放平台的secret
            paramsMap.put("deviceid", ApiUrls.deviceId());
            // Signature input is "demo" + uid + message id. For example, uid 42 and message 7 give
            // "demo427", which is MD5-hashed before SignUtils.sign.
            String key = "demo" + userId + String.valueOf(wxEntry.getWxMsgID());
            paramsMap.put("sign", SignUtils.sign("SIGN_SECRET_PLACEHOLDER", StringUtils.md5(key)));
        } catch (Exception e) {
            Logger2.warn(TAG_LOG, TAG_LOG + e.getMessage());
        }

        subMsgPresenter.sendSubscribeMsg(paramsMap);
    }

    /**
     * Presenter callback that expects a JSON body with a boolean success and, on failure, a msg to
     * toast. Text that does not parse as JSON is ignored, so in that case the page gets no
     * notification.
     */
    @Override
    public void sendWxSubMsgResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            Logger2.warn(TAG_LOG, TAG_LOG + ",onSuccess-result:" + json.toString());
            boolean success = json.optBoolean("success");
            if (success) {
                ToastUtils.show("发送成功");
                notifyWxSubMsgSended(1);
            } else {
                ToastUtils.show(json.optString("msg"));
                notifyWxSubMsgSended(0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The serializable entry under "wx_activity_key" supplies the URL, title and message id. A
     * missing or wrongly typed extra leaves wxEntry null, and initData then loads nothing.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        try {
            wxEntry = (HomeWxResponse.WxListEntity) extras.getSerializable("wx_activity_key");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_huodong;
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

    /**
     * The WeChat API and both clients are set up before the early return, so they exist even when
     * there is no URL to load.
     */
    @Override
    protected void initData() {
        registerWxApi();
        webView.setWebViewClient(new WxWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        if (wxEntry == null || StringUtils.isEmpty(wxEntry.getWxMsgUrl())) {
            return;
        }
        activityUrl = wxEntry.getWxMsgUrl();
        account = getAccountInfo();
        String urlSign = "?";
        if (activityUrl.contains("?")) {
            urlSign = "&";
        }
        if (account != null) {
            activityUrl += urlSign + "uid=" + account.getUid();
        } else {
            activityUrl += urlSign + "uid=0";
        }
        String deviceid = ApiUrls.deviceId();
        String themeCode = themeData.themeColor;
        // Drops the first character of the theme colour, so "#FF8800" becomes "FF8800". The colour
        // string must not be empty.
        themeCode = themeCode.substring(1, themeCode.length());
        int grey = themeData.themeGray;
        activityUrl = activityUrl + "&deviceid=" + deviceid + "&themeColor=" + themeCode + "&themeGray=" + grey;
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setUserAgentString(WebViewUtils.buildUserAgent());
        webView.loadUrl(activityUrl,WebViewUtils.buildRefererHeader(webView.getUrl()));
    }

    /**
     * Adds the base class's webView to the container. It registers with EventBus only when not
     * already registered, because registering a subscriber twice makes EventBus throw.
     */
    @Override
    protected void initView() {
        super.initView();
        setSwipeBackEnable(false);
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        imgRightSubmit.setImageDrawable(getResources().getDrawable(R.drawable.icon_close));
        imgRightSubmit.setVisibility(View.VISIBLE);
        imgRightSubmit.setBackgroundColor(dialogColor);
        imgLeftNavagationBack.setBackgroundColor(dialogColor);
        mToolbar.setBackgroundColor(dialogColor);
        setStatusBar();
        flWebView.addView(webView);
        subMsgPresenter = new WxSubMsgPresenter(this, this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The same configured appId is used to create and register the API. sendReq in requestWxSubMsg
     * depends on this having run in initData.
     */
    private void registerWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, readApp.configBean.thirdParam.wechat.appId, true);
        wxApi.registerApp(readApp.configBean.thirdParam.wechat.appId);
    }

    @Override
    public boolean canBackFinish() {//左滑是否需要关闭当前页
        return false;
    }

    /**
     * The back arrow steps back in web history and reloads when the URL now contains activityUrl,
     * so the campaign page refreshes. With no history it leaves the screen, as the close button
     * does.
     */
    @OnClick({R.id.img_left_navagation_back, R.id.img_right_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    if (webView.getUrl().contains(activityUrl)) {
                        webView.reload();
                    }
                } else {
                    onBackPressed();
                }
                break;
            case R.id.img_right_submit:
                onBackPressed();
                break;

        }
    }

    /**
     * The WebView is torn down through the base helper before super.onDestroy, and EventBus is
     * unregistered afterwards.
     */
    @Override
    protected void onDestroy() {
        onDestroyWebViewX5(flWebView, webView);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        System.gc();
    }

    /**
     * After a login started from the page (needRefreshUser), the uid in activityUrl is updated and
     * the page reloaded. A URL without uid gets "&uid=…" appended. In one with "uid=0", that text
     * is replaced, so "...?uid=0&deviceid=d" becomes "...?uid=42&deviceid=d". URLs that already
     * carry another uid are not reloaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (needRefreshUser) {
            if (!StringUtils.isBlank(activityUrl) && UserSession.loggedIn) {
                String uid = ApiUrls.commonParams().get("uid");
                if (StringUtils.isBlank(uid))
                    uid = "";
                if (!activityUrl.contains("uid=")) {
                    activityUrl += "&uid=" + uid;
                    webView.loadUrl(activityUrl,WebViewUtils.buildRefererHeader(webView.getUrl()));
                } else if (activityUrl.contains("uid=0")) {
                    activityUrl = activityUrl.replace("uid=0", "uid=" + uid);
                    webView.loadUrl(activityUrl,WebViewUtils.buildRefererHeader(webView.getUrl()));
                }
            }
            postUserInfoToHtml();
            needRefreshUser = false;
        }
        webView.onResume();
        webView.resumeTimers();
        // A pending subscribe request with no result event means the user came back from WeChat
        // without a result. The page then gets code 2 once. This is skipped while LocationHelper
        // reports a location lookup in progress.
        if (!LocationHelper.getInstance().isLocating) {
            if (pendingSubMsgRequest) {
                notifyWxSubMsgSended(2);
                pendingSubMsgRequest = false;
            }
        }
    }

    /**
     * Only for a logged-in session, hands the webView to WxThirdPartyAuth so user info reaches the
     * page.
     */
    private void postUserInfoToHtml() {
        needRefreshUser = false;
        if (UserSession.loggedIn) {
            WxThirdPartyAuth.getInstance().wxAuthorize(this, null, webView, null, false);
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }


    /**
     * Shows the loading spinner, tinted with dialogColor, until progress reaches 100 and then
     * hides it. File chooser handling comes from FileChooserClient.
     */
    private class ProgressChromeClient extends FileChooserClient {

        ProgressChromeClient() {
            super(HomeWxHuodongActivity.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                contentInitProgressbar.setIndicatorColor(dialogColor);
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }

    }

    private class WxWebViewClient extends WebViewCustomClient {
        WxWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext(), HomeWxHuodongActivity.this);
        }

        /**
         * pageLoaded latches true on the first finish that was not preceded by one of the three
         * tracked error codes, and from then on every finish hides the error view. If such an
         * error came first, pageLoaded never becomes true and every later finish shows the error
         * view.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            if (!pageLoaded && !loadFailed) {
                pageLoaded = true;
            }
            if (pageLoaded) {
                showError(false);
            } else {
                showError(true);
            }
            webView.canGoBack();
        }

        /**
         * Any error shows the error view at once. Only codes -6, -8 and -2 set loadFailed, which
         * keeps the error view shown after the page finishes. Other errors are hidden again by
         * onPageFinished.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String des, String failingUrl) {
            super.onReceivedError(view, errorCode, des, failingUrl);
            showError(true);
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                loadFailed = true;
            }
            Logger2.info("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        /**
         * Always returns true, so the WebView never navigates by itself. URLs with external
         * schemes are first offered to an ACTION_VIEW intent. http and https links are then loaded
         * explicitly with a Referer header. Any other URL is treated as a command, matched
         * case-insensitively by substring in this order: checkuserlogin, sendwxsubmsg,
         * goshareinvitecode, gohomenews.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            Logger2.warn(TAG_LOG, TAG_LOG + ",url:" + url);
            if (!StringUtils.isEmpty(url)) {
                String scheme = UrlUtils.getScheme(url);
                if (UrlUtils.isExternalScheme(scheme)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger2.warn(TAG_LOG, TAG_LOG + ",no activity for url:" + url);
                    }
                }
            }
            if (url.startsWith("http://") || url.startsWith("https://")) {
                webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
            } else if (url.toLowerCase().contains("checkuserlogin")) {
                // Both branches set needRefreshUser so onResume updates the page. A guest is sent
                // to one-key login first, while a logged-in user's info is posted right away.
                if (getAccountInfo() == null) {
                    needRefreshUser = true;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    new OneKeyLoginHelper(HomeWxHuodongActivity.this, mContext, bundle);
                } else {
                    needRefreshUser = true;
                    postUserInfoToHtml();
                }
            } else if (url.toLowerCase().contains("sendwxsubmsg")) {
                requestWxSubMsg();
            } else if (url.toLowerCase().contains("goshareinvitecode")) {
                String shareUrl = InviteCodeUtils.getInviteUrl();
                webView.loadUrl(shareUrl,WebViewUtils.buildRefererHeader(webView.getUrl()));
            } else if (url.toLowerCase().contains("gohomenews")) {
                finish();
            }
            return true;
        }
    }

    /**
     * Swaps the error layout and the web container. In the gray theme (themeGray == 1) the error
     * image is desaturated to match.
     */
    public void showError(boolean isError) {
        if (isError) {
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(f);
            }
            flWebView.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flWebView.setVisibility(View.VISIBLE);
        }
    }
}
