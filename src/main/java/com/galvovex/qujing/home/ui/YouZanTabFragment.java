/*
 * Shows the mall page in a hybrid web view inside a fragment and signs the page in through the
 * app's account. loadData hides the toolbar, subscribes the SDK event handlers in setupYouzan,
 * then loads the mall URL. The auth handler sends either the logged-in account's details or, for a
 * guest, only the client id and secret, and syncs the returned access token and cookie into the
 * view. A guest whose auth status is true goes to the login screen with request code 17.
 * onActivityResult answers code 17 with a new auth handler and a reload, and passes every other
 * code to the view.
 */
package com.galvovex.qujing.home.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseFragment;
import com.galvovex.qujing.bean.YouZanBean;
import com.galvovex.qujing.home.a.YouzanLoginRequest;
import com.galvovex.qujing.home.b.YouzanLoginCallback;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.memberCenter.ui.NewLoginActivity;
import account3.UserSession;
import app.common.view.LoadingView;
import app.gray.Logger2;
import app.util4.ToastUtils;
import com.igexin.sdk.PushManager;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.hybrid.YouzanHybrid;
import com.youzan.androidsdk.model.goods.GoodsShareModel;

/**
 * Most lifecycle, loading and error hooks have empty bodies; the work is done in loadData, in the
 * handlers that setupYouzan subscribes, and in onActivityResult.
 */
public class YouZanTabFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadingView {
    /**
     * Starts as the literal text "url" and is replaced in initArguments by the "url" argument, or
     * null when that key is absent.
     */
    public String url = "url";
    /**
     * Filled by the generated view binder from R.id.view; page loads, token syncs, reloads and
     * chooser results all go through this view.
     */
    @BindView(R.id.view)
    YouzanHybrid mView;
    @BindView(R.id.toorbar_back_lay)
    RelativeLayout mToolbarlay;

    protected void initPresenter() {

    }

