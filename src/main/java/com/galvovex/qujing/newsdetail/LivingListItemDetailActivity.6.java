package com.galvovex.qujing.newsdetail;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.k_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.base.CommentBaseActivity;
import com.galvovex.qujing.newsdetail.adapter.ChannelAdapter;
import com.galvovex.qujing.newsdetail.bean.LivingResponse;
import com.galvovex.qujing.newsdetail.fragments.IntroductionFragment;
import com.galvovex.qujing.newsdetail.model.LivingResponseEvent;
import com.galvovex.qujing.pay.PayCommentBean;

import analytics.BeanHolder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.ThreadMode;

import sg.l_2;

import app.gray.ImageFilters;
import living.LivingView;
import pay.view.ArticlePayView;

/**
 * 直播详情页
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, ArticlePayView, LivingView {

    private LivingPagerAdapter pagerAdapter;

    @BindView(R.id.alivc_error_back_small)
    ImageView alivc_error_back_small;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    @BindView(R.id.img_refresh_bg)
    ImageView imgRefreshBg;
    @BindView(R.id.live_state_text)
    TextView liveStateText;
    @BindView(R.id.loading_bar)
    MaterialProgressBar loading_bar;
    @BindView(R.id.see_list_item_detail_comment)
    TextView seeListItemDetailComment;
    @BindView(R.id.see_list_item_detail_footer)
    LinearLayout seeListItemDetailFooter;
    @BindView(R.id.see_list_item_detail_iv_user)
    ImageView seeListItemDetailIvUser;
    @BindView(R.id.see_list_item_detail_lay_user)
    LinearLayout seeListItemDetailLayUser;
    @BindView(R.id.see_list_item_detail_share)
    ImageView seeListItemDetailShare;
    @BindView(R.id.viewpager_detail_fragment_content)
    ViewPager viewpagerDetailFragmentContent;
    @BindView(R.id.zoom_bg)
    View zoomBg;
    String adapterTag;
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
    AliyunVodPlayerView playerView;
    int liveListFlag;//分享开关
    RecyclerView bottomRecyclerView;
    int playMode = 0;

    boolean isFirstTab = true;

    boolean lineSuspended = false;//直播暂停
    boolean isLoaded = false;//直播结束
    String currentPlayUrl = "";
    ChannelAdapter channelAdapter;
    private String contentHtml = "";
    LivingResponseEvent livingEvent = null;
    View pauseOverlay;
    LivingResponse.MainEntity.liveStreamArray currentLiveStream;

    private String fallbackContent;
    private int closeTheStory;
    private String faceUrl = "";
    private int liveShowOrder = 0;
    IntroductionFragment introductionFragment;

    boolean isFullscreen = false;// 全屏状态
    boolean keepChannelVisible = false;
    int currentLineIndex = 0;
    private int discussClosed;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.living_list_item_detail_activity_land;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.living_list_item_detail_activity_land_older;
    }

    /**
     * Pages come from fragmentList, so changes to that list must be followed by
     * notifyDataSetChanged.
     */
    private class LivingPagerAdapter extends k_2 {

        public LivingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }


    @l_2(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(BeanHolder.FlagTextHolder4 mWxShareHolder) {
    }

    /**
     * Builds the line selector for liveStreamArray and wires line switching, which updates
     * playback state, overlay views and the auto-hide timer.
     */
    public void createChannelAdapter() {
        channelAdapter = new ChannelAdapter(mContext, liveStreamArray);
        channelAdapter.setStyle(adapterTag);
        if (channelRecyclerView != null) {
            channelRecyclerView.setAdapter(channelAdapter);
        }
        // The adapter's item size follows the fullscreen state at the time it is created.
        if (isFullscreen){
            if (channelAdapter != null) {
                channelAdapter.setLargeSize(true);
            }
        }else {
            if (channelAdapter != null) {
                channelAdapter.setLargeSize(false);
            }
        }

        channelAdapter.setItemClickListener(new ChannelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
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
                            playerView.stopPlay();
                        }
                        loading_bar.setVisibility(View.GONE);
                        zoomBg.setVisibility(View.VISIBLE);
                        liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                        setupLiveStateClick();
                        if (playerView != null){
                            playerView.playingUrl = "";
                        }
                    } else if (isLoaded) {
                        if (playerView != null) {
                            playerView.stopPlay();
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
                                            playerView.removeCoverView(playerView.coverView);
                                            playerView.removeCoverView(pauseOverlay);
                                            playerView.addCoverView(pauseOverlay);
                                        }
                                        playerView.setPlaySource(playUrl, livingEvent.liveTitle);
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
                                playerView.playingUrl = "";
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
                                        playerView.removeCoverView(playerView.coverView);
                                        playerView.removeCoverView(pauseOverlay);
                                        playerView.addCoverView(pauseOverlay);
                                    }
                                    playerView.setPlaySource(currentPlayUrl, livingEvent.liveTitle);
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
                            playerView.playingUrl = "";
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
                                playerView.removeCoverView(playerView.coverView);
                                playerView.removeCoverView(pauseOverlay);
                                playerView.addCoverView(pauseOverlay);
                            }
                            playerView.setPlaySource(currentPlayUrl, livingEvent.liveTitle);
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


    TimerTask timerTask;
    Timer refreshTimer;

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
            liveListFlag = Integer.valueOf(extra.get("shareClosed").toString());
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
            fallbackContent = extra.get("sharePic").toString();
        }

        // A shareClosed value of 1 hides the share button.
        if (liveListFlag == 1) {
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
        if (discussClosed == 1 && liveListFlag == 1) {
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
            introductionFragment.setContentHtml(contentHtml);
        }
    }
}
