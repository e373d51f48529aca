/*
 * Hosts a WebView that shows a sport page taken from the "url" argument, and wires the top bar's
 * back, share and scan buttons around it. initArguments fills the URL and column data, then
 * initView lays out the bar and attaches the WebView. initView either loads the page or shows a
 * column-restriction panel, depending on the user-group check stored in firstLoad.
 * onFragmentResume, onResume and EventBus events re-run that check, finish pending login redirects
 * or reload the page. The page talks back through the "activites_app" bridge, which stores the
 * share data and sportId and starts map navigation. Shared state lives in currentUrl, pageLoaded,
 * loginRedirectPending and the inherited firstLoad and pendingReload.
 */
package com.galvovex.qujing.activites.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import app.account.WxThirdPartyAuth;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.BaseFileChooserWebFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.ScanActivity;
import com.galvovex.qujing.map.BaiduMapActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.UrlUtils;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.BeanHolder;
import analytics.ApiUrls;
import analytics.FileChooserClient;
import analytics.WebViewCustomClient;
import analytics.WebViewUtils;
import analytics.LocationHelper;

import app.util3.ClickGuard;

import java.util.HashMap;

import app.util4.ToastUtils;

import account3.UserSession;

import login.OneKeyLoginHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.gray.Logger2;

public class SportDetailFragment extends BaseFileChooserWebFragment {

    @BindView(R.id.sport_fragment_layout)
    FrameLayout frameLayout;
    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loadingView;

    /**
     * Share title, image, content and sportId stay null until the page calls pushSportId on the
     * bridge; until then the share button does nothing.
     */
    private String shareTitle;
    private String shareImageUrl;
    /**
     * Copy of the URL before appendUrlParams adds device, user and theme parameters; it is the
     * link passed to the share dialog.
     */
    private String originalUrl;
    /**
     * Grows in place as appendUrlParams adds query parameters; parseVSign and every loadUrl read
     * this value.
     */
    private String currentUrl;
    private String shareContent;
    private String sportId;

    @BindView(R.id.sport_top_layout)
    RelativeLayout sport_top_layout;
    @BindView(R.id.sport_left_back)
    ImageView sport_left_back;
    @BindView(R.id.sport_right_share)
    ImageView sport_right_share;
    @BindView(R.id.sport_right_scan)
    ImageView sport_right_scan;

    private Column column = null;
    private String columnName = "";
    protected int parentColumnId = 0;
    private int fragmentIndex2;
    private int homeTabIndex;

    /**
     * Set whenever ensureLoggedIn launches a login or phone-binding flow; onResume consumes it so
     * returning from that flow resyncs and reloads.
     */
    private boolean loginRedirectPending = false;
    /**
     * True once loadSportPage has issued a load; onFragmentResume and the restriction panel's
     * click handler check it so they don't load twice.
     */
    private boolean pageLoaded;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    /**
     * Lets the spinner appear at most once, on the first progress report below 100.
     */
    private boolean showLoadingOnStart = true;
    /**
     * Makes the logout check in onPageFinished run for the first finished page only.
     */
    private boolean initialPageLoad = true;
    /**
     * When true, the share dialog hides its route list.
     */
    private boolean showShareExtra = false;
    /**
     * Read from the "Column" key, which is separate from "column"; its accessType and
     * allowUserGroupID drive the access check.
     */
    Column columnData;

