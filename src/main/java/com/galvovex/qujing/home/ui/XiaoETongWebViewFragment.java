/*
 * Hosts a XiaoEWeb page inside a fragment. It loads the URL from its arguments and bridges the
 * page's JavaScript actions to native login, sharing and title updates. initArguments fills url,
 * column and the share fields; initView then builds the web view once, only reloading it on later
 * calls, and wires the back, close and share buttons unless the host is XiaoETongWebViewActivity.
 * Login state reaches the page through loginAndSync, which runs on the page's login action or on a
 * NewsDetailItem event from EventBus. Lifecycle calls and activity results are forwarded to the
 * web view, and onDestroy unregisters from EventBus.
 */
package com.galvovex.qujing.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.callback.ResultCallback;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.xiaoe.shop.webcore.core.XEToken;
import com.xiaoe.shop.webcore.core.XiaoEWeb;
import com.xiaoe.shop.webcore.core.bridge.JsBridgeListener;
import com.xiaoe.shop.webcore.core.bridge.JsCallbackResponse;
import com.xiaoe.shop.webcore.core.webview.CustomAndroidWebView;

import app.event.report.NewsDetailItem;

import login.OneKeyLoginHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import account3.UserSession;

import app.util4.ToastUtils;

import app.gray.Logger2;

import app.news.presenter.XiaoELoginManager;

public class XiaoETongWebViewFragment extends ReaderFragment {


