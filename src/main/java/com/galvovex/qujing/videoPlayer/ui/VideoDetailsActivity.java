/*
 * Shows one video article and its comments. getBundleExtras copies the launch extras into fields.
 * initData then starts VideoPresenter and CommentPresenter. Their callbacks getVideoDetailsData,
 * getObraRexCount and getNomalCommentsData fill the header, body, tags, related list, attachments,
 * ads and comment area. setVideoData passes the video URL to setPlaySource, which builds a fresh
 * player view through initPlayer; player callbacks feed a VideoWatchTracker and analytics, and
 * cleanUp submits and releases everything at most once. Picture-in-picture uses
 * enterPictureInPicture, updatePipActions and registerMediaReceiver, and its state lives in
 * readApp.isInPictureInPictureMode, which onPause, onResume and onStop read.
 */
package com.galvovex.qujing.videoPlayer.ui;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Rational;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.quanerioPlus.ui.QuaneRioPlusDetailActivity;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.CommentBaseActivity;
import com.galvovex.qujing.bean.AdvBean;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.CustomizeFieldsBean;
import com.galvovex.qujing.bean.EventResponse;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.comment.bean.NewsComment;
import com.galvovex.qujing.comment.ui.CommentListFragment;
import com.galvovex.qujing.jifenMall.CreditActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.newsdetail.LinkAndAdvDetailService;
import com.galvovex.qujing.newsdetail.NewsDetailService;
import com.galvovex.qujing.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.qujing.newsdetail.bean.NewsDetailResponse;
import com.galvovex.qujing.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.galvovex.qujing.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.galvovex.qujing.util.ArticleConverter;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.HtmlUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.VideoWatchTracker;
import com.galvovex.qujing.videoPlayer.adapter.RelatedAdapter;
import com.galvovex.qujing.videoPlayer.adapter.VideoAttachmentAdapter;
import com.galvovex.qujing.videoPlayer.bean.VideoDetailResponse;
import com.galvovex.qujing.view.NonScrollListView;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.welcome.beans.ConfigResponse;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.qujing.widget.PosterAlertDialog;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;
import com.wang.avi.AVLoadingIndicatorView;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import analytics.AnalyticsTracker;
import analytics.ApiUrls;
import analytics.ArticleNavigator;
import analytics.BeanHolder;
import analytics.LocationHelper;
import analytics.ReadStatusHelper;
import analytics.StoragePaths;
import analytics.WebViewUtils;

import app.audio.AudioContentManager;
import app.audio.AudioPlayerNotifier;
import app.callback.ResultCallback;
import app.comment.CommentPresenter;
import app.comment.CommentPresenter2;
import app.event.report.CollectRepository;
import app.event.report.EventReporter;
import app.event.report.NewsDetailLoader;
import app.event.report.PriseRepository;
import app.gray.DeviceCheck;
import app.gray.FlagHolder;
import app.gray.ImageFilters;
import app.gray.Logger2;
import app.timer.MonitorTimer;

import account3.UserSession;

import commentview.CommentItemCallback;

import app.util3.ClickGuard;
import app.analytics.NewsAnalytics;
import videodetail.VideoPresenter;

import immersive.ImmersiveBarUtils;

import detailview.ArticleView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.util4.ToastUtils;

import login.OneKeyLoginHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import share.ServerConfig;
import share.ShareHelper;

import com.zzhoujay.richtext.callback.OnUrlClickListener;
import com.zzhoujay.richtext.callback.Callback;

/**
 * Serves as the view for VideoPresenter (through attachView(this)) and for CommentPresenter, both
 * of which report back through the ArticleView methods below. Most state is held in fields, so the
 * order getBundleExtras, initView, initData matters: onNewIntent uses that order, and later steps
 * read newsId, columnId and the display flags that earlier steps set.
 */
public class VideoDetailsActivity extends CommentBaseActivity implements ArticleView, CommentItemCallback {

