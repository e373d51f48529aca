/*
 * Shows one political-affairs item as an H5 page in a WebView, with a native bottom bar for
 * comments, praise, collection and sharing, and a strip for audio playback. Bundle extras read in
 * getBundleExtras feed initView, which builds the page URL and installs the WebView clients, and
 * initData, which calls loadData. loadData asks PoliticalPresenter for stats and details, which
 * come back through getPoliticalStat and getPoliticalDetailsData, and then loads the page. Links
 * the page opens are caught in shouldOverrideUrlLoading and turned into native actions such as the
 * image viewer, a bound AudioService, video, login, downloads, comments or other article screens.
 * The fields newsId, newsTitle, imageUrl and the load flags are state that all of these callbacks
 * share.
 */
package com.galvovex.qujing.political.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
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
import android.view.MotionEvent;
import android.view.View;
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

import app.account.WxThirdPartyAuth;
import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.comment2.CommentNavigator;
import app.event.report.AudioPlayInfo;
import app.event.report.CollectRepository;
import app.event.report.EventReporter;
import app.event.report.NewsDetailItem;
import app.event.report.PriseRepository;
import app.gray.ImageFilters;
import app.gray.Logger2;
import app.politics.PoliticalPresenter;

import account3.UserSession;

import analytics.AnalyticsTracker;
import analytics.ApiUrls;
import analytics.ArticleNavigator;
import analytics.FileChooserClient;
import analytics.JsonUtils;
import analytics.WebViewCustomClient;
import analytics.WebViewUtils;

import com.alibaba.fastjson.JSON;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.activity.VideoBraviZoViewActivity;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.base.WebViewBaseActivity;
import com.galvovex.qujing.bean.EventResponse;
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
import com.galvovex.qujing.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import app.util3.ClickGuard;

import java.util.ArrayList;
import java.util.HashMap;

import app.util4.ToastUtils;

import login.OneKeyLoginHelper;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import view.contract.AudioPlayerView;

import app.view.stat.ObraRexView;
import app.view.stat.PoliticalDetailView;

/**
 * 点政详情
 */
public class LinkPoliticalDetailActivity extends WebViewBaseActivity implements View.OnTouchListener, PoliticalDetailView, AudioPlayerView, ObraRexView {

    public static int fontSizeZoomRange = 5;
    /**
     * Comment count label. initData, initView and getPoliticalStat each set its visibility, so
     * whichever of them runs last decides whether it shows.
     */
    @BindView(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV; //评论数
    /**
     * Distance in pixels between the first two pointers, recorded by dispatchTouchEvent when a
     * second finger touches down.
     */
    private double pinchStartDistance = 0;
    private double baseScale = 0;
    /**
     * Column name that is passed along to analytics, the comment screen and the share dialog.
     */
    public String columnFullName;
    /**
     * Set to "16" by getBundleExtras. The comment actions parse it with Integer.valueOf, so it
     * must stay a numeric string.
     */
    public String articleType;
    /**
     * Falls back to -1 when the extras carry no column_id. It is sent to analytics and to the
     * native news detail screen.
     */
    public int columnID;
    @BindView(R.id.lldetail_back)
    public LinearLayout backBtn;
    @BindView(R.id.layout_praise)
    public LinearLayout layoutPraise;
    @BindView(R.id.top_toolbar)
    View topToolbar;
    //分享
    @BindView(R.id.img_btn_detail_share)
    public ImageButton shareBtn;
    //赞
    @BindView(R.id.img_detail_praise)
    public ImageButton praiseBtn;
    //赞取消
    @BindView(R.id.img_detail_praise_cancle)
    public ImageButton praiseCancleBtn;
    //评论
    @BindView(R.id.img_btn_comment_publish)
    public ImageButton commontBtn;
    //评论查看
    @BindView(R.id.img_btn_commont_viewer)
    ImageButton imgBtnCommontViewer;
    //赞数
    @BindView(R.id.tv_detail_praise_num)
    public TypefaceTextView praiseNumTV;
    //收藏
    @BindView(R.id.img_btn_detail_collect)
    public ImageButton collectBtn;
    //取消收藏
    @BindView(R.id.img_btn_detail_collect_cancle)
    public ImageButton collectCancleBtn;
    @BindView(R.id.collect_parent_layout)
    public FrameLayout collectParentLayout;
    //分享
    @BindView(R.id.share_parent_layout)
    public LinearLayout share_parent_layout;
    /**
     * Content area that receives a top margin equal to the status bar height when the top toolbar
     * is not shown.
     */
    @BindView(R.id.v_link_and_adv_detail_content)
    public View vLinkAndAdvDetailContent;
    /**
     * Read again from iconVoice on every setPlayerPause call, so it always refers to the drawable
     * that image currently shows.
     */
    AnimationDrawable voiceAnimation;
    @BindView(R.id.tv_home_img)
    ImageView tvHomeImg;
    @BindView(R.id.tv_home_title)
    TextView tv_home_title;
    @BindView(R.id.layout_detail_bottom)
    public RelativeLayout layoutBottom;
    //语音
    @BindView(R.id.layout_voice)
    LinearLayout layoutVoice;
    @BindView(R.id.icon_iv_voice)
    ImageView iconVoice;
    @BindView(R.id.voice_tv_acticletitle)
    TypefaceTextView voiceArticleTitle;
    @BindView(R.id.voice_btn_play_pause)
    ImageView voiceBtnPlayPause;
    @BindView(R.id.audioProgressBar)
    ProgressBar audioProgressBar;
    /**
     * Container that the WebView is added to in initView. It is hidden in dark mode, on load
     * errors and through showContentLayout(false).
     */
    @BindView(R.id.fl_web_view)
    FrameLayout mLayoutNewDetal;
    @BindView(R.id.mLeftIv)
    ImageView mLeftIv;
    /**
     * Share count label. getPoliticalStat makes it visible only when the config allows it and the
     * count is above zero.
     */
    @BindView(R.id.tv_detail_share_count_num)
    public TextView tv_detail_share_count_num;
    private String[] fontSizeLabels = {"小", "中", "大", "超大"};
    private String[] fontSizeKeys = {"sm", "md", "lg", "hg"};
    private ArrayList<HashMap<String, String>> audioList = new ArrayList<>();
    /**
     * Whether this user has praised the item. getPoliticalStat and the praise callbacks set it,
     * and the praise click does nothing further while it is true.
     */
    private boolean isPraised = false;
    /**
     * newsId is kept as a decimal string: "0" before the extras arrive, "-1" when they carry no
     * news_id. Several calls parse it with Integer.parseInt or Integer.valueOf, so it must stay
     * numeric.
     */
    private String newsTitle, newsAbstract, newsId = "0", imageUrl, createTime, newsUrl;
    private int shareCount = 0;
    /**
     * Local praise counter, taken from the extras, replaced by the server stat and raised by one
     * when a praise succeeds without a server count.
     */
    private int praiseCount = 0;
    private int commentCount = 0;
    /**
     * 1 hides the comment button and the comment count. It comes from the extras, is forced to 1
     * when checkCloseAllComment is true, and getPoliticalStat reads it again.
     */
    private int discussClosed = 0;
    /**
     * Set true when the URL is built and cleared by the first touch in onTouch.
     */
    private boolean isFirstLoadUrl = true;
    /**
     * Share image, preferred over imageUrl in shareShow. It defaults to an empty string when the
     * extras lack it.
     */
    private String sharePic;
    private int currentStatus;//政务网文稿状态
    /**
     * Checked in onResume: when true, the login result is pushed to the page once and the flag is
     * cleared.
     */
    public boolean isLoginReturn = false;
    /**
     * Rebuilt on every loadData call, so a retry starts with a fresh presenter.
     */
    private PoliticalPresenter politicalPresenter;
    /**
     * Created the first time onDestroy needs it, and only when the forced page-view upload is
     * enabled.
     */
    ClientInfoUploader analyticsPresenter;
    /**
     * Epoch seconds when initView ran. onDestroy uses it to work out how long the page was viewed.
     */
    long startTime;
    private boolean isMyPolitical;
    /**
     * Null until AudioService connects. The video link and onDestroy set it back to null.
     */
    private AudioService.AudioBinder audioBinder;
    /**
     * Non-null once an audio link has started binding AudioService. Later audio links reuse the
     * binding instead of binding again.
     */
    private ServiceConnection audioServiceConnection;
    /**
     * Article id taken from the last detail link. It is a field, so a link that has neither aid
     * nor newsid reuses the value an earlier link left, and 0 is the starting value.
     */
    private int resolvedNewsId;

    /**
     * Sends a collect ("6") or uncollect ("7") event for this article, then updates the collect
     * buttons and shows a toast from the response.
     */
    private void sendCollectRequest(final String type) {
        // The article id and the literal "9" and "0" are passed to EventReporter as they stand,
        // together with the action type.
        EventReporter.getInstance().sendEvent(newsId + "", "9", type, "0", new ResultCallback<EventResponse>() {
            @Override
            public void onEmpty(EventResponse response) {
                //错误提示
                ToastUtils.show(getResources().getString(R.string.collect_fail));
            }

            @Override
            public void onSuccess(EventResponse response) {
                //显示切换
                boolean collectStatus = response.isSuccess();
                // Collecting: the buttons follow response.isSuccess(), so a failed collect leaves
                // the plain collect button showing. Analytics records the attempt either way.
                if ("6".equalsIgnoreCase(type)) {
                    showCollectBtn(collectStatus);
                    AnalyticsTracker.getInstance().trackArticleCollected(newsTitle, columnFullName, newsUrl, "" + newsId);
                    //信息提示
                    ToastUtils.show((collectStatus == true) ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                } else if ("7".equalsIgnoreCase(type)) {
                    // Uncollecting always switches back to the plain collect button and reports
                    // the cancel, whatever the response says.
                    showCollectBtn(false);
                    //信息提示
                    ToastUtils.show(getResources().getString(R.string.collect_cancle));
                }
            }

            @Override
            public void onStart() {

            }

        });
    }

    /**
     * Set by showError and cleared by the retry click on the error view.
     */
    private boolean isErrorShown = false;
    /**
     * Latches to true on the first onPageFinished that comes with no recorded error. Only the
     * retry click resets it, so later page finishes keep showing the content.
     */
    private boolean isPageLoaded = false;
    /**
     * Set only for three specific error codes in onReceivedError. While it is true, onPageFinished
     * shows the error view instead of the content.
     */
    private boolean hasLoadError = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The action is masked so the pointer index bits are dropped. Only a second finger going
        // down is matched, and only when exactly two pointers are on screen.
        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
            if (ev.getPointerCount() == 2) {
                pinchStartDistance = pinchSpacing(ev);
            }
        }
        // Only measures the distance; the event is still passed on unchanged to the normal
        // dispatch.
        return super.dispatchTouchEvent(ev);

    }

