/*
 * Shows a points-mall web page inside a fragment. The URL is built from the fragment arguments
 * plus the user's uid and device id. The page is bridged to native login, sharing, code copying
 * and points refresh. Page script calls CreditJsInterface, which posts to the static listener that
 * initCreditsListener installs on CreditActivity. The custom WebViewClient intercepts a
 * login-check scheme, opens marked links in CreditActivity and toggles an error view, while
 * lifecycle callbacks share the resumed, pendingLogin and firstLoad flags to decide when to
 * reload, when to start login and when to cover a restricted column. When the fragment is built
 * with a toolbar and header mode 0, vertical drags on the page slide the toolbar and top layout
 * out of view and back, and the application's isZoom flag holds that hidden state.
 */
package com.galvovex.qujing.home.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.BaseFileChooserWebFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.ConfigBean;
import com.galvovex.qujing.jifenMall.CreditActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.qujing.widget.ScrollWebViewX5;
import com.galvovex.qujing.widget.materialdialogs.DialogAction;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.BeanHolder;
import analytics.ApiUrls;
import analytics.WebViewCustomClient;
import analytics.WebViewUtils;
import analytics.UserInfoManager;
import analytics.FileChooserClient;

import app.account.WxThirdPartyAuth;
import app.obrarex.ArticleDetailView;
import app.obrarex.ObraRexPresenter;
import app.util3.ClickGuard;
import app.gray.DeviceCheck;
import app.gray.Logger2;
import login.OneKeyLoginHelper;
import share.ShareHelper;
import account3.UserSession;

import java.util.HashMap;