    @BindView(R.id.layout_content)
    RelativeLayout layout_content;
    @BindView(R.id.imgbtn_webview_back)
    ImageView imgbtn_webview_back;
    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.fl_home_webview_fragment)
    FrameLayout webviewFrameLayout;

    /**
     * Built lazily by initWebView and null until initView or getWebView runs, so each lifecycle
     * forwarder below checks it for null first.
     */
    private XiaoEWeb webView;
    /**
     * Start page of the web view and the page the close button loads again; empty when the
     * argument is absent.
     */
    private String url;
    /**
     * Only assigned when the arguments contain columnID; passed to the share dialog as a string.
     */
    private String columnId;
    private boolean isShowShare = true;
    private String cachedText = "";
    /**
     * Name used by the share dialog; if it is blank when a share arrives, it takes the page's
     * share_title and keeps it for later shares.
     */
    private String columnName;
    /**
     * Read from the "Column" key, or "column" if that is absent; may stay null, in which case
     * shares pass -1 as the column id.
     */
    Column column;
    /**
     * Created in initWebView, so loginAndSync must not run before the web view has been built.
     */
    private XiaoELoginManager loginService;

    /**
     * Reads the launch arguments, unwrapping a nested "bundle" entry first so callers may pass
     * them either directly or wrapped. Any exception, such as a Column value of another
     * Serializable type failing the cast, is printed and leaves every field after that point at
     * its default.
     */
    @Override
    protected void initArguments(Bundle args) {
        try {
            //参数可能嵌套在 "bundle" 中
            if (args.containsKey("bundle")) {
                // From here on, keys are read from the inner bundle only; entries on the outer
                // bundle are ignored.
                args = args.getBundle("bundle");
            }
            if (args.containsKey("Column")) {
                column = (Column) args.getSerializable("Column");
            } else if (args.containsKey("column")){
                column = (Column) args.getSerializable("column");
            }
            columnName = args.getString("columnName");
            url = args.getString("url", "");
            isShowShare = args.getBoolean("isShowShare", true);
            if (args.containsKey("columnID"))
                columnId = args.getString("columnID");
            Logger2.warn(className, className+"-m_url-" + url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_xiaoetong_webview_fragment;
    }

    @Override
    protected void loadData() {
    }

    /**
     * Registers with EventBus only if not already registered, because initView can run more than
     * once for the same fragment instance. The web view is built on the first call and only
     * reloaded on later calls rather than rebuilt.
     */
    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (webView == null) {
            initWebView();
        } else {
            webView.reload();
        }


        // Inside XiaoETongWebViewActivity the activity supplies its own title bar, so the
        // fragment's header row is only made visible and given listeners under any other host.
        if (!(activity instanceof XiaoETongWebViewActivity)) {
            layout_content.setVisibility(View.VISIBLE);
            imgbtn_webview_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getWebView() != null) {
                        // getWebView builds the web view when it is still null, so this branch
                        // normally runs; the boolean result of handleBackPress is not used here.
                        handleBackPress();
                    }
                }
            });
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Close does not leave the screen; it loads the starting url again in the same
                    // web view. A real view that is not a CustomAndroidWebView makes the tap do
                    // nothing.
                    View realWebView = webView.getRealWebView();
                    if (realWebView instanceof CustomAndroidWebView){
                        ((CustomAndroidWebView) realWebView).loadUrl(url);
                    }
                }
            });
            img_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The share dialog itself is only opened from the bridge listener's share
                    // case, when the page returns share data.
                    getWebView().share();
                }
            });
        }
    }

    /**
     * Builds the XiaoEWeb instance to fill webviewFrameLayout, loads url, installs the JS bridge
     * listener and, when no native user is logged in, logs the page out. Both callers, initView
     * and getWebView, call it only when webView is null, and it needs the bound views and the
     * activity to exist.
     */
    private void initWebView() {
        if (webView != null){
            webView = null;
        }
        webView = XiaoEWeb.with(activity)
                .setWebParent(webviewFrameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultUI()
                .useDefaultTopIndicator(dialogColor)
                .buildWeb();
        webView.loadUrl(url);
        loginService = new XiaoELoginManager();
        // Dispatches on the action code sent by the page; any code other than the three handled
        // here is ignored.
        webView.setJsBridgeListener(new JsBridgeListener() {
            @Override
            public void onJsInteract(int action, JsCallbackResponse response) {
                switch (action) {
                    case 2:
                        /* 登录 */
                        if (UserSession.loggedIn) {
                            // Already logged in natively, so only the page's token is fetched and
                            // synced; otherwise the native login flow opens instead.
                            loginAndSync();
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            new OneKeyLoginHelper(activity, context, bundle);
                        }

                        break;
                    case 1:
                        /*
                         分享回调，response data 中含有
                         share_link、share_title、share_content、share_image
                        */
                        String share = response.getResponseData();
                        try {
                            JSONObject jsonObject = new JSONObject(share);
                            // optString returns an empty string for any missing key, so a partial
                            // payload still reaches the dialog, with blank fields.
                            String share_link = jsonObject.optString("share_link");
                            String share_title = jsonObject.optString("share_title");
                            String share_content = jsonObject.optString("share_content");
                            String share_image = jsonObject.optString("share_image");
                            if (StringUtils.isBlank(columnName)) {
                                columnName = share_title;
                            }
                            // The dialog opens only when there is a column name, possibly just
                            // copied from share_title, and a start url; if columnName and
                            // share_title are both empty, the share does nothing.
                            if (!StringUtils.isEmpty(columnName) && !StringUtils.isEmpty(url)) {
                                NewShareAlertDialogRecyclerview shareDialog = new NewShareAlertDialogRecyclerview(context, share_title, column != null ? column.columnId : -1, columnName, share_content, "0", "-1", share_image, share_link, "" + columnId, "" + columnId, null, null);
                                shareDialog.createShareDialog(activity, false, 8);
                                shareDialog.setTargetType("4");
                                shareDialog.initShareItems();
                                shareDialog.showShareDialog();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 4:
                        /* 页面标题 */
                        if (activity instanceof XiaoETongWebViewActivity) {
                            TextView textView = ((XiaoETongWebViewActivity) activity).tv_title;
                            ViewGroup.LayoutParams params = textView.getLayoutParams();
                            String responseData = response.getResponseData();
                            if (params instanceof RelativeLayout.LayoutParams) {
                                // A title of 12 or more characters is placed after img_left_close,
                                // and a shorter one after actionbar_left_ll_back. For example, a
                                // 15-character title sits right of the close icon. addRule
                                // overwrites the same two rules each time, so later titles switch
                                // the anchor back and forth.
                                if (responseData.length() >= 12) {
                                    ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.RIGHT_OF, R.id.img_left_close);
                                    ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.END_OF, R.id.img_left_close);
                                } else {
                                    ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.RIGHT_OF, R.id.actionbar_left_ll_back);
                                    ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.END_OF, R.id.actionbar_left_ll_back);
                                }
                                ((XiaoETongWebViewActivity) activity).tv_title.setLayoutParams(params);
                            }
                            ((XiaoETongWebViewActivity) activity).tv_title.setText(responseData);
                        }

                        break;
                }
            }
        });

        webView.getRealWebView();
        // Without a native login, the page's session is cleared as soon as the page is built.
        // Success and empty results both cancel the page login and mark it unsynced; onStart does
        // nothing.
        if (!UserSession.loggedIn) {
            XiaoELoginManager.logout("", new ResultCallback<XiaoELoginBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(XiaoELoginBean callback) {
                    webView.loginCancel();
                    XiaoEWeb.syncNot();
                }

                @Override
                public void onEmpty(XiaoELoginBean callback) {
                    webView.loginCancel();
                    XiaoEWeb.syncNot();
                }
            });
        }
    }

    /**
     * Fetches a token from loginService and hands it to this web view as an XEToken made of
     * token_key and token_value. If any layer of the response is missing (callback, loginInfo or
     * data), the page is marked unsynced and a retry toast is shown. An empty result does the same
     * and appends the server msg when one is present.
     */
    private void loginAndSync() {
        loginService.login(new ResultCallback<XiaoELoginBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(XiaoELoginBean callback) {
                if (callback != null && callback.loginInfo != null && callback.loginInfo.data != null) {
                    XiaoELoginBean.dataBean data = callback.loginInfo.data;
                    XEToken xeToken = new XEToken(data.token_key, data.token_value);
                    // The outer instance is named because this runs inside an anonymous callback;
                    // webView is read when the response arrives, not when the request is sent.
                    XiaoETongWebViewFragment.this.webView.sync(xeToken);
                } else {
                    XiaoEWeb.syncNot();
                    ToastUtils.show("登录失败,请稍后重试!");
                }
            }

            @Override
            public void onEmpty(XiaoELoginBean callback) {
                XiaoEWeb.syncNot();
                ToastUtils.show("登录失败,请稍后重试." + (callback != null ? callback.msg : ""));
            }
        });
    }

    /**
     * Runs on the main thread for each NewsDetailItem event. It opens the phone-binding flow when
     * getuType() is greater than 0, the account has no mobile number and the config sets
     * isMustBingPhone. Otherwise it syncs the page token for a logged-in user and does nothing
     * when logged out. loadAccount is called up to three times, once per check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void loginSubScribe(NewsDetailItem infoItem) {
        if (loadAccount() != null && loadAccount().getuType() > 0 && StringUtils.isEmpty(loadAccount().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
            Bundle mBundle = new Bundle();
            mBundle.putBoolean("isBingPhone", true);
            mBundle.putBoolean("isChangePhone", false);
            new OneKeyLoginHelper(activity, context, mBundle, true);
        } else {
            if (UserSession.loggedIn) {
                loginAndSync();
            }
        }
    }

    @Override
    protected void onFragmentPause() {
    }

    @Override
    protected void onFragmentResume() {
    }

    /**
     * Results reach the web view only once it exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webView != null) {
            webView.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Unregistering from EventBus before destroying the web view means no later event can start
     * loginAndSync on a destroyed page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (webView != null) {
            webView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Builds the web view on demand when it is still null, the fragment is attached and context is
     * set; otherwise it can return null, so callers must check.
     */
    public XiaoEWeb getWebView() {
        if (webView == null && !isDetached()&& context!=null){
            initWebView();
        }
        return webView;
    }

    /**
     * Returns true when the back press was consumed, either by stepping back in the web history or
     * by finishing a host that is not HomeActivityNew. Inside HomeActivityNew on the first page,
     * it shows a toast and returns false. A real view that is not a CustomAndroidWebView also
     * yields false.
     */
    public boolean handleBackPress() {
        if (webView != null) {
            View realWebView = webView.getRealWebView();
            if (realWebView instanceof CustomAndroidWebView) {
                CustomAndroidWebView customAndroidWebView = (CustomAndroidWebView) realWebView;
                if (customAndroidWebView.canGoBackPage()) {
                    customAndroidWebView.goBack();
                    return true;
                } else {
                    if (activity instanceof HomeActivityNew) {
                        ToastUtils.show("已经是第一页了");
                    } else {
                        activity.finish();
                        return true;
                    }
                }
            }
            return false;
        } else {
            if (!(activity instanceof HomeActivityNew)) {
                activity.finish();
                return true;
            } else {
                return false;
            }
        }
    }

}
