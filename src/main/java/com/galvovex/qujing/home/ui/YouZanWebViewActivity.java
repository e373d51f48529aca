/*
 * Shows the mall page in a hybrid web view inside a full-screen activity with a back-enabled title
 * bar and pull-to-refresh. initView finds the views, disables refresh and reads the mall URL;
 * initData then loads the page and subscribes the SDK handlers in setupYouzan. The auth, chooser
 * and share handlers sign the page in and hand off pickers and shares much as the tab fragment
 * does, and a state handler enables pull-to-refresh. Back presses first navigate inside the page,
 * and onActivityResult treats code 17 as a return from the login screen.
 */
package com.galvovex.qujing.home.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.YouZanBean;
import com.galvovex.qujing.home.a.YouzanLoginRequest;
import com.galvovex.qujing.home.b.YouzanLoginCallback;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.memberCenter.ui.NewLoginActivity;
import com.galvovex.qujing.util.NetworkUtils;
import account3.UserSession;
import app.util4.ToastUtils;
import com.igexin.sdk.PushManager;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.hybrid.YouzanHybrid;
import com.youzan.androidsdk.model.goods.GoodsShareModel;

public class YouZanWebViewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    public String url = "url";
    /**
     * webView and swipeRefresh are found in initView and used by every later callback, so initView
     * must run before initData and before any handler fires.
     */
    private YouzanHybrid webView;
    private SwipeRefreshLayout swipeRefresh;



    @Override
    protected void initView() {
        webView = (YouzanHybrid) findViewById(R.id.view);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe);

        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(Color.BLUE,Color.RED);

        // Pull-to-refresh stays off until the state handler enables it after the page reports its
        // state.
        swipeRefresh.setEnabled(false);

        url = getResources().getString(R.string.youZanMallUrl);

    }

    @Override
    protected void initData() {
        // Here the page load starts before the handlers are subscribed, the reverse of the
        // fragment's order.
        webView.loadUrl(url);
        setupYouzan();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_youzan_webview3;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.youZanLeftName);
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
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void onBackPressed() {
        // Back first navigates inside the page; only when pageGoBack returns false does the normal
        // back handling run.
        if (!webView.pageGoBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRefresh() {
        // The spinner started by the pull is cleared when the state handler next runs.
        webView.reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 17 is the login screen started from the auth handler. Other codes are chooser
        // results and are handed to the web view.
        if (requestCode == 17) {
            // Unlike setupYouzan's handler, this one ignores both the login flag and
            // currentStatus: it tries the account login whenever account info exists, and
            // otherwise goes back a page and subscribes setupYouzan's handlers again.
            webView.subscribe(new AbsAuthEvent() {
                @Override
                public void call(Context context, boolean currentStatus) {
                    YouzanLoginCallback youzanLoginCallback = new YouzanLoginCallback() {
                        @Override
                        public void onTokenResult(String result) {
                        }

                        @Override
                        public void onLoginResult(String json) {
                            if (json != null) {
                                YouZanBean youZanBean2 = new YouZanBean();
                                youZanBean2 = YouZanBean.objectFromData(json);
                                // Only the exact login-success message counts; a null bean or
                                // other text gives the failure toast.
                                if (youZanBean2 != null && youZanBean2.getMsg().equals("登录成功")) {
                                    YouzanToken youzanToken = new YouzanToken();
                                    youzanToken.setAccessToken(youZanBean2.getData().getAccess_token());
                                    youzanToken.setCookieValue(youZanBean2.getData().getCookie_value());
                                    youzanToken.setCookieKey(youZanBean2.getData().getCookie_key());
                                    webView.sync(youzanToken);
                                }else {
                                    ToastUtils.show(mContext,"有赞商城登录失败");
                                }

                            }
                        }
                    };
                    Account account = getAccountInfo();
                    YouzanLoginRequest youzanLoginRequest = new YouzanLoginRequest(YouZanWebViewActivity.this, this, youzanLoginCallback);
                    if (account != null) {
                        youzanLoginRequest.requestLogin(getResources().getString(R.string.youzanClientId), getResources().getString(R.string.youzanClientSecret), "" + account.getUid(), "" + account.getNickName(),
                                account.getSex(), "" + account.getMobile(), "" + account.getFaceUrl(), "", "" + PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()));
                    } else {
                        // With no account the view steps back from the page that asked for login,
                        // and setupYouzan brings back the handler that can open the login screen.
                        webView.pageGoBack();
                        setupYouzan();
                    }
                }
            });

            // Reloads right after subscribing, so the new handler is in place for the reloaded
            // page's auth event.
            webView.reload();
        } else {
            // Other codes are picker results; data may be null when the user cancels.
            webView.receiveFile(requestCode, data);
        }
    }

    /**
     * Subscribes auth, chooser, state and share handlers on webView. The auth handler has three
     * paths: a logged-in user gets a full login with account fields, a guest with currentStatus
     * true goes to the login screen, and any other guest gets a token from the client id and
     * secret alone.
     */
    private void setupYouzan() {
        YouzanSDK.isDebug(true);

        // 授权或登录
        webView.subscribe(new AbsAuthEvent() {
            @Override
            public void call(Context context, boolean currentStatus) {
                // The login flag is read when the event fires, so a login finished later changes
                // the branch.
                if (UserSession.loggedIn) {
                    YouzanLoginCallback youzanLoginCallback = new YouzanLoginCallback() {
                        @Override
                        public void onTokenResult(String result) {
                        }

                        @Override
                        public void onLoginResult(String json) {
                            if (json != null) {
                                YouZanBean youZanBean = new YouZanBean();
                                youZanBean = YouZanBean.objectFromData(json);
                                // Success is recognised only by the exact login-success text;
                                // anything else, or a null bean, shows the failure toast.
                                if (youZanBean != null && youZanBean.getMsg().equals("登录成功")) {
                                    // Access token and cookie key and value from the reply's data
                                    // are copied into an SDK token that sync applies to the page.
                                    YouzanToken youzanToken = new YouzanToken();
                                    youzanToken.setAccessToken(youZanBean.getData().getAccess_token());
                                    youzanToken.setCookieValue(youZanBean.getData().getCookie_value());
                                    youzanToken.setCookieKey(youZanBean.getData().getCookie_key());
                                    webView.sync(youzanToken);
                                }else {
                                    ToastUtils.show(mContext,"有赞商城登录失败");
                                }

                            }
                        }
                    };
                    Account account = getAccountInfo();
                    YouzanLoginRequest youzanLoginRequest = new YouzanLoginRequest(mContext, this, youzanLoginCallback);
                    // No account info means no request, no sync and no toast.
                    if (account != null) {
                        // Fields are concatenated with "", so a null nickname, mobile or face URL
                        // is sent as "null"; the eighth argument is empty and the last is the push
                        // SDK's client id.
                        youzanLoginRequest.requestLogin(getResources().getString(R.string.youzanClientId), getResources().getString(R.string.youzanClientSecret), "" + account.getUid(), "" + account.getNickName(),
                                account.getSex(), "" + account.getMobile(), "" + account.getFaceUrl(), "", "" + PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()));
                    }
                } else {
                    // Only reached for a guest; currentStatus picks the login screen over a guest
                    // token.
                    if (currentStatus)// 授权失败时，提示用户跳转至登录页面
                    {
                        Intent youzanLogin = new Intent(mContext, NewLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isYouzanLogin", true);
                        bundle.putBoolean("isYouzanFrom", true);
                        youzanLogin.putExtras(bundle);
                        // onActivityResult matches this 17 to install its own auth handler and
                        // reload.
                        startActivityForResult(youzanLogin, 17);// 标记requestCode，登录成功后刷新页面
                        ToastUtils.show(mContext, mContext.getResources().getString(R.string.please_login));
                    } else {
                        // The guest path expects the message "success" in onTokenResult; any other
                        // reply is ignored silently.
                        YouzanLoginCallback youzanLoginCallback = new YouzanLoginCallback() {
                            @Override
                            public void onTokenResult(String result) {
                                if (result != null) {
                                    YouZanBean youZanBean = new YouZanBean();
                                    youZanBean = YouZanBean.objectFromData(result);
                                    if (youZanBean != null && "success".equals(youZanBean.getMsg())) {
                                        YouzanToken youzanToken = new YouzanToken();
                                        youzanToken.setAccessToken(youZanBean.getData().getAccess_token());
                                        youzanToken.setCookieValue(youZanBean.getData().getCookie_value());
                                        youzanToken.setCookieKey(youZanBean.getData().getCookie_key());
                                        webView.sync(youzanToken);
                                    }

                                }
                            }

                            @Override
                            public void onLoginResult(String json) {
                            }
                        };
                        YouzanLoginRequest youzanLoginRequest = new YouzanLoginRequest(mContext, this, youzanLoginCallback);
                        // Only the client id and secret are sent, without account fields.
                        youzanLoginRequest.requestToken(getResources().getString(R.string.youzanClientId), getResources().getString(R.string.youzanClientSecret));
                    }

                }
            }
        });

        // 打开图库等，需实现如下方法
        webView.subscribe(new AbsChooserEvent() {
            // The view supplies intent and request code; the result comes back through
            // onActivityResult and, unless the code is 17, on to receiveFile.
            @Override
            public void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException {
                // 使用startActivityForResult(intent, reqCode)即可
                startActivityForResult(intent, requestCode);
            }
        });

        webView.subscribe(new AbsStateEvent() {
            @Override
            public void call(Context context) {
                // Each state event stops a running refresh spinner and enables pull-to-refresh,
                // lifting the disable set in initView.
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setEnabled(true);
            }
        });

        // 分享接口
        webView.subscribe(new AbsShareEvent() {
            @Override
            public void call(Context context, GoodsShareModel goodsShareModel) {
                // Description and link are joined without a separator: "A" and "B" give "AB".
                String shareContext = goodsShareModel.getDesc() + goodsShareModel.getLink();
                // The plain-text ACTION_SEND intent uses the title as subject and starts as a new
                // task.
                Intent intent1 = new Intent();
                intent1.setAction(Intent.ACTION_SEND);
                intent1.putExtra(Intent.EXTRA_TEXT, shareContext);
                intent1.putExtra(Intent.EXTRA_SUBJECT, goodsShareModel.getTitle());
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.setType("text/plain");
                startActivity(intent1);
            }
        });
    }
}
