/*
 * Binds list cells for the "飞卡" column type and drives one shared, static video player for them.
 * bindListItem fills the cover, title, summary and, for live articles, a status badge, then wires
 * a play button. For live items, the click asks a LivingDetailPresenter for stream parameters, and
 * handleLiveParams picks an action from the stream's line status. Playback goes through playVideo,
 * which reuses or rebuilds the shared player and reports play state to TorviLixHomeActivity.
 * Building a player shuts down the audio side first. Because the fields are static, binding one
 * cell releases whatever player another cell started.
 */
package app.column.type;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioColumnsBean;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.torviLix.TorviLixHomeActivity;
import com.galvovex.qujing.newsdetail.model.LiveExtParamsBean;
import com.galvovex.qujing.util.StringUtils;
import app.device.DeviceUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.view.RatioFrameLayout;

import analytics.BeanHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.audio.AudioPlayerNotifier;

import app.util4.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import app.audio.AudioContentManager;
import app.callback.ResultCallback;
import app.gray.ImageFilters;
import app.gray.Logger2;
import app.livedetail.LivingDetailPresenter;
import com.imuxuan.floatingview.FloatingView;

/**
 * Every member except playAudioItem is static, so one player view, one presenter and one
 * fullscreen container are shared by all bound items and all callers.
 */
public class LiveVideoHelper {
    /**
     * Set only by line status 4 after pausing an existing player, and cleared by every playVideo
     * call; handleLiveParams passes it as isPlayback for status 2, so a stream that was paused
     * restarts when the same URL comes back.
     */
    private static boolean needResume;
    /**
     * Created lazily with a null argument, started once and then reused by later binds and clicks;
     * releasePlayer stops its refresh but keeps the instance.
     */
    private static LivingDetailPresenter liveController;
    public static volatile int playerState = 0;
    public static volatile int currentState = 0;
    public static boolean pendingPlay = false;
    /**
     * Cleared when a player is prepared or released, and set when playback completes.
     */
    public static boolean playbackEnded = false;
    public static boolean hasFullscreen = false;
    public static boolean liveLoaded = false;
    /** Set while the column tab bar or the page pager of the TorviLix screen is moving. */
    public static volatile boolean isTabBarScrolling = false;
    public static volatile boolean isViewPagerScrolling = false;
    /** Set when a page drag starts, cleared once the tab bar has followed it. */
    public static volatile boolean viewPagerDragged = false;

    /**
     * The single player instance: createPlayer overwrites it, releasePlayer nulls it, and
     * playVideo compares its current source URI with a new URL to decide whether to rebuild it.
     */
    public static AliyunVodPlayerView playerView;
    /**
     * The inline container that restorePlayerView adds the player back to when it leaves full
     * screen; releasePlayer clears it along with the player.
     */
    public static FrameLayout fullscreenContainer;
    /**
     * Emptying the container detaches the player from its inline parent, since an Android view
     * that still has a parent cannot be added to another one; the same container is kept for the
     * return trip.
     */
    public static void setFullscreenContainer(FrameLayout container) {
        fullscreenContainer = container;
        if (fullscreenContainer != null) {
            fullscreenContainer.removeAllViews();
        }
    }

    public static float cornerRadius = 10;
    public static float ratioStep = 0.04f;
    public static int maxRetries = 3;

    /**
     * 判断是否是 飞卡 类型
     */
    public static boolean isTorviLixType(String typeName) {
        // Calling equals on the literal makes a null typeName give false rather than throw.
        return "飞卡".equals(typeName);
    }

