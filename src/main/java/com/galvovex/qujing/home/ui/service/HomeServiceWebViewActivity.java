/*
 * Shows a column or service web page in the SDK WebView, with toolbar buttons for back, close and
 * share, and links the page to native login, sharing, payment, location and media upload.
 * getBundleExtras reads the launch extras, initView sets up the toolbar and attaches the WebView
 * clients, and initData then either loads the URL or shows the column restriction layout. The page
 * calls back through custom URL schemes caught in shouldOverrideUrlLoading and through JavaScript
 * interfaces, and the activity replies by loading javascript: calls such as userLogout,
 * setSubmitFile and appreciateResult. Flags such as needReload, returnFromLogin and pendingLogin
 * carry state across a trip to the login screen, so onResume can reload with user info. Uploads
 * report their progress to a single MaterialDialog through DialogHandler messages.
 */
package com.galvovex.qujing.home.ui.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.WebViewBaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.ConfigBean;
import com.galvovex.qujing.home.model.VoteShareParamBean;
import com.galvovex.qujing.home.ui.JsBridgeHelper;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.newsdetail.LinkAndAdvDetailService;
import com.galvovex.qujing.topicPlus.ui.TopicPublishActivity;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.PermissionSettingsUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.UrlUtils;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.ApiUrls;
import analytics.ArticleNavigator;
import analytics.BeanHolder;
import analytics.FileChooserClient;
import analytics.LocationHelper;
import analytics.PermissionHelper;
import analytics.StoragePaths;
import analytics.WebViewCustomClient;
import analytics.WebViewUtils;

import account3.UserSession;
import app.account.WxThirdPartyAuth;
import app.activity.presenter.OssUploader;
import app.callback.ResultCallback;
import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;
import app.pay.PayHelper;
import app.topic2.UploadImagesListener;
import picker.MediaCallback;
import picker.PictureSelector;
import picker.MediaSelectResult;
import app.util3.ClickGuard;
import app.analytics.NewsAnalytics;
import login.OneKeyLoginHelper;
import store.StoreListener;
import pay.view.ImageUploadListener;
import app.util4.ToastUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the image-upload, media-picker and upload-images callbacks, so compression, upload
 * progress and picker results all come back to this activity.
 */
public class HomeServiceWebViewActivity extends WebViewBaseActivity implements ImageUploadListener, MediaCallback, UploadImagesListener {

    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;

