/*
 * Lets a logged-in user view and edit their profile: avatar, cover image, nickname, sex, region
 * and detail address, introduction and phone binding. It can also log the user out. initData loads
 * the stored Account and the UserSession audit flags into the views. A picked image goes through
 * handleMediaResult, showPickedImage, retryUpload and uploadImage, and a finished avatar upload
 * submits the whole profile at once. The confirm button runs submitInfo, which must call
 * readInputFields before checkInput and buildModifyInfoMap, then hands the map to
 * ProfileModifyPresenter, whose reply in modifyInfo writes the edits back into the stored account,
 * posts EventBus events and closes the screen.
 */
package com.galvovex.qujing.memberCenter.ui;

import picker.MediaCallback;
import picker.MediaSelectResult;
import picker.PictureSelector;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import pickerconfig.MediaPickerConfig;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.addresspicker.AddressPicker;
import com.example.addresspicker.SexPicker;
import com.example.addresspicker.dialog.DialogColor;
import com.example.addresspicker.entity.CityEntity;
import com.example.addresspicker.entity.CountyEntity;
import com.example.addresspicker.entity.ProvinceEntity;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.AuditBean;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.EditTextUtils;
import com.galvovex.qujing.util.FileTypeUtil;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.UrlUtils;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.widget.GlideImageLoader;
import com.galvovex.qujing.widget.TypefaceEditText;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;
import com.galvovex.qujing.widget.materialdialogs.DialogAction;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;
import com.galvovex.qujing.widget.materialdialogs.Theme;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.youzan.androidsdk.YouzanSDK;

import analytics.AnalyticsTracker;
import analytics.BeanHolder;
import analytics.StoragePaths;
import analytics.OssUploader;

import app.account.ProfileModifyPresenter;
import app.account.ThirdPartyLoginPresenter;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.util3.ClickGuard;
import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;
import app.util.ColorDialogHolder;

import account3.UserSession;

import addresspicker.listener.AddressSelectListener;
import addresspicker.listener.IndexedCallback;
import addresspicker.listener.ItemCallback;
import addresspicker.listener.TripleCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import member.web.LoginCallback;
import member.web.ProfileView;

import pickercallback.OnResultCallbackListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util4.ToastUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for ProfileModifyPresenter, which answers through modifyInfo, and as a
 * LoginCallback, which answers through loginComplete. onSelectFinish from MediaCallback is empty,
 * so picker results arrive either through the camera's forResult listener or through
 * onActivityResult.
 */
