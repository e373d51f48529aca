/*
 * Hosts an H5 page in a WebView as a column screen, inside either a detail activity or the home
 * activity. Bundle arguments set the column, base URL and close-item flag. initView then sets up
 * keyboard padding, the web clients and the column permission check, and loads the page only when
 * the parent fragment is visible. loadWebPage adds device, user and theme query parameters to url
 * and installs the JS bridges. Sticky EventBus login and logout events reload the page or show the
 * login prompt, and several visibility and lifecycle hooks request audio focus so other playback
 * stops.
 */
package com.galvovex.qujing.ai;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import account3.UserSession;
import analytics.ApiUrls;
import analytics.ArticleNavigator;
import analytics.BeanHolder;
import analytics.FileChooserClient;
import analytics.WebViewCustomClient;
import analytics.WebViewUtils;
import app.util3.ClickGuard;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.BaseFileChooserWebFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.SoftKeyBoardListener;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import member.web.JsBridge;
import app.gray.Logger2;
import login.OneKeyLoginHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.layout.StatusBarHelper;

import java.util.HashMap;

/**
 * The web view, pendingReload, prefs, themeData, activity and context used here come from
 * BaseFileChooserWebFragment.
 */
public class AiFragment extends BaseFileChooserWebFragment {
    @BindView(R.id.sport_fragment_layout)
    FrameLayout frameLayout;
    @BindView(R.id.bottomBlank)
    RelativeLayout bottomBlank;
    @BindView( 2131296544)
    AVLoadingIndicatorView loadingView;
    @BindView(2131298842)
    TextView restrict_error_tv;
    @BindView(2131297875)
    LinearLayout layout_column_restrict_error;
    @BindView(2131297882)
    LinearLayout layout_error;
    @BindView(2131300234)
    TextView view_error_tv;

    /**
     * Mutated in place by buildUrlParams, so after the first load it holds the parameterised URL
     * that later same-host checks compare against.
     */
    private String url;
    /**
     * Read from the isHideCloseItem argument with a default of 1, and forwarded unchanged as a
     * query parameter.
     */
    private int hideCloseItem;
    private Column column = null;
    protected int parentColumnId = 0;    //父栏目id
    /**
     * Cleared on the first onPageFinished and never set again.
     */
    private boolean firstPageFinished = true;
    private int fragmentIndex3;
    private int tabIndex2;
    /**
     * Sum of status bar, navigation bar and real screen height. It is only used to decide whether
     * the keyboard height is reduced.
     */
    private int contentOffset;
    /**
     * Lets the loading indicator be shown at most once, on the first progress callback below 100.
     */
    private boolean firstLoading = true;
    /**
     * Set true as soon as loadWebPage starts a load, whether or not the page finishes. Resume and
     * the restrict-error click use it to avoid reloading.
     */
    private boolean pageLoaded;
    private boolean hasColumnPermission = true;

    @Override
    protected int getLayoutId() {
        return R.layout.ai_fragment_layout;
    }

