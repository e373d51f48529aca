/*
 * Runs a phone-number one-tap login or phone-bind flow through the number-auth SDK, and falls back
 * to the app's own login or register screen when the SDK cannot be used or fails. A constructor
 * reads routing flags from the Bundle, then startOneKeyLogin checks privacy consent and the SDK
 * key, configures the auth page and calls requestLoginToken. That method obtains an SDK token,
 * fetches an app token, signs a request to getAppDypnsUserInfo, and decrypts the reply into an
 * Account. It then stores the session, updates UserSession and routes the user by the flags. The
 * SDK listener, progress dialog and session cache are fields shared across these asynchronous
 * callbacks.
 */
package login;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.home.ui.HomeActivity;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.jifenMall.CreditActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.memberCenter.beans.AccountBaseInfo;
import com.galvovex.qujing.memberCenter.ui.NewLoginActivity;
import com.galvovex.qujing.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import analytics.AnalyticsTracker;
import analytics.ApiUrls;
import analytics.BeanHolder;
import analytics.UserInfoManager;

import account3.UserSession;
import app.account.WxThirdPartyAuth;
import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.event.report.NewsDetailItem;
import storage.CacheManager;
import app.gray.Logger2;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import app.util4.ToastUtils;

public class OneKeyLoginHelper {
    private Activity activity;
    private Context context;
    /**
     * SDK token taken from a 600000 TokenRet; it is sent both inside the signed string and as the
     * token query parameter.
     */
    private String token;
    /**
     * Set only in startOneKeyLogin's SDK branch; requestLoginToken, both listeners and the success
     * path call it without a null check.
     */
    private PhoneNumberAuthHelper authHelper;
    private TokenResultListener tokenListener;
    /**
     * Toast shown before falling back to the app's own login screen, unless the failure code is
     * one that suppresses it.
     */
    private String loginFailTip = "一键登录失败,为您切换到其他登录方式";
    private String bindFailTip = "一键绑定失败,为您切换到其他绑定方式";
    public Bundle bundle;
    private boolean isBindMode = false;//true 为绑定手机号，false 为登录
    /**
     * Only consulted when needLoginIntoApp is true; then it stops the jump to the home screen.
     */
    public boolean skipHome = false;
    /**
     * With needForResultCode, decides in openLoginPage whether the fallback login screen is
     * started for a result on the host activity.
     */
    private boolean needForResult;
    private int needForResultCode;
    /**
     * Created in startOneKeyLogin before requestLoginToken runs, because requestLoginToken calls
     * configAuthPage on it first.
     */
    private AuthPageController authPageController;
    /**
     * Created lazily inside showProgress on the first call and reused for every later message.
     */
    private ProgressDialog progressDialog;
    /**
     * These routing flags come from the Bundle in readArguments; after a successful login they
     * pick which event is posted and whether the login pages are finished.
     */
    public boolean isMallCredit;
    public boolean isYouzanLogin;
    public boolean isYouzanFrom;
    public boolean isQuaneRioLogin;
    public boolean isTopicLogin;
    public boolean isRedirectLogin;
    private String redirectUrl;
    public boolean isDetail;
    /**
     * Filled lazily in startOneKeyLogin; the success path uses it to drop app_token and to store
     * user_id and the login JSON.
     */
    private CacheManager sessionStore = null;
    public static String TAG = "OneKeyLoginCommon";
    /**
     * 是否需要登录后跳转app主界面
     */
    public boolean needLoginIntoApp;
    private boolean isNewLogin;

    public OneKeyLoginHelper(Activity activity, Context context, Bundle bundle) {
        this.activity = activity;
        // A null activity makes context the host, so context must then be an Activity or this cast
        // throws ClassCastException.
        if (activity==null)this.activity =(Activity) context;
        this.context = context;
        this.bundle = bundle;
        // When either is still null, no SDK setup happens and the app's own login page is opened
        // directly.
        if (this.activity != null && context != null) {
            readArguments();
            startOneKeyLogin();
        } else {
            openLoginPage();
        }
    }

