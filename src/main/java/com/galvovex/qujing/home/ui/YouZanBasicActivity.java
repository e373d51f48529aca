/*
 * Shows a Youzan mall page in a YouzanBrowser inside a pull-to-refresh layout and keeps the mall
 * login in step with the app account. initView applies the theme colour, binds the views and
 * replaces url with youZanMallUrl from the cached config. initData, which relies on those views
 * and that url, loads the page and subscribes to browser events. The auth event fetches a login
 * token for a signed-in account, sends the user to login with request code 17, or fetches a guest
 * token. Other events handle file choosers, refresh state and plain-text sharing, and back presses
 * step through the web history first.
 */
package com.galvovex.qujing.home.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.YouZanBean;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.beans.ConfigResponse;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;
import com.youzan.androidsdkx5.YouzanBrowser;

import login.OneKeyLoginHelper;

import analytics.ApiUrls;
import analytics.WebViewUtils;

import request.StringCallback;

import account3.UserSession;

import app.util4.ToastUtils;

import app.gray.DeviceCheck;
import app.gray.Logger2;

import youzan.SdkInitHelper;

public class YouZanBasicActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    RelativeLayout titleLayout;

    /**
     * The application context is cast to ThemeData; its themeGray and themeColor decide the status
     * bar colour in initView.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    SwipeRefreshLayout refreshLayout;
    YouzanBrowser webView;

    /**
     * Replaced in initView by youZanMallUrl when the cached config provides one.
     */
    public String url = "url";
    /**
     * Resolved in initView from the theme settings before setStatusBar runs.
     */
    private int themeColor;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_youzan;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    /**
     * Events are subscribed only when there is a url to load, so an empty url leaves the browser
     * with no handlers. The Referer header is built from webView.getUrl(), which is the browser's
     * current page at that moment, not the url being loaded.
     */
    @Override
    protected void initData() {
        if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
            subscribeEvents();
        }
    }

    /**
     * Registers the four browser handlers. It is also called again from the auth handler installed
     * in onActivityResult when no account is available. Debug mode is switched on only when
     * privacy was agreed and youzan_sdk_init_switch is set, and the same two checks gate every
     * YouzanSDK.sync call below.
     */
    private void subscribeEvents() {
        if (readApp.isAgreePrivacy && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
            YouzanSDK.isDebug(true);
        }

        webView.subscribe(new AbsAuthEvent() {
            @Override
            public void call(Context context, final boolean goToLogin) {
                if (UserSession.loggedIn) {
                    StringCallback tokenCallback1 = new StringCallback() {

                        @Override
                        public void onSuccess(String body) {
                            // Null bodies are ignored without feedback; the parsed bean must
                            // report isSuccess before its access token and cookie key and value
                            // are copied into the token.
                            if (body != null) {
                                YouZanBean youZanBean = new YouZanBean();
                                // objectFromData returns the parsed bean, so the instance created
                                // on the line above is only used to call it.
                                youZanBean = youZanBean.objectFromData(body);

                                if (youZanBean != null && youZanBean.isSuccess()) {
                                    YouzanToken token = new YouzanToken();
                                    token.setAccessToken(youZanBean.getData().getAccess_token());
                                    token.setCookieValue(youZanBean.getData().getCookie_value());
                                    token.setCookieKey(youZanBean.getData().getCookie_key());

                                    if(readApp.isAgreePrivacy && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch){
                                        YouzanSDK.sync(context, token);
                                    }
                                    // The browser always gets the token on this path, while the
                                    // SDK gets it only when the two checks above pass.
                                    webView.sync(token);

                                } else {
                                    // On failure the toast shows the server msg, or an empty
                                    // string when there is none.
                                    ToastUtils.show(youZanBean != null && !StringUtils.isEmpty(youZanBean.getMsg()) ? youZanBean.getMsg() : "");
                                }
                            }
                        }

                        // Request errors are dropped, leaving the page without a token.
                        @Override
                        public void onError(String error) {

                        }
                    };
                    Account accountInfo = getAccountInfo();
                    SdkInitHelper sdkInitHelper1 = new SdkInitHelper(mContext, this, tokenCallback1);
                    // With no stored account, no request is made even though UserSession reports a
                    // login.
                    if (accountInfo != null) {
                        sdkInitHelper1.requestLoginToken("qjrb", String.valueOf(accountInfo.getUid()), ApiUrls.deviceId());
                    }

                } else if (goToLogin) {
                    // 未登录时跳转登录页，并在 onActivityResult 中以 17 返回
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isRedirectLogin", true);
                    bundle.putBoolean("needForResult", true);
                    bundle.putBoolean("isYouzanLogin", true);
                    bundle.putBoolean("isYouzanFrom", true);
                    bundle.putInt("needForResult_FLAG", 17);
                    new OneKeyLoginHelper(YouZanBasicActivity.this, mContext, bundle);

                } else {
                    StringCallback tokenCallback = new StringCallback() {

                        @Override
                        public void onSuccess(String body) {
                        }

                        // The guest path reads its token from onError and treats a msg of exactly
                        // "success" as success. A missing msg counts as failure.
                        @Override
                        public void onError(String body) {
                            if (body != null) {
                                YouZanBean youZanBean = new YouZanBean();
                                youZanBean = youZanBean.objectFromData(body);

                                if (youZanBean != null && "success".equals(youZanBean.getMsg())) {
                                    YouzanToken token = new YouzanToken();
                                    token.setAccessToken(youZanBean.getData().getAccess_token());
                                    token.setCookieValue(youZanBean.getData().getCookie_value());
                                    token.setCookieKey(youZanBean.getData().getCookie_key());

                                    if(readApp.isAgreePrivacy && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch){
                                        YouzanSDK.sync(context, token);
                                    }
                                    webView.sync(token);

                                }
                            }
                        }
                    };
                    SdkInitHelper sdkInitHelper = new SdkInitHelper(mContext, this, tokenCallback);
                    sdkInitHelper.requestGuestToken("qjrb", ApiUrls.deviceId());
                }
            }
        });

        // The browser's chooser intent is launched for a result, and its reply returns through
        // onActivityResult, which hands every code except 17 to isReceiveFileForWebView; 17 is
        // reserved for the login flow.
        webView.subscribe(new AbsChooserEvent() {
            @Override
            public void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException {
                startActivityForResult(intent, requestCode);
            }
        });
        // When the browser reports its state, the spinner stops and pull-to-refresh is enabled,
        // since initView leaves it disabled until then.
        webView.subscribe(new AbsStateEvent() {
            @Override
            public void call(Context context) {
               refreshLayout.setRefreshing(false);
               refreshLayout.setEnabled(true);
            }
        });
        webView.subscribe(new AbsShareEvent() {
            @Override
            public void call(Context context, GoodsShareModel shareModel) {
                // Description and link are joined with no separator; for example, "Great book" and
                // "L" give "Great bookL".
                String shareData = shareModel.getDesc()+shareModel.getLink();

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, shareData);
                intent.putExtra(Intent.EXTRA_SUBJECT, shareModel.getTitle());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("text/plain");
                startActivity(intent);
            }
        });

    }

    /**
     * Sets window flags on permitted devices, resolves themeColor, applies the status bar, then
     * binds views and reads the mall url from config.
     */
    @Override
    protected void initView() {
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves it cleared, so the lasting
            // change is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //去掉系统状态栏下的半透明阴影
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // No grey mode and no stored colour falls back to mode 2, which is written onto the shared
        // application object. Mode 1 uses the grey resource, mode 0 parses themeData.themeColor,
        // and any other mode takes theme_color from the app config. Color.parseColor throws on a
        // malformed colour string.
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        setStatusBar();

        webView =  findViewById(R.id.view);
        refreshLayout = findViewById(R.id.swipe);
        titleLayout = (RelativeLayout) findViewById(R.id.youzan_title_lay);
        titleLayout.setVisibility(View.VISIBLE);

        refreshLayout.setOnRefreshListener(this);
        // 设置下拉进度的主题颜色
        refreshLayout.setColorSchemeColors(Color.BLUE , Color.RED);
        // 设置不可下拉
        refreshLayout.setEnabled(false);

        // The literal "null" and an empty string count as no cache; an already parsed
        // themeData.configResponse takes precedence over reparsing the cached text.
        String configcaceh = mCache.getAsString("cache_config");
        if (configcaceh != null && !"null".equalsIgnoreCase(configcaceh) && configcaceh.length() > 0) {
            ConfigResponse configResponse = themeData.configResponse;
            if (configResponse == null) {
                configResponse = ConfigResponse.objectFromData(configcaceh);
            }
            if (configResponse != null) {
                url = configResponse.youZanMallUrl;
            }
        }

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return com.galvovex.qujing.ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.youZanLeftName;
    }

    /**
     * pageGoBack returns true when the browser stepped back in its history; only then does the
     * activity stay open.
     */
    @Override
    public void onBackPressed() {
        if (webView.pageGoBack()) {
            return;
        } else {
            super.onBackPressed();
        }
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
    public void onNetDisConnect()  {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType)  {

    }


    /**
     * Pull-to-refresh reloads the page, and the state event stops the spinner again.
     */
    @Override
    public void onRefresh() {
        webView.reload();
    }

    /**
     * Code 17 comes from the login launched by the auth handler; any other code is handed to the
     * browser as a possible file chooser reply.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 17) {
            webView.isReceiveFileForWebView(requestCode, data);
            return;
        }
        // A login result with code 17 leads here, so a canceled login still takes this path. It
        // re-subscribes the auth handler and reloads, so the page asks for auth again.
        if (resultCode == RESULT_OK || requestCode == 17) {

            // Unlike the handler from subscribeEvents, this one never checks UserSession.loggedIn
            // and never asks for a guest token; it decides only by whether getAccountInfo returns
            // an account.
            webView.subscribe(new AbsAuthEvent() {
                @Override
                public void call(Context context, final boolean goToLogin) {
                    final StringCallback tokenCallback1 = new StringCallback() {

                        @Override
                        public void onSuccess(String body) {
                            if (body != null) {
                                YouZanBean youZanBean = new YouZanBean();
                                youZanBean = youZanBean.objectFromData(body);

                                if (youZanBean != null && youZanBean.isSuccess()) {
                                    YouzanToken token = new YouzanToken();
                                    token.setAccessToken(youZanBean.getData().getAccess_token());
                                    token.setCookieValue(youZanBean.getData().getCookie_value());
                                    token.setCookieKey(youZanBean.getData().getCookie_key());

                                    if(readApp.isAgreePrivacy && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch){
                                        YouzanSDK.sync(context, token);
                                    }
                                    webView.sync(token);

                                } else {
                                    ToastUtils.show(youZanBean != null && !StringUtils.isEmpty(youZanBean.getMsg()) ? youZanBean.getMsg() : "");
                                }
                            }
                        }

                        @Override
                        public void onError(String error) {

                        }
                    };

                    com.galvovex.qujing.memberCenter.beans.Account accountInfo = getAccountInfo();
                    SdkInitHelper sdkInitHelper1 = new SdkInitHelper(YouZanBasicActivity.this, this, tokenCallback1);
                    if (accountInfo != null) {
                        sdkInitHelper1.requestLoginToken("qjrb", String.valueOf(accountInfo.getUid()), ApiUrls.deviceId());
                    } else {
                        // 仍未登录：按需退回上一页并重新订阅事件
                        Logger2.info("=======onActivityResult=====", "========else=====" + goToLogin);
                        if (goToLogin) {
                            webView.pageGoBack();
                        }
                        subscribeEvents();
                    }
                }
            });

            webView.reload();
        } else {
            Logger2.info("=======onActivityResult=====","========requestCode====="+requestCode);
            webView.syncNot();
        }

    }

}