    @Override
    protected int getLayoutId() {
        // The activity uses the same layout, so both find the web view under R.id.view.
        return R.layout.activity_home_youzan_webview3;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onVisible() {
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void loadData() {

        mToolbarlay.setVisibility(View.GONE);

        // Handlers are subscribed before loadUrl so that events raised by the first page already
        // find them.
        setupYouzan();
        String loadUrl = getResources().getString(R.string.youZanMallUrl);

        mView.loadUrl(loadUrl);
    }

    protected void initListeners() {

    }

    @Override
    protected void initArguments(Bundle bundle) {
        url = bundle.getString("url");
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads whatever page the view currently shows, not necessarily the mall
        // start URL.
        mView.reload();
    }

    /**
     * Subscribes auth, file chooser and share handlers on mView. The auth handler has three paths:
     * a logged-in user gets a full login with account fields, a guest with currentStatus true is
     * sent to the login screen, and any other guest gets a token from the client id and secret
     * alone.
     */
    private void setupYouzan() {
        YouzanSDK.isDebug(true);
        // 授权或登录
        mView.subscribe(new AbsAuthEvent() {
            @Override
            public void call(Context context, boolean currentStatus) {
                // The app-wide login flag is read when the event fires, not when the handler is
                // subscribed, so a later login changes which branch runs.
                if (UserSession.loggedIn) {
                    Logger2.info("======setupYouzan=====subscribe=", "=========readApp.isLogins====" + currentStatus);
                    YouzanLoginCallback youzanLoginCallback = new YouzanLoginCallback() {
                        @Override
                        public void onTokenResult(String result) {
                        }

                        @Override
                        public void onLoginResult(String json) {
                            // A null reply is dropped: no sync and no toast.
                            if (json != null) {
                                YouZanBean youZanBean = new YouZanBean();
                                youZanBean = YouZanBean.objectFromData(json);
                                // Success is recognised only by the exact login-success message
                                // text; a null bean or any other message shows the failure toast
                                // instead of syncing.
                                if (youZanBean != null && youZanBean.getMsg().equals("登录成功")) {
                                    // The access token and the cookie key and value from the
                                    // reply's data go into an SDK token, and sync hands that token
                                    // to the web view.
                                    YouzanToken youzanToken = new YouzanToken();
                                    youzanToken.setAccessToken(youZanBean.getData().getAccess_token());
                                    youzanToken.setCookieValue(youZanBean.getData().getCookie_value());
                                    youzanToken.setCookieKey(youZanBean.getData().getCookie_key());
                                    mView.sync(youzanToken);
                                } else {
                                    ToastUtils.show(YouZanTabFragment.this.context, "有赞商城登录失败");
                                }
                            }
                        }

                    };
                    // With no account info no request is sent, so the page gets neither a token
                    // nor a toast.
                    Account account = ReaderApplication.getInstace().getAccountInfo();
                    // Here this is the AbsAuthEvent handler, not the fragment, so the fragment's
                    // context is passed separately.
                    YouzanLoginRequest youzanLoginRequest = new YouzanLoginRequest(YouZanTabFragment.this.context, this, youzanLoginCallback);
                    if (account != null) {
                        // Fields are concatenated with "", so a null nickname, mobile or face URL
                        // is sent as the text "null"; the eighth argument is empty and the last is
                        // the push SDK's client id.
                        youzanLoginRequest.requestLogin(getResources().getString(R.string.youzanClientId), getResources().getString(R.string.youzanClientSecret), "" + account.getUid(), "" + account.getNickName(),
                                account.getSex(), "" + account.getMobile(), "" + account.getFaceUrl(), "", "" + PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()));
                    }
                } else {
                    // Only reached when the login flag is false; currentStatus then chooses
                    // between the login screen and a guest token.
                    if (currentStatus)// 授权失败时，提示用户跳转至登录页面
                    {
                        Logger2.info("======setupYouzan=====subscribe=", "=========else if====" + currentStatus);
                        Intent youzanLogin = new Intent(YouZanTabFragment.this.context, NewLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isYouzanLogin", true);
                        bundle.putBoolean("isYouzanFrom", true);
                        youzanLogin.putExtras(bundle);
                        // onActivityResult matches this same 17 to rebuild the auth handler and
                        // reload the page.
                        startActivityForResult(youzanLogin, 17);// 标记requestCode，登录成功后刷新页面
                        ToastUtils.show(YouZanTabFragment.this.context, YouZanTabFragment.this.context.getResources().getString(R.string.please_login));
                    } else {
                        Logger2.info("======setupYouzan=====subscribe=", "=========else====" + currentStatus);
                        // The guest path uses only onTokenResult and expects the message
                        // "success", not the login-success text; any other reply is ignored
                        // without a toast.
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
                                        mView.sync(youzanToken);
                                    }

                                }
                            }

                            @Override
                            public void onLoginResult(String json) {
                            }

                        };
                        YouzanLoginRequest youzanLoginRequest = new YouzanLoginRequest(YouZanTabFragment.this.context, this, youzanLoginCallback);
                        // Only the client id and secret are sent, with no account fields.
                        youzanLoginRequest.requestToken(getResources().getString(R.string.youzanClientId), getResources().getString(R.string.youzanClientSecret));
                    }
                }
            }
        });

        // 打开图库等，需实现如下方法
        mView.subscribe(new AbsChooserEvent() {
            // The view supplies both the intent and the request code; the result returns through
            // onActivityResult, which hands every code other than 17 to receiveFile.
            @Override
            public void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException {
                // 使用startActivityForResult(intent, reqCode)即可
                startActivityForResult(intent, requestCode);
            }
        });

        // 分享接口
        mView.subscribe(new AbsShareEvent() {
            @Override
            public void call(Context context, GoodsShareModel goodsShareModel) {
                // Description and link are joined with no separator: a description "A" and link
                // "B" give the text "AB".
                String shareContext = goodsShareModel.getDesc() + goodsShareModel.getLink();
                // A plain-text ACTION_SEND intent carries that text with the title as subject and
                // is started as a new task.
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, so the base fragment sees every result before the code branches.
        super.onActivityResult(requestCode, resultCode, data);

        // Any return from the login screen (code 17), including a cancel, replaces the auth
        // handler and reloads; other request codes come from the chooser and go to the view.
        if (requestCode == 17) {
            // The new handler's logged-in branch matches setupYouzan's; its guest branch never
            // opens the login screen again, but goes back a page when currentStatus is true and
            // then calls setupYouzan.
            mView.subscribe(new AbsAuthEvent() {
                @Override
                public void call(Context context, boolean currentStatus) {
                    if (UserSession.loggedIn) {
                        Logger2.info("======onActivityResult=====subscribe=", "=========readApp.isLogins====" + currentStatus);
                        YouzanLoginCallback youzanLoginCallback = new YouzanLoginCallback() {
                            @Override
                            public void onTokenResult(String result) {
                            }

                            @Override
                            public void onLoginResult(String json) {
                                if (json != null) {
                                    YouZanBean youZanBean = new YouZanBean();
                                    youZanBean = YouZanBean.objectFromData(json);
                                    if (youZanBean != null && youZanBean.getMsg().equals("登录成功")) {
                                        YouzanToken youzanToken = new YouzanToken();
                                        youzanToken.setAccessToken(youZanBean.getData().getAccess_token());
                                        youzanToken.setCookieValue(youZanBean.getData().getCookie_value());
                                        youzanToken.setCookieKey(youZanBean.getData().getCookie_key());
                                        mView.sync(youzanToken);
                                    } else {
                                        ToastUtils.show(YouZanTabFragment.this.context, "有赞商城登录失败");
                                    }
                                }
                            }

                        };
                        Account account = ReaderApplication.getInstace().getAccountInfo();
                        YouzanLoginRequest youzanLoginRequest = new YouzanLoginRequest(YouZanTabFragment.this.context, this, youzanLoginCallback);
                        if (account != null) {
                            youzanLoginRequest.requestLogin(getResources().getString(R.string.youzanClientId), getResources().getString(R.string.youzanClientSecret), "" + account.getUid(), "" + account.getNickName(),
                                    account.getSex(), "" + account.getMobile(), "" + account.getFaceUrl(), "", "" + PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()));
                        }
                    } else {
                        Logger2.info("=======onActivityResult=====", "========else=====" + currentStatus);
                        if (currentStatus)// 授权失败时，提示用户跳转至登录页面
                        {
                            // Steps the view back from the page that raised the auth event; the
                            // boolean it returns is not checked here.
                            mView.pageGoBack();
                        }
                        // Subscribes setupYouzan's auth, chooser and share handlers again, so the
                        // login-screen path is available once more.
                        setupYouzan();
                    }
                }
            });

            // The reload comes after the subscribe, so the new handler is in place before the
            // reloaded page raises its auth event.
            mView.reload();
        } else {
            Logger2.info("=======onActivityResult=====", "========requestCode=====" + requestCode);
            // Any code other than 17 is treated as a chooser result; data may be null when the
            // user cancels the picker.
            mView.receiveFile(requestCode, data);
        }

    }
}