    /**
     * 绑定状态时用
     *
     * @param activity
     * @param context
     * @param bundle
     * @param isBindMode
     */
    public OneKeyLoginHelper(Activity activity, Context context, Bundle bundle, boolean isBindMode) {
        this.activity = activity;
        this.context = context;
        this.bundle = bundle;
        this.isBindMode = isBindMode;
        // Unlike the first constructor, this one has no null fallback, so activity and context are
        // used exactly as passed.
        readArguments();
        startOneKeyLogin();
    }

    /**
     * skipHome 为 true 时登录成功后不跳主页
     *
     * @param activity
     * @param context
     * @param bundle
     * @param resultListener
     * @param skipHome
     */
    public OneKeyLoginHelper(Activity activity, Context context, Bundle bundle, LoginResultListener resultListener, boolean skipHome) {
        this.activity = activity;
        this.context = context;
        this.bundle = bundle;
        // Only this constructor sets resultListener; it is told the outcome after the server reply
        // is handled.
        this.resultListener = resultListener;
        this.skipHome = skipHome;
        readArguments();
        startOneKeyLogin();
    }

    /**
     * 预加载一键登录授权页
     *
     * @param mContext
     */
    public static void preloadLoginPage(Context mContext) {
        // This listener only logs; preloading needs one to obtain the SDK instance, but nothing
        // here acts on its results.
        TokenResultListener mTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                Logger2.info(TAG, "号码认证首次初始化2 onTokenSuccess：" + ret);
            }

