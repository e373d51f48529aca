/*
 * Shows a live-broadcast detail screen in portrait: a video player over a cover backdrop, a status
 * header, and a bottom panel whose tabs switch between a description, the live report feed and a
 * chat list. Data arrives through view callbacks. getArticleData fills the title, times, tabs and
 * share state; getReportListData appends feed items and may start playback; getLiveExtParamsData
 * supplies stream parameters. updateLiveStream turns those parameters into a play URL and rebuilds
 * the player through initBraviZo whenever the URL changes. Off Wi-Fi, playback is paused behind an
 * overlay until the user agrees (agree4GPlay). After the first frame renders, a Timer sends
 * viewing heartbeats; onDestroy stops it, releases the player and detaches the poller.
 */
package com.galvovex.qujing.newsdetail;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.audio.bean.AudioArticleParentBean;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.base.CommentBaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.comment.bean.NewsComment;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.newsdetail.adapter.LivePortListRecyclerAdapter;
import com.galvovex.qujing.newsdetail.bean.LivingResponse;
import com.galvovex.qujing.newsdetail.bean.SeeLiving;
import com.galvovex.qujing.newsdetail.model.LiveExtParamsBean;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.ViewAnimationHelper;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;
import com.galvovex.qujing.util.HtmlUtils;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;

import analytics.BeanHolder;
import analytics.WebViewUtils;

import app.audio.AudioContentManager;
import app.audio.AudioPlayerNotifier;
import app.comment.CommentPresenter2;
import app.event.report.EventReporter;
import app.livedetail.LiveFeedPoller;
import app.livedetail.LivingDetailPresenter;
import view.LiveView;
import app.view.LivingView;

import account3.UserSession;

import app.util3.ClickGuard;

import login.OneKeyLoginHelper;

import share.ServerConfig;
import share.ShareCallback;

import app.gray.Logger2;