    /**
     * getBundleExtras sets this when any one of three holds: the column keyword JSON has
     * hideReadCount equal to 1, the config value isShowVideoReadCount is "0", or the column's
     * showColRead is "1". setVideoData then keeps see_count hidden even when the server returns a
     * nonzero click count.
     */
    private boolean hideReadCount; //隐藏阅读量开关
    /**
     * getBundleExtras sets this to true whenever the config value isShowVideoPublishTime is "0".
     * Otherwise it is true only when the parent column's showColPubTime is "1". setVideoData reads
     * it to show or hide video_create_time.
     */
    private boolean hideCreateTime;//隐藏创建时间开关
    /**
     * When true, every back path (the toolbar button, the player's back button and the hardware
     * back key) calls fromGetuiFinish instead of finish.
     */
    private boolean fromGeTui;//是否来自个推
    /**
     * initView creates this per video id. onPlayPosition and onSeekFinished feed it played ranges,
     * reportPlayEvent fills in videoLength and resets lastMarkedPosition, and cleanUp calls submit
     * once.
     */
    private VideoWatchTracker progressRecorder;
    // 我的浏览进度
    private double statProgress;
    /**
     * Created only when use_news_analytics is on. Every caller here checks the same flag or a null
     * reference before using it.
     */
    private NewsAnalytics analyticsHelper;
    /**
     * Only message code 3 is handled. showFragment sends it with a one-second delay to scroll to
     * the comments, and cleanUp clears pending messages before dropping the handler.
     */
    private WeakActivityHandler weakHandler;
    /**
     * startAdRotation creates this handler; it receives the ad timer's messages and updates the ad
     * views on its own looper.
     */
    private Handler adSwitchHandler;
    @BindView(R.id.attachement_splite_view)
    View attachement_splite_view;
    @BindView(R.id.img_bj2)
    ImageView img_bj2;
    @BindView(R.id.img_bj)
    ImageView img_bj;
    @BindView(R.id.details_content)
    TextView details_content;
    @BindView(R.id.bottom_progress_bar)
    SeekBar bottom_progress_bar;
    @BindView(R.id.adv_bottom_layout)
    LinearLayout adv_bottom_layout;
    @BindView(R.id.tv_news_item_title)
    TypefaceTextViewInCircle tv_news_item_title;
    @BindView(R.id.tv_news_item_title_ad)
    TypefaceTextView tv_news_item_title_ad;
    @BindView(R.id.img_news_item_image)
    ImageView img_news_item_image;
    @BindView(R.id.loading_bg)
    RelativeLayout loading_bg;
    @BindView(2131296544)
    AVLoadingIndicatorView nfProgressBar;
    @BindView(R.id.video_source)
    TextView video_source;
    @BindView(R.id.img_btn_detail_collect_cancle)
    ImageButton imgBtnDetailCollectCancle;
    @BindView(R.id.img_btn_detail_collect)
    ImageButton imgBtnDetailCollect;
    @BindView(R.id.collect_layout)
    FrameLayout collectLayout;
    @BindView(R.id.related_tv_nodata)
    TypefaceTextView related_tv_nodata;
    @BindView(R.id.related_tv)
    TypefaceTextView related_tv;
    @BindView(R.id.videoplayer_editor)
    TypefaceTextView videoplayer_editor;
    @BindView(R.id.qq_img)
    ImageView qq_img;
    @BindView(R.id.sina_img)
    ImageView sina_img;
    @BindView(R.id.wechatmoments_img)
    ImageView wechatmoments_img;
    @BindView(R.id.wechat_img)
    ImageView wechat_img;
    @BindView(R.id.btn_share_qq)
    LinearLayout btn_share_qq;
    @BindView(R.id.btn_share_sina)
    LinearLayout btn_share_sina;
    @BindView(R.id.btn_share_wechatmoments)
    LinearLayout btn_share_wechatmoments;
    @BindView(R.id.btn_share_wechat)
    LinearLayout btn_share_wechat;
    @BindView(R.id.share_btn_layout)
    LinearLayout share_btn_layout;
    @BindView(R.id.share_line_layout)
    LinearLayout share_line_layout;
    @BindView(R.id.splite_line)
    View splite_line;
    @BindView(R.id.splite_line_big)
    View splite_line_big;
    @BindView(R.id.splite_line_big1)
    View splite_line_big1;
    @BindView(R.id.splite_line_big2)
    View splite_line_big2;
    /**
     * The error layout. Its numeric id is also listed in onViewClicked, where tapping it calls
     * loadVideoDetail again.
     */
    @BindView(2131297882)
    LinearLayout layoutError;
    @BindView(R.id.related_framelayout)
    FrameLayout related_framelayout;
    @BindView(R.id.controller_stop_play2)
    ImageButton controller_stop_play2;
    @BindView(R.id.listview_related)
    NonScrollListView listview_related;
    @BindView(R.id.video_top_bg)
    ImageView video_top_bg;
    @BindView(R.id.img_cancel_great)
    ImageView img_cancel_great;
    @BindView(R.id.img_great_nor)
    ImageView img_great_nor;
    @BindView(R.id.great_layout)
    RelativeLayout great_layout;
    @BindView(R.id.dianzan_tv)
    TypefaceTextViewInCircle dianzan_tv;
    @BindView(R.id.videoplayer_title)
    TextView videoplayer_title;
    @BindView(R.id.comment_list_layout)
    LinearLayout comment_list_layout;
    @BindView(R.id.video_top_layout)
    RelativeLayout video_top_layout;
    @BindView(R.id.commit_tv)
    TypefaceTextView commit_tv;
    @BindView(R.id.tv_detailed_comment_num)
    TypefaceTextView tv_detailed_comment_num;
    @BindView(R.id.video_item_flag)
    TypefaceTextView video_item_flag;
    @BindView(R.id.video_create_time)
    TypefaceTextView video_create_time;
    @BindView(R.id.not_data_layout)
    FrameLayout not_data_layout;
    @BindView(R.id.attchments_list)
    NonScrollListView attchments_list;
    @BindView(R.id.attachement_parent_layout)
    LinearLayout attachement_parent_layout;
    @BindView(R.id.like_count)
    TypefaceTextView like_count;
    @BindView(R.id.related_parent_layout)
    LinearLayout related_parent_layout;
    @BindView(R.id.comment_fragment_container)
    FrameLayout comment_fragment_container;
    @BindView(2131300234)
    TypefaceTextView view_error_tv;
    @BindView(2131300233)
    ImageView errorIv;
    @BindView(R.id.tv_no_data)
    TypefaceTextView tv_no_data;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    @BindView(R.id.top_layout)
    LinearLayout top_layout;
    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;
    @BindView(R.id.nodata_layout)
    RelativeLayout nodata_layout;
    @BindView(R.id.img_btn_comment_publish)
    RelativeLayout imgBtnCommentPublish;
    @BindView(R.id.img_btn_detail_share)
    LinearLayout imgBtnDetailShare;
    @BindView(R.id.flag_layout)
    RelativeLayout flag_layout;
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.img_btn_commont_viewer)
    FrameLayout imgBtnCommontViewer;
    @BindView(R.id.v_comment_content)
    View vCommentContent;

    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.see_count)
    TypefaceTextView see_count;
    @BindView(R.id.see_progress)
    TextView see_progress;

    @BindView(R.id.news_list_ad_par_lay)
    LinearLayout news_list_ad_par_lay;

    //新的toolbar的控件
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.pip_hint)
    TextView pip_hint;
    /**
     * Created lazily in cleanUp, and only when the isOpenForce analytics flag is on.
     */
    ClientInfoUploader analyticsPresenter;
    /**
     * Seconds since the epoch, taken in initView. cleanUp reports the time on screen as now minus
     * this value; for example, a start of 1000 and an end of 1045 give a duration of 45.
     */
    long startTime;
    public String keywords;
    private int screenWidth;
    private int screenHeight;
    /**
     * Copied from the "currentPos" extra. When it is non-empty, hasSavedPos becomes true and
     * onPrepared seeks to Integer.valueOf(currentPos), so the value must be an integer string.
     */
    private String currentPos = "";
    //主题
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Replaced on every initPlayer call and null until the first setPlaySource. Many callbacks
     * guard against null for that reason.
     */
    private AliyunVodPlayerView playerView;

    /**
     * Comes from the "liveVidoUrl" extra. When that is empty, setVideoData takes the first entry
     * of the response's video list instead.
     */
    private String videoUrl;
    private VideoPresenter videoPresenter = null;

    /**
     * Requests the comment list. Its result arrives in getNomalCommentsData, which decides between
     * the article view and the comment fragment.
     */
    private CommentPresenter commentPresenter6 = null;

    /**
     * Created or found in initCommentFragment. cleanUp sets it to null, so callers check for null
     * first.
     */
    public CommentListFragment commentListFragment;

    public String columnFullName, titleName;
    /**
     * sourceType, commentSort and commentPage are fixed request parameters for loadCommentList; no
     * method here reassigns them.
     */
    private int sourceType = 0;
    private String commentSort = "0";
    private int commentPage = 0;
    private String abstractText, editorText;
    /**
     * Updated by getObraRexCount, updatePriseCount and the like callback. onViewClicked reads it
     * to block a second like.
     */
    private boolean isPraised = false;
    /**
     * True only when the "currentPos" extra is non-empty; it gates the seek in onPrepared.
     */
    private boolean hasSavedPos = false;
    public Account account = null;
    /**
     * True when the comment list has entries. It decides whether setFullScreenUi toggles the
     * comment container or the scroll view, and whether scrollToComment scrolls locally or posts
     * to the fragment.
     */
    private boolean isCommentMode = false;
    /**
     * Set in onCompletion and cleared in onPrepared. While true, the picture-in-picture play
     * button restarts playback instead of toggling pause.
     */
    private boolean isPlayCompletedFlag = false;
    /**
     * Read from config. A value of 0 keeps the centered play icon; 1 or 2 moves
     * controller_stop_play2 to the bottom-left or bottom-right corner in initView.
     */
    private int videoIconPosition = ReaderApplication.getInstace().configBean.FenceSetting.video_icon_position;
    /**
     * The message code the ad timer sends and the ad handler matches on.
     */
    private int adSwitchWhat = 1;
    /**
     * Index of the ad on screen. startAdRotation advances it, and onAdClick falls back to 0 when
     * it is out of range.
     */
    private int adIndex = 0;
    private List<AdvBean> advList;
    /**
     * Screen coordinates of splite_line_big2, allocated and measured in onWindowFocusChanged.
     * Index 1 is the y value that scrollToComment scrolls to.
     */
    private int[] splitLinePosition;
    /**
     * Cancelled both when the comment fragment takes over and in cleanUp, so rotation stops once
     * ads are no longer visible.
     */
    private Timer adTimer = null;
    private ShareHelper shareHelper;
    /**
     * A drawing-cache capture of the window, taken in shareShow for the share dialog.
     * distroyWxBitmap recycles it and clears it to null.
     */
    private Bitmap screenshot;
    /**
     * The root view whose drawing cache backs screenshot. Its cache must be destroyed before
     * screenshot is recycled.
     */
    private View screenshotView;
    private int columnId;
    private String articleType;
    private String countClick;
    private String publishTime;
    private String countPraise;
    private String pic1;
    private String sharePic;
    /**
     * shareClosed, thumbsClosed and discussClosed are 1 when the response disables sharing, likes
     * or comments; config switches can force the last two to 1.
     */
    private int shareClosed;
    private int thumbsClosed;
    private int discussClosed;
    private int newsId;
    private RelatedAdapter relatedAdapter;
    /**
     * Set only when a response with a nonzero file id arrives. Share paths and analytics return
     * early or skip their work while it is null.
     */
    private VideoDetailResponse detailResponse;
    /**
     * The state pauseOrPlayVideo applies: true pauses, false resumes. Lifecycle callbacks and the
     * picture-in-picture receiver set it just before calling.
     */
    boolean isPaused = false;
    /**
     * Set when the player's own share menu fires. onResume clears it and puts the player back into
     * landscape full screen after the share screen closes.
     */
    private boolean pendingFullScreen = false;
    /**
     * Non-null only while registered. unregisterMediaReceiver nulls it, so it can be called
     * repeatedly.
     */
    private BroadcastReceiver mediaReceiver;
    // PIP构造器
    private PictureInPictureParams.Builder pipParamsBuilder = null;
    /**
     * Set in cleanUp. A prepare that finishes after teardown has started then releases the player
     * instead of playing.
     */
    boolean shouldPauseOnPrepare = false;
    /**
     * Keeps setRichContent from re-rendering more than once for the gray theme; it is never reset.
     */
    private boolean grayApplied;
    /**
     * Guards cleanUp so its reporting and releases run at most once.
     */
    private boolean destroyHandled = false;

    /**
     * Enters picture-in-picture on Android P and later only, and only once a player exists. The
     * aspect ratio comes from the video size; the three-button action set is installed right after
     * entry, and the rest of the page is hidden.
     */
    private void enterPictureInPicture() {
        if (DeviceCheck.isAtLeastP()) {
            if (playerView == null) {
                return;
            }

            // Shows the hint after 150 ms, once the mode switch is underway. hidePipHint hides it
            // again when positions start arriving.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pip_hint != null) {
                        pip_hint.setVisibility(View.VISIBLE);
                    }
                }
            }, 150);

            // The shared flag is set before entering the mode, so a following onPause sees it and
            // does not pause playback.
            readApp.isInPictureInPictureMode = true;
            pipParamsBuilder = new PictureInPictureParams.Builder();
            // Each dimension is reduced by 8 before the ratio is built. For example, a 1920×1080
            // video gives 1912/1072, about 1.784. That value goes both to ratio_framelayout and
            // into the Rational passed to the system.
            int videoWidth = playerView.getPlayer().getVideoWidth() - 8;
            int videoHeight = playerView.getPlayer().getVideoHeight() - 8;
            ratio_framelayout.setRatioCusCode((float) videoWidth / (float) videoHeight);
            Rational pipAspectRatio = new Rational(videoWidth, videoHeight);
            Logger2.info("PictureInPicture","minimize=========" + "width: "+videoWidth + "    height:"+videoHeight);
            // 设置 PictureInPictureParams
            pipParamsBuilder.setAspectRatio(pipAspectRatio).build();
            // The parameters here carry only the aspect ratio. The actions are added by
            // updatePipActions just below, which rebuilds the parameters from the same builder.
            enterPictureInPictureMode(pipParamsBuilder.build());
            // 绑定画中画模式下可用交互（播放、暂停等）的按钮
            playerView.pipClicked = false;
            // The icon matches the current playing state, but the action always sends control_type
            // 2 with request code 2. The receiver toggles on 1 or 2 alike.
            updatePipActions(playerView.isPlayingState() ? R.drawable.pip_pause_icon : R.drawable.pip_play_icon, "pause", 2, 2);
            // Hides the black spacer that stands in for the status bar, so the video fills the
            // small window.
            vCommentContent.setVisibility(View.GONE);

            setFullScreenUi(true);
        }
    }

    /**
     * Holds the activity through a WeakReference, so a delayed message cannot keep a finished
     * activity in memory; messages that arrive after collection are dropped.
     */
    private static class WeakActivityHandler extends Handler {

        private final WeakReference<VideoDetailsActivity> activityRef;

        public WeakActivityHandler(VideoDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Returns null once the activity has been collected, in which case the message is
            // ignored.
            VideoDetailsActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 3:
                        // 滚动到评论区
                        activity.scrollToComment();
                        break;
                }
            }
        }
    }

    /**
     * Runs when picture-in-picture ends. It first stops listening for control broadcasts, then
     * restores the normal layout after 200 ms so the window has settled out of the mode.
     */
    private void restoreFromPip() {
        // PIP收起时取消注册广播
        unregisterMediaReceiver();
        // PIP收起需要恢复UI，延迟执行
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                setFullScreenUi(false);
            }
        }, 200);
    }

    /**
     * 画中画时隐藏页面其他控件
     */
    private void setFullScreenUi(boolean isFull) {
        // Does nothing until a player exists. It hides the control bar, refreshes the player's
        // screen mode, and toggles the page chrome. Only one of the comment container and the
        // scroll view is toggled, matching isCommentMode, so the other stays hidden.
        if (playerView != null) {
            if (playerView.getmControlView() != null) {
                playerView.getmControlView().setControlBarShow(false);
            }
            playerView.refreshControlScreenMode();
            bottom_layout.setVisibility(isFull ? View.GONE : View.VISIBLE);
            img_back.setVisibility(isFull ? View.GONE : View.VISIBLE);
            bottom_progress_bar.setVisibility(isFull ? View.GONE : View.VISIBLE);
            videoplayer_title.setVisibility(isFull ? View.GONE : View.VISIBLE);
            flag_layout.setVisibility(isFull ? View.GONE : View.VISIBLE);
            if (isCommentMode) {
                comment_fragment_container.setVisibility(isFull ? View.GONE : View.VISIBLE);
            } else {
                scrollview.setVisibility(isFull ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Releases the share screenshot. The ShareHelper path raises it through EventBus, and
     * shareShow calls it directly with empty text before taking a new capture. It returns early
     * when nothing was captured, and shows a toast only when the event carries text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(BeanHolder.FlagTextHolder4 flagEvent) {
        if (flagEvent != null) {
            if (screenshotView == null || screenshot == null) {
                return;
            }
            // Destroys the drawing cache before recycling, since screenshot is that cache's
            // bitmap.
            screenshotView.destroyDrawingCache();
            screenshotView.setDrawingCacheEnabled(false);
            if (!screenshot.isRecycled()) {
                screenshot.recycle();
                screenshot = null;
            }
            if (!StringUtils.isEmpty(flagEvent.text)) {
                ToastUtils.show(flagEvent.text);
            }
        }
    }

    /**
     * 滚动到评论区
     */
    private void scrollToComment() {
        // In comment mode the fragment owns the list, so a BeanHolder with code 2003 asks it to
        // scroll. Otherwise the scroll view moves to the y position of splite_line_big2 stored in
        // splitLinePosition.
        if (isCommentMode) {
            EventBus.getDefault().post(new BeanHolder(2003, "滑动"));
        } else {
            if (splitLinePosition[1] != 0) {
                //超出屏幕高度时滚动到底部
                if (splitLinePosition[1] > StatusBarUtils2.getScreenHeight(mContext)) {
                    scrollview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself first, so the jump to the bottom happens
                            // once, not on every later layout.
                            scrollview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            scrollview.post(new Runnable() {
                                @Override
                                public void run() {
                                    // 滚动到底部
                                    scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            });
                        }
                    });
                } else {
                    scrollview.smoothScrollTo(0, splitLinePosition[1]);
                }
            } else {
                //没有计算到分割线距离顶部的高度时才重新计算一遍
                splite_line_big2.getLocationOnScreen(splitLinePosition);
                scrollview.smoothScrollTo(0, splitLinePosition[1]);
            }
        }

    }

    /**
     * Sends the same detail summary two ways: directly to the comment fragment when one exists,
     * and as an EventBus event for any other subscriber, including a fragment created later.
     */
    private void dispatchDetailData(String columnFullName, String keywords, String pic1, List<VideoDetailResponse.RelatedEntity> relatedEntities, List<AdvBean> advList, String countClick, String abstractX) {
        if (commentListFragment != null) {
            commentListFragment.setVideoDetails(new BeanHolder.VideoDetailHolder(columnFullName, keywords, pic1, relatedEntities, advList, countClick, abstractX));
        }
        EventBus.getDefault().post(new BeanHolder.VideoDetailHolder(columnFullName, keywords, pic1, relatedEntities, advList, countClick, abstractX));
    }

    /**
     * 为广告位赋值
     */
    private void showAdItem(int index) {
        // The index must be valid for advList. An isShowTitle of 1 blanks the title, and the
        // bottom strip is hidden only when the title is blanked and the subscript is empty too.
        AdvBean advBean = advList.get(index);
        tv_news_item_title.setText(advBean.isShowTitle == 1 ? "" : advBean.title);
        tv_news_item_title_ad.setText(advBean.adSubscript);
        if (StringUtils.isNullOrEmpty(advBean.adSubscript) && advBean.isShowTitle == 1) {
            adv_bottom_layout.setVisibility(View.GONE);
        } else {
            adv_bottom_layout.setVisibility(View.VISIBLE);
        }

        // Glide is not started for a finishing or destroyed activity.
        if (mContext != null && !isFinishing() && !isDestroyed()) {
            // The query suffix appended to the image URL is chosen by whether the URL ends in .gif
            // or .GIF, in either letter case.
            Glide.with(mContext)
                    .load(advBean.imgUrl + (advBean.imgUrl != null && (advBean.imgUrl.endsWith(".gif") || advBean.imgUrl.endsWith(".GIF")) ?
                            "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1/format,webp"))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.holder_31)
                    .into(img_news_item_image);
        }

        // Applied after Glide starts loading, to the same ImageView, when the gray theme is
        // active.
        if (themeData.themeGray == 1) {
            ImageFilters.applyGrayscale(img_news_item_image);
        }
    }

    /**
     * Reveals the player frame and bottom bar that showLoading hid, then hides the spinner.
     */
    @Override
    public void hideLoading() {
        ratio_framelayout.setVisibility(View.VISIBLE);
        bottom_layout.setVisibility(View.VISIBLE);
        setLoading(false);
    }

    /**
     * Hides the content and error views while a request runs, leaving only the loading overlay.
     */
    @Override
    public void showLoading() {
        bottom_layout.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        ratio_framelayout.setVisibility(View.GONE);
        setLoading(true);
    }

    /**
     * Every orientation change goes through setFullScreenLayout, which does nothing while in
     * picture-in-picture.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger2.info("PictureInPicture", "onConfigurationChanged=========" + newConfig.orientation);
        setFullScreenLayout(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Posts to the UI thread, so background callbacks can call it. It also re-tints the spinner
     * with dialogColor on each call.
     */
    public void setLoading(final boolean isLoading) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nfProgressBar.setIndicatorColor(dialogColor);
                nfProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                loading_bg.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected String ActivityTitle() {
        return "";
    }

    /**
     * Every read sits inside one try block. If any step throws, for example Integer.parseInt when
     * article_type is missing or not numeric, all later assignments are skipped, including
     * commitBundle and fromGeTui.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        try {
            parentColumn = (Column) extras.getSerializable("Column");
            newsId = extras.getInt("news_id");
            columnId = extras.getInt("column_id");
            articleType = extras.getString("article_type");
            titleName = extras.getString("news_title");
            videoUrl = extras.getString("liveVidoUrl");
            pic1 = extras.getString("pic1");
            sharePic = extras.getString("share_pic", "");
            // These extra keys are written back into the incoming bundle, which becomes
            // commitBundle below, so the comment-submission code sees them.
            extras.putBoolean("isVideoDeatils", true);
            extras.putInt("articleType", Integer.parseInt(articleType));
            extras.putString("topic", titleName);
            extras.putInt("newsid", newsId);

            //获取阅读数、发表时间、点赞量等信息
            countClick = extras.getString("countClick");
            publishTime = extras.getString("publishTime");
            countPraise = extras.getString("countPraise");

            // Assigns currentPos inside the test. hasSavedPos is true only for a non-empty saved
            // position string.
            if (!StringUtils.isEmpty(currentPos = extras.getString("currentPos"))) {
                hasSavedPos = true;
            } else {
                hasSavedPos = false;
            }
            //栏目扩展字段，是否隐藏阅读量
            int hideReadCountFlag = 0;
            if (parentColumn != null) {
                try {
                    String keyword = parentColumn.keyword;
                    // The column keyword is parsed as JSON. Text that is not valid JSON is caught
                    // here and leaves hideReadCountFlag at 0, so the config and column checks
                    // still decide.
                    JSONObject jsonObject = new JSONObject(keyword);
                    if (jsonObject.has("hideReadCount")) {
                        if (1 == jsonObject.optInt("hideReadCount")) {
                            hideReadCountFlag = 1;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The keyword flag and the global config value win; showColRead is consulted only when
            // neither hides the count.
            if (hideReadCountFlag != 0 || ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoReadCount.equals("0")) {//视频详情页面阅读量隐藏
                hideReadCount = true;
            } else {
                if (null != parentColumn) {
                    if ("1".equals(parentColumn.showColRead))
                        hideReadCount = true;
                }
            }
            // When the global config allows publish times, the column's showColPubTime can still
            // hide it. When config says "0", the time is hidden regardless of column.
            if (!ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoPublishTime.equals("0")) {//视频详情页面发布时间隐藏
                if (null != parentColumn) {
                    if ("1".equals(parentColumn.showColPubTime))
                        hideCreateTime = true;
                }
            } else {
                hideCreateTime = true;
            }
            // Stored after the extra keys above are added, so consumers of commitBundle get
            // columnFullName and the others.
            commitBundle = extras;
            //推送
            fromGeTui = extras.getBoolean("isFromGeTui", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_video_details;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.activity_video_details_older;
    }

    @Override
    protected void initData() {
        try {
            if (newsId > 0) {
                if (!ReadStatusHelper.isNewsRead(mContext, newsId) || readApp.configBean.DetailsSetting.news_details_every_add_count) {
                    //发送阅读事件
                    EventReporter.getInstance().sendEvent("" + newsId, "0", "0", "0", null);
                }
                // Called for every positive id, whether or not the read event was sent.
                commitJifenUserBehavior(newsId);
                saveReadHistory();
            }

        } catch (Exception e) {
        }

        // Sets up the optional page analytics. The user id is sent only when logged in with an
        // account, otherwise an empty string. The article URL combines the server base with the
        // news id and a fixed suffix.
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            Account localAccount = getAccountInfo();
            String userid = "";
            if (UserSession.loggedIn && localAccount != null) {
                userid = String.valueOf(localAccount.getUid());
            }
            String articleurl = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_qjrb";
            analyticsHelper = NewsAnalytics.getInstance(mContext);
            analyticsHelper.setBaseParams(userid, "", "", "", String.valueOf(newsId),
                    StringUtils.isEmpty(articleurl) ? "" : articleurl,
                    readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
            // Records page entry. cleanUp records the matching leave when the same flag is on.
            analyticsHelper.recordComeIn();
        }
        // Presenters are rebuilt on each initData, including the call from onNewIntent.
        videoPresenter = new VideoPresenter(this);
        commentPresenter6 = new CommentPresenter(this);
        loadVideoDetail();
    }

    /**
     * 请求视频详情的接口统一加载
     */
    private void loadVideoDetail() {
        // Offline, it shows the error and no-data layouts and clears the spinner; tapping the
        // error layout comes back here. Online, it starts the comment presenter, points the video
        // presenter at the article URL for this id and column, attaches this activity as its view,
        // and requests comments.
        if (NetworkUtils.isNetworkConnected(mContext)) {
            commentPresenter6.start();
            HashMap<String, String> params = ApiUrls.commonParams();
            // The URL includes the "sid" value from the common parameter map, along with newsId
            // and columnId.
            String reqUrl = ApiUrls.articleUrl(newsId, columnId, params.get("sid"));
            videoPresenter.setRequestUrl(reqUrl);
            videoPresenter.attachView(VideoDetailsActivity.this);
            videoPresenter.setNewsId(String.valueOf(newsId));
            loadCommentList();
        } else {
            layoutError.setVisibility(View.VISIBLE);
            nodata_layout.setVisibility(View.VISIBLE);
            setLoading(false);
        }
    }

    /**
     * 初始化回复列表数据
     */
    private void loadCommentList() {
        // Requests the first page of ordinary comments with the fixed sort and source settings.
        // The result comes back through getNomalCommentsData.
        commentPresenter6.requestComments(newsId + "", sourceType, commentSort, commentPage, 0, false, null);
    }

    /**
     * 初始化屏幕宽、高
     */
    private void initScreenSize() {
        // Measures the display once in initView. The stored height adds the status bar height.
        // Both values are kept from the orientation at that moment and later feed the landscape
        // ratio in setFullScreenLayout.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        screenWidth = point.x;
        screenHeight = point.y + StatusBarUtils2.getStatusBarHeight(mContext);
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    /**
     * Receives live counts and the user's like and collect state. Logged-out users get their
     * collect state from the local CollectRepository and no progress line; logged-in users get
     * server values and, when video statistics are on, a viewing-progress line that is also passed
     * to the comment fragment.
     */
    @Override
    public void getObraRexCount(ArticalStatCountBean articalStatCount) {
        if (articalStatCount == null) return;
        countClick = String.valueOf(articalStatCount.getCountClick());
        countPraise = String.valueOf(articalStatCount.getCountPraise());
        // isPraised comes from the server here, then updatePriseCount may still force it to true
        // from the local like record.
        isPraised = articalStatCount.getIsPraise() == 1;
        updatePriseCount();
        if (!UserSession.loggedIn) {
            showCollectBtn(CollectRepository.getInstance().isCollected("" + newsId));
            see_progress.setVisibility(View.GONE);
            if (commentListFragment != null) {
                commentListFragment.setProgressText("");
            }
        } else {
            showCollectBtn(articalStatCount.getIsCollect() == 1);
            if (readApp.configBean.FenceSetting.isOpenVideoStatistics) {
                see_progress.setVisibility(View.VISIBLE);
                statProgress = articalStatCount.getStatProgress();
                // The progress is a double capped at 100. For example, 130 shows as "观看进度:100.0%",
                // 45 shows as "观看进度:45.0%", and zero or negative shows "观看进度:0%".
                if (statProgress > 100) statProgress = 100;

                if (statProgress <= 0) {
                    see_progress.setText("观看进度:0%");
                } else {
                    see_progress.setText("观看进度:" + statProgress + "%");
                }
                if (commentListFragment != null) {
                    commentListFragment.setProgressText(see_progress.getText().toString());
                }
            } else {
                see_progress.setVisibility(View.GONE);
            }
        }

    }

    /**
     * A response is used only when it is non-null, has a nonzero file id and the activity is
     * alive. A file id of 0 is treated as a deleted article. The show-analysis call at the end
     * runs on both branches.
     */
    @Override
    public void getVideoDetailsData(VideoDetailResponse videoDetailResponse) {
        //检查是否有文件ID
        if (!isFinishing() && !isDestroyed() && videoDetailResponse != null && videoDetailResponse.getFileID() != 0) {
            detailResponse = videoDetailResponse;
            sharePic = videoDetailResponse.getSharePic();
            // The column name and keywords from the response fill these fields only when they are
            // still empty. The column name is overwritten unconditionally further down.
            if (detailResponse != null && StringUtils.isNullOrEmpty(this.columnFullName)) {
                columnFullName = detailResponse.getColumnName();
            }
            if (detailResponse != null && StringUtils.isNullOrEmpty(this.keywords)) {
                keywords = detailResponse.getKeywords();
            }
            // Adds the column name to commitBundle only when the launch extras lacked one, so a
            // caller-supplied name is kept.
            String newsColumnFullName = commitBundle.getString("columnFullName");
            if (detailResponse != null && StringUtils.isNullOrEmpty(newsColumnFullName)) {
                commitBundle.putString("columnFullName", columnFullName);
            }

            // 文章详情埋点
            HashMap<String, Object> newsDetailData = ArticleConverter.toMap(videoDetailResponse);
            // The same article map is tracked twice, with type codes 2 and 1.
            AnalyticsTracker.getInstance().trackArticleDetail(2, newsDetailData);
            AnalyticsTracker.getInstance().trackArticleDetail(1, newsDetailData);
            // Attachments come from the response's widgets when present. Otherwise they come from
            // a separately downloaded article file, which is read from the local template folder
            // after the loader succeeds.
            if (videoDetailResponse.getWidgets() != null) {
                showAttachments(videoDetailResponse.getWidgets().file, videoDetailResponse.forbidDownload());
            } else if (!StringUtils.isNullOrEmpty(videoDetailResponse.getContentUrl())) {
                String articleurl = videoDetailResponse.getContentUrl();
                NewsDetailLoader.getInstance().loadNewsJsonFile(articleurl, columnId, newsId, videoDetailResponse.getVersion(), new ResultCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onEmpty(String empty) {
                    }

                    @Override
                    public void onSuccess(String response) {
                        String localTemplatePath = String.valueOf(ReaderApplication.getInstace().getFilesDir()) + File.separator + "FounderReader" + File.separator + "localClientTemplate";

                        String articleJson = StoragePaths.readFileText(new File(localTemplatePath + "/article_" + newsId + ".js"));
                        NewsDetailResponse articleDetail = null;
                        if (!StringUtils.isEmpty(articleJson)) {
                            // Removes the JavaScript assignment prefix to leave bare JSON. "{}",
                            // "{ }" and blank content are treated as no article, so no attachments
                            // are shown.
                            articleJson = articleJson.replace("var gArticleJson = ", "");
                            if (!"{}".equalsIgnoreCase(articleJson) && !"{ }".equalsIgnoreCase(articleJson) && !StringUtils.isEmpty(articleJson)) {
                                articleDetail = NewsDetailResponse.objectFromData(articleJson.trim());
                            }
                        }
                        if (articleDetail != null) {
                            NewsDetailResponse.WidgetsBean widgets = articleDetail.getWidgets();
                            // The downloaded widgets are copied into detailResponse so later
                            // readers of detailResponse see them too.
                            detailResponse.setWidgets(articleDetail.getWidgets());
                            showAttachments(widgets.file, videoDetailResponse.forbidDownload());
                        }
                    }
                });
            }
            shareClosed = videoDetailResponse.getShareClosed();
            thumbsClosed = videoDetailResponse.getThumbsClosed();
            discussClosed = videoDetailResponse.getDiscussClosed();
            // A global comment shutdown overrides the article's own setting.
            if (checkCloseAllComment()) {
                discussClosed = 1;
            }
            if (discussClosed == 1) {
                imgBtnCommentPublish.setVisibility(View.INVISIBLE);
                comment_list_layout.setVisibility(View.INVISIBLE);
                not_data_layout.setVisibility(View.GONE);
                commit_tv.setVisibility(View.GONE);
                img_bj2.setVisibility(View.GONE);
            }

            if (shareClosed == 1) {
                imgBtnDetailShare.setVisibility(View.GONE);
                share_line_layout.setVisibility(View.GONE);
                share_btn_layout.setVisibility(View.GONE);
            }

            // A config switch can hide likes for all articles; it is applied after the response
            // value, so it always wins when on.
            if (readApp.configBean.DetailsSetting.news_details_hide_all_like_button) {
                thumbsClosed = 1;
            }
            if (thumbsClosed == 1) {
                great_layout.setVisibility(View.GONE);
                like_count.setVisibility(View.GONE);
            }

            // The column name and title from the response replace whatever came from the extras.
            this.advList = detailResponse.adv;
            this.columnFullName = detailResponse.getColumnName();
            this.titleName = detailResponse.getTitle();
            img_bj.setBackgroundColor(dialogColor);
            img_bj2.setBackgroundColor(dialogColor);
            String reporter = detailResponse.getReporter();
            String author = detailResponse.getAuthor();
            String editor = detailResponse.getEditor();
            String liability = detailResponse.getLiability();
            String htmlText = "";
            List<CustomizeFieldsBean> customList = detailResponse.customizeFields;
            // Builds the byline as alternating label and value segments. With the default
            // separators, a reporter A and an editor B give " 【记者】A 【编辑】B". With
            // videodetails_tag_splite set to 1, they give "   记者：A   编辑：B".
            StringBuilder htmlStringBuilder = new StringBuilder(htmlText);
            String startTagStr = " 【";
            String endTagStr = "】";
            if (readApp.configBean.DetailsSetting.videodetails_tag_splite == 1) {
                startTagStr = "   ";
                endTagStr = "：";
            }
            // With fendou_video_custom_flag on, custom fields go first and are not filtered. With
            // it off, they go last and only fields with both a name and a value are kept.
            if (ReaderApplication.getInstace().configBean.FenceSetting.fendou_video_custom_flag) {
                if (customList != null) {
                    for (CustomizeFieldsBean custom : customList) {
                        htmlStringBuilder.append(startTagStr + custom.getName() + endTagStr + custom.getValue());
                    }
                }
            }
            if (!StringUtils.isEmpty(reporter)) {
                htmlStringBuilder.append(startTagStr + "记者" + endTagStr + reporter);
            }
            if (!StringUtils.isEmpty(author)) {
                htmlStringBuilder.append(startTagStr + "作者" + endTagStr + author);
            }
            if (!StringUtils.isEmpty(editor)) {
                String editorLabel = "编辑";
                // A non-empty config string replaces the default label used in front of the
                // editor's name.
                String video_editor_start_str = ReaderApplication.getInstace().configBean.FenceSetting.video_editor_start_str;
                if (!StringUtils.isNullOrEmpty(video_editor_start_str)) {
                    editorLabel = video_editor_start_str;
                }
                htmlStringBuilder.append(startTagStr + editorLabel + endTagStr + editor);
            }
            if (!StringUtils.isEmpty(liability)) {
                htmlStringBuilder.append(startTagStr + "责任编辑" + endTagStr + liability);
            }
            //支持自定义字段
            if (!ReaderApplication.getInstace().configBean.FenceSetting.fendou_video_custom_flag) {
                if (customList != null) {
                    for (CustomizeFieldsBean custom : customList) {
                        if (!StringUtils.isNullOrEmpty(custom.getName()) && (!StringUtils.isNullOrEmpty(custom.getValue()))) {
                            htmlStringBuilder.append(startTagStr + custom.getName() + endTagStr + custom.getValue());
                        }
                    }
                }
            }
            // Html.fromHtml turns the text into plain text, so any markup in names or values is
            // dropped. The compact flag is used on N and later.
            if (DeviceCheck.isAtLeastN()) {
                editorText = Html.fromHtml(htmlStringBuilder.toString(), Html.FROM_HTML_MODE_COMPACT).toString();
            } else {
                editorText = Html.fromHtml(htmlStringBuilder.toString()).toString();
            }
            // Ensures a leading space in the colon style, so the text lines up with the other
            // header rows.
            if (readApp.configBean.DetailsSetting.videodetails_tag_splite == 1) {
                if (!editorText.startsWith(" ")) {
                    editorText = " " + editorText;
                }
            }
            // A forced-hide config blanks the byline after it is built; both the fragment and
            // setVideoData then see an empty string.
            if (ReaderApplication.getInstace().configBean.FenceSetting.openForceHideManuscript) {//隐藏编辑
                editorText = "";
            }
            // Runs after editorText is final, so the new fragment's bundle carries it. Counts in
            // that bundle still come from the extras or earlier stats, because setVideoData has
            // not run yet.
            initCommentFragment();
            layoutError.setVisibility(View.GONE);
            bottom_layout.setVisibility(View.VISIBLE);
            // Starts playback and fills the main content, using the closure and count fields set
            // above.
            setVideoData(detailResponse);
            //判断广告样式
            if (!"0".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoAdv)) {
                if (advList != null && advList.size() != 0) {
                    if (advList.size() == 1) {
                        showAdItem(0);
                        news_list_ad_par_lay.setVisibility(View.VISIBLE);
                        tv_news_item_title_ad.setTextColor(dialogColor);
                    } else {
                        tv_news_item_title_ad.setTextColor(dialogColor);
                        startAdRotation();
                        news_list_ad_par_lay.setVisibility(View.VISIBLE);
                    }
                } else {
                    news_list_ad_par_lay.setVisibility(View.GONE);
                }
            } else {
                news_list_ad_par_lay.setVisibility(View.GONE);
            }

        } else {//检查是否被删除
            // Only a response with file id 0 gets the "deleted" message. A null response or an
            // early finish shows the error layout with its default text.
            if (videoDetailResponse != null && videoDetailResponse.getFileID() == 0) {
                view_error_tv.setText("该稿件已被删除");
            }
            layoutError.setVisibility(View.VISIBLE);
            nodata_layout.setVisibility(View.VISIBLE);
            nfProgressBar.setVisibility(View.GONE);
        }
        if (detailResponse != null) {
            newsTitle = detailResponse.getTitle();
        }
        commitDataShowAnalysis(columnFullName, keywords, columnId + "", newsId + "", false, newsTitle, 0);

    }

    @Override
    protected void onCommentCommitted(boolean isReply, int newsId) {

    }

    /**
     * Must run after getBundleExtras, since the tracker takes newsId. It registers with EventBus
     * only once, even when onNewIntent calls it again. It also sets up gray filters, the play-icon
     * position, visibility of the share buttons, the privacy callback and the share helper.
     */
    @Override
    protected void initView() {

        // Whole seconds; cleanUp subtracts this value to get the duration on screen.
        startTime = System.currentTimeMillis() / 1000;
        weakHandler = new WeakActivityHandler(this);
        progressRecorder = new VideoWatchTracker();
        progressRecorder.setVideoId(this.newsId);
        initScreenSize();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (themeData.themeGray == 1) {
            ImageFilters.applyGrayscale(wechat_img);
            ImageFilters.applyGrayscale(wechatmoments_img);
            ImageFilters.applyGrayscale(sina_img);
            ImageFilters.applyGrayscale(qq_img);
        }
        bottom_progress_bar.setProgressTintList(ColorStateList.valueOf(dialogColor));
        // Only positions 1 and 2 move the button: the centering rule is dropped, and the button is
        // pinned to the bottom and to the left or right.
        if (videoIconPosition == 1 || videoIconPosition == 2) {
            RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) controller_stop_play2.getLayoutParams();
            layout.removeRule(RelativeLayout.CENTER_IN_PARENT);
            layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (videoIconPosition == 1) {
                layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (videoIconPosition == 2) {
                layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            controller_stop_play2.setLayoutParams(layout);
        }
        // Counts the share buttons hidden by config. When all four are hidden, the whole share row
        // goes too.
        int count = 0;
        if (!ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoDetailWechatmoments)
        {
            btn_share_wechatmoments.setVisibility(View.GONE);
            count+=1;
        }

        if (!ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoDetailWechat) {
            btn_share_wechat.setVisibility(View.GONE);
            count+=1;
        }

        if (!ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoDetailQQ) {
            btn_share_qq.setVisibility(View.GONE);
            count+=1;
        }

        if (!ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoDetailSina) {
            btn_share_sina.setVisibility(View.GONE);
            count+=1;
        }

        if (count == 4){
            share_line_layout.setVisibility(View.GONE);
        }
        setmOnPrivacyClickListener(new BaseActivity.PrivacyResultListener() {
            @Override
            public void onPrivacyResult(boolean isAgree) {
                // Drops the dialog reference once answered. Agreeing initializes the SDKs and
                // requests the phone-state permission, so sharing can proceed.
                if (materialPrivacyDialog != null) {
                    materialPrivacyDialog = null;
                }
                if (isAgree) {
                    initSDKMethod();
                    checkReadPhoneStatusPermissions();
                }
            }
        });

        // The share info is set here, before the response has supplied a column name, so it gets
        // whatever columnFullName holds at this moment.
        shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        shareHelper.setShareInfo(columnFullName, newsId + "", "0", "3");
        shareUrl = shareHelper.getNewsUrl(newsId, mContext);
    }

    /**
     * 收到弹窗消息
     *
     * @param cBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerShareClick(BeanHolder.CodeTextHolder cBean) {
        // Code 1000 pauses playback when a share dialog opens, and code 1001 resumes it. The state
        // values 3 and 4 are the same ones pauseOrPlayVideo uses for pause and play.
        if (cBean != null && cBean.code == 1000) {
            if (playerView != null) {
                //点分享的时候，关闭播放
                playerView.setPlayerState(3);
                playerView.pausePlayback();
                return;
            }
        }
        if (cBean != null && cBean.code == 1001) {
            if (playerView != null) {
                playerView.setPlayerState(4);
                playerView.startPlayback();
            }
        }
    }


    /**
     * Reuses a fragment already in the container, for example after the activity is recreated.
     * Only when none exists does it build one with article data and defaults of "0" for missing
     * counts, and create the comment-commit presenter.
     */
    private void initCommentFragment() {
        FragmentManager fm = getSupportFragmentManager();
        commentListFragment = (CommentListFragment) fm.findFragmentById(R.id.comment_fragment_container);
        if (commentListFragment == null) {
            updatePriseCount();
            commentListFragment = new CommentListFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isInput", false);
            bundle.putInt("newsid", newsId);
            bundle.putString("topic", titleName);
            String editStr = StringUtils.isEmpty(editorText) ? "" : editorText;
            bundle.putString("editor", editStr);
            bundle.putInt("sourceType", sourceType);
            // Passes the raw response content when a response exists, otherwise the stripped
            // abstract, which is null on the first load.
            bundle.putString("abstractX", detailResponse != null ? detailResponse.getContent() : abstractText);
            bundle.putString("articleType", articleType);
            bundle.putInt("shareClosed", shareClosed);

            bundle.putSerializable("attachment", detailResponse != null && detailResponse.getWidgets() != null ? detailResponse.getWidgets().file : null);

            bundle.putInt("discussClosed", discussClosed);
            bundle.putBoolean("forbidDownload", detailResponse != null ? detailResponse.forbidDownload() : false);
            bundle.putBoolean("isVideoDeatils", true);
            if (StringUtils.isNullOrEmpty(countClick)) {
                bundle.putString("countClick", "0");
            } else {
                bundle.putString("countClick", countClick);
            }
            if (StringUtils.isNullOrEmpty(publishTime)) {
                bundle.putString("publishTime", "0");
            } else {
                bundle.putString("publishTime", publishTime);
            }
            if (StringUtils.isNullOrEmpty(countPraise)) {
                bundle.putString("countPraise", "0");
            } else {
                bundle.putString("countPraise", countPraise);
            }
            commentListFragment.setArguments(bundle);
            // commit() schedules the transaction, so the fragment is not yet attached when this
            // method returns.
            fm.beginTransaction().replace(R.id.comment_fragment_container, commentListFragment).commit();
            commitCommentPresenterIml = new CommentPresenter2(this, this);
        }
    }

    /**
     * 设置上层刷新数据更新
     */
    private void setVideoData(VideoDetailResponse videoDetailResponse) {
        // A URL from the extras takes priority over the response's first video; with neither, a
        // failure toast is shown and no player is created. When FlagHolder is enabled, the hidden
        // replay button is clicked in code, which restarts playback through onViewClicked.
        if (StringUtils.isEmpty(videoUrl)) {
            if (videoDetailResponse == null || videoDetailResponse.getVideos() == null || videoDetailResponse.getVideos().size() == 0) {
                ToastUtils.show("播放失败");
            } else {
                videoUrl = videoDetailResponse.getVideos().get(0).getVideoUrl();
                setPlaySource(videoUrl, videoDetailResponse.getTitle());
                if (FlagHolder.getInstance().enabled) {
                    controller_stop_play2.performClick();
                }

            }
        } else {
            setPlaySource(videoUrl, videoDetailResponse.getTitle());
            if (FlagHolder.getInstance().enabled) {
                controller_stop_play2.performClick();
            }
        }

        // One trailing newline is trimmed from the cover URL before the size query suffix is
        // appended.
        String pathUrl = videoDetailResponse.getPic1();
        if (pathUrl != null && pathUrl.endsWith("\n")) {
            pathUrl = pathUrl.substring(0, pathUrl.length() - 1);
        }
        if (mContext != null && !isFinishing() && !isDestroyed()) {
            // Loads into a custom target so the drawable is set only when ready, with no animation
            // and immediate priority. The suffix choice again depends on a .gif ending.
            Glide.with(mContext)
                    .load(pathUrl +
                            (pathUrl != null
                                    && (pathUrl.endsWith(".gif")
                                    || pathUrl.endsWith(".GIF"))
                                    ? "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1/format,webp" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1"))
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.drawable.holder_big_169)
                    .dontAnimate()
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            video_top_bg.setImageDrawable(resource);
                        }
                    });

            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(video_top_bg);
            }
        }
        //赞
        countClick = videoDetailResponse.getCountClick();
        publishTime = videoDetailResponse.getpublishtime();
        countPraise = videoDetailResponse.getCountPraise();
        updatePriseCount();
        abstractText = HtmlUtils.stripHtml(videoDetailResponse.getContent());
        // Prefers the share picture from the response or extras over pic1 when telling the
        // fragment and subscribers about the article.
        dispatchDetailData(columnFullName, videoDetailResponse.getKeywords(), StringUtils.isNullOrEmpty(sharePic) ? videoDetailResponse.getPic1() : sharePic, videoDetailResponse.getRelated(), advList, videoDetailResponse.getCountClick() + "", abstractText);
        // countPraise must parse as a number here; Float.valueOf throws on other text and nothing
        // catches it.
        like_count.setText(StringUtils.formatCount(Float.valueOf(countPraise).floatValue()));
        if (thumbsClosed == 1) {
            like_count.setVisibility(View.INVISIBLE);
        } else if ("0".equalsIgnoreCase(countPraise)) {//判断是否显示赞的文字
            like_count.setVisibility(View.INVISIBLE);
        } else {
            like_count.setVisibility(View.VISIBLE);
        }
        videoplayer_title.setText(videoDetailResponse.getTitle());
        // The title font comes from the assets "fonts/" folder. A missing file is caught, and the
        // default typeface stays.
        if (!StringUtils.isEmpty(readApp.configBean.OverallSetting.font_name_title)) {
            try {
                Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/" + readApp.configBean.OverallSetting.font_name_title);
                videoplayer_title.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        //设置来源
        if (StringUtils.isEmpty(videoDetailResponse.getSource())) {
            video_source.setVisibility(View.GONE);
        } else {
            video_source.setText(videoDetailResponse.getSource());
            video_source.setVisibility(View.VISIBLE);
        }
        //设置标签
        if (StringUtils.isEmpty(videoDetailResponse.getTag())) {
            video_item_flag.setVisibility(View.GONE);
        } else {
            video_item_flag.setText(videoDetailResponse.getTag());
            video_item_flag.setVisibility(View.VISIBLE);
            if (readApp.isDarkMode) {
                // Changes the shared background drawable in place for dark mode; the border width
                // is set to 0.
                GradientDrawable grad = (GradientDrawable) video_item_flag.getBackground();
                grad.setStroke(0, getResources().getColor(R.color.item_bg_color_dark));//边界宽度，和颜色
                grad.setColor(getResources().getColor(R.color.transparent));
            }
        }
        //评论输入框
        if (readApp.isDarkMode) {
            GradientDrawable grad = (GradientDrawable) imgBtnCommentPublish.getBackground();
            grad.setStroke(0, getResources().getColor(R.color.card_bg_color_dark));//边界宽度，和颜色
            grad.setColor(getResources().getColor(R.color.card_bg_color_dark));
        }
        //显示视频详情阅读量
        if (ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoReadCount.equals("1")) {
            if ("0".equalsIgnoreCase(videoDetailResponse.getCountClick())) {
                see_count.setVisibility(View.GONE);
            } else {
                if (hideReadCount) {
                    see_count.setVisibility(View.GONE);
                } else {
                    see_count.setVisibility(View.VISIBLE);
                    see_count.setText(videoDetailResponse.getCountClick() + "阅读");
                }
            }
        } else {
            see_count.setVisibility(View.GONE);
        }
        //发表时间
        if (!hideCreateTime) {
            video_create_time.setVisibility(View.VISIBLE);
            String publishtime = videoDetailResponse.getpublishtime();
            video_create_time.setText(publishtime);
        } else {
            video_create_time.setVisibility(View.GONE);
        }
        if (StringUtils.isNullOrEmpty(videoDetailResponse.getContent())) {
            details_content.setVisibility(View.GONE);
        } else {
            details_content.setVisibility(View.VISIBLE);
            // The body arrives with escaped angle brackets; they are turned back into tags before
            // rich rendering.
            String content = videoDetailResponse.getContent().replaceAll("&lt;", "<").replaceAll("&gt;", ">");//特殊符号需要转译
            setRichContent(content, details_content);
        }
        if (!StringUtils.isEmpty(editorText)) {
            videoplayer_editor.setText(editorText);
            videoplayer_editor.setVisibility(View.VISIBLE);
        } else {
            videoplayer_editor.setVisibility(View.GONE);
        }
        tv_detailed_comment_num.setVisibility(View.VISIBLE);
        tv_detailed_comment_num.setTextColor(dialogColor);
        // A "0" count is hidden but keeps its space (INVISIBLE). Other values must be numeric for
        // Float.valueOf.
        if ("0".equalsIgnoreCase(videoDetailResponse.getCountDiscuss())) {//判断是否显示评论数
            tv_detailed_comment_num.setVisibility(View.INVISIBLE);
        } else {
            tv_detailed_comment_num.setText(StringUtils.formatCount(Float.valueOf(videoDetailResponse.getCountDiscuss()).floatValue()));
        }
        // getRelated() must be non-null. An empty list hides the related section, its divider and
        // its frame.
        if (videoDetailResponse.getRelated().size() > 0) {
            initRelatedList(videoDetailResponse.getRelated());
            related_tv_nodata.setVisibility(View.GONE);
            splite_line_big.setVisibility(View.VISIBLE);
            related_parent_layout.setVisibility(View.VISIBLE);
            related_framelayout.setVisibility(View.VISIBLE);
        } else {
            related_tv_nodata.setVisibility(View.GONE);
            splite_line_big.setVisibility(View.GONE);
            related_parent_layout.setVisibility(View.GONE);
            related_framelayout.setVisibility(View.GONE);
        }
        setLoading(false);
    }

    /**
     * 设置富文本内容
     */
    private void setRichContent(String images, final TextView textView) {
        // Renders HTML into the TextView. An exact embedded style block is removed first, then
        // font and span tags are renamed: "<font color=x>a</font>" becomes "<myfont
        // color=x>a</myfont>". Link taps open in-app screens or a web view, and on the gray theme
        // the content is rendered once more after the first pass completes.
        String content = images;
        if (content.contains("<style>\n" +
                "    * {max-width:100%;}\n" +
                "</style>")) {
            content = content.replace("<style>\n" +
                    "    * {max-width:100%;}\n" +
                    "</style>", "");
        }

        if (content.contains("<font")) {
            content = content.replaceAll("<font", "<myfont").replaceAll("/font>", "/myfont>");
        }
        if (content.contains("<span")) {
            content = content.replaceAll("<span", "<myspan").replaceAll("/span>", "/myspan>");
        }
        String contentText = content;
        // Images are grayed by isOneKeyGray, play automatically and are centered inside. Very
        // large bounds are passed so image size is not limited here.
        RichText.from(content).autoFix(true).grayImages(themeData.isOneKeyGray).autoPlay(true)
                .scaleType(ImageHolder.ScaleType.center_inside)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .urlClick(new OnUrlClickListener() {
                    @Override
                    public boolean urlClicked(String imageUrl) {
                        //判断单图是否可以点击跳转链接
                        if (readApp.configBean.ListFunctionSetting.isOpenIntentActivity) {
                            if (imageUrl.contains("askPlusColumn")) {
                                try {
                                    String askUrl = imageUrl;
                                    // Takes the id from a question link. For example,
                                    // "…/askPlusColumn?newsid=123_x?version=2" loses its version
                                    // part, then keeps the text after "askPlusColumn?", drops
                                    // "newsid=", and keeps the part before "_", giving 123.
                                    if (askUrl.contains("?version")) {
                                        askUrl = askUrl.split("\\?version")[0];
                                    }
                                    String query = askUrl.split("askPlusColumn\\?")[1];
                                    String newsIdPart = query.replace("newsid=", "");
                                    String toId = newsIdPart.split("_")[0];
                                    Intent intent = new Intent(mContext, QuaneRioPlusDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("news_id", Integer.parseInt(toId));
                                    bundle.putString("news_title", "问答");
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", imageUrl);
                                    bundle.putString("columnName", "");
                                    bundle.putBoolean("isShowShare", false);
                                    ArticleNavigator.openWebView(mContext, bundle);
                                }
                            } else if (imageUrl.contains("topicColumn")) {
                                String originalUrl = imageUrl;
                                try {
                                    if (originalUrl.contains("?version")) {
                                        imageUrl = originalUrl.split("\\?version")[0];
                                    } else {
                                        imageUrl = originalUrl;
                                    }

                                    int detailType = 1;
                                    // A type like "?topicDetailType=2&version=5" yields 2. With no
                                    // "&version", the rest must be numeric or empty; empty means
                                    // 1.
                                    if (imageUrl.contains("?topicDetailType")) {
                                        String urlWithoutType = imageUrl.split("\\?topicDetailType=")[0];
                                        String detailTypePart = imageUrl.split("\\?topicDetailType=")[1];
                                        imageUrl = urlWithoutType;
                                        if (detailTypePart.contains("&version")) {
                                            detailType = Integer.parseInt(detailTypePart.split("&version")[0]);
                                        } else {
                                            if (!StringUtils.isEmpty(detailTypePart)) {
                                                detailType = Integer.parseInt(detailTypePart);
                                            } else {
                                                detailType = 1;
                                            }

                                        }
                                    }
                                    // Splits the path after "topicColumn/" on "/". For example,
                                    // "x/45/678" gives parts x, 45 and 678, so topic 45 and
                                    // discussion 678; with two parts only the topic id is taken.
                                    // The parseInt calls only validate, and a bad number jumps to
                                    // the web fallback.
                                    String path = imageUrl.split("topicColumn/")[1];
                                    String topicPath = path.replace("topicColumn/", "");
                                    String[] parts = topicPath.split("/");
                                    String key = "{";
                                    String topicdetailID = "";
                                    String discussID = "";
                                    if (parts.length >= 3) {
                                        for (int i = 0; i < parts.length; i++) {
                                            String s = parts[i];
                                            if (i == 1) {
                                                Integer.parseInt(parts[1]);
                                                topicdetailID = parts[1];
                                                key += "topicDetailID:" + parts[1];
                                            } else if (i == 2) {
                                                Integer.parseInt(parts[2]);
                                                discussID = parts[2];
                                                key += ",discussID:" + parts[2] + "}";
                                            }
                                        }
                                    } else {
                                        for (int i = 0; i < parts.length; i++) {
                                            String s = parts[i];
                                            if (i == 1) {
                                                Integer.parseInt(parts[1]);
                                                topicdetailID = parts[1];
                                                key += "topicDetailID:" + parts[1] + "}";
                                            }
                                        }
                                    }
                                    NewColumn newcolumn = new NewColumn();
                                    newcolumn.keyword = key;
                                    // Three or more parts open the discussion detail for that
                                    // topic and discussion. Fewer open the topic column, whose
                                    // keyword carries the topic id and whose link is the original
                                    // URL.
                                    if (parts.length >= 3) {
                                        Intent intent = new Intent(mContext, TopicDiscussDetailFragmentActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("topicTitle", "话题");
                                        bundle.putString("topicID", topicdetailID);
                                        bundle.putInt("discussID", Integer.parseInt(discussID));
                                        bundle.putString("newsTitle", "话题");
                                        bundle.putString("columnFullName", "话题");
                                        bundle.putBoolean("isFromTopicDetail", true);
                                        intent.putExtras(bundle);
                                        mContext.startActivity(intent);
                                    } else {
                                        newcolumn.linkUrl = originalUrl;
                                        newcolumn.columnID = 0;
                                        Intent intent = new Intent(mContext, TopicPlusColumnDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("column", newcolumn);
                                        bundle.putString("topicTitle", "话题");
                                        bundle.putInt("topicDetailType", detailType);
                                        intent.putExtras(bundle);
                                        mContext.startActivity(intent);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", originalUrl);
                                    bundle.putString("columnName", "");
                                    bundle.putBoolean("isShowShare", false);
                                    ArticleNavigator.openWebView(mContext, bundle);
                                }
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", imageUrl);
                                bundle.putString("columnName", "");
                                bundle.putBoolean("isShowShare", false);
                                ArticleNavigator.openWebView(mContext, bundle);
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", imageUrl);
                            bundle.putString("columnName", "");
                            bundle.putBoolean("isShowShare", false);
                            ArticleNavigator.openWebView(mContext, bundle);
                        }
                        // Returns true for every link, so the renderer does not handle the tap
                        // itself.
                        return true;
                    }
                }).done(new Callback() {
            @Override
            public void done(boolean done) {
                // After the first render finishes on the gray theme, the same content is rendered
                // once more; grayApplied keeps this from repeating.
                if (done) {
                    if (themeData.themeGray == 1 && !grayApplied) {
                        grayApplied = true;
                        setRichContent(contentText, textView);
                    }
                }
            }
        })
                .into(textView,mContext);
        ViewTreeObserver vto = textView.getViewTreeObserver();
        // Stays registered and runs before every draw. When the content has "<p" tags and no "rgb"
        // text, and spans more than one line, max lines is set to two fewer than the current
        // count; for example, 10 lines become 8.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //获取行数
                if (!contentText.contains("rgb")) {
                    if (contentText.contains("<p")) {
                        int lines = textView.getLineCount();
                        int lineHeight = textView.getLineHeight();
                        int height = textView.getHeight();
                        if (lines > 1) {
                            textView.setMaxLines(lines - 2);
                        }
                    }
                }
                return true;

            }
        });
    }

    /**
     * A related video of article type 2 reopens this activity when the new video-detail config is
     * on; every other related item opens the generic news detail. Only title, id and column id are
     * passed.
     */
    private void initRelatedList(List<VideoDetailResponse.RelatedEntity> relatedEntities) {
        relatedAdapter = new RelatedAdapter(mContext, relatedEntities);
        listview_related.setAdapter(relatedAdapter);
        relatedAdapter.setOnRelatedClickListener(new RelatedAdapter.RelatedItemListener() {
            @Override
            public void onRelatedClick(int pos, VideoDetailResponse.RelatedEntity lentity) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("news_title", lentity.getTitle());
                bundle.putInt("news_id", lentity.getRelId());
                bundle.putInt("column_id", lentity.getColumnID());
                if (lentity.getArticleType() == 2 && VideoDetailsActivity.this.readApp.configBean.DetailsSetting.isUseNewOriginalVideDetails == true) {
                    bundle.putString("article_type", String.valueOf(2));
                    intent.setClass(mContext, VideoDetailsActivity.class);
                } else {
                    intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * 检查登录状态后弹出评论框
     */
    private void checkLoginAndComment() {
        // Logged-out users go to one-key login unless anonymous commenting is allowed. Logged-in
        // users with a positive account type and no phone number are sent to bind one when config
        // requires it. Everyone else gets the bottom-sheet comment input.
        new Intent();
        if (!UserSession.loggedIn && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
            new OneKeyLoginHelper(this, mContext, null);
        } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile())
                && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBingPhone", true);
            bundle.putBoolean("isChangePhone", false);
            new OneKeyLoginHelper(this, mContext, bundle, true);
        } else {
            setIsDetail(true);
            showCommentComit(false);
            if (mMyBottomSheetDialog != null) {
                mMyBottomSheetDialog.showDialog();
            }
        }
    }

    /**
     * 设置评论显示内容
     *
     * @param showComments
     */
    private void showCommentFragment(boolean showComments) {
        // true replaces the article scroll view with the comment fragment and stops ad rotation,
        // since the ads are no longer visible. false restores the scroll view and shows the
        // no-comment placeholder.
        if (showComments) {
            scrollview.setVisibility(View.GONE);
            comment_fragment_container.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.GONE);
            isCommentMode = true;
            if (adTimer != null) {
                adTimer.cancel();
                adTimer = null;
            }
        } else {
            scrollview.setVisibility(View.VISIBLE);
            comment_fragment_container.setVisibility(View.GONE);
            tv_no_data.setText(getResources().getString(R.string.no_comment_data_video_list));
            iv_no_data.setImageResource(R.drawable.no_data_img_video);
            tv_no_data.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.VISIBLE);
            isCommentMode = false;
        }

    }

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> list) {
    }

    /**
     * A non-empty first page switches to the fragment layout; an empty or null one keeps the
     * article view with the placeholder.
     */
    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> list, String sourceType) {
        if (list != null && list.size() > 0) {
            isCommentMode = true;
        } else {
            isCommentMode = false;
        }
        showCommentFragment(isCommentMode);
    }

    @Override
    public void getNomalCommentsDataFromRealTime(List<NewsComment.ListEntity> list) {
    }

    /**
     * Swaps the two like icons. The liked icon is tinted with dialogColor and uses a gray variant
     * on the gray theme.
     */
    public void showPriseBtn(boolean isPrised) {
        img_great_nor.setVisibility(isPrised ? View.GONE : View.VISIBLE);
        img_cancel_great.setVisibility(isPrised ? View.VISIBLE : View.GONE);
        if (isPrised) {
            Drawable drawable = BitmapUtils.tintDrawable(mContext.getResources().getDrawable(themeData.themeGray == 1 ? R.drawable.great_image_cancle_gray : R.drawable.great_cancel_button_new), dialogColor);
            img_cancel_great.setImageDrawable(drawable);
        }
    }

    /**
     * Swaps the collect icons. mutate() gives this drawable its own state, so the color filter
     * does not tint other uses of the same resource.
     */
    public void showCollectBtn(boolean isCollect) {
        imgBtnDetailCollect.setVisibility((!isCollect) ? View.VISIBLE : View.GONE);
        imgBtnDetailCollectCancle.setVisibility((isCollect) ? View.VISIBLE : View.GONE);
        Drawable drawable = getResources().getDrawable(R.drawable.btn_collect_nor_new).mutate();
        drawable.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
        imgBtnDetailCollectCancle.setImageDrawable(drawable);
    }

    @Override
    public void showNetError() {
    }

    /**
     * On the gray theme, the error image gets a saturation-0 color matrix, which renders it in
     * grayscale.
     */
    @Override
    public void showError(String msg) {
        layoutError.setVisibility(View.VISIBLE);
        ratio_framelayout.setVisibility(View.GONE);
        scrollview.setVisibility(View.GONE);
        if (themeData.themeGray == 1) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
            errorIv.setColorFilter(grayColorFilter);
        }
    }

    @Override
    public void showException(String msg) {
    }

    /**
     * Code 2001 with "刷新" means a comment was posted: the first one switches to comment mode, and
     * later ones scroll to the comments after one second through weakHandler. Code 2003 with
     * "删除评论" lowers the count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFragment(BeanHolder event) {
        if (event.resultCode == 2001 && event.resultMessage.equals("刷新") && !isCommentMode) {
            showCommentFragment(true);
            updateCommentCount(true);

        } else if (event.resultCode == 2001 && event.resultMessage.equals("刷新")) {
            if (weakHandler != null) {
                weakHandler.sendMessageDelayed(weakHandler.obtainMessage(3), 1000);
            }
            updateCommentCount(true);
        } else if (event.resultCode == 2003 && event.resultMessage.equals("删除评论")) {
            updateCommentCount(false);
        }
    }

    /**
     * Counts are skipped while comments are closed. The displayed text is parsed as an int: "5"
     * plus one gives 6, and deleting from "1" gives 0, which clears and hides it. Empty or
     * non-numeric text becomes "1" on add and is hidden on delete.
     */
    private void updateCommentCount(boolean isAdd) {
        if (discussClosed != 1) {
            String commentNum = tv_detailed_comment_num.getText().toString().trim();
            if (!StringUtils.isNullOrEmpty(commentNum) && StringUtils.isNumeric(commentNum)) {
                int numValue = Integer.valueOf(commentNum);
                if (isAdd) {
                    tv_detailed_comment_num.setText(StringUtils.formatCount(numValue + 1));
                    tv_detailed_comment_num.setVisibility(View.VISIBLE);
                } else {
                    int i = numValue - 1;
                    if (i <= 0) {
                        tv_detailed_comment_num.setText("");
                        tv_detailed_comment_num.setVisibility(View.GONE);
                    } else {
                        tv_detailed_comment_num.setText(StringUtils.formatCount(i));
                        tv_detailed_comment_num.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (isAdd) {
                    tv_detailed_comment_num.setText("1");
                    tv_detailed_comment_num.setVisibility(View.VISIBLE);
                } else {
                    tv_detailed_comment_num.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void setHasMoretData(boolean hasMore, String msg, int attachmentType) {

    }

    /**
     * Only true sends a like event. Success shows the server's count when it is positive,
     * otherwise the local count plus one; for example, a server 0 with local "7" shows 8.
     * isPraised then comes from saving the like locally. false only shows the already-liked toast.
     */
    public void priseOperator(boolean isPrise) {
        if (isPrise) {
            isPraised = true;
            AnalyticsTracker.getInstance().trackArticleLike(newsTitle, columnFullName, shareHelper != null ? shareUrl : "", "" + newsId);
            if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                analyticsHelper.recordPraise();
            }
            EventReporter.getInstance().sendEvent("" + newsId, "0", "2", "0", new ResultCallback<EventResponse>() {
                @Override
                public void onSuccess(EventResponse eventResponse) {
                    StatisticsManager.getInstance().trackThumbsUp("" + columnId, parentColumn != null ? "" + parentColumn.getColumnId() : "", parentColumn != null ? parentColumn.getColumnName() : "", titleName, "", 0);
                    ToastUtils.show(getResources().getString(R.string.prise_sucess));
                    if (StringUtils.isNullOrEmpty(countPraise))
                        countPraise = "0";
                    like_count.setText(StringUtils.formatCount(eventResponse.getCountPraise() > 0 ? eventResponse.getCountPraise() : Integer.valueOf(countPraise).intValue() + 1));

                    isPraised = PriseRepository.getInstance().savePrise(mContext, newsId + "");
                    showPriseBtn(isPraised);
                    if (!(like_count.getVisibility() == View.VISIBLE) && discussClosed != 1)
                        like_count.setVisibility(View.VISIBLE);

                    AnalyticsTracker.getInstance().trackArticleLike(newsTitle, columnFullName, shareHelper != null ? shareUrl : "", "" + newsId);

                }

                @Override
                public void onEmpty(EventResponse eventResponse) {
                    if (detailResponse != null) {
                        like_count.setText(detailResponse.getCountPraise() + "1");
                    }

                }

                @Override
                public void onStart() {

                }
            });
        } else {
            ToastUtils.show(getResources().getString(R.string.had_prise));
        }
    }

    /**
     * A locally recorded like forces isPraised. A "0" or empty count becomes "1". Logged-out users
     * add one to the current count, because the server does not know about their like;
     * setVideoData and getObraRexCount reload countPraise just before calling.
     */
    public void updatePriseCount() {

        if (PriseRepository.getInstance().isPrised(newsId + "")) {
            isPraised = true;
            if ("0".equals(countPraise) || StringUtils.isNullOrEmpty(countPraise)) {
                countPraise = "1";
            } else {
                if (!UserSession.loggedIn)
                    countPraise = (Integer.valueOf(countPraise).intValue() + 1) + "";
            }
        }
        showPriseBtn(isPraised);
    }

    /**
     * Sends event code "6" to collect and "7" to remove; logged-out users are sent to login
     * instead.
     */
    public void collectOperator(boolean isCollect) {
        if (UserSession.loggedIn)
            if (isCollect) {
                collectNews("6");
            } else {
                collectNews("7");
            }
        else {
            new OneKeyLoginHelper(this, mContext, null);
        }
    }

    private void collectNews(final String collect) {
        EventReporter.getInstance().sendEvent("" + newsId, "0", collect, "0", new ResultCallback<EventResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEmpty(EventResponse empty) {
                ToastUtils.show(getResources().getString(R.string.collect_fail));
            }

            @Override
            public void onSuccess(EventResponse response) {
                // The collect button follows the server's success flag. A removal always shows as
                // not collected, whatever the response.
                boolean isCollect = response.isSuccess();

                if ("6".equalsIgnoreCase(collect)) {
                    StatisticsManager.getInstance().trackNewsCollect(true, newsId + "", parentColumn != null ? parentColumn.getFullNodeName() : "", columnId + "", parentColumn != null ? parentColumn.getColumnId() + "" : "", parentColumn != null ? parentColumn.getColumnName() : "", titleName, shareUrl, 0);
                    showCollectBtn(isCollect);
                    AnalyticsTracker.getInstance().trackArticleCollected(newsTitle, columnFullName, shareUrl, "" + newsId);
                    ToastUtils.show(isCollect ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                } else if ("7".equalsIgnoreCase(collect)) {
                    StatisticsManager.getInstance().trackNewsCollect(false, newsId + "", columnFullName, columnId + "", parentColumn != null ? parentColumn.getColumnId() + "" : "", parentColumn != null ? parentColumn.getColumnName() : "", titleName, shareUrl, 0);
                    showCollectBtn(false);
                    ToastUtils.show(getResources().getString(R.string.collect_cancle));
                }
            }
        });
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        // Stops any audio playback first, then replaces the player view. It sets the cache,
        // scaling, autoplay, control options and every listener. setPlaySource calls it for each
        // source, so listeners are attached to a fresh player each time.
        AudioPlayerManager.closePlayer(false);
        AudioPlayerNotifier.release(false, false);
        AudioContentManager.shutdown(false, false);
        //阿里播放器是加载在根布局的，需要检查是否只有一个
        if (player_layout.getChildAt(1) != null) {
            player_layout.removeViewAt(1);
        }
        // 创建播放器
        playerView = new AliyunVodPlayerView(mContext, this, dialogColor, themeData.themeGray == 1 ? true : false,"");

        // 将播放器添加到当前界面布局中
        player_layout.addView(playerView);
        if (playerView == null) {
            return;
        }
        playerView.setTitleBarCanShow(false);
        playerView.setKeepScreenOn(true);
        String savePath = DeviceCheck.getFilesDirPath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
        // 设置存储目录、缓存文件过期时间，单位秒； 缓存目录的可用空间大小，单位MB。
        playerView.setCacheConfig(true, savePath, 60 * 60, 300);
        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        playerView.setAutoPlay(true);
        if (playerView.getmControlView() != null) {
            //设置系统自带控制栏是否显示
            playerView.getmControlView().setControlBarShow(false);
            playerView.getmControlView().setCenterPlayShow(videoIconPosition == 0 ? true : false);
        }
        // Resets the return-home monitor while a video is loading; onCompletion enables and starts
        // it again.
        if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
            MonitorTimer.enabled = false;//重置，避免误处理
            MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000).restart();
        }
        playerView.setShowRightMoreBtn(true);
        playerView.shareView.showPipButton = true;
        playerView.setOnPIPClickListener(new ControlView.OnPipClickListener() {
            @Override
            public void onPipClick() {
                enterPictureInPicture();
            }
        });
        playerView.setOnShareClick(new AliyunVodPlayerView.ShareListener() {
            @Override
            public void onShare(String module) {
                // Any share choice from the player's menu marks full screen for restoration in
                // onResume. Each platform module shares the same abstract, title, picture and URL;
                // "copy" puts the title and URL on the clipboard.
                pendingFullScreen = true;
                if ("wechatMoments".equals(module)) {
                    if (detailResponse != null) {
                        shareHelper.shareToPlatform(StringUtils.isEmpty(detailResponse.getAbstractX()) ? abstractText : detailResponse.getAbstractX(), titleName, "", StringUtils.isEmpty(sharePic) ? detailResponse.getPic1() : sharePic, shareUrl, ShareSDK.getPlatform(WechatMoments.NAME), newsId + "", parentColumn);
                    }
                } else if ("wechat".equals(module)) {
                    if (detailResponse != null) {
                        shareHelper.shareToPlatform(StringUtils.isEmpty(detailResponse.getAbstractX()) ? abstractText : detailResponse.getAbstractX(), titleName, "", StringUtils.isEmpty(sharePic) ? detailResponse.getPic1() : sharePic, shareUrl, ShareSDK.getPlatform(Wechat.NAME), newsId + "", parentColumn);
                    }
                } else if ("qq".equals(module)) {
                    if (detailResponse != null) {
                        shareHelper.shareToPlatform(StringUtils.isEmpty(detailResponse.getAbstractX()) ? abstractText : detailResponse.getAbstractX(), titleName, "", StringUtils.isEmpty(sharePic) ? detailResponse.getPic1() : sharePic, shareUrl, ShareSDK.getPlatform(QQ.NAME), newsId + "", parentColumn);
                    }
                } else if ("sina".equals(module)) {
                    if (detailResponse != null) {
                        shareHelper.shareToPlatform(StringUtils.isEmpty(detailResponse.getAbstractX()) ? abstractText : detailResponse.getAbstractX(), titleName, "", StringUtils.isEmpty(sharePic) ? detailResponse.getPic1() : sharePic, shareUrl, ShareSDK.getPlatform(SinaWeibo.NAME), newsId + "", parentColumn);
                    }
                } else if ("qzone".equals(module)) {
                    if (detailResponse != null) {
                        shareHelper.shareToPlatform(StringUtils.isEmpty(detailResponse.getAbstractX()) ? abstractText : detailResponse.getAbstractX(), titleName, "", StringUtils.isEmpty(sharePic) ? detailResponse.getPic1() : sharePic, shareUrl, ShareSDK.getPlatform(QZone.NAME), newsId + "", parentColumn);
                    }
                } else if ("message".equals(module)) {
                    if (detailResponse != null) {
                        shareHelper.shareToPlatform(StringUtils.isEmpty(detailResponse.getAbstractX()) ? abstractText : detailResponse.getAbstractX(), titleName, "", StringUtils.isEmpty(sharePic) ? detailResponse.getPic1() : sharePic, shareUrl, ShareSDK.getPlatform(ShortMessage.NAME), newsId + "", parentColumn);
                    }
                } else if ("email".equals(module)) {
                    if (detailResponse != null) {
                        shareHelper.shareToPlatform(StringUtils.isEmpty(detailResponse.getAbstractX()) ? abstractText : detailResponse.getAbstractX(), titleName, "", StringUtils.isEmpty(sharePic) ? detailResponse.getPic1() : sharePic, shareUrl, ShareSDK.getPlatform(Email.NAME), newsId + "", parentColumn);
                    }
                } else if ("copy".equals(module)) {
                    if (detailResponse != null) {
                        ConfigResponse.appShareBean appShare = themeData.configresponse.theme.appShare;
                        String shareTitle = titleName;
                        // The copy title gets the configured prefix and suffix only when
                        // appShareSwitch is "1". For example, prefix "A" and suffix "B" around
                        // title T give "ATB".
                        if (appShare != null && "1".equals(appShare.appShareSwitch)) {
                            if (!StringUtils.isNullOrEmpty(appShare.titlePrefix)) {
                                shareTitle = appShare.titlePrefix + shareTitle;
                            }
                            if (!StringUtils.isNullOrEmpty(appShare.titleSuffix)) {
                                shareTitle = shareTitle + appShare.titleSuffix;
                            }
                        }
                        String content = shareTitle + "\n" + shareUrl;
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("新闻阅读", content));
                        ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
                        StatisticsManager.getInstance().trackShare(-1, "复制链接", newsId + "", parentColumn != null ? "" + parentColumn.getColumnId() : "", parentColumn != null ? parentColumn.getColumnName() : "", shareTitle, shareUrl);
                    }
                }
            }
        });
        playerView.setOnPlayListener(new AliyunVodPlayerView.PlayControlListener() {
            @Override
            public void pause() {
                if (playerView != null && playerView.getCurrentMediaInfo() != null) {
                    reportPlayEvent("pause");
                }
            }

            @Override
            public void start() {
                // Starting video stops the app's audio players, so only one stream is audible.
                AudioPlayerNotifier.release(false, false);
                AudioContentManager.shutdown(false, false);
                AudioPlayerManager.closePlayer(false);
                reportPlayEvent("play");
            }
        });
        playerView.setAgreement4GPlayListener(new AliyunVodPlayerView.AgreementListener() {
            @Override
            public void onAgreementAccepted() {

            }
        });
        //视频加载完成
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {

            @Override
            public void onPrepared() {
                // A prepare that completes after cleanUp releases the player. The alive check
                // follows, so nothing else runs on a finished screen. The surface hidden by
                // setPlaySource is made visible again, a saved position is restored, and
                // picture-in-picture is re-entered if active.
                isPlayCompletedFlag = false;
                if (shouldPauseOnPrepare && playerView != null) {
                    playerView.release();
                }
                if (isFinishing() || isDestroyed() || mContext == null) return;
                if (playerView.getPlayerView() != null) {
                    if (playerView.getPlayerView().getVisibility() != View.VISIBLE) {
                        playerView.getPlayerView().setVisibility(View.VISIBLE);
                    }
                }
                if (hasSavedPos) {
                    playerView.seekTo(Integer.valueOf(currentPos));
                }
                //PIP处理
                if (isPIP()) {
                    enterPictureInPicture();
                    // 注册画中画控制广播
                    registerMediaReceiver();

                    // 更新画中画按钮
                    updatePipActions(R.drawable.pip_pause_icon, "pause", 2, 2);
                }
            }
        });
        //拖动进度条的监听
        playerView.setOnSeekStartListener(new AliyunVodPlayerView.SeekStartListener() {
            @Override
            public void onSeekStart(int seekBarPos) {
                Logger2.info("视频统计埋点", "触发的拖动条onSeekStart：" + seekBarPos);
            }

            //拖动条松手时，playerView.currentPosition是当前位置。
            @Override
            public void onSeekFinished(int seekEnd) {
                // On release, the tracker records a range ending at the player's current position,
                // then keeps seekEnd as the next start. The replay button is hidden, since
                // playback continues.
                long mCurrentPosition = playerView.currentPosition;
                Logger2.info("视频统计埋点", "触发的拖动条onSeekEnd：" + seekEnd + "  mCurrentPosition:" + mCurrentPosition);
                if (progressRecorder != null) {
                    if (progressRecorder.lastMarkedPosition == 0) {
                        progressRecorder.recordPlayRange((int) mCurrentPosition, true);
                    } else {
                        progressRecorder.recordPlayRange((int) mCurrentPosition, true);
                    }
                    progressRecorder.lastMarkedPosition = seekEnd;
                }
                if (controller_stop_play2 != null) {
                    //拖动后，将开始结束按钮隐藏
                    controller_stop_play2.setVisibility(View.GONE);
                }
            }
        });
        //播放开始
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // Hides the cover once frames render and sizes the bottom bar to the duration, in
                // the same milliseconds that onPlayPosition feeds it.
                if (isDestroyed() || playerView == null) return;
                if (isFinishing() || mContext == null) return;
                if (video_top_layout != null) {
                    video_top_layout.setVisibility(View.GONE);
                }
                //设置播放开始时候的进度条显示
                MediaInfo currentMediaInfo = playerView.getCurrentMediaInfo();
                int duration = currentMediaInfo.getDuration();
                bottom_progress_bar.setMax(duration);
                reportPlayEvent("play");
            }
        });
        // 视频播放完成
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // In picture-in-picture, the action becomes a play icon with control type and
                // request code 1. Otherwise the cover and replay button return. Either way the
                // monitor timer restarts and "ended" is reported.
                isPlayCompletedFlag = true;
                if (isPIP()) {
                    updatePipActions(R.drawable.pip_play_icon, "start", 1, 1);
                } else {
                    playerView.showPauseState();
                    if (video_top_layout != null) {
                        video_top_layout.setVisibility(View.VISIBLE);
                        controller_stop_play2.setVisibility(View.VISIBLE);
                    }
                }
                if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                    MonitorTimer.enabled = true;
                    MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000).start();
                }
                reportPlayEvent("ended");
            }

        });
        // 缓冲开始、结束
        playerView.setAliyunLoadingBegin(new AliyunVodPlayerView.LoadingCallback() {
            @Override
            public void onLoadingBegin2() {

            }

            @Override
            public void onLoadingEnd2() {
                reportPlayEvent("MediaBuffered"); // 上报buffer数据
            }
        });
        //error播放
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger2.info("video", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                controller_stop_play2.setVisibility(View.GONE);
                reportPlayEvent("error");
            }
        });
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.ScreenBrightnessListener() {
            @Override
            public void onBrightnessChanged(int percentage) {
                setWindowBrightness(percentage);
                if (playerView != null) {
                    playerView.setScreenBrightness(percentage);
                }
            }
        });
        // 设置音量百分比改变监听
        //参数percentage为当前音量值占最大音量的百分比
        playerView.setOnVolumeListener(new AliyunVodPlayerView.VolumeListener() {
            @Override
            public void onVolumeChanged(float percentage) {
                // The listener gets a 0–100 percentage, and the player takes a 0–1 fraction; for
                // example, 40 becomes 0.4.
                playerView.setCurrentVolume(percentage / 100);
            }
        });
        //非wifi弹窗显示的监听
        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.NetAlertListener() {
            @Override
            public void onNetAlertToggle() {
                if (video_top_layout != null) {
                    video_top_layout.setVisibility(View.GONE);
                }
            }
        });
        //播放进度保存
        playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.PlayPositionListener() {
            @Override
            public void onPlayPosition(long currentPosition) {
                // Positions beyond the media duration are ignored. While the user is dragging the
                // seek bar, nothing is recorded, so a drag does not count as watched.
                MediaInfo currentMediaInfo = playerView.getCurrentMediaInfo();
                if (currentMediaInfo != null) {
                    int position = (int) currentPosition;
                    //如果播放时长比设置的长，不进行设置
                    if (position <= currentMediaInfo.getDuration()) {
                        bottom_progress_bar.setProgress(position);
                        if (!playerView.seeking) {
                            //录制观看进度
                            progressRecorder.recordPlayRange(position, false);
                            // 播放过程中实时更新当前位置
                            progressRecorder.updatePlayPosition(position);
                        }
                        // 画中画模式下隐藏提示
                        if (pip_hint != null && pip_hint.getVisibility() == View.VISIBLE && readApp.isInPictureInPictureMode) {
                            hidePipHint();
                        }
                    }
                }
            }
        });
        if (playerView != null && playerView.getmControlView() != null) {
            playerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void onHideShow(boolean isHide) {
                    // The thin bottom bar mirrors the control bar only while the cover is hidden
                    // and the activity is not in picture-in-picture.
                    if (video_top_layout.getVisibility() != View.VISIBLE) {
                        if (!isPIP()) {
                            bottom_progress_bar.setVisibility(isHide ? View.GONE : View.VISIBLE);
                        }
                    }

                }
            });
        }
        //返回键监听
        playerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                // In full screen, back returns to the small player. In small mode it posts the
                // current progress as event 6190 (unless the column opts out) and closes the
                // screen.
                if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                    playerView.switchScreenMode(AliyunScreenMode.Small, false);
                } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {//推送判断
                    if (parentColumn != null) {
                        if (!parentColumn.customFlagNotSeekPlayPosition) {
                            EventBus.getDefault().post(new BeanHolder(6190, bottom_progress_bar.getProgress() + ""));
                        }
                    }
                    if (fromGeTui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
            }
        });

    }

    private void showAttachments(ArrayList<NewsDetailResponse.WidgetsBean.ArrayBean> arrayBeans, boolean forbidDownload) {
        // A null or empty list leaves the attachment section as it was; nothing hides it here.
        if (arrayBeans != null && arrayBeans.size() > 0) {
            attachement_parent_layout.setVisibility(View.VISIBLE);
            attachement_splite_view.setBackgroundColor(dialogColor);
            VideoAttachmentAdapter attchmentAdapter = new VideoAttachmentAdapter(mContext, arrayBeans, forbidDownload);
            attchments_list.setAdapter(attchmentAdapter);
        }
    }

    /**
     * Marks the article read only if it is not already recorded, so repeat visits add no duplicate
     * history.
     */
    private void saveReadHistory() {
        //保存阅读历史 判断是否已经保存
        boolean newsRead = ReadStatusHelper.isNewsReadByText(mContext, newsId + "");
        //保存阅读历史
        if (!newsRead)
            ReadStatusHelper.markNewsRead(mContext, newsId);
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected void parseExtras(Bundle extras) {

    }

    /**
     * After inflation, the status bar becomes transparent and vCommentContent takes its place as a
     * black spacer of the same height.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        StatusBarUtils2.setTransparent(this);
        DensityUtils.setHeight(vCommentContent, readApp.staBarHeight);
        vCommentContent.setBackgroundColor(Color.parseColor("#000000"));
    }

    /**
     * Applies isPaused: true pauses with state 3, false resumes with state 4 unless a poster
     * dialog is showing.
     */
    private void pauseOrPlayVideo() {
        Logger2.info("PictureInPicture","PauseOrPlay=========");
        if (playerView != null) {
            if (isPaused) {// 需要暂停
                playerView.setPlayerState(3);
                playerView.pausePlayback();
            } else {// 恢复播放
                if (!PosterAlertDialog.isPosterShowing) {
                    playerView.setPlayerState(4);
                    playerView.startPlayback();
                }
            }
        }
    }

    /**
     * Reports one playback event to analytics. play, pause and ended fill the tracker's
     * videoLength once, from the media duration or 0 before preparation; ended also resets the
     * tracker's mark. Any exception, including a null videoUrl or a publish time that does not
     * parse, is caught and only printed.
     */
    private void reportPlayEvent(String name) {
        try {
            int duration;
            if (playerView.getCurrentMediaInfo() != null) {//为空表示还没有准备好
                duration = playerView.getCurrentMediaInfo().getDuration();
            } else {
                duration = 0;
            }
            //记录视频观看时长使用
            if (progressRecorder != null) {
                if ("play".equals(name)) {
                    if (progressRecorder.videoLength == 0) {
                        progressRecorder.videoLength = duration;
                    }
                } else if ("pause".equals(name)) {
                    if (progressRecorder.videoLength == 0) {
                        progressRecorder.videoLength = duration;
                    }
                } else if ("ended".equals(name)) {
                    if (progressRecorder.videoLength == 0) {
                        progressRecorder.videoLength = duration;
                    }
                    progressRecorder.lastMarkedPosition = 0;
                }
            }
            //上报视频播放
            String[] allarr = videoUrl.split("\\.");
            String videoFormat = "mp4";
            if (allarr != null && allarr.length > 0) {
                videoFormat = allarr[allarr.length - 1];
            }
            if (detailResponse != null) {
                // The publish time must match "yyyy-MM-dd HH:mm:ss". Positions are sent as floored
                // seconds; for example, 65432 ms becomes 65.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date publishDate = format.parse(detailResponse.getpublishtime());
                long publishTimeMillis = publishDate.getTime();
                //mCurrentPosition 与 duration 向下取整转成秒
                AnalyticsTracker.getInstance().trackMediaPlay("video", detailResponse.getTitle(), newsId + "", videoUrl, videoFormat, detailResponse.getPic1(), publishTimeMillis + "", name, (int) Math.floor(playerView.currentPosition * 0.001) + "", (int) Math.floor(duration * 0.001) + "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignored in picture-in-picture. Landscape hides the page chrome and stretches the player to
     * the stored height-to-width ratio; for a 1080×2400 measurement that is about 2.22. Portrait
     * restores a 16:9 player at screen width and drops the player back to small mode.
     */
    private void setFullScreenLayout(boolean isLandscape) {
        if (isPIP()) {
            return;
        }
        if (playerView != null) {
            bottom_layout.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
            if (isLandscape) {
                vCommentContent.setVisibility(View.GONE);
                //适配竖向铺满效果
                float ratio = (float) screenHeight / screenWidth;
                ratio_framelayout.setRatioAndMeasure(ratio, DensityUtils.px2dip(VideoDetailsActivity.this, screenHeight));

                StatusBarUtils2.hideSystemUI(getWindow().getDecorView());
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

                if (DeviceCheck.isAtLeastP()) {
                    // 确保在横屏切换完成后 设置
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!VideoDetailsActivity.this.isFinishing() && VideoDetailsActivity.this.getResources().getConfiguration().orientation == Configuration
                                    .ORIENTATION_LANDSCAPE) {
                                ImmersiveBarUtils.setNavigationBarColor(VideoDetailsActivity.this, Color.BLACK);
                            }
                        }
                    }, 500);
                }
                //上报全屏
                reportPlayEvent("fullscreen");

            } else {
                ratio_framelayout.setRatioAndMeasure(1.778F, DensityUtils.px2dip(this, screenWidth));
                StatusBarUtils2.showSystemUI(getWindow().getDecorView());
                StatusBarUtils2.setStatusBarColor(this, Color.BLACK);
                if (DeviceCheck.isAtLeastP()) {
                    ImmersiveBarUtils.setNavigationBarColor(this, Color.WHITE);
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //退到小屏
                playerView.switchScreenMode(AliyunScreenMode.Small, false);
            }

            ViewGroup.LayoutParams linearParams = top_layout.getLayoutParams();
            if (isLandscape) {
                // In landscape, top_layout takes the application's stored screen width as its
                // height, since that is the short side when rotated.
                linearParams.height = readApp.screenWidth;
            } else {
                linearParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            }
            top_layout.setLayoutParams(linearParams);
            //返回按钮
            img_back.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
            playerView.refreshControlScreenMode();
        }
    }

    /**
     * Always pauses and drops the control receiver. When stopped while in picture-in-picture, the
     * activity finishes rather than staying in the background.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Logger2.info("PictureInPicture", "onStop=========");
        StatisticsManager.getInstance().noopTrackFloat(columnId + "", parentColumn != null ? parentColumn.getColumnId() + "" : "", parentColumn != null ? parentColumn.getColumnName() + "" : "", titleName, "", 1.0F);
        isPaused = true;
        pauseOrPlayVideo();
        unregisterMediaReceiver();
        if (isPIP()) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger2.info("PictureInPicture","onPause=========");
        // In picture-in-picture, onPause leaves the video playing so it continues in the small
        // window.
        if (!readApp.isInPictureInPictureMode) {
            isPaused = true;
            pauseOrPlayVideo();
        }
    }

    @Override
    public boolean onPictureInPictureRequested() {
        Logger2.info("PictureInPicture","onPictureInPictureRequested=========");
        return super.onPictureInPictureRequested();
    }

    /**
     * 进入或退出画中画时处理
     * @param isInPictureInPictureMode
     * @param newConfig
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        // This overload registers the control receiver on entry and runs restoreFromPip on exit.
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        readApp.isInPictureInPictureMode = isInPictureInPictureMode;
        Logger2.info("PictureInPicture", "onPictureInPictureModeChanged 含Configuration=========" + newConfig.orientation);
        if (isInPictureInPictureMode) {
            // 进入画中画模式，注册广播监听事件
            registerMediaReceiver();
        } else {
            // 退出画中画模式，取消注册监听
            restoreFromPip();
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        // Keeps the shared flag in sync and hides the entry hint.
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        Logger2.info("PictureInPicture","onPictureInPictureModeChanged=========");
        readApp.isInPictureInPictureMode = isInPictureInPictureMode;
        hidePipHint();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger2.info("PictureInPicture","onRestart=========");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.info("PictureInPicture", "onResume=========");
        // Returning from a share started in the player puts it back into landscape full screen.
        // Playback then resumes unless in picture-in-picture.
        if (pendingFullScreen) {
            pendingFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            playerView.setScreenMode(AliyunScreenMode.Full);
            playerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Full);
            playerView.refreshControlScreenMode();
        }
        isPaused = false;
        if (!readApp.isInPictureInPictureMode) {
            pauseOrPlayVideo();
        }
    }

    // 画中画的快捷操作按钮
    private void updatePipActions(int iconRes, String title, int controlType, int requestCode) {
        // Builds three actions on the "media_control" broadcast: back (type 11, request 111), the
        // given play or pause control, and forward (type 22, request 222). The intents share one
        // action, so the distinct request codes keep their PendingIntents separate under
        // FLAG_UPDATE_CURRENT. Android S and later also require FLAG_IMMUTABLE.
        if (DeviceCheck.isAtLeastP()) {
            ArrayList<RemoteAction> actions = new ArrayList<>();
            // 后退按钮
            Intent rewindIntent = new Intent("media_control").putExtra("type", 11);
            PendingIntent prevIntentPt = PendingIntent.getBroadcast(this, 111, rewindIntent, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? (PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.FLAG_UPDATE_CURRENT);
            Icon icon = Icon.createWithResource(this, R.drawable.pip_left_icon);
            RemoteAction action = new RemoteAction(icon, "retreat", "后退", prevIntentPt);
            actions.add(action);

            // 暂停、播放
            Intent intent = new Intent("media_control").putExtra("control_type", controlType);
            PendingIntent intentPt = PendingIntent.getBroadcast(this, requestCode, intent, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? (PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.FLAG_UPDATE_CURRENT);
            Icon icon2 = Icon.createWithResource(this, iconRes);
            RemoteAction action2 = new RemoteAction(icon2, title, title, intentPt);
            actions.add(action2);

            // 快进按钮
            Intent ffIntent = new Intent("media_control").putExtra("type", 22);
            PendingIntent ffIntentPt = PendingIntent.getBroadcast(this, 222, ffIntent, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? (PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.FLAG_UPDATE_CURRENT);
            Icon icon3 = Icon.createWithResource(this, R.drawable.pip_right_icon);
            RemoteAction action3 = new RemoteAction(icon3, "forward", "前进", ffIntentPt);
            actions.add(action3);
            pipParamsBuilder.setActions(actions);
            setPictureInPictureParams(pipParamsBuilder.build());
        }
    }

    // 接收来自PIP模式下的广播信息
    private void registerMediaReceiver() {
        // Handles the picture-in-picture buttons. A "type" extra seeks 15 000 ms back or forward;
        // for example, 10 000 ms minus 15 000 ms clamps to 0, while forward is not clamped.
        // Control types 1 and 2 restart after completion or otherwise toggle isPaused, and the
        // icon is then rebuilt to match.
        final String MEDIA_CONTROL = "media_control";
        mediaReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (playerView == null) return;
                if (MEDIA_CONTROL.equals(action)) {
                    // 接收操作请求
                    int controlType = intent.getIntExtra("control_type", 0);
                    int iconRes = R.drawable.pip_pause_icon;
                    int type = intent.getIntExtra("type", -1);
                    if (type != -1) {
                        // 快进/后退15秒
                        long curr = playerView.currentPosition;
                        long del = 15 * 1000;
                        switch (type)
                        {
                            case 11:
                                // 后退15秒
                                curr -= del;
                                if (curr < 0) {
                                    curr = 0;
                                }
                                playerView.seekTo((int) curr);
                                break;
                            case 22:
                                // 快进15秒
                                curr += del;
                                playerView.seekTo((int) curr);
                                break;
                        }
                        VideoDetailsActivity.this.isPaused = false;
                        updatePipActions(R.drawable.pip_pause_icon, "pause", 2, 2);
                    }
                    else if (controlType == 1 || controlType == 2) {
                        if (isPlayCompletedFlag) {
                            playerView.restartPlayback();
                        } else {
                            VideoDetailsActivity.this.isPaused = (!VideoDetailsActivity.this.isPaused); //切换状态
                            pauseOrPlayVideo();
                        }
                        iconRes = VideoDetailsActivity.this.isPaused ? R.drawable.pip_play_icon : R.drawable.pip_pause_icon;
                        updatePipActions(iconRes, "pause", 2, 2);
                    }
                }
            }
        };

        // On Android 13 and later the receiver is registered as not exported, so only this app's
        // own broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+
            registerReceiver(mediaReceiver, new IntentFilter(MEDIA_CONTROL), Context.RECEIVER_NOT_EXPORTED);
        } else {
            // 低版本
            registerReceiver(mediaReceiver, new IntentFilter(MEDIA_CONTROL));
        }
        // Hides the controls, the hint and the bottom bar, which do not fit the small window.
        playerView.getmControlView().hide(ViewAction.HideType.Normal);// 隐藏控制视图
        hidePipHint();
        bottom_progress_bar.setVisibility(View.GONE);
    }

    private void unregisterMediaReceiver() {
        if (mediaReceiver != null) {
            unregisterReceiver(mediaReceiver);
            mediaReceiver = null;
        }
    }

    /**
     * Hides the hint after 200 ms, and only if the activity is still alive at that point.
     */
    private void hidePipHint() {
        if (pip_hint != null && pip_hint.getVisibility() == View.VISIBLE) {
            getWindow().peekDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isDestroyed() && !isFinishing()) {
                        if (pip_hint != null) {
                            pip_hint.setVisibility(View.GONE);
                        }
                    }
                }
            }, 200);
        }
    }

    @OnClick({R.id.controller_stop_play2, R.id.img_back, R.id.img_btn_detail_share, R.id.img_btn_detail_collect,
            R.id.img_btn_detail_collect_cancle, R.id.img_cancel_great, R.id.img_great_nor, R.id.img_btn_commont_viewer,
            R.id.img_btn_comment_publish, R.id.btn_share_wechat, R.id.btn_share_wechatmoments, R.id.btn_share_sina, R.id.btn_share_qq, R.id.news_list_ad_par_lay, 2131297882, 2131297965})
    public void onViewClicked(View view) {
        // Rapid repeated taps are dropped. Share buttons need privacy consent or initialized SDKs
        // first, or the privacy dialog is shown.
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.btn_share_wechatmoments || view.getId() == R.id.btn_share_wechat || view.getId() == R.id.btn_share_qq ||
                view.getId() == R.id.btn_share_sina || view.getId() == R.id.img_btn_detail_share) {
            if (!readApp.isAgreePrivacy && !readApp.isInitedSDK) {
                showPrivacyDialog();
                return;
            }
        }
        switch (view.getId()) {
            case R.id.controller_stop_play2:
                if (playerView != null) {
                    // Replays from the start and hides the cover and button; setVideoData also
                    // triggers this in code.
                    playerView.restartPlayback();
                    video_top_layout.setVisibility(View.GONE);
                    controller_stop_play2.setVisibility(View.GONE);
                }
                break;
            case R.id.img_btn_detail_share:
                shareShow();
                break;
            case R.id.img_back:
                if (fromGeTui) {
                    fromGetuiFinish();
                } else {
                    // Posts the current progress as event 6190 before closing, unless the column
                    // sets customFlagNotSeekPlayPosition.
                    if (parentColumn != null) {
                        if (!parentColumn.customFlagNotSeekPlayPosition) {
                            EventBus.getDefault().post(new BeanHolder(6190, bottom_progress_bar.getProgress() + ""));
                        }
                    }
                    if (fromGeTui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.img_btn_detail_collect:
                collectOperator(true);
                break;
            case R.id.img_btn_detail_collect_cancle:
                collectOperator(false);
                break;
            case R.id.img_cancel_great:
                priseOperator(false);
                break;
            case R.id.img_great_nor:
                // The like button sends a like only when the user has not liked yet.
                if (!isPraised){
                    priseOperator(true);
                }else {
                    ToastUtils.show(getResources().getString(R.string.had_prise));
                }
                break;
            case R.id.img_btn_commont_viewer:
                scrollToComment();
                break;
            case R.id.img_btn_comment_publish:
                // Scrolls to the comments first, then opens the input (or the login flow).
                scrollToComment();
                checkLoginAndComment();
                break;
            case R.id.btn_share_wechatmoments:
                if (detailResponse != null) {
                    shareHelper.shareToPlatform(StringUtils.isEmpty(detailResponse.getAbstractX()) ? abstractText : detailResponse.getAbstractX(), titleName, "", StringUtils.isEmpty(sharePic) ? detailResponse.getPic1() : sharePic, shareUrl, ShareSDK.getPlatform(WechatMoments.NAME), newsId + "", parentColumn);
                }
                break;
            case R.id.btn_share_wechat:
                if (detailResponse != null) {
                    shareHelper.shareToPlatform(StringUtils.isEmpty(detailResponse.getAbstractX()) ? abstractText : detailResponse.getAbstractX(), titleName, "", StringUtils.isEmpty(sharePic) ? detailResponse.getPic1() : sharePic, shareUrl, ShareSDK.getPlatform(Wechat.NAME), newsId + "", parentColumn);
                }
                break;
            case R.id.btn_share_qq:
                if (detailResponse != null) {
                    shareHelper.shareToPlatform(StringUtils.isEmpty(detailResponse.getAbstractX()) ? abstractText : detailResponse.getAbstractX(), titleName, "", StringUtils.isEmpty(sharePic) ? detailResponse.getPic1() : sharePic, shareUrl, ShareSDK.getPlatform(QQ.NAME), newsId + "", parentColumn);
                }
                break;
            case R.id.btn_share_sina:
                if (detailResponse != null) {
                    shareHelper.shareToPlatform(StringUtils.isEmpty(detailResponse.getAbstractX()) ? abstractText : detailResponse.getAbstractX(), titleName, "", StringUtils.isEmpty(sharePic) ? detailResponse.getPic1() : sharePic, shareUrl, ShareSDK.getPlatform(SinaWeibo.NAME), newsId + "", parentColumn);
                }
                break;
            case R.id.news_list_ad_par_lay:
                onAdClick();
                break;
            case 2131297882:
                loadVideoDetail();
                break;
        }
    }

    /**
     * Uses the current ad, or the first when the index is out of range. Link type 1 opens a web
     * page; URLs containing "duiba" open the credit screen with the user's uid appended when
     * logged in. Link type 2 builds a content bundle: types 6 and 3 use articleLinkID as "id", and
     * type 20 uses it as "aid".
     */
    private void onAdClick() {
        if (advList != null && advList.size() > 0) {
            int cadIndex = adIndex < advList.size() ? adIndex : 0;
            int adLinkType = advList.get(cadIndex).adLinkType;
            if (adLinkType == 1) {//外链
                if (advList.get(cadIndex).contentUrl.toLowerCase().contains("duiba")) {
                    Account account = getAccountInfo();
                    String adContentUrl = advList.get(cadIndex).contentUrl;
                    if (account != null) {
                        adContentUrl += "&uid=" + account.getUid();
                    }
                    Intent intent = new Intent(mContext, CreditActivity.class);
                    intent.putExtra("url", adContentUrl);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("news_title", titleName);
                    bundle.putString("article_type", String.valueOf(8));
                    bundle.putInt("news_id", newsId);
                    bundle.putString("leftImageUrl", advList.get(cadIndex).imgUrl);
                    bundle.putString("share_pic", advList.get(cadIndex).sharePic);
                    bundle.putInt("discussClosed", 0);
                    intent.putExtras(bundle);
                    intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    startActivity(intent);
                }
            } else if (adLinkType == 2) {//APP内容
                int tempArticleType = advList.get(cadIndex).adArticleType;//内容类型
                int articleLinkID = advList.get(cadIndex).articleLinkID;
                int articleID = advList.get(cadIndex).articleID;
                String title = advList.get(cadIndex).title;
                String adContentUrl = advList.get(cadIndex).contentUrl;
                Bundle bundle = new Bundle();
                bundle.putInt("id", (tempArticleType == 6 || tempArticleType == 3) ? articleLinkID : articleID);
                bundle.putInt("aid", tempArticleType == 20 ? articleLinkID : articleID);
                bundle.putString("ti", title);
                bundle.putInt("ty", tempArticleType);
                bundle.putString("link", adContentUrl);
                // getActivityFromLinkType may return null for an unknown type, in which case
                // nothing opens.
                Intent intent = getActivityFromLinkType(bundle);
                if (intent != null) {
                    mContext.startActivity(intent);
                }
            }
        }
    }

    /**
     * The instance is reused for a new article: the current player is released, then extras, views
     * and data are reinitialized in order. Failures are only printed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            if (playerView != null) {
                playerView.setPlayerState(3);
                playerView.release();
            }
            getBundleExtras(intent.getExtras());
            initView();
            initData();
            Logger2.info("PictureInPicture","onNewIntent=========");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cleanUp();
    }

    /**
     * Runs once. It submits watch progress, blocks late prepares, reports page analytics and the
     * time on screen, removes and releases the player, releases the presenter, stops ad timers and
     * handlers, and unregisters from EventBus.
     */
    private void cleanUp() {
        if (destroyHandled) {
            return;
        }
        destroyHandled = true;
        if (progressRecorder != null) {
            progressRecorder.submit();
        }
        shouldPauseOnPrepare = true;
        commitDataShowAnalysis(columnFullName, keywords,columnId+"", newsId + "", true, newsTitle, 0);
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (analyticsPresenter == null) {
                analyticsPresenter = new ClientInfoUploader();
            }
            long nowTime = System.currentTimeMillis() / 1000;
            // The duration is the whole seconds from initView to now.
            analyticsPresenter.uploadClientInfo("news_page_view", "{\"news_id\":\"" + newsId + "\"," +
            "\"news_view_start\":\"" + startTime + "\"," +
            "\"news_view_duration_end\":\"" + nowTime + "\"," +
            "\"news_view_duration\":\"" + (nowTime - startTime) + "\"}");
        }
        if(readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics){
            analyticsHelper.recordLeave();
        }
        if ( player_layout != null && player_layout.getChildAt(1) != null) {
            player_layout.removeViewAt(1);
        }
        if (playerView != null) {
            playerView.release();
        }
        if (videoPresenter != null) {
            videoPresenter.release();
            videoPresenter = null;
        }
        commentListFragment = null;

        if (adTimer != null) {
            adTimer.cancel();
            adTimer = null;
        }
        if (adSwitchHandler != null) {
            adSwitchHandler.removeCallbacksAndMessages(null);
            adSwitchHandler = null;
        }
        if (weakHandler != null) {
            weakHandler.removeCallbacksAndMessages(null);
            weakHandler = null;
        }
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back only requests portrait, which onConfigurationChanged turns into the
        // small layout. In portrait it posts progress and closes. The key is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //退出全屏
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                if (fromGeTui) {
                    fromGetuiFinish();
                } else {
                    if (parentColumn != null) {
                        if (!parentColumn.customFlagNotSeekPlayPosition) {
                            EventBus.getDefault().post(new BeanHolder(6190, bottom_progress_bar.getProgress() + ""));
                        }
                    }
                    if (fromGeTui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Measures the divider each time focus returns, so scrollToComment has a fresh y.
        if (hasFocus) {
            if (splitLinePosition == null) {
                splitLinePosition = new int[2];
            }
            splite_line_big2.getLocationOnScreen(splitLinePosition);
        }
    }

    /**
     * Rotation interval in milliseconds.
     */
    private static final int SWITCH_DELAY_TIME = 3000;

    /**
     * The timer fires at once and then every 3000 ms, and its thread sends messages to a handler
     * bound to the current looper. The first tick moves adIndex from 0 to 1; with three ads the
     * order is 1, 2, 0, 1 and so on.
     */
    private void startAdRotation() {
        adSwitchHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == adSwitchWhat) {
                    adIndex++;
                    if (adIndex > advList.size() - 1) {
                        adIndex = 0;
                    }
                    showAdItem(adIndex);
                }
                return false;
            }


        });
        // Any earlier timer is cancelled first, so repeated calls do not stack rotations.
        if (adTimer != null) {
            adTimer.cancel();
        }
        adTimer = new Timer();
        TimerTask adTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = adSwitchWhat;
                adSwitchHandler.sendMessage(msg);
            }
        };
        adTimer.schedule(adTask, 0, SWITCH_DELAY_TIME);
    }

    /**
     * Builds a new player, then hides its surface and controls on API levels above 25 until
     * onPrepared shows them. The source gets a 30-second timeout, 5 retries and the web view user
     * agent before playback starts.
     */
    public void setPlaySource(String path, String title) {
        initPlayer();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            if (playerView != null && playerView.getPlayerView() != null && playerView.getmControlView() != null) {
                playerView.getPlayerView().setVisibility(View.GONE);
                playerView.getmControlView().hide(ViewAction.HideType.Normal);
            }
        }
        //设置播放源
        UrlSource urlsource = new UrlSource();
        urlsource.setUri(path);
        if (playerView == null) return;
        PlayerConfig playerConfig = playerView.getPlayerConfig();
        if (playerConfig == null) return;
        playerConfig.mNetworkTimeout = 30000;//30s
        playerConfig.mNetworkRetryCount = 5;
        playerConfig.mUserAgent = WebViewUtils.getUserAgent();
        playerView.setPlayerConfig(playerConfig);
        urlsource.setTitle(title);
        playerView.playUrlSource(urlsource, false);
    }

    /**
     * 将底部弹起
     */
    public void shareShow() {

        // Pauses playback first, and returns without a dialog when the title or share URL is
        // missing. When the mini-program option is on, the previous capture is released and the
        // window is captured again. The dialog is built once and reused.
        if (playerView != null && playerView.isPlayingState()) {
            playerView.pausePlayback();
        }

        String finalShareUrl = shareUrl;
        if (titleName == null || titleName.equals("")) {
            return;
        }
        if (finalShareUrl == null || finalShareUrl.equals("")) {
            return;
        }

        if (readApp.configBean.ShareSetting.isShowWxMinProgram) {
            distroyWxBitmap(new BeanHolder.FlagTextHolder4(false, ""));
            screenshot = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(), getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);
            screenshotView = getWindow().getDecorView().getRootView();

            // 开启图形缓存
            screenshotView.setDrawingCacheEnabled(true);
            // 创建图形缓存
            screenshotView.buildDrawingCache();
            screenshot = screenshotView.getDrawingCache();
        }
        if (StringUtils.isEmpty(titleName) || StringUtils.isEmpty(shareUrl)) {
            return;
        }

        // The capture passed to the dialog is cropped by the status bar height, then compressed;
        // with no capture, the crop height is 0.
        if (shareAlertDialog == null && detailResponse != null) {
            NewShareAlertDialogRecyclerview newShareAlertDialogRecyclerview = new NewShareAlertDialogRecyclerview(mContext, titleName, parentColumn != null ? parentColumn.columnId : -1, columnFullName, StringUtils.isEmpty(detailResponse.getAbstractX()) ? abstractText : detailResponse.getAbstractX(), "0", "0",
                    !StringUtils.isNullOrEmpty(sharePic) ? sharePic : pic1, shareUrl,
                    newsId + "", newsId + "", BitmapUtils.compressBitmap(BitmapUtils.cropBitmap(screenshot, screenshot != null ? screenshot.getHeight() - getStatusBarHeight() : 0, true)), null);
            shareAlertDialog = newShareAlertDialogRecyclerview;
            shareAlertDialog.createShareDialog(VideoDetailsActivity.this, false, 0);

            shareAlertDialog.setTargetType("2");

            if (!readApp.configBean.DetailsSetting.isShowNewsPoster) {
                shareAlertDialog.removePosterRoute();
            }
            shareAlertDialog.showShareDialog();
            if (shareAlertDialog != null) {
                shareAlertDialog.getShareDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Closing the dialog resumes playback unless location is in progress. Only
                        // in that case is the dialog reference cleared, so it is rebuilt on the
                        // next share.
                        if (playerView != null) {
                            if (!playerView.isPlayingState()) {
                                if (!LocationHelper.getInstance().isLocating) {
                                    playerView.startPlayback();
                                    shareAlertDialog = null;
                                }
                            }
                        }
                    }
                });
            }
        } else if (shareAlertDialog != null) {
            shareAlertDialog.showShareDialog();
        }
        // Recorded on every call that passes the title and URL checks, whether the dialog is new
        // or reused.
        if (analyticsHelper != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            analyticsHelper.recordForward();
        }
    }
}
