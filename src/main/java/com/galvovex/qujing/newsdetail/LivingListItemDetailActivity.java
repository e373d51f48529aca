package com.galvovex.qujing.newsdetail;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.qujing.R;
import com.galvovex.qujing.base.CommentBaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.comment.ui.CommentListFragment;
import com.galvovex.qujing.comment.ui.CommentListFragmentNew;
import com.galvovex.qujing.newsdetail.adapter.ChannelBottomAdapter;
import com.galvovex.qujing.newsdetail.bean.LivingResponse;
import com.galvovex.qujing.newsdetail.bean.SeeLiving;
import com.galvovex.qujing.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.qujing.newsdetail.fragments.IntroductionFragment;
import com.galvovex.qujing.newsdetail.model.LivingResponseEvent;
import com.galvovex.qujing.pay.PayCommentBean;
import com.galvovex.qujing.util.VideoWatchTracker;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;
import com.galvovex.qujing.widget.TypefaceTextView;
import app.livedetail.LivingDetailPresenter;
import app.pay.presenter.ArticalPayUserListPresenter;
import share.ShareHelper;
import app.analytics.NewsAnalytics;
import pay.view.ArticlePayView;
import app.view.LivingView;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.bravizo.model.tipsview.TipsView;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.welcome.beans.ConfigResponse;
import app.util4.ToastUtils;
import app.gray.DeviceCheck;
import app.gray.Logger2;
import share.ServerConfig;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.Icon;
import android.util.Rational;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.aliyun.player.nativeclass.MediaInfo;
import com.galvovex.qujing.util.DensityUtils;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import analytics.AnalyticsTracker;
import app.comment2.PayUserListDialog;
import android.graphics.Color;
import android.view.WindowManager;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.UrlUtils;
import java.util.regex.Matcher;
import android.text.TextUtils;
import androidx.fragment.app.FragmentStatePagerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import analytics.BeanHolder;
import java.util.HashMap;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import app.gray.ImageFilters;
import com.galvovex.qujing.newsdetail.model.LiveExtParamsBean;
import java.util.List;
import android.view.animation.Animation;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.BitmapUtils;
import java.util.Collections;
import account3.UserSession;
import app.reminder.ReminderAlarms;
import app.event.report.EventReporter;
import android.animation.ValueAnimator;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.view.MotionEvent;
import analytics.StoragePaths;
import app.comment.CommentPresenter2;
import org.greenrobot.eventbus.EventBus;
import java.io.File;
import java.nio.ByteBuffer;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;
import app.gray.FlagHolder;
import butterknife.OnClick;
import com.galvovex.qujing.base.BaseAppCompatActivity;
import com.galvovex.qujing.util.NetworkUtils;
import login.OneKeyLoginHelper;
import android.content.res.Configuration;
import android.view.KeyEvent;
import androidx.annotation.LayoutRes;
import com.galvovex.qujing.util.ScreenUtil;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DrawableUtils;
import java.util.Date;
import android.content.DialogInterface;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;
import java.math.BigDecimal;
import share.ShareCallback;
import analytics.WebViewUtils;
import com.galvovex.qujing.common.reminder.ReminderBean;
import app.reminder.ReminderDbHelper;

/**
 * Detail screen for one live item: a video player, a row of stream lines, and a pager of tabs. It
 * also supports picture-in-picture, whose buttons arrive here as broadcasts.
 */
/**
 * Live-stream detail screen that builds and wires an AliyunVodPlayerView for the current stream
 * line, with share, picture-in-picture, line switching and play-event reporting.
 */
/**
 * 直播详情
 */
/**
 * 直播详情页
 */
/**
 * Screen for one live item. It tracks a list of live lines, keeps the selected line index in sync
 * with server refreshes, and drives the shared player and the two channel pickers.
 */
/**
 * Detail screen for one live broadcast. It builds the intro, live and discussion tabs from the
 * order string in the response, fills the header, and drives the start-reminder button.
 */
