package com.galvovex.qujing.newsdetail;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.qujing.R;
import com.galvovex.qujing.base.CommentBaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.newsdetail.adapter.ChannelAdapter;
import com.galvovex.qujing.newsdetail.adapter.ChannelBottomAdapter;
import com.galvovex.qujing.newsdetail.bean.LivingResponse;
import com.galvovex.qujing.newsdetail.model.LiveExtParamsBean;
import com.galvovex.qujing.newsdetail.model.LivingResponseEvent;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.VideoWatchTracker;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Screen for one live item. It tracks a list of live lines, keeps the selected line index in sync
 * with server refreshes, and drives the shared player and the two channel pickers.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, pay.view.ArticlePayView, liveview.LivingView {
    @BindView(R.id.see_list_item_detail__living_fragment__header_bg)
    ImageView ivLiveHeader;
    @BindView(R.id.see_list_item_detail__living_fragment__header_bg0)
    ImageView ivLiveHeader0;

    private String headerImgType;
    private String headerImage;
    /**
     * The line whose status the fullscreen branches check to decide whether to show the error back
     * button and the channel lists.
     */
    LivingResponse.MainEntity.liveStreamArray currentLiveStream;
    /**
     * Taken from the isPlayBack value of the most recent ext-params response that had a
     * liveStream.
     */
    private int liveLineType;

    Column column;
    private boolean isPaused;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;

    @BindView(R.id.iv_header_top)
    View ivHeaderTop;
    @BindView(R.id.iv_header_top0)
    ImageView ivHeaderTop0;
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    AliyunVodPlayerView playerView;
    @BindView(R.id.btn_refresh_start)
    TextView btnRefreshStart;
    @BindView(R.id.tv_refresh_alert)
    TextView tvRefreshAlert;
    RecyclerView bottomRecyclerView;
    String adapterTag;
    @BindView(R.id.alivc_error_back_small)
    ImageView alivc_error_back_small;

    @BindView(R.id.zoom_bg)
    View zoomBg;
    @BindView(R.id.layout_live_refresh)
    RelativeLayout layoutLiveRefresh;
    @BindView(R.id.live_state_text)
    TextView liveStateText;

    @BindView(R.id.loading_bar)
    MaterialProgressBar loading_bar;

    ChannelAdapter channelAdapter;
    ChannelBottomAdapter channelBottomAdapter;
    View pauseOverlay;
    /**
     * Local copy of the lines, compared against each refresh. Refreshes rebuild it as a new list,
     * so adapters created earlier keep the old instance until they are recreated.
     */
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();

    int playMode = 0;
    boolean isFirstTab = true;
    boolean autoPlayed = false;
    /**
     * Set when a refresh shows that the line being played no longer exists. It is cleared once a
     * click handler has shown the "switching to line one" message.
     */
    boolean lineRemoved = false;
    /**
     * Together with isLoaded, this mirrors the status of the current line. Status 4 sets this
     * flag, 3 sets isLoaded, and 2 clears both. Any other status leaves both unchanged.
     */
    boolean lineSuspended = false;

    boolean isLoaded = false;
    String currentPlayUrl = "";
    LivingResponseEvent livingEvent = null;
    private VideoWatchTracker videoWatchTracker;

    Timer refreshTimer;
    TimerTask timerTask;
    private LivingPagerAdapter pagerAdapter;
    private String defaultRatio = "0.66";
    boolean isFullscreen = false;
    boolean keepChannelVisible = false;
    /**
     * Index into liveStreamArray. Every refresh path either keeps it below the list size or resets
     * it to 0 before it is used again.
     */
    int currentLineIndex = 0;
    /**
     * Set once a response has taken the fallback branch. A later response with isStartLive == 1
     * then rebuilds the line list again and marks autoPlayed.
     */
    private boolean hasFallbackStream = false;
    /**
     * Remembers that the stream was disabled. When it is re-enabled, the local list is cleared so
     * the next comparison sees a size change and rebuilds everything.
     */
    private boolean isDisabled = false;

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
                    playerView.E0();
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
                                channelBottomAdapter.setStyle(adapterTag);
                                bottomRecyclerView.setAdapter(channelBottomAdapter);
                                if (isFullscreen) {
                                    channelBottomAdapter.setLargeSize(true);
                                    ViewGroup.MarginLayoutParams venueLayoutParams = (ViewGroup.MarginLayoutParams) bottomRecyclerView.getLayoutParams();
                                    venueLayoutParams.leftMargin = DensityUtils.dip2px(mContext, 60f);
                                    bottomRecyclerView.setLayoutParams(venueLayoutParams);
                                    channelBottomAdapter.setItemSpacing(DensityUtils.dip2px(mContext, 40f));
                                } else {
                                    channelBottomAdapter.setLargeSize(false);
                                    ViewGroup.MarginLayoutParams venueLayoutParams = (ViewGroup.MarginLayoutParams) bottomRecyclerView.getLayoutParams();
                                    venueLayoutParams.leftMargin = DensityUtils.dip2px(mContext, 10f);
                                    bottomRecyclerView.setLayoutParams(venueLayoutParams);
                                    channelBottomAdapter.setItemSpacing(DensityUtils.dip2px(mContext, 10f));
                                }
                                channelBottomAdapter.setItemClickListener(new ChannelBottomAdapter.ItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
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
                                                    playerView.c = "";
                                                }
                                                liveStateText.setText("当前线路已结束，将自动切换到线路一继续播放");
                                                setupLiveStateClick();
                                                if (playerView != null) {
                                                    playerView.E0();
                                                }
                                                loading_bar.setVisibility(View.GONE);
                                                if (playMode == 1) {
                                                    playerView.L0(playerView.f);
                                                    playerView.L0(pauseOverlay);
                                                    playerView.Z(pauseOverlay);
                                                }
                                                lineRemoved = false;
                                                liveStateText.setText("");
                                                liveStateText.setVisibility(View.GONE);
                                                liveStateText.setOnClickListener(null);
                                            }
                                            if (lineSuspended) {
                                                playerView.E0();
                                                zoomBg.setVisibility(View.VISIBLE);

                                                loading_bar.setVisibility(View.GONE);
                                                playerView.c = "";

                                                liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                                                setupLiveStateClick();
                                            } else if (isLoaded) {
                                                if (playerView != null) {
                                                    playerView.E0();
                                                    loading_bar.setVisibility(View.GONE);
                                                    // Status 3 plays the line's playback URL. With no
                                                    // URL, the player is released and an error is shown.
                                                    // When no player exists yet, a ".mp4" in the URL
                                                    // decides how initBraviZo is called.
                                                    if (liveStreamArray.get(currentLineIndex).liveLineStatus == 3) {
                                                        String str;
                                                        if (liveStreamArray.get(currentLineIndex).getPlaybackUrl() == null) {
                                                            str = "";
                                                        } else {
                                                            str = liveStreamArray.get(currentLineIndex).getPlaybackUrl();
                                                        }
                                                        if (str.equals("")) {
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
                                                                    playerView.L0(playerView.f);
                                                                    playerView.L0(pauseOverlay);
                                                                    playerView.Z(pauseOverlay);
                                                                }
                                                                playerView.a0(str, livingEvent.liveTitle);
                                                            } else {
                                                                if (str.contains(".mp4")) {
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
                                                    playerView.c = "";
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
                                                                playerView.L0(playerView.f);
                                                                playerView.L0(pauseOverlay);
                                                                playerView.Z(pauseOverlay);
                                                            }
                                                            playerView.a0(currentPlayUrl, livingEvent.liveTitle);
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
                                                    playerView.E0();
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
                                                    playerView.L0(playerView.f);
                                                    playerView.L0(pauseOverlay);
                                                    playerView.Z(pauseOverlay);
                                                }
                                                playerView.a0(currentPlayUrl, livingEvent.liveTitle);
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
                                                            playerView.getmControlView().a = true;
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
                                                            playerView.getmControlView().a = false;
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
                                                    playerView.getmControlView().a = false;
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
                                channelAdapter = new ChannelAdapter(mContext, liveStreamArray);
                                channelAdapter.setStyle(adapterTag);
                                channelRecyclerView.setAdapter(channelAdapter);
                                if (isFullscreen) {
                                    channelAdapter.setLargeSize(true);
                                } else {
                                    channelAdapter.setLargeSize(false);
                                }
                                channelAdapter.setItemClickListener(new ChannelAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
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
                                                    playerView.E0();
                                                }
                                                zoomBg.setVisibility(View.VISIBLE);
                                                loading_bar.setVisibility(View.GONE);
                                                if (playerView != null) {
                                                    playerView.c = "";
                                                }
                                                liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                                                setupLiveStateClick();
                                            } else {
                                                if (isLoaded) {
                                                    if (playerView != null) {
                                                        playerView.E0();
                                                    }
                                                    loading_bar.setVisibility(View.GONE);
                                                    if (liveStreamArray.get(currentLineIndex).liveLineStatus == 3) {
                                                        String str;
                                                        if (liveStreamArray.get(currentLineIndex).getPlaybackUrl() == null) {
                                                            str = "";
                                                        } else {
                                                            str = liveStreamArray.get(currentLineIndex).getPlaybackUrl();
                                                        }
                                                        if (str.equals("")) {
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
                                                                    playerView.L0(playerView.f);
                                                                    playerView.L0(pauseOverlay);
                                                                    playerView.Z(pauseOverlay);
                                                                }
                                                                playerView.a0(str, livingEvent.liveTitle);
                                                            } else {
                                                                if (str.contains(".mp4")) {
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
                                                        playerView.c = "";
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
                                                            playerView.c = "";
                                                        }
                                                        liveStateText.setText("当前线路已结束，将自动切换到线路一继续播放");
                                                        setupLiveStateClick();
                                                        if (playerView != null) {
                                                            playerView.E0();
                                                        }
                                                        loading_bar.setVisibility(View.GONE);
                                                        if (playMode == 1) {
                                                            if (playerView != null) {
                                                                playerView.L0(playerView.f);
                                                                playerView.L0(pauseOverlay);
                                                                playerView.Z(pauseOverlay);
                                                            }
                                                        }
                                                        if (playerView != null) {
                                                            playerView.a0(currentPlayUrl, livingEvent.liveTitle);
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
                                                                playerView.L0(playerView.f);
                                                                playerView.L0(pauseOverlay);
                                                                playerView.Z(pauseOverlay);
                                                            }
                                                        }
                                                        if (playerView != null) {
                                                            playerView.a0(currentPlayUrl, livingEvent.liveTitle);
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
                                                            playerView.getmControlView().a = true;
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
                                                            playerView.getmControlView().a = false;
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
                                                    playerView.getmControlView().a = false;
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
                                playerView.E0();
                            }
                            zoomBg.setVisibility(View.VISIBLE);
                            if (playerView != null) {
                                playerView.c = "";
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
                                playerView.E0();
                            }
                            zoomBg.setVisibility(View.VISIBLE);
                            if (playerView != null) {
                                playerView.c = "";
                            }
                        } else {
                            // The current line is checked against the server data rather than the
                            // local list, although both were synced just above.
                            if (isLoaded) {
                                loading_bar.setVisibility(View.GONE);
                                if (((LiveExtParamsBean.LiveStreamArrayBean) dataArray.get(currentLineIndex)).getLiveLineStatus() == 3) {
                                    String str;
                                    if (((LiveExtParamsBean.LiveStreamArrayBean) dataArray.get(currentLineIndex)).getPlaybackUrl() == null) {
                                        str = "";
                                    } else {
                                        str = ((LiveExtParamsBean.LiveStreamArrayBean) dataArray.get(currentLineIndex)).getPlaybackUrl();
                                    }
                                    if (str.equals("")) {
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
                                                playerView.L0(playerView.f);
                                                playerView.L0(pauseOverlay);
                                                playerView.Z(pauseOverlay);
                                            }
                                            playerView.a0(str, livingEvent.liveTitle);
                                        } else {
                                            if (str.contains(".mp4")) {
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
                                    playerView.E0();
                                    playerView.c = "";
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
                                        playerView.L0(playerView.f);
                                        playerView.L0(pauseOverlay);
                                        playerView.Z(pauseOverlay);
                                    }
                                    // The normal case: clear any state message, hide the overlay
                                    // and play currentPlayUrl. If no player exists yet, one is
                                    // initialised instead.
                                    zoomBg.setVisibility(View.GONE);
                                    if (currentPlayUrl != null) {
                                        playerView.a0(currentPlayUrl, livingEvent.liveTitle);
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
}