    /**
     * Last URL handed to createPlayer; it is only read when building the live source.
     */
    private static String currentUrl;
    /**
     * The context is cast to Activity, so it must be one. The view takes the app-wide dialog
     * colour and gray-mode flag, hides its title bar, shows the fullscreen button and keeps the
     * screen on. Only in live mode is the URL wrapped in a UrlSource and set; otherwise the view
     * is returned without a source. Before returning, it shuts down the audio notifier, the audio
     * content manager and the audio player, each with false flags.
     */
    public static AliyunVodPlayerView createPlayer(Context context, String videoUrl, boolean isLive) {
        currentUrl = videoUrl;
        playerView = new AliyunVodPlayerView(context, (Activity) context, ReaderApplication.getInstace().dialogColor,
                ReaderApplication.getInstace().isOneKeyGray, "");
        playerView.getmControlView().setShowTitleBar(false);
        playerView.getmControlView().setShowFullScreen(true);
        playerView.setKeepScreenOn(true);
        if(isLive) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(currentUrl);
            playerView.setLocalSource(urlSource);
        }
        FloatingView.get().f = 0;
        AudioPlayerNotifier.release(false, false);
        AudioContentManager.shutdown(false, false);
        AudioPlayerManager.closePlayer(false);
        return playerView;
    }

    /**
     * Stops and clears state before releasing, then drops the reference so the next bind or
     * playVideo builds a fresh player. playbackEnded and fullscreenContainer are reset only when a
     * player existed, but the presenter's refresh is stopped in either case.
     */
    public static void releasePlayer() {
        if (playerView != null) {
            playbackEnded = false;
            fullscreenContainer = null;
            playerView.stopAndClearState();
            playerView.release();
            playerView = null;
        }
        if (liveController != null) {
            liveController.stopRefresh(false);
        }
    }

    /**
     * 获取直播状态
     * @return  直播状态  0：未开始 ，1：直播中， 2：已结束
     */
    public static int getLiveStatus(HashMap<String, String> item) {
        String startTime = item.get("直播开始时间");
        String endTime = item.get("直播结束时间");
        if (StringUtils.isEmpty(startTime)) {
            startTime = "1970-01-01 00:00";
        }
        if (StringUtils.isEmpty(endTime)) {
            endTime = "1970-01-01 00:00";
        }
        Date dateStart = DateUtil.parseDateLenient(startTime, "yyyy-MM-dd HH:mm");
        Date dateEnd = DateUtil.parseDateLenient(endTime, "yyyy-MM-dd HH:mm");
        // Formatting now and parsing it back drops seconds, so 10:00:45 compares as 10:00 and can
        // equal the start time exactly.
        Date dateToday = DateUtil.parseDateLenient(DateUtil.nowFormatted("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
        long startTm = dateStart.getTime();
        long nowTm = dateToday.getTime();
        if (dateEnd.after(dateStart)) {
            if (dateToday.before(dateStart)) {
                // 直播未开始
                return 0;
            } else if ((dateToday.after(dateStart) && dateToday.before(dateEnd)) || startTm == nowTm) {
                // 正在直播
                return 1;
            } else if (dateToday.after(dateEnd)) {
                // 直播已结束
                return 2;
            }
        } else {
            // An end time that is not after the start, including equal or missing times, is
            // treated as ended.
            return 2;
        }
        // Reached when now equals the end minute exactly, because none of the strict before/after
        // tests match.
        return 2;
    }

    /**
     * The column id travels to TorviLixHomeActivity under the "cid" key in the extras bundle.
     */
    public static void startTorviLixHome(Context context, String columnId) {
        Intent intent = new Intent();
        intent.setClass(context, TorviLixHomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cid", columnId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Hides the overlay text first. If the shared player already has this URL as its source,
     * nothing is rebuilt and playback is only restarted when isPlayback is true and the player is
     * not playing. Otherwise the old player is torn down, a live player is built for the URL,
     * listeners are attached, and the container is filled with the new view. videoUrl must not be
     * null when a player with a source exists, since equals is called on it.
     */
    private static void playVideo(Context context, String videoUrl,
                                  FrameLayout frameLayout, TextView videoLayer, boolean isPlayback) {
        videoLayer.setVisibility(View.GONE);
        if (playerView != null && playerView.currentSource != null &&
                videoUrl.equals(playerView.currentSource.getUri())) {
            if (!playerView.isPlayingState() && isPlayback) {
                playerView.startPlayback();
            }
            // needResume is consumed on both paths, so a pause request only affects the next call.
            needResume = false;
            return;
        }
        needResume = false;
        // The previous player is stopped and released here because createPlayer overwrites the
        // static reference and would otherwise lose it while it is still running.
        if (playerView != null) {
            playerView.stopAndClearState();
            playerView.release();
        }
        playerView = LiveVideoHelper.createPlayer(context, videoUrl, true);
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // The icon update is guarded here, while the other callbacks cast the context
                // without a check.
                LiveVideoHelper.playbackEnded = false;
                if (context instanceof TorviLixHomeActivity) {
                    ((TorviLixHomeActivity) context).setVideoPlayIcon(true);
                }
            }
        });
        // These callbacks cast the context to TorviLixHomeActivity without the instanceof check
        // used in onPrepared, so this path expects that activity as its context.
        playerView.setOnPlayListener(new AliyunVodPlayerView.PlayControlListener() {
            @Override
            public void pause() {
                ((TorviLixHomeActivity) context).setVideoPlayIcon(false);
            }

            @Override
            public void start() {
                ((TorviLixHomeActivity) context).setVideoPlayIcon(true);
            }
        });
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo alivcErrorInfo) {
                ((TorviLixHomeActivity) context).setVideoPlayIcon(false);
            }
        });
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // playbackEnded lets other code tell a finished video apart from a paused one.
                LiveVideoHelper.playbackEnded = true;
                ((TorviLixHomeActivity) context).setVideoPlayIcon(false);
            }
        });
        playerView.setOnScreenModeChangeListener(new AliyunVodPlayerView.ScreenModeChangeListener() {
            @Override
            public void onScreenModeChanged(AliyunScreenMode screenMode) {
                Logger2.info("braviZo", "onScreenModeChange切换横竖屏 " + screenMode.name());
                // Entering Full empties the inline container; any other mode asks
                // restorePlayerView to put the player back into the saved container.
                if (screenMode == AliyunScreenMode.Full) {
                    LiveVideoHelper.setFullscreenContainer(frameLayout);
                } else {
                    LiveVideoHelper.restorePlayerView(context);
                }
            }
        });
        // The container is emptied first so that it holds only the current player view.
        frameLayout.removeAllViews();
        frameLayout.addView(playerView);
    }

    /**
     * Moves the player out of the activity's black_bg container and back into the saved container.
     * It does nothing unless both the container and the player exist and the context is
     * TorviLixHomeActivity.
     */
    public static void restorePlayerView(Context context) {
        if (fullscreenContainer != null && playerView != null) {
            if (context instanceof TorviLixHomeActivity) {
                ((TorviLixHomeActivity) context).black_bg.removeAllViews();
                fullscreenContainer.addView(playerView);
            }
        }
    }

    // 飞卡
    public static void bindListItem(Context context, int itemType,
                                    HashMap<String, String> item,
                                    RatioFrameLayout ratioLayout,
                                    RelativeLayout rltPlayer,
                                    TextView textTitle,
                                    ImageView imageView,
                                    TextView textSummary,
                                    ImageView imgPlay,
                                    FrameLayout videoLayout,
                                    View livingStatusLayout,
                                    TextView livingStatus,
                                    TextView videoLayer
    ) {

        // Each bind releases the shared player, so rebinding any cell stops a video that another
        // cell started.
        LiveVideoHelper.releasePlayer();

        // Float.valueOf throws if the configured ratio is null or not numeric. Tablets get a fixed
        // 3.5 ratio, but the placeholder below is still chosen from the configured value.
        float cusRatioCode = Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio);
        if (DeviceUtils.isTablet()) {
            ratioLayout.setRatioCusCode(3.5f);
        } else {
            ratioLayout.setRatioCusCode(cusRatioCode);
        }
        String coverUrl = item.get("pic1");
        String articleType = item.get("articleType");
        Drawable placeHolder;
        // Example: a ratio of 1.33 selects holder_43, exactly 1.5 selects holder_21, and 1.78 or
        // anything below 1.2 falls through to holder_169.
        if (cusRatioCode >= 1.2 && cusRatioCode < 1.5) {
            placeHolder = context.getResources().getDrawable(R.drawable.holder_43);
        } else if (cusRatioCode == 1.5) {
            placeHolder = context.getResources().getDrawable(R.drawable.holder_21);
        } else {
            placeHolder = context.getResources().getDrawable(R.drawable.holder_169);
        }

        Glide.with(context)
                .load(coverUrl)
                .placeholder(placeHolder)
                .into(imageView);
        // The grayscale filter is applied after the Glide request is queued, so it also covers the
        // loaded cover in gray mode.
        if (ReaderApplication.getInstace().isOneKeyGray) {
            ImageFilters.applyGrayscale(imageView);
        }
        textSummary.setText(item.get("abstract"));
        // 适配小屏Android手机
        int screenHeight = ReaderApplication.getInstace().screenHeight;
        // Screens 1920 pixels tall or shorter get tighter padding and smaller text; taller screens
        // keep the layout's own values.
        if (screenHeight <= 1920) {
            // 行间距
            textSummary.setPadding(0, DensityUtils.dp2px(context, (float) 10), 0, 0);
            textTitle.setPadding(0, DensityUtils.dp2px(context, (float) 10), 0, 0);
            rltPlayer.setPadding(0, DensityUtils.dp2px(context, (float) 5), 0, 0);
            // 字体大小
            textSummary.setTextSize((float) 13);
            textTitle.setTextSize((float) 17);
        }
        // 3. 标题
        textTitle.setText(item.get("title"));

        // Any overlay left by an earlier bind of the same views is hidden.
        if (videoLayer != null) {
            videoLayer.setVisibility(View.GONE);
        }

        // Article types 2, 6 and 21 get a play button. Only type 6 gets the live badge and the
        // presenter path; types 2 and 21 keep liveStatus 0 and play their videoUrl directly on
        // click.
        if ("2".equals(articleType) || "6".equals(articleType) || "21".equals(articleType)) {
            String videoUrl = item.get("videoUrl");
            int liveStatus = 0;
            imgPlay.setVisibility(View.VISIBLE);
            if ("6".equals(articleType)) {
                livingStatusLayout.setVisibility(View.VISIBLE);
                liveStatus = getLiveStatus(item);
                Drawable drawable = null;
                // A live that has not started shows no play button.
                if (liveStatus == 0) {
                    livingStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                    drawable = context.getResources().getDrawable(R.drawable.living_status_begin_icon);
                    imgPlay.setVisibility(View.GONE);
                } else if (liveStatus == 1) {
                    livingStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                    drawable = context.getResources().getDrawable(R.drawable.living_status_ing_icon);
                } else if (liveStatus == 2) {
                    if(liveController == null) {
                        liveController = new LivingDetailPresenter(null);
                        liveController.start();
                        liveController.retryCount = 0;
                    }
                    liveController.firstLoad = true;
                    liveController.fetchExtParams(false, item.get("linkID"), item.get("fileID"), new ResultCallback<LiveExtParamsBean>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(LiveExtParamsBean extParams) {
                            if (extParams != null) {
                                if (extParams.liveStream != null) {
                                    int liveLineStatus = extParams.liveStream.getLiveLineStatus();
                                    // The first element of liveStreamArray wins when the array is
                                    // non-empty; otherwise the single liveStream's playback URL is
                                    // used.
                                    String playbackUrl = (extParams.liveStreamArray != null && extParams.liveStreamArray.size() > 0) ?
                                            extParams.liveStreamArray.get(0).getPlaybackUrl() : extParams.liveStream.getPlaybackUrl();
                                    // With no replay URL the button is hidden and the badge says
                                    // the live ended; with one, the badge switches to replay and
                                    // the button shows. Each case posts an event with a true or
                                    // false flag and the item's fileID, so subscribers can match
                                    // it to the item.
                                    if (StringUtils.isEmpty(playbackUrl)) {
                                        imgPlay.setVisibility(View.GONE);
                                        livingStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                                        EventBus.getDefault().post(new BeanHolder.FlagTwoTextHolder(false, "直播已结束", item.get("fileID")));
                                    } else {
                                        livingStatus.setText("直播回顾");
                                        imgPlay.setVisibility(View.VISIBLE);
                                        EventBus.getDefault().post(new BeanHolder.FlagTwoTextHolder(true, "直播已结束", item.get("fileID")));
                                        {
                                            Drawable d = context.getResources().getDrawable(R.drawable.living_status_end_icon);
                                            // setCompoundDrawables uses the drawable's bounds, so
                                            // they must be set to its intrinsic size or the icon
                                            // would have zero size.
                                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                                            livingStatus.setCompoundDrawables(d, null, null, null);
                                        }
                                    }
                                    if (liveLineStatus != 2 && liveLineStatus != 1 && liveLineStatus != 3
                                            && liveLineStatus != 4 && liveLineStatus != 0) {
                                        extParams.msg.contains("无直播");
                                    }
                                }
                            } else {
                                // A null result is handled the same as an empty one: no play
                                // button and an ended badge.
                                onEmpty(null);
                            }
                        }

                        @Override
                        public void onEmpty(LiveExtParamsBean t) {
                            imgPlay.setVisibility(View.GONE);
                            livingStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                        }
                    });
                }
                // Bounds are set for the same reason as above; a null drawable passed on the next
                // line clears any earlier icon.
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                livingStatus.setCompoundDrawables(drawable, null, null, null);
            } else {
                livingStatusLayout.setVisibility(View.GONE);
            }

            // No click handler is wired when there is no video container. liveStatus is copied
            // into an effectively final local so the anonymous listener can read the status
            // computed at bind time.
            if (videoLayout != null) {
                int finalLiveStatus = liveStatus;
                imgPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click clears the cover image, hides the button and reveals the video
                        // container before any stream is known.
                        imageView.setImageDrawable(null);
                        imgPlay.setVisibility(View.GONE);
                        videoLayout.setVisibility(View.VISIBLE);
                        // Both the countdown request and the immediate fetch deliver to
                        // handleLiveParams, so each result that arrives decides the player and
                        // overlay state again. The numbered failure toasts tell the paths apart.
                        if ("6".equals(articleType)) {
                            if(liveController == null) {
                                liveController = new LivingDetailPresenter(null);
                                liveController.start();
                                liveController.retryCount = 0;
                            }
                            liveController.startCountdown(item.get("linkID"), item.get("fileID"), new ResultCallback<LiveExtParamsBean>() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(LiveExtParamsBean extParams) {
                                    handleLiveParams(extParams);
                                }

                                @Override
                                public void onEmpty(LiveExtParamsBean extParams) {
                                    ToastUtils.show("播放失败，请稍后重试。");
                                }
                            });
                            liveController.fetchExtParams(false, item.get("linkID"), item.get("fileID"), new ResultCallback<LiveExtParamsBean>() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(LiveExtParamsBean extParams) {
                                    handleLiveParams(extParams);
                                }

                                @Override
                                public void onEmpty(LiveExtParamsBean extParams) {
                                    ToastUtils.show("播放失败，请稍后重试2。");
                                }
                            });
                        } else {
                            // Non-live video passes isPlayback false, so a same-URL player that is
                            // not playing is left as it is.
                            playVideo(context, videoUrl, videoLayout, videoLayer, false);
                        }
                    }

                    // A null result shows a toast, while a result without liveStream is ignored.
                    // Line status 2 plays the stream, 1 and 4 pause with an overlay message, 3
                    // plays the replay, and 0 or unknown codes show the server message.
                    private void handleLiveParams(LiveExtParamsBean extParams) {
                        if (extParams != null) {
                            if (extParams.liveStream != null) {
                                int liveLineStatus = extParams.liveStream.getLiveLineStatus();
                                switch (liveLineStatus) {
                                    case 2: {
                                        String url = "";
                                        if (extParams.liveStreamArray != null && extParams.liveStreamArray.size() > 0) {
                                            // The URL follows the status computed at bind: 1 uses
                                            // the RTMP URL, 2 uses the playback URL, and 0 leaves
                                            // the empty string. Example: an item bound as live
                                            // with line status 2 plays liveStreamArray[0]'s RTMP
                                            // URL.
                                            if(finalLiveStatus == 1) {
                                                url = extParams.liveStreamArray.get(0).getRtmpUrl();
                                            } else if(finalLiveStatus == 2) {
                                                url = extParams.liveStreamArray.get(0).getPlaybackUrl();
                                            }
                                            // needResume is passed as isPlayback, so a player
                                            // paused earlier by status 4 restarts if the same URL
                                            // comes back.
                                            playVideo(context, url, videoLayout, videoLayer, needResume);
                                            EventBus.getDefault().post(new BeanHolder.FlagTwoTextHolder(true, "开始播放", item.get("fileID")));
                                        } else {
                                            ToastUtils.show("播放失败，请稍后重试1");
                                        }
                                    }
                                    break;
                                    // This status means the live has not started: any player is
                                    // paused and the overlay tells the user to wait.
                                    case 1: {
                                        if (playerView != null) {
                                            playerView.pausePlayback();
                                        }
                                        if (videoLayer != null) {
                                            videoLayer.setText("直播未开始，请稍后");
                                            videoLayer.setVisibility(View.VISIBLE);
                                        }
                                        EventBus.getDefault().post(new BeanHolder.FlagTwoTextHolder(false, "直播未开始", item.get("fileID")));
                                    }
                                    break;
                                    // The replay URL is chosen with the same fallback as in bind,
                                    // and isPlayback true restarts a paused same-URL player.
                                    case 3: {
                                        videoLayer.setVisibility(View.GONE);
                                        String url = (extParams.liveStreamArray != null && extParams.liveStreamArray.size() > 0) ?
                                                extParams.liveStreamArray.get(0).getPlaybackUrl() : extParams.liveStream.getPlaybackUrl();
                                        playVideo(context, url, videoLayout, videoLayer, true);
                                        EventBus.getDefault().post(new BeanHolder.FlagTwoTextHolder(true, "直播已结束", item.get("fileID")));
                                    }
                                    break;
                                    case 4: {
                                        if (playerView != null) {
                                            playerView.pausePlayback();
                                            // needResume is set only when a player existed to
                                            // pause, so a later status 2 resumes it.
                                            needResume = true;
                                        }
                                        if (videoLayer != null) {
                                            videoLayer.setText(context.getResources().getString(R.string.special_alert_pause));
                                            videoLayer.setVisibility(View.VISIBLE);
                                        }
                                        EventBus.getDefault().post(new BeanHolder.FlagTwoTextHolder(false, "暂停直播", item.get("fileID")));
                                    }
                                    break;
                                    case 0:
                                    default: {
                                        // For status 0 the short-circuit skips reading msg. For
                                        // other unknown codes, msg must be non-null and contain
                                        // the marker text, or nothing changes.
                                        if (liveLineStatus == 0 || extParams.msg.contains("无直播")) {
                                            if (playerView != null) {
                                                playerView.pausePlayback();
                                            }
                                            if (videoLayer != null) {
                                                videoLayer.setText(extParams.msg);
                                                videoLayer.setVisibility(View.VISIBLE);
                                            }
                                            EventBus.getDefault().post(new BeanHolder.FlagTwoTextHolder(false, "无直播流信息", item.get("fileID")));
                                        }
                                    }
                                    break;
                                }
                            }
                        } else {
                            ToastUtils.show("播放失败，请稍后重试3");
                        }
                    }
                });
            }
        } else {
            // Clearing the listener stops views reused for a non-video item from keeping a click
            // handler set by an earlier bind.
            livingStatusLayout.setVisibility(View.GONE);
            imgPlay.setVisibility(View.GONE);
            imgPlay.setOnClickListener(null);
            if (videoLayout != null) {
                videoLayout.setVisibility(View.GONE);
            }
        }

        // A missing cover URL gets a light gray background; otherwise the background is black
        // behind the loaded image.
        imageView.setBackgroundColor(StringUtils.isEmpty(coverUrl) ? Color.parseColor("#F0F0F0") : Color.BLACK);
    }

    /**
     * Turns a list item map into a one-element audio playlist and hands it to AudioPlayerManager.
     * The list is set first, delete mode is turned off, index 0 is played with the item's audio
     * URL, then releasePlayer and togglePlay(false) are called while the static play state is set
     * to Playing and the current index to 0. The article type is fixed at 22 and recall at false.
     */
    public void playAudioItem(HashMap<String, String> item) {
        AudioColumnsBean.ColumnBean.ListBean audioListBean = new AudioColumnsBean.ColumnBean.ListBean();
        ArrayList<AudioColumnsBean.ColumnBean.ListBean> audioList = new ArrayList<>();
        String id = item.get("fileID");
        String pic = item.get("pic1");
        String title = item.get("title");
        String audioUrl = item.get("audioUrl");
        String editor = item.get("editor");
        String reporter = item.get("reporter");
        String audioTime = item.get("audioTime");
        String author = item.get("author");
        String audioPoster = item.get("audioPoster");
        String thumbsClosed = item.get("thumbsClosed");
        String discussClosed = item.get("discussClosed");
        String countDiscuss = item.get("countDiscuss");
        String columnId = item.get("columnID");
        String sharePic = item.get("sharePic");
        String contentUrl = item.get("contentUrl");
        String version = item.get("version");
        String publishTime = item.get("publishTime");
        String shareClosed = item.get("shareClosed");
        // Integer.valueOf throws on null or non-numeric text. The item must therefore carry
        // numeric fileID, thumbsClosed, shareClosed, discussClosed, countDiscuss, columnID and
        // version values, or the method fails before anything is played.
        audioListBean.setFileID(Integer.valueOf(id));
        audioListBean.setRecall(false);
        audioListBean.setArticleType(22);
        audioListBean.setPic1(pic);
        audioListBean.setTitle(title);
        audioListBean.setAudioUrl(audioUrl);
        audioListBean.setEditor(editor);
        audioListBean.setReporter(reporter);
        audioListBean.setAudioTime(audioTime);
        audioListBean.setAuthor(author);
        audioListBean.setAudioPoster(audioPoster);
        audioListBean.setThumbsClosed(Integer.valueOf(thumbsClosed));
        audioListBean.setShareClosed(Integer.valueOf(shareClosed));
        audioListBean.setShareClosed(Integer.valueOf(shareClosed));
        audioListBean.setDiscussClosed(Integer.valueOf(discussClosed));
        audioListBean.setCountDiscuss(Integer.valueOf(countDiscuss));
        audioListBean.setColumnID(Integer.valueOf(columnId));
        audioListBean.setSharePic(sharePic);
        audioListBean.setContentUrl(contentUrl);
        audioListBean.setVersion(Integer.valueOf(version));
        audioListBean.setPublishTime(publishTime);
        audioList.add(audioListBean);
        AudioPlayerManager.getInstance().setPlayList(audioList);
        AudioPlayerManager.isDeleteMode = false;
        AudioPlayerManager.getInstance().playAt(0, audioListBean.getAudioUrl());
        AudioPlayerManager.getInstance().releasePlayer();
        AudioPlayerManager.playState = AudioPlayerManager.PlayState.Playing;
        AudioPlayerManager.currentIndex = 0;
        AudioPlayerManager.getInstance().togglePlay(false);
    }
}
