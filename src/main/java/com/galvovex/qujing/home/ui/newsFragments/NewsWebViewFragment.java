/*
 * Shows a column's web page in an embedded WebView and connects that page to native login, URL
 * signing, sharing, payment and media upload. initArguments reads the column and flags, and
 * initView builds the URL, attaches the WebView and its two clients, then hands off to loadPage or
 * refreshPage. The fragment lifecycle, EventBus events and pager or tab position decide when the
 * page is reloaded or blanked with about:blank. NewsWebViewClient intercepts custom URL schemes
 * that start login checks, signing or uploads, and their results go back to the page as JavaScript
 * calls. Vertical drags can slide a shared toolbar in and out, and that state is kept in the
 * global isZoom flag.
 */
package com.galvovex.qujing.home.ui.newsFragments;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import app.activity.presenter.OssUploader;
import app.callback.ResultCallback;
import app.gray.DeviceCheck;
import app.gray.Logger2;
import app.pay.PayHelper;
import app.topic2.UploadImagesListener;
import pay.view.ImageUploadListener;
import analytics.ApiUrls;
import analytics.BeanHolder;
import analytics.FileChooserClient;
import analytics.StoragePaths;
import analytics.WebViewCustomClient;
import analytics.WebViewUtils;
import account3.UserSession;
import app.account.WxThirdPartyAuth;
import share.ShareHelper;
import login.OneKeyLoginHelper;
import app.util4.ToastUtils;
import app.util3.ClickGuard;
import uploadpresenter.ImageUploadPresenter;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.BaseFileChooserWebFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.home.model.VoteShareParamBean;
import com.galvovex.qujing.home.ui.HomeActivity;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.JsBridgeHelper;
import com.galvovex.qujing.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.newsdetail.LinkAndAdvDetailService;
import com.galvovex.qujing.topicPlus.ui.TopicPublishActivity;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.UrlUtils;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.qujing.widget.ScrollWebViewX5;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;
import com.luck.picture.lib.entity.LocalMedia;
import picker.PictureSelector;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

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

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both upload listener interfaces, so image compression and upload progress come back
 * to this fragment. It turns them into progress dialog messages and setSubmitFile calls into the
 * page.
 */
public class NewsWebViewFragment extends BaseFileChooserWebFragment implements ImageUploadListener, UploadImagesListener {

