/*
 * initArguments reads the column, the sibling channels and the chosen position, then initView
 * builds the channel row and the player and starts loadProgrammes. ProgrammeLoader reports back
 * through the PlaybackListener callbacks: initTvcastProData, emptyData, showError and the loading
 * pair. playUrl, playTitle and playLive hold the current choice; playCurrent, the cover and the
 * play-time timer all read it. The player is created lazily in initPlayer and released when hidden
 * or when the view is destroyed. The timer starts after each play and stops on pause, hide,
 * channel switch and destroy.
 */
package com.galvovex.qujing.tvcast.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.player.source.UrlSource;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.tvcast.bean.TvcastProgrammeBean;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.ViewPagerSlide;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import tvcastpresenter.ProgrammeLoader;
import tvcastview.PlaybackListener;

/**
 * One live radio/TV channel: the player on top (the channel's live stream, or a programme picked
 * from the schedule), the sibling channels to switch to, and the schedule of today, yesterday and
 * the day before, one TvcastSavListFragment per day.
 */
public class TvCastDetailsFragment extends ReaderFragment implements PlaybackListener {

    LinearLayout layout_error;
    LinearLayout loading_layout;
    AVLoadingIndicatorView avloadingprogressbar;
    View tvcast_parent_layout;
    ImageView tv_top_bg;
    RadioButton btn_yesterday2;
    RadioButton btn_yesterday;
    RadioButton btn_today;
    TypefaceTextView view_error_tv;
    ImageView view_error_iv;
    RelativeLayout tv_top_layout;
    ProgressBar loading_bar;
    RadioGroup date_check_group;
    RatioFrameLayout ratio_framelayout;
    LinearLayout date_layout;
    View date_bottom_splite;
    ViewPagerSlide viewpager;
    RelativeLayout player_layout;
    View pip_hint;
    RadioGroup channel_group_layout;
    HorizontalScrollView top_scroll_view;
    ImageView img_left_back;

    Toolbar toolbar;
    LinearLayout headerContainer;
    View headerView;
    LinearLayout headerLayout;
    View headerSecondView;
    /**
     * Stays -1 unless the header constructor received a non-null toolbar.
     */
    int scrollMode = -1;
    View headerExtraView;

    private ColumnClassifyResponse.ColumnBean columnBean;
    private ArrayList<ColumnClassifyResponse.ColumnBean> childList;
    private int parentId;
    private int childPosition;
    private boolean isHomeScroll;
    private int currentIndex;

    private AliyunVodPlayerView playerView;
    private ProgrammeLoader programmeLoader;
    private final ArrayList<TvcastProgrammeBean> programmeDays = new ArrayList<>();
    /**
     * -1 means no programme is chosen; switchChannel resets it and setProgrammeIndex sets it.
     */
    private int programmeIndex = -1;
    private String playUrl;
    private String playTitle;
    /**
     * True while the channel's live stream plays; it decides the play type that the heartbeat
     * reports.
     */
    private boolean playLive = true;
    private Timer statTimer;
    private TimerTask statTask;

    public TvCastDetailsFragment() {
    }

    public TvCastDetailsFragment(Toolbar toolbar, LinearLayout headerContainer, View headerView, LinearLayout headerLayout,
                                 View headerSecondView, int scrollMode, View headerExtraView) {
        // The header views and scrollMode are kept only when toolbar is non-null; otherwise every
        // field keeps its default, as with the empty constructor.
        if (toolbar != null) {
            this.toolbar = toolbar;
            this.headerContainer = headerContainer;
            this.headerView = headerView;
            this.headerLayout = headerLayout;
            this.headerSecondView = headerSecondView;
            this.scrollMode = scrollMode;
            this.headerExtraView = headerExtraView;
        }
    }

