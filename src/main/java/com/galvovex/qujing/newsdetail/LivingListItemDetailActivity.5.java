package com.galvovex.qujing.newsdetail;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.qujing.R;
import com.galvovex.qujing.base.CommentBaseActivity;
import com.galvovex.qujing.newsdetail.adapter.ChannelBottomAdapter;
import com.galvovex.qujing.newsdetail.bean.LivingResponse;
import com.galvovex.qujing.newsdetail.model.LivingResponseEvent;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import pay.view.ArticlePayView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener,
        ViewPager.i, ArticlePayView, living.LivingView {

    AliyunVodPlayerView playerView;

    LivingResponse.MainEntity.liveStreamArray currentLiveStream;

    @BindView(R.id.alivc_error_back_small)
    ImageView alivc_error_back_small;

    @BindView(R.id.channel_recyclerView) RecyclerView channelRecyclerView;
    @BindView(R.id.loading_bar) MaterialProgressBar loading_bar;
    @BindView(R.id.live_state_text) TextView liveStateText;
    @BindView(R.id.zoom_bg) View zoomBg;
    Timer refreshTimer;
    TimerTask timerTask;

    RecyclerView bottomRecyclerView;
    ChannelBottomAdapter channelBottomAdapter;
    View pauseOverlay;

    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();

    int playMode = 0;
    boolean isFirstTab = true;
    boolean lineDeleted = false;
    boolean lineSuspended = false;
    boolean isLoaded = false;
    String currentPlayUrl = "";
    LivingResponseEvent livingEvent = null;
    boolean isFullscreen = false;

    boolean keepChannelVisible = false;


    int currentLineIndex = 0;
    String adapterTag;

    /**
     * This builds the line-switch adapter over liveStreamArray and carries the current adapterTag
     * into it. Selecting a line updates currentLineIndex and currentPlayUrl, picks a playback path
     * from the line status, and schedules the list to collapse after 5 seconds.
     */
    public void createBottomChannelAdapter() {
        channelBottomAdapter = new ChannelBottomAdapter(mContext,liveStreamArray);
        channelBottomAdapter.setAdapterTag(adapterTag);
        // bottomRecyclerView may still be null at this point, so the adapter is attached only when
        // the view exists. The visibility change below is guarded the same way.
        if (bottomRecyclerView != null)
            bottomRecyclerView.setAdapter(channelBottomAdapter);

        // The fullscreen state is copied into the adapter only when it is created; a later
        // fullscreen change is not passed on here.
        if (isFullscreen) {
            if (channelBottomAdapter != null) {
                channelBottomAdapter.setFullScreen(true);
            }
        } else {
            if (channelBottomAdapter != null) {
                channelBottomAdapter.setFullScreen(false);
            }
        }

        if (bottomRecyclerView != null) {
            bottomRecyclerView.setVisibility(View.VISIBLE);
        }

        // The listener is attached to the adapter created just above, so no null check is needed
        // here.
        channelBottomAdapter.setOnItemClickListener(new ChannelBottomAdapter.ItemClickListener() {
            @Override
            public void onChannelSelected(int position) {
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
                            playerView.E0();
                        }

                        loading_bar.setVisibility(View.GONE);
                        zoomBg.setVisibility(View.VISIBLE);
                        liveStateText.setText("当前线路已暂停播放，请切换其他线路观看直播");
                        setupLiveStateClick();
                        // The player's c field is emptied for a suspended line, as it is in the
                        // replay branch below.
                        if (playerView != null)
                            playerView.c = "";
                    } else if (isLoaded) {//如果当前线路是点播
                        if (playerView != null) {
                            playerView.c = "";
                        }

                        zoomBg.setVisibility(View.VISIBLE);
                        //先把直播播放关闭
                        if (playerView != null) {
                            playerView.E0();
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
                                            playerView.L0(playerView.f);
                                            playerView.L0(pauseOverlay);
                                            playerView.Z(pauseOverlay);
                                        }

                                        // livingEvent must be non-null whenever a line is played;
                                        // it starts as null and its liveTitle is read without a
                                        // check.
                                        playerView.a0(url, livingEvent.liveTitle);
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
                            playerView.c = "";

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

                            playerView.E0();
                            loading_bar.setVisibility(View.GONE);

                            if (playMode == 1) {
                                playerView.L0(playerView.f);
                                playerView.L0(pauseOverlay);
                                playerView.Z(pauseOverlay);
                            }
                            playerView.a0(currentPlayUrl, livingEvent.liveTitle);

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
                                playerView.L0(playerView.f);
                                playerView.L0(pauseOverlay);
                                playerView.Z(pauseOverlay);
                            }
                            playerView.a0(currentPlayUrl, livingEvent.liveTitle);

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
                                    playerView.getmControlView().a = true;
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
                                    playerView.getmControlView().a = false;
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
                            playerView.getmControlView().a = false;
                        }
                    }
                }
            }
        });
    }
}
