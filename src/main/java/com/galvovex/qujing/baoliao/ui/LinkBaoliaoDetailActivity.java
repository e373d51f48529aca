/*
 * Shows one item's detail as an HTML page inside a WebView, with a native bottom bar for comments,
 * praise, collect and share, plus a small audio player. getBundleExtras copies the intent extras
 * into fields. initView then styles the toolbar, builds newsUrl and shareUrl, creates the WebView
 * and attaches two clients. The chrome client handles fullscreen video and progress. The view
 * client sends page links to native screens instead of letting the WebView navigate. initData then
 * calls loadData, which asks PoliticalPresenter for stats and details and loads the page. The
 * presenter answers through getPoliticalStat and getPoliticalDetailsData, which refresh the counts
 * and the title. AudioService is bound only when the page asks for audio and is released in
 * onDestroy. Login and EventBus events send user and follow data back into the page through
 * javascript: URLs.
 */
package com.galvovex.qujing.baoliao.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.activity.VideoBraviZoViewActivity;
import com.galvovex.qujing.base.WebViewBaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.EventResponse;
import com.galvovex.qujing.home.model.BaoLiaoReporterBean;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.newsdetail.LinkAndAdvDetailService;
import com.galvovex.qujing.newsdetail.NewsDetailService;
import com.galvovex.qujing.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.qujing.newsdetail.bean.NewsDetailResponse;
import com.galvovex.qujing.newsdetail.service.AudioService;
import com.galvovex.qujing.political.model.PoliticalBean;
import com.galvovex.qujing.political.model.PoliticalCatalogResponse;
import com.galvovex.qujing.political.model.PoliticalColumnsResponse;
import com.galvovex.qujing.political.model.PoliticalDetailsResponse;
import com.galvovex.qujing.political.model.PoliticalStatResponse;
import com.galvovex.qujing.miviLor.ReporterViewPagerDetailsActivity;
import com.galvovex.qujing.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.ArticleNavigator;
import analytics.AnalyticsTracker;
import analytics.ApiUrls;
import analytics.BeanHolder;
import analytics.JsonUtils;
import analytics.WebViewCustomClient;
import analytics.FileChooserClient;
import analytics.WebViewUtils;

import app.account.WxThirdPartyAuth;
import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.comment2.CommentNavigator;
import app.event.report.AudioPlayInfo;
import app.event.report.CollectRepository;
import app.event.report.EventReporter;
import app.event.report.NewsDetailItem;
import app.event.report.PriseRepository;
import app.politics.PoliticalPresenter;
import account3.UserSession;
import login.OneKeyLoginHelper;
import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;
import view.contract.AudioPlayerView;
import app.view.stat.ObraRexView;
import app.view.stat.PoliticalDetailView;
import app.util3.ClickGuard;
import app.util4.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

