/*
 * Drives a phone-number form with four modes chosen by launch extras: creating an account,
 * resetting a password, binding a phone number to an account and changing that number. A code
 * request first opens a slider captcha page in a WebView. Its JavaScript bridge returns captcha
 * data, which is sent with the phone number to request an SMS or voice code, and a successful
 * reply starts a one-second countdown driven by a Handler. Submitting checks the fields, disables
 * the button and calls the register, reset or bind request; the presenter callbacks then cache
 * account data, store the encrypted password and close the screen. Results also travel as EventBus
 * events keyed by integer result codes, which receivedRegistEvent turns into toasts.
 */
package com.galvovex.qujing.memberCenter.ui;

import org.greenrobot.eventbus.EventBus;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.BaseAppCompatActivity;
import com.galvovex.qujing.home.ui.HomeActivity;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.HomeInviteCodeWebViewActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.memberCenter.beans.AccountBaseInfo;
import com.galvovex.qujing.memberCenter.beans.SMSVerifyCodeBean;
import com.galvovex.qujing.memberCenter.beans.ValidateCodeResponse;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.Md5Util;
import com.galvovex.qujing.util.CountryCodeStore;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.EditTextUtils;
import com.galvovex.qujing.util.CityUtils;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.welcome.beans.ConfigResponse;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;
import com.galvovex.qujing.widget.TypefaceEditText;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;
import com.galvovex.qujing.widget.materialdialogs.DialogAction;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youzan.androidsdk.YouzanSDK;

import account2.AccountService;
import account3.UserSession;
import analytics.AnalyticsTracker;
import analytics.ApiUrls;
import analytics.BeanHolder;
import analytics.UserInfoManager;
import analytics.WebViewUtils;
import app.account.ProfileModifyPresenter;
import app.account.RegisterPresenter;
import app.account.ThirdPartyLoginPresenter;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;
import member.web.LoginCallback;
import member.web.ProfileView;
import member.web.RegisterView;
import app.util3.ClickGuard;
import login.OneKeyLoginHelper;
import storage.CacheManager;
import app.util4.ToastUtils;

import com.google.gson.Gson;

import java.security.GeneralSecurityException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the callbacks that the register presenter, the third-party login presenter and the
 * profile-modify presenter call into. A successful registration leads to an immediate login with
 * the same phone and password, sometimes after an invite-code call.
 */
