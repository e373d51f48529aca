/*
 * Shows the episode list of one audio column, loads it through AudioColumnDetailPresenter and
 * drives AudioPlayerManager from the header's play and sort buttons. initView picks the theme
 * colour, registers with PlaybackManager, builds the adapter and only then creates the presenter,
 * whose results come back through the AudioColumnDetailsView callbacks (getNewData, getNextData,
 * getColumnsDetailsData). listData is one list that is changed in place and shared by the adapter
 * and, through setPlayList, the player. The sort order lives in the static
 * AudioPlayerManager.isFocusEnabled, so it carries over between instances. PlaybackListener
 * callbacks redraw rows, and onDestroyView/onDestroy undo the listener and presenter hookups.
 */
package com.galvovex.qujing.audio.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.audio.bean.AudioColumnsBean;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.widget.FooterView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collections;

import app.audio.adapter.AudioListAdapter;
import app.audio.playback.PlaybackListener;
import app.audio.playback.PlaybackManager;
import app.audio.view.AudioColumnDetailsView;
import audio.presenter.AudioArticlePresenter;
import audio.presenter.AudioColumnDetailPresenter;

public class AudioDetailsListFragment extends ReaderFragment implements AudioColumnDetailsView, PlaybackListener {

    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.play_btn)
    TextView play_btn;
    @BindView(R.id.sum_count)
    TextView sum_count;
    @BindView(R.id.top_header_play_layout)
    RelativeLayout top_header_play_layout;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;
    @BindView(R.id.splite_line)
    View splite_line;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;
    /**
     * The same list object goes to the adapter and to setPlayList, so it is only ever cleared,
     * appended to or reversed in place, never replaced; a new list would leave the adapter and
     * player holding the old one.
     */
    public ArrayList<AudioColumnsBean.ColumnBean.ListBean> listData = new ArrayList<>();
    private AudioListAdapter listAdapter;
    /**
     * Sort code sent with every list request: 0 while AudioPlayerManager.isFocusEnabled is true, 1
     * otherwise (the field's default is 0).
     */
    private int sortOrder;
    private boolean isDescending = false;
    /**
     * Created in initDataLoader; a null check guards every use before that.
     */
    private AudioColumnDetailPresenter dataLoader;
    /**
     * Assumes the application context object also implements ThemeData; the cast throws
     * ClassCastException at construction if it does not.
     */
    private ThemeData themeData2 = (ThemeData) ReaderApplication.applicationContext;
    private int themeColor;
    private String columnId;
    /**
     * Starts as the "total" argument (default "0") and is overwritten by getColumnsDetailsData.
     */
    private String total;
    private FooterView footerView;
    /**
     * Sends per-item statistics when a row is tapped; its retryCount is reset to 0 before each
     * send.
     */
    private AudioArticlePresenter playRecorder;
    private int ratio;
    /**
     * For showColRead and showColPubTime, 0 means "not given by arguments", and
     * getColumnsDetailsData then fills them in from the column data.
     */
    private int showColRead;
    private int showColPubTime;

    @Override
    public void CanPlayLast(boolean isPrompt) {
    }

    @Override
    public void CanPlayNext(boolean isPrompt) {
    }


    @Override
    protected void initArguments(Bundle arguments) {
        // With no arguments, every field keeps its default: columnId stays null and the ints stay
        // 0.
        if (arguments != null) {
            columnId = arguments.getString("columnID");
            total = arguments.getString("total", "0");
            ratio = arguments.getInt("ratio");
            showColRead = arguments.getInt("ShowColRead");
            showColPubTime = arguments.getInt("ShowColPubTime");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.audio_details_list_fragment_layout;
    }

    @OnClick({R.id.play_btn, R.id.sum_count})
    public void onViewClicked(View view) {
        // Only play_btn and sum_count are wired to this method by the view binding.
        switch (view.getId()) {
            case R.id.sum_count:
                updatePlayIcon(false);
                if (listAdapter != null)
                    listAdapter.playingList = false;
                // Flips the global order flag, so other screens that read isFocusEnabled see the
                // new order too.
                AudioPlayerManager.isFocusEnabled = !AudioPlayerManager.isFocusEnabled;
                sortOrder = AudioPlayerManager.isFocusEnabled ? 0 : 1;
                // Reverses the rows already shown right away, while the reload below fetches the
                // list again in the new order.
                updateSortIcon(AudioPlayerManager.isFocusEnabled);
                // The list is hidden during the reload and pendingVisible is set; getNewData shows
                // it again when a non-empty result arrives.
                if (recyclerview != null) {
                    recyclerview.smoothScrollToPosition(0);
                    recyclerview.setVisibility(View.GONE);
                    recyclerview.setIsNoMore(false);
                    pendingVisible = true;
                }
                if (dataLoader != null)
                    dataLoader.loadListByColumn(sortOrder);
                break;
            case R.id.play_btn:
                // The player always gets this list first, so whatever branch follows plays from
                // it.
                AudioPlayerManager.getInstance().setPlayList(listData);
                // With no current file, take the id at currentIndex, or at 0 when currentIndex is
                // negative (e.g. -1 picks item 0).
                if (listData.size() > 0 && AudioPlayerManager.currentFileId <= 0) {
                    AudioPlayerManager.currentFileId = listData.get(AudioPlayerManager.currentIndex >= 0 ? AudioPlayerManager.currentIndex : 0).getFileID();
                }
                if (listAdapter != null) {
                    if (listAdapter.playingList) {
                        // Delete mode is on only when the last played column type matches this
                        // column; Integer.valueOf throws NumberFormatException if columnId is null
                        // or not numeric.
                        if (AudioPlayerManager.lastPlayType == Integer.valueOf(columnId)) {
                            AudioPlayerManager.isDeleteMode = true;
                        } else {
                            AudioPlayerManager.isDeleteMode = false;
                        }
                        // With no floating player showing, playback restarts from the order start:
                        // index 0 when playOrderType is 1, otherwise -1, before
                        // advanceAfterEnd(true).
                        if (!com.imuxuan.floatingview.FloatingView.get().isShowing()) {
                            AudioPlayerManager.currentIndex = AudioPlayerManager.playOrderType == 1 ? 0 : -1;
                            AudioPlayerManager.getInstance().advanceAfterEnd(true);
                        } else {
                            // A visible floating player means a session exists, so the button only
                            // toggles it.
                            AudioPlayerManager.getInstance().togglePlay(false);
                        }
                    } else {
                        // This list is not the one playing, so selecting row 0 through the adapter
                        // starts it from the top.
                        if (listData.size() > 0) {
                            AudioPlayerManager.isDeleteMode = false;
                            AudioPlayerManager.currentIndex = 0;
                            listAdapter.selectItem(AudioPlayerManager.currentIndex, false);
                        }
                    }
                    // The icon reflects the player state after the branches above.
                    updatePlayIcon(AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing ? true : false);
                }
                break;
            case R.id.layout_error:
                if (dataLoader != null)
                    dataLoader.loadListByColumn(sortOrder);
                break;
        }
    }

    @Override
    protected void initView() {
        // themeGray 1 forces the grey resource, 0 uses the theme's own colour string, and any
        // other value falls back to the app configuration; Color.parseColor throws
        // IllegalArgumentException on a malformed string.
        if (themeData2.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData2.themeGray == 0) {
            themeColor = Color.parseColor(themeData2.themeColor);
        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }

        loadingView.setIndicatorColor(themeColor);
        // The footer shown while more pages load gets the same colour and dark-mode flag as the
        // rest of the screen.
        footerView = new FooterView(context);
        footerView.applyTheme(themeColor, application.isDarkMode);
        recyclerview.setFootView(footerView);
        loadingView.setVisibility(View.VISIBLE);
        // Removed again in onDestroyView; without that removal the manager would keep calling back
        // into a view that no longer exists.
        PlaybackManager.getInstance().addListener(this);
        // On a fresh fragment listData is still empty, so updateSortIcon changes only the icon
        // here, and sortOrder is set before the presenter below is built with it.
        if (!AudioPlayerManager.isFocusEnabled) {
            sortOrder = 1;
            updateSortIcon(AudioPlayerManager.isFocusEnabled);
        }
        playRecorder = new AudioArticlePresenter(context);
        // The adapter must exist before the presenter starts loading, because getNewData drops
        // results while listAdapter is null.
        setupAdapter();
        initDataLoader();
        initLoadListener();
    }

    /**
     * setup adapter
     */
    private void setupAdapter() {

        if (null == listAdapter) {
            // Built once; later calls only attach the existing adapter again with a new layout
            // manager.
            listAdapter = new AudioListAdapter(listData, getContext(), isDescending, themeColor, ratio, this, showColPubTime, showColRead);
            listAdapter.setOnItemClickListener(new AudioListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, AudioColumnsBean.ColumnBean.ListBean fileBean) {
                    //播放统计
                    if (playRecorder != null) {
                        playRecorder.retryCount = 0;
                        playRecorder.sendColumnStat(columnId, fileBean.getFileID() + "");
                    }
                }
            });
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(listAdapter);
    }


    private void initDataLoader() {
        // refresh() starts the first load at once, with the sortOrder and columnId already set.
        dataLoader = new AudioColumnDetailPresenter(0, context, this, sortOrder, columnId, application);
        dataLoader.refresh();
    }

    private void initLoadListener() {
        // Pulling down is turned off, so loads come from onLoadMore and from explicit
        // loadListByColumn calls.
        recyclerview.setPullRefreshEnabled(false);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (dataLoader != null)
                    dataLoader.loadListByColumn(sortOrder);
            }

            @Override
            public void onLoadMore() {
                if (dataLoader != null)
                    dataLoader.loadMoreList(sortOrder);
            }
        });
    }

    /**
     * True whenever the fragment is not attached or is being removed, which is when getResources()
     * would fail.
     */
    public boolean isViewDetached() {
        return !isAdded() || isDetached() || isRemoving();
    }

    public void updatePlayIcon(boolean isPlay) {
        if (play_btn != null && !isViewDetached()) {
            Drawable drawablePlay;
            if (isPlay)
                drawablePlay = getResources().getDrawable(R.drawable.floating_pause_icon2);
            else
                drawablePlay = getResources().getDrawable(R.drawable.floating_start_icon2);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // intrinsic minimum size first.
            drawablePlay.setBounds(0, 0, drawablePlay.getMinimumWidth(), drawablePlay.getMinimumHeight());
            play_btn.setCompoundDrawables(drawablePlay, null, null, null);
            // While this list is the one playing, each icon refresh also pushes listData to the
            // player, so the sort reversal and paging are reflected in the play queue.
            if (listAdapter != null && listAdapter.playingList)
                AudioPlayerManager.getInstance().setPlayList(listData);
        }
    }

    /**
     * Set by a sort change that hid the list; cleared on the next non-empty getNewData.
     */
    private boolean pendingVisible = false;

    @Override
    public void getNewData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> datas) {
        loadingView.setVisibility(View.GONE);
        if (datas.size() > 0 && listAdapter != null) {
            if (pendingVisible) {
                pendingVisible = false;
                recyclerview.setVisibility(View.VISIBLE);
            }
            top_header_play_layout.setVisibility(View.VISIBLE);
            splite_line.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
            // The contents are replaced, not the list object, so the adapter and player references
            // stay valid.
            listData.clear();
            listData.addAll(datas);
            listAdapter.notifyDataSetChanged();
            // The player's previous/next buttons are updated, since they may depend on the new
            // list.
            AudioPlayerManager.getInstance().updateNextButton();
            AudioPlayerManager.getInstance().updatePreviousButton();
        } else {
            top_header_play_layout.setVisibility(View.GONE);
            splite_line.setVisibility(View.GONE);
            recyclerview.setVisibility(View.GONE);
            layout_error.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)view_error_iv.getLayoutParams();
            params.height = DensityUtils.dp2px(context, 110);
            params.width = DensityUtils.dp2px(context, 110);
            params.topMargin = DensityUtils.dp2px(context, 60);
            view_error_iv.setLayoutParams(params);
            view_error_iv.setImageDrawable(getResources().getDrawable(R.drawable.audio_list_nodata_icon));
            layout_error.setGravity(Gravity.CENTER_HORIZONTAL);
            view_error_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams)view_error_tv.getLayoutParams();
            params2.topMargin = DensityUtils.dp2px(context, 10);
            view_error_tv.setLayoutParams(params2);
            view_error_tv.setTextSize(14);
            view_error_tv.setText(getResources().getString(R.string.audio_nodata_hint));
        }
    }

    @Override
    public void getNextData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> datas) {
        // Pages are appended only while the fragment is attached and the adapter and list view
        // exist.
        if (listAdapter!= null && datas.size() > 0 &&recyclerview!=null && !isDetached()&& isAdded() && !isRemoving()){
            listData.addAll(datas);
            // If this list is the one playing, the player is given the longer list so it can
            // continue into the new page.
            if (listAdapter.playingList) {
                AudioPlayerManager.getInstance().setPlayList(listData);
            }
        }
        if (recyclerview != null) {
            // Always runs, so the load-more spinner stops even when the page was dropped above.
            recyclerview.loadMoreComplete();
            // An empty page marks the end: 0 items gives setNoMore(true), any items give false.
            recyclerview.setNoMore(datas.size() > 0 ? false : true);
        }
    }

    @Override
    public void getColumnsDetailsData(AudioColumnsBean.ColumnBean columnBean) {
        if (columnBean != null) {
            total = columnBean.getTotal();
            // The label shows the server's total count, not listData.size().
            sum_count.setText("共" + total + "集");
            int reload = 0;
            // Each display flag is taken from the column only when the arguments left it at 0; one
            // redraw follows if either changed.
            if (showColPubTime == 0 ){
                showColPubTime = columnBean.getShowColPubTime();
                listAdapter.setShowColPubTime(showColPubTime);
                reload ++;
            }
            if (showColRead == 0 ){
                showColRead = columnBean.getShowColRead();
                listAdapter.setShowColRead(showColRead);
                reload ++;
            }
            if (reload > 0 && listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void loadingStart() {
    }

    @Override
    public void loadingEnd() {

    }

    @Override
    public void noMediaSource() {

    }

    @Override
    public void playingArticleData(AudioArticleBean bean) {

    }

    /**
     * Sets the arrow icon for the order (true gives the down icon) and reverses any rows already
     * in listData, so each call flips the shown order once.
     */
    public void updateSortIcon(boolean type) {
        if (sum_count!=null && !isViewDetached()) {
            Drawable drawableSort;
            if (type)
                drawableSort = getResources().getDrawable(R.drawable.audio_list_order_icon_down);
            else
                drawableSort = getResources().getDrawable(R.drawable.audio_list_order_icon_up);

            if (listData != null && listData.size() > 0 && listAdapter != null) {
                Collections.reverse(listData);
                listAdapter.notifyDataSetChanged();
            }
            drawableSort.setBounds(0, 0, drawableSort.getMinimumWidth(), drawableSort.getMinimumHeight());
            sum_count.setCompoundDrawables(drawableSort, null, null, null);
        }
    }

    /**
     * Every playback event below redraws all rows so the adapter can show the current playing
     * state.
     */
    @Override
    public void playNext() {
        if (listAdapter != null)
            listAdapter.notifyDataSetChanged();
    }

    @Override
    public void playLast() {
        if (listAdapter != null)
            listAdapter.notifyDataSetChanged();
    }

    @Override
    public void pause() {
        if (listAdapter != null)
            listAdapter.notifyDataSetChanged();
    }

    @Override
    public void stop() {
        if (listAdapter != null)
            listAdapter.notifyDataSetChanged();
    }

    @Override
    public void start() {
        if (listAdapter != null)
            listAdapter.notifyDataSetChanged();
    }

    @Override
    public void destory() {
        if (listAdapter != null)
            listAdapter.notifyDataSetChanged();
    }

    @Override
    public void firstFrameStart(int firstFrameDuration) {
        if (listAdapter != null)
            listAdapter.notifyDataSetChanged();
    }

    /**
     * On completion the header button also goes back to the play icon.
     */
    @Override
    public void onCompletion() {
        updatePlayIcon(false);
        if (listAdapter != null)
            listAdapter.notifyDataSetChanged();
    }

    /**
     * Marks the first row whose file id, as a string, equals fileId ignoring case, then redraws
     * both this list and the player's own list adapter if it exists.
     */
    @Override
    public void articleRecall(int columnID, String fileId) {
        if (listAdapter != null) {
            for (int i = 0; i < listData.size(); i++) {
                if (fileId.equalsIgnoreCase("" + listData.get(i).getFileID())) {
                    listData.get(i).setRecall(true);
                    break;
                }
            }

            listAdapter.notifyDataSetChanged();
        }
        if (AudioPlayerManager.getInstance().playListAdapter != null) {
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void bufferListener(long bufferPercentage) {

    }

    @Override
    public void playInfoListener(long currenttimes) {

    }

    @Override
    protected void onFragmentResume() {
    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * Undoes the addListener call made in initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PlaybackManager.getInstance().removeListener(this);
    }

    /**
     * Detaches this fragment from the presenter so that later results are not delivered to it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dataLoader != null)
            dataLoader.detachView();
    }

    @Override
    public void onTimingClosed() {

    }
}