    @Override
    protected void initArguments(Bundle args) {
        if (args == null) {
            return;
        }
        // A missing key gives a null column or childList. initView replaces a null column with an
        // empty ColumnBean, and initChannels handles a null childList.
        columnBean = (ColumnClassifyResponse.ColumnBean) args.getSerializable("column");
        isHomeScroll = args.getBoolean("isHomeScroll", false);
        currentIndex = args.getInt("currentIndex", 0);
        // The inherited fragmentIndex changes only when the key is present.
        if (args.containsKey("currentViewpagerIndex")) {
            fragmentIndex = args.getInt("currentViewpagerIndex", -1);
        }
        childList = (ArrayList<ColumnClassifyResponse.ColumnBean>) args.getSerializable("childList");
        parentId = args.getInt("parentID", 0);
        childPosition = args.getInt("childPosition", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tv_cast_details;
    }

    @Override
    protected void initView() {
        if (columnBean == null) {
            columnBean = new ColumnClassifyResponse.ColumnBean();
        }
        avloadingprogressbar.setIndicatorColor(dialogColor);
        // Only inside TvCastDetailsActivity is there a back arrow. It leaves landscape first, and
        // the activity's title follows the channel.
        if (activity instanceof TvCastDetailsActivity) {
            img_left_back.setVisibility(View.VISIBLE);
            img_left_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TvCastDetailsActivity) activity).checkConfiguration();
                }
            });
            ((TvCastDetailsActivity) activity).setTitle2(columnBean.columnName);
        } else {
            img_left_back.setVisibility(View.GONE);
        }
        initChannels();
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                checkDate(position);
            }
        });
        // Starts with the column's live stream: initPlayer(null) plays this playUrl, then the
        // schedule starts loading.
        playLive = true;
        playUrl = columnBean.liveAddress;
        playTitle = columnBean.columnName;
        showCover(columnBean.homePoster);
        initPlayer(null);
        loadProgrammes();
    }

    @Override
    protected void loadData() {
    }

    /** The sibling channels as a row of choices; picking one plays it and loads its schedule. */
    private void initChannels() {
        // The old listener is removed first, so rebuilding the row and calling setChecked below
        // cannot trigger switchChannel.
        channel_group_layout.setOnCheckedChangeListener(null);
        channel_group_layout.removeAllViews();
        // With no sibling or only one, there is nothing to switch to, so the row is hidden.
        if (childList == null || childList.size() <= 1) {
            top_scroll_view.setVisibility(View.GONE);
            return;
        }
        top_scroll_view.setVisibility(View.VISIBLE);
        for (int i = 0; i < childList.size(); i++) {
            RadioButton button = new RadioButton(context);
            button.setId(View.generateViewId());
            // The tag holds the child index, which the listener reads back to pick the channel.
            button.setTag(i);
            button.setText(childList.get(i).columnName);
            channel_group_layout.addView(button);
            if (i == childPosition) {
                button.setChecked(true);
            }
        }
        channel_group_layout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View button = group.findViewById(checkedId);
                // Checking the channel that already plays does nothing.
                if (button != null && (int) button.getTag() != childPosition) {
                    switchChannel((int) button.getTag());
                }
            }
        });
    }

    private void switchChannel(int position) {
        // Order matters. The old timer stops before playCurrent starts one for the new column. The
        // loader is destroyed so that loadProgrammes builds a new one with the new columnID.
        childPosition = position;
        columnBean = childList.get(position);
        if (activity instanceof TvCastDetailsActivity) {
            ((TvCastDetailsActivity) activity).setTitle2(columnBean.columnName);
        }
        stopStatTimer();
        programmeIndex = -1;
        playLive = true;
        playUrl = columnBean.liveAddress;
        playTitle = columnBean.columnName;
        showCover(columnBean.homePoster);
        playCurrent();
        if (programmeLoader != null) {
            programmeLoader.destroy();
            programmeLoader = null;
        }
        loadProgrammes();
    }

    private void loadProgrammes() {
        showLoading();
        layout_error.setVisibility(View.GONE);
        // A loader is built once per channel with that channel's id; switchChannel clears it to
        // force a new one.
        if (programmeLoader == null) {
            programmeLoader = new ProgrammeLoader(context, this, columnBean.columnID, application);
        }
        programmeLoader.loadSvaProList(columnBean.columnID);
    }

    private void showCover(String imageUrl) {
        tv_top_layout.setVisibility(View.VISIBLE);
        // With no URL, or off Wi-Fi, the placeholder shows instead of a downloaded image.
        if (StringUtils.isEmpty(imageUrl) || !themeData.isWiFi) {
            tv_top_bg.setImageResource(R.drawable.holder_big_169);
        } else {
            Glide.with(context).load(imageUrl).placeholder(R.drawable.holder_big_169).into(tv_top_bg);
        }
    }

    /** The player, made once and put above the schedule; url null plays what is chosen now. */
    public void initPlayer(String url) {
        // Does nothing once the fragment is detached, or before player_layout exists.
        if (!isAliveAndAttached() || player_layout == null) {
            return;
        }
        if (url != null) {
            playUrl = url;
        }
        // The view is built once and then reused. handlePlayerVisibility(true) and onDestroyView
        // release it and set it to null, so the next call builds a fresh one.
        if (playerView == null) {
            playerView = new AliyunVodPlayerView(context, activity, dialogColor, themeData.themeGray == 1, "");
            player_layout.removeAllViews();
            player_layout.addView(playerView);
            playerView.setKeepScreenOn(true);
            playerView.setAutoPlay(true);
        }
        playCurrent();
    }

    private void playCurrent() {
        // With no player or no address nothing plays, and the cover stays visible.
        if (playerView == null || StringUtils.isEmpty(playUrl)) {
            return;
        }
        UrlSource source = new UrlSource();
        source.setUri(playUrl);
        source.setTitle(playTitle == null ? "" : playTitle);
        playerView.playUrlSource(source, false);
        // The cover goes away once playback is requested, and the heartbeat starts unless one is
        // already running.
        tv_top_layout.setVisibility(View.GONE);
        startStatTimer();
    }

    public AliyunVodPlayerView getPlayer() {
        return playerView;
    }

    /**
     * A programme picked in a day's list (TvcastSavListFragment): plays its address, the live
     * stream for the programme on air now.
     */
    public void setPlaySource(boolean play, ArrayList<TvcastProgrammeBean.SvaListBean> programmes, String url,
                              String poster, String background, String title, boolean isLive) {
        // The choice is stored even when play is false, so a later initPlayer(null) or playCurrent
        // uses it. The cover shows poster, or background when poster is empty.
        playLive = isLive;
        playUrl = url;
        playTitle = title;
        showCover(StringUtils.isEmpty(poster) ? background : poster);
        if (play) {
            // The running timer is stopped first, so the new one captures this choice's live or
            // playback type.
            stopStatTimer();
            if (playerView == null) {
                initPlayer(null);
            } else {
                playCurrent();
            }
        }
    }

    public void setProgrammeIndex(int index) {
        programmeIndex = index;
    }

    /** true takes the player away (page hidden or left), false brings it back. */
    public void handlePlayerVisibility(boolean hide) {
        // Hiding releases the player and shows the cover. Showing again calls initPlayer, which
        // plays the stored choice.
        if (hide) {
            stopStatTimer();
            if (playerView != null) {
                playerView.release();
                player_layout.removeAllViews();
                playerView = null;
            }
            tv_top_layout.setVisibility(View.VISIBLE);
        } else {
            initPlayer(null);
        }
    }

    /** Counts the play time every tvHeartbeatSeconds while the channel plays. */
    public void startStatTimer() {
        // Returns while a timer already runs, so repeated calls never stack timers. Nothing is
        // counted while statistics are disabled.
        if (statTimer != null || !StatisticsManager.getInstance().isEnabled()) {
            return;
        }
        // The column id, name and play type are captured now. A later change of channel or mode
        // takes effect only after a stop and a new start.
        final String columnId = columnBean.columnID + "";
        final String columnName = columnBean.columnName;
        // 1 the live stream, 2 a programme played back
        final int playType = playLive ? 1 : 2;
        statTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, not on the main thread.
                StatisticsManager.getInstance().trackTvPlay(columnId, columnName, playType);
            }
        };
        statTimer = new Timer();
        // The first report comes after one full period, then once every period: were
        // tvHeartbeatSeconds 30, reports would come at 30 s, 60 s, and so on.
        statTimer.schedule(statTask, StatisticsManager.tvHeartbeatSeconds * 1000L, StatisticsManager.tvHeartbeatSeconds * 1000L);
    }

    public void stopStatTimer() {
        // Both the timer and the task are cancelled and set to null, so startStatTimer can run
        // again.
        if (statTimer != null) {
            statTimer.cancel();
            statTimer = null;
        }
        if (statTask != null) {
            statTask.cancel();
            statTask = null;
        }
    }

    /** The date buttons: today is the schedule's first day, then yesterday and the day before. */
    public void onViewClicked(View view) {
        int id = view.getId();
        // The error layout also works as a retry button. Pages 0, 1 and 2 match the DaysAdapter
        // positions.
        if (id == R.id.layout_error) {
            loadProgrammes();
        } else if (id == R.id.btn_today) {
            viewpager.setCurrentItem(0);
        } else if (id == R.id.btn_yesterday) {
            viewpager.setCurrentItem(1);
        } else if (id == R.id.btn_yesterday2) {
            viewpager.setCurrentItem(2);
        }
    }

    /**
     * Keeps the date buttons in step when the user swipes between days.
     */
    private void checkDate(int position) {
        btn_today.setChecked(position == 0);
        btn_yesterday.setChecked(position == 1);
        btn_yesterday2.setChecked(position == 2);
    }

    @Override
    public void initTvcastProData(ArrayList<TvcastProgrammeBean> list) {
        // A null or empty list shows the no-data message. Otherwise the yesterday buttons appear
        // only for days that exist: with 2 days, today and yesterday show.
        hideLoading();
        programmeDays.clear();
        if (list != null) {
            programmeDays.addAll(list);
        }
        if (programmeDays.isEmpty()) {
            emptyData();
            return;
        }
        layout_error.setVisibility(View.GONE);
        date_layout.setVisibility(View.VISIBLE);
        btn_yesterday.setVisibility(programmeDays.size() > 1 ? View.VISIBLE : View.GONE);
        btn_yesterday2.setVisibility(programmeDays.size() > 2 ? View.VISIBLE : View.GONE);
        viewpager.setVisibility(View.VISIBLE);
        // A new adapter on each load rebuilds the day pages from programmeDays.
        viewpager.setAdapter(new DaysAdapter());
        viewpager.setCurrentItem(0);
        checkDate(0);
    }

    @Override
    public void initTvcastListData(List<TvcastProgrammeBean.SvaListBean> svaList, int columnId) {
    }

    @Override
    public void emptyData() {
        hideLoading();
        showError(getString(R.string.no_program_data_content));
    }

    @Override
    public void showLoading() {
        loading_layout.setVisibility(View.VISIBLE);
        avloadingprogressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Nothing is done while the view fields are null, for example when a callback arrives
        // after the view is gone.
        if (avloadingprogressbar == null) {
            return;
        }
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        if (layout_error == null) {
            return;
        }
        view_error_tv.setText(msg);
        layout_error.setVisibility(View.VISIBLE);
        // The error hides the pager but leaves date_layout as it was.
        viewpager.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        showError(getString(R.string.network_error));
    }

    @Override
    protected void onFragmentPause() {
        // Stops counting and pauses playback; resuming restarts both, but only if a player exists.
        stopStatTimer();
        if (playerView != null) {
            playerView.pausePlayback();
        }
    }

    @Override
    protected void onFragmentResume() {
        if (playerView != null) {
            playerView.startPlayback();
            startStatTimer();
        }
    }

    @Override
    public void onDestroyView() {
        // The player is released together with the view, while the loader is kept until onDestroy.
        stopStatTimer();
        if (playerView != null) {
            playerView.release();
            playerView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopStatTimer();
        if (programmeLoader != null) {
            programmeLoader.destroy();
            programmeLoader = null;
        }
    }

    /** The days of the schedule, each a TvcastSavListFragment with the whole list and its index. */
    private class DaysAdapter extends FragmentStatePagerAdapter {
        DaysAdapter() {
            // Day pages are children of this fragment, so they live and die with it.
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets the whole programmeDays list and its own index, and picks its day by
            // that index. Only page 0 is marked as today, and every page receives the column's
            // live address.
            TvcastSavListFragment fragment = new TvcastSavListFragment();
            Bundle args = new Bundle();
            args.putSerializable("column", programmeDays);
            args.putInt("index", position);
            args.putString("column_style", columnBean.columnStyle == null ? "" : columnBean.columnStyle);
            args.putBoolean("isToday", position == 0);
            args.putString("parent_homeposter_bg", columnBean.homePoster);
            args.putString("parent_homg_bg", columnBean.liveBackground);
            args.putString("TodayParentLivingUrl", columnBean.liveAddress);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            // At most three pages, matching the three date buttons, and fewer when fewer days came
            // back.
            return Math.min(programmeDays.size(), 3);
        }
    }
}