    @BindView(R.id.img_right_finish)
    ImageView img_right_finish;
    @BindView(R.id.img_right_share)
    ImageView img_right_share;
    @BindView(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;

    @BindView(R.id.av_home_webview_activity)
    AVLoadingIndicatorView contentInitProgressbar;
    /**
     * Set on the first finished load that had no recorded connection error. Once true it stays
     * true until the error layout is tapped, so later page finishes keep the error view hidden.
     */
    private boolean pageLoaded = false;
    /**
     * Set by onReceivedError for three specific error codes. While it is set, onPageFinished
     * cannot mark the page as loaded, so the error layout stays visible.
     */
    private boolean loadError = false;
    /**
     * Set before the user is sent to login. onResume reloads with user info while it is true, and
     * both reloadWithUserInfo and postUserInfoToHtml clear it.
     */
    private boolean needReload = false;

    /**
     * A themeGray value of 1 turns on grayscale for the error image and the page; the application
     * context is cast to ThemeData to read it.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private boolean showShare = true;
    private boolean isSport = false;
    /**
     * True when the launch URL matches StringUtils.isSpecialPage. It turns on cookie setup in
     * initView and is passed to WxThirdPartyAuth.wxAuthorize when user info is posted.
     */
    private boolean isSpecialUrl = false;


    private ArrayList<String> imagePaths = new ArrayList<>();
    private ArrayList<String> videoPaths = new ArrayList<>();
    /**
     * Accept type of the current file request. A value containing "video" sends picker results
     * down the 909 video path, and the value is echoed back to the page inside setSubmitFile.
     */
    public String acceptTypeT;
    private String columnName;
    private String columnId;
    private String newsAbstract;
    private String url;
    /**
     * Filled in by onReceivedTitle. The share button shows no dialog while this or shareUrl is
     * blank, unless voteShareParam supplies both.
     */
    private String shareTitle = "";
    private String shareUrl = "";
    /**
     * Becomes true when load progress reaches 100. The restriction layout and onResume use it to
     * decide whether the page still needs loading.
     */
    private boolean pageFinished=false;
    /**
     * Set when the restriction layout sends the user to login, so onResume re-checks the column
     * access once the user comes back logged in.
     */
    private boolean returnFromLogin=false;
    /**
     * Static, so every instance shares it and the listener registered last is the one
     * StoreJsInterface calls.
     */
    public static StoreListener storeListenerActivity;
    /**
     * True when the last xkyvote checkuserlogin URL carried not_login=1. handleEnvCheck reads it
     * to decide whether login is required.
     */
    private boolean notLoggedIn;
    private boolean callbackParsed;
    private boolean pendingLogin;
    /**
     * Decoded value of the callbackurl parameter. loadPageWithParams appends the signing
     * parameters to it and loads it.
     */
    private String callbackUrl="";
    /**
     * Holds the callback query split on "&". buildSignedParams appends to it and sorts it, so it
     * must be a mutable list.
     */
    private ArrayList<String> queryParams;

    /**
     * Reused across video uploads. Only its paths are replaced on later uploads, and the listeners
     * set on creation are kept.
     */
    private OssUploader videoUploader;
    private topic.OssUploader imageUploader;
    private ArrayList<LocalMedia> selectedImages;
    private ArrayList<LocalMedia> selectedVideos;
    private NewsAnalytics analytics;

    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;

    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error; //专题栏目加限制语
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv; //专题栏目加限制语

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    /**
     * Created in initData for non-sport pages, or lazily by showUploadingDialog. dimissMdDialog
     * uses it without a null check, so a dialog must have been shown first.
     */
    private DialogHandler handler;

    /**
     * Filled from the page through JsBridgeHelper. Each non-empty field overrides the matching
     * default share value.
     */
    VoteShareParamBean voteShareParam;
    private MaterialDialog progressDialog;
    Column column;

    /**
     * The close, finish and submit buttons all just finish the activity. Only the back button
     * walks the WebView history first.
     */
    @OnClick({R.id.img_left_close, R.id.img_right_finish, R.id.img_left_navagation_back, R.id.img_right_share, R.id.layout_error, R.id.img_right_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left_navagation_back:
                // Sport pages never use the history, so back always leaves the activity.
                if (!isSport && webView.canGoBack()) {
                    webView.goBack();//返回上一页面
                } else {
                    finish();
                }
                break;
            case R.id.img_right_finish:
            case R.id.img_left_close:
            case R.id.img_right_submit: {
                finish();
                break;
            }
            case R.id.img_right_share: {
                ConfigBean.ShareSettingBean shareSetting = readApp.configBean.ShareSetting;
                String contentDesc = shareSetting.link_share_content;
                // With share_abs_content_priority 0, a non-blank abstract replaces the configured
                // text. Otherwise the abstract is used only when the configured text is blank.
                // Example: priority 1, config "A", abstract "B" gives "A"; priority 0 gives "B".
                if (shareSetting.share_abs_content_priority == 0 ? !StringUtils.isBlank(newsAbstract) : StringUtils.isBlank(contentDesc)) {
                    contentDesc = newsAbstract;
                }

                String picUrl = "";
                String title = shareTitle;
                String shareUrlTemp = shareUrl;
                // Fields from the page's vote share data override title, picture, URL and
                // description one by one, and only when they are non-empty.
                if(voteShareParam != null){
                    if (!StringUtils.isEmpty(voteShareParam.getTitle())) {
                        title = voteShareParam.getTitle();
                    }
                    if (!StringUtils.isEmpty(voteShareParam.getPicUrl())) {
                        picUrl  = voteShareParam.getPicUrl();
                    }
                    if (!StringUtils.isEmpty(voteShareParam.getShareUrl())) {
                        shareUrlTemp  = voteShareParam.getShareUrl();
                    }
                    if (!StringUtils.isEmpty(voteShareParam.getDes())) {
                        contentDesc  = voteShareParam.getDes();
                    }
                }

                // Without both a title and a URL no dialog is shown. The forward is still recorded
                // below when analytics is on.
                if (!StringUtils.isBlank(title) && !StringUtils.isBlank(shareUrlTemp)) {
                    // A column id of -1 is passed when no Column extra was given.
                    NewShareAlertDialogRecyclerview dialogRecyclerview = new NewShareAlertDialogRecyclerview(mContext,title,  column != null ? column.columnId : -1, columnName, contentDesc, "0", "-1", picUrl, shareUrlTemp,columnId + "", columnId + "", null, null);
                    dialogRecyclerview.createShareDialog(this, false, 12);
                    dialogRecyclerview.setTargetType("4");
                    dialogRecyclerview.removePosterRoute();
                    dialogRecyclerview.removeReportFunction();
                    dialogRecyclerview.showShareDialog();
                }
                //新闻分析SDK
                if (analytics != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                    analytics.recordForward();
                }
                break;
            }
            case R.id.layout_error:
                // Ignores rapid repeat taps. It then clears both load flags so that the next
                // onPageFinished can mark the page as loaded again.
                if (ClickGuard.isBlocked()) return;
                pageLoaded = loadError = false;
                initData();
                showError(false);

                break;
        }
    }


    /**
     * Posts message 2 so the dialog is dismissed on the handler's thread. A false argument leaves
     * the dialog as it is.
     */
    public void dimissMdDialog(boolean dismiss) {
        Message msg = handler.obtainMessage();
        msg.what = 2;
        msg.obj = dismiss;
        handler.sendMessage(msg);
    }

    public MaterialDialog getDialog() {
        return progressDialog;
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
    protected String ActivityTitle() {
        return columnName;
    }

    /**
     * Returning false keeps the base class from closing on back, so back presses go through
     * onKeyDown.
     */
    @Override
    public boolean canBackFinish() {
        return false;
    }


    /**
     * 用户领积分事件
     *
     * @param accountHolder
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(BeanHolder.AccountHolder accountHolder) {
        // Reloads only for a live activity with a logged-in session. A finishing activity or a
        // null holder skips the reload.
        if (!isFinishing() && (accountHolder != null)) {
            if (UserSession.loggedIn) {
                reloadWithUserInfo();
            }
        }

        // Removing the sticky event means it is not delivered again to the next subscriber that
        // registers.
        EventBus.getDefault().removeStickyEvent(accountHolder);
    }

    /**
     * Only URLs containing "portalhost" are reloaded, with the common parameters appended and
     * stored back into url so later reloads keep them. User info is posted to the page in every
     * case.
     */
    private void reloadWithUserInfo() {
        if (!StringUtils.isEmpty(url) && UserSession.loggedIn &&
                url.contains("portalhost")) {
            url = JsBridgeHelper.appendCommonParams(url);
            webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
        }
        postUserInfoToHtml();
        needReload = false;
    }

    /**
     * Any exception while reading extras is only printed, and the fields keep their defaults, such
     * as an empty url and showShare true.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        try {
            // Accepts the column under either "Column" or "column", with the capitalised key
            // checked first.
            if (extras.containsKey("Column")) {
                column = (Column) extras.getSerializable("Column");
            } else if (extras.containsKey("column")) {
                column = (Column) extras.getSerializable("column");
            }
            columnName = extras.getString("columnName", "");
            newsAbstract=extras.getString("newsAbstract","");

            url = extras.getString("url", "");
            showShare = extras.getBoolean("isShowShare", true);
            isSport = extras.getBoolean("isSport", false);
            // Sport pages hide share by default, but the URL checks below can turn share back on.
            if (isSport) {
                showShare = false;
            }
            if (extras.containsKey("columnID")) {
                columnId = extras.getString("columnID");
            }
            // Allow-listed URLs always show share. Special pages also show share and set
            // isSpecialUrl.
            if (StringUtils.isShareAllowedUrl(url)) {
                showShare = true;
            } else if (StringUtils.isSpecialPage(url)) {
                showShare = true;
                isSpecialUrl = true;
            }
            Logger2.warn(TAG_LOG, TAG_LOG + "-m_url-" + url);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Compared with a string resource, ignoring case. A match hides the share and submit buttons.
     */
    private boolean isDuanhuanColumn() {
        return getString(R.string.my_duanhuanquan).equalsIgnoreCase(columnName);
    }

    /**
     * Also called again from the error-layout click and from permission request code 1, so it can
     * run more than once.
     */
    @Override
    protected void initData() {
        if (column != null) {
            // columnRestrict comes from the base class. True means the user may view the page, and
            // without a Column it keeps its existing value.
            columnRestrict = checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        if (readApp.isDarkMode) {

            // 设置 WebView 背景色
            webView.setBackgroundColor(getResources().getColor(R.color.black));


        }
        // The whole load path below runs only when access is allowed. Otherwise the restriction
        // layout is shown.
        if (columnRestrict) {
            updateShareButtons();


            // Sport pages get only the sport_app interface. Other pages get the upload dialog
            // handler, OSS setup and the JsBridge share-info callback.
            if (isSport) {
                webView.addJavascriptInterface(new SportJsInterface(), "sport_app");

            }else {

                initOSS();
                handler = new DialogHandler(this);

                JsBridgeHelper helper = new JsBridgeHelper(this, null, webView, null);
                helper.addJsInterfaces(new JsBridgeHelper.ShareInfoListener() {

                    @Override
                    public void onShareInfo(String voteShareStr) {
                        try {
                            // A parse failure leaves voteShareParam null, so the share button
                            // falls back to the page title and URL.
                            voteShareParam = VoteShareParamBean.objectFromData(voteShareStr);
                        } catch (Exception exception) {
                            voteShareParam = null;
                            exception.printStackTrace();
                        }
                    }
                });
            }

            //收藏商家
            if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                // Adds the store bridge only when the store config is on, and registers the static
                // listener it forwards to.
                webView.addJavascriptInterface(new StoreJsInterface(), "store_app");
                registerStoreListener();
            }

            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            // The Referer header is built from whatever URL the WebView currently holds, which may
            // be null on the first load.
            webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
            // Tells the page the user is logged out right after the load starts, for store pages
            // viewed while logged out.
            if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config&& !UserSession.loggedIn) {
                notifyWebLogout();
            }
        } else {
            showColumnRestrictError(true);
        }
    }

    /**
     * Shows or hides the restriction layout. The click listener is attached only when the layout
     * becomes visible, so repeated calls do not stack work.
     */
    private void showColumnRestrictError(boolean show) {
        if (show) {
            // Picks the second hint when access is denied to a logged-in user. All other cases get
            // the login hint.
            restrict_error_tv.setText(getResources().getString(!columnRestrict && UserSession.loggedIn?R.string.column_restrict_hint2:R.string.column_restrict_hint));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user whose group is denied gets no action from the click.
                        if (!columnRestrict && UserSession.loggedIn) {
                        } else {
                            // A logged-in user is let through and the page is loaded once the page
                            // has finished loading or account info exists. Otherwise the user is
                            // sent to the login flow.
                            if (UserSession.loggedIn && pageFinished) {
                                showColumnRestrictError(false);
                                updateShareButtons();

                                webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
                            } else if (UserSession.loggedIn && getAccountInfo() != null) {
                                showColumnRestrictError(false);
                                updateShareButtons();

                                webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
                            } else {
                                //发起登录
                                returnFromLogin=true;
                                Bundle mBundle = new Bundle();
                                mBundle.putBoolean("isdetail", true);
                                // returnFromLogin was set just before this, so onResume re-checks
                                // access when the login screen returns.
                                new OneKeyLoginHelper(HomeServiceWebViewActivity.this, mContext, mBundle);
                            }
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

    /**
     * true hides the WebView container and shows the error layout, false does the reverse.
     */
    public void showError(boolean show) {
        //show:发生错误
        if (show) {
            layoutError.setVisibility(View.VISIBLE);

            // A themeGray value of 1 also grays the error image.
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
     * Attaches the WebView and its clients. initData loads the URL later, so this must run first.
     */
    @Override
    protected void initView() {
        super.initView();

        setSwipeBackEnable(false);

        // Clearing the translucent flag right after adding it leaves only the
        // draw-system-bar-backgrounds flag active.
        if (DeviceCheck.isPermitted()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        }
        // The check keeps EventBus from throwing on a second registration.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        contentInitProgressbar.setIndicatorColor(dialogColor);
        setStatusBar();

        // With share on and the config button enabled, share and close are shown and submit is
        // hidden. Every other case shows only submit.
        if (showShare) {

            if (readApp.configBean.ShareSetting.link_right_share_btn && !isDuanhuanColumn()) {//默认显示分享按钮
                img_right_share.setVisibility(View.VISIBLE);
                img_left_close.setVisibility(View.VISIBLE);
                imgRightSubmit.setVisibility(View.GONE);
                // Titles of 7 or more characters get 14 dp of left padding. For example, an
                // 8-character name gives 14 dp and a 6-character name gives 0.
                left_title_layout.setPadding(DensityUtils.dp2px(mContext, columnName.length() >= 7 ? 14.0F : 0.0F), 0, 0, 0);
                getToolbarTitle();
            } else {
                img_right_share.setVisibility(View.INVISIBLE);
                img_left_close.setVisibility(View.GONE);
                imgRightSubmit.setVisibility(View.VISIBLE);
            }

        } else {
            img_right_share.setVisibility(View.INVISIBLE);
            img_left_close.setVisibility(View.GONE);
            imgRightSubmit.setVisibility(View.VISIBLE);
        }

        // App cache is turned off for any URL that contains neither of the two listed host
        // markers.
        if (url != null && !url.contains("portalhost") && !url.contains("partner.example")) {
            webView.getSettings().setAppCacheEnabled(false);
        }
        // Common parameters are appended only to portalhost URLs that do not already carry openid.
        if ((StringUtils.isBlank(url) || (!StringUtils.isBlank(url) && !url.contains("openid")))
                && url.contains("portalhost")) {
            url = JsBridgeHelper.appendCommonParams(url);
        }
        // Cookies are set before the first load, only for special pages.
        if (isSpecialUrl) {
            WebViewUtils.setupCookies(url, webView,null);
        }

        // The client is built with the application context rather than the activity.
        WebViewClientImpl mWebViewClient = new WebViewClientImpl(ReaderApplication.getInstace().getApplicationContext());
        webView.setWebViewClient(mWebViewClient);
        webView.setWebChromeClient(new WebChromeHandler());
        // The WebView is created by the base class and only becomes visible once it is added to
        // this container.
        flHomeWebviewActivity.addView(webView);

        img_left_close.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.icon_close), iconColor));
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.icon_close), iconColor));

        img_left_close.setBackground(null);
        imgRightSubmit.setBackground(null);

        // Analytics are created only when the config enables them, using the uid from the common
        // parameters. Later forward and leave events check the same flag.
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            String publicParam = ApiUrls.commonParams().get("uid");
            analytics = NewsAnalytics.getInstance(mContext);
            analytics.setBaseParams(publicParam, "", "", "", columnId, url, readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
            analytics.recordComeIn();
        }

    }