/**
 * Detail screen for one live broadcast: header, play status, player area and pager tabs are all
 * rebuilt from the sticky LivingResponseEvent handled in setHeaderInfo.
 */
    // 新闻详情页Activity
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, ArticlePayView, LivingView {

    /**
     * Mutable static field, so its value is shared by every instance of this screen and outlives
     * any single one.
     */
    /**
     * Static, so the value is shared by every instance of this screen and outlives any single one;
     * while true, empty-description paths fade the description text out.
     */
    public static boolean isClickShowLiveDes = true;

    //遮罩层
    @BindView(com.galvovex.qujing.R.id.tran_img)
    ImageView tranImg;
    //头part
    @BindView(com.galvovex.qujing.R.id.see_list_item_detail_header)
    RelativeLayout seeListItemDetailHeader;
    @BindView(com.galvovex.qujing.R.id.see_list_item_detail_back)
    ImageView seeListItemDetailBack;
    //已支持用户布局
    @BindView(com.galvovex.qujing.R.id.see_list_item_detail_lay_user)
    LinearLayout seeListItemDetailLayUser;
    @BindView(com.galvovex.qujing.R.id.see_list_item_detail_iv_user)
    ImageView seeListItemDetailIvUser;
    // 支持按钮
    @BindView(com.galvovex.qujing.R.id.see_list_item_detail_tv_pay)
    TextView seeListItemDetailTvPay;
    @BindView(com.galvovex.qujing.R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;
    @BindView(com.galvovex.qujing.R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;
    @BindView(com.galvovex.qujing.R.id.see_list_item_Introduction_btn_living)
    TextView seeListItemIntroductionBtnLiving;
    @BindView(com.galvovex.qujing.R.id.see_list_item_detail_share)
    ImageView seeListItemDetailShare;
    @BindView(com.galvovex.qujing.R.id.see_list_item_detail_fragment_content)
    FrameLayout seeListItemDetailFragmentContent;
    //底部layout
    @BindView(com.galvovex.qujing.R.id.see_list_item_detail_footer)
    LinearLayout seeListItemDetailFooter;
    @BindView(com.galvovex.qujing.R.id.see_list_item_detail__living_fragment__header_bg)
    ImageView ivLiveHeader;
    @BindView(com.galvovex.qujing.R.id.see_list_item_detail__living_fragment__header_bg0)
    ImageView ivLiveHeader0;
    @BindView(com.galvovex.qujing.R.id.see_list_item_detail__living_fragment__header_title)
    TextView tvLiveDescription;
    @BindView(com.galvovex.qujing.R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;//频道列表

    @BindView(com.galvovex.qujing.R.id.see_list_item_detail_comment)
    TextView seeListItemDetailComment;

    // 播放视图的layout
    @BindView(com.galvovex.qujing.R.id.player_layout)
    RelativeLayout player_layout;

    @BindView(com.galvovex.qujing.R.id.loading_bar)
    MaterialProgressBar loading_bar;
    @BindView(com.galvovex.qujing.R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @BindView(com.galvovex.qujing.R.id.progress_bar)
    RelativeLayout progress_barLayout;

    @BindView(com.galvovex.qujing.R.id.fl_viewpager_detail_fragment_content)
    FrameLayout flViewpagerDetailFragmentContent;
    @BindView(com.galvovex.qujing.R.id.viewpager_detail_fragment_content)
    ViewPager viewpagerDetailFragmentContent;

    @BindView(com.galvovex.qujing.R.id.iv_header_top)
    View ivHeaderTop;
    @BindView(com.galvovex.qujing.R.id.iv_header_top0)
    ImageView ivHeaderTop0;

    private LivingDetailPresenter commentPresenter3;
    /**
     * Stream lines for this live item. getPlayUrl indexes this list directly, so any index passed
     * to it must be below its size.
     */
    /**
     * Local copy of the lines, compared against each refresh. Refreshes rebuild it as a new list,
     * so adapters created earlier keep the old instance until they are recreated.
     */
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
    /**
     * The line whose status the fullscreen branches check to decide whether to show the error back
     * button and the channel lists.
     */
    LivingResponse.MainEntity.liveStreamArray currentLiveStream;
    LivingResponseEvent livingResponseEvent = null;
    private SeeLiving seeLiving;

    String adapterTag;
    String currentPlayUrl1;
    private Bundle argsBundle;
    private GradientDrawable lineColorDrawable;
    private GradientDrawable bottomGradient;
    /**
     * 0 or 1; when it is 0 the stream branch resizes the player to 16:9, and the no-stream branch
     * resets it to 0 after swapping the mask drawable.
     */
    int playMode = 0;  //大小屏切换标志位 0 大屏 ；1 小屏

    //频道列表是否显示在底部
    boolean isFirstTab = true;
    boolean isNetworkAvailable = false;
    boolean shakeFlag = false;
    //直播暂停
    /**
     * Together with isLoaded, this mirrors the status of the current line. Status 4 sets this
     * flag, 3 sets isLoaded, and 2 clears both. Any other status leaves both unchanged.
     */
    boolean lineSuspended = false;//线路停播
    //直播结束
    boolean isLoaded = false;//图片加载完成

    private LivingResponse livingResponse;

    /**
     * 播放详情tracker
     */
    private VideoWatchTracker detailSettings;
    private NewsAnalytics analyticsTracker;
    ClientInfoUploader clientInfoUploader;

    //频道列表底部列表
    RecyclerView bottomRecyclerView;
    //pip隐藏提示
    @BindView(com.galvovex.qujing.R.id.pip_hint)
    TextView pip_hint;
    //频道列表adapter
    ChannelBottomAdapter channelAdapter;
    ChannelBottomAdapter channelBottomAdapter;  //频道列表在底部的adapter

    private CommentListFragment commentListFragment;
    private CommentListFragmentNew commentListFragmentNew;
    private DetailLivingFragment detailLivingFragment;
    IntroductionFragment introductionFragment;

    private LivingPagerAdapter pagerAdapter;
    /**
     * fragmentList holds the tab fragments in display order. It is refilled by getLivingData.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private boolean isFirstPage = true;
    private boolean isAutoPlayedStory = false;
    private boolean isCommentLoading = false;
    /**
     * Set true once a stream or playback URL is handed to the player, and reset to false when
     * there is no current stream.
     */
    private boolean isErrorShown = false;

    private int currentType;

    private String columnId;
    private int columnId2;
    private String channelId;
    private String channelName;
    private String replayUrl;
    private String displayOrder;
    private String liveDescription;

    private String liveStatusText;
    private String liveCoverUrl;

    private String alertTitle;
    private String shareTitle;
    private String shareImageUrl;
    private String shareUrl;
    private String headerImage;
    int currentIndex = 0;
    String currentPlayUrl = "";
    private int liveShowOrder = 0;
    private boolean isLiveVisible = true;
	//公用参数
    Column column;

    /**
     * 分辨率调整的比例
     */
    @BindView(com.galvovex.qujing.R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;

    @BindView(com.galvovex.qujing.R.id.see_list_item_detail_lay)
    LinearLayout see_list_item_detail_lay;

    //直播时间
    @BindView(com.galvovex.qujing.R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(com.galvovex.qujing.R.id.ll_live_order)
    LinearLayout llLiveOrder;
    @BindView(com.galvovex.qujing.R.id.img_live_order)
    ImageView imgLiveOrder;
    @BindView(com.galvovex.qujing.R.id.tv_live_order)
    TextView tvLiveOrder;
    @BindView(com.galvovex.qujing.R.id.tv_refresh_alert)
    TextView tvRefreshAlert;
    @BindView(com.galvovex.qujing.R.id.btn_refresh_start)
    TextView btnRefreshStart;

    @BindView(com.galvovex.qujing.R.id.join_count)
    TextView join_count;//参与的人数

    // aliplayer的parent
    @BindView(com.galvovex.qujing.R.id.player_parent_layout)
    RelativeLayout player_parent_layout;//播放控件的外层父控件
    @BindView(com.galvovex.qujing.R.id.player_parent_video_layout)
    RelativeLayout player_parent_video_layout;

    @BindView(com.galvovex.qujing.R.id.img_live_desc_show)
    ImageView img_live_desc_show;//展示直播描述

    @BindView(com.galvovex.qujing.R.id.rl_live_top_info)
    RelativeLayout rlLiveTopInfo;
    @BindView(com.galvovex.qujing.R.id.img_live_top_icon)
    ImageView ivLiveTopIcon;
    @BindView(com.galvovex.qujing.R.id.tv_live_top_app_name)
    TextView tvLiveTopAppName;//应用名称
    @BindView(com.galvovex.qujing.R.id.tv_live_top_info_status)
    TypefaceTextView tvLiveTopInfoStatus;
    @BindView(com.galvovex.qujing.R.id.bottom_img_layout)
    LinearLayout bottomImgLayout;
    @BindView(com.galvovex.qujing.R.id.btn_startAlert)
    TextView btn_startAlert;
    //列表在底部的LinearLayout
    @BindView(com.galvovex.qujing.R.id.live_bottom_ll)
    LinearLayout liveBottomLL;
    @BindView(com.galvovex.qujing.R.id.live_state_text)
    TextView liveStateText;

    @BindView(com.galvovex.qujing.R.id.layout_live_refresh)
    RelativeLayout layoutLiveRefresh;
    @BindView(com.galvovex.qujing.R.id.layout_live_notstart)
    RelativeLayout layout_live_notstart;
    @BindView(com.galvovex.qujing.R.id.img_refresh_bg)

    ImageView imgRefreshBg;

    @BindView(com.galvovex.qujing.R.id.blank_view)
    View blank_view;

    @BindView(com.galvovex.qujing.R.id.blank_view1)
    View blank_view1;
    @BindView(com.galvovex.qujing.R.id.layout_living)
    public LinearLayout layoutLiving;
    @BindView(com.galvovex.qujing.R.id.layout_living_content)
    public LinearLayout layoutLivingContent;
    //遮罩层  线路状态提示背景
    @BindView(com.galvovex.qujing.R.id.zoom_bg)
    View zoomBg;

    //直播内容标题
    @BindView(com.galvovex.qujing.R.id.zoom_context)
    TextView zoomContext;

    @BindView(com.galvovex.qujing.R.id.v_living_content)
    View vLivingContent;
    private String liveStatus = "";
    @BindView(com.galvovex.qujing.R.id.video_line_bg)
    ImageView videoLineBg;
    @BindView(com.galvovex.qujing.R.id.video_play_bg)
    ImageView videoPlayBg;
    @BindView(com.galvovex.qujing.R.id.video_play_full_bg)
    ImageView videoPlayFullBg;
    private boolean commentEnabled = true;
    private int commentCount = 0;
    private int repeatWhenSequenceOver;
    public String columnFullName;

    private String coverImageUrl = "";
    private boolean isFirstLaunch = true;
    /**
     * Set once a response has taken the fallback branch. A later response with isStartLive == 1
     * then rebuilds the line list again and marks autoPlayed.
     */
    private boolean hasFallbackStream = false;
    private ArticalPayUserListPresenter payPresenter = null;
    private ArrayList<PayCommentBean.ListBean> payCommentList = new ArrayList<>();
    private String faceUrl = "";
    private String pipTitle = "";
    private BroadcastReceiver mediaControlReceiver;
    /**
     * Stays null until something builds it. Code that uses it for picture-in-picture must build it
     * first.
     */
    private PictureInPictureParams.Builder pipParamsBuilder = null;
    private boolean isInPictureInPicture = false;
    private boolean isPipEntered = false;
    private boolean completed = false;
    private boolean isStopped = false;


    private int discussClosed;  //评论开启 0-开启，1-关闭
    private boolean isNewIntent = false;//重新加载跳转新页面
    //是否处于全屏
    //是否是全屏
    // 全屏状态
    private boolean isFullscreen = false;

    public boolean currentPlayState;
    /**
     * livingPageInPosition and commentPageInPosition stay at -1 until the order string includes a
     * live or an open discussion tab.
     */
    public int livingPageInPosition = -1;
    public int commentPageInPosition = -1;
    private ShareHelper commentNewPresenter;
    public int isDesc = 0;

    private int closeTheStory;
    AlphaAnimation fadeInAnimation;
    AlphaAnimation fadeOutAnimation;

    @BindView(com.galvovex.qujing.R.id.alivc_title_back_small)
    ImageView alivc_title_back_small;//返回键

    @BindView(com.galvovex.qujing.R.id.alivc_error_back_small)
    ImageView alivc_error_back_small;//返回键

    @BindView(com.galvovex.qujing.R.id.ll_live_zoom)
    LinearLayout llLiveZoom;
    private MediaProjectionManager projectionManager;
    public boolean mControlBarCanShow = false;//能否显示控制控制条
    @BindView(R.id.common_load_fail_view)
    public LinearLayout layoutError;//错误的页面
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.tv_error)
    TypefaceTextView view_error_tv;
    private Drawable placeholderDrawable;
    Bitmap coverBitmap;
    private boolean isMyComment = false;

    private boolean fromGetui = false;//个推离开直播间
    private String liveStartTime;

    Pattern amountPattern;

    private String defaultRatio = "0.66";
    private String rewardHint = "\u89c9\u5f97\u4e0d\u9519\uff0c\u8d5e\u8d4f\u4e00\u4e0b~\uff01";
    private int cropOffset;

    View pauseOverlay;

    private boolean hasAlert = false;

    boolean firstLoading = true;
    //全屏时是否保留频道列表
    boolean keepChannelVisible = false;//保持频道打开
    boolean isLineSwitched = false;
    boolean isRefreshing = false;
    /**
     * Index into liveStreamArray. Every refresh path either keeps it below the list size or resets
     * it to 0 before it is used again.
     */
    int currentLineIndex = 0;
	public boolean realTimeRefresh = false; // 是否实时刷新

    public int currentPosition = 0;

    private boolean isLiveStarted = false;//是否直播开始

    //介绍栏目的layout
    @BindView(com.galvovex.qujing.R.id.layout_des)
    LinearLayout layout_des;
    /**
     * Taken from the isPlayBack value of the most recent ext-params response that had a
     * liveStream.
     */
    private int liveLineType;//直播线路类型

    public boolean firstIsLivingLine = false;
    boolean isTimerRunning;
    public Timer fc_mTimer;
    public TimerTask fc_mNewdataTask;
    Timer refreshTimer;
    /**
     * 是否已经暂停
     */
    private boolean isPaused = false;
    /**
     * Shared by every hide-after-5-seconds task below; a new task replaces this reference even
     * while an older one is still queued.
     */
    TimerTask timerTask;


    private int payState;//付费状态:0-免费，1-付费阅读

    //阿里播放器
	//视频部分参数
    AliyunVodPlayerView playerView;// 播放控件
    private AlarmClickListener alarmClickListener;

    private String contentHtml = "";
    private String sharePic;
    Timer timer;
    boolean autoPlayed = false;// 自动播放
    private boolean isControlBarVisible =false;
    private boolean toggled = false;

    //分享开关
    int shareClosed = 0;
    boolean lineDeleted = false;
    LivingResponseEvent livingEvent = null;

    private String headerImgType;
    /**
     * Set when a refresh shows that the line being played no longer exists. It is cleared once a
     * click handler has shown the "switching to line one" message.
     */
    boolean lineRemoved = false;
    private VideoWatchTracker videoWatchTracker;
    /**
     * Remembers that the stream was disabled. When it is re-enabled, the local list is cleared so
     * the next comparison sees a size change and rebuilds everything.
     */
    private boolean isDisabled = false;
    private AlarmClickListener clickListener;
    int currentTabIndex = 0;
    boolean scrollFlag = false;
    private boolean playerTouched = false;

    private boolean isCommentEnabled = false;
	boolean flagO=false;
	ClientInfoUploader presenter;
    private boolean isFromFragmentRefresh = false;
    private int currentLineStatus;
    String extraText;
    private int extraState;

    private String titleName;

    private String liveTid;

    // 注册画中画的播放控制广播
    private void registerMediaControlReceiver() {

        // Picture-in-picture buttons send "media_control" broadcasts. A "type" extra means a seek
        // button; without it, "control_type" 1 or 2 means play/pause.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // The player may already be released (releasePlayer sets it to null), so a late
                // broadcast is ignored rather than dereferencing null.
                if (LivingListItemDetailActivity.this.playerView != null && "media_control".equals(action)) {
                    int controlType = intent.getIntExtra("control_type", 0);
                    int type = intent.getIntExtra("type", -1);
                    int pauseIconID = R.drawable.pip_pause_icon;
                    // When "type" is absent, it defaults to -1, which marks a play/pause request
                    // rather than a seek.
                    if(type != -1) {
                        long currentP = LivingListItemDetailActivity.this.playerView.currentPosition;
                        // Type 11 rewinds 15 seconds, clamped at 0. For example, at 9000 ms the
                        // result is 0, not -6000.
                        if (type == 11) {
                            currentP = (currentP - 15000) < 0 ? 0 : (currentP - 15000);
                            // The player position is a long narrowed to int for seekTo. Positions
                            // past about 24.8 days of milliseconds would wrap.
                            LivingListItemDetailActivity.this.playerView.seekTo((int) currentP);
                        } else if (type == 22) {
                            // Type 22 skips forward 15 seconds with no upper clamp. For example,
                            // 60000 ms becomes 75000 ms.
                            LivingListItemDetailActivity.this.playerView.seekTo((int) (currentP + 15000));
                        }
                        // After either seek, the buttons are reset to show the pause icon.
                        LivingListItemDetailActivity.this.setPictureInPictureActions(R.drawable.pip_pause_icon, "pause", 2, 2);
                    } else {
                        // Only control types 1 and 2 toggle playback. Any other value, including
                        // the missing-extra default of 0, does nothing.
                        if (controlType == 1 || controlType == 2) {
                            // The playing state is read before toggling, so the icon chosen below
                            // reflects the state before the button press.
                            boolean playing = LivingListItemDetailActivity.this.playerView.isPlayingState();
                            // Once playback has completed, play/pause restarts from the beginning
                            // instead of resuming.
                            if (LivingListItemDetailActivity.this.completed) {
                                LivingListItemDetailActivity.this.playerView.restartPlayback();
                            } else if (playing) {
                                LivingListItemDetailActivity.this.playerView.pausePlayback();
                                // hasAlert is true while playback is paused from the
                                // picture-in-picture controls, and false again after resuming from
                                // them.
                                LivingListItemDetailActivity.this.hasAlert = true;
                            } else {
                                LivingListItemDetailActivity.this.playerView.startPlayback();
                                LivingListItemDetailActivity.this.hasAlert = false;
                            }
                            // If the player was playing, it is now paused, so the play icon is
                            // shown; otherwise the pause icon is shown. After a replay from
                            // completion, the icon also follows the old playing flag.
                            LivingListItemDetailActivity.this.setPictureInPictureActions(playing ? R.drawable.pip_play_icon : pauseIconID, "pause", 2, 2);
                        }
                    }
                }
            }
        };
        // The receiver is kept in a field so the same instance can be unregistered later. A second
        // call would overwrite the reference to the earlier receiver.
        mediaControlReceiver = receiver;
        // From Android 13 on, the exported flag is given explicitly. NOT_EXPORTED limits delivery
        // to broadcasts sent by this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, new IntentFilter("media_control"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter("media_control"));
        }

        // The in-player control bar is hidden, since picture-in-picture has its own controls.
        // playerView must be non-null here, or this throws.
        playerView.getmControlView().hide(ViewAction.HideType.Normal);

        hidePipHint();
        layoutLivingContent.setVisibility(View.VISIBLE);
    }

    /**
     * Safe to call more than once: after the first call playerView is null, so later calls do
     * nothing.
     */
    final void releasePlayer(){
        AliyunVodPlayerView view = playerView;
        if(view!=null){
            // The player is destroyed before its views are detached and the field is cleared, so
            // nothing keeps a destroyed player.
            view.release();
            player_layout.removeAllViewsInLayout();

            playerView=null;
        }

    }

    /**
     * 拿到对应的播放的url
     *
     * @param lineIndex 哪一条线路
     * @return 返回线路的播放地址
     */
    private String getPlayUrl(int lineIndex) {
        // lineIndex is not range-checked. A value outside liveStreamArray throws
        // IndexOutOfBoundsException.
        if (liveStreamArray.get(lineIndex).liveLineStatus == 2) {
            //直播
            return liveStreamArray.get(lineIndex).getRtmpUrl();
        }
        if (liveStreamArray.get(lineIndex).liveLineStatus == 3) {

            if(liveLineType == 1&&liveStreamArray.get(lineIndex).getPlaybackUrl()!=null) {
                //直播回放
                return liveStreamArray.get(lineIndex).getPlaybackUrl();
            }
        }

        return "";
    }

    /**
     * Hides the picture-in-picture hint after 200 ms, and only if the hint is currently visible.
     */
    private void hidePipHint() {
        View hint = this.pip_hint;
        if (hint != null && hint.getVisibility() == View.VISIBLE) {
            // peekDecorView returns null if the window has no decor view yet, so this call assumes
            // the window has already been set up.
            getWindow().peekDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed task can run after the screen is closing. Touching views is
                    // skipped if the activity is finishing or already destroyed.
                    if (!isDestroyed() && !isFinishing()) {
                        View hint = LivingListItemDetailActivity.this.pip_hint;
                        if (hint != null) {
                            hint.setVisibility(View.GONE);
                        }
                    }
                }
            }, 200);
        }
    }

    /**
     * Tab pages come straight from fragmentList. Changing that list requires calling
     * notifyDataSetChanged so the page count stays in step with it.
     */
    /**
     * Pages come from fragmentList, so changes to that list must be followed by
     * notifyDataSetChanged.
     */
    // 视图滑动适配器
    private class LivingPagerAdapter extends FragmentPagerAdapter {

        public LivingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows fragmentList, so fragments must be added before the pager
            // reads this adapter.
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter keeps the fragments it has already created, so a later change
            // to an earlier list entry may not show until the pager recreates that page.
            return fragmentList.get(position);
        }

    }


    /**
     * Rebuilds the player from scratch. Unless isNewIntent is set, a player that is already
     * playing is left alone so a repeat call does not interrupt the stream; with a new intent the
     * old player is always torn down and replaced.
     */
    final void initBraviZo(boolean autoPlay) {
        if (!isNewIntent) {
            if (playerView != null && playerView.isPlayingState()) {
                return;
            }
        }
        Logger2.info("living", "===initAliPlayer==start");
        // The previous player is released before the new view is created and added, so two players
        // never hold the same layout or decode at once.
        releasePlayer();
        Logger2.info("living", "===initAliPlayer==end");
        loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));//设置进度条颜色
        if (loading_bar.getVisibility() != View.VISIBLE) {
            loading_bar.setVisibility(View.VISIBLE);
        }
        mControlBarCanShow = false;
        // The line count passed here is zero when liveStreamArray is null, so a missing stream
        // list yields a player with no channel entries rather than a null dereference.
        playerView = new AliyunVodPlayerView(mContext, this, dialogColor, themeData.themeGray == 1, headerImage, null, liveStreamArray == null ? 0 : liveStreamArray.size(), false);

        // removeAllViews runs first so player_layout only ever holds the newest player view.
        player_layout.removeAllViews();
        player_layout.addView(playerView);
        if (playerView != null) {
            playerView.setOnChannelCount(liveStreamArray == null ? 0 : liveStreamArray.size());
        }

        if (player_layout.getVisibility() != View.VISIBLE) {
            player_layout.setVisibility(View.VISIBLE);
        }
        // autoPlay only changes the control view's play button; setAutoPlay(false) further down
        // keeps the player itself from starting on prepare, and start is issued from onPrepared
        // instead.
        playerView.getmControlView().setAutoPlayMode(autoPlay);//自动播放，隐藏播放按钮
        // Control bar stays hidden until the first frame renders; onRenderingStart and onError are
        // the places that turn it back on.
        playerView.setControlBarCanShow(false);
        playerView.initPlayerSetting();
        playerView.setShowRightMoreBtn(true);//分享
        // Share callback: each branch sends the same title, thumbnail and link to a different
        // ShareSDK platform, and only "copy" goes through the clipboard instead.
        playerView.setOnShareClick((platformName) -> {
            isControlBarVisible =true;
            // The share link is the configured base URL plus the item's fileId with a fixed
            // suffix, e.g. fileId 123 gives ".../live_detail?newsid=123_qjrb".
            shareUrl = ServerConfig.getInstance().getBaseUrl() + "/live_detail?newsid=" +
                    seeLiving.fileId + "_qjrb";
            if (detailLivingFragment != null) {
                detailLivingFragment.getContent2();
            } else {
                String content = seeLiving.content;
            }
            // shareContent is taken from contentHtml with HTML tags stripped.
            String shareContent = delHTMLTag(contentHtml);
            String news_thumbnail = "";
            // Thumbnail precedence: sharePic when not empty, else the fragment's header
            // image, else seeLiving.content when no fragment exists.
            if (!StringUtils.isEmpty(sharePic)) {
                news_thumbnail = sharePic;
            } else {
                if (detailLivingFragment != null) {
                    news_thumbnail = detailLivingFragment.getHeaderImgUrl();
                } else {
                    news_thumbnail = seeLiving.content;
                }
            }
            String title;
            if ("wechatMoments".equals(platformName)) { // 微信朋友圈
                commentNewPresenter.shareToPlatform(shareContent, seeLiving.title, "",
                        !StringUtils.isEmpty(sharePic) ? sharePic : news_thumbnail, shareUrl,
                        cn.sharesdk.framework.ShareSDK.getPlatform(WechatMoments.NAME),
                        seeLiving.linkID, column);
            } else if ("wechat".equals(platformName)) { // 微信好友
                commentNewPresenter.shareToPlatform(shareContent, seeLiving.title, "",
                        !StringUtils.isEmpty(sharePic) ? sharePic : news_thumbnail, shareUrl,
                        cn.sharesdk.framework.ShareSDK.getPlatform(Wechat.NAME),
                        seeLiving.linkID, column);
            } else if ("qq".equals(platformName)) { // QQ
                commentNewPresenter.shareToPlatform(shareContent, seeLiving.title, "",
                        !StringUtils.isEmpty(sharePic) ? sharePic : news_thumbnail, shareUrl,
                        cn.sharesdk.framework.ShareSDK.getPlatform(QQ.NAME),
                        seeLiving.linkID, column);
            } else if ("sina".equals(platformName)) { // 新浪微博
                commentNewPresenter.shareToPlatform(shareContent, seeLiving.title, "",
                        !StringUtils.isEmpty(sharePic) ? sharePic : news_thumbnail, shareUrl,
                        cn.sharesdk.framework.ShareSDK.getPlatform(SinaWeibo.NAME),
                        seeLiving.linkID, column);
            } else if ("qzone".equals(platformName)) { // QQZone
                commentNewPresenter.shareToPlatform(shareContent, seeLiving.title, "",
                        !StringUtils.isEmpty(sharePic) ? sharePic : news_thumbnail, shareUrl,
                        cn.sharesdk.framework.ShareSDK.getPlatform(QZone.NAME),
                        seeLiving.linkID, column);
            } else if ("message".equals(platformName)) { // 短信
                commentNewPresenter.shareToPlatform(shareContent, seeLiving.title, "",
                        !StringUtils.isEmpty(sharePic) ? sharePic : news_thumbnail, shareUrl,
                        cn.sharesdk.framework.ShareSDK.getPlatform(ShortMessage.NAME),
                        seeLiving.linkID, column);
            } else if ("email".equals(platformName)) { // 邮件
                commentNewPresenter.shareToPlatform(shareContent, seeLiving.title, "",
                        !StringUtils.isEmpty(sharePic) ? sharePic : news_thumbnail, shareUrl,
                        cn.sharesdk.framework.ShareSDK.getPlatform(Email.NAME),
                        seeLiving.linkID, column);
            } else if ("copy".equals(platformName)) {
                /**复制链接 规则：标题+分享链接，如果有标题前缀或者后缀添加上*/
                ConfigResponse.appShareBean appShareBean = themeData.configresponse.theme.appShare;
                title = seeLiving.title;
                if (appShareBean != null && "1".equals(appShareBean.appShareSwitch)) {
                    if (!StringUtils.isBlank(appShareBean.titlePrefix)) {
                        title = appShareBean.titlePrefix + title;
                    }
                    if (!StringUtils.isBlank(appShareBean.titleSuffix)) {
                        title = title + appShareBean.titleSuffix;
                    }
                }
                // Clipboard text is the title and the link on two lines.
                String mShareLinks = title + "\n" + shareUrl;
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("掌上曲靖", mShareLinks));
                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(com.galvovex.qujing.R.string.share_title_already_copy));
                //统计复制行为
                StatisticsManager.getInstance().trackShare(2, "复制链接",
                        "" + seeLiving.linkID,//稿件id
                        column != null ? +column.getColumnId() + "" : "",//该稿件所属栏目
                        column != null ? column.getColumnName() : "",//该稿件所属栏目名称
                        title,
                        shareUrl);
            }
        });

        // The first tab uses bottomRecyclerView for line selection, other tabs use
        // channelRecyclerView; every visibility branch below keeps that split.
        if (isFirstTab) {
            if (bottomRecyclerView != null) {
                // In full screen the bottom list is not forced visible so it does not cover the
                // video.
                if (!isFullscreen) {
                    bottomRecyclerView.setVisibility(View.VISIBLE);
                }
                bottomRecyclerView.setOnClickListener(null);
            }
        } else {
            channelRecyclerView.setVisibility(View.GONE);
            channelRecyclerView.setOnClickListener(null);
        }
        // All remaining setup is skipped once the activity is finishing or destroyed, which also
        // means no play source is set in that case.
        if (playerView != null && !isFinishing() && !isDestroyed()) {
            playerView.setTitleBarCanShow(false);//隐藏标题栏
            playerView.setKeepScreenOn(true);
            String path = DeviceCheck.getFilesDirPath(ReaderApplication.getInstace().getApplicationContext());
            String dir = path + "/video_save_cache";

            // 设置启用磁盘缓存
            playerView.setCacheConfig(true, dir, 60 * 60, 300);
            //播放填充模式
            playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            // Playback is started manually in onPrepared and only when isNetworkAvailable is true.
            playerView.setAutoPlay(false);
            if (playerView.getmControlView() != null) {
                playerView.getmControlView().setBottomBarVisible(false);
            }
            //设置画中画开启
            playerView.controlView.pipEnabled = true;
            playerView.setOnPIPClickListener(new ControlView.OnPipClickListener() {
                @Override
                public void onPipClick() {
                    enterPictureInPicture();
                }
            });

            playerView.getmControlView().setOnScreenLineClickListener(new ControlView.OnScreenLineClickListener() {
                @Override
                public void onScreenLineClick(boolean isFullScreenLineMode) {
                    // In full-screen line mode the list for the current tab is shown and
                    // barVisible marked true; leaving it hides the list unless keepChannelVisible,
                    // set after an error, asks to keep channels open.
                    if (isFullScreenLineMode) {
                        if (isFirstTab) {
                            if (bottomRecyclerView != null) {
                                bottomRecyclerView.setVisibility(View.VISIBLE);
                            }
                            if (playerView != null && playerView.getmControlView() != null) {
                                playerView.getmControlView().barVisible = true;
                            }
                        } else {
                            if (channelRecyclerView != null) {
                                channelRecyclerView.setVisibility(View.VISIBLE);
                            }
                            if (playerView != null && playerView.getmControlView() != null) {
                                playerView.getmControlView().barVisible = true;
                            }
                        }
                    } else {
                        if (playerView != null && playerView.getmControlView() != null) {
                            playerView.getmControlView().barVisible = false;
                        }
                        if (isFirstTab) {
                            if (bottomRecyclerView != null) {
                                bottomRecyclerView.setVisibility(View.GONE);
                            }
                        } else if (!keepChannelVisible) {
                            if (channelRecyclerView != null) {
                                channelRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
            //监听-视频预处理完成通知。
            playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    Logger2.info("living", "===onPrepared==");
                    // A fresh prepare clears the completed flag set by onCompletion.
                    completed = false;
                    if (playerView.getPlayerView() != null && playerView.getPlayerView().getVisibility() != View.VISIBLE) {
                        playerView.getPlayerView().setVisibility(View.VISIBLE);
                    }
                    if (isNetworkAvailable) {
                        playerView.startPlayback();//开始播放
                    }
                    //开启画中画就进入画中画模式
                    if (isPIP()) {
                        enterPictureInPicture();
                        registerMediaControlReceiver();
                        setPictureInPictureActions(com.galvovex.qujing.R.drawable.pip_pause_icon, "pause", 2, 2);
                    }
                }
            });

            //缓冲监听
            playerView.setAliyunLoadingBegin(new AliyunVodPlayerView.LoadingCallback() {
                @Override
                public void onLoadingBegin2() {

                }

                @Override
                public void onLoadingEnd2() {
                    // The loading bar is hidden only on the first buffering end; later rebuffers
                    // leave its state to other callbacks.
                    if (firstLoading) {
                        loading_bar.setVisibility(View.GONE);
                    }
                    firstLoading = false;
                    reportPlayEvent("MediaBuffered");
                }
            });
            //视频截图
            playerView.setOnSnapShotListener(new IPlayer.OnSnapShotListener() {
                @Override
                public void onSnapShot(Bitmap bm, int with, int height) {
                    // The snapshot becomes the cover for both the line background and the header
                    // image before liveZoom runs.
                    coverBitmap = bm;
                    BitmapDrawable drawable = new BitmapDrawable(bm);
                    videoLineBg.setImageDrawable(drawable);
                    videoLineBg.setVisibility(View.GONE);
                    ivLiveHeader.setImageDrawable(drawable);
                    ivLiveHeader.setVisibility(View.VISIBLE);
                    liveZoom();
                    if (loading_bar != null)
                        loading_bar.setVisibility(View.GONE);
                }
            });

            playerView.setOnPlayListener(new AliyunVodPlayerView.PlayControlListener() {
                @Override
                public void start() {
                    reportPlayEvent("play");
                }

                @Override
                public void pause() {
                    // Pause is reported only when media info exists, so a pause before any media
                    // loads is not reported.
                    if (playerView != null && playerView.getCurrentMediaInfo() != null) {
                        reportPlayEvent("pause");
                    }
                }
            });

            //首帧渲染回调
            playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    Logger2.info("living", "===onRenderingStart==");
                    // Rendering callbacks can arrive after destroy; the check stops view updates
                    // on a dead activity.
                    if (isDestroyed()) {
                        return;
                    }
                    if (!isFinishing() && mContext != null) {
                        // The first rendered frame marks the live stream as started, re-enables
                        // the control bar and clears the error state that keepChannelVisible and
                        // the state text held.
                        isLiveStarted = true;
                        mControlBarCanShow = true;
                        loading_bar.setVisibility(View.GONE);//直播画面开始，loadingBar消失
                        playerView.setControlBarCanShow(true);
                        keepChannelVisible = false;
                        liveStateText.setText("");
                        liveStateText.setVisibility(View.GONE);
                        liveStateText.setOnClickListener(null);
                        // After a suspended line, playback is explicitly restarted once frames
                        // arrive again.
                        if (lineSuspended) {
                            playerView.startPlayback();
                        }
                        // The cover stays visible only when an image was loaded or the line was
                        // suspended and there is no current play URL; in every other case it is
                        // hidden.
                        if (isLoaded || lineSuspended) {
                            if (currentPlayUrl.equals("")) {
                                zoomBg.setVisibility(View.VISIBLE);//直播封面
                            } else {
                                zoomBg.setVisibility(View.GONE);//直播封面
                            }
                        } else {
                            zoomBg.setVisibility(View.GONE);//直播封面
                        }
                        //上报 视频播放
                        reportPlayEvent("play");
                    }
                }
            });

            //播放完成
            playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    // completed is set before onPlayCompleted so any state read during that call
                    // already sees playback as ended.
                    completed = true;
                    playerView.onPlayCompleted();//播放结束使用
                    reportPlayEvent("ended");
                }
            });
            playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    Logger2.info("living", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                    // After an error the control bar is allowed again and channels are kept
                    // visible so the user can pick another line; with playMode 1 the channel list
                    // stays hidden.
                    playerView.setControlBarCanShow(true);
                    keepChannelVisible = true;
                    if (isFirstTab) {
                        if (bottomRecyclerView != null) {
                            bottomRecyclerView.setVisibility(View.VISIBLE);
                        }
                    } else if (playMode == 1) {
                        channelRecyclerView.setVisibility(View.GONE);
                    } else {
                        channelRecyclerView.setVisibility(View.VISIBLE);
                    }
                    loading_bar.setVisibility(View.GONE);
                    zoomBg.setVisibility(View.GONE);
                    liveStateText.setText("");
                    liveStateText.setVisibility(View.GONE);
                    liveStateText.setOnClickListener(null);
                    // An EIO code, or a message containing "I/O error", is treated as a line
                    // failure and sets isTimerRunning.
                    if (errorInfo.getCode() == ErrorCode.ERROR_GENERAL_EIO || (!StringUtils.isBlank(errorInfo.getMsg()) && errorInfo.getMsg().contains("I/O error"))) {
                        //路线异常
                        isTimerRunning = true;
                    }
                    //上报 视频播放失败
                    reportPlayEvent("error");
                }
            });

            // 亮度
            playerView.setOnScreenBrightness(new AliyunVodPlayerView.ScreenBrightnessListener() {
                @Override
                public void onBrightnessChanged(int i) {
                    LivingListItemDetailActivity.this.setWindowBrightness(i);
                    if (playerView != null) {
                        playerView.setScreenBrightness(i);
                    }
                }
            });

            playerView.setOnVolumeListener(new AliyunVodPlayerView.VolumeListener() {
                @Override
                public void onVolumeChanged(float i) {
                    // The volume arrives on a 0 to 100 scale and is converted to 0.0 to 1.0, e.g.
                    // 50 becomes 0.5.
                    playerView.setCurrentVolume(i / 100f);
                }
            });

            playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.NetAlertListener() {
                @Override
                public void onNetAlertToggle() {

                }
            });

            playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.PlayPositionListener() {
                @Override
                public void onPlayPosition(long l) {

                }
            });

            if (playerView != null && playerView.getmControlView() != null) {
                playerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                    @Override
                    public void onHideShow(boolean showing) {
                        Logger2.debug("living", "OnControlHideShowListener:" + showing);
                        // Any exception while toggling lists falls back to the same visibility as
                        // the cannot-show state, so a failure leaves the lists in a known state.
                        try {
                            if (mControlBarCanShow) {
                                if (isFirstTab) {
                                    if (bottomRecyclerView != null && !isFullscreen) {
                                        bottomRecyclerView.setVisibility(View.VISIBLE);
                                    }
                                } else if (playMode == 1) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                } else {
                                    // Outside full screen and playMode 1, the channel list follows
                                    // the control bar's own show or hide state.
                                    if (!isFullscreen)
                                        channelRecyclerView.setVisibility(showing ? View.VISIBLE : View.GONE);
                                }
                            } else {
                                if (isFirstTab) {
                                    if (bottomRecyclerView != null && !isFullscreen) {
                                        bottomRecyclerView.setVisibility(View.VISIBLE);
                                    }
                                } else if (!keepChannelVisible) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (isFirstTab) {
                                if (bottomRecyclerView != null && !isFullscreen) {
                                    bottomRecyclerView.setVisibility(View.VISIBLE);
                                }
                            } else if (!keepChannelVisible) {
                                channelRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
            //线路切换
            playerView.getmControlView().setOnChannelClickListener(new ControlView.OnChannelClickListener() {
                @Override
                public void onChannelClick(boolean isShow) {
                    Logger2.debug("living", "onChannelClick:" + isShow);
                    // Acts only while the player's own channel view is showing; the page list is
                    // then hidden for playMode 1, or in full screen unless channels are being kept
                    // open.
                    if (playerView.getmControlView().channelView.getVisibility() == View.VISIBLE) {
                        if (!isFirstTab) {
                            if (playMode == 1) {
                                channelRecyclerView.setVisibility(View.GONE);
                            }
                            if (isFullscreen) {
                                if (!keepChannelVisible) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            });
            //标题栏显示跑马灯
            playerView.getmControlView().setMarquee(true);
            playerView.tipsView.setOnBackClickListener(new TipsView.OnBackClickListener() {
                @Override
                public void onBackClick() {
                    // Back leaves full screen first; only from small mode does it close the page,
                    // through fromGetuiFinish when the page was opened from a push.
                    if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                        playerView.switchScreenMode(AliyunScreenMode.Small, false);
                    } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                        if (fromGetui) {
                            fromGetuiFinish();
                        } else {
                            finish();
                        }
                    }
                }
            });
            playerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                @Override
                public void onBackClick() {
                    if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                        playerView.switchScreenMode(AliyunScreenMode.Small, false);
                    } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                        if (fromGetui) {
                            fromGetuiFinish();
                        } else {
                            finish();
                        }
                    }
                }
            });
            // API levels above 25 use setPlaySource and older ones setPlaySources, both with the
            // current URL and title.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                setPlaySource(currentPlayUrl, seeLiving.title);
            } else {
                setPlaySources(currentPlayUrl, seeLiving.title);
            }
        }
    }


    private void initPlayRecorder() {
        // The presenter is created and loaded once per activity instance. Later calls do nothing,
        // even after a new intent changes seeLiving.
        if (payPresenter == null) {
            payPresenter = new ArticalPayUserListPresenter(this);
            payPresenter.loadPayUserList(seeLiving.fileId, commentCount + "");
            // fileId must be numeric here, or Integer.valueOf throws.
            payPresenter.loadArticle(Integer.valueOf(seeLiving.fileId), columnId2);
        }
    }

    private void setupPlayInfo() {
        // The presenter and screen size are set up once. The retry count and the three requests
        // are re-issued on every call, so a new intent reloads the data for the current seeLiving.
        if (commentPresenter3 == null) {
            commentPresenter3 = new LivingDetailPresenter(this);
            commentPresenter3.start();
            Display display = getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            commentPresenter3.setScreenSize(point);
        }
        commentPresenter3.retryCount = 0;
        commentPresenter3.fetchExtParams(false, seeLiving.linkID, seeLiving.fileId, null);
        // realTimeRefresh is sent as 1 or 0.
        commentPresenter3.fetchLiveList(seeLiving.linkID, 0, 0, seeLiving.fileId, isDesc, realTimeRefresh?1:0,false);
        commentPresenter3.startCountdown(seeLiving.linkID,seeLiving.fileId, null);
    }

    private void setupChannelLayout() {
        if (isFirstTab) {
            //添加频道列表
            View view = LayoutInflater.from(mContext).inflate(R.layout.live_bottom_recyclerview, null);
            View channelView = liveBottomLL.getChildAt(0);
            // A channel RecyclerView left at index 0 by an earlier call is removed first, so
            // repeated calls don't stack lists.
            if (channelView!=null&&channelView instanceof RecyclerView) {
                liveBottomLL.removeViewAt(0);
            }
            liveBottomLL.addView(view, 0);
            bottomRecyclerView = view.findViewById(R.id.channel_bottom_recyclerView);
            //中间频道和下面按钮紧贴
            ViewGroup.MarginLayoutParams marginLayoutParams2 =
                    (ViewGroup.MarginLayoutParams) seeListItemDetailHeader.getLayoutParams();
            marginLayoutParams2.topMargin = DensityUtils.dp2px(mContext,5);
            seeListItemDetailHeader.setLayoutParams(marginLayoutParams2);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            bottomRecyclerView.setLayoutManager(layoutManager);
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams) bottomRecyclerView.getLayoutParams();
            marginLayoutParams.leftMargin = DensityUtils.dp2px(mContext,10);
            bottomRecyclerView.setLayoutParams(marginLayoutParams);
            createBottomChannelAdapter();
        } else {
            //中间频道和下面按钮的间距
            ViewGroup.MarginLayoutParams marginLayoutParams2 =
                    (ViewGroup.MarginLayoutParams) seeListItemDetailHeader.getLayoutParams();
            marginLayoutParams2.topMargin = DensityUtils.dp2px(mContext,10);
            seeListItemDetailHeader.setLayoutParams(marginLayoutParams2);
            // The bottom list is not re-shown while full screen.
            if (bottomRecyclerView!=null&&!isFullscreen){
                bottomRecyclerView.setVisibility(View.VISIBLE);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            channelRecyclerView.setLayoutManager(layoutManager);
            ViewGroup.LayoutParams layoutParams = channelRecyclerView.getLayoutParams();
            // The list height is a 16:9 area at screen width minus 90 dp, e.g. 1080 px width at
            // density 3 gives 607 - 270 = 337 px. On narrow screens this can come out negative.
            layoutParams.height =  (DensityUtils.getScreenWidth(mContext) / 16 * 9-DensityUtils.dp2px(mContext, 90));
            channelRecyclerView.setLayoutParams(layoutParams);
            createChannelAdapter();
        }
    }

    final void setupLiveStateClick() {
        liveStateText.setVisibility(View.VISIBLE);
        liveStateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (channelRecyclerView != null) {
                    channelRecyclerView.setVisibility(View.VISIBLE);
                }
                if (bottomRecyclerView != null) {
                    bottomRecyclerView.setVisibility(View.VISIBLE);
                }
                //五秒后消除频道
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // keepChannelVisible lets other code pin the channel lists so the
                                // five-second auto-hide leaves them shown.
                                if (!keepChannelVisible) {
                                    if (channelRecyclerView != null) {
                                        channelRecyclerView.setVisibility(View.GONE);
                                    }
                                    if (bottomRecyclerView != null) {
                                        bottomRecyclerView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                        // The task cancels and clears both timer and task after its first run, so
                        // the 5000 ms repeat period never fires a second time.
                        refreshTimer.cancel();
                        refreshTimer = null;
                        timerTask.cancel();
                        timerTask = null;
                    }
                };
                if (refreshTimer == null) {
                    refreshTimer = new Timer();
                    refreshTimer.schedule(timerTask, 5000, 5000);
                }
            }
        });
    }

    //判断当前主题是否透明或悬浮
    private boolean isWindowTranslucent() {
        boolean isTranslucent = false;
        try {
            // This reads the hidden framework styleable and the hidden
            // ActivityInfo.isTranslucentOrFloating through reflection. Any failure, such as the
            // members being absent or blocked, is caught and reported as not translucent.
            Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableClass.getField("Window");
            int[] windowStyleable = (int[]) windowField.get(null);
            TypedArray typedArray = this.obtainStyledAttributes(windowStyleable);
            Method isTranslucentOrFloatingMethod = ActivityInfo.class.getMethod(
                "isTranslucentOrFloating", TypedArray.class);
            isTranslucentOrFloatingMethod.setAccessible(true);
            isTranslucent = (boolean) isTranslucentOrFloatingMethod.invoke(null,
                typedArray);
            isTranslucentOrFloatingMethod.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucent;
    }

    private void reportPlayEvent(String event){
        try {
            //无效参数不播报
            if (playerView == null
                    || StringUtils.isBlank(pipTitle)
                    || seeLiving == null)
                return;
            //第一次初始化视频ID, 防止NPE
            if (detailSettings == null) {
                detailSettings = new VideoWatchTracker();
                if (seeLiving != null) {
                    String id = seeLiving.linkID;
                    // A non-numeric linkID leaves the tracker's video id unset instead of throwing
                    // in Integer.valueOf.
                    if (id != null && StringUtils.isNumeric(id)) {
                        detailSettings.setVideoId(Integer.valueOf(seeLiving.linkID));
                    }
                }
            }
            //设置视频总时长
            MediaInfo mediaInfo = playerView.getCurrentMediaInfo();
            int videoLength = mediaInfo != null
                    ? mediaInfo.getDuration()
                    : 0;

            //在暂停开始、播放完成时 更新视频时长
            if (detailSettings != null
                    && ("play".equals(event)
                    || "pause".equals(event)
                    || "ended".equals(event))) {
                // The duration is recorded only once, on the first play, pause or end that sees a
                // non-zero value from the player.
                if (detailSettings.videoLength == 0) {
                    detailSettings.videoLength = videoLength;
                }
                //播放完成时重置记忆的播放点
                if ("ended".equals(event)) {
                    detailSettings.lastMarkedPosition = 0;
                }
            }

            // The extension is the text after the last dot. A title with no dot yields the whole
            // title, because split always returns at least one element, so the "mp4" default is
            // not reached for a non-blank title.
            String[] tempArr = pipTitle.split("\\.");
            //取文件扩展名, 默认为mp4
            String fileType = tempArr.length > 0 ? tempArr[tempArr.length - 1] : "mp4";

            String imgUrl;
            // The cover image comes from sharePic if set, then the fragment's header, then
            // seeLiving.content.
            if (!StringUtils.isEmpty(sharePic)) {
                imgUrl = sharePic;
            } else {
                if (detailLivingFragment != null) {
                    imgUrl = detailLivingFragment.getHeaderImgUrl();
                } else {
                    imgUrl = seeLiving.content;
                }
            }

            //播报事件, 注意传载体当前播放的视频信息
            AnalyticsTracker.getInstance().trackMediaPlay(
                    "video",
                    seeLiving.title,
                    seeLiving.linkID,
                    pipTitle,
                    fileType,
                    imgUrl,
                    seeLiving.publishtime,
                    event,
                    "" + (int) Math.floor(playerView.currentPosition * 0.001),
                    "" + (int) Math.floor(videoLength * 0.001));

            // The timer is only resumed on play, after the event has been sent.
            if ("play".equals(event)) {
                resumeTimer(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //进入小窗模式
    private void enterPictureInPicture() {
        if (DeviceCheck.isAtLeastP()) {
            if (playerView == null) return;
            // The flag and hint are set before entering PIP, so layout changes triggered by the
            // mode switch already see the PIP state.
            isInPictureInPicture = true;
            if (pip_hint!=null){
                pip_hint.setVisibility(View.VISIBLE);
            }
            layoutLivingContent.setVisibility(View.GONE);
            if (pipParamsBuilder == null) {
                pipParamsBuilder = new PictureInPictureParams.Builder();
            }
            // Eight pixels are taken off each video dimension before forming the ratio, e.g.
            // 1920x1080 gives 1912/1072. A zero-sized video would give a zero height and a
            // zero-denominator ratio.
            int width = playerView.getPlayer().getVideoWidth()-8;
            int height = playerView.getPlayer().getVideoHeight()-8;
            ratio_framelayout.setRatioCusCode(((float) width / (float) height));
            Rational mRational = new Rational(width, height);
            Logger2.info("PictureInPicture", "minimize=========width: " + width + "    height:" + height);
            // The first build() result is discarded. It only serves to set the aspect ratio on the
            // builder, which the next line builds again.
            pipParamsBuilder.setAspectRatio(mRational).build();
            enterPictureInPictureMode(pipParamsBuilder.build());
            playerView.inPipMode = true;
            playerView.pipExited = false;
            //自定义icon
            setPictureInPictureActions(
                    playerView.isPlayingState()
                            ? R.drawable.pip_pause_icon
                            : R.drawable.pip_play_icon,
                    "pause",
                    2,
                    2);
            // Passing true hides the top info, bottom bar and content overlay, because
            // setLiveInfoVisible inverts its argument.
            setLiveInfoVisible(true);
        }
    }

    private void handleNewIntent(Intent intent) {
        if(playerView != null){
            // The old stream is stopped before the extras are re-parsed and the views rebuilt for
            // the new item.
            playerView.setPlayerState(3);
            playerView.stopAndClearState();
        }
        parseExtras(intent.getExtras());//解析参数
        initView();
        initData();
    }

  private void setLiveInfoVisible(boolean visable) {
      if (rlLiveTopInfo != null) {
          // The argument is inverted: true hides these views and false shows them. The whole block
          // is skipped if rlLiveTopInfo is not bound yet.
          rlLiveTopInfo.setVisibility(visable ? View.GONE : View.VISIBLE);
          liveBottomLL.setVisibility(visable? View.GONE:View.VISIBLE);
          vLivingContent.setVisibility(visable ? View.GONE : View.VISIBLE);
      }
  }

    private void showCommentInput() {
        // commentEnabled is cleared before the dialog opens. The dialog takes half the screen
        // height.
        commentEnabled = false;
        int screenHeight = readApp.screenHeight;
        PayUserListDialog.Builder payUserListDialog = new PayUserListDialog.Builder(this, seeLiving.fileId, screenHeight / 2);
        payUserListDialog.setCanceledOnTouch(true);
        payUserListDialog.show();
    }

    private void unregisterMediaReceiver() {
        if (mediaControlReceiver != null) {
            unregisterReceiver(mediaControlReceiver);
            // The field is cleared so a second call does not unregister twice, which would throw.
            mediaControlReceiver = null;
        }
    }

    private void setPictureInPictureActions(
            int iconId, String title, int controlType, int requestCode) {
        if (DeviceCheck.isAtLeastP() && playerView != null) {
            ArrayList<RemoteAction> actions = new ArrayList<RemoteAction>();
            // The back and forward buttons are only added while playback is not finished, or when
            // the duration is unknown (0 or less), as for a live stream. A finished fixed-length
            // video gets just the centre button.
            if (!completed || playerView.getDuration() <= 0) {
                //后退
                Intent leftIntent = new Intent("media_control").putExtra("type", 11);
                // Each PIP button uses its own request code (111 back, the caller's code for the
                // centre, 222 forward). With FLAG_UPDATE_CURRENT, two buttons sharing a code and
                // the "media_control" action would overwrite each other's extras. From Android S
                // on, a PendingIntent must declare mutability, so FLAG_IMMUTABLE is added only
                // there.
                PendingIntent leftPendingIntent = PendingIntent.getBroadcast(this, 111, leftIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
                Icon icon = Icon.createWithResource(this, R.drawable.pip_left_icon);
                actions.add(new RemoteAction(icon, "retreat", "后退", leftPendingIntent));
            }
            // The centre button sends "control_type", but the side buttons send "type" (11 back,
            // 22 forward). The receiver must read both keys.
            Intent intent = new Intent("media_control").putExtra("control_type", controlType);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, requestCode, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
            Icon icon2 = Icon.createWithResource(this, iconId);
            actions.add(new RemoteAction(icon2, title, title, pendingIntent));

            if (!completed || playerView.getDuration() <= 0) {
                //前进
                Intent rightIntent = new Intent("media_control").putExtra("type", 22);
                PendingIntent rightPendingIntent = PendingIntent.getBroadcast(this, 222, rightIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
                Icon icon3 = Icon.createWithResource(this, R.drawable.pip_right_icon);
                actions.add(new RemoteAction(icon3, "forward", "前进", rightPendingIntent));
            }
            // pipParamsBuilder must already exist. It is only created in enterPictureInPicture, so
            // calling this before entering PIP on P or later would throw.
            pipParamsBuilder.setActions(actions);
            setPictureInPictureParams(pipParamsBuilder.build());
        }
    }



    /**
     * Switches the live page between fullscreen and the small player layout. In picture-in-picture
     * mode it returns at once, so isFullscreen and every view keep their previous state.
     */
    private void setFullScreenLayout(boolean fullscreen) {
        if (isPIP())
            return;

        isFullscreen = fullscreen;
        if (fullscreen) {
            alivc_title_back_small.setVisibility(View.VISIBLE);

            if (playerView != null) {
                playerView.tipsView.setIsFull(true);
            }

            int widthPixels = DensityUtils.getScreenWidth(mContext);
            int heightPixels = DensityUtils.getScreenHeight(mContext);

            ViewGroup.MarginLayoutParams bottomParams = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
            int mTop4_3 = DensityUtils.getScreenWidth(mContext) * (widthPixels / heightPixels);
            bottomParams.topMargin = mTop4_3;
            liveBottomLL.setLayoutParams(bottomParams);

            if (!this.readApp.isDarkMode) {
                liveBottomLL.setBackgroundColor(Color.BLACK);
            }

            // isFirstTab means the channel list sits at the bottom. Fullscreen moves it from
            // liveBottomLL into bottomImgLayout and keeps it hidden there.
            if (isFirstTab) {
                if (liveBottomLL != null)
                    liveBottomLL.removeView(bottomRecyclerView);
                if (bottomImgLayout != null)
                    bottomImgLayout.addView(bottomRecyclerView);

                bottomRecyclerView.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams userInfoParams = (ViewGroup.MarginLayoutParams) bottomRecyclerView.getLayoutParams();
                // Fullscreen widens the left inset to 60dp for the list and 40dp for its items.
                // Exiting fullscreen sets both back to 10dp.
                userInfoParams.leftMargin = DensityUtils.dip2px(mContext, 60);
                channelBottomAdapter.setRightMargin(DensityUtils.dip2px(mContext, 40));
                bottomRecyclerView.setLayoutParams(userInfoParams);

                if (channelBottomAdapter != null) {
                    channelBottomAdapter.setLargeMode(true);
                }
                // Rebind the items so they pick up the new margin and fullscreen flag.
                channelBottomAdapter.notifyDataSetChanged();
                if (null != playerView)
                    playerView.getmControlView().setFullScreen(true);

            } else {
                // In the side-list case, fullscreen gives the list the full screen height minus
                // 60dp.
                if (channelRecyclerView != null) {
                    int Top4_3 = DensityUtils.getScreenHeight(mContext);
                    ViewGroup.LayoutParams mLayoutParams4_3 = channelRecyclerView.getLayoutParams();
                    int height = Top4_3 - DensityUtils.dip2px(mContext, 60);
                    mLayoutParams4_3.height = height;
                    channelRecyclerView.setLayoutParams(mLayoutParams4_3);
                }
                // keepChannelVisible lets the side list stay on screen in fullscreen.
                if (!keepChannelVisible) {
                    channelRecyclerView.setVisibility(View.GONE);
                }
                if (channelAdapter != null) {
                    channelAdapter.setLargeMode(true);
                }

                if (null != playerView)
                    playerView.getmControlView().setFullScreen(true);

            }
        } else {
            alivc_error_back_small.setVisibility(View.GONE);
            alivc_title_back_small.setVisibility(View.GONE);

            if (playerView != null && playerView.tipsView != null) {
                playerView.tipsView.setIsFull(false);
            }

            int widthPixels = DensityUtils.getScreenWidth(mContext);
            int heightPixels = DensityUtils.getScreenHeight(mContext);

            ViewGroup.MarginLayoutParams bottomParams = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
            // Top margin equals the 16:9 video height. Integer division truncates first: a width
            // of 1080 gives 1080 / 16 = 67, and 67 * 9 = 603.
            int mTop4_3 = DensityUtils.getScreenWidth(mContext) / 16 * 9;
            bottomParams.topMargin = mTop4_3;
            liveBottomLL.setLayoutParams(bottomParams);

            if (!this.readApp.isDarkMode) {
                liveBottomLL.setBackgroundColor(Color.WHITE);
            }

            if (isFirstTab) {
                // Clearing bottomImgLayout detaches the list, so it can be re-added below.
                if (bottomImgLayout != null)
                    bottomImgLayout.removeAllViews();
                if (liveBottomLL != null) {

                    //避免已经添加还重复添加进去
                    View bootView = liveBottomLL.getChildAt(0);
                    // Exiting fullscreen can run more than once. Dropping an existing RecyclerView
                    // at index 0 stops a second copy from stacking up, and the list always goes
                    // back as the first child.
                    if (bootView != null && bootView instanceof RecyclerView) {
                        liveBottomLL.removeViewAt(0);
                    }
                    liveBottomLL.addView(bottomRecyclerView, 0);
                }
                ViewGroup.MarginLayoutParams userInfoParams = (ViewGroup.MarginLayoutParams) bottomRecyclerView.getLayoutParams();
                userInfoParams.leftMargin = DensityUtils.dip2px(mContext, 10);
                bottomRecyclerView.setLayoutParams(userInfoParams);
                channelBottomAdapter.setRightMargin(DensityUtils.dip2px(mContext, 10));
                bottomRecyclerView.setVisibility(View.VISIBLE);
                channelBottomAdapter.notifyDataSetChanged();

                if (channelBottomAdapter != null) {
                    channelBottomAdapter.setLargeMode(false);
                }

                if (null != playerView && null != playerView.getmControlView())
                    playerView.getmControlView().setFullScreen(false);


            } else {
                if (channelAdapter != null) {
                    channelAdapter.setLargeMode(false);
                }

                if (null != playerView && null != playerView.getmControlView())
                    playerView.getmControlView().setFullScreen(false);

                channelRecyclerView.setVisibility(View.VISIBLE);
            }

            // This runs in both tab modes. The side list's height becomes the 16:9 video height
            // minus 90dp (40 + 50).
            if (channelRecyclerView != null) {
                mTop4_3 = DensityUtils.getScreenWidth(mContext) / 16 * 9;
                ViewGroup.LayoutParams mLayoutParams4_3 = channelRecyclerView.getLayoutParams();
                int height = mTop4_3 - DensityUtils.dip2px(mContext, 40 + 50);
                mLayoutParams4_3.height = height;
                channelRecyclerView.setLayoutParams(mLayoutParams4_3);
            }
        }

        // The player container is reset to full width and wrap-content height in both modes.
        // ratio_framelayout then sets the actual size.
        RelativeLayout.LayoutParams playerLyt = (RelativeLayout.LayoutParams) player_parent_layout.getLayoutParams();
        playerLyt.width = ViewGroup.LayoutParams.MATCH_PARENT;
        playerLyt.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        player_parent_layout.setLayoutParams(playerLyt);

        // Header, footer and content visibility only change once a player exists.
        if (playerView != null) {
            //全屏时隐藏这些控件
            seeListItemDetailFooter.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
            seeListItemDetailHeader.setVisibility(fullscreen ? View.GONE : View.VISIBLE);

            vLivingContent.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
            rlLiveTopInfo.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
            // The description block is hidden in both modes.
            layout_des.setVisibility(View.GONE);
            flViewpagerDetailFragmentContent.setVisibility(fullscreen ? View.GONE : View.VISIBLE);

            // 非黑夜模式下切换为全屏切换背景色
            if (!this.readApp.isDarkMode) {
                layoutLivingContent.setBackgroundColor(fullscreen ? Color.BLACK : Color.WHITE);
                see_list_item_detail_lay.setBackgroundColor(fullscreen ? Color.BLACK : Color.WHITE);
                player_parent_layout.setBackgroundColor(Color.BLACK);
            }

            if (fullscreen) {
                // For paid content (payState 1) the pay label is hidden in fullscreen. Only a
                // label that was showing is touched, and it is shown again when fullscreen ends.
                if (payState == 1 && seeListItemDetailTvPay.getVisibility() == View.VISIBLE) {
                    seeListItemDetailTvPay.setVisibility(View.GONE);//1-付费阅读将payView隐藏
                }
                // The frame gets screenHeight as its width and screenWidth as its height, so the
                // portrait screen values are swapped for the landscape fullscreen frame.
                ratio_framelayout.setRatioAndMeasure((float) readApp.screenHeight / readApp.screenWidth, readApp.screenHeight);
                //设置全屏布局高度和宽度
                ViewGroup.LayoutParams lp = ratio_framelayout.getLayoutParams();
                lp.height = readApp.screenWidth;
                lp.width = readApp.screenHeight;
                ratio_framelayout.setLayoutParams(lp);

                //设置全屏
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //隐藏状态栏

                View decorView = getWindow().getDecorView();
                StatusBarUtils2.hideSystemUi(decorView);
            } else {

                if (payState == 1 && seeListItemDetailTvPay.getVisibility() == View.GONE) {
                    seeListItemDetailTvPay.setVisibility(View.VISIBLE);//1-付费阅读将payView显示
                }

                // 1.778 is about 16/9, the small-player aspect ratio.
                float videoRatio = (float) 1.778;
                ratio_framelayout.setRatioAndMeasure(videoRatio, DensityUtils.px2dip(this, readApp.screenWidth));
                //退出全屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Return the player to small mode first, then restore the status bar and system
                // UI.
                playerView.switchScreenMode(AliyunScreenMode.Small, false);
                //显示状态栏
                UrlUtils.restoreStatusBar(LivingListItemDetailActivity.this, true);
                StatusBarUtils2.showSystemUi(this);

            }
            // Ask the player to lay out again after its container's size has changed.
            playerView.requestLayout();
        }

        //退出全屏--对于直播讨论区关闭，显示列表的情况
        if (discussClosed == 1 && shareClosed == 1) {
            seeListItemDetailFooter.setVisibility(View.GONE);
        }


    }


    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return getResources().getString(R.string.special_living);
    }


    /**
     * 删除html标签
     */
    public static String delHTMLTag(String inputString) {
        // Empty input returns an empty string.
        if (!StringUtils.isEmpty(inputString)) {
            // Script and style blocks are removed together with their contents before the generic
            // tag pass. Otherwise their code would be left behind as text once the tags were
            // stripped.
            Pattern p_script = Pattern.compile("<script[^>]*?>[\\s\\S]*?<\\/script>", Pattern.CASE_INSENSITIVE);
            Matcher m_script = p_script.matcher(inputString);
            inputString = m_script.replaceAll(""); //过滤script标签

            Pattern p_style = Pattern.compile("<style[^>]*?>[\\s\\S]*?<\\/style>", Pattern.CASE_INSENSITIVE);
            Matcher m_style = p_style.matcher(inputString);
            inputString = m_style.replaceAll(""); //过滤style标签

            Pattern p_html = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
            Matcher m_html = p_html.matcher(inputString);
            inputString = m_html.replaceAll(""); //过滤html标签

            // This removes all whitespace, including spaces between words. For example, "<p>a
            // b</p>" becomes "ab".
            Pattern p_space = Pattern.compile("\\s*|\t|\r|\n", Pattern.CASE_INSENSITIVE);
            Matcher m_space = p_space.matcher(inputString);
            inputString = m_space.replaceAll(""); // 过滤空格回车标签

            // Literal &nbsp; entities are removed too. No other entity is decoded.
            inputString = inputString.replaceAll("&nbsp;", "");// 过滤空格
            return inputString.trim(); //返回文本字符串
        }
        return "";
    }


    /**
     * This builds the line-switch adapter over liveStreamArray and carries the current adapterTag
     * into it. Selecting a line updates currentLineIndex and currentPlayUrl, picks a playback path
     * from the line status, and schedules the list to collapse after 5 seconds.
     */
    public void createBottomChannelAdapter() {
        channelBottomAdapter = new ChannelBottomAdapter(mContext,liveStreamArray);
        channelBottomAdapter.setChannelType(adapterTag);
        // bottomRecyclerView may still be null at this point, so the adapter is attached only when
        // the view exists. The visibility change below is guarded the same way.
        if (bottomRecyclerView != null)
            bottomRecyclerView.setAdapter(channelBottomAdapter);

        // The fullscreen state is copied into the adapter only when it is created; a later
        // fullscreen change is not passed on here.
        if (isFullscreen) {
            if (channelBottomAdapter != null) {
                channelBottomAdapter.setLargeMode(true);
            }
        } else {
            if (channelBottomAdapter != null) {
                channelBottomAdapter.setLargeMode(false);
            }
        }

        if (bottomRecyclerView != null) {
            bottomRecyclerView.setVisibility(View.VISIBLE);
        }

        // The listener is attached to the adapter created just above, so no null check is needed
        // here.
        channelBottomAdapter.setOnItemClickListener(new ChannelBottomAdapter.OnChannelClickListener() {
            @Override
            public void onChannelClick(int position) {
                // Choosing the line that is already current does nothing here, but the fullscreen
                // visibility block after this if still runs on every tap.
                if (position != currentLineIndex) {
                    currentLineIndex = position;
                    currentPlayUrl = getPlayUrl(position);
                    // The adapter is told about the new selection before playback starts, so the
                    // highlight follows the tap even if playing fails.
                    channelBottomAdapter.setSelectedPosition(currentLineIndex);
                    zoomBg.setVisibility(View.VISIBLE);
                    // The spinner is tinted with dialogColor before it is shown, and it is shown
                    // only if it is not already visible.
                    loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                    if (loading_bar.getVisibility() != View.VISIBLE)
                        loading_bar.setVisibility(View.VISIBLE);

                    // This is always true because currentLineIndex was set to position just above.
                    // Only statuses 2, 3 and 4 reset the flags, so any other status keeps
                    // lineSuspended and isLoaded from the previously chosen line.
                    if (position == currentLineIndex) {
                        if (liveStreamArray.get(currentLineIndex).getLiveLineStatus() == 4) {
                            //当前线路为暂停播放
                            lineSuspended = true;
                            isLoaded = false;
                        } else if (liveStreamArray.get(currentLineIndex).getLiveLineStatus() == 3) {
                            //点播
                            isLoaded = true;
                            lineSuspended = false;
                        } else if (liveStreamArray.get(currentLineIndex).getLiveLineStatus() == 2) {
                            lineSuspended = false;
                            isLoaded = false;
                        }
                    }

                    // The branch order matters. Suspended is checked before loaded and then
                    // deleted, so a line whose status is 4 never reaches the replay or deleted
                    // handling, even when lineDeleted is set.
                    if (lineSuspended) {//用户点击的线路已暂停播放
                        //先把直播播放关闭
                        if (playerView != null) {
                            playerView.pausePlayback();
                        }

                        loading_bar.setVisibility(View.GONE);
                        zoomBg.setVisibility(View.VISIBLE);
                        liveStateText.setText("当前线路已暂停播放，请切换其他线路观看直播");
                        setupLiveStateClick();
                        // The player's c field is emptied for a suspended line, as it is in the
                        // replay branch below.
                        if (playerView != null)
                            playerView.lastUri = "";
                    } else if (isLoaded) {//如果当前线路是点播
                        if (playerView != null) {
                            playerView.lastUri = "";
                        }

                        zoomBg.setVisibility(View.VISIBLE);
                        //先把直播播放关闭
                        if (playerView != null) {
                            playerView.pausePlayback();
                            loading_bar.setVisibility(View.GONE);

                            if (liveStreamArray.get(currentLineIndex).liveLineStatus == 3) {
                                //当前线路为结束直播，切换为回放地址播放
                                String url = (liveStreamArray.get(currentLineIndex).getPlaybackUrl() == null) ? "" : liveStreamArray.get(currentLineIndex).getPlaybackUrl();

                                // With no replay URL the player is released and the tap handler
                                // set up by setupLiveStateClick is the only way to retry.
                                if (url.equals("")) {
                                    liveStateText.setText("播放错误");
                                    setupLiveStateClick();
                                    setBackVS();
                                    releasePlayer();
                                } else {
                                    liveStateText.setText("");
                                    liveStateText.setVisibility(View.GONE);
                                    liveStateText.setVisibility(View.GONE);
                                    liveStateText.setOnClickListener(null);
                                    if (loading_bar.getVisibility() != View.VISIBLE)
                                        loading_bar.setVisibility(View.VISIBLE);

                                    if (playerView != null) {
                                        // In playMode 1 the overlays are removed and pauseOverlay
                                        // is added back before a new URL is loaded, so the pause
                                        // layer stays attached after the switch.
                                        if (playMode == 1) {
                                            playerView.removeChildView(playerView.controlView);
                                            playerView.removeChildView(pauseOverlay);
                                            playerView.addChildView(pauseOverlay);
                                        }

                                        // livingEvent must be non-null whenever a line is played;
                                        // it starts as null and its liveTitle is read without a
                                        // check.
                                        playerView.playLocalUri(url, livingEvent.liveTitle);
                                    } else {
                                        // When the player is missing, a URL containing ".mp4"
                                        // passes true to initBraviZo and any other URL passes
                                        // false.
                                        if (url.contains(".mp4")) {
                                            initBraviZo(true);
                                        } else {
                                            initBraviZo(false);
                                        }
                                    }
                                }
                            } else {
                                liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                setupLiveStateClick();
                            }
                        } else {
                            // An empty play URL for the chosen line shows the error state instead
                            // of trying to play.
                            if (!TextUtils.isEmpty(currentPlayUrl)) {
                                liveStateText.setText("");
                                liveStateText.setVisibility(View.GONE);
                                liveStateText.setOnClickListener(null);
                                if (loading_bar.getVisibility() != View.VISIBLE)
                                    loading_bar.setVisibility(View.VISIBLE);

                                if (playerView != null) {
                                    if (playMode == 1) {
                                        playerView.removeChildView(playerView.controlView);
                                        playerView.removeChildView(pauseOverlay);
                                        playerView.addChildView(pauseOverlay);
                                    }

                                    playerView.playLocalUri(currentPlayUrl, livingEvent.liveTitle);
                                } else {
                                    initBraviZo(true);
                                }
                            } else {
                                loading_bar.setVisibility(View.GONE);
                                liveStateText.setText("播放错误");
                                setupLiveStateClick();
                                setBackVS();
                                releasePlayer();

                                // After a play error, tapping the zoom background brings back the
                                // bottom list, and a 5-second timer hides it again. It uses the
                                // same refreshTimer and timerTask fields as the selection
                                // countdown, so only one of the two can be pending at a time.
                                zoomBg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        bottomRecyclerView.setVisibility(View.VISIBLE);
                                        timerTask = new TimerTask() {
                                            @Override
                                            public void run() {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        bottomRecyclerView.setVisibility(View.GONE);
                                                    }
                                                });

                                                refreshTimer.cancel();
                                                refreshTimer = null;
                                                timerTask.cancel();
                                                timerTask = null;
                                            }
                                        };
                                        if (refreshTimer == null) {
                                            refreshTimer = new Timer();
                                            refreshTimer.schedule(timerTask, 5000, 5000);
                                        }
                                    }
                                });
                            }
                        }
                    } else if (lineDeleted) {
                        if (playerView != null) {
                            zoomBg.setVisibility(View.VISIBLE);
                            if (loading_bar.getVisibility() != View.VISIBLE)
                                loading_bar.setVisibility(View.VISIBLE);

                            // The player's c field is cleared before the deleted-line notice and
                            // the reload of currentPlayUrl.
                            playerView.lastUri = "";

                            // Only line indexes 0 to 3 have a message; for any higher index the
                            // text shown before is left in place.
                            if (currentLineIndex == 0) {
                                liveStateText.setText("当前直播已删除，将自动切换\n到线路一直播");
                            } else if (currentLineIndex == 1) {
                                liveStateText.setText("当前直播已删除，将自动切换\n到线路二直播");
                            } else if (currentLineIndex == 2) {
                                liveStateText.setText("当前直播已删除，将自动切换\n到线路三直播");
                            } else if (currentLineIndex == 3) {
                                liveStateText.setText("当前直播已删除，将自动切换\n到线路四直播");
                            }

                            setupLiveStateClick();

                            playerView.pausePlayback();
                            loading_bar.setVisibility(View.GONE);

                            if (playMode == 1) {
                                playerView.removeChildView(playerView.controlView);
                                playerView.removeChildView(pauseOverlay);
                                playerView.addChildView(pauseOverlay);
                            }
                            playerView.playLocalUri(currentPlayUrl, livingEvent.liveTitle);

                        } else {
                            initBraviZo(false);
                        }
                    } else {
                        if (loading_bar.getVisibility() != View.VISIBLE)
                            loading_bar.setVisibility(View.VISIBLE);
                        zoomBg.setVisibility(View.VISIBLE);
                        liveStateText.setText("");
                        liveStateText.setVisibility(View.GONE);
                        liveStateText.setOnClickListener(null);
                        if (playerView != null) {
                            if (playMode == 1) {
                                playerView.removeChildView(playerView.controlView);
                                playerView.removeChildView(pauseOverlay);
                                playerView.addChildView(pauseOverlay);
                            }
                            playerView.playLocalUri(currentPlayUrl, livingEvent.liveTitle);

                        } else {
                            initBraviZo(false);
                        }
                    }


                    // 5秒后按当前状态收起或恢复线路列表
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On the first tab the bottom list is shown again unless
                                    // fullscreen. On the other tab the channel list is hidden
                                    // unless fullscreen or keepChannelVisible.
                                    if (isFirstTab) {
                                        if (bottomRecyclerView != null) {
                                            if (!isFullscreen)
                                                bottomRecyclerView.setVisibility(View.VISIBLE);
                                            bottomRecyclerView.setOnClickListener(null);
                                        }
                                    } else if (!isFullscreen && !keepChannelVisible) {
                                        channelRecyclerView.setVisibility(View.GONE);
                                        channelRecyclerView.setOnClickListener(null);
                                    }
                                }
                            });

                            refreshTimer.cancel();
                            refreshTimer = null;
                            timerTask.cancel();
                            timerTask = null;
                        }
                    };
                    // A new timer is created only when none is pending. While an earlier countdown
                    // is still running, a second tap within 5 seconds does not start another
                    // timer.
                    if (refreshTimer == null) {
                        refreshTimer = new Timer();
                        refreshTimer.schedule(timerTask, 5000, 5000);
                    }
                }

                // In fullscreen, an ended line (status 3) with no play URL keeps the error back
                // button visible. With more than one line the channel lists stay open so another
                // line can be picked. With a single line there is nothing to switch to, so they
                // are hidden and the control view flag is cleared.
                if (isFullscreen) {
                    if (currentLiveStream != null && currentLiveStream.liveLineStatus == 3) {
                        if (currentPlayUrl.equals("")) {
                            if (liveStreamArray.size() > 1) {
                                alivc_error_back_small.setVisibility(View.VISIBLE);
                                if (bottomRecyclerView!=null)
                                bottomRecyclerView.setVisibility(View.VISIBLE);
                                if (channelRecyclerView!=null)
                                channelRecyclerView.setVisibility(View.VISIBLE);
                                if (playerView != null && playerView.getmControlView() != null) {
                                    playerView.getmControlView().barVisible = true;
                                }
                            } else {
                                alivc_error_back_small.setVisibility(View.VISIBLE);

                                if (bottomRecyclerView!=null)
                                    bottomRecyclerView.setVisibility(View.GONE);
                                if (channelRecyclerView!=null){
                                    if (!keepChannelVisible)
                                        channelRecyclerView.setVisibility(View.GONE);
                                }

                                if (playerView != null && playerView.getmControlView() != null) {
                                    playerView.getmControlView().barVisible = false;
                                }

                            }
                        } else {
                            alivc_error_back_small.setVisibility(View.GONE);
                        }
                    } else {
                        if (bottomRecyclerView!=null)
                            bottomRecyclerView.setVisibility(View.GONE);
                        if (channelRecyclerView!=null){
                            if (!keepChannelVisible)
                                channelRecyclerView.setVisibility(View.GONE);
                        }

                        if (playerView != null && playerView.getmControlView() != null) {
                            playerView.getmControlView().barVisible = false;
                        }
                    }
                }
            }
        });
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.living_list_item_detail_activity_land;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.living_list_item_detail_activity_land_older;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(BeanHolder.FlagTextHolder4 mWxShareHolder) {
    }

    /**
     * Builds the line selector for liveStreamArray and wires line switching, which updates
     * playback state, overlay views and the auto-hide timer.
     */
    public void createChannelAdapter() {
        channelAdapter = new ChannelBottomAdapter(mContext, liveStreamArray);
        channelAdapter.setChannelType(adapterTag);
        if (channelRecyclerView != null) {
            channelRecyclerView.setAdapter(channelAdapter);
        }
        // The adapter's item size follows the fullscreen state at the time it is created.
        if (isFullscreen){
            if (channelAdapter != null) {
                channelAdapter.setLargeMode(true);
            }
        }else {
            if (channelAdapter != null) {
                channelAdapter.setLargeMode(false);
            }
        }

        channelAdapter.setOnItemClickListener(new ChannelBottomAdapter.OnChannelClickListener() {
            @Override
            public void onChannelClick(final int position) {
                // The click handler only does its work when a different line is chosen; tapping
                // the selected line again skips playback and timer setup and only refreshes the
                // fullscreen controls below.
                if (position != currentLineIndex) {
                    currentLineIndex = position;
                    currentPlayUrl = getPlayUrl(currentLineIndex);
                    if (channelAdapter != null) {
                        channelAdapter.setSelectedPosition(currentLineIndex);
                    }
                    zoomBg.setVisibility(View.VISIBLE);
                    loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                    if (loading_bar.getVisibility() != View.VISIBLE) {
                        loading_bar.setVisibility(View.VISIBLE);
                    }
                    // Always true here because currentLineIndex was just set to position; the
                    // status codes map to flags: 4 sets lineSuspended, 3 sets isLoaded, 2 clears
                    // both, and any other status leaves both flags as they were from the previous
                    // line.
                    if (position == currentLineIndex) {
                        if (liveStreamArray.get(currentLineIndex).getLiveLineStatus() == 4) {
                            lineSuspended = true;
                            isLoaded = false;
                        } else if (liveStreamArray.get(currentLineIndex).getLiveLineStatus() == 3) {
                            isLoaded = true;
                            lineSuspended = false;
                        } else if (liveStreamArray.get(currentLineIndex).getLiveLineStatus() == 2) {
                            lineSuspended = false;
                            isLoaded = false;
                        }
                    }
                    // Suspended is checked before loaded, so a line with status 4 never reaches
                    // the playback branch even if isLoaded was left over from an earlier line.
                    if (lineSuspended) {
                        if (playerView != null) {
                            playerView.stopAndClearState();
                        }
                        loading_bar.setVisibility(View.GONE);
                        zoomBg.setVisibility(View.VISIBLE);
                        liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                        setupLiveStateClick();
                        if (playerView != null){
                            playerView.lastUri = "";
                        }
                    } else if (isLoaded) {
                        if (playerView != null) {
                            playerView.stopAndClearState();
                            loading_bar.setVisibility(View.GONE);
                            // Inside the loaded branch the raw status is read again; isLoaded can
                            // still be true from an earlier line when the current status is not 2,
                            // 3 or 4, and then the line is reported as ended instead of being
                            // played back.
                            if (liveStreamArray.get(currentLineIndex).liveLineStatus == 3) {
                                // A null playback URL is treated as empty so the equals check
                                // below cannot throw.
                                String playUrl = liveStreamArray.get(currentLineIndex).getPlaybackUrl() == null ? "" : liveStreamArray.get(currentLineIndex).getPlaybackUrl();
                                if (playUrl.equals("")) {
                                    liveStateText.setText("播放错误");
                                    setupLiveStateClick();
                                    setBackVS();
                                    releasePlayer();
                                } else {
                                    liveStateText.setText("");
                                    liveStateText.setVisibility(View.GONE);
                                    liveStateText.setOnClickListener(null);
                                    if (loading_bar.getVisibility() != View.VISIBLE) {
                                        loading_bar.setVisibility(View.VISIBLE);
                                    }
                                    if (playerView != null) {
                                        // In play mode 1 the default cover is removed and
                                        // pauseOverlay is removed before being added again, so the
                                        // overlay is attached exactly once after repeated line
                                        // switches.
                                        if (playMode == 1) {
                                            playerView.removeChildView(playerView.controlView);
                                            playerView.removeChildView(pauseOverlay);
                                            playerView.addChildView(pauseOverlay);
                                        }
                                        playerView.playLocalUri(playUrl, livingEvent.liveTitle);
                                    } else {
                                        // An mp4 playback URL starts the player in the mode chosen
                                        // by true, any other URL in the false mode; this branch is
                                        // only reached when playerView is null.
                                        if (playUrl.contains(".mp4")) {
                                            initBraviZo(true);
                                        } else {
                                            initBraviZo(false);
                                        }
                                    }
                                }
                            } else {
                                liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                setupLiveStateClick();
                            }
                            // The playing URL is cleared after every ended-line switch, so a later
                            // switch does not treat the old source as already playing.
                            if (playerView != null){
                                playerView.lastUri = "";
                            }
                            zoomBg.setVisibility(View.VISIBLE);
                        } else {
                            // isLoaded with no player falls through to here: a non-empty
                            // currentPlayUrl starts a new player, an empty one shows the error
                            // state.
                            if (!TextUtils.isEmpty(currentPlayUrl)) {
                                liveStateText.setText("");
                                liveStateText.setVisibility(View.GONE);
                                liveStateText.setOnClickListener(null);
                                if (loading_bar.getVisibility() != View.VISIBLE) {
                                    loading_bar.setVisibility(View.VISIBLE);
                                }
                                if (playerView != null) {
                                    if (playMode == 1) {
                                        playerView.removeChildView(playerView.controlView);
                                        playerView.removeChildView(pauseOverlay);
                                        playerView.addChildView(pauseOverlay);
                                    }
                                    playerView.playLocalUri(currentPlayUrl, livingEvent.liveTitle);
                                } else {
                                    initBraviZo(true);
                                }
                            } else {
                                loading_bar.setVisibility(View.GONE);
                                liveStateText.setText("播放错误");
                                setBackVS();
                                setupLiveStateClick();
                                releasePlayer();
                                // After a play error, tapping the background shows the line list
                                // again and hides it 5 seconds later unless fullscreen or
                                // keepChannelVisible.
                                zoomBg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        channelRecyclerView.setVisibility(View.VISIBLE);
                                        timerTask = new TimerTask() {
                                            @Override
                                            public void run() {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (!isFullscreen && !keepChannelVisible){
                                                            channelRecyclerView.setVisibility(View.GONE);
                                                        }
                                                    }
                                                });
                                                // The timer is cancelled from inside its own first
                                                // run, so the 5000 ms period never repeats; the task
                                                // fires once after 5 seconds.
                                                refreshTimer.cancel();
                                                refreshTimer = null;
                                                timerTask.cancel();
                                                timerTask = null;
                                            }
                                        };
                                        // Only one timer is scheduled at a time; if refreshTimer
                                        // is still pending, the new timerTask is never scheduled
                                        // and the earlier task does the hiding.
                                        if (refreshTimer == null) {
                                            refreshTimer = new Timer();
                                            refreshTimer.schedule(timerTask, 5000, 5000);
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        // Status 2 (live) path: the old URL is cleared and loading is shown before
                        // the new source is set.
                        if (playerView != null) {
                            playerView.lastUri = "";
                        }
                        if (loading_bar.getVisibility() != View.VISIBLE) {
                            loading_bar.setVisibility(View.VISIBLE);
                        }
                        zoomBg.setVisibility(View.VISIBLE);
                        liveStateText.setText("");
                        liveStateText.setVisibility(View.GONE);
                        liveStateText.setOnClickListener(null);
                        if (playerView != null) {
                            if (playMode == 1) {
                                playerView.removeChildView(playerView.controlView);
                                playerView.removeChildView(pauseOverlay);
                                playerView.addChildView(pauseOverlay);
                            }
                            playerView.playLocalUri(currentPlayUrl, livingEvent.liveTitle);
                        } else {
                            initBraviZo(false);
                        }
                    }

                    // After any line switch, the line list is hidden again after 5 seconds; on the
                    // first tab the bottom list is shown instead, unless in fullscreen.
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFirstTab) {
                                        if (bottomRecyclerView != null) {
                                            if (!isFullscreen){
                                                bottomRecyclerView.setVisibility(View.VISIBLE);
                                            }
                                            bottomRecyclerView.setOnClickListener(null);
                                        }
                                    } else if (!isFullscreen && !keepChannelVisible){
                                        channelRecyclerView.setVisibility(View.GONE);
                                        channelRecyclerView.setOnClickListener(null);
                                    }
                                }
                            });
                            // Runs on the timer thread right after posting the UI work, so
                            // refreshTimer and timerTask are null again by the time the posted
                            // Runnable executes.
                            refreshTimer.cancel();
                            refreshTimer = null;
                            timerTask.cancel();
                            timerTask = null;
                        }
                    };
                    if (refreshTimer == null) {
                        refreshTimer = new Timer();
                        refreshTimer.schedule(timerTask, 5000, 5000);
                    }
                }
                // Fullscreen controls are refreshed for every tap, including a tap on the already
                // selected line, based on currentLiveStream rather than the tapped line.
                if (isFullscreen){
                    if (currentLiveStream != null && currentLiveStream.liveLineStatus == 3){
                        if (currentPlayUrl.equals("")){
                            // With an ended line and no URL, line switching is offered only when
                            // more than one line exists.
                            if (liveStreamArray.size() > 1){
                                alivc_error_back_small.setVisibility(View.VISIBLE);
                                if (bottomRecyclerView != null){
                                    bottomRecyclerView.setVisibility(View.VISIBLE);
                                }
                                if (channelRecyclerView != null){
                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                }
                                if (playerView != null && playerView.getmControlView() != null){
                                    playerView.getmControlView().canSwitchLine = true;
                                }
                            }else {
                                alivc_error_back_small.setVisibility(View.VISIBLE);
                                if (bottomRecyclerView != null){
                                    bottomRecyclerView.setVisibility(View.GONE);
                                }
                                if (channelRecyclerView != null && !keepChannelVisible){
                                    channelRecyclerView.setVisibility(View.GONE);
                                }
                                if (playerView != null && playerView.getmControlView() != null){
                                    playerView.getmControlView().canSwitchLine = false;
                                }
                            }
                        }else {
                            alivc_error_back_small.setVisibility(View.GONE);
                        }
                    }else {
                        if (bottomRecyclerView != null){
                            bottomRecyclerView.setVisibility(View.GONE);
                        }
                        if (channelRecyclerView != null && !keepChannelVisible){
                            channelRecyclerView.setVisibility(View.GONE);
                        }
                        if (playerView != null && playerView.getmControlView() != null){
                            playerView.getmControlView().canSwitchLine = false;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void getArticalPayUserListView(PayCommentBean bean) {
        // The user row is shown only for a successful result with at least one entry; its avatar
        // comes from the first entry.
        if (bean != null) {
            if (bean.getList() == null || bean.getList().size() <= 0 || !bean.isSuccess()) {
                seeListItemDetailLayUser.setVisibility(View.GONE);
            } else {
                seeListItemDetailLayUser.setVisibility(View.VISIBLE);
                faceUrl = bean.getList().get(0).getFaceUrl();
                Glide.with(mContext).load(faceUrl).centerCrop().placeholder(R.drawable.sub_normal_icon11).diskCacheStrategy(DiskCacheStrategy.ALL).into(seeListItemDetailIvUser);
                // In gray theme the refresh background image is converted to grayscale along with
                // showing the avatar.
                if (themeData.themeGray == 1) {
                    ImageFilters.applyGrayscale(imgRefreshBg);
                }
            }
        } else {
            seeListItemDetailLayUser.setVisibility(View.GONE);
        }
    }

    @Override
    public void getArticle(HashMap extra) {
        // Each flag is read only when present, so missing keys keep the previous values; a value
        // that is not an integer string throws NumberFormatException.
        if (extra.get("shareClosed") != null) {
            shareClosed = Integer.valueOf(extra.get("shareClosed").toString());
        }
        if (extra.get("liveShowOrder") != null) {
            liveShowOrder = Integer.valueOf(extra.get("liveShowOrder").toString());
        }
        if (extra.get("closeTheStory") != null) {
            closeTheStory = Integer.valueOf(extra.get("closeTheStory").toString());
        }
        if (extra.get("discussClosed") != null) {
            discussClosed = Integer.valueOf(extra.get("discussClosed").toString());
        }
        if (extra.get("sharePic") != null) {
            sharePic = extra.get("sharePic").toString();
        }

        // A shareClosed value of 1 hides the share button.
        if (shareClosed == 1) {
            seeListItemDetailShare.setVisibility(View.GONE);
        }

        // A global comment switch overrides the article's own discussClosed value.
        if (checkCloseAllComment()) {
            discussClosed = 1;
        }

        // INVISIBLE rather than GONE keeps the comment box's space in the footer layout.
        seeListItemDetailComment.setVisibility(discussClosed == 1 ? View.INVISIBLE : View.VISIBLE);
        // The background is cast to GradientDrawable, so the comment view's background must be a
        // shape drawable or this throws ClassCastException.
        if (readApp.isDarkMode) {
            ((GradientDrawable) seeListItemDetailComment.getBackground()).setColor(getResources().getColor(R.color.card_bg_color_dark));
        }

        // The whole footer is hidden only when both comments and sharing are closed.
        if (discussClosed == 1 && shareClosed == 1) {
            seeListItemDetailFooter.setVisibility(View.GONE);
        }

        // The pager is set up once; later calls only refresh it, so the page listener is not added
        // twice.
        if (this.pagerAdapter == null) {
            // A limit of 2 keeps two pages on each side of the current one alive when switching
            // tabs.
            viewpagerDetailFragmentContent.setOffscreenPageLimit(2);
            viewpagerDetailFragmentContent.addOnPageChangeListener(this);
            this.pagerAdapter = new LivingPagerAdapter(this.getSupportFragmentManager());
            viewpagerDetailFragmentContent.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }

        if (introductionFragment != null) {
            introductionFragment.loadHtmlContent(contentHtml);
        }
    }


    /**
     * Applies one ext-params response. The first matching branch replaces the whole line list and
     * returns. Later responses are diffed against liveStreamArray, and only changed lines, size
     * changes or status changes cause UI and player updates.
     */
    @Override
    public void getLiveExtParamsData(LiveExtParamsBean data) {
        if (data != null) {
            if (data.liveStream != null) {
                liveLineType = data.liveStream.isPlayBack;
            }
            // headerImgType "2" is set when there is no message and the item is not a photo live.
            // It is set again below when the live has not started.
            if (StringUtils.isBlank(data.msg) && data.liveStream.isPhotoLive != 1) {
                headerImgType = "2";
            }
            // Fallback branch. It is taken when the item is a photo live, when it is neither photo
            // live nor playback, or when there is no line array. The header is built from the
            // single liveStream, and the line list is reset before returning.
            if (data.liveStream != null && data.liveStream.isPhotoLive == 1 || data.liveStream != null && data.liveStream.isPhotoLive == 0 && data.liveStream.isPlayBack == 0 || data.liveStream != null && data.liveStreamArray == null || data.liveStream != null && data.liveStreamArray.size() == 0) {
                hasFallbackStream = true;
                LivingResponse.MainEntity.LiveStream liveStream = new LivingResponse.MainEntity.LiveStream();
                liveStream.rtmpUrl = data.liveStream.getRtmpUrl();
                liveStream.hlsUrl = data.liveStream.getHlsUrl();
                liveStream.playbackUrl = data.liveStream.getPlaybackUrl();
                liveStream.streamID = data.liveStream.getStreamID();
                liveStream.title = data.liveStream.getTitle();
                liveStream.disabled = data.liveStream.isDisabled();
                liveStream.pushUrl = data.liveStream.getPushUrl();
                liveStream.liveLineImage = data.liveStream.getLiveLineImage();
                // livingEvent must already be assigned before this callback runs, because its
                // fields are written directly.
                livingEvent.liveStream = liveStream;
                ArrayList<LivingResponse.MainEntity.liveStreamArray> list = new ArrayList<>();
                for (int i = 0; i < data.liveStreamArray.size(); i++) {
                    LivingResponse.MainEntity.liveStreamArray stream = new LivingResponse.MainEntity.liveStreamArray();
                    stream.liveLineID = data.liveStreamArray.get(i).getLiveLineID();
                    stream.liveLineSort = data.liveStreamArray.get(i).getLiveLineSort();
                    stream.liveLineName = data.liveStreamArray.get(i).getLiveLineName();
                    stream.playStatus = data.liveStreamArray.get(i).getPlayStatus();
                    stream.rtmpUrl = data.liveStreamArray.get(i).getRtmpUrl();
                    stream.hlsUrl = data.liveStreamArray.get(i).getHlsUrl();
                    stream.playbackUrl = data.liveStreamArray.get(i).getPlaybackUrl();
                    stream.converts = data.liveStreamArray.get(i).getConverts();
                    stream.defaultConvert = data.liveStreamArray.get(i).getDefaultConvert();
                    stream.liveLineStatus = data.liveStreamArray.get(i).getLiveLineStatus();
                    stream.disabled = data.liveStreamArray.get(i).isDisabled();
                    stream.liveLineImage = data.liveStreamArray.get(i).getLiveLineImage();
                    list.add(stream);
                }
                // Photo lives, and a top-level line status of 1, are shown with an empty line list
                // even if the server sent lines.
                if (data.liveStreamArray == null || data.liveStreamArray.size() == 0 || data.liveStream.isPhotoLive == 1 || data.liveStream.getLiveLineStatus() == 1) {
                    livingEvent.liveStreamArray = new ArrayList<>();
                } else {
                    livingEvent.liveStreamArray = list;
                }
                // Rebuild in place so that references to this list stay valid.
                liveStreamArray.clear();

                ArrayList<LivingResponse.MainEntity.liveStreamArray> temp = livingEvent.liveStreamArray;
                if (temp != null) {
                    liveStreamArray.addAll(temp);
                }
                setHeaderInfo(livingEvent);
                // Always restarts at the first line after a full rebuild.
                currentLineIndex = 0;
                return;
            }
            // The live has not started. Only the header type changes, and the current lines and
            // the player are left alone.
            if (data.liveStream != null && data.liveStream.isStartLive == 0) {
                headerImgType = "2";
                return;
            }
            // After a fallback, the first started response rebuilds the list the same way. It then
            // falls through to the normal diff below, with autoPlayed set.
            if (hasFallbackStream && data.liveStream != null && data.liveStream.isStartLive == 1) {
                LivingResponse.MainEntity.LiveStream liveStream = new LivingResponse.MainEntity.LiveStream();
                liveStream.rtmpUrl = data.liveStream.getRtmpUrl();
                liveStream.hlsUrl = data.liveStream.getHlsUrl();
                liveStream.playbackUrl = data.liveStream.getPlaybackUrl();
                liveStream.streamID = data.liveStream.getStreamID();
                liveStream.title = data.liveStream.getTitle();
                liveStream.disabled = data.liveStream.isDisabled();
                liveStream.pushUrl = data.liveStream.getPushUrl();
                liveStream.liveLineImage = data.liveStream.getLiveLineImage();
                livingEvent.liveStream = liveStream;
                ArrayList<LivingResponse.MainEntity.liveStreamArray> list = new ArrayList<>();
                for (int i = 0; i < data.liveStreamArray.size(); i++) {
                    LivingResponse.MainEntity.liveStreamArray stream = new LivingResponse.MainEntity.liveStreamArray();
                    stream.liveLineID = data.liveStreamArray.get(i).getLiveLineID();
                    stream.liveLineSort = data.liveStreamArray.get(i).getLiveLineSort();
                    stream.liveLineName = data.liveStreamArray.get(i).getLiveLineName();
                    stream.playStatus = data.liveStreamArray.get(i).getPlayStatus();
                    stream.rtmpUrl = data.liveStreamArray.get(i).getRtmpUrl();
                    stream.hlsUrl = data.liveStreamArray.get(i).getHlsUrl();
                    stream.playbackUrl = data.liveStreamArray.get(i).getPlaybackUrl();
                    stream.converts = data.liveStreamArray.get(i).getConverts();
                    stream.defaultConvert = data.liveStreamArray.get(i).getDefaultConvert();
                    stream.liveLineStatus = data.liveStreamArray.get(i).getLiveLineStatus();
                    stream.disabled = data.liveStreamArray.get(i).isDisabled();
                    stream.liveLineImage = data.liveStreamArray.get(i).getLiveLineImage();
                    list.add(stream);
                }
                if (data.liveStreamArray == null || data.liveStreamArray.size() == 0 || data.liveStream.isPhotoLive == 1 || data.liveStream.getLiveLineStatus() == 1) {
                    livingEvent.liveStreamArray = new ArrayList<>();
                } else {
                    livingEvent.liveStreamArray = list;
                }
                liveStreamArray.clear();

                ArrayList<LivingResponse.MainEntity.liveStreamArray> temp = livingEvent.liveStreamArray;
                if (temp != null) {
                    liveStreamArray.addAll(temp);
                }
                setHeaderInfo(livingEvent);
                currentLineIndex = 0;
                autoPlayed = true;
            }
            // Once real line data arrives, both header placeholder images are hidden.
            if (ivLiveHeader.getVisibility() == View.VISIBLE) {
                ivLiveHeader.setVisibility(View.GONE);
            }
            if (ivLiveHeader0.getVisibility() == View.VISIBLE) {
                ivLiveHeader0.setVisibility(View.GONE);
            }
            // A disabled stream: stop the player, show the pause alert with the refresh button
            // hidden, and make the player area invisible rather than gone. Returns before any line
            // diffing.
            if (data.liveStream.disabled) {
                isDisabled = true;
                if (playerView != null) {
                    playerView.pausePlayback();
                }
                btnRefreshStart.setVisibility(View.GONE);
                tvRefreshAlert.setText(getResources().getString(R.string.special_alert_pause));
                btnRefreshStart.setText(getResources().getString(R.string.live_click_refresh));
                layoutLiveRefresh.setVisibility(View.VISIBLE);
                if (player_layout.getVisibility() != View.INVISIBLE) {
                    player_layout.setVisibility(View.INVISIBLE);
                }
                isPaused = true;
                return;
            } else {
                if (isDisabled) {
                    liveStreamArray.clear();
                }
                // In windowed mode with the refresh overlay showing, the header is rebuilt so
                // playback restarts normally. In fullscreen, only the overlay and the player area
                // visibility are restored.
                if (layoutLiveRefresh.getVisibility() == View.VISIBLE && !isFullscreen) {
                    layoutLiveRefresh.setVisibility(View.GONE);//开始正常播放
                    livingEvent.isFromFragmentRefresh = false;
                    layoutLiveRefresh.setVisibility(View.GONE);
                    livingEvent.liveStream.disabled = false;
                    setHeaderInfo(livingEvent);
                } else {
                    layoutLiveRefresh.setVisibility(View.GONE);
                    livingEvent.liveStream.disabled = false;
                    if (player_layout.getVisibility() == View.INVISIBLE) {
                        player_layout.setVisibility(View.VISIBLE);
                    }
                }


                // A raw List holding LiveStreamArrayBean items, so each element is cast where it
                // is read.
                List dataArray = data.getLiveStreamArray();
                if (playerView != null) {
                    playerView.setOnChannelCount(dataArray == null ? 0 : dataArray.size());
                }
                // flag stays true only if the counts match and every line image is unchanged. When
                // the counts differ, the size checks below catch the change instead.
                Boolean flag = true;
                if (liveStreamArray.size() == dataArray.size()) {
                    for (int i = 0; i < liveStreamArray.size(); i++) {
                        LivingResponse.MainEntity.liveStreamArray mOldLiveStreamArray = liveStreamArray.get(i);
                        LiveExtParamsBean.LiveStreamArrayBean liveStreamArray = (LiveExtParamsBean.LiveStreamArrayBean) dataArray.get(i);
                        if (!mOldLiveStreamArray.liveLineImage.equals(liveStreamArray.liveLineImage)) {
                            flag = false;
                        }
                    }
                }
                if (liveStreamArray.size() >= 0 && dataArray.size() > 0) {
                    // f1 to f7 compare the current line, field by field, between the old and new
                    // data. Any difference, or a count mismatch, takes the update path. Otherwise
                    // this response changes nothing.
                    Boolean f1 = liveStreamArray.get(currentLineIndex).playStatus == ((LiveExtParamsBean.LiveStreamArrayBean) dataArray.get(currentLineIndex)).playStatus;
                    Boolean f2 = ((LiveExtParamsBean.LiveStreamArrayBean) dataArray.get(currentLineIndex)).getRtmpUrl().equals(liveStreamArray.get(currentLineIndex).getRtmpUrl());
                    // A null playback URL is treated as "" on both sides, so null and empty
                    // compare as equal.
                    String url1 = ((LiveExtParamsBean.LiveStreamArrayBean) dataArray.get(currentLineIndex)).getPlaybackUrl() == null ? "" : ((LiveExtParamsBean.LiveStreamArrayBean) dataArray.get(currentLineIndex)).getPlaybackUrl();
                    String url2 = liveStreamArray.get(currentLineIndex).getPlaybackUrl() == null ? "" : liveStreamArray.get(currentLineIndex).getPlaybackUrl();
                    Boolean f3 = url1.equals(url2);
                    Boolean f4 = liveStreamArray.get(currentLineIndex).getLiveLineStatus() == ((LiveExtParamsBean.LiveStreamArrayBean) dataArray.get(currentLineIndex)).getLiveLineStatus();
                    Boolean f6 = liveStreamArray.get(currentLineIndex).getLiveLineSort() == ((LiveExtParamsBean.LiveStreamArrayBean) dataArray.get(currentLineIndex)).getLiveLineSort();
                    Boolean f5 = (liveStreamArray.size() == dataArray.size());
                    Boolean f7 = liveStreamArray.size() == dataArray.size();
                    if (!flag || !f5 || !f7 || !f1 || !f2 || !f3 || !f4 || !f6) {
                        ivHeaderTop0.setVisibility(View.GONE);
                        ivHeaderTop.setVisibility(View.GONE);

                        // These are empty suffixes, so IDs are stored and compared exactly as the
                        // server sends them.
                        String str1 = "";
                        String str2 = "";
                        // Same line count: each line is updated in place by position. If the ID at
                        // the current index changed, the selection moves to the next line,
                        // wrapping to 0. For example, with 3 lines and index 2 it becomes 0.
                        if (liveStreamArray.size() == dataArray.size()) {
                            ArrayList<LivingResponse.MainEntity.liveStreamArray> temp = liveStreamArray;
                            for (int i = 0; i < dataArray.size(); i++) {
                                LiveExtParamsBean.LiveStreamArrayBean liveStreamArray = (LiveExtParamsBean.LiveStreamArrayBean) dataArray.get(i);

                                if (temp.get(i).getLiveLineID().equals(liveStreamArray.getLiveLineID() + str1)) {
                                    temp.get(i).setLiveLineName(liveStreamArray.getLiveLineName());
                                    temp.get(i).setRtmpUrl(liveStreamArray.getRtmpUrl());
                                    temp.get(i).setPlaybackUrl(liveStreamArray.getPlaybackUrl() == null ? str2 : liveStreamArray.getPlaybackUrl());
                                    temp.get(i).setLiveLineStatus(liveStreamArray.getLiveLineStatus());
                                    temp.get(i).setLiveLineID(liveStreamArray.getLiveLineID() + str1);
                                    temp.get(i).setLiveLineImage(liveStreamArray.getLiveLineImage());
                                    temp.get(i).setPlayStatus(liveStreamArray.getPlayStatus());
                                    temp.get(i).setLiveLineSort(liveStreamArray.getLiveLineSort());
                                    if (temp.get(i).getLiveLineStatus() == 4) {
                                        lineSuspended = true;
                                    } else if (temp.get(i).getLiveLineStatus() == 3) {
                                        isLoaded = true;
                                    } else if (temp.get(i).getLiveLineStatus() == 2) {
                                        lineSuspended = false;
                                        isLoaded = false;
                                    }
                                } else {
                                    temp.get(i).setLiveLineName(liveStreamArray.getLiveLineName());
                                    temp.get(i).setRtmpUrl(liveStreamArray.getRtmpUrl());
                                    temp.get(i).setPlaybackUrl(liveStreamArray.getPlaybackUrl() == null ? str2 : liveStreamArray.getPlaybackUrl());
                                    temp.get(i).setLiveLineStatus(liveStreamArray.getLiveLineStatus());
                                    temp.get(i).setLiveLineID(liveStreamArray.getLiveLineID() + str1);
                                    temp.get(i).setLiveLineImage(liveStreamArray.getLiveLineImage());
                                    temp.get(i).setPlayStatus(liveStreamArray.getPlayStatus());
                                    temp.get(i).setLiveLineSort(liveStreamArray.getLiveLineSort());
                                    if (currentLineIndex == i) {
                                        if (currentLineIndex == dataArray.size() - 1) {
                                            currentLineIndex = 0;
                                        } else {
                                            currentLineIndex++;
                                        }
                                    }
                                }
                            }
                            // The flags are recomputed from the server status of the line that is
                            // selected after the shift.
                            if (((LiveExtParamsBean.LiveStreamArrayBean) dataArray.get(currentLineIndex)).getLiveLineStatus() == 4) {
                                lineSuspended = true;
                                isLoaded = false;
                            } else if (((LiveExtParamsBean.LiveStreamArrayBean) dataArray.get(currentLineIndex)).getLiveLineStatus() == 3) {
                                isLoaded = true;
                                lineSuspended = false;
                            } else if (((LiveExtParamsBean.LiveStreamArrayBean) dataArray.get(currentLineIndex)).getLiveLineStatus() == 2) {
                                lineSuspended = false;
                                isLoaded = false;
                            }
                            currentPlayUrl = getPlayUrl(currentLineIndex);
                            // A fresh list is assigned, so the existing adapters keep their old
                            // list. Only the selected position is pushed to them here.
                            liveStreamArray = new ArrayList<>();
                            liveStreamArray.addAll(temp);
                            if (channelAdapter != null) {
                                channelAdapter.setSelectedPosition(currentLineIndex);
                            }
                            if (channelBottomAdapter != null) {
                                channelBottomAdapter.setSelectedPosition(currentLineIndex);
                            }
                            if (isFirstTab) {
                                if (bottomRecyclerView != null && !isFullscreen) {
                                    bottomRecyclerView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (!keepChannelVisible) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                }
                            }
                        } else if (liveStreamArray.size() > dataArray.size()) {
                            ArrayList<LivingResponse.MainEntity.liveStreamArray> temp = liveStreamArray;
                            int index = -1;
                            for (int i = 0; i < dataArray.size(); i++) {
                                LiveExtParamsBean.LiveStreamArrayBean liveStreamArray = (LiveExtParamsBean.LiveStreamArrayBean) dataArray.get(i);
                                // Name, URLs, status, ID and image are copied, but playStatus and
                                // sort are not copied on this path.
                                if (temp.get(i).getLiveLineID().equals(liveStreamArray.getLiveLineID() + str1)) {
                                    temp.get(i).setLiveLineName(liveStreamArray.getLiveLineName());
                                    temp.get(i).setRtmpUrl(liveStreamArray.getRtmpUrl());
                                    temp.get(i).setPlaybackUrl(liveStreamArray.getPlaybackUrl() == null ? str2 : liveStreamArray.getPlaybackUrl());
                                    temp.get(i).setLiveLineStatus(liveStreamArray.getLiveLineStatus());
                                    temp.get(i).setLiveLineID(liveStreamArray.getLiveLineID() + str1);
                                    temp.get(i).setLiveLineImage(liveStreamArray.getLiveLineImage());
                                } else {
                                    if (currentLineIndex == i) {
                                        //如果当前播放的那个是删了的，就要切换到0
                                        index = i;
                                    }
                                    temp.get(i).setLiveLineName(liveStreamArray.getLiveLineName());
                                    temp.get(i).setRtmpUrl(liveStreamArray.getRtmpUrl());
                                    temp.get(i).setPlaybackUrl(liveStreamArray.getPlaybackUrl() == null ? str2 : liveStreamArray.getPlaybackUrl());
                                    temp.get(i).setLiveLineStatus(liveStreamArray.getLiveLineStatus());
                                    temp.get(i).setLiveLineID(liveStreamArray.getLiveLineID() + str1);
                                    temp.get(i).setLiveLineImage(liveStreamArray.getLiveLineImage());
                                }
                                if (i == 0) {
                                    if (temp.get(i).getLiveLineStatus() == 4) {
                                        lineSuspended = true;
                                        isLoaded = false;
                                    } else if (temp.get(i).getLiveLineStatus() == 3) {
                                        isLoaded = true;
                                        lineSuspended = false;
                                    } else if (temp.get(i).getLiveLineStatus() == 2) {
                                        lineSuspended = false;
                                        isLoaded = false;
                                    }
                                }
                            }
                            // For example, playing index 3 when the new list has 2 lines means the
                            // line was removed.
                            if (currentLineIndex >= dataArray.size()) {
                                lineRemoved = true;
                            } else {
                                if (index != -1) {
                                    lineRemoved = true;
                                }
                            }
                            currentLineIndex = 0;

                            // drop the surplus lines at the end of the list
                            int num = liveStreamArray.size() - dataArray.size();
                            for (int i = 0; i < num; i++) {
                                temp.remove(dataArray.size());
                            }
                            currentPlayUrl = getPlayUrl(currentLineIndex);
                            liveStreamArray = new ArrayList<>();
                            liveStreamArray.addAll(temp);
                            // The adapter is recreated around the new list. In fullscreen the
                            // bottom list gets a 60dp left margin and 40dp spacing, and in
                            // windowed mode 10dp for both.
                            if (isFirstTab) {
                                channelBottomAdapter = new ChannelBottomAdapter(mContext, liveStreamArray);
                                channelBottomAdapter.setChannelType(adapterTag);
                                bottomRecyclerView.setAdapter(channelBottomAdapter);
                                if (isFullscreen) {
                                    channelBottomAdapter.setLargeMode(true);
                                    ViewGroup.MarginLayoutParams venueLayoutParams = (ViewGroup.MarginLayoutParams) bottomRecyclerView.getLayoutParams();
                                    venueLayoutParams.leftMargin = DensityUtils.dip2px(mContext, 60f);
                                    bottomRecyclerView.setLayoutParams(venueLayoutParams);
                                    channelBottomAdapter.setRightMargin(DensityUtils.dip2px(mContext, 40f));
                                } else {
                                    channelBottomAdapter.setLargeMode(false);
                                    ViewGroup.MarginLayoutParams venueLayoutParams = (ViewGroup.MarginLayoutParams) bottomRecyclerView.getLayoutParams();
                                    venueLayoutParams.leftMargin = DensityUtils.dip2px(mContext, 10f);
                                    bottomRecyclerView.setLayoutParams(venueLayoutParams);
                                    channelBottomAdapter.setRightMargin(DensityUtils.dip2px(mContext, 10f));
                                }
                                channelBottomAdapter.setOnItemClickListener(new ChannelBottomAdapter.OnChannelClickListener() {
                                    @Override
                                    public void onChannelClick(int position) {
                                        // Clicking the line that is already selected does nothing.
                                        // Otherwise this handles selecting it and starting,
                                        // pausing or erroring playback.
                                        if (position != currentLineIndex) {
                                            currentLineIndex = position;
                                            currentPlayUrl = getPlayUrl(position);
                                            if (channelBottomAdapter != null) {
                                                channelBottomAdapter.setSelectedPosition(currentLineIndex);
                                            }
                                            zoomBg.setVisibility(View.VISIBLE);
                                            loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                                loading_bar.setVisibility(View.VISIBLE);
                                            }
                                            // Always true here, because currentLineIndex was just
                                            // set to position.
                                            if (position == currentLineIndex) {
                                                if (liveStreamArray.get(currentLineIndex).getLiveLineStatus() == 4) {
                                                    lineSuspended = true;
                                                    isLoaded = false;
                                                } else {
                                                    if (liveStreamArray.get(currentLineIndex).getLiveLineStatus() == 3) {
                                                        isLoaded = true;
                                                        lineSuspended = false;
                                                    } else {
                                                        if (liveStreamArray.get(currentLineIndex).getLiveLineStatus() == 2) {
                                                            lineSuspended = false;
                                                            isLoaded = false;
                                                        }
                                                    }
                                                }
                                            }
                                            // A pending removal notice is shown once, then cleared
                                            // so later clicks skip it.
                                            if (lineRemoved) {
                                                zoomBg.setVisibility(View.VISIBLE);
                                                if (loading_bar.getVisibility() != View.VISIBLE) {
                                                    loading_bar.setVisibility(View.VISIBLE);
                                                }
                                                if (playerView != null) {
                                                    playerView.lastUri = "";
                                                }
                                                liveStateText.setText("当前线路已结束，将自动切换到线路一继续播放");
                                                setupLiveStateClick();
                                                if (playerView != null) {
                                                    playerView.pausePlayback();
                                                }
                                                loading_bar.setVisibility(View.GONE);
                                                if (playMode == 1) {
                                                    playerView.removeChildView(playerView.controlView);
                                                    playerView.removeChildView(pauseOverlay);
                                                    playerView.addChildView(pauseOverlay);
                                                }
                                                lineRemoved = false;
                                                liveStateText.setText("");
                                                liveStateText.setVisibility(View.GONE);
                                                liveStateText.setOnClickListener(null);
                                            }
                                            if (lineSuspended) {
                                                playerView.pausePlayback();
                                                zoomBg.setVisibility(View.VISIBLE);

                                                loading_bar.setVisibility(View.GONE);
                                                playerView.lastUri = "";

                                                liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                                                setupLiveStateClick();
                                            } else if (isLoaded) {
                                                if (playerView != null) {
                                                    playerView.pausePlayback();
                                                    loading_bar.setVisibility(View.GONE);
                                                    // Status 3 plays the line's playback URL. With no
                                                    // URL, the player is released and an error is shown.
                                                    // When no player exists yet, a ".mp4" in the URL
                                                    // decides how initBraviZo is called.
                                                    if (liveStreamArray.get(currentLineIndex).liveLineStatus == 3) {
                                                        String playbackUrl;
                                                        if (liveStreamArray.get(currentLineIndex).getPlaybackUrl() == null) {
                                                            playbackUrl = "";
                                                        } else {
                                                            playbackUrl = liveStreamArray.get(currentLineIndex).getPlaybackUrl();
                                                        }
                                                        if (playbackUrl.equals("")) {
                                                            liveStateText.setText("播放错误");
                                                            setBackVS();
                                                            setupLiveStateClick();
                                                            releasePlayer();
                                                        } else {
                                                            liveStateText.setText("");
                                                            liveStateText.setVisibility(View.GONE);
                                                            liveStateText.setOnClickListener(null);
                                                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                                                loading_bar.setVisibility(View.VISIBLE);
                                                            }
                                                            if (playerView != null) {
                                                                if (playMode == 1) {
                                                                    playerView.removeChildView(playerView.controlView);
                                                                    playerView.removeChildView(pauseOverlay);
                                                                    playerView.addChildView(pauseOverlay);
                                                                }
                                                                playerView.playLocalUri(playbackUrl, livingEvent.liveTitle);
                                                            } else {
                                                                if (playbackUrl.contains(".mp4")) {
                                                                    initBraviZo(true);
                                                                } else {
                                                                    initBraviZo(false);
                                                                }
                                                            }

                                                        }
                                                    } else {
                                                        liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                                        setBackVS();
                                                        setupLiveStateClick();
                                                    }
                                                    playerView.lastUri = "";
                                                    zoomBg.setVisibility(View.VISIBLE);
                                                } else {
                                                    if (!TextUtils.isEmpty(currentPlayUrl)) {
                                                        liveStateText.setText("");
                                                        liveStateText.setVisibility(View.GONE);
                                                        liveStateText.setOnClickListener(null);
                                                        if (loading_bar.getVisibility() != View.VISIBLE) {
                                                            loading_bar.setVisibility(View.VISIBLE);
                                                        }
                                                        if (playerView != null) {
                                                            if (playMode == 1) {
                                                                playerView.removeChildView(playerView.controlView);
                                                                playerView.removeChildView(pauseOverlay);
                                                                playerView.addChildView(pauseOverlay);
                                                            }
                                                            playerView.playLocalUri(currentPlayUrl, livingEvent.liveTitle);
                                                        } else {
                                                            initBraviZo(true);
                                                        }

                                                    } else {
                                                        loading_bar.setVisibility(View.GONE);
                                                        liveStateText.setText("播放错误");
                                                        setBackVS();
                                                        setupLiveStateClick();
                                                        releasePlayer();
                                                        // With no playable URL, tapping the overlay shows
                                                        // the channel list. A 5-second timer then hides it
                                                        // again unless it is pinned or the screen is
                                                        // fullscreen.
                                                        zoomBg.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                channelRecyclerView.setVisibility(View.VISIBLE);
                                                                timerTask = new TimerTask() {
                                                                    @Override
                                                                    public void run() {
                                                                        runOnUiThread(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                if (!keepChannelVisible && !isFullscreen) {
                                                                                    channelRecyclerView.setVisibility(View.GONE);
                                                                                }
                                                                            }
                                                                        });
                                                                        // The task cancels its own timer on the first run,
                                                                        // so the 5-second period only ever fires once.
                                                                        // refreshTimer being null lets the next tap schedule
                                                                        // again.
                                                                        refreshTimer.cancel();
                                                                        refreshTimer = null;
                                                                        timerTask.cancel();
                                                                        timerTask = null;
                                                                    }
                                                                };
                                                                if (refreshTimer == null) {
                                                                    refreshTimer = new Timer();
                                                                    refreshTimer.schedule(timerTask, 5000, 5000);
                                                                }
                                                            }
                                                        });
                                                    }
                                                }
                                            } else {
                                                if (playerView != null) {
                                                    playerView.pausePlayback();
                                                }
                                                if (loading_bar.getVisibility() != View.VISIBLE) {
                                                    loading_bar.setVisibility(View.VISIBLE);
                                                }
                                                zoomBg.setVisibility(View.VISIBLE);
                                                if (isFirstTab) {
                                                    if (bottomRecyclerView != null && !isFullscreen) {
                                                        bottomRecyclerView.setVisibility(View.VISIBLE);
                                                    }
                                                } else {
                                                    if (!keepChannelVisible) {
                                                        channelRecyclerView.setVisibility(View.GONE);
                                                    }
                                                }
                                                liveStateText.setText("");
                                                liveStateText.setVisibility(View.GONE);
                                                liveStateText.setOnClickListener(null);
                                                if (playMode == 1) {
                                                    playerView.removeChildView(playerView.controlView);
                                                    playerView.removeChildView(pauseOverlay);
                                                    playerView.addChildView(pauseOverlay);
                                                }
                                                playerView.playLocalUri(currentPlayUrl, livingEvent.liveTitle);
                                            }
                                        }
                                        // Fullscreen and the tracked line is at status 3 with no
                                        // URL: the channel lists and the back button are shown
                                        // only when there is more than one line to switch to.
                                        if (isFullscreen) {
                                            if (currentLiveStream != null && currentLiveStream.liveLineStatus == 3) {
                                                if (currentPlayUrl.equals("")) {
                                                    if (dataArray.size() > 1) {
                                                        alivc_error_back_small.setVisibility(View.VISIBLE);
                                                        if (bottomRecyclerView != null) {
                                                            bottomRecyclerView.setVisibility(View.VISIBLE);
                                                        }
                                                        if (channelRecyclerView != null) {
                                                            channelRecyclerView.setVisibility(View.VISIBLE);
                                                        }
                                                        if (playerView != null && playerView.getmControlView() != null) {
                                                            playerView.getmControlView().barVisible = true;
                                                        }
                                                    } else {
                                                        alivc_error_back_small.setVisibility(View.VISIBLE);
                                                        if (bottomRecyclerView != null) {
                                                            bottomRecyclerView.setVisibility(View.GONE);
                                                        }
                                                        if (!keepChannelVisible) {
                                                            if (channelRecyclerView != null) {
                                                                channelRecyclerView.setVisibility(View.GONE);
                                                            }
                                                        }
                                                        if (playerView != null && playerView.getmControlView() != null) {
                                                            playerView.getmControlView().barVisible = false;
                                                        }
                                                    }

                                                } else {
                                                    alivc_error_back_small.setVisibility(View.GONE);
                                                }
                                            } else {
                                                if (bottomRecyclerView != null) {
                                                    bottomRecyclerView.setVisibility(View.GONE);
                                                }
                                                if (!keepChannelVisible) {
                                                    if (channelRecyclerView != null) {
                                                        channelRecyclerView.setVisibility(View.GONE);
                                                    }
                                                }
                                                if (playerView != null && playerView.getmControlView() != null) {
                                                    playerView.getmControlView().barVisible = false;
                                                }
                                            }
                                        }
                                    }
                                });
                                if (channelBottomAdapter != null) {
                                    channelBottomAdapter.setSelectedPosition(currentLineIndex);
                                }
                            } else {
                                // Same rebuild for the top channel list when the first tab is not
                                // active. Spacing and margins are not adjusted here.
                                channelAdapter = new ChannelBottomAdapter(mContext, liveStreamArray);
                                channelAdapter.setChannelType(adapterTag);
                                channelRecyclerView.setAdapter(channelAdapter);
                                if (isFullscreen) {
                                    channelAdapter.setLargeMode(true);
                                } else {
                                    channelAdapter.setLargeMode(false);
                                }
                                channelAdapter.setOnItemClickListener(new ChannelBottomAdapter.OnChannelClickListener() {
                                    @Override
                                    public void onChannelClick(int position) {
                                        if (position != currentLineIndex) {
                                            currentLineIndex = position;
                                            currentPlayUrl = getPlayUrl(position);
                                            if (channelAdapter != null) {
                                                channelAdapter.setSelectedPosition(currentLineIndex);
                                            }
                                            zoomBg.setVisibility(View.VISIBLE);
                                            loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                                loading_bar.setVisibility(View.VISIBLE);
                                            }
                                            if (position == currentLineIndex) {
                                                if (liveStreamArray.get(currentLineIndex).getLiveLineStatus() == 4) {
                                                    lineSuspended = true;
                                                    isLoaded = false;
                                                } else {
                                                    if (liveStreamArray.get(currentLineIndex).getLiveLineStatus() == 3) {
                                                        isLoaded = true;
                                                        lineSuspended = false;
                                                    } else {
                                                        if (liveStreamArray.get(currentLineIndex).getLiveLineStatus() == 2) {
                                                            lineSuspended = false;
                                                            isLoaded = false;
                                                        }
                                                    }
                                                }
                                            }

                                            if (lineSuspended) {
                                                if (playerView != null) {
                                                    playerView.pausePlayback();
                                                }
                                                zoomBg.setVisibility(View.VISIBLE);
                                                loading_bar.setVisibility(View.GONE);
                                                if (playerView != null) {
                                                    playerView.lastUri = "";
                                                }
                                                liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                                                setupLiveStateClick();
                                            } else {
                                                if (isLoaded) {
                                                    if (playerView != null) {
                                                        playerView.pausePlayback();
                                                    }
                                                    loading_bar.setVisibility(View.GONE);
                                                    if (liveStreamArray.get(currentLineIndex).liveLineStatus == 3) {
                                                        String playbackUrl;
                                                        if (liveStreamArray.get(currentLineIndex).getPlaybackUrl() == null) {
                                                            playbackUrl = "";
                                                        } else {
                                                            playbackUrl = liveStreamArray.get(currentLineIndex).getPlaybackUrl();
                                                        }
                                                        if (playbackUrl.equals("")) {
                                                            liveStateText.setText("播放错误");
                                                            setBackVS();
                                                            setupLiveStateClick();
                                                            releasePlayer();
                                                        } else {
                                                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                                                loading_bar.setVisibility(View.VISIBLE);
                                                            }
                                                            if (playerView != null) {
                                                                if (playMode == 1) {
                                                                    playerView.removeChildView(playerView.controlView);
                                                                    playerView.removeChildView(pauseOverlay);
                                                                    playerView.addChildView(pauseOverlay);
                                                                }
                                                                playerView.playLocalUri(playbackUrl, livingEvent.liveTitle);
                                                            } else {
                                                                if (playbackUrl.contains(".mp4")) {
                                                                    initBraviZo(true);
                                                                } else {
                                                                    initBraviZo(false);
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                                        setupLiveStateClick();
                                                    }
                                                    if (playerView != null) {
                                                        playerView.lastUri = "";
                                                    }
                                                    zoomBg.setVisibility(View.VISIBLE);
                                                } else {
                                                    // Here the removal notice is shown, but playback of
                                                    // currentPlayUrl starts anyway, and lineRemoved is
                                                    // not cleared.
                                                    if (lineRemoved) {
                                                        zoomBg.setVisibility(View.VISIBLE);
                                                        if (loading_bar.getVisibility() != View.VISIBLE) {
                                                            loading_bar.setVisibility(View.VISIBLE);
                                                        }
                                                        if (playerView != null) {
                                                            playerView.lastUri = "";
                                                        }
                                                        liveStateText.setText("当前线路已结束，将自动切换到线路一继续播放");
                                                        setupLiveStateClick();
                                                        if (playerView != null) {
                                                            playerView.pausePlayback();
                                                        }
                                                        loading_bar.setVisibility(View.GONE);
                                                        if (playMode == 1) {
                                                            if (playerView != null) {
                                                                playerView.removeChildView(playerView.controlView);
                                                                playerView.removeChildView(pauseOverlay);
                                                                playerView.addChildView(pauseOverlay);
                                                            }
                                                        }
                                                        if (playerView != null) {
                                                            playerView.playLocalUri(currentPlayUrl, livingEvent.liveTitle);
                                                        }

                                                    } else {
                                                        if (loading_bar.getVisibility() != View.VISIBLE) {
                                                            loading_bar.setVisibility(View.VISIBLE);
                                                        }
                                                        zoomBg.setVisibility(View.VISIBLE);
                                                        if (isFirstTab) {
                                                            if (bottomRecyclerView != null && !isFullscreen) {
                                                                bottomRecyclerView.setVisibility(View.VISIBLE);
                                                            }
                                                        } else {
                                                            if (!keepChannelVisible) {
                                                                channelRecyclerView.setVisibility(View.GONE);
                                                            }
                                                        }
                                                        liveStateText.setText("");
                                                        liveStateText.setVisibility(View.GONE);
                                                        liveStateText.setOnClickListener(null);
                                                        if (playMode == 1) {
                                                            if (playerView != null) {
                                                                playerView.removeChildView(playerView.controlView);
                                                                playerView.removeChildView(pauseOverlay);
                                                                playerView.addChildView(pauseOverlay);
                                                            }
                                                        }
                                                        if (playerView != null) {
                                                            playerView.playLocalUri(currentPlayUrl, livingEvent.liveTitle);
                                                        }
                                                    }

                                                }
                                            }
                                        }
                                        if (isFullscreen) {
                                            if (currentLiveStream != null && currentLiveStream.liveLineStatus == 3) {
                                                if (currentPlayUrl.equals("")) {
                                                    if (dataArray.size() > 1) {
                                                        alivc_error_back_small.setVisibility(View.VISIBLE);
                                                        if (bottomRecyclerView != null) {
                                                            bottomRecyclerView.setVisibility(View.VISIBLE);
                                                        }
                                                        if (channelRecyclerView != null) {
                                                            channelRecyclerView.setVisibility(View.VISIBLE);
                                                        }
                                                        if (playerView != null && playerView.getmControlView() != null) {
                                                            playerView.getmControlView().barVisible = true;
                                                        }
                                                    } else {
                                                        alivc_error_back_small.setVisibility(View.VISIBLE);
                                                        if (bottomRecyclerView != null) {
                                                            bottomRecyclerView.setVisibility(View.GONE);
                                                        }
                                                        if (!keepChannelVisible) {
                                                            if (channelRecyclerView != null) {
                                                                channelRecyclerView.setVisibility(View.GONE);
                                                            }
                                                        }
                                                        if (playerView != null && playerView.getmControlView() != null) {
                                                            playerView.getmControlView().barVisible = false;
                                                        }
                                                    }

                                                } else {
                                                    alivc_error_back_small.setVisibility(View.GONE);
                                                }
                                            } else {
                                                if (bottomRecyclerView != null) {
                                                    bottomRecyclerView.setVisibility(View.GONE);
                                                }
                                                if (!keepChannelVisible) {
                                                    if (channelRecyclerView != null) {
                                                        channelRecyclerView.setVisibility(View.GONE);
                                                    }
                                                }
                                                if (playerView != null && playerView.getmControlView() != null) {
                                                    playerView.getmControlView().barVisible = false;
                                                }
                                            }
                                        }
                                    }
                                });
                                if (channelAdapter != null) {
                                    channelAdapter.setSelectedPosition(currentLineIndex);
                                }
                            }
                            if (isFirstTab) {
                                if (bottomRecyclerView != null && !isFullscreen) {
                                    bottomRecyclerView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (!keepChannelVisible) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                }
                            }
                        } else if (liveStreamArray.size() < dataArray.size()) {
                            ArrayList<LivingResponse.MainEntity.liveStreamArray> temp = liveStreamArray;
                            for (int i = 0; i < dataArray.size(); i++) {
                                LiveExtParamsBean.LiveStreamArrayBean liveStreamArray = (LiveExtParamsBean.LiveStreamArrayBean) dataArray.get(i);
                                if (temp.size() - 1 >= i) {
                                    if (temp.get(i).getLiveLineID().equals(liveStreamArray.getLiveLineID() + str1)) {
                                        temp.get(i).setLiveLineName(liveStreamArray.getLiveLineName());
                                        temp.get(i).setRtmpUrl(liveStreamArray.getRtmpUrl());
                                        temp.get(i).setPlaybackUrl(liveStreamArray.getPlaybackUrl() == null ? str2 : liveStreamArray.getPlaybackUrl());
                                        temp.get(i).setLiveLineStatus(liveStreamArray.getLiveLineStatus());
                                        temp.get(i).setLiveLineID(liveStreamArray.getLiveLineID() + str1);
                                        temp.get(i).setLiveLineImage(liveStreamArray.getLiveLineImage());
                                    } else {
                                        temp.get(i).setLiveLineName(liveStreamArray.getLiveLineName());
                                        temp.get(i).setRtmpUrl(liveStreamArray.getRtmpUrl());
                                        temp.get(i).setPlaybackUrl(liveStreamArray.getPlaybackUrl() == null ? str2 : liveStreamArray.getPlaybackUrl());
                                        temp.get(i).setLiveLineStatus(liveStreamArray.getLiveLineStatus());
                                        temp.get(i).setLiveLineID(liveStreamArray.getLiveLineID() + str1);
                                        temp.get(i).setLiveLineImage(liveStreamArray.getLiveLineImage());
                                    }
                                } else {
                                    LivingResponse.MainEntity.liveStreamArray stream = new LivingResponse.MainEntity.liveStreamArray();
                                    stream.setLiveLineName(liveStreamArray.getLiveLineName());
                                    stream.setRtmpUrl(liveStreamArray.getRtmpUrl());
                                    stream.setPlaybackUrl(liveStreamArray.getPlaybackUrl() == null ? str2 : liveStreamArray.getPlaybackUrl());
                                    stream.setLiveLineStatus(liveStreamArray.getLiveLineStatus());
                                    stream.setLiveLineID(liveStreamArray.getLiveLineID() + str1);
                                    temp.add(stream);
                                }
                                if (i == currentLineIndex) {
                                    if (temp.get(i).getLiveLineStatus() == 4) {
                                        lineSuspended = true;
                                        isLoaded = false;
                                    } else if (temp.get(i).getLiveLineStatus() == 3) {
                                        isLoaded = true;
                                        lineSuspended = false;
                                    } else if (temp.get(i).getLiveLineStatus() == 2) {
                                        lineSuspended = false;
                                        isLoaded = false;
                                    }
                                }
                            }
                            currentPlayUrl = getPlayUrl(currentLineIndex);
                            liveStreamArray = new ArrayList<>();
                            liveStreamArray.addAll(temp);
                            if (isFirstTab) {
                                createBottomChannelAdapter();
                            } else {
                                createChannelAdapter();
                            }
                            if (isFirstTab) {
                                if (bottomRecyclerView != null && !isFullscreen) {
                                    bottomRecyclerView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (!keepChannelVisible) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                }
                            }
                        }
                        // Tapping the overlay reveals the picker for the active tab. When playMode
                        // is 1 the top list stays hidden. A one-shot 5-second task restores the
                        // default visibility.
                        zoomBg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (isFirstTab) {
                                    if (bottomRecyclerView != null) {
                                        bottomRecyclerView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (playMode == 1) {
                                        channelRecyclerView.setVisibility(View.GONE);
                                    } else {
                                        channelRecyclerView.setVisibility(View.VISIBLE);
                                    }
                                }
                                timerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (isFirstTab) {
                                                    if (bottomRecyclerView != null) {
                                                        if (!isFullscreen) {
                                                            bottomRecyclerView.setVisibility(View.VISIBLE);
                                                        }
                                                        bottomRecyclerView.setOnClickListener(null);
                                                    }
                                                } else {
                                                    if (!keepChannelVisible) {
                                                        channelRecyclerView.setVisibility(View.GONE);
                                                    }
                                                    channelRecyclerView.setOnClickListener(null);
                                                }

                                            }
                                        });
                                        refreshTimer.cancel();
                                        refreshTimer = null;
                                        timerTask.cancel();
                                        timerTask = null;
                                    }
                                };
                                if (refreshTimer == null) {
                                    refreshTimer = new Timer();
                                    refreshTimer.schedule(timerTask, 5000, 5000);
                                }
                            }
                        });
                        // After a removal, a LiveStateTimerTask is scheduled every 3 seconds with
                        // the new data, unless a timer is already running.
                        if (lineRemoved) {
                            loading_bar.setVisibility(View.GONE);
                            liveStateText.setText("当前线路已结束，将自动切换到线路一继续播放");
                            setupLiveStateClick();
                            if (playerView != null) {
                                playerView.pausePlayback();
                            }
                            zoomBg.setVisibility(View.VISIBLE);
                            if (playerView != null) {
                                playerView.lastUri = "";
                            }
                            timerTask = new LiveStateTimerTask(LivingListItemDetailActivity.this, dataArray);
                            if (refreshTimer == null) {
                                refreshTimer = new Timer();
                                refreshTimer.schedule(timerTask, 3 * 1000, 3 * 1000);
                            }
                        } else if (lineSuspended) {
                            loading_bar.setVisibility(View.GONE);
                            liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                            setupLiveStateClick();

                            if (playerView != null) {
                                playerView.pausePlayback();
                            }
                            zoomBg.setVisibility(View.VISIBLE);
                            if (playerView != null) {
                                playerView.lastUri = "";
                            }
                        } else {
                            // The current line is checked against the server data rather than the
                            // local list, although both were synced just above.
                            if (isLoaded) {
                                loading_bar.setVisibility(View.GONE);
                                if (((LiveExtParamsBean.LiveStreamArrayBean) dataArray.get(currentLineIndex)).getLiveLineStatus() == 3) {
                                    String playbackUrl;
                                    if (((LiveExtParamsBean.LiveStreamArrayBean) dataArray.get(currentLineIndex)).getPlaybackUrl() == null) {
                                        playbackUrl = "";
                                    } else {
                                        playbackUrl = ((LiveExtParamsBean.LiveStreamArrayBean) dataArray.get(currentLineIndex)).getPlaybackUrl();
                                    }
                                    if (playbackUrl.equals("")) {
                                        liveStateText.setText("播放错误");
                                        setBackVS();
                                        setupLiveStateClick();
                                        releasePlayer();
                                    } else {
                                        if (loading_bar.getVisibility() != View.VISIBLE) {
                                            loading_bar.setVisibility(View.VISIBLE);
                                        }
                                        if (playerView != null) {
                                            if (playMode == 1) {
                                                playerView.removeChildView(playerView.controlView);
                                                playerView.removeChildView(pauseOverlay);
                                                playerView.addChildView(pauseOverlay);
                                            }
                                            playerView.playLocalUri(playbackUrl, livingEvent.liveTitle);
                                        } else {
                                            if (playbackUrl.contains(".mp4")) {
                                                initBraviZo(true);
                                            } else {
                                                initBraviZo(false);
                                            }
                                        }
                                    }
                                } else {
                                    liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                    setupLiveStateClick();
                                }
                                // On this path the player is always stopped afterwards, even when
                                // playback was just started with the URL above.
                                if (playerView != null) {
                                    playerView.pausePlayback();
                                    playerView.lastUri = "";
                                }
                                zoomBg.setVisibility(View.VISIBLE);
                            } else {
                                liveStateText.setText("");
                                liveStateText.setVisibility(View.GONE);
                                liveStateText.setOnClickListener(null);
                                if (playerView != null) {
                                    loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                                    loading_bar.setVisibility(View.VISIBLE);
                                    if (playMode == 1) {
                                        playerView.removeChildView(playerView.controlView);
                                        playerView.removeChildView(pauseOverlay);
                                        playerView.addChildView(pauseOverlay);
                                    }
                                    // The normal case: clear any state message, hide the overlay
                                    // and play currentPlayUrl. If no player exists yet, one is
                                    // initialised instead.
                                    zoomBg.setVisibility(View.GONE);
                                    if (currentPlayUrl != null) {
                                        playerView.playLocalUri(currentPlayUrl, livingEvent.liveTitle);
                                    }

                                } else {
                                    initBraviZo(false);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This runs on every path that reaches it, including a null response. Early returns skip
        // it.
        if (playerView != null) {
            playerView.setLineNum(liveStreamArray != null ? liveStreamArray.size() : 0);
        }
    }


    @Override
    public void getLivingDataFromRealTime(LivingResponse livingResponse) {

    }

    @Override
    public void getLivingDataFromRealTimeRefresh(LivingResponse livingResponse) {

    }

    @Override
    protected void initData() {
        // Fade-in and fade-out of the live description each last 500 ms.
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(500);
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(500);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // When the fade-out ends, the description is removed from layout and the arrow icon
            // loses its selected state. The view is hidden after the animation, not before it.
            @Override
            public void onAnimationEnd(Animation animation) {
                img_live_desc_show.setSelected(false);
                tvLiveDescription.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //积分接口请求
        commitJifenUserBehavior(Integer.valueOf(seeLiving.fileId));
        //已读标记
        markReadStatus(Integer.valueOf(seeLiving.fileId));
        // News analytics run only when the config turns them on. shareUrl is also built only in
        // this branch.
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            Account account = getAccountInfo();
            // Membership is the account uid when logged in with a known account, and "" otherwise.
            String memberShip = (UserSession.loggedIn && account != null) ? account.getUid() + "" : "";
            // The share link is the server URL plus the live_detail path, with the fileId and a
            // fixed suffix as newsid.
            shareUrl = ServerConfig.getInstance().getServerUrl() + "/live_detail?" + "newsid=" + seeLiving.fileId + "_qjrb";
            //新闻统计分析
            analyticsTracker = NewsAnalytics.getInstance(mContext);
            analyticsTracker.setBaseParams(memberShip, "", "", "", String.valueOf(seeLiving.fileId), StringUtils.isEmpty(shareUrl) ? "" : shareUrl, readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
            analyticsTracker.recordComeIn();
        }

        EventReporter.getInstance().sendEvent(seeLiving.fileId + "", "0", "0", "0", null);
        // The display is logged with article type 2 under columnId2, which is 0 unless assigned
        // elsewhere.
        commitDataShowAnalysis(columnFullName, "", columnId2 + "", seeLiving.fileId, false, newsTitle, 2);
        clickListener = new AlarmClickListener(btn_startAlert, alertTitle, seeLiving.fileId, seeLiving.linkID, seeLiving.title);
        btn_startAlert.setOnClickListener(clickListener);
        // Posting to the decor view defers the reminder check until the window's view tree has
        // been laid out.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                // A reminder is looked up by the pair fileId and linkID. With none set, the button
                // shows the set-reminder text on dialogColor. With one set, it shows the
                // already-set text on grey 999.
                if (!ReminderAlarms.hasReminder(mContext, Integer.valueOf(seeLiving.fileId), Integer.valueOf(seeLiving.linkID))) {
                    btn_startAlert.setText(getResources().getString(R.string.live_start_alert));
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(dialogColor);
                    // The corner radius of 36 is in pixels, because GradientDrawable takes pixels
                    // and no density conversion is applied.
                    shape.setCornerRadius(36);
                    btn_startAlert.setBackgroundDrawable(BitmapUtils.createSelectorDrawable(mContext, shape,
                            getResources().getDrawable(R.drawable.shape_live_alert_gray),
                            getResources().getDrawable(R.drawable.shape_live_alert_gray),
                            getResources().getDrawable(R.drawable.shape_live_alert_gray)
                    ));
                } else {
                    btn_startAlert.setText(getResources().getString(R.string.live_started_alert));
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(mContext.getResources().getColor(R.color.text_color_999));
                    shape.setCornerRadius(36);
                    btn_startAlert.setBackgroundDrawable(BitmapUtils.createSelectorDrawable(mContext, shape,
                            getResources().getDrawable(R.drawable.shape_live_alert_gray),
                            getResources().getDrawable(R.drawable.shape_live_alert_gray),
                            getResources().getDrawable(R.drawable.shape_live_alert_gray)
                    ));
                }
            }
        });
    }

    @Override
    public void getLivingData(LivingResponse livingResponse, int pubState) {
        layoutLivingContent.setVisibility(View.VISIBLE);
        layoutLiving.setVisibility(View.VISIBLE);
        progress_barLayout.setVisibility(View.GONE);
        if (livingResponse != null) {
            if (livingResponse.getMain() != null) {
                if (livingResponse.getMain().articleInfo != null) {
                    adapterTag = livingResponse.getMain().articleInfo.liveLineStyle;
                    realTimeRefresh = livingResponse.getMain().articleInfo.realTimeRefresh == 1;
                    // liveLineStyle "1" and "3" put the channel list in the bottom layout
                    // (isFirstTab true), while "0" and "2" use the top one. Any other value leaves
                    // isFirstTab as it was, which starts as true.
                    if (adapterTag.equals("0")) {
                        isFirstTab = false;
                    } else if (adapterTag.equals("1")) {
                        isFirstTab = true;
                    } else if (adapterTag.equals("2")) {
                        isFirstTab = false;
                    } else if (adapterTag.equals("3")) {
                        isFirstTab = true;
                    }
                    setupChannelLayout();
                    displayOrder = livingResponse.getMain().articleInfo.liveSetDisplayOrder;
                    if (!TextUtils.isEmpty(displayOrder)) {
                        // liveSetDisplayOrder is a comma list of tab codes: 1 is introduction, 2
                        // is live and 3 is discussion. For example, "2,3,1" gives live,
                        // discussion, introduction. Each entry's index picks the header button it
                        // labels: 0 is the intro button, 1 the living button and 2 the discussing
                        // button. Entries past the third add a fragment but no button.
                        String tabPosition[] = displayOrder.split("\\,");
                        // The tab list is rebuilt from scratch on every response, so fragments
                        // from an earlier call never pile up.
                        fragmentList.clear();
                        for (int i = 0; i < tabPosition.length; i++) {
                            if (tabPosition[i].equals("1")) {//介绍
                                introductionFragment = new IntroductionFragment();
                                fragmentList.add(introductionFragment);
                            } else if (tabPosition[i].equals("2")) {//直播
                                // This index counts entries in the order string, not fragments
                                // added. A closed discussion entry adds no fragment, but it still
                                // takes up an index.
                                livingPageInPosition = i;
                                detailLivingFragment = new DetailLivingFragment(this);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("seeLiving", seeLiving);
                                if (realTimeRefresh) {
                                    List<LivingResponse.MainEntity> mainEntityList = livingResponse.getList();
                                    // In real-time refresh mode the list is reversed in place
                                    // before the fragment gets it. The same list object is
                                    // reversed again each time a "2" entry appears.
                                    Collections.reverse(mainEntityList);
                                    livingResponse.setList(mainEntityList);
                                }
                                bundle.putSerializable("livingResponse", livingResponse);
                                bundle.putString("aid", seeLiving.fileId);
                                bundle.putBoolean("realTimeRefresh", realTimeRefresh);
                                // argsBundle is shared with the discussion fragment. The keys
                                // written here are read again by whichever comment fragment is
                                // created below.
                                argsBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
                                argsBundle.putInt("sourceType", 1);
                                argsBundle.putInt("articleType", 6);
                                argsBundle.putString("topic", seeLiving.title);
                                detailLivingFragment.setArguments(bundle);
                                fragmentList.add(detailLivingFragment);
                            } else if (tabPosition[i].equals("3")) {//讨论
                                //判读是否关闭讨论
                                // 0 开启  1关闭
                                if (discussClosed != 1) {
                                    commentPageInPosition = i;
                                    // Real-time refresh uses CommentListFragmentNew, which is
                                    // handed this activity. Otherwise the plain
                                    // CommentListFragment is used. Both get the same argument
                                    // keys.
                                    if (realTimeRefresh) {
                                        commentListFragmentNew = new CommentListFragmentNew(this);
                                        argsBundle.putBoolean("showSubmitFrame", true);
                                        argsBundle.putBoolean("isLivingPage", true);
                                        argsBundle.putBoolean("canReply", false);
                                        argsBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
                                        argsBundle.putString("livingaid", seeLiving.fileId);
                                        argsBundle.putInt("sourceType", 1);
                                        argsBundle.putInt("articleType", 6);
                                        argsBundle.putString("topic", seeLiving.title);
                                        argsBundle.putString("columnFullName", columnFullName);
                                        argsBundle.putBoolean("isLive", true);
                                        argsBundle.putBoolean("realTimeRefresh", realTimeRefresh);
                                        commentListFragmentNew.setArguments(argsBundle);
                                        fragmentList.add(commentListFragmentNew);
                                    } else {
                                        commentListFragment = new CommentListFragment();
                                        argsBundle.putBoolean("showSubmitFrame", true);
                                        argsBundle.putBoolean("isLivingPage", true);
                                        argsBundle.putBoolean("canReply", false);
                                        argsBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
                                        argsBundle.putString("livingaid", seeLiving.fileId);
                                        argsBundle.putInt("sourceType", 1);
                                        argsBundle.putInt("articleType", 6);
                                        argsBundle.putString("topic", seeLiving.title);
                                        argsBundle.putString("columnFullName", columnFullName);
                                        argsBundle.putBoolean("isLive", true);
                                        argsBundle.putBoolean("realTimeRefresh", realTimeRefresh);
                                        commentListFragment.setArguments(argsBundle);
                                        fragmentList.add(commentListFragment);
                                    }
                                }
                            }
                            // Each pass sets up only the button for slot i. Buttons for slots the
                            // string does not reach keep their layout state.
                            if (i == 0) {
                                blank_view.setVisibility(View.VISIBLE);
                                seeListItemIntroductionBtnLiving.setVisibility(View.VISIBLE);
                                setTvLineStyle(true, seeListItemIntroductionBtnLiving);
                                setTvLineStyle(false, seeListItemDetailBtnDiscussing);
                                setTvLineStyle(false, seeListItemDetailBtnLiving);
                                //如果不是直播的话，则需要将直播列表隐藏
                                llLiveOrder.setVisibility(View.GONE);
                                if (tabPosition[i].equals("1")) {
                                    seeListItemIntroductionBtnLiving.setText(getResources().getString(R.string.now_introduction));
                                } else if (tabPosition[i].equals("2")) {
                                    seeListItemIntroductionBtnLiving.setText(getResources().getString(R.string.now_living));
                                    llLiveOrder.setVisibility(View.VISIBLE);
                                } else if (tabPosition[i].equals("3")) {
                                    ViewGroup.LayoutParams params = seeListItemIntroductionBtnLiving.getLayoutParams();
                                    // The first button is widened to 70dp only when its slot holds
                                    // discussion.
                                    params.width = DensityUtils.dip2px(mContext, 70.0f);
                                    seeListItemIntroductionBtnLiving.setLayoutParams(params);
                                    if (discussClosed != 1) {
                                        seeListItemIntroductionBtnLiving.setText(getResources().getString(R.string.discuss_str));
                                    } else {
                                        blank_view.setVisibility(View.GONE);
                                        seeListItemIntroductionBtnLiving.setVisibility(View.GONE);
                                    }
                                }
                            } else if (i == 1) {
                                // The divider before the third button is shown only when the
                                // string has three or more entries.
                                if (tabPosition.length <= 2) {
                                    blank_view1.setVisibility(View.GONE);
                                } else {
                                    blank_view1.setVisibility(View.VISIBLE);
                                }
                                seeListItemDetailBtnLiving.setVisibility(View.VISIBLE);
                                if (tabPosition[i].equals("1")) {
                                    seeListItemDetailBtnLiving.setText(getResources().getString(R.string.now_introduction));
                                } else if (tabPosition[i].equals("2")) {
                                    seeListItemDetailBtnLiving.setText(getResources().getString(R.string.now_living));
                                } else if (tabPosition[i].equals("3")) {
                                    if (discussClosed != 1) {
                                        seeListItemDetailBtnLiving.setText(getResources().getString(R.string.discuss_str));
                                    } else {
                                        blank_view1.setVisibility(View.GONE);
                                        seeListItemDetailBtnLiving.setVisibility(View.GONE);
                                    }
                                }
                            } else if (i == 2) {
                                seeListItemDetailBtnDiscussing.setVisibility(View.VISIBLE);
                                if (tabPosition[i].equals("1")) {
                                    seeListItemDetailBtnDiscussing.setText(getResources().getString(R.string.now_introduction));
                                } else if (tabPosition[i].equals("2")) {
                                    seeListItemDetailBtnDiscussing.setText(getResources().getString(R.string.now_living));
                                } else if (tabPosition[i].equals("3")) {
                                    if (discussClosed != 1) {
                                        seeListItemDetailBtnDiscussing.setText(getResources().getString(R.string.discuss_str));
                                    } else {
                                        seeListItemDetailBtnDiscussing.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The response is kept only after the tabs are built. Anything reading this field sees
            // the data the current tabs came from.
            this.livingResponse = livingResponse;

            LivingResponseEvent livingResponseEvent = new LivingResponseEvent();
            // A null main part gives flag -1 and the not-submitted title in the else branch.
            // Otherwise flag is 0.
            if (livingResponse.getMain() != null) {
                livingResponseEvent.flag = 0;
                livingResponseEvent.liveStatus = livingResponse.getMain().getLiveStatus();
                livingResponseEvent.isRefresh = false;
                if (livingResponse.getMain() != null) {
                    livingResponseEvent.liveStream = livingResponse.getMain().getLiveStream();
                    livingResponseEvent.liveJoinCountShow = livingResponse.getMain().liveJoinCountShow;
                    livingResponseEvent.liveDateStyle = livingResponse.getMain().liveDateStyle;
                    livingResponseEvent.articleInfo = livingResponse.getMain().articleInfo;
                    livingResponseEvent.liveStreamArray = livingResponse.getMain().liveStreamArray;
                    // The public liveStreamArray is cleared and refilled instead of replaced, so
                    // adapters holding this same list see the new items after notify.
                    liveStreamArray.clear();
                    if (livingResponse.getMain().liveStreamArray != null) {
                        liveStreamArray.addAll(livingResponse.getMain().liveStreamArray);
                    }
                    // Only the adapter that matches the layout picked from liveLineStyle is
                    // notified. The other may be null.
                    if (!isFirstTab) {
                        if (channelAdapter != null) {
                            channelAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (channelBottomAdapter != null) {
                            channelBottomAdapter.notifyDataSetChanged();
                        }
                    }
                }
                livingResponseEvent.liveTitle = livingResponse.getMain().getContent();
                livingResponseEvent.abstractX = livingResponse.getMain().articleInfo.abstractX;
                // Once headerImgType is "2", later responses cannot change it, so the 16:9 top
                // image stays in use.
                if (!"2".equals(headerImgType)) {
                    headerImgType = livingResponse.getMain().topImgType;
                }
                // coverImageUrl is always taken from topImg169, even when the header uses an
                // attachment picture.
                coverImageUrl = livingResponse.getMain().topImg169;
                if ("2".equals(headerImgType)) {
                    livingResponseEvent.headerImgUrl = livingResponse.getMain().topImg169;
                    headerImage = coverImageUrl;
                } else {
                    // Outside type "2", the header uses the first attachment picture. A null or
                    // empty first picture gives "". With no pictures at all, headerImgUrl is left
                    // unset and headerImage copies that.
                    if (livingResponse.getMain().getAttachments() != null && livingResponse.getMain().getAttachments().getPics() != null) {
                        if (livingResponse.getMain().getAttachments().getPics().size() >= 1) {
                            String imge = livingResponse.getMain().getAttachments().getPics().get(0);
                            if (imge != null && !"".equals(imge)) {
                                livingResponseEvent.headerImgUrl = imge;
                            } else {
                                livingResponseEvent.headerImgUrl = "";
                            }
                        }
                    }
                    headerImage = livingResponseEvent.headerImgUrl;
                }
            } else {
                livingResponseEvent.liveTitle = getResources().getString(R.string.live_no_submit);
                livingResponseEvent.publish = 0;
                livingResponseEvent.isRefresh = false;
                livingResponseEvent.flag = -1;
            }
            // The play recorder is set up before the header info is applied, on every call that
            // has a response. A null response skips both.
            initPlayRecorder();
            setHeaderInfo(livingResponseEvent);
        }
    }

    @Override
    public void hideLoading() {

    }


    @Override
    protected void initView() {
        setProgressVisible(View.VISIBLE);
        commentNewPresenter = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        commentNewPresenter.setShareInfo(columnFullName, seeLiving.linkID + "", "0", "3");
        // The start time is stored in seconds, not milliseconds.
        startTime = System.currentTimeMillis() / 1000L;
        int screenWidth = DensityUtils.getScreenWidth(mContext);
        ViewGroup.LayoutParams zoomLayoutParams = zoomContext.getLayoutParams();
        // The zoom caption takes half the screen width.
        zoomLayoutParams.width = screenWidth / 2;
        zoomContext.setLayoutParams(zoomLayoutParams);
        ViewGroup.LayoutParams layoutParams = liveStateText.getLayoutParams();
        // The status text gets the screen width minus 200 dp, leaving room for the controls beside
        // it.
        layoutParams.width = screenWidth - DensityUtils.dip2px(mContext, 200.0F);
        liveStateText.setLayoutParams(layoutParams);

        // A grey theme also greys out the top icon.
        if (themeData.themeGray == 1) {
            ImageFilters.applyGrayscale(ivLiveTopIcon);
        }

        tvLiveTopAppName.setTextColor(dialogColor);

        tvLiveTopAppName.setText("示例资讯");
        seeListItemIntroductionBtnLiving.setTextColor(dialogColor);
        seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
        seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
        tvLiveOrder.setTextColor(BitmapUtils.createColorStateList(getResources().getColor(R.color.text_color_999), dialogColor, dialogColor, dialogColor));

        // mutate() gives each copy its own state, so the colour set here does not change other
        // users of the same drawable resource.
        lineColorDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.line_solid_horizontal).mutate();
        bottomGradient = (GradientDrawable) getResources().getDrawable(R.drawable.line_solid_horizontal).mutate();
        lineColorDrawable.setColor(dialogColor);
        bottomGradient.setColor(readApp.isDarkMode ? getResources().getColor(R.color.card_bg_color_dark) : Color.WHITE);
        // Bounds are set explicitly because these drawables are used with an intrinsic size rather
        // than laid out by a view.
        lineColorDrawable.setBounds(0, 0, lineColorDrawable.getIntrinsicWidth(), lineColorDrawable.getIntrinsicHeight());
        bottomGradient.setBounds(0, 0, bottomGradient.getIntrinsicWidth(), bottomGradient.getIntrinsicHeight());

        GradientDrawable btn = new GradientDrawable();
        btn.setColor(dialogColor);
        float radius = 36;
        btn.setCornerRadius(radius);
        // The coloured rounded shape is the first state passed to the selector, and the grey shape
        // fills the other three states.
        btn_startAlert.setBackgroundDrawable(BitmapUtils.createSelectorDrawable(mContext,btn,
                getResources().getDrawable(R.drawable.shape_live_alert_gray),
                getResources().getDrawable(R.drawable.shape_live_alert_gray),
                getResources().getDrawable(R.drawable.shape_live_alert_gray)));
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        commitCommentPresenterIml = new CommentPresenter2(this, this);
        seeListItemDetailHeader.setVisibility(View.GONE);

        ratio_framelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Once touched, the flag stays true only while the current index is 0 or 1. A
                // touch on any other index resets it to false.
                if (playerTouched == true) {
                    if (currentIndex == 0 || currentIndex == 1) {
                        playerTouched = true;
                    } else {
                        playerTouched = false;
                    }
                } else {
                    playerTouched = true;
                }
                // Returning false lets the touch continue to the player and its children.
                return false;
            }
        });

        // The cached placeholder file is used only when the theme names a placeholder and the file
        // exists. Otherwise the bundled holder image is used.
        if (themeData != null && ! StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.imageDir + "/bitmap_md31.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md31.png"));
        } else {
            placeholderDrawable = mContext.getResources().getDrawable(R.drawable.holder_31);
        }
        // This runs last, after the presenters, listeners and placeholder it relies on have been
        // set up.
        setupPlayInfo();
    }


    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public void leftMoveEvent() {

    }

    // 缩放视频
    public void liveZoom() {

        // The pause overlay is inflated once and reused across zooms. Its click listener is set
        // again on every call because the shrink-to-big path clears it.
        if (pauseOverlay == null) {
            pauseOverlay = LayoutInflater.from(mContext).inflate(R.layout.aliplay_pause, null);
        }
        ImageView playIcon = pauseOverlay.findViewById(R.id.play_video);
        pauseOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping the overlay toggles playback. The recorded state and icon are kept in
                // step so the next zoom restores the same state.
                if (playerView.isPlayingState()) {
                    playerView.pauseWithCoverImage(R.drawable.alivc_playstate_play);
                    currentPlayState = false;
                    playIcon.setVisibility(View.VISIBLE);
                } else {
                    playerView.startPlayback();
                    currentPlayState = true;
                    playIcon.setVisibility(View.GONE);
                }
            }

        });
        zoomBg.setVisibility(View.GONE);
        player_layout.setVisibility(View.GONE);


        // Records whether playback was running before pausing, so the animation callbacks can
        // resume it only in that case once the resize finishes.
        if(playerView != null){
            if(playerView.isPlayingState()){
                currentPlayState = true;
            }else{
                currentPlayState = false;
            }
        }

        if(playerView != null){
            playerView.pausePlayback();
        }

        int screenWidth = DensityUtils.getScreenWidth(mContext);
        // Integer division happens before the multiply, so the 16:9 height is rounded down. With a
        // 1080 px screen, 1080 / 16 = 67, so the height is 67 * 9 = 603 rather than 607.5.
        int smallHeight = (screenWidth / 16 * 9);
        int bigHeight = (screenWidth / 16 * 9);

        ViewGroup.LayoutParams layoutParams = videoLineBg.getLayoutParams();
        // The small window is half the big height and half the screen width. On a 1080 px screen
        // with a 603 px big height, this gives 301 x 540.
        layoutParams.height = (int) (smallHeight * 0.5);
        layoutParams.width = (int) (screenWidth * 0.5);
        videoLineBg.setLayoutParams(layoutParams);

        if (playMode == 0) {//大窗体
            //大窗体 --> 小窗体
            ValueAnimator zoomSmallAnimator = ValueAnimator.ofInt(bigHeight, (int) (smallHeight * 0.5));
            zoomSmallAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (isFirstTab == true) {
                        if(null!=bottomRecyclerView ){
                            // In fullscreen, the bottom list is never made visible.
                            if (!isFullscreen){
                                bottomRecyclerView.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // On the second tab, the channel list is hidden during the shrink.
                        channelRecyclerView.setVisibility(View.GONE);
                    }
                    int currentHeight = Integer.valueOf("" + valueAnimator.getAnimatedValue());
                    // Within 5 px of half the big height, the cover images are hidden ahead of the
                    // final frame so they do not flash during the last steps.
                    if(currentHeight - (int) (bigHeight * 0.5)<5){
                        videoPlayBg.setImageBitmap(coverBitmap);
                        videoPlayBg.setVisibility(View.GONE);
                        videoPlayFullBg.setVisibility(View.GONE);
                        videoLineBg.setVisibility(View.GONE);
                        videoLineBg.setImageBitmap(null);
                        videoLineBg.setImageBitmap(coverBitmap);
                    }
                    // This block runs once the animation reaches the small size. It swaps the
                    // player's control view for the tap-to-pause overlay.
                    if (currentHeight <= (int) (bigHeight * 0.5)) {
                        videoLineBg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.livebg));
                        ivLiveHeader.setVisibility(View.GONE);
                        if(null != playerView){
                            playerView.removeChildView(playerView.controlView);
                            // The overlay is removed before being added so repeated updates at the
                            // end height never attach it twice.
                            playerView.removeChildView(pauseOverlay);
                            playerView.addChildView(pauseOverlay);
                            if (playerView.isPlayingState()) {
                                playIcon.setVisibility(View.VISIBLE);
                            } else {
                                playIcon.setVisibility(View.GONE);
                            }
                            // If playback was paused before zooming, the play icon stays visible
                            // regardless of the player's current state.
                            if (!currentPlayState) {
                                playIcon.setVisibility(View.VISIBLE);
                            }
                        }


                        llLiveZoom.setEnabled(false);
                        // The zoom background is shown only after content has loaded or while the
                        // line is suspended.
                        if (isLoaded || lineSuspended) {
                            zoomBg.setVisibility(View.VISIBLE);
                        } else {
                            zoomBg.setVisibility(View.GONE);
                        }
                        player_layout.setVisibility(View.VISIBLE);
                        videoPlayBg.setVisibility(View.GONE);

                        if(currentPlayState){
                            playerView.startPlayback();
                        }
                        int screenWidth = DensityUtils.getScreenWidth(mContext);
                        ViewGroup.LayoutParams layoutParams = liveStateText.getLayoutParams();
                        // The status text width shrinks in proportion to the height. At 301 / 603
                        // of a 1080 px screen, that is about 539 px.
                        layoutParams.width = (int) ((float) currentHeight / bigHeight * screenWidth);
                        liveStateText.setLayoutParams(layoutParams);

                    }
                    // This is re-enabled on every frame, so the disable inside the end-size block
                    // only lasts until the same callback finishes.
                    llLiveZoom.setEnabled(true);
                    ViewGroup.LayoutParams videoViewLayoutParams1 = player_parent_layout.getLayoutParams();
                    videoViewLayoutParams1.height = (currentHeight);
                    player_parent_layout.setLayoutParams(videoViewLayoutParams1);

                }
            });
            zoomSmallAnimator.setTarget(player_parent_layout);
            zoomSmallAnimator.setDuration(300);
            zoomSmallAnimator.start();
            tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_bottom));
            // The mode flips immediately, before the animation ends, so a second tap during the
            // 300 ms runs the opposite direction.
            playMode = 1;
        } else {//小窗体
            // 小窗体 --> 大窗体
            ValueAnimator zoomBigAnimator = ValueAnimator.ofInt((int) (smallHeight * 0.5), bigHeight);
            zoomBigAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {

                    int currentHeight = Integer.valueOf("" + valueAnimator.getAnimatedValue());
                    if(bigHeight - currentHeight<5){
                        videoPlayBg.setVisibility(View.GONE);
                        videoPlayFullBg.setImageBitmap(coverBitmap);
                        videoPlayFullBg.setVisibility(View.GONE);
                        videoLineBg.setVisibility(View.GONE);
                        videoLineBg.setImageBitmap(null);
                        videoLineBg.setImageBitmap(coverBitmap);
                    }
                    // This block runs once the animation reaches full size. It puts the player's
                    // own control view back and detaches the pause overlay.
                    if (currentHeight >= bigHeight) {
                        ivLiveHeader.setVisibility(View.GONE);
                        if(null != playerView){
                            playerView.removeChildView(playerView.controlView);
                            playerView.addChildView(playerView.controlView);
                            playerView.removeChildView(pauseOverlay);
                            // The overlay's listener is cleared in big mode and restored by the
                            // next call to liveZoom.
                            pauseOverlay.setOnClickListener(null);
                            if (playerView.isPlayingState()) {
                                playIcon.setVisibility(View.VISIBLE);
                            } else {
                                playIcon.setVisibility(View.GONE);
                            }
                        }

                        if (isLoaded || lineSuspended) {
                            zoomBg.setVisibility(View.VISIBLE);
                        } else {
                            zoomBg.setVisibility(View.GONE);
                        }
                        videoLineBg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.livebg));
                        player_layout.setVisibility(View.VISIBLE);
                        llLiveZoom.setEnabled(false);
                        videoPlayFullBg.setVisibility(View.GONE);

                        if(currentPlayState){
                            playerView.startPlayback();
                        }
                        int width = DensityUtils.getScreenWidth(mContext);
                        ViewGroup.LayoutParams layoutParams = liveStateText.getLayoutParams();
                        // Full-size status text uses the screen width minus 200 dp, the same rule
                        // used in initView.
                        layoutParams.width = width - DensityUtils.dip2px(mContext, 200.0F);
                        liveStateText.setLayoutParams(layoutParams);
                    }

                    llLiveZoom.setEnabled(true);
                    ViewGroup.LayoutParams videoViewLayoutParams1 = player_parent_layout.getLayoutParams();
                    videoViewLayoutParams1.height = (currentHeight);
                    // Width tracks height at the same ratio, so the player keeps 16:9 while it
                    // grows. At 301 / 603 of a 1080 px screen, the width is about 539 px.
                    videoViewLayoutParams1.width = (int) ((float) currentHeight / bigHeight * screenWidth);
                    player_parent_layout.setLayoutParams(videoViewLayoutParams1);

                    // The channel list is shown again only when there are live streams. Otherwise
                    // it stays hidden on the second tab.
                    if (liveStreamArray.size()>0) {
                        if (isFirstTab == true) {
                            if(null!=bottomRecyclerView){
                                bottomRecyclerView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            channelRecyclerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (isFirstTab == true) {
                            if(null!=bottomRecyclerView ){
                                if (!isFullscreen){
                                    bottomRecyclerView.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            channelRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            });
            zoomBigAnimator.setTarget(player_parent_layout);
            zoomBigAnimator.setDuration(300);
            zoomBigAnimator.start();
            playMode = 0;
            tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_top));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 221 is the screen-capture consent result. If consent is refused, the share still
        // goes ahead, using a bundled icon instead of a screenshot.
        if (requestCode == 221) {
            if (resultCode != RESULT_OK) {
                Logger2.info("share", "拒绝了权限,传默认logo");
                Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
                // The configured share setting decides whether the newer share icon replaces the
                // default one.
                if (this.readApp.configBean.ShareSetting.isShareImageUseNewShareIcon)
                    b = BitmapFactory.decodeResource(getResources(), R.drawable.new_share_icon);
                ShareHelper.shareArticle(mContext, shareTitle, liveCoverUrl, shareImageUrl, liveStatusText, replayUrl, BitmapUtils.compressBitmap(b), channelId, liveStartTime, column, columnId2 + "");
            } else {
                // Capturing happens only when DeviceCheck allows it. Otherwise an accepted consent
                // produces no share at all.
                if (DeviceCheck.isPermitted()) {
                    ToastUtils.show("正在截屏分享，请稍后");
                    // The reader matches the app's stored screen size and holds at most 2 images,
                    // which is enough for acquireLatestImage to drop older frames.
                    final ImageReader imageReader = ImageReader.newInstance(this.readApp.screenWidth, this.readApp.screenHeight, PixelFormat.RGBA_8888, 2);
                    // 创建一个虚拟显示，镜像当前屏幕的画面。可以通过获取到的imageReader接口，拿到每一帧数据。
                    projectionManager.getMediaProjection(resultCode, data).createVirtualDisplay("ScreenCapture",
                            this.readApp.screenWidth, this.readApp.screenHeight, getResources().getDisplayMetrics().densityDpi,
                            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, null);

                    // Waits 300 ms so the virtual display has time to render a frame into the
                    // reader. If no frame is available yet, the method returns and nothing is
                    // shared.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            Image image = null;
                            // 获取最新的图像
                            if (DeviceCheck.isEnabled()){
                                image = imageReader.acquireLatestImage();
                            }
                            if (image == null) {
                                return;
                            }

                            Bitmap bitmap = null;
                            if (DeviceCheck.isEnabled()) {
                                int width = image.getWidth();
                                int height = image.getHeight();
                                final Image.Plane[] planes = image.getPlanes();
                                final ByteBuffer buffer = planes[0].getBuffer();
                                int pixelStride = planes[0].getPixelStride();
                                int rowStride = planes[0].getRowStride();
                                int rowPadding = rowStride - pixelStride * width;

                                // Rows in the plane buffer can be wider than the image, so the
                                // bitmap is widened by the padding expressed in pixels. This lets
                                // copyPixelsFromBuffer consume whole rows. For example, width
                                // 1080, pixelStride 4 and rowStride 4352 give rowPadding 32, which
                                // adds 8 extra pixels per row for a 1088-wide bitmap.
                                Bitmap bitmap2 = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                                bitmap2.copyPixelsFromBuffer(buffer);
                                // Trims the padding columns so the shared bitmap matches the real
                                // image size.
                                bitmap = Bitmap.createBitmap(bitmap2, 0, 0, width, height);
                                image.close();
                                if (bitmap != null) {
                                    // Cuts cropOffset pixels off the capture height before
                                    // compressing and sharing.
                                    ShareHelper.shareArticle(mContext, shareTitle, liveCoverUrl, shareImageUrl, liveStatusText, replayUrl, BitmapUtils.compressBitmap(BitmapUtils.cropBitmap(bitmap, height - cropOffset, true)), channelId, liveStartTime, column, columnId2 + "");
                                }
                            }
                        }
                    }, 300);
                }
            }
        }

    }


    @Override
    @OnClick({com.galvovex.qujing.R.id.see_list_item_detail_back, com.galvovex.qujing.R.id.see_list_item_detail_comment, com.galvovex.qujing.R.id.see_list_item_detail_lay_user,
            com.galvovex.qujing.R.id.see_list_item_detail_btn_discussing, com.galvovex.qujing.R.id.see_list_item_detail_btn_living, com.galvovex.qujing.R.id.see_list_item_Introduction_btn_living,
            2131297882, 2131297890, com.galvovex.qujing.R.id.alivc_title_back_small, com.galvovex.qujing.R.id.alivc_error_back_small, com.galvovex.qujing.R.id.see_list_item_detail_tv_pay,
            com.galvovex.qujing.R.id.see_list_item_detail_share, com.galvovex.qujing.R.id.img_live_desc_show, com.galvovex.qujing.R.id.ll_live_order, com.galvovex.qujing.R.id.ll_live_zoom,
            com.galvovex.qujing.R.id.btn_refresh_start})
    public void onClick(View v) {

        switch (v.getId()) {
            // The header and player are set up again only when checkNetworkState returns false.
            // The player starts only if it has not loaded yet and the line is not suspended.
            case R.id.btn_refresh_start:
                Logger2.debug(TAG_LOG, TAG_LOG + ",live_refresh:" + "111111");
                try {
                    boolean networkState = NetworkUtils.checkNetworkState(this);
                    if (!networkState) {
                        isCommentEnabled = true;
                        FlagHolder.getInstance().enabled = true;
                        layoutLiveRefresh.setVisibility(View.GONE);
                        setHeaderInfo(livingEvent);
                        if (!isLoaded && !lineSuspended) {
                            initBraviZo(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.img_live_desc_show:
                // A visible description fades out, and a hidden one fades in. The static flags
                // record the choice for other screens.
                if (tvLiveDescription.getVisibility() == View.VISIBLE) {
                    isClickShowLiveDes = false;
                    // When DeviceCheck is available, the fade is skipped on a destroyed activity.
                    // Either way it is skipped when no fade-out animation exists.
                    if (DeviceCheck.isAvailable()) {
                        if (isDestroyed())
                            return;
                        if (fadeOutAnimation == null)
                            return;
                    } else {
                        if (fadeOutAnimation == null)
                            return;
                    }
                    tvLiveDescription.clearAnimation();
                    tvLiveDescription.startAnimation(fadeOutAnimation);
                    tvLiveDescription.setText(contentHtml);
                    if (introductionFragment != null) {
                        introductionFragment.loadHtmlContent(contentHtml);
                    }
                    img_live_desc_show.setSelected(false);
                    DetailLivingFragment.refreshEventSent = true;
                } else if (tvLiveDescription.getVisibility() == View.GONE) {
                    DetailLivingFragment.refreshEventSent = false;
                    isClickShowLiveDes = true;
                    // The fade-in is posted to the UI thread. The introduction fragment gets the
                    // same HTML as the header text.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (introductionFragment != null) {
                                introductionFragment.loadHtmlContent(contentHtml);
                            }
                            tvLiveDescription.setText(contentHtml);
                            tvLiveDescription.clearAnimation();
                            tvLiveDescription.startAnimation(fadeInAnimation);
                            tvLiveDescription.setVisibility(View.VISIBLE);
                        }
                    });
                    img_live_desc_show.setSelected(true);
                }
                break;
            // This case has no break, so it goes on into the title back button after clearing the
            // control view flag.
            case com.galvovex.qujing.R.id.alivc_error_back_small:
                if (playerView != null && playerView.getmControlView() != null) {
                    playerView.getmControlView().barVisible = false;
                }
                // 继续执行返回按钮的逻辑
            case com.galvovex.qujing.R.id.alivc_title_back_small:
                // In full screen, back returns to the small screen instead of leaving the page.
                if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                    playerView.switchScreenMode(AliyunScreenMode.Small, false);
                } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                    // A page opened from a push message closes through fromGetuiFinish instead of
                    // a plain finish.
                    if (fromGetui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
                break;
            // The error retry hides the error and refresh layers and reloads the play info.
            case 2131297882:
                Logger2.debug(TAG_LOG, TAG_LOG + ",live_refresh:" + "000000");
                layoutError.setVisibility(View.GONE);
                layoutLiveRefresh.setVisibility(View.GONE);
                isErrorShown = false;
                setupPlayInfo();
                break;
            case com.galvovex.qujing.R.id.see_list_item_detail_comment:
                Intent intent2 = new Intent();
                // Without login, commenting goes to one-key login unless the config allows
                // comments while logged out.
                if (!UserSession.loggedIn && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                    //未登录下不支持输入评论
                    new OneKeyLoginHelper(LivingListItemDetailActivity.this, mContext, null);
                } else {
                    // Logged-in accounts with a positive user type and no mobile number must bind
                    // a phone first when the config requires it. The comment box is then not
                    // opened.
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        new OneKeyLoginHelper(LivingListItemDetailActivity.this, mContext, bundle, true);
                        return;
                    }
                    showCommentComit(false);
                    if (mMyBottomSheetDialog != null) {
                        mMyBottomSheetDialog.showDialog();
                    }
                }
                break;
            case com.galvovex.qujing.R.id.see_list_item_detail_lay_user:
                showCommentInput();
                break;
            case com.galvovex.qujing.R.id.see_list_item_Introduction_btn_living:
                //直播简介
                viewpagerDetailFragmentContent.setCurrentItem(0);
                if (!TextUtils.isEmpty(displayOrder)) {
                    // displayOrder is read as a comma-separated list with one entry per tab: index 0
                    // is the introduction, 1 the live content, 2 the discussion. It needs at least
                    // three entries for the discussion tab. For example, "1,2,3" makes this tab
                    // entry "1".
                    String result = displayOrder.split("\\,")[0];
                    seeListItemIntroductionBtnLiving.setSelected(true);
                    seeListItemDetailBtnLiving.setSelected(false);
                    seeListItemDetailBtnDiscussing.setSelected(false);

                    setTvLineStyle(true, seeListItemIntroductionBtnLiving);
                    setTvLineStyle(false, seeListItemDetailBtnLiving);
                    setTvLineStyle(false, seeListItemDetailBtnDiscussing);

                    seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
                    seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
                    seeListItemIntroductionBtnLiving.setTextColor(dialogColor);

                    // Entry "2" scrolls the live list back to the top, and entry "3" refreshes the
                    // old comment list. Neither happens during real-time refresh, and "3" also
                    // needs discussion open (discussClosed not 1) and no new comment fragment.
                    // Entry "1" does nothing.
                    if (result.equals("2")) {
                        if (detailLivingFragment != null && !realTimeRefresh) {
                            detailLivingFragment.refreshToTop();
                        }

                    } else if (result.equals("1")) {

                    } else if (result.equals("3")) {
                        //刷新评论数据
                        if (discussClosed != 1 && !realTimeRefresh && commentListFragmentNew == null) {
                            commentListFragment.scrollToTopAndRefresh();
                        }
                    }
                    // The sort order button shows only for an entry of "2" when real-time refresh
                    // is off.
                    if (!realTimeRefresh && result.equals("2")) {
                        llLiveOrder.setVisibility(View.VISIBLE);
                    } else {
                        llLiveOrder.setVisibility(View.GONE);
                    }
                }
                break;
            case com.galvovex.qujing.R.id.see_list_item_detail_btn_living:
                //直播内容
                viewpagerDetailFragmentContent.setCurrentItem(1);
                if (!TextUtils.isEmpty(displayOrder)) {
                    // Index 1 of the same comma list selects the behaviour of the live content
                    // tab.
                    String result = displayOrder.split("\\,")[1];
                    seeListItemIntroductionBtnLiving.setSelected(false);
                    seeListItemDetailBtnLiving.setSelected(true);
                    seeListItemDetailBtnDiscussing.setSelected(false);

                    setTvLineStyle(true, seeListItemDetailBtnLiving);
                    setTvLineStyle(false, seeListItemIntroductionBtnLiving);
                    setTvLineStyle(false, seeListItemDetailBtnDiscussing);

                    seeListItemDetailBtnLiving.setTextColor(dialogColor);
                    seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
                    seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
                    if (result.equals("2")) {
                        if (detailLivingFragment != null && !realTimeRefresh) {
                            detailLivingFragment.refreshToTop();
                        }
                    } else if (result.equals("1")) {

                    } else if (result.equals("3")) {
                        //刷新评论数据
                        if (discussClosed != 1 && !realTimeRefresh && commentListFragmentNew == null) {
                            commentListFragment.scrollToTopAndRefresh();
                        }
                    }

                    if (!realTimeRefresh && result.equals("2")) {
                        llLiveOrder.setVisibility(View.VISIBLE);
                    } else {
                        llLiveOrder.setVisibility(View.GONE);
                    }
                }
                break;
            case com.galvovex.qujing.R.id.see_list_item_detail_btn_discussing:
                //直播讨论
                viewpagerDetailFragmentContent.setCurrentItem(2);
                if (!TextUtils.isEmpty(displayOrder)) {
                    // Index 2 of the same comma list selects the behaviour of the discussion tab.
                    String result = displayOrder.split("\\,")[2];
                    seeListItemDetailBtnLiving.setSelected(false);
                    seeListItemDetailBtnDiscussing.setSelected(true);
                    seeListItemIntroductionBtnLiving.setSelected(false);

                    setTvLineStyle(true, seeListItemDetailBtnDiscussing);
                    setTvLineStyle(false, seeListItemDetailBtnLiving);
                    setTvLineStyle(false, seeListItemIntroductionBtnLiving);

                    seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
                    seeListItemDetailBtnDiscussing.setTextColor(dialogColor);
                    seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
                    if (result.equals("2")) {
                        if (detailLivingFragment != null && !realTimeRefresh) {
                            detailLivingFragment.refreshToTop();
                        }
                    } else if (result.equals("1")) {

                    } else if (result.equals("3")) {
                        //刷新评论数据
                        if (discussClosed != 1 && !realTimeRefresh && commentListFragmentNew == null) {
                            commentListFragment.scrollToTopAndRefresh();
                        }
                    }
                    if (!realTimeRefresh && result.equals("2")) {
                        llLiveOrder.setVisibility(View.VISIBLE);
                    } else {
                        llLiveOrder.setVisibility(View.GONE);
                    }
                }
                break;
            case com.galvovex.qujing.R.id.see_list_item_detail_back: //返回按钮
                if (fromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;
            case com.galvovex.qujing.R.id.see_list_item_detail_tv_pay:
                if (UserSession.loggedIn) {
                    //选择支付
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        new OneKeyLoginHelper(LivingListItemDetailActivity.this, mContext, bundle, true);
                    }
                    showPayDialog();
                } else {
                    // Logged-out users are sent to login, flagged to return to this detail page.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    bundle.putBoolean("isRedirectLogin", true);
                    new OneKeyLoginHelper(LivingListItemDetailActivity.this, mContext, bundle);
                }

                break;
            case com.galvovex.qujing.R.id.ll_live_order:
                if (detailLivingFragment != null) {
                    // This flips the sort direction between 0 and 1 and reloads the live list from
                    // the top in that order.
                    isDesc = isDesc == 0 ? 1 : 0;
                    detailLivingFragment.reloadFromTop(isDesc);
                }
                break;

            case com.galvovex.qujing.R.id.see_list_item_detail_share:
                shareShow();
                break;
            case com.galvovex.qujing.R.id.ll_live_zoom:
                // The pause overlay is inflated once and reused on later zoom toggles.
                if (pauseOverlay == null) {
                    pauseOverlay = LayoutInflater.from(mContext).inflate(com.galvovex.qujing.R.layout.aliplay_pause, null);
                }
                ImageView playIcon = pauseOverlay.findViewById(R.id.play_video);
                // Tapping the overlay toggles pause and play. The play icon is visible only while
                // paused.
                pauseOverlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (playerView.isPlayingState()) {
                            playerView.pauseWithCoverImage(R.drawable.alivc_playstate_play);
                            currentPlayState = false;
                            playIcon.setVisibility(View.VISIBLE);
                        } else {
                            playerView.startPlayback();
                            currentPlayState = true;
                            playIcon.setVisibility(View.GONE);
                        }
                    }
                });

                // The player area is shown unless the current stream line has status 3. When no
                // stream is selected yet, it is shown.
                if (currentLiveStream == null || (currentLiveStream != null && currentLiveStream.liveLineStatus != 3)) {
                    player_layout.setVisibility(View.VISIBLE);
                }
                // 保留上一次是播放状态还是暂停状态
                if (playerView != null) {
                    // A stopped, failed or playing player all count as playing. The result is
                    // kept so that the state can be restored after the resize.
                    if (playerView.isStoppedState()) {
                        currentPlayState = true;
                    } else if (playerView.isErrorState()) {
                        currentPlayState = true;
                    } else if (playerView.isPlayingState()) {
                        currentPlayState = true;
                    } else {
                        currentPlayState = false;
                    }
                }

                final int mWindowWidth = DensityUtils.getScreenWidth(mContext);
                final int mVideoWidth = mWindowWidth;
                // The division runs before the multiplication and truncates. For example, a width
                // of 1080 gives 1080 / 16 = 67, then 67 * 9 = 603, not 607.5.
                final int mVideoHeight = mVideoWidth / 16 * 9;

                // This is the small-window height, half the full video height. With 603 it comes
                // to 301.
                int Height = (int) (mVideoHeight * 0.5);

                // playMode 0 means the big video is shown, so this toggle shrinks it. Any other
                // value grows it back.
                if (playMode == 0) {
                    playMode = 1; // 1小屏，0大屏
                    AnimatorSet animatorSet = new AnimatorSet();
                    ValueAnimator animator = ValueAnimator.ofInt(mVideoHeight, Height);

                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            try {
                                int cVideoHeight = Integer.parseInt("" + animation.getAnimatedValue());
                                ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
                                param.topMargin = cVideoHeight;
                                liveBottomLL.setLayoutParams(param);

                                if (isFirstTab) {
                                    if (bottomRecyclerView != null && !isFullscreen) {
                                        bottomRecyclerView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (!keepChannelVisible) {
                                        channelRecyclerView.setVisibility(View.GONE);
                                    }
                                }
                                int anmatorValue = Integer.valueOf("" + animation.getAnimatedValue());

                                // This treats the animation as finished once the value is within 5
                                // pixels of the small height. Only then are the cover images
                                // hidden and reset.
                                if (anmatorValue - Height < 5) {
                                    videoPlayBg.setImageBitmap(coverBitmap);
                                    videoPlayBg.setVisibility(View.GONE);
                                    videoPlayFullBg.setVisibility(View.GONE);
                                    videoLineBg.setVisibility(View.GONE);
                                    videoLineBg.setImageBitmap(null);
                                    videoLineBg.setImageBitmap(coverBitmap);
                                }

                                // 成为了一个小窗
                                if (anmatorValue <= Height) {
                                    Drawable mLiveZoomBottomDrawable = mContext.getResources().getDrawable(R.drawable.livebg);
                                    videoLineBg.setImageDrawable(mLiveZoomBottomDrawable);

                                    ivLiveHeader.setVisibility(View.GONE);
                                    if (playerView != null) {
                                        playerView.removeChildView(playerView.controlView);
                                        playerView.removeChildView(pauseOverlay);
                                        playerView.addChildView(pauseOverlay);
                                        if (!currentPlayState) {
                                            playIcon.setVisibility(View.VISIBLE);
                                        } else {
                                            playIcon.setVisibility(View.GONE);
                                        }

                                    }
                                    llLiveZoom.setEnabled(false);
                                    player_layout.setVisibility(View.VISIBLE);
                                    videoPlayBg.setVisibility(View.GONE);
                                    if (currentPlayState) {
                                        playerView.startPlayback();
                                    }
                                    int mWindowWidth = DensityUtils.getScreenWidth(mContext);
                                    ViewGroup.LayoutParams param2 = liveStateText.getLayoutParams();
                                    // The status text width follows the current animated height in
                                    // proportion to the screen width. At the end value of 301 out
                                    // of 603, on a 1080 screen, it is about 539, roughly half the
                                    // screen.
                                    param2.width = (int) (((float) anmatorValue / mVideoHeight) * mWindowWidth);
                                    liveStateText.setLayoutParams(param2);
                                }
                                llLiveZoom.setEnabled(true);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    // The pivot is the top-right corner, so the 0.5 scale shrinks the video toward
                    // that corner instead of toward its centre.
                    player_parent_video_layout.setPivotX(mVideoWidth);
                    player_parent_video_layout.setPivotY(0);
                    ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(player_parent_video_layout, "scaleX", 1, 0.5f);
                    objectAnimatorX.setDuration(300);
                    objectAnimatorX.start();
                    ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(player_parent_video_layout, "scaleY", 1, 0.5f);
                    objectAnimatorY.setDuration(300);
                    objectAnimatorY.start();

                    animatorSet.setDuration(300);
                    animatorSet.setInterpolator(new DecelerateInterpolator());
                    // All three animators share the 300 ms duration and decelerate interpolator.
                    // This keeps the margin of the bottom area in step with the scale of the
                    // video.
                    animatorSet.play(animator).with(objectAnimatorX).with(objectAnimatorY);
                    animatorSet.start();

                    Drawable mLiveZoomBottomDrawable = getResources().getDrawable(R.drawable.live_zoom_bottom);
                    tranImg.setImageDrawable(mLiveZoomBottomDrawable);
                } else {
                    playMode = 0;
                    AnimatorSet animatorSet = new AnimatorSet();
                    ValueAnimator animator = ValueAnimator.ofInt(Height, mVideoHeight);

                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int cVideoHeight = Integer.parseInt("" + animation.getAnimatedValue());
                            ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
                            param.topMargin = cVideoHeight;
                            liveBottomLL.setLayoutParams(param);

                            // 恢复为大屏
                            if (Integer.valueOf("" + animation.getAnimatedValue()) >= mVideoHeight) {
                                ivLiveHeader.setVisibility(View.GONE);
                                if (playerView != null) {
                                    playerView.removeChildView(playerView.controlView);
                                    playerView.addChildView(playerView.controlView);
                                    playerView.removeChildView(pauseOverlay);
                                    pauseOverlay.setOnClickListener(null);
                                }
                                player_layout.setVisibility(View.VISIBLE);
                                llLiveZoom.setEnabled(false);
                                if (currentPlayState) {
                                    playerView.startPlayback();
                                }

                                int mWindowWidth = DensityUtils.getScreenWidth(mContext);
                                ViewGroup.LayoutParams param2 = liveStateText.getLayoutParams();
                                // At full size the status text is the screen width minus 200dp,
                                // not a share of the video height.
                                param2.width = mWindowWidth - DensityUtils.dip2px(mContext, 200);
                                liveStateText.setLayoutParams(param2);
                            }
                            llLiveZoom.setEnabled(true);

                            // When stream lines exist, the bar for the current tab is always shown
                            // again. Without lines, the same visibility rules as in shrinking
                            // apply.
                            if (liveStreamArray.size() > 0) {
                                if (isFirstTab) {
                                    if (bottomRecyclerView != null) {
                                        bottomRecyclerView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (isFirstTab) {
                                    if (bottomRecyclerView != null && !isFullscreen) {
                                        bottomRecyclerView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (!keepChannelVisible) {
                                        channelRecyclerView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    });


                    player_parent_video_layout.setPivotX(mVideoWidth);
                    player_parent_video_layout.setPivotY(0);
                    ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(player_parent_video_layout, "scaleX", 0.5f, 1);
                    objectAnimatorX.setDuration(300);
                    objectAnimatorX.start();

                    ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(player_parent_video_layout, "scaleY", 0.5f, 1);
                    objectAnimatorY.setDuration(300);
                    objectAnimatorY.start();
                    animatorSet.setDuration(300);
                    animatorSet.setInterpolator(new DecelerateInterpolator());
                    animatorSet.play(animator).with(objectAnimatorX).with(objectAnimatorY);
                    animatorSet.start();

                    Drawable mLiveZoomBottomDrawable = getResources().getDrawable(R.drawable.live_zoom_top);
                    tranImg.setImageDrawable(mLiveZoomBottomDrawable);
                }

                break;
        }
    }



	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Rotation drives the full-screen layout, so landscape always means full screen and
		// portrait means the normal layout.
		boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
		setFullScreenLayout(isLandscape);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android 8.0 rejects a fixed orientation request from a translucent activity, so the
		// orientation is left unspecified there; every other case locks to portrait before
		// super.onCreate builds the window.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isWindowTranslucent()) {
			// Android 8.0 下不固定屏幕方向
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
			analyticsTracker.recordLeave();
		}
		commitDataShowAnalysis(columnFullName, "", columnId2 + "", seeLiving.fileId, true, newsTitle, 2);

		if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
			if (presenter == null) {
				presenter = new ClientInfoUploader();
			}
			// Falls back to "0" as the news id when no live item is set.
			String postId = (seeLiving != null) ? seeLiving.fileId : "0";
			// Times are in whole seconds, matching startTime; a view from 1000 to 1090 reports a
			// duration of 90.
			long last = System.currentTimeMillis() / 1000;
			presenter.uploadClientInfo("news_page_view", "{\"news_id\":\"" + postId + "\",\"news_view_start\":\"" + startTime + "\",\"news_view_duration_end\":\""+last+"\",\"news_view_duration\":\""+(last-startTime)+"\"}");

		}
		EventBus.getDefault().unregister(this);

		//资源回收
		resetTimer();
		resumeTimer(true);// 传 true 时只上报一次，不启动定时器

		commitDataBackAnalysis(columnFullName, seeLiving.fileId + "");

		if (playerView != null) {
			playerView.release();
		}
		if (payPresenter != null) {
			payPresenter.cancelRequests();
			payPresenter = null;
		}
		if (commentPresenter3 != null) {
			commentPresenter3.release();
			commentPresenter3 = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 handles a held back key once. In landscape, back only returns to
		// portrait instead of leaving the page.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			//判断是否是全屏
			if (getResources().getConfiguration().orientation
					== Configuration.ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				return true;
			}
			// Pages opened from a push leave through fromGetuiFinish rather than the default back
			// handling.
			if (fromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
				fromGetuiFinish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onNetConnected(NetworkUtils.NetType networkType) {
	}

	@Override
	public void onNetDisConnect() {

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		isNewIntent = true;

		SeeLiving seeLivingNew = (SeeLiving) intent.getExtras().getSerializable("seeLiving");

		// The page reloads only when the new item's linkID differs, or when either item is
		// missing; the same item keeps its current state.
		if (seeLivingNew != null && seeLiving != null) {
			if (!seeLivingNew.linkID.equals(seeLiving.linkID)) {
				handleNewIntent(intent);
			}
		} else {
			handleNewIntent(intent);
		}
		Logger2.info("PictureInPicture", "onNewIntent=========");
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * displayOrder holds one comma-separated page type per pager page, indexed by position, so it
	 * needs at least as many entries as pages. For "1,2,3" at position 1 the type is "2" and the
	 * order bar shows unless realTimeRefresh is set.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// 按逗号分隔的页面类型，类型为 "2" 且非实时刷新时显示预约栏
		if (!TextUtils.isEmpty(displayOrder)) {
			String pageType = displayOrder.split("\\,")[position];
			if (realTimeRefresh || !pageType.equals("2")) {
				llLiveOrder.setVisibility(View.GONE);
			}else {
				llLiveOrder.setVisibility(View.VISIBLE);
			}
		}
	}

	// 切换页面时更新底栏、定时刷新和标签样式
	@Override
	public void onPageSelected(int position) {

		currentPosition = position;
		// Only the page being shown keeps a refresh timer: the live page restarts from id 0 and
		// stops the comment timers, the comment page refreshes and stops the live timer, any other
		// page stops both.
		if (position == livingPageInPosition && realTimeRefresh) { // 实时刷新时进入直播页，停止讨论页的刷新
			seeListItemDetailFooter.setVisibility(View.GONE);
			//刷新
			if (detailLivingFragment != null) {
				detailLivingFragment.realTimeLastId = 0;
				detailLivingFragment.reloadList();
			}
			if (commentListFragmentNew != null) {
				commentListFragmentNew.cancelTimers();
			}
		} else if (position == commentPageInPosition && realTimeRefresh) { // 实时刷新时进入讨论页，停止直播定时器
			seeListItemDetailFooter.setVisibility(View.VISIBLE);
			if (commentListFragmentNew != null) {
				commentListFragmentNew.refreshComments();  // 刷新评论数据
			}
			if (detailLivingFragment != null) {
				detailLivingFragment.stopRealTimeTimer();
			}
		}else { // 其他情况停止两边的定时刷新
			// In real-time mode the footer shows only on the comment page.
			seeListItemDetailFooter.setVisibility(realTimeRefresh ? View.GONE : View.VISIBLE);
			if (detailLivingFragment != null) {
				detailLivingFragment.stopRealTimeTimer();
			}
			if (commentListFragmentNew != null) {
				commentListFragmentNew.cancelTimers();
			}

		}
		// Positions 0, 1 and 2 map to the introduction, live and discussion tabs; the selected tab
		// gets dialogColor and the others the grey text color.
		if (position == 0) {
			//选中第一个Tab
			seeListItemIntroductionBtnLiving.setSelected(true);
			seeListItemDetailBtnLiving.setSelected(false);
			seeListItemDetailBtnDiscussing.setSelected(false);

			setTvLineStyle(true, seeListItemIntroductionBtnLiving);
			setTvLineStyle(false, seeListItemDetailBtnLiving);
			setTvLineStyle(false, seeListItemDetailBtnDiscussing);

			seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
			seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
			seeListItemIntroductionBtnLiving.setTextColor(dialogColor);
		} else if (position == 1) {
			seeListItemIntroductionBtnLiving.setSelected(false);
			seeListItemDetailBtnLiving.setSelected(true);
			seeListItemDetailBtnDiscussing.setSelected(false);

			setTvLineStyle(false, seeListItemIntroductionBtnLiving);
			setTvLineStyle(true, seeListItemDetailBtnLiving);
			setTvLineStyle(false, seeListItemDetailBtnDiscussing);

			seeListItemDetailBtnLiving.setTextColor(dialogColor);
			seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
			seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
		} else if (position == 2) {
			seeListItemDetailBtnLiving.setSelected(false);
			seeListItemDetailBtnDiscussing.setSelected(true);
			seeListItemIntroductionBtnLiving.setSelected(false);

			setTvLineStyle(false, seeListItemIntroductionBtnLiving);
			setTvLineStyle(false, seeListItemDetailBtnLiving);
			setTvLineStyle(true, seeListItemDetailBtnDiscussing);

			seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
			seeListItemDetailBtnDiscussing.setTextColor(dialogColor);
			seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Playback is not paused in picture-in-picture, so the small window keeps playing;
		// hasAlert records that this page paused the video so onResume can restart it.
		if (!isPIP() && !isInPictureInPicture) {
			if (playerView != null) {
				if (playerView.isPlayingState()) {
					playerView.pausePlayback();
					hasAlert = true;
				}
			}
		}
	}

	@Override
	public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
		super.onPictureInPictureModeChanged(isInPictureInPictureMode);

		this.isInPictureInPicture = isInPictureInPictureMode;

		Logger2.info("PictureInPicture", "onPictureInPictureModeChanged=========");
		// The application-wide flag mirrors this page's mode so other screens can see it.
		readApp.isInPictureInPictureMode = isInPictureInPictureMode;
		hidePipHint();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// hasAlert is cleared before the network check, so a pause on mobile data without
		// ignoreMobileNetwork is not resumed later either.
		if (hasAlert) {
			hasAlert = false;
			if (!NetworkUtils.isWifiConnected(mContext) && !FlagHolder.getInstance().enabled) {
				return;
			}
			if (playerView != null) {
				if (!playerView.isPlayingState()) {
					// Restores landscape full-screen playback, including the control bar's button
					// state, before playback restarts.
					if (isControlBarVisible) { // 恢复横屏全屏播放
						isControlBarVisible = false;
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 设置横屏
						playerView.setScreenMode(AliyunScreenMode.Full); // 全屏
						playerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Full); // 设置控制栏按钮为全屏状态
						playerView.refreshControlScreenMode();
					}
					playerView.startPlayback();
				}
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		// A later onNewIntent sets this again; it only holds between a new intent and the next
		// stop.
		isNewIntent = false;
		String cids = columnId2 + "";
		StatisticsManager.getInstance().noopTrackFloat(cids, column != null ? column.getColumnId() + "" : "", column != null ? column.getColumnName() + "" : "",
				"直播", "", 1f);

		if (playerView != null) {
			if (playerView.isPlayingState()) {
				playerView.pausePlayback();
				hasAlert = true;
			}
		}

		unregisterMediaReceiver();

		// 画中画模式下停止时关闭页面
		if (isPIP()) {
			finish();
			return;
		}

	}

	public void resetTimer() {
		if (fc_mTimer != null) {
			fc_mTimer.cancel();
			fc_mTimer = null;
		}
		if (fc_mNewdataTask != null) {
			fc_mNewdataTask.cancel();
			fc_mNewdataTask = null;
		}
	}

	// 定时上报直播间统计
	public void resumeTimer(final boolean forceStop) {

		if (!StatisticsManager.getInstance().isEnabled()) {
			return;
		}
		if (detailSettings == null) {
			return;
		}

		// Only builds a task when no timer exists, so repeated calls while running neither report
		// again nor stack timers.
		if (fc_mTimer == null) {
			final String linkID = (seeLiving != null) ? seeLiving.linkID + "" : "0";
			final String title = (seeLiving != null) ? seeLiving.title + "" : "";
			StatisticsManager.getInstance().trackLivePlay(linkID, title, 1, detailSettings.videoLength, forceStop);  // 直播

			if (!forceStop) {
				fc_mNewdataTask = new TimerTask() {
					@Override
					public void run() {
						StatisticsManager.getInstance().trackLivePlay(linkID, title, 1, detailSettings.videoLength, forceStop);  // 直播
					}
				};
			}
		}

		if (fc_mTimer == null && !forceStop) {
			fc_mTimer = new Timer();
			// The interval is in seconds and Timer takes milliseconds: 30 becomes a 30000 ms first
			// delay and period.
			fc_mTimer.schedule(fc_mNewdataTask, StatisticsManager.liveHeartbeatSeconds * 1000, StatisticsManager.liveHeartbeatSeconds * 1000);
		}

	}


	@Override
	public void rightMoveEvent() {
		if (fromGetui) {
			fromGetuiFinish();
			return;
		}
		finish();
	}

	/**
	 * Only acts in full screen: the back button shows, plus the bottom list on the first tab or
	 * the channel list otherwise.
	 */
	public void setBackVS() {
		if (isFullscreen) {
			alivc_error_back_small.setVisibility(View.VISIBLE);
			if (isFirstTab) {
				if (isFullscreen && bottomRecyclerView != null) {
					bottomRecyclerView.setVisibility(View.VISIBLE);
				}
			} else {
				if (isFullscreen && channelRecyclerView != null) {
					channelRecyclerView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void setContentView(@LayoutRes int layoutResID) {
		// The status bar adjustment runs after super.setContentView so the layout views exist when
		// their padding is changed.
		super.setContentView(layoutResID);
		ScreenUtil.initStatusBar(this);
		ScreenUtil.applyWindowStyle(this);
		DensityUtils.adjustForStatusBar(vLivingContent, readApp.staBarHeight);
	}

	@Override
	protected int setDarkModeTheme() {
		return R.style.TopicDetailTheme_Dark;
	}


    /**
     * Sticky delivery on the main thread, so an event posted before this screen registered is
     * still handled, and every view change here runs on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setHeaderInfo(final LivingResponseEvent livingResponseEvent) {

        // The sticky event is passed back to the bus first, so it is handled once here rather than
        // again on a later registration.
        EventBus.getDefault().removeStickyEvent(livingResponseEvent);
        this.livingEvent = livingResponseEvent;
        isFromFragmentRefresh = livingResponseEvent.isFromFragmentRefresh;
        seeListItemDetailHeader.setVisibility(View.VISIBLE);
        // Reads seeLiving.title with no null check, so seeLiving must be set before the first
        // event arrives.
        zoomContext.setText(seeLiving.title);
        Logger2.info("setHeaderInfo", isClickShowLiveDes + " : " + livingResponseEvent.toString());
        // flag -1 means no data: only the error view is shown and nothing further is laid out.
        if (livingResponseEvent.flag == -1) {
            layoutError.setVisibility(View.VISIBLE);
            view_error_tv.setText(getResources().getString(R.string.str_not_data));

            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(errorIv);
            }
            layoutLivingContent.setVisibility(View.GONE);
            return;
        } else {
            layoutError.setVisibility(View.GONE);
            layoutLivingContent.setVisibility(View.VISIBLE);
        }

        // flag 1 stops after at most a fade-out of the description; headers, status and player
        // stay as they were.
        if (livingResponseEvent.flag == 1) {
            if (isClickShowLiveDes) {
                // Posted even though this already runs on the main thread, and the posted body
                // skips a screen that has been finished or destroyed by the time it runs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        if (fadeOutAnimation != null) {
                            tvLiveDescription.clearAnimation();
                            tvLiveDescription.startAnimation(fadeOutAnimation);
                            img_live_desc_show.setSelected(false);
                        }
                    }
                });
            }
            return;
        }

        // publish 0 means the live has not been released: only the header images and a fixed
        // notice are shown, and no stream or time logic runs.
        if (livingResponseEvent.publish == 0) {
            ivLiveHeader.setVisibility(View.VISIBLE);
            ivLiveHeader0.setVisibility(View.VISIBLE);
            ivHeaderTop.setVisibility(View.GONE);
            ivHeaderTop0.setVisibility(View.GONE);
            tvLiveDescription.setVisibility(View.VISIBLE);
            layout_des.setVisibility(View.GONE);

            if (introductionFragment != null)
                introductionFragment.loadHtmlContent(getResources().getString(R.string.live_no_submit));
            tvLiveDescription.setText(getResources().getString(R.string.live_no_submit));

            return;
        }

        // An empty or null line list leaves no current stream; currentLineIndex past the end is
        // caught too and also falls back to null.
        if (livingResponseEvent.liveStreamArray != null && livingResponseEvent.liveStreamArray.size() > 0)
            try {
                currentLiveStream = livingResponseEvent.liveStreamArray.get(currentLineIndex);
            } catch (Exception e) {
                e.printStackTrace();
                currentLiveStream = null;
            }
        else
            currentLiveStream = null;

        this.headerImage = livingResponseEvent.headerImgUrl;
        // Header image type "2" takes the cover image instead of the header image sent with the
        // event.
        if ("2".equals(headerImgType)) this.headerImage = coverImageUrl;
        // Default date pattern; liveDateStyle 1 switches it to the Chinese form, and every later
        // parse in this method uses whichever pattern is current.
        String dateFormat = "yyyy-MM-dd HH:mm";
        if (livingResponseEvent.articleInfo != null) {

            this.payState = livingResponseEvent.articleInfo.praiseStatus;
            if (payState == 1) {
                seeListItemDetailTvPay.setVisibility(View.VISIBLE);
                seeListItemDetailLayUser.setVisibility(View.VISIBLE);
                // The praise amount is stored as text, e.g. 12 becomes "12".
                this.defaultRatio = livingResponseEvent.articleInfo.praiseAmount + "";
            } else {
                seeListItemDetailTvPay.setVisibility(View.GONE);
                seeListItemDetailLayUser.setVisibility(View.GONE);
            }

            // columnId holds the click count as text, shown as the join count; a null count turns
            // into the text "null", which the check below filters out.
            columnId = livingResponseEvent.articleInfo.countClick + "";
            // alertTitle holds the live start time and channelName the end time; both arrive in
            // yyyy-MM-dd HH:mm.
            alertTitle = livingResponseEvent.articleInfo.直播开始时间;
            if (commentPresenter3 != null) {
                commentPresenter3.liveStartTime = alertTitle;
            }
            if(clickListener!=null){
                // The alarm time is set only once, while the listener has no date yet, so later
                // events do not move an alarm the user already has.
                if (clickListener.alarmDate == null) clickListener.setAlarmTime(alertTitle);
            }
            channelName = livingResponseEvent.articleInfo.直播结束时间;
            if (readApp.configBean.DetailsSetting.LivingDetailShowJoinCount && join_count != null && columnId != null && columnId.length() > 0 && !columnId.equalsIgnoreCase("null")) {
                join_count.setVisibility(View.VISIBLE);
                join_count.setText("参与人数：" + columnId + "人");
            } else {
                join_count.setVisibility(View.GONE);
            }

            if (livingResponseEvent.liveDateStyle == 1) {
                dateFormat = "yyyy年MM月dd日 HH:mm";
                // On a conversion failure the values are kept in their old form, but they are
                // later parsed with the new pattern, so their dates may come out null.
                try {
                    alertTitle = DateUtil.convertDateFormat(alertTitle, "yyyy-MM-dd HH:mm", dateFormat);
                    channelName = DateUtil.convertDateFormat(channelName, "yyyy-MM-dd HH:mm", dateFormat);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Now is formatted and parsed again in the same pattern, so it is cut to whole
            // minutes, the same precision as start and end.
            String formatTime = DateUtil.nowFormatted(dateFormat);

            Date starDate = null;
            String startTime = null;
            if (alertTitle != null && !alertTitle.equalsIgnoreCase("null")) {
                starDate = DateUtil.parseDateLenient(alertTitle, dateFormat);
                if (starDate != null)
                    startTime = DateUtil.formatMessageTime(starDate, dateFormat, false, livingResponseEvent.liveDateStyle);
            }

            Date nowDate = DateUtil.parseDateLenient(formatTime, dateFormat);


            Date endDate = null;
            String endTime = null;
            if (channelName != null && !channelName.equalsIgnoreCase("null")) {
                endDate = DateUtil.parseDateLenient(channelName, dateFormat);
                if (endDate != null)
                    endTime = DateUtil.formatHourMinute(endDate);
            }

            if (!isFullscreen) rlLiveTopInfo.setVisibility(View.VISIBLE);
            else {
                rlLiveTopInfo.setVisibility(View.GONE);
            }
            seeListItemDetailHeader.setVisibility(View.VISIBLE);
            // With real-time refresh on, the footer shows only while the comment page is the
            // current pager page; the second block repeats the same rule.
            if (realTimeRefresh)
                seeListItemDetailFooter.setVisibility(currentPosition == commentPageInPosition ? View.VISIBLE : View.GONE);
            else
                seeListItemDetailFooter.setVisibility(View.VISIBLE);
            if (realTimeRefresh) {
                if (currentPosition == commentPageInPosition)
                    seeListItemDetailFooter.setVisibility((currentPosition == commentPageInPosition ? View.VISIBLE : View.GONE));
            } else
                seeListItemDetailFooter.setVisibility(View.VISIBLE);
            flViewpagerDetailFragmentContent.setVisibility(View.VISIBLE);

            // Status needs both times, and is only set when the end is after the start; otherwise
            // the label and its colour are left as they were.
            if (starDate != null && endDate != null) {

                String color = themeData.themeColor;
                long s = starDate.getTime();
                long n = nowDate.getTime();
                boolean b = endDate.after(starDate);
                if (b) {
                    if (nowDate.before(starDate)) {
                        tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                        if (livingResponse != null && livingResponse.getMain() != null)
                            isDesc = livingResponse.getMain().reportType;
                        color = "#00D0D2";
                    } else if ((nowDate.after(starDate) && nowDate.before(endDate)) || s == n) {
                        tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                        if (livingResponse != null && livingResponse.getMain() != null)
                            isDesc = livingResponse.getMain().reportType;
                        color = "#0098FF";
                    } else if (nowDate.after(endDate)) {
                        if (currentLiveStream != null) {
                            //有回放地址
                            if (!TextUtils.isEmpty(currentLiveStream.playbackUrl)) {
                                tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                            } else {
                                //无回放地址
                                tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                            }
                        } else {
                            tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                        }
                        if (livingResponse != null && livingResponse.getMain() != null)
                            isDesc = livingResponse.getMain().liveOverReportType;

                        color = "#FF9962";
                    } else {
                        tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                    }
                    if (themeData.themeGray == 1) {
                        color = "#999999";
                    }
                    tvLiveTopInfoStatus.setTextColor(Color.parseColor(color));
                    // Turns "#RRGGBB" into "#30RRGGBB", the same colour at alpha 0x30 (about 19%),
                    // used as the badge background.
                    String bgColor = color.replace("#", "#30");
                    GradientDrawable drawable = DrawableUtils.createRoundedDrawable(DensityUtils.dipToPx(mContext, 4.0F), Color.parseColor(bgColor), 0, 0);//背景颜色

                    tvLiveTopInfoStatus.setBackground(drawable);

                    // Runs once per isLiveVisible cycle; the 450 ms delay defers the list reload
                    // until after this layout pass.
                    if (detailLivingFragment != null && realTimeRefresh && isLiveVisible) {
                        isLiveVisible = false;
                        getWindow().getDecorView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                updateLiveOrderInfo(isDesc);
                                detailLivingFragment.reloadFromTop(isDesc);
                            }
                        }, 450);
                    }
                }
            }

            if (livingResponseEvent.isRefresh) {
                payPresenter.loadPayUserList(seeLiving.fileId, commentCount + "");
            }

            if (tv_start_time != null) {

                // When startTime is set, starDate is not null, because startTime is only built
                // from a parsed start date.
                if (startTime != null && startTime.length() > 0 && !startTime.equalsIgnoreCase("null")) {

                    // The old Date getters are used only to compare calendar days; a same-day
                    // range shows just the end hour and minute, and one that crosses days shows
                    // the full end date.
                    int starDateYear = starDate.getYear();
                    int starDateMonth = starDate.getMonth();
                    int starDateDate = starDate.getDate();
                    String alert = String.format(getResources().getString(R.string.live_alert_time), startTime);
                    if (endTime != null && !endTime.equalsIgnoreCase("null")) {
                        int endDateYear = endDate.getYear();
                        int endDateMonth = endDate.getMonth();
                        int endDateDate = endDate.getDate();
                        if (starDateYear == endDateYear && starDateMonth == endDateMonth && starDateDate == endDateDate) {
                            alert = alert + " - " + endTime;
                        } else {
                            alert = alert + " - " + DateUtil.formatMessageTime(endDate, dateFormat, true, livingResponseEvent.liveDateStyle);
                        }
                    }
                    try {
                        // The start-time line is written only while the start is still in the
                        // future; once it has passed, the text already shown stays.
                        if (Long.valueOf(DateUtil.parseMillis(alertTitle, dateFormat)) > System.currentTimeMillis())
                            tv_start_time.setText(alert);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The join-count rule from the event applies only on the first launch and overrides the
        // setting check above.
        if (isFirstLaunch) {
            isFirstLaunch = false;
            join_count.setVisibility(livingResponseEvent.liveJoinCountShow == 0 ? View.GONE : View.VISIBLE);
        }

        // No current stream: the player is stopped and the header image, not-started view or
        // description takes the player's place.
        if(currentLiveStream==null){
            llLiveZoom.setVisibility(View.GONE);
            isErrorShown = false;
            // Marks that the next live stream must re-create the player, see the status 2 case
            // below.
            hasFallbackStream = true;
            layoutLiveRefresh.setVisibility(View.GONE);
            if (channelRecyclerView != null)
                channelRecyclerView.setVisibility(View.GONE);
            if (bottomRecyclerView != null)
                bottomRecyclerView.setVisibility(View.GONE);

            if (playerView != null)
                playerView.pausePlayback();


            if (isFullscreen) {
                int screenWidth = DensityUtils.getScreenWidth(mContext);
                int screenHeight = DensityUtils.getScreenHeight(mContext);
                if (ratio_framelayout != null) {
                    // Integer division: any portrait screen gives 0, e.g. 1080 / 2340 = 0, so both
                    // this ratio and the top margin come out as 0.
                    ratio_framelayout.setRatioCusCode(screenWidth / screenHeight);
                    liveBottomLL.setVisibility(View.GONE);
                }
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
                marginLayoutParams.topMargin = DensityUtils.getScreenWidth(mContext) * (screenWidth / screenHeight);
                liveBottomLL.setLayoutParams(marginLayoutParams);

                seeListItemDetailFooter.setVisibility(View.GONE);
            } else {
                // Default is 16:9 (1.7778); header image type "1" uses a 3:1 banner. The bottom
                // bar sits 1 dp above the image's bottom edge, e.g. 1080 / 1.7778 ≈ 607 px minus 1
                // dp.
                float ratioBg = 1.7778f;
                if ("1".equals(headerImgType)) {
                    ratioBg = 3.0f;
                }
                if (ratio_framelayout != null)
                    ratio_framelayout.setRatioCusCode(ratioBg);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
                marginLayoutParams.topMargin = (int) ((DensityUtils.getScreenWidth(mContext) / ratioBg) - DensityUtils.dipToPx(mContext, 1.0F));
                liveBottomLL.setLayoutParams(marginLayoutParams);
            }
            int screenWidth = DensityUtils.getScreenWidth(mContext);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) player_parent_layout.getLayoutParams();
            // Type "2" gives a 16:9 header and any other type gives width × 0.333, e.g. 1080 → 359
            // px high.
            layoutParams.height = (int) ("2".equals(headerImgType) ? screenWidth / 1.7778f : (screenWidth) * 0.333);
            layoutParams.width = screenWidth;
            player_parent_layout.setLayoutParams(layoutParams);

            if (playMode == 1) {
                tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_top));
                playMode = 0;
            }
            // The description shown before this event, used below to skip setting the same text
            // again or to stop early.
            String des = "";
            if (tvLiveDescription != null && tvLiveDescription.getText() != null) {
                des = tvLiveDescription.getText().toString();
            }

            if (headerImage != null && !headerImage.equalsIgnoreCase("null")) {
                // Glide needs a context; this screen itself is used when mContext is not set yet.
                if (mContext == null) mContext = this;
                Glide.with(mContext)
                        .load(headerImage)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder("1".equals(headerImgType) ? placeholderDrawable : getResources().getDrawable(R.drawable.holder_big_169))
                        .into(ivLiveHeader );
                if (themeData.themeGray == 1) {
                    ImageFilters.applyGrayscale(ivLiveHeader);
                    ImageFilters.applyGrayscale(ivLiveHeader0);
                }
            }

            String formatTime = DateUtil.nowFormatted(dateFormat);
            Date nowDate = DateUtil.parseDateLenient(formatTime, dateFormat);
            Date alertDate = null;
            if (alertTitle != null && alertTitle.length() > 0) {
                alertDate = DateUtil.parseDateLenient(alertTitle, dateFormat);
            }
            // Before the start time the not-started layout and reminder button show, with the
            // event's summary as the description when one is given.
            if (alertDate != null && nowDate.before(alertDate)) {// 还未开始
                layout_live_notstart.setVisibility(View.VISIBLE);//显示还未开始布局
                btn_startAlert.setVisibility(View.VISIBLE);

                // Keeps the previous summary when the event has none.
                contentHtml = livingResponseEvent.abstractX != null ? livingResponseEvent.abstractX : contentHtml;
                if (contentHtml != null && !contentHtml.equalsIgnoreCase("null") && tvLiveDescription != null && contentHtml.length() > 0) {
                    tvLiveDescription.startAnimation(fadeInAnimation);
                    tvLiveDescription.setVisibility(View.VISIBLE);
                    layout_des.setVisibility(View.GONE);
                    img_live_desc_show.setSelected(true);
                    tvLiveDescription.setText(contentHtml);
                    if (introductionFragment != null)
                        introductionFragment.loadHtmlContent(contentHtml);
                }
                player_layout.setVisibility(View.VISIBLE);
                ivLiveHeader.setVisibility(View.VISIBLE);
                ivLiveHeader0.setVisibility(View.VISIBLE);
                ivHeaderTop.setVisibility(View.VISIBLE);
                ivHeaderTop0.setVisibility(View.GONE);

            } else {
                ivLiveHeader.setVisibility(View.VISIBLE);
                ivLiveHeader0.setVisibility(View.VISIBLE);
                layout_live_notstart.setVisibility(View.GONE);
                contentHtml = livingResponseEvent.abstractX != null ? livingResponseEvent.abstractX : contentHtml;
                if (alertDate != null) {
                    ivLiveHeader.setVisibility(View.VISIBLE);
                    ivLiveHeader0.setVisibility(View.VISIBLE);
                    layout_live_notstart.setVisibility(View.GONE);

                    // flag 0 hides the player and shows the summary only if it differs from what
                    // is already shown. flag 1 cannot reach this switch, since it returned
                    // earlier.
                    switch (livingResponseEvent.flag) {

                        case 0:
                            player_layout.setVisibility(View.GONE);
                            if (contentHtml != null && !des.equals(contentHtml) && !contentHtml.equalsIgnoreCase("null")) {
                                tvLiveDescription.startAnimation(fadeInAnimation);
                                tvLiveDescription.setVisibility(View.VISIBLE);
                                layout_des.setVisibility(View.GONE);
                                img_live_desc_show.setSelected(true);
                                tvLiveDescription.setText(contentHtml);
                                if (introductionFragment != null)
                                    introductionFragment.loadHtmlContent(contentHtml);
                            }

                            if (contentHtml == null || contentHtml.length() <= 0) {
                                if (isClickShowLiveDes) {
                                    if (DeviceCheck.isAvailable()) {
                                        // On this device check, a destroyed screen stops the whole
                                        // handler before the fade-out.
                                        if (isDestroyed()) return;
                                        if (fadeOutAnimation != null) {
                                            tvLiveDescription.clearAnimation();
                                            tvLiveDescription.startAnimation(fadeOutAnimation);
                                            img_live_desc_show.setSelected(false);
                                        }
                                    } else {
                                        if (fadeOutAnimation != null) {
                                            tvLiveDescription.clearAnimation();
                                            tvLiveDescription.startAnimation(fadeOutAnimation);
                                            img_live_desc_show.setSelected(false);
                                        }

                                    }
                                }
                            }
                            ivLiveHeader.setVisibility(View.VISIBLE);
                            ivLiveHeader0.setVisibility(View.VISIBLE);
                            break;

                        case 1:
                            if (isClickShowLiveDes) {
                                if (DeviceCheck.isAvailable()) {
                                    if (isDestroyed()) return;
                                    if (fadeOutAnimation != null) {
                                        tvLiveDescription.clearAnimation();
                                        tvLiveDescription.startAnimation(fadeOutAnimation);
                                        img_live_desc_show.setSelected(false);
                                    }
                                } else {
                                    if (fadeOutAnimation != null) {
                                        tvLiveDescription.clearAnimation();
                                        tvLiveDescription.startAnimation(fadeOutAnimation);
                                        img_live_desc_show.setSelected(false);
                                    }
                                }
                            }
                            break;

                    }

                } else {
                    // With no start time, nothing is changed once a refresh event has gone out or
                    // a description is already showing.
                    if (DetailLivingFragment.refreshEventSent) return;
                    if (des != null && des.length() > 0) return;
                    player_layout.setVisibility(View.GONE);
                    if (contentHtml != null && !contentHtml.equalsIgnoreCase("null") && tvLiveDescription != null && contentHtml.length() > 0) {
                        tvLiveDescription.startAnimation(fadeInAnimation);
                        tvLiveDescription.setVisibility(View.VISIBLE);
                        layout_des.setVisibility(View.GONE);
                        img_live_desc_show.setSelected(true);
                        tvLiveDescription.setText(contentHtml);
                        if (introductionFragment != null)
                            introductionFragment.loadHtmlContent(contentHtml);
                    }
                    ivLiveHeader.setVisibility(View.VISIBLE);
                    ivLiveHeader0.setVisibility(View.VISIBLE);
                }
            }
        }else {
            // A current stream exists: the player area is set to 16:9 and then the stream's state
            // decides what plays.
            llLiveZoom.setVisibility(View.VISIBLE);
            if (!isFullscreen)
                ratio_framelayout.setRatioCusCode(1.778f);
            if (isFirstTab) {
                if (bottomRecyclerView != null) {
                    if (!isFullscreen) bottomRecyclerView.setVisibility(View.VISIBLE);
                    bottomRecyclerView.setOnClickListener(null);
                }
            }
            if (playMode == 0) {
                int screenWidth = DensityUtils.getScreenWidth(mContext);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) player_parent_layout.getLayoutParams();
                // Integer maths divides before multiplying, e.g. 1080 / 16 * 9 = 607; the bottom
                // bar's top margin uses the same value.
                layoutParams.height = screenWidth / 16 * 9;
                layoutParams.width = screenWidth;
                player_parent_layout.setLayoutParams(layoutParams);
                ViewGroup.MarginLayoutParams tlParams = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
                tlParams.topMargin = DensityUtils.getScreenWidth(mContext) / 16 * 9;
                liveBottomLL.setLayoutParams(tlParams);
            }

            // Overwritten without a fallback here, so a null summary clears contentHtml.
            contentHtml = livingResponseEvent.abstractX;
            // The text is set only when the summary differs from what is shown, ignoring case, so
            // repeat events do not restart the fade-in.
            if (contentHtml != null && !contentHtml.equalsIgnoreCase("null") && tvLiveDescription != null && contentHtml.length() > 0 && tvLiveDescription.getText() != null && !contentHtml.equalsIgnoreCase(tvLiveDescription.getText().toString())) {
                tvLiveDescription.startAnimation(fadeInAnimation);
                tvLiveDescription.setVisibility(View.VISIBLE);
                layout_des.setVisibility(View.GONE);
                tvLiveDescription.setText(contentHtml);
                if (introductionFragment != null)
                    introductionFragment.loadHtmlContent(contentHtml);
            }

            if (currentLiveStream == null) return;

            // A disabled stream on the event stops and releases the player and shows the refresh
            // prompt; it returns before the line state is looked at.
            if (livingResponseEvent.liveStream.disabled) {
                //停止播放的标识，需要刷新
                isDisabled = true;
                if (playerView != null)
                    playerView.pausePlayback();
                releasePlayer();
                btnRefreshStart.setVisibility(View.GONE);
                tvRefreshAlert.setText(getResources().getString(R.string.special_alert_pause));
                btnRefreshStart.setText(getResources().getString(R.string.live_click_refresh));
                layoutLiveRefresh.setVisibility(View.VISIBLE);//显示刷新界面
                if (player_layout.getVisibility() != View.INVISIBLE)
                    player_layout.setVisibility(View.INVISIBLE);
                isPaused = true;
                return;
            }

            // A paused or disabled line, status 4, shows the notice and schedules a task that
            // fires once after 5 s. It shows or hides the line selectors, then cancels its own
            // timer.
            if (currentLiveStream.disabled || currentLiveStream.liveLineStatus == 4) {
                if (playerView != null)
                    playerView.pausePlayback();
                zoomBg.setVisibility(View.VISIBLE);
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isFirstTab) {
                                    if (bottomRecyclerView != null) {
                                        if (!isFullscreen) bottomRecyclerView.setVisibility(View.VISIBLE);
                                        bottomRecyclerView.setOnClickListener(null);
                                    }
                                } else {
                                    if (!isFullscreen && !keepChannelVisible) {
                                        channelRecyclerView.setVisibility(View.GONE);
                                        channelRecyclerView.setOnClickListener(null);
                                    }
                                }
                            }
                        });
                        // Runs on the timer thread, not after the posted UI work, and the nulling
                        // makes the next schedule build a new Timer.
                        refreshTimer.cancel();
                        refreshTimer = null;
                        timerTask.cancel(); // 将原任务从队列中移除
                        timerTask = null;
                    }
                };
                // A new task is only scheduled when no timer exists; if one is already running,
                // the task just created is never scheduled.
                if (refreshTimer == null) {
                    refreshTimer = new Timer();
                    refreshTimer.schedule(timerTask, 5000, 5000); // 延时5000ms后执行，5000ms执行一次
                }
                liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                setupLiveStateClick();
            }

            // On a mobile network the cellular-data prompt with a dimmed header shows, and
            // playback waits for the user; this is skipped when isCommentEnabled is set.
            if (!NetworkUtils.isWifiConnected(this) && !isCommentEnabled) {//判断设备是否移动网络
                btnRefreshStart.setVisibility(View.VISIBLE);
                tvRefreshAlert.setText(getResources().getString(R.string.special_not_wifi));
                layoutLiveRefresh.setVisibility(View.VISIBLE);//显示流量播放界面
                FlagHolder.getInstance().enabled = false;
                Glide.with(mContext)
                        .load(headerImage)
                        .centerCrop()
                        .into(imgRefreshBg);

                if (themeData.themeGray == 1) {
                    ImageFilters.applyGrayscale(imgRefreshBg);
                }
                imgRefreshBg.setAlpha(0.5f);
                return;
            }
            player_layout.setVisibility(View.VISIBLE);
            // Line status: 0 and 1 mean not started, 2 live, 3 ended with playback, and 4 paused.
            currentLineStatus = currentLiveStream.liveLineStatus;
            switch (currentLiveStream.liveLineStatus) {

                case 0://未开始状态
                case 1://未开始状态
                    layout_live_notstart.setVisibility(View.VISIBLE);
                    break;

                case 2:// 直播中播放状态
                    firstIsLivingLine = true;
                    int visible = layoutLiveRefresh.getVisibility();
                    if (isDisabled && visible == View.VISIBLE) {
                        layoutLiveRefresh.setVisibility(View.GONE);
                    }
                    img_live_desc_show.setSelected(false);
                    tvLiveDescription.setVisibility(View.GONE);
                    // The URL is taken from liveStreamArray, not from the event's list that
                    // currentLiveStream came from, so the two lists must match at
                    // currentLineIndex.
                    if (liveStreamArray != null && liveStreamArray.size() > 0)
                        currentPlayUrl = liveStreamArray.get(currentLineIndex).rtmpUrl;
                    layout_live_notstart.setVisibility(View.GONE);
                    if (currentPlayUrl != null && currentPlayUrl.length() > 0) {
                        // The player is re-created only the first time a live line is seen after
                        // no stream was shown; later events reuse the player and build one only
                        // when none exists.
                        if (hasFallbackStream) {// 播放直播中
                            if (ivLiveHeader.getVisibility() == View.VISIBLE)
                                ivLiveHeader.setVisibility(View.GONE);
                            if (ivLiveHeader0.getVisibility() == View.VISIBLE)
                                ivLiveHeader0.setVisibility(View.GONE);
                            hasFallbackStream = false;
                            initBraviZo(false);
                        }
                        if (!isFromFragmentRefresh) {
                            if (playerView == null) {
                                initBraviZo(false);
                            }
                            isErrorShown = true;
                        }
                    } else {//播放错误
                        // An empty live URL still builds a player after releasing the old one.
                        releasePlayer();
                        if (playerView == null) {
                            initBraviZo(false);
                        }
                    }
                    break;
                case 3:// 直播结束回放状态
                    // Once a live line has been seen, playback is skipped unless the timer is
                    // running.
                    if(!isTimerRunning && firstIsLivingLine) break;
                    // Only line type 1 plays the recording; any other type shows the play-error
                    // notice.
                    if (liveLineType == 1) {
                        if (StringUtils.isEmpty(liveStreamArray.get(currentLineIndex).playbackUrl)) {
                            ivLiveHeader.setVisibility(View.VISIBLE);
                        } else {
                            currentPlayUrl = liveStreamArray.get(currentLineIndex).playbackUrl == null ? "" : liveStreamArray.get(currentLineIndex).playbackUrl;
                            visible = layoutLiveRefresh.getVisibility();
                            if (isDisabled && visible == View.VISIBLE) {
                                layoutLiveRefresh.setVisibility(View.GONE);
                            }
                            img_live_desc_show.setSelected(false);
                            tvLiveDescription.setVisibility(View.GONE);
                            layout_live_notstart.setVisibility(View.GONE);
                            if (!StringUtils.isEmpty(currentPlayUrl)) {
                                isErrorShown = true;
                                try {
                                    if (ivLiveHeader.getVisibility() == View.VISIBLE)
                                        ivLiveHeader.setVisibility(View.GONE);
                                    if (ivLiveHeader0.getVisibility() == View.VISIBLE)
                                        ivLiveHeader0.setVisibility(View.GONE);
                                    hasFallbackStream = false;
                                    // URLs containing ".mp4" are passed to initBraviZo with
                                    // true, all others with false.
                                    if (currentPlayUrl.contains(".mp4")) {
                                        initBraviZo(true);
                                    } else {
                                        initBraviZo(false);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // With one line, tapping the error notice shows the line list for
                                // 5 s; with several lines only the notice shows.
                                if (liveStreamArray != null && liveStreamArray.size() == 1) {
                                    zoomBg.setVisibility(View.VISIBLE);
                                    liveStateText.setText("播放错误");
                                    setupLiveStateClick();
                                    releasePlayer();
                                    zoomBg.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            channelRecyclerView.setVisibility(View.VISIBLE);
                                            timerTask = new TimerTask() {
                                                @Override
                                                public void run() {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (!keepChannelVisible) {
                                                                channelRecyclerView.setVisibility(View.GONE);
                                                                channelRecyclerView.setOnClickListener(null);
                                                            }
                                                        }
                                                    });
                                                    refreshTimer.cancel();
                                                    refreshTimer = null;
                                                    timerTask.cancel(); // 将原任务从队列中移除
                                                    timerTask = null;
                                                }
                                            };
                                            if (refreshTimer == null) {
                                                refreshTimer = new Timer();
                                                refreshTimer.schedule(timerTask, 5000, 5000); // 延时5000ms后执行，5000ms执行一次
                                            }

                                        }
                                    });

                                } else if (liveStreamArray != null && liveStreamArray.size() > 1) {
                                    zoomBg.setVisibility(View.VISIBLE);
                                    liveStateText.setText("播放错误");
                                    setupLiveStateClick();
                                    releasePlayer();
                                }
                            }
                        }
                    } else {
                        currentPlayUrl = "";
                        zoomBg.setVisibility(View.VISIBLE);
                        liveStateText.setText("播放错误");
                        setupLiveStateClick();
                        releasePlayer();
                    }
                    break;
                case 4:
                    // Status 4 only sets the tap action here; the notice itself was set up in the
                    // paused-line block above.
                    zoomBg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isFirstTab) {
                                if (bottomRecyclerView != null)
                                    bottomRecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                // In playMode 1 a tap hides the line list instead of showing it.
                                if (playMode == 1) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                } else {
                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                }
                            }
                            timerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isFirstTab) {
                                                if (bottomRecyclerView != null) {
                                                    if (!isFullscreen)
                                                        bottomRecyclerView.setVisibility(View.VISIBLE);
                                                    bottomRecyclerView.setOnClickListener(null);
                                                }
                                            } else {
                                                if (!isFullscreen && !keepChannelVisible) {
                                                    channelRecyclerView.setVisibility(View.GONE);
                                                    channelRecyclerView.setOnClickListener(null);
                                                }
                                            }
                                        }
                                    });
                                    refreshTimer.cancel();
                                    refreshTimer = null;
                                    timerTask.cancel(); // 将原任务从队列中移除
                                    timerTask = null;
                                }
                            };
                            if (refreshTimer == null) {
                                refreshTimer = new Timer();
                                refreshTimer.schedule(timerTask, 5000, 5000); // 延时5000ms后执行，5000ms执行一次
                            }
                        }
                    });
                default:
                    break;

            }
        }
    }


    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected void parseExtras(Bundle bundle) {
        // seeLiving is never null after this, because a missing extra gets an empty instance.
        argsBundle = bundle;
        column = (Column) bundle.getSerializable("Column");
        seeLiving = (SeeLiving) bundle.getSerializable("seeLiving");
        if (seeLiving == null) {
            seeLiving = new SeeLiving();
        }
        Intent intent = getIntent();
        try {
            if (bundle.containsKey("column_id")) {
                columnId2 = bundle.getInt("column_id");
            }

            String magic_window_id = intent.getStringExtra("magic_window_id");
            // A magic_window_id overrides both linkID and fileId unless it is null, empty or the
            // literal text "null", compared case-insensitively.
            if (magic_window_id != null && !magic_window_id.equalsIgnoreCase("null")) {
                if (magic_window_id.length() > 0) {
                    seeLiving.linkID = magic_window_id;
                    seeLiving.fileId = magic_window_id;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isMyComment = bundle.getBoolean("isMyComment");

        fromGetui = bundle.getBoolean("isFromGeTui");
        columnFullName = bundle.getString("columnFullName");
        currentPlayUrl = bundle.getString("liveVidoUrl");
        discussClosed = bundle.getInt("discussClosed", 0);
        sharePic = bundle.getString("share_pic", "");
    }


    /**
     * pipTitle and the media receiver follow the picture-in-picture state. The receiver is
     * registered on entry and unregistered on exit.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        isInPictureInPicture = isInPictureInPictureMode;
        Logger2.debug("PictureInPicture", "onPictureInPictureModeChanged 含Configuration=========" + newConfig.orientation);
        readApp.isInPictureInPictureMode = isInPictureInPictureMode;

        if (isInPictureInPictureMode) {
            registerMediaControlReceiver();
        } else {
            unregisterMediaReceiver();
            // The live info is hidden 200 ms after leaving picture-in-picture, posted on the decor
            // view so it runs after the window has settled.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setLiveInfoVisible(false);
                }
            }, 200);
        }
    }

    /**
     * Each setPlaySource variant applies a 30 s network timeout, 5 retries and the web user agent
     * before handing the source to the player. Nothing is played when playerView is null, but
     * pipTitle is still set to the url.
     */
    public void setPlaySource(String url) {
        // 设置播放源
        UrlSource urlSource = new UrlSource();
        pipTitle = url;
        urlSource.setUri(url);
        if (playerView != null) {
            PlayerConfig playerConfig = playerView.getPlayerConfig();
            playerConfig.mNetworkTimeout = 30 * 1000;//超时时间
            playerConfig.mNetworkRetryCount = 5;
            playerConfig.mUserAgent = WebViewUtils.getUserAgent();
            playerView.setPlayerConfig(playerConfig);
            urlSource.setTitle("");
            playerView.playUrlSource(urlSource, false);
        }

        // After the source is set, the player surface is hidden and the controls are put in normal
        // hide mode. On the first tab the bottom list shows unless in fullscreen. On other tabs
        // the channel list hides unless keepChannelVisible is set.
        if (playerView != null && playerView.getPlayerView() != null && playerView.getmControlView() != null) {
            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().hide(ViewAction.HideType.Normal);
            if (isFirstTab) {
                if (bottomRecyclerView != null && !isFullscreen) {
                    bottomRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                if (!keepChannelVisible) {
                    channelRecyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * This variant also sets mMaxDelayTime to 1000 and shows the title bar. It leaves the
     * visibility of the player surface and the lists unchanged.
     */
    public void setPlaySources(String url, String titleOfVideo) {
        pipTitle = url;
        // 设置播放源
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        if (playerView != null) {
            PlayerConfig playerConfig = playerView.getPlayerConfig();
            playerConfig.mNetworkTimeout = 30 * 1000;//超时时间
            playerConfig.mMaxDelayTime = 1000;
            playerConfig.mNetworkRetryCount = 5;
            playerConfig.mUserAgent = WebViewUtils.getUserAgent();
            playerView.setPlayerConfig(playerConfig);
            urlSource.setTitle(titleOfVideo);
            playerView.playUrlSource(urlSource, false);
            playerView.getmControlView().setShowTitle(true);
            playerView.getmControlView().setTitleTxt(titleOfVideo);
        }
    }

    public void setPlaySource(String url, String videoTitle) {
        // 设置播放源
        UrlSource urlSource = new UrlSource();
        pipTitle = url;
        urlSource.setUri(url);

        // The header is hidden even when playerView is null.
        ivHeaderTop.setVisibility(View.GONE);
        if (playerView != null) {
            PlayerConfig playerConfig = playerView.getPlayerConfig();
            playerConfig.mNetworkTimeout = 30 * 1000;//超时时间
            playerConfig.mNetworkRetryCount = 5;
            playerConfig.mUserAgent = WebViewUtils.getUserAgent();
            playerView.setPlayerConfig(playerConfig);
            urlSource.setTitle(videoTitle);
            playerView.playUrlSource(urlSource, false);
            playerView.getmControlView().setShowTitle(true);
            playerView.getmControlView().setTitleTxt(videoTitle);
        }

        if (playerView != null && playerView.getPlayerView() != null && playerView.getmControlView() != null) {
            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().hide(ViewAction.HideType.Normal);
            if (isFirstTab) {
                if (bottomRecyclerView != null && !isFullscreen) {
                    bottomRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                if (!keepChannelVisible) {
                    channelRecyclerView.setVisibility(View.GONE);
                }
            }
        }
    }


    /***
     * 设置进度条颜色
     */
    public void setProgressVisible(int visible) {
        // Nothing changes, not even visibility, unless themeData and themeColor are both present.
        if (themeData != null && themeData.themeColor != null) {
            if (themeData.themeGray == 1) {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            }
            contentInitProgressbar.setVisibility(visible);
        }
    }

    @Override
    public void showNetError() {

    }

    public void showPayDialog() {
        // The dialog is built with c(false) and a custom view. The view lookups below only run
        // when j() returns that view.
        final MaterialDialog dialogs = new MaterialDialog.Builder(mContext).customView(R.layout.home_pay_view2, false).canceledOnTouchOutside(false).
                typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
        if (dialogs.getWindow() != null)
            dialogs.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
        View dialogView = dialogs.getCustomView();
        if (dialogView != null) {

            ImageView payImg = dialogView.findViewById(R.id.pay_view_iv);

            EditText payAmountTv = dialogView.findViewById(R.id.pay_view_amount_tv2);
            final EditText amountEdit = dialogView.findViewById(R.id.pay_view_amount_tv);
            // The field starts at defaultRatio rounded half-up to two places. For example, 0.66
            // shows as "0.66". defaultRatio is overwritten by the last confirmed amount, so
            // reopening the dialog shows that value.
            Double reWardRatio = Double.parseDouble(defaultRatio);
            amountEdit.setText(new BigDecimal(reWardRatio).setScale(2, BigDecimal.ROUND_HALF_UP) + "");//默认值
            amountEdit.setFilters(new InputFilter[]{
                    new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            String sourceText = source.toString();
                            String destText = dest.toString();
                            // An empty source is a deletion and passes straight through. Without
                            // this check the parse below would run on dest alone.
                            if (TextUtils.isEmpty(sourceText)) return "";
                            amountPattern = Pattern.compile("([0-9]|\\.)*");
                            Matcher m2 = amountPattern.matcher(source);
                            // This branch covers text that already holds a point. A second "." is
                            // refused, and so is any source that is not made only of digits and
                            // points.
                            if (destText.contains(".")) {
                                if (!m2.matches()) return "";
                                if (".".equals(source)) {
                                    return "";
                                }
                                // The check uses the old text plus the new text as if appended at
                                // the end, whatever the caret position. For example, with dest
                                // "9999." and source "9", it tests 9999.9, which is not over
                                // 10000.
                                Double reward = Double.parseDouble(destText + sourceText);
                                if (reward > 10000) {
                                    return dest.subSequence(dstart, dend);
                                }
                                int index = destText.indexOf(".");
                                int kk = dend - index;
                                if (dest.toString() != null && dest.toString().length() > 0) {
                                    if (dest.toString().contains(".")) {
                                        String[] strArray1 = dest.toString().split("\\.");
                                        int indexY = dest.toString().indexOf(".");
                                        // The caret is at or before the point, so the digit goes
                                        // into the integer part. The candidate is rebuilt by
                                        // splitting the integer part at dend - 1 and putting
                                        // source in the gap.
                                        if (dstart <= indexY) {
                                            //一定要保正输入的时候有内容
                                            if (dend > 0) {
                                                String one = strArray1[0];
                                                // This relies on dend > 0 (checked above), so dend -
                                                // 1 is never negative. A dend past the end of the
                                                // integer part would throw.
                                                String dest_zs1 = one.substring(0, dend - 1);
                                                String trr1 = strArray1[0].substring(dend - 1, strArray1[0].length());
                                                if (Double.parseDouble(dest_zs1 + sourceText + trr1) > 10000) {
                                                    return "";
                                                }
                                            }
                                        } else {
                                            // The caret is after the point. Once two decimals
                                            // exist, further input is refused, so "12.34" cannot
                                            // grow to "12.345".
                                            if (strArray1.length > 1 && strArray1[strArray1.length - 1].length() >= 2) {
                                                return "";
                                            }
                                        }
                                    }
                                }
                                // kk is the caret's distance from the point. Edits more than ten
                                // places after it keep the old span.
                                if (kk > 10) return dest.subSequence(dstart, dend);
                            } else {
                                // A leading "." into an empty field becomes "0.", so the text is
                                // never just a point.
                                if (source.equals(".") && dest.toString().length() == 0) {
                                    return "0.";
                                }

                                // When there is no point yet, the filter blocks further input once
                                // the existing integer already exceeds 10000.
                                if (dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 10000) {
                                    return "";
                                }
                                // With no point in dest, indexX is -1 and the else branch always
                                // runs. split then yields one element, so only the "." distance
                                // rule below applies.
                                String[] strArray = dest.toString().split("\\.");
                                int indexX = dest.toString().indexOf(".");
                                if (dstart <= indexX) {
                                    if (dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 10000) {
                                        return dest.subSequence(dstart, dend);
                                    }

                                } else {

                                    if (strArray.length > 1 && strArray[strArray.length - 1].length() >= 2) {
                                        return "";
                                    } else {
                                        // A point may not be placed more than two characters
                                        // before the end, because that would leave over two
                                        // decimals. For example, inserting "." at index 1 of
                                        // "1234" is refused.
                                        if (source.equals(".") && (dest.toString().length() - dstart) > 2) {
                                            return "";
                                        }
                                    }

                                }
                            }
                            // This is the final length and value guard, applied to the appended
                            // form. More than ten characters or a value over 10000 keeps the old
                            // span.
                            if ((destText + sourceText).length() > 10) {
                                return dest.subSequence(dstart, dend);
                            }
                            if (Double.parseDouble(destText + sourceText) > 10000) {
                                return dest.subSequence(dstart, dend);
                            }
                            // The replaced span is kept and source is added after it.
                            return dest.subSequence(dstart, dend) + sourceText;
                        }
                    }
            });
            ImageView close = dialogView.findViewById(R.id.pay_view_close_iv);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogs.dismiss();
                }
            });
            TextView sure = dialogView.findViewById(R.id.pay_view_sure_tv);
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The typed amount replaces defaultRatio even if it is then rejected. An
                    // invalid value is therefore what the next dialog parses.
                    defaultRatio = amountEdit.getText().toString().trim();
                    if (!StringUtils.isEmpty(defaultRatio)) {
                        // Commas are removed by splitting on "," and joining the parts. The
                        // replaceAll result is discarded, so the loop alone does the removal.
                        if (defaultRatio.contains(",")) {
                            String defaultRatioOne = "";
                            defaultRatio.replaceAll("\\,", "");
                            String[] partsAgain = defaultRatio.split("\\,");
                            for (String aPart : partsAgain) {
                                defaultRatioOne = defaultRatioOne + aPart;
                            }
                            defaultRatio = defaultRatioOne;
                        }
                        // Only amounts in (0, 9999.99] close the dialog. Anything above that
                        // leaves the dialog open with no message. A login flow starts only when
                        // there is no account.
                        double aDouble = Double.valueOf(defaultRatio);
                        if (aDouble <= 0) {
                            ToastUtils.show(mContext, mContext.getResources().getString(R.string.pay_no_amount_tip));
                        } else if (aDouble > 0 && aDouble <= 9999.99) {
                            dialogs.dismiss();
                            if (getAccountInfo() == null) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                bundle.putBoolean("isRedirectLogin", true);
                                new OneKeyLoginHelper(LivingListItemDetailActivity.this, mContext, bundle);
                            }
                        }

                    } else {
                        ToastUtils.show(mContext, mContext.getResources().getString(R.string.pay_no_amount_tip));
                    }
                }
            });

            TextView cancel = dialogView.findViewById(R.id.pay_view_cancel_tv);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogs.dismiss();
                }
            });
            // In gray theme mode, the image is desaturated through a zero-saturation matrix and
            // the texts use the grey colour. Otherwise themeColor must be a colour string that
            // Color.parseColor accepts.
            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                payImg.setColorFilter(new ColorMatrixColorFilter(cm));
                amountEdit.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                payAmountTv.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                cancel.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                sure.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
            } else {
                cancel.setTextColor(Color.parseColor(themeData.themeColor));
                sure.setTextColor(Color.parseColor(themeData.themeColor));
            }
        }
        // The key listener always returns false, so back and other keys keep their default
        // handling.
        dialogs.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    event.getRepeatCount();
                }
                return false;
            }
        });
    }

    public void setTvLineStyle(boolean isOrder, TextView textView) {
        if (isOrder) {
            textView.setCompoundDrawables(null, null, null, lineColorDrawable);// 只设置底部
        } else {
            textView.setCompoundDrawables(null, null, null, bottomGradient);// 只设置底部
        }
    }

    /**
     * 0 selects the ascending order icon and any other value selects the alternate icon. The label
     * text is cleared either way.
     */
    public void updateLiveOrderInfo(int isDesc) {
        this.isDesc = isDesc;
        tvLiveOrder.setText("");
        if (isDesc == 0) {
            imgLiveOrder.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_order));
        } else {
            imgLiveOrder.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_order_flashbook));
        }
        tvLiveOrder.setTextColor(BitmapUtils.createColorStateList(getResources().getColor(R.color.text_color_999), dialogColor, dialogColor, dialogColor));

    }

    public void shareShow() {
        // The share link is built from the configured base url plus fileId with the "_qjrb"
        // suffix.
        shareUrl = ServerConfig.getInstance().getBaseUrl() + "/live_detail?newsid=" + seeLiving.fileId + "_qjrb";
        String content = null;
        String contentPure;
        if (detailLivingFragment != null) {
            content = detailLivingFragment.getContent2();
        } else {
            content = seeLiving.content;
        }
        // contentPure is taken from contentHtml, not from content. content stays unused on both
        // branches.
        contentPure = delHTMLTag(contentHtml);
        String sharePicUrl;
        // The share image prefers the "share_pic" extra, then the fragment's image url, then
        // seeLiving.content.
        if (!StringUtils.isEmpty(sharePic)) {
            sharePicUrl = sharePic;
        } else {
            sharePicUrl = detailLivingFragment != null ? detailLivingFragment.getHeaderImgUrl() : seeLiving.content;
        }

        // The dialog is created once and reused. Later calls keep the title, link and image
        // captured on the first call.
        if (shareAlertDialog == null) {
            shareAlertDialog = new NewShareAlertDialogRecyclerview(mContext, seeLiving.title,
                    column != null ? column.columnId : -1, columnFullName, contentPure, "2", "10", sharePicUrl, shareUrl,
                    seeLiving.fileId + "", seeLiving.linkID + "", null, new ShareCallback() {
                @Override
                public void onShareMiniProgram(String shareTitle, String liveCoverUrl, String shareImageUrl, String liveStatusText, String replayUrl, String channelId, String liveStartTime) {
                    LivingListItemDetailActivity.this.shareTitle = shareTitle;
                    LivingListItemDetailActivity.this.liveCoverUrl = liveCoverUrl;
                    LivingListItemDetailActivity.this.shareImageUrl = shareImageUrl;
                    LivingListItemDetailActivity.this.liveStatusText = liveStatusText;
                    LivingListItemDetailActivity.this.replayUrl = replayUrl;
                    LivingListItemDetailActivity.this.channelId = channelId;
                    LivingListItemDetailActivity.this.liveStartTime = liveStartTime;
                    // The poster share stores its fields, then asks for screen capture. The result
                    // comes back with request code 221.
                    projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                    startActivityForResult(projectionManager.createScreenCaptureIntent(), 221);
                }
            });
            shareAlertDialog.createShareDialog(this, false, 2);

            shareAlertDialog.setTargetType("6");
            if (!readApp.configBean.DetailsSetting.isShowNewsPoster) {
                shareAlertDialog.removePosterRoute();
            }
            shareAlertDialog.showShareDialog();
        } else {
            shareAlertDialog.showShareDialog();
        }

        // A share is recorded only when the tracker exists and the config enables news analytics.
        if (analyticsTracker != null) {
            if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                analyticsTracker.recordForward();
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String s) {
        Logger2.debug("living","showError"+s);
        // On error the content layout is swapped for the error layout.
        layoutLivingContent.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showException(String s) {

    }


    public class AlarmClickListener implements View.OnClickListener {
        TextView alertButton;
        public Date alarmDate;
        String fileId;
        String linkId;
        String title;

        public AlarmClickListener(TextView alertButton, String alarmDate, String fileId, String linkId, String title) {
            this.alertButton = alertButton;
            // The start time is expected as "yyyy-MM-dd HH:mm", for example "2020-05-01 20:00".
            this.alarmDate = DateUtil.parseDateLenient(alarmDate, "yyyy-MM-dd HH:mm");
            this.fileId = fileId;
            this.linkId = linkId;
            this.title = title;
        }

        /**
         * Replaces the start time used by later clicks, parsed with the same pattern as the
         * constructor.
         */
        public void setAlarmTime(String alarmDate) {
            this.alarmDate = DateUtil.parseDateLenient(alarmDate, "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {
            ReminderBean reminderBean = new ReminderBean();
            // Integer.valueOf throws NumberFormatException for a null or non-numeric fileId or
            // linkId, before any state changes.
            reminderBean.setFileId(Integer.valueOf(fileId));
            reminderBean.setLinkID(Integer.valueOf(linkId));
            reminderBean.setTitle(title);

            // When the start time could not be parsed, nothing is stored or scheduled; only a
            // toast is shown.
            if (alarmDate != null) {
                reminderBean.setAlarm(alarmDate.getTime());

                // This click toggles the reminder. With no existing reminder, it inserts,
                // schedules and greys the button. Otherwise it deletes, cancels and restores the
                // button.
                if (!ReminderAlarms.hasReminder(mContext, Integer.valueOf(seeLiving.fileId), Integer.valueOf(seeLiving.linkID))) {
                    ReminderDbHelper.getInstance().insertReminder(reminderBean);
                    alertButton.setText(getResources().getString(R.string.live_started_alert));
                    ToastUtils.show(getResources().getString(R.string.live_started_alert));

                    // The normal state gets a 36-pixel corner radius in the 999 text colour. The
                    // pressed, disabled and focused states share the grey alert shape.
                    GradientDrawable drawableNormal = new GradientDrawable();
                    drawableNormal.setColor(mContext.getResources().getColor(R.color.text_color_999));
                    drawableNormal.setCornerRadius(36);
                    Drawable drawablePressed = getResources().getDrawable(R.drawable.shape_live_alert_gray);
                    Drawable drawableUnable = getResources().getDrawable(R.drawable.shape_live_alert_gray);
                    Drawable drawableFocused = getResources().getDrawable(R.drawable.shape_live_alert_gray);
                    btn_startAlert.setBackgroundDrawable(BitmapUtils.createSelector(mContext,
                            drawableNormal, drawablePressed, drawableUnable, drawableFocused));
                    try {
                        // 开播前两分钟提醒
                        ReminderAlarms.scheduleAlarm(mContext, reminderBean, alarmDate.getTime() - 120000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Deletion and cancellation use the bean built from this listener's fileId,
                    // linkId and title.
                    ReminderDbHelper.getInstance().deleteReminder(reminderBean);

                    ReminderAlarms.cancelAlarm(mContext, reminderBean);
                    alertButton.setText(getResources().getString(R.string.live_start_alert));
                    ToastUtils.show(getResources().getString(R.string.special_cancle_alert));

                    GradientDrawable drawableNormal = new GradientDrawable();
                    // Restores dialogColor as the normal background once the reminder is cleared.
                    drawableNormal.setColor(dialogColor);
                    drawableNormal.setCornerRadius(36);
                    Drawable drawablePressed = getResources().getDrawable(R.drawable.shape_live_alert_gray);
                    Drawable drawableUnable = getResources().getDrawable(R.drawable.shape_live_alert_gray);
                    Drawable drawableFocused = getResources().getDrawable(R.drawable.shape_live_alert_gray);
                    btn_startAlert.setBackgroundDrawable(BitmapUtils.createSelector(mContext,
                            drawableNormal, drawablePressed, drawableUnable, drawableFocused));
                }
            } else {
                ToastUtils.show(getResources().getString(R.string.special_alert_start_no));
            }
        }
    }
}
