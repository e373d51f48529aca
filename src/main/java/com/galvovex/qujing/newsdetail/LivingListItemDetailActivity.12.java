package com.galvovex.qujing.newsdetail;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.CommentBaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.newsdetail.bean.LivingResponse;
import com.galvovex.qujing.newsdetail.bean.SeeLiving;
import com.galvovex.qujing.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.qujing.newsdetail.fragments.IntroductionFragment;
import com.galvovex.qujing.newsdetail.model.LivingResponseEvent;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.TypefaceTextView;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.gray.DeviceCheck;
import app.gray.FlagHolder;
import app.gray.ImageFilters;
import app.gray.Logger2;

import pay.view.ArticlePayView;
import living.LivingView;
import app.livedetail.LivingDetailPresenter;

/**
 * Detail screen for one live broadcast: header, play status, player area and pager tabs are all
 * rebuilt from the sticky LivingResponseEvent handled in setHeaderInfo.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, ArticlePayView, LivingView {
    private AlarmClickListener clickListener;
    /**
     * Static, so the value is shared by every instance of this screen and outlives any single one;
     * while true, empty-description paths fade the description text out.
     */
    public static boolean isClickShowLiveDes = true;
    private LivingDetailPresenter commentPresenter3;
    private int payState;
    private boolean isFullScreen = false;
    private String columnId;
    private String headerImage;
    private String alertTitle;
    private String channelName;
    private LivingResponse livingResponse;
    private int currentLineStatus;
    Column column;
    private SeeLiving seeLiving;
    private DetailLivingFragment detailLivingFragment;
    IntroductionFragment introductionFragment;
    private LivingPagerAdapter pagerAdapter;
    LivingResponse.MainEntity.liveStreamArray currentLiveStream;
    private boolean isTimerRunning;
    String extraText;
    private int extraState;
    /**
     * 0 or 1; when it is 0 the stream branch resizes the player to 16:9, and the no-stream branch
     * resets it to 0 after swapping the mask drawable.
     */
    int playMode = 0;
    boolean isFirstTab = true;
    String currentPlayUrl = "";
    /**
     * Set true once a stream or playback URL is handed to the player, and reset to false when
     * there is no current stream.
     */
    private boolean isErrorShown = false;


    /**
     * Shared by every hide-after-5-seconds task below; a new task replaces this reference even
     * while an older one is still queued.
     */
    TimerTask timerTask;
    private int liveLineType;

    @BindView(R.id.iv_header_top)
    View ivHeaderTop;
    @BindView(R.id.iv_header_top0)
    ImageView ivHeaderTop0;
    @BindView(R.id.see_list_item_detail__living_fragment__header_bg)
    ImageView ivLiveHeader;
    @BindView(R.id.see_list_item_detail__living_fragment__header_bg0)
    ImageView ivLiveHeader0;
    @BindView(R.id.see_list_item_detail__living_fragment__header_title)
    TextView tvLiveDescription;
    @BindView(R.id.tran_img)
    ImageView tranImg;//遮罩层
    @BindView(R.id.zoom_bg)
    View zoomBg;//遮罩层  线路状态提示背景

    @BindView(R.id.tv_live_top_info_status)
    TypefaceTextView tvLiveTopInfoStatus;
    @BindView(R.id.zoom_context)
    TextView zoomContext; //直播内容标题
    @BindView(2131300233)
    ImageView errorIv;
    @BindView(2131300234)
    TypefaceTextView view_error_tv;
    @BindView(2131297882)
    public LinearLayout layoutError;
    @BindView(R.id.layout_live_refresh)
    RelativeLayout layoutLiveRefresh;
    @BindView(R.id.img_refresh_bg)
    ImageView imgRefreshBg;
    @BindView(R.id.tv_refresh_alert)
    TextView tvRefreshAlert;
    @BindView(R.id.btn_refresh_start)
    TextView btnRefreshStart;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;//直播时间
    @BindView(R.id.btn_startAlert)
    TextView btn_startAlert;
    @BindView(R.id.player_parent_layout)
    RelativeLayout player_parent_layout;// aliplayer的parent
    @BindView(R.id.layout_des)
    LinearLayout layout_des;//介绍栏目的layout
    @BindView(R.id.img_live_desc_show)
    ImageView img_live_desc_show;
    AliyunVodPlayerView playerView;// 播放控件
    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;// 播放视图的layout
    @BindView(R.id.layout_live_notstart)
    RelativeLayout layout_live_notstart;
    @BindView(R.id.layout_living_content)
    public LinearLayout layoutLivingContent;

    @BindView(R.id.fl_viewpager_detail_fragment_content)
    FrameLayout flViewpagerDetailFragmentContent;
    @BindView(R.id.see_list_item_detail_tv_pay)
    TextView seeListItemDetailTvPay;// 支持按钮
    @BindView(R.id.see_list_item_detail_lay_user)
    LinearLayout seeListItemDetailLayUser;//已支持用户布局
    @BindView(R.id.see_list_item_detail_footer)
    LinearLayout seeListItemDetailFooter;//底部layout
    @BindView(R.id.see_list_item_detail_header)
    RelativeLayout seeListItemDetailHeader;//头part

    @BindView(R.id.ll_live_zoom)
    LinearLayout llLiveZoom;
    @BindView(R.id.rl_live_top_info)
    RelativeLayout rlLiveTopInfo;
    RecyclerView bottomRecyclerView;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    @BindView(R.id.join_count)
    TextView join_count;
    @BindView(R.id.live_state_text)
    TextView liveStateText;
    @BindView(R.id.live_bottom_ll)
    LinearLayout liveBottomLL;

    Timer refreshTimer;
    AlphaAnimation fadeInAnimation;
    AlphaAnimation fadeOutAnimation;
    /**
     * 是否已经暂停
     */
    private boolean isPaused = false;
    private String headerImgType;
    private Drawable placeholderDrawable;

    /**
     * Sticky delivery on the main thread, so an event posted before this screen registered is
     * still handled, and every view change here runs on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setHeaderInfo(final LivingResponseEvent livingResponseEvent) {

        // The sticky event is passed back to the bus first, so it is handled once here rather than
        // again on a later registration.
        EventBus.getDefault().r(livingResponseEvent);
        this.livingEvent = livingResponseEvent;
        isFullScreen = livingResponseEvent.isFromFragmentRefresh;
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

            // This reads isFullscreen, a different field from the isFullScreen set from the event
            // above.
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
                playerView.E0();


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
                    playerView.E0();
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
                    playerView.E0();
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
                        if (!isFullScreen) {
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


}