    //刷新 分享，右边图标显示
    private void updateShareButtons() {
        // Re-applies the same share visibility rules as initView after access is granted.
        if (showShare && readApp.configBean.ShareSetting.link_right_share_btn && !isDuanhuanColumn()) {
            img_right_share.setVisibility(View.VISIBLE);
            img_left_close.setVisibility(View.VISIBLE);
            imgRightSubmit.setVisibility(View.GONE);
            getToolbarTitle();
        } else {
            img_right_share.setVisibility(View.INVISIBLE);
            img_left_close.setVisibility(View.GONE);
            imgRightSubmit.setVisibility(View.VISIBLE);

            // The named column also hides the submit button, leaving no right-side icon.
            if (isDuanhuanColumn())
                imgRightSubmit.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_service_webview_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }


    /**
     * Shows the error view on failures, tracks first load and load success, and routes custom
     * schemes and in-page links.
     */
    private class WebViewClientImpl extends WebViewCustomClient {

        /**
         * Per client instance, so only the first page finish triggers the logout notice and the
         * sport login.
         */
        private boolean firstLoad=true;

        private WebViewClientImpl(Context applicationContext){
            super(applicationContext,HomeServiceWebViewActivity.this);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String url) {
            super.onReceivedError(webView, errorCode, description, url);


            // The error layout appears for any error, but only three codes set loadError, which
            // stops a later finish from hiding it.
            showError(true);
            // 连接失败、超时、域名解析失败
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                loadError = true;
            }
            Logger2.info("onReceivedError1 ", errorCode + " : " + url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // Pages matched by StringUtils.isShareHiddenUrl lose share and close after each load.
            if (StringUtils.isShareHiddenUrl(url)) {//包含url  隐藏分享按钮
                img_right_share.setVisibility(View.INVISIBLE);
                img_left_close.setVisibility(View.INVISIBLE);
            }

            // Runs once per client. Logged-out users are reported to the page, and sport pages
            // send a logged-out or account-less user to login with needReload set.
            if(firstLoad){
                firstLoad = false;
                if(!UserSession.loggedIn){
                    notifyWebLogout();
                }
                if(isSport){
                    if (!UserSession.loggedIn || getAccountInfo() == null) {
                        needReload = true;
                        Bundle mBundle = new Bundle();
                        mBundle.putBoolean("isdetail", true);
                        new OneKeyLoginHelper(HomeServiceWebViewActivity.this,mContext,mBundle);
                    }
                }
            }
            // loadError blocks the first success. After that, pageLoaded stays true, so the error
            // view stays hidden on later loads.
            if (!pageLoaded && !loadError) {
                pageLoaded = true;
            }

            if (pageLoaded) {
                showError(false);
            } else {
                showError(true);
            }
        }

        /**
         * Checks run in a fixed order: external schemes, xkyvote checks, payment, http(s), then
         * other custom schemes. Anything not handled returns true, so the WebView itself does not
         * load it.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String s) {
            // The base result is ignored, and the decision below controls what is returned.
            super.shouldOverrideUrlLoading(view, s);

            Logger2.warn(TAG_LOG, TAG_LOG + "-shouldOverrideUrlLoading-url-" + s);
            // Compared with the new URL to avoid reloading the same page on an unknown-type hit.
            String oldurl = webView.getUrl();//获取之前url
            // 判断是否为外部 scheme
            if (!StringUtils.isBlank(s) && UrlUtils.isExternalScheme(UrlUtils.extractScheme(s))) {
                // External schemes are handed to the system. If no activity can handle them, the
                // exception is only printed, and the method still returns true at the end.
                Uri url1 = Uri.parse(s);
                Intent intent = new Intent(Intent.ACTION_VIEW, url1);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            else if (s.toLowerCase().startsWith("xkyvote://checkuserlogin")) {
                // Both xkyvote checks match regardless of case and are always consumed.
                handleCheckUserLogin(s);

                return true;
            }else if (s.toLowerCase().startsWith("xkyvote://envcheck")) {
                handleEnvCheck(s);

                return true;
            }else if (s.contains("goappreciate://")) {
                //若快速点击，不处理
                if (ClickGuard.isBlocked()) {
                    return true;
                }
                // Payment links are matched anywhere in the URL, and the whole URL is passed to
                // PayHelper with this activity and the root layout.
                PayHelper payHelper = new PayHelper(HomeServiceWebViewActivity.this, findViewById(R.id.homeservice_rl), HomeServiceWebViewActivity.this);
                payHelper.handlePayResult(s);
            }
            else if (!StringUtils.isBlank(s) && (s.startsWith("http") || s.startsWith("https"))) {
                // The xky_newpage=0 flag forces the link to load in the same WebView.
                if (s.contains("xky_newpage=0")) {
                    webView.loadUrl(s, WebViewUtils.buildRefererHeader(webView.getUrl()));
                    return true;
                }

                WebView.HitTestResult result = view.getHitTestResult();
                Logger2.warn(TAG_LOG, TAG_LOG + "-BaseFragment-hit-" + result);

                if (result != null) {
                    int type = result.getType();
                    Logger2.warn(TAG_LOG, TAG_LOG + "-BaseFragment-hitType-" + type);

                    // An unknown hit type covers loads with no tapped element. A different URL is
                    // loaded in place with a Referer, while the same URL falls to the base client.
                    if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                        if (!s.equals(oldurl)) {
                            view.loadUrl(s, WebViewUtils.buildRefererHeader(view.getUrl()));
                            return true;
                        }
                        return super.shouldOverrideUrlLoading(view, s);
                    }else {
                        // Tapped links, including image links, open in a new web view screen
                        // titled with the current shareTitle. Non-http targets are simply
                        // consumed.
                        if (type == WebView.HitTestResult.SRC_ANCHOR_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                            if(!StringUtils.isBlank(s) && (s.startsWith("http://") || s.startsWith("https://"))) {
                                Bundle mBundle=new Bundle();
                                mBundle.putString("url",s);
                                mBundle.putString("columnName",shareTitle);
                                ArticleNavigator.openWebView(mContext,mBundle);
                            }
                            return true;
                        }
                        // For other hit types, false lets the WebView load the URL itself.
                        return false;
                    }
                } else {
                    // Without a hit result, the URL is loaded in place.
                    view.loadUrl(s, WebViewUtils.buildRefererHeader(view.getUrl()));
                    return true;
                }
            } else {
                // Join-topic links need login. Once the user is logged in, the first topicID query
                // value opens the topic publish screen.
                if(s.toLowerCase().startsWith("jointopicdiscuss")){
                    if(!UserSession.loggedIn){
                        new OneKeyLoginHelper(HomeServiceWebViewActivity.this,mContext,null);
                    }else{
                        //先解析URL获取topicID的值。
                        if(s.contains("topicID")) {
                            String topicID = LinkAndAdvDetailService.LinkNewsDetailActivity.getQueryParams(s).get("topicID").get(0).toString();
                            //跳到话题发布页面
                            Intent intent = new Intent();
                            intent.setClass(mContext, TopicPublishActivity.class);
                            intent.putExtra("topicid", topicID);
                            startActivity(intent);
                        }
                    }

                }else if (s.toLowerCase().startsWith("checkuserlogin")) {
                    // needReload is set first, so a trip to login or phone binding ends with a
                    // reload in onResume.
                    needReload = true;
                    if (getAccountInfo() == null) {
                        Bundle mBundle = new Bundle();
                        mBundle.putBoolean("isdetail", true);
                        new OneKeyLoginHelper(HomeServiceWebViewActivity.this,mContext,mBundle);
                        return true;
                    }else if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        Bundle mBundle = new Bundle();
                        mBundle.putBoolean("isBingPhone", true);//去绑定手机
                        mBundle.putBoolean("isChangePhone", false);
                        new OneKeyLoginHelper(HomeServiceWebViewActivity.this,mContext,mBundle,true);
                        return true;
                    }else {
                        // An already-complete account is posted straight to the page.
                        postUserInfoToHtml();
                    }

                }
            }

            return true;
        }
    }

    /**
     * Drives the progress spinner, titles and share state, and answers the page's device and
     * location permission prompts.
     */
    private class WebChromeHandler extends FileChooserClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Late callbacks after the activity starts finishing are ignored.
            if (isDestroyed() || isFinishing() || contentInitProgressbar == null) {
                return;
            }
            if (themeData == null) return;

            // At 100 the page counts as finished. The grayscale script wins over the dark-mode
            // script when both apply.
            if (progress == 100) {
                pageFinished = true;

                contentInitProgressbar.setVisibility(View.GONE);
                if (themeData.themeGray == 1) {
                    js2JavaDocumentOneKeyGray(view);
                } else if (readApp.isDarkMode) {
                    js2JavaDocumentDarkMode(webView);
                }

            } else {
                if (contentInitProgressbar.getVisibility() != View.VISIBLE) {
                    contentInitProgressbar.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The title callback re-applies share visibility, because the page may have loaded
            // before access was granted.
            if (showShare && readApp.configBean.ShareSetting.link_right_share_btn && !isDuanhuanColumn()) {
                img_right_share.setVisibility(View.VISIBLE);
                img_left_close.setVisibility(View.VISIBLE);
                imgRightSubmit.setVisibility(View.GONE);
                TextView titletv = getToolbarTitle();
                if (titletv != null) {
                    Rect bounds = new Rect();//存放测量出的text的left、top、right、bottom
                    titletv.getPaint().getTextBounds(title, 0, title.length(), bounds);
                    titletv.getWidth();
                }

            }

            // Sport pages show no toolbar title and leave shareTitle and shareUrl unchanged.
            if (isSport) {
                setTitle("");
            }else {
                // By default the column name wins: the page title is shown only when columnName is
                // empty and the title passes isUnsafeTitle. Example: columnName "News", title "X"
                // shows "News" and shares "News".
                if (!readApp.configBean.ShareSetting.webview_title_type && !url.contains("sharedList") &&!url.contains("userInfoCollecList")) {
                    setTitle(StringUtils.isEmpty(columnName) && !StringUtils.isUnsafeTitle(title) ? title : columnName);
                    shareTitle = columnName;
                    if (StringUtils.isEmpty(shareTitle)) {
                        shareTitle = title;
                    }
                    shareUrl = url;
                } else {
                    // In this mode the page title wins when it is non-empty and accepted, and
                    // columnName is the fallback.
                    if (!StringUtils.isEmpty(title) && !StringUtils.isUnsafeTitle(title)) {
                        setTitle(title);
                        shareTitle = title;
                    } else {
                        setTitle(columnName);
                        shareTitle = columnName;
                    }

                    // The current WebView URL becomes the share URL only when
                    // StringUtils.isUnsafeTitle accepts it. Otherwise the launch url is used.
                    if (StringUtils.isUnsafeTitle(view.getUrl())) {
                        shareUrl = view.getUrl();
                    } else {
                        shareUrl = url;
                    }

                }

                // Same 7-character rule as initView, applied to the chosen share title.
                left_title_layout.setPadding(DensityUtils.dp2px(mContext, shareTitle.length() >= 7 ? 14.0F : 0.0F), 0, 0, 0);
            }
            // Hidden-share URLs override the visibility set above.
            if (!StringUtils.isEmpty(view.getUrl()) && StringUtils.isShareHiddenUrl(view.getUrl())) {
                //包含隐藏分享按钮 不显示分享区域
                img_right_share.setVisibility(View.INVISIBLE);
                img_left_close.setVisibility(View.INVISIBLE);
            }

        }

        /**
         * Web requests for camera or microphone need an explicit user choice. Requests that arrive
         * while the activity is closing are denied right away.
         */
        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            Logger2.info(TAG_LOG, "onPermissionRequest ... 通知主机应用程序Web内容请求访问指定资源的权限，并且当前未授予或拒绝权限 ");
            super.onPermissionRequest(request);
            if (isDestroyed() || isFinishing()) {
                request.deny();
                return;
            }
            Uri origin = request.getOrigin();
            // A missing origin or host shows an empty host in the prompt.
            String host = (origin != null && origin.getHost() != null) ? origin.getHost() : "";
            Dialog dialog = new AlertDialog.Builder(mContext).setTitle("权限申请").setMessage(host + " 请求使用摄像头或麦克风等设备，是否允许？").setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    request.deny();
                }
            }).setPositiveButton("允许", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Allow grants every resource the page asked for.
                    request.grant(request.getResources());
                }
            }).create();
            // A non-cancelable dialog means every request ends in either a grant or a deny.
            dialog.setCancelable(false);
            dialog.show();

        }


        /**
         * If location permission is already held, access is granted at once without being
         * remembered. Otherwise the origin and callback are stored for onRequestPermissionsResult
         * to answer.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            boolean permission = verifyLocationPermissions(HomeServiceWebViewActivity.this);
            if (permission) {
                // The arguments are origin, allow = true and retain = false.
                callback.invoke(origin, true, false);
            }else {
                locationPermissionUrl = origin;
                mGeolocationCallback = callback;
            }
        }

        /**
         * Passes this activity to FileChooserClient, which handles file chooser requests.
         */
        private WebChromeHandler() {
            super(HomeServiceWebViewActivity.this);
        }

    }

    /**
     * Reports this activity as backed up, as the base class expects.
     */
    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    //向web返回本地用户信息
    private void postUserInfoToHtml() {
        // Clears needReload even when nobody is logged in. User info is pushed to the page only
        // for a logged-in session.
        needReload = false;
        if(UserSession.loggedIn) {
            WxThirdPartyAuth.getInstance().wxAuthorize(HomeServiceWebViewActivity.this, null, webView,null,isSpecialUrl);
        }
    }

    /**
     * Replaces the static listener each time it runs, so the newest activity receives store calls.
     */
    private void registerStoreListener() {
        storeListenerActivity = new StoreListener() {
            @Override
            public void showShareDialog(String title, String shareLink, String content, String shareImageUrl) {
                if (!StringUtils.isBlank(title) && !StringUtils.isBlank(shareLink)) {
                    // title and shareLink only decide whether the dialog is shown. The dialog's
                    // title argument is columnName, and content and shareImageUrl are passed
                    // through.
                    NewShareAlertDialogRecyclerview dialogRecyclerview = new NewShareAlertDialogRecyclerview(mContext, columnName, column != null ? column.columnId : -1, columnName, content, "0", "-1", shareImageUrl, shareLink, columnId + "", columnId + "", null, null);
                    dialogRecyclerview.createShareDialog(HomeServiceWebViewActivity.this, false, 12);
                    dialogRecyclerview.setTargetType("4");
                    dialogRecyclerview.removePosterRoute();
                    dialogRecyclerview.removeReportFunction();
                    dialogRecyclerview.showShareDialog();
                }
            }

            @Override
            public void checkIsLogin(WebView mWebView) {
                Logger2.info("store", "checkIsLogin");
                if (UserSession.loggedIn) {
                    // Answers the page's checkIsLogin JavaScript function with the string 'true'
                    // or 'false'.
                    mWebView.loadUrl("javascript: checkIsLogin('" + "true" + "')", WebViewUtils.buildRefererHeader(mWebView.getUrl()));
                } else {
                    mWebView.loadUrl("javascript: checkIsLogin('" + "false" + "')", WebViewUtils.buildRefererHeader(mWebView.getUrl()));
                }

            }

            // These two callbacks only log. They change no views.
            @Override
            public void setBottomColumnsVisiable(WebView mWebView, boolean isVisiable) {
                Logger2.info("store", "setBottomColumnsVisiable");
            }

            @Override
            public void setTitleVisiable(WebView mWebView, boolean isVisiable, String title) {
                Logger2.info("store", "setTitleVisiable");
            }

            // Both back requests close the activity rather than walking the history.
            @Override
            public void webviewGoBack(WebView mWebView) {
                Logger2.info("store", "webviewGoBack");
                finish();
            }

            @Override
            public void windowsBack(WebView mWebView) {
                finish();//列表直接finish
            }

        };

    }

    /**
     * JavaScript calls arrive off the UI thread. Each method posts its work to the WebView's
     * thread and does nothing while no listener is registered.
     */
    public class StoreJsInterface {
        @JavascriptInterface
        public void showShareDialog(final String title, final String shareLink, final String content, final String shareImageUrl) {

            if (storeListenerActivity == null) return;
            // Posting to the WebView keeps dialog and WebView calls on the UI thread.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    storeListenerActivity.showShareDialog(title, shareLink, content, shareImageUrl);
                }
            });
        }

        @JavascriptInterface
        public void checkIsLogin() {

            if (storeListenerActivity == null) return;
            webView.post(new Runnable() {
                @Override
                public void run() {
                    storeListenerActivity.checkIsLogin(webView);
                }
            });
        }

        @JavascriptInterface
        public void setBottomColumnsVisiable(final boolean isVisiable) {
            if (storeListenerActivity == null) return;
            webView.post(new Runnable() {
                @Override
                public void run() {
                    storeListenerActivity.setBottomColumnsVisiable(webView, isVisiable);
                }
            });
        }

        @JavascriptInterface
        public void setTitleVisiable(final boolean isVisiable, final String title) {
            if (storeListenerActivity == null) return;
            webView.post(new Runnable() {
                @Override
                public void run() {
                    storeListenerActivity.setTitleVisiable(webView, isVisiable, title);
                }
            });
        }

        @JavascriptInterface
        public void webviewGoBack() {
            if (storeListenerActivity == null) return;
            webView.post(new Runnable() {
                @Override
                public void run() {
                    storeListenerActivity.webviewGoBack(webView);
                }
            });
        }

        @JavascriptInterface
        public void windowsBack() {

            if (storeListenerActivity == null) return;
            webView.post(new Runnable() {
                @Override
                public void run() {
                    storeListenerActivity.windowsBack(webView);
                }
            });
        }

    }

    /**
     * 通知网页用户已退出登录
     */
    private void notifyWebLogout() {
        // Skips the notice when a logged-in session with account info exists.
        if (getAccountInfo() != null && UserSession.loggedIn) {
            return;
        }
        // Runs on the UI thread because it is called from WebView callbacks and initData alike.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                needReload = false;
                String user_id = mCache.getAsString("user_id");

                // The cached user_id goes through Account.userLogout, and the result is what the
                // page's userLogout receives.
                String resulebrokeName = Account.userLogout(user_id);

                webView.loadUrl("javascript: userLogout('" + resulebrokeName + "')", WebViewUtils.buildRefererHeader(webView.getUrl()));
            }
        });
    }

    /**
     * Back walks the WebView history unless the page is a sport page or an h5vote page. In that
     * case back finishes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean canGoBack = webView.canGoBack();
        String currentUrl = webView.getUrl();
        if (isSport || (currentUrl != null && currentUrl.contains("h5vote"))) {
            canGoBack = false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack) {
            webView.goBack();
            return true;
        }
        // After finish, false is still returned, so default key handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && !canGoBack) {
            finish();
        }
        return false;
    }

    /**
     * Network and swipe events need no action on this screen.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
    }

    /**
     * Finishes two deferred flows started before login: a reload with user info, and a re-check of
     * column access. It then resumes the WebView and its timers.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.needReload) {
            // Only sport portalhost pages with location enabled in config get a location fix
            // before the reload. Every other pending reload happens at once.
            if (isSport && !StringUtils.isEmpty(url) && UserSession.loggedIn &&
                    url.contains("portalhost") && readApp.configBean.OverallSetting.open_location_permission) {
                int permissionCheck = getPackageManager().checkPermission(
                        "android.permission.ACCESS_FINE_LOCATION",
                        getPackageName());
                int permissionCheck2 = getPackageManager().checkPermission(
                        "android.permission.ACCESS_COARSE_LOCATION",
                        getPackageName());

                // A request is made only when both fine and coarse permissions are missing. If
                // either is held, the else branch locates directly.
                if (permissionCheck != PackageManager.PERMISSION_GRANTED && permissionCheck2 != PackageManager.PERMISSION_GRANTED) {
                    String location = mContext.getResources().getString(R.string.home_location);
                    ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(this, location, new ReaderApplication.PermissionResultListener() {

                        @Override
                        public void onPermissionResult(boolean granted) {
                            if (granted) {
                                // Even after a grant, both fine and coarse must be held before
                                // location is requested and the page reloads.
                                if (PermissionHelper.hasPermission(mContext, "android.permission.ACCESS_FINE_LOCATION") && PermissionHelper.hasPermission(mContext, "android.permission.ACCESS_COARSE_LOCATION")) {
                                    LocationHelper.getInstance().requestLocation(mContext, new LocationHelper.LocationCallback() {
                                        @Override
                                        public void onLocationResult(Address address) {
                                            reloadWithUserInfo();
                                        }
                                    });
                                }
                            } else {
                                //禁用了定位
                                Dialog dialog = new AlertDialog.Builder(mContext).setTitle("定位权限未开启").setMessage("开启定位权限才可以正常使用此功能").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        PermissionSettingsUtils.openAppSettings(HomeServiceWebViewActivity.this);
                                        // Setting needReload again means the flow runs once more
                                        // when the user returns from settings.
                                        needReload = true;
                                    }
                                }).create();
                                dialog.setCancelable(false);
                                dialog.show();
                            }
                        }
                    }, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
                } else {
                    if (readApp.configBean.OverallSetting.open_location_permission) {
                        LocationHelper.getInstance().requestLocation(mContext, new LocationHelper.LocationCallback() {
                            @Override
                            public void onLocationResult(Address address) {
                                reloadWithUserInfo();
                            }
                        });
                    }

                }
            } else {
                // Covers all other pending reloads, with no location step.
                reloadWithUserInfo();
            }

        }
        // Only restricted columns (accessType other than 0) are re-checked after a login started
        // from the restriction layout.
        if (returnFromLogin &&UserSession.loggedIn&&column != null && column.accessType != 0) {
            columnRestrict=checkColumnContainUserGroupID(column.accessType,column.allowUserGroupID);
            if(columnRestrict){
                //专题栏目 加限制语
                if (UserSession.loggedIn) {

                    showColumnRestrictError(false);

                    // The page is loaded only if it never finished loading. An already loaded page
                    // just loses the restriction overlay.
                    if(!pageFinished){//未加载完成，发起请求，显示完整的
                        updateShareButtons();
                        webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
                    }
                }else {//未登录，不处理，显示限制语
                    showColumnRestrictError(true);
                }
            }else {//用户组不支持，显示限制语
                // The user's group still lacks access, so the restriction layout stays.
                showColumnRestrictError(true);

         }

        }
        // Resumes the WebView and its JavaScript timers.
        webView.onResume();

        webView.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports column id, name and abstract with a fixed value of 1.0. A null column or
        // abstract becomes an empty string.
        StatisticsManager.getInstance().noopTrackFloat("" + columnId, column != null ? ("" + column.getColumnId()) : "", column != null ? ("" + column.getColumnName()) : "", newsAbstract == null ?"":newsAbstract,"",1.0F);
    }

    @Override
    protected void onDestroy() {
        // The leave event is recorded before the WebView is torn down.
        if (analytics != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            analytics.recordLeave();
        }
        onDestroyWebViewX5(flHomeWebviewActivity, webView);
        super.onDestroy();

        // Unregistering after super.onDestroy still runs, because the isRegistered check guards
        // it.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 reruns the whole initData flow, whatever the result.
        if (requestCode == 1) {
            initData();

        }
        // Request code 2 answers the stored geolocation prompt from the first grant result, then
        // clears it so it is answered only once.
        if (mGeolocationCallback != null && requestCode == 2 && grantResults.length > 0) {
            boolean allow = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            mGeolocationCallback.invoke(locationPermissionUrl, allow, false);
            mGeolocationCallback = null;
            locationPermissionUrl = "";
        }

    }

    /**
     * Starts a chain: compressImages reports through the onStart, progress and end callbacks
     * below, and onEndCompressImages begins the upload.
     */
    private void uploadSelectedImages() {
        imageUploader = new topic.OssUploader(mContext, this, new ResultCallback<Boolean>() {
            @Override
            public void onEmpty(Boolean result) {

            }

            @Override
            public void onSuccess(Boolean result) {

            }

            @Override
            public void onStart() {

            }
        });
        // Each path is both key and value, so duplicate paths collapse into one upload.
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            map.put(imagePaths.get(i), imagePaths.get(i));
        }

        imageUploader.compressImages(map);
    }

    @Override
    public void onCompressImagesProgress(final int percent) {
        // Compression progress may arrive off the UI thread, so the dialog update is posted to it.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //压缩进度
                showUploadingDialog(getResources().getString(R.string.upload_ing_hint, "图片") + percent + "%");
            }
        });
    }

    @Override
    public void onStartCompressImages() {
        //开始压缩,设置ui
        showUploadingDialog(getResources().getString(R.string.upload_compress_start_hint, "图片"));
    }

    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> map) {
        // Compressed images are uploaded under the "activity" folder with type "pic".
        imageUploader.uploadPhotos("activity", "pic", map);
    }

    @Override
    public void onStartUploadedImages() {
        showUploadingDialog(getResources().getString(R.string.upload_start_hint, "图片"));
    }

    @Override
    public void onUploadImagesProgress(int percent) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "图片") + percent + "%");
                // At 100 percent, the dismiss message is queued after this last progress message.
                if (percent == 100) {
                    dimissMdDialog(true);
                }
            }
        });
    }

    /**
     * Every uploaded URL is sent to the page in its own setSubmitFile call. The list is only used
     * for logging.
     */
    @Override
    public void onEndUploadedImages(HashMap<String, String> map) {
        List list = new ArrayList();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            list.add(entry.getValue());
            if (webView != null) {
                submitFileToWeb(entry.getValue());
            }
        }
        Logger2.info(TAG_LOG, "oss图片地址：" + list.toString());
    }

    /**
     * Uploads only the first selected video. Its output goes to a fixed file name in the video
     * directory, so each upload replaces the last compressed file.
     */
    private void uploadSelectedVideo() {
        String path = videoPaths.get(0);

        File videoDir = new File(StoragePaths.videoDir);
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }
        File outputFile = new File(videoDir, "VID" + "_" + "thrid" + ".mp4");
        String targetPath = outputFile.getAbsolutePath();
        showUploadingDialog("正在初始化");
        // The first upload creates the uploader and its listeners. Later uploads only swap the
        // source and target paths.
        if (videoUploader == null) {
            videoUploader = new OssUploader(mContext, path, targetPath, "activites_cache_") {//创建一个uploader
                @Override
                public boolean isCompressionNeeded() {
                    return true;
                }
            };
            videoUploader.setPercentListener(new OssUploader.PercentListener() {
                @Override
                public void onPercent(int percent) {
                    showUploadingDialog(getResources().getString(R.string.upload_ing_hint, "视频") + percent + "%");
                }
            });
            videoUploader.setByteProgressListener(new OssUploader.ByteProgressListener() {
                @Override
                public void onProgress(long bytes) {
                    showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "视频") + bytes + "%");
                }
            });
            videoUploader.setResultListener(new OssUploader.UploadResultListener() {
                @Override
                public void onResult(boolean successful, String url) {
                    // The dialog is dismissed before the result is checked, so a failure shows the
                    // uploader's error with no progress dialog left.
                    dimissMdDialog(true);
                    if (successful) {
                        if (!StringUtils.isBlank(url)) {
                            if (webView != null) {
                                submitFileToWeb(url);
                            }
                        } else {
                            videoUploader.showUploadError();
                        }
                    } else {
                        videoUploader.showUploadError();
                    }
                }
            });

        } else {
            videoUploader.filePath = path;
            videoUploader.targetPath = targetPath;
        }
        // Both start methods are called, in this order, on every upload.
        videoUploader.start();
        videoUploader.start2();
    }

    /**
     * Feeds picker results into onActivityResult, using 909 when acceptTypeT contains "video" and
     * 188 otherwise.
     */
    @Override
    public void onSelectFinish(MediaSelectResult.PictureSelectResult result) {
        onActivityResult(acceptTypeT.contains("video") ? 909 : 188, Activity.RESULT_OK, result.data);
    }


    /**
     * 909 handles one video and 188 handles images. A null data Intent does nothing, and super is
     * always called last.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 909) {
            if(data!=null) {
                selectedVideos = PictureSelector.obtainMultipleResult(data);
                if (selectedVideos != null && selectedVideos.size() > 0) {
                    videoPaths.clear();
                    LocalMedia media = selectedVideos.get(0);
                    String path;
                    // From Android Q on, the real path is used instead of the plain path.
                    if (DeviceCheck.isAtLeastQ()) {
                        path = media.getRealPath();
                    } else {
                        path = media.getPath();
                    }
                    videoPaths.add(path);
                    // The limit is 1024 * 1024 * 100 = 104,857,600 bytes, so a 105,000,000-byte
                    // video is rejected with a toast and not uploaded.
                    if (media.getSize() > 1024 * 1024 * 100) {
                        ToastUtils.show("视频不能大于" + 100 + "MB,请重新选择");
                        return;
                    } else {
                        //开始压缩
                        uploadSelectedVideo();
                    }

                } else {
                    ToastUtils.show("视频选择失败,请重试");
                }

            }

        } else if (requestCode == 188) {
            // The image path list is rebuilt from the new selection before upload, so earlier
            // picks are dropped.
            if(data!=null){
                selectedImages = PictureSelector.obtainMultipleResult(data);
                imagePaths.clear();
                for (LocalMedia media : selectedImages) {
                    String path;
                    if (DeviceCheck.isAtLeastQ()) {
                        path = media.getRealPath();
                    } else {
                        path = media.getPath();
                    }
                    imagePaths.add(path);
                }
                uploadSelectedImages();
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void submitFileToWeb(String completeList) {
        JSONObject completeJson = new JSONObject();
        try {
            completeJson.put("acceptType", acceptTypeT);
            completeJson.put("url", completeList);
            String script = "javascript: setSubmitFile(" + completeJson.toString() + ")";
            // On Android O and later the call is posted to the UI thread. Earlier versions load it
            // on the calling thread.
            if (DeviceCheck.isAtLeastO()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(script, WebViewUtils.buildRefererHeader(webView.getUrl()));
                    }
                });

            } else {
                webView.loadUrl(script, WebViewUtils.buildRefererHeader(webView.getUrl()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * s is placed between single quotes in the appreciateResult call, and success is not
     * forwarded.
     */
    public void payCallback(boolean success, String s) {
        Logger2.info("newsdetail onWxPayResult:", s);

        if (webView != null) {
            //调用网页方法刷新页面
            webView.loadUrl("javascript: appreciateResult('" + s + "')", WebViewUtils.buildRefererHeader(webView.getUrl()));
        }
    }

    /**
     * Bridge for sport pages, registered as sport_app. Calls arrive off the UI thread and are
     * posted to it.
     */
    public class SportJsInterface {
        @JavascriptInterface
        public void refreshType(final String type,final String data,final String extra){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Type "0" acts like back. "1" and "2" forward the data by EventBus only when
                    // the sport navigation or sport home page exists, then finish. Other types are
                    // ignored.
                    if("0".equals(type)){
                        HomeServiceWebViewActivity.this.onBackPressed();
                    }else if("1".equals(type)){
                        if (readApp.isExistsSportNavigationPage){
                            EventBus.getDefault().post(new BeanHolder.TripleHolder(type,data,extra));
                        }
                        finish();
                    }else if("2".equals(type)){
                        if (readApp.isExistsSportHomePage){
                            EventBus.getDefault().post(new BeanHolder.TripleHolder(type,data,extra));
                        }
                        finish();
                    }
                }
            });
        }

        /**
         * The route is uploaded only after a location fix returns, and it is sent through
         * LocationHelper together with the WebView.
         */
        @JavascriptInterface
        public void requestSportPort(String routeId,String routeData){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LocationHelper.getInstance().requestLocation(mContext, new LocationHelper.LocationCallback() {
                        @Override
                        public void onLocationResult(Address address) {
                            LocationHelper h = LocationHelper.getInstance();
                            h.uploadSportRoute(routeId, routeData,webView);
                        }
                    });
                }
            });

        }

    }

    /**
     * Sends message 1 with the text. Calls made while the activity is finishing or destroyed are
     * dropped.
     */
    public void showUploadingDialog(String msg) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (handler == null) {
            handler = new DialogHandler(this);
        }
        Message message = handler.obtainMessage();
        message.obj = msg;
        message.what = 1;
        handler.sendMessage(message);

    }

    /**
     * Holds the activity through a WeakReference so queued messages do not keep a destroyed
     * activity alive. Message 1 shows or updates the dialog and message 2 dismisses it.
     */
    private class DialogHandler extends Handler {
        WeakReference<Activity> activityRef = null;

        DialogHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message is dropped if the activity has been collected.
            Activity ref = activityRef.get();
            if (ref == null) {
                return;
            }

            if (mContext == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    String content = (String) msg.obj;
                    // The first message only builds the dialog with its text. Later messages
                    // update the text and show the dialog if it is hidden and the activity is
                    // alive.
                    if (progressDialog == null) {
                        //创建ProgressDialog对象
                        progressDialog = new MaterialDialog.Builder(mContext).content(content).cancelable(false).progressColor(dialogColor).progress(true, 0).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).build();
                        progressDialog.setCancelable(false);


                    } else {
                        progressDialog.setContent(content);
                        if (!progressDialog.isShowing()&&!isDestroyed()) {
                            progressDialog.show(activityRef.get());
                        }
                    }
                    break;

                case 2:
                    // Dismisses only when the flag is true and a dialog exists.
                    Boolean dismiss = (Boolean) msg.obj;
                    if (progressDialog != null && dismiss) {
                        progressDialog.dismiss();

                    }
                    break;
            }
        }

    }

    /**
     * When the last check required login, a logged-in user with account info gets
     * sendAccountInfo(true, ...). Anyone else is sent to login with pendingLogin set. Without that
     * requirement, account info is sent with false.
     */
    private void handleEnvCheck(String url) {
        try {
            if (notLoggedIn) {
                if (UserSession.loggedIn&&UserSession.accountInfo!=null) {
                    WebViewUtils.sendAccountInfo(true,url,null,webView);
                } else {
                    pendingLogin=true;
                    Bundle mBundle = new Bundle();
                    mBundle.putBoolean("isdetail", true);
                    new OneKeyLoginHelper(HomeServiceWebViewActivity.this, mContext, mBundle);
                }

            } else {
                WebViewUtils.sendAccountInfo(false,url,null,webView);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void handleCheckUserLogin(String url) {
        try {
            callbackParsed=true;
            notLoggedIn=url.contains("not_login=1");
            String retUri="";
            // The text after the last "callbackurl=" is taken as the encoded callback. If the
            // marker is missing, the whole URL is used.
            String[] parts =url.split("callbackurl=");
            String encode = "";
            if (parts != null && parts.length > 0) {
                encode = parts[parts.length - 1];
            }
            if (!StringUtils.isEmpty(encode)) {
                retUri = URLDecoder.decode(encode, "UTF-8");
            }

            callbackUrl=retUri;
            // The part after the last "?" is the query. A callback without "?" is split as though
            // the whole URL were the query.
            String[] para = retUri.split("\\?");
            String query="";
            if (para != null && para.length > 0) {
                query = para[para.length - 1];
            }

            List<String> paramsList=Arrays.asList(query.split("&"));
            queryParams=new ArrayList(paramsList);
            if(queryParams.size() >0) {
                if (notLoggedIn) {
                    if (UserSession.loggedIn){
                        buildSignedParams();

                    }else {
                        pendingLogin=true;
                        Bundle mBundle = new Bundle();
                        mBundle.putBoolean("isdetail", true);
                        new OneKeyLoginHelper(HomeServiceWebViewActivity.this, mContext, mBundle);
                    }

                } else {
                    buildSignedParams();

                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 构建签名
     */
    private String buildSignedParams() {
        // Example: queryParams ["b=2","a=1"] plus siteID, uid and deviceID sorts to a, b,
        // deviceID, siteID, uid. It is joined with "&", the sign key is appended, and the result
        // is encoded into pageSign.
        String pagesign="";
        Map<String, String> map = ApiUrls.commonParams();

        String uid = map.get("uid");
        String deviceid  = map.get("deviceID");

        // These three entries take part in the signature, and loadPageWithParams appends the same
        // three values to the URL.
        queryParams.add("siteID="+WebViewUtils.getSiteId());
        queryParams.add("uid="+uid);
        queryParams.add("deviceID="+deviceid);

        // Sorting looks only at the first character. Collections.sort is stable, so entries with
        // the same first character keep their order.
        Collections.sort(queryParams,new Comparator<String>() {
            //参数按首字符排序
            @Override
            public int compare(String o1,String o2) {
                Character c1 = o1.charAt(0);
                Character c2=o2.charAt(0);
                return Character.compare(c1,c2);
            }
        });
        String paramstr="";
        for (int i = 0; i <queryParams.size() ; i++) {//组合字符串
            paramstr=paramstr+(i==0?"":"&")+queryParams.get(i);

        }
        pagesign=WebViewUtils.encodeParam(paramstr+WebViewUtils.getSignKey());//签名

        // Loads the signed callback page as a side effect. The return value is not used by either
        // caller.
        loadPageWithParams(pagesign);
        return pagesign;
    }

    // 在回调地址后追加站点、用户、设备及签名参数并加载
    private void loadPageWithParams(String pagesign) {
        // The callback is loaded only when its host matches the host of the launch url, ignoring
        // case. A missing host on either side stops the load.
        String callbackHost = Uri.parse(callbackUrl).getHost();
        if (callbackHost == null || url == null || !callbackHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
            return;
        }
        Map<String, String> map = ApiUrls.commonParams();

        String uid = map.get("uid");
        String deviceid  = map.get("deviceID");

        // Placeholder uid text is removed before the real uid is appended, so the URL does not
        // carry two uid values.
        callbackUrl=callbackUrl.replace("uid=0","");
        callbackUrl=callbackUrl.replace("uid=\"\"","");
        callbackUrl=callbackUrl+"&siteID="+WebViewUtils.getSiteId()
                +"&uid="+uid+"&deviceID="+deviceid+"&pageSign="+pagesign;
        webView.loadUrl(callbackUrl);
    }
}