public class PersonalInfoActivity extends BaseActivity implements ProfileView, LoginCallback, MediaCallback {
    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @BindView(R.id.personal_info_head)
    CircleImageView personalInfoHead;
    @BindView(R.id.cover_delete)
    ImageView cover_delete;
    @BindView(R.id.personal_info_change_head)
    RelativeLayout personalInfoChangeHead;
    @BindView(R.id.personal_info_et_nickname)
    TypefaceEditText personalInfoEtNickname;
    @BindView(R.id.auditing_nickname)
    TextView auditing_nickname;
    @BindView(R.id.name_audit_tv)
    TextView name_audit_tv;
    @BindView(R.id.nickname_parent_layout)
    LinearLayout nickname_parent_layout;
    @BindView(R.id.header_shadow_tv)
    TextView header_shadow_tv;
    @BindView(R.id.header_shadow_img)
    ImageView header_shadow_img;
    @BindView(R.id.personal_info_et_email)
    TypefaceEditText personalInfoEtEmail;
    @BindView(R.id.personal_info_sex)
    TextView personal_info_sex;
    @BindView(R.id.personal_info_et_adress)
    TextView personalInfoEtAdress;
    @BindView(R.id.personal_info_oldpassword)
    TypefaceEditText personalInfoOldpassword;
    @BindView(R.id.pwd_hint_parent_layout)
    LinearLayout pwd_hint_parent_layout;
    @BindView(R.id.pwd_hint_1)
    TextView pwd_hint_1;
    @BindView(R.id.pwd_hint_2)
    TextView pwd_hint_2;
    @BindView(R.id.personal_info_et_newpassword)
    TypefaceEditText personalInfoEtNewpassword;
    @BindView(R.id.iv_person_pwd_show)
    ImageView ivPwdShow;
    @BindView(R.id.personal_info_et_repeat_password)
    TypefaceEditText personalInfoEtRepeatPassword;
    @BindView(R.id.personal_info_confirm)
    TextView personalInfoConfirm;
    @BindView(R.id.layout_phone)
    LinearLayout layout_phone;
    @BindView(R.id.layout_password_old)
    LinearLayout layout_password_old;
    @BindView(R.id.layout_password_new)
    LinearLayout layout_password_new;
    @BindView(R.id.layout_password_new_repeat)
    LinearLayout layout_password_new_repeat;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.v3)
    View v3;
    @BindView(R.id.v4)
    View v4;
    @BindView(R.id.personal_info_et_introduction)
    EditText personal_info_et_introduction;
    @BindView(R.id.introduction_clear)
    TextView introduction_clear;
    @BindView(R.id.introduction_count)
    TextView introduction_count;
    @BindView(R.id.personal_info_cover)
    ImageView personal_info_cover;
    @BindView(R.id.ed_address2)
    EditText ed_address2;
    @BindView(R.id.address2_clear)
    TextView address2_clear;
    @BindView(R.id.address2_count)
    TextView address2_count;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    //显示密码
    @BindView(R.id.lay_person_pwd_show)
    LinearLayout layPwdShow;
    @BindView(R.id.tv_others_phone)
    TypefaceTextViewInCircle tvOthersPhone;
    @BindView(R.id.tv_bing_phone_btn)
    TypefaceTextViewInCircle tvOthersPhoneBtn;
    @BindView(R.id.dash)
    ImageView dash;

    /**
     * Path of the most recently picked image, set by handleMediaResult. uploadImage passes it to
     * deleteTempFile when an upload fails, so it must be set before any upload starts.
     */
    protected String picturePath;

    private ArrayList<String> pathList = new ArrayList<String>();
    private ArrayList<String> urlList = new ArrayList<String>();

    private ProfileModifyPresenter presenter = null;
    private ThirdPartyLoginPresenter secondaryPresenter = null;

    /**
     * Opened as "user_info" in initData. Its "password" entry is sent as the password parameter
     * for normal logins, and checkInput compares it with the encrypted old password, so nothing
     * may read it before initData runs.
     */
    private SharedPreferences userInfoPrefs = null; // 用户登录信息SharedPreferences

    /**
     * Rebuilt on every showPickedImage call, so no decode settings carry over from one pick to the
     * next.
     */
    private BitmapFactory.Options bitmapOptions;

    private MaterialDialog mdDialog;

    /**
     * sex holds the display text ("男", "女" or ""), not the numeric code. modifyInfo and
     * buildModifyInfoMap turn it back into 1, 2 or 0. userCover starts as "" so the isEmpty checks
     * work before an account is loaded, and the cover-delete button resets it to "".
     */
    private String userId, nickname, email, sex, faceUrl, userCover = "", introduction; // 用户参数
    private String mobile; // 手机号
    private String address;
    private String newPassword;
    /**
     * Joins the stored address as province~city~county~detail. The same string is passed to split
     * and replaceAll as a regular expression, and "~" has no special regex meaning, so it matches
     * literally.
     */
    private String addressSeparator = "~";
    private boolean passwordChanged = false;
    protected int requestCodePhoto = 1000;
    protected int requestCodeCamera = 1001;
    protected int requestCodeCrop = 1002;
    protected int requestCodeGallery = 9973;
    /**
     * Filled by checkInput from the "password" preference just before the old password is checked.
     */
    private String savedPassword = null;

    public Account account = null;
    /**
     * Replaced by handleMediaResult on every pick; only its first element is ever used.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();//选择过的数据

    /**
     * Read from the "isRegistLogin" extra. When true, initData shows a hint toast asking the user
     * to set a username.
     */
    private boolean registLogin = false;
    /**
     * Holds "1" for third-party logins. submitInfo and uploadImage then send the third-party code
     * or userID as the password instead of the saved password preference.
     */
    private String thirdPartyLogin = "";
    /**
     * Counts upload-parameter fetches for the current image. showPickedImage resets it to 0, and
     * retryUpload gives up once it reaches 3.
     */
    private int uploadRetryCount = 0;
    /**
     * True when the modify request came from an avatar upload and false when it came from the
     * confirm button. modifyInfo uses it to choose between the avatar-success and info-success
     * messages.
     */
    private boolean infoSubmitted = false;

    /**
     * After showAccountInfo runs, exactly one of isBingPhone and isChangePhone is true: bind when
     * no mobile is stored, change otherwise. Both are passed to NewRegisterActivity2.
     */
    private boolean isBingPhone = false;
    private boolean isChangePhone = false;
    /**
     * Toggled by the eye button; decides whether the new-password field shows plain text or masked
     * text.
     */
    private boolean passwordVisible = false;

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "修改资料";
    }

    /**
     * Runs with the launch extras. "isRegistLogin" defaults to false when missing. thirdPartyLogin
     * is taken from the stored account rather than from the extras, and initView needs it set
     * already to decide whether the phone row is shown.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        registLogin = extras.getBoolean("isRegistLogin", false);
        Account a = getAccountInfo();
        if (a != null && a.isIsThirdPartyLogin()) {
            thirdPartyLogin = "1";
        }
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    /**
     * Copies the whole stream into memory in 1024-byte chunks until read returns -1. Closing the
     * ByteArrayOutputStream has no effect. The input stream is left open, so the caller still owns
     * it.
     */
    public byte[] getBytes(InputStream is) throws IOException {
        int len;
        byte[] buf = new byte[1024];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((len = is.read(buf)) != -1)
            bos.write(buf, 0, len);
        bos.close();
        return bos.toByteArray();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.setting_personal_info;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initView() {
        // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves the status bar opaque.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS then lets the window paint the bar itself, which
        // setStatusBar relies on.
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        setStatusBar();
        //注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Every editable field gets the theme dialogColor cursor so all inputs match the accent
        // color.
        EditTextUtils.setCursorColor(personalInfoEtNickname, dialogColor);
        EditTextUtils.setCursorColor(personal_info_et_introduction, dialogColor);
        EditTextUtils.setCursorColor(personalInfoEtEmail, dialogColor);
        EditTextUtils.setCursorColor(personalInfoOldpassword, dialogColor);
        EditTextUtils.setCursorColor(personalInfoEtNewpassword, dialogColor);
        EditTextUtils.setCursorColor(personalInfoEtRepeatPassword, dialogColor);
        EditTextUtils.setCursorColor(ed_address2, dialogColor);

        imgRightSubmit.setVisibility(View.INVISIBLE);
        Drawable draw = this.getResources().getDrawable(R.drawable.ok);
        // 配置ImageView的Tint属性
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(draw, ColorStateList.valueOf(iconColor)));

        if (readApp.isDarkMode) {
            ((GradientDrawable) dash.getBackground()).setColor(Color.TRANSPARENT);
            Drawable background = DrawableUtils.createRoundRect(DensityUtils.dip2px(mContext, 16), getResources().getColor(R.color.item_bg_color_dark), false, DensityUtils.dip2px(mContext, 1));
            tvOthersPhoneBtn.setBackground(background);
            tvOthersPhoneBtn.setTextColor(getResources().getColor(R.color.title_text_color_dark));
        }

        // The phone-binding row is shown only for third-party logins, and only while the remote
        // single-phone fence setting is off.
        if ("1".equalsIgnoreCase(thirdPartyLogin) && !ReaderApplication.getInstace().configBean.FenceSetting.open_single_phone) {
            layout_phone.setVisibility(View.VISIBLE);
            v4.setVisibility(View.VISIBLE);
        } else {
            layout_phone.setVisibility(View.GONE);
        }

        // With every password row hidden, the old, new and repeat password fields normally stay
        // empty. checkInput's password branch and the newPassword encryption in buildModifyInfoMap
        // then do nothing.
        layout_password_old.setVisibility(View.GONE);
        pwd_hint_parent_layout.setVisibility(View.GONE);
        layout_password_new.setVisibility(View.GONE);
        layout_password_new_repeat.setVisibility(View.GONE);
        v1.setVisibility(View.GONE);
        v2.setVisibility(View.GONE);
        v3.setVisibility(View.GONE);

        // Builds a rounded, dialogColor-filled shape with a 15px radius and hands it to
        // BitmapUtils.createSelector with the shared pressed resource, so the confirm button
        // follows the theme color.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(dialogColor);
        gd.setCornerRadius(15);
        gd.setStroke(1, dialogColor);
        Drawable bd = BitmapUtils.createSelector(this, gd, R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press);
        personalInfoConfirm.setBackgroundDrawable(bd);


        // The phone button gets a rounded (32px) dialogColor shape combined with the day or night
        // "normal" drawable through createStateDrawable.
        GradientDrawable gm = new GradientDrawable();
        gm.setColor(dialogColor);
        gm.setCornerRadius(32);
        gm.setStroke(1, dialogColor);
        Drawable draw2 = getResources().getDrawable(readApp.isDarkMode ? R.drawable.forgetpwd_nomal_dark : R.drawable.forgetpwd_nomal);
        Drawable bd2 = BitmapUtils.createStateDrawable(this, draw2, gm,
                draw2, draw2);
        tvOthersPhoneBtn.setBackgroundDrawable(bd2);

        introduction_clear.setTextColor(dialogColor);
        introduction_clear.setVisibility(View.GONE);
        address2_clear.setTextColor(dialogColor);
        address2_clear.setVisibility(View.GONE);

        // The introduction field is multi-line inside a scrolling parent. Asking the parent not to
        // intercept on every touch keeps scrolling inside the field, and the flag is released on
        // ACTION_UP. Returning false lets the EditText still handle the event itself.
        personal_info_et_introduction.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        personal_info_et_introduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the introduction at 500 characters. An edit that goes over, such as a paste
                // that reaches 510, shows a toast and restores lastText. That setText fires this
                // watcher again with the shorter text, which falls into the else branch and
                // refreshes the counter.
                int len = s.length();
                if (len > 500) {
                    ToastUtils.show("已达到可输入上限");
                    // lastText holds the last introduction text that was within its limit.
                    personal_info_et_introduction.setText(lastText);
                } else {
                    introduction_count.setText(len + "/500");
                    lastText = s.toString();
                }
                // The clear button is visible whenever the introduction is not empty, including
                // after a revert.
                introduction_clear.setVisibility(len > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ed_address2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int len = s.length();
                // The detail address is capped at 50 chars with the same revert approach as the
                // introduction, using its own last accepted text.
                if (len > 50) {
                    ToastUtils.show("已达到可输入上限");
                    ed_address2.setText(lastAddressText);
                } else {
                    address2_count.setText(len + "/50");
                    lastAddressText = s.toString();
                }
                // Shows the detail-address clear button only while that field has text.
                address2_clear.setVisibility(len > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        // registLogin only adds a prompt here; it changes nothing else on the screen.
        if (registLogin) {
            ToastUtils.show(getResources().getString(R.string.login_persion_username));
        }
        // Must be opened before submitInfo or uploadImage read the "password" entry.
        userInfoPrefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);

        account = getAccountInfo();
        // fillFromAccount sets the address field that showAccountInfo reads, so it has to run
        // first.
        fillFromAccount(account);

        // While an avatar is under audit, the pending audit image is shown instead of faceUrl.
        // Memory and disk caching are off so a replaced image at the same URL is fetched again.
        // With no URL at all, the default icon is used as the background.
        if (UserSession.getInstance().faceUrlAudited) {
            //头像审核中
            Glide.with(mContext).load(UserSession.getInstance().auditFaceUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.sub_normal_icon11).into(personalInfoHead);
        } else {
            //头像未审核
            if (faceUrl != null && !faceUrl.equals(""))
                Glide.with(mContext).load(faceUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.sub_normal_icon11).into(personalInfoHead);
            else
                personalInfoHead.setBackgroundResource(R.drawable.sub_normal_icon11);
        }

        // A grayscale theme turns the avatar gray as well, matching the rest of the app.
        if (themeData.themeGray == 1) {
            ImageFilters.applyGrayscale(personalInfoHead);
        }
        // Avatar and nickname audits are shown independently. During a nickname audit the editable
        // field is swapped for a read-only label, and readInputFields then reads the nickname from
        // that label.
        if (UserSession.getInstance().faceUrlAudited) {
            header_shadow_img.setVisibility(View.VISIBLE);
            header_shadow_tv.setVisibility(View.VISIBLE);
        }
        if (UserSession.getInstance().nickNameAudited) {
            name_audit_tv.setVisibility(View.VISIBLE);
            personalInfoEtNickname.setVisibility(View.GONE);
            auditing_nickname.setVisibility(View.VISIBLE);
        }
        // showAccountInfo runs after the audit checks because it chooses the nickname view by the
        // same nickNameAudited flag. The presenter is created last, and every later submit depends
        // on it.
        showAccountInfo();
        presenter = new ProfileModifyPresenter(this);
        presenter.start();
    }

    /**
     * Also called from updateOtherPhone after a new mobile is bound, so it has to be safe to run
     * again. It rewrites every field it touches from account and the address field.
     */
    private void showAccountInfo() {
        if (account != null) {
            String addressTmp = "";
            if (UserSession.getInstance().nickNameAudited) {
                auditing_nickname.setText(UserSession.getInstance().auditNickName);
            } else {
                // An empty nickname shows "示例资讯" plus the last six mobile digits when the mobile is
                // present and at least six digits long.
                if (StringUtils.isNull(account.getNickName()) && !StringUtils.isNull(account.getMobile()) && account.getMobile().length() >= 6)
                    personalInfoEtNickname.setText("示例资讯" + account.getMobile().substring(account.getMobile().length() - 6, account.getMobile().length()));
                else
                    personalInfoEtNickname.setText(account.getNickName());
            }
            // A stored address such as "广东省~深圳市~龙华区~XX路1号" splits into four parts, so the detail
            // "XX路1号" goes into ed_address2. A value with three or fewer parts leaves the detail
            // field untouched.
            if (address.contains(addressSeparator)) {
                String[] split = address.split(addressSeparator);
                if (split.length >= 4) {
                    addressTmp = split[3];
                    ed_address2.setText(addressTmp);
                }
            }
            // Removes separators and spaces, then removes the detail text, so the region label
            // shows only "广东省深圳市龙华区". With no detail, addressTmp is "" and the replace changes
            // nothing.
            String addressText = address.replaceAll(addressSeparator, "");
            addressText = addressText.replaceAll(" ", "");
            addressText = addressText.replace(addressTmp, "");
            personalInfoEtAdress.setText(addressText);
            tvOthersPhone.setText(account.getMobile());
            // An empty mobile means the button offers binding; otherwise it offers changing the
            // number. The two flags follow the same choice.
            if (StringUtils.isNull(account.getMobile())) {
                tvOthersPhoneBtn.setText(mContext.getResources().getString(R.string.other_bing_phone_text));
                isBingPhone = true;
                isChangePhone = false;
            } else {
                tvOthersPhoneBtn.setText(mContext.getResources().getString(R.string.other_bing_phone_again_text));
                isBingPhone = false;
                isChangePhone = true;
            }
            // The cover-delete button appears only when the account already has a cover.
            userCover = account.getUserCover();
            if (!StringUtils.isEmpty(userCover)) {
                cover_delete.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(userCover).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(personal_info_cover);
            }
            introduction = account.getUserDes();
            personal_info_et_introduction.setText(introduction);
            // Maps the stored sex code to its label: 1 to "男", 2 to "女", and any other value to
            // "". setSex then stores the label in both the view and the sex field.
            switch (account.getSex()) {
                case 1:
                    sex = "男";
                    break;
                case 2:
                    sex = "女";
                    break;
                default:
                    sex = "";
                    break;
            }
            setSex(sex);
        }
    }

    /**
     * 从 Account 解析基本信息填充的date
     */
    private void fillFromAccount(Account account) {
        // Only fills fields when an account exists, so with no account every field keeps its
        // default. userId is the numeric uid turned into a string.
        if (account != null) {
            userId = account.getUid() + "";
            faceUrl = account.getFaceUrl();
            // An empty nickname with a mobile of at least six digits becomes the fixed prefix plus
            // the last six digits: for "13800001234", substring(5, 11) gives "001234". Otherwise
            // the nickname comes from UserSession, not from the account.
            if (StringUtils.isNull(account.getNickName()) && !StringUtils.isNull(account.getMobile()) && account.getMobile().length() >= 6)
                nickname = "示例资讯" + account.getMobile().substring(account.getMobile().length() - 6, account.getMobile().length());
            else
                nickname = UserSession.getInstance().nickName;
            mobile = account.getMobile();
            // Kept in its stored "~"-joined form here. readInputFields later replaces it with the
            // separator-free text shown on screen.
            address = account.getAddress();
        }
    }

    /***
     * 设置地址选择控件 和设置 个性化 address
     */
    String province = "", city = "", county = "";

    /**
     * Splits a separator-free region string into the shared province, city and county fields used
     * by onProvinceCityCounty and buildModifyInfoMap. The fields are not cleared first, so a
     * string that matches no branch, or only partly matches one, leaves the earlier values in
     * place. The branches are tried in order, autonomous region first.
     */
    private void parseAddress(String address) {
        // "广西壮族自治区南宁市兴宁区": the first "区" ends "自治区", giving province "广西壮族自治区". The rest,
        // "南宁市兴宁区", split on "市" gives city "南宁市" and county "兴宁区".
        if (address.contains("自治区")) {//例：[广西壮族自治区 南宁市 兴宁区]
            int index = address.indexOf("区");
            if (index > 0) {
                province = address.substring(0, index + 1);

                String after = address.substring(index + 1, address.length());
                String[] secondSplit = after.split("市");
                if (secondSplit.length > 1) {
                    city = secondSplit[0] + "市";
                    county = secondSplit[1];
                }
            }
        } else if (address.contains("别行政区")) {//例：[中国香港特别行政区 香港岛 湾仔区]
            String[] split = address.split("区");
            if (split.length >= 3) {
                province = split[0];
                city = split[1];
                county = split[2];
            }
        } else if (address.contains("省")) {//例：[广东省 深圳市 龙华区]
            int index = address.indexOf("省");
            if (index > 0) {
                province = address.substring(0, index + 1);

                String after = address.substring(index + 1, address.length());
                String[] secondSplit = after.split("市");
                if (secondSplit.length > 1) {
                    city = secondSplit[0] + "市";
                    county = secondSplit[1];
                }
            }
        } else if (address.contains("市")) {//例：[北京市 东城区]
            int index = address.indexOf("市");
            if (index > 0) {
                province = address.substring(0, index + 1);

                String after = address.substring(index + 1, address.length());
                String[] secondSplit = after.split("市");
                if (secondSplit.length > 1) {
                    city = secondSplit[0] + "市";
                    county = secondSplit[1];
                }
            }
        }

    }

    /***
     * 设置地址选择控件 和设置 个性化 address
     */
    private String fullAddress = "";

    /**
     * Called when the address picker confirms. ("广东省","深圳市","龙华区") shows "广东省深圳市龙华区" and sets both
     * address and fullAddress to "广东省~深圳市~龙华区". An empty province clears the label and fullAddress
     * but leaves address as it was.
     */
    private void setAddress(String province, String city, String county) {
        if (StringUtils.isEmpty(province)) {
            personalInfoEtAdress.setText("");
            fullAddress = "";
        } else {
            personalInfoEtAdress.setText(province + city + county);
            address = province + addressSeparator + city + addressSeparator + county;
            fullAddress = address;
        }
    }

    /**
     * 创建进度对话框
     */
    private void showMdDialog(String message) {
        // Builds a non-cancelable, indeterminate progress dialog. The user cannot close it, so
        // every path that opens it has to reach dismissMdDialog.
        mdDialog = new MaterialDialog.Builder(this).content(message).cancelable(false)
                .widgetColor(dialogColor)
                .progress(true, 0).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
    }

    /**
     * 关闭进度对话框
     */
    private void dismissMdDialog() {
        // Safe to call when no dialog exists or it has already closed, which the upload and modify
        // callbacks rely on since they may dismiss more than once.
        if (mdDialog != null && mdDialog.isShowing()) {
            mdDialog.dismiss();
        }
    }


    /**
     * 显示所选图片
     *
     * @param hh 所选图片的HashMap
     */
    @SuppressWarnings("deprecation")
    private void showPickedImage(HashMap<String, Object> hh) {
        // Takes a map keyed by source type; handleMediaResult only ever sends a single "JPG"
        // entry. Each entry is decoded, turned upright using its EXIF orientation, shown in the
        // avatar or cover view according to editMode, and then uploaded.
        if (hh != null && hh.size() > 0) {
            Set<Map.Entry<String, Object>> set = null;
            Bitmap bitmap = null;
            String path = null;
            bitmapOptions = new BitmapFactory.Options();
            // inSampleSize 4 decodes at a quarter of each dimension, so a 4000x3000 photo becomes
            // 1000x750. ARGB_4444 halves the memory per pixel compared with ARGB_8888.
            bitmapOptions.inSampleSize = 4;
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_4444;
            bitmapOptions.inPurgeable = true;
            bitmapOptions.inInputShareable = true;

            set = hh.entrySet();
            if (set != null) {
                for (Map.Entry<String, Object> entry : set) {
                    System.out.println(entry.getKey() + ":" + entry.getValue() + ":" + entry.hashCode());
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    // "JPG" entries hold a file path, "Camera" entries hold a ready Bitmap, and
                    // "Video" entries show a fixed icon. Only the JPG case sets path, which the
                    // EXIF read and the upload both use.
                    if (key.equals("JPG") == true) {
                        path = (String) value;
                        Logger2.warn("log", "picturePath===" + path);
                        bitmap = BitmapFactory.decodeFile(path, bitmapOptions);
                    } else if (key.equals("Camera") == true) {
                        bitmap = (Bitmap) value;
                    } else if (key.equals("Video") == true) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.video_icon2);
                    }
                    if (bitmap != null) {
                        int digree = 0;
                        // If the EXIF reader cannot be built, for example from a missing path, the
                        // exception is printed, exif stays null and no rotation is applied.
                        ExifInterface exif = null;
                        try {
                            exif = new ExifInterface(path);
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                        if (exif != null) {
                            int ori = exif.getAttributeInt(
                                    ExifInterface.TAG_ORIENTATION,
                                    ExifInterface.ORIENTATION_UNDEFINED);
                            switch (ori) {
                                case ExifInterface.ORIENTATION_ROTATE_90:
                                    digree = 90;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_180:
                                    digree = 180;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_270:
                                    digree = 270;
                                    break;
                                default:
                                    digree = 0;
                                    break;
                            }
                        }
                        // Rotates by the EXIF angle, so a 1000x750 image tagged ROTATE_90 becomes
                        // 750x1000. Bitmap.createBitmap with filter true smooths the result.
                        if (digree != 0) {
                            // 旋转图片
                            Matrix m = new Matrix();
                            m.postRotate(digree);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                        }
                        if (personalInfoHead != null && personal_info_cover != null) {
                            // In avatar mode the bitmap is also kept in headerBitmap, which
                            // modifyInfo and loginComplete post through EventBus. In cover mode
                            // the delete button becomes visible.
                            if (editMode == 0) {
                                personalInfoHead.setImageBitmap(bitmap);
                                personalInfoHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                headerBitmap = bitmap;
                            } else {
                                personal_info_cover.setImageBitmap(bitmap);
                                personal_info_cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                cover_delete.setVisibility(View.VISIBLE);
                            }
                            // Each new image starts with a fresh retry budget before the upload
                            // chain begins.
                            uploadRetryCount = 0;
                            retryUpload(path);
                        }
                    } else {
                        // A bitmap that cannot be decoded shows an error toast and stops without
                        // uploading anything.
                        ToastUtils.show(getResources().getString(R.string.login_updateinfo_imgerror));
                        return;
                    }
                }
            }

        }
    }

    /**
     * 重试上传图片
     */
    private void retryUpload(String path) {
        // A new progress dialog is built on every attempt, after the previous one is closed.
        // mdDialog always refers to the latest one, which is the one dismissMdDialog closes.
        dismissMdDialog();
        showMdDialog(getResources().getString(editMode == 0 ? R.string.login_update_header_wait : R.string.login_update_cover_wait));
        // Allows three fetches of upload parameters. Counting from the reset to 0, calls one to
        // three fetch again, and the fourth call lands in the else branch with the failure toast.
        if (uploadRetryCount < 3) {
            uploadRetryCount++;
            // An empty result from fetchUploadParams goes back into retryUpload, which uses up one
            // more attempt. A true success moves on to uploadImage. A false success has no handler
            // here.
            OssUploader.getInstance().fetchUploadParams(new ResultCallback<Boolean>() {
                @Override
                public void onEmpty(Boolean result) {
                    retryUpload(path);
                }

                @Override
                public void onSuccess(Boolean result) {
                    if (result)
                        uploadImage(path);
                }

                @Override
                public void onStart() {

                }
            });
        } else {
            // The progress dialog just opened at the top of this call is closed again before the
            // failure toast.
            dismissMdDialog();
            ToastUtils.show(getResources().getString(editMode == 0 ? R.string.login_update_header_fail : R.string.login_update_cover_fail));
        }
    }

    /**
     * 上传图片文件
     *
     * @param path 上传图片的路径
     */
    private void uploadImage(String path) {
        // Uploads the file at path through OssUploader. onEmpty is the failure path, onSuccess
        // receives the uploaded URL, and editMode decides whether that URL becomes faceUrl or
        // userCover.
        OssUploader.getInstance().uploadUserAvatar(1, path, new ResultCallback<String>() {
            @Override
            public void onEmpty(String result) {
                if (editMode == 0) {
                    cover_delete.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(userCover))
                        Glide.with(mContext).load(userCover).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(personal_info_cover);
                    else
                        personal_info_cover.setImageDrawable(null);
                } else {
                    if (faceUrl != null && !faceUrl.equals("")) {
                        Glide.with(mContext).load(faceUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.sub_normal_icon11).into(personalInfoHead);
                    } else
                        personalInfoHead.setBackgroundResource(R.drawable.sub_normal_icon11);
                }
                // On failure the toast matches the current mode, the picked temp file and its
                // folder are deleted, and the dialog is closed.
                ToastUtils.show(getResources().getString(editMode == 0 ? R.string.login_update_header_fail : R.string.login_update_cover_fail));
                deleteTempFile(picturePath);
                dismissMdDialog();
            }

            @Override
            public void onSuccess(String result) {
                Logger2.warn(TAG_LOG, TAG_LOG + "upLoadUseHead:" + result);
                final String url = result;
                Logger2.warn(TAG_LOG, TAG_LOG + "-uploadImage-" + url);
                // The uploaded URL replaces faceUrl or userCover only in memory. modifyInfo writes
                // it into the stored account once the server accepts the change.
                if (editMode == 0)
                    faceUrl = url;
                else
                    userCover = url;

                // An avatar upload submits the full profile at once. A cover upload only closes
                // the dialog, so the new userCover is sent with the next confirm.
                if (editMode == 0) {
                    if (!StringUtils.isNull(url)) {
                        // The request reads EditText contents, so it is built on the UI thread
                        // whatever thread the upload callback runs on.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                String name = "";
                                Account account = getAccountInfo();
                                if (account != null) {
                                    name = StringUtils.isNull(personalInfoEtNickname.getText().toString().trim()) && !StringUtils.isNull(account.getMobile()) && account.getMobile().length() >= 6
                                            ? "示例资讯" + account.getMobile().substring(account.getMobile().length() - 6, account.getMobile().length()) : personalInfoEtNickname.getText().toString().trim();
                                }
                                HashMap params = null;
                                // The local userId shadows the field. For third-party logins it
                                // becomes the password value: the cached "thirdCode", or the
                                // account's userID when that is empty. The "uid" entry still comes
                                // from the field.
                                if ("1".equals(thirdPartyLogin)) {
                                    String userId = mCache.getAsString("thirdCode");
                                    if (StringUtils.isNull(userId) && account != null) {
                                        userId = account.userID;
                                    }
                                    // readInputFields refreshes the profile fields first, so the
                                    // avatar submit also sends any unsaved edits on screen.
                                    // Passing null as newPassword makes buildModifyInfoMap reuse
                                    // the password value as newPassword.
                                    readInputFields();
                                    params = buildModifyInfoMap(account, name, address, url, userId + "", null);
                                } else {
                                    readInputFields();
                                    params = buildModifyInfoMap(account, name, address, url, userInfoPrefs.getString("password", ""), null);
                                }
                                // Marks this request as avatar-driven so modifyInfo shows the
                                // avatar-success message rather than the general one.
                                infoSubmitted = true;
                                presenter.modifyLoginInfo(params);
                            }
                        });
                    } else {
                        // An empty URL after a successful upload counts as a failure: the previous
                        // avatar is reloaded, the temp file is deleted and the dialog closes.
                        if (faceUrl != null && !faceUrl.equals("")) {
                            Glide.with(mContext).load(faceUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.sub_normal_icon11).into(personalInfoHead);
                        } else
                            personalInfoHead.setBackgroundResource(R.drawable.sub_normal_icon11);
                        ToastUtils.show(getResources().getString(R.string.login_update_header_fail));
                        deleteTempFile(picturePath);
                        dismissMdDialog();
                    }
                } else {
                    dismissMdDialog();
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 从服务器返回的登录信息
     *
     * @param account
     */
    @Override
    public void loginComplete(Account account, boolean needBindingPhone) {
        // On success the account is saved as JSON, the user id is cached and the session is marked
        // logged in. The account and headerBitmap are then posted so other screens refresh;
        // headerBitmap is null when no avatar was picked. The screen closes in both outcomes.
        if (account != null) {
            updateAccountInfo(new Gson().toJson(account));
            dismissMdDialog();
            mCache.put("user_id", account.getUid() + "");
            UserSession.loggedIn = true;
            EventBus.getDefault().post(new BeanHolder.AccountHolder2(account));
            EventBus.getDefault().post(new BeanHolder.BitmapHolder(headerBitmap));

            finish();
        } else {
            ToastUtils.show(getResources().getString(R.string.login_fail));
            finish();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the closed activity stops receiving
        // updateOtherPhone events.
        EventBus.getDefault().unregister(this);
    }


    public void toBindPhone(Account account) {
    }

    /**
     * Receives the bound phone number and country code from the binding screen on the main thread.
     * Being sticky, an event posted before registration is still delivered. It assumes a stored
     * account exists, since account is used without a null check.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateOtherPhone(BeanHolder.TextPairHolder holder) {
        account = getAccountInfo();
        account.setCountryCode(holder.text2);
        account.setMobile(holder.text);
        // Refreshing the views also flips the bind or change flags, because the account now has a
        // mobile.
        showAccountInfo();
        // The cached "login" JSON is replaced so later getAccountInfo calls return the new phone
        // number.
        mCache.remove("login");
        mCache.put("user_id", account.getUid() + "");
        mCache.put("login", new Gson().toJson(account));
        // The sticky event is removed after handling so it is not delivered again at the next
        // registration.
        EventBus.getDefault().removeStickyEvent(holder);
    }

    /**
     * Handles the presenter's raw reply. A non-empty auditStatusList means the server put the
     * avatar (type 1) or nickname (type 2) under audit. Otherwise the reply's "success" and "msg"
     * fields decide the outcome. Reply text that is not valid JSON is shown as it is, with flag
     * left false.
     */
    @Override
    public void modifyInfo(String result) {
        String msg = getResources().getString(R.string.login_update_fail);
        boolean flag = false;
        boolean accepted = false;
        ArrayList<AuditBean> auditBeans = new ArrayList<AuditBean>();
        if (!StringUtils.isNull(result)) {
            msg = result;
            try {
                JSONObject jsonObject = new JSONObject(result);
                // optJSONArray returns null when the key is missing, which leaves auditBeans empty
                // and sends control to the success and msg branch.
                JSONArray jsonArray = jsonObject.optJSONArray("auditStatusList");
                if (jsonArray != null) {
                    auditBeans = (ArrayList<AuditBean>) AuditBean.arrayAuditBeanFromData(jsonArray.toString());
                }
                if (auditBeans != null && auditBeans.size() > 0) {
                    for (int i = 0; i < auditBeans.size(); i++) {
                        // Stores the pending image or nickname in UserSession and sets its audit
                        // flag, which the next initData reads to show the audit state.
                        if (auditBeans.get(i).type == 1) {
                            UserSession.getInstance().auditFaceUrl = auditBeans.get(i).auditFaceUrl;
                            UserSession.getInstance().faceUrlAudited = true;
                        }
                        if (auditBeans.get(i).type == 2) {
                            UserSession.getInstance().auditNickName = auditBeans.get(i).auditNickName;
                            UserSession.getInstance().nickNameAudited = true;
                        }
                    }
                    // An audit reply counts as accepted but shows an empty toast message.
                    msg = "";
                    accepted = true;
                } else {
                    flag = jsonObject.optBoolean("success");
                    msg = jsonObject.optString("msg");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // On a plain success the server's msg is replaced by a local message chosen by
        // infoSubmitted.
        if (flag) {
            if (!infoSubmitted) {
                msg = getResources().getString(R.string.login_update_info_success);
            } else {
                msg = getResources().getString(R.string.login_update_header_success);
            }
        }
        ToastUtils.show(msg);
        dismissMdDialog();
        // The local account is overwritten with this screen's values only when the server accepted
        // the save or put it under audit. The screen then always closes.
        account = getAccountInfo();
        // Writes this screen's values into the stored account. fullAddress by now also carries the
        // "~detail" suffix added in buildModifyInfoMap.
        if (account != null && (flag || accepted)) {
            account.setFaceUrl(faceUrl);
            account.setNickName(nickname);
            account.setAddress(fullAddress);
            account.setUserCover(userCover);
            account.setUserDes(introduction);
            // Turns the label back into a code: "男" gives 1, "女" gives 2 and anything else,
            // including "", gives 0. The initial 2 is always overwritten.
            int sexInt = 2;
            if ("男".equals(sex)) {
                sexInt = 1;
            } else if ("女".equals(sex)) {
                sexInt = 2;
            } else {
                sexInt = 0;
            }
            account.setSex(sexInt);
            // userID receives the uid string held in the field, not the third-party code used as a
            // password.
            account.userID = userId;
            mCache.put("user_id", account.getUid() + "");
            updateAccountInfo(new Gson().toJson(account));
        }

        // These events are posted and the screen closes even when the save failed; account is then
        // the stored account unchanged, or null.
        UserSession.loggedIn = true;
        EventBus.getDefault().post(new BeanHolder.AccountHolder2(account));
        EventBus.getDefault().post(new BeanHolder.BitmapHolder(headerBitmap));

        finish();
    }

    public void showException(String exception) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String error) {

    }

    public void setLayoutErrorShow(boolean isErrorShow) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }


    /**
     * Closing is the only reaction to this move event; leftMoveEvent does nothing.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void leftMoveEvent() {
    }


    /**
     * 根据 Activity 输入读取填充 data
     */
    private void readInputFields() {
        // address becomes the separator-free region text from the label, so buildModifyInfoMap
        // must rebuild the "~" form. The nickname comes from the audit label while an audit is
        // pending.
        address = personalInfoEtAdress.getText().toString().trim();
        String nickName = UserSession.getInstance().nickNameAudited ? auditing_nickname.getText().toString() : personalInfoEtNickname.getText().toString();
        nickname = nickName.trim();
        email = personalInfoEtEmail.getText().toString().trim();
        sex = personal_info_sex.getText().toString().trim();
        newPassword = personalInfoEtNewpassword.getText().toString().trim();
        introduction = personal_info_et_introduction.getText().toString().trim();
    }

    /**
     * Builds the parameter map for modifyLoginInfo from the fields filled by readInputFields, so
     * readInputFields must run first. The account must be non-null, since it is logged and its
     * stored address and face URL are read. The name and oldAddress arguments only affect the
     * nickName entry; the address itself comes from fullAddress, the address field and
     * ed_address2.
     */
    private HashMap buildModifyInfoMap(Account account, String name, String oldAddress, String faceUrl, String password, String newPassword) {
        Logger2.info("getModifyInfo ", account.toString());
        HashMap map = new HashMap();
        map.put("sid", "qjrb");
        map.put("uid", userId); // 用户编号
        // The introduction and the final address are both passed through StringUtils.toParamValue
        // before being sent. userCover is sent as it is, so a deleted cover goes out as "".
        String desc = StringUtils.toParamValue(introduction);
        map.put("userDes", desc);
        map.put("userCover", userCover);
        // sex must not be null here, since equals is called on it. "男" maps to 1, "女" to 2 and
        // everything else to 0.
        int sexInt = 0;
        if (sex.equals("男")) {
            sexInt = 1;
        } else if (sex.equals("女")) {
            sexInt = 2;
        }
        map.put("sex", sexInt + "");
        map.put("password", password); // 登录密码
        map.put("encryptMode", "1");
        // The nickName entry is left out entirely when name is empty.
        if (!StringUtils.isNull(name)) {
            map.put("nickName", name);
        }

        // When the picker was never used this session, fullAddress is still empty. It then takes
        // the first three parts of the stored address, or else falls back to the address read from
        // the screen, which has no separators, so the block below must re-split it.
        if (StringUtils.isEmpty(fullAddress)) {
            // Example: the picker is unused, the stored address is "广东省~深圳市~龙华区~XX" and the label
            // is not empty, so fullAddress becomes "广东省~深圳市~龙华区".
            String[] storedParts = account.getAddress() == null ? new String[0] : account.getAddress().split(addressSeparator);
            fullAddress = !StringUtils.isEmpty(address) && storedParts.length >= 3 ? storedParts[0] + addressSeparator + storedParts[1] + addressSeparator + storedParts[2] : address;
        }
        // Separator-free text such as "广东省深圳市龙华区" goes through parseAddress and is joined again as
        // "广东省~深圳市~龙华区". Text that parseAddress cannot split keeps whatever the province, city and
        // county fields already held.
        if (!fullAddress.contains(addressSeparator)) {
            parseAddress(fullAddress);
            fullAddress = province + addressSeparator + city + addressSeparator + county;
        }

        // The detail address is always appended: "~XX路" when typed, or a lone "~" when empty,
        // giving "广东省~深圳市~龙华区~" in that case.
        String province2 = ed_address2.getText().toString().trim();
        String address2 = StringUtils.isEmpty(province2) ? addressSeparator : (addressSeparator + province2);
        fullAddress = fullAddress + address2;
        map.put("address", StringUtils.toParamValue(fullAddress)); // 用户地址

        // faceUrl is sent only when it is set and differs from the stored one, so an unchanged
        // avatar is not resubmitted.
        if (!StringUtils.isNull(faceUrl) && !faceUrl.equals(account.getFaceUrl())) {
            map.put("faceUrl", faceUrl); // 头像文件
        }
        // A typed new password is encrypted with SignUtils, and any spaces in the result become
        // '+'. If encryption throws, the error is printed and no newPassword entry is added.
        if (!StringUtils.isNull(newPassword)) {
            passwordChanged = true;
            try {
                String pwd = SignUtils.encrypt("YOUR_SIGN_KEY", newPassword);
                pwd = pwd.replaceAll(" ", "+");
                map.put("newPassword", pwd); // 新密码
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (!StringUtils.isNull(password)) {
            map.put("newPassword", password);
        }
        return map;
    }


    /**
     * Checks the fields that readInputFields just filled and returns false at the first problem,
     * after a message and focus on the offending field. The nickname must be 1 to 12 characters,
     * the email is optional but must pass UrlUtils.isEmail, and a new password needs the old one
     * and StringUtils.isValidPassword.
     */
    @SuppressWarnings("static-access")
    private boolean checkInput() {
        String oldPwd = personalInfoOldpassword.getText().toString().trim();
        String newPwd = personalInfoEtNewpassword.getText().toString().trim();
        String repeatPassword = personalInfoEtRepeatPassword.getText().toString().trim();
        // 判断昵称是否输入
        if (StringUtils.isNull(nickname)) {
            MaterialDialog mdDialog = new MaterialDialog.Builder(
                    mContext)
                    .content(getResources().getString(R.string.login_username_error))
                    .positiveText(getString(R.string.base_sure))
                    .positiveColor(dialogColor)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                        }
                    })
                    .typeface(ReaderApplication.getInstace()
                            .getTypeface(), ReaderApplication.getInstace()
                            .getTypeface()).show();
            personalInfoEtNickname.requestFocus();
            personalInfoEtNickname.selectAll();
            return false;
        } else if (!StringUtils.isNull(nickname) && nickname.length() > 12) {
            ToastUtils.show(getResources().getString(R.string.login_username_error1));
            personalInfoEtNickname.requestFocus();
            personalInfoEtNickname.selectAll();
            return false;
        }

        // An empty email is allowed; only a non-empty one is format-checked.
        if (!StringUtils.isNull(email)) {
            if (!UrlUtils.isEmail(email)) {
                ToastUtils.show(getResources().getString(
                        R.string.login_email_error));
                personalInfoEtEmail.requestFocus();
                personalInfoEtEmail.selectAll();
                return false;
            }
        }
        // 修改密码，先验证密码是否有误
        if (!StringUtils.isNull(newPwd)) {
            // A new password without the old one is refused before anything is encrypted.
            if (StringUtils.isNull(oldPwd)) {
                ToastUtils.show(getResources().getString(R.string.login_notoldpwd_error));
                personalInfoOldpassword.requestFocus();
                personalInfoOldpassword.selectAll();
                return false;
            } else {
                savedPassword = userInfoPrefs.getString("password", "");
                if (!StringUtils.isNull(oldPwd)) {
                    String encryptedPwd;
                    try {
                        // The old password is encrypted the same way as new passwords so it can be
                        // compared with the stored encrypted value. If encryption fails, the plain
                        // text is compared instead.
                        encryptedPwd = SignUtils.encrypt("YOUR_SIGN_KEY", oldPwd);
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                        encryptedPwd = oldPwd;
                    }
                    // A mismatch is reported only when a saved password exists, so an empty
                    // preference lets any old password through.
                    if (!StringUtils.isNull(oldPwd) && !StringUtils.isNull(savedPassword) && !savedPassword.equals(encryptedPwd)) {
                        ToastUtils.show(getResources().getString(R.string.login_oldpwd_error));
                        personalInfoOldpassword.requestFocus();
                        personalInfoOldpassword.selectAll();
                        return false;
                    }
                }
            }

            // The format error dialog is followed by focus on the repeat field, not on the
            // new-password field that was checked.
            if (!StringUtils.isValidPassword(newPwd)) {
                // 对话框提示密码格式有误
                customEasyDalog(this, dialogColor, "", "", getResources()
                        .getString(R.string.login_pwd_error), "确定", true, null, null);
                personalInfoEtRepeatPassword.requestFocus();
                personalInfoEtRepeatPassword.selectAll();
                return false;
            }
        }
        return true;
    }

    private int editMode = 0;//0 编辑头像，1编辑封面
    /**
     * The last decoded avatar bitmap, set only in avatar mode. It is posted on EventBus when the
     * screen closes, and stays null if no avatar was picked.
     */
    private Bitmap headerBitmap = null;

    /**
     * 显示选择头像的对话框
     */
    private MaterialDialog headerDialog;
    /**
     * Crop aspect ratio for the picker's crop engine: 1:1 for the avatar and 2:1 for the cover.
     * showHeaderPicker sets both before any picker is built.
     */
    int cropWidth=1;
    int cropHeight=1;

    /**
     * editMode is set before the dialog opens because every later step of the pick and upload
     * chain reads it to choose the avatar or the cover path.
     */
    private void showHeaderPicker(int mode) {
        editMode = mode;
        cropWidth=mode==0 ? 1 :2;
        cropHeight=1;
        // The chooser dialog is stored in headerDialog so the click listener can close it before
        // starting the camera or the gallery.
        headerDialog = new MaterialDialog.Builder(mContext)
                .customView(R.layout.view_personal_header, true).theme(readApp.isDarkMode ? Theme.DARK : Theme.LIGHT)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
        View dialogView = headerDialog.getCustomView();
        TextView title = (TextView) dialogView.findViewById(R.id.title);
        LinearLayout view_lay1 = (LinearLayout) dialogView.findViewById(R.id.view_personal_lay1);
        ImageView view_iv1 = (ImageView) dialogView.findViewById(R.id.view_personal_iv1);
        LinearLayout view_lay2 = (LinearLayout) dialogView.findViewById(R.id.view_personal_lay2);
        ImageView view_iv2 = (ImageView) dialogView.findViewById(R.id.view_personal_iv2);

        title.setText(mode == 0 ? getResources().getString(R.string.setting_user_header) : "设置您的个人封面");
        // In the grayscale theme both option icons are loaded and then turned gray to match the
        // avatar.
        if (themeData.themeGray == 1) {
            Glide.with(mContext).load(R.drawable.icon_person_photo).into(view_iv1);
            Glide.with(mContext).load(R.drawable.icon_person_gallery).into(view_iv2);
            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(view_iv2);
                ImageFilters.applyGrayscale(view_iv1);
            }
        }

        // Both rows share pickerClickListener, which tells them apart by view id.
        view_lay1.setOnClickListener(pickerClickListener);//拍照
        view_lay2.setOnClickListener(pickerClickListener);//从手机相册选择


    }

    //自定义的弹出框逻辑
    private View.OnClickListener pickerClickListener = new View.OnClickListener() {
        // Handles both the dialog rows and the legacy take/pick photo ids. The dialog is closed
        // before the permission request so it does not stay over the camera or the gallery.
        public void onClick(View v) {
            if (headerDialog != null)
                headerDialog.dismiss();
            switch (v.getId()) {

                case R.id.modify_userinfo_take_photo:
                case R.id.view_personal_lay1:
                    // 判断摄影功能是否可用
                    String takePhotoNoticeStr = String.format(mContext.getResources().getString(R.string.permission_camera_and_media_hint), "示例资讯");
                    // The camera opens only after the privacy check and the CAMERA permission both
                    // succeed. If they fail, nothing happens.
                    ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(PersonalInfoActivity.this, takePhotoNoticeStr, new ReaderApplication.PermissionResultListener() {
                                @Override
                                public void onPermissionResult(boolean permissionGranted) {
                                    if (permissionGranted) {
                                        // The camera result comes back directly through forResult
                                        // as a list, handled by handleMediaResult(null, result).
                                        // The shot is saved in the app's files directory and
                                        // cropped to cropWidth:cropHeight.
                                        PictureSelector.create(PersonalInfoActivity.this)
                                                .openCamera(MediaPickerConfig.ofImage())
                                                .setCropEngine(new FileTypeUtil.ImageCountLimiter(cropWidth,cropHeight))
                                                .setCompressEngine(new FileTypeUtil.ImageMimeFilter())
                                                .setOutputCameraDir(DeviceCheck.getFilesDirPath(mContext))
                                                .setSandboxFileEngine(new FileTypeUtil.FileSelectCallback())
                                                .isOriginalControl(true)
                                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                    @Override
                                                    public void onResult(ArrayList<LocalMedia> result) {
                                                        // A null result list is ignored; an empty one
                                                        // reaches handleMediaResult and produces no upload.
                                                        if (result != null) {
                                                            handleMediaResult(null, result);
                                                        }
                                                    }

                                                    @Override
                                                    public void onCancel() {

                                                    }
                                                });
                                    }
                                }
                            }
                            , Manifest.permission.CAMERA);
                    break;
                case R.id.modify_userinfo_pick_photo:
                case R.id.view_personal_lay2:
                    // 判断图库功能是否可用
                    String takePhotoNoticeStr2 = String.format(mContext.getResources().getString(R.string.permission_media_hint), "示例资讯");
                    ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(PersonalInfoActivity.this, takePhotoNoticeStr2, new ReaderApplication.PermissionResultListener() {
                                @Override
                                public void onPermissionResult(boolean permissionGranted) {
                                    if (permissionGranted) {
                                        // Opens the gallery for exactly one image, without GIFs
                                        // and with the same crop ratio. Unlike the camera, its
                                        // result comes back through onActivityResult with request
                                        // code 188.
                                        PictureSelector.create(PersonalInfoActivity.this).openGallery(MediaPickerConfig.ofImage())
                                                .setImageEngine(GlideImageLoader.getInstance())
                                                .setMaxSelectNum(1)
                                                .setMinSelectNum(1)
                                                .setImageSpanCount(4)
                                                .setSelectionMode(2)
                                                .isDisplayCamera(true)
                                                .isOriginalControl(false)
                                                .isPreviewImage(true)
                                                .setOutputCameraDir(DeviceCheck.getFilesDirPath(mContext))
                                                .setCompressEngine(new FileTypeUtil.ImageMimeFilter())
                                                .setCropEngine(new FileTypeUtil.ImageCountLimiter(cropWidth,cropHeight))
                                                .isGif(false)
                                                .forResult(188);
                                    }
                                }
                            }
                            , StoragePaths.getMediaPermissions());
                    break;
            }
        }
    };

    /**
     * 选取照片后回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery's 188 code with a non-null Intent is handled here; the camera result
        // never passes through this method.
        if (requestCode == 188 && data != null) {
            handleMediaResult(data, null);
        }
    }


    /**
     * 图片选择结果回调
     *
     * @param data
     */
    private void handleMediaResult(Intent data, List<LocalMedia> result) {
        // An Intent from onActivityResult takes priority over a list from the camera listener. If
        // both are null, the previous selection is reused, and a null selection becomes an empty
        // list.
        if (data != null) {
            selectedMedia = PictureSelector.obtainMultipleResult(data);
        } else if (result != null) {
            selectedMedia = result;
        }
        if (selectedMedia == null) {
            selectedMedia = new ArrayList<>();
        }
        HashMap<String, Object> hh = new HashMap<>();
        // Only the first selected item is used. A cropped but uncompressed image uses its crop
        // path. An untouched one uses the real path on Android Q and above, or the plain path
        // below Q. Any compressed image, cropped or not, uses the compressed path.
        if (selectedMedia.size() > 0) {
            LocalMedia media = selectedMedia.get(0);
            if (media != null) {
                // 获取图片路径
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪地址
                    picturePath = media.getCutPath();
                } else if (!media.isCut() && !media.isCompressed()) {
                    // 原图地址
                    if (DeviceCheck.isAtLeastQ()) {
                        picturePath = media.getRealPath();
                    } else {
                        picturePath = media.getPath();
                    }
                } else { // 压缩地址
                    picturePath = media.getCompressPath();
                }
                // The chosen path is wrapped under the "JPG" key so showPickedImage decodes it
                // from the file.
                hh.put("JPG", picturePath);
                showPickedImage(hh);
            }
        }
    }

    @Override
    public void onSelectFinish(MediaSelectResult.PictureSelectResult result) {
    }


    /**
     * Sends all clicks bound through ButterKnife. The eye, phone-binding and logout buttons use
     * ClickGuard or confirmation dialogs, so repeated taps do not start them twice.
     */
    @OnClick({R.id.cover_delete, R.id.personal_info_change_head, R.id.personal_info_cover, R.id.personal_info_sex, R.id.personal_info_et_adress, R.id.personal_info_confirm,
            R.id.tv_bing_phone_btn, R.id.lay_person_pwd_show, R.id.img_right_submit, R.id.introduction_clear, R.id.address2_clear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_person_pwd_show:
                //显示登录密码
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Only the new-password field is unmasked or masked; the old and repeat fields are
                // untouched.
                passwordVisible = !passwordVisible;
                if (passwordVisible) { //密码可见
                    Glide.with(mContext).load(R.drawable.icon_eye_open).placeholder(R.drawable.icon_eye_close).into(ivPwdShow);
                    personalInfoEtNewpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); //设置可见
                } else { //密码不可见
                    Glide.with(mContext).load(R.drawable.icon_eye_close).placeholder(R.drawable.icon_eye_close).into(ivPwdShow);
                    personalInfoEtNewpassword.setTransformationMethod(PasswordTransformationMethod.getInstance()); //设置hide
                }
                break;
            case R.id.tv_bing_phone_btn: {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Opens the binding screen in bind or change mode. The new number comes back later
                // through the sticky updateOtherPhone event.
                Intent intent = new Intent(mContext, NewRegisterActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", isBingPhone);
                bundle.putBoolean("isChangePhone", isChangePhone);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case R.id.img_right_submit: {
                MaterialDialog mdDialog = new MaterialDialog.Builder(
                        mContext)
                        .content(getResources().getString(R.string.login_exit))
                        .positiveText(getString(R.string.base_sure))
                        .positiveColor(dialogColor)
                        .negativeText(getString(R.string.base_cancle))
                        .negativeColor(dialogColor)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // When the app does not require login, logout clears cached login
                                // data, broadcasts the logout events and closes only this screen.
                                // The shop SDK is logged out only when privacy is agreed and its
                                // init switch is on.
                                if (!readApp.configBean.UserCenterSetting.is_need_login_into_app) {
                                    ReaderApplication.getInstace().LoginOutClearCacheData(PersonalInfoActivity.this);
                                    EventBus.getDefault().post(new BeanHolder.FlagHolder6(true));
                                    EventBus.getDefault().post(new BeanHolder.StringHolder6("LoginOut"));
                                    if (readApp.isAgreePrivacy && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
                                        //退出Apps的同时调用
                                        YouzanSDK.userLogout(mContext);
                                    }
                                    finish();
                                } else {
                                    // When login is required, a second confirmation is shown.
                                    // Confirming it also records the app end and exits the whole
                                    // app after the same cleanup.
                                    MaterialDialog mdDialog = new MaterialDialog.Builder(mContext)
                                            .content(getResources().getString(R.string.logout_tips))
                                            .positiveText(getString(R.string.base_sure))
                                            .positiveColor(dialogColor)
                                            .negativeText(getString(R.string.base_cancle))
                                            .negativeColor(dialogColor)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog2, DialogAction which2) {
                                                    AnalyticsTracker.getInstance().trackAppEnd();//日志
                                                    ReaderApplication.getInstace().LoginOutClearCacheData(PersonalInfoActivity.this);
                                                    EventBus.getDefault().post(new BeanHolder.FlagHolder6(true));
                                                    EventBus.getDefault().post(new BeanHolder.StringHolder6("LoginOut"));

                                                    if (readApp.isAgreePrivacy && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
                                                        //退出Apps的同时调用
                                                        YouzanSDK.userLogout(mContext);
                                                    }
                                                    finish();
                                                    getBaseApplication().exitApp();
                                                }
                                            })
                                            .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                                }
                            }
                        }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                break;
            }
            case R.id.personal_info_change_head:
                // Changing the avatar is blocked while one is under audit. The cover has no such
                // check.
                if (UserSession.getInstance().faceUrlAudited)
                    return;
                showHeaderPicker(0);
                break;
            case R.id.personal_info_cover:
                showHeaderPicker(1);
                break;
            case R.id.cover_delete:
                // Deleting the cover only clears the in-memory value and the image. The "" is sent
                // with the next submit.
                userCover = "";
                cover_delete.setVisibility(View.GONE);
                personal_info_cover.setImageDrawable(null);
                break;

            case R.id.personal_info_et_adress:
                onProvinceCityCounty(v);
                break;
            case R.id.personal_info_sex:
                onSex(v);
                break;
            case R.id.personal_info_confirm:
                // 点击确定按钮
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before validation so dialogs and toasts from checkInput
                // are not covered by it.
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                submitInfo();
                break;
            case R.id.introduction_clear:
                personal_info_et_introduction.setText("");
                break;
            case R.id.address2_clear:
                ed_address2.setText("");
                // lastAddressText is reset here so that a later over-limit revert does not bring
                // back the cleared detail text.
                lastAddressText = "";
                address2_clear.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The last accepted texts used for over-limit reverts. The setText calls in showAccountInfo
     * pass through the watchers, so the loaded introduction and detail address become the first
     * accepted values.
     */
    private String lastText = "";
    private String lastAddressText = "";


    /**
     * Order matters: readInputFields fills the fields that checkInput validates and
     * buildModifyInfoMap sends.
     */
    private void submitInfo() {
        readInputFields();// 从 Activity 取值
        if (!checkInput())
            return;

        // The limit applies to the separator-free region text on screen; for example a
        // 61-character label is refused before any request is built.
        if (address != null && address.length() > 60) {
            ToastUtils.show(getResources().getString(R.string.login_address_error));
            return;
        }
        HashMap params = null;
        // Third-party logins send the cached "thirdCode" (or userID) as the password with "" as
        // newPassword. Otherwise the saved password and the typed new password are used. During a
        // nickname audit the approved UserSession nickname is sent, not the pending one.
        if ("1".equals(thirdPartyLogin)) {
            String userId = mCache.getAsString("thirdCode");
            if (StringUtils.isNull(userId) && account != null) {
                userId = account.userID;
            }
            params = buildModifyInfoMap(account, UserSession.getInstance().nickNameAudited ? UserSession.getInstance().nickName : nickname, address, null, userId, "");
        } else {
            params = buildModifyInfoMap(account, UserSession.getInstance().nickNameAudited ? UserSession.getInstance().nickName : nickname, address, null, userInfoPrefs.getString("password", ""), newPassword);
        }
        if (params != null) {
            // Clearing infoSubmitted makes modifyInfo report a general success rather than an
            // avatar success.
            infoSubmitted = false;
            showMdDialog(getResources().getString(R.string.login_updateinfo_waiting));
            presenter.modifyLoginInfo(params);
        } else {
            ToastUtils.show(getResources().getString(R.string.login_updateinfo_not));
        }
    }

    /**
     * 删除临时图片文件及其所在文件夹
     *
     * @param picFile
     */
    private void deleteTempFile(String picFile) {
        // Deletes the file, then its parent folder. File.delete returns false on a non-empty
        // folder, so the folder stays when other files are in it. picFile must not be null, since
        // new File(null) throws.
        File file = new File(picFile);
        if (file.exists()) {
            file.delete();
            if (file.getParentFile().exists())
                file.getParentFile().delete();
        }
    }


    // ------------省市级联
    public void onProvinceCityCounty(View v) {
        // The picker reads its colors from ColorDialogHolder, so they must be set before it is
        // created: grey cancel text, a hidden title and top line, a day or night background and
        // dialogColor for OK.
        ColorDialogHolder.setColorIndex(4);
        ColorDialogHolder.setDialogColor(new DialogColor()
                .cancelTextColor(Color.parseColor("#999999"))
                .topLineColor(Color.TRANSPARENT)
                .titleTextColor(Color.TRANSPARENT)
                .isDark(readApp.isDarkMode)
                .contentBackgroundColor(readApp.isDarkMode ? getResources().getColor(R.color.card_bg_color_dark) : getResources().getColor(R.color.white))
                .okTextColor(dialogColor));

        AddressPicker picker = new AddressPicker(this);
        picker.setAddressMode(0);

        // Starts the wheels at the current address. The "~" form gives its first three parts
        // directly, and a separator-free string goes through parseAddress. An empty address keeps
        // the province, city and county values left from earlier.
        String addr = address;
        if (!StringUtils.isEmpty(addr)) {
            if (addr.contains(addressSeparator)) {
                String[] split2 = addr.split(addressSeparator);
                if (split2.length >= 3) {
                    /**解析当前地址*/
                    province = split2[0];
                    city = split2[1];
                    county = split2[2];
                }
            } else {
                parseAddress(addr);
            }
        }

        picker.setDefaultValue(province, city, county);//地址选择定位
        picker.setOnAddressPickedListener(new AddressSelectListener() {

            @Override
            public void onAddressSelected(ProvinceEntity province, CityEntity city, CountyEntity county) {
                // The chosen names go through setAddress, which fills address and fullAddress in
                // the "~" form that buildModifyInfoMap keeps as it is.
                String temp = province.getName();
                String temp2 = city.getName();
                String temp3 = county.getName();
                setAddress(temp, temp2, temp3);
            }
        });
        // While the wheels move, each wheel's default follows the current selection, so the three
        // levels stay linked.
        picker.getWheelLayout().setOnLinkageSelectedListener(new TripleCallback() {

            @Override
            public void onTripleResult(Object item1, Object item2, Object item3) {
                picker.getFirstWheelView().setDefaultValue(item1);
                picker.getSecondWheelView().setDefaultValue(item2);
                picker.getThirdWheelView().setDefaultValue(item3);
            }
        });

        picker.show();
    }

    // ------------省市级联 end

    // 性别
    public void onSex(View v) {
        // Uses the same dialog colors as the address picker and starts the cyclic wheel at the
        // current sex label.
        ColorDialogHolder.setColorIndex(4);
        ColorDialogHolder.setDialogColor(new DialogColor()
                .cancelTextColor(Color.parseColor("#999999"))
                .topLineColor(Color.TRANSPARENT)
                .titleTextColor(Color.TRANSPARENT)
                .isDark(readApp.isDarkMode)
                .contentBackgroundColor(readApp.isDarkMode ? getResources().getColor(R.color.card_bg_color_dark) : getResources().getColor(R.color.white))
                .okTextColor(dialogColor));
        SexPicker picker = new SexPicker(this);
        picker.setBodyHeight(320);
        picker.setCyclicEnabled(true);
        picker.setDefaultValue(sex);
        // Both the confirm callback and the per-scroll selection call setSex, so the label and the
        // sex field already change while the wheel turns, even if the picker is later cancelled.
        picker.setOnOptionPickedListener(new IndexedCallback() {
            @Override
            public void onItemChanged(int index, Object option) {
                //把所选的性别取出来
                String sex = picker.getWheelView().formatItem(index);

                setSex(sex);
            }
        });
        picker.getWheelLayout().setOnOptionSelectedListener(new ItemCallback() {
            @Override
            public void onItemSelected(int index, Object item) {
                //把所选的性别取出来
                String sex = picker.getWheelView().formatItem(index);

                setSex(sex);
            }
        });
        picker.show();

    }

    /**
     * Keeps the label and the sex field in step. modifyInfo and buildModifyInfoMap later turn this
     * text into the numeric code.
     */
    private void setSex(String sex) {
        if (StringUtils.isEmpty(sex)) {
            sex = "";
        }
        personal_info_sex.setText(sex);

        this.sex = sex;
    }


}