    /**
     * Straight-line distance between pointer 0 and pointer 1. For example, points at (0,0) and
     * (3,4) give sqrt(9+16) = 5.
     */
    private double pinchSpacing(MotionEvent ev) {
        float x = ev.getX(0) - ev.getX(1);
        float y = ev.getY(0) - ev.getY(1);
        return Math.sqrt(x * x + y * y);
    }

    /**
     * Does nothing when there is no account. Otherwise it calls the page's clientCallHtml with the
     * name, mobile and uid, then starts the WeChat authorize flow for the same WebView.
     */
    private void sendUserInfoToWeb() {
        Account account = getAccountInfo();
        if (account != null) {
            // An empty or null full name is sent as an empty string. The mobile is sent as it
            // stands, and escapeJsString turns a null into the text null.
            final String name = (StringUtils.isNullOrEmpty(account.getFullName()))
                    ? "" : account.getFullName();
            final String mobile = (account.getMobile());
            final int uid = account.getUid();
            // loadUrl is posted to the UI thread because this can be reached from WebView
            // callbacks.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger2.info("newsdetail runOnUiThread:", name + " : " + mobile + " : " + uid);
                    // Each value is escaped and placed inside single quotes, so characters such as
                    // ' or < cannot end the string literal in the generated script.
                    webView.loadUrl("javascript: clientCallHtml('" + escapeJsString(name) + "','" + escapeJsString(mobile) + "','" + uid + "')", WebViewUtils.buildRefererHeader(webView.getUrl()));
                }
            });

            WxThirdPartyAuth.getInstance().wxAuthorize(this, null, webView, null, false);
        }
    }

    // 仅当当前页面与详情页同一主机时才回传用户信息
    private boolean isTrustedPage(String pageUrl) {
        // Returns false when either URL is missing, so no user info is sent before newsUrl is
        // known.
        if (pageUrl == null || newsUrl == null) {
            return false;
        }
        String host = Uri.parse(pageUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(newsUrl).getHost());
    }

    private static String escapeJsString(String value) {
        // String.valueOf turns a null argument into the four letters null, so the loop always has
        // a string to work on.
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>'
                    || c == '%' || c == '&' || c == 0x2028 || c == 0x2029) {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Opens the link news detail screen with article type 8, using the current newsId, newsTitle
     * and imageUrl. The adv_detail branch swaps these fields in just before calling it.
     */
    private void openLinkNewsDetail() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("news_title", newsTitle);
        bundle.putString("article_type", String.valueOf(8));
        // newsId must parse as an int here, otherwise Integer.valueOf throws.
        bundle.putInt("news_id", Integer.valueOf(newsId));
        bundle.putString("leftImageUrl", imageUrl);
        bundle.putString("share_pic", imageUrl);
        bundle.putInt("discussClosed", 0);
        intent.putExtras(bundle);
        intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 通知h5，用户登录了
     */
    private void postUserInfoToHtml() {
        // Copies the numeric uid into the account's userID string before the authorize call. It
        // clears isLoginReturn so onResume does not repeat this.
        Account account = getAccountInfo();
        if (account != null) {
            account.userID = account.getUid() + "";
        }
        //清除登录返回标记
        isLoginReturn = false;
        WxThirdPartyAuth.getInstance().wxAuthorize(this, null, webView, null, false);
    }

    public void evaluatePolitical(boolean evaluated) {

    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        if (bundle != null) {
            columnID = bundle.getInt("column_id", -1);
            praiseCount = bundle.getInt("countPraise");
            commentCount = bundle.getInt("countComment");
            newsTitle = bundle.getString("news_title");
            newsAbstract = bundle.getString("news_abstract");
            // Stored as a string, so a missing id becomes "-1", not null.
            newsId = "" + bundle.getInt("news_id", -1);
            imageUrl = bundle.getString("leftImageUrl");
            discussClosed = bundle.getInt("discussClosed");
            // Fixed to "16" whatever the extras hold. The "8" check in initView therefore takes
            // its else branch unless articleType is changed elsewhere.
            articleType = "16";
            columnFullName = bundle.getString("columnFullName");
            isMyPolitical = bundle.getBoolean("isMyPolitical", false);
            // May be null. initView then builds the politics detail URL itself.
            newsUrl = bundle.getString("newsUrl");
            sharePic = bundle.getString("share_pic", "");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        // Normal layout for this screen; the older-style layout comes from the method below.
        return R.layout.activity_political;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.activity_political_older;
    }

    //登录后检查是否需要绑定手机号
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(NewsDetailItem newsDetail) {
        if (getAccountInfo() != null && (getAccountInfo().getuType() > 0) &&
                (StringUtils.isNullOrEmpty(getAccountInfo().getMobile())) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBingPhone", true);
            bundle.putBoolean("isChangePhone", false);
            new OneKeyLoginHelper(LinkPoliticalDetailActivity.this, mContext, bundle, true);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initAudioList(boolean isReflash, ArrayList<HashMap<String, String>> audios) {

    }

    @Override
    protected void initData() {
        // Shows the spinner before any request starts. The WebView progress callback hides it
        // again at 100.
        setLoading(true);
        // Guests read the collect state from the local store. For logged-in users getPoliticalStat
        // sets it from the server.
        if (!UserSession.loggedIn) {
            boolean isCollect = CollectRepository.getInstance().isCollected(newsId + "");
            showCollectBtn(isCollect);
        }
        // The points report is skipped for an empty or "null" id, and a parse failure is ignored.
        if (newsId != null && !newsId.equalsIgnoreCase("null") && !"".equals(newsId)) {
            try {
                commitJifenUserBehavior(Integer.parseInt(newsId));
            } catch (Exception e) {
            }
        }

        markReadStatus(Integer.parseInt(newsId));
        // Starts the stat, details and page requests. The counts below are only a first display
        // that getPoliticalStat may replace.
        loadData();
        // The count from the extras is shown only when it is above zero.
        if (commentCount > 0) {
            commentNumTV.setText(commentCount + "");
            commentNumTV.setVisibility(View.VISIBLE);
        } else {
            commentNumTV.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // A global comment switch overrides the extras and closes comments for this page.
        if (checkCloseAllComment()) discussClosed = 1;
        // Stored in seconds to match the end time computed in onDestroy.
        startTime = System.currentTimeMillis() / 1000;
        setSwipeBackEnable(false);
        // Common request parameters. Only deviceID is read, for the built page URL.
        HashMap<String, String> params = ApiUrls.commonParams();

        // With the toolbar on top, the toolbar and logo are shown and the floating back button is
        // hidden. Otherwise the content is laid out under a translucent status bar.
        if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
            topToolbar.setVisibility(View.VISIBLE);
            tvHomeImg.setVisibility(View.VISIBLE);
            tv_home_title.setVisibility(View.GONE);
            backBtn.setVisibility(View.INVISIBLE);
            // Optional tint for the back arrow and, when configured, the logo, using the
            // configured image color.
            if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
                if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                    tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.detail_top_img),
                            Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                }
                mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                        Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
            }
            GradientDrawable gradientDrawable = new GradientDrawable();
            GradientDrawable gradientDrawables = new GradientDrawable();
            // When the configured toolbar background is the theme color, the detail toolbar color
            // is used, but it falls back to dialogColor in one-key gray mode or when it equals
            // iconColor.
            if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
                gradientDrawable.setColor(dialogColor);
                int themeColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                if (readApp.isOneKeyGray || themeColor == iconColor) {
                    themeColor = dialogColor;
                }
                // A color that parses to 0 (fully transparent black) or a disabled toolbar color
                // switch falls back to dialogColor for both the status bar and the toolbar.
                if (themeColor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                    mToolbar.setBackgroundColor(themeColor);
                    mLineV.setBackgroundColor(themeColor);
                    // With the jrnsh config on, the status bar keeps dialogColor even when the
                    // toolbar uses its own color.
                    if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                        StatusBarUtils2.setStatusBarColor(this, dialogColor);
                    } else {
                        StatusBarUtils2.setStatusBarColor(this, themeColor);
                    }
                } else {
                    StatusBarUtils2.setStatusBarColor(this, dialogColor);
                    mToolbar.setBackgroundColor(dialogColor);
                }

            } else {
                // Same rule for a non-theme background: the detail toolbar color is used when it
                // is nonzero and enabled, otherwise the configured toolbar_bg.
                if ((Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor) != 0) && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                    mToolbar.setBackgroundColor(Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor));
                    mLineV.setBackgroundColor(Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor));
                    if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                        StatusBarUtils2.setStatusBarColor(this, dialogColor);
                    } else {
                        StatusBarUtils2.setStatusBarColor(this, Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor));
                    }

                } else {
                    gradientDrawable.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                    mToolbar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                }
                // Runs after the branch above, so without the jrnsh config the status bar ends up
                // with toolbar_bg even if the detail color was set just before.
                if (!readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                    StatusBarUtils2.setStatusBarColor(this, Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                }
                // Gray theme overrides both the drawable color and the status bar with
                // dialogColor.
                if (themeData.themeGray == 1) {
                    gradientDrawable.setColor(dialogColor);
                    StatusBarUtils2.setStatusBarColor(this, dialogColor);
                }
            }
            gradientDrawables.setColor(getResources().getColor(R.color.icon_selector_press));
            // Gray theme: the back and logo icons are tinted white and the toolbar and its line
            // turn one-key grey, overriding any colors set above.
            if (themeData.themeGray == 1) {
                mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                        mContext.getResources().getColor(R.color.white)));
                tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.detail_top_img),
                        mContext.getResources().getColor(R.color.white)));
                mToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                mLineV.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
            } else {
                // Outside gray theme, the back arrow gets either the configured tint or a fixed
                // gray. This repeats the logo tint rule from the top of the block.
                if (mLeftIv != null) {
                    if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
                        if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                            tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.detail_top_img),
                                    Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                        }
                        mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                                Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));

                    } else {
                        mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                                mContext.getResources().getColor(R.color.gray_888888)));
                    }
                }
            }
            // The toolbar does not take system window insets; the status bar color is set
            // separately above.
            topToolbar.setFitsSystemWindows(false);
            if (readApp.configBean.DetailsSetting.DetailTopSetting.isShowImageView) {
                tvHomeImg.setVisibility(View.VISIBLE);
            } else {
                tvHomeImg.setVisibility(View.GONE);
            }
        } else {
            // Toolbar hidden: a back button floats over the content, the status bar becomes
            // translucent with dark icons, and the content is pushed down by the status bar
            // height.
            topToolbar.setVisibility(View.GONE);
            backBtn.setVisibility(View.VISIBLE);
            StatusBarUtils2.setTranslucentStatus(this);
            StatusBarUtils2.setLightStatusBar(this);
            DensityUtils.setTopMargin(vLinkAndAdvDetailContent, readApp.staBarHeight);
        }
        // Passed as the thirdType query value of the built URL.
        String titleBarStatus = "1" + "," + "1";
        if (newsUrl == null || newsUrl.equals("")) {
            // Built only when no URL came in the extras. The path is
            // politicsDetail/<newsId>_demo.html, with deviceID, thirdType, the theme color without
            // its first character (#E53935 becomes E53935), themeGray, and themeDark as 1 or 0.
            newsUrl = "https://h5.newsplatform.example/api/".replace("api/", "") + "politicsDetail/" + newsId + "_" + "demo" + ".html?deviceID=" + params.get("deviceID")
                    + "&thirdType=" + titleBarStatus
                    + "&themeColor=" + themeData.themeColor.substring(1, themeData.themeColor.length())
                    + "&themeGray=" + themeData.themeGray
                    + "&themeDark=" + (readApp.isDarkMode ? 1 : 0);
        }
        // For logged-in users &uid=<uid> is appended after whatever query the URL already has.
        if (UserSession.loggedIn) {
            if (readApp.getAccountInfo() != null) {
                newsUrl += "&uid=" + readApp.getAccountInfo().getUid();
            }
        }
        // Vote topic pages get the device id and uid from the common parameters. ? or & is chosen
        // by whether the URL already has a query.
        if (newsUrl != null && newsUrl.contains("voteTopicDetail")) {
            HashMap<String, String> publicMap = ApiUrls.commonParams();
            if (newsUrl.contains("?")) {
                newsUrl += "&xky_deviceid=" + publicMap.get("deviceID") + "&uid=" + publicMap.get("uid");
            } else {
                newsUrl += "?xky_deviceid=" + publicMap.get("deviceID") + "&uid=" + publicMap.get("uid");
            }
        }
        // Reset here so that only a touch after this setup clears it.
        isFirstLoadUrl = true;
        Logger2.info("newsUrl", "" + newsUrl);
        // Dark mode hides the web container. Otherwise both scrollbars are turned off, including
        // on the extension view when it exists.
        if (readApp.isDarkMode) {
            mLayoutNewDetal.setVisibility(View.GONE);
        } else {
            webView.setScrollbarFadingEnabled(false);
            webView.setVerticalScrollBarEnabled(false); //垂直
            webView.setHorizontalScrollBarEnabled(false); //水平
            if (webView.getX5WebViewExtension() != null) {
                webView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
            }
        }

        // Closed comments hide the button and the count. Otherwise the count follows the
        // isShowDiscussCount setting.
        if (discussClosed == 1) {
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            commontBtn.setVisibility(View.VISIBLE);
            if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount))
                commentNumTV.setVisibility(View.VISIBLE);
            else
                commentNumTV.setVisibility(View.GONE);
        }

        // Link-type articles (type 8) hide praise and comments. Every other type shows the praise
        // layout.
        if ("8".equalsIgnoreCase(articleType)) {
            layoutPraise.setVisibility(View.GONE);
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            layoutPraise.setVisibility(View.VISIBLE);
        }


        // Guarded because initView may run when this instance is already registered, and
        // registering twice would throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        // The cache is bypassed, so each load and each retry fetches the page again.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(new FileChooserClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Two setLoading calls run per step. setLoading(int) picks the status bar style by
                // progress, then setLoading(boolean) may set it again and toggles the spinner. For
                // example, at 60 the spinner stays and the status bar ends light; at 100 it ends
                // white.
                setLoading(newProgress);
                if (newProgress == 100) {
                    setLoading(false);
                } else {
                    setLoading(true);
                }
            }
        });

        webView.setWebViewClient(new WebViewCustomClient(ReaderApplication.getInstace().getApplicationContext(), this) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The first finish without a recorded error marks the page loaded. A finish after
                // such an error leaves the flag false, so the error view shows.
                if (!isPageLoaded && !hasLoadError) {
                    isPageLoaded = true;
                }
                // UI exceptions here are ignored so that the analytics call below still runs.
                try {
                    if (isPageLoaded) {
                        layoutBottom.setVisibility(View.VISIBLE);
                        layoutError.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                        showContentLayout(true);
                    } else {
                        showError();
                    }
                } catch (Exception ex) {
                }
                // Reports that the page was shown, passing false here and true from onDestroy. The
                // literal 7 is passed as it stands.
                commitDataShowAnalysis(columnFullName, "", columnID + "", newsId + "", false, newsTitle,
                        7);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Every error shows the error view now. Only codes -6, -8 and -2 also block the
                // later onPageFinished from marking the page loaded.
                super.onReceivedError(view, errorCode, description, failingUrl);
                showError();
                if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                    hasLoadError = true;
                }
                Logger2.info("onReceivedError1 ", errorCode + " : " + failingUrl);
            }

            // Intent that started AudioService, kept so the video branch can stop the same
            // service.
            Intent serviceIntent;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every path ends by returning true, so the WebView never loads these URLs itself.
                // Only the xky_newpage=0 case loads the URL explicitly into this WebView.
                super.shouldOverrideUrlLoading(view, url);
                Logger2.info("shouldOverrideUrlLoading", "political : " + url);

                // Image links split on "=": part 1 up to the first & is the start index, and part
                // 2 is the attachment data. For example, ...image?index=2&data=XYZ gives index 2
                // and data XYZ.
                if (url.contains("image") && url.contains("index")) {
                    if (ClickGuard.isDoubleClick()) {
                        return true;
                    }
                    String arrayIndx[] = url.split("=");
                    ArrayList<String> imageList = new ArrayList<>();

                    // Fewer than three parts means no image data, so nothing opens.
                    if (arrayIndx != null && arrayIndx.length >= 3) {
                        String imageIndex = arrayIndx[1];
                        String[] images = imageIndex.split("&");
                        if (images.length > 0) {
                            imageIndex = images[0];
                        }
                        ArrayList<PoliticalDetailsResponse.AttachmentBean> attachmentBeans = PoliticalDetailsResponse.AttachmentBean.PoliticalAttachFromData(arrayIndx[2]);
                        int i = 0;
                        for (PoliticalDetailsResponse.AttachmentBean attachmentBean : attachmentBeans) {
                            // The image bean is built only to read its imageUrl back. The
                            // positions count up from 1 in list order.
                            imageList.add(new NewsDetailResponse.ImagesBean.ImagearrayBean("", "", "", "", attachmentBean.getUrl(), ++i).imageUrl);
                        }
                        //跳转到图片查看页面
                        Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("topic_discuss_images_list", imageList);
                        // The index must be numeric, since Integer.valueOf parses it.
                        bundle.putInt("current_image_positon", Integer.valueOf(imageIndex));
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                } else if (url.contains("clientplayaudio") && url.contains("url=")) {
                    // Stops any other audio player before this page's own audio starts.
                    AudioPlayerManager.closePlayer(false);
                    // Limit 2 keeps everything after the first "=" as the audio URL, even when
                    // that URL has query strings with more "=" signs.
                    String arrayIndx[] = url.split("=", 2);
                    if (arrayIndx != null && arrayIndx.length >= 2) {
                        String mp3Url = arrayIndx[1];
                        // First audio link: starts AudioService and binds to it. The playlist
                        // entry is added only once the binder arrives in onServiceConnected.
                        if (audioServiceConnection == null) {
                            serviceIntent = new Intent(mContext, AudioService.class);
                            startService(serviceIntent);
                            audioServiceConnection = new ServiceConnection() {
                                @Override
                                public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                                    audioBinder = (AudioService.AudioBinder) iBinder;
                                    // This activity is registered as the player view so that
                                    // progress and play state reach setAudioProgressBar and
                                    // setPlayerPause.
                                    audioBinder.getService().addListener(LinkPoliticalDetailActivity.this);
                                    AudioPlayInfo info = new AudioPlayInfo(String.valueOf(newsId), newsTitle,
                                            mp3Url, imageUrl);
                                    audioBinder.getService().addToPlaylist(info);
                                    audioBinder.getService().playById(String.valueOf(newsId));
                                }

                                @Override
                                public void onServiceDisconnected(ComponentName componentName) {

                                }
                            };
                            bindService(serviceIntent, audioServiceConnection, Context.BIND_AUTO_CREATE);
                        } else {
                            // Already bound: the same article toggles play and pause, and any
                            // other item is replaced by this article's audio. If the binder has
                            // not connected yet, the link is ignored.
                            if (audioBinder != null) {
                                if (audioBinder.getService().getCurrentItem() != null
                                        && audioBinder.getService().getCurrentItem().getId().equals(String.valueOf(newsId))) {
                                    audioBinder.getService().togglePlayPause();
                                } else {
                                    AudioPlayInfo info = new AudioPlayInfo(String.valueOf(newsId), newsTitle,
                                            mp3Url, imageUrl);
                                    audioBinder.getService().addToPlaylist(info);
                                    audioBinder.getService().playById(String.valueOf(newsId));
                                }
                            }
                        }
                    }
                } else if (url.contains("video") && url.contains("url=")) {
                    // Playing video first releases the page audio completely: pause, unregister,
                    // reset, stop and unbind. audioServiceConnection is cleared, so the next audio
                    // link binds again.
                    AudioPlayerManager.closePlayer(false);
                    if (ClickGuard.isDoubleClick()) {
                        return true;
                    }
                    if (audioServiceConnection != null) {
                        if (audioBinder != null) {
                            if (audioBinder.getService() != null) {
                                audioBinder.getService().pausePlayback(true);
                                audioBinder.getService().removeListener(LinkPoliticalDetailActivity.this);
                                audioBinder.getService().resetPlayer();
                                audioBinder = null;
                                if (serviceIntent != null) {
                                    stopService(serviceIntent);
                                }

                                unbindService(audioServiceConnection);
                                audioServiceConnection = null;
                            }
                        }
                    }
                    // Everything after the first "=" is taken as the video URL and passed to the
                    // player unchanged. The substring from "http" is only logged.
                    String arrayIndx[] = url.split("=", 2);
                    if (arrayIndx != null && arrayIndx.length >= 2) {
                        String mp4Url = arrayIndx[1];
                        Logger2.info("video", mp4Url);
                        int index = mp4Url.indexOf("http");
                        Logger2.info("video", index >= 0 ? mp4Url.substring(index) : mp4Url);
                        Intent intent = new Intent();
                        intent.setClass(mContext, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", mp4Url);
                        startActivity(intent);
                    }
                } else if (url.contains("checkUserLogin") && url.contains("url=")) {//检查登录状态
                    // Guests are sent to login. Logged-in third-party accounts without a mobile
                    // are asked to bind one when the config requires it.
                    if (!UserSession.loggedIn) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        new OneKeyLoginHelper(LinkPoliticalDetailActivity.this, mContext, bundle);
                    } else {
                        if ((getAccountInfo() != null) && (getAccountInfo().getuType() > 0) &&
                                (StringUtils.isNullOrEmpty(getAccountInfo().getMobile()))
                                && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isBingPhone", true);
                            bundle.putBoolean("isChangePhone", false);
                            new OneKeyLoginHelper(LinkPoliticalDetailActivity.this, mContext, bundle, true);
                        }
                    }
                    // User info goes back only when the page's current host matches the detail
                    // URL's host, using the check above.
                    if (isTrustedPage(view.getUrl())) {
                        sendUserInfoToWeb();
                    }
                } else if (url.contains("downfile")) {
                    if (ClickGuard.isDoubleClick()) {
                        return true;
                    }
                    String arrayIndx[] = url.split("http:");
                    if (arrayIndx != null && arrayIndx.length >= 2) {
                        Logger2.info("downfile", "downfile：" + arrayIndx[1]);
                        Uri uri = null;
                        try {
                            uri = Uri.parse("http:" + arrayIndx[1]);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    } else {
                        arrayIndx = url.split("https:");
                        if (arrayIndx != null && arrayIndx.length >= 2) {
                            Logger2.info("downfile", "downfile：" + arrayIndx[1]);
                            Uri uri = null;
                            try {
                                uri = Uri.parse("https:" + arrayIndx[1]);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }
                    // Download links are always consumed, even when no URL could be found or the
                    // view intent failed.
                    return true;
                } else if (url.contains("showCommentPage")) {
                    // Opens the comment list (false, not the composer). articleType "16" is parsed
                    // to its int form.
                    CommentNavigator.openComment(LinkPoliticalDetailActivity.this, false, readApp, mContext, getAccountInfo(),
                            newsId, newsTitle, columnFullName, Integer.valueOf(articleType), 9);
                } else {
                    // Every remaining link goes through the repeated-click guard before it is
                    // parsed.
                    if (ClickGuard.isDoubleClick()) {
                        return true;
                    }
                    HashMap objectMap = StringUtils.parseUrlParams(url);
                    Logger2.warn(TAG_LOG, TAG_LOG + "-0000000-");

                    // Detail links need an article id: aid comes first, else the part of newsid
                    // before the first "_", so 1234_5 gives 1234, and a parse failure gives 0.
                    if (url.contains("news_detail") || url.contains("special_detail") || url.contains("live_detail")
                            || url.contains("link_detail")) {
                        if (!StringUtils.isNullOrEmpty((String) objectMap.get("aid"))) {//政务网
                            resolvedNewsId = JsonUtils.getIntValue(objectMap, "aid"); //稿件ID

                        } else if (!StringUtils.isNullOrEmpty((String) objectMap.get("newsid"))) {
                            try {
                                String[] newsIds = JsonUtils.getStringValue(objectMap, "newsid").split("_");
                                resolvedNewsId = Integer.valueOf(newsIds[0]);
                            } catch (Exception e) {
                                resolvedNewsId = 0;
                            }
                        }
                        // Without a usable id the link is consumed and nothing opens.
                        if (resolvedNewsId == 0) {
                            return true;
                        }


                        // Fetches the article to learn its type and then routes it. url is the
                        // enclosing method's parameter, captured by this callback.
                        ApiClient.getInstance().getRequest(NewsDetailService.buildArticleUrl(resolvedNewsId), new ResultCallback<String>() {
                            @Override
                            public void onEmpty(String response) {
                                Logger2.warn("jdoe", "获取文章类型onFail");
                            }

                            @Override
                            public void onSuccess(String mapStr) {
                                Logger2.warn("jdoe", "-newsID-" + newsId);
                                // The response is parsed into a map. Without an articleType key
                                // nothing opens.
                                HashMap map = JSON.parseObject(mapStr, HashMap.class);
                                if (map != null && map.containsKey("articleType")) {

                                    String articleTypes = JsonUtils.getStringValue(map, "articleType");
                                    if (url.contains("news_detail")) {//详情页
                                        // For news_detail links, type "2" opens the video screen,
                                        // "1" the image gallery, and any other type the native
                                        // news detail screen with the resolved id and this column.
                                        if (articleTypes.equalsIgnoreCase("2")) {//视频
                                            ArticleNavigator.openNewsOrVideo(mContext, map, null);
                                        } else if (articleTypes.equalsIgnoreCase("1")) {//图集
                                            ArticleNavigator.openImageFromMap(mContext, map, 0);
                                        } else {//其它
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            intent.setClass(LinkPoliticalDetailActivity.this, NewsDetailService.NewsDetailActivity.class);
                                            bundle.putInt("news_id", resolvedNewsId);
                                            bundle.putInt("column_id", columnID);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    } else if (url.contains("special_detail")) {//专题
                                        ArticleNavigator.openSpecialFromMap(mContext, map);
                                    } else if (url.contains("link_detail")) {//网页类型
                                        ArticleNavigator.openNewsDetailFromMap(mContext, map, articleTypes, null);
                                    } else if (url.contains("live_detail")) {//直播
                                        ArticleNavigator.openLivingDetail(mContext, map, null);
                                    }
                                }
                            }

                            @Override
                            public void onStart() {
                                Logger2.warn("jdoe", "获取文章类型Start");
                            }
                        });

                    } else if (url.contains("adv_detail")) {
                        // An advert link sets the advert's id, image and title while it opens the
                        // link detail, and this page's own values are restored afterwards.
                        String savedNewsId = newsId, savedImageUrl = imageUrl, savedNewsTitle = newsTitle;
                        newsId = JsonUtils.getIntValue(objectMap, "aid") + "";
                        imageUrl = JsonUtils.getStringValue(objectMap, "imgUrl");
                        newsTitle = JsonUtils.getStringValue(objectMap, "title");
                        openLinkNewsDetail();
                        newsId = savedNewsId;
                        imageUrl = savedImageUrl;
                        newsTitle = savedNewsTitle;
                    } else if (url.contains("xkyapp://appShare?")) {
                        //分享链接不做跳转
                    } else {
                        // Other http or https links either replace this page or open in a new web
                        // screen. Non-web schemes fall through and are only consumed.
                        Logger2.warn(TAG_LOG, TAG_LOG + "-2222222-");
                        if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                            // xky_newpage=0 asks for the link to load in this same WebView, with a
                            // Referer built from the current page.
                            if (url.contains("xky_newpage=0")) {
                                webView.loadUrl(url, WebViewUtils.buildRefererHeader(webView.getUrl()));
                                return true;
                            } else {
                                Logger2.warn(TAG_LOG, TAG_LOG + "-3333333-");

                                //外链，专题，专栏，网页类型。
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                bundle.putString("columnName", newsTitle);
                                // The new page's fileId is this article's id, so newsId must be
                                // numeric here.
                                bundle.putInt("fileId", Integer.valueOf(newsId));
                                bundle.putBoolean("isShowShare", true);
                                bundle.putString("imageUrl", imageUrl);
                                bundle.putString("newsAbstract", newsAbstract);
                                ArticleNavigator.openWebView(mContext, bundle);
                            }
                        }
                    }
                }
                return true;
            }
        });

        // The WebView created by the base class goes into the container only after its clients are
        // set.
        mLayoutNewDetal.addView(webView);

        /* 评论 */
        Bitmap commentBitmap = BitmapUtils.tintBitmap(
                BitmapUtils.drawableToBitmap(
                        getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal)), dialogColor);
        // The comment button gets a state selector: the plain icon plus three copies tinted with
        // dialogColor.
        BitmapDrawable commentBitmaps = new BitmapDrawable(commentBitmap);
        commontBtn.setBackgroundDrawable(BitmapUtils.createSelector(
                mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), commentBitmaps, commentBitmaps, commentBitmaps));
        /* 分享 */
        Bitmap shareBitmap = BitmapUtils.tintBitmap(
                BitmapUtils.drawableToBitmap(
                        getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)), dialogColor);
        // Same selector for the share button, built from the share icon.
        BitmapDrawable shareBitmaps = new BitmapDrawable(shareBitmap);
        shareBtn.setBackgroundDrawable(BitmapUtils.createSelector(
                mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), shareBitmaps, shareBitmaps, shareBitmaps));
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * Runs at start and again on every retry from the error view. Stats and details arrive
     * asynchronously through getPoliticalStat and getPoliticalDetailsData, while the page load
     * starts at once.
     */
    public void loadData() {
        politicalPresenter = new PoliticalPresenter(mContext, this);
        politicalPresenter.setListener(this);
        // Both requests use the newsId string as it stands, "-1" included.
        politicalPresenter.loadStat(newsId);
        politicalPresenter.loadDetails(newsId);
        //加载新闻详情页面。
        webView.loadUrl(newsUrl, WebViewUtils.buildRefererHeader(webView.getUrl()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 返回按钮，关闭当前页面。
     */
    @Override
    public void onBackPressed() {
        // finish is also called after the base handling in case it does not close the screen.
        super.onBackPressed();
        finish();//关闭当前页面
    }

    @OnClick({R.id.lldetail_back, R.id.img_btn_detail_share, R.id.img_btn_detail_collect,
            R.id.img_btn_detail_collect_cancle, R.id.img_btn_commont_viewer,
            R.id.img_btn_comment_publish, R.id.img_detail_praise,
            R.id.img_detail_praise_cancle,
            R.id.voice_layout_controller, R.id.icon_iv_voice,
            R.id.voice_layout_controller_play_pause, R.id.mLeftIv,
            R.id.ll_error
    })
    public void onClick(View view) {
        // Most actions are dropped when ClickGuard reports a repeated click. The voice controls
        // skip that guard.
        switch (view.getId()) {
            case R.id.lldetail_back:
            case R.id.mLeftIv: {
                if (ClickGuard.isDoubleClick()) {
                    return;
                }
                finish();//关闭当前页面
            }
            break;
            case R.id.img_btn_detail_share: {//分享
                if (ClickGuard.isDoubleClick()) {
                    return;
                }
                shareShow();
            }
            break;
            case R.id.img_btn_detail_collect://收藏
            {
                if (ClickGuard.isDoubleClick()) {
                    return;
                }
                collectOperator(true);
            }
            break;
            case R.id.img_btn_detail_collect_cancle://收藏关闭
            {
                if (ClickGuard.isDoubleClick()) {
                    return;
                }
                collectOperator(false);
            }
            break;
            case R.id.img_detail_praise://点赞
            {
                if (ClickGuard.isDoubleClick()) {
                    return;
                }
                // A praise click does nothing while the page is already marked praised. The cancel
                // button calls priseOperator(false), which shows only a toast.
                if (!isPraised) {
                    priseOperator(true);
                }
            }
            break;
            case R.id.img_detail_praise_cancle://点赞取消
            {
                if (ClickGuard.isDoubleClick()) {
                    return;
                }
                priseOperator(false);
            }
            break;
            //评论查看
            case R.id.img_btn_commont_viewer: {
                if (ClickGuard.isDoubleClick()) {
                    return;
                }
                // Viewer (false) and composer (true) share the same arguments, and articleType
                // must parse as an int.
                CommentNavigator.openComment(this, false, readApp, mContext, getAccountInfo(),
                        newsId, newsTitle, columnFullName, Integer.valueOf(this.articleType), 9);

            }
            break;
            //评论
            case R.id.img_btn_comment_publish: {
                if (ClickGuard.isDoubleClick()) {
                    return;
                }
                CommentNavigator.openComment(this, true, this.readApp, mContext, getAccountInfo(),
                        newsId, newsTitle, columnFullName, Integer.valueOf(this.articleType), 9);

            }
            break;
            // Voice controls act only once the audio service is bound. The controller layout
            // pauses, and the icon and play button toggle.
            case R.id.icon_iv_voice: {
                if (audioBinder != null) {
                    audioBinder.getService().togglePlayPause();
                }
            }
            break;
            case R.id.ll_error: {
                if (ClickGuard.isDoubleClick()) {
                    return;
                }
                // Retry clears the error and load flags before reloading, so a clean
                // onPageFinished can mark the page loaded again.
                hasLoadError = false;
                isPageLoaded = false;
                setLoading(true);
                isErrorShown = false;
                layoutError.setVisibility(View.GONE);
                loadData();

            }
            break;
            case R.id.voice_layout_controller:
                if (audioBinder != null) {
                    audioBinder.getService().pausePlayback(true);
                }
                break;
            case R.id.voice_layout_controller_play_pause:
                if (audioBinder != null) {
                    audioBinder.getService().togglePlayPause();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is handed off for teardown before the base onDestroy runs.
        onDestroyWebViewX5(mLayoutNewDetal,webView);
        super.onDestroy();
        // Reports the page close with true, paired with the false sent from onPageFinished.
        commitDataShowAnalysis(columnFullName, "", columnID + "", newsId + "", true, newsTitle,
                7);
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (analyticsPresenter == null) {
                analyticsPresenter = new ClientInfoUploader();
            }

            // Both times are epoch seconds, and every value is sent as a string. For example,
            // newsId 12, start 1000 and end 1042 give news_view_duration "42".
            long endTime = System.currentTimeMillis() / 1000;
            analyticsPresenter.uploadClientInfo(
                    "news_page_view",
                    "{\"news_id\":\"" + newsId +
                            "\",\"news_view_start\":\"" + startTime +
                            "\",\"news_view_duration_end\":\"" + endTime +
                            "\",\"news_view_duration\":\"" + (endTime - startTime) + "\"}"
            );
        }

        // Unbinds only when the binder and its service are available. A connection that never
        // delivered a binder is left as it is.
        if (audioServiceConnection != null) {
            if (audioBinder != null) {
                if (audioBinder.getService() != null) {
                    unbindService(audioServiceConnection);
                    audioBinder.getService().pausePlayback(true);
                    audioBinder.getService().removeListener(this);
                    audioBinder = null;
                }
            }
        }

        commitDataBackAnalysis(columnFullName, newsId + "");
        // Pairs with the guarded register in initView.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // After returning from login, the account is pushed to the page once and the flag is
        // cleared.
        if (isLoginReturn) {
            postUserInfoToHtml();
            isLoginReturn = false;
        }
        // Resumes the WebView and its JavaScript timers along with the activity.
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the first ACTION_DOWN matters; it marks that the user has touched the page.
        if (webView != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            isFirstLoadUrl = false;
            Logger2.info("onTouch", "isFirstLoadUrl: " + isFirstLoadUrl);
        }
        // Returns false so the touch still reaches the WebView.
        return false;
    }

    /**
     * 喜欢、点赞
     */
    public void priseOperator(boolean isPrise) {
        // A praise request is sent only for true. false shows only the already-praised toast.
        if (isPrise) {
            EventReporter.getInstance().sendEvent(newsId + "", "9", "2", "0", new ResultCallback<EventResponse>() {
                @Override
                public void onEmpty(EventResponse response) {
                    // An empty response is still treated as a successful praise: it is saved
                    // locally, the buttons switch, and the local count goes up by one.
                    isPraised = PriseRepository.getInstance().savePrise(mContext, newsId + "");
                    showPriseBtn(isPraised);

                    //信息提示
                    ToastUtils.show(getResources().getString(R.string.prise_sucess));

                    //赞
                    praiseNumTV.setText((++praiseCount) + "");
                    DrawableUtils.applyStyle(praiseNumTV);
                    if (praiseNumTV.getVisibility() != View.VISIBLE) {
                        praiseNumTV.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSuccess(EventResponse response) {
                    // On success the server count is shown. A server count of 0 falls back to
                    // local+1, so 4 becomes 5.
                    if (response != null && response.isSuccess()) {
                        isPraised = PriseRepository.getInstance().savePrise(mContext, newsId + "");
                        showPriseBtn(isPraised);
                        //信息提示
                        ToastUtils.show(getResources().getString(R.string.prise_sucess));
                        //赞
                        try {
                            int praiseCountServer = response.getCountPraise();
                            if (praiseCountServer == 0) {
                                praiseCountServer = praiseCount + 1;
                            }
                            praiseNumTV.setText(StringUtils.formatCount(praiseCountServer));
                            if (praiseNumTV.getVisibility() != View.VISIBLE) {
                                praiseNumTV.setVisibility(View.VISIBLE);
                            }
                            DrawableUtils.applyStyle(praiseNumTV);
                            //赞埋点
                            AnalyticsTracker.getInstance().trackArticleLike(newsTitle, columnFullName, "", newsId + "");
                        } catch (Exception ex) {
                            // Any failure while updating the count falls back to the
                            // empty-response path, which still counts the praise locally.
                            onEmpty(null);
                        }

                    } else {
                        onEmpty(null);
                    }

                }

                @Override
                public void onStart() {

                }

            });
        } else {
            //信息提示
            ToastUtils.show("您已经点过赞了");
        }

    }

    /**
     * 收藏
     */
    public void collectOperator(boolean isCollect) {
        // Collecting needs a login. Guests are sent to login and no event is sent.
        if (UserSession.loggedIn) {
            if (isCollect) {
                sendCollectRequest("6");
            } else {
                sendCollectRequest("7");
            }
        } else {
            new OneKeyLoginHelper(LinkPoliticalDetailActivity.this, mContext, null);
        }
    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void setAudioProgressBar(int position) {
        // Called by AudioService through the listener registered in shouldOverrideUrlLoading.
        audioProgressBar.setProgress(position);
    }

    @Override
    public void setAudioProgressBarMax(int duration) {
        audioProgressBar.setMax(duration);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The theme is set before the layout is inflated so that it applies to the inflated views.
        setTheme(R.style.EdgeEffectTheme);
        super.setContentView(layoutResID);
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    public void setPlayerPause(boolean isPlaying) {
        // true means audio is playing: the icon animation runs and the button shows the pause
        // icon. false stops the animation and shows the play icon. iconVoice must hold an
        // AnimationDrawable.
        if (isPlaying) {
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
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    /**
     * 分享
     */
    public void shareShow() {
        // A missing, empty or "null" title is replaced by the WebView's page title before sharing.
        if (newsTitle == null || "".equals(newsTitle) || newsTitle.equalsIgnoreCase("null")) {
            newsTitle = webView.getTitle();
        }
        // No dialog opens unless both a title and a URL exist.
        if (!StringUtils.isNullOrEmpty(newsTitle) && !StringUtils.isNullOrEmpty(newsUrl) &&
                !StringUtils.isNullOrEmpty(newsTitle) && !StringUtils.isNullOrEmpty(newsUrl)) {
            // The share image is sharePic, or imageUrl when sharePic is empty.
            String imageUrl = StringUtils.isNullOrEmpty(sharePic) ?
                    this.imageUrl : sharePic;
            NewShareAlertDialogRecyclerview recyclerview = null;
            recyclerview = new NewShareAlertDialogRecyclerview(
                    mContext, newsTitle, -1, columnFullName, newsAbstract,
                    "9", "-1",
                    imageUrl, newsUrl, newsId + "", newsId + "",
                    null, null);
            // The dialog is set up for target type "16" and without the poster option, then shown.
            recyclerview.createShareDialog(this, false, 7);
            recyclerview.setTargetType("16");
            recyclerview.removePosterRoute();
            recyclerview.showShareDialog();
        }
    }

    @Override
    public void getObraRexCount(ArticalStatCountBean articalStatCountBean) {

    }

    @Override
    public void getMyPoliticalList(boolean isReflash, int pageIndex, int pageCount, ArrayList<PoliticalBean.PoliticalListchildBean> arrayList) {

    }

    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean listBean) {

    }

    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse listBeans) {

    }

    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse response) {
        // A null response keeps the title from the extras. Otherwise the server title replaces it
        // for sharing, comments and analytics.
        if (response != null) {
            //保存稿件详情数据
            createTime = response.getCreateTime();
            newsTitle = response.getTitle();
            currentStatus = response.getCurrentStatus();
        }
    }

    @Override
    public void getPoliticalList(boolean isReflash, int pageIndex, int pageCount, ArrayList<PoliticalBean.PoliticalListchildBean> arrayList) {

    }

    @Override
    public void getPoliticalStat(PoliticalStatResponse response) {
        // A null response leaves every count and button as initData set them.
        if (response != null) {
            praiseCount = response.getCountPraise();
            commentCount = response.getCountDiscuss();
            shareCount = response.getCountShareClick();
            // The comment count shows only when comments are open, isShowDiscussCount is "1" and
            // there is at least one comment.
            if (discussClosed == 1) {
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                commontBtn.setVisibility(View.VISIBLE);
                if (("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount)) && (response.getCountDiscuss() > 0)) {
                    commentNumTV.setText(StringUtils.formatCount(Float.valueOf(response.getCountDiscuss())));
                    commentNumTV.setVisibility(View.VISIBLE);
                } else {
                    commentNumTV.setVisibility(View.GONE);
                }
            }

            // Any nonzero server flag means praised.
            isPraised = (response.getIsPraise() != 0) ? true : false;
            // A praise saved locally also counts. A server count of 0 becomes 1. Otherwise guests
            // get their local praise added, so 7 becomes 8, while a logged-in user's server count
            // is kept.
            if (PriseRepository.getInstance().isPrised(newsId + "")) {
                isPraised = true;
                if (praiseCount == 0) {
                    praiseCount = 1;
                } else if (!UserSession.loggedIn) {
                    praiseCount++;
                }

            }
            showPriseBtn(isPraised);
            // The praise count is shown only when it is above zero.
            if (praiseCount > 0) {
                praiseNumTV.setText(StringUtils.formatCount(praiseCount));
                praiseNumTV.setVisibility(View.VISIBLE);
                DrawableUtils.applyStyle(praiseNumTV);
            } else {
                praiseNumTV.setVisibility(View.GONE);
            }

            //加载收藏状态
            if (UserSession.loggedIn) {
                // Only logged-in users take the collect state from the server; guests keep the
                // local state set in initData.
                showCollectBtn(response.getIsCollect() == 1 ? true : false);
            }
            DrawableUtils.applyStyle(commentNumTV);
            // The share count shows only when the config enables it and the count is above zero.
            // Otherwise the label keeps its current visibility.
            if (readApp.configBean.DetailsSetting.news_details_show_share_count && shareCount > 0) {
                tv_detail_share_count_num.setVisibility(View.VISIBLE);
                tv_detail_share_count_num.setText(StringUtils.formatCount(Float.valueOf(shareCount)));
                DrawableUtils.applyStyle(tv_detail_share_count_num);
            }
        }

    }

    @Override
    public void showAudio(String audioTitle, String imgNews) {
        // Shows the audio strip with its title. In gray theme the voice icon is first turned
        // grayscale.
        voiceArticleTitle.setText(audioTitle);
        if (iconVoice != null) {
            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(iconVoice);
            }
        }
        layoutVoice.setVisibility(View.VISIBLE);
    }

    //显示收藏按钮，取消收藏
    public void showCollectBtn(boolean isCollect) {
        // Exactly one of the two collect buttons is visible at a time. The cancel button's
        // background is rebuilt on each call from the pressed icon tinted with dialogColor.
        collectBtn.setVisibility(isCollect == true ? View.GONE : View.VISIBLE);
        collectCancleBtn.setVisibility(isCollect == true ? View.VISIBLE : View.GONE);

        Bitmap backgroundBitmap = BitmapUtils.tintBitmap(
                BitmapUtils.drawableToBitmap(
                        getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press)), dialogColor);
        BitmapDrawable backgroundBitmaps = new BitmapDrawable(backgroundBitmap);
        collectCancleBtn.setBackgroundDrawable(backgroundBitmaps);
    }

    public void showContentLayout(boolean isShow) {
        // Posted to the UI thread so it can be called from WebView callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLayoutNewDetal.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void showError(String msg) {

    }

    public void showException(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNetError() {

    }

    public void showPriseBtn(boolean isPrise) {
        // Exactly one of the two praise buttons is visible at a time. The cancel button gets the
        // pressed praise icon tinted with dialogColor.
        praiseBtn.setVisibility(isPrise == true ? View.GONE : View.VISIBLE);
        praiseCancleBtn.setVisibility(isPrise == true ? View.VISIBLE : View.GONE);

        Bitmap backgroundBitmap = BitmapUtils.tintBitmap(
                BitmapUtils.drawableToBitmap(
                        getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press)), dialogColor);
        BitmapDrawable backgroundBitmaps = new BitmapDrawable(backgroundBitmap);
        praiseCancleBtn.setBackgroundDrawable(backgroundBitmaps);
    }

    @Override
    public void stopandKillAudio() {
        // Only hides the audio strip; playback is left to the service.
        layoutVoice.setVisibility(View.GONE);
    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return true;
    }

    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @BindView(R.id.ll_error)
    public LinearLayout layoutError;
    @BindView(R.id.avloadingIndicatorView)
    AVLoadingIndicatorView nfProgressBar;

    @BindView(R.id.ivError)
    ImageView errorIv;

    public void showError() {
        // Shows the error view and hides both the WebView and its container. In gray theme the
        // error image is drawn with saturation 0.
        isErrorShown = true;
        layoutError.setVisibility(View.VISIBLE);
        if (themeData.themeGray == 1) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
            errorIv.setColorFilter(grayColorFilter);
        }

        webView.setVisibility(View.GONE);
        mLayoutNewDetal.setVisibility(View.GONE);
    }

    public void setLoading(boolean isLoading) {
        // The status bar changes only when the top toolbar is hidden: white when loading ends,
        // light style while loading.
        if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
        } else {
            if (!isLoading) {
                StatusBarUtils2.setStatusBarColorRes(this, R.color.white);
            } else {
                StatusBarUtils2.setLightStatusBar(this);
            }
        }
        // The spinner takes dialogColor and is updated on the UI thread, because progress
        // callbacks also call this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nfProgressBar.setIndicatorColor(dialogColor);
                nfProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Status bar only, with no spinner change. Progress of 10 or more gives a white status bar and
     * anything lower the light style, unless the toolbar is shown on top.
     */
    public void setLoading(int progress) {
        if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
        } else {
            if (progress >= 10) {
                StatusBarUtils2.setStatusBarColorRes(this, R.color.white);
            } else {
                StatusBarUtils2.setLightStatusBar(this);
            }

        }
    }
}
