/*
 * Hosts a pull-to-refresh web page in the shop SDK's browser and links the app's own login to the
 * shop's web session. onViewCreated finds the browser and the swipe layout, subscribes four event
 * handlers, then loads the url read from the arguments. When the page raises an auth event, a
 * logged-in user's account is sent for a login token, a guest gets an anonymous token, and a page
 * that needs login opens the login screen with request code 17. Each accepted response is copied
 * into a token that is synced into the browser. onActivityResult either resumes the auth flow
 * after that login screen or hands chooser results back to the browser.
 */
package com.galvovex.qujing.home.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.YouZanBean;
import com.galvovex.qujing.home.a.YouzanLoginRequest;
import com.galvovex.qujing.home.b.YouzanLoginCallback;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.memberCenter.ui.NewLoginActivity;
import account3.UserSession;
import app.gray.Logger2;
import app.util4.ToastUtils;
import com.igexin.sdk.PushManager;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.basic.YouzanBrowser;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;

public class YouZanTabBasicFragment extends WebViewFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Holds the literal "url" only until readArguments replaces it with the bundle's "url" entry;
     * if the bundle has no such entry, Bundle.getString returns null and that null is what
     * onViewCreated loads.
     */
    public String url = "url";
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Set from getBrowser() in initView; every handler below and both refresh paths act on this
     * instance, so it must be assigned before setupYouzan runs.
     */
    public YouzanBrowser browser;

    @Override
    protected int tryLazyLoad() {
        return R.id.view;
    }

    @Override
    protected int onFirstHidden() {
        return R.layout.fragment_youzan;
    }

    /**
     * The lazy-load and visibility hooks are left empty; the page load starts from onViewCreated
     * instead.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Same layout resource that onFirstHidden returns; it must contain the R.id.swipe view that
     * initView casts to SwipeRefreshLayout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youzan;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        url = bundle.getString("url");
    }

    @Override
    protected void initViews() {


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView assigns browser and swipeRefresh, which setupYouzan and its
        // handlers use, and the handlers are subscribed before loadUrl so they are already
        // registered when the first page loads.
        initView(view);
        setupYouzan();
        browser.loadUrl(url);
    }

    private void initView(View view) {
        browser = getBrowser();
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(Color.BLUE, Color.RED);
        // Pull-to-refresh starts disabled; only the state event handler turns it on.
        swipeRefresh.setEnabled(false);
    }

    /**
     * sdk功能基本设置
     */
    private void setupYouzan() {
        //登录事件设置
        browser.subscribe(new AbsAuthEvent() {
            @Override
            public void call(Context context, boolean isNeeded) {
                // UserSession.loggedIn and isNeeded pick one of three paths: account login, the
                // login screen when the page needs it, or an anonymous token.
                if (UserSession.loggedIn) {
                    Logger2.debug("======setupYouzan=====subscribe=", "=========readApp.isLogins====" + isNeeded);
                    // For account login only onLoginResult matters; onTokenResult is left empty.
                    YouzanLoginCallback callback = new YouzanLoginCallback() {
                        @Override
                        public void onTokenResult(String response) {

                        }

                        @Override
                        public void onLoginResult(String response) {

                            if (response != null) {
                                YouZanBean youZanBean = new YouZanBean();
                                youZanBean = YouZanBean.objectFromData(response);
                                // A response is accepted only when its msg equals the fixed
                                // success text; any other parsed result, including one that does
                                // not parse to an object, shows a failure toast, while a null
                                // response does nothing.
                                if (youZanBean != null && youZanBean.getMsg().equals("登录成功")) {
                                    // Copies the access token and the cookie key and value from
                                    // the response data into a new token and syncs it into the
                                    // browser.
                                    YouzanToken token = new YouzanToken();
                                    token.setAccessToken(youZanBean.getData().getAccess_token());
                                    token.setCookieValue(youZanBean.getData().getCookie_value());
                                    token.setCookieKey(youZanBean.getData().getCookie_key());
                                    browser.sync(token);
                                } else {
                                    ToastUtils.show(YouZanTabBasicFragment.this.context, "有赞商城登录失败");
                                }
                            }
                        }
                    };
                    // refreshAccount is inherited; if it gives null, no request is sent and the
                    // page gets no token.
                    Account account = refreshAccount();
                    // Inside the anonymous event class, this is the AbsAuthEvent instance, not the
                    // fragment, so that is what the request receives as its second argument.
                    YouzanLoginRequest youZanLoginRequest = new YouzanLoginRequest(YouZanTabBasicFragment.this.context, this, callback);
                    if (account != null) {
                        // Sends the client id and secret from string resources plus the account
                        // fields; concatenation with "" turns uid, nickname, mobile, face url and
                        // the push client id into Strings, and the sex value is passed unchanged.
                        youZanLoginRequest.requestLogin(
                                YouZanTabBasicFragment.this.getResources().getString(R.string.youzanClientId),
                                YouZanTabBasicFragment.this.getResources().getString(R.string.youzanClientSecret),
                                "" + account.getUid(), "" + account.getNickName(), account.getSex(),
                                "" + account.getMobile(),
                                "" + account.getFaceUrl(), "",
                                "" + PushManager.getInstance().getClientid(
                                        ReaderApplication.getInstace().getApplicationContext()));
                    }

                }
                // Not logged in and the page asks for login: open the login screen
                else if (isNeeded) {
                    Logger2.debug("======setupYouzan=====subscribe=", "=========else if====" + isNeeded);

                    // Starts the login screen for a result with request code 17 and the two bundle
                    // flags; onActivityResult matches on that same 17, so the two values must stay
                    // equal.
                    Intent intent = new Intent(YouZanTabBasicFragment.this.context,
                            NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isYouzanLogin", true);
                    bundle.putBoolean("isYouzanFrom",true);
                    intent.putExtras(bundle);
                    YouZanTabBasicFragment.this.startActivityForResult(intent, 17);
                    ToastUtils.show(YouZanTabBasicFragment.this.context, YouZanTabBasicFragment.this.context.getResources().getString(R.string.please_login));
                } else {
                    Logger2.debug("======setupYouzan=====subscribe=", "=========else====" + isNeeded);
                    // Guest path: only onTokenResult is used, and it expects msg to be "success"
                    // rather than the account-login text. Comparing from the constant side means a
                    // null msg is simply rejected, and no toast is shown on failure here.
                    YouzanLoginCallback callback = new YouzanLoginCallback() {
                        @Override
                        public void onTokenResult(String response) {

                            if (response != null) {
                                YouZanBean youZanBean = new YouZanBean();
                                youZanBean = YouZanBean.objectFromData(response);
                                if (youZanBean != null && "success".equals(youZanBean.getMsg())) {
                                    YouzanToken token = new YouzanToken();
                                    token.setAccessToken(youZanBean.getData().getAccess_token());
                                    token.setCookieValue(youZanBean.getData().getCookie_value());
                                    token.setCookieKey(youZanBean.getData().getCookie_key());
                                    browser.sync(token);
                                }
                            }
                        }

                        @Override
                        public void onLoginResult(String response) {

                        }
                    };
                    YouzanLoginRequest youZanLoginRequest = new YouzanLoginRequest(YouZanTabBasicFragment.this.context, this, callback);
                    // Requests a token with only the client id and secret, without any user data.
                    youZanLoginRequest.requestToken(YouZanTabBasicFragment.this.getResources().getString(R.string.youzanClientId),
                            YouZanTabBasicFragment.this.getResources().getString(R.string.youzanClientSecret));
                }
            }
        });
        browser.subscribe(new AbsChooserEvent() {
            @Override
            public void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException {
                // Chooser requests from the page are started from the fragment with the SDK's own
                // request code, so their results come back through the non-17 branch of
                // onActivityResult.
                YouZanTabBasicFragment.this.startActivityForResult(intent, requestCode);
            }
        });
        browser.subscribe(new AbsStateEvent() {
            @Override
            public void call(Context context) {
                // Stops the spinner started by a pull and enables the gesture that initView left
                // disabled.
                YouZanTabBasicFragment.this.swipeRefresh.setRefreshing(false);
                YouZanTabBasicFragment.this.swipeRefresh.setEnabled(true);
            }
        });
        browser.subscribe(new AbsShareEvent() {
            @Override
            public void call(Context context, GoodsShareModel shareData) {
                // The share text is the description followed directly by the link with nothing
                // between them, e.g. desc "abc" and link "xyz" give "abcxyz"; the title goes in as
                // the subject.
                String strText = shareData.getDesc() + shareData.getLink();
                Intent it = new Intent();
                it.setAction(Intent.ACTION_SEND);
                it.putExtra(Intent.EXTRA_TEXT, strText);
                it.putExtra(Intent.EXTRA_SUBJECT, shareData.getTitle());
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.setType("text/plain");
                startActivity(it);
            }
        });
    }

    @Override
    public void onRefresh() {
        // The spinner stays visible until the next state event clears it.
        browser.reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Enters for any result with request code 17, whatever its result code. Other results come
        // from the chooser handler and are handed to the browser.
        if (requestCode == 17) {
            // After the login screen returns, a fresh auth handler is subscribed and then the page
            // is reloaded.
            browser.subscribe(new AbsAuthEvent() {
                @Override
                public void call(Context context, boolean isNeeded) {
                    // If the user is now logged in, this repeats the account login from
                    // setupYouzan: same success text, same failure toast, same null-account check.
                    if (UserSession.loggedIn) {
                        Logger2.debug("======onActivityResult=====subscribe=", "=========readApp.isLogins====" + isNeeded);
                        YouzanLoginCallback callback = new YouzanLoginCallback() {
                            @Override
                            public void onTokenResult(String response) {

                            }

                            @Override
                            public void onLoginResult(String response) {

                                if (response != null) {
                                    YouZanBean youZanBean = new YouZanBean();
                                    youZanBean = YouZanBean.objectFromData(response);
                                    if (youZanBean != null && youZanBean.getMsg().equals("登录成功")) {
                                        YouzanToken token = new YouzanToken();
                                        token.setAccessToken(youZanBean.getData().getAccess_token());
                                        token.setCookieValue(youZanBean.getData().getCookie_value());
                                        token.setCookieKey(youZanBean.getData().getCookie_key());
                                        browser.sync(token);
                                    } else {
                                        ToastUtils.show(YouZanTabBasicFragment.this.context, "有赞商城登录失败");
                                    }
                                }
                            }
                        };
                        Account account = refreshAccount();
                        YouzanLoginRequest youZanLoginRequest = new YouzanLoginRequest(YouZanTabBasicFragment.this.context, this, callback);
                        if (account != null) {
                            youZanLoginRequest.requestLogin(
                                    YouZanTabBasicFragment.this.getResources().getString(R.string.youzanClientId),
                                    YouZanTabBasicFragment.this.getResources().getString(R.string.youzanClientSecret),
                                    "" + account.getUid(), "" + account.getNickName(), account.getSex(),
                                    "" + account.getMobile(),
                                    "" + account.getFaceUrl(), "",
                                    "" + PushManager.getInstance().getClientid(
                                            ReaderApplication.getInstace().getApplicationContext()));
                        }
                    } else {
                        Logger2.debug("=======onActivityResult=====", "========else=====" + isNeeded);
                        // Still not logged in: a page that needs login is taken back one page,
                        // then setupYouzan subscribes its four handlers again, including its own
                        // auth handler.
                        if (isNeeded)
                            browser.pageGoBack();
                        setupYouzan();
                    }
                }


            });
            browser.reload();
        } else {
            Logger2.debug("=======onActivityResult=====", "========requestCode=====" + requestCode);
            // Passes the chooser data only for RESULT_OK and null otherwise, e.g. a cancelled pick
            // hands null data to the browser for that request code.
            browser.isReceiveFileForWebView(requestCode, resultCode == Activity.RESULT_OK ? data : null);
        }
    }

    /**
     * showLoading, hideLoading, showError and showNetError are all empty, so calls to them have no
     * visible effect in this fragment.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNetError() {

    }

}