    @Override
    protected void initArguments(Bundle mBundle) {
        // Any failure while reading arguments is only printed, so fields keep whatever values were
        // set before the exception.
        try {
            Object columnObj = mBundle.getSerializable("column");
            // Accepts either bean type; a NewColumn is converted so the rest of the class only
            // deals with Column.
            if (columnObj instanceof Column) {
                column = ((Column) columnObj);
            } else if (columnObj instanceof NewColumn) {
                column = Column.NewColumn2ColumnBean((NewColumn) columnObj);
            }
            url = mBundle.getString("url");
            fragmentIndex3 = mBundle.getInt("fragmentIndex");
            hideCloseItem = mBundle.getInt("isHideCloseItem",1);
            // Falls back to an empty Column so later permission checks and parentID reads do not
            // need a null check.
            if (column == null) {
                column = new Column();
            }
            parentColumnId = column.parentID;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initView() {
        super.initView();
        // activity是AiFragment的管理类(详情页或者首页)
        if (activity instanceof AiDetailActivity) {
            // A detail activity gets the StatusBarHelper adjustment instead of the keyboard
            // listener, so bottomBlank is only managed on the home screen.
            StatusBarHelper.assistActivity(activity);
        } else {
            int statusBarHeight = StatusBarUtils2.getStatusBarHeight(activity);
            int navigationHeight = StatusBarUtils2.getNavigationBarHeight(activity);
            // 真实屏幕高度
            int screenHeight = StatusBarUtils2.getRealScreenHeight(activity);
            contentOffset = statusBarHeight + navigationHeight + screenHeight;
            SoftKeyBoardListener.attach(activity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

                // Pads the bottom of the layout by the keyboard height so page content is not
                // hidden by the keyboard. A height of zero or less hides the padding view.
                private void applyBottomBlank(int blank) {
                    if (webView == null) return;
                    try {
                        if (blank > 0) {
                            ViewGroup.LayoutParams params = bottomBlank.getLayoutParams();
                            params.height = blank;
                            bottomBlank.setLayoutParams(params);
                            bottomBlank.setVisibility(View.VISIBLE);
                        } else {
                            bottomBlank.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSoftKeyBoardShow(int keyboardHeight) {
                    boolean isPad = StatusBarUtils2.isPad();
                    // 在特定高度范围内或平板上，扣除一半导航栏高度
                    if ((contentOffset >= 2260 && contentOffset <= 2500) || isPad || contentOffset >= 3000) {
                        keyboardHeight -= navigationHeight / 2;
                    }
                    applyBottomBlank(keyboardHeight);
                }

                @Override
                public void onSoftKeyBoardHide() {
                    applyBottomBlank(0);
                }
            });
        }
        // The guard avoids registering twice if the view is rebuilt while the fragment is still
        // registered. Registration must happen before the sticky login events can be delivered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        /**
         * 消除webview的滚动阴影和滚动边框
         */
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(new AiWebViewClient());
        webView.setWebChromeClient(new ProgressWebChromeClient());
        if (activity instanceof AiDetailActivity) {
        } else if (activity instanceof HomeActivityNew) {
            tabIndex2 = ((HomeActivityNew) getActivity()).currentIndex;
        }
        // The web view is created by the base class and only attached to this layout here, after
        // its clients are set.
        frameLayout.addView(webView);
        if (column != null) {
            // The permission result decides between loading the page and showing the restrict
            // overlay. Both branches rely on the bound views already existing.
            hasColumnPermission = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        if (hasColumnPermission) {
            if (isFragmentVisible(getParentFragment())) {
                loadWebPage();
            }
        } else {
            showColumnRestrictError(true);
        }
        loadingView.setIndicatorColor(dialogColor);
        // The login prompt is shown on top of the permission handling whenever there is no session
        // and no stored account.
        if (!UserSession.loggedIn && loadAccount() == null) {
            showLoginError();
        }
    }

    @Override
    protected void loadData() {

    }
    @Override
    protected void onFragmentPause() {
        muteOtherAudio();
    }

    /**
     * 三级列表点击进入，登录后刷新栏目
     */
    public boolean checkLoginAndBindPhone() {
        // With no stored account, the one-key login flow is launched in detail mode and the method
        // reports false.
        if (loadAccount() == null) {
            Bundle b = new Bundle();
            b.putBoolean("isdetail", true);
            new OneKeyLoginHelper(activity, context,b);
            return false;
        } else {
            // A logged-in account of a non-zero user type without a mobile number must bind a
            // phone when the app config requires it. The phone-binding flow is launched and false
            // is returned.
            if (loadAccount() != null && loadAccount().getuType() > 0
                    && StringUtils.isEmpty(loadAccount().getMobile())
                    && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {

                Bundle b = new Bundle();
                b.putBoolean("isBingPhone", true);
                b.putBoolean("isChangePhone", false);
                new OneKeyLoginHelper(activity, context,b,true);
                return false;
            }
        }
        // Reached only when no flow was launched, so the result is simply the current session
        // state.
        return UserSession.loggedIn;
    }
    @Override
    protected void onFragmentResume() {
        if (column != null) {
            int accessType = column.accessType;
            // Only a non-zero accessType triggers a re-check. Permitted columns of that kind also
            // require a logged-in user before the overlay is hidden and the page loads.
            if (accessType != 0) {
                hasColumnPermission = ((BaseActivity) activity).checkColumnContainUserGroupID(accessType, column.allowUserGroupID);
                if (!hasColumnPermission) {//没权限的时候 显示加载权限错误 提示框 不显示列表
                    showColumnRestrictError(true);
                    return;
                } else {//有权限
                    if (UserSession.loggedIn) {
                        showColumnRestrictError(false);
                        if (!pageLoaded && isFragmentVisible(getParentFragment())) {
                            loadWebPage();
                        }
                        return;
                    } else {
                        showColumnRestrictError(true);
                        return;
                    }
                }
            }
        }
        // Unrestricted columns load on resume unless a previous load already reached 100%
        // progress, which sets pendingReload.
        if (!pendingReload && isFragmentVisible(getParentFragment())) {
            loadWebPage();
        }
    }

    /**
     * 停止其他音频的播放
     */
    public void muteOtherAudio() {
        if (webView != null) {
            AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            // 获得音频焦点，暂停其他音频流
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    /**
     * 加载H5页面
     */
    private void loadWebPage() {
        if (webView != null) {
            // Parameters must be added before loadUrl, because buildUrlParams rewrites the url
            // field that is then loaded.
            buildUrlParams();
            pageLoaded = true;

            // The same bridge class is exposed under two JavaScript names so pages can call either
            // one. Each call to loadWebPage adds them again.
            webView.addJavascriptInterface(new JsBridge((BaseActivity) activity, this), "activites_app");
            webView.addJavascriptInterface(new JsBridge((BaseActivity) activity, this), "myScoreTask");

            // The Referer header is built from the page currently shown, which is null-derived on
            // the very first load.
            webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
        }
    }

    private boolean isSameHost(String target) {
        // An empty base URL makes every target count as a different host, so all links open in a
        // separate web screen.
        if (StringUtils.isNull(url)) return false;
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(target).getHost());
    }

    @Override
    public boolean isHardwareAccelerated() {
        return false;
    }

    private class AiWebViewClient extends WebViewCustomClient {
        private AiWebViewClient() {
            super(context, activity);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            if (firstPageFinished) {
                firstPageFinished = false;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String targetUrl) {
            super.shouldOverrideUrlLoading(view, targetUrl);
            // This local name shadows the field. Here url is the page currently displayed, used
            // below to skip reloading the same address.
            String url = webView.getUrl();
            String lowerUrl = targetUrl.toLowerCase();
            // checkuserlogin links are a page-to-app signal. They start the login or phone-binding
            // flow and are never loaded.
            if (lowerUrl.startsWith("checkuserlogin")) {
                checkLoginAndBindPhone();
                return true;
            } else if (StringUtils.isUrl(targetUrl)) {
                // Links to another host open in a new web screen with an empty title.
                if (!isSameHost(targetUrl)) {
                    Bundle b = new Bundle();
                    b.putString("url", targetUrl);
                    b.putString("title", "");
                    ArticleNavigator.openWebView(context, b);
                    return true;
                }
                // The hit-test result separates user taps on links from script-driven navigation.
                // With no result, the target loads in place.
                WebView.HitTestResult hit = webView.getHitTestResult();
                if (hit == null) {
                    view.loadUrl(targetUrl, WebViewUtils.buildRefererHeader(view.getUrl()));
                    return true;
                }
                int hitType = hit.getType();
                Logger2.debug(className, className + "-BaseFragment-hitType-" + hitType);
                // For a known hit type (a tap), pages open in a new screen unless the URL contains
                // xky_newpage=0 or qjrb, which keeps them in this web view.
                if (hitType != WebView.HitTestResult.UNKNOWN_TYPE) {
                    if (!targetUrl.contains("xky_newpage=0") && !targetUrl.contains("qjrb")) {
                        //  防抖动
                        if (ClickGuard.isFastClick()) {
                            return true;
                        }
                        Bundle b = new Bundle();
                        b.putString("url", targetUrl);
                        b.putString("title", "");
                        ArticleNavigator.openWebView(context, b);
                        return true;
                    } else {
                        view.loadUrl(targetUrl, WebViewUtils.buildRefererHeader(view.getUrl()));
                        return true;
                    }
                } else if (!targetUrl.equals(url)) {
                    view.loadUrl(targetUrl, WebViewUtils.buildRefererHeader(view.getUrl()));
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, targetUrl);
        }
    }

    /**
     * 未登录时，通过js传入序列化的退出登录数据
     */
    private void notifyWebLogout() {
        // Runs when either the stored account or the session is missing. The page's userLogout
        // function receives the logout JSON for the saved user_id.
        if(!(loadAccount() != null && UserSession.loggedIn)) { // 需要退出
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String userId = prefs.getString("user_id");
                    String logoutJSON = Account.userLogout(userId);
                    String js = "javascript: userLogout('%s')";
                    String loginCode = String.format(js, logoutJSON);
                    webView.loadUrl(loginCode, WebViewUtils.buildRefererHeader(webView.getUrl()));
                }
            });
        }
    }
    private class ProgressWebChromeClient extends FileChooserClient {

        private ProgressWebChromeClient() {
            super(AiFragment.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress can still arrive after the fragment is detached or its views are gone, so
            // UI updates are skipped then.
            if (!isDetached() && !isRemoving() && isAdded() && context!=null && loadingView != null) {
                if (newProgress == 100) {
                    // Full progress marks the page as loaded for onFragmentResume, which then will
                    // not reload it.
                    pendingReload = true;
                    loadingView.setVisibility(View.GONE);
                } else if (firstLoading && loadingView.getVisibility() != View.VISIBLE) {
                    firstLoading = false;
                    loadingView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(BeanHolder.AccountHolder accountBean) {
        // The sticky event is removed so it is not delivered again when another subscriber or a
        // rebuilt view registers.
        EventBus.getDefault().removeStickyEvent(accountBean);
        // layout_error is null when views are not bound, so the reload only happens while the view
        // exists.
        if (layout_error != null) {
            layout_error.setVisibility(View.GONE);
            loadWebPage();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(BeanHolder.StringHolder event) {
        EventBus.getDefault().removeStickyEvent(event);
        // The page is told about the logout before the native login prompt covers it.
        notifyWebLogout();
        showLoginError();
    }

    /**
     * 显示状态切换时停止其他音频的播放
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        muteOtherAudio();
    }

    @Override
    public void onPause() {
        super.onPause();
        muteOtherAudio();
    }

    @Override
    public void onDestroyView() {
        // The web view is torn down before super.onDestroyView. EventBus is unregistered
        // afterwards so no more events reach the destroyed views.
        destroyWebView(null, webView);
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Timers are resumed on every resume, and this assumes the web view is still non-null at
        // that point.
        webView.resumeTimers();
    }

    /**
     * 不可见时停止其他音频的播放
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            muteOtherAudio();
        }
    }

    // 设置栏目权限需要登陆才能展示
    private void showColumnRestrictError(boolean show) {
        if (show) {
            // The first hint is shown when access is permitted or the user is logged out. The
            // second covers a logged-in user who lacks permission.
            restrict_error_tv.setText(getResources().getString(hasColumnPermission || !UserSession.loggedIn ? R.string.column_restrict_hint : R.string.column_restrict_hint2));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                // The click listener is attached only when the overlay changes to visible, so
                // repeated calls do not stack listeners.
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user without permission cannot clear the overlay by tapping.
                        // Logging in again does not change their group.
                        if (!hasColumnPermission && UserSession.loggedIn)
                            return;
                        // If the page already loaded it is only revealed. If it has not, it is
                        // loaded once a stored account exists; otherwise login starts.
                        if (UserSession.loggedIn && pageLoaded) {
                            showColumnRestrictError(false);
                        } else if (UserSession.loggedIn && loadAccount() != null) {
                            showColumnRestrictError(false);
                            loadWebPage();
                        } else {
                            Bundle b = new Bundle();
                            b.putBoolean("isdetail", true);
                            new OneKeyLoginHelper(activity, context, b);
                        }
                    }
                });
            }
        } else if (layout_column_restrict_error.getVisibility() != View.GONE) {
            layout_column_restrict_error.setVisibility(View.GONE);
        }
    }

    private void showLoginError() {
        if (layout_error != null) {
            view_error_tv.setText("暂未登录，点击屏幕进行登录");
            layout_error.setVisibility(View.VISIBLE);
            layout_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap starts login only while there is still no session and no account.
                    // Once logged in, the refreshLoginInfo event hides this layout.
                    if (!UserSession.loggedIn && loadAccount() == null) {
                        Bundle b = new Bundle();
                        b.putBoolean("isdetail", true);
                        new OneKeyLoginHelper(activity, context, b);
                    }
                }
            });
        }
    }

    private void buildUrlParams() {
        // Each parameter is added only if its name is missing, so repeated loads do not duplicate
        // them. An existing uid=0 is replaced with the real uid.
        if (!StringUtils.isNull(url)) {
            //拼接H5私有参数
            HashMap<String, String> params = ApiUrls.commonParams();
            String deviceID = params.get("deviceID");
            String uid = params.get("uid");
            if (!url.contains("uid")) {
                if (url.contains("?")) {
                    url = url + "&deviceID=" + deviceID + "&uid=" + uid;
                } else {
                    url = url + "?deviceID=" + deviceID + "&uid=" + uid;
                }
            } else {
                url = url.replace("uid=0", "uid=" + uid);
            }
            // Later parameters always start with &, relying on the uid step above having already
            // put a query string on the URL.
            if (!url.contains("themeDark")) {
                int status = themeData.isDarkMode ? 1 : 0;
                url = url + "&themeDark=" + status;
            }
            if (!url.contains("themeGray")) {
                int status = themeData.isOneKeyGray ? 1 : 0;
                url = url + "&themeGray=" + status;
            }
            if (!url.contains("themeColor")) {
                String themeColor = themeData.themeColor;
                if (themeColor != null && !themeColor.equals("")) {
                    // The first character of the theme color is dropped, so a value like #1A2B3C
                    // is sent as 1A2B3C. Empty or null colors are not sent at all.
                    themeColor = themeData.themeColor.substring(1, themeData.themeColor.length());
                    url = url + "&themeColor=" + themeColor;
                }
            }
            if (!url.contains("isHideCloseItem")){
                url = url + "&isHideCloseItem=" + hideCloseItem;
            }
        }
    }

}
