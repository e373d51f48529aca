/*
 * Runs the sign-in screen: phone-and-password login, third-party login through ShareSDK platforms
 * (WeChat, Weibo, QQ, Facebook), and links to registration, password reset, the country-code
 * picker and the terms and privacy pages. Every login and registration click is gated by the
 * privacyAgreed flag. A click made before consent sets a pending flag, and that click is replayed
 * once the consent listener reports agreement. Password login builds an encrypted parameter map
 * for ThirdPartyLoginPresenter.loginWithMap. Third-party login first authorizes on the platform,
 * then maps the returned profile into parameters for loginOthers. loginComplete treats
 * fastLogin=false as the password result and true as the third-party result, caches the account,
 * posts EventBus codes that registLoginToast turns into toasts, and routes by the launch flags.
 */
package com.galvovex.qujing.memberCenter.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import analytics.AnalyticsTracker;
import analytics.ArticleNavigator;
import analytics.BeanHolder;
import analytics.JsonUtils;
import analytics.UserInfoManager;

import app.account.ThirdPartyLoginPresenter;
import app.account.WxThirdPartyAuth;
import app.obrarex.ArticleDetailView;
import app.obrarex.ObraRexPresenter;
import app.crypto.SignUtils;
import app.event.report.NewsDetailItem;
import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;

import account3.UserSession;

import member.web.LoginCallback;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDKCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.home.ui.HomeActivity;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.jifenMall.CreditActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.memberCenter.beans.AccountBaseInfo;
import com.galvovex.qujing.safekeyboard.SafeKeyboard;
import com.galvovex.qujing.safekeyboard.SafeKeyboardListener;
import com.galvovex.qujing.safekeyboard.SafeKeyboardTouchListener;
import com.galvovex.qujing.util.AppInstallChecker;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.CityUtils;
import com.galvovex.qujing.util.CountryCodeStore;
import com.galvovex.qujing.util.EditTextUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;
import com.galvovex.qujing.widget.TypefaceEditText;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.materialdialogs.DialogAction;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;

import app.util3.ClickGuard;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import app.util4.ToastUtils;

import login.OneKeyLoginHelper;

import app.activities.view.BackListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import storage.CacheManager;

import com.google.gson.Gson;

/**
 * Acts as the presenter's LoginCallback view, the ShareSDK authorization listener and the IME
 * action listener for the same screen, so results from all three sources update the shared flags
 * below.
 */
