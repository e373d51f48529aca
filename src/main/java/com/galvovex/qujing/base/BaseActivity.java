package com.galvovex.qujing.base;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.provider.Settings;
import android.text.Html;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.activites.ui.ActivitesDetailsActivity;
import com.galvovex.qujing.audio.ui.AudioDialogActivity;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.bean.QRCodeBean;
import com.galvovex.qujing.home.model.SplashBean;
import com.galvovex.qujing.home.ui.HomeActivity;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.memberCenter.beans.AccountBaseInfo;
import com.galvovex.qujing.network.NetStateReceiver;
import com.galvovex.qujing.newsdetail.ImageViewActivity;
import com.galvovex.qujing.newsdetail.LinkAndAdvDetailService;
import com.galvovex.qujing.newsdetail.LivingListItemDetailActivity;
import com.galvovex.qujing.newsdetail.NewsDetailService;
import com.galvovex.qujing.newsdetail.NewsSpecialActivity;
import com.galvovex.qujing.newsdetail.bean.SeeLiving;
import com.galvovex.qujing.smallVideo.SmallVideoListPlayerActivity;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.ScreenUtil;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.qujing.widget.FullScreenVideoDialog;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.qujing.widget.PosterAlertDialog;
import com.google.gson.Gson;
import com.mob.moblink.Scene;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account3.UserSession;
import analytics.ApiUrls;
import analytics.AnalyticsTracker;
import analytics.OssUploader;
import analytics.ReadStatusHelper;
import analytics.UserInfoManager;
import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.gray.Logger2;
import app.list.presenter.SysMsgPresenter;
import app.netstate.NetworkChangeListener;

/**
 * Activity基类 of the app's screens, on PermissionActivity and BaseAppCompatActivity.
 * <p/>
 * 1.theme colours (dialogColor, iconColor) and the common title bar (title, back, two-column switch);
 * 2.the privacy consent dialog, SDK start after consent, permission requests;
 * 3.network state callbacks (onNetConnected / onNetDisConnect) and left/right swipe callbacks;
 * 4.shared jobs of the detail screens: opening a screen from a link type, read marks, points,
 * statistics, web view teardown, full-screen video.
 */
public abstract class BaseActivity extends PermissionActivity {

    /**
     * Request code for the phone-state permission asked after privacy consent.
     */
    public static final int REQUEST_READ_PHONE_STATE = 0x00A9;

    /**
     * Answer of the privacy dialog: true when the user agreed.
     */
    public interface PrivacyResultListener {
        void onPrivacyResult(boolean isAgree);
    }

    /**
     * The same answer under the name the splash screen uses.
     */
    public interface OnPrivacyClickListener extends PrivacyResultListener {
        void onPrivacyClick(boolean isAgree);

        @Override
        default void onPrivacyResult(boolean isAgree) {
            onPrivacyClick(isAgree);
        }
    }

    /**
     * Choice of one link found in a scanned QR code.
     */
    public interface QRCodeItemSelectListener {
        void onUrlSelected(String url);
    }

    /**
     * Click on a column of the two-column title bar: 0 the left title, 1 the right one.
     */
    public interface TopBarColumnClickListener {
        void onColumnClick(int position);
    }

    /**
     * The application as the holder of the server's theme settings (null if it is not one).
     */
    public ThemeData themeData = ReaderApplication.applicationContext instanceof ThemeData
            ? (ThemeData) ReaderApplication.applicationContext : null;
    /**
     * 主题色 (dialogs, loading bars, selected states) and icon colour; gray in one-key gray mode.
     */
    public int dialogColor, iconColor;

    // 标题栏; each is null when the screen's layout has no such view.
    public Toolbar mToolbar;
    public TextView tv_title;
    public TextView tv_title_right;
    public View mLineV;
    public TextView mRightTv;
    public ImageView img_right_share;
    public ImageView img_left_close;
    public View left_title_layout;
    public View homeSearch;
    public EditText etSearchKeyword;
    public ImageView bt_search_searchbt;

    public AlertDialog materialPrivacyDialog;
    public PosterAlertDialog posterAlertDialog;
    public NewShareAlertDialogRecyclerview shareAlertDialog;
    public FullScreenVideoDialog fullScreenVideoDialog;

    /**
     * Result of the last column permission check of the screen: true while it may be shown (a screen
     * opened without a column, as a web page is, is not restricted).
     */
    public boolean columnRestrict = true;
    /**
     * Set while a list inside the screen scrolls: left/right swipes are then not reported.
     */
    public boolean ForbidScrollFlag;
    public boolean attachedToWindow;
    public boolean initSuccessOss;

    private PrivacyResultListener mOnPrivacyClickListener;
    private TopBarColumnClickListener topBarColumnClickListener;
    private GestureDetector gestureDetector;

    private final NetworkChangeListener networkChangeListener = new NetworkChangeListener() {
        @Override
        public void onDisconnected() {
            onNetDisConnect();
        }

        @Override
        public void onNetTypeChanged(NetworkUtils.NetType netType) {
            onNetConnected(netType);
        }
    };

