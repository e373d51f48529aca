/*
 * Hosts one home-tab web column in one of two browsers, a Youzan shop browser or the shared
 * WebView inherited from the base fragment, and decides which of them the start URL goes to.
 * Fragment arguments become currentUrl and several flags. initView then picks the browser,
 * loadPage and onFragmentResume decide when to (re)load, and PageWebViewClient sends custom URL
 * schemes to native login, topic, payment and signed-callback handling. File picking, image and
 * video uploads and progress dialogs send results back to the page through JavaScript calls.
 * EventBus events for login, logout, tab switches and picker results change the shared login and
 * URL state.
 */
package com.galvovex.qujing.home.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.BaseFileChooserWebFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.ConfigBean;
import com.galvovex.qujing.home.model.VoteShareParamBean;
import com.galvovex.qujing.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.newsdetail.LinkAndAdvDetailService;
import com.galvovex.qujing.topicPlus.ui.TopicPublishActivity;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.UrlUtils;
import com.galvovex.qujing.widget.CustomYouzanBrowser;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.youzan.androidsdkx5.YouzanBrowser;

import account3.UserSession;
import app.account.WxThirdPartyAuth;
import app.callback.ResultCallback;
import app.util3.ClickGuard;
import analytics.ApiUrls;
import analytics.ArticleNavigator;
import analytics.BeanHolder;
import analytics.FileChooserClient;
import analytics.StoragePaths;
import analytics.WebViewCustomClient;
import analytics.WebViewUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import login.OneKeyLoginHelper;
import picker.PictureSelector;
import topic.OssUploader;
import app.topic2.UploadImagesListener;
import app.pay.PayHelper;
import share.ShareHelper;
import store.StoreActionListener;
import app.util4.ToastUtils;
import app.gray.DeviceCheck;
import app.gray.Logger2;
import pay.view.ImageUploadListener;
import videoupload.VideoUploader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment behind one web column; ImageUploadListener and UploadImagesListener receive the
 * compress and upload callbacks started by uploadImages.
 */
