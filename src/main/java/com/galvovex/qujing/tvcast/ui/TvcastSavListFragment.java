/*
 * Shows one column's programme list, reloads it through ProgrammeLoader on pull-to-refresh or a
 * tap on the error layout, and passes a tapped programme's play source to a parent
 * TvCastDetailsFragment. Arguments supply the columns and the selected index, which seed
 * programmeList; initTvcastListData replaces that list when a load returns. For today's first
 * column only, SwitchHandler messages are queued for the next programme's start time, advance the
 * adapter's playing position and scroll the list to it. onPause marks a switch as pending,
 * onResume schedules it again, and onDestroy drops queued switch messages.
 */
package com.galvovex.qujing.tvcast.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.adapter2.TvcastProgrammeAdapter;

import tvcastview.PlaybackListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.tvcast.bean.TvcastProgrammeBean;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.galvovex.qujing.widget.TypefaceTextView;

import app.gray.Logger2;

import tvcastpresenter.ProgrammeLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TvcastSavListFragment extends ReaderFragment implements ListViewOfNews.OnRefreshListener, PlaybackListener {

    private String columnStyle;
    private boolean isToday;
    private String homePosterBg;
    private String homeBg;
    private String todayLivingUrl;
    @BindView(R.id.sav_listview)
    ListViewOfNews sav_listview;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;
    private ArrayList<TvcastProgrammeBean> programmeColumns;
    private ArrayList<TvcastProgrammeBean.SvaListBean> programmeList = new ArrayList<>();
    /**
     * -1 means no column is selected; loading and argument seeding act only when the index is
     * within programmeColumns, and index 0 together with isToday turns on live mode, auto-scroll
     * and scheduled switches.
     */
    private int selectedIndex = -1;
    private ProgrammeLoader programmeLoader;
    private TvcastProgrammeAdapter adapter;
    /**
     * Set by markPendingSwitch during onPause and consumed once in onResume to call
     * scheduleNextProgramme.
     */
    private boolean needResumeSwitch = false;
    public boolean switching = false;
    /**
     * One-shot gate for smoothScrollToNext, which clears it before scrolling; it is re-read from
     * adapter.isAutoLocate() after a load, on becoming visible and after each switch.
     */
    private boolean canAutoScroll = true;
    /**
     * Start-time string of the most recently queued switch; scheduleSwitch will not queue the same
     * time twice, and the handler ignores messages whose tag differs, so only the latest schedule
     * acts.
     */
    private String lastSwitchTag = "";
    /**
     * Null until initView and again after onDestroy; while null, markPendingSwitch and
     * scheduleSwitch do nothing.
     */
    private SwitchHandler switchHandler = null;

    private void initHandler() {
        switchHandler = new SwitchHandler(activity);
    }

    private void loadProgramme() {
        // With 3 columns the valid indexes are 0 to 2; outside that range no request is made, so
        // the refresh spinner is finished here because no callback will do it.
        if (selectedIndex >= 0 && selectedIndex <= (programmeColumns.size() - 1)) {
            //加载对应栏目的节目列表
            TvcastProgrammeBean programme = programmeColumns.get(selectedIndex);
            // Created on first use and reused; this fragment is passed as its callback target, so
            // results come back to initTvcastListData or emptyData.
            if (programmeLoader == null)
                programmeLoader = new ProgrammeLoader(context, this, 0, application);
            programmeLoader.loadProgrammeList(programme.getFileId(), 0, "");
        } else {
            sav_listview.finishRefresh();
        }
    }

    @Override
    protected void initArguments(Bundle arguments) {
        if (arguments.containsKey("column"))
            programmeColumns = (ArrayList<TvcastProgrammeBean>) arguments.getSerializable("column");

        // Defaults to an empty list so later size() and get() calls work when no column argument
        // was given.
        if (programmeColumns == null)
            programmeColumns = new ArrayList<>();

        if (arguments.containsKey("index"))
            selectedIndex = arguments.getInt("index", -1);

        if (arguments.containsKey("column_style"))
            columnStyle = arguments.getString("column_style");

        if (arguments.containsKey("isToday"))
            isToday = arguments.getBoolean("isToday");

        if (arguments.containsKey("parent_homeposter_bg"))
            homePosterBg = arguments.getString("parent_homeposter_bg");

        if (arguments.containsKey("parent_homg_bg"))
            homeBg = arguments.getString("parent_homg_bg");

        if (arguments.containsKey("TodayParentLivingUrl"))
            todayLivingUrl = arguments.getString("TodayParentLivingUrl");

        // Seeds the list from the selected column so initView can show programmes before any
        // reload.
        if (programmeColumns != null && (selectedIndex != -1 && selectedIndex <= programmeColumns.size() - 1))
            programmeList.addAll(programmeColumns.get(selectedIndex).getSvaList());

    }


    @Override
    protected int getLayoutId() {
        return R.layout.tvcast_sav_fragment;
    }

    @Override
    protected void initView() {
        //根据主题样式改变主题
        if (themeData.themeGray == 1) {//设为灰度
            sav_listview.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            sav_listview.setLoadingColor(android.graphics.Color.parseColor(themeData.themeColor));
        }

        // The error image starts at 200dp here; showError sets it to 160dp whenever the error
        // layout is shown.
        ViewGroup.LayoutParams iv_params = view_error_iv.getLayoutParams();
        iv_params.width = DensityUtils.dpToPx(context, 200);
        iv_params.height = DensityUtils.dpToPx(context, 200);
        view_error_iv.setLayoutParams(iv_params);
        view_error_tv.setTextSize(14);
        // The cast requires the text view's parent to be a LinearLayout, otherwise it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) view_error_tv.getLayoutParams();
        layoutParams.setMargins(0, DensityUtils.dpToPx(context, 5), 0, 0);
        view_error_tv.setLayoutParams(layoutParams);

        // The handler must exist before any switch is scheduled, because scheduleSwitch and
        // markPendingSwitch check for it.
        initHandler();

        boolean live = false;
        // Only the first column of today's listing is treated as live.
        if (selectedIndex == 0) live = isToday;
        adapter = new TvcastProgrammeAdapter(context, this, programmeList, dialogColor, live);
        sav_listview.setAdapter(adapter);
        sav_listview.setRefreshable(true);
        sav_listview.setOnRefreshListener(this);
        if (programmeList.size() <= 0) {
            showError(context.getResources().getString(R.string.no_program_data_content));
        } else {
            layout_error.setVisibility(View.GONE);
            sav_listview.setVisibility(View.VISIBLE);
        }

        adapter.setOnProgrammeClickListener(new TvcastProgrammeAdapter.OnProgrammeClickListener() {
            @Override
            public void onProgrammeSelected(int index, boolean isLive, TvcastProgrammeBean.SvaListBean programme) {

                // Taps are ignored unless the parent is a TvCastDetailsFragment.
                if (getParentFragment() instanceof TvCastDetailsFragment) {
                    ((TvCastDetailsFragment) getParentFragment()).setProgrammeIndex(index);

                    // The URL is todayLivingUrl when live, else publishUrl for type 2, else
                    // svaAddress; the TV style uses the programme poster when not live, while
                    // other styles always use homePosterBg. Requires the column_style argument to
                    // have been set.
                    if (columnStyle.equalsIgnoreCase("电视")) {//电视
                        ((TvCastDetailsFragment) getParentFragment()).setPlaySource(true,
                                programmeList,
                                isLive ? todayLivingUrl : (programme.getType() == 2 ? programme.getPublishUrl() : programme.getSvaAddress()),
                                isLive ? homePosterBg : programme.getPoster(), homeBg,
                                programme.getTitle(), isLive);
                    } else {
                        ((TvCastDetailsFragment) getParentFragment()).setPlaySource(true,
                                programmeList,
                                isLive ? todayLivingUrl : (programme.getType() == 2 ? programme.getPublishUrl() : programme.getSvaAddress()),
                                homePosterBg, homeBg,
                                programme.getTitle(), isLive);
                    }
                }

            }
        });

        sav_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Called on every scroll callback; canAutoScroll lets only the first call after a
                // reset move the list.
                smoothScrollToNext();
            }
        });
    }


    public void setSwitching(boolean switching) {
        this.switching = switching;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onFragmentResume() {
    }

    @Override
    protected void onFragmentPause() {
    }

    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {

    }


    @Override
    public void showError(String errorMsg) {
        view_error_tv.setText(errorMsg);
        layout_error.setVisibility(View.VISIBLE);
        sav_listview.setVisibility(View.GONE);
        ViewGroup.LayoutParams iv_params = view_error_iv.getLayoutParams();
        iv_params.width = DensityUtils.dpToPx(context, 160);
        iv_params.height = DensityUtils.dpToPx(context, 160);
        view_error_iv.setLayoutParams(iv_params);
    }

    @Override
    public void emptyData() {
        sav_listview.finishRefresh();
        showError(context.getResources().getString(R.string.no_program_data_content));
    }

    /**
     * Clearing switching marks the queued switch as interrupted; nothing happens before initView
     * has created the handler.
     */
    public void markPendingSwitch() {
        if (switchHandler != null) {
            needResumeSwitch = true;
            switching = false;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (switchHandler != null) {
            // Removes queued switch messages so none run after the fragment is destroyed.
            switchHandler.removeMessages(HANDLER_SEND_TAG);
            switchHandler = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Queued messages are not removed here, only flagged for rescheduling on resume.
        markPendingSwitch();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needResumeSwitch) {
            needResumeSwitch = false;
            scheduleNextProgramme();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onRefresh() {
        loadProgramme();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //每次可见都要重新刷新自动滚动
        if (isToday && selectedIndex == 0 && isVisibleToUser) {
            if (adapter != null)
                canAutoScroll = adapter.isAutoLocate();
            smoothScrollToNext();
        }
        if (isVisibleToUser) {
            if (adapter != null)
                adapter.setPendingIndex(-1);
        }
    }


    @Override
    public void initTvcastListData(List<TvcastProgrammeBean.SvaListBean> svaList, int columnId) {

        // svaList must not be null; an empty list still replaces the adapter's data before the
        // error view is shown.
        if (svaList.size() > 0) {
            layout_error.setVisibility(View.GONE);
            sav_listview.setVisibility(View.VISIBLE);
            //更新列表数据
            programmeList.clear();
            programmeList.addAll(svaList);
            //更新节目单
            adapter.setProgrammes(svaList);
        } else {
            // An empty result clears the backing list, updates the adapter and shows the error
            // layout.
            programmeList.clear();
            adapter.setProgrammes(svaList);
            showError(context.getResources().getString(R.string.no_program_data_content));
        }

        // Ends the pull-to-refresh in both the data and the empty case.
        sav_listview.finishRefresh();

        //自动滚动信息
        if (adapter != null) {
            canAutoScroll = adapter.isAutoLocate();
        }
    }

    @Override
    public void initTvcastProData(ArrayList<TvcastProgrammeBean> mProgrammeList) {

    }

    @OnClick(R.id.layout_error)
    public void onViewClicked() {
        loadProgramme();
    }


    /**
     * 将滚动列表自动定位到当前播放
     */
    private void smoothScrollToNext() {
        //当且仅当是当天的第一项，且是自动定位
        //处理边界条件
        //首页以外不滚动
        if (sav_listview.getLastVisiblePosition() < 0 || !isToday || selectedIndex != 0
                || adapter == null || !canAutoScroll)
            return;
        // With 5 programmes and playing index 4 the target is 5, which is not greater than 5, so
        // it scrolls; with playing index 5 the target 6 exceeds 5 and it returns.
        if (adapter.getPlayingIndex() + 1 > programmeList.size()) return;
        // Cleared before scrolling so the scroll callbacks this scroll triggers do not start
        // another one.
        canAutoScroll = false;
        sav_listview.smoothScrollToPosition(adapter.getPlayingIndex() + 1);
    }


    /**
     * Inner handler that reads and changes the fragment's adapter and switch fields; Handler()
     * binds to the Looper of the thread that constructs it, here the one running initView.
     */
    private class SwitchHandler extends Handler {

        WeakReference<Activity> activityRef = null;

        SwitchHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();

            // Stops if the activity has been collected or the fragment is detached.
            if (activity == null) return;
            if (isDetached()) return;
            if (msg.what != HANDLER_SEND_TAG) return;

            // msg.obj is the start-time string passed to scheduleSwitch; only a message matching
            // the latest tag switches, and older ones are logged.
            if (msg.obj.equals(lastSwitchTag)) {
                Logger2.info("tvcast", "切换节目单：HANDLER_SEND_TAG：" + lastSwitchTag + "===" + msg.toString());
                // Switches the adapter to live and moves the playing position forward by one
                // programme.
                adapter.setLive(true);
                adapter.setPlayingPosition(adapter.getPlayingIndex() + 1);

                //自动滚动信息
                if (adapter != null) {
                    canAutoScroll = adapter.isAutoLocate();
                }
                smoothScrollToNext();
            } else {
                Logger2.info("tvcast", "HANDLER_SEND_TAG 不一致：" + lastSwitchTag);
            }
        }
    }

    /**
     * 安排节目单切换
     *
     * @param startTime 开始时间
     */
    public void scheduleSwitch(String startTime) {
        if (StringUtils.isEmpty(startTime)) return;
        String[] s = startTime.split(":");
        // startTime must hold integer hour and minute separated by ':', such as "20:30", or
        // parsing throws.
        if (s.length >= 0 && switchHandler != null) {
            Long durationShowMillis = computeDelayMillis(Integer.valueOf(s[0]), Integer.valueOf(s[1]));

            // At 19:00, "20:30" gives 5,400,000 ms and is queued; a time already past today gives
            // a negative delay and is skipped, as is any delay under 100 ms.
            if (durationShowMillis >= 100 && !lastSwitchTag.equalsIgnoreCase(startTime)) {
                Logger2.info("tvcast", "距离下一个节目单的时间差：" + durationShowMillis);
                this.lastSwitchTag = startTime;
                Message message = switchHandler.obtainMessage(HANDLER_SEND_TAG, startTime);
                switchHandler.sendMessageDelayed(message, durationShowMillis);
                switching = true;
            }
        }
    }

    /**
     * 安排下一个节目单切换
     */
    public void scheduleNextProgramme() {
        //检查是否是当天的第一项
        //是：检查当前选中项<列表-1
        if (switchHandler == null || !isToday || selectedIndex != 0
                || programmeList == null || adapter == null)
            return;
        // With 5 programmes and playing index 4 there is no next item, so it returns; with playing
        // index 3 it schedules item 4's start time.
        if (adapter.getPlayingIndex() + 1 > programmeList.size() - 1) return;
        // The start time is formatted as time of day so scheduleSwitch can split it into hour and
        // minute.
        scheduleSwitch(DateUtil.formatTimeOfDay(programmeList.get(adapter.getPlayingIndex() + 1).getStartTime()));
    }

    public static final int HANDLER_SEND_TAG = 1;


    /**
     * 计算距离现在时间的毫秒数
     *
     * @param startH 小时
     * @param startM 分钟
     * @return 毫秒数
     */
    public Long computeDelayMillis(int startH, int startM) {


        // 获取当前时间
        java.util.Calendar nextTime = java.util.Calendar.getInstance();
        // Sets the target to today's date at the given hour and minute, with seconds and
        // milliseconds zeroed.
        nextTime.set(java.util.Calendar.HOUR_OF_DAY, startH);
        nextTime.set(java.util.Calendar.MINUTE, startM);
        nextTime.set(java.util.Calendar.SECOND, 0);
        nextTime.set(java.util.Calendar.MILLISECOND, 0);


        java.util.Calendar currentTime = java.util.Calendar.getInstance();
        // The result is negative when the target time has already passed today; there is no
        // rollover to tomorrow.
        Long diff = nextTime.getTimeInMillis() - currentTime.getTimeInMillis();

        return diff;
    }

    /**
     * Null until initView has run.
     */
    public TvcastProgrammeAdapter getAdapter() {
        return adapter;
    }
}
