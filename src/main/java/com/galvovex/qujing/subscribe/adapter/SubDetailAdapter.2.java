package com.galvovex.qujing.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.util.VideoWatchTracker;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;
import app.audio.AudioContentManager;
import app.audio.AudioPlayerNotifier;
import app.timer.MonitorTimer;

import analytics.AnalyticsTracker;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.gray.Logger2;
import app.gray.DeviceCheck;

public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private Activity activity;
    private AliyunVodPlayerView playerView;
    private ViewHolderBig bigViewHolder;
    public int columnHeaderCount = 0;// 头条数量
    List<AudioArticleBean> audioArticles = new ArrayList<>();
    private final int itemPaddingBottom;
    private final int itemPaddingTop;
    private final int listHeight;

    private final int cardRadius;
    private final int imageStyleAlt;
    private final int bigStyleAlt;
    private final int bigImageStyle;
    private final int activeStyle;
    private final int iconSize;
    public VideoWatchTracker jsonHelper;
    private final int playPositionMs;
    private int accentColor;
    private ArrayList<HashMap<String, String>> listDatasSmall, listDatasBig;
    public int selectedIndex;
    private boolean showPublishTime;
    private String emptyText;
    private Column column;
    private String columnIdParam;
    private ThemeData themeData;
    private String extraId;
    private boolean hasCustomTextColor;
    private int customTextColor;
    private String articleId;

    /**
     * Replaces whatever is in player_layout with a new player view for this holder. The holder is
     * kept in bigViewHolder and the player in playerView, so only one inline player is tracked at
     * a time.
     */
    private void setupPlayer(ViewHolderBig holder, String title, String publishTime, String videoId, String audioTitle) {
        bigViewHolder = holder;
        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);
        // The fourth argument tells the player whether the gray theme is active (themeGray == 1).
        playerView = new AliyunVodPlayerView(context, activity, accentColor, themeData.themeGray == 1, "");
        if (holder.player_layout.getChildCount() > 0) {
            holder.player_layout.removeAllViews();
        }

        holder.player_layout.addView(playerView);

        if (holder.player_layout.getVisibility() != View.VISIBLE) {
            holder.player_layout.setVisibility(View.VISIBLE);
        }
        holder.video_top_layout.setVisibility(View.GONE);
        if (holder.player_layout.getChildCount() > 0 || holder.player_layout.getChildAt(0) != null) {
            playerView.e0(false);
            playerView.setKeepScreenOn(true);

            String path = DeviceCheck.getFilesDirPath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
            // 60 * 60 and 100 * 3 are passed unchanged, together with a cache directory under the
            // app files path.
            playerView.Q0(true, path, 60 * 60, 100 * 3);
            playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            playerView.setAutoPlay(false);
            playerView.setOpenGesture(false);

            if (playerView.getmControlView() != null) {
                playerView.getmControlView().I(false);
                playerView.getmControlView().J(true);
                playerView.getmControlView().setTitleTxt(title);
            }
            if (themeData.themeGray == 1) {
                holder.bottom_progress_bar2.setProgressDrawable(context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
            } else {
                holder.bottom_progress_bar2.setProgressTintList(ColorStateList.valueOf(accentColor));
            }
            playerView.setAliyunLoadingBegin(new AliyunVodPlayerView.o_2() {
                @Override
                public void a() {

                }

                @Override
                public void b() {
                    reportPlayEvent("MediaBuffered", publishTime, title, videoId, audioTitle);
                }

            });
            playerView.setOnPlayListener(new AliyunVodPlayerView.e0_2() {
                @Override
                public void pause() {
                    reportPlayEvent("pause", publishTime, title, videoId, audioTitle);
                }

                @Override
                public void start() {
                    // Starting the video stops all audio playback first, so audio and video never
                    // play at the same time.
                    AudioPlayerNotifier.release(false, false);
                    AudioContentManager.shutdown(false, false);
                    AudioPlayerManager.closePlayer(false);
                    reportPlayEvent("play", publishTime, title, videoId, audioTitle);
                }
            });
            playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    Logger2.info("小窗视频", "===onPrepared==");
                    // && binds tighter than ||, so this branch runs when the device check passes
                    // and the activity is destroyed, or when playerView is null.
                    if (DeviceCheck.isAvailable() && activity.isDestroyed() || playerView == null) {
                        reportPlayEvent("play", publishTime, title, videoId, audioTitle);
                        if (Build.VERSION.SDK_INT > 25) {
                            if (playerView.getPlayerView() != null) {
                                playerView.getPlayerView().setVisibility(View.GONE);
                            }
                        }
                        playerView.z0();
                        // Clearing the field here means later callbacks see playerView as null.
                        playerView = null;
                        return;
                    }
                    if (playerView.getPlayerView() != null && playerView.getVisibility() != View.VISIBLE) {
                        playerView.setVisibility(View.VISIBLE);
                    }
                }
            });
            playerView.setOnSeekStartListener(new AliyunVodPlayerView.c0_2() {
                @Override
                public void a(int position) {
                    Logger2.info("视频统计埋点", "触发的拖动条onSeekStart：" + position);
                }

                @Override
                public void b(int position) {
                    // The position reported for tracking is the player's v field, not the position
                    // passed to this callback.
                    long mCurrentPosition = playerView.v;
                    Logger2.info("视频统计埋点", "触发的拖动条onSeekEnd：" + position + "  mCurrentPosition:" + mCurrentPosition);

                    if (jsonHelper != null) {
                        if (jsonHelper.lastSeekPosition == 0) {
                            jsonHelper.recordProgress((int) mCurrentPosition, true);
                        } else {
                            jsonHelper.recordProgress((int) mCurrentPosition, true);
                        }
                        // lastSeekPosition stores the seek position from the callback, and
                        // reportPlayEvent resets it to 0 on "ended".
                        jsonHelper.lastSeekPosition = position; //当前播放位置
                    }
                }
            });
            playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    if (playerView.getCurrentMediaInfo() != null) {
                        int duration = playerView.getCurrentMediaInfo().getDuration();
                        // The progress bar's maximum is the media duration, so its progress values
                        // use the same unit as the player position.
                        holder.bottom_progress_bar2.setMax(duration);
                        reportPlayEvent("play", publishTime, title, videoId, audioTitle);
                    }
                }
            });
            playerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {

                }
            });

            playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    // When the monitor-return-home setting is on, finishing a video starts
                    // MonitorTimer with the configured time and a 1000 ms interval.
                    if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                        MonitorTimer.enabled = true;
                        MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).start();
                    }
                    reportPlayEvent("ended", publishTime, title, videoId, audioTitle);
                    Logger2.debug("小窗视频", "onCompletion=====播放结束");
                    // On completion the holder goes back to its preview state: the small layout
                    // and top layout are shown, and the player and bottom progress bar are hidden.
                    holder.small_player_layout.setVisibility(View.VISIBLE);
                    holder.player_layout.setVisibility(View.GONE);
                    holder.video_top_layout.setVisibility(View.VISIBLE);
                    holder.bottom_progress_bar2.setVisibility(View.GONE);
                }
            });

            playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    Logger2.info("小窗视频", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                    reportPlayEvent("error", publishTime, title, videoId, audioTitle);
                }
            });

            playerView.setOnScreenBrightness(new AliyunVodPlayerView.z_2() {
                @Override
                public void a(int brightness) {
                    if (activity instanceof BaseActivity) ((BaseActivity) activity).setWindowBrightness(brightness);
                    if (playerView != null)
                        playerView.setScreenBrightness(brightness);
                }
            });

            playerView.setOnVolumeListener(new AliyunVodPlayerView.b0_2() {
                @Override
                public void a(float volume) {
                    // The control reports volume on a 0–100 scale and the player takes 0–1. For
                    // example, 50 becomes 0.5f.
                    playerView.setCurrentVolume(volume / 100f);
                }
            });

            playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.f0_2() {
                @Override
                public void a() {
                    holder.video_top_layout.setVisibility(View.GONE);
                }
            });

            playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.x_2() {
                @Override
                public void a(long currentPosition) {
                    int curPosition = (int) currentPosition;
                    // Position updates beyond the media duration are ignored, so the progress bar
                    // never goes past its maximum.
                    if (curPosition > playerView.getMediaInfo().getDuration()) {
                        return;
                    }
                    holder.bottom_progress_bar2.setProgress(curPosition);
                    // Progress is recorded only while the player's q flag is false.
                    if (!playerView.q) {
                        jsonHelper.recordProgress(curPosition, false);

                        jsonHelper.updatePlayPosition(curPosition);
                    }
                }
            });
            if (playerView != null && playerView.getmControlView() != null) {
                playerView.getmControlView().setOnControlHideShowListener(new ControlView.t_2() {
                    @Override
                    public void a(boolean isShow) {
                        // While the top layout is visible, the bottom progress bar is left
                        // untouched. Otherwise it is shown when the controls hide and hidden when
                        // they show.
                        if (holder.video_top_layout.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        holder.bottom_progress_bar2.setVisibility(isShow ? View.GONE : View.VISIBLE);
                    }
                });
            }

            if (playerView != null && playerView.getmControlView() != null) {
                playerView.getmControlView().setOnBackClickListener(new ControlView.r_2() {
                    @Override
                    public void a() {
                        // Back in full screen returns the player to small mode. In small or any
                        // other mode, back does nothing here.
                        if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                            playerView.b0(AliyunScreenMode.Small, false);
                        } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                        } else {
                        }
                    }
                });
            }
            if (playerView != null && playerView.getmControlView() != null) {
                playerView.setOnScreenModeChangeListener(new AliyunVodPlayerView.a0_2() {
                    @Override
                    public void a(AliyunScreenMode targetMode) {
                        // Only the switch to full screen is reported to analytics.
                        if (targetMode == AliyunScreenMode.Full) {
                            reportPlayEvent("fullscreen", publishTime, title, videoId, audioTitle);
                        }
                    }
                });
            }
        }
    }

    /**
     * Splits the incoming rows between the headline list and the regular list. When
     * columnHeaderCount is 0, the small list becomes the caller's list itself, not a copy.
     * Otherwise both lists are cleared and refilled, so earlier contents are lost.
     */
    private void splitItems(ArrayList<HashMap<String, String>> items) {
        int headCount = columnHeaderCount;
        if (headCount == 0) {
            listDatasSmall = items;
        } else {
            // 前 headCount 条给 big，其余给 small
            int splitIndex = Math.min(headCount, items.size());
            listDatasBig.clear();
            listDatasSmall.clear();
            for (int i = 0; i < items.size(); i++) {
                HashMap<String, String> item =items.get(i);
                // i <= splitIndex - 1 is the same as i < splitIndex. With headCount 2, indexes 0
                // and 1 go to the big list and the rest go to the small list.
                if(i<=splitIndex-1){
                    listDatasBig.add(item);
                }else {
                    listDatasSmall.add(item);
                }
            }
        }
    }

    /**
     * Builds one media-play analytics event from the current player state. Any exception, such as
     * a publish time that is not in "yyyy-MM-dd HH:mm:ss" form or a non-numeric videoId, is caught
     * and printed, and that event is dropped.
     */
    private void reportPlayEvent(String action, String publishTime, String title, String videoId, String audioTitle) {
        try {
            if (getPlayerView() != null) {
                MediaInfo mediaPlayer = getPlayerView().getCurrentMediaInfo();
                int duration = 0;
                if (mediaPlayer != null) {
                    duration = mediaPlayer.getDuration();
                }

                String playMode = "video";
                // An empty videoId is sent as "0" so that Integer.valueOf has a number to parse.
                videoId = StringUtils.isEmpty(videoId) ? "0" : videoId;
                jsonHelper.setVideoId(Integer.valueOf(videoId));
                if (jsonHelper != null && ("play".equals(action) || "pause".equals(action) || "ended".equals(action))) {
                    // The total duration is recorded only once, from the first play, pause or
                    // ended event that finds it still 0.
                    if (jsonHelper.totalDuration == 0) {
                        jsonHelper.totalDuration = duration;
                    }
                    // Resetting lastSeekPosition on "ended" makes a replay start its seek tracking
                    // from zero.
                    if ("ended".equals(action)) {
                        jsonHelper.lastSeekPosition = 0;
                    }
                }
                String videoUrl = getPlayerView().z != null ? getPlayerView().z.getUri() : "";
                // The format is taken as the text after the last dot in the URL. An empty URL
                // yields a single empty element, so the fallback "mp4" is never reached and the
                // format is sent as empty.
                String[] elements = videoUrl.split("\\.");
                String mediaFormat = elements.length > 0 ? elements[elements.length - 1] : "mp4";
                String publishTimeStamp = "";
                if (!StringUtils.isEmpty(publishTime)) publishTimeStamp =
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(publishTime).getTime() + "";
                // Positions are in milliseconds and are sent as whole seconds, rounded down. For
                // example, 12345 ms is sent as "12".
                String currentPlaybackTime = (int) Math.floor((getPlayerView().v * 0.001)) + "";
                String mediaDuration = (int) Math.floor(duration * 0.001) + "";
                AnalyticsTracker.getInstance().trackMediaPlay(
                        playMode,
                        title,
                        videoId,
                        videoUrl,
                        mediaFormat,
                        audioTitle,
                        publishTimeStamp,
                        action,
                        currentPlaybackTime,
                        mediaDuration
                );
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Gray theme uses the grey resource color. Theme 0 uses the custom color if one is set,
     * otherwise themeColor. Any other themeGray value leaves the text color unchanged.
     */
    private void applyTextColor(TextView textView) {
        if (themeData.themeGray == 1) {
            textView.setTextColor(context.getResources().getColor(R.color.one_key_grey));
        } else if(themeData.themeGray == 0){
            int color = hasCustomTextColor ?customTextColor
                    : Color.parseColor(themeData.themeColor);
            textView.setTextColor(color);
        }
    }
    /**
     * Draws a 0.5dp rounded outline, 30dp radius, in the theme or grey color, sets the text to the
     * same color, and makes the view visible.
     */
    private void applyOutlineStyle(TextView textView) {
        GradientDrawable drawable = new GradientDrawable();
        int strokeWidth = DensityUtils.dip2px(context, 0.5f);
        // Unlike applyTextColor, any themeGray value other than 1 uses themeColor here, and the
        // custom text color is not applied.
        int strokeColor = themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey)
                : Color.parseColor(themeData.themeColor);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(DensityUtils.dip2px(context, 30f));
        textView.setBackgroundDrawable(drawable);
        textView.setTextColor(themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey)
                : Color.parseColor(themeData.themeColor));
        textView.setVisibility(View.VISIBLE);
    }
}