            @Override
            public void onTokenFailed(String ret) {
                Logger2.info(TAG, "号码认证首次初始化2 onTokenSuccess：" + ret);
            }
        };
        String pnvsNew = ReaderApplication.getInstace().pnvsAndroidEncryptNew;
        // Same gate as startOneKeyLogin: a non-blank SDK key and pnvsStatus equal to "1";
        // otherwise nothing is preloaded.
        if (StringUtils.isBlank(pnvsNew) || !"1".equals(ReaderApplication.getInstace().pnvsStatus)) {
            return;
        }
        PhoneNumberAuthHelper phoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(mContext, mTokenListener);
        if (phoneNumberAuthHelper != null) {
            phoneNumberAuthHelper.getReporter().setLoggerEnable(false);
            phoneNumberAuthHelper.setAuthSDKInfo(pnvsNew);
            // Asks the SDK to prepare the auth page within 3000 ms; both outcomes are only logged.
            phoneNumberAuthHelper.accelerateLoginPage(3000, new PreLoginResultListener() {
                @Override
                public void onTokenSuccess(String vendor) {
                    Logger2.info(TAG, "号码认证首次初始化1 onTokenSuccess：" + vendor);
                }

                @Override
                public void onTokenFailed(String vendor, String ret) {
                    Logger2.info(TAG, "号码认证首次初始化1 onTokenFailed：" + vendor);
                }
            });
        }
    }

    /**
     * Missing keys fall back to the Bundle getters' defaults (false, 0, null). isYouzanFrom and
     * isNewLogin are only overwritten when their key is present, so they otherwise stay false.
     */
    private void readArguments() {
        if (bundle != null) {
            needForResult = bundle.getBoolean("needForResult");
            needForResultCode = bundle.getInt("needForResult_FLAG");
            isMallCredit = bundle.getBoolean("isMallCredit");
            isYouzanLogin = bundle.getBoolean("isYouzanLogin");
            if (bundle.containsKey("isYouzanFrom")) {
                isYouzanFrom = bundle.getBoolean("isYouzanFrom");
            }
            isQuaneRioLogin = bundle.getBoolean("isQuaneRioLogin");
            isTopicLogin = bundle.getBoolean("isTopicLogin");
            isRedirectLogin = bundle.getBoolean("isRedirectLogin");
            redirectUrl = bundle.getString("redirect");
            isDetail = bundle.getBoolean("isdetail");
            needLoginIntoApp = bundle.getBoolean("need_login_into_app", false);
            if (bundle.containsKey("isNewLogin")) {
                isNewLogin = bundle.getBoolean("isNewLogin");
            }
        }//bundle判空
    }

    /**
     * Fallback used when privacy consent, the SDK key or the SDK flow fails. Bind mode opens the
     * register screen with a toast, and login mode opens the login screen with the same Bundle.
     */
    private void openLoginPage() {
        dismissProgress();
        if (isBindMode) {
            Intent bindWxIntent = new Intent();
            bindWxIntent.putExtras(bundle);
            bindWxIntent.setClass(context, NewRegisterActivity2.class);
            context.startActivity(bindWxIntent);
            ToastUtils.show(bindFailTip);
        } else {
            Intent loginIntent = new Intent();
            loginIntent.setClass(context, NewLoginActivity.class);
            if (bundle != null) {
                loginIntent.putExtras(bundle);
            }
            // The result path needs an Activity, so a missing activity drops to a plain
            // startActivity and needForResultCode is ignored.
            if (needForResult && activity != null) {
                activity.startActivityForResult(loginIntent, needForResultCode);
            } else {
                context.startActivity(loginIntent);
            }
        }
    }
    /**
     * 登录流程：
     * 1，判断Application中号码验证的标识及是否存在号码验证的key，
     * 若有，初始化OneKeyLogin及调起授权页，若无，直接跳转App自建登录流程
     * 2，掉起一键登录授权页，点击一键登录，
     * 1）先进行网络请求，获取登录token，如果失败，需要跳转至App自建登录流程
     * 2）获取成功后，拿token 向App服务端发起登录请求，若成功，流程结束，
     * 若失败，则跳转到App自建登录流程
     */

    private void startOneKeyLogin() {
        // Privacy consent is checked before any SDK call; without it the app's own login page
        // opens and the SDK is never touched.
        boolean agreed = ReaderApplication.getInstace().isAgreePrivacy ;
        if (!agreed) {
            //未隐私前跳原登录
            openLoginPage();
            return;
        }
        if (sessionStore == null) {
            sessionStore = CacheManager.getInstance(ReaderApplication.applicationContext);
        }
        String pnvsNew = ReaderApplication.getInstace().pnvsAndroidEncryptNew;
        // Same key and status gate as preloadLoginPage; a blank key or any status other than "1"
        // goes to the fallback page.
        if (StringUtils.isBlank(pnvsNew) || !"1".equals(ReaderApplication.getInstace().pnvsStatus)) {
            openLoginPage();
        } else {
            // This listener is the one handed to getInstance; requestLoginToken, called at the end
            // of this branch, installs its own listener through setAuthListener.
            tokenListener = new TokenResultListener() {
                @Override
                public void onTokenSuccess(String ret) {
                    dismissProgress();
                    try {
                        TokenRet tokenRet = TokenRet.fromJson(ret);
                        if ("600001".equals(tokenRet.getCode())) {
                            Logger2.warn("TAG", "唤起授权页成功：" + ret);
                        }
                        if ("600000".equals(tokenRet.getCode())) {
                            Logger2.warn("TAG", "获取token成功");
                            ToastUtils.show("获取token成功，调用一键登录的接口：" + ret);
                            token = tokenRet.getToken();
                            authHelper.setAuthListener(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTokenFailed(String ret) {
                    Logger2.info(TAG, "获取token失败：" + ret);
                    dismissProgress();
                    authHelper.hideLoginLoading();
                    try {
                        TokenRet tokenRet = TokenRet.fromJson(ret);
                        // Code 700000 finishes the host activity without a toast; any other
                        // failure code shows loginFailTip and opens the fallback page.
                        if ("700000".equals(tokenRet.getCode())) {
                            activity.finish();
                        } else {
                            if (!StringUtils.isEmpty(loginFailTip))
                                ToastUtils.show(loginFailTip);
                            openLoginPage();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    authHelper.setAuthListener(null);

                }
            };
            authHelper = PhoneNumberAuthHelper.getInstance(context, tokenListener);
            if (authHelper != null) {
                authHelper.getReporter().setLoggerEnable(false);
                authHelper.setAuthSDKInfo(pnvsNew);
                // Both preload callbacks are empty here; the 3000 ms preload only warms the page
                // before requestLoginToken asks for the token.
                authHelper.accelerateLoginPage(3000, new PreLoginResultListener() {
                    @Override
                    public void onTokenSuccess(String vendor) {
                    }

                    @Override
                    public void onTokenFailed(String vendor, String ret) {
                    }
                });
                // The controller gets this helper, the host activity, the SDK instance and the
                // mode, so the auth page can be styled for login or bind.
                authPageController = AuthPageController.create(this, activity, authHelper, isBindMode);
                authHelper.checkEnvAvailable();
                // When no home screen exists yet, the SDK is told to close the auth page on
                // return.
                if (!ReaderApplication.getInstace().isExistsHome) {
                    authHelper.closeAuthPageReturnBack(true);
                }
                authPageController.configAuthPage();
                // Starts the real token request with a 15000 ms timeout, after the page has been
                // configured.
                requestLoginToken(15000);
            } else {
                openLoginPage();
            }
        }


    }

    /**
     * Only finishes the host when it is NewLoginActivity or NewRegisterActivity2, so a host from
     * any other screen stays open after login.
     */
    public void finishLoginPages() {
        if (activity != null && (activity instanceof NewLoginActivity || activity instanceof NewRegisterActivity2)) {
            activity.finish();
        }
    }

    /**
     * Reports success or failure with the server's message; it is called once per server reply
     * that reaches the account-handling code.
     */
    public interface LoginResultListener {
        void onLoginResult(boolean success, String msg);
    }

    public LoginResultListener resultListener;

    /**
     * 唤起授权页并获取登录token
     */
    public void requestLoginToken(int timeOut) {
        // The page is configured again on each call, so a repeated request gets the same layout;
        // the spinner covers the wait for the page.
        authPageController.configAuthPage();
        showProgress("正在唤起授权页");
        // Replaces the listener from startOneKeyLogin; every SDK callback after setAuthListener
        // below lands here.
        tokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                dismissProgress();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    if ("600001".equals(tokenRet.getCode())) {
                        Logger2.warn(TAG, "唤起授权页成功：" + ret);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        token = tokenRet.getToken();
                        // A blank token is routed as a failure. Whether "token null" parses to a
                        // TokenRet or throws, onTokenFailed ends in openLoginPage.
                        if (StringUtils.isBlank(token)) {
                            onTokenFailed("token null");
                            return;
                        }
                        showProgress(isBindMode ? "绑定中" : "登录中");
                        // Step two: an app token is needed before the server call. onEmpty reuses
                        // this listener's onTokenFailed, so it falls back the same way.
                        ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
                            @Override
                            public void onSuccess(String appToken) {
                                HashMap<String, String> params = ApiUrls.commonParams();
                                Account acc = ReaderApplication.getInstace().getAccountInfo();
                                String userPwd = WxThirdPartyAuth.getInstance().getThirdPartyUserId();
                                String loginIds = "";
                                // Only with open_single_phone is bindDataCode read from the
                                // Bundle; otherwise loginIds stays empty in the URL.
                                if (ReaderApplication.getInstace().configBean.FenceSetting.open_single_phone){
                                    loginIds = bundle != null ? bundle.getString("bindDataCode"):"";
                                    String orgCode = bundle != null ? bundle.getString("code"):"";
                                }
                                String nonce = params.get("nonce");
                                String deviceID = params.get("deviceID");
                                String resVersion = params.get("resVersion");
                                String signStr;
                                // Example: bind mode with open_single_phone gives "singlebind",
                                // bind mode without it gives "bind", and login mode always gives
                                // "login".
                                String userType = isBindMode ? (ReaderApplication.getInstace().configBean.FenceSetting.open_single_phone ?"singlebind":"bind") :"login";

                                // A missing account sends uid 0, so a login request carries no
                                // current user.
                                String userId = acc != null ? (acc.getUid() + "") : "0";
                                // The third-party user id is only sent as password in bind mode;
                                // login mode clears it.
                                if (!isBindMode)  userPwd = "";
                                // The stored password in user_info is blanked before every one-tap
                                // request.
                                SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
                                preferences.edit().putString("password", "").apply();
                                // Business part of the signature, in the same order as the query.
                                // Example: token "t", userType "login", uid "0" and empty password
                                // give "t1login0".
                                String encodeParams = token + "1" + userType + userId + userPwd;
                                try {
                                    // 公共参数与业务参数按固定顺序拼接后签名
                                    signStr = params.get("tenant") + nonce + params.get("timeStamp")
                                            + params.get("version") + params.get("appVersion") + resVersion + encodeParams + params.get("deviceID") + params.get("source");
                                    // The signing key is derived from the app token and the
                                    // endpoint path, so a different endpoint needs a different
                                    // key.
                                    String toBeSigned = StringUtils.getSignKey(appToken, "/api/getAppDypnsUserInfo");
                                    signStr = SignUtils.sign(toBeSigned, signStr);
                                } catch (Exception e) {
                                    // When signing throws, signStr is null and string
                                    // concatenation writes it as "null" in the sign parameter.
                                    signStr = null;
                                    e.printStackTrace();
                                }
                                // The query repeats the signed values (token, the "1" as
                                // verify_mode, user_type, uid, password) alongside deviceID and
                                // source from the same params map.
                                String urlTwo = ReaderApplication.getInstace().getUcUrl() + "getAppDypnsUserInfo?sid=" + params.get("sid") + "&mobile=&token=" + token
                                        + "&verify_mode=1" + "&user_type=" + userType + "&uid=" + userId + "&password=" + userPwd+ "&bindDataCode=" + loginIds
                                        +"&deviceID=" + deviceID + "&source=" + params.get("source") + "&sign=" + signStr;
                                // Derives the query-string payload from the full URL; it is passed
                                // with the nonce, params and app token to getWithParams.
                                String quotedPayload = StringUtils.getUrlParams(urlTwo, null);
                                ApiClient.getInstance().getWithParams(quotedPayload, nonce, urlTwo, params, appToken, new ResultCallback<String>() {
                                    @Override
                                    public void onEmpty(String result) {
                                        onTokenFailed(result);
                                    }

                                    @Override
                                    public void onSuccess(String result) {
                                        dismissProgress();
                                        if (StringUtils.isEmpty(result)) {
                                            onEmpty("");
                                            return;
                                        }
                                        try {
                                            // The cached app_token is dropped as soon as a reply
                                            // arrives, before the reply is decrypted.
                                            sessionStore.remove("app_token");
                                            // Decryption uses the nonce and deviceID from the same
                                            // params map that built and signed this request.
                                            String decryptedLogin = StringUtils.decrypt(nonce, deviceID, result);
                                            ReaderApplication.getInstace().updateAccountInfo(decryptedLogin);
                                            Account account = Account.objectFromData(decryptedLogin);
                                            // sessionValid is reset for every reply and set back
                                            // to true only for a bind whose account parsed.
                                            UserSession.sessionValid = false;
                                            if (account != null) {
                                                if (isBindMode) {
                                                    account.setIsThirdPartyLogin(true);
                                                    UserSession.sessionValid = true;
                                                }
                                                List<AccountBaseInfo.UserGroupInfoEntity> userGroupInfoEntityList = account.getUserGroupInfo();
                                                // Joins group ids with commas. Example: ids 3 then 7
                                                // give "3" (no comma while empty) and then "3,7"; no
                                                // groups give "".
                                                if (userGroupInfoEntityList != null && userGroupInfoEntityList.size() > 0) {
                                                    UserSession.getInstance().groupIds = "";
                                                    for (AccountBaseInfo.UserGroupInfoEntity bean : userGroupInfoEntityList) {
                                                        UserSession.getInstance().groupIds = UserSession.getInstance().groupIds + (StringUtils.isEmpty(UserSession.getInstance().groupIds) ? "" : ",") + bean.getId();
                                                    }
                                                } else {
                                                    UserSession.getInstance().groupIds = "";
                                                }
                                            }
                                            // If Account.objectFromData returned null, this call
                                            // throws, and the catch below turns it into onEmpty
                                            // and the fallback page.
                                            if (account.isSuccess()) {
                                                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                                    new ClientInfoUploader().uploadClientInfo("login_app", "{\"bottom_tab_name\":\"手机号密码登录\",\"is_success\":true}");
                                                }
                                                // The old login entry is removed before the new uid
                                                // and account JSON are stored in the session cache.
                                                sessionStore.remove("login");
                                                sessionStore.put("user_id", account.getUid() + "");
                                                sessionStore.put("login", new Gson().toJson(account));
                                                UserSession.loggedIn = true;
                                                ToastUtils.show(context.getResources().getString(R.string.login_success));
                                                // A first registration commits both "1" and "2"
                                                // scores; a returning user commits only "2".
                                                if (account.isFirstRegister()) {
                                                    UserInfoManager.getInstance().commitScore("1", "0");
                                                    UserInfoManager.getInstance().commitScore("2", "0");
                                                } else {
                                                    UserInfoManager.getInstance().commitScore("2", "0");
                                                }
                                                // The first matching flag wins, checked in this
                                                // order: needLoginIntoApp, then the Youzan flags,
                                                // then QuaneRio/topic/redirect, then mall/detail.
                                                // Example: isTopicLogin and isDetail both true post
                                                // FlagHolder5 and never the detail event.
                                                if (needLoginIntoApp) {

                                                    if (!skipHome) {
                                                        Intent intent = new Intent();
                                                        // userNewHome decides which home screen is started;
                                                        // the login pages are finished after it.
                                                        intent.setClass(activity, ReaderApplication.getInstace().userNewHome ? HomeActivityNew.class : HomeActivity.class);
                                                        context.startActivity(intent);
                                                        finishLoginPages();
                                                    }
                                                } else if (isYouzanLogin || isYouzanFrom) {
                                                    EventBus.getDefault().postSticky(new BeanHolder.FlagHolder5(true));
                                                    Intent intent = new Intent();
                                                    // Result code 17 is set on the host for the Youzan
                                                    // caller; this branch does not finish any page
                                                    // itself.
                                                    activity.setResult(17, intent);
                                                } else if (isQuaneRioLogin || isTopicLogin || isRedirectLogin) {
                                                    EventBus.getDefault().postSticky(new BeanHolder.FlagHolder5(true));
                                                    finishLoginPages();
                                                } else if (isMallCredit || isDetail) {
                                                    if (isDetail) {
                                                        EventBus.getDefault().postSticky(new NewsDetailItem(0, 0, "from_event", "", 0, null));
                                                        finishLoginPages();
                                                    } else {
                                                        // CreditActivity.IS_WAKEUP_LOGIN is set before the
                                                        // sticky event, so the mall page can see the flag
                                                        // when it gets the event.
                                                        CreditActivity.IS_WAKEUP_LOGIN = true;
                                                        EventBus.getDefault().postSticky(new BeanHolder.StringHolder4(""));
                                                        finishLoginPages();
                                                    }
                                                } else {
                                                    // No routing flag matched, so the values are only
                                                    // logged and the user stays where the SDK leaves
                                                    // them.
                                                    Logger2.info("=====isMallCredit====" + isMallCredit, "=====isFromDetail====" + isDetail);
                                                }
                                                // User base info is fetched only for successful
                                                // logins, using the uid just stored.
                                                UserInfoManager.getInstance().getUserBaseInfo(account.getUid() + "");
                                            } else {
                                                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                                    new ClientInfoUploader().uploadClientInfo("login_app", "{\"login_type\":\"手机号密码登录\",\"fail_reason\":\"" + account.getMsg() + "\"}");
                                                }
                                                // On a rejected login, the server message is posted
                                                // with BeanHolder code 13 and loggedIn is cleared.
                                                UserSession.loggedIn = false;
                                                EventBus.getDefault().post(new BeanHolder(13, account.getMsg()));

                                            }

                                            // The listener hears both outcomes, with the server's
                                            // success flag and message.
                                            if (resultListener != null) {
                                                resultListener.onLoginResult(account.isSuccess(),account.getMsg());
                                            }

                                            // After any parsed reply, the auth page closes and the
                                            // listener is detached so later SDK events are
                                            // ignored.
                                            authHelper.quitLoginPage();
                                            authHelper.setAuthListener(null);
                                            // Only a BaseActivity host gets the SDK init and
                                            // read-phone-status permission check after login.
                                            if (activity!=null && activity instanceof BaseActivity){
                                                ((BaseActivity) activity).initSDKMethod();
                                                ((BaseActivity) activity).checkReadPhoneStatusPermissions();
                                            }
                                            EventBus.getDefault().postSticky(new BeanHolder.FlagHolder6(true));
                                            AnalyticsTracker.getInstance().trackFounderEvent("UserLogin", null);
                                        } catch (Exception exception) {
                                            // Any exception while handling the reply becomes
                                            // onEmpty(""), which goes through onTokenFailed to the
                                            // fallback page.
                                            onEmpty("");
                                            exception.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onStart() {

                                    }
                                });
                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onEmpty(String result) {
                                onTokenFailed(result);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parsing or setup failure in this callback is treated as a token failure
                    // with an empty result string.
                    onTokenFailed("");
                }
            }

            @Override
            public void onTokenFailed(String ret) {
                Logger2.info(TAG, "获取token失败：" + ret);
                // The SDK's loading state on the auth page is hidden before deciding where to go.
                authHelper.hideLoginLoading();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    String presenterCode = tokenRet.getCode();
                    // For codes other than 700000, the toast is skipped for 700001 and 600009 and
                    // the fallback page is opened. Code 700000 in bind mode with isMustBingPhone
                    // clears the login and posts logout events. Code 700000 otherwise only closes
                    // the page.
                    if (!"700000".equals(presenterCode)) {
                        if (!"700001".equals(presenterCode)
                                && !"600009".equals(presenterCode) && !StringUtils.isEmpty(loginFailTip)) {
                            ToastUtils.show(loginFailTip);
                        }
                        openLoginPage();
                    } else if ("700000".equals(presenterCode) &&
                            isBindMode && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        ReaderApplication.getInstace().LoginOutClearCacheData(activity);
                        EventBus.getDefault().postSticky(new BeanHolder.FlagHolder6(true));
                        EventBus.getDefault().postSticky(new BeanHolder.StringHolder6("LoginOut"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    openLoginPage();
                }
                // Runs after every failure branch, including parse errors, so the auth page never
                // stays open with a stale listener.
                authHelper.quitLoginPage();
                authHelper.setAuthListener(null);

            }
        };
        // The listener must be installed before getLoginToken so the token callbacks reach it;
        // timeOut is in milliseconds.
        authHelper.setAuthListener(tokenListener);
        authHelper.getLoginToken(context, timeOut);

    }

    /**
     * The dismissal is posted through a Handler on the calling thread's looper, so it runs after
     * the current message. Nothing happens without an activity.
     */
    public void dismissProgress() {

        if (activity != null) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * The dialog is created once and its message is replaced on later calls. It is shown only when
     * not already showing and the activity is not finishing, and it cannot be cancelled by the
     * user.
     */
    public void showProgress(final String msg) {
        if (activity != null) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(activity);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    }
                    progressDialog.setMessage(msg);
                    progressDialog.setCancelable(false);
                    if (!progressDialog.isShowing() && (activity != null && !activity.isFinishing()) && activity != null) {
                        progressDialog.show();
                    }

                }
            });
        }
    }
}