    /**
     * 页面标题, shown in the title bar; null leaves the layout's text.
     */
    protected abstract String ActivityTitle();

    /**
     * Whether the title bar shows the back button, which goes back.
     */
    protected abstract boolean ActivityIsBackUp();

    /**
     * 网络连接
     */
    public abstract void onNetConnected(NetworkUtils.NetType netType);

    /**
     * 网络断开
     */
    public abstract void onNetDisConnect();

    /**
     * 向左滑动
     */
    public void leftMoveEvent() {
    }

    /**
     * 向右滑动
     */
    public void rightMoveEvent() {
    }

    /**
     * 左滑是否需要关闭当前页: false turns swipe-back off for the screen.
     */
    public boolean canBackFinish() {
        return true;
    }

    /**
     * 初始化数据; screens that load nothing keep this.
     */
    @Override
    protected void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The colours are set before super.onCreate because that call runs initView and initData,
        // which may already read dialogColor and iconColor.
        ReaderApplication app = (ReaderApplication) getApplication();
        dialogColor = themeColorOf(app);
        // iconColor is taken before the gray override below, so in one-key gray mode only
        // dialogColor turns gray and icons keep the theme colour.
        iconColor = app.iconColor != 0 ? app.iconColor : dialogColor;
        if (themeData != null && themeData.themeGray == 1) {
            dialogColor = getResources().getColor(R.color.one_key_grey);
        }

        // Runs getBundleExtras, initView and initData.
        super.onCreate(savedInstanceState);

        if (!canBackFinish()) {
            setSwipeBackEnable(false);
        }

        // Each screen adds its listener and removes it in onDestroy. The receiver itself is
        // registered only when the application has not done so.
        NetStateReceiver.addListener(networkChangeListener);
        if (!readApp.isRegisterNetworkFlag) {
            NetStateReceiver.registerReceiver3(this);
        }

        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // e1 can be null when the down event of the gesture was not delivered to this
                // detector.
                if (e1 == null || e2 == null || ForbidScrollFlag) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // A swipe is mostly horizontal, at least 120 px long and not slow.
                if (Math.abs(dx) > Math.abs(dy) * 2 && Math.abs(dx) > 120 && Math.abs(velocityX) > 200) {
                    if (dx > 0) {
                        rightMoveEvent();
                    } else {
                        leftMoveEvent();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private int themeColorOf(ReaderApplication app) {
        // Zero means the application holds no colour yet.
        if (app.dialogColor != 0) {
            return app.dialogColor;
        }
        try {
            // This may throw while the server config has no usable colour.
            return app.getThemeColor(false);
        } catch (Exception e) {
            // No usable colour in the config yet.
            return getResources().getColor(R.color.theme_color);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The title bar views are looked up after every setContentView, so each field follows the
        // latest layout and is null when that layout lacks the view.
        initTitleBar();
    }

    /**
     * Finds the common title bar views and fills the title and the back button.
     */
    private void initTitleBar() {
        mToolbar = findView(R.id.toolbar, Toolbar.class);
        tv_title = findView(R.id.tv_title, TextView.class);
        tv_title_right = findView(R.id.tv_title_right, TextView.class);
        mLineV = findViewById(R.id.toolbar_line);
        mRightTv = findView(R.id.tv_right, TextView.class);
        img_right_share = findView(R.id.img_right_share, ImageView.class);
        img_left_close = findView(R.id.img_left_close, ImageView.class);
        left_title_layout = findViewById(R.id.left_title_layout);
        homeSearch = findViewById(R.id.home_search);
        etSearchKeyword = findView(R.id.et_search_keyword, EditText.class);
        bt_search_searchbt = findView(R.id.bt_search_searchbt, ImageView.class);

        String title = ActivityTitle();
        if (tv_title != null && title != null) {
            tv_title.setText(title);
        }
        View back = findViewById(R.id.img_left_navagation_back);
        if (back != null && ActivityIsBackUp()) {
            back.setVisibility(View.VISIBLE);
            // A screen that binds its own click on the back button keeps it.
            if (!back.hasOnClickListeners()) {
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is consulted only while checkLeftCanGoBack is true, which
                        // is the default. Otherwise the back button acts as the system back.
                        if (leftBackListener != null && checkLeftCanGoBack) {
                            leftBackListener.onBack();
                        } else {
                            onBackPressed();
                        }
                    }
                });
            }
        }
    }

    private app.activities.view.BackListener leftBackListener;
    private boolean checkLeftCanGoBack = true;

    /** The toolbar's back button asks this listener (e.g. to step back through a web page's history). */
    public void setLeftBackListener(app.activities.view.BackListener listener) {
        leftBackListener = listener;
    }

    /** Whether the toolbar's back button goes through the listener set with setLeftBackListener. */
    public void isCheckLeftCanGoBack(boolean check) {
        checkLeftCanGoBack = check;
    }