import app.util4.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class HomeScoreMallFragment extends BaseFileChooserWebFragment implements ArticleDetailView {

    /**
     * Set from the isHome argument; when true, loadData marks the fragment resumed right away.
     */
    public boolean isHome;
    @BindView(R.id.fl_home_webview)
    FrameLayout flHomeWebview;
    @BindView(R.id.imgbtn_webview_back)
    ImageView imgbtnWebviewBack;
    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.layoutError)
    LinearLayout layoutError;
    @BindView(R.id.errorIv)
    ImageView errorIv;
    @BindView(R.id.pro_newslist)
    AVLoadingIndicatorView proNewslist;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    private String url;
    /**
     * True until the first onPageFinished, which then loads buildUrl() once more, so the first
     * finished page is followed by the built mall URL.
     */
    public boolean needLoadUrl = true;
    /**
     * Set by the first page finish that arrives without a network error and kept until the error
     * view is tapped; onPageFinished uses it to hide or show the error view.
     */
    private boolean pageFinished = false;
    /**
     * Set by the network errors in onReceivedError; while true, a page finish cannot set
     * pageFinished.
     */
    private boolean loadError = false;
    /**
     * Whether the fragment counts as in front; a checkuserlogin request opens login only when this
     * is true and is otherwise deferred through pendingLogin.
     */
    public boolean resumed = false;
    public boolean pendingLogin = false;
    /**
     * Cleared when a checkuserlogin request opens login, so onFragmentPause then leaves resumed
     * true while the login screen covers the fragment.
     */
    public boolean canAutoShowCredit = true;

    /**
     * Attachment id passed to both share dialogs, 0 when the argument is absent.
     */
    private int thisAttId = 0;
    /**
     * Request code for CreditActivity when it is started from a dbnewopen link.
     */
    private int requestCode = 100;
    protected Boolean trueFlag = true;

    private ObraRexPresenter presenter;

    private boolean needReload = false;
    String columnName;
    Column column;
    boolean isHomeScroll;
    /**
     * 0 allows the scrolling header when the config also asks for it; set by the toolbar
     * constructor.
     */
    int headerMode = 0;
    LinearLayout layoutTop;
    /**
     * Kept across calls so a running animation can be cancelled, and so scrollHeaderBars can tell
     * whether it created a new toolbar animation.
     */
    ObjectAnimator toolbarTranslation = null;
    ObjectAnimator webTranslation = null;
    ValueAnimator toolbarValueAnimator;
    private float downY = 0;
    private float lastY = 0;
    View toolbarView;
    LinearLayout layoutBottom;
    Toolbar toolbar;
    View headerView;
    View shadowView;
    /**
     * Pixel positions from the last ACTION_MOVE, compared with the next move to filter out small
     * or sideways drags.
     */
    int lastTouchY = 0;
    int touchMoveY;
    int touchDownY;
    int lastTouchX = 0;
    int touchX;
    int touchDownX;
    /**
     * True while progress is below 100; the back button ignores taps during that time.
     */
    private boolean loading = false;
    /**
     * Set once progress first reaches 100; lets a tap on the restriction view just hide it, and
     * stops onFragmentResume reloading a restricted column.
     */
    private boolean pageFullyLoaded = false;

    /**
     * Empty constructor used when the system recreates the fragment; the toolbar fields then stay
     * null and header scrolling is skipped.
     */
    public HomeScoreMallFragment() {
    }

    /**
     * Slides the toolbar and the top layout up by 46 dp when the finger moved up (touchMoveY below
     * touchDownY) and back to 0 when it moved down, using the global isZoom flag as the hidden
     * state. For example, 470 against 500 gives -30, so the bars hide. A new toolbar animation is
     * created only on a real change: hiding when not yet hidden, showing when hidden.
     */
    private void scrollHeaderBars(int actionType, int touchMoveY, int touchDownY) {
        if (toolbar == null) {
            return;
        }
        new StringBuilder().append(touchMoveY).append("<==========>").append(touchDownY);

        // Running animators are cancelled first (the toolbar's only when its direction changes),
        // so each new animation starts from the view's current translationY instead of jumping
        // when gestures come quickly.
        if (toolbarTranslation != null && toolbarTranslation.isRunning()
                && ((touchMoveY - touchDownY) < 0) != ReaderApplication.getInstace().isZoom) {
            toolbarTranslation.cancel();
        }
        if (webTranslation != null && webTranslation.isRunning()) {
            webTranslation.cancel();
        }
        if (toolbarValueAnimator != null && toolbarValueAnimator.isRunning()) {
            toolbarValueAnimator.cancel();
        }
        // Remembered so the check below starts the toolbar animation only when one of the branches
        // replaced it; otherwise the cancelled or finished old animator would be started again.
        ObjectAnimator previousToolbarTranslation = toolbarTranslation;

        // 手机状态色跟随控件的显示和隐藏切换
        if ((touchMoveY - touchDownY) < 0) {
            // Hiding: once the toolbar is off screen the shadow appears and, from Android M, the
            // status bar switches to the light-status-bar style.
            if (!ReaderApplication.getInstace().isZoom) {
                toolbarTranslation = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dip2px(context, 46.0F));
                toolbarView.getLayoutParams();
                toolbarTranslation.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        shadowView.setVisibility(View.VISIBLE);
                        if (DeviceCheck.isAtLeastM()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                });
            }
        } else {
            toolbarView.getLayoutParams();
            // Showing happens only when the bars are currently hidden; at the end the shadow is
            // removed and the system UI flags are reset to layout-stable.
            if (ReaderApplication.getInstace().isZoom) {
                toolbarTranslation = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);
                toolbarTranslation.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        shadowView.setVisibility(View.GONE);
                        if (DeviceCheck.isSupported()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                });
            }
        }
        if (toolbarTranslation != null && toolbarTranslation != previousToolbarTranslation) {
            toolbarTranslation.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            toolbarTranslation.start();
            toolbarTranslation.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
        }

        // isZoom is written here, after the toolbar branch has read the old value, so the next
        // call compares against the state this call set. The top layout is animated on every call,
        // starting from its current translation.
        if (((touchMoveY - touchDownY) < 0)) {
            ReaderApplication.getInstace().isZoom = true;
            webTranslation = ObjectAnimator.ofFloat(layoutTop, "translationY", layoutTop.getTranslationY(), -DensityUtils.dip2px(context, 46.0F));
        } else {
            webTranslation = ObjectAnimator.ofFloat(layoutTop, "translationY", layoutTop.getTranslationY(), 0);
            ReaderApplication.getInstace().isZoom = false;
        }
        if (webTranslation != null) {
            webTranslation.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            webTranslation.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            webTranslation.start();
        }

    }


    /**
     * Methods called by page script. Each hands its work to the static CreditActivity listener
     * through webView.post so it runs on the UI thread, and each does nothing when no listener is
     * set.
     */
    public class CreditJsInterface {
        @JavascriptInterface
        public void copyCode(final String code) {
            Logger2.error("CreditJsInterface", "copyCode");
            if (CreditActivity.creditsListener != null) {
                webView.post(new Runnable() {

                    @Override
                    public void run() {
                        CreditActivity.creditsListener.onCopyCode(webView, code);
                    }
                });
            }
        }

        @JavascriptInterface
        public void localRefresh(final String data) {
            Logger2.error("CreditJsInterface", "localRefresh");
            if (CreditActivity.creditsListener != null) {
                webView.post(new Runnable() {

                    @Override
                    public void run() {
                        CreditActivity.creditsListener.onLocalRefresh(webView, data);
                    }
                });
            }
        }

        @JavascriptInterface
        public void login() {
            // With no session or no account, opens the one-key login flow flagged as detail;
            // otherwise passes the current page URL to the listener's onLoginClick.
            Logger2.error("CreditJsInterface", "login");
            if (!UserSession.loggedIn || account == null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isdetail", true);
                new OneKeyLoginHelper(activity, context, bundle);
            } else {
                if (CreditActivity.creditsListener != null) {
                    webView.post(new Runnable() {

                        @Override
                        public void run() {
                            CreditActivity.creditsListener.onLoginClick(webView, webView.getUrl());
                        }
                    });
                }
            }
        }
    }

    /**
     * Adds page padding, error handling and link routing on top of WebViewCustomClient.
     */
    private class HomeWebViewClient extends WebViewCustomClient {

        public HomeWebViewClient(Context context, Activity activity) {
            super(context, activity);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // A load that hit one of the network errors keeps pageFinished false, so the error
            // view stays up below.
            if (!pageFinished && !loadError) {
                pageFinished = true;
            }
            // Pads the page body so content starts below the status bar and the fixed bars: the
            // status bar height in dp plus 86 when the scrolling toolbar header is used, else plus
            // 46. With a 24 dp status bar that gives 110px or 70px.
            int home_padding = DensityUtils.px2dip(HomeScoreMallFragment.this.context, application.staBarHeight);
            if (application.configBean.FenceSetting.isScroll) {
                if (toolbar != null && headerMode == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    webView.loadUrl("javascript:document.body.style.paddingTop=\"" + (home_padding + 86) + "px\"; void 0");
                } else {
                    webView.loadUrl("javascript:document.body.style.paddingTop=\"" + (home_padding + 46) + "px\"; void 0");
                }
            }

            if (pageFinished) {
                showErrorView(false);
                needReload = false;
            } else {
                showErrorView(true);
            }
            // One-time follow-up load of the built URL with the current page as referer; the flag
            // is cleared first so the finish of that load does not repeat it.
            if (needLoadUrl) {
                needLoadUrl = false;
                webView.loadUrl(buildUrl(), WebViewUtils.buildRefererHeader(webView.getUrl()));
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The error view is shown for every error; only the three network codes below also
            // stop a later page finish from hiding it.
            showErrorView(true);
            // connect, timeout and host lookup errors
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                loadError = true;
            }
            Logger2.error("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            Logger2.debug(className, className + "-shouldOverrideUrlLoading-url-" + url);

            // A checkuserlogin URL is a signal from the page and never a navigation; returning
            // true keeps the WebView from loading it.
            if (url.toLowerCase().startsWith("checkuserlogin")) {
                if (loadAccount() == null) {
                    // While the fragment is in front, login opens now; otherwise pendingLogin
                    // makes onFragmentResume open it later.
                    if (resumed) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isMallCredit", true);
                        new OneKeyLoginHelper(HomeScoreMallFragment.this.activity, HomeScoreMallFragment.this.context, bundle);
                        canAutoShowCredit = false;
                    } else {
                        pendingLogin = true;
                    }
                } else {
                    // Already signed in, so the session is pushed to the page instead of opening
                    // login.
                    syncWebCookie();
                }
                return true;
            }

            if (StringUtils.isWebUrl(url)) {
                // The hit test tells whether the navigation came from a tap; with no result the
                // URL is loaded with a referer header and false is returned.
                WebView.HitTestResult hit = webView.getHitTestResult();
                Logger2.debug(className, className + "-shouldOverrideUrlLoading-hit-" + hit);
                if (hit == null) {
                    view.loadUrl(url, WebViewUtils.buildRefererHeader(view.getUrl()));
                    return false;
                }
                int hitType = hit.getType();
                Logger2.debug(className, className + "-BaseFragment-hitType-" + hitType);
                // anchor or image anchor
                if (hitType == 7 || hitType == 8) {
                    // Links marked dbnewopen open in a separate CreditActivity with the marker
                    // replaced, so ...?a=dbnewopen becomes ...?a=none; its result comes back under
                    // request code 100.
                    if (url.contains("dbnewopen")) {
                        Intent intent2 = new Intent();
                        intent2.setClass(HomeScoreMallFragment.this.context, CreditActivity.class);
                        intent2.putExtra("url", url.replace("dbnewopen", "none"));
                        startActivityForResult(intent2, requestCode);
                    } else {
                        view.loadUrl(url, WebViewUtils.buildRefererHeader(view.getUrl()));
                    }
                } else {
                    // Other web navigations, and non-web schemes below, go through loadUrl so each
                    // request carries the current page as referer, and true stops the WebView's
                    // own load.
                    view.loadUrl(url, WebViewUtils.buildRefererHeader(view.getUrl()));
                    return true;
                }
            } else {
                view.loadUrl(url, WebViewUtils.buildRefererHeader(view.getUrl()));
                return true;
            }
            return true;
        }
    }

    /**
     * Installs the listener in a static field of CreditActivity, shared by that activity and this
     * fragment's script bridge; whichever fragment called this last receives the callbacks.
     */
    private void initCreditsListener() {
        CreditActivity.creditsListener = new CreditActivity.CreditsListener() {

            @Override
            public void onCopyCode(WebView view, final String code) {
                // Shows the redeemed code in a dialog; only the positive button copies it to the
                // clipboard.
                new MaterialDialog.Builder(context)
                        .title(getString(R.string.home_quan_title))
                        .content(getString(R.string.home_quan_already_title) + code)
                        .positiveText(getString(R.string.base_yes))
                        .positiveColor(dialogColor)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                StringUtils.copyToClipboard(context, code);
                                dialog.dismiss();
                            }
                        })
                        .negativeText(getString(R.string.base_no))
                        .negativeColor(dialogColor)
                        .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                        .show();

            }

            @Override
            public void onLocalRefresh(WebView view, final String data) {
                ToastUtils.show(getString(R.string.duiba_credit_add_msg) + data);
                //刷新本地积分
                Account account = loadAccount();
                if (account != null) {
                    UserInfoManager.getInstance().getUserBaseInfo(account.getUid() + "");
                }
            }

            @Override
            public void onLoginClick(WebView view, String url) {

                Logger2.debug("initCreditsListener", "-initCreditsListener-" + url);

                // Not logged in: open login with the page URL as redirect. Logged in with uType
                // above 0, no mobile number and a config that requires binding: open the
                // phone-binding flow. Any other case does nothing.
                if (!UserSession.loggedIn) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isMallCredit", true);
                    bundle.putString("redirect", url);
                    new OneKeyLoginHelper(activity, context, bundle);
                } else if (loadAccount() != null && loadAccount().getuType() > 0 && StringUtils.isEmpty(loadAccount().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    new OneKeyLoginHelper(activity, context, bundle, true);
                }
            }

            @Override
            public void onShareClick(WebView view, String url, String imageUrl, String title, String subtitle) {

                String newsTitle = String.format(ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc), "示例新闻");
                // Sharing needs both a title and a link; the column id falls back to -1 when no
                // Column argument was given.
                if (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(url)) {

                    NewShareAlertDialogRecyclerview dialog = new NewShareAlertDialogRecyclerview(context, title, column != null ? column.columnId : -1, columnName, newsTitle, "0", "-1", imageUrl, url, thisAttId + "", thisAttId + "", null, null);
                    dialog.createShareDialog(activity, false, 8);
                    dialog.setTargetType("4");
                    dialog.removePosterRoute();
                    dialog.removeReportFunction();
                    dialog.showShareDialog();
                }

            }
        };
    }

    /**
     * Shows or hides the view that covers a column the user's group may not open. The hint text
     * depends on whether access passed (firstLoad) and whether the user is logged in. The click
     * listener is attached only when the view turns visible from another state.
     */
    private void showRestrictError(boolean isShow) {
        if (isShow) {
            restrict_error_tv.setText(getResources().getString(firstLoad || !UserSession.loggedIn ? R.string.column_restrict_hint : R.string.column_restrict_hint2));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Taps act only when access passed or the user is logged out. A logged-in
                        // user on a fully loaded page just hides the view, a logged-in user with
                        // an account hides it and loads the URL, and anyone else is sent to login.
                        if (firstLoad || !UserSession.loggedIn) {
                            if (UserSession.loggedIn && pageFullyLoaded) {
                                showRestrictError(false);
                            } else if (UserSession.loggedIn && loadAccount() != null) {
                                showRestrictError(false);
                                webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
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
     * Tracks load progress for the spinner, the back button and the loading flags.
     */
    private class ProgressWebChromeClient extends FileChooserClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (proNewslist == null) {
                return;
            }
            // Any progress report marks loading, and only 100 clears it, so taps on the back
            // button are ignored until the page completes.
            loading = true;
            if (newProgress == 100) {
                pageFullyLoaded = true;
                pendingReload = true;
                loading = false;
                proNewslist.setVisibility(View.GONE);
                // The back button is shown only when the page has history to go back to.
                if (view != null && view.canGoBack()) {
                    imgbtnWebviewBack.setVisibility(View.VISIBLE);
                } else {
                    imgbtnWebviewBack.setVisibility(View.GONE);
                }
            } else {
                proNewslist.setIndicatorColor(dialogColor);
                proNewslist.setVisibility(View.VISIBLE);
            }
        }

        private ProgressWebChromeClient() {
            super(HomeScoreMallFragment.this);
        }
    }

    /**
     * Reads the fragment arguments; a null bundle or a wrong type throws inside the try and leaves
     * the fields at their defaults.
     */
    @Override
    protected void initArguments(Bundle argument) {

        try {

            isHome = argument.getBoolean("isHome", false);
            url = argument.getString("url");
            column = (Column) argument.getSerializable("Column");
            columnName = argument.getString("columnName");
            isHomeScroll = argument.getBoolean("isHomeScroll", false);
            // Vote topic pages get the device id and uid appended directly: page?id=3 becomes
            // page?id=3&xky_deviceid=D&uid=U, and page becomes page?xky_deviceid=D&uid=U. All
            // other URLs, null included, go through buildUrl.
            if (url != null && url.contains("voteTopicDetail")) {
                HashMap<String, String> commenParams = ApiUrls.commonParams();

                if (url.contains("?")) {
                    url += "&xky_deviceid=" + commenParams.get("deviceID") + "&uid=" + commenParams.get("uid");
                } else {
                    url += "?" + "xky_deviceid=" + commenParams.get("deviceID") + "&uid=" + commenParams.get("uid");
                }
            } else {
                url = buildUrl();
            }
            thisAttId = argument.containsKey("thisAttID") ? argument.getInt("thisAttID") : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_webview_fragment;
    }

    /**
     * Sets up the WebView the base class creates, then decides whether to load it now or show the
     * restriction view.
     */
    @Override
    protected void initView() {
        super.initView();
        // Guarded so a second initView call does not register the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        img_close.setVisibility(View.GONE);

        webView.setWebViewClient(new HomeWebViewClient(context, activity));
        // Page script reaches CreditJsInterface under the name duiba_app.
        webView.addJavascriptInterface(new CreditJsInterface(), "duiba_app");
        webView.setWebChromeClient(new ProgressWebChromeClient());
        flHomeWebview.addView(webView);
        presenter = new ObraRexPresenter(this);
        presenter.start();

        // The scrolling header needs isHomeScroll, the scroll setting, header mode 0 and the
        // header flag "1". With the scroll setting on but either of the last two off, the
        // container is instead padded by 46 dp plus the status bar height, so the page sits below
        // fixed bars.
        if (isHomeScroll) {
            if (application.configBean.FenceSetting.isScroll) {

                if (headerMode == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    webView.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (toolbar == null) {
                                return false;
                            }
                            float y = event.getY();
                            float toolbarY = toolbar.getTranslationY();
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    touchDownY = (int) event.getY();
                                    touchDownX = (int) event.getX();
                                    lastY = touchDownY;
                                    lastTouchY = touchDownY;
                                    break;
                                case MotionEvent.ACTION_CANCEL:
                                case MotionEvent.ACTION_UP:
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    touchMoveY = (int) event.getY();
                                    touchX = (int) event.getX();

                                    // A move counts only if it drifted less than 20 px sideways
                                    // and more than 20 px vertically since the last move. For
                                    // example, (100,500) to (105,470) passes and calls
                                    // scrollHeaderBars with 470 and 500, which hides the bars.
                                    if (Math.abs(touchX - lastTouchX) < 20 && Math.abs(touchMoveY - lastTouchY) > 20) {
                                        scrollHeaderBars(0, touchMoveY, lastTouchY);
                                    }
                                    lastY = y;
                                    lastTouchY = touchMoveY;
                                    lastTouchX = touchX;
                                    break;
                            }
                            // Returning false lets the WebView still scroll the page.
                            return false;
                        }
                    });
                } else {
                    flHomeWebview.setPadding(0, DensityUtils.dip2px(context, 46.0F) + application.staBarHeight, 0, 0);
                }
            }
        }

        // firstLoad holds the result of the column access check; without a Column it keeps the
        // base class's value.
        if (column != null) {
            firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }

        if (firstLoad) {
            // Loads only while the parent fragment is visible; otherwise onFragmentResume loads
            // the page later.
            if (isFragmentVisible(getParentFragment())) {
                webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
            }
        } else {
            showRestrictError(true);
        }
        initCreditsListener();

        webView.setScrollViewListener(new ScrollWebViewX5.ScrollViewListener() {
            @Override
            public void onScrollChanged(WebView webView, int l, int y, int oldl, int oldt) {
                Logger2.debug(className, className + "-ScrollWebView-y-" + y);
            }
        });
    }

    @Override
    protected void loadData() {
        if (isHome) {
            resumed = true;
        }
    }

    @Override
    protected void onFragmentPause() {
        if (canAutoShowCredit) {
            resumed = false;
        }
    }

    @Override
    protected void onFragmentResume() {
        // A login deferred while the fragment was hidden opens now, unless an account exists by
        // then; the flag is cleared either way.
        resumed = true;
        if (pendingLogin) {
            if (getAccountInfo() == null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isMallCredit", true);
                new OneKeyLoginHelper(activity, context, bundle);
            }
            pendingLogin = false;
        }

        // Access to a restricted column is checked again on resume, since logging in can change
        // it. The page loads only when access passes, the user is logged in, the page never fully
        // loaded and the parent is visible. Unrestricted pages reload on every resume while
        // visible.
        if (column != null && column.accessType != 0) {
            firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (!firstLoad) {
                showRestrictError(true);
            } else {
                if (UserSession.loggedIn) {
                    showRestrictError(false);
                    if (!pageFullyLoaded && isFragmentVisible(getParentFragment())) {
                        webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
                    }
                } else {
                    showRestrictError(true);
                }
            }
        } else {
            if (isFragmentVisible(getParentFragment())) {
                webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
            }
        }
    }

    @OnClick({R.id.imgbtn_webview_back, R.id.layoutError, R.id.img_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_webview_back:
                if (webView.canGoBack()) {
                    // Going back is ignored while a page is loading.
                    if (!loading) {
                        webView.goBack();
                    }
                } else {
                    imgbtnWebviewBack.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.img_share:
                String newsTitle = this.columnName;
                ConfigBean.ShareSettingBean shareSetting = application.configBean.ShareSetting;
                String title = shareSetting.link_share_content;
                // Chooses the share text. With priority 0, the configured link text is used only
                // when the column name is empty; otherwise the configured text wins whenever it is
                // set. For example, with name "Mall" and text "Earn", priority 0 shares "Mall" and
                // priority 1 shares "Earn".
                if (shareSetting.share_abs_content_priority == 0 ? StringUtils.isEmpty(newsTitle) : !StringUtils.isEmpty(title)) {
                    newsTitle = title;
                }
                ShareHelper.getInstance(context).setShareInfo("", "", "0", "3");
                // No dialog opens without both a column name and a URL.
                if (!StringUtils.isEmpty(this.columnName) && !StringUtils.isEmpty(url)) {

                    NewShareAlertDialogRecyclerview dialog = new NewShareAlertDialogRecyclerview(context, columnName, -1, columnName, newsTitle, "0", "-1", "", url, thisAttId + "", thisAttId + "", null, null);
                    dialog.createShareDialog(activity, false, 8);
                    dialog.setTargetType("4");
                    dialog.removePosterRoute();
                    dialog.removeReportFunction();
                    dialog.showShareDialog();
                }
                break;
            case R.id.layoutError:
                // Rapid repeated taps are dropped.
                if (ClickGuard.isFastClick()) {
                    break;
                }
                showErrorView(false);
                // Both flags are reset so the next onPageFinished can record success and hide the
                // error view.
                loadError = false;
                pageFinished = false;
                webView.loadUrl(buildUrl(), WebViewUtils.buildRefererHeader(webView.getUrl()));
                break;
            default:
                break;
        }
    }

    /**
     * Builds the mall URL from the argument URL, or a login URL if it is blank. Any "uid=0" is
     * replaced and a uid added when the text "uid" is absent. A device id is always appended, after
     * "?" if there is no query yet, else "&". For example, "p?a=1&uid=0" with uid 5 becomes
     * "p?a=1&uid=5&xkydeviceid=…".
     */
    public String buildUrl() {
        String staticUrl = this.url;
        HashMap<String, String> commenParams = ApiUrls.commonParams();
        String myUid = commenParams.get("uid");
        String xkysid = commenParams.get("sid");
        if (StringUtils.isBlank(staticUrl)) {
            staticUrl = "https://h5.example/api/duibaLogin?sid=" + xkysid + "&uid=" + myUid;
        }
        if (!staticUrl.contains("uid") || staticUrl.contains("uid=0")) {
            staticUrl = staticUrl.replace("&uid=0", "") + (staticUrl.contains("?") ? "&" : "?") + "uid=" + myUid;
        }
        if (!staticUrl.contains("xkydeviceid=")) {
            staticUrl += (staticUrl.contains("?") ? "&" : "?") + "xkydeviceid=" + commenParams.get("deviceID");
        }
        return staticUrl;
    }

    /**
     * Called when the page sends checkuserlogin for an existing account; acts only for a logged-in
     * session, handing the WebView to WxThirdPartyAuth.wxAuthorize.
     */
    public void syncWebCookie() {
        if (UserSession.loggedIn) {
            WxThirdPartyAuth.getInstance().wxAuthorize(activity, null, webView, null, false);
        }
    }

    public void showErrorView(boolean show) {
        if (show) {
            layoutError.setVisibility(View.VISIBLE);
            if (errorIv != null) {
                // Gray theme: saturation 0 turns the error icon into grayscale.
                if (themeData.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                    errorIv.setColorFilter(grayColorFilter);
                }
            }
            flHomeWebview.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending presenter requests and ends the EventBus subscription started in initView.
        if (presenter != null) {
            presenter.cancelRequest();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A one-shot flag in prefs forces a reload of the built URL.
        if (shouldRefreshWebView()) {
            needReload = false;
            webView.loadUrl(buildUrl(), WebViewUtils.buildRefererHeader(webView.getUrl()));
        }
        Logger2.debug("HomeWebViewFragment", "HomeWebViewFragment-onResume-0");
        // Every resume tells the page it is back in front by calling onDBNewOpenBack when the page
        // defines it, for example after returning from CreditActivity.
        webView.loadUrl("javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}", WebViewUtils.buildRefererHeader(webView.getUrl()));
    }

    private boolean shouldRefreshWebView() {
        // Reads the flag and then removes it, so it triggers at most one refresh; only the exact
        // text "1" counts.
        String json = prefs.getAsString("score_mall_url_refresh");
        Logger2.debug(className, className + "-ifRefreshWebView-isRefresh-" + json);
        prefs.remove("score_mall_url_refresh");
        return !StringUtils.isEmpty(json) && json.equals("1");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public boolean isHardwareAccelerated() {
        return true;
    }

    /**
     * Sticky, so an event posted before registration is still delivered once initView registers;
     * reloading the built URL picks up the new uid. The event is removed only after a reload, so
     * with no WebView it stays for the next subscriber.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(BeanHolder.StringHolder4 event) {
        Logger2.debug(className, className + "-refreshLoginInfo-0:" + event.text);
        if (webView != null) {
            webView.loadUrl(buildUrl(), WebViewUtils.buildRefererHeader(webView.getUrl()));
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * Constructor used by the host. The header views and mode are stored only when a toolbar is
     * passed; with a null toolbar, scrollHeaderBars and the touch listener do nothing and
     * headerMode stays 0.
     */
    public HomeScoreMallFragment(Toolbar toolbar, LinearLayout layout_top, View anchor, LinearLayout layoutBottom, View view, int headerMode, View shadowView) {
        if (toolbar != null) {
            this.layoutBottom = layoutBottom;
            this.layoutTop = layout_top;
            this.toolbarView = anchor;
            this.toolbar = toolbar;
            this.headerView = view;
            this.headerMode = headerMode;
            this.shadowView = shadowView;
        }
    }
}
