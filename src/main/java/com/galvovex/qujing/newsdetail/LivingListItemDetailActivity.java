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
import com.galvovex.qujing.newsdetail.adapter.ChannelAdapter;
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
import analytics.NewsAnalytics;
import pay.view.ArticlePayView;
import livingview.LivingView;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Detail screen for one live item: a video player, a row of stream lines, and a pager of tabs. It
 * also supports picture-in-picture, whose buttons arrive here as broadcasts.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, ArticlePayView, LivingView {

    /**
     * Mutable static field, so its value is shared by every instance of this screen and outlives
     * any single one.
     */
    public static boolean isClickShowLiveDes = true;

    @BindView(com.galvovex.qujing.R.id.tran_img)
    ImageView tranImg;
    @BindView(com.galvovex.qujing.R.id.see_list_item_detail_header)
    RelativeLayout seeListItemDetailHeader;
    @BindView(com.galvovex.qujing.R.id.see_list_item_detail_back)
    ImageView seeListItemDetailBack;
    @BindView(com.galvovex.qujing.R.id.see_list_item_detail_lay_user)
    LinearLayout seeListItemDetailLayUser;
    @BindView(com.galvovex.qujing.R.id.see_list_item_detail_iv_user)
    ImageView seeListItemDetailIvUser;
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
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
    LivingResponse.MainEntity.liveStreamArray currentLiveStream;
    LivingResponseEvent livingResponseEvent = null;
    private SeeLiving seeLiving;

    String adapterTag;
    String currentPlayUrl1;
    private Bundle argsBundle;
    private GradientDrawable lineColorDrawable;
    private GradientDrawable bottomGradient;

    int playMode;

    boolean isFirstTab = true;
    boolean isNetworkAvailable = false;
    boolean shakeFlag = false;
    boolean lineSuspended = false;
    boolean isLoaded = false;

    private LivingResponse livingResponse;

    private VideoWatchTracker detailSettings;
    private NewsAnalytics analyticsTracker;
    ClientInfoUploader clientInfoUploader;

    RecyclerView bottomRecyclerView;
    @BindView(com.galvovex.qujing.R.id.pip_hint)
    TextView pip_hint;
    ChannelAdapter channelAdapter;

    ChannelBottomAdapter channelBottomAdapter;

    private CommentListFragment commentListFragment;
    private CommentListFragmentNew commentListFragmentNew;
    private DetailLivingFragment detailLivingFragment;
    IntroductionFragment introductionFragment;

    private LivingPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private boolean isFirstPage = true;
    private boolean isAutoPlayedStory = false;
    private boolean isCommentLoading = false;
    private boolean isErrorShown = false;

    private int currentType;

    private String columnId;
    private int columnId2;
    private String channelId;
    private String channelName;
    private String replayUrl;
    private String coverUrl;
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
    Column column;

    @BindView(com.galvovex.qujing.R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;

    @BindView(com.galvovex.qujing.R.id.see_list_item_detail_lay)
    LinearLayout see_list_item_detail_lay;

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
    @BindView(com.galvovex.qujing.R.id.zoom_bg)
    View zoomBg;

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

    private int discussClosed;

    private boolean isNewIntent = false;
    private boolean isFullscreen = false;

    public boolean currentPlayState;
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

    public boolean mControlBarCanShow = false;
    @BindView(R.id.common_load_fail_view)
    public LinearLayout layoutError;//错误的页面
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.tv_error)
    TypefaceTextView view_error_tv;
    private Drawable placeholderDrawable;
    Bitmap coverBitmap;
    private boolean isMyComment = false;
    private boolean fromGetui = false;
    private String liveStartTime;

    Pattern amountPattern;

    private String defaultRatio = "0.66";
    private String rewardHint = "\u89c9\u5f97\u4e0d\u9519\uff0c\u8d5e\u8d4f\u4e00\u4e0b~\uff01";
    private int cropOffset;

    View pauseOverlay;

    private boolean hasAlert = false;

    boolean firstLoading = true;
    boolean keepChannelVisible = false;
    boolean isLineSwitched = false;
    boolean isRefreshing = false;
    int currentLineIndex = 0;
    public boolean realTimeRefresh = false;

    public int currentPosition = 0;

    private boolean isLiveStarted;

    @BindView(com.galvovex.qujing.R.id.layout_des)
    LinearLayout layout_des;
    private int liveLineType;//直播线路类型

    public boolean firstIsLivingLine = false;
    private boolean isTimerRunning;
    public Timer fc_mTimer;
    public TimerTask fc_mNewdataTask;
    Timer refreshTimer;

    private boolean isPaused;
    TimerTask timerTask;
    private int payState;

    AliyunVodPlayerView playerView;
    private AlarmClickListener alarmClickListener;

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
                            boolean playing = LivingListItemDetailActivity.this.playerView.isPlaying();
                            // Once playback has completed, play/pause restarts from the beginning
                            // instead of resuming.
                            if (LivingListItemDetailActivity.this.completed) {
                                LivingListItemDetailActivity.this.playerView.rePlay();
                            } else if (playing) {
                                LivingListItemDetailActivity.this.playerView.pause();
                                // hasAlert is true while playback is paused from the
                                // picture-in-picture controls, and false again after resuming from
                                // them.
                                LivingListItemDetailActivity.this.hasAlert = true;
                            } else {
                                LivingListItemDetailActivity.this.playerView.start();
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
            view.onDestroy();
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
    private class LivingPagerAdapter extends FragmentPagerAdapter {

        public LivingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter keeps the fragments it has already created, so a later change
            // to an earlier list entry may not show until the pager recreates that page.
            return fragmentList.get(position);
        }

    }
}