    /**
     * The view of that id when the layout has one of that kind, else null.
     */
    private <T extends View> T findView(int id, Class<T> type) {
        View view = findViewById(id);
        // isInstance is false for null, so a missing view gives null. A view of another class also
        // gives null rather than a ClassCastException.
        return type.isInstance(view) ? type.cast(view) : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            // The detector only watches here. Its result is ignored, so every event still reaches
            // the views, and a swipe over a list is seen by both the list and the detector.
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
    }

    @Override
    public void onDetachedFromWindow() {
        attachedToWindow = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDestroy() {
        // The listener is removed first, so a network callback no longer reaches this screen once
        // it is being destroyed.
        NetStateReceiver.removeListener(networkChangeListener);
        // Dialogs still showing are dismissed here, before super.onDestroy, so none outlives the
        // activity's window.
        if (materialPrivacyDialog != null && materialPrivacyDialog.isShowing()) {
            materialPrivacyDialog.dismiss();
        }
        if (fullScreenVideoDialog != null && fullScreenVideoDialog.isShowing()) {
            fullScreenVideoDialog.dismiss();
        }
        super.onDestroy();
    }

    // ---------------- 账户 ----------------

    public Account getAccountInfo() {
        return getBaseApplication().getAccountInfo();
    }

    public void updateAccountInfo(String value) {
        getBaseApplication().updateAccountInfo(value);
    }

    // ---------------- 标题栏与状态栏 ----------------

    /**
     * Status bar in the title bar's colour: the dark background in dark mode, else the theme
     * colour.
     */
    public void setStatusBar() {
        setStatusBar(readApp.isDarkMode ? 4 : 0);
    }

    /**
     * @param type 1 white bar with dark icons, 4 dark bar with light icons, other values the theme
     *             colour with light icons
     */
    public void setStatusBar(int type) {
        Window window = getWindow();
        // FLAG_TRANSLUCENT_STATUS must be off and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS on for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int color;
        boolean lightBar;
        // Type 1 in dark mode also gets the dark bar, not the white one.
        if (type == 4 || (type == 1 && readApp.isDarkMode)) {
            color = getResources().getColor(R.color.item_bg_color_dark);
            lightBar = false;
        } else if (type == 1) {
            color = Color.WHITE;
            lightBar = true;
        } else {
            color = dialogColor;
            lightBar = false;
        }
        window.setStatusBarColor(color);
        setLightStatusBar(window, lightBar);
    }

    private void setLightStatusBar(Window window, boolean light) {
        // The light-status-bar flag exists from Android 6. Below that, the icons stay light
        // whatever the colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            // The current flags are read first, so only the light-bar bit changes and other system
            // UI flags are kept.
            int flags = decor.getSystemUiVisibility();
            flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }

    public int getStatusBarHeight() {
        // Zero means the application has no measured value yet.
        int height = readApp.staBarHeight;
        // Zero means the application has no measured value yet.
        return height != 0 ? height : ScreenUtil.getStatusBarHeight(this);
    }

    /**
     * setTitle shows in the title bar.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    /**
     * Turns the page of a system WebView gray (one-key gray mode), as WebViewBaseActivity does for its own WebView.
     */
    public void js2JavaDocumentOneKeyGray(android.webkit.WebView webView) {
        // The grayscale filter is set on the root html element, with the -webkit- name as well for
        // older WebViews.
        String js = "function oneKeyGray(){var curHtml = document.getElementsByTagName('html')[0];" +
                "curHtml.style['-webkit-filter'] = 'grayscale(100%)';" +
                "curHtml.style['filter'] = 'grayscale(100%)';}\n" +
                "oneKeyGray();";
        webView.evaluateJavascript(js, null);
    }

    /**
     * Colours the titles of the bar (the window title text itself is not shown).
     */
    @Override
    public void setTitleColor(int textColor) {
        if (tv_title != null) {
            tv_title.setTextColor(textColor);
        }
        if (tv_title_right != null) {
            tv_title_right.setTextColor(textColor);
        }
    }

    /**
     * @param withStatusBar the status bar takes the same colour, with dark icons on a light colour
     * @param titleColor    colour of the titles and the back icon
     */
    public void setToolbarBackgroundColor(int color, boolean withStatusBar, int titleColor) {
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(color);
        }
        if (withStatusBar) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(color);
            setLightStatusBar(getWindow(), isLightColor(color));
        }
        setTitleColor(titleColor);
        View back = findViewById(R.id.img_left_navagation_back);
        if (back instanceof ImageView) {
            ((ImageView) back).setColorFilter(titleColor);
        }
    }

    private static boolean isLightColor(int color) {
        // Weighted brightness from 0 to 255. White gives 255, which counts as light and gets dark
        // icons. Red 0xE53935 gives 0.299*229 + 0.587*57 + 0.114*53 ≈ 108, which is dark and gets
        // light icons. Gray 186 is not above 186, so it is dark.
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return luminance > 186;
    }

    /**
     * Makes both titles of the bar clickable columns that report to the listener.
     */
    public void openTopBarTwoColumnSwitch() {
        // Both titles are needed, otherwise the bar stays single-column.
        if (tv_title == null || tv_title_right == null) {
            return;
        }
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The underline moves before the listener is called, so the listener sees the new
                // selection.
                switchTopBarTwoColumnUnderLine(0);
                if (topBarColumnClickListener != null) {
                    topBarColumnClickListener.onColumnClick(0);
                }
            }
        });
        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTopBarTwoColumnUnderLine(1);
                if (topBarColumnClickListener != null) {
                    topBarColumnClickListener.onColumnClick(1);
                }
            }
        });
    }

    /**
     * Underlines and selects the title of column index (0 left, 1 right).
     */
    public void switchTopBarTwoColumnUnderLine(int index) {
        markTitleColumn(tv_title, index == 0);
        markTitleColumn(tv_title_right, index == 1);
    }

    private void markTitleColumn(TextView title, boolean selected) {
        if (title == null) {
            return;
        }
        title.setSelected(selected);
        int flags = title.getPaintFlags();
        // The other paint flags are kept, and only the underline bit is toggled.
        title.setPaintFlags(selected ? flags | Paint.UNDERLINE_TEXT_FLAG : flags & ~Paint.UNDERLINE_TEXT_FLAG);
        title.invalidate();
    }

    public void setTopBarTwoColumnClickListener(TopBarColumnClickListener listener) {
        this.topBarColumnClickListener = listener;
    }

    public void setWindowBrightness(int percentage) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The value is clamped to 0.01..1. For example, 50 gives 0.5, 0 gives 0.01, and 150 gives
        // 1. A negative "follow the system" value can never be set through this method.
        params.screenBrightness = Math.max(0.01f, Math.min(1f, percentage / 100f));
        getWindow().setAttributes(params);
    }

    // ---------------- 主题 ----------------

    public int getThemeColor() {
        return getBaseApplication().getThemeColor(false);
    }

    /**
     * The configured theme colour as "#RRGGBB".
     */
    public String getThemeColorStr() {
        String color = readApp.configBean != null ? readApp.configBean.OverallSetting.theme_color : null;
        if (StringUtils.isBlank(color)) {
            // The mask drops the alpha byte, so the text always has six digits. For example,
            // 0xFFE53935 becomes "#E53935".
            color = String.format("#%06X", 0xFFFFFF & getResources().getColor(R.color.theme_color));
        }
        return color;
    }

    // ---------------- 隐私与SDK ----------------

    public void setmOnPrivacyClickListener(PrivacyResultListener listener) {
        this.mOnPrivacyClickListener = listener;
    }

    /**
     * Shows the privacy consent dialog; it is built once and shown again while the field holds it.
     * Either answer is stored (agreeing switches privacy-gated work on) and goes to the listener.
     */
    public void showPrivacyDialog() {
        if (isFinishing()) {
            return;
        }
        if (materialPrivacyDialog == null) {
            String title = StringUtils.isBlank(readApp.privateTitle) ? getString(R.string.privacy_title_nor) : readApp.privateTitle;
            // Server text is read as HTML, while the resource text is plain. Both are read only
            // when the dialog is first built.
            CharSequence content = StringUtils.isBlank(readApp.privateText) ? getString(R.string.privacy_des) : Html.fromHtml(readApp.privateText);
            materialPrivacyDialog = new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(content)
                    .setCancelable(false)
                    .setPositiveButton(R.string.privacy_agree, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            answerPrivacy(true);
                        }
                    })
                    .setNegativeButton(R.string.privacy_disagree, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            answerPrivacy(false);
                        }
                    })
                    .create();
        }
        if (!materialPrivacyDialog.isShowing()) {
            materialPrivacyDialog.show();
            // The dialog's buttons exist only after show(), so the colour is set after it.
            materialPrivacyDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(dialogColor);
        }
    }

    private void answerPrivacy(boolean agree) {
        // Only an agreement is stored: SplashActivity.checkPrivacy lets a user with both keys in
        // without asking, so a declined dialog is shown again at the next start.
        if (agree) {
            mCache.put("cache_private_where_click", "true");
            mCache.put("cache_private_where_or_not_approve", "true");
        }
        // Both application flags follow either answer. isPprove holds the answer as "true" or
        // "false".
        readApp.isAgreePrivacy = agree;
        readApp.isPprove = agree ? "true" : "false";
        if (mOnPrivacyClickListener != null) {
            mOnPrivacyClickListener.onPrivacyResult(agree);
        }
    }

    /**
     * Starts the SDKs that wait for privacy consent; once per process.
     */
    public void initSDKMethod() {
        ReaderApplication app = getBaseApplication();
        // isAgreePrivacy is set even when the SDKs already run.
        app.isAgreePrivacy = true;
        if (app.isInitedSDK) {
            return;
        }
        // The flag is set before the calls. If one of them throws, the rest of the list is skipped
        // and not tried again in this process.
        app.isInitedSDK = true;
        try {
            // The Mob policy answer is given before initMobSDK below starts the SDK.
            com.mob.MobSDK.submitPolicyGrantResult(true, null);
            app.initWebViewDataDirectory(this);
            app.parseManifests();
            app.initAdvSDK();
            app.initMobSDK();
            app.initBaiDuSDK();
            app.initUMengSDK();
            app.initTbsSdk();
            app.initXunfeiSDK();
            app.initAliTigerTally();
            app.initShuWenSDK();
            app.initYouzanSDK();
            app.initXiaoETongSDK();
            AnalyticsTracker.getInstance().initSdk();
        } catch (Exception e) {
            Logger2.warn("BaseActivity", "initSDKMethod: " + e);
        }
    }

    /**
     * Asks for the phone-state permission (device identity for the SDKs) when it is not held.
     */
    public void checkReadPhoneStatusPermissions() {
        // The answer arrives in onRequestPermissionsResult under REQUEST_READ_PHONE_STATE.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
        }
    }

    /**
     * Asks for permissions with the explanation text; the callback gets onSuccess(true) when all
     * are granted and onPermissionDenied(false) otherwise.
     */
    public void showPermissionDialog(String permissionDesc, final ResultCallback<Boolean> callback, String... permissions) {
        if (callback != null) {
            // onStart is called before the check, even when the permissions are already held.
            callback.onStart();
        }
        checkPermissions(new PermissionListener() {
            @Override
            public void onGranted() {
                if (callback != null) {
                    callback.onSuccess(true);
                }
            }

            @Override
            public void onDenied() {
                if (callback != null) {
                    callback.onPermissionDenied(false);
                }
            }
        }, permissionDesc, permissions);
    }

    /**
     * Root or emulator found while the config asks for the check.
     */
    public boolean checkAPPSafe() {
        // Without a config, neither check runs.
        if (readApp.configBean == null) {
            return false;
        }
        if (readApp.configBean.LeakSetting.open_root_check && isRooted()) {
            return true;
        }
        return readApp.configBean.LeakSetting.openPreventDetector && isEmulator();
    }

    private static boolean isRooted() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk",
                "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        // The "test-keys" tag marks a build signed with test keys rather than release keys.
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    private static boolean isEmulator() {
        // Any one of these build markers counts as an emulator. "goldfish" and "ranchu" are
        // emulator hardware names.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
    }

    /**
     * A debugger attached to the app: the screen closes and true is returned.
     */
    public boolean checkDebuggerConnected() {
        // waitingForDebugger is true while the app is held waiting for a debugger to attach.
        if (Debug.isDebuggerConnected() || Debug.waitingForDebugger()) {
            finish();
            return true;
        }
        return false;
    }

    /**
     * 关闭应用提示: the app is closed from the server side; confirming exits.
     */
    public void showCloseAppDialog() {
        String content = StringUtils.isBlank(readApp.closeAppContent) ? getString(R.string.close_app_tip) : readApp.closeAppContent;
        showExitDialog(readApp.closeAppTitle, content);
    }

    /**
     * 租户到期提示: "404"/"405" codes from the server, or the server's own text; confirming exits.
     */
    public void showTenantExpireDialog(String tip) {
        // Blank, "404" and "405" show the local text. Any other value is shown as the server sent
        // it.
        String content = StringUtils.isBlank(tip) || "404".equals(tip) || "405".equals(tip) ? getString(R.string.tenant_expire_tip) : tip;
        showExitDialog(null, content);
    }

    private void showExitDialog(String title, String content) {
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton(R.string.base_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        getBaseApplication().exitApp();
                    }
                });
        if (!StringUtils.isBlank(title)) {
            builder.setTitle(title);
        }
        builder.show();
    }

    /**
     * 放弃编辑: asks before leaving a screen with unsaved input.
     */
    public void cancelAction() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.topic_discuss_commit_cancel_commit)
                .setPositiveButton(R.string.topic_discuss_commit_cancel_commit_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(R.string.topic_discuss_commit_cancel_commit_cancel, null)
                .show();
    }

    /**
     * 简单提示框: the content with an OK button and, when cancelText is set, a cancel button; an
     * empty title shows none. OK reports onSuccess to okCallback, cancel onSuccess to
     * cancelCallback.
     */
    public void customEasyDalog(android.app.Activity activity, int color, String title, String cancelText, String content,
                                String okText, boolean cancelable, final ResultCallback okCallback, final ResultCallback cancelCallback) {
        // The dialog belongs to the given activity, while the button texts come from this one.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(content)
                .setCancelable(cancelable)
                .setPositiveButton(StringUtils.isBlank(okText) ? getString(R.string.base_sure) : okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (okCallback != null) {
                            okCallback.onSuccess(true);
                        }
                    }
                });
        if (!StringUtils.isBlank(title)) {
            builder.setTitle(title);
        }
        if (!StringUtils.isBlank(cancelText)) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (cancelCallback != null) {
                        cancelCallback.onSuccess(false);
                    }
                }
            });
        }
        AlertDialog dialog = builder.show();
        // getButton returns the button only once the dialog is shown, hence after builder.show().
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
    }

    /**
     * 安装新版本: Android 8+ first asks for the unknown-sources permission (request 10001, after
     * which the screen calls this again).
     */
    public void installApk(String path) {
        if (StringUtils.isEmpty(path)) {
            return;
        }
        File apk = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(this, "com.galvovex.qujing.fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // The install is not started in this case. The screen calls installApk again after the
            // result for request 10001.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + getPackageName())), 10001);
                return;
            }
        } else {
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    // ---------------- 栏目与评论 ----------------

    /**
     * 校验用户组是否有权限访问该栏目: accessType 0 is open to all; otherwise a signed-in user is
     * needed, and when allowUserGroupID (comma separated) is set, one of the user's groups.
     */
    public boolean checkColumnContainUserGroupID(int accessType, String allowUserGroupID) {
        // Open columns are answered before the login check, so users who are not signed in can
        // still see them.
        if (accessType == 0) {
            return true;
        }
        Account account = getAccountInfo();
        if (!UserSession.loggedIn || account == null) {
            return false;
        }
        // An empty group list means any signed-in user may open the column.
        if (StringUtils.isBlank(allowUserGroupID)) {
            return true;
        }
        if (account.getUserGroupInfo() == null) {
            return false;
        }
        for (AccountBaseInfo.UserGroupInfoEntity group : account.getUserGroupInfo()) {
            // Ids are trimmed on both sides. For example, "3, 7" matches a user whose group id is
            // "7".
            for (String allowed : allowUserGroupID.split(",")) {
                if (group.getId() != null && group.getId().trim().equals(allowed.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The column's advert dialog may show when the user may open that column.
     */
    public boolean checkAdvDialogHasPermission(NewColumn column, NewColumn currentColumn) {
        if (column == null) {
            return false;
        }
        // A null currentColumn means only the advert's own column is checked.
        return checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID)
                && (currentColumn == null || checkColumnContainUserGroupID(currentColumn.accessType, currentColumn.allowUserGroupID));
    }

    /**
     * 关闭所有评论 set in the server's theme.
     */
    public boolean checkCloseAllComment() {
        return themeData != null && "1".equals(themeData.closeDiscuss);
    }

    /**
     * Clears the "new" mark of a message kind ("commentReply", "tipOffReply") on the server.
     */
    public void clearNewData(String key) {
        if (UserSession.loggedIn && getAccountInfo() != null) {
            new SysMsgPresenter(this, null).removeInteraction(key);
        }
    }

    // ---------------- 统计与积分 ----------------

    /**
     * 栏目点击统计, sent once privacy consent is given and the SDKs run.
     */
    public void AnalysisColumnClickCount(String eventId, String key, String value) {
        // Events sent before consent or before the SDKs start are dropped, not queued.
        if (readApp.isAgreePrivacy && readApp.isInitedSDK) {
            HashMap<String, String> map = new HashMap<>();
            map.put(key, value);
            Logger2.warn("eventID", "eventID=" + eventId + ",hashMap=" + map);
            MobclickAgent.onEvent(this, eventId, map);
        }
    }

    /**
     * 阅读积分: the first reading of an article by a signed-in user earns points.
     */
    public void commitJifenUserBehavior(int articleId) {
        // The read check comes before markReadStatus. A caller that marks the article read first
        // never earns the points.
        if (UserSession.loggedIn && getAccountInfo() != null && !ReadStatusHelper.isNewsRead(this, articleId)) {
            UserInfoManager.getInstance().commitScore("5", articleId + "");
        }
    }

    public void markReadStatus(int articleId) {
        ReadStatusHelper.markNewsRead(this, articleId);
    }

    /**
     * 文章展示统计: entering (isEnd false) or leaving (true) a detail screen.
     */
    public void commitDataShowAnalysis(String columnName, String keywords, String columnId, String articleId, boolean isEnd, String title, int articleType) {
        AnalyticsTracker.getInstance().trackArticleView(title, columnName, articleId, isEnd, keywords, articleType, columnId);
    }

    /**
     * Leaving a detail screen by back.
     */
    public void commitDataBackAnalysis(String columnName, String id) {
        AnalyticsTracker.getInstance().trackNoopEvent(id, columnName);
    }

    // ---------------- 上传 ----------------

    /**
     * Fetches the upload parameters; initSuccessOss keeps the answer.
     */
    public void initOSS() {
        OssUploader.getInstance().fetchUploadParams(new ResultCallback<Boolean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Boolean result) {
                // A null result counts as failure.
                initSuccessOss = result != null && result;
            }

            @Override
            public void onEmpty(Boolean result) {
                initSuccessOss = result != null && result;
            }
        });
    }

    // ---------------- 页面跳转 ----------------

    /**
     * The screen for a link bundle: "ty" the article type, "id" and "aid" the link and article ids,
     * "ti" the title, "link" the address (int or text values). Null for an unknown type without a
     * link.
     */
    public Intent getActivityFromLinkType(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        // linkInt accepts a number or numeric text. 12 or " 12 " gives 12; "abc", a missing key,
        // or a number too large for an int gives 0.
        int ty = linkInt(bundle, "ty");
        int id = linkInt(bundle, "id");
        int aid = linkInt(bundle, "aid");
        String ti = linkString(bundle, "ti");
        String link = linkString(bundle, "link");
        Bundle extras = new Bundle();
        Intent intent;
        switch (ty) {
            case 0:// 文章
                intent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
                putArticle(extras, aid, bundle, ti);
                break;
            case 1:// 图集
                intent = new Intent(this, ImageViewActivity.class);
                putArticle(extras, aid, bundle, ti);
                break;
            case 2:// 视频
                intent = new Intent(this, VideoDetailsActivity.class);
                putArticle(extras, aid, bundle, ti);
                break;
            case 3:// 专题
                intent = new Intent(this, NewsSpecialActivity.class);
                extras.putString("linkID", id + "");
                extras.putString("fileID", aid + "");
                extras.putString("specialTitle", ti);
                break;
            case 6:// 直播
                intent = new Intent(this, LivingListItemDetailActivity.class);
                SeeLiving seeLiving = new SeeLiving();
                seeLiving.fileId = aid + "";
                seeLiving.linkID = id + "";
                seeLiving.title = ti;
                extras.putSerializable("seeLiving", seeLiving);
                extras.putString("aid", aid + "");
                extras.putInt("liveMode", linkInt(bundle, "liveMode"));
                break;
            case 20:// 活动
                intent = new Intent(this, ActivitesDetailsActivity.class);
                // A non-zero id is preferred, and aid is the fallback.
                extras.putString("activites_fileid", (id != 0 ? id : aid) + "");
                extras.putString("activites_ismine", "0");
                extras.putString("activites_columnName", ti);
                extras.putInt("activites_activeListType", 0);
                break;
            case 21:// 小视频
                intent = new Intent(this, SmallVideoListPlayerActivity.class);
                extras.putString("aid", (id != 0 ? id : aid) + "");
                extras.putInt("currentPostion", 0);
                break;
            case 22:// 音频
                intent = new Intent(this, AudioDialogActivity.class);
                extras.putInt("playingID", aid);
                extras.putBoolean("isLinkInto", true);
                extras.putString("columnID", id + "");
                break;
            // Type 4 and every unknown type open as a link page, but only when the bundle carries
            // an address.
            default:// 4 链接, and any other type that carries an address
                if (StringUtils.isBlank(link)) {
                    return null;
                }
                intent = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                extras.putInt("news_id", aid);
                extras.putString("newsLink", link);
                extras.putString("news_title", ti);
                break;
        }
        // This is copied for every type, including the link page.
        extras.putBoolean("fromAiDetail", bundle.getBoolean("fromAiDetail", false));
        intent.putExtras(extras);
        return intent;
    }

    private static void putArticle(Bundle extras, int aid, Bundle bundle, String ti) {
        extras.putInt("news_id", aid);
        extras.putInt("column_id", linkInt(bundle, "cid"));
        extras.putString("news_title", ti);
        extras.putInt("discussClosed", linkInt(bundle, "discussClosed"));
    }

    private static int linkInt(Bundle bundle, String key) {
        Object value = bundle.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String && StringUtils.isNumeric(((String) value).trim())) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    private static String linkString(Bundle bundle, String key) {
        Object value = bundle.get(key);
        // A missing key gives "", so the blank check on link needs no null test. A number 5 gives
        // "5".
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Opens the screen of a link bundle (links from search, push, app links). Without a home
     * screen behind it, closing it opens the home screen (fromGetuiFinish).
     */
    public void initLinkTyIntent(Bundle bundle) {
        Intent intent = getActivityFromLinkType(bundle);
        if (intent != null) {
            // True when no home screen runs, so closing the opened screen through fromGetuiFinish
            // opens the home screen.
            intent.putExtra("isFromGeTui", !readApp.isExistsHome);
            startActivity(intent);
        }
    }

    /**
     * Opens the screen named by an app link (qjrbapp://...?aid=&ty=&...).
     */
    public void initappLinkIntent(Bundle bundle, SplashBean splashBean) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        // All values go in as text. linkInt parses them back, and a null getter value ends up as 0
        // or "".
        bundle.putString("aid", splashBean.getAid());
        bundle.putString("id", splashBean.getId());
        bundle.putString("ti", splashBean.getTi());
        bundle.putString("ty", splashBean.getTy());
        bundle.putString("cid", splashBean.getCid());
        bundle.putString("liveMode", splashBean.getLiveMode());
        // Without a link, the JSON text of the app link is used as the address.
        bundle.putString("link", StringUtils.isBlank(splashBean.getLink()) ? splashBean.getJson() : splashBean.getLink());
        bundle.putString("inviteCode", splashBean.getInviteCode());
        initLinkTyIntent(bundle);
    }

    /**
     * Opens the article of a MobLink scene (its text and number parameters, plus extras) and
     * forgets the scene.
     */
    public void mobLinkJumpArticle(Scene scene, Bundle extras) {
        if (scene == null) {
            return;
        }
        // The caller's bundle is copied, so the scene parameters are not written into it.
        Bundle bundle = extras != null ? new Bundle(extras) : new Bundle();
        HashMap<String, Object> params = scene.getParams();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                // Only String and Integer parameters are kept, both as text. Values of other
                // types, such as Long or Double, are dropped.
                if (value instanceof String || value instanceof Integer) {
                    bundle.putString(entry.getKey(), String.valueOf(value));
                }
            }
        }
        // The stored scene is cleared before the screen opens, even when no screen matches the
        // parameters.
        readApp.mobSceneData = null;
        initLinkTyIntent(bundle);
    }

    /**
     * Closes a screen that was opened from a push or link: the home screen opens when it is not
     * running.
     */
    public void fromGetuiFinish() {
        if (!readApp.isExistsHome) {
            Intent intent = new Intent(this, readApp.userNewHome ? HomeActivityNew.class : HomeActivity.class);
            startActivity(intent);
        }
        finish();
    }

    // ---------------- 二维码 ----------------

    /**
     * 识别二维码: asks the server which links a scanned code (its data and kind) holds; the callback
     * gets the answer text.
     */
    public void ScanQrUrlData(String sid, String image, String imageType, ResultCallback<String> callback) {
        String data = image;
        try {
            // Reserved characters in the image data, such as '+', '/' and '=', are percent-escaped
            // for the query. Null is sent as "".
            data = URLEncoder.encode(image == null ? "" : image, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always there.
        }
        ApiClient.getInstance().getRequest(ApiUrls.checkQrCodeUrl(sid, data, imageType), callback);
    }

    /**
     * The links of a QR check answer; null when it holds none or is not JSON.
     */
    public List<QRCodeBean.ListBean> getScanQrJson2Str(String json) {
        try {
            QRCodeBean bean = new Gson().fromJson(json, QRCodeBean.class);
            // Null or empty JSON gives a null bean, and so null.
            return bean != null ? bean.list : null;
        } catch (Exception e) {
            Logger2.warn("qrcode", "getScanQrJson2Str: " + e);
            return null;
        }
    }

    /**
     * Lets the user pick one of the links (one link is offered the same way).
     */
    public void showScanDialog(Context context, final List<QRCodeBean.ListBean> links, final QRCodeItemSelectListener listener) {
        if (links == null || links.isEmpty() || isFinishing()) {
            return;
        }
        String[] items = new String[links.size()];
        for (int i = 0; i < items.length; i++) {
            QRCodeBean.ListBean link = links.get(i);
            // Each item shows the link's title, or its URL when the title is blank.
            items[i] = StringUtils.isBlank(link.title) ? link.url : link.title;
        }
        new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // which is the index of the list, so items must stay in the order of
                            // links.
                            listener.onUrlSelected(links.get(which).url);
                        }
                    }
                })
                .show();
    }

    // ---------------- 播放与网页 ----------------

    /**
     * 是否处于画中画模式
     */
    public boolean isPIP() {
        // Picture-in-picture exists from Android 7, so older versions always report false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode();
    }

    /**
     * Landscape moves the player into a full-screen dialog; portrait gives it back through the
     * listener and closes the dialog.
     */
    public void showFullScreenVideo(boolean isPortrait, AliyunVodPlayerView playerView, FullScreenVideoDialog.PlayerReleaseListener listener) {
        if (isPortrait) {
            // The field is cleared, so the next landscape switch builds a new dialog with the
            // listener given then.
            if (fullScreenVideoDialog != null) {
                fullScreenVideoDialog.releasePlayerAndDismiss();
                fullScreenVideoDialog = null;
            }
            return;
        }
        if (playerView == null || isFinishing()) {
            return;
        }
        if (fullScreenVideoDialog == null) {
            fullScreenVideoDialog = new FullScreenVideoDialog(this, this, listener);
        }
        // The dialog is shown before the player is moved into it.
        if (!fullScreenVideoDialog.isShowing()) {
            fullScreenVideoDialog.show();
        }
        // A view that still has a parent cannot be added to another layout, so it is detached
        // first.
        if (playerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
        }
        fullScreenVideoDialog.setPlayerView(playerView);
    }

    /**
     * 销毁WebView: detached from its layout, emptied and destroyed.
     */
    public void onDestroyWebView(ViewGroup layout, android.webkit.WebView webView) {
        // The WebView is taken out of its layout before destroy(), which must not run on a view
        // still attached.
        if (layout != null && webView != null) {
            layout.removeView(webView);
        }
        if (webView != null) {
            // Loading about:blank first stops the page's scripts and media before the view is
            // destroyed.
            webView.loadUrl("about:blank");
            webView.removeAllViews();
            webView.clearHistory();
            webView.destroy();
        }
    }

    /**
     * The same steps apply to the TBS WebView, which is not an android.webkit.WebView.
     */
    public void onDestroyWebViewX5(ViewGroup layout, com.tencent.smtt.sdk.WebView webView) {
        if (layout != null && webView != null) {
            layout.removeView(webView);
        }
        if (webView != null) {
            webView.loadUrl("about:blank");
            webView.removeAllViews();
            webView.clearHistory();
            webView.destroy();
        }
    }
}
