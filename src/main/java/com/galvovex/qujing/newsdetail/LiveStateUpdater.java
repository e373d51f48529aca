/*
 * Runs on the UI thread to settle the player and the state message for the current live line. It
 * reads and changes fields of the activity held by the given timer task, including its player view
 * and the streams list passed to that task. It first resets the background and the state text. It
 * then picks one of three paths. A suspended line stops the player. A loaded page either plays the
 * current line's playback URL or shows an error or an "ended" message. Otherwise, playback starts
 * from currentPlayUrl.
 */
package com.galvovex.qujing.newsdetail;

import android.view.View;

import com.galvovex.qujing.newsdetail.model.LiveExtParamsBean;

/**
 * 根据当前线路状态更新播放器和提示文字
 */
class LiveStateUpdater implements Runnable {
    final LiveStateTimerTask task;

    LiveStateUpdater(LiveStateTimerTask liveStateTimerTask) {
        this.task = liveStateTimerTask;
    }

    @Override
    public void run() {
        // The background and state text start hidden, empty and unclickable, and each branch below
        // re-shows what it needs.
        this.task.activity.zoomBg.setVisibility(View.GONE);
        this.task.activity.liveStateText.setText("");
        this.task.activity.liveStateText.setVisibility(View.GONE);
        this.task.activity.liveStateText.setOnClickListener(null);
        // The flag is cleared before branching, so it ends up false on every path, including the
        // early return.
        this.task.activity.isTimerRunning = false;
        // A suspended line takes precedence over the loaded check.
        if (this.task.activity.lineSuspended) {
            this.task.activity.loading_bar.setVisibility(View.GONE);
            this.task.activity.liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
            this.task.activity.setupLiveStateClick();
            if (this.task.activity.playerView != null) {
                this.task.activity.playerView.stopAndClearState();
            }

            this.task.activity.zoomBg.setVisibility(View.VISIBLE);
            if (this.task.activity.playerView != null) {
                this.task.activity.playerView.lastUri = "";
            }
        } else if (this.task.activity.isLoaded) {
            this.task.activity.loading_bar.setVisibility(View.GONE);
            // Status 3 leads to playback and any other status leads to the "line ended" message.
            // currentLineIndex must be a valid index into streams, or get throws.
            if (((LiveExtParamsBean.LiveStreamArrayBean) this.task.streams.get(this.task.activity.currentLineIndex)).getLiveLineStatus() == 3) {
                // A null playback URL is turned into an empty string, so the equals check below
                // cannot throw.
                String playbackUrl = ((LiveExtParamsBean.LiveStreamArrayBean) this.task.streams.get(this.task.activity.currentLineIndex)).getPlaybackUrl() == null ? "" : ((LiveExtParamsBean.LiveStreamArrayBean) this.task.streams.get(this.task.activity.currentLineIndex)).getPlaybackUrl();
                if (playbackUrl.equals("")) {
                    this.task.activity.liveStateText.setText("播放错误");
                    this.task.activity.setBackVS();
                    this.task.activity.setupLiveStateClick();
                    this.task.activity.releasePlayer();
                } else {
                    if (this.task.activity.loading_bar.getVisibility() != View.VISIBLE) {
                        this.task.activity.loading_bar.setVisibility(View.VISIBLE);
                    }
                    if (this.task.activity.playerView != null) {
                        // In play mode 1 the cover view is removed, and the pause overlay is
                        // removed and then added again.
                        if (this.task.activity.playMode == 1) {
                            this.task.activity.playerView.removeChildView(this.task.activity.playerView.coverView);
                            this.task.activity.playerView.removeChildView(this.task.activity.pauseOverlay);
                            this.task.activity.playerView.addChildView(this.task.activity.pauseOverlay);
                        }
                        this.task.activity.playerView.playLocalUri(playbackUrl, this.task.activity.livingEvent.liveTitle);
                    } else if (playbackUrl.contains(".mp4")) {
                        this.task.activity.initBraviZo(true);
                    } else {
                        this.task.activity.initBraviZo(false);
                    }
                    // The early return skips the stop-and-show-background steps below, which the
                    // error and ended cases share and which would stop the playback just started.
                    return;
                }
            } else {
                this.task.activity.liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                this.task.activity.setupLiveStateClick();
            }
            if (this.task.activity.playerView != null) {
                this.task.activity.playerView.stopAndClearState();
                this.task.activity.playerView.lastUri = "";
            }
            this.task.activity.zoomBg.setVisibility(View.VISIBLE);
        } else {
            // Not loaded: playback uses currentPlayUrl. Without a player view, initBraviZo(false)
            // is called whatever the URL.
            this.task.activity.liveStateText.setText("");
            this.task.activity.liveStateText.setVisibility(View.GONE);
            this.task.activity.liveStateText.setOnClickListener(null);
            if (this.task.activity.playerView != null) {
                if (this.task.activity.playMode == 1) {
                    this.task.activity.playerView.removeChildView(this.task.activity.playerView.coverView);
                    this.task.activity.playerView.removeChildView(this.task.activity.pauseOverlay);
                    this.task.activity.playerView.addChildView(this.task.activity.pauseOverlay);
                }
                this.task.activity.zoomBg.setVisibility(View.GONE);
                this.task.activity.playerView.playLocalUri(this.task.activity.currentPlayUrl, this.task.activity.livingEvent.liveTitle);
            } else {
                this.task.activity.initBraviZo(false);
            }
        }
    }
}