public class NewRegisterActivity2 extends BaseActivity implements RegisterView, LoginCallback, ProfileView {
    private final String tag = NewRegisterActivity2.class.getSimpleName();
    /**
     * Result code 5 on the event bus. receivedRegistEvent shows emptyCredentialsInfo for it, and
     * submitRegister posts the same value when the password is empty.
     */
    private final int emptyCredentialsCode = 5;
    /**
     * Result code 8, which receivedRegistEvent maps to passwordConfirmErrorInfo.
     */
    private final int passwordConfirmErrorCode = 8;
    private final int reservedCode11 = 11;
    /**
     * Last account passed to loginComplete or rebuilt by modifyInfo. receivedRegistEvent posts it
     * as a sticky AccountHolder2 for codes 11 and 12.
     */
    public Account account = null;
    @BindView(2131297572)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.iv_regist_pwd_show)
    ImageView ivPwdShow;
    @BindView(R.id.lay_regist_pwd_show)
    LinearLayout layPwdShow;
    /**
     * Progress dialog created by showMdDialog. Each call replaces this reference, so
     * dismissMdDialog can only close the most recent dialog.
     */
    private MaterialDialog loadingDialog;
    private RegisterPresenter registerPresenter;
    private final int serverErrorCode = 3;
    private final int netErrorCode = 4;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private String emptyCredentialsInfo;
    private String netErrorInfo;
    private String serverErrorInfo;
    private String registerFailInfo;
    private String registerSuccessInfo;
    private String loginSuccessInfo;
    private String loginFailInfo;
    private ThirdPartyLoginPresenter registerLoginPresenter;
    @BindView(R.id.tv_vercode_get_null)
    TextView tvVercodeNull;
    @BindView(R.id.btn_regist)
    Button btnRegist;
    @BindView(R.id.layout_get_code)
    LinearLayout layoutGetCode;
    @BindView(R.id.vercode)
    LinearLayout Vercode;
    @BindView(R.id.tv_get_code)
    TypefaceTextViewInCircle tvGetGode;
    @BindView(R.id.phone_layout)
    LinearLayout phone_layout;
    @BindView(R.id.edit_phone_num)
    TypefaceEditText editPhoneNum;
    @BindView(R.id.ll_new_login_country_code)
    LinearLayout ll_new_login_country_code;
    @BindView(R.id.lay_regist_shareto_code)
    LinearLayout layRegistSharetoCode;
    @BindView(R.id.edt_regist_shareto_code)
    TypefaceEditText edtRegistShareTToCode;
    @BindView(R.id.lay_regist_pwd_one)
    LinearLayout layRegistPwdOne;
    @BindView(R.id.lay_regist_pwd_two)
    LinearLayout layRegistPwdTwo;
    /**
     * Zero-padded dialling prefix such as 0086, set in initData from CountryCodeStore and in
     * getCountryCode from the bus event. With 0086 or an empty value, the reset and bind forms
     * send the bare number without a prefix.
     */
    private String countryCode;
    @BindView(R.id.tv_login_country_code)
    TextView tvLoginCountryCode;
    @BindView(R.id.pwd_hint_1)
    TextView pwd_hint_1;
    @BindView(R.id.pwd_hint_2)
    TextView pwd_hint_2;
    @BindView(R.id.pwd_hint_parent_layout)
    LinearLayout pwd_hint_parent_layout;
    @BindView(R.id.iv_regist_shareto_code)
    ImageView ivRegistShareToCode;
    @BindView(R.id.edt_regist_pwd_one)
    TypefaceEditText edtRegistPwdOne;
    @BindView(R.id.edt_regist_pwd_two)
    TypefaceEditText edtRegistPwdTwo;
    /**
     * Raw password read in submitRegister. registComplete, loginComplete and registInvitedCode
     * encrypt it again to store it and to build the login form.
     */
    public String PASSWORD;
    public String PASSWORD_CONFIRM;
    private String phoneNumber;
    @BindView(R.id.edt_regist_code)
    TypefaceEditText edtRegistCode;
    /**
     * The user_info preferences, opened in initData. The encrypted password is written under the
     * password key after registration, login or reset, and buildBindPhoneParams reads it back as a
     * fallback.
     */
    private SharedPreferences userPrefs = null;
    private ProfileModifyPresenter bindPresenter = null;
    private String smsCountryCode;
    /**
     * Key passed to SignUtils.encrypt for each password this screen encrypts, both for requests
     * and for storage.
     */
    private String encryptKey = "YOUR_PASSWORD_ENCRYPT_KEY";
    /**
     * Seconds left on the voice and SMS code countdowns. countdownHandler decrements them once a
     * second, and a get-code tap is ignored while smsCountdown is above zero.
     */
    private int voiceCountdown;
    private int smsCountdown;
    /**
     * Starting value for both countdowns: sendPhoneCode copies it into smsCountdown and
     * sendPhoneVoiceCode into voiceCountdown.
     */
    private int smsCountdownSeconds = 60;
    private int maxCountdownSeconds = 300;
    /**
     * Which channel the last code request used. sendPhoneCode and sendPhoneVoiceCode set both
     * flags, and a submit with isVoiceMode set goes straight to submitRegister.
     */
    private boolean isSmsMode = true;
    private boolean isVoiceMode = false;
    /**
     * Mode read from the isForgetOrRegist extra. 0 registers; 2 and 3 reset the password through
     * forgotPassword; 3 also hides the phone and country rows. It holds -1 only until
     * getBundleExtras runs.
     */
    private int actionType = -1;
    int prevActionType = -1;
    /**
     * Id from the otherID extra, an empty string when the extra is absent. buildRegisterParams
     * sends it only when it is non-empty.
     */
    private String otherId = null;
    private String otherPhone;
    /**
     * Bind and change modes hide the password rows, skip the minimum password length and send the
     * number through submitBindPhone instead of the register or reset calls.
     */
    private boolean isBindPhone = false;
    private boolean isChangePhone = false;
    private String forgetPhone;
    private Bundle bundleExtras;
    /**
     * When set, a successful login after registration opens the home screen before this activity
     * finishes.
     */
    private boolean needLoginIntoApp;
    /**
     * When set, onBackPressed reopens UserInfoVerifyActivity in register mode before finishing.
     */
    private boolean isFromVerify = false;
    public String shareToCode;
    private boolean isPasswordVisible = false;
    @BindView(R.id.country_right_back)
    ImageView country_right_back;
    /**
     * True from a successful voice-code reply until the voice countdown ends. Together with
     * isSmsCodeVerified it keeps randomCode unchanged across repeated requests.
     */
    private boolean voiceCodeSent = false;
    /**
     * Starts as an empty config, so buildRegisterParams has an object to read even when nothing
     * usable is cached.
     */
    private ConfigResponse configResponse = new ConfigResponse();
    private String countryName;
    String inviteCode;
    @BindView(R.id.tv_voice_regist)
    TextView tvVoiceCode;
    /**
     * Four random digits, drawn in initData. A new value is drawn before a captcha only when no
     * code is outstanding.
     */
    String randomCode = "";
    /**
     * The application object itself, read for the in-memory config and the gray theme flag.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Does nothing when no dialog exists or it is already hidden, so callbacks can call it without
     * checking first.
     */
    private void dismissMdDialog() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Builds the form for the login that follows registration; registComplete and the delayed step
     * in registInvitedCode use it. The password is encrypted with encryptKey, and if encryption
     * throws it is sent as an empty string. Unlike the reset and bind forms, mobile never carries
     * the country prefix; the prefix travels only in its own field.
     */
    private HashMap<String, String> buildLoginAfterRegisterParams(String phoneNumber2, String password) {
        String encryptedPassword = "";
        try {
            encryptedPassword = SignUtils.encrypt(this.encryptKey, password);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("countryCode", this.countryCode);
        paramsMap.put("mobile", phoneNumber2);
        paramsMap.put("password", encryptedPassword);
        paramsMap.put("sid", "qjrb");
        return paramsMap;
    }

    /**
     * Builds the reset form. A number outside mainland China carries its prefix inline: country
     * code 0852 and number 91234567 give mobile 085291234567, while 0086 or an empty code leaves
     * the bare number. Any exception, including a failed encryption, makes the method return null
     * instead of a partial map.
     */
    private HashMap<String, String> buildChangePasswordParams() {
        HashMap<String, String> paramsMap = new HashMap<>();
        this.phoneNumber = this.editPhoneNum.getText().toString();
        try {
            if (!StringUtils.isEmpty(this.countryCode) && !this.countryCode.equals("0086")) {
                paramsMap.put("mobile", this.countryCode + this.phoneNumber);
            } else {
                paramsMap.put("mobile", this.phoneNumber);
            }
            paramsMap.put("password", SignUtils.encrypt(this.encryptKey, this.edtRegistPwdOne.getText().toString().trim()));
            paramsMap.put("sid", "qjrb");
            paramsMap.put("encryptMode", "1");
            paramsMap.put("countryCode", this.countryCode);
            // The mode is sent as text, for example "2" or "3", so the server knows which reset
            // path was taken.
            paramsMap.put("isForgetOrRegist", this.actionType + "");
            paramsMap.put("verifyCode", this.edtRegistCode.getText().toString().trim());
            return paramsMap;
        } catch (Exception e) {
            return null;
        }
    }

    private HashMap buildBindPhoneParams(Account account2) {
        String thirdCode = this.mCache.get("thirdCode");
        // An account signed in by mobile has no third-party code: its stored password is sent, as
        // the personal info screen sends it.
        if (thirdCode == null) {
            thirdCode = this.userPrefs.getString("password", "");
        }
        HashMap paramsMap = new HashMap();
        this.phoneNumber = this.editPhoneNum.getText().toString();
        // Applies the same prefix rule as the reset form. The result is kept in otherPhone, and
        // modifyInfo later checks it before announcing the new number.
        if (StringUtils.isEmpty(this.countryCode) || this.countryCode.equals("0086")) {
            this.otherPhone = this.phoneNumber;
        } else {
            this.otherPhone = this.countryCode + this.phoneNumber;
        }
        paramsMap.put("sid", "qjrb");
        // uid is left out when no account is cached.
        if (account2 != null) {
            paramsMap.put("uid", String.valueOf(account2.getUid()));
        }
        paramsMap.put("password", thirdCode);
        paramsMap.put("encryptMode", "1");
        paramsMap.put("otherPhone", this.otherPhone);
        // Only a copy without the password is logged; the map sent to the server keeps the
        // password.
        HashMap logMap = new HashMap(paramsMap);
        logMap.remove("password");
        Logger2.info("getModifyInfo ", "modifyBingInfo : " + logMap);
        return paramsMap;
    }

    /**
     * Builds the registration form from the screen fields. Every space in the encrypted password
     * is replaced by a plus sign before sending. The nickname depends on the config, which is read
     * only when the cache holds a usable value; the copy already loaded in the application is
     * preferred over parsing the cached JSON.
     */
    private HashMap<String, String> buildRegisterParams() {
        String encryptedPassword = this.edtRegistPwdOne.getText().toString().trim();
        try {
            encryptedPassword = SignUtils.encrypt(this.encryptKey, encryptedPassword);
            encryptedPassword = encryptedPassword.replaceAll(" ", "+");
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        String cached = this.mCache.get("cache_config");
        // A missing, empty or literal "null" cache entry leaves configResponse as it was.
        if (!(cached == null || "null".equalsIgnoreCase(cached) || cached.length() <= 0)) {
            ConfigResponse themeConfig = this.themeData.configResponse;
            if (themeConfig != null) {
                this.configResponse = themeConfig;
            } else {
                this.configResponse = ConfigResponse.objectFromData(cached);
            }
        }
        // Uses a fixed name when the config has no app name, then keeps at most four characters of
        // the name.
        String appName = this.configResponse != null && !StringUtils.isEmpty(this.configResponse.getAppName()) ? this.configResponse.getAppName() : "示例新闻";
        if (appName.length() > 4) {
            appName = appName.substring(0, 4);
        }
        this.phoneNumber = this.editPhoneNum.getText().toString();
        StringBuilder sb = new StringBuilder();
        sb.append(appName);
        String phone = this.phoneNumber;
        // The nickname is up to four characters of the app name followed by the last four
        // characters of the phone number. For example, "示例新闻" with 13812345678 gives "示例新闻5678".
        // A phone number shorter than four characters is used whole.
        sb.append(phone.substring(Math.max(0, phone.length() - 4), this.phoneNumber.length()));
        String nickName = sb.toString();
        // With regist_app_normal_name on, the nickname drops the app name and is only the last
        // four digits, 5678 in the example above.
        if (this.readApp.configBean.UserCenterSetting.regist_app_normal_name) {
            nickName = phone.substring(Math.max(0, phone.length() - 4), this.phoneNumber.length());
        }
        paramsMap.put("nickName", nickName);
        paramsMap.put("countryCode", this.countryCode);
        // If the number is null, the one cached under voicephone is sent instead.
        if (this.phoneNumber == null) {
            this.phoneNumber = this.mCache.get("voicephone");
        }

        paramsMap.put("mobile", this.phoneNumber);
        paramsMap.put("password", encryptedPassword);
        paramsMap.put("verifyCode", this.edtRegistCode.getText().toString().trim());
        paramsMap.put("sid", "qjrb");
        paramsMap.put("owncity", CityUtils.getCity());
        paramsMap.put("encryptMode", "1");
        if (!StringUtils.isEmpty(this.otherId)) {
            paramsMap.put("otherID", this.otherId);
        }
        return paramsMap;
    }

    /**
     * Shows an indeterminate progress dialog with the given text. A touch outside cannot cancel
     * it, and it is tinted with the screen colour and set in the app typeface.
     */
    private void showMdDialog(String title) {
        this.loadingDialog = new MaterialDialog.Builder(this).content(title).canceledOnTouchOutside(false).widgetColor(this.dialogColor).progress(true, 0).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
    }

    /**
     * Builds the form for an SMS or voice code request. isVoice is "0" for SMS and "1" for voice.
     * The csessionid, nc_token, nc_scene and sig values come from the captcha result parsed by
     * getSlideData, so verifyBean must not be null.
     */
    private HashMap<String, String> buildSmsParams(String areaCode, String phone, String isVoice, SMSVerifyCodeBean verifyBean) {
        String sampling;
        String scene;
        String token;
        String title = verifyBean.getCsessionid();
        token = verifyBean.getNc_token();
        scene = verifyBean.getScenenc();
        sampling = verifyBean.getSig();
        ApiUrls.activeParams("");
        HashMap<String, String> form = new HashMap<>();
        form.put("sid", "qjrb");
        form.put("appName", "示例新闻");
        form.put("countryCode", areaCode);
        form.put("mobile", phone);
        form.put("isVoice", isVoice);
        form.put("Platform", "1");
        form.put("csessionid", title);
        form.put("nc_token", token);
        form.put("nc_scene", scene);
        form.put("sig", sampling);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return form;
    }

    public void toBindPhone(Account account2) {
    }

    /**
     * Entry point for a voice code. The number is checked the same way the submit button checks
     * it: a blank value opens a prompt, and more than 11 characters after trimming shows a toast.
     * Otherwise the captcha dialog opens in mode 1, and a solved captcha then calls
     * sendPhoneVoiceCode.
     */
    private void requestVoiceCode() {

        if (StringUtils.isEmpty(editPhoneNum.getText().toString().trim())) {
            new MaterialDialog.Builder(mContext).content(getResources().getString(R.string.login_input_mobile)).positiveText(getString(R.string.base_sure)).positiveColor(dialogColor).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {

                }
            }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
            return;
        }
        if (!StringUtils.isEmpty(editPhoneNum.getText().toString().trim()) && editPhoneNum.getText().toString().trim().length() > 11) {
            ToastUtils.show(getResources().getString(R.string.login_phone_error));
            return;
        }
        if (editPhoneNum.getText() != null && editPhoneNum.getText().toString() != null && editPhoneNum.getText().toString().length() <= 11) {
            // A code that is already sent or verified keeps the current randomCode; only a fresh
            // attempt draws new digits.
            if (voiceCodeSent || isSmsCodeVerified) {
            } else {
                randomCode = Md5Util.randomDigits(4);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View vDilog = LayoutInflater.from(this).inflate(R.layout.sms_dialog, null);
            setupCaptchaWebView(vDilog, 1);
            builder.setView(vDilog);
            captchaDialog = builder.create();
            captchaDialog.show();
        }
    }

    // 设置弹窗
    AlertDialog captchaDialog;
    /**
     * These are fields because the JavaScript bridge, loadvalidateCode and onResume all reach the
     * captcha dialog and its views after setupCaptchaWebView returns.
     */
    WebView webView;
    ProgressBar progressBar;

    /**
     * Sets up the WebView in the inflated dialog view to load the slider captcha page. smsMode
     * chooses what a solved captcha triggers: 0 sends an SMS code and 1 a voice code. The page
     * reports back through the JavaScript object registered as messageHandlers. The progress bar
     * shows while a page loads and hides when it finishes or passes 80 percent.
     */
    @SuppressLint("JavascriptInterface")
    private void setupCaptchaWebView(View contentView, int smsMode) {
        TextView tvMsg = contentView.findViewById(R.id.message);
        // 获取弹窗WebView组件
        webView = contentView.findViewById(R.id.webview);
        progressBar = contentView.findViewById(R.id.loading_pbar);
        int blackColor = 0xFF000000;
        ColorStateList colorStateListBlack = ColorStateList.valueOf(blackColor);
        progressBar.setIndeterminateTintList(colorStateListBlack);
        String userAgent = webView.getSettings().getUserAgentString();
        userAgent = userAgent + " xkyApp";
        webView.getSettings().setUserAgentString(userAgent);
        WebSettings webSettings = webView.getSettings();
        webView.getSettings().setUseWideViewPort(true); //设定支持viewport
        webView.getSettings().setLoadWithOverviewMode(true);  //设定按概览模式加载
        // The cache is off and the URL below carries the current time, so each dialog loads the
        // page fresh.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });


        // JavaScript must be enabled for the page to call the bridge methods registered below.
        webSettings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface //仍然必不可少
            public void closeSlideAlert() {
                captchaDialog.dismiss();
            }

            // Bridge methods run on a WebView thread, so parsing and the code request are moved to
            // the UI thread. The parsed result is kept in smsVerifyCode because sendPhoneVoiceCode
            // reads it from the field rather than taking it as a parameter.
            @JavascriptInterface
            public void getSlideData(String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        smsVerifyCode = SMSVerifyCodeBean.arraySMSVerifyCodeBean(json);

                        if(smsMode == 0){
                            sendPhoneCode(smsVerifyCode);
                        }else if(smsMode == 1){
                            sendPhoneVoiceCode();
                        }

                        captchaDialog.dismiss();
                    }
                });
            }
        }, "messageHandlers");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                if (newProgress > 80) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        // Formatting the current time down to milliseconds and parsing it back gives the current
        // time in epoch milliseconds, which becomes the time query value.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");// 设置日期格式
        String date = df.format(new Date());// new Date()为获取当前系统时间
        Date d = null;
        try {
            d = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String time = d.getTime() + "";
        // Removing api/ from the base address leaves the site root, to which the captcha path is
        // added.
        String url = "https://h5.newsapp.example/api/".replace("api/", "");
        String zmurl = url + "zmguid?time=" + time;
        webView.loadUrl(zmurl);
        //恢复webView的状态
        webView.onResume();
        // resumeTimers acts on every WebView in the process, so a pause made elsewhere no longer
        // blocks this page's scripts.
        webView.resumeTimers();
    }

    /**
     * Sends the bind or change request. After a third-party login with single-phone mode on, it
     * logs in through loginOthersNew. That request carries the bind form plus every String or
     * Integer launch extra, the typed code, bindDataCode, and mobile set to otherPhone. Every
     * other case sends the bind form alone to bindPresenter.modifyLoginInfo.
     */
    private void submitBindPhone() {
        HashMap param = buildBindPhoneParams(getAccountInfo());
        boolean fromThird = bundleExtras.getBoolean("fromThirdLogin", false);
        if (fromThird && readApp.configBean.FenceSetting.open_single_phone) {
            String verifyCode = edtRegistCode.getText().toString().trim();
            String bindDataCode = bundleExtras.getString("bindDataCode");
            for (String key : bundleExtras.keySet()) {
                Object value = bundleExtras.get(key);
                if (value instanceof String || value instanceof Integer) {
                    param.put(key, value);
                }
            }
            param.put("bindDataCode", bindDataCode);
            param.put("verifyCode", verifyCode);
            param.put("mobile", param.get("otherPhone"));
            AccountService.getInstance().loginOthersNew(param, new ResultCallback<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onEmpty(String emptyData) {
                    hideLoading();
                    modifyInfo(emptyData);
                }

                @Override
                public void onSuccess(String data) {
                    try {
                        Account account = Account.objectFromData(data);
                        CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
                        // Removes the stored app token before the session is marked valid for the
                        // returned account.
                        cacheManager.remove("app_token");
                        UserSession.sessionValid = true;
                        if (account != null) {
                            // Joins group ids with commas: groups 3 and 7 give "3,7". An account
                            // with no groups leaves an empty string.
                            if (account.getUserGroupInfo() != null && account.getUserGroupInfo().size() > 0) {
                                UserSession.getInstance().groupIds = "";
                                for (AccountBaseInfo.UserGroupInfoEntity userGroupInfoEntity : account.getUserGroupInfo()) {
                                    UserSession.getInstance().groupIds = UserSession.getInstance().groupIds + (StringUtils.isEmpty(UserSession.getInstance().groupIds) ? "" : ",") + userGroupInfoEntity.getId();
                                }
                            } else {
                                UserSession.getInstance().groupIds = "";
                            }
                            if (account.isSuccess()) {
                                cacheManager.remove("login");
                                cacheManager.put("user_id", "" + account.getUid());
                                cacheManager.put("login", new Gson().toJson(account));
                                UserSession.loggedIn = true;
                                EventBus.getDefault().postSticky(new BeanHolder.AccountHolder2(account));
                                ToastUtils.show(getResources().getString(R.string.login_success));
                                // First-time users commit both score entries and go on to the
                                // profile screen; returning users commit only the second entry.
                                if (account.isFirstRegister()) {
                                    UserInfoManager.getInstance().commitScore("1", "0");
                                    UserInfoManager.getInstance().commitScore("2", "0");
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, PersonalInfoActivity.class);
                                    startActivity(intent);
                                } else {
                                    UserInfoManager.getInstance().commitScore("2", "0");
                                }
                                UserInfoManager.getInstance().getUserBaseInfo("" + account.getUid());
                                initSDKMethod();
                                checkReadPhoneStatusPermissions();
                                // The screen finishes only when the returned account reports
                                // success.
                                finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onEmpty("");
                    }
                }
            });
        } else {
            bindPresenter.modifyLoginInfo(param);
        }
    }

    /**
     * Checks the password and sends the request for the current mode. The button is disabled first
     * so repeated taps cannot send twice; the rejecting paths here and the register and reset
     * callbacks turn it back on. Register and reset need 6 to 18 characters: a 3-character
     * password posts code 7 and an empty one posts code 5. Bind and change skip the minimum, so
     * their hidden, empty field passes as 0 ≤ 18.
     */
    private void submitRegister() {
        this.btnRegist.setClickable(false);
        this.btnRegist.setFocusable(false);
        this.PASSWORD = this.edtRegistPwdOne.getText().toString();
        this.PASSWORD_CONFIRM = this.edtRegistPwdTwo.getText().toString();
        this.shareToCode = this.edtRegistShareTToCode.getText().toString();
        if (!this.isBindPhone && !this.isChangePhone && this.PASSWORD.equals("")) {
            EventBus.getDefault().post(new BeanHolder(5, this.emptyCredentialsInfo));
            this.btnRegist.setClickable(true);
            this.btnRegist.setFocusable(true);
        } else if ((this.isBindPhone || this.isChangePhone || this.PASSWORD.length() >= 6) && this.PASSWORD.length() <= 18) {
            // Bind and change share one request; only the progress text differs.
            if (this.isBindPhone) {
                showMdDialog(getResources().getString(R.string.other_binging_phone));
                submitBindPhone();
            } else if (this.isChangePhone) {
                showMdDialog(getResources().getString(R.string.other_changing_phone));
                submitBindPhone();
            } else if (this.actionType == 0) {
                showMdDialog(getResources().getString(R.string.login_registering));
                this.registerPresenter.regist(buildRegisterParams());
            } else if (this.actionType == 2 || this.actionType == 3) {
                showMdDialog(getResources().getString(R.string.login_pwd_modifying));
                this.registerPresenter.forgotPassword(buildChangePasswordParams());
            }
        } else {
            EventBus.getDefault().post(new BeanHolder(7, this.passwordErrorInfo));
            this.btnRegist.setClickable(true);
            this.btnRegist.setFocusable(true);
        }
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void RegistToLogin(BeanHolder.RegistToLoginEvent event) {
    }

    /**
     * Chooses the title from the mode. Bind also reveals tvRole and change has its own title;
     * otherwise actionType 0 reads as account creation and any other value as password change.
     */
    @Override
    protected String ActivityTitle() {
        if (this.isBindPhone) {
            this.tvRole.setVisibility(View.VISIBLE);
            return getResources().getString(R.string.other_bing_phone_title);
        } else if (!this.isChangePhone) {
            if (this.actionType == 0) {
                return getResources().getString(R.string.login_create_user);
            }
            return getString(R.string.modify_password);
        } else {
            return getResources().getString(R.string.other_bing_phone_again_text);
        }
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    /**
     * Entry point for an SMS code from the get-code button. An empty number opens a prompt. More
     * than 11 characters only shows a toast, because the captcha step below requires 11 or fewer.
     * A valid number opens the captcha in mode 0, and a solved captcha then calls sendPhoneCode.
     */
    public void checkPhoneNum(SMSVerifyCodeBean smsVerifyCode) {
        this.phoneNumber = this.editPhoneNum.getText().toString();

        if (this.editPhoneNum.getText() == null || this.phoneNumber == null || this.phoneNumber.length() <= 0) {
            MaterialDialog.Builder builderDialog = new MaterialDialog.Builder(this.mContext);
            StringBuilder sb = new StringBuilder();
            // Only an empty number reaches this branch, so the prompt to enter a number is what
            // gets shown.
            sb.append(this.phoneNumber != null && this.phoneNumber.length() > 0 ? this.phoneNumber + "\n" : getResources().getString(R.string.login_input_mobile));
            builderDialog.content(sb.toString()).positiveText(getString(R.string.base_sure)).positiveColor(this.dialogColor).negativeText(getString(R.string.base_cancle)).negativeColor(this.dialogColor).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                }
            }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
            return;
        }
        if (this.editPhoneNum.getText() != null && this.phoneNumber != null && this.phoneNumber.length() > 11 && this.phoneNumber.length() > 0) {
            ToastUtils.show(getResources().getString(R.string.login_phone_error));
        }
        if (this.editPhoneNum.getText() != null && this.phoneNumber != null && this.phoneNumber.length() <= 11) {
            if (!this.isSmsCodeVerified && !voiceCodeSent) {
                randomCode = Md5Util.randomDigits(4);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View vDilog = LayoutInflater.from(this).inflate(R.layout.sms_dialog, null);

            setupCaptchaWebView(vDilog, 0);

            builder.setView(vDilog);
            captchaDialog = builder.create();
            captchaDialog.show();
        }
    }

    /**
     * Handles the reset reply. An empty registinfo leaves a blank Account, so failure then depends
     * on isSuc alone. On failure it shows the parsed server message when registinfo is present, or
     * a generic toast otherwise. On success it encrypts the new password into user_info and closes
     * the screen. The button is re-enabled on both paths.
     */
    @Override
    public void forgetPwd(boolean isSuc, String registinfo) {
        dismissMdDialog();
        Account account = new Account();
        if (!StringUtils.isEmpty(registinfo)) {
            account = Account.objectFromData(registinfo);
        }
        if ((account == null || !account.isSuccess()) && !isSuc) {
            if (account == null || account.isSuccess() || registinfo == null || registinfo.length() <= 0) {
                ToastUtils.show(getResources().getString(R.string.RORGETPW_FAIL_INFO));
            } else {
                ToastUtils.show("" + ValidateCodeResponse.objectFromData(registinfo).msg);
            }
        } else {
            // Mode 3 uses a fixed reset-success text; other modes use the resource string.
            if (this.actionType == 3) {
                ToastUtils.show("重置密码成功");
            } else {
                ToastUtils.show(getResources().getString(R.string.FORGETPW_SUCCESS_INFO));
            }
            try {
                String encryptedPassword = SignUtils.encrypt(this.encryptKey, this.edtRegistPwdOne.getText().toString().trim());
                this.userPrefs.edit().putString("password", encryptedPassword).apply();
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
            finish();
        }
        this.btnRegist.setClickable(true);
        this.btnRegist.setFocusable(true);
    }

    /**
     * Reads the launch extras that choose the mode; initView, ActivityTitle and submitRegister
     * branch on these fields. A missing isForgetOrRegist reads as 0, which is register mode.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        this.bundleExtras = extras;
        this.actionType = extras.getInt("isForgetOrRegist");
        if (this.bundleExtras.containsKey("forgetPhone")) {
            this.forgetPhone = this.bundleExtras.getString("forgetPhone");
        }
        this.needLoginIntoApp = this.bundleExtras.getBoolean("need_login_into_app", false);
        this.isBindPhone = this.bundleExtras.getBoolean("isBingPhone", false);
        this.isChangePhone = this.bundleExtras.getBoolean("isChangePhone", false);
        this.otherId = this.bundleExtras.getString("otherID", "");
        this.isFromVerify = this.bundleExtras.getBoolean("isFromVerify", false);
        this.inviteCode = this.bundleExtras.getString("inviteCode");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newregister2;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.newregister2_older;
    }

    /**
     * Receives a sticky country name and code pair, stores the code and shows the name, with 中国大陆
     * shown as 中国. The sticky event is then removed so that a later subscriber does not receive
     * the same choice again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getCountryCode(BeanHolder.PairHolder2 couuntryInfo) {
        String name = this.countryName = couuntryInfo.first;
        this.countryCode = couuntryInfo.second;
        if (name.equals("中国大陆")) {
            this.countryName = "中国";
        }
        tvLoginCountryCode.setText(countryName);
        EventBus.getDefault().removeStickyEvent(couuntryInfo);
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Restores the last country from a "name,code" string, with 中国大陆,0086 as the default. A value
     * that does not split into exactly two parts falls back to 中国 and 0086. It also opens the
     * user_info preferences that the callbacks write to, and draws the first randomCode.
     */
    @Override
    protected void initData() {
        String countryInfo = CountryCodeStore.get("中国大陆,0086");
        if (!StringUtils.isEmpty(countryInfo)) {
            String[] countryInfoArray = countryInfo.split(",");
            if (countryInfoArray.length == 2) {
                this.countryName = countryInfoArray[0];
                this.countryCode = countryInfoArray[1];
            } else {
                this.countryName = "中国";
                this.countryCode = "0086";
            }
            tvLoginCountryCode.setText(this.countryName);
        }
        this.userPrefs = getSharedPreferences("user_info", MODE_PRIVATE);
        randomCode = Md5Util.randomDigits(4);
    }

    /**
     * Lays out the form for the mode, tints the widgets with dialogColor, registers for events and
     * creates the presenters. Mode 3 hides the phone, country and share rows.
     */
    @Override
    protected void initView() {


        if (this.actionType == 3) {
            this.ll_new_login_country_code.setVisibility(View.GONE);
            this.layRegistSharetoCode.setVisibility(View.GONE);
            this.phone_layout.setVisibility(View.GONE);
            this.edtRegistPwdOne.setHint(getResources().getString(R.string.str_input_new_pwd));
        }
        // Returning false from onCreateActionMode stops the selection menu, so the password field
        // offers no copy or paste actions through it.
        this.edtRegistPwdOne.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }
        });
        // With forced tracking on, opening the screen in register mode reports a page view.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce && this.actionType == 0) {
            new ClientInfoUploader().uploadClientInfo("regis_page_view", "{\"page_title\":\"" + getResources().getString(R.string.login_create_user) + "\",\"page_source\":\"登录\"}");
        }
        this.serverErrorInfo = getResources().getString(R.string.SERVER_ERROR_INFO);
        this.netErrorInfo = getResources().getString(R.string.NET_ERROR_INFO);
        this.emptyCredentialsInfo = getResources().getString(R.string.USERNAME_OR_PASSWORD_ISNULL_INFO);
        this.emailFormatErrorInfo = getResources().getString(R.string.EMAIL_FORMATE_ERROR_INFO);
        this.passwordErrorInfo = getResources().getString(R.string.login_pwd_error);
        this.passwordConfirmErrorInfo = getResources().getString(R.string.PASSWORD_CONFIRM_ERROR_INFO);
        this.registerSuccessInfo = getResources().getString(R.string.login_register_success);
        this.registerFailInfo = getResources().getString(R.string.login_register_fail);
        this.loginSuccessInfo = getResources().getString(R.string.login_success);
        this.loginFailInfo = getResources().getString(R.string.login_fail);
        // On permitted devices the status bar ends up not translucent, and the window draws the
        // system bar background itself.
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();
        EditTextUtils.setCursorColor(this.edtRegistPwdOne, this.dialogColor);
        EditTextUtils.setCursorColor(this.edtRegistPwdTwo, this.dialogColor);
        EditTextUtils.setCursorColor(this.editPhoneNum, this.dialogColor);
        EditTextUtils.setCursorColor(this.edtRegistCode, this.dialogColor);
        EditTextUtils.setCursorColor(this.edtRegistShareTToCode, this.dialogColor);
        if (!(this.inviteCode == null || this.inviteCode.equals(""))) {
            edtRegistShareTToCode.setText(inviteCode);
        }
        pwd_hint_parent_layout.setVisibility(android.view.View.VISIBLE);
        pwd_hint_1.setTextColor(dialogColor);
        pwd_hint_2.setTextColor(dialogColor);

        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The presenters are created here; the click handlers and callbacks depend on them.
        this.registerLoginPresenter = new ThirdPartyLoginPresenter(this, this);
        this.registerLoginPresenter.start();
        this.registerPresenter = new RegisterPresenter(this);
        this.bindPresenter = new ProfileModifyPresenter(this);
        this.bindPresenter.start();
        // Register shows only the first password field. Reset fills in forgetPhone and hides the
        // confirm and share rows. Bind and change hide all password rows and the share row.
        if (!this.isBindPhone && !this.isChangePhone) {
            if (this.actionType == 0) {
                this.btnRegist.setText(getResources().getString(R.string.str_register));
                this.layRegistPwdTwo.setVisibility(View.GONE);
            } else {
                this.editPhoneNum.setText(this.forgetPhone);
                this.edtRegistPwdOne.setHint(getResources().getString(R.string.str_input_new_pwd));
                this.layRegistPwdTwo.setVisibility(View.GONE);
                this.layRegistSharetoCode.setVisibility(View.GONE);
                this.btnRegist.setText(getResources().getString(R.string.base_sure1));
            }
        } else {
            if (this.isBindPhone) {
                this.btnRegist.setText(getResources().getString(R.string.finish));
            }
            if (this.isChangePhone) {
                this.btnRegist.setText(getResources().getString(R.string.finish));
            }
            this.layRegistPwdOne.setVisibility(View.GONE);
            this.layRegistPwdTwo.setVisibility(View.GONE);
            this.layRegistSharetoCode.setVisibility(View.GONE);
        }
        // In the gray theme the share icon is reloaded and turned to grayscale.
        if (this.themeData.themeGray == 1) {
            Glide.with(this).load(Integer.valueOf(R.drawable.ic_login_share_to_people)).into(this.ivRegistShareToCode);
            ImageFilters.applyGrayscale(this.ivRegistShareToCode);
        }


        tvVoiceCode.setTextColor(dialogColor);
        // 创建圆角矩形背景
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(dialogColor);
        gd.setCornerRadius(15);
        gd.setStroke(1, dialogColor);
        // 设置按钮背景
        btnRegist.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, gd, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press));


        // The get-code view's background must be a GradientDrawable in the layout, or this cast
        // throws.
        GradientDrawable ca = (GradientDrawable) tvGetGode.getBackground();
        ca.setStroke(1, dialogColor);
        tvGetGode.setTextColor(dialogColor);
        EditTextUtils.setCursorColor(this.edtRegistPwdOne, this.dialogColor);
        EditTextUtils.setCursorColor(this.edtRegistPwdTwo, this.dialogColor);
        EditTextUtils.setCursorColor(this.edtRegistShareTToCode, this.dialogColor);
        EditTextUtils.setCursorColor(this.editPhoneNum, this.dialogColor);
        EditTextUtils.setCursorColor(this.edtRegistCode, this.dialogColor);
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public void leftMoveEvent() {
    }

    /**
     * Handles the voice-code reply. Both buttons are re-enabled first. A failed or empty reply
     * zeroes voiceCountdown and shows the message, or a network hint when there is none. Success
     * sets voiceCodeSent and starts the what 2 countdown one second later; a rejected reply shows
     * the server message.
     */
    @Override
    public void loadVoiceCode(boolean isSuc, String registinfo) {
        this.layoutGetCode.setClickable(true);
        this.layoutGetCode.setFocusable(true);
        this.btnRegist.setClickable(true);
        this.btnRegist.setFocusable(true);
        dismissMdDialog();
        if (!isSuc || StringUtils.isEmpty(registinfo)) {
            this.voiceCountdown = 0;
            if (StringUtils.isEmpty(registinfo)) {
                ToastUtils.show(getResources().getString(R.string.base_check_net_error));
            } else {
                ToastUtils.show(registinfo);
            }
        } else {
            ValidateCodeResponse response = ValidateCodeResponse.objectFromData(registinfo);
            if (response != null) {
                if (response.success) {
                    voiceCodeSent = true;
                    this.tvVoiceCode.setClickable(true);
                    Message countdownMsg = this.countdownHandler.obtainMessage(2);
                    this.countdownHandler.sendMessageDelayed(countdownMsg, 1000);
                } else {
                    voiceCodeSent = false;
                    this.tvVoiceCode.setClickable(true);
                    this.voiceCountdown = 0;
                    if (this.mCache == null) {
                        this.mCache = CacheManager.getInstance(this);
                    }
                    try {
                        // response.msg may itself be JSON: {"msg":"..."} shows the inner text,
                        // while plain text fails to parse and is shown as it is.
                        String msg = new JSONObject(response.msg).optString("msg");
                        Logger2.warn(BaseAppCompatActivity.TAG_LOG, BaseAppCompatActivity.TAG_LOG + ",response.msg,+" + response.msg);
                        ToastUtils.show(msg);
                    } catch (Exception e) {
                        ToastUtils.show(response.msg);
                    }
                }
            }
        }
    }

    /**
     * 收到验证码发送返回信息
     *
     * @param isSuc      是否请求成功
     * @param registinfo 验证码信息
     */
    @Override
    public void loadvalidateCode(boolean isSuc, String registinfo) {
        // Both buttons are re-enabled before the reply is examined, so they are usable again
        // whatever the outcome.
        this.layoutGetCode.setClickable(true);
        this.layoutGetCode.setFocusable(true);
        this.btnRegist.setClickable(true);
        this.btnRegist.setFocusable(true);
        dismissMdDialog();
        if (!isSuc || StringUtils.isEmpty(registinfo)) {
            this.smsCountdown = 0;
            if (StringUtils.isEmpty(registinfo)) {
                ToastUtils.show(getResources().getString(R.string.base_check_net_error));
            } else {
                ToastUtils.show(registinfo);
            }

            // On failure the captcha page is blanked and its dialog closed, so the next tap starts
            // with a new captcha.
            if (captchaDialog != null && captchaDialog.isShowing()) {
                if (webView != null) {
                    webView.loadUrl("about:blank", WebViewUtils.buildRefererHeader(webView.getUrl()));
                }
                captchaDialog.dismiss();
            }

        } else {
            ValidateCodeResponse response = ValidateCodeResponse.objectFromData(registinfo);
            if (response != null) {
                if (response.success) {
                    // Success marks the code as outstanding and starts the what 1 countdown;
                    // smsCountdown already holds 60, set by sendPhoneCode.
                    this.isSmsCodeVerified = true;
                    ToastUtils.show(getResources().getString(R.string.register_vercode_success));
                    if (this.mCache == null) {
                        this.mCache = CacheManager.getInstance(this);
                    }
                    Message flagMsg = this.countdownHandler.obtainMessage(1);
                    this.countdownHandler.sendMessageDelayed(flagMsg, 1000);
                } else {
                    // A rejected reply zeroes smsCountdown, so the get-code button responds again
                    // at once.
                    this.isSmsCodeVerified = false;
                    this.smsCountdown = 0;
                    if (this.mCache == null) {
                        this.mCache = CacheManager.getInstance(this);
                    }
                    try {
                        String msg = new JSONObject(response.msg).optString("msg");
                        Logger2.warn(BaseAppCompatActivity.TAG_LOG, BaseAppCompatActivity.TAG_LOG + ",response.msg,+" + response.msg);
                        ToastUtils.show(msg);
                    } catch (Exception e) {
                        ToastUtils.show(response.msg);
                    }
                }
            }
        }
    }

    /**
     * Handles the login that follows registration. With isDefaultLogin, only the session flag is
     * stored. On success it stores the encrypted password, commits both scores and posts code 11,
     * whose handler posts the account and closes the screen; it also posts a sticky
     * RegistToLoginEvent. A null account means registration worked but login did not, and the
     * screen closes with that message.
     */
    @Override
    public void loginComplete(Account account2, boolean isDefaultLogin) {
        if (account2 != null) {
            this.account = account2;
            UserSession.sessionValid = isDefaultLogin;
            if (!isDefaultLogin) {
                if (account2.isSuccess()) {
                    EventBus.getDefault().post(new BeanHolder(11, getResources().getString(R.string.login_success)));
                    try {
                        String encryptedPassword = SignUtils.encrypt(this.encryptKey, this.PASSWORD);
                        this.userPrefs.edit().putString("password", encryptedPassword).apply();
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                    UserInfoManager.getInstance().commitScore("1", "0");
                    UserInfoManager.getInstance().commitScore("2", "0");
                    EventBus.getDefault().postSticky(new BeanHolder.RegistToLoginEvent(true));
                    // Opens the new or the old home screen according to readApp.userNewHome.
                    if (this.needLoginIntoApp) {
                        Intent intent = new Intent();
                        intent.setClass(getApplication().getApplicationContext(), this.readApp.userNewHome ? HomeActivityNew.class : HomeActivity.class);
                        startActivity(intent);
                        ToastUtils.show(getResources().getString(R.string.login_success));
                    }
                    finish();
                    overridePendingTransition(0, 0);
                } else {
                    EventBus.getDefault().post(new BeanHolder(13, account2.getMsg()));
                }
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.login_register_success_notlogin));
            finish();
        }
    }

    /**
     * Handles the bind or change reply. On success it updates the cached login with the country
     * code and mobile, posts the number as a sticky TextPairHolder, opens the profile screen when
     * phone binding is mandatory and this is not a change, and finishes. On failure it shows the
     * server msg; a body that is not JSON shows the mode's failure text. Empty data is only
     * logged.
     */
    @Override
    public void modifyInfo(String data) {
        String bindResult = "";
        if (!StringUtils.isEmpty(data)) {
            try {
                JSONObject respJSON = new JSONObject(data);
                if (respJSON.optBoolean("success")) {
                    if (this.isBindPhone) {
                        bindResult = getResources().getString(R.string.other_binging_phone_succes);
                    } else if (this.isChangePhone) {
                        bindResult = getResources().getString(R.string.other_changing_phone_succes);
                    }
                    if (!StringUtils.isEmpty(bindResult)) {
                        ToastUtils.show(bindResult);
                    }
                    dismissMdDialog();
                    this.account = getAccountInfo();
                    // A blank country code leaves the account's previous code in place.
                    if (!StringUtils.isBlank(this.countryCode)) {
                        this.account.setCountryCode(this.countryCode);
                    }

                    this.account.setMobile(this.phoneNumber);
                    this.mCache.remove("login");
                    this.mCache.put("user_id", "" + this.account.getUid());
                    this.mCache.put("login", new Gson().toJson(this.account));
                    if (!StringUtils.isEmpty(this.otherPhone)) {
                        EventBus.getDefault().postSticky(new BeanHolder.TextPairHolder(this.countryCode, this.phoneNumber));
                    }
                    if (ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone && !this.isChangePhone) {
                        Intent intent = new Intent();
                        intent.setClass(this.mContext, PersonalInfoActivity.class);
                        startActivity(intent);
                    }
                    finish();
                } else {
                    // The progress dialog closes only when the failure carries a message.
                    String msg = respJSON.optString("msg");
                    if (!StringUtils.isEmpty(msg)) {
                        ToastUtils.show(msg);
                        dismissMdDialog();
                    }
                }
            } catch (Exception e) {
                if (this.isBindPhone) {
                    bindResult = getResources().getString(R.string.other_binging_phone_fail);
                } else if (this.isChangePhone) {
                    bindResult = getResources().getString(R.string.other_changing_phone_fail);
                }
                if (!StringUtils.isEmpty(bindResult)) {
                    ToastUtils.show(bindResult);
                }
                dismissMdDialog();
                e.printStackTrace();
            }
        }
        Logger2.warn(BaseAppCompatActivity.TAG_LOG, BaseAppCompatActivity.TAG_LOG + ",modifyInfo:" + data);
    }

    /**
     * Leaving while phone binding is mandatory and there is no bound number logs the user out.
     * That case is no account at all, or a uType above 0 with a blank mobile. The logout clears
     * cached data, posts the logout events, ends the Youzan session when allowed and starts the
     * one-key login flow. When launched from the verify screen, back reopens that screen in
     * register mode.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if ((getAccountInfo() == null || (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()))) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
            ReaderApplication.getInstace().LoginOutClearCacheData(this);
            EventBus.getDefault().postSticky(new BeanHolder.FlagHolder6(true));
            EventBus.getDefault().postSticky(new BeanHolder.StringHolder6("LoginOut"));
            if (this.readApp.isAgreePrivacy && this.readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
                YouzanSDK.userLogout(this.mContext);
            }
            new OneKeyLoginHelper(NewRegisterActivity2.this, NewRegisterActivity2.this.mContext, null);
        }
        if (this.isFromVerify) {
            Intent intent = new Intent(this.mContext, UserInfoVerifyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("isForgetOrRegist", 0);
            bundle.putBoolean("need_login_into_app", this.needLoginIntoApp);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Routes taps by view id. Every branch except back first drops taps that ClickGuard reports as
     * too fast.
     */
    @OnClick({2131297572, R.id.tv_login_country_code, R.id.lay_regist_pwd_show, R.id.layout_get_code, R.id.btn_regist, R.id.tv_voice_regist})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_regist_pwd_show:
                if (ClickGuard.isFastClick()) {
                    return;
                } else {
                    // Toggles the password field between shown and masked input and swaps the eye
                    // icon to match.
                    isPasswordVisible = !isPasswordVisible;
                    if (isPasswordVisible) {
                        Glide.with(mContext)
                                .load(R.drawable.icon_eye_open)
                                .placeholder(R.drawable.icon_eye_close)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(ivPwdShow);
                        edtRegistPwdOne.setInputType(0x00000091);
                    } else {
                        Glide.with(mContext)
                                .load(R.drawable.icon_eye_close)
                                .placeholder(R.drawable.icon_eye_close)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(ivPwdShow);
                        edtRegistPwdOne.setInputType(0x00000081);
                    }
                    return;
                }
            case R.id.btn_regist:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // The privacy dialog is shown without returning, so the checks below still run
                // while it is open.
                if (!readApp.isAgreePrivacy) {
                    showPrivacyDialog();
                }
                if (StringUtils.isEmpty(editPhoneNum.getText().toString().trim())) {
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
                    return;
                }
                if (!StringUtils.isEmpty(editPhoneNum.getText().toString().trim())
                        && editPhoneNum.getText().toString().trim().length() > 11) {
                    ToastUtils.show(getResources().getString(R.string.login_phone_error));
                    return;
                }
                // Reset mode 2 requires a new password before the shared format check.
                if (actionType == 2) {
                    String pwd = edtRegistPwdOne.getText().toString().trim();
                    if (StringUtils.isEmpty(pwd)) {
                        ToastUtils.show(getResources().getString(R.string.str_input_new_pwd));
                        return;
                    }
                }
                // Register and reset passwords must pass StringUtils.isValidPassword; bind and
                // change have no password field to check.
                if (!isBindPhone && !isChangePhone) {
                    if (!StringUtils.isValidPassword(edtRegistPwdOne.getText().toString().trim())) {
                        customEasyDalog(this, dialogColor, "", "", getResources().getString(R.string.login_pwd_error), "确定", true, null, null);
                        return;
                    }
                }
                // A verification code must be typed before submitRegister runs; otherwise a prompt
                // asks for it.
                if (!StringUtils.isEmpty(edtRegistCode.getText().toString())) {
                    String pwd = edtRegistCode.getText().toString();

                    if (pwd.length() <= 0) {
                        new MaterialDialog.Builder(this.mContext)
                                .content(this.getResources().getString(R.string.please_input_mm_code))
                                .positiveText(this.getString(R.string.base_sure))
                                .positiveColor(this.dialogColor)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                    }
                                }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                        return;
                    }

                    if (isVoiceMode) {
                        submitRegister();
                        return;
                    }
                    if (pwd.length() > 0) {
                        submitRegister();
                    }
                    break;
                } else {
                    new MaterialDialog.Builder(this.mContext)
                            .content(this.getResources().getString(R.string.please_input_mm_code))
                            .positiveText(this.getString(R.string.base_sure))
                            .positiveColor(this.dialogColor)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                }
                            }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                }
                break;
            case R.id.img_left_navigation_back:
                onBackPressed();
                return;
            case R.id.layout_get_code:
                if (ClickGuard.isFastClick()) {
                    return;
                } else if (this.smsCountdown > 0) {
                    return;
                } else {
                    if (!this.readApp.isAgreePrivacy) {
                        showPrivacyDialog();
                    } else {
                        checkPhoneNum(this.smsVerifyCode);
                    }
                }
                break;
            case R.id.tv_login_country_code:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // The country picker receives the current code under currentCode.
                Intent intent = new Intent(this.mContext, CountryCodeChoiceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("currentCode", this.countryCode);
                intent.putExtras(bundle);
                startActivity(intent);
                return;
            case R.id.tv_voice_regist:
                if (ClickGuard.isFastClick()) {
                    return;
                } else {
                    if (!this.readApp.isAgreePrivacy) {
                        showPrivacyDialog();
                    } else {
                        requestVoiceCode();
                    }
                    break;
                }
            default:
                return;
        }
    }

    /**
     * The privacy listener starts the SDKs and the phone-state permission check once the user
     * agrees, and clears the dialog reference in either case.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmOnPrivacyClickListener(new BaseActivity.PrivacyResultListener() {

            @Override
            public void onPrivacyResult(boolean isAgreePrivacy) {
                Logger2.info("privacy", "listener :" + isAgreePrivacy);
                if (isAgreePrivacy) {
                    NewRegisterActivity2.this.initSDKMethod();
                    checkReadPhoneStatusPermissions();
                }
                materialPrivacyDialog = null;
            }
        });
    }

    /**
     * After unregistering, a pending deep-link scene is opened if the app was waiting for a login
     * and the user is now logged in.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (this.readApp.mobSceneData != null && this.readApp.isNeedLoginIntoApp && UserSession.loggedIn) {
            mobLinkJumpArticle(this.readApp.mobSceneData, null);
        }
    }

    /**
     * The first back-key event goes to onBackPressed and is consumed; repeated events fall through
     * to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkState) {
    }

    @Override
    public void onNetDisConnect() {
    }

    /**
     * Resumes the captcha WebView and its timers when the screen returns, if a WebView was
     * created.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            //恢复webView的状态
            webView.resumeTimers();
        }
    }

    /**
     * Maps integer result codes posted on the bus to toasts; the constant fields hold the same
     * values. Codes 11 and 12 mark the user as logged in, post the account as sticky and close the
     * screen. Codes without a case, such as 10 or 13, produce nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedRegistEvent(BeanHolder event) {
        switch (event.resultCode) {
            case 3:
                ToastUtils.show(this.serverErrorInfo);
                return;
            case 4:
                ToastUtils.show(this.netErrorInfo);
                return;
            case 5:
                ToastUtils.show(this.emptyCredentialsInfo);
                return;
            case 6:
                ToastUtils.show(this.emailFormatErrorInfo);
                return;
            case 7:
                ToastUtils.show(this.passwordErrorInfo);
                return;
            case 8:
                ToastUtils.show(this.passwordConfirmErrorInfo);
                return;
            case 9:
                ToastUtils.show(this.registerSuccessInfo);
                return;
            case 11:
            case 12:
                UserSession.loggedIn = true;
                EventBus.getDefault().postSticky(new BeanHolder.AccountHolder2(this.account));
                ToastUtils.show(getResources().getString(R.string.login_success));
                finish();
                return;
            default:
        }
    }

    /**
     * Handles the registration reply. On success it caches the account JSON and stores the
     * encrypted password. With no share code it reports the registration and logs in at once;
     * otherwise it submits the invite code, and registInvitedCode logs in later. A failed account
     * re-enables the button, reports the failure with the server message and shows it. No account
     * at all shows registinfo or the default failure text.
     */
    @Override
    public void registComplete(boolean isSuc, Account account2, String registinfo) {
        dismissMdDialog();
        if (account2 != null) {
            if (account2.isSuccess()) {
                try {
                    this.mCache.remove("login");
                    this.mCache.put("login", new Gson().toJson(account2));
                    String encryptedPassword = SignUtils.encrypt(this.encryptKey, this.PASSWORD);
                    this.userPrefs.edit().putString("password", encryptedPassword).apply();
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                if (StringUtils.isEmpty(this.shareToCode.trim())) {
                    AnalyticsTracker.getInstance().trackUserRegister();
                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce && this.actionType == 0) {
                        new ClientInfoUploader().uploadClientInfo("register_app", "{\"user_nickname\":\"" + account2.getNickName() + "\",\"phone_number\":\"" + account2.getMobile() + "\",\"is_success\":true}");
                    }
                    ToastUtils.show(getResources().getString(R.string.login_register_success_andlogin));
                    this.registerLoginPresenter.loginWithMap(buildLoginAfterRegisterParams(this.phoneNumber, this.PASSWORD));
                } else {
                    this.registerPresenter.submitInviteCode("" + account2.getUid(), this.shareToCode);
                }
                initSDKMethod();
                checkReadPhoneStatusPermissions();
                return;
            }
            this.btnRegist.setClickable(true);
            this.btnRegist.setFocusable(true);
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce && this.actionType == 0) {
                new ClientInfoUploader().uploadClientInfo("register_app", "{\"user_nickname\":\"" + (account2 != null && account2.getNickName() != null ? account2.getNickName() + "\",\"phone_number\":\"" + (account2 != null && account2.getMobile() != null ? account2.getMobile() + "\",\"is_success\":\"" + false + "\",\"fail_reason\":\"" + (!StringUtils.isEmpty(account2.getMsg()) ? account2.getMsg() : "") + "\"}" : this.editPhoneNum.getText().toString().trim()) : ""));
            }
            ToastUtils.show(getResources().getString(R.string.login_register_fail_simple) + (!StringUtils.isEmpty(account2.getMsg()) ? "," + account2.getMsg() : ""));
            return;
        }
        this.btnRegist.setClickable(true);
        this.btnRegist.setFocusable(true);
        ToastUtils.show(!StringUtils.isEmpty(registinfo) ? registinfo : this.registerFailInfo);
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce && this.actionType == 0) {
            new ClientInfoUploader().uploadClientInfo("register_app", "{\"user_nickname\":\"\",\"phone_number\":\"" + this.editPhoneNum.getText().toString().trim() + "\",\"is_success\":\"" + false + "\",\"fail_reason\":\"" + (!StringUtils.isEmpty(registinfo) ? registinfo : "") + "\"}");
        }
    }

    /**
     * Handles the invite-code reply. A rejection posts a sticky false flag with the typed code and
     * shows the message. Unless isOpenWebView is set, it also opens the invite page, built from
     * the account's inviteCode plus any launch inviteCode. Acceptance posts the flag as true. In
     * every case, two seconds later the password is stored and the login with the registered phone
     * and password starts.
     */
    @Override
    public void registInvitedCode(boolean isSuc, String registinfo) {
        try {
            JSONObject response2 = new JSONObject(registinfo);
            if (!response2.optBoolean("success")) {
                EventBus.getDefault().postSticky(new BeanHolder.FlagTextHolder7(false, this.edtRegistShareTToCode.getText().toString()));
                Intent intent = new Intent();
                ToastUtils.show(response2.optString("msg"));
                if (!this.readApp.isOpenWebView) {
                    Bundle bundle = new Bundle();
                    String tiduUid = "";
                    if (getAccountInfo() != null) {
                        int uid = getAccountInfo().getUid();
                        tiduUid = getAccountInfo().inviteCode;
                    }
                    // With no launch code the URL from inviteCodeUrl is used unchanged; with
                    // launch code ABC it gains &inviteCode=ABC.
                    String inviteUrl = ApiUrls.inviteCodeUrl(tiduUid, 0);
                    if (!(this.inviteCode == null || this.inviteCode.equals(""))) {
                        inviteUrl = inviteUrl + "&inviteCode=" + this.inviteCode;
                    }
                    bundle.putString("url", inviteUrl);
                    bundle.putString("columnName", getResources().getString(R.string.share_invite_code));
                    bundle.putString("isInviteCode", "1");
                    intent.putExtras(bundle);
                    intent.setClass(this.mContext, HomeInviteCodeWebViewActivity.class);
                    startActivity(intent);
                }
            } else {
                EventBus.getDefault().postSticky(new BeanHolder.FlagTextHolder7(true, this.edtRegistShareTToCode.getText().toString()));
            }
            Logger2.warn(BaseAppCompatActivity.TAG_LOG, BaseAppCompatActivity.TAG_LOG + "-registInvitedCode-0-");
        } catch (Exception e) {

            Logger2.warn(BaseAppCompatActivity.TAG_LOG, BaseAppCompatActivity.TAG_LOG + "-registInvitedCode-1-");
            // A reply that cannot be parsed shows a share-code error and still goes on to the
            // delayed login below.
            ToastUtils.show(getResources().getString(R.string.shareto_code_error));
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NewRegisterActivity2.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.warn(BaseAppCompatActivity.TAG_LOG, BaseAppCompatActivity.TAG_LOG + "-registInvitedCode-2-");
                        try {
                            String encryptedPassword = SignUtils.encrypt(NewRegisterActivity2.this.encryptKey, NewRegisterActivity2.this.PASSWORD);
                            NewRegisterActivity2.this.userPrefs.edit().putString("password", encryptedPassword).apply();
                        } catch (GeneralSecurityException e) {
                            e.printStackTrace();
                        }
                        ToastUtils.show(NewRegisterActivity2.this.getResources().getString(R.string.login_register_success_andlogin));
                        NewRegisterActivity2.this.registerLoginPresenter.loginWithMap(NewRegisterActivity2.this.buildLoginAfterRegisterParams(NewRegisterActivity2.this.phoneNumber, NewRegisterActivity2.this.PASSWORD));
                        NewRegisterActivity2.this.dismissMdDialog();
                    }
                });
            }
        }, 2000);
    }

    @Override
    public void rightMoveEvent() {
        // Closes the screen directly, skipping the logout and verify-screen steps in
        // onBackPressed.
        finish();
    }

    /**
     * Requests the SMS code after the captcha is solved. smsCountdown is set to 60 before the
     * reply arrives, so the get-code button stays locked during the request. loadvalidateCode then
     * resets the count on failure or starts the countdown on success.
     */
    public void sendPhoneCode(SMSVerifyCodeBean smsVerifyCode){
        String title = String.format(ReaderApplication.getInstace().getResources().getString(R.string.redister_dialog_alert), this.editPhoneNum.getText().toString());

        this.isVoiceMode = false;
        this.isSmsMode = true;

        showMdDialog("发送验证码中...");

        if(this.isSmsMode){
            this.smsCountdown = this.smsCountdownSeconds;
            Logger2.info("======showTime======", "" + this.isSmsMode + this.smsCountdown);
            this.registerPresenter.sendValidateCode(buildSmsParams(this.countryCode, this.editPhoneNum.getText().toString(), "0" , smsVerifyCode));
        }else{
            this.smsCountdown = this.smsCountdownSeconds;
            Logger2.info("======showTime======", "" + this.isSmsMode + this.smsCountdown);
            this.isSmsMode = true;
            this.smsCountryCode = this.countryCode.substring(2, this.countryCode.length());
            Logger2.warn(BaseAppCompatActivity.TAG_LOG, BaseAppCompatActivity.TAG_LOG + ",countryCodeForSMSSDK:" + this.smsCountryCode);
        }
    }

    /**
     * Requests the voice code with the captcha data held in smsVerifyCode. loadVoiceCode handles
     * the reply and starts the what 2 countdown.
     */
    public void sendPhoneVoiceCode(){
        this.isVoiceMode = true;
        this.isSmsMode = false;
        this.voiceCountdown = this.smsCountdownSeconds;
        this.registerPresenter.sendVoiceCode(buildSmsParams(this.countryCode, this.editPhoneNum.getText().toString() , "1", smsVerifyCode));
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    public void setLayoutErrorShow(boolean status) {
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    public void showError(String msg) {
    }

    public void showException(String textRes) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showNetError() {
    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return false;
    }

    @BindView(R.id.tv_role_regist)
    TextView tvRole;

    /**
     * True from a successful SMS reply until the SMS countdown ends; while set, randomCode is kept
     * unchanged.
     */
    private boolean isSmsCodeVerified;
    private final int passwordErrorCode = 7;
    private final int registerSuccessCode = 9;
    private final int reservedCode10 = 10;
    private final int reservedCode12 = 12;
    private final int reservedCode13 = 13;
    private final int emailFormatErrorCode = 6;
    private String emailFormatErrorInfo;
    private String passwordErrorInfo;
    private String passwordConfirmErrorInfo;
    /**
     * Latest captcha result, written by getSlideData before either code request is sent.
     */
    SMSVerifyCodeBean smsVerifyCode;

    // 倒计时：1 为短信验证码，2 为语音验证码
    final Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message is one tick, and a tick posts the next one 1000 ms later while time
            // remains.
            switch (msg.what) {
                // SMS tick. Starting from 60, the label shows 59秒, then 58秒, and so on. The code
                // row stays hidden until the count reaches 0; then the flags reset and the button
                // offers a new code, about a minute after the reply.
                case 1:
                    NewRegisterActivity2.this.smsCountdown = NewRegisterActivity2.this.smsCountdown - 1;
                    NewRegisterActivity2.this.tvGetGode.setText(NewRegisterActivity2.this.smsCountdown + "秒");

                    if (NewRegisterActivity2.this.smsCountdown > 0) {
                        Message countdownMsg = NewRegisterActivity2.this.countdownHandler.obtainMessage(1);
                        NewRegisterActivity2.this.countdownHandler.sendMessageDelayed(countdownMsg, 1000);
                        NewRegisterActivity2.this.Vercode.setVisibility(android.view.View.GONE);
                    } else {
                        NewRegisterActivity2.this.isSmsCodeVerified = false;
                        voiceCodeSent = false;
                        NewRegisterActivity2.this.smsCountdown = 0;
                        NewRegisterActivity2.this.tvGetGode.setText(NewRegisterActivity2.this.getResources().getString(R.string.redister_vercode_again));
                        NewRegisterActivity2.this.Vercode.setVisibility(android.view.View.VISIBLE);
                    }
                    break;
                // Voice tick. The hint shows the remaining seconds in gray while the voice and SMS
                // buttons are hidden. At 0 both buttons return and the flags reset.
                case 2:
                    NewRegisterActivity2.this.voiceCountdown = NewRegisterActivity2.this.voiceCountdown - 1;
                    String voiceCodeLabel = String.format(ReaderApplication.getInstace().getResources().getString(R.string.redister_voice_alert),
                            "" + NewRegisterActivity2.this.voiceCountdown);
                    NewRegisterActivity2.this.tvVercodeNull.setText(voiceCodeLabel);
                    NewRegisterActivity2.this.tvVercodeNull.setTextColor(NewRegisterActivity2.this.getResources().getColor(R.color.login_gray));
                    NewRegisterActivity2.this.tvVoiceCode.setVisibility(View.GONE);

                    if (NewRegisterActivity2.this.voiceCountdown > 0) {
                        Message countdownMsg = NewRegisterActivity2.this.countdownHandler.obtainMessage(2);
                        NewRegisterActivity2.this.countdownHandler.sendMessageDelayed(countdownMsg, 1000);
                        NewRegisterActivity2.this.tvGetGode.setVisibility(android.view.View.INVISIBLE);
                    } else {
                        NewRegisterActivity2.this.isSmsCodeVerified = false;
                        voiceCodeSent = false;
                        NewRegisterActivity2.this.voiceCountdown = 0;
                        NewRegisterActivity2.this.tvVercodeNull.setText(NewRegisterActivity2.this.getResources().getString(R.string.register_vercode_get_null));
                        NewRegisterActivity2.this.tvVercodeNull.setTextColor(NewRegisterActivity2.this.getResources().getColor(R.color.login_gray));
                        NewRegisterActivity2.this.tvVoiceCode.setVisibility(View.VISIBLE);
                        NewRegisterActivity2.this.tvGetGode.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
