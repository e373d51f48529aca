/*
 * Hosts a web page inside a fragment beneath a themed toolbar. getBundleExtras reads the launch
 * extras and keeps the whole bundle. initView colours the toolbar, status bar and icons from the
 * detail-page configuration, then hands that bundle unchanged to a new XiaoETongWebViewFragment
 * placed in the frame container. Key presses, the back and share icons, activity results and
 * location-permission results are forwarded to the fragment's web view while pageIsDestroy reports
 * the page is alive. showError swaps between that container and an error layout, and tapping the
 * error layout hides it again.
 */
package com.galvovex.qujing.home.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.BaseAppCompatActivity;
import com.galvovex.qujing.base.WebViewBaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.wang.avi.AVLoadingIndicatorView;

import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;
import app.util3.ClickGuard;

public class XiaoETongWebViewActivity extends WebViewBaseActivity {
    /**
     * Cast when the activity is constructed, so the application context must be a ThemeData. Its
     * themeGray == 1 turns the status bar to dialogColor and the error icon to greyscale.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private String title;
    private String url;
    Column column;
    private String columnId;

    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;

    @BindView(R.id.img_right_share)
    ImageView img_right_share;
    @BindView(R.id.img_right_finish)
    ImageView img_right_finish;
    @BindView(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;
    @BindView(R.id.progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.list_error_iv)
    ImageView errorIv;

    private boolean isShowShare = true;

    /**
     * Created in initView. Later uses check pageIsDestroy first, which also covers the case where
     * this is still null.
     */
    private XiaoETongWebViewFragment webViewFragment;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_xiaoetong_webview_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        setSwipeBackEnable(false);
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        contentInitProgressbar.setIndicatorColor(dialogColor);
        setStatusBar();
        //主题设置
        applyThemeColors();
        // The fragment receives the entire launch bundle as its arguments, so url, columnName and
        // the other extras reach it under the same keys. If getBundleExtras failed before storing
        // the bundle, the arguments are null.
        webViewFragment = new XiaoETongWebViewFragment();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        webViewFragment.setArguments(extrasBundle);
        // replace rather than add, so any fragment already in the container is removed first.
        fragmentTransaction.replace(R.id.fl_home_webview_activity, webViewFragment);
        fragmentTransaction.commit();


    }

    @Override
    protected void initData() {

    }

    private Bundle extrasBundle;

    @Override
    protected void getBundleExtras(Bundle extras) {
        try {
            // "Column" is checked before "column", so when both are present the capitalised key
            // wins.
            if (extras.containsKey("Column")) {//兼容"Column"和"column"两种key
                column = (Column) extras.getSerializable("Column");
            } else if (extras.containsKey("column")) {
                column = (Column) extras.getSerializable("column");
            }
            title = extras.getString("columnName");
            // A missing url becomes an empty string rather than null, and isShowShare defaults to
            // true.
            url = extras.getString("url", "");
            isShowShare = extras.getBoolean("isShowShare", true);
            if (extras.containsKey("columnID")) {
                columnId = extras.getString("columnID");
            }
            Logger2.warn(BaseAppCompatActivity.TAG_LOG, BaseAppCompatActivity.TAG_LOG + "-m_url-" + url);

            extrasBundle = extras;

        } catch (Exception e) {
            // Any failure, such as a null bundle or a "Column" value that is not a Column, is only
            // printed. Fields set before the failure keep their values and the rest stay at their
            // defaults, including a null extrasBundle.
            e.printStackTrace();
        }

    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web view gets the key first. Only when its handlerKeyEvent returns false does the
        // activity's default key handling run.
        if (!pageIsDestroy() && webViewFragment.getWebView() != null) {
            if (webViewFragment.getWebView().handlerKeyEvent(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String ActivityTitle() {
        return title;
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
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    private void applyThemeColors() {
        // Color.parseColor throws IllegalArgumentException for an unparseable configured string,
        // and this method does not catch it.
        int toolbarBgColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
        // In one-key grey mode, or when the configured colour equals iconColor, the toolbar colour
        // is replaced by dialogColor before any other check.
        if (readApp.isOneKeyGray || toolbarBgColor == iconColor) {
            toolbarBgColor = dialogColor;
        }
        // A colour of 0 (fully transparent, e.g. "#00000000") or a switched-off toolbar-colour
        // option gives a dialogColor toolbar and status bar instead.
        if (toolbarBgColor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
            //设置标题背景颜色
            mToolbar.setBackgroundColor(toolbarBgColor);
            mLineV.setBackgroundColor(toolbarBgColor);
            // With open_jrnsh_config on, the status bar uses dialogColor even though the toolbar
            // uses the configured colour.
            if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                //状态栏颜色：
                StatusBarUtils2.setStatusBarColor(this, dialogColor);
            } else {
                //状态栏颜色：
                StatusBarUtils2.setStatusBarColor(this, toolbarBgColor);
            }
        } else {
            //状态栏颜色：
            StatusBarUtils2.setStatusBarColor(this, dialogColor);
            mToolbar.setBackgroundColor(dialogColor);
        }

        // Runs after the branches above, so grey mode always ends with a dialogColor status bar.
        if (themeData.themeGray == 1) {
            StatusBarUtils2.setStatusBarColor(this, dialogColor);
        }

        // Example: a configured "#FFFFFF" parses to Color.WHITE, so the existing icons and the
        // title are tinted with dialogColor. Any other colour instead swaps in new drawables
        // tinted with the configured imgColor and leaves the title colour unchanged.
        if (toolbarBgColor == Color.WHITE) {
            img_left_navagation_back.setColorFilter(dialogColor);
            img_right_share.setColorFilter(dialogColor);
            img_left_close.setColorFilter(dialogColor);
            imgRightSubmit.setColorFilter(dialogColor);
            tv_title.setTextColor(dialogColor);
        } else {
            img_right_share.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_share_btn_icon),
                    Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
            img_left_navagation_back.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                    Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
            img_left_close.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.icon_close),
                    Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
            // The submit icon is also given the tinted close drawable.
            imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.icon_close),
                    Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
        }

        //设置图标
        img_left_navagation_back.setBackground(null);
        // After the calls below, the back, share and close icons are visible and the submit icon
        // is hidden, all with no background.
        img_left_navagation_back.setVisibility(View.GONE);

        img_right_share.setBackground(null);
        img_left_close.setBackground(null);
        imgRightSubmit.setBackground(null);
        img_right_share.setVisibility(View.VISIBLE);
        img_left_close.setVisibility(View.VISIBLE);
        img_left_navagation_back.setVisibility(View.VISIBLE);
        imgRightSubmit.setVisibility(View.GONE);

    }

    @OnClick({R.id.img_left_navagation_back, R.id.img_right_submit, R.id.img_left_close,
            R.id.img_right_finish, R.id.layout_error, R.id.img_right_share})
    public void onClick(View v) {
        switch (v.getId()) {
            // Close, finish and submit all end the activity directly, without going through the
            // web view.
            case R.id.img_left_close://关闭当前页面
            case R.id.img_right_finish:
            case R.id.img_right_submit:
                finish();
                break;
            case R.id.layout_error:
                // ClickGuard.isFastClick drops a tap that follows the previous one too quickly.
                // Otherwise the error layout is hidden and the container shown again.
                if (ClickGuard.isFastClick()) return;
                initData();
                showError(false);
                break;
            case R.id.img_left_navagation_back://返回
                if (!pageIsDestroy()) {
                    // With a web view present, the fragment's handleBackPress decides what back
                    // does. Without one the activity finishes. While the page is being torn down
                    // the tap does nothing.
                    if (webViewFragment.getWebView() != null) {
                        webViewFragment.handleBackPress();
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.img_right_share://分享
                if (!pageIsDestroy() && webViewFragment.getWebView() != null) {
                    webViewFragment.getWebView().share();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the default handling so the web view receives each result while the page
        // is alive.
        if (!pageIsDestroy() && webViewFragment.getWebView() != null) {
            webViewFragment.getWebView().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 calls initData once the permission dialog returns, whatever the outcome.
        if (requestCode == 1)//权限结果返回后重新加载
        {
            initData();
        }
        // 将定位权限结果回调给网页
        if (mGeolocationCallback != null && requestCode == 2) {
            // Request code 2 answers a pending geolocation prompt with the stored origin URL,
            // whether the first result is PERMISSION_GRANTED, and false as the third argument. The
            // callback and URL are then cleared so the prompt is answered once. An empty
            // grantResults leaves it pending.
            if (grantResults.length > 0) {
                mGeolocationCallback.invoke(locationPermissionUrl, grantResults[0] == PackageManager.PERMISSION_GRANTED, false);
                mGeolocationCallback = null;
                locationPermissionUrl = "";
            }
        }

    }

    /**
     * Shows either the error layout or the web view container, never both. In grey mode the error
     * icon is converted to greyscale each time the error appears.
     */
    public void showError(boolean isError) {
        if (isError) {
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(errorIv);
            }
            flHomeWebviewActivity.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True once the context is gone, the activity is destroyed or finishing, or the fragment is
     * null or detached. Callers check this before touching webViewFragment, so late events after
     * teardown are ignored.
     */
    public boolean pageIsDestroy() {
        return mContext == null || isDestroyed() || isFinishing() || webViewFragment == null || webViewFragment.isDetached();
    }
}