public class HomeWebViewFragment extends BaseFileChooserWebFragment implements
        ImageUploadListener, UploadImagesListener {
    @BindView(R.id.fl_home_webview)
    FrameLayout flHomeWebview;

    @BindView(R.id.layout_content)
    RelativeLayout layout_content;

    @BindView(R.id.img_share)
    ImageView img_share;

    @BindView(R.id.imgbtn_webview_back)
    ImageView imgbtnWebviewBack;

    @BindView(R.id.img_close)
    ImageView img_close;

    @BindView(R.id.ll_error_page)
    LinearLayout layoutError;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    @BindView(R.id.iv_error)
    ImageView errorIv;

    @BindView(R.id.pb_newslist)
    AVLoadingIndicatorView proNewslist;

    View statusBarView;

    /**
     * Position of this page inside a NewsViewPagerFragment parent; isCurrentTab compares it with
     * the parent's current position.
     */
    private int fragmentIndex4;

    private String columnName;
    private String columnDescription;
    VoteShareParamBean voteShareParam;

    /**
     * Start URL saved at the end of initView; loadPage falls back to it, and loadSignedUrl only
     * loads callbacks on the same host.
     */
    private String originalUrl;
    /**
     * URL the page should show; it is rewritten by initArguments, initView and pageLoadCallback,
     * and cleared while native login URLs resolve.
     */
    private String currentUrl;

    /**
     * Set on the first onPageFinished that was not preceded by a counted load error; the
     * error-page retry resets it.
     */
    private boolean pageFinished = false;
    /**
     * Set only for the three error codes checked in onReceivedError; it blocks pageFinished until
     * the retry clears it.
     */
    private boolean pageError = false;
    /**
     * True when the URL must first pass through StringUtils.loadNativeLoginUrl instead of being
     * loaded directly.
     */
    private boolean isNativeLoad = false;
    LinearLayout headerLayout;
    LinearLayout bottomLayout;
    View headerView;
    Toolbar toolbar;
    View titleView;
    View extraView;
    /**
     * Set by pageLoadCallback once a resolved URL has been loaded; loadPage then reloads the
     * WebView's own URL instead of currentUrl.
     */
    private boolean urlChanged = false;
    /**
     * Cookies are written through WebViewUtils.setupCookies before each load only when this is set
     * by initArguments.
     */
    private boolean syncCookies = false;
    /**
     * Attachment id passed twice to the share dialog; it is 0 when the argument is absent.
     */
    private int shareId = 0;
    private int progressMax = 100;
    protected Boolean isLoginState = true;
    Column column;
    private boolean errorShown = false;
    private boolean isYouzanLoaded = false;
    /**
     * Set while the page's checkuserlogin request waits on native login; onResume then runs
     * loginFromWeb once.
     */
    private boolean pendingLoginCheck = false;
    int currentIndex = 0;
    ObjectAnimator expandAnimator = null;
    ObjectAnimator collapseAnimator = null;
    /**
     * Set when a signed callback must wait for login; onResume then calls buildSignedUrl once.
     */
    private boolean pendingDetailLogin;
    /**
     * Taken from "not_login=1" in an xkyvote check-login URL; when true, signing requires a
     * logged-in user.
     */
    private boolean notLoginRequired;

    private float headerOffset = 0.0f;
    private float headerAlpha = 0.0f;
    int tabIndex3 = 0;
    private boolean showShare = true;
    private boolean needsRefresh = true;
    private MaterialDialog loadingDialog;
    /**
     * Created only on the non-Youzan path in initView; showLoadingMessage and dismissLoading post
     * to it.
     */
    private UiHandler uiHandler;
    private OssUploader imageUploader;
    private VideoUploader videoUploader;
    private boolean isRootPage = false;
    /**
     * Once an xkyvote check-login request is seen, every later finished page clears the WebView
     * history.
     */
    private boolean hasCallbackUrl;
    /**
     * Decoded callback URL from the last check-login request; loadSignedUrl appends the signature
     * parameters to it.
     */
    private String callbackUrl = "";
    /**
     * Local paths of the picked images; they are rebuilt on every request-code-188 result.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Holds at most one path, the first picked video.
     */
    private ArrayList<String> videoPaths = new ArrayList<>();
    private ArrayList<LocalMedia> selectedImages;
    private ArrayList<LocalMedia> selectedVideos;
    /**
     * key=value pairs of the callback URL's query, with siteID, uid and deviceID appended before
     * signing.
     */
    private ArrayList<String> callbackParams;

    /**
     * Multi-file chooser callback from onShowFileChooser; it is answered once with the result or
     * null and then cleared.
     */
    private ValueCallback<Uri[]> filePathCallback;
    ValueCallback<Uri[]> filePathCallbacks;
    private CustomYouzanBrowser youzanBrowser;
    /**
     * Single-file callback from the legacy openFileChooser overloads; only the permission-denied
     * path answers it here.
     */
    private ValueCallback<Uri> singleFilePathCallback;
    /**
     * Output URI given to the camera; handleFileChooserResult returns it when the result Intent
     * carries no data.
     */
    private Uri cameraImageUri2;
    /**
     * Accept type of the pending upload; a value containing "video" sends picker results to
     * request code 909, any other non-blank value to 188.
     */
    public String acceptType2;
    private boolean isYouzanPage;

    /**
     * Receives the result of StringUtils.loadNativeLoginUrl: onStart before resolving and
     * onSuccess with the URL to load.
     */
    ResultCallback pageLoadCallback = new ResultCallback<String>() {
        @Override
        public void onSuccess(String result) {
            // currentUrl is cleared before the comparison, so any non-empty result counts as new
            // and is loaded.
            currentUrl = "";
            if (!currentUrl.equals(result)) {
                currentUrl = result;

                urlChanged = true;
                webView.loadUrl(currentUrl, WebViewUtils.buildRefererHeader(webView.getUrl()));
            }
        }

        // Clearing currentUrl marks the page as pending until the resolved URL arrives; a
        // logged-out user also loses the one-time login prompt in onFragmentResume.
        @Override
        public void onStart() {
            currentUrl = "";
            isNativeLoad = true;

            if (!UserSession.loggedIn) {
                needsRefresh = false;
            }
        }

        @Override
        public void onEmpty(String s) {
        }
    };

    /**
     * Set when the Youzan browser reaches full progress; onFragmentResume and the restrict-error
     * click use it to skip reloads.
     */
    private boolean youzanPageLoaded = false;
    public StoreActionListener storeCallback;

    public HomeWebViewFragment() {
    }

    /**
     * Keeps the host activity's header, toolbar and bottom views, but only when a toolbar is
     * given; otherwise every view field stays null and currentIndex stays 0.
     */
    public HomeWebViewFragment(Toolbar toolbar, LinearLayout bottomLayout, View headerView, LinearLayout headerLayout, View titleView, int currentIndex, View extraView) {
        if (toolbar != null) {
            this.headerLayout = headerLayout;
            this.bottomLayout = bottomLayout;
            this.headerView = headerView;
            this.toolbar = toolbar;
            this.titleView = titleView;
            this.currentIndex = currentIndex;
            this.extraView = extraView;
        }
    }

    /**
     * Listener that the JsBridge methods post to on the UI thread; each action goes to
     * HomeActivity or HomeActivityNew, whichever hosts the fragment.
     */
    private void setupStoreCallbacks() {
        storeCallback = new StoreActionListener() {
            @Override
            public void showShareDialog(String title, String url, String desc, String imageUrl) {
                // A share dialog opens only when both the title and the URL are non-empty;
                // otherwise the call does nothing.
                if (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(url)) {
                    NewShareAlertDialogRecyclerview shareDialog = new NewShareAlertDialogRecyclerview(context, title, column != null ? column.columnId : -1, columnName, desc, "0", "-1", imageUrl, url, shareId + "", shareId + "", null, null);
                    shareDialog.createShareDialog(activity, false, 12);
                    shareDialog.setTargetType("4");
                    shareDialog.removePosterRoute();
                    shareDialog.removeReportFunction();
                    shareDialog.showShareDialog();
                }
            }

            @Override
            public void checkIsLogin(WebView webView) {
                Logger2.info("store", "checkIsLogin");
                // Answers the page by calling its checkIsLogin function with the string 'true' or
                // 'false'; both a session flag and a stored account are required for 'true'.
                if (!UserSession.loggedIn || loadAccount() == null) {
                    webView.loadUrl("javascript: checkIsLogin('false')", WebViewUtils.buildRefererHeader(webView.getUrl()));
                } else {
                    webView.loadUrl("javascript: checkIsLogin('true')", WebViewUtils.buildRefererHeader(webView.getUrl()));
                }
            }

            @Override
            public void setBottomColumnsVisiable(WebView webview, boolean visiable) {
                Logger2.info("store", "setBottomColumnsVisiable");
                if (isInHomeActivity()) {
                    ((HomeActivity) activity).setBottomColumnShowOrHide(visiable);
                } else {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).setBottomColumnShowOrHide(visiable);
                    }
                }
            }

            // HomeActivity and HomeActivityNew go back to tab 0. Any other host posts a
            // FlagHolder(true) event and finishes.
            @Override
            public void webviewGoBack(WebView webview) {
                Logger2.info("store", "webviewGoBack");
                if (isInHomeActivity()) {
                    ((HomeActivity) activity).goToHome(0);
                } else {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).goToHome(0);
                    } else {
                        EventBus.getDefault().post(new BeanHolder.FlagHolder(true));
                        activity.finish();
                    }
                }
            }

            @Override
            public void reload(WebView webview) {

            }

            // Shows or hides the host's column title, passing the page-supplied left title along.
            @Override
            public void setTitleVisiable(WebView webview, boolean visiable, String leftTitle) {
                Logger2.info("store", "setTitleVisiable");
                if (isInHomeActivity()) {
                    ((HomeActivity) activity).setCurrentColumnName(webview, visiable, leftTitle);
                } else {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).setCurrentColumnName(webview, visiable, leftTitle);
                    }
                }
            }
        };
    }

    /**
     * Gives the Youzan browser the same scrollbar style and focus as the shared WebView gets in
     * initView.
     */
    private void setupYouzanWebView() {
        youzanBrowser.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        youzanBrowser.requestFocus();
    }

    /**
     * Progress and title handling for the Youzan browser, which does not use PageWebViewClient.
     */
    private class YouzanChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (!isAliveAndAttached()) return;
            // Only a progress of exactly progressMax (100) counts as loaded; every other value
            // keeps the spinner visible.
            if (newProgress == progressMax) {
                youzanPageLoaded = true;
                // pendingReload comes from the base fragment and is set every time the page
                // finishes.
                pendingReload = true;
                proNewslist.setVisibility(View.GONE);
                // Don't show back/close on root page (no history to go back to)
                if (!isRootPage && view != null && view.canGoBack()) {
                    imgbtnWebviewBack.setVisibility(View.VISIBLE);
                    img_close.setVisibility(View.VISIBLE);
                } else {
                    imgbtnWebviewBack.setVisibility(View.GONE);
                    img_close.setVisibility(View.GONE);
                }
            } else {
                proNewslist.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title replaces columnName (used as the share title) only when it is
            // non-blank, is not itself a URL, and webview_title_type is enabled.
            if (StringUtils.isBlank(title) || StringUtils.isWebUrl(title) || !application.configBean.ShareSetting.webview_title_type) {
            } else {
                columnName = title;
            }
        }
    }

    /**
     * Reads the column, URL, indexes and share settings from the fragment arguments, then derives
     * isNativeLoad, showShare and syncCookies from the URL.
     */
    @Override
    protected void initArguments(Bundle arguments) {
        try {
            column = (Column) arguments.getSerializable("Column");
            currentUrl = arguments.getString("url");
            fragmentIndex4 = arguments.getInt("fragmentIndex");
            columnName = arguments.getString("theParentColumnName");
            columnDescription = arguments.getString("description");
            currentIndex = arguments.getInt("currentIndex");
            // 拼接通用参数
            currentUrl = JsBridgeHelper.appendCommonParams(currentUrl);
            if (arguments.containsKey("thisAttID")) {
                shareId = arguments.getInt("thisAttID");
            } else {
                shareId = 0;
            }
            // "isYouZan" holds a JSON object; a missing or malformed value throws and isYouzanPage
            // becomes false.
            String youzan = arguments.getString("isYouZan");
            JSONObject json = new JSONObject(youzan);
            isYouzanPage = json.getInt("isYouZan") == 1;
        } catch (Exception e) {
            isYouzanPage = false;
        }

        // Read outside the try, so the caller's choice applies even when parsing failed; the
        // checks below can still turn it off.
        showShare = arguments.getBoolean("isShowShare", true);

        // Decided on the URL after common parameters were appended.
        isNativeLoad = StringUtils.isNativeLoginUrl(currentUrl);

        // Shop pages and no-share URLs never show the share button. URLs that need cookie sync
        // also hide it and turn on syncCookies, but only when the first condition did not match.
        if (isYouzanPage || isYouzanLoaded || StringUtils.isNoShareUrl(currentUrl)) {
            showShare = false;
        } else if (StringUtils.needsCookieSync(currentUrl)) {
            showShare = false;
            syncCookies = true;
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    /**
     * Layout depends on open_jrnsh_config; the same flag decides the status bar spacer, the
     * store_app bridge and hardware acceleration.
     */
    @Override
    protected int getLayoutId() {
        if (application.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
            return R.layout.home_webview_fragment_jrnsh;
        } else {
            return R.layout.home_webview_fragment;
        }
    }


    /**
     * Picks and configures the browser, starts the first load when the column is accessible and
     * visible, then applies padding, visibility and share-button layout.
     */
    @Override
    protected void initView() {
        Logger2.debug(className, className + "-initViewsAndEvents-m_url:" + currentUrl);
        // A root URL has no history to go back to, so back and close stay hidden; the progress
        // callbacks also check isRootPage.
        if (StringUtils.isRootUrl(currentUrl)) {
            isRootPage = true;
            imgbtnWebviewBack.setVisibility(View.GONE);
            img_close.setVisibility(View.GONE);
        }
        // Register only once, because initView can run again on a retained fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 处理站内文章数据拼接
        if (!isNativeLoad) {
            // For normal pages with a column, the start URL becomes the column-link detail page on
            // the fixed host, with "api/" stripped. For example, columnId 57 gives a URL ending
            // "columnLink_detail?newsid=57_qjrb".
            if (column != null) {
                String apiUrl = "https://h5.portal.example/api/";
                apiUrl = apiUrl.replace("api/", "");
                currentUrl = apiUrl + "columnLink_detail?newsid=" + column.columnId + "_qjrb";
            }
        }
        // 拼接通用参数
        currentUrl = JsBridgeHelper.appendCommonParams(currentUrl);
        // In the jrnsh layout, the status bar spacer is sized to the real status bar height, but
        // only inside HomeActivity.
        if (application.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
            statusBarView = rootView.findViewById(R.id.status_bar_view);
            if (isInHomeActivity()) {
                ViewGroup.LayoutParams statusBarParams = statusBarView.getLayoutParams();
                statusBarParams.height = StatusBarUtils2.getStatusBarHeight(context);
                statusBarView.setLayoutParams(statusBarParams);
            }
        }


        proNewslist.setIndicatorColor(dialogColor);
        // URLs on either shop domain, or an isYouZan argument, go to a new Youzan browser with the
        // older domain rewritten. Everything else uses the base WebView built by super.initView.
        if ((!StringUtils.isEmpty(currentUrl) && currentUrl.contains("koudaitong.com"))
                || (!StringUtils.isEmpty(currentUrl) && currentUrl.contains("youzan.com"))
                || isYouzanPage) {
            currentUrl = currentUrl.replace("koudaitong.com", "youzan.com");
            youzanBrowser = new CustomYouzanBrowser(context);
            youzanBrowser.loadUrl(currentUrl, WebViewUtils.buildRefererHeader(youzanBrowser.getUrl()));
            isYouzanLoaded = true;
            setupYouzanWebView();
            flHomeWebview.addView(youzanBrowser);
            youzanBrowser.setWebChromeClient(new YouzanChromeClient());
        } else {
            super.initView();
        }

        // Snapshot taken after all rewriting; loadPage falls back to it after login and
        // loadSignedUrl compares hosts with it.
        originalUrl = currentUrl;
        // Everything below only sets up the shared WebView; the Youzan browser gets its own
        // clients above.
        if (!isYouzanLoaded) {
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.requestFocus();
            webView.setWebViewClient(new PageWebViewClient());
            webView.setWebChromeClient(new FileChooserChromeClient());
            flHomeWebview.addView(webView);
            // Access depends on the column's access type and allowed user groups, checked by the
            // host activity.
            if (column != null)
                hasColumnAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (application.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                // The page sees the bridge as window.store_app; its calls go through
                // setupStoreCallbacks.
                webView.addJavascriptInterface(new JsBridge(), "store_app");
                setupStoreCallbacks();
            }

            ((BaseActivity) activity).initOSS();
            // Later uploads post their loading and dismiss messages to this handler.
            uiHandler = new UiHandler(activity);

            // 注册 JsBridge，接收网页传来的分享参数
            new JsBridgeHelper(activity, this, webView, null)
                    .addJsInterfaces(new JsBridgeHelper.ShareInfoListener() {
                        @Override
                        public void onShareInfo(String shareInfo) {
                            try {
                                // Parsed share data from the page overrides the share title, text,
                                // link and image; a parse failure clears any earlier value.
                                voteShareParam = VoteShareParamBean.objectFromData(shareInfo);
                            } catch (Exception e) {
                                voteShareParam = null;
                                e.printStackTrace();
                            }
                        }
                    });

            // A native-login page is resolved only on the current tab, a normal page only when the
            // parent is visible, so hidden tabs do not load. Without access, the restrict error
            // replaces the page.
            if (hasColumnAccess) {
                if (isNativeLoad || StringUtils.isNativeLoginUrl(currentUrl)) {
                    isNativeLoad = true;
                    if (isCurrentTab()) {
                        StringUtils.loadNativeLoginUrl(currentUrl, activity, false, pageLoadCallback);
                    }
                } else {
                    if (isFragmentVisible(getParentFragment())) {
                        loadPage();
                    }
                }
            } else {
                isNativeLoad = false;
                showColumnRestrictError(true);
            }
            // Signs the page out right away when the jrnsh store runs without a logged-in user.
            if (application.configBean.FenceSetting.jrnshSetting.open_jrnsh_config && !UserSession.loggedIn) {
                logoutWeb();
            }

        }
        // When the header scrolls with content, the web container is padded by 46dp plus the
        // status bar height in pixels.
        if (application.configBean.FenceSetting.isScroll) {//是否跟随上滑
            flHomeWebview.setPadding(0, DensityUtils.dp2px(context, 46) + application.staBarHeight, 0, 0);//适配上滑
        }

        // URLs containing "rcb" and native-login pages never show the share/back/close bar.
        if (currentUrl.contains("rcb") || isNativeLoad) {
            layout_content.setVisibility(View.GONE);
        } else {
            layout_content.setVisibility(View.VISIBLE);
        }

        // With a bottom hump in HomeActivity, the bar is lifted 20dp so the hump does not cover
        // it.
        if (showShare) {
            img_share.setVisibility(View.VISIBLE);
            boolean isShow = false;
            if (activity != null && activity instanceof HomeActivity) {
                HomeActivity activity2 = (HomeActivity) activity;
                isShow = activity2.bottomHumpIndexs.size() > 0 ? true : false;
            }
            if (isShow) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout_content.getLayoutParams();
                layoutParams.bottomMargin = DensityUtils.dp2px(context, 20);
                layout_content.setLayoutParams(layoutParams);
            }
        } else {
            img_share.setVisibility(View.GONE);
        }
    }

    /**
     * 显示错误
     */
    public void showError(boolean isShowError) {
        // Switches between the error layout and the web container. The base layout_content bar
        // reappears only for URLs that would show it in initView.
        Logger2.warn(className, className + "-showError-isShowError-" + isShowError);

        // Does nothing if the fragment is detached, not added or being removed, so late WebView
        // callbacks do not touch views that are gone.
        if (isDetached()) return;

        if (isAdded() && !isRemoving()) {
            if (isShowError) {
                // Each change is posted with zero delay, so it runs on the next pass of the view's
                // message loop, after the current WebView callback returns.
                layoutError.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutError.setVisibility(View.VISIBLE);
                    }
                }, 0);
                flHomeWebview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flHomeWebview.setVisibility(View.GONE);
                    }
                }, 0);
                layout_content.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout_content.setVisibility(View.GONE);
                    }
                }, 0);
            } else {
                layoutError.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutError.setVisibility(View.GONE);
                    }
                }, 0);
                flHomeWebview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flHomeWebview.setVisibility(View.VISIBLE);
                    }
                }, 0);
                if (currentUrl.contains("rcb") || isNativeLoad) {
                } else {
                    layout_content.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layout_content.setVisibility(View.VISIBLE);
                        }
                    }, 0);
                }
            }
        }
    }

    @Override
    protected void loadData() {
    }

    /**
     * Runs the loading dialog on the main thread. what 1 shows or updates it with the String in
     * obj; what 2 dismisses it when obj is Boolean true.
     */
    private class UiHandler extends Handler {
        /**
         * Weak reference, so pending messages do not keep a finished activity alive.
         */
        WeakReference<Activity> activityRef = null;

        UiHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            if (activity == null || context == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    String message = (String) msg.obj;
                    // The first message builds and shows a non-cancelable progress dialog. Later
                    // messages only change its text, and show it again if it was dismissed and the
                    // activity is still alive.
                    if (loadingDialog == null) {
                        loadingDialog = new MaterialDialog.Builder(context).content(message).canceledOnTouchOutside(false).widgetColor(dialogColor).progress(true, 0).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                        loadingDialog.setCancelable(false);
                        return;
                    } else {
                        loadingDialog.setContent(message);
                        if (!loadingDialog.isShowing() && !activity.isDestroyed()) {
                            loadingDialog.show(activityRef.get());
                            return;
                        }
                        return;
                    }
                // A false flag leaves the dialog as it is.
                case 2:
                    boolean isDismiss = ((Boolean) msg.obj).booleanValue();
                    if (loadingDialog != null && isDismiss) {
                        loadingDialog.dismiss();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * 展示loading
     */
    public void showLoadingMessage(String message) {
        // Loading text is dropped once the host activity is finishing or destroyed.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        Message loadingMsg = uiHandler.obtainMessage();
        loadingMsg.obj = message;
        loadingMsg.what = 1;
        uiHandler.sendMessage(loadingMsg);
    }

    @Override
    protected void onFragmentPause() {
    }

    /**
     * Returns false only when the parent is a NewsViewPagerFragment whose current page is not
     * fragmentIndex4; any other parent, or none, counts as current.
     */
    private boolean isCurrentTab() {
        Fragment parent = getParentFragment();
        if (parent != null && parent instanceof NewsViewPagerFragment) {
            if (((NewsViewPagerFragment) parent).getCurrentPosition() != fragmentIndex4) {
                return false;
            }
        }
        return true;
    }

    /**
     * Decides on every resume or unhide whether to reload, prompt for login or show the column
     * restriction, depending on isNativeLoad, login state and column access.
     */
    @Override
    protected void onFragmentResume() {
        // Native-login pages: logged in, reload through loadPage; logged out and still allowed to
        // prompt, open one-key login once; otherwise blank the page.
        if (isNativeLoad) {
            if (UserSession.loggedIn) {
                loadPage();
            } else if (needsRefresh && getParentFragment() != null && isCurrentTab()) {
                // The checks below let only the visible tab prompt: the parent pager's position
                // and the host activity's currentIndex must both match this fragment's indexes.
                if (ClickGuard.isFastClick()) return;
                if (getParentFragment() != null) {
                    if (getParentFragment() instanceof NewsViewPagerFragment && ((NewsViewPagerFragment) getParentFragment()).getCurrentPosition() != fragmentIndex4) {
                        return;
                    } else if (activity instanceof HomeActivity && ((HomeActivity) activity).currentIndex != currentIndex) {
                        return;
                    } else if (activity instanceof HomeActivityNew && ((HomeActivityNew) activity).currentIndex != currentIndex) {
                        return;
                    }
                }

                if (getParentFragment() == null) {
                    if (activity instanceof HomeActivity && ((HomeActivity) activity).currentIndex != currentIndex) {
                        return;
                    } else if (activity instanceof HomeActivityNew && ((HomeActivityNew) activity).currentIndex != currentIndex) {
                        return;
                    }
                }

                // needsRefresh is cleared before the login screen opens, so the prompt appears
                // once until logoutWeb or a new load sets it again.
                needsRefresh = false;
                new OneKeyLoginHelper(activity, context, null);
            } else if (!UserSession.loggedIn) {
                // Logged out with no prompt allowed: cookies are reset and an empty URL is loaded,
                // so no signed-in content stays on screen.
                currentUrl = "";
                if (syncCookies) {
                    WebViewUtils.setupCookies("", webView, null);
                }
                webView.loadUrl(currentUrl, WebViewUtils.buildRefererHeader(webView.getUrl()));
            }
            return;
        }
        // Open columns (no column, or accessType 0) load only if the active browser has not
        // finished a page, cookie-sync URLs excepted, and the parent is visible.
        if (column == null || column.accessType == 0) {
            if (!(isYouzanLoaded ? youzanPageLoaded : pageFinished) && !StringUtils.needsCookieSync(currentUrl) && isFragmentVisible(getParentFragment())) {
                loadPage();
            }
        } else {
            // Restricted columns check access again on each resume, so logging in or changing
            // group is picked up without recreating the fragment.
            hasColumnAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (hasColumnAccess) {
                if (UserSession.loggedIn) {
                    showColumnRestrictError(false);
                    if (!youzanPageLoaded && !StringUtils.needsCookieSync(currentUrl) && isFragmentVisible(getParentFragment())) {
                        loadPage();
                    }
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
                return;
            }
        }
    }

    public YouzanBrowser getYouzanBrowser() {
        return youzanBrowser;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * HomeActivity tab switch event with the old and new index. Arriving at the store tab reloads
     * currentUrl; leaving it blanks the shared WebView so the page stops running in the
     * background.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(BeanHolder.IntPairHolder pair) {
        // Ignored in any other host, and also when the index did not change.
        if (!isInHomeActivity()) return;

        int oldIndex = pair.first;
        int newIndex = pair.second;

        if ((oldIndex == newIndex)) {
            return;
        }
        if (activity != null && activity instanceof HomeActivity) {
            if (!isYouzanLoaded && newIndex == ((HomeActivity) activity).storePageIndex && !isNativeLoad) {
                webView.loadUrl(currentUrl, WebViewUtils.buildRefererHeader(webView.getUrl()));
            } else {
                if (!isYouzanLoaded) {
                    webView.loadUrl("about:blank");
                }
            }
        }
    }

    /**
     * Picker results from the activity are sent to onActivityResult as code 909 for video accept
     * types and 188 otherwise, so uploads start the same way as for direct results.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerHomeSelectFinish(BeanHolder.IntentHolder2 intentData) {
        if (intentData != null) {
            if (intentData.intent != null) {
                // With no pending accept type the result is dropped.
                if (!StringUtils.isBlank(acceptType2)) {
                    if (acceptType2.contains("video")) {
                        onActivityResult(909, Activity.RESULT_OK, intentData.intent);
                    } else {
                        onActivityResult(188, Activity.RESULT_OK, intentData.intent);
                    }
                }
            }
        }
    }

    /**
     * Sticky logout event; removing it first means it is handled once, even by fragments
     * registered later.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(BeanHolder.StringHolder2 loginout) {
        EventBus.getDefault().removeStickyEvent(loginout);
        logoutWeb();
        // Only cookie-synced pages reload, because their session lives in the cookies that were
        // just reset.
        if (StringUtils.needsCookieSync(currentUrl)) {
            loadPage();
        }
    }

    /**
     * Runs only when no account is stored or the session is logged out. It re-enables the login
     * prompt, resets cookies for cookie-synced pages and calls the page's userLogout with the
     * Account.userLogout value for the stored user_id.
     */
    private void logoutWeb() {
        if (getAccount() == null || !UserSession.loggedIn) {
            needsRefresh = true;
            // Posted to the UI thread because EventBus and page callbacks may arrive elsewhere and
            // WebView calls must run on the main thread.
            activity.runOnUiThread(() -> {
                pendingLoginCheck = false;
                String userId = prefs.getString("user_id");
                if (syncCookies) {
                    WebViewUtils.setupCookies(currentUrl, webView, null);
                }
                webView.loadUrl("javascript: userLogout('" + Account.userLogout(userId) + "')", WebViewUtils.buildRefererHeader(webView.getUrl()));
            });
        }
    }

    /**
     * Sticky account-refresh event after login; like logout, only cookie-synced pages reload to
     * pick up the new session.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(BeanHolder.AccountHolder dataRefresh) {
        EventBus.getDefault().removeStickyEvent(dataRefresh);
        if (StringUtils.needsCookieSync(currentUrl)) {
            loadPage();
        }
    }


    /**
     * Clears the pending flag and starts WeChat authorization for the page when logged in. Cookies
     * are synced during it only if syncCookies is set.
     */
    private void loginFromWeb() {
        pendingLoginCheck = false;
        if (UserSession.loggedIn) {
            WxThirdPartyAuth.getInstance().wxAuthorize(activity, null, webView, null, syncCookies);
        }
    }

    private void onLoginChecked() {
        getAccount();
    }

    /**
     * Shows or hides the column-restriction layout. The hint asks the user to log in when access
     * is allowed or nobody is logged in; otherwise it uses the second hint.
     */
    private void showColumnRestrictError(boolean isShowError) {
        if (isShowError) {
            restrict_error_tv.setText(getResources().getString((hasColumnAccess || !UserSession.loggedIn) ? R.string.column_restrict_hint : R.string.column_restrict_hint2));
            // The click listener is attached only when the layout becomes visible, so repeated
            // calls do not re-register it.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks do something only in the log-in case. A finished shop page just
                        // hides the error, a logged-in account hides it and reloads, and anything
                        // else opens detail-mode login.
                        if (hasColumnAccess || !UserSession.loggedIn) {
                            if (UserSession.loggedIn && youzanPageLoaded) {
                                showColumnRestrictError(false);
                                return;
                            } else if (UserSession.loggedIn && getAccount() != null) {
                                showColumnRestrictError(false);
                                loadPage();
                                return;
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(activity, context, bundle);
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
     * Reloads whichever browser is active. Native-login pages go back through
     * StringUtils.loadNativeLoginUrl, normal pages sync cookies if needed and load currentUrl with
     * a referer header, and the Youzan browser simply reloads currentUrl.
     */
    private void loadPage() {
        if (!isYouzanLoaded) {
            if (isNativeLoad) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                // The resolver runs only when the WebView is not already showing currentUrl and
                // this is the current tab.
                String url = webView.getUrl();
                boolean equals = currentUrl.equals(url);
                // After login, a currentUrl left empty by pageLoadCallback.onStart falls back to
                // the start URL.
                if (UserSession.loggedIn && StringUtils.isBlank(currentUrl)) {
                    currentUrl = originalUrl;
                }
                if (!equals && isCurrentTab()) {
                    // Logged-in resolves use currentUrl until a resolved URL has been loaded;
                    // after that, the WebView's own URL. Logged-out resolves always restart from
                    // originalUrl.
                    if (UserSession.loggedIn) {
                        if (!urlChanged) {
                            url = currentUrl;
                        }
                    } else {
                        url = originalUrl;
                    }
                    StringUtils.loadNativeLoginUrl(url, activity, false, pageLoadCallback);
                }
            } else {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                if (syncCookies) {
                    WebViewUtils.setupCookies(currentUrl, webView, null);
                }
                webView.loadUrl(currentUrl, WebViewUtils.buildRefererHeader(webView.getUrl()));
            }
        } else {
            youzanBrowser.loadUrl(currentUrl, WebViewUtils.buildRefererHeader(youzanBrowser.getUrl()));
        }
    }

    public boolean isInHomeActivity() {
        return activity != null && activity instanceof HomeActivity;
    }


    /**
     * Routes results by request code: 188 image picks and 909 video picks start uploads, 16 is a
     * Youzan login result, 1234 answers the WebView file chooser, and anything else goes to the
     * Youzan browser.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 188:
                if (data != null) {
                    // On Android Q and later the real path is used, because getPath there need not
                    // be a readable file path.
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
                    uploadImages();
                }
                break;
            case 909:
                if (data != null) {
                    selectedVideos = PictureSelector.obtainMultipleResult(data);
                    // Only the first picked video is uploaded; an empty selection shows a retry
                    // toast.
                    if (selectedVideos != null && selectedVideos.size() > 0) {
                        videoPaths.clear();
                        LocalMedia media = selectedVideos.get(0);
                        String path;
                        if (DeviceCheck.isAtLeastQ()) {
                            path = media.getRealPath();
                        } else {
                            path = media.getPath();
                        }
                        videoPaths.add(path);
                        // 100 * 1024 * 1024 = 104,857,600 bytes; anything larger is refused with a
                        // toast and nothing uploads.
                        if (media.getSize() > 100 * 1024 * 1024) {
                            ToastUtils.show("视频不能大于" + 100 + "MB,请重新选择");
                            return;
                        }

                        uploadVideo();

                    } else {
                        ToastUtils.show("视频选择失败,请重试");
                    }

                }
                break;
            // A successful login fetches the account; a canceled one steps the Youzan browser
            // back.
            case 16:
                Logger2.warn(className, className + "-youzan-onActivityResult-1-");
                if (resultCode == Activity.RESULT_OK) {
                    Logger2.warn(className, className + "-youzan-onActivityResult-2-");
                    onLoginChecked();
                } else {
                    Logger2.warn(className, className + "-youzan-onActivityResult-3-");
                    goBackWebView();
                }
                break;
            case 1234:
                if (filePathCallback != null) {
                    handleFileChooserResult(resultCode, data);
                }
                break;
            default:
                Logger2.warn(className, className + "-youzan-onActivityResult-4-");
                if (youzanBrowser != null) {
                    youzanBrowser.isReceiveFileForWebView(requestCode, data);
                }
                break;
        }
        // The base fragment still receives every result after the cases above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Answers the pending chooser callback. A picked gallery item returns its URI, a camera shot
     * (no data Intent) returns cameraImageUri2, and cancel returns null. The callback is then
     * cleared so the next chooser request starts clean.
     */
    private void handleFileChooserResult(int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            // The media scan lets the new camera photo appear in the gallery; it is sent on any OK
            // result, even for gallery picks.
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(cameraImageUri2);
            activity.sendBroadcast(scanIntent);
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    Uri[] uris = {uri};
                    new StringBuilder().append("系统返回URI：").append(uri.toString());
                    filePathCallback.onReceiveValue(uris);
                } else {
                    filePathCallback.onReceiveValue(null);
                }
            } else {
                new StringBuilder().append("自定义结果：").append(cameraImageUri2.toString());
                filePathCallback.onReceiveValue(new Uri[]{cameraImageUri2});
            }
        } else {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = null;
    }

    /**
     * WebView client for the shared WebView: signs logged-out users out of the first page, toggles
     * the error layout, applies header padding and handles custom URL schemes.
     */
    private class PageWebViewClient extends WebViewCustomClient {

        /**
         * Per-client flag, so the logout check runs on the first finished page only.
         */
        private boolean firstPageFinished = true;

        private PageWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext(), HomeWebViewFragment.this.activity);
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            if (firstPageFinished) {
                firstPageFinished = false;
                if (!UserSession.loggedIn) {
                    logoutWeb();
                }
            }
            // A page counts as finished only if no counted load error came first; once set, it
            // stays set until the error-page retry.
            if (!pageFinished && !pageError) {
                pageFinished = true;
            }
            // After a signed callback load, history is cleared so back does not return to the
            // pre-login page.
            if (hasCallbackUrl) {
                webView.clearHistory();
            }
            if (pageFinished) {
                showError(false);
                errorShown = false;
            } else {
                showError(true);
            }
            // Header padding is set in CSS pixels from the status bar height in dp plus 86
            // (toolbar header shown on tab 0) or 46. For example, a 72px status bar at density 3
            // is 24, plus 46 gives paddingTop 70px.
            int paddingTop = DensityUtils.px2dp(HomeWebViewFragment.this.context, application.staBarHeight);
            ConfigBean configBean = application.configBean;
            if (configBean.FenceSetting.isScroll) {
                if (toolbar != null && currentIndex == 0
                        && configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    paddingTop += 86;
                    webView.loadUrl("javascript:document.body.style.paddingTop=\"" + paddingTop + "px\"; void 0");
                } else {
                    paddingTop += 46;
                    webView.loadUrl("javascript:document.body.style.paddingTop=\"" + paddingTop + "px\"; void 0");
                }
            }
        }

        /**
         * Every reported error shows the error layout, but only three codes set pageError; other
         * errors can still let onPageFinished clear it.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showError(true);
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                pageError = true;
            }
            Logger2.info("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        /**
         * Returns true when the URL was handled here (or ignored), false to let the WebView load
         * it itself. Checks run in order: app schemes, topic join, check-login, the two xkyvote
         * schemes, tipping, web URLs, then other http URLs.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The base client's return value is discarded; only this method's checks decide.
            super.shouldOverrideUrlLoading(view, url);
            String urlCur = webView.getUrl();
            String tag = HomeWebViewFragment.this.className;
            Logger2.warn(tag, tag + "-shouldOverrideUrlLoading-url-" + url);

            if (StringUtils.isEmpty(url)) {
                return true;
            } else {
                // App schemes open in an outside app through ACTION_VIEW, and the WebView does not
                // load them.
                if (!StringUtils.isEmpty(url) && UrlUtils.isAppScheme(UrlUtils.getScheme(url))) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                } else if (url.toLowerCase().startsWith("jointopicdiscuss")) {
                    //获取跳转参数
                    if (!UserSession.loggedIn) {
                        new OneKeyLoginHelper(HomeWebViewFragment.this.activity, HomeWebViewFragment.this.context, null);
                    } else {
                        // The first topicID query value opens TopicPublishActivity. Without
                        // topicID the request is consumed and nothing opens.
                        if (url.contains("topicID")) {
                            List<String> topicID = (List) LinkAndAdvDetailService.LinkNewsDetailActivity.getQueryParams(url).get("topicID");
                            Intent intent = new Intent();
                            intent.setClass(HomeWebViewFragment.this.context, TopicPublishActivity.class);
                            intent.putExtra("topicid", topicID.get(0).toString());
                            startActivity(intent);
                        }
                    }
                    return true;
                } else if (url.toLowerCase().startsWith("checkuserlogin")) {
                    // The flag makes onResume finish the web login after the native login screen
                    // returns; with an account already stored, WeChat authorization starts right
                    // away.
                    pendingLoginCheck = true;
                    if (getAccount() == null) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        new OneKeyLoginHelper(HomeWebViewFragment.this.activity, HomeWebViewFragment.this.context, bundle);
                    } else {
                        loginFromWeb();
                    }
                    return true;
                } else if (url.toLowerCase().startsWith("xkyvote://checkuserlogin")) {
                    handleCheckUserLogin(url);
                    return true;
                } else if (url.toLowerCase().startsWith("xkyvote://envcheck")) {
                    handleEnvCheck(url);
                    return true;
                } else if (url.contains("goappreciate://")) {
                    if (ClickGuard.isFastClick()) {
                        return true;
                    }
                    Activity hostActivity = HomeWebViewFragment.this.activity;
                    PayHelper m_payHelper = new PayHelper(hostActivity, hostActivity.findViewById(R.id.linkandadvdetail_ll), HomeWebViewFragment.this);
                    m_payHelper.handlePayResult(url);
                    return true;
                } else if (StringUtils.isWebUrl(url)) {
                    if (url.contains("xky_newpage=0")) {
                        webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
                    } else {
                        if (!StringUtils.isEmpty(url)) {
                            WebView.HitTestResult hit = view.getHitTestResult();
                            Logger2.warn(tag, tag + "-BaseFragment-hit-" + hit);

                            if (null == hit) {
                                view.loadUrl(url, WebViewUtils.buildRefererHeader(view.getUrl()));
                            } else {
                                int type = hit.getType();
                                Logger2.warn(tag, tag + "-BaseFragment-hitType-" + type);

                                if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                                    view.loadUrl(url, WebViewUtils.buildRefererHeader(view.getUrl()));
                                } else {
                                    return false;
                                }
                            }
                            return true;
                        } else {
                            return true;
                        }
                    }
                    return true;
                } else if (!StringUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
                    if (url.contains("xky_newpage=0")) {
                        webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
                    } else {
                        WebView.HitTestResult hit = view.getHitTestResult();
                        Logger2.warn(tag, tag + "-BaseFragment-hit-" + hit);

                        if (null == hit) {
                            view.loadUrl(url, WebViewUtils.buildRefererHeader(view.getUrl()));
                        } else {
                            int type = hit.getType();
                            Logger2.warn(tag, tag + "-BaseFragment-hitType-" + type);

                            if (type != WebView.HitTestResult.SRC_ANCHOR_TYPE && type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                                if (type == WebView.HitTestResult.UNKNOWN_TYPE) {//点击页面内链接未识别
                                    // Navigating to the page already shown returns the base
                                    // client's decision, so it is not loaded a second time.
                                    if (url.equals(urlCur)) {
                                        return super.shouldOverrideUrlLoading(view, url);
                                    } else {
                                        view.loadUrl(url, WebViewUtils.buildRefererHeader(view.getUrl()));
                                    }
                                    return true;
                                } else {
                                    return false;
                                }
                            } else {
                                if (!StringUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    bundle.putString("columnName", columnName);
                                    ArticleNavigator.openWebView(HomeWebViewFragment.this.context, bundle);
                                    return true;
                                } else {
                                    return true;
                                }
                            }
                        }
                    }
                }
                // Unmatched schemes are consumed, so the WebView never tries to load them.
                return true;
            }
        }
    }

    /**
     * Builds the pageSign for the pending callback. siteID, uid and deviceID are added to
     * callbackParams, the list is sorted by first character, joined with "&", the sign key
     * appended, and the whole string encoded and passed to loadSignedUrl.
     */
    private String buildSignedUrl() {
        Map<String, String> params = ApiUrls.commonParams();
        String uid = params.get("uid");
        String deviceId = params.get("deviceID");

        // The three pairs are appended to the list itself, so every call adds another copy of
        // them.
        callbackParams.add("siteID=" + WebViewUtils.getSiteId());
        callbackParams.add("uid=" + uid);
        callbackParams.add("deviceID=" + deviceId);

        // Only the first character is compared and the sort is stable. For example, [b=2, a=1]
        // plus the three pairs gives a=1&b=2&deviceID=…&siteID=…&uid=…, while keys with the same
        // first letter keep their order.
        Collections.sort(callbackParams, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                return Character.compare(s1.charAt(0), s2.charAt(0));
            }
        });

        String strParams = "";
        for (int i = 0; i < callbackParams.size(); i++) {
            strParams += (i == 0 ? "" : "&") + callbackParams.get(i);
        }

        strParams += WebViewUtils.getSignKey();

        String encoded = WebViewUtils.encodeParam(strParams);
        loadSignedUrl(encoded);
        return encoded;
    }

    /**
     * Answers an xkyvote env check with account info. With not_login=1 set it needs a logged-in
     * account, otherwise it first starts detail-mode login and lets onResume continue; without it,
     * account info is sent with the flag false.
     */
    private void handleEnvCheck(String url) {
        try {
            if (notLoginRequired) {
                if (UserSession.loggedIn && UserSession.accountInfo != null) {
                    WebViewUtils.sendAccountInfo(true, url, webView, null);
                } else {
                    pendingDetailLogin = true;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    new OneKeyLoginHelper(activity, context, bundle);
                }
            } else {
                WebViewUtils.sendAccountInfo(false, url, webView, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the check-login URL: takes the text after the last "callbackurl=", URL-decodes it,
     * keeps the part after the last "?" and splits it on "&". Example:
     * "callbackurl=X%3Fa%3D1%26b%3D2" gives "X?a=1&b=2" and the list [a=1, b=2].
     */
    private void handleCheckUserLogin(String url) {
        try {
            hasCallbackUrl = true;
            notLoginRequired = url.contains("not_login=1");
            // With no "callbackurl=" in the URL, the whole URL is treated as the callback.
            String[] callback = url.split("callbackurl=");
            String callbackUrl2 = "";

            if (callback != null && callback.length > 0) {
                callbackUrl2 = callback[callback.length - 1];
            }

            if (!StringUtils.isBlank(callbackUrl2)) {
                callbackUrl2 = URLDecoder.decode(callbackUrl2, "UTF-8");
            } else {
                callbackUrl2 = "";
            }
            callbackUrl = callbackUrl2;

            // With no "?", the whole decoded callback is treated as the query.
            String[] params = callbackUrl2.split("\\?");
            String strParams = "";
            if (params != null && params.length > 0) {
                strParams = params[params.length - 1];
            }

            // split always returns at least one element, so the list is never empty and the size
            // check below always passes.
            List<String> paramList = Arrays.asList(strParams.split("&"));
            callbackParams = new ArrayList<>(paramList);

            // Signing waits for login only when not_login=1 was given and the user is logged out;
            // onResume resumes it through pendingDetailLogin.
            if (callbackParams.size() > 0) {
                if (notLoginRequired) {
                    if (UserSession.loggedIn) {
                        buildSignedUrl();
                    } else {
                        pendingDetailLogin = true;
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        new OneKeyLoginHelper(activity, context, bundle);
                    }
                } else {
                    buildSignedUrl();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the signature to the callback and loads it, but only when the callback host matches
     * the start URL's host, case-insensitively; a different or missing host means nothing is
     * loaded.
     */
    private void loadSignedUrl(String pageSign) {
        // Append siteID, uid, deviceID and sign to callbackUrl
        String callbackHost = Uri.parse(callbackUrl).getHost();
        if (callbackHost == null || !callbackHost.equalsIgnoreCase(Uri.parse(originalUrl).getHost())) {
            return;
        }
        // Placeholder uid values are removed before the real uid is appended, so the parameter
        // does not appear twice.
        callbackUrl = callbackUrl.replace("uid=0", "").replace("uid=\"\"", "");
        Map<String, String> baseParams = ApiUrls.commonParams();
        String uid = baseParams.get("uid");
        String deviceId = baseParams.get("deviceID");
        callbackUrl = callbackUrl + "&siteID=" + WebViewUtils.getSiteId() + "&uid=" + uid + "&deviceID=" + deviceId + "&pageSign=" + pageSign;
        webView.loadUrl(callbackUrl);
    }

    /**
     * Chrome client for the shared WebView: progress-driven spinner and back/close buttons, file
     * choosers routed to openFileChooser2, and page permission prompts.
     */
    private class FileChooserChromeClient extends FileChooserClient {

        public FileChooserChromeClient() {
            super(HomeWebViewFragment.this);
        }

        public void onProgressChanged(WebView webView, int newProgress) {
            // Ignores progress once the fragment has left its activity, so callbacks after
            // teardown do not touch views.
            if (isDetached() || isRemoving() || !isAdded() || HomeWebViewFragment.this.context == null) return;
            if (newProgress == progressMax) {
                proNewslist.setVisibility(View.GONE);
                // Don't show back/close on root page (no history to go back to)
                if (!isRootPage && webView != null && webView.canGoBack()) {
                    imgbtnWebviewBack.setVisibility(View.VISIBLE);
                    img_close.setVisibility(View.VISIBLE);
                } else {
                    imgbtnWebviewBack.setVisibility(View.GONE);
                    img_close.setVisibility(View.GONE);
                }
            } else {
                proNewslist.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Legacy single-file entry points: the callback is kept for the permission-denied path
         * before the shared chooser opens.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            super.openFileChooser(uploadMsg, acceptType);
            singleFilePathCallback = uploadMsg;
            openFileChooser2();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            super.openFileChooser(uploadMsg, acceptType, capture);
            singleFilePathCallback = uploadMsg;
            openFileChooser2();
        }

        /**
         * Both fields hold the same callback. Returning true tells the WebView the app will answer
         * it, through handleFileChooserResult or the denied path in openFileChooser2.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            HomeWebViewFragment.this.filePathCallbacks = filePathCallback;
            HomeWebViewFragment.this.filePathCallback = filePathCallback;

            openFileChooser2();
            return true;
        }

        /**
         * A finishing or destroyed host denies at once. Otherwise a dialog lets the user grant
         * every requested resource or deny, and canceling the dialog also denies, so each request
         * gets exactly one answer.
         */
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            Logger2.info(HomeWebViewFragment.this.className, "onPermissionRequest ... 通知主机应用程序Web内容请求访问指定资源的权限，并且当前未授予或拒绝权限 ");
            super.onPermissionRequest(request);
            Activity hostActivity = HomeWebViewFragment.this.activity;
            if (hostActivity == null || hostActivity.isFinishing() || hostActivity.isDestroyed()) {
                request.deny();
                return;
            }
            Uri origin = request.getOrigin();
            String host = origin != null ? origin.getHost() : null;
            new AlertDialog.Builder(hostActivity)
                    .setMessage((StringUtils.isEmpty(host) ? "当前网页" : host) + " 请求使用摄像头、麦克风等权限，是否允许？")
                    .setPositiveButton("允许", (dialog, which) -> request.grant(request.getResources()))
                    .setNegativeButton("拒绝", (dialog, which) -> request.deny())
                    .setOnCancelListener(dialog -> request.deny())
                    .show();
        }
    }

    /**
     * Asks for the privacy and media permissions, then opens a gallery picker with the camera as
     * an extra choice. The result comes back to onActivityResult as request code 1234.
     */
    private void openFileChooser2() {
        String fileChooserDeniedHint = String.format(context.getResources().getString(R.string.permission_camera_and_media_hint), "示例新闻");
        ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest((BaseActivity) activity, fileChooserDeniedHint, new ReaderApplication.PermissionResultListener() {
            @Override
            public void onPermissionResult(boolean granted) {
                // The camera writes to a new file in the app files directory named IMG_ plus a
                // yyyyMMdd_hhmmss timestamp and .jpg.
                if (granted) {
                    File path = StoragePaths.getFile(DeviceCheck.getFilesDirPath(context), "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg");
                    Intent intentCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                    // From Android N on, a FileProvider content URI with a write grant is used,
                    // since file URIs cannot be passed to other apps there; older versions pass
                    // the file URI directly.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        intentCamera.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                        cameraImageUri2 = FileProvider.getUriForFile(activity, "com.galvovex.qujing.fileprovider", path);//通过FileProvider创建一个content类型的Uri进行封装
                        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri2);
                    } else {
                        cameraImageUri2 = Uri.fromFile(path);
                        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri2);
                    }

                    Intent intentGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    Intent chooserIntent = Intent.createChooser(intentGallery, "Image Chooser");
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{intentCamera});
                    startActivityForResult(chooserIntent, 1234);
                } else {
                    // If permission is denied, both kinds of pending callback are answered with
                    // null and cleared, so the page's file input is not left waiting.
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                    if (singleFilePathCallback != null) {
                        singleFilePathCallback.onReceiveValue(null);
                        singleFilePathCallback = null;
                    }
                }
            }
        }, StoragePaths.getPermissions());
    }

    /**
     * Starts the image flow: compressImages triggers onStartCompressImages and progress updates,
     * onEndCompressImages uploads the results, and onEndUploadedImages sends each URL to the page.
     */
    private void uploadImages() {
        imageUploader = new OssUploader(context, this, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onEmpty(Boolean result) {

            }
        });
        // Paths are both key and value, so picking the same path twice uploads it once.
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            map.put(imagePaths.get(i), imagePaths.get(i));
        }
        imageUploader.compressImages(map);
    }

    /**
     * Compresses and uploads the first picked video to a fixed target file, showing progress
     * through the loading dialog. On success the URL goes to the page through submitFile; on
     * failure the uploader's error is shown.
     */
    private void uploadVideo() {
        String path = videoPaths.get(0);
        File fileDir = new File(StoragePaths.videoDir);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // The target name is fixed, so each upload overwrites the previous compressed file.
        String targetPath = new File(fileDir, "VID" + "_thrid" + (".mp4")).getAbsolutePath();
        showLoadingMessage("正在初始化");
        // The uploader and its listeners are created once. Later uploads only replace the source
        // and target paths on the same instance.
        if (videoUploader == null) {
            videoUploader = new VideoUploader(context, path, targetPath, "activites_cache_") {
                @Override
                public boolean isCompressionNeeded() {
                    return true;
                }
            };

            videoUploader.setPercentListener(new VideoUploader.PercentListener() {
                @Override
                public void onPercent(int percent) {
                    showLoadingMessage(getResources().getString(R.string.upload_ing_hint, "视频") + percent + "%");
                }
            });

            videoUploader.setByteProgressListener(new VideoUploader.ByteProgressListener() {
                @Override
                public void onProgress(long loading) {
                    showLoadingMessage(getResources().getString(R.string.upload_ing_hint2, "视频") + loading + "%");
                }
            });

            videoUploader.setResultListener(new VideoUploader.UploadResultListener() {
                @Override
                public void onResult(boolean isSuccess, String url) {
                    // The dialog closes before the result is checked, on success and failure
                    // alike.
                    dismissLoading(true);
                    if (isSuccess) {
                        if (!StringUtils.isEmpty(url)) {

                            if (webView != null) {
                                submitFile(url);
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

        // Both start calls run on every upload, in this order.
        videoUploader.start();
        videoUploader.start2();

    }

    /**
     * Calls the page's setSubmitFile with a JSON object of acceptType2 and the file URL, switching
     * to the UI thread when called from a background thread. acceptType2 is then cleared.
     */
    private void submitFile(String url) {
        JSONObject object = new JSONObject();
        try {
            object.put("acceptType", acceptType2);
            object.put("url", url);
            String script = "javascript: setSubmitFile(" + object.toString() + ")";
            if (DeviceCheck.isBackgroundThread()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(script, WebViewUtils.buildRefererHeader(webView.getUrl()));
                    }
                });
            } else {
                webView.loadUrl(script, WebViewUtils.buildRefererHeader(webView.getUrl()));
            }
            acceptType2 = "";
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }


    @Override
    public void onStartCompressImages() {
        showLoadingMessage(getResources().getString(R.string.upload_compress_start_hint, "图片"));
    }

    /**
     * Progress arrives off the main thread, so the dialog update is posted to the UI thread.
     */
    @Override
    public void onCompressImagesProgress(int progress) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadingMessage(getResources().getString(R.string.upload_ing_hint, "图片") + progress + "%");
            }
        });

    }

    @Override
    public void onStartUploadedImages() {
        showLoadingMessage(getResources().getString(R.string.upload_start_hint, "图片"));
    }

    /**
     * Upload progress of exactly 100 also closes the dialog; onEndUploadedImages then sends the
     * URLs to the page.
     */
    @Override
    public void onUploadImagesProgress(int progress) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadingMessage(getResources().getString(R.string.upload_ing_hint2, "图片") + progress + "%");
                if (progress == 100) {
                    dismissLoading(true);
                }
            }
        });
    }

    /**
     * Uploads the compressed files with the "activity" and "pic" arguments; completion comes back
     * through onEndUploadedImages.
     */
    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> compressFiles) {
        imageUploader.uploadPhotos("activity", "pic", compressFiles);
    }

    /**
     * Each uploaded URL is sent to the page in its own setSubmitFile call, in the map's iteration
     * order.
     */
    @Override
    public void onEndUploadedImages(HashMap<String, String> photoFiles) {
        List<String> result = new ArrayList<>();
        Iterator iter = photoFiles.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            result.add((String) entry.getValue());
            if (webView != null) {
                submitFile((String) entry.getValue());
            }
        }
        Logger2.info(className, "oss图片地址：" + result.toString());
    }

    /**
     * Sends a what-2 message; a false flag leaves the dialog shown.
     */
    public void dismissLoading(boolean isCancel) {
        Message msg = uiHandler.obtainMessage();
        msg.what = 2;
        msg.obj = Boolean.valueOf(isCancel);
        uiHandler.sendMessage(msg);
    }

    /**
     * Used only for the Youzan browser. If pageGoBack reports no page history, the browser's plain
     * goBack runs instead; the pageGoBack result is returned.
     */
    public boolean goBackWebView() {

        boolean isCanGoBack = youzanBrowser.pageGoBack();
        Logger2.warn(className, className + "-onWebViewBackPressed-youzan-isCanGoBack-" + isCanGoBack);
        if (!isCanGoBack) {
            youzanBrowser.goBack();
        }

        return isCanGoBack;
    }

    /**
     * Toolbar and error-page clicks: back steps the active browser back, close reloads the start
     * page, share opens the share dialog, and the error page retries.
     */
    @OnClick({R.id.img_share, R.id.img_close, R.id.imgbtn_webview_back, R.id.ll_error_page})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_webview_back:
                if (!isYouzanLoaded) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    }
                } else {
                    if (youzanBrowser.canGoBack()) {
                        youzanBrowser.goBack();
                    }
                }
                break;

            // For the shared WebView, close reloads through loadPage only when the host is a
            // BaseActivity; the shop browser reloads currentUrl directly.
            case R.id.img_close:
                if (!isYouzanLoaded) {
                    if (activity != null && activity instanceof BaseActivity) {
                        loadPage();
                    }
                } else {
                    youzanBrowser.loadUrl(currentUrl);
                }
                break;
            case R.id.img_share:
                final String news_abst = columnDescription;
                final String link_share_content = application.configBean.ShareSetting.link_share_content;

                String share_title = columnName;
                String share_content = news_abst;
                String share_link = null;
                String share_imgurl = "";//分享logo的url
                // Priority 0 uses the column description and falls back to the configured share
                // text; any other value does the reverse.
                if (application.configBean.ShareSetting.share_abs_content_priority == 0) {
                    share_content = StringUtils.isEmpty(share_content) ? link_share_content : share_content;
                } else {
                    share_content = StringUtils.isEmpty(link_share_content) ? share_content : link_share_content;
                }

                share_title = columnName;

                share_link = currentUrl;
                // Non-blank values sent by the page through the share bridge replace the title,
                // text, link and image.
                if (voteShareParam != null) {
                    share_title = StringUtils.isBlank(voteShareParam.getTitle()) ? share_title : voteShareParam.getTitle();
                    share_content = StringUtils.isBlank(voteShareParam.getDes()) ? share_content : voteShareParam.getDes();
                    share_link = StringUtils.isBlank(voteShareParam.getShareUrl()) ? share_link : voteShareParam.getShareUrl();
                    share_imgurl = StringUtils.isBlank(voteShareParam.getPicUrl()) ? "" : voteShareParam.getPicUrl();
                }
                // Share info is reset to "", "", "0", "3" before each share dialog opens.
                ShareHelper.getInstance(context).setShareInfo("", "", "0", "3");
                if (!StringUtils.isEmpty(share_title) && !StringUtils.isEmpty(share_link)) {
                    NewShareAlertDialogRecyclerview shareDialog = new NewShareAlertDialogRecyclerview(context, share_title, column != null ? column.columnId : -1, columnName, share_content, "0", "-1", share_imgurl, share_link, shareId + "", shareId + "", null, null);
                    shareDialog.createShareDialog(activity, false, 12);
                    shareDialog.setTargetType("4");
                    shareDialog.removePosterRoute();
                    shareDialog.removeReportFunction();
                    shareDialog.showShareDialog();
                }

                break;
            case R.id.ll_error_page:
                // Retry resets the error and finish flags and hides the web container until the
                // reload's onPageFinished shows it again.
                if (ClickGuard.isFastClick()) return;
                showError(false);
                pageError = false;
                pageFinished = false;
                errorShown = true;
                layoutError.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutError.setVisibility(View.GONE);
                    }
                }, 0);
                flHomeWebview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flHomeWebview.setVisibility(View.INVISIBLE);
                    }
                }, 0);
                loadPage();
                break;
        }
    }

    /**
     * The WebView is torn down before the base fragment's own destruction, and the EventBus
     * registration from initView is dropped last.
     */
    @Override
    public void onDestroy() {
        destroyWebView(null, webView);
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A fragment shown again through hide/show gets no onResume, so unhiding runs the same resume
     * logic.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onFragmentResume();
        }
    }

    /**
     * Pending web-login and signed-callback steps run before onFragmentResume, so any reload it
     * starts already uses the new login state. pendingLoginCheck wins if both are set.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pendingLoginCheck) {
            loginFromWeb();
            pendingLoginCheck = false;
        } else if (pendingDetailLogin) {
            pendingDetailLogin = false;
            buildSignedUrl();
        }
        // Restarts WebView timers and rendering, which may have been paused elsewhere.
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
        onFragmentResume();
    }

    /**
     * Hardware acceleration follows the same jrnsh config flag that chooses the layout.
     */
    @Override
    public boolean isHardwareAccelerated() {
        if (application.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Methods the store page calls through the store_app object. They are ignored while the shop
     * browser is active, and they do nothing until setupStoreCallbacks has created the listener.
     */
    public class JsBridge {
        public JsBridge() {
        }

        /**
         * Bridge calls arrive on a WebView background thread, so each one is posted to the
         * WebView's UI thread before it touches views.
         */
        @JavascriptInterface
        public void showShareDialog(String title, String url, String desc, String imageUrl) {
            if (!isYouzanLoaded) {
                if (storeCallback != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            storeCallback.showShareDialog(title, url, desc, imageUrl);
                        }
                    });
                }
            }
        }

        @JavascriptInterface
        public void checkIsLogin() {
            if (!isYouzanLoaded) {
                if (storeCallback != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            storeCallback.checkIsLogin(webView);
                        }
                    });
                }
            }
        }

        @JavascriptInterface
        public void setBottomColumnsVisiable(final boolean visiable) {
            if (!isYouzanLoaded) {
                if (storeCallback != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            storeCallback.setBottomColumnsVisiable(webView, visiable);
                        }
                    });
                }
            }
        }

        @JavascriptInterface
        public void webviewGoBack() {
            if (!isYouzanLoaded) {
                if (storeCallback != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            storeCallback.webviewGoBack(webView);
                        }
                    });
                }
            }
        }

        @JavascriptInterface
        public void setTitleVisiable(final boolean visiable, final String leftTitle) {
            if (!isYouzanLoaded) {
                if (storeCallback != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            storeCallback.setTitleVisiable(webView, visiable, leftTitle);
                        }
                    });
                }
            }
        }
    }

}