public class LinkBaoliaoDetailActivity extends WebViewBaseActivity implements View.OnTouchListener,
        PoliticalDetailView, AudioPlayerView, ObraRexView {
    public static int fontSizeZoomRange = 5;
    /**
     * pinchDistanceBase is written in dispatchTouchEvent when a second finger goes down;
     * pinchDistance is not written anywhere in this class.
     */
    private double pinchDistance = 0;
    private double pinchDistanceBase = 0;
    /**
     * Id of the article a news_detail/special_detail/live_detail/link_detail link points to;
     * separate from newsIdText, which identifies this page. A value of 0 makes routing stop
     * without opening anything.
     */
    private int newsId;
    private String newsTitle;
    private String newsAbstract;
    /**
     * Parallel arrays: the label at index i goes with the code at the same index, so index 2 pairs
     * "大" with "lg".
     */
    private String[] fontSizeNames = {"小", "中", "大", "超大"};
    private String[] fontSizeCodes = {"sm", "md", "lg", "hg"};

    /**
     * Set from PriseRepository results; onClick reads it so a second praise request is not sent
     * once the item is praised.
     */
    private boolean isPraised = false;
    /**
     * When true at onResume, postUserInfoToHtml runs once; public so other code can set it before
     * returning here, and every path that consumes it resets it to false.
     */
    public boolean isLoginReturn = false;

    /**
     * Set to "16" by getBundleExtras whenever extras exist; the comment routes parse it with
     * Integer.valueOf, so it must hold a numeric string before those buttons or links are used.
     */
    public String articleType;
    @BindView(R.id.layout_praise)
    public LinearLayout layoutPraise;
    @BindView(R.id.layout_voice)
    LinearLayout layoutVoice;
    @BindView(R.id.collect_parent_layout)
    FrameLayout collect_parent_layout;
    @BindView(R.id.img_btn_detail_collect)
    public ImageButton collectBtn;
    @BindView(R.id.img_btn_detail_collect_cancle)
    public ImageButton collectCancleBtn;
    @BindView(R.id.img_btn_comment_publish)
    public ImageButton commontBtn;
    @BindView(R.id.img_btn_commont_viewer)
    ImageButton imgBtnCommontViewer;
    @BindView(R.id.share_parent_layout)
    public LinearLayout share_parent_layout;
    @BindView(R.id.img_btn_detail_share)
    public ImageButton shareBtn;
    @BindView(R.id.img_right_share)
    public ImageView img_right_share;
    @BindView(2131297572)
    ImageView mLeftIv;
    /**
     * Read from the "stopShare" extra, default 0: 0 hides the bottom share layout and any other
     * value shows it, while the top share icon appears only when it equals 1.
     */
    int stopShare;
    @BindView(R.id.lldetail_back)
    public LinearLayout backBtn;
    @BindView(R.id.layout_detail_bottom)
    public RelativeLayout layoutBottom;
    @BindView(R.id.img_detail_praise)
    public ImageButton praiseBtn;
    @BindView(R.id.img_detail_praise_cancle)
    public ImageButton praiseCancleBtn;
    @BindView(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;
    @BindView(R.id.tv_detail_praise_num)
    public TypefaceTextView praiseNumTV;
    @BindView(R.id.audioProgressBar)
    ProgressBar audioProgressBar;
    @BindView(R.id.icon_iv_voice)
    ImageView iconVoice;
    @BindView(R.id.voice_tv_acticletitle)
    TypefaceTextView voiceArticleTitle;
    /**
     * Refetched from iconVoice on every play/pause change; the cast requires the icon's drawable
     * to be an AnimationDrawable.
     */
    AnimationDrawable voiceAnimation;
    @BindView(R.id.voice_btn_play_pause)
    ImageView voiceBtnPlayPause;
    @BindView(R.id.content_botom)
    LinearLayout content_botom;
    @BindView(R.id.praise_layout)
    RelativeLayout praise_layout;
    @BindView(R.id.comment_parent_layout)
    LinearLayout comment_parent_layout;
    @BindView(R.id.v_link_and_adv_detail_content)
    public View vLinkAndAdvDetailContent;
    /**
     * Recreated on every loadData call, so a retry gets a fresh presenter that reports back to
     * this activity.
     */
    private PoliticalPresenter presenter;
    private String createTime;
    public int columnID;
    private int politicalStatus;
    private boolean isMyPolitical;
    @BindView(R.id.top_toolbar)
    View topToolbar;
    @BindView(R.id.tv_home_img)
    ImageView tvHomeImg;
    @BindView(R.id.tv_home_title)
    TextView tv_home_title;
    private ArrayList<HashMap<String, String>> audioList = new ArrayList<HashMap<String, String>>();
    /**
     * The connection is non-null once binding has been requested; the binder becomes non-null only
     * in onServiceConnected. Both are cleared before a video opens and in onDestroy, and audio
     * controls do nothing while the binder is null.
     */
    private AudioService.AudioBinder audioBinder;
    private ServiceConnection audioServiceConnection;
    /**
     * Both counts start from the extras and are replaced by the stat response; praiseCount is also
     * bumped locally when a praise falls back to onEmpty.
     */
    private int praiseCount = 0;
    private int commentCount = 0;
    /**
     * The page id as text: "0" when there are no extras, "-1" when the "news_id" extra is missing.
     * initData parses it with Integer.parseInt, and adv_detail routing swaps it out for a moment.
     */
    private String newsIdText = "0";
    /**
     * Empty until initView fills in the default tip-off page address built from newsIdText; it is
     * the link handed to the share dialog and the statistics.
     */
    String shareUrl = "";
    /**
     * The address loaded into the WebView, and the host reference that isTrustedPage compares
     * against before user data is sent to a page.
     */
    private String newsUrl;
    /**
     * 1 hides the comment button and its count, both at setup and whenever new stats arrive.
     */
    private int discussClosed = 0;
    /**
     * Set by showError and cleared by the retry click.
     */
    private boolean isErrorShown = false;

    /**
     * Reset to true when initView builds the page and set to false by the first touch reported to
     * onTouch.
     */
    private boolean isFirstLoadUrl = true;
    /**
     * isPageLoaded and hasNetError work together. onPageFinished marks the page loaded only when
     * no network error was seen. onReceivedError sets hasNetError only for connect, timeout and
     * host-lookup codes. The retry click clears both.
     */
    private boolean isPageLoaded = false;
    private boolean hasNetError = false;
    public String columnFullName;
    Column column;
    private String leftImageUrl;
    /**
     * Created lazily in onDestroy, and only when forced client-info upload is switched on in the
     * config.
     */
    ClientInfoUploader maidianPresenter;
    @BindView(2131296544)
    AVLoadingIndicatorView nfProgressBar;//加载进度
    @BindView(2131300233)
    ImageView errorIv;
    @BindView(2131297882)
    public LinearLayout layoutError;
    // 网页全屏View
    View fullScreenView;
    boolean isFullScreen;
    @BindView(R.id.fullVieoLayout)
    RelativeLayout fullVieoLayout;
    @BindView(R.id.fl_web_view)
    FrameLayout mLayoutNewDetal;

    /**
     * When true, the back key calls fromGetuiFinish instead of stepping back through web history.
     */
    private boolean isFromGeTui;
    /**
     * Defaults to "" when the extra is missing; the share dialog uses it when non-empty and falls
     * back to leftImageUrl otherwise.
     */
    private String sharePic;

    /**
     * view.contract.AudioPlayerView
     */
    @Override
    public void setPlayerPause(boolean isPause) {
        // When the flag is true the voice icon animation runs and the button shows the pause
        // image; when false the animation stops and the button shows the play image.
        if (isPause) {
            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
            voiceAnimation.start();
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
        } else {
            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
            voiceAnimation.stop();
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
        }
    }

    @Override
    public void setAudioProgressBar(int progress) {
        // The ProgressBar keeps progress within the range set by setAudioProgressBarMax, so both
        // values must use the same unit.
        audioProgressBar.setProgress(progress);
    }

    @Override
    public void setAudioProgressBarMax(int max) {
        audioProgressBar.setMax(max);
    }


    @Override
    public void showAudio(String fileName, String newsId) {
        // Only fileName is displayed; the panel becomes visible each time a track is reported.
        voiceArticleTitle.setText(fileName);
        // In gray theme the icon is turned to grayscale every time the panel is shown, matching
        // the grayscale handling elsewhere in this class.
        if (iconVoice != null && themeData.themeGray == 1) {
            ImageFilters.applyGrayscale(iconVoice);
        }
        layoutVoice.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopandKillAudio() {
        // Only hides the panel; the service's playback state is left as it is.
        layoutVoice.setVisibility(View.GONE);
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    /**
     * Most branches check ClickGuard.isFastClick and return early, dropping quick repeated taps.
     * The audio controls are not guarded, and they act only once audioBinder is set.
     */
    @OnClick({R.id.layout_error, R.id.lldetail_back, R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer, R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle, R.id.img_btn_detail_share, R.id.img_detail_praise, R.id.img_detail_praise_cancle, R.id.icon_iv_voice, 2131297572, R.id.voice_layout_controller, R.id.voice_layout_controller_play_pause, R.id.img_right_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lldetail_back:
            case 2131297572:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                finish();
                break;
            case R.id.img_btn_detail_share:
            case R.id.img_right_share:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                shareShow();
                break;
            case R.id.img_detail_praise:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Praise is requested only when not yet praised; the cancel button instead calls
                // priseOperator(false), which just shows a toast.
                if (!isPraised)
                    priseOperator(true);
                break;
            case R.id.img_detail_praise_cancle:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                priseOperator(false);
                break;
            case R.id.img_btn_detail_collect:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                collectOperator(true);
                break;
            case R.id.img_btn_detail_collect_cancle:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                collectOperator(false);
                break;
            case R.id.img_btn_comment_publish:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // The boolean picks the editor (true) or the comment list (false). articleType is
                // parsed to 16 here, and 9 is passed as a fixed type code shared with the share
                // dialog and event calls.
                CommentNavigator.openComment(this, true, readApp, mContext, getAccountInfo(), newsIdText, newsTitle, columnFullName, Integer.valueOf(articleType), 9);

                break;
            case R.id.img_btn_commont_viewer:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                CommentNavigator.openComment(this, false, readApp, mContext, getAccountInfo(), newsIdText, newsTitle, columnFullName, Integer.valueOf(articleType), 9);
                break;
            case R.id.icon_iv_voice://暂停播放
                if (audioBinder != null) {
                    audioBinder.getService().togglePlayPause();//audioService中方法
                }
                break;
            case R.id.voice_layout_controller:
                if (audioBinder != null) {
                    audioBinder.getService().stopAudio(true);
                }
                break;
            case R.id.voice_layout_controller_play_pause://音频播放控制器-播放按钮
                if (audioBinder != null) {
                    audioBinder.getService().togglePlayPause();
                }
                break;
            case R.id.layout_error:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                //显示加载中
                hasNetError = false;
                isPageLoaded = false;//重置页面 防止无网再加载
                setLoading(true);
                isErrorShown = false;
                layoutError.setVisibility(View.GONE);
                //加载页面
                loadData();
                break;
        }

    }

    /**
     * Euclidean distance between pointers 0 and 1; for example, fingers at (0,0) and (3,4) give 5.
     * The caller must make sure at least two pointers exist.
     */
    private double getPinchDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return Math.sqrt(x * x + y * y);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The mask removes the pointer-index bits, so a second finger's ACTION_POINTER_DOWN is
        // seen whichever pointer index it carries.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN://当屏幕上已经有一个点被按住，此时再按下其他点时候触发
                // The base distance is recorded only when exactly two fingers are down, and the
                // event always goes on to super so normal dispatch is not changed.
                if (ev.getPointerCount() == 2) {
                    pinchDistanceBase = getPinchDistance(ev);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Sends event code "6" to collect or "7" to uncollect through collectArticle. A logged-out
     * user gets the one-key login flow instead, and no request is sent.
     */
    public void collectOperator(boolean isCollected) {


        if (UserSession.loggedIn) {
            if (isCollected) {//进行收藏
                collectArticle("6");
            } else {//取消收藏
                collectArticle("7");
            }
        } else {
            new OneKeyLoginHelper(this, mContext, null);
        }

    }

    /**
     * 是否显示取消 and 收藏按钮
     *
     * @param isCollect
     */
    public void showCollectBtn(boolean isCollect) {
        // Exactly one of the two buttons is visible. The cancel button's background is rebuilt
        // with a dialogColor tint on every call, so theme color changes show up.
        collectBtn.setVisibility(isCollect ? View.GONE : View.VISIBLE);
        collectCancleBtn.setVisibility(isCollect ? View.VISIBLE : View.GONE);
        //收藏
        Bitmap ImagBitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(
                R.drawable.ic_img_detail_bottom_collect_press)), dialogColor);//将图片转化为位图

        BitmapDrawable drawable = new BitmapDrawable(ImagBitmap);
        collectCancleBtn.setBackgroundDrawable(drawable);
    }


    private void refreshShareVisibility() {
        // 0 hides the share layout; any other stopShare value shows it.
        if (stopShare == 0) {
            share_parent_layout.setVisibility(View.GONE);
        } else {
            share_parent_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否显示点赞按钮
     *
     * @param isCollect
     */
    public void showPriseBtn(boolean isCollect) {
        // true shows the praised (cancel) button and hides the praise button; the praised image is
        // re-tinted with dialogColor each call, as showCollectBtn does.
        praiseBtn.setVisibility(isCollect ? View.GONE : View.VISIBLE);
        praiseCancleBtn.setVisibility(isCollect ? View.VISIBLE : View.GONE);
        Bitmap ImagBitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(
                R.drawable.ic_img_detail_bottom_dianzan_press)), dialogColor);//将图片转化为位图

        BitmapDrawable drawable = new BitmapDrawable(ImagBitmap);
        praiseCancleBtn.setBackgroundDrawable(drawable);
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    // 仅当当前页面与详情页同一主机时才回传用户信息
    private boolean isTrustedPage(String pageUrl) {
        // Returns false when either address is null or the page has no host. Hosts are compared
        // case-insensitively, so "News.Host" matches "news.host", but a different subdomain does
        // not.
        if (pageUrl == null || newsUrl == null) {
            return false;
        }
        String host = Uri.parse(pageUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(newsUrl).getHost());
    }

    // 转义反斜杠与单引号，避免破坏 js 字符串
    private static String escapeJsString(String value) {
        // Backslashes are doubled before quotes are escaped. If the order were reversed, the
        // backslash added before a quote would be doubled too and the quote would end the string.
        // For example, O'Neil becomes O\'Neil and a\b becomes a\\b; null stays null.
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Does nothing without an account. Otherwise it calls the page's clientCallHtml with name,
     * mobile and uid as single-quoted arguments. It then clears isLoginReturn and starts the
     * WeChat authorization hook on this WebView.
     */
    private void syncUserInfoToHtml() {


        Account account = getAccountInfo();
        if (account != null) {

            final String fullName;
            // A null or empty full name becomes "" so the page receives an empty argument instead
            // of the text null.
            if (StringUtils.isNullOrEmpty(account.getFullName())) {
                fullName = "";
            } else {
                fullName = account.getFullName();
            }
            final String mobileNo = account.getMobile();
            final int uid = account.getUid();
            // The WebView must be driven from the UI thread; runOnUiThread runs the call at once
            // when already there and posts it otherwise.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Logger2.info("newsdetail runOnUiThread:", fullName + " : " + mobileNo + " : " + uid);
                    // The Referer header is built from the page that is showing now, so the script
                    // call carries the same referer as normal navigation.
                    webView.loadUrl("javascript: clientCallHtml('" + escapeJsString(fullName) + "','" + escapeJsString(mobileNo) + "','" + uid + "')", WebViewUtils.buildRefererHeader(webView.getUrl()));
                }
            });
            isLoginReturn = false;
            WxThirdPartyAuth.getInstance().wxAuthorize(LinkBaoliaoDetailActivity.this, null, webView, null, false);

        }
    }

    /**
     * Unlike syncUserInfoToHtml, this does not call clientCallHtml; it only starts authorization,
     * and only for a logged-in user.
     */
    private void postUserInfoToHtml() {
        isLoginReturn = false;
        if (UserSession.loggedIn) {
            WxThirdPartyAuth.getInstance().wxAuthorize(LinkBaoliaoDetailActivity.this, null, webView, null, false);
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Without extras every field keeps its initializer, so newsIdText stays "0" and
        // articleType stays null.
        if (extras != null) {
            column = (Column) extras.getSerializable("Column");
            stopShare = extras.getInt("stopShare", 0);
            columnID = extras.getInt("column_id", -1);
            praiseCount = extras.getInt("countPraise");
            commentCount = extras.getInt("countComment");

            newsTitle = extras.getString("news_title");
            newsAbstract = extras.getString("news_abstract");

            // The int is turned into text; a missing "news_id" becomes "-1".
            newsIdText = "" + extras.getInt("news_id", -1);

            leftImageUrl = extras.getString("leftImageUrl");
            discussClosed = extras.getInt("discussClosed");
            // Fixed regardless of the extras; later comment and share calls depend on this value.
            articleType = "16";
            columnFullName = extras.getString("columnFullName");
            isMyPolitical = extras.getBoolean("isMyPolitical", false);
            newsUrl = extras.getString("newsUrl");
            sharePic = extras.getString("share_pic", "");
            isFromGeTui = extras.getBoolean("isFromGeTui", false);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_political;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.activity_political_older;
    }

    @Override
    protected void initView() {
        super.initView();
        //检测是否关闭评论功能
        if (checkCloseAllComment()) {
            discussClosed = 1;
        }
        // The comment, praise and collect containers are hidden here, so later visibility changes
        // on their child buttons stay out of sight.
        comment_parent_layout.setVisibility(View.GONE);
        praise_layout.setVisibility(View.GONE);
        collect_parent_layout.setVisibility(View.GONE);
        // Whole seconds; onDestroy subtracts this value from its own end time to report the
        // viewing duration.
        viewStartTime = System.currentTimeMillis() / 1000;
        refreshShareVisibility();
        setSwipeBackEnable(false);//左右滑动返回页面  关闭页面不能直接跳转 跳转过度快会影响js的运行

        // Only the deviceID value is read from these params, to build the default page address
        // below.
        HashMap<String, String> params = ApiUrls.commonParams();

        // Topping mode puts a top toolbar with its own back and share icons in place of the
        // floating back button and bottom bar; the else branch restores the floating layout.
        if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
            content_botom.setVisibility(View.GONE);
            topToolbar.setVisibility(View.VISIBLE);
            tvHomeImg.setVisibility(View.VISIBLE);
            tv_home_title.setVisibility(View.GONE);
            if (stopShare==1){
                img_right_share.setVisibility(View.VISIBLE);
            }
            backBtn.setVisibility(View.INVISIBLE);
            if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
                if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                    tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.detail_top_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                }
                mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                img_right_share.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.share_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
            }

            GradientDrawable gd = new GradientDrawable();
            GradientDrawable backGD = new GradientDrawable();
            // When the old toolbar background counts as the theme color, the configured detail
            // toolbar color is used. It is replaced by dialogColor in one-key gray mode or when it
            // equals iconColor. A color of 0 or a disabled flag falls back to dialogColor.
            // Color.parseColor throws IllegalArgumentException on a malformed config string.
            if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
                gd.setColor(dialogColor);
                int detailToolbar_bg = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                if (readApp.isOneKeyGray
                        || detailToolbar_bg == iconColor) {//默认将detailToolbar_bg设置为栏目背景颜色
                    detailToolbar_bg = dialogColor;
                }
                if (detailToolbar_bg != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                    mToolbar.setBackgroundColor(detailToolbar_bg);
                    mLineV.setBackgroundColor(detailToolbar_bg);
                    // With this switch on, the status bar keeps dialogColor even when the toolbar
                    // uses its own color.
                    if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                        StatusBarUtils2.setStatusBarColor(this, dialogColor);
                    } else {
                        StatusBarUtils2.setStatusBarColor(this, detailToolbar_bg);
                    }
                } else {
                    StatusBarUtils2.setStatusBarColor(this, dialogColor);
                    mToolbar.setBackgroundColor(dialogColor);
                }
            } else {
                int detailToolbar_bg = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                if (detailToolbar_bg != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                    mToolbar.setBackgroundColor(detailToolbar_bg);
                    mLineV.setBackgroundColor(detailToolbar_bg);
                    if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                        StatusBarUtils2.setStatusBarColor(this, dialogColor);
                    } else {
                        StatusBarUtils2.setStatusBarColor(this, detailToolbar_bg);
                    }
                } else {
                    gd.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                    mToolbar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                }
                if (!readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                    StatusBarUtils2.setStatusBarColor(this, Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                }
                // Gray theme is applied last in this branch, so it overrides any color chosen
                // above.
                if (themeData.themeGray == 1) {
                    gd.setColor(dialogColor);
                    StatusBarUtils2.setStatusBarColor(this, dialogColor);
                }
            }

            backGD.setColor(getResources().getColor(R.color.icon_selector_press));
            // Gray theme wins over all the coloring above: white icons and a fixed grey toolbar
            // and divider line.
            if (themeData.themeGray == 1) {
                mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), mContext.getResources().getColor(R.color.white)));
                tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.detail_top_img), mContext.getResources().getColor(R.color.white)));
                mToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                mLineV.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
            } else {
                if (mLeftIv != null) {
                    if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
                        if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                            tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.detail_top_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                        }
                        mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    } else {
                        mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), mContext.getResources().getColor(R.color.gray_888888)));
                    }
                }
            }

            topToolbar.setFitsSystemWindows(false);
            if (readApp.configBean.DetailsSetting.DetailTopSetting.isShowImageView) {
                tvHomeImg.setVisibility(View.VISIBLE);
            } else {
                tvHomeImg.setVisibility(View.GONE);
            }
        } else {
            topToolbar.setVisibility(View.GONE);
            backBtn.setVisibility(View.VISIBLE);
            content_botom.setVisibility(View.VISIBLE);
            // The status bar becomes translucent, so the content gets a top margin equal to the
            // status bar height to avoid sliding under it.
            StatusBarUtils2.setTranslucentStatusBar(this);
            StatusBarUtils2.resetStatusBar(this);
            DensityUtils.setTopMargin(vLinkAndAdvDetailContent, readApp.staBarHeight);
        }


        //设置
        String thirdType = "1" + "," + "1";
        //设置分享详情
        String url = shareUrl;
        if (url == null || url.equals("")) {
            String mAppHost = "https://h5.newsapp.example/api/";
            //拼接新闻链接
            mAppHost = mAppHost.replace("api/", "");
            // Default share address: the host with "api/" removed, then
            // "tipOff_detail/<id>_daily.html"; id 123 gives ".../tipOff_detail/123_daily.html".
            shareUrl = mAppHost + "tipOff_detail/" + newsIdText + "_daily.html";
        }
        //详情请求失败后，直接使用默认地址访问
        if (newsUrl == null || newsUrl.equals("")) {

            String mAppHost = "https://h5.newsapp.example/api/";
            //拼接新闻链接
            mAppHost = mAppHost.replace("api/", "");
            // The query carries the device id, the type pair, the theme color without its first
            // character ("#1A2B3C" becomes "1A2B3C"), the gray flag, and the dark flag as 1 or 0.
            newsUrl = mAppHost + "tipOff_detail/" + newsIdText + "_daily.html?deviceID=" + params.get("deviceID") + "&thirdType=" + thirdType + "&themeColor=" + themeData.themeColor.substring(1, themeData.themeColor.length()) + "&themeGray=" + themeData.themeGray + "&themeDark=" + (readApp.isDarkMode ? 1 : 0);
        }
        // The uid is added only when a session exists and an account object is available.
        if (UserSession.loggedIn && readApp.getAccountInfo() != null)//已经登录
        {
            //拼接uid
            newsUrl += "&uid=" + readApp.getAccountInfo().getUid();
        }


        if (newsUrl != null && newsUrl.contains("voteTopicDetail")) {//话题超话页面单独处理
            HashMap<String, String> voteParams = ApiUrls.commonParams();
            // "&" or "?" is chosen by whether the address already has a query, so the device id
            // and uid start a query or join the existing one.
            if (newsUrl.contains("?")) {
                newsUrl += "&xky_deviceid=" + voteParams.get("deviceID") + "&uid=" + voteParams.get("uid");
            } else {
                newsUrl += "?xky_deviceid=" + voteParams.get("deviceID") + "&uid=" + voteParams.get("uid");
            }
        }

        isFirstLoadUrl = true;
        Logger2.info("newsUrl", "" + newsUrl);

        // The WebView is created in code and added to mLayoutNewDetal further down; onDestroy
        // hands both to onDestroyWebViewX5 for teardown.
        webView = new WebView(this);

        if (!readApp.isDarkMode) {
            webView.setScrollbarFadingEnabled(false);
            webView.setVerticalScrollBarEnabled(false); // 垂直
            webView.setHorizontalScrollBarEnabled(false);// 水平
            // The extension object is null-checked because the SDK can return null for it.
            if (webView.getX5WebViewExtension() != null) {
                webView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
            }
        }
        // Comment controls follow discussClosed; the count also needs isShowDiscussCount equal to
        // "1".
        if (discussClosed == 1)//评论框隐藏
        {
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            commontBtn.setVisibility(View.VISIBLE);
            if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount)) {
                commentNumTV.setVisibility(View.VISIBLE);
            } else {
                commentNumTV.setVisibility(View.GONE);
            }
        }
        // Article type 8 hides praise and comments entirely.
        if ("8".equalsIgnoreCase(articleType)) {
            layoutPraise.setVisibility(View.GONE);
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);

        } else {
            layoutPraise.setVisibility(View.VISIBLE);
        }


        // The registration check prevents registering twice, which EventBus rejects with an
        // exception; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {//没注册 就注册
            EventBus.getDefault().register(this);
        }
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        //设置 缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Scripts on the page reach ReporterDetailBridge under the name "tts_text", for example
        // tts_text.jumpReportDetail(json).
        webView.addJavascriptInterface(new ReporterDetailBridge(), "tts_text");

        webView.setWebChromeClient(new FileChooserClient(this) {
            @Override
            public View getVideoLoadingProgressView() {
                return super.getVideoLoadingProgressView();
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Acts only while fullscreen. It goes back to portrait where the device check
                // allows, then removes and forgets the custom view. The bottom bar is restored
                // according to the topping setting, the content and toolbar are shown again, and
                // the fullscreen flag is cleared.
                if (isFullScreen) {
                    if (DeviceCheck.isSupported()) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }

                    setSwipeBackEnable(true);
                    if (fullScreenView == null) {
                        return;
                    }
                    fullScreenView.setVisibility(View.GONE);

                    fullVieoLayout.removeView(fullScreenView);

                    fullScreenView = null;
                    fullVieoLayout.setVisibility(View.GONE);

                    content_botom.setVisibility(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping ? View.GONE : View.VISIBLE);
                    vLinkAndAdvDetailContent.setVisibility(View.VISIBLE);
                    topToolbar.setVisibility(View.VISIBLE);
                    isFullScreen = false;

                }
            }

            @Override
            public void onProgressChanged(WebView web, int newProgress) {
                super.onProgressChanged(web, newProgress);
                // The int overload adjusts only the status bar; the boolean call then hides the
                // spinner at 100 and shows it for any lower value.
                setLoading(newProgress);
                if (newProgress == 100) {
                    setLoading(false);
                } else {
                    setLoading(true);
                }
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                super.onShowCustomView(view, customViewCallback);

                if (DeviceCheck.isSupported()) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                // A second fullscreen request while one is showing is refused by telling its
                // callback the view is already hidden.
                if (fullScreenView != null) {
                    customViewCallback.onCustomViewHidden();
                    return;
                }
                setSwipeBackEnable(false);
                if (fullVieoLayout.getVisibility() == View.GONE) {
                    fullVieoLayout.setVisibility(View.VISIBLE);
                }

                // Width and height are swapped because the screen is rotated to landscape; a
                // 1080x2340 portrait screen gives a 2340-wide, 1080-high view.
                view.setLayoutParams(new ViewGroup.LayoutParams(readApp.screenHeight, readApp.screenWidth));

                fullVieoLayout.addView(view);

                fullScreenView = view;
                fullVieoLayout.setVisibility(View.VISIBLE);
                content_botom.setVisibility(View.GONE);
                vLinkAndAdvDetailContent.setVisibility(View.GONE);
                topToolbar.setVisibility(View.GONE);
                isFullScreen = true;
            }
        });

        webView.setWebViewClient(new WebViewCustomClient(ReaderApplication.getInstace().getApplicationContext(), this, newsIdText) {

            // Kept so the video branch can stop the audio service it started.
            private Intent serviceIntent;   //后台服务的intent

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                // Only a load finished without a network error counts as loaded; otherwise the
                // error layout stays.
                if (!isPageLoaded && !hasNetError) {//无网络的时候也会跑 onPageFinished方法，所以添加当前判断
                    isPageLoaded = true;
                }
                // Exceptions from these view updates are swallowed, so the statistics call below
                // still runs.
                try {
                    if (isPageLoaded) {
                        layoutBottom.setVisibility(View.VISIBLE);
                        layoutError.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                        showContentLayout(true);

                    } else {
                        showError();
                    }
                } catch (Exception e) {
                }
                // A display statistic is sent on every page finish with false; onDestroy sends the
                // same record with true.
                commitDataShowAnalysis(columnFullName, "", "" + columnID, "" + newsIdText, false, newsTitle, 6);// 稿件展示统计数据提交

            }


            //重写WebViewClient的onReceivedError,当加载错误的时候，会回调这个函数
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showError();
                // For other error codes hasNetError stays false, so a later onPageFinished can
                // still mark the page loaded and hide the error layout.
                if (errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT || errorCode == ERROR_HOST_LOOKUP) {
                    hasNetError = true;
                }
                Logger2.info("onReceivedError1 ", errorCode + " : " + failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links are matched by substring in this order, and the first match wins. Every
                // path returns true, so the WebView never follows a link itself; only http(s)
                // links with xky_newpage=0 are reloaded here explicitly.
                super.shouldOverrideUrlLoading(view, url);
                Logger2.info("shouldOverrideUrlLoading", "political : " + url);
                if (url.contains("image") && url.contains("index")) {//和客户端交互一下
                    if (ClickGuard.isFastClick()) {
                        return true;
                    }
                    //显示组图
                    String[] images_temp = (url.split("="));
                    // Splitting on "=" must give at least three parts: prefix, index and
                    // attachment data. In "...image?index=2&d=X", the second part is "2&d", which
                    // yields index "2", and the third part "X" is parsed as attachments. The index
                    // must be numeric for Integer.valueOf.
                    if (images_temp != null && images_temp.length >= 3) {
                        String index = images_temp[1];

                        String[] images_index = index.split("&");
                        if(images_index.length>0){
                            index = images_index[0];
                        }
                        ArrayList<PoliticalDetailsResponse.AttachmentBean> attachmentList = PoliticalDetailsResponse.AttachmentBean.PoliticalAttachFromData(images_temp[2]);

                        ArrayList<String> imagesList = new ArrayList<String>();
                        NewsDetailResponse.ImagesBean.ImagearrayBean imgBean = null;
                        for (int i = 0; i < attachmentList.size(); i++) {
                            PoliticalDetailsResponse.AttachmentBean attachment = attachmentList.get(i);
                            // The bean only carries the attachment URL into the list; positions
                            // are 1-based.
                            imgBean = new NewsDetailResponse.ImagesBean.ImagearrayBean("", "", "", "", attachment.getUrl(), i + 1);
                            imagesList.add(imgBean.imageUrl);
                        }
                        Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("topic_discuss_images_list", imagesList);
                        bundle.putInt("current_image_positon", Integer.valueOf(index));
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                } else if (url.contains("clientplayaudio") && url.contains("url=")) {
                    // The limit of 2 keeps any "=" inside the audio address;
                    // "clientplayaudio?url=a?b=c" plays "a?b=c".
                    String[] audioUrl = (url.split("=", 2));
                    if (audioUrl != null && audioUrl.length >= 2) {
                        final String playUrl = audioUrl[1];

                        // On the first request the service is started and bound, and playback
                        // begins in onServiceConnected. While binding is pending (connection set,
                        // binder still null), further audio links are ignored.
                        if (audioServiceConnection == null) {
                            serviceIntent = new Intent(mContext, AudioService.class);
                            startService(serviceIntent);
                            audioServiceConnection = new ServiceConnection() {
                                @Override
                                public void onServiceConnected(ComponentName name, IBinder service) {
                                    audioBinder = (AudioService.AudioBinder) service;
                                    audioBinder.getService().addListener(LinkBaoliaoDetailActivity.this);

                                    AudioPlayInfo playInfo = new AudioPlayInfo(String.valueOf(newsIdText), newsTitle, playUrl, leftImageUrl);
                                    audioBinder.getService().addToPlaylist(playInfo);
                                    audioBinder.getService().playById(String.valueOf(newsIdText));
                                }

                                @Override
                                public void onServiceDisconnected(ComponentName name) {
                                }
                            };

                            bindService(serviceIntent, audioServiceConnection, Context.BIND_AUTO_CREATE);
                        } else if (audioBinder != null) {
                            // The same item toggles play/pause; a different item is queued and
                            // played.
                            if (audioBinder.getService().getCurrentItem() != null && audioBinder.getService().getCurrentItem().getId().equals(String.valueOf(newsIdText))) {//操作是相同的音频文件
                                audioBinder.getService().togglePlayPause();

                            } else {//不是同一个音频操作
                                AudioPlayInfo playInfo = new AudioPlayInfo(String.valueOf(newsIdText), newsTitle, playUrl, leftImageUrl);
                                audioBinder.getService().addToPlaylist(playInfo);
                                audioBinder.getService().playById(String.valueOf(newsIdText));
                            }
                        }
                    }
                } else if (url.contains("video") && url.contains("url=")) {
                    if (ClickGuard.isFastClick()) {
                        return true;
                    }
                    // Audio is stopped, detached and unbound before a video opens, so the two do
                    // not play together; the connection is cleared so the next audio link binds
                    // again.
                    if (audioServiceConnection != null && audioBinder != null && audioBinder.getService() != null) {
                        audioBinder.getService().stopAudio(true);//关闭服务
                        audioBinder.getService().removeListener(LinkBaoliaoDetailActivity.this);
                        audioBinder.getService().resetPlayer();

                        audioBinder = null;
                        if (serviceIntent != null)
                            stopService(serviceIntent);
                        unbindService(audioServiceConnection);//取消绑定
                        audioServiceConnection = null;
                    }

                    // Everything after the first "=" is passed on as the video address.
                    String[] images_temp = (url.split("=", 2));
                    if (images_temp != null && images_temp.length >= 2) {
                        String index = images_temp[1];

                        Logger2.info("video", index);
                        Logger2.info("video", index.indexOf("http") >= 0 ? index.substring(index.indexOf("http")) : index);
                        Intent intent = new Intent();
                        intent.setClass(LinkBaoliaoDetailActivity.this.mContext, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", index);
                        startActivity(intent);
                    }
                } else if (url.contains("checkUserLogin") && url.contains("url=")) {//前端请求登录
                    //判断用户是否已经登录
                    if (!UserSession.loggedIn) {//用户未登录
                        Bundle b = new Bundle();
                        b.putBoolean("isdetail", true);

                        new OneKeyLoginHelper(LinkBaoliaoDetailActivity.this, mContext, b);
                    } else {//已经登录
                        // A logged-in third-party account (uType > 0) with no mobile number is
                        // sent to phone binding when the config requires it; the same check runs
                        // in getData.
                        if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isNullOrEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                            Bundle b = new Bundle();
                            b.putBoolean("isBingPhone", true);
                            b.putBoolean("isChangePhone", false);
                            new OneKeyLoginHelper(LinkBaoliaoDetailActivity.this, mContext, b, true);
                        }
                    }
                    // User data is sent only when the page showing now has the same host as
                    // newsUrl.
                    if (isTrustedPage(view.getUrl())) {
                        syncUserInfoToHtml();
                    }
                } else if (url.contains("downfile")) {  // js调用客户端下载文件
                    if (ClickGuard.isFastClick()) {//多次点击
                        return true;
                    }
                    // The text after the first "http:" gets the scheme put back on and opens in an
                    // external viewer. An "https:" address does not contain "http:", so it falls
                    // to the second split. Failures such as a missing handler are swallowed.
                    String[] urls = (url.split("http:"));
                    if (urls != null && urls.length >= 2) {
                        Logger2.info("downfile", "downfile：" + (urls[1]));
                        try {
                            Uri content_url = Uri.parse("http:" + (urls[1]));
                            Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    } else {
                        urls = (url.split("https:"));
                        if (urls != null && urls.length >= 2) {
                            Logger2.info("downfile", "downfile：" + (urls[1]));
                            try {
                                Uri content_url = Uri.parse("https:" + (urls[1]));
                                Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }
                    return true;
                } else if (url.contains("showCommentPage")) {// 跳转评论页面   type为 comment
                    CommentNavigator.openComment(LinkBaoliaoDetailActivity.this, false, readApp, mContext, getAccountInfo(), newsIdText, newsTitle, columnFullName, Integer.valueOf(articleType), 9);
                } else {//处理其他路由链接
                    if (ClickGuard.isFastClick()) {
                        return true;
                    }
                    // aid is preferred. Otherwise the part of newsid before "_" is used, so
                    // "123_5" gives 123. A parse failure sets 0, and the method returns without
                    // opening anything.
                    HashMap map = StringUtils.parseUrlParams(url);
                    Logger2.warn(TAG_LOG, TAG_LOG + "-0000000-");
                    if (url.contains("news_detail") || url.contains("special_detail") || url.contains("live_detail") || url.contains("link_detail")) {
                        if (!StringUtils.isNullOrEmpty((String) map.get("aid")))//检测是否有aid字段
                        {
                            newsId = JsonUtils.getIntValue(map, "aid");
                        } else {
                            if (!StringUtils.isNullOrEmpty((String) map.get("newsid")))//检测是否有newsid字段
                            {
                                try {
                                    String[] parms = (JsonUtils.getStringValue(map, "newsid").split("_"));
                                    newsId = Integer.valueOf(parms[0]);

                                } catch (Exception exception) {
                                    newsId = 0;
                                }
                            }
                        }
                        if (newsId == 0) {
                            return true;
                        }
                        // The article is fetched asynchronously to learn its type. news_detail
                        // opens news/video for "2", the gallery for "1", and the native detail
                        // screen for anything else. The other link kinds each open their own
                        // screen.
                        ApiClient.getInstance().getRequest(NewsDetailService.buildArticleUrl(newsId), new ResultCallback<String>() {
                            @Override
                            public void onStart() {
                                Logger2.warn("devlog", "获取文章类型Start");
                            }

                            @Override
                            public void onEmpty(String string) {
                                Logger2.warn("devlog", "获取文章类型onFail");
                            }

                            @Override
                            public void onSuccess(String result) {
                                Logger2.warn("devlog", "-newsID-" + newsIdText);
                                HashMap map1 = JSON.parseObject(result, HashMap.class);
                                if (map1 != null && map1.containsKey("articleType")) {
                                    // This local articleType hides the field of the same name
                                    // inside the callback.
                                    String articleType = JsonUtils.getStringValue(map1, "articleType");
                                    if (url.contains("news_detail")) {
                                        if (articleType.equalsIgnoreCase("2")) {
                                            ArticleNavigator.openNewsOrVideo(mContext, map1, column);
                                        } else if (articleType.equalsIgnoreCase("1")) {//App新六类组图样式
                                            ArticleNavigator.openImageFromMap(mContext, map1, 0);
                                        } else {
                                            Intent detail = new Intent();
                                            Bundle bundle = new Bundle();
                                            detail.setClass(LinkBaoliaoDetailActivity.this, NewsDetailService.NewsDetailActivity.class);
                                            bundle.putInt("news_id", newsId);
                                            bundle.putInt("column_id", columnID);
                                            detail.putExtras(bundle);
                                            startActivity(detail);
                                        }
                                    } else if (url.contains("special_detail")) {
                                        ArticleNavigator.openSpecialFromMap(mContext, map1);
                                    } else if (url.contains("link_detail")) {
                                        ArticleNavigator.openNewsDetailFromMap(mContext, map1, articleType, null);
                                    } else if (url.contains("live_detail")) {
                                        ArticleNavigator.openLivingDetail(mContext, map1, null);
                                    }
                                }
                            }
                        });

                        return true;
                    } else if (url.contains("adv_detail")) {
                        // openLinkNewsDetail reads the id, image and title fields, so they are
                        // swapped to the ad's values for the call and restored right after. The
                        // call builds its extras synchronously, so restoring afterwards is in
                        // time.
                        String savedNewsIdText = newsIdText, savedLeftImageUrl = leftImageUrl, savedNewsTitle = newsTitle;
                        newsIdText = "" + JsonUtils.getIntValue(map, "aid");
                        leftImageUrl = JsonUtils.getStringValue(map, "imgUrl");
                        newsTitle = JsonUtils.getStringValue(map, "title");
                        openLinkNewsDetail();
                        newsIdText = savedNewsIdText;
                        leftImageUrl = savedLeftImageUrl;
                        newsTitle = savedNewsTitle;
                        return true;
                    }
                    // Share links in the app's own scheme are consumed with no action.
                    if (url.contains("xkyapp://appShare?")) {
                        return true;
                    }
                    Logger2.warn(TAG_LOG, TAG_LOG + "-2222222-");
                    // Only http and https links go further: xky_newpage=0 reloads in this WebView
                    // with a referer, anything else opens a new web page screen. That screen's
                    // fileId needs a numeric newsIdText.
                    if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                        if (url.contains("xky_newpage=0")) {
                            webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
                        } else {
                            Logger2.warn(TAG_LOG, TAG_LOG + "-3333333-");
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("columnName", newsTitle);
                            bundle.putInt("fileId", Integer.valueOf(newsIdText));
                            bundle.putBoolean("isShowShare", true);
                            bundle.putString("imageUrl", leftImageUrl);
                            bundle.putString("newsAbstract", newsAbstract);
                            ArticleNavigator.openWebView(mContext, bundle);
                        }
                    }
                    return true;
                }
                return true;
            }
        });

        // In dark mode the container stays hidden until onPageFinished calls
        // showContentLayout(true).
        if (readApp.isDarkMode) {
            mLayoutNewDetal.setVisibility(View.GONE);
        }
        mLayoutNewDetal.addView(webView);

        commentNumTV.setTextColor(dialogColor);
        praiseNumTV.setTextColor(dialogColor);
        //评论
        Bitmap ImagBitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(
                R.drawable.ic_img_detail_bottom_comment_see_nomal)), dialogColor);//将图片转化为位图

        BitmapDrawable drawable = new BitmapDrawable(ImagBitmap);
        // The selector pairs the untinted image with the dialogColor-tinted copy for its other
        // states.
        commontBtn.setBackgroundDrawable(BitmapUtils.createSelector(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), drawable, drawable, drawable));


        //分享
        ImagBitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(
                R.drawable.ic_img_detail_bottom_share_nomal)), dialogColor);//将图片转化为位图

        drawable = new BitmapDrawable(ImagBitmap);
        shareBtn.setBackgroundDrawable(BitmapUtils.createSelector(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), drawable, drawable, drawable));


    }

    @Override
    public void showError(String string) {

    }

    @Override
    protected void initData() {
        // The spinner comes first. Collect state comes from the local repository before any
        // network answer. Integer.parseInt needs a numeric newsIdText. The extras' comment count
        // is shown until getPoliticalStat replaces it.
        setLoading(true);
        showCollectBtn(CollectRepository.getInstance().isCollected("" + newsIdText));//收藏判断
        markReadStatus(Integer.parseInt(newsIdText));
        //设置数据
        loadData();
        if (commentCount > 0) {
            commentNumTV.setText("" + commentCount);
            commentNumTV.setVisibility(View.VISIBLE);
        } else {
            commentNumTV.setVisibility(View.GONE);
        }

    }

    /**
     * Each call builds a new presenter and reloads the page, which is why the retry click can call
     * it. On the first load webView.getUrl() has nothing yet to build the referer from.
     */
    public void loadData() {
        presenter = new PoliticalPresenter(this.mContext, this);
        presenter.setListener(this);
        presenter.loadStat(newsIdText);
        presenter.loadDetails(newsIdText);
        webView.loadUrl(newsUrl, WebViewUtils.buildRefererHeader(webView.getUrl()));
    }

    /**
     * Opens the link-detail screen with article type 8 and comments open; share_pic reuses the
     * left image.
     */
    private void openLinkNewsDetail() {
        Intent detail = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("news_title", newsTitle);
        bundle.putString("article_type", String.valueOf(8));
        bundle.putInt("news_id", Integer.valueOf(newsIdText));
        bundle.putString("leftImageUrl", leftImageUrl);
        bundle.putString("share_pic", leftImageUrl);
        bundle.putInt("discussClosed", 0);
        detail.putExtras(bundle);
        detail.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        mContext.startActivity(detail);
    }

    public void evaluatePolitical(boolean isReload) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        this.finish();
    }

    @Override
    protected void onResume() {
        // The login-return flag is consumed before the WebView resumes.
        super.onResume();

        //判断是否是登录返回而请求用户信息
        if (isLoginReturn) {
            postUserInfoToHtml();
            isLoginReturn = false;
        }
        // resumeTimers resumes JavaScript timers for every WebView in the process, not just this
        // one.
        webView.onResume();
        webView.resumeTimers();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return true;
    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return true;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        // The edge-effect theme is set before inflation so the inflated views pick it up.
        setTheme(R.style.EdgeEffectTheme);
        super.setContentView(layoutResID);
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before super.onDestroy.
        onDestroyWebViewX5(mLayoutNewDetal, webView);
        super.onDestroy();

        commitDataShowAnalysis(columnFullName, "", "" + columnID, "" + newsIdText, true, newsTitle, 6);// 稿件展示统计数据提交
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (maidianPresenter == null) {
                maidianPresenter = new ClientInfoUploader();
            }
            long viewEndTime = System.currentTimeMillis() / 1000;
            // A hand-built JSON record with start, end and duration in seconds; a start of 1000
            // and an end of 1060 give a duration of "60".
            String viewContentStr = "{\"news_id\":\"" + newsIdText + "\"," + "\"news_view_start\":\"" + viewStartTime + "\"," +
                    "\"news_view_duration_end\":\"" + viewEndTime + "\"," +
                    "\"news_view_duration\":\"" + (viewEndTime - viewStartTime) + "\"}";

            maidianPresenter.uploadClientInfo("news_page_view", viewContentStr);
        }

        //销毁时停止音频播放
        if (audioServiceConnection != null && audioBinder != null && audioBinder.getService() != null) {

            unbindService(audioServiceConnection);//取消绑定
            audioBinder.getService().stopAudio(true);//关闭服务
            audioBinder.getService().removeListener(LinkBaoliaoDetailActivity.this);
            audioBinder = null;
        }
        commitDataBackAnalysis(columnFullName, "" + newsIdText);
        EventBus.getDefault().unregister(this);
    }

    public void shareShow() {
        // A null, empty or literal "null" title is replaced by the WebView's page title. Sharing
        // stops silently if the title or newsUrl is still empty.
        if (newsTitle == null || "".equals(newsTitle) || newsTitle.equalsIgnoreCase("null")) {
            newsTitle = webView.getTitle();
        }
        if (StringUtils.isNullOrEmpty(newsTitle) || StringUtils.isNullOrEmpty(newsUrl) || StringUtils.isNullOrEmpty(newsTitle)
                || StringUtils.isNullOrEmpty(newsUrl)) {
            return;
        }

        NewShareAlertDialogRecyclerview dialog = new NewShareAlertDialogRecyclerview(mContext,
                newsTitle, column !=null? column.columnId:-1 , columnFullName, newsAbstract, "9","-1",
                StringUtils.isNullOrEmpty(sharePic) ? leftImageUrl : sharePic,
                shareUrl, "" + newsIdText, newsIdText + "", null, null);

        // Poster and report entries are removed from the dialog before it is shown.
        dialog.createShareDialog(this, false, 6);
        dialog.removePosterRoute();
        dialog.removeReportFunction();
        dialog.showShareDialog();

    }

    public void priseOperator(boolean isCollected) {

        //点赞
        if (isCollected) {
            // Event code "2" is a praise. A failed response or an exception while reading it falls
            // through to onEmpty, which still records the praise locally.
            EventReporter.getInstance().sendEvent("" + newsIdText, "9", "2", "0", new ResultCallback<EventResponse>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(EventResponse info) {
                    if (info != null && info.isSuccess() == true) {
                        isPraised = PriseRepository.getInstance().savePrise(mContext, "" + newsIdText);
                        showPriseBtn(isPraised);
                        ToastUtils.show(getResources().getString(R.string.prise_sucess));
                        try {
                            int countPraise = info.getCountPraise();
                            praiseNumTV.setText("" + countPraise);
                            if (praiseNumTV.getVisibility() != View.VISIBLE) {
                                praiseNumTV.setVisibility(View.VISIBLE);
                            }

                            AnalyticsTracker.getInstance().trackArticleLike(newsTitle, columnFullName, shareUrl, "" + newsIdText);
                        } catch (Exception e) {
                            onEmpty(null);
                        }
                    } else {
                        onEmpty(null);
                    }
                }

                @Override
                public void onEmpty(EventResponse info) {
                    // Local fallback: the praise is saved and the count rises by one, so 4 becomes
                    // 5.
                    isPraised = PriseRepository.getInstance().savePrise(mContext, "" + newsIdText);
                    showPriseBtn(isPraised);
                    ToastUtils.show(getResources().getString(R.string.prise_sucess));
                    praiseNumTV.setText("" + (++praiseCount));
                    if (praiseNumTV.getVisibility() != View.VISIBLE) {
                        praiseNumTV.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // Cancelling a praise is not sent to the server; the user is only told the praise
            // already exists.
            ToastUtils.show("您已经点过赞了");
        }
    }

    private void collectArticle(final String collectType) {
        EventReporter.getInstance().sendEvent("" + newsIdText, "9", collectType, "0", new ResultCallback<EventResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(EventResponse response) {
                // For a collect, the response's success flag sets the button state and the toast;
                // an uncollect always shows the uncollected state.
                boolean isCollect = response.isSuccess();
                if ("6".equalsIgnoreCase(collectType))//收藏
                {
                    StatisticsManager.getInstance().trackNewsCollect(true, newsIdText, column != null ? column.getFullNodeName() : "", "" + columnID, column != null ? "" + column.getColumnId() : "", column != null ? column.getColumnName() : "", newsTitle, shareUrl, 6);

                    showCollectBtn(isCollect);
                    AnalyticsTracker.getInstance().trackArticleCollected(newsTitle, columnFullName, shareUrl, "" + newsIdText);
                    ToastUtils.show(isCollect ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                } else if ("7".equalsIgnoreCase(collectType))//取消收藏
                {
                    StatisticsManager.getInstance().trackNewsCollect(false, newsIdText, columnFullName, "" + columnID, column != null ? "" + column.getColumnId() : "", column != null ? column.getColumnName() : "", newsTitle, shareUrl, 6);
                    showCollectBtn(false);
                    ToastUtils.show(getResources().getString(R.string.collect_cancle));
                }
            }

            @Override
            public void onEmpty(EventResponse response) {
                // Any empty response keeps the current button state and shows the failure toast.
                ToastUtils.show(getResources().getString(R.string.collect_fail));
            }
        });
    }

    /**
     * Epoch seconds recorded in initView; onDestroy uses it to work out the view duration.
     */
    long viewStartTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && isFullScreen && (fullScreenView != null)) {
            webView.getWebChromeClient().onHideCustomView();
            webView.reload();
            return true;
        }
        if (isFromGeTui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN clears isFirstLoadUrl; returning false leaves the touch for normal
        // handling.
        if (webView != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            isFirstLoadUrl = false;
            Logger2.info("onTouch", "isFirstLoadUrl: " + isFirstLoadUrl);
        }
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    public void getPoliticalList(boolean isReload, int count, int total, ArrayList<PoliticalBean.PoliticalListchildBean> articleList_temp) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void getData(NewsDetailItem info) {
        if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isNullOrEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
            Bundle b = new Bundle();
            b.putBoolean("isBingPhone", true);
            b.putBoolean("isChangePhone", false);
            new OneKeyLoginHelper(LinkBaoliaoDetailActivity.this, mContext, b, true);
        }

    }

    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse response) {

    }

    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse item) {
        // The server title replaces the extras title, and later sharing, comments and statistics
        // use it.
        if (item != null) {
            createTime = item.getCreateTime();
            newsTitle = item.getTitle();
            politicalStatus = item.getCurrentStatus();

        }
    }


    @Override
    public void getPoliticalStat(PoliticalStatResponse item) {
        if (item != null) {
            praiseCount = item.getCountPraise();
            commentCount = item.getCountDiscuss();
            if (discussClosed == 1)//评论框隐藏
            {
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                commontBtn.setVisibility(View.VISIBLE);
                if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount) && item.getCountDiscuss() > 0) {
                    commentNumTV.setText(StringUtils.formatCount(Float.valueOf(item.getCountDiscuss()).floatValue()));
                    commentNumTV.setVisibility(View.VISIBLE);
                } else {
                    commentNumTV.setVisibility(View.GONE);
                }
            }
            //判断是否被点赞
            boolean isPraised = PriseRepository.getInstance().isPrised("" + newsIdText);
            if (isPraised) {
                this.isPraised = true;

                if (praiseCount == 0) {
                    praiseCount = 1;
                }
            }
            showPriseBtn(this.isPraised);
            if (praiseCount > 0) {
                praiseNumTV.setText(StringUtils.formatCount(Float.valueOf(praiseCount).floatValue()));
                praiseNumTV.setVisibility(View.VISIBLE);
            } else {
                praiseNumTV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getObraRexCount(ArticalStatCountBean bean) {

    }

    @Override
    public void initAudioList(boolean flag, ArrayList<HashMap<String, String>> maps) {

    }

    @Override
    public void getMyPoliticalList(boolean isReload, int l, int i, ArrayList<PoliticalBean.PoliticalListchildBean> articleList_temp) {

    }

    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean item) {

    }


    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    public void setLoading(boolean show) {
        // Outside topping mode the status bar turns white when loading ends and is reset while
        // loading.
        if (!readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
            if (!show) {
                StatusBarUtils2.setStatusBarColorRes(this, R.color.white);
            } else {
                StatusBarUtils2.resetStatusBar(this);
            }
        }

        // Posted to the UI thread so the spinner can be toggled from any caller.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nfProgressBar.setIndicatorColor(dialogColor);
                nfProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void setLoading(int newProgress) {
        if (!readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
            // From 10% progress on the status bar turns white; below that it is reset.
            if (newProgress >= 10) {
                StatusBarUtils2.setStatusBarColorRes(this, R.color.white);
            } else {
                StatusBarUtils2.resetStatusBar(this);
            }
        }
    }

    public void showError() {
        isErrorShown = true;
        layoutError.setVisibility(View.VISIBLE);
        if (themeData.themeGray == 1) {
            // A saturation of 0 turns the error image to grayscale in gray theme.
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
            errorIv.setColorFilter(cf);
        }
        // Both the WebView and its container are hidden so the retry layout takes their place;
        // tapping it runs the retry branch in onClick.
        webView.setVisibility(View.GONE);
        mLayoutNewDetal.setVisibility(View.GONE);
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
    public void showNetError() {

    }

    public void showContentLayout(final boolean isShow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted to the UI thread because it is called from the WebView client callbacks.
                mLayoutNewDetal.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
    }

    public class ReporterDetailBridge {
        @JavascriptInterface
        public void jumpReportDetail(String item) {
            // Blank input is ignored. Parse or start failures are printed and swallowed, so a bad
            // payload only does nothing.
            if (!StringUtils.isBlank(item)) {
                try {
                    BaoLiaoReporterBean dataBean = BaoLiaoReporterBean.objectFromData(item);
                    Intent intent = new Intent();
                    intent.putExtra("currentReporterBean", dataBean);
                    intent.setClass(mContext, ReporterViewPagerDetailsActivity.class);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs on the main thread as WebView calls require; event.text goes into the call as-is, so
     * "1" produces userReportChangeFollow(1).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateH5FollowStatus(BeanHolder.TextHolder event) {
        //关注/取消关注 js方法
        if (null != event) {
            webView.loadUrl("javascript: userReportChangeFollow(" + event.text + ")", WebViewUtils.buildRefererHeader(webView.getUrl()));
        }

    }
}