import app.analytics.NewsAnalytics;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivingPortDetailActivity extends CommentBaseActivity implements LiveView, LivingView {
    /**
     * Corner radius in dp, converted with DensityUtils.dpToPx, for the tab buttons and the
     * description and comment-button backgrounds.
     */
    public static int borderRadius = 15;
    /**
     * Parsed by Color.parseColor as #AARRGGBB, so it is black with partial alpha; used behind the
     * status label, tabs, panels and floating buttons.
     */
    public static String iconBgColor = "#50000000";

    @BindView(R.id.page_layout)
    RelativeLayout page_layout;
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;
    @BindView(R.id.normal_bg_img)
    ImageView normal_bg_img;
    @BindView(R.id.player_bg_img)
    ImageView player_bg_img;
    @BindView(R.id.floating_hide_show)
    ImageView floating_hide_show;
    @BindView(R.id.floating_layout)
    RelativeLayout floating_layout;
    @BindView(R.id.layout_live_refresh)
    RelativeLayout layoutLiveRefresh;
    @BindView(R.id.tv_refresh_alert)
    TextView tvRefreshAlert;
    @BindView(R.id.btn_refresh_start)
    TextView btnRefreshStart;
    @BindView(R.id.loading_bar)
    MaterialProgressBar loading_bar;
    @BindView(R.id.see_list_item_detail_comment)
    TextView see_list_item_detail_comment;
    @BindView(R.id.bottom_parent_layout)
    LinearLayout bottom_parent_layout;
    @BindView(R.id.bottom_type_btn_layout)
    RadioGroup bottom_type_btn_layout;
    @BindView(R.id.left_red)
    TextView left_red;
    @BindView(R.id.des_scrollview)
    ScrollView des_scrollview;
    @BindView(R.id.des_tv)
    TextView des_tv;

    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.top_live_join)
    TextView top_live_join;
    @BindView(R.id.top_live_status)
    TextView top_live_status;
    @BindView(R.id.start_time_tv)
    TextView start_time_tv;

    @BindView(R.id.living_recyclerview)
    RecyclerView living_recyclerview;
    @BindView(R.id.comment_recyclerview)
    RecyclerView comment_recyclerview;

    @BindView(R.id.share)
    ImageView share;

    @BindView(2131297922)
    ImageView left_back;

    private String liveStartTime;//直播开始时间
    private String liveEndTime;//直播结束时间

    private String shareTitle;
    private String shareContent;
    private String shareImageUrl;
    private String shareLink;
    private String shareTag;
    private String shareExtra;
    private String shareExtraTwo;

    /**
     * Sees every touch before the child views do and treats a quick horizontal fling anywhere on
     * screen as a toggle of the floating layer. The event is always passed on to super, so
     * scrolling and clicks keep working underneath.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //快速横向滑动时切换浮层显示
        int action = ev.getAction();
        // Uses getAction rather than getActionMasked; secondary-pointer events carry other codes
        // and fall through every case.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Deltas are reset so a move left over from the previous gesture cannot count
                // toward this one.
                moveDeltaX = 0;
                moveDeltaY = 0;
                // Raw coordinates are screen-relative, so the delta does not depend on which child
                // view ends up handling the event.
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                moveRawX = ev.getRawX();
                moveRawY = ev.getRawY();
                // The float-to-int casts truncate toward zero; these move values are not read by
                // the decision below.
                moveDeltaX = (int) (moveRawX - downRawX);
                moveDeltaY = (int) (moveRawY - downRawY);
                break;
            case MotionEvent.ACTION_UP:
                upRawX = ev.getRawX();
                upRawY = ev.getRawY();
                upTime = System.currentTimeMillis();
                // Deltas are recomputed from the up point, so the check works even when no
                // ACTION_MOVE arrived between down and up.
                moveDeltaX = (int) (upRawX - downRawX);
                moveDeltaY = (int) (upRawY - downRawY);
                // A fling counts only if it lasts at most 500 ms and travels at least 200 raw
                // pixels horizontally; vertical distance is ignored. Example: down at x=100 and up
                // at x=350 after 300 ms gives a delta of 250, which qualifies.
                if (upTime - downTime <= 500 && Math.abs(moveDeltaX) >= 200) {
                    // Sets the flag to the state the click handler should toggle from, because
                    // onClick acts on the current value and then inverts it. A rightward fling
                    // sets true, so the click hides the layer and leaves the flag false; a
                    // leftward fling sets false, so the click shows it.
                    isFloatingVisible = moveDeltaX > 0;
                    // performClick goes through onClick, so the same ClickGuard fast-click check
                    // applies to flings as to taps.
                    floating_hide_show.performClick();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);

    }

    /**
     * Gesture bookkeeping for dispatchTouchEvent; only the down position and time and the final
     * deltas drive the decision.
     */
    float downRawX;
    float downRawY;
    float moveRawX;
    float moveRawY;
    float upRawX;
    float upRawY;
    int moveDeltaX;
    int moveDeltaY;
    long downTime;
    long upTime;

    /**
     * Identifies the broadcast through linkID, fileId and title. parseExtras creates an empty
     * instance when the intent carries none, so later code reads its fields without null checks.
     */
    private SeeLiving seeLiving;
    /**
     * Backdrop image URL chosen in getReportListData; shareShow also uses it as the fallback share
     * image.
     */
    private String coverUrl;
    /**
     * Passed to LiveFeedPoller.start; it stays 0 in this class.
     */
    private int currentType = 0;
    /**
     * Forwarded unchanged to the comment screen arguments; nothing here sets it to false.
     */
    private boolean realTimeRefresh = true;
    private LivePortListRecyclerAdapter livingAdapter;//直播列表
    private LivePortListRecyclerAdapter commentAdapter;//评论列表
    /**
     * Backing list shared by reference with livingAdapter. Items are only appended, never cleared,
     * so the adapter just needs a notify after each batch.
     */
    private ArrayList<LivingResponse.MainEntity> livingList = new ArrayList<>();
    private Bundle args;
    private LivingResponse livingResponse;
    private boolean isRefreshing = false;
    /**
     * URL currently loaded into the player, or empty when nothing plays. updateLiveStream compares
     * against it to decide whether to rebuild the player, and several places show the cover image
     * while it is empty. It is seeded from the liveVidoUrl extra.
     */
    private String playUrl = "";
    private AliyunVodPlayerView playerView;
    private boolean isRendering = false;
    private boolean isFirstFrameRendered = false;//是否首帧播放已渲染
    public boolean mControlBarCanShow = false; // 控制栏可以显示
    boolean hasPlayError = false;
    private boolean isPlayCompleted = false;
    /**
     * Only the first non-empty feed batch is reversed; this flag is cleared after that.
     */
    private boolean needReverseList = true;
    private int liveDateStyle = 0;//日期样式，1为年月日格式

    /**
     * Id of the tab last clicked, which equals its position in the display order. Rebuilding the
     * tabs resets it to -1, so the first click on any tab, even the pre-checked one at id 0, is
     * handled.
     */
    private int selectedTabId;

    /**
     * Heartbeat task and timer for live-play statistics. resumeTimer creates them and resetTimer
     * cancels and clears them, so a non-null fc_mTimer means a schedule is running.
     */
    public TimerTask fc_mNewdataTask;
    public Timer fc_mTimer;

    private int columnId;
    private boolean isMyComment;
    private boolean isFromGeTui;
    private String columnFullName;
    /**
     * Stream state last received, either from the feed's main entity or converted from the ext
     * params; updateLiveStream reads only this field.
     */
    LivingResponse.MainEntity.LiveStream liveStream;
    /**
     * Raw ext-params stream data and the only source of the isPlayBack permission checked for
     * ended streams. It is null until getLiveExtParamsData delivers a bean.
     */
    LiveExtParamsBean.LiveStreamBean liveStreamBean;

    /**
     * A value of 1 suppresses the chat tab and the comment button and blocks the comment flow in
     * onClick.
     */
    private int discussClosed;
    /**
     * True on the ended-stream paths of updateLiveStream. It decides the player's control style
     * and whether the bottom panel is pushed down in initBraviZo.
     */
    public boolean isPlayBack;

    private NewsAnalytics analyticsHelper;

    /**
     * Poller created and started in initPresenters and detached in onDestroy.
     */
    private LiveFeedPoller detailPresenter;
    private ClientInfoUploader newsViewPresenter;
    /**
     * Chat messages converted to feed entities with userType -2, so the same adapter class that
     * renders the live list can render them.
     */
    private ArrayList<LivingResponse.MainEntity> commentList = new ArrayList<>();
    /**
     * One-shot guards, together with the next two fields, so each panel background drawable is
     * built only once.
     */
    private boolean isCommentBackgroundSet = false;
    private boolean isDescBackgroundSet = false;
    private boolean isShareBackgroundSet = false;
    /**
     * Last display-order string applied; tabs are rebuilt only when the incoming string differs
     * from it.
     */
    private String displayOrderCache;
    private int videoDuration;
    /**
     * Set by the player's error listener on an I/O error. Once set, a status-3 stream no longer
     * reuses playUrl and goes through the replay rules instead.
     */
    private boolean ioErrorOccurred;
    private LivingDetailPresenter liveHelper;
    private MediaProjectionManager mediaProjectionManager;
    /**
     * Set when this screen pauses a playing player (onStop or a login detour); onResume restarts
     * playback only if this is set and the device is on Wi-Fi.
     */
    private boolean resumePlayerOnResume;
    /**
     * True means the floating layer has not yet been revealed; the first article callback with
     * data reveals it and clears the flag.
     */
    private boolean isFloatingShown = true;
    /**
     * True only until the first updateLiveStream call, during which a non-Wi-Fi network stops
     * playback setup even if agree4GPlay is already true.
     */
    private boolean needCheckNetwork = true;
    /**
     * When true and no I/O error has occurred, a status-3 stream keeps the current playUrl instead
     * of applying the replay rules.
     */
    public boolean firstIsLivingLine = false;
    /**
     * Set when the user taps the start button on the network overlay; after the first
     * updateLiveStream call it lets setup continue off Wi-Fi.
     */
    public boolean agree4GPlay = false;
    /**
     * Current shown state of the floating layer; onClick inverts it after animating.
     */
    private boolean isFloatingVisible = true;
    /**
     * Preferred share image; shareShow falls back to coverUrl when it is blank.
     */
    private String sharePic;
    /**
     * Cleared on the first click of the live tab; from then on live-list scrolls run immediately.
     */
    private boolean scrollLivingToBottom = true;//首次滚动直播列表时延迟执行
    /**
     * Stays true, so every chat-list scroll is posted with a 500 ms delay.
     */
    private boolean delayScroll = true;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.living_port_detail_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    /**
     * The error and loading callbacks from the view interfaces are left empty in this class.
     */
    @Override
    public void showError(String error) {

    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Receives a page of the live report feed. A null response instead triggers a fresh ext-params
     * request. A non-null response updates header visibility and status, picks the cover, may
     * start playback from the main entity's stream, and appends the items.
     */
    @Override
    public void getReportListData(LivingResponse livingResponse) {
        if (livingResponse != null) {
            this.livingResponse =  livingResponse;
            LivingResponse.MainEntity main = livingResponse.getMain();
            if (main != null) {

                // Header visibility and status are only updated when the main entity carries a
                // nonzero file id.
                if (main.getFileID() != 0) {
                    if (1 == main.liveJoinCountShow) {//是否显示浏览量
                        top_live_join.setVisibility(View.VISIBLE);
                        left_red.setVisibility(View.VISIBLE);
                    } else {
                        top_live_join.setVisibility(View.GONE);
                        left_red.setVisibility(View.GONE);
                    }

                    // Must be stored before updateLiveStatus runs, because it selects the date
                    // pattern used there.
                    liveDateStyle = main.liveDateStyle;
                    updateLiveStatus();
                }
                // topImg916 is preferred, with topImg169 used when it is empty. If topImg169 is
                // null neither is read, and coverUrl keeps its previous value.
                if (main.topImg169 != null) {
                    coverUrl = main.topImg916;
                    if (StringUtils.isEmpty(coverUrl)) {
                        coverUrl = main.topImg169;
                    }
                }
                // The cover shows in the player area only while nothing is loaded into the player.
                if (StringUtils.isEmpty(playUrl)){
                    Glide.with(mContext).load(coverUrl).into(player_bg_img);
                    player_bg_img.setVisibility(View.VISIBLE);
                }

                // A stream in the main entity can start, switch or pause playback through
                // updateLiveStream.
                if (main.liveStream != null) {
                    liveStream = main.liveStream;
                    updateLiveStream();
                }
            }

            List<LivingResponse.MainEntity> list = livingResponse.getList();
            if (list != null && list.size() > 0) {
                // Reversed in place, once, on the first non-empty batch only; later batches are
                // appended in the order received. Example: a first batch [c, b, a] becomes [a, b,
                // c].
                if (needReverseList) {
                    Collections.reverse(list);
                    needReverseList = false;
                }

                // Appended to the shared list; because the adapter holds the same list, a notify
                // is enough to show the new rows.
                livingList.addAll(list);
                // The adapter and layout manager are created lazily when the first data arrives.
                if (livingAdapter == null) {
                    livingAdapter = new LivePortListRecyclerAdapter(mContext, livingList);
                    living_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
                    living_recyclerview.setAdapter(livingAdapter);
                } else {
                    livingAdapter.notifyDataSetChanged();
                }

                // Scrolls to the newest entry at the bottom; the first scroll is delayed while the
                // scrollLivingToBottom flag is still set.
                scrollLivingToBottom();
            }
        } else {
            // With no feed response, falls back to requesting the stream parameters; seeLiving is
            // non-null because parseExtras guarantees it.
            liveHelper.fetchExtParams(true, seeLiving.linkID, seeLiving.fileId, null);
        }
    }

    //区分日期时间的直播状态
    private void updateLiveStatus() {
        // Pattern of the stored start and end strings. It switches to the year-month-day pattern
        // only when liveDateStyle is 1 and both strings are present.
        String sourceDateFmt = "yyyy-MM-dd HH:mm";
        if (liveDateStyle == 1) {//日期样式为年月日
            if (liveStartTime != null && liveEndTime != null) {
                try {
                    // Overwrites the stored fields with the converted text. sourceDateFmt is
                    // switched after the try whether or not conversion throws, so a later call
                    // that finds already-converted strings still parses them with the matching
                    // pattern.
                    liveStartTime = DateUtil.convertDateFormat(liveStartTime, "yyyy-MM-dd HH:mm", "yyyy年MM月dd日 HH:mm");
                    liveEndTime = DateUtil.convertDateFormat(liveEndTime, "yyyy-MM-dd HH:mm", "yyyy年MM月dd日 HH:mm");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                sourceDateFmt = "yyyy年MM月dd日 HH:mm";
            }
        }

        Date liveStart = null;
        String startTimeStr = null;
        // The literal text "null", in any case, is treated the same as a missing value.
        if (liveStartTime != null && !liveStartTime.equalsIgnoreCase("null")) {
            liveStart = DateUtil.parseDateLenient(liveStartTime, sourceDateFmt);//开始时间
            if (liveStart != null) {
                startTimeStr = DateUtil.formatMessageTime(liveStart, sourceDateFmt, false, liveDateStyle);
            }
        }

        // The current time is formatted and reparsed with the same minute-level pattern, which
        // truncates it to whole minutes. Example: at 10:00:40, now becomes 10:00 and equals a
        // 10:00 start.
        Date now = DateUtil.parseDateLenient(DateUtil.nowFormatted(sourceDateFmt), sourceDateFmt);

        Date liveEnd = null;
        String endTimeStr = null;
        if (liveEndTime != null && !liveEndTime.equalsIgnoreCase("null")) {
            liveEnd = DateUtil.parseDateLenient(liveEndTime, sourceDateFmt);//结束时间
            if (liveEnd != null) {
                endTimeStr = DateUtil.formatDayLabel(liveEnd);
            }
        }

        Drawable drawable = null;
        // The status text and badge styling are updated only when both times parse; otherwise the
        // label keeps whatever it showed before.
        if (null != liveStart && null != liveEnd) {
            long start = liveStart.getTime();
            long systemTiem = now.getTime();
            // If the end is not after the start, the status is left untouched.
            if (liveEnd.after(liveStart)) {
                // Before the start: the label shows the prepare text, the cover becomes the page
                // backdrop and the start-time line is shown.
                if (now.before(liveStart)) {
                    top_live_status.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                    Glide.with(mContext).load(coverUrl).into(normal_bg_img);
                    normal_bg_img.setVisibility(View.VISIBLE);
                    start_time_tv.setVisibility(View.VISIBLE);
                } else if (now.after(liveStart) && now.before(liveEnd) ||
                        //在直播时间内，或当前时间与开始时间相同
                        (start == systemTiem)) {
                    // Reached when now is strictly between start and end, or exactly equals the
                    // start minute, where before and after are both false. Example: start 10:00,
                    // now 10:00 is treated as live.
                    top_live_status.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                    drawable = getResources().getDrawable(R.drawable.live_left_status_icon);
                    // The status icon is tinted gray in one-key gray mode, otherwise with the
                    // theme dialog color; SRC_IN keeps the icon's shape and replaces its color.
                    drawable.setColorFilter(new PorterDuffColorFilter(readApp.isOneKeyGray ? getResources().getColor(R.color.gray) : dialogColor, PorterDuff.Mode.SRC_IN));
                    // setCompoundDrawables draws nothing without explicit bounds, so the icon's
                    // intrinsic size is applied here.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    start_time_tv.setVisibility(View.GONE);
                } else {
                    // The ended text switches to the replay text only when a playback URL exists
                    // and the ext params allow replay (isPlayBack == 1).
                    if (now.after(liveEnd)) {//直播结束
                        String endTimeStr2 = ReaderApplication.getInstace().getResources().getString(R.string.live_end);
                        if (liveStream != null) {
                            if (!TextUtils.isEmpty(liveStream.playbackUrl)) {
                                if (liveStreamBean != null && liveStreamBean.isPlayBack == 1) {
                                    endTimeStr2 = ReaderApplication.getInstace().getResources().getString(R.string.live_gone);
                                }

                                top_live_status.setText(endTimeStr2);
                            } else {
                                top_live_status.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                            }

                        } else {
                            top_live_status.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                        }
                        start_time_tv.setVisibility(View.GONE);
                    } else {
                        // Only reachable when now equals the end minute exactly, since every other
                        // time falls into an earlier branch.
                        top_live_status.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                        start_time_tv.setVisibility(View.GONE);
                    }
                }

                // Pill background with a 20 dp radius behind the status text.
                GradientDrawable bg = DrawableUtils.createGradientDrawable(DensityUtils.dpToPx(mContext, 20), Color.parseColor(iconBgColor), 0, 0);
                top_live_status.setBackground(bg);
                // drawable stays null except in the live case, so this also clears the icon in
                // every other state.
                top_live_status.setCompoundDrawables(drawable, null, null, null);


                // The dot color follows themeData.themeGray, whereas the status icon above follows
                // readApp.isOneKeyGray.
                GradientDrawable bg2 = DrawableUtils.createGradientDrawable(DensityUtils.dpToPx(mContext, 50), themeData.themeGray == 1 ? Color.GRAY : dialogColor, 0, 0);
                left_red.setBackground(bg2);
            }
        }

        // Builds the start/end line, but start_time_tv only receives text when the start is still
        // in the future.
        if (start_time_tv != null && startTimeStr != null && startTimeStr.length() > 0
                && !startTimeStr.equalsIgnoreCase("null")) {

            // The deprecated Date getters compare calendar fields in the default time zone.
            // liveStart is non-null here because startTimeStr is set only after it parsed.
            int startYear = liveStart.getYear();
            int startMonth = liveStart.getMonth();
            int startDate = liveStart.getDate();
            // A missing end reuses the start's fields, so the comparison below treats the range as
            // a single day.
            int endYear = liveEnd != null ? liveEnd.getYear() : startYear;
            int endMonth = liveEnd != null ? liveEnd.getMonth() : startMonth;
            int endDate = liveEnd != null ? liveEnd.getDate() : startDate;

            String startTimeStr2 = String.format(getResources().getString(R.string.live_alert_time), startTimeStr);
            if (endTimeStr == null || endTimeStr.equalsIgnoreCase("null")) {//截至时间只显示开始时间
                endTimeStr = null;
            } else {
                // Same day: the short day label from formatDayLabel is appended. Otherwise the end
                // is reformatted with formatMessageTime with its flag set to true before it is
                // appended, so a range spanning days reads differently from one ending the same
                // day.
                if (startYear == endYear &&
                        startMonth == endMonth &&
                        startDate == endDate) {//是同一天

                    startTimeStr2 += " - " + endTimeStr;
                } else {
                    endTimeStr = DateUtil.formatMessageTime(liveEnd, sourceDateFmt, true, liveDateStyle);
                    startTimeStr2 += " - " + endTimeStr;
                }
            }

            try {
                // The start is parsed again to milliseconds and compared with the real clock,
                // seconds included. Any exception from parsing or Long.valueOf is only logged, and
                // the line then keeps its previous text.
                long timeT = Long.valueOf(DateUtil.parseMillis(liveStartTime, sourceDateFmt));
                if (timeT > System.currentTimeMillis()) {
                    start_time_tv.setText(startTimeStr2);//如果是即将开播的，显示开始结束时间
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Creates one tab as a pill-shaped RadioButton whose id is its position in the display-order
     * array, so the tab at position 0 starts checked. Its click handler maps the label text to a
     * panel.
     */
    private RadioButton addTabButton(int index, final String text) {
        final RadioButton textView = new RadioButton(mContext);
        int id = index;
        textView.setId(id);
        textView.setTextSize(13);
        // Checked tabs show white text and others gray. The empty state set matches everything, so
        // it must stay last, because the first matching state wins.
        int[] colors = new int[]{Color.WHITE, Color.parseColor("#c5c5c5")};// 颜色
        int[][] states = new int[2][];// 状态
        states[0] = new int[]{android.R.attr.state_checked};
        states[1] = new int[]{};
        ColorStateList colorList = new ColorStateList(states, colors);
        textView.setTextColor(colorList);
        // Removes the radio circle so only the text and background show.
        textView.setButtonDrawable(null);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setPadding(DensityUtils.dpToPx(mContext, 10), DensityUtils.dpToPx(mContext, 2), DensityUtils.dpToPx(mContext, 10), DensityUtils.dpToPx(mContext, 2));
        RadioGroup.LayoutParams layoutParams = createTabLayoutParams();
        textView.setLayoutParams(layoutParams);
        textView.setMinWidth(DensityUtils.dpToPx(mContext, 65));
        GradientDrawable bg = DrawableUtils.createBackground(DensityUtils.dpToPx(mContext, borderRadius), Color.parseColor(iconBgColor), true, 0);

        textView.setBackgroundDrawable(bg);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the tab that is already selected does nothing.
                if (selectedTabId == textView.getId()) {
                    return;
                }
                // Dispatches on the label text, so these strings must match the ones
                // getArticleData passes in.
                if ("简介".equals(text)) {
                    switchTab(1);
                } else if ("直播".equals(text)) {
                    switchTab(2);
                    // The first switch to the live tab scrolls with the 500 ms delay; clearing the
                    // flag makes later switches scroll immediately.
                    scrollLivingToBottom();
                    scrollLivingToBottom = false;
                } else if ("聊天室".equals(text)) {
                    switchTab(3);
                    scrollCommentToBottom();
                }
                selectedTabId = textView.getId();
            }
        });
        // The tab at position 0 is checked visually, while selectedTabId stays -1 after a rebuild,
        // so clicking it still runs switchTab.
        if (textView.getId() == 0) {
            textView.setChecked(true);
        }
        // The same layout params are passed again when adding, so RadioGroup keeps the 25 dp
        // height and right margin.
        bottom_type_btn_layout.addView(textView, layoutParams);
        return textView;
    }

    /**
     * Scrolls the chat list to its last item. new Handler() binds to the calling thread's looper,
     * so the delayed form must be started from a thread that has one, such as the main thread.
     */
    private void scrollCommentToBottom() {
        if (delayScroll) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    comment_recyclerview.smoothScrollToPosition(commentList.size() - 1);
                }
            }, 500);
        } else {
            comment_recyclerview.smoothScrollToPosition(commentList.size() - 1);
        }

    }

    /**
     * Scrolls the live list to its last item, with a 500 ms delay while the scrollLivingToBottom
     * field is still set and immediately after it has been cleared.
     */
    private void scrollLivingToBottom() {
        if (scrollLivingToBottom) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    living_recyclerview.smoothScrollToPosition(livingList.size() - 1);
                }
            }, 500);
        } else {
            living_recyclerview.smoothScrollToPosition(livingList.size() - 1);
        }
    }

    /**
     * Fixed 25 dp height, width wrapping the text, and a 5 dp gap on the right of each tab.
     */
    private RadioGroup.LayoutParams createTabLayoutParams() {
        RadioGroup.LayoutParams layoutParams;
        layoutParams = new RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DensityUtils.dpToPx(mContext, 25));
        layoutParams.rightMargin = DensityUtils.dpToPx(mContext, 5);
        return layoutParams;
    }

    /**
     * Hides all three panels and then shows the one for the given type: 1 is the description, 2
     * the live list, 3 the chat list. Any other value leaves all three hidden.
     */
    private void switchTab(int type) {
        des_scrollview.setVisibility(View.GONE);
        living_recyclerview.setVisibility(View.GONE);
        comment_recyclerview.setVisibility(View.GONE);
        if (type == 1) {
            des_scrollview.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            living_recyclerview.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            comment_recyclerview.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 检查网络是否是wifi
     *
     * @return
     */
    private boolean checkWifiForPlay() {
        // Off Wi-Fi this also pauses the player, shows the overlay with the not-Wi-Fi message and
        // start button, and hides the player area. It returns the Wi-Fi result so callers can stop
        // early.
        boolean isWifi = isWifi();
        if (!isWifi) {//非wifi网络
            if (playerView != null) {
                playerView.pausePlayback();
            }
            btnRefreshStart.setVisibility(View.VISIBLE);
            tvRefreshAlert.setText(getResources().getString(R.string.special_not_wifi));
            btnRefreshStart.setText(getResources().getString(R.string.live_click_refresh));
            layoutLiveRefresh.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the player's space in the layout while the overlay
            // is up.
            if (player_layout.getVisibility() != View.INVISIBLE) {
                player_layout.setVisibility(View.INVISIBLE);
            }
        }
        return isWifi;
    }

    /**
     * 更新直播状态
     */
    private void updateLiveStream() {
        // Stops early off Wi-Fi unless the user has agreed and this is not the first call.
        // Example: a first call on cellular returns even with agree4GPlay true; a later call with
        // agreement continues; a later call without it returns. checkWifiForPlay runs on every
        // call and shows the overlay off Wi-Fi even when setup continues.
        if (!checkWifiForPlay() && (!agree4GPlay || needCheckNetwork)) {
            needCheckNetwork = false;
            return;
        }
        // Cleared on the continuing path as well, so only the very first call is affected.
        needCheckNetwork = false;
        if (liveStream != null) {
            // A disabled stream pauses playback and shows the pause message. The start button is
            // hidden, so the user cannot resume from the overlay.
            if (liveStream.disabled) {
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
                return;
            }
            // Reaching this point with an enabled stream hides any overlay that checkWifiForPlay
            // just showed.
            layoutLiveRefresh.setVisibility(View.GONE);
            if (player_layout.getVisibility() != View.VISIBLE) {
                player_layout.setVisibility(View.VISIBLE);
            }

            // url stays empty for status 4, for unknown statuses, and for status 3 before any ext
            // params have arrived.
            String url = "";
            //直播中
            if (liveStream.liveLineStatus == 2) {
                url = liveStream.rtmpUrl;
                isPlayBack = false;
            } else if (liveStream.liveLineStatus == 3 && liveStreamBean != null) {//判断是否播放回放
                // While the stream started as live and no I/O error has occurred, status 3 keeps
                // the URL already loaded.
                if (!ioErrorOccurred && firstIsLivingLine) {
                    url = playUrl;
                } else {
                    if (liveStreamBean.isPlayBack == 1) {//允许回放
                        if (StringUtils.isEmpty(liveStream.playbackUrl)) {//但是没有回放地址，走正常流程
                            isPlayBack = true;
                            if (StringUtils.isEmpty(playUrl)) {
                                Glide.with(mContext).load(coverUrl).into(player_bg_img);
                                player_bg_img.setVisibility(View.VISIBLE);
                            }
                        } else {
                            url = liveStream.playbackUrl;
                            isPlayBack = true;
                        }
                    } else {//不允许回放，走正常流程
                        // Replay is not allowed: playUrl is cleared so it equals the empty url,
                        // which avoids a rebuild, and the section below then hides the player
                        // area.
                        isPlayBack = true;
                        playUrl = "";
                        Glide.with(mContext).load(coverUrl).into(player_bg_img);
                        player_bg_img.setVisibility(View.VISIBLE);
                    }
                }
            } else if (liveStream.liveLineStatus == 4) {
                // Status 4 leaves url empty and turns replay mode off.
                isPlayBack = false;
            }

            // Any different URL, including a change to empty, rebuilds the player. The same URL
            // only resumes an existing player when the stream is live and not in replay.
            if (!playUrl.equals(url)) {
                playUrl = url;
                initBraviZo();
            } else {//同一地址且正在直播时继续播放
                if (playerView != null && !isPlayBack && liveStream.liveLineStatus == 2) {
                    playerView.startPlayback();
                }
            }

            // An empty URL hides the player area entirely, after any rebuild above.
            if (StringUtils.isEmpty(playUrl)) {//播放地址为空，隐藏播放区
                player_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tears down any previous player and builds a new AliyunVodPlayerView for playUrl, wiring its
     * listeners before loading the source. Callers must set playUrl and isPlayBack first.
     */
    private void initBraviZo() {
        Logger2.info("living", "===initAliPlayer==start");
        // Releases first so only one player instance exists at a time.
        releasePlayer();
        Logger2.info("living", "===initAliPlayer==end");

        //设置加载条颜色
        loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));

        // Backdrops are hidden and the loading bar is shown until the first frame renders.
        normal_bg_img.setVisibility(View.GONE);
        player_bg_img.setVisibility(View.GONE);
        if (loading_bar.getVisibility() != View.VISIBLE) {
            loading_bar.setVisibility(View.VISIBLE);
        }

        // Built with the theme dialog color and the gray-theme flag; its remaining constructor
        // arguments are fixed values.
        playerView = new AliyunVodPlayerView(mContext, this, dialogColor, themeData.themeGray == 1, "", null, 0, true);
        player_layout.removeAllViews();
        player_layout.addView(playerView);
        if (player_layout.getVisibility() != View.VISIBLE) {
            player_layout.setVisibility(View.VISIBLE);
        }
        // Live streams call setAdvPlayer(true); replays instead show only the center play icon.
        playerView.setAdvPlayer(!isPlayBack);
        playerView.setOnlyShowCenterPlayIcon(isPlayBack);

        // In replay mode the bottom panel is pushed down 44 dp and the control bar's bottom margin
        // becomes 55 dp.
        if (isPlayBack) {
            ViewGroup.MarginLayoutParams aa = (ViewGroup.MarginLayoutParams) bottom_parent_layout.getLayoutParams();
            aa.topMargin = DensityUtils.dpToPx(mContext, 44);
            bottom_parent_layout.setLayoutParams(aa);

            if (playerView != null && playerView.getmControlView() != null) {
                playerView.getmControlView().setBottomLayoutMargin(DensityUtils.dpToPx(mContext, 55));
            }
        }

        // The control bar stays hidden until the first frame renders or an error occurs.
        playerView.setControlBarCanShow(false);

        // Ignored once the activity is finishing or destroyed. Otherwise it shows replay controls,
        // hides the loader, enables the control bar, clears the error flag, rechecks the network,
        // records the duration and starts the heartbeat.
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                Logger2.info("living", "===onRenderingStart==");
                if (isDestroyed() || isFinishing() || mContext == null) {
                    return;
                }
                if (isPlayBack && playerView != null && playerView.controlView!=null) {
                    playerView.controlView.show();
                }
                isFirstFrameRendered = true;
                mControlBarCanShow = true;
                loading_bar.setVisibility(View.GONE);
                playerView.setControlBarCanShow(true);
                hasPlayError = false;
                // Without prior consent, checkWifiForPlay pauses and shows the overlay when off
                // Wi-Fi; the assignment leaves the flag as it was.
                if (!agree4GPlay && !checkWifiForPlay()){
                    agree4GPlay = false;
                }
                if (playerView.getCurrentMediaInfo() != null) {
                    // The duration is read by the heartbeat reports in resumeTimer.
                    videoDuration = playerView.getCurrentMediaInfo().getDuration();
                }
                // resumeTimer does nothing to an existing timer, so repeated first-frame callbacks
                // do not stack schedules.
                resumeTimer(false);
            }
        });

        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                isPlayCompleted = true;

                // Stops playback and clears the player's state when the source ends.
                playerView.stopAndClearState();
            }
        });

        playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.PlayPositionListener() {
            @Override
            public void onPlayPosition(long i) {
                Logger2.info("test55", "mOutPlayerInfoListener currPos:" + i);
            }
        });

        playerView.setOnInfoListener(
                new IPlayer.OnInfoListener() {
                    @Override
                    public void onInfo(InfoBean bean) {
                        InfoCode code = bean.getCode();
                        Logger2.info("test55 ", "onInfo name :" + code.name()
                                + "   getValue : " + code.getValue() + "  " + bean.toString());
                    }
                });

        // Every error re-enables the control bar and hides the loader. I/O errors, detected by
        // error code or by message text, set ioErrorOccurred and refetch the ext params; the
        // resulting updateLiveStream then applies the replay rules for status 3.
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                playerView.setControlBarCanShow(true);
                hasPlayError = true;
                loading_bar.setVisibility(View.GONE);
                if (errorInfo != null) {
                    Logger2.info("test55", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                    ErrorCode errorCode = errorInfo.getCode();

                    String errorMsg = errorInfo.getMsg();
                    if (errorCode == ErrorCode.ERROR_GENERAL_EIO || (!StringUtils.isEmpty(errorMsg) && errorMsg.contains("I/O error"))) {//I/O错误时重新获取直播参数
                        ioErrorOccurred = true;
                        liveHelper.fetchExtParams(true, seeLiving.linkID, seeLiving.fileId, null);
                    }
                }
            }
        });

        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.NetAlertListener() {
            @Override
            public void onNetAlertToggle() {
            }
        });


        // Above N_MR1, setPlaySource also sets a maximum delay and hides the inner player view and
        // controls after loading; older versions use setPlaySources, which skips both.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            setPlaySource(playUrl, seeLiving.title);
        } else {
            setPlaySources(playUrl, seeLiving.title);
        }

        // With an empty URL the cover stays visible in place of video.
        if (StringUtils.isEmpty(playUrl)){
            Glide.with(mContext).load(coverUrl).into(player_bg_img);
            player_bg_img.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Releases the player and detaches its views. Nulling playerView is what every null check in
     * this class relies on to know that no player exists.
     */
    private void releasePlayer() {
        if (playerView != null) {
            playerView.release();
            player_layout.removeAllViewsInLayout();
            playerView = null;
        }
    }

    /**
     * Records the URL in playUrl, then sets a 30 000 ms network timeout, a 1000 ms maximum delay,
     * 5 retries and the web user agent before loading the source with false as the second
     * argument.
     */
    public void setPlaySource(String playSource, String title) {
        UrlSource source = new UrlSource();
        playUrl = playSource;
        source.setUri(playSource);

        if (playerView != null) {
            PlayerConfig config = playerView.getPlayerConfig();
            config.mNetworkTimeout = 30000;
            config.mMaxDelayTime = 1000;
            config.mNetworkRetryCount = 5;
            config.mUserAgent = WebViewUtils.getUserAgent();
            playerView.setPlayerConfig(config);

            source.setTitle(title);
            playerView.playUrlSource(source, false);
            playerView.getmControlView().setShowTitle(true);
            playerView.getmControlView().setTitleTxt(title);
        }

        // Hides the inner player surface and the control bar after loading; the first-frame
        // listener shows the controls again in replay mode.
        if (playerView != null && playerView.getPlayerView() != null && playerView.getmControlView() != null) {
            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().hide(ViewAction.HideType.Normal);
        }
    }

    /**
     * Same as setPlaySource, without the maximum-delay setting and without hiding the views after
     * loading.
     */
    public void setPlaySources(String playSource, String title) {
        playUrl = playSource;
        UrlSource rePlaySource = null;
        rePlaySource = new UrlSource();
        rePlaySource.setUri(playSource);

        if (playerView != null) {
            PlayerConfig config = playerView.getPlayerConfig();
            config.mNetworkTimeout = 30000;
            config.mNetworkRetryCount = 5;
            config.mUserAgent = WebViewUtils.getUserAgent();
            playerView.setPlayerConfig(config);

            rePlaySource.setTitle(title);
            playerView.playUrlSource(rePlaySource, false);
            playerView.getmControlView().setShowTitle(true);
            playerView.getmControlView().setTitleTxt(title);
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
        // Moving to a non-Wi-Fi network without prior consent pauses playback and shows the
        // overlay; returning to Wi-Fi does not resume anything here.
        if (type != NetworkUtils.NetType.WIFI && !agree4GPlay) {
            checkWifiForPlay();
        }
    }

    @Override
    public void onNetDisConnect() {
    }

    public boolean isWifi() {
        return NetworkUtils.isWifiNetwork(mContext);
    }

    /**
     * Applies article metadata: reveals the floating layer once, rebuilds tabs when the display
     * order changes, handles share closing, and updates the title, join count, times and
     * description. It can run many times, and each part skips work that is already done.
     */
    @Override
    public void getArticleData(AudioArticleParentBean audioParentbean) {
        if (audioParentbean != null) {
            AudioArticleBean articleBean = audioParentbean.data;
            if (articleBean != null) {//显示浮层
                if (isFloatingShown) {
                    isFloatingShown = false;
                    floating_layout.setVisibility(View.VISIBLE);
                }

                // A comma-separated list of codes 1, 2 and 3 in tab order; each tab's id is its
                // array position. Example: "2,3,1" gives the live tab id 0 (checked and shown),
                // chat id 1 and description id 2.
                String display_order = articleBean.getLiveSetDisplayOrder();
                if (!TextUtils.isEmpty(display_order)) {
                    if (!display_order.equals(displayOrderCache)) {
                        selectedTabId = -1;
                        displayOrderCache = display_order;
                        // A string made only of commas, such as ",", splits to zero elements
                        // because trailing empty strings are dropped, and then only clears the
                        // tabs.
                        String[] displayArray = display_order.split("\\,");
                        if (displayArray.length == 0) {
                            bottom_type_btn_layout.removeAllViews();
                        } else {
                            bottom_type_btn_layout.removeAllViews();
                            for (int i = 0; i < displayArray.length; i++) {
                                if (displayArray[i].equals("1")) {
                                    addTabButton(i, "简介");//简介按钮
                                    if (!isDescBackgroundSet) {
                                        isDescBackgroundSet = true;
                                        GradientDrawable bg = DrawableUtils.createBackground(DensityUtils.dpToPx(mContext, borderRadius), Color.parseColor(iconBgColor), true, 0);
                                        des_scrollview.setBackground(bg);
                                    }
                                } else if (displayArray[i].equals("2")) {
                                    addTabButton(i, "直播");//直播按钮
                                } else if (displayArray[i].equals("3")) {
                                    // With discussion closed the chat code creates no tab and the
                                    // comment button becomes invisible.
                                    if (discussClosed != 1) {
                                        //评论背景
                                        addTabButton(i, "聊天室");//聊天室按钮
                                        see_list_item_detail_comment.setVisibility(View.VISIBLE);
                                        if (!isCommentBackgroundSet) {
                                            isCommentBackgroundSet = true;
                                            GradientDrawable bg = DrawableUtils.createBackground(DensityUtils.dpToPx(mContext, borderRadius), Color.parseColor(iconBgColor), true, 0);
                                            see_list_item_detail_comment.setBackground(bg);
                                        }
                                    } else {
                                        see_list_item_detail_comment.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }

                            // A substring check on the whole string, so any code containing the
                            // digit 3 keeps the comment button.
                            if (!display_order.contains("3")) {
                                see_list_item_detail_comment.setVisibility(View.INVISIBLE);
                            }

                            // The first code decides the initial panel, matching the tab at
                            // position 0 that addTabButton checks.
                            if (displayArray[0].equals("1")) {//默认选择
                                switchTab(1);
                            } else if (displayArray[0].equals("2")) {
                                switchTab(2);
                            } else if (displayArray[0].equals("3")) {
                                switchTab(3);
                            }
                        }

                    }

                }

                // When sharing is closed the share icon is removed and the comment button's right
                // margin becomes 25 dp. Nothing here restores either if sharing reopens.
                if (articleBean.getShareClosed() == 1) {
                    share.setVisibility(View.GONE);
                    ViewGroup.MarginLayoutParams rr = (ViewGroup.MarginLayoutParams) see_list_item_detail_comment.getLayoutParams();
                    rr.rightMargin = DensityUtils.dpToPx(mContext, 25);
                    see_list_item_detail_comment.setLayoutParams(rr);
                }

                // One drawable instance is set as the background of both floating buttons.
                if (!isShareBackgroundSet) {//浮动背景
                    isShareBackgroundSet = true;
                    GradientDrawable bg = DrawableUtils.createBackground(DensityUtils.dpToPx(mContext, 50), Color.parseColor(iconBgColor), true, 0);
                    share.setBackground(bg);
                    floating_hide_show.setBackground(bg);
                }

                // The title is reset only when it changes. Each change adds a layout listener that
                // removes itself on its first run and left-aligns the title if it wraps to more
                // than one line.
                if (!top_title.getText().toString().equals(articleBean.getTitle())){//标题
                    top_title.setText(articleBean.getTitle());
                    top_title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            top_title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            if (top_title.getLineCount() > 1) {
                                top_title.setGravity(Gravity.LEFT);
                            }
                        }
                    });
                }

                // The join count is rewritten on every callback.
                top_live_join.setText("参与人数：" + articleBean.getCountClick() + "人");

                // The times are overwritten only when a start is present; the end is taken along
                // with it even if the end is null.
                if (articleBean.getStartTime() != null) {//开始时间
                    liveStartTime = articleBean.getStartTime();
                    liveEndTime = articleBean.getEndTime();
                }
                // Runs on every callback, so the status label tracks the clock each time article
                // data arrives.
                updateLiveStatus();

                String textContent = articleBean.getContent();
                // Compares the raw content with the displayed text. Displayed text is
                // HTML-stripped, so content with markup re-runs the strip on every callback. Empty
                // content shows a placeholder in a dimmer white.
                if (!des_tv.getText().toString().equals(textContent)){
                    if (!StringUtils.isEmpty(textContent)){
                        textContent = HtmlUtils.stripHtml(textContent);
                        des_tv.setText(textContent);
                        des_tv.setTextColor(Color.parseColor("#ffffff"));
                    }else {
                        des_tv.setText("暂无简介");
                        des_tv.setTextColor(Color.parseColor("#60ffffff"));
                    }
                }
            }
        }
    }

    @Override
    protected void parseExtras(Bundle extras) {
        args = extras;
        parentColumn = (Column) extras.getSerializable("Column");
        seeLiving = (SeeLiving) extras.getSerializable("seeLiving");
        if (seeLiving == null) {
            seeLiving = new SeeLiving();
        }

        Intent intent = getIntent();
        try {
            if (extras.containsKey("column_id")) {
                columnId = extras.getInt("column_id");
            }
            String magic_window_id = intent.getStringExtra("magic_window_id");
            if (magic_window_id != null && !magic_window_id.equalsIgnoreCase("null") && magic_window_id.length() > 0) {
                seeLiving.linkID = magic_window_id;
                seeLiving.fileId = magic_window_id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        isMyComment = extras.getBoolean("isMyComment");
        isFromGeTui = extras.getBoolean("isFromGeTui");
        columnFullName = extras.getString("columnFullName");
        // Seeds playUrl, so a preset URL suppresses the cover image until updateLiveStream
        // compares a real stream URL against it.
        playUrl = extras.getString("liveVidoUrl", "");
        discussClosed = extras.getInt("discussClosed", 0);
        sharePic = extras.getString("share_pic", "");
    }

    @Override
    protected void initData() {
        // Integer.valueOf throws NumberFormatException for a non-numeric fileId, so the id must be
        // numeric by this point.
        commitJifenUserBehavior(Integer.valueOf(seeLiving.fileId));
        markReadStatus(Integer.valueOf(seeLiving.fileId));
        shareUrl = ServerConfig.getInstance().getApiHost() + "/live_detail?newsid=" + seeLiving.fileId + "_qjrb";
        // Analytics setup runs only when the config flag is on; onDestroy and shareShow check the
        // same flag before using analyticsHelper.
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            Account acc = getAccountInfo();
            String analyticsUserId = "";
            // The analytics user id stays empty unless a user is logged in and account info is
            // available.
            if (UserSession.loggedIn && acc != null) {
                analyticsUserId = String.valueOf(acc.getUid());
            }

            analyticsHelper = NewsAnalytics.getInstance(mContext);
            analyticsHelper.setBaseParams(analyticsUserId, "", "", "", String.valueOf(seeLiving.fileId), StringUtils.isBlank(shareUrl) ? "" : shareUrl, readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
            analyticsHelper.recordComeIn();
        }
        EventReporter.getInstance().sendEvent(seeLiving.fileId + "", "0", "0", "0", null);
        commitDataShowAnalysis(columnFullName, "", columnId + "", seeLiving.fileId, false, newsTitle, 2);
    }

    @Override
    protected void initView() {

        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        StatusBarUtils2.setTransparentStatus(this);

        // Audio playback from other screens is stopped before this screen starts its own video.
        AudioPlayerNotifier.release(false, false);
        AudioContentManager.shutdown(false, false);

        AudioPlayerManager.closePlayer(false);

        int statusBarHeight = StatusBarUtils2.getStatusBarHeight(mContext);
        // Status bar height is added as top padding, so the floating layer and back button sit
        // below the transparent status bar.
        floating_layout.setPadding(0, statusBarHeight, 0, 0);
        left_back.setPadding(DensityUtils.dpToPx(mContext, 12), statusBarHeight + DensityUtils.dpToPx(mContext, 10), 0, 0);

        ViewGroup.LayoutParams layoutParams = page_layout.getLayoutParams();
        // page_layout takes a quarter of the screen height; for example, 2400 px gives 600 px.
        layoutParams.height = readApp.screenHeight / 4;
        page_layout.setLayoutParams(layoutParams);

        commitCommentPresenterIml = new CommentPresenter2(this, this);

        initPresenters();
    }

    /**
     * Creates the ext-params helper once, resets its retry count and requests the parameters. It
     * then creates a fresh LiveFeedPoller with the context and column id and starts polling with
     * the broadcast ids.
     */
    private void initPresenters() {
        if (liveHelper == null) {
            liveHelper = new LivingDetailPresenter(this);
            liveHelper.initialize();
            WindowManager wm = this.getWindowManager();
            Display display = wm.getDefaultDisplay();
            Point outSize = new Point();
            display.getSize(outSize);
            // The helper receives the display size measured from the default display.
            liveHelper.setScreenSize(outSize);
        }

        // The retry count is reset before each fetch so earlier failed attempts do not count
        // against this request.
        liveHelper.retryCount = 0;
        liveHelper.fetchExtParams(true, seeLiving.linkID, seeLiving.fileId, null);

        detailPresenter = new LiveFeedPoller(this);
        detailPresenter.context = mContext;
        detailPresenter.columnId = columnId;

        detailPresenter.start(seeLiving.linkID, seeLiving.fileId, currentType);//开始轮询

        if (liveHelper == null) {
            liveHelper = new LivingDetailPresenter(this);
            liveHelper.initialize();
            WindowManager wm = this.getWindowManager();
            Display display = wm.getDefaultDisplay();
            Point outSize = new Point();
            display.getSize(outSize);
            liveHelper.setScreenSize(outSize);

            detailPresenter.liveInfo = seeLiving;
            detailPresenter.liveListener = liveHelper;
        }
    }

    /**
     * Cases use R constants; a click only reaches a case when its view's id is among the numeric
     * ids bound here. ClickGuard drops rapid repeated clicks before any case runs.
     */
    @OnClick({2131299166, 2131297305, 2131299061, 2131297922, 2131296735})
    public void onClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.share:
                shareShow();
                break;
            case R.id.floating_hide_show://隐藏或显示右边的功能浮层
                // Animates the floating layer over 200 ms and swaps the toggle icon, then inverts
                // the stored state.
                if (isFloatingVisible) {
                    ViewAnimationHelper.getInstance().hideWithAnimation(floating_layout, 200L);
                    floating_hide_show.setImageDrawable(getResources().getDrawable(R.drawable.live_clear_icon2));
                } else {
                    ViewAnimationHelper.getInstance().showWithAnimation(floating_layout, 200L);
                    floating_hide_show.setImageDrawable(getResources().getDrawable(R.drawable.live_clear_icon));
                }
                isFloatingVisible = !isFloatingVisible;
                break;
            case 2131297922:
                onBackPressed();
                break;
            case R.id.see_list_item_detail_comment:
                // The comment flow starts only when discussion is open and the comment button is
                // visible.
                if (discussClosed != 1 && see_list_item_detail_comment.getVisibility() == View.VISIBLE) {//评论
                    // Writes into the launch bundle args, so these keys stay set for later uses of
                    // args. Integer.valueOf requires linkID to be numeric.
                    args.putBoolean("showSubmitFrame", true);
                    args.putBoolean("isLivingPage", true);
                    args.putBoolean("canReply", false);
                    args.putInt("newsid", Integer.valueOf(seeLiving.linkID));
                    args.putString("livingaid", seeLiving.fileId);
                    args.putInt("sourceType", 1);
                    args.putInt("articleType", 6);
                    args.putString("topic", seeLiving.title);
                    args.putString("columnFullName", columnFullName);
                    args.putBoolean("isLive", true);
                    args.putBoolean("realTimeRefresh", realTimeRefresh);
                    boolean isOpenNotLoginCanComment = readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment;
                    // Without a login and with anonymous comments off, the login helper opens. A
                    // playing player is paused and marked to resume.
                    if (!UserSession.loggedIn && !isOpenNotLoginCanComment) {
                        new OneKeyLoginHelper(this, mContext, null);
                        if (playerView != null && playerView.isPlayingState()) {
                            playerView.pausePlayback();
                            resumePlayerOnResume = true;
                        }
                    } else if (getAccountInfo() != null
                            && getAccountInfo().getuType() > 0
                            && StringUtils.isBlank(getAccountInfo().getMobile())
                            && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        // Logged-in users whose uType is above 0, who have no mobile number while
                        // binding is required, are sent to the phone-binding flow.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);//是绑定手机还是更换手机？true：绑定 false:更换
                        bundle.putBoolean("isChangePhone", false);
                        new OneKeyLoginHelper(this, mContext, bundle,true);
                        if (playerView != null && playerView.isPlayingState()) {
                            playerView.pausePlayback();
                            resumePlayerOnResume = true;
                        }
                    } else {
                        // Otherwise the comment input dialog is prepared and shown.
                        showCommentComit(false);
                        if (mMyBottomSheetDialog != null) {
                            mMyBottomSheetDialog.showDialog();
                        }
                    }
                }
                break;
            case R.id.btn_refresh_start:
                // Records consent for non-Wi-Fi playback and hides the overlay. With no player
                // yet, only the consent is kept, and the next updateLiveStream call builds the
                // player.
                agree4GPlay = true;
                if (playerView != null) {
                    playerView.startPlayback();
                }
                layoutLiveRefresh.setVisibility(View.GONE);
                if (player_layout.getVisibility() != View.VISIBLE) {
                    player_layout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the share dialog on first use and reuses it afterwards, so its title, description and
     * image are the values current at the first share. The description falls back to
     * seeLiving.content and the image to coverUrl.
     */
    public void shareShow() {
        String desc = des_tv.getText().toString().trim();
        if (StringUtils.isEmpty(desc)){
            desc = seeLiving.content;
        }

        String pic = sharePic;
        if (StringUtils.isBlank(sharePic)){
            pic = coverUrl;
        }

        if (shareAlertDialog == null) {
            shareAlertDialog = new NewShareAlertDialogRecyclerview(mContext, seeLiving.title, (this.parentColumn != null ? this.parentColumn.columnId : -1), columnFullName,
                    desc, "2", "10", pic, shareUrl,
                    seeLiving.fileId + "", seeLiving.linkID + "", null, new ShareCallback() {
                @Override
                public void onShareMiniProgram(String title, String content, String img, String link, String tag, String extra, String extraTwo) {
                    shareTitle = title;
                    shareContent = content;
                    shareImageUrl = img;
                    shareLink = link;
                    shareTag = tag;
                    shareExtra = extra;
                    shareExtraTwo = extraTwo;
                    // The mini-program path stores the share fields, then requests screen-capture
                    // permission; request code 221 identifies that result when it returns.
                    mediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
                    //启动捕获屏幕意图，系统会出现是否允许截屏弹框
                    startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 221);
                }
            });


            shareAlertDialog.createShareDialog(this, false, 2);
            shareAlertDialog.setTargetType("6");
            // The poster route is removed when the config disables news posters.
            if (!readApp.configBean.DetailsSetting.isShowNewsPoster) {
                shareAlertDialog.removePosterRoute();
            }
            shareAlertDialog.showShareDialog();
        } else {
            shareAlertDialog.showShareDialog();
        }

        // Each time the share dialog opens, a forward is recorded.
        if (analyticsHelper != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            analyticsHelper.recordForward();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            // analyticsHelper was created in initData under the same flag.
            analyticsHelper.recordLeave();
        }

        commitDataShowAnalysis(columnFullName, "", columnId + "", seeLiving.fileId, true, newsTitle, 2);

        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (newsViewPresenter == null) {
                newsViewPresenter = new ClientInfoUploader();
            }

            String newsId = (seeLiving != null) ? seeLiving.fileId : "0";
            // The end time is in epoch seconds and is subtracted from the inherited startTime to
            // get the duration placed in the JSON payload.
            long endTime = System.currentTimeMillis() / 1000;
            newsViewPresenter.uploadClientInfo("news_page_view", "{\"news_id\":\"" +
                    newsId + "\",\"news_view_start\":\"" + startTime + "\",\"news_view_duration_end\":\"" +
                    endTime + "\",\"news_view_duration\":\"" + (endTime - startTime) + "\"}");
        }

        // resetTimer cancels the heartbeat, so resumeTimer(true) then finds no timer and sends one
        // final report with isSave true without scheduling more.
        resetTimer();
        resumeTimer(true);
        EventBus.getDefault().unregister(this);
        this.commitDataBackAnalysis(this.columnFullName, "" + seeLiving.fileId);

        releasePlayer();

        // The poller is detached and dropped so it stops delivering data to this finished screen.
        if (detailPresenter != null) {
            detailPresenter.detach();
            detailPresenter = null;
        }


    }

    /**
     * 关闭定时
     */
    public void resetTimer() {
        // Both are nulled after cancelling so resumeTimer can create a fresh schedule later.
        if (fc_mTimer != null) {
            fc_mTimer.cancel();
            fc_mTimer = null;
        }
        if (fc_mNewdataTask != null) {
            fc_mNewdataTask.cancel();
            fc_mNewdataTask = null;
        }

    }

    /**
     * 上报浏览时长，非保存时启动定时上报
     */
    public void resumeTimer(boolean isSave) {
        // With statistics enabled and no timer, one report is sent immediately; when isSave is
        // false a repeating task is also scheduled every liveHeartbeatSeconds. Example: 30 seconds
        // gives a first repeat after 30 000 ms and then one every 30 000 ms.
        if (StatisticsManager.getInstance().isEnabled()) {
            if (fc_mTimer == null) {
                // The id and title are captured once as effectively final locals for the task;
                // videoDuration is read from the field on each run.
                String newsId = (seeLiving != null) ? seeLiving.linkID + "" : "0";
                String newsTitle = (seeLiving != null) ? seeLiving.title + "" : "";

                StatisticsManager.getInstance().trackLivePlay(newsId, newsTitle, 1,videoDuration, isSave);
                if (!isSave) {
                    fc_mNewdataTask = new TimerTask() {
                        public void run() {
                            StatisticsManager.getInstance().trackLivePlay(newsId, newsTitle, 1,videoDuration, isSave);
                        }
                    };
                }
            }
            // The timer is created only for non-save calls; a save call just sends its single
            // report.
            if (fc_mTimer == null && !isSave) {
                fc_mTimer = new Timer();
                fc_mTimer.schedule(fc_mNewdataTask, StatisticsManager.liveHeartbeatSeconds * 1000, StatisticsManager.liveHeartbeatSeconds * 1000);
            }
        }

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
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
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getLivingData(LivingResponse livingResponse, int dataType) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // A playing player is paused when the screen leaves view and flagged so onResume can
        // restart it.
        if (playerView != null && playerView.isPlayingState()) {
            playerView.pausePlayback();
            resumePlayerOnResume = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback is restarted only on Wi-Fi; otherwise the player stays paused until the user
        // acts.
        if (resumePlayerOnResume && playerView != null) {
            if (isWifi()) {
                playerView.startPlayback();
            }
        }
    }

    @Override
    public void getLivingDataFromRealTime(LivingResponse livingResponse) {

    }

    @Override
    public void getLivingDataFromRealTimeRefresh(LivingResponse livingResponse) {

    }

    @Override
    public void getLiveExtParamsData(LiveExtParamsBean bean) {
        // A null bean is ignored. Otherwise the stream data is stored, converted into liveStream
        // and applied through updateLiveStream.
        if (bean != null) {
            liveStreamBean = bean.liveStream;
            liveStream = LivingResponse.LiveStreamBean2LiveStream(liveStreamBean);
            updateLiveStream();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(BeanHolder.FlagTextHolder4 flagTextHolder) {

    }

    @Override
    public void getCommentListData(List<NewsComment.ListEntity> data) {
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                LivingResponse.MainEntity mainEntity = new LivingResponse.MainEntity();
                mainEntity.setContent(data.get(i).getContent());
                mainEntity.setUserName(data.get(i).getUserName());
                mainEntity.setUserType(-2);
                commentList.add(mainEntity);
            }

            // The adapter is created on the first non-empty batch; later batches only notify it,
            // since it holds the same list.
            if (commentAdapter == null) {
                commentAdapter = new LivePortListRecyclerAdapter(mContext, commentList);
                comment_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
                comment_recyclerview.setAdapter(commentAdapter);
            } else {
                commentAdapter.notifyDataSetChanged();
            }

            //默认滚动到最底部
            scrollCommentToBottom();
        }
    }
}