    @Override
    protected void initArguments(Bundle bundle) {
        // Any exception, including a null bundle or a wrong type under a key, is swallowed, so the
        // fields set before the failure keep their values and the rest stay at defaults.
        try {
            columnData = (Column) bundle.getSerializable("Column");
            column = (Column) bundle.getSerializable("column");
            // 父栏目ID
            parentColumnId = 0;
            if (bundle.containsKey("theParentColumnID")) {
                parentColumnId = bundle.getInt("theParentColumnID");
            }
            currentUrl = bundle.getString("url");
            // Must be copied before appendUrlParams runs, because that method rewrites currentUrl.
            originalUrl = currentUrl;
            fragmentIndex2 = bundle.getInt("fragmentIndex");
            if (column != null) {
                columnName = column.getColumnName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sport_detail_fragment_layout;
    }

    /**
     * Left empty because loading is driven by initView, onFragmentResume and the events below.
     */
    @Override
    protected void loadData() {
    }

    private class PageWebViewClient extends WebViewCustomClient {
        private PageWebViewClient() {
            super(context, activity);
        }

        /**
         * Empty override, so nothing runs on page start.
         */
        @Override
        public void onPageStarted(final WebView webView, String url, Bitmap bitmap) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // On the first finished page, a logged-out user triggers notifyUserLogout, which calls
            // the page's userLogout script.
            if (initialPageLoad) {
                initialPageLoad = false;
                if (!UserSession.loggedIn) {
                    notifyUserLogout();
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view,
                                                final String url) {
            // The super call's result is ignored here; the branches below decide the return value.
            super.shouldOverrideUrlLoading(view, url);
            // This local shadows the field and holds the WebView's current address, which is
            // compared with the target URL below.
            String currentUrl = webView.getUrl();
            // URLs on an external domain open in the system browser via ACTION_VIEW, and the final
            // return true keeps the WebView from loading them.
            if (!StringUtils.isEmpty(url) && UrlUtils.isExternalDomain(UrlUtils.getDomain(url))) {
                Uri uri = Uri.parse(url);
                Intent intentBrowser = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intentBrowser);
            } else if (url.toLowerCase().startsWith("checkuserlogin")) {
                if (ensureLoggedIn()) {
                    syncLoginState();
                }
            } else if (StringUtils.isUrl(url)) {
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                if (hitTestResult != null) {
                    // Hit type 0 is WebView's UNKNOWN_TYPE, meaning no recognised link or image
                    // was under the touch.
                    int hitType = hitTestResult.getType();
                    Logger2.warn(className, className + "-BaseFragment-hitType-" + hitType);
                    //判断是否是点击了超链接
                    if (hitType == 0) {
                        // A new URL is loaded explicitly with a Referer header built from the
                        // current page; the same URL falls back to the base client's answer.
                        if (!url.equals(currentUrl)) {
                            view.loadUrl(url, WebViewUtils.buildRefererHeader(view.getUrl()));
                        } else {
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                    } else {
                        // For any other hit type, returning false lets the WebView load the URL
                        // itself.
                        return false;
                    }
                } else {
                    view.loadUrl(url, WebViewUtils.buildRefererHeader(view.getUrl()));
                    return false;
                }
            }
            // Reached for the external-browser, login-check and explicit-load cases, and for
            // strings matching no branch, all of which the WebView then does not load.
            return true;
        }

    }

    /**
     * Returns false and opens the login helper when no account is stored. It also returns false
     * and opens the bind-phone flow when the account has uType > 0, no mobile number, and the app
     * config demands phone binding. Both paths set loginRedirectPending. Otherwise it returns
     * UserSession.loggedIn.
     */
    private boolean ensureLoggedIn() {
        if (loadAccount() == null) {
            loginRedirectPending = true;
            Bundle bundleOnkey = new Bundle();
            bundleOnkey.putBoolean("isdetail",true);
            new OneKeyLoginHelper(activity, this.context,bundleOnkey);
            return false;
        } else if (loadAccount() != null && loadAccount().getuType() > 0
                && StringUtils.isEmpty(loadAccount().getMobile())
                && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
            loginRedirectPending = true;
            Bundle bundleOnkey = new Bundle();
            bundleOnkey.putBoolean("isBingPhone", true);
            bundleOnkey.putBoolean("isChangePhone", false);
            new OneKeyLoginHelper(activity, this.context, bundleOnkey, true);
            return false;
        }
        return UserSession.loggedIn;
    }

    /**
     * Returns the vSign query parameter of currentUrl, null when the parameter is absent, or ""
     * when the URL is blank.
     */
    private String parseVSign() {
        if (!StringUtils.isBlank(currentUrl)) {
            Uri uri = Uri.parse(currentUrl);
            return uri.getQueryParameter("vSign");
        }
        return "";
    }

    /**
     * Passes the CAMERA permission through the app's privacy-and-permission check, then requires a
     * network connection. It starts ScanActivity with vSign and sportID only from inside the
     * location callback, so the scanner opens after a location result arrives.
     */
    private void requestCameraScan() {
        String tip = context.getResources().getString(R.string.camera_can);
        ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest((BaseActivity) activity, tip, new ReaderApplication.PermissionResultListener() {
            @Override
            public void onPermissionResult(boolean granted) {
                if (granted) {
                    boolean isMapConnected = NetworkUtils.isConnected(context);
                    if (!isMapConnected) {
                        ToastUtils.show(getResources().getString(R.string.network_error));
                        return;
                    }
                    LocationHelper.getInstance().requestLocation(context, new LocationHelper.LocationCallback() {
                        @Override
                        public void onLocationResult(Address address) {
                            Intent intent = new Intent(context, ScanActivity.class);
                            intent.putExtra("vSign", parseVSign());
                            intent.putExtra("sportID", sportId);
                            startActivity(intent);
                        }
                    });
                }
            }
        },Manifest.permission.CAMERA);
    }

    /**
     * The bridge is added before loadUrl so the page's scripts can reach it; repeated calls re-add
     * it under the same name. Because appendUrlParams skips parameters already present, reloading
     * does not duplicate them.
     */
    private void loadSportPage() {
        if (webView != null) {
            appendUrlParams();
            pageLoaded = true;
            webView.addJavascriptInterface(new WebAppInterface(), "activites_app");
            webView.loadUrl(currentUrl, WebViewUtils.buildRefererHeader(webView.getUrl()));
        }
    }

    /**
     * Runs only when there is no stored account or the session is logged out. It fetches a string
     * from Account.userLogout for the stored user_id and passes it to the page's userLogout
     * function on the UI thread.
     */
    private void notifyUserLogout() {
        if (loadAccount() == null || !UserSession.loggedIn) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loginRedirectPending = false;
                    String user_id = prefs.getString("user_id");
                    String result = Account.userLogout(user_id);
                    webView.loadUrl("javascript: userLogout('" + result + "')", WebViewUtils.buildRefererHeader(webView.getUrl()));
                }
            });
        }
    }

    /**
     * Always clears the pending-redirect flag; the WebView is handed to wxAuthorize only for a
     * logged-in session.
     */
    private void syncLoginState() {
        loginRedirectPending = false;
        if (UserSession.loggedIn) {
            WxThirdPartyAuth.getInstance().wxAuthorize(activity, null, webView, null, false);
        }
    }

    private void setRestrictErrorVisible(boolean show) {
        if (show) {
            // If the check failed (firstLoad false) and the user is logged in, the second hint is
            // shown; in every other case the first hint is shown.
            String restrictHint = getResources().getString(!firstLoad && UserSession.loggedIn ? R.string.column_restrict_hint2 : R.string.column_restrict_hint);
            restrict_error_tv.setText(restrictHint);
            // The click listener is attached only when the panel goes from hidden to visible, so
            // repeated calls don't reattach it.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE){
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user without permission gets no action from the panel,
                        // because logging in again would not help.
                        if (!firstLoad && UserSession.loggedIn) {
                            return;
                        }
                        // The branches are evaluated at click time: logged in with a page already
                        // loaded just hides the panel; logged in with an account hides it and
                        // loads; anyone else is sent to the login helper.
                        if (UserSession.loggedIn && pageLoaded) {
                            setRestrictErrorVisible(false);
                        } else if (UserSession.loggedIn && loadAccount() != null) {
                            setRestrictErrorVisible(false);
                            loadSportPage();
                        } else {
                            Bundle bundleOnkey = new Bundle();
                            bundleOnkey.putBoolean("isdetail", true);
                            new OneKeyLoginHelper(activity, context, bundleOnkey);
                        }
                    }
                });
            }
        } else {
            if(layout_column_restrict_error.getVisibility() != View.GONE){
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Drives the loading spinner from WebView progress reports.
     */
    private class LoadingChromeClient extends FileChooserClient {
        private LoadingChromeClient() {
            super(SportDetailFragment.this);
        }

        @Override
        public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
            // Progress can arrive after the fragment has left its host, when the views and context
            // can no longer be used.
            if (isDetached() || isRemoving() || !isAdded() || context == null) return;
            if (loadingView != null) {
                if (newProgress == 100) {
                    // Marks that a page has fully loaded; onFragmentResume reads this inherited
                    // flag to avoid reloading unrestricted columns.
                    pendingReload = true;
                    loadingView.setVisibility(View.GONE);
                } else if (showLoadingOnStart && loadingView.getVisibility() != View.VISIBLE) {
                    showLoadingOnStart = false;
                    loadingView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        Logger2.warn(className, className + ",m_url:" + currentUrl);
        // EventBus throws if a subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        application.isExistsSportHomePage = true;
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(new SportDetailFragment.PageWebViewClient());
        webView.setWebChromeClient(new SportDetailFragment.LoadingChromeClient());

        sport_top_layout.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams linearParams =null;
        // Inside SportDetailActivity the bar clears the status bar: for example, staBarHeight 72px
        // plus 1dp at density 3 gives a 75px top margin. In any other host the margin is 10dp and
        // the back button is hidden.
        if (activity instanceof SportDetailActivity) {
            linearParams = (ViewGroup.MarginLayoutParams) sport_top_layout.getLayoutParams();
            linearParams.topMargin=application.staBarHeight+DensityUtils.dp2px(context,1);
        } else if (activity instanceof HomeActivityNew) {
            linearParams = (ViewGroup.MarginLayoutParams) sport_top_layout.getLayoutParams();
            linearParams.topMargin= DensityUtils.dp2px(context, 10);
            // Records the home screen's current tab index when hosted by HomeActivityNew.
            homeTabIndex = ((HomeActivityNew) getActivity()).currentIndex;
            sport_left_back.setVisibility(View.GONE);
        } else {
            linearParams = (ViewGroup.MarginLayoutParams) sport_top_layout.getLayoutParams();
            linearParams.topMargin=DensityUtils.dp2px(context,10);
            sport_left_back.setVisibility(View.GONE);
        }
        sport_left_back.setColorFilter(dialogColor);
        sport_right_share.setColorFilter(dialogColor);
        sport_top_layout.setLayoutParams(linearParams);

        // The WebView is attached only after both clients have been set, so the first load already
        // uses them.
        frameLayout.addView(webView);

        // Without column data firstLoad keeps its inherited value, so the page loads unless that
        // value is false.
        if (columnData != null) {
            firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(columnData.accessType, columnData.allowUserGroupID);
        }

        if (firstLoad) {
            Fragment parentFragment = getParentFragment();
            // If the parent fragment is not visible, loading is deferred to onFragmentResume.
            if (isFragmentVisible(parentFragment)) {
                loadSportPage();
            }
        } else {
            setRestrictErrorVisible(true);
        }

        loadingView.setIndicatorColor(dialogColor);
    }

    /**
     * Only URLs containing "sport_detail" are changed. Example: "h/sport_detail?id=5", deviceID d,
     * uid 7, light mode, no gray, theme "#123456" becomes
     * "h/sport_detail?id=5&deviceID=d&uid=7&themeDark=0&themeGray=0&themeColor=123456". Each
     * contains check keeps a second call from adding that parameter again.
     */
    private void appendUrlParams() {
        if (currentUrl != null && currentUrl.contains("sport_detail")) {
            HashMap<String, String> urlCommonParams = ApiUrls.commonParams();
            String deviceID = urlCommonParams.get("deviceID");
            String uID = urlCommonParams.get("uid");
            if (!currentUrl.contains("uid")) {
                if (currentUrl.contains("?")) {
                    currentUrl += "&deviceID=" + deviceID + "&uid=" + uID;
                } else {
                    currentUrl += "?deviceID=" + deviceID + "&uid=" + uID;
                }
            } else {
                // A URL already carrying "uid=0" gets the current user id, so a page loaded while
                // logged out picks up the id after login.
                currentUrl = currentUrl.replace("uid=0", "uid=" + uID);
            }
            if (!currentUrl.contains("themeDark")) {
                boolean isDarkMode = themeData.isDarkMode;
                int themeDark = isDarkMode ? 1 : 0;
                currentUrl += "&themeDark=" + themeDark;
            }
            if (!currentUrl.contains("themeGray")) {
                boolean isOneKeyGray = themeData.isOneKeyGray;
                int themeGray = isOneKeyGray ? 1 : 0;
                currentUrl += "&themeGray=" + themeGray;
            }
            if (!currentUrl.contains("themeColor")) {
                if (themeData.themeColor != null && !themeData.themeColor.equals("")) {
                    String themeColor = themeData.themeColor;
                    // Drops the first character of the stored colour, e.g. "#123456" becomes
                    // "123456".
                    String color = themeColor.substring(1, themeColor.length());
                    currentUrl += "&themeColor=" + color;
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(BeanHolder.IntPairHolder intPair) {
    }

    @Override
    public boolean isHardwareAccelerated() {
        return false;
    }

    @Override
    protected void onFragmentPause() {
    }

    /**
     * Restricted columns (accessType not 0) are checked again on every resume, because login or
     * group membership may have changed since the last one.
     */
    @Override
    protected void onFragmentResume() {
        if (columnData != null && columnData.accessType != 0) {
            firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(columnData.accessType, columnData.allowUserGroupID);
            if (firstLoad) {
                if (UserSession.loggedIn) {
                    setRestrictErrorVisible(false);
                    // Loads only when no load has been issued yet and the parent is visible, so
                    // resuming does not reload the page each time.
                    if (!pageLoaded && isFragmentVisible(getParentFragment())) {
                        loadSportPage();
                    }
                } else {
                    setRestrictErrorVisible(true);
                }
            } else {
                setRestrictErrorVisible(true);
            }
        } else if (!pendingReload && isFragmentVisible(getParentFragment())) {
        loadSportPage();
        }

    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void loginout(BeanHolder.StringHolder6 eventMessage) {
        // The sticky event is removed first so it is handled once and not replayed to later
        // subscribers.
        EventBus.getDefault().removeStickyEvent(eventMessage);
        notifyUserLogout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sportEvent(BeanHolder.TripleHolder triplePair){
        // Only events whose first value is "2" reload the page.
        if(triplePair!=null&&"2".equals(triplePair.first)){
            loadSportPage();
        }
    }

    @OnClick({R.id.sport_left_back, R.id.sport_right_scan
            , R.id.sport_right_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sport_left_back:
                activity.onBackPressed();
                break;
            case R.id.sport_right_share:
                // The share dialog is built only after the page has pushed a sportId, which must
                // parse as an integer for Integer.valueOf.
                if (!StringUtils.isBlank(sportId)){
                    NewShareAlertDialogRecyclerview shareAlertDialog = new NewShareAlertDialogRecyclerview(context, shareTitle, Integer.valueOf(sportId), "", shareImageUrl, "10", "-1", shareContent, originalUrl, sportId + "", sportId + "", null, null);
                    shareAlertDialog.createShareDialog(activity, false, 10);
                    shareAlertDialog.setTargetType("20");
                    shareAlertDialog.removePosterRoute();
                    if (showShareExtra) {
                        shareAlertDialog.hideShareRouteList();
                    }
                    shareAlertDialog.showShareDialog();
                }
                break;
            case R.id.sport_right_scan://扫描
                // Scanning requires a login; if there is none, ensureLoggedIn starts the login
                // flow and the scan is not started.
                if (ensureLoggedIn()) {
                    requestCameraScan();
                }
                break;
            case R.id.imgbtn_webview_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                }
        }
    }


    @Override
    public void onDestroyView() {
        // The flag is cleared and the WebView destroyed before super tears down the view;
        // unregistering afterwards stops later events from reaching this fragment.
        application.isExistsSportHomePage = false;
        destroyWebView(null, webView);
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Completes a login or bind-phone flow that ensureLoggedIn launched: it syncs the state
        // and loads the page if the session is now logged in.
        if (loginRedirectPending) {
            loginRedirectPending = false;
            syncLoginState();
            if (UserSession.loggedIn) {
                loadSportPage();
            }
        }
        // Restarts the WebView and its timers each time the fragment resumes.
        webView.onResume();
        webView.resumeTimers();
    }

    /**
     * Exposed to page scripts as "activites_app"; WebView calls these methods off the UI thread,
     * so UI work is posted with runOnUiThread.
     */
    public class WebAppInterface {

        @JavascriptInterface
        public void pushSportId(String sportID, String title, String introduction, String cover) {
            try {
                sportId = sportID;
                shareTitle = title;
                shareImageUrl = cover;
                shareContent = introduction;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void startNavigation(final String json) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        boolean logined = ensureLoggedIn();
                        if (!logined || ClickGuard.isFastClick()) {
                            return;
                        }
                        JSONObject jsonObject = new JSONObject(json);
                        int sportId = jsonObject.optInt("sportID", 0);
                        if (sportId > 0) {
                            Intent intent = new Intent();
                            intent.putExtra("sportID", sportId+"");
                            intent.putExtra("vSign", parseVSign());
                            intent.setClass(context, BaiduMapActivity.class);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