    @BindView(R.id.layout_content)
    RelativeLayout layout_content;
    @BindView(R.id.fl_news_webview)
    FrameLayout flNewsWebview;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.imgbtn_webview_back)
    ImageView imgbtnWebviewBack;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.pro_newslist)
    MaterialProgressBar proNewslist;
    @BindView(R.id.img_close)
    ImageView img_close;
    /**
     * Comes from the arguments. Scroll-driven toolbar hiding needs both this flag and the global
     * FenceSetting.isScroll to be true.
     */
    boolean isHomeScroll = false;
    /**
     * When present, initView replaces the URL argument with a column link page built from its
     * columnId, and the share button takes its image and description from it.
     */
    private Column column = null;
    private String title = "";
    /**
     * The page that loadPage and refreshPage load. It is rebuilt by initView and gets the common
     * bridge parameters appended.
     */
    private String url;
    /**
     * The last URL that shouldOverrideUrlLoading saw, or the WebView's original URL at full
     * progress. The share button sends this value unless the page supplied its own share URL.
     */
    private String originalUrl;
    /**
     * Filled by the page through the JS bridge in initView. Any non-blank field in it overrides
     * the column-based share title, picture, link or description.
     */
    VoteShareParamBean voteShareParam;
    /**
     * 栏目对象
     */
    Column parentColumn;
    /**
     * 父栏目ID
     */
    protected int parentColumnId = 0;

    /**
     * Set when the page asks for "checkuserlogin". onResume reads it once the login screen returns
     * and runs onLoginCheck.
     */
    private boolean needsLoginRefresh = false;  //刷新标志，登录后需要重置页面
    /**
     * Set when a signed callback or an environment check has to wait for login. The next onResume
     * clears it and runs buildSignedUrl again with the saved signParams.
     */
    private boolean pendingReload2 = false;
    /**
     * True when the last xkyvote login-check URL contained not_login=1. It also decides which
     * branch handleEnvCheck takes.
     */
    private boolean notLoginMode;
    /**
     * Once a login-check URL has been handled, this stays true, and every later onPageFinished
     * clears the WebView history.
     */
    private boolean pendingLoginCheck = false;
    /**
     * Only mode 0 turns on the touch-driven toolbar animation. Other modes get a fixed top padding
     * instead.
     */
    int toolbarMode = 0;
    Toolbar toolbar;
    LinearLayout toolbarLayout;
    LinearLayout bottomLayout;
    /**
     * These animators are kept in fields so animateToolbar can cancel any that are still running
     * before it starts new ones. Without that, quick direction changes would stack animations on
     * the same views.
     */
    ObjectAnimator toolbarHideAnimator = null;
    ObjectAnimator bottomAnimator = null;
    ValueAnimator toolbarAnimator;
    private float scrollStartY = 0;
    private float lastTouchY = 0;
    View topView;
    View bottomView;
    View appBarView;
    /**
     * Y position of the previous touch sample, in pixels. Each ACTION_MOVE compares against it to
     * find the drag direction.
     */
    int lastY = 0;
    /**
     * On by default. initArguments turns it off for no-share URLs and local HTML URLs, and
     * onProgressChanged only shows the share button while it is true.
     */
    private boolean showShare = true;
    /**
     * When true, cookies are set up for the URL before every load of it.
     */
    private boolean useLocalHtml = false;
    /**
     * Decided from the argument URL before initView rewrites it. refreshPage does nothing for such
     * pages, and the back and close buttons stay hidden.
     */
    private boolean isSpecialUrl = false;

    /**
     * The views are stored only when a toolbar is passed. Otherwise they all stay null, and every
     * toolbar path in the class checks toolbar != null first.
     */
    public NewsWebViewFragment(Toolbar toolbar, LinearLayout toolbarLayout, View appBarView, LinearLayout bottomLayout, View topView, int toolbarMode, View bottomView) {
        if (toolbar != null) {
            this.toolbarLayout = toolbarLayout;
            this.bottomLayout = bottomLayout;
            this.appBarView = appBarView;
            this.toolbar = toolbar;
            this.topView = topView;
            this.toolbarMode = toolbarMode;
            this.bottomView = bottomView;
        }

    }

    /**
     * Leaves the toolbar null, so neither the toolbar animation nor the top padding is applied.
     */
    public NewsWebViewFragment() {
    }


    /**
     * Slides the toolbar, and always toolbarLayout, up by 46 dp when nowY is less than lastY, and
     * back to 0 otherwise. Running animators are cancelled first, and the global isZoom flag
     * records the new hidden or shown state.
     */
    private void animateToolbar(int scroll, int nowY, int lastY) {
        if (toolbar != null) {
            String msg = nowY + "<==========>" + lastY;
            // True only when the drag direction differs from the current isZoom state. Example:
            // finger moving up (nowY 200, lastY 240, difference -40) with isZoom false gives true
            // != false, so a hide animation is built. The same drag with isZoom already true gives
            // false, and the toolbar is left alone.
            boolean newToolbarAnimation = (nowY - lastY < 0) != ReaderApplication.getInstace().isZoom;
            if (toolbarHideAnimator != null && toolbarHideAnimator.isRunning() && newToolbarAnimation) {
                toolbarHideAnimator.cancel();
            }
            if (bottomAnimator != null && bottomAnimator.isRunning()) {
                bottomAnimator.cancel();
            }
            if (toolbarAnimator != null && toolbarAnimator.isRunning()) {
                toolbarAnimator.cancel();
            }
            // A negative difference means the finger moved up the screen. Per the existing
            // comment, that hides the bars.
            int dValue = nowY - lastY;
            if (dValue < 0) {//向下滑动 隐藏
                if (!ReaderApplication.getInstace().isZoom) {
                    // Translates from the toolbar's current offset, so a cancelled half-finished
                    // animation continues from where it stopped. When it ends, bottomView is shown
                    // and, on Android M and later, the light status bar flag is set.
                    toolbarHideAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -(DensityUtils.dip2px(context, 46)));
                    appBarView.getLayoutParams();
                    toolbarHideAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            bottomView.setVisibility(View.VISIBLE);
                            if (DeviceCheck.isAtLeastM()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }
            } else { //向上滑动 展示
                appBarView.getLayoutParams();
                if (ReaderApplication.getInstace().isZoom) {
                    // The reverse case: brings the toolbar back to offset 0. When it ends,
                    // bottomView is hidden and the layout-stable flag is set.
                    toolbarHideAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);
                    toolbarHideAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            bottomView.setVisibility(View.GONE);
                            if (DeviceCheck.isEnabled()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }

            }
            // A new toolbarHideAnimator is only built when newToolbarAnimation is true, so this
            // starts exactly the animator built in this call and never restarts an old one.
            if (toolbarHideAnimator != null && newToolbarAnimation) {
                toolbarHideAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarHideAnimator.start();
                toolbarHideAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(),
                        android.R.interpolator.linear));
            }

            // toolbarLayout is animated on every call, whatever the current state. isZoom is
            // updated here so the next call compares against the new state.
            if (dValue < 0) {//向下滑动 隐藏
                ReaderApplication.getInstace().isZoom = true;
                bottomAnimator = ObjectAnimator.ofFloat(toolbarLayout, "translationY", toolbarLayout.getTranslationY(), -(DensityUtils.dip2px(context, 46)));
            } else {
                //向上滑动 展示
                bottomAnimator = ObjectAnimator.ofFloat(toolbarLayout, "translationY", toolbarLayout.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }
            if (bottomAnimator != null) {
                bottomAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                bottomAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(),
                        android.R.interpolator.linear));
                bottomAnimator.start();
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.news_webview_fragment;
    }

    @Override
    protected void initArguments(final Bundle bundle) {
        try {
            this.parentColumn = (Column) bundle.getSerializable("Column");
            isHomeScroll = bundle.getBoolean("isHomeScroll", false);
            column = (Column) bundle.getSerializable("column");
            // Falls back to 0 when the key is missing. The value is passed to the share dialog as
            // a string.
            parentColumnId = bundle.containsKey("theParentColumnID") ? bundle.getInt("theParentColumnID") : 0;
            url = bundle.getString("URL");
            fragmentIndex = bundle.getInt("fragmentIndex");
            // With no "column" entry, column is null and this line throws. The catch then skips
            // the share and local-HTML checks below.
            title = column.getColumnName();
            showShare = bundle.getBoolean("isShowShare", true);
            // The no-share test runs first, so a URL that matches both tests only loses the share
            // button and never sets useLocalHtml.
            if (StringUtils.isNoShareUrl(url)) {
                showShare = false;
            } else if (StringUtils.isLocalHtml(url)) {
                showShare = false;
                useLocalHtml = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When true, the touch listener from initScrollLock stops the parent pager from paging while a
     * finger is on the page.
     */
    boolean parentSlideLocked = false;
    /**
     * Set from the URL in initScrollLock. Only media pages react to the PlayerSwitch and
     * column-switch events and to onPause and onResume reloads.
     */
    boolean isMediaPage = false;//页面嵌有流媒体

    /**
     * Marks media pages, and when global scrolling is off, optionally locks parent paging based on
     * the column's keyword JSON. Its listener and the toolbar touch listener in initView need
     * opposite isScroll values, so only one of them is ever installed.
     */
    private void initScrollLock() {
        //滑动锁定
        try {
            // A plain substring test anywhere in the URL. A query parameter containing ".mp4" also
            // marks the page as media.
            if (url.contains(".avi") || url.contains(".m3u8") || url.contains(".mp4") || url.contains(".mp3") || url.contains(".flv") || url.contains(".wmv") || url.contains(".rtmp")) {
                isMediaPage = true;
            }
            if (!application.configBean.FenceSetting.isScroll) {
                if (column != null && !StringUtils.isBlank(column.keyword)) {
                    // The keyword must be JSON with a ProhibitParentSliding boolean. If the key is
                    // missing, getBoolean throws, the catch below runs, and no listener is
                    // installed.
                    JSONObject object = new JSONObject(column.keyword);
                    if (object.getBoolean("ProhibitParentSliding"))
                        parentSlideLocked = true;
                    // Always returns false, so the WebView still scrolls normally. The listener
                    // only switches parent paging off and on.
                    webView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (!parentSlideLocked) {
                                return false;
                            }
                            //禁止父类滑动
                            int action = event.getAction();
                            switch (action) {
                                // On press, turns off paging in whichever parent holds this page:
                                // the current news pager fragment of HomeActivityNew, or the pager
                                // of the service list activity.
                                case MotionEvent.ACTION_DOWN:
                                    // 按下
                                    if (activity instanceof HomeActivityNew && ((HomeActivityNew) activity).getCurrentNewsViewPagerFragment() != null) {
                                        ((HomeActivityNew) activity).getCurrentNewsViewPagerFragment().setSlideEnabled(false);
                                    } else if (activity instanceof HomeServiceViewPagerNewsListActivity)
                                        ((HomeServiceViewPagerNewsListActivity) activity).setViewPagerSlide(false);
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    // 移动

                                    break;
                                // On release, turns paging back on for the same parent.
                                case MotionEvent.ACTION_UP:
                                    // 离开
                                    if (activity instanceof HomeActivityNew && ((HomeActivityNew) activity).getCurrentNewsViewPagerFragment() != null) {
                                        ((HomeActivityNew) activity).getCurrentNewsViewPagerFragment().setSlideEnabled(true);
                                    } else if (activity instanceof HomeServiceViewPagerNewsListActivity)
                                        ((HomeServiceViewPagerNewsListActivity) activity).setViewPagerSlide(true);

                                    break;
                                case MotionEvent.ACTION_CANCEL:
                                    // 事件被上层拦截
                                    break;
                                default:
                                    break;
                            }
                            return false;
                        }
                    });
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected void initView() {
        super.initView();
        Logger2.warn(className, className + ",m_url:" + url);
        // Checked on the argument URL, before the column link URL below replaces it.
        if (StringUtils.isSpecialUrl(url))
            isSpecialUrl = true;
        if (column != null) {
            // The replace removes the trailing "api/" from the base. For columnId 12, the URL
            // becomes that base followed by columnLink_detail?newsid=12_qjrb.
            url = "https://h5.newsportal.example/api/".replace("api/", "") + "columnLink_detail?newsid=" + column.columnId + "_qjrb";
        }
        url = JsBridgeHelper.appendCommonParams(url);
        // initView can run again from the close button, and EventBus refuses to register the same
        // subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        webView.setWebViewClient(new NewsWebViewClient());
        webView.setWebChromeClient(new NewsWebChromeClient());
        // Remembers which tab of the hosting activity this fragment belongs to. Events and
        // refreshPage compare it with the activity's currentIndex later.
        if (getActivity() instanceof HomeActivity) {
            tabIndex5 = ((HomeActivity) getActivity()).currentIndex;
        } else if (getActivity() instanceof HomeActivityNew)
            tabIndex5 = ((HomeActivityNew) getActivity()).currentIndex;
        // Clearing the container first keeps a single WebView child when initView runs again.
        flNewsWebview.removeAllViews();
        flNewsWebview.addView(webView);
        // Scroll-driven toolbar mode needs the fragment flag, the global scroll setting, a
        // toolbar, mode 0 and the header setting "1". With a toolbar but without the other
        // conditions, the container is padded instead.
        if (isHomeScroll && application.configBean.FenceSetting.isScroll) {
            if (toolbar != null && toolbarMode == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                webView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        float nowY = motionEvent.getY();
                        float translationY = toolbar.getTranslationY();
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // On press, all three trackers reset to the touch point, so the
                                // first move is measured from there.
                                downY = (int) motionEvent.getY();
                                lastTouchY = downY;
                                lastY = downY;
                                break;
                            case MotionEvent.ACTION_UP:
                                break;
                            case MotionEvent.ACTION_MOVE:
                                moveY = (int) motionEvent.getY();
                                float scrollStart = lastTouchY;
                                String msg = lastY + "Action_up" + moveY +
                                        ("<==========>") + (moveY - lastY);
                                // The threshold is measured between consecutive move samples,
                                // because lastY is updated on every move. Example: samples 300,
                                // 290, 275 have steps of -10 and -15, so nothing happens; a jump
                                // from 300 to 270 (-30) calls animateToolbar and hides the bars.
                                if (Math.abs(moveY - lastY) > 20) {
                                    animateToolbar(0, moveY, lastY);
                                }
                                lastTouchY = nowY;
                                lastY = moveY;
                                break;
                        }
                        // Returns false so the WebView still receives and scrolls with the
                        // gesture.
                        return false;
                    }
                });
            } else if (toolbar != null) {
                // Pushes the page down by the 46 dp toolbar plus the status bar height in pixels,
                // so content starts below the toolbar.
                flNewsWebview.setPadding(0, DensityUtils.dip2px(context, 46) + application.staBarHeight, 0, 0);
            }
        }
        ((BaseActivity) activity).initOSS();
        // Created on the thread that runs initView, so progress dialog messages are handled on
        // that thread's looper.
        uiHandler = new UiHandler(activity);
        JsBridgeHelper jsBridge = new JsBridgeHelper(activity, this, webView, null);
        // The page sends its share data through this bridge callback. If parsing fails, the field
        // is cleared and sharing falls back to the column data.
        jsBridge.addJsInterfaces(new JsBridgeHelper.ShareInfoListener() {
            @Override
            public void onShareInfo(String shareInfo) {
                try {
                    voteShareParam = VoteShareParamBean.objectFromData(shareInfo);
                } catch (Exception ex) {
                    voteShareParam = null;
                    ex.printStackTrace();
                }
            }
        });
        initScrollLock();
        // With no parent column, firstLoad keeps its inherited value. Otherwise it holds whether
        // the user's group may open this column.
        if (parentColumn != null) {
            firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(parentColumn.accessType, parentColumn.allowUserGroupID);
        }
        // Loads now only when the parent is visible. A denied column shows the restriction view
        // instead.
        if (firstLoad) {
            if (isFragmentVisible(getParentFragment()))
                loadPage();
        } else
            showRestrictError(true);
        proNewslist.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
        setupScrollListener();
    }

    /**
     * When automatic location checking is on and the parent pager is the home location page,
     * scrolling this page toggles that check.
     */
    private void setupScrollListener() {
        if (!application.configBean.ListFunctionSetting.isAutoCheckLocationColumn)
            return;
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            NewsViewPagerFragment parentFt = (NewsViewPagerFragment) getParentFragment();
            if (!parentFt.isHomeLocation)
                return;
            webView.setScrollViewListener(new ScrollWebViewX5.ScrollViewListener() {
                @Override
                public void onScrollChanged(WebView scrollView,
                              int x, int y, int oldx, int oldy) {
                    Logger2.info("log", "y===:" + y + "-----------oldY:" + oldy);
                    // Scrolling down or staying still turns the parent's auto location check off,
                    // and scrolling back up turns it on again.
                    if (y >= oldy) {
                        parentFt.setAutoCheckLocation(false);
                    } else {
                        parentFt.setAutoCheckLocation(true);
                    }
                }
            });
        }
    }

    /**
     * Starts loading the page. pageLoaded is set at the very start, so onFragmentResume and the
     * restriction view treat the page as loaded even when the deferred branch ends up loading
     * nothing.
     */
    private void loadPage() {
        pageLoaded = true;
        if (isMediaPage && getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            // The one-slot array lets the Runnable clear its own Handler after it runs.
            final Handler[] handlerHolder = new Handler[1];
            handlerHolder[0] = new Handler();
            handlerHolder[0].postDelayed(new Runnable() {
                @Override
                public void run() {
                    int currentIndex = ((NewsViewPagerFragment) getParentFragment()).getCurrentPosition();
                    // After 100 ms, the page reloads only if this fragment is still the pager's
                    // current page. Otherwise nothing is loaded now.
                    if (fragmentIndex == currentIndex) {
                        refreshPage(false);
                    }
                    handlerHolder[0].removeCallbacksAndMessages(null);
                    handlerHolder[0] = null;
                }
            }, 100);

        } else {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            if (isSpecialUrl)
                webView.isSpecialPage = true;
            if (useLocalHtml)
                WebViewUtils.setupCookies(url, webView, null);
            // The referer header is built from the WebView's current URL, which is whatever page
            // was shown before this load.
            webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
        }
    }

    @OnClick({R.id.imgbtn_webview_back, R.id.img_share, R.id.img_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_webview_back:
                if (webView.canGoBack())
                    webView.goBack();
                break;
            case R.id.img_close:
                // Close needs a BaseActivity. It destroys the current WebView through the
                // activity, rebuilds it with initView, and loads the page again.
                if (activity == null || !(activity instanceof BaseActivity))
                    return;
                ((BaseActivity) activity).onDestroyWebViewX5(flNewsWebview, webView);
                initView();
                loadPage();
                break;
            case R.id.img_share: //分享按钮
                String thumb = column != null ? column.imgUrl : "";
                String des = column != null ? column.description : "";
                String link_share_content = application.configBean.ShareSetting.link_share_content;
                // A priority value of 0 means the column's own description comes first.
                boolean share_abs_content_priority = application.configBean.ShareSetting.share_abs_content_priority == 0;
                // Worked cases: with priority 0, des "" and link content "X", the result is "X",
                // while des "D" stays "D". With another priority, a non-empty link content "X"
                // replaces even "D", and an empty link content keeps des.
                des = (share_abs_content_priority && StringUtils.isEmpty(des)) || (!share_abs_content_priority && !StringUtils.isEmpty(link_share_content)) ? link_share_content : des;
                String navtitle = title, shareUrl = originalUrl;
                // Data the page sent through the JS bridge wins field by field, and blank fields
                // are ignored.
                if (voteShareParam != null) {
                    if (!StringUtils.isBlank(voteShareParam.getTitle()))
                        navtitle = voteShareParam.getTitle();
                    if (!StringUtils.isBlank(voteShareParam.getPicUrl()))
                        thumb = voteShareParam.getPicUrl();
                    if (!StringUtils.isBlank(voteShareParam.getShareUrl()))
                        shareUrl = voteShareParam.getShareUrl();
                    if (!StringUtils.isBlank(voteShareParam.getDes()))
                        des = voteShareParam.getDes();
                }
                ShareHelper.getInstance(context).setShareInfo("", "", "0", "3");
                // The dialog opens only when both the title and the share URL are non-empty.
                // shareUrl starts from originalUrl, which is null until a navigation or a full
                // load, so an early tap does nothing.
                if (!StringUtils.isEmpty(navtitle) && !StringUtils.isEmpty(shareUrl)) {
                    // Uses the parent column's id, or -1 without a parent. parentColumnId is
                    // passed as text in two places.
                    NewShareAlertDialogRecyclerview shareAlertDialog = new NewShareAlertDialogRecyclerview(context, navtitle, parentColumn != null ? parentColumn.columnId : -1, navtitle,
                            des, "0", "-1", thumb, shareUrl, parentColumnId + "", parentColumnId + "", null, null);
                    shareAlertDialog.createShareDialog(activity, false, 12);
                    shareAlertDialog.setTargetType("4");
                    shareAlertDialog.removePosterRoute();
                    shareAlertDialog.removeReportFunction();
                    shareAlertDialog.showShareDialog();
                }
        }
    }

    @Override
    protected void onFragmentResume() {
        refreshPage(false);
        // Open columns, meaning no parent column or accessType 0, call loadPage on every resume
        // while the parent is visible.
        if (parentColumn == null || parentColumn.accessType == 0) {
            if (isFragmentVisible(getParentFragment()))
                loadPage();
        } else {
            // The group check is repeated because the user may have logged in or out since the
            // last resume.
            firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(parentColumn.accessType, parentColumn.allowUserGroupID);
            if (firstLoad) {
                // Logged in and allowed: the restriction view is hidden, and the page is loaded
                // only once per fragment, thanks to pageLoaded.
                if (UserSession.loggedIn) {
                    showRestrictError(false);
                    if (!pageLoaded && isFragmentVisible(getParentFragment()))
                        loadPage();
                } else
                    showRestrictError(true);
            } else {
                showRestrictError(true);
            }
        }
        // Only while the toolbar is hidden (isZoom) in scroll-driven mode is the topFunction
        // script injected into the page.
        if (isHomeScroll && application.configBean.FenceSetting.isScroll)
            if (toolbar != null && toolbarMode == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1") && ReaderApplication.getInstace().isZoom) {
                String topFunc = "function topFunction() {\n" +
                        "    document.body.scrollTop = 146;\n" +
                        "    document.documentElement.scrollTop = 146;\n" +
                        "}";
                // evaluateJavascript is used from KitKat on. Older versions get the same script as
                // a javascript: URL.
                if (DeviceCheck.isAtLeastKitKat()) {
                    webView.evaluateJavascript(topFunc, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                } else {
                    webView.loadUrl("javascript:" + topFunc, WebViewUtils.buildRefererHeader(webView.getUrl()));
                }
            }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onFragmentPause() {
        refreshPage(true);
    }

    /**
     * Reloads or blanks the page depending on clearPage and where the fragment sits. Nothing
     * happens when there is no WebView or the URL is special. After a page has finished loading
     * once, a reload request does nothing.
     */
    private void refreshPage(boolean clearPage) {
        if (webView == null) {

        } else if (isSpecialUrl) {

        } else {
            // Blanking applies to every URL except column link pages. Those fall through to the
            // reload branch even when clearPage is true.
            if (clearPage && !url.contains("columnLink_detail"))
                webView.loadUrl("about:blank");
            else {
                // pendingReload becomes true at 100% progress, so after one complete load this
                // branch is skipped. refreshPage(false) therefore only retries a load that never
                // finished.
                if (!pendingReload) {
                    if (getParentFragment() != null) {
                        // Inside a pager, only the page currently shown reloads. Without a parent
                        // fragment, only the HomeActivity tab currently selected reloads.
                        if (getParentFragment() instanceof NewsViewPagerFragment)
                            if (((NewsViewPagerFragment) getParentFragment()).getCurrentPosition() == fragmentIndex) {
                                if (useLocalHtml)
                                    WebViewUtils.setupCookies(url, webView, null);
                                webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
                            }
                    } else if (activity instanceof HomeActivity && ((HomeActivity) activity).currentIndex == tabIndex5) {
                        if (useLocalHtml)
                            WebViewUtils.setupCookies(url, webView, null);
                        webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
                    }
                }
            }
        }
        // For URLs containing this substring, every refreshPage call also runs the page script
        // that clicks its audio pause button.
        if (webView != null && url.contains("hzmorning")) {
            pauseAudioPlayer();
        }
    }

    /**
     * 所在Activity的当前标签索引
     */
    private int tabIndex5;
    /**
     * Position of this page in the parent pager, from the arguments. It is compared with
     * getCurrentPosition before each reload.
     */
    private int fragmentIndex;//当前Fragment位置
    /**
     * Set by loadPage. It stops onFragmentResume and the restriction view from loading twice.
     */
    private boolean pageLoaded;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayerSwitch(final BeanHolder.ItemHolder holder) {
        if (isMediaPage) {
            if (!holder.title.equals("广播电视"))
                return;
            int currentIndex = 0;
            if (getActivity() instanceof HomeActivity)
                currentIndex = ((HomeActivity) getActivity()).currentIndex;
            else if (getActivity() instanceof HomeActivityNew)
                currentIndex = ((HomeActivityNew) getActivity()).currentIndex;
            else
                return;
            if (tabIndex5 == currentIndex) {
                refreshPage(holder.selected);
            }
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(final BeanHolder.StringHolder6 holder6) {
        EventBus.getDefault().removeStickyEvent(holder6);
        logoutWebView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(final BeanHolder.IntPairHolder holder) {
        if (isMediaPage) {
            if (tabIndex5 == holder.second) {
                refreshPage(false);
            } else if (holder.first == holder.second) {
                return;
            } else {
                refreshPage(true);
            }
        }
    }

    /**
     * Runs only when there is no stored account or the session is logged out. The page's
     * userLogout function is called on the UI thread with the value derived from the stored
     * user_id.
     */
    private void logoutWebView() {
        if (loadAccount() == null || !UserSession.loggedIn) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    needsLoginRefresh = false;
                    String userID = prefs.getString("user_id");
                    if (useLocalHtml)
                        WebViewUtils.setupCookies(url, webView, null);
                    webView.loadUrl("javascript: userLogout('" + Account.userLogout(userID) + "')", WebViewUtils.buildRefererHeader(webView.getUrl()));
                }
            });
        }
    }

    /**
     * True until the first onPageFinished of this fragment instance.
     */
    private boolean firstPageLoad = true;

    /**
     * Decides which navigations the app handles itself and which the WebView loads.
     */
    private class NewsWebViewClient extends WebViewCustomClient {
        private NewsWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext(), activity);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // The base class is called for its side effects only. Its return value is discarded,
            // and the branches below decide the result.
            super.shouldOverrideUrlLoading(webView, url);
            // Recorded for every intercepted URL, whatever its scheme, before any branch runs.
            originalUrl = url;
            String oldUrl = NewsWebViewFragment.this.webView.getUrl();
            // External schemes open in another app through ACTION_VIEW. If no app can handle them,
            // the exception is printed and the URL is still consumed.
            if (!StringUtils.isEmpty(url) && UrlUtils.isExternalScheme(UrlUtils.getScheme(url))) {
                Intent intent;
                Uri uri = Uri.parse(url);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (url.toLowerCase().startsWith("checkuserlogin")) {
                needsLoginRefresh = true;
                if (loadAccount() == null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    new OneKeyLoginHelper(activity, context, bundle);
                } else {
                    onLoginCheck();
                }
            } else {
                // The two xkyvote commands return true at once, so they never reach the WebView.
                if (url.toLowerCase().startsWith("xkyvote://checkuserlogin")) {
                    handleLoginCheck(url);
                    return true;
                } else if (url.toLowerCase().startsWith("xkyvote://envcheck")) {
                    handleEnvCheck(url);
                    return true;
                } else if (url.toLowerCase().startsWith("jointopicdiscuss")) {
                    // Joining a topic needs login. Only the first topicID value is passed on to
                    // the publish screen.
                    if (!UserSession.loggedIn) {
                        new OneKeyLoginHelper(activity, context, null);
                    } else {
                        if (url.contains("topicID")) {
                            Map<String, List<String>> params = LinkAndAdvDetailService.LinkNewsDetailActivity.getQueryParams(url);
                            List<String> list = params.get("topicID");
                            Intent intent = new Intent();
                            intent.setClass(context, TopicPublishActivity.class);
                            intent.putExtra("topicid", list.get(0).toString());
                            startActivity(intent);
                        }

                    }
                } else if (url.contains("goappreciate://")) {
                    // Rapid repeat taps are swallowed. Otherwise PayHelper handles the URL against
                    // the detail container view.
                    if (ClickGuard.isFastClick())
                        return true;
                    PayHelper ph = new PayHelper(activity, activity.findViewById(R.id.linkandadvdetail_ll), NewsWebViewFragment.this);
                    ph.handlePayResult(url);
                } else if (StringUtils.isUrl(url)) {
                    // Uses the hit test to tell user taps on links from other navigations.
                    WebView.HitTestResult result = NewsWebViewFragment.this.webView.getHitTestResult();
                    if (result != null) {
                        int type = result.getType();
                        Logger2.warn(className, className + "-BaseFragment-hitType-" + type);
                        // UNKNOWN_TYPE means no tapped element was found. A URL different from the
                        // current one is loaded manually with the referer header; the same URL
                        // goes to the base class.
                        if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                            if (!url.equals(oldUrl)) {
                                webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
                                return true;
                            }
                            return super.shouldOverrideUrlLoading(webView, url);
                        } else {
                            // For a tapped link or other known element, returning false lets the
                            // WebView load the URL itself.
                            return false;
                        }
                    } else {
                        webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
                        return false;
                    }
                }
            }
            // Anything that fell through, including handled custom schemes, is consumed and never
            // loaded by the WebView.
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // Only the first finished page of this fragment sends the logout call when the user is
            // not logged in.
            if (firstPageLoad) {
                firstPageLoad = false;
                if (!UserSession.loggedIn)
                    logoutWebView();
            }
            if (pendingLoginCheck)
                NewsWebViewFragment.this.webView.clearHistory();//清空history

            // The status bar height is converted from pixels to dp before it is used as a CSS
            // pixel count.
            int mStatusBarHeight = DensityUtils.px2dip(context, application.staBarHeight);
            if (application.configBean.FenceSetting.isScroll) {
                if (toolbar != null && toolbarMode == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    NewsWebViewFragment.this.webView.loadUrl("javascript:document.body.style.paddingTop=\"" + (mStatusBarHeight + 46 + 40) + "px\"; void 0");
                    if (ReaderApplication.getInstace().isZoom) {
                        String topFunc = "function topFunction() {\n" +
                                "    document.body.scrollTop = 46;\n" +
                                "    document.documentElement.scrollTop = 46;\n" +
                                "}";
                        if (DeviceCheck.isAtLeastKitKat()) {
                            NewsWebViewFragment.this.webView.evaluateJavascript(topFunc, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {

                                }
                            });
                        } else {
                            NewsWebViewFragment.this.webView.loadUrl("javascript:" + topFunc,
                                    WebViewUtils.buildRefererHeader(NewsWebViewFragment.this.webView.getUrl()));
                        }
                    }
                } else
                    NewsWebViewFragment.this.webView.loadUrl("javascript:document.body.style.paddingTop=\"" + (mStatusBarHeight + 46) + "px\"; void 0");
            }
        }
    }

    /**
     * Reports load progress to the spinner and, at completion, updates the buttons, the share URL
     * and the title.
     */
    private class NewsWebChromeClient extends FileChooserClient {
        private NewsWebChromeClient() {
            super(NewsWebViewFragment.this);
        }

        @Override
        public void onProgressChanged(final WebView view, int newProgress) {
            // Progress can arrive after the fragment is detached, so the update is dropped when
            // the fragment or its views are gone.
            if (isDetached() || isRemoving() || !isAdded() || context == null)
                return;
            if (proNewslist == null)
                return;
            if (newProgress == 100) {
                // Marks the page as fully loaded, which stops refreshPage from reloading it again.
                pendingReload = true;
                proNewslist.setVisibility(View.GONE);
                if (layout_content.getVisibility() != View.VISIBLE)
                    layout_content.setVisibility(View.VISIBLE);
                if (img_share.getVisibility() != View.VISIBLE && showShare) {
                    img_share.setVisibility(View.VISIBLE);
                    // When the HomeActivity has hump bottom tabs, the content gets a 20 dp bottom
                    // margin once, the first time the share button appears.
                    if (activity != null && activity instanceof HomeActivity && ((HomeActivity) activity).bottomHumpIndexs.size() > 0) {
                        LinearLayout.LayoutParams clp = (LinearLayout.LayoutParams) layout_content.getLayoutParams();
                        clp.bottomMargin = DensityUtils.dip2px(context, 20);
                        layout_content.setLayoutParams(clp);
                    }
                }
                if (view != null)
                    originalUrl = view.getOriginalUrl();
                // Back and close appear only when the WebView has history and the page is not
                // special.
                if (!isSpecialUrl && view != null && view.canGoBack()) {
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
        public void onReceivedTitle(WebView view, String receivedTitle) {
            super.onReceivedTitle(view, receivedTitle);
            //标题是设为动态还是固定标题
            boolean webview_title_type = application.configBean.ShareSetting.webview_title_type;
            if (webview_title_type && !StringUtils.isBlank(receivedTitle) && !StringUtils.isUrl(receivedTitle))
                title = receivedTitle;
        }
    }

    /**
     * Touch positions in whole pixels, written by the toolbar touch listener.
     */
    int downY;
    int moveY;

    /**
     * Pulls the parameters out of the callback URL inside an xkyvote login-check URL. Example: a
     * callbackurl value that decodes to a page address ending in ?a=1&b=2 gives signParams [a=1,
     * b=2] and keeps the full decoded address in queryString.
     */
    private void handleLoginCheck(String url) {
        try {
            pendingLoginCheck = true;
            notLoginMode = url.contains("not_login=1");
            // Takes the text after the last "callbackurl=" and URL-decodes it as UTF-8.
            String[] query = url.split("callbackurl=");
            String sign = query != null && query.length > 0 ? query[query.length - 1] : "";
            queryString = !StringUtils.isBlank(sign) ? URLDecoder.decode(sign, "UTF-8") : "";
            // Keeps only the part after the last "?". When there is no "?", the whole decoded
            // string is treated as the parameter list.
            String[] params = queryString.split("\\?");
            sign = params != null && params.length > 0 ? params[params.length - 1] : "";
            String[] pa = sign.split("&");
            List<String> list = Arrays.asList(pa);
            signParams = new ArrayList<>(list);
            if (signParams.size() > 0) {
                // Without not_login=1, signing happens right away. With it, a logged-out user is
                // sent to login first, and onResume signs afterwards through pendingReload2.
                if (!notLoginMode)
                    buildSignedUrl();
                else {
                    if (UserSession.loggedIn)
                        buildSignedUrl();
                    else {
                        pendingReload2 = true;
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        new OneKeyLoginHelper(activity, context, bundle);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Adds siteID, uid and deviceID to signParams, sorts them, joins them with "&", appends the
     * sign key and encodes the result. The sign is then appended to the callback URL. Example:
     * [a=1, b=2] ends up as a=1&b=2&deviceID=…&siteID=…&uid=….
     */
    private String buildSignedUrl() {
        HashMap<String, String> commonParams = ApiUrls.commonParams();
        String uid = commonParams.get("uid");
        signParams.add("siteID=" + WebViewUtils.getSiteId());
        signParams.add("uid=" + uid);
        signParams.add("deviceID=" + commonParams.get("deviceID"));
        Comparator<String> comparator = new Comparator<String>() {
            @Override
            public int compare(String s, String t1) {
                // Compares only the first character. Collections.sort is stable, so entries that
                // share a first character keep the order in which they were added.
                return Character.compare(s.charAt(0), t1.charAt(0));
            }
        };
        Collections.sort(signParams, comparator);
        String joinedParams = "";
        for (int i = 0; i < signParams.size(); i++) {
            joinedParams += (i == 0 ? "" : "&") + signParams.get(i);
        }
        // The sign key is appended directly, with no separator, before encodeParam runs.
        String sign = WebViewUtils.encodeParam(joinedParams + WebViewUtils.getSignKey());
        appendSignAndLoad(sign);
        return sign;
    }

    /**
     * The decoded callback URL. appendSignAndLoad edits it in place and loads it.
     */
    private String queryString = "";
    private ArrayList<String> signParams;


    /**
     * Appends the site, user, device and sign parameters to the stored callback URL and loads it.
     * It only does so when the callback's host matches the host of this page's URL, ignoring case.
     */
    private void appendSignAndLoad(String sign) {
        String callbackHost = Uri.parse(queryString).getHost();
        // A callback with no host, a missing page URL, or a different host leaves the page
        // unchanged.
        if (callbackHost == null || url == null || !callbackHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
            return;
        }
        HashMap<String, String> commonParams = ApiUrls.commonParams();
        String uid = commonParams.get("uid");
        String deviceID = commonParams.get("deviceID");
        // Removes the placeholder uid=0 and uid="" fragments, so the uid appended next is the only
        // one left.
        queryString = queryString.replace("uid=0", "").replace("uid=\"\"", "");
        queryString += "&siteID=" + WebViewUtils.getSiteId() + "&uid=" + uid + "&deviceID=" + deviceID + "&pageSign=" + sign;
        // Loaded without the referer header that the other loads send.
        webView.loadUrl(queryString);
    }

    /**
     * Pauses in-page audio by clicking the element with the aplayer pause button classes.
     */
    private void pauseAudioPlayer() {
        String jsString = "function pauseAudio(){\n" +
                "document.querySelector(\".aplayer-pause.aplayer-button\").click();}\n" +
                "pauseAudio();";

        if (DeviceCheck.isAtLeastKitKat()) {
            webView.evaluateJavascript(jsString, null);
        } else {
            webView.loadUrl("javascript:" + jsString, WebViewUtils.buildRefererHeader(webView.getUrl()));
        }
    }

    /**
     * Shows or hides the column restriction view. The first hint is used when access was granted
     * or nobody is logged in, the second when a logged-in user's group has no access.
     */
    private void showRestrictError(boolean show) {
        if (show) {
            restrict_error_tv.setText(getResources().getString(firstLoad || !UserSession.loggedIn ? R.string.column_restrict_hint : R.string.column_restrict_hint2));
            // The click listener is attached only when the view changes to visible, so showing it
            // again does not add another one.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // For a logged-in user without access, tapping does nothing.
                        if (!firstLoad && UserSession.loggedIn)
                            return;
                        //已登录 && 页面已加载，隐藏提示
                        if (UserSession.loggedIn && pageLoaded) {
                            showRestrictError(false);
                        } else if (UserSession.loggedIn && loadAccount() != null) {
                            showRestrictError(false);
                            loadPage();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            new OneKeyLoginHelper(activity, context, bundle);
                        }
                    }
                });
            }
        } else if (layout_column_restrict_error.getVisibility() != View.GONE)
            layout_column_restrict_error.setVisibility(View.GONE);
    }

    /**
     * Runs progress dialog changes on the handler's looper. The activity is held weakly so queued
     * messages do not keep a closed activity alive.
     */
    private class UiHandler extends Handler {
        WeakReference<Activity> activityRef = null;

        UiHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            // Messages that arrive after the activity is collected, or after the context is
            // cleared, are dropped.
            if (activity == null || context == null)
                return;
            switch (msg.what) {
                case 1: {
                    String strMsg = (String) msg.obj;
                    // Message 1 builds a non-cancelable dialog the first time and later only
                    // changes its text. It reshows the dialog only while the activity is not
                    // destroyed.
                    if (progressDialog == null) {
                        progressDialog = new MaterialDialog.Builder(NewsWebViewFragment.this.context).content(strMsg)
                                .canceledOnTouchOutside(false).widgetColor(dialogColor)
                                .progress(true, 0)
                                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                        progressDialog.setCancelable(false);
                    } else {
                        progressDialog.setContent(strMsg);
                        if (!progressDialog.isShowing()) {
                            if (!activity.isDestroyed())
                                progressDialog.show(activityRef.get());
                        }
                    }
                }
                break;
                // Message 2 dismisses the dialog only when its payload is true.
                case 2: {
                    boolean isShowProDialog = (boolean) msg.obj;
                    if (progressDialog != null && isShowProDialog) {
                        progressDialog.dismiss();
                    }
                }
            }
        }
    }

    private UiHandler uiHandler;
    private MaterialDialog progressDialog;

    /**
     * Posts the text to UiHandler, so upload threads can call it. Nothing is posted once the
     * activity is destroyed or finishing.
     */
    public void showProgressDialog(String msg) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing())
            return;
        Message message = uiHandler.obtainMessage();
        message.obj = msg;
        message.what = 1;
        uiHandler.sendMessage(message);
    }

    /**
     * Posts a dismiss request with no activity check. UiHandler drops it if the activity is gone.
     */
    public void dismissProgressDialog(boolean dismiss) {
        Message message = uiHandler.obtainMessage();
        message.what = 2;
        message.obj = dismiss;
        uiHandler.sendMessage(message);
    }

    /**
     * Calls the page's setSubmitFile with a JSON object holding the accepted type and the uploaded
     * file URL.
     */
    private void sendSubmitFile(String url) {
        JSONObject setSubmitFile = new JSONObject();
        try {
            setSubmitFile.put("acceptType", acceptType3);
            setSubmitFile.put("url", url);
            final String call = "javascript: " + "setSubmitFile(" + setSubmitFile.toString() + ")";
            // From Android O on, the call is posted to the UI thread, because upload callbacks may
            // run elsewhere. On older versions it is called directly.
            if (DeviceCheck.isAtLeastO()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(call, WebViewUtils.buildRefererHeader(webView.getUrl()));
                    }
                });
            } else
                webView.loadUrl(call, WebViewUtils.buildRefererHeader(webView.getUrl()));
            // Reset after the call is built. This also stops listenerHomeSelectFinish from
            // forwarding results until a new type is set.
            acceptType3 = "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set from outside the shown code. A value containing "video" routes a forwarded result to
     * request code 909, anything else to 188.
     */
    public String acceptType3; //请求视频或图片

    @Override
    public void onStartCompressImages() {
        // Compression and upload callbacks all feed showProgressDialog, so one dialog shows each
        // stage in turn.
        showProgressDialog(getResources().getString(R.string.upload_compress_start_hint, "图片"));
    }

    @Override
    public void onCompressImagesProgress(final int progress) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog(getResources().getString(R.string.upload_ing_hint, "图片") + progress + "%");
            }
        });
    }

    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> imagePathList) {
        // The compressed paths go straight to the current ImageUploadPresenter under the
        // "activity" and "pic" labels.
        imageUploader.uploadPhotos("activity", "pic", imagePathList);
    }

    @Override
    public void onStartUploadedImages() {
        showProgressDialog(getResources().getString(R.string.upload_start_hint, "图片"));
    }

    @Override
    public void onUploadImagesProgress(final int progress) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog(getResources().getString(R.string.upload_ing_hint2, "图片") + progress + "%");
                // At 100 the final text is posted first and the dismiss request right after it.
                // Both go through the same handler queue, so they are handled in that order.
                if (progress == 100) {
                    dismissProgressDialog(true);
                }
            }
        });
    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> imagePath) {
        ArrayList<String> serverPath = new ArrayList<>();
        for (Map.Entry<String, String> pentry : imagePath.entrySet()) {
            serverPath.add(pentry.getValue());
            if (webView != null) {
                sendSubmitFile(pentry.getValue());
            }
        }
        Logger2.info(className, "oss图片地址：" + serverPath.toString());
    }

    /**
     * Replaced on every uploadImages call, and the compression callback above uses the current
     * instance.
     */
    private ImageUploadPresenter imageUploader; //图片上传
    private ArrayList<LocalMedia> selectedImages;
    private ArrayList<LocalMedia> selectedVideos;
    private ArrayList<String> imagePaths = new ArrayList<>();
    private ArrayList<String> videoPaths = new ArrayList<>();
    /**
     * Built on the first video upload and reused afterwards with new paths.
     */
    private OssUploader videoUploader;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerHomeSelectFinish(final BeanHolder.IntentHolder intentHolder) {
        if (intentHolder != null && intentHolder.intent != null && !StringUtils.isBlank(acceptType3))
            onActivityResult(acceptType3.contains("video") ? 909 : 188, Activity.RESULT_OK, intentHolder.intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //909-手机视频选择 188-手机图片选择
        switch (requestCode) {
            case 188: {
                if (data == null)
                    break;
                selectedImages = PictureSelector.obtainMultipleResult(data);
                imagePaths.clear();
                for (LocalMedia localMedia : selectedImages) {// 图片或视频路径
                    // From Android Q on, the picker's Q-specific path is used instead of the plain
                    // path.
                    String path = DeviceCheck.isAtLeastQ() ? localMedia.getAndroidQToPath() : localMedia.getPath();
                    imagePaths.add(path);
                }
                uploadImages();
            }
            break;
            case 909: {
                if (data == null)
                    break;
                selectedVideos = PictureSelector.obtainMultipleResult(data);
                if (selectedVideos != null && selectedVideos.size() > 0) {
                    videoPaths.clear();
                    // Only the first selected video is uploaded.
                    LocalMedia localMedia = selectedVideos.get(0);
                    String path = DeviceCheck.isAtLeastQ() ? localMedia.getAndroidQToPath() : localMedia.getPath();
                    videoPaths.add(path);
                    long videoSize = localMedia.getSize();
                    // 100 × 1024 × 1024 = 104,857,600 bytes. A larger file shows a toast and
                    // returns here, without calling super.onActivityResult.
                    if (videoSize > 100 * 1024 * 1024) {
                        ToastUtils.show("视频不能大于" + 100 + "MB" + ",请重新选择");
                        return;
                    }
                    uploadVideo();
                } else {
                    ToastUtils.show("视频选择失败,请重试");
                }
            }
            break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Compresses or uploads the first selected video through OssUploader and sends the resulting
     * URL to the page.
     */
    private void uploadVideo() {
        String videoPath = videoPaths.get(0);
        File saveFolder = new File(StoragePaths.cacheDir);
        if (!saveFolder.exists()) {
            saveFolder.mkdirs();
        }
        // The target name is the same for every upload, so each compressed video overwrites the
        // previous one in the cache folder.
        File targetFile = new File(saveFolder, "VID_" + "thrid" + ".mp4");
        String targetPath = targetFile.getAbsolutePath();
        showProgressDialog("正在初始化");
        // Listeners are attached only when the uploader is first created. Later uploads just swap
        // filePath and targetPath.
        if (videoUploader == null) {
            videoUploader = new OssUploader(context, videoPath, targetPath, "activites_cache_") {
                @Override
                public boolean isCompressionNeeded() {
                    return true;
                }
            };
            videoUploader.setPercentListener(new OssUploader.PercentListener() {
                @Override
                public void onPercent(int percent) {
                    showProgressDialog(getResources().getString(R.string.upload_ing_hint, "视频") + percent + "%");
                }
            });
            videoUploader.setByteProgressListener(new OssUploader.ByteProgressListener() {
                @Override
                public void onProgress(long progress) {
                    showProgressDialog(getResources().getString(R.string.upload_ing_hint2, "视频") + progress + "%");
                }
            });
            videoUploader.setResultListener(new OssUploader.UploadResultListener() {
                @Override
                public void onResult(boolean success, String url) {
                    // The dialog is dismissed before the result is checked. An empty URL counts as
                    // a failure and shows the upload error.
                    dismissProgressDialog(true);
                    if (success) {
                        if (StringUtils.isEmpty(url)) {
                            videoUploader.showUploadError();
                        } else {
                            if (webView != null)
                                sendSubmitFile(url);
                        }
                    } else
                        videoUploader.showUploadError();
                }
            });
        } else {
            videoUploader.filePath = videoPath;
            videoUploader.targetPath = targetPath;
        }
        // Both start methods are called, in this order, on every upload.
        videoUploader.start();
        videoUploader.start2();
    }

    /**
     * Creates a new presenter with this fragment as its listener, then starts compressing the
     * selected images.
     */
    private void uploadImages() {
        imageUploader = new ImageUploadPresenter(context, this, new ResultCallback<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean state) {

            }

            @Override
            public void onEmpty(Boolean state) {

            }
        });
        // Each path is both key and value, so the same image picked twice is uploaded only once.
        HashMap<String, String> updateImages = new HashMap<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            updateImages.put(imagePaths.get(i), imagePaths.get(i));
        }
        imageUploader.compressImages(updateImages);
    }


    /**
     * Sends the page the account information. Not-login mode first requires a logged-in user with
     * account info; otherwise it defers to login and sets pendingReload2.
     */
    private void handleEnvCheck(String url) {
        try {
            if (notLoginMode) {
                if (UserSession.loggedIn && UserSession.accountInfo != null) {
                    WebViewUtils.sendAccountInfo(true, url, webView, null);
                }else {
                    pendingReload2 = true;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    new OneKeyLoginHelper(activity, context, bundle);
                }
            }else {
                WebViewUtils.sendAccountInfo(false, url, webView, null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment blanks the page, and showing it again reloads it, within the rules
        // of refreshPage.
        refreshPage(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Media pages are also blanked on the plain lifecycle pause, so playback stops.
        if (isMediaPage)
            refreshPage(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Media pages reload only when they are the current pager page or the current HomeActivity
        // tab.
        if (isMediaPage) {
            if (getParentFragment() != null) {
                if (getParentFragment() instanceof NewsViewPagerFragment)
                    if (fragmentIndex == ((NewsViewPagerFragment) getParentFragment()).getCurrentPosition()) {
                        refreshPage(false);
                    }
            } else if (activity instanceof HomeActivity && tabIndex5 == ((HomeActivity) activity).currentIndex) {
                refreshPage(false);
            }
        }
        // Only one pending login action runs per resume, and the login refresh takes precedence
        // over re-signing.
        if (needsLoginRefresh) {
            onLoginCheck();
            needsLoginRefresh = false;
        } else if (pendingReload2) {
            pendingReload2 = false;
            buildSignedUrl();
        }
        // Resumes the WebView and its JavaScript timers on every fragment resume.
        webView.onResume();
        webView.resumeTimers();
    }

    /**
     * Clears the pending flag and, when logged in, runs the third-party authorization flow against
     * this WebView.
     */
    private void onLoginCheck() {
        needsLoginRefresh = false;
        if (UserSession.loggedIn)
            WxThirdPartyAuth.getInstance().wxAuthorize(activity, null, webView, null, useLocalHtml);
    }

    @Override
    public boolean isHardwareAccelerated() {
        // Always reports false for this fragment.
        return false;
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the base view teardown. The EventBus registration made
        // in initView is removed afterwards.
        destroyWebView(null, webView);
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