public class NewLoginActivity extends BaseActivity implements LoginCallback, PlatformActionListener, TextView.OnEditorActionListener, ArticleDetailView {
    public static String userName;
    public static String passWord;
    /**
     * Created lazily inside loginComplete, only when forced analytics upload is configured;
     * initView uses its own local uploader instead.
     */
    ClientInfoUploader clientInfoUploader;
    @BindView(R.id.tv_thrid_login_top_msg)
    TextView tvThridLoginTopMsg;
    @BindView(R.id.iv_newlogin_wx)
    ImageView ivNewloginWx;
    @BindView(R.id.iv_newlogin_wb)
    ImageView ivNewloginWb;
    @BindView(R.id.iv_newlogin_qq)
    ImageView ivNewLoginQq;
    @BindView(R.id.iv_newlogin_facebook)
    ImageView ivNewloginFacebook;
    @BindView(R.id.tv_login_country_code)
    TextView tvLoginCountryCode;
    @BindView(R.id.edt_login_phone)
    TypefaceEditText edtLoginPhone;
    @BindView(R.id.edt_login_password)
    TypefaceEditText edtLoginPassword;
    @BindView(R.id.newlogin_forget_password_tv)
    TextView newLoginForgetPasswordTv;
    @BindView(R.id.newlogin_forget_password)
    ImageView newloginForgetPassword;
    @BindView(R.id.btn_regist)
    TextView btnRegist;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_checkbox)
    AppCompatCheckBox imgCheckbox;
    @BindView(R.id.tv_login_userprotocol_text)
    TypefaceTextView tvLoginUserprotocolText;
    @BindView(R.id.tv_protocol_html)
    TypefaceTextView tvProtocolHtml;
    @BindView(R.id.tv_privcay_html)
    TypefaceTextView tv_privcay_html;
    @BindView(R.id.keyboardview)
    KeyboardView keyboardview;

    @BindView(R.id.splite_line2)
    View splite_line2;
    @BindView(R.id.splite_line3)
    View splite_line3;
    @BindView(R.id.splite_line4)
    View splite_line4;
    @BindView(R.id.splite_line5)
    View splite_line5;
    @BindView(R.id.bg1)
    View bg1;
    @BindView(R.id.bg2)
    View bg2;
    /**
     * Result codes carried by BeanHolder events and dispatched in registLoginToast; 12 and 13 sit
     * beside the literal codes 2 to 11 used there, so new codes must not collide with them.
     */
    public static final int LOGIN_SUCCESS = 12;
    public static final int LOGIN_FAIL = 13;
    /**
     * Same value as the literal setResult(17) used for the Youzan success path in loginComplete.
     */
    public static final int REQUEST_CODE_LOGIN = 17;
    /**
     * Each showMdDialog call overwrites this reference, so dismissLoadingDialog and onDestroy can
     * only close the most recently shown dialog.
     */
    private MaterialDialog loadingDialog;

    /**
     * These messages are filled from string resources in initData and shown by registLoginToast
     * for event codes 6 to 11.
     */
    private String serverErrorInfo;
    private String netErrorInfo;
    private String mobileEmptyInfo;
    private String passwordEmptyInfo;
    private String emailFormatErrorInfo;
    private String agreeInfo;
    private String passwordInvalidInfo;
    @BindView(R.id.country_back_iv)
    ImageView country_back_iv;

    private ObraRexPresenter mallUrlPresenter;
    private ThirdPartyLoginPresenter presenter;
    private String countryName;
    private String countryCode;
    private final String tag = "NewLoginActivity";
    /**
     * Holds "1" Weibo, "2" QQ, "3" WeChat or "4" Facebook after handleThirdPartyLogin, and
     * loginComplete maps it back to a platform label for analytics.
     */
    String loginType = "";
    /**
     * Gate for login, registration and third-party clicks; changed by the checkbox click, the
     * consent dialog listener and initView's reset to false.
     */
    private boolean privacyAgreed = false;
    private final int codeType1 = 1;
    private final int codeType2 = 2;
    private final int codeType3 = 3;
    private final int codeType4 = 4;
    private final int codeType5 = 5;
    private final int codeType6 = 6;
    private final int codeType7 = 7;
    private final int codeType8 = 8;
    private final int codeType9 = 9;
    private final int codeType10 = 10;
    private final int codeType11 = 11;
    private final int codeType14 = 14;
    private final int codeType15 = 15;
    private final int codeType16 = 16;
    private String platformName = "";
    private HashMap<String, String> pendingParams = new HashMap<>();
    /**
     * True from the moment a password login is sent until loginComplete, showError or
     * showException; while true, dismissLoadingDialog keeps the spinner up and onKeyDown returns
     * false before reaching the keyboard and super handling.
     */
    private boolean loginInProgress = false;
    /**
     * Per-platform flags set by authorizePlatform. While one is true, another tap on that platform
     * only shows a waiting toast. onError, onCancel and a failed or null login result clear all
     * four.
     */
    private boolean isQqAuthorized = false;
    private boolean isSinaAuthorized = false;
    private boolean isWechatAuthorized = false;
    private boolean isFacebookAuthorized = false;
    /**
     * onComplete ignores platform results unless this is true; back key, error, cancel and
     * onDestroy clear it, so results arriving after those are dropped.
     */
    private boolean isAuthorizing = false;
    private boolean flagI = true;
    private boolean flagJ = true;
    private boolean flagK = true;
    private Account cachedAccount = null;
    /**
     * Set by loginComplete and getMalllUrlInfo; registLoginToast reads it for LOGIN_SUCCESS and
     * takes the failure message from it for LOGIN_FAIL.
     */
    private Account currentAccount = null;
    private boolean isNotRegistering = false;
    private boolean isRegistering = false;
    /**
     * Opened as "user_info" in initView. initData reads the saved "mobile" from it, and a
     * successful password login writes "mobile" and the encrypted "password".
     */
    private SharedPreferences userInfoPrefs = null;
    /**
     * Written by buildLoginParams; if encryption throws, it keeps its previous value (null on
     * first use) and that is what gets sent and saved.
     */
    private String encryptedPassword = null;

    /**
     * Launch flags filled by getBundleExtras; loginComplete and registLoginToast pick the
     * post-login route from them.
     */
    private Boolean isMallCreditLogin = false;
    private Boolean isYouzanLogin = false;
    private Boolean isYouzanFrom = false;
    private Boolean isQuaneRioLogin = false;
    private Boolean isTopicLogin = false;
    private Boolean isRedirectLogin = false;
    private Boolean isNewLogin = false;
    private String redirectUrl;
    /**
     * Untrimmed phone text captured when the login request is built, saved to prefs only after a
     * successful password login.
     */
    private String mobile;
    /**
     * Set by the safe keyboard listener; while true, the back key hides that keyboard instead of
     * leaving the screen.
     */
    private boolean isPhoneKeyboardShown = false;
    /**
     * When true, any successful login goes straight to goToHomeAfterLogin, ignoring the other
     * launch flags; it is also forwarded to the registration screens.
     */
    private boolean needLoginIntoApp = false;
    private boolean isSplashPage = false;
    private SafeKeyboard safeKeyboard;
    /**
     * Pending clicks recorded while consent is missing; the consent listener in initView replays
     * at most one of them, in the order QQ, WeChat, Weibo, register, login.
     */
    private boolean pendingLoginClick = false;
    private boolean pendingRegistClick = false;
    private boolean pendingQqClick = false;
    private boolean pendingWechatClick = false;
    private boolean pendingWeiboClick = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Adds nothing to the BaseActivity setup; views, data and extras are handled in the
        // overridden hooks below.
        super.onCreate(savedInstanceState);

    }

    /**
     * Opens NewRegisterActivity2 in reset mode with the trimmed phone prefilled; unlike register
     * and login, this path needs no privacy consent.
     */
    private void openForgetPassword() {
        if (ClickGuard.isFastClick()) return;
        isNotRegistering = false;
        isRegistering = false;
        Intent intent = new Intent(mContext, NewRegisterActivity2.class);
        Bundle bundle = new Bundle();
        // Mode 2 selects password reset here, while openRegisterPage passes 0 for registration.
        bundle.putInt("isForgetOrRegist", 2);
        bundle.putString("forgetPhone", edtLoginPhone.getText().toString().trim());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Checks run in this order: consent, empty phone (dialog), length over 11 (toast), empty
     * password (event code 10), then the request. For example, "+8613800000000" has 14 characters
     * and stops at the length toast, while "13800000000" passes. The Enter/Go path reaches here
     * without ClickGuard.
     */
    private void submitLogin() {
        if (!privacyAgreed) {
            if (!privacyAgreed) {
                // The dialog reference is cleared before each show, as the consent listener does
                // after a result.
                materialPrivacyDialog = null;
                showPrivacyDialog();
            }
        } else {
            if (edtLoginPhone.getText().toString().trim().equals("")) {
                new MaterialDialog.Builder(mContext)
                        .content(getResources().getString(R.string.login_input_mobile))
                        .positiveText(getString(R.string.base_sure))
                        .positiveColor(dialogColor)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {

                            }
                        })
                        .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                        .show();
            } else if (edtLoginPhone.getText().toString().trim().length() > 11) {
                ToastUtils.show(getResources().getString(R.string.login_phone_error));
            } else if (edtLoginPassword.getText().toString().trim().equals("")) {

                // Shown through EventBus: registLoginToast maps code 10 to passwordEmptyInfo.
                EventBus.getDefault().post(new BeanHolder(10, ""));
            } else {
                // Set before the spinner appears so that dismissLoadingDialog calls from other
                // events leave it up until the result or an error clears the flag.
                loginInProgress = true;
                showMdDialog(getResources().getString(R.string.ssdk_instapaper_logining));
                // Besides building the map, buildLoginParams records mobile and encryptedPassword
                // for saving after success.
                HashMap<String, String> parameterMap = buildLoginParams();
                presenter.loginWithMap(parameterMap);
            }
        }
    }


    /**
     * Chooses UserInfoVerifyActivity when the configured verify_base_user_sid equals "qjrb",
     * otherwise NewRegisterActivity2; both get mode 0 and the needLoginIntoApp flag.
     */
    private void openRegisterPage() {
        isRegistering = true;
        isNotRegistering = false;
        if ("qjrb".equals(readApp.configBean.FenceSetting.verify_base_user_sid)) {
            Intent intent = new Intent(mContext, UserInfoVerifyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("isForgetOrRegist", 0);
            bundle.putBoolean("need_login_into_app", needLoginIntoApp);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, NewRegisterActivity2.class);
            Bundle bundle = new Bundle();
            bundle.putInt("isForgetOrRegist", 0);
            bundle.putString("otherID", "");
            bundle.putBoolean("need_login_into_app", needLoginIntoApp);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Marks authorization as running and sets the platform flag from the key string; an unknown
     * key sets none. removeAccount(true) drops the platform's stored login so the user authorizes
     * again. showUser(null) requests the authorizing user's own profile, whose result arrives in
     * onComplete, onError or onCancel on this listener.
     */
    private void authorizePlatform(Platform plat, String isAuthType) {
        isAuthorizing = true;
        Logger2.warn(tag, "authorize执行了");

        Logger2.warn(tag, "plat==" + plat.toString() + "-authorize-" + isAuthType);
        if (isAuthType != null && isAuthType.equals("isAuthorizeQQ")) {
            isQqAuthorized = true;
        } else if (isAuthType != null && isAuthType.equals("isAuthorizeSina")) {
            isSinaAuthorized = true;
        } else if (isAuthType != null && isAuthType.equals("isAuthorizeWechat")) {
            isWechatAuthorized = true;
        } else if (isAuthType != null && isAuthType.equalsIgnoreCase("isAuthorizeFacebook")) {
            isFacebookAuthorized = true;
        }
        plat.removeAccount(true);
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.showUser(null);
    }

    /**
     * Builds a non-cancelable indeterminate spinner in the theme color and keeps it in
     * loadingDialog for later dismissal.
     */
    private void showMdDialog(String content) {
        loadingDialog = new MaterialDialog.Builder(this)
                .content(content)
                .cancelable(false)
                .widgetColor(dialogColor)
                .progress(true, 0)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
    }

    private void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Reads each platform's own profile keys: QQ nickname/figureurl_qq_2, Weibo name/avatar_large,
     * WeChat nickname/headimgurl/unionid, Facebook nickname/headimgurl. It then sends uType, name,
     * user id and, for WeChat only, unionid to loginOthers. With a null or empty result map,
     * nothing is sent, but both UserSession flags are already set true.
     */
    private void handleThirdPartyLogin(String platFrom, HashMap<String, Object> res, String otherId) {
        String userPhoto = "", uType = "", NICKNAME = "";
        String unionId = "";
        // Set before the server answers; showError, showException, showNetError and a failed
        // loginComplete set them back.
        UserSession.loggedIn = true;
        UserSession.sessionValid = true;
        if (res != null && res.size() > 0) {
            if (platFrom.equals(QZone.NAME)) {
                //QQ登陆
                NICKNAME = JsonUtils.getStringValue(res, "nickname");
                userPhoto = JsonUtils.getStringValue(res, "figureurl_qq_2");
                uType = "2";
            } else if (platFrom.equals(SinaWeibo.NAME)) {
                NICKNAME = JsonUtils.getStringValue(res, "name");
                userPhoto = JsonUtils.getStringValue(res, "avatar_large");
                uType = "1";
            } else if (platFrom.equals(Wechat.NAME)) {
                NICKNAME = JsonUtils.getStringValue(res, "nickname");
                userPhoto = JsonUtils.getStringValue(res, "headimgurl");
                unionId = JsonUtils.getStringValue(res, "unionid");
                // Only WeChat hands its unionid to WxThirdPartyAuth before the server login.
                WxThirdPartyAuth.getInstance().loginWithUnionId(this, unionId);
                uType = "3";
            } else if (platFrom.equals("facebook")) {
                // facebook登录
                NICKNAME = JsonUtils.getStringValue(res, "nickname");
                userPhoto = JsonUtils.getStringValue(res, "headimgurl");
                uType = "4";
            }
            // For example, a 16-character nickname "ABCDEFGHIJKLMNOP" is cut to "ABCDEFGHIJKL".
            if (NICKNAME != null && NICKNAME.length() > 12) {
                NICKNAME = NICKNAME.substring(0, 12);
            }
            loginType = uType;
            Logger2.warn(tag, "NICKNAME===" + NICKNAME + ",userPhoto===" + userPhoto + ",userId===" + otherId);
            // The platform user id is saved here and also sent as the "code" parameter by
            // buildThirdLoginParams.
            WxThirdPartyAuth.getInstance().saveThirdPartyUserId(otherId);
            HashMap<String, String> params = buildThirdLoginParams(uType, NICKNAME, otherId, unionId);
            presenter.loginOthers(params, userPhoto);
        }
    }

    /**
     * Closes the spinner only when it is showing and no password login is marked in progress;
     * error paths clear loginInProgress first so this call takes effect.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (!loginInProgress) {
                loadingDialog.dismiss();
            }
        }
    }


    /**
     * Encrypts the untrimmed password with SignUtils and turns every space in the cipher text into
     * '+', so "ab cd" would be sent as "ab+cd". The phone goes out untrimmed too, although
     * submitLogin validated the trimmed text.
     */
    private HashMap<String, String> buildLoginParams() {
        String password = edtLoginPassword.getText().toString();
        try {
            String encrypt = SignUtils.encrypt("YOUR_PASSWORD_ENCRYPT_KEY", password);
            encryptedPassword = encrypt.replaceAll(" ", "+");
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        HashMap<String, String> params = new HashMap<>();
        String phone = edtLoginPhone.getText().toString();
        mobile = phone;
        // countryCode comes from CountryCodeStore in initView, for example "0086", or from the
        // picker event in getCountryCode; it stays null when the store returned an empty value.
        params.put("countryCode", this.countryCode);
        params.put("mobile", phone);
        params.put("password", encryptedPassword);
        params.put("sid", "qjrb");
        return params;
    }

    /**
     * Builds the third-party request: sid, the platform user id as "code" (also cached under
     * "thirdCode"), uType, nickname cut to 12 characters, the city from CityUtils, and unionid
     * only when uType is "3".
     */
    private HashMap buildThirdLoginParams(String uType, String nickName, String code, String unionIds) {
        HashMap params = new HashMap();
        params.put("sid", "qjrb");
        params.put("code", code);
        mCache.put("thirdCode", code);
        params.put("uType", uType);
        String nickname = nickName;
        if (nickName != null && nickname.length() > 12) {
            nickname = nickName.substring(0, 12);
        }
        if (uType.equals("3")) {
            params.put("unionid", unionIds);
        }
        params.put("nickName", nickname);
        String owncity = CityUtils.getCity();
        params.put("owncity", owncity);
        return params;
    }


    private String protocolUrl = "";
    private String privacyUrl = "";

    /**
     * Both pages are resolved against readApp.configUrl, with "/protocol.html" and "/privacy.html"
     * appended.
     */
    private void initProtocolUrls() {
        protocolUrl = readApp.configUrl + "/protocol.html";
        privacyUrl = readApp.configUrl + "/privacy.html";
    }

    /**
     * Shared handler for every bound view. The third-party branches follow one pattern: fast-click
     * guard, consent gate with a pending flag, an asynchronous check that the platform's app
     * package is installed, then a spinner and authorization unless that platform is already
     * authorizing.
     */
    @OnClick({R.id.iv_newlogin_wx, R.id.iv_newlogin_wb, R.id.iv_newlogin_qq,
            R.id.iv_newlogin_facebook, R.id.tv_login_country_code
            , R.id.btn_regist, R.id.btn_login, R.id.img_checkbox, R.id.newlogin_forget_password, R.id.tv_privcay_html, R.id.tv_protocol_html, R.id.newlogin_forget_password_tv})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_newlogin_wx:
                if (ClickGuard.isFastClick()) return;
                if (!privacyAgreed) {
                    pendingWechatClick = true;
                    showPrivacyDialog();
                    return;
                }
                // The install result comes back in a callback, so the spinner and authorization
                // happen only after the package is confirmed installed.
                AppInstallChecker.checkShareAppInstalled(mContext, "com.tencent.mm", new ShareSDKCallback<Boolean>() {
                    @Override
                    public void onCallback(Boolean t) {
                        if (!t) {
                            String info = NewLoginActivity.this.mContext.getString(R.string.open_error_not_install_wechat);
                            ToastUtils.show(info);
                        } else {
                            // The spinner is shown even when authorization is already running; in
                            // that case only the waiting toast follows.
                            showMdDialog(getResources().getString(R.string.login_shouquanzhong));
                            if (isWechatAuthorized) {
                                ToastUtils.show(getResources().getString(R.string.login_waiting));
                            } else {
                                authorizePlatform(new Wechat(), "isAuthorizeWechat");
                            }
                        }
                    }
                });
                break;
            case R.id.iv_newlogin_wb:
                if (ClickGuard.isFastClick()) return;
                if (!privacyAgreed) {
                    pendingWeiboClick = true;
                    showPrivacyDialog();
                    return;
                }
                AppInstallChecker.checkShareAppInstalled(mContext, "com.sina.weibo", new ShareSDKCallback<Boolean>() {
                    @Override
                    public void onCallback(Boolean t) {
                        if (!t) {
                            String info = NewLoginActivity.this.mContext.getString(R.string.open_error_not_install_sina);
                            ToastUtils.show(info);
                        } else {
                            showMdDialog(getResources().getString(R.string.login_shouquanzhong));
                            if (isSinaAuthorized) {
                                ToastUtils.show(getResources().getString(R.string.login_waiting));
                            } else {
                                authorizePlatform(new SinaWeibo(), "isAuthorizeSina");
                            }
                        }
                    }
                });
                break;
            case R.id.iv_newlogin_qq:
                if (ClickGuard.isFastClick()) return;
                if (!privacyAgreed) {
                    pendingQqClick = true;
                    showPrivacyDialog();
                    return;
                }

                AppInstallChecker.checkShareAppInstalled(mContext, "com.tencent.mobileqq", new ShareSDKCallback<Boolean>() {
                    @Override
                    public void onCallback(Boolean t) {
                        if (!t) {
                            String info = NewLoginActivity.this.mContext.getString(R.string.open_error_not_install_qq);
                            ToastUtils.show(info);
                        } else {
                            showMdDialog(getResources().getString(R.string.login_shouquanzhong));
                            if (isQqAuthorized) {
                                ToastUtils.show(getResources().getString(R.string.login_waiting));
                            } else {
                                authorizePlatform(new QZone(), "isAuthorizeQQ");
                            }
                        }
                    }
                });
                break;
            case R.id.iv_newlogin_facebook:
                if (ClickGuard.isFastClick()) return;
                // Facebook has no pending flag and no install check, so consent given from the
                // dialog does not re-trigger this tap.
                if (!privacyAgreed) {
                    showPrivacyDialog();
                    return;
                }

                showMdDialog(getResources().getString(R.string.login_shouquanzhong));
                if (isFacebookAuthorized) {
                    // facebook授权进行中
                    ToastUtils.show(getResources().getString(R.string.login_waiting));
                } else {
                    //  facebook触发authorize授权
                    authorizePlatform(new Facebook(), "isAuthorizeFacebook");
                }

                break;
            case R.id.tv_login_country_code:
                if (ClickGuard.isFastClick()) return;
                // The picker's choice returns as a sticky PairHolder2 event handled by
                // getCountryCode.
                Intent intent = new Intent(mContext, CountryCodeChoiceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("currentCode", countryCode);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.newlogin_forget_password_tv:
                openForgetPassword();
                break;
            case R.id.newlogin_forget_password:
                openForgetPassword();
                break;

            case R.id.btn_regist:
                if (ClickGuard.isFastClick()) return;

                if (!privacyAgreed) {
                    pendingRegistClick = true;
                    showPrivacyDialog();
                    return;
                }
                openRegisterPage();
                break;
            case R.id.btn_login:
                if (ClickGuard.isFastClick()) return;
                if (!privacyAgreed) {
                    pendingLoginClick = true;
                    showPrivacyDialog();
                    return;
                }
                submitLogin();
                break;
            // Consent state follows privacyAgreed, not the checkbox's own checked value;
            // setChecked also fires the change listener from initView, which writes the cache keys
            // again and initializes SDKs on agreement.
            case R.id.img_checkbox:
                if (!privacyAgreed) {
                    privacyAgreed = true;
                    imgCheckbox.setChecked(true);
                    mCache.put("cache_private_where_or_not_approve", "true");
                    readApp.isAgreePrivacy = true;
                } else {
                    privacyAgreed = false;
                    imgCheckbox.setChecked(false);
                    mCache.put("cache_private_where_or_not_approve", "false");
                    readApp.isAgreePrivacy = false;
                }

                break;
            case R.id.tv_privcay_html:
                if (ClickGuard.isFastClick()) return;
                // Reuses the bundle variable declared in the country-code case, because all switch
                // cases share one scope.
                bundle = new Bundle();
                bundle.putString("url", privacyUrl);
                bundle.putString("columnName", getResources().getString(R.string.privacy_title_nor));
                bundle.putBoolean("isShowShare", false);

                ArticleNavigator.openWebView(mContext, bundle);
                break;
            case R.id.tv_protocol_html:
                if (ClickGuard.isFastClick()) return;
                bundle = new Bundle();
                bundle.putString("url", protocolUrl);
                bundle.putString("columnName", getResources().getString(R.string.user_rule));
                bundle.putBoolean("isShowShare", false);
                ArticleNavigator.openWebView(mContext, bundle);
                break;
            default:
                break;
        }
    }


    /**
     * Handles results only while isAuthorizing is true. For a user-info result, it posts code 5
     * and then code 2, whose message names the platform. It derives platformName from the
     * platform's toString text and passes the stored platform user id on. If no name matches,
     * platformName keeps its earlier value.
     */
    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {

        if (isAuthorizing) {
            if (action == Platform.ACTION_USER_INFOR) {
                EventBus.getDefault().post(new BeanHolder(5, getResources().getString(R.string.auth_complete)));
                // QQ uses a literal label, Weibo and WeChat use localized strings, and any other
                // platform shows its SDK name.
                String platName = QZone.NAME.equals(platform.getName()) ? "QQ" : SinaWeibo.NAME.equals(platform.getName()) ? getResources().getString(R.string.ssdk_sinaweibo) : Wechat.NAME.equals(platform.getName()) ? getResources().getString(R.string.weixin) : platform.getName();
                EventBus.getDefault().post(new BeanHolder(2, getResources().getString(R.string.logining, platName)));
            }

            Logger2.warn("NewLoginActivity", "res===" + res);
            Logger2.warn("NewLoginActivity", "User Name===" + platform.getDb().getUserName());
            Logger2.warn("NewLoginActivity", "User ID===" + platform.getDb().getUserId());
            if (platform.toString().contains("SinaWeibo")) {
                platformName = "SinaWeibo";
            } else if (platform.toString().contains("QZone")) {
                platformName = "QZone";
            } else if (platform.toString().contains("Wechat")) {
                platformName = "Wechat";
            } else if (platform.toString().contains("facebook")) {
                platformName = "facebook";
            }

            handleThirdPartyLogin(platformName, res, platform.getDb().getUserId());
        }
    }

    /**
     * Only a failed user-info request resets the authorization flags; code 4 then makes
     * registLoginToast show the auth error and close the spinner. The stack trace is printed for
     * every action.
     */
    @Override
    public void onError(Platform platform, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            isAuthorizing = false;
            isQqAuthorized = false;
            isSinaAuthorized = false;
            isWechatAuthorized = false;
            isFacebookAuthorized = false;
            EventBus.getDefault().post(new BeanHolder(4, getResources().getString(R.string.auth_error)));
        }
        t.printStackTrace();
    }

    /**
     * Mirrors onError for cancellation, posting code 3 so the cancel toast appears and the spinner
     * closes.
     */
    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            isAuthorizing = false;
            isQqAuthorized = false;
            isSinaAuthorized = false;
            isWechatAuthorized = false;
            isFacebookAuthorized = false;
            EventBus.getDefault().post(new BeanHolder(3, getResources().getString(R.string.auth_cancel)));
        }
    }

    /**
     * Runs on the main thread and maps result codes to UI. LOGIN_SUCCESS re-posts currentAccount
     * as a sticky AccountHolder2, toasts and closes the screen unless this is a mall-credit login
     * that is not from a detail page. Codes 6 to 11 show the messages cached by initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registLoginToast(BeanHolder event) {
        switch (event.resultCode) {
            case 2:
                showToast(event.resultMessage);
                break;
            case LOGIN_SUCCESS:
                EventBus.getDefault().postSticky(new BeanHolder.AccountHolder2(currentAccount));
                ToastUtils.show(getResources().getString(R.string.login_success));
                dismissLoadingDialog();
                if (!isMallCreditLogin) {
                    finish();
                }
                if (isDetail) {
                    finish();
                }
                break;
            case LOGIN_FAIL:
                // The toast text comes from currentAccount, which loginComplete set before
                // posting, not from the event's own message.
                ToastUtils.show(currentAccount.getMsg());
                dismissLoadingDialog();
                break;
            case 4:
                showToast(getResources().getString(R.string.auth_error));
                dismissLoadingDialog();
                break;
            case 3:
                showToast(getResources().getString(R.string.auth_cancel));
                dismissLoadingDialog();
                break;
            case 6:
                showToast(serverErrorInfo);
                break;
            case 7:
                showToast(netErrorInfo);
                break;
            case 8:
                showToast(mobileEmptyInfo);
                break;
            case 9:
                showToast(emailFormatErrorInfo);
                break;
            case 10:
                showToast(passwordEmptyInfo);
                break;
            case 11:
                showToast(agreeInfo);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {

        return R.layout.new_login_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.new_login_activity_older;
    }

    /**
     * Missing boolean extras read as false; isYouzanFrom and isNewLogin change only when their key
     * is present, and redirectUrl is null when "redirect" is absent.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        isMallCreditLogin = extras.getBoolean("isMallCredit");
        isYouzanLogin = extras.getBoolean("isYouzanLogin");
        if (extras.containsKey("isYouzanFrom")) {
            isYouzanFrom = extras.getBoolean("isYouzanFrom");
        }
        isQuaneRioLogin = extras.getBoolean("isQuaneRioLogin");
        isTopicLogin = extras.getBoolean("isTopicLogin");
        isRedirectLogin = extras.getBoolean("isRedirectLogin");
        redirectUrl = extras.getString("redirect");
        isDetail = extras.getBoolean("isdetail");
        needLoginIntoApp = extras.getBoolean("need_login_into_app", false);
        isSplashPage = extras.getBoolean("isSplashPage", false);
        if (extras.containsKey("isNewLogin")) {
            isNewLogin = extras.getBoolean("isNewLogin");
        }
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return getResources().getString(R.string.login_left_login_name);
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }


    private boolean isDetail;

    /**
     * Caches the message strings, pre-fills the phone field with the last saved mobile, and
     * creates and starts the presenter. submitLogin and handleThirdPartyLogin both rely on this
     * presenter existing.
     */
    @Override
    protected void initData() {
        serverErrorInfo = getResources().getString(R.string.SERVER_ERROR_INFO);
        netErrorInfo = getResources().getString(R.string.NET_ERROR_INFO);
        mobileEmptyInfo = getResources().getString(R.string.login_input_mobile);
        passwordEmptyInfo = getResources().getString(R.string.login_input_pwd);
        emailFormatErrorInfo = getResources().getString(R.string.EMAIL_FORMATE_ERROR_INFO);
        agreeInfo = getResources().getString(R.string.login_input_agree);
        passwordInvalidInfo = getResources().getString(R.string.login_input_pwd_not);
        String mobile = userInfoPrefs.getString("mobile", "");
        if (!StringUtils.isEmpty(mobile)) {
            edtLoginPhone.setText(mobile);
        }
        presenter = new ThirdPartyLoginPresenter(this, this);
        presenter.start();


    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void initView() {
        readApp.currentIsLoginPage = true;
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            ClientInfoUploader clientInfoUploader = new ClientInfoUploader();
            String pageTitle = getResources().getString(R.string.login_left_login_name);
            String pageSource = "个人中心";
            // The event payload is JSON built by string concatenation from the page title and
            // source.
            clientInfoUploader.uploadClientInfo("login_page_view", "{\"page_title\":\"" + pageTitle + "\",\"page_source\":\"" + pageSource + "\"}");
        }

        // Checked first so that a second initView does not register the subscriber twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();
        // Returning false from onCreateActionMode cancels the selection action mode, so the
        // password field offers no copy/cut/paste menu.
        edtLoginPassword.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        EditTextUtils.setColor(edtLoginPhone, dialogColor);
        EditTextUtils.setColor(edtLoginPassword, dialogColor);

        // Builds one safe keyboard bound to the phone field; the touch listeners below attach it
        // only when the configured randomization switches are on, with type 1 for phone and 5 for
        // password.
        safeKeyboard = SafeKeyboard.builder(this)
                .setVibrate(true)
                .setKeyPreview(false)
                .attachEditText(edtLoginPhone)
                .setKeyboardView(keyboardview)
                .setKeyboardType(1)
                .setKeyboardMode(2)
                .setListener(new SafeKeyboardListener() {
                    @Override
                    public void onKeyPressed(int primaryCode, EditText editText) {
                        // Key code 1 marks the keyboard as shown and any other key clears the
                        // mark; onKeyDown reads it.
                        isPhoneKeyboardShown = primaryCode == 1;
                    }
                }).build();

        //给输入框设置安全键盘的触摸监听
        if (readApp.configBean.LeakSetting.openPhoneKeywordRandom) {
            edtLoginPhone.setOnTouchListener(new SafeKeyboardTouchListener(safeKeyboard, 1));
        }
        if (readApp.configBean.LeakSetting.openPasswordKeywordRandom) {
            edtLoginPassword.setOnTouchListener(new SafeKeyboardTouchListener(safeKeyboard, 5));
        }
        // the stored approval is read but not applied, so the checkbox always starts unchecked
        mCache.get("cache_private_where_or_not_approve");
        String isAcceptPrivacy = "";
        if (!StringUtils.isEmpty(isAcceptPrivacy)) {
            String isClickAccept = "";
            if (!StringUtils.isEmpty(isAcceptPrivacy) && !StringUtils.isEmpty(isClickAccept)) {
            }
        } else {
            Logger2.info("privacy", "没有同意隐私条款，需要取消选择同意按钮");
            privacyAgreed = false;
            imgCheckbox.setChecked(false);
        }
        initProtocolUrls();
        // On agreement, this initializes SDKs, checks the phone-state permission, and replays the
        // first pending click. For example, tapping Login and then WeChat before agreeing sets
        // both flags, and only WeChat is replayed. Pending flags are cleared whether or not the
        // user agreed.
        setmOnPrivacyClickListener(new BaseActivity.PrivacyResultListener() {
            @Override
            public void onPrivacyResult(boolean isAgree) {
                Logger2.info("privacy", "listener :" + isAgree);
                privacyAgreed = isAgree;
                imgCheckbox.setChecked(isAgree);
                materialPrivacyDialog = null;
                if (isAgree) {
                    initSDKMethod();
                    checkReadPhoneStatusPermissions();
                    // 不论是否需要自动登陆，都根据用户的点击自动触发
                    if (pendingQqClick) {
                        ivNewLoginQq.performClick();
                    } else if (pendingWechatClick) {
                        ivNewloginWx.performClick();
                    } else if (pendingWeiboClick) {
                        ivNewloginWb.performClick();
                    } else if (pendingRegistClick) {
                        btnRegist.performClick();
                    } else if (pendingLoginClick) {
                        btnLogin.performClick();
                    }
                }
                pendingQqClick = false;
                pendingWechatClick = false;
                pendingWeiboClick = false;
                pendingRegistClick = false;
                pendingLoginClick = false;
            }
        });
        // Must be assigned before initData reads the saved mobile from it.
        userInfoPrefs = getSharedPreferences("user_info", MODE_PRIVATE);
        if (readApp.configBean.UserCenterSetting.isShowFacebook) {
            ivNewloginFacebook.setVisibility(View.VISIBLE);
        } else {
            ivNewloginFacebook.setVisibility(View.GONE);
        }
        if (readApp.configBean.UserCenterSetting.isShowQQLogin) {
            ivNewLoginQq.setVisibility(View.VISIBLE);
        } else {
            ivNewLoginQq.setVisibility(View.GONE);
        }
        if (readApp.configBean.UserCenterSetting.isShowWeiXinLogin) {
            ivNewloginWx.setVisibility(View.VISIBLE);
        } else {
            ivNewloginWx.setVisibility(View.GONE);
        }
        if (readApp.configBean.UserCenterSetting.isShowWeiBoLogin) {
            ivNewloginWb.setVisibility(View.VISIBLE);
        } else {
            ivNewloginWb.setVisibility(View.GONE);
        }
        if (readApp.isDarkMode) {
            splite_line2.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
            splite_line3.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
            splite_line4.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
            splite_line5.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));

            bg1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
            bg2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));

        }

        // The third-party heading depends only on QQ, WeChat and Weibo; Facebook visibility does
        // not count.
        if (readApp.configBean.UserCenterSetting.isShowQQLogin
                || readApp.configBean.UserCenterSetting.isShowWeiXinLogin
                || readApp.configBean.UserCenterSetting.isShowWeiBoLogin) {
            tvThridLoginTopMsg.setVisibility(View.VISIBLE);
        } else {
            tvThridLoginTopMsg.setVisibility(View.GONE);
        }
        if (themeData.themeGray == 1) {
            ImageFilters.applyGrayscale(ivNewloginFacebook);
            ImageFilters.applyGrayscale(ivNewloginWb);
            ImageFilters.applyGrayscale(ivNewloginWx);
            ImageFilters.applyGrayscale(ivNewLoginQq);
        }
        tvThridLoginTopMsg.setTextColor(dialogColor);
        tvProtocolHtml.setTextColor(dialogColor);
        tv_privcay_html.setTextColor(dialogColor);
        if (readApp.isDarkMode) {
            country_back_iv.setColorFilter(getResources().getColor(R.color.gray));
        }

        // Registration gets an outlined rounded shape, login a filled one, and forget-password a
        // state drawable whose second state is a rounder filled shape.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(readApp.isDarkMode ? getResources().getColor(R.color.card_bg_color_dark) : getResources().getColor(R.color.white));
        gradientDrawable.setCornerRadius(15);
        gradientDrawable.setStroke(1, dialogColor);

        btnRegist.setTextColor(dialogColor);

        btnRegist.setBackgroundDrawable(BitmapUtils.buildPressedDrawable(this, gradientDrawable, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press));

        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setColor(dialogColor);
        gradientDrawable1.setCornerRadius(15);
        gradientDrawable1.setStroke(1, dialogColor);
        btnLogin.setBackgroundDrawable(BitmapUtils.buildPressedDrawable(this, gradientDrawable1, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press));

        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(dialogColor);
        gradientDrawable2.setCornerRadius(32);
        gradientDrawable2.setStroke(1, dialogColor);
        Drawable drawable = getResources().getDrawable(readApp.isDarkMode ? R.drawable.forgetpwd_nomal_dark : R.drawable.forgetpwd_nomal);

        newLoginForgetPasswordTv.setBackgroundDrawable(BitmapUtils.buildStateDrawable(this, drawable, gradientDrawable2, drawable,
                drawable));


        // The stored value is "name,code", defaulting to "中国大陆,0086", which gives the name "中国大陆"
        // and the code "0086". Any value that does not split into exactly two parts falls back to
        // "中国" and "0086". An empty value leaves both unset.
        String code = CountryCodeStore.get("中国大陆,0086");
        if (!StringUtils.isEmpty(code)) {
            String[] split = code.split(",");
            if (split.length == 2) {
                countryName = split[0];
                countryCode = split[1];
            } else {
                countryName = "中国";
                countryCode = "0086";
            }
            tvLoginCountryCode.setText(countryName);
        }

        imgCheckbox.setSupportButtonTintList(BitmapUtils.buildTintList(dialogColor, dialogColor, dialogColor, dialogColor));

        // Unchecked tints the box gray. Both cache keys record the new state, and checking also
        // sets the app-wide flag and initializes SDKs.
        imgCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                imgCheckbox.setSupportButtonTintList(BitmapUtils.buildTintList(isChecked ? dialogColor : Color.GRAY, dialogColor, dialogColor, dialogColor));
                mCache.put("cache_private_where_or_not_approve", isChecked ? "true" : "false");
                mCache.put("cache_private_where_click", isChecked ? "true" : "false");
                if (isChecked) {
                    readApp.isAgreePrivacy = true;
                    initSDKMethod();
                    checkReadPhoneStatusPermissions();
                } else {
                    readApp.isAgreePrivacy = false;
                }
            }
        });
        // The toolbar back arrow exits the whole app when login is mandatory or the account must
        // bind a phone and no home screen exists; otherwise it only closes this screen.
        setLeftBackListener(new BackListener() {
            @Override
            public void onBack() {
                Account accountInfo = getAccountInfo();
                if (readApp.configBean != null && (readApp.configBean.UserCenterSetting.is_need_login_into_app || (accountInfo != null && accountInfo.isNeedBindPhone())) && !readApp.isExistsHome) {
                    finish();
                    readApp.exitApp();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Removes the sticky event first so it is not delivered again, then closes the screen when the
     * flag asks for it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RegistToLogin(BeanHolder.RegistToLoginEvent value) {
        EventBus.getDefault().removeStickyEvent(value);
        if (value.flag) {
            finish();
        }
    }

    /**
     * Receives the picker's name and code, shortens "中国大陆" to "中国" for display, and removes the
     * sticky event so a later instance does not reuse it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getCountryCode(BeanHolder.PairHolder2 event) {
        countryName = event.first;
        countryCode = event.second;
        if (countryName.equals("中国大陆")) {
            countryName = "中国";
        }
        tvLoginCountryCode.setText(countryName);
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Handles the presenter's result. A null account resets flags and toasts failure. Otherwise it
     * drops the cached app token and records the account and fastLogin in UserSession. It then
     * runs the password branch (fastLogin false) or the third-party branch, each split into
     * success and failure.
     */
    @Override
    public void loginComplete(Account account, boolean fastLogin) {
        if (account != null) {
            CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
            cacheManager.remove("app_token");
            currentAccount = account;
            UserSession.sessionValid = fastLogin;
            if (currentAccount != null) {
                if (currentAccount.getUserGroupInfo() != null && currentAccount.getUserGroupInfo().size() > 0) {
                    UserSession.getInstance().groupIds = "";
                    // Joins group ids with commas: for ids 3 and 7, the first pass adds no comma
                    // because groupIds is empty and appends "3", and the second adds "," then "7",
                    // giving "3,7".
                    for (AccountBaseInfo.UserGroupInfoEntity info : currentAccount.getUserGroupInfo()) {
                        UserSession.getInstance().groupIds += StringUtils.isEmpty(UserSession.getInstance().groupIds) ? "" : ",";
                        UserSession.getInstance().groupIds += info.getId();
                    }
                } else {
                    UserSession.getInstance().groupIds = "";
                }
            }
            if (!fastLogin) {
                if (account.isSuccess()) {
                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                        if (clientInfoUploader == null) {
                            clientInfoUploader = new ClientInfoUploader();
                        }
                        clientInfoUploader.uploadClientInfo("login_app", "{\"bottom_tab_name\":\"手机号密码登录\",\"is_success\":true}");

                    }
                    // The account is stored as Gson JSON under "login", together with its uid
                    // under "user_id".
                    cacheManager.remove("login");
                    cacheManager.put("user_id", account.getUid() + "");
                    Gson gson = new Gson();
                    String json = gson.toJson(account);
                    cacheManager.put("login", json);

                    String login = cacheManager.get("login");
                    Logger2.warn(TAG_LOG, TAG_LOG + "-baseActivity-get-" + login);
                    UserSession.loggedIn = true;
                    EventBus.getDefault().post(new BeanHolder(LOGIN_SUCCESS, account.getMsg()));
                    // A first registration commits scores for types "1" and "2"; a returning user
                    // commits only "2".
                    if (account.isFirstRegister()) {
                        UserInfoManager.getInstance().commitScore("1", "0");
                        UserInfoManager.getInstance().commitScore("2", "0");
                    } else {
                        UserInfoManager.getInstance().commitScore("2", "0");
                    }
                    // encryptedPassword and mobile were captured by buildLoginParams when this
                    // request was built.
                    userInfoPrefs.edit().putString("password", encryptedPassword).apply();
                    userInfoPrefs.edit().putString("mobile", mobile).apply();
                    if (needLoginIntoApp) {
                        // 跳转首页
                        goToHomeAfterLogin();
                    } else {
                        // The Youzan path sets result 17 but does not finish here; the
                        // LOGIN_SUCCESS handler in registLoginToast closes the screen.
                        if (isYouzanLogin || isYouzanFrom) {
                            ToastUtils.show(getResources().getString(R.string.login_success));
                            EventBus.getDefault().postSticky(new BeanHolder.FlagHolder5(true));
                            Intent intent = new Intent();
                            setResult(17, intent);
                        } else if (isQuaneRioLogin || isTopicLogin || isRedirectLogin) {
                            ToastUtils.show(getResources().getString(R.string.login_success));
                            EventBus.getDefault().postSticky(new BeanHolder.FlagHolder5(true));
                            finish();
                        } else if (isMallCreditLogin || isDetail) {
                            if (isDetail) {
                                EventBus.getDefault().postSticky(new NewsDetailItem(0, 0, "from_event", "", 0, null));
                                finish();
                            } else {
                                CreditActivity.IS_WAKEUP_LOGIN = true;
                                EventBus.getDefault().postSticky(new BeanHolder.StringHolder4(""));
                                dismissLoadingDialog();
                                finish();
                            }

                        } else {
                            Logger2.info("=====isMallCredit====" + isMallCreditLogin, "=====isFromDetail====" + isDetail);
                        }

                    }
                    Account accountInfo = getAccountInfo();
                    if (accountInfo != null) {
                        UserInfoManager.getInstance().getUserBaseInfo(accountInfo.getUid() + "");
                    }
                } else {
                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                        if (clientInfoUploader == null) {
                            clientInfoUploader = new ClientInfoUploader();
                        }
                        clientInfoUploader.uploadClientInfo("login_app", "{\"login_type\":\"手机号密码登录\",\"fail_reason\":\"" + account.getMsg() + "\"}");

                    }
                    // Cleared before LOGIN_FAIL is posted so the handler's dismissLoadingDialog
                    // can actually close the spinner.
                    loginInProgress = false;
                    UserSession.loggedIn = false;

                    EventBus.getDefault().post(new BeanHolder(LOGIN_FAIL, account.getMsg()));
                }
            } else {
                // 快速登录
                // 第三方登录类型
                String fromType = "";
                if (loginType.equals("2")) {
                    fromType = "QQ";
                } else if (loginType.equals("1")) {
                    fromType = "SinaWeibo";
                } else if (loginType.equals("3")) {
                    fromType = "Wechat";
                } else if (loginType.equals("4")) {
                    fromType = "facebook";
                }
                if (account.isSuccess()) {
                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                        if (clientInfoUploader == null) {
                            clientInfoUploader = new ClientInfoUploader();
                        }
                        clientInfoUploader.uploadClientInfo("login_app", "{\"login_type\":\"" + fromType + "\",\"is_success\":true}");
                    }
                    cacheManager.remove("login");
                    cacheManager.put("user_id", account.getUid() + "");
                    Gson gson = new Gson();
                    String json = gson.toJson(account);
                    cacheManager.put("login", json);
                    UserSession.loggedIn = true;
                    EventBus.getDefault().postSticky(new BeanHolder.AccountHolder2(account));
                    ToastUtils.show(getResources().getString(R.string.login_success));
                    if (account.isFirstRegister()) {
                        UserInfoManager.getInstance().commitScore("1", "0");
                        UserInfoManager.getInstance().commitScore("2", "0");
                    } else {
                        UserInfoManager.getInstance().commitScore("2", "0");
                    }
                    if (needLoginIntoApp) {
                        // 跳转首页
                        goToHomeAfterLogin();
                    } else {
                        // These flags only toast here; the finish at the end of this success
                        // branch still closes the screen.
                        if (isYouzanLogin || isQuaneRioLogin || isTopicLogin || isRedirectLogin) {
                            ToastUtils.show(getResources().getString(R.string.login_success));
                        } else if (isMallCreditLogin) {
                            CreditActivity.IS_WAKEUP_LOGIN = true;
                            EventBus.getDefault().postSticky(new BeanHolder.StringHolder4(""));
                            dismissLoadingDialog();
                            finish();
                        } else if (isDetail) {
                            UserInfoManager.getInstance().getUserBaseInfo(account.getUid() + "");
                            EventBus.getDefault().postSticky(new NewsDetailItem(0, 0, "from_event", "", 0, null));

                        } else {
                            Account accountInfo = getAccountInfo();
                            if (accountInfo != null) {
                                // Prompts phone binding only for a third-party account (uType
                                // above 0) without a mobile when the configuration requires a
                                // bound phone.
                                if (accountInfo.getuType() > 0 && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone && StringUtils.isEmpty(accountInfo.getMobile())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isBingPhone", true);
                                    bundle.putBoolean("isChangePhone", false);

                                    new OneKeyLoginHelper(this, mContext, bundle, true);
                                }

                                UserInfoManager.getInstance().getUserBaseInfo(accountInfo.getUid() + "");

                            }
                        }
                    }

                    // Every successful third-party login ends with SDK initialization, the
                    // permission check and closing the screen.
                    initSDKMethod();
                    checkReadPhoneStatusPermissions();
                    finish();
                } else {
                    isQqAuthorized = false;
                    isSinaAuthorized = false;
                    isWechatAuthorized = false;
                    isFacebookAuthorized = false;
                    UserSession.loggedIn = false;
                    loginInProgress = false;
                    dismissLoadingDialog();
                    ToastUtils.show(account.getMsg());
                }
            }
            // Posted for any non-null account, whether that login succeeded or failed.
            EventBus.getDefault().postSticky(new BeanHolder.FlagHolder6(true));
            AnalyticsTracker.getInstance().trackFounderEvent("UserLogin", null);
        } else {
            isQqAuthorized = false;
            isSinaAuthorized = false;
            isWechatAuthorized = false;
            isFacebookAuthorized = false;
            UserSession.loggedIn = false;
            dismissLoadingDialog();
            ToastUtils.show(getResources().getString(R.string.login_fail));
        }
        // Reset on every path so later spinner dismissals and back presses behave normally.
        loginInProgress = false;
    }

    /**
     * When launched from the splash page, it returns result 1222 to the caller instead of opening
     * a home screen; otherwise it starts HomeActivityNew or HomeActivity according to userNewHome.
     */
    private void goToHomeAfterLogin() {
        if (isSplashPage) {
            setResult(1222);
        } else {
            Intent intent = new Intent();
            intent.setClass(getApplication().getApplicationContext(), readApp.userNewHome ? HomeActivityNew.class : HomeActivity.class);
            startActivity(intent);
        }
        ToastUtils.show(getResources().getString(R.string.login_success));
        finish();
    }


    /**
     * Same bind-phone bundle as in loginComplete, plus fromThirdLogin; the helper is created only
     * for the work its constructor does.
     */
    public void toBindPhone(Account account) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBingPhone", true);
        bundle.putBoolean("isChangePhone", false);
        bundle.putBoolean("fromThirdLogin", true);
        new OneKeyLoginHelper(this, mContext, bundle, true);
    }

    /**
     * Submits on the Go action or an Enter key event. For example, IME_ACTION_DONE with a null
     * event returns false, so default handling continues.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_GO
                && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        submitLogin();
        return true;
    }


    /**
     * The presenter's loading hooks are left empty; this screen drives its own dialog through
     * showMdDialog.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {
        UserSession.loggedIn = false;
        UserSession.sessionValid = false;
        dismissLoadingDialog();
        ToastUtils.show(getResources().getString(R.string.login_neterror));
    }


    /**
     * Clears loginInProgress before dismissing, so the spinner closes even during a password
     * login.
     */
    public void showException(String e) {
        UserSession.loggedIn = false;
        UserSession.sessionValid = false;
        loginInProgress = false;
        dismissLoadingDialog();
        ToastUtils.show(e);
    }

    @Override
    public void showError(String errorMsg) {
        UserSession.loggedIn = false;
        loginInProgress = false;
        UserSession.sessionValid = false;
        dismissLoadingDialog();
        ToastUtils.show(errorMsg);
    }

    /**
     * Refreshes currentAccount from the stored account and starts the mall URL request; onDestroy
     * cancels it.
     */
    public void getMalllUrlInfo() {
        currentAccount = getAccountInfo();
        mallUrlPresenter = new ObraRexPresenter(this);
        mallUrlPresenter.start();
    }

    public void getHomeMallUrl(String data) {

    }

    /**
     * The checks run in order: back under mandatory login exits the app; a login in progress
     * returns false without calling super; a visible safe keyboard is hidden; a running
     * authorization is abandoned so later platform results are ignored. Only after those does the
     * default handling run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /* 物理返回键(4:退回 3:home)*/
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Account accountInfo = getAccountInfo();
            if (readApp.configBean != null && (readApp.configBean.UserCenterSetting.is_need_login_into_app || (accountInfo != null && accountInfo.isNeedBindPhone())) && !readApp.isExistsHome) {
                finish();
                readApp.exitApp();
                return true;
            }
        }
        if (loginInProgress) {
            return false;
        }
        if (isPhoneKeyboardShown && safeKeyboard != null) {
            safeKeyboard.hide();
            return true;
        }
        if (isAuthorizing) {
            isAuthorizing = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * A right move closes the screen, while a left move does nothing.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return true;
    }

    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return true;
    }


    /**
     * Clears isAuthorizing so late platform callbacks are ignored, cancels any mall URL request,
     * and unregisters from EventBus to match the registration in initView. The spinner is
     * dismissed only if no password login is marked in progress.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        isAuthorizing = false;
        if (mallUrlPresenter != null) {
            mallUrlPresenter.cancelRequest();
        }
        readApp.currentIsLoginPage = false;
        EventBus.getDefault().unregister(this);
    }

}
