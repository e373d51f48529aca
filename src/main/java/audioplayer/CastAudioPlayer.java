/*
 * Drives one shared audio player over a playlist of channel or programme entries, keeping a
 * floating mini-player and a notification in step with playback. startPlayer builds the player
 * view, turns column data into the playlist through fromColumns and binds listeners, whose
 * callbacks set the static playing, prepared and completed flags and forward duration, buffer and
 * progress to AudioEventBus. play, pause, resume, playNext and playPrevious change the source or
 * state, then refresh the floating view and notification. The floating view's own buttons route
 * back into these same methods. Static flags and the stored activity are shared by every caller,
 * and closePlayer or release(true) tears the view down and drops the instance so that getInstance
 * builds a fresh one.
 */
package audioplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.tvcast.bean.CastPlayerDataBean;
import com.galvovex.qujing.tvcast.bean.TvcastProgrammeBean;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;
import com.galvovex.qujing.widget.BlurTransformation;
import com.galvovex.qujing.floatingView.FloatingMagnetView;
import com.imuxuan.floatingview.FloatingView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import analytics.ArticleNavigator;
import app.audio.AudioContentManager;
import app.audio.AudioPlayerNotifier;
import app.callback.ResultCallback;
import app.ui.adapter2.PlaylistAdapter;
import alsania.CastNotification;
import app.util4.ToastUtils;
import listener.MagnetViewListener;
import app.gray.ImageFilters;
import app.gray.Logger2;
import audiobus.AudioEventBus;
import app.lifecycle.StopListener;

/**
 * One instance is created lazily through getInstance. The playback flags are static, so the
 * listeners, the floating button and the static helpers all read the same state whichever
 * reference they hold.
 */
public class CastAudioPlayer {

    public interface StateCallback {
        void onClosed();
    }

    public static void setCallback(StateCallback callback) {
        CastAudioPlayer.callback = callback;
    }

    public static StateCallback callback;

    public AliyunVodPlayerView playerView;

    /**
     * Last URL handed to the player. playNext, playPrevious, playCurrent and startPlayer each
     * overwrite it before setting a new source.
     */
    public String currentUrl = "";
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Written by the player listeners and the control methods. completed stays true after a track
     * ends until the next onPrepared or first frame, and while it is set the floating button and
     * togglePlayback restart playback instead of toggling it.
     */
    public static boolean playing;
    public static boolean completed;
    public static boolean prepared;
    private static boolean firstShow = true;
    /**
     * When pendingResume is set and playback is marked playing, the floating button seeks to
     * resumeSeekPosition instead of pausing, then clears pendingResume so only the first click
     * does this.
     */
    public static boolean pendingStart;
    public static boolean pendingResume;
    public static int resumeSeekPosition;

    public static boolean pending;
    /**
     * Index into playlist of the entry being shown and played. It may fall outside the list;
     * getCurrentData guards against that.
     */
    public int currentIndex = 0;
    /**
     * Used for the floating view's delayed posts, the empty-URL error toast and the cover click.
     * startPlayer sets it, and showFloatingView does nothing while it is null.
     */
    public static Activity activity;
    public static Fragment fragment;

    public boolean dismissed = false;

    public ArrayList<CastPlayerDataBean> playlist = new ArrayList<>();
    public Dialog dialog;
    public ListView listView;
    public PlaylistAdapter adapter;
    public boolean fromCache;
    /**
     * Latest progress, buffer position and duration reported by the player listeners. reset sets
     * all three back to 0.
     */
    public long position;
    public long bufferedMs;
    public long durationMs;

    /**
     * Query suffix appended to the cover URL to request the processed image used for the blurred
     * background in loadCover.
     */
    public static String blurSuffix = "?x-oss-process=image/blur,r_50,s_50,image/resize,m_lfit,w_480,limit_1";

    private boolean isCurrentNotStarted(){
        // Reads articleTime from getCurrentData, so an out-of-range index checks a blank entry.
        return isTimeInFuture(getCurrentData().articleTime);
    }

    /**
     * true stops, clears and releases the view; false only pauses it. Nothing happens when there
     * is no view, but the call still creates an instance through getInstance if none exists.
     */
    public static void updatePlayerState(boolean value) {
        if (getInstance().getPlayerView()!=null){
            if (value){
                getInstance().getPlayerView().stopAndClearState();
                getInstance().getPlayerView().release();
            }else{
                getInstance().getPlayerView().pausePlayback();
            }
        }
    }

    public static void closePlayer(boolean value) {
        if (instance != null) {
            // Resetting firstShow makes the next showFloatingView repeat its delayed second
            // refresh. Setting f to 0 makes isFloatingShowing report false.
            firstShow = true;
            FloatingView.get().f = 0;
            release(value);
            FloatingView.get().remove();
            CastNotification.getInstance().cancelNotification(value, false);
        }
    }

    /**
     * Same as closePlayer, except that FloatingView.get().remove() runs only when isShowFloatView is true.
     */
    public static void closePlayerWithFloating(boolean value, boolean isShowFloatView) {
        if (instance != null) {
            firstShow = true;
            FloatingView.get().f = 0;
            release(value);
            if (isShowFloatView){
                FloatingView.get().remove();
            }
            CastNotification.getInstance().cancelNotification(value, false);
        }
    }

    /**
     * Passing true to value gives updatePlayerState the full teardown (stopAndClearState then release) and clears the
     * instance, so the next getInstance builds a new player. Passing false only pauses.
     */
    public static void release(boolean value) {
        // showFloatingView clears allowFloating when it adds the view; release sets it back.
        allowFloating = true;
        updatePlayerState(value);
        AudioEventBus.getInstance().onRelease();
        // The instance is dropped only on full teardown. A pause leaves it in place, so the
        // playlist and currentIndex survive.
        if (value && instance != null) {
            instance = null;
        }
    }

    /**
     * Double-checked locking: the volatile field lets the first check, made without the lock, see
     * a fully built object, and the lock stops two threads from each creating one.
     */
    public static CastAudioPlayer getInstance() {
        if (instance == null) {
            synchronized (CastAudioPlayer.class) {
                if (instance == null) {
                    instance = new CastAudioPlayer();
                }
            }
        }
        return instance;
    }

    public static boolean isPlaying() {
        return playing;
    }

    public static volatile CastAudioPlayer instance;

    public static boolean autoPlay = true;

    public static volatile boolean allowFloating = true;

    public void setPlayerView(AliyunVodPlayerView playerView) {
        this.playerView = playerView;
        // A null view is stored without listeners. A non-null view gets the same listener set that
        // startPlayer binds.
        if (playerView != null) {
            playerView.setWhetherCheckTaskTop(false);
            bindPlayerListeners(playerView);
        }
    }

    public void setPlaylist(List<CastPlayerDataBean> playlist) {
        // The argument must really be an ArrayList, or the cast throws ClassCastException. The
        // list is stored by reference, not copied.
        this.playlist = (ArrayList<CastPlayerDataBean>) playlist;
    }

    public void setPlayerState(int state) {
        if (getPlayerView() != null) {
            getPlayerView().setPlayerState(state);
        }
    }

    /**
     * Advances one entry with wrap-around, skips ahead past programmes that have not started yet,
     * then swaps the source. Any exception is printed and swallowed.
     */
    public void playNext() {
        try {
            if (getPlayerView()!=null) {
                if (getPlaylist() != null) {
                    // The flag is set before the single-entry check, so a one-item playlist is
                    // marked playing without any source change.
                    CastAudioPlayer.playing = true;
                    if (getPlaylist().size() == 1) {
                        return;
                    }
                    // Wraps from the last entry to the first, e.g. with three entries index 2
                    // becomes 0, and index 0 becomes 1.
                    if (currentIndex >= getPlaylist().size() - 1) {
                        currentIndex = 0;
                    } else {
                        currentIndex += 1;
                    }

                    // skip programmes that have not started yet
                    if(isCurrentNotStarted()){
                        if(currentIndex >= playlist.size()){
                            currentIndex = 0;
                        }
                        // Scans forward from the new index and wraps to the start; if no
                        // programme has started, currentIndex stays on the unstarted entry and
                        // that URL is loaded.
                        for (int n=0;n<playlist.size();n++) {
                            int i = (currentIndex + n) % playlist.size();
                            if(!isTimeInFuture(playlist.get(i).articleTime)){
                                currentIndex = i;
                                break;
                            }
                        }
                    }



                    // Only the source is swapped here. The floating view is drawn in its paused
                    // look (false) until onPrepared or onRenderingStart redraws it with true.
                    currentUrl = getCurrentData().url;
                    UrlSource urlSource = new UrlSource();
                    urlSource.setUri(currentUrl);
                    playerView.setLocalSource(urlSource);

                    updateFloatingView(false);
                    AudioEventBus.getInstance().onNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears playing and the progress counters but leaves completed, which the prepare and
     * first-frame listeners clear.
     */
    public void reset() {
        CastAudioPlayer.playing = false;
        this.position = 0;
        this.durationMs = 0;
        this.bufferedMs = 0;
    }

    /**
     * Never returns null. A null list or an index below 0 or past the end yields a new blank bean,
     * so callers reading its fields get defaults instead of an exception.
     */
    public CastPlayerDataBean getCurrentData() {
        if (playlist != null && currentIndex < playlist.size()) {
            if (currentIndex >= 0) {
                return playlist.get(currentIndex);
            }
        }
        return new CastPlayerDataBean();
    }

    /**
     * Mirror of playNext moving backward, except that the search for a started programme does not
     * wrap past index 0.
     */
    public void playPrevious() {
        try {
            if (getPlayerView()!=null) {
                if (getPlaylist() != null) {
                    CastAudioPlayer.playing = true;
                    if (getPlaylist().size() == 1) {
                        return;
                    }
                    // Wraps from the first entry to the last, e.g. with three entries index 0
                    // becomes 2.
                    if (currentIndex <= 0) {
                        currentIndex = getPlaylist().size() - 1;
                    } else {
                        currentIndex -= 1;
                    }

                    // skip programmes that have not started yet
                    if(isCurrentNotStarted()){
                        // e.g. from index 3, if entries 3 and 2 are unstarted and 1 has started,
                        // the index becomes 1. If nothing at or below the index has started, the
                        // unstarted entry stays selected and its URL is loaded.
                        for (int i=currentIndex;i>=0;i--) {
                            if(!isTimeInFuture(playlist.get(i).articleTime)){
                                currentIndex = i;
                                break;
                            }
                        }
                    }


                    currentUrl = getCurrentData().url;
                    UrlSource urlSource = new UrlSource();
                    urlSource.setUri(currentUrl);
                    playerView.setLocalSource(urlSource);

                    updateFloatingView(false);
                    AudioEventBus.getInstance().onPrevious();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the floating view if it is hidden, switches it to its playing look and refreshes the
     * notification before starting. Does nothing when there is no view.
     */
    public void play() {
        if (getPlayerView() != null) {
            playing = true;
            if (!FloatingView.get().isShowing()) {
                showFloatingView();
            }
            updateFloatingView(true);
            CastNotification.getInstance().updateNotificationAsync(false);
            // startPlayback continues from the current state; resume uses restartPlayback instead,
            // which is the path taken after completion.
            getPlayerView().startPlayback();
            AudioEventBus.getInstance().onPlay();
        }
    }

    /**
     * Same sequence as play but calls restartPlayback. Exceptions are printed and swallowed.
     */
    public void resume() {
        try {
            if (getPlayerView() != null) {
                playing = true;
                if (!FloatingView.get().isShowing()) {
                    showFloatingView();
                }
                updateFloatingView(true);
                CastNotification.getInstance().updateNotificationAsync(false);
                getPlayerView().restartPlayback();
                AudioEventBus.getInstance().onPlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flag, floating view and notification switch to the paused state before the view itself
     * pauses.
     */
    public void pause() {
        if (getPlayerView() != null) {
            playing = false;
            updateFloatingView(false);
            CastNotification.getInstance().updateNotificationAsync(false);
            getPlayerView().pausePlayback();
            AudioEventBus.getInstance().onPause();
        }
    }

    /**
     * Reads the view's own state rather than the static playing flag; with no view it reports not
     * playing.
     */
    public static boolean isNotPlaying() {
        if (getInstance().getPlayerView() != null) {
            return !getInstance().getPlayerView().isPlayingState();
        } else {
            return true;
        }
    }

    /**
     * Reports only the f flag, which showFloatingView sets to 1 and closePlayer,
     * closePlayerWithFloating and startPlayer set to 0.
     */
    public static boolean isFloatingShowing() {
        if (getInstance().getPlayerView() != null) {
            return FloatingView.get().f == 1;
        }
        return false;
    }

    /**
     * Images load only when isHome is true and the index is valid. On WiFi the cover and the
     * blurred background come through Glide; otherwise placeholders are used, with isSquare equal
     * to 1 choosing the square one. The grayscale filter is applied whenever isOneKeyGray is set,
     * even when nothing was loaded.
     */
    public void loadCover(boolean isHome, ImageView blurImage, ImageView coverImage, TextView titleTextView, int isSquare) {
        if (currentIndex >= 0 && playlist.size() > currentIndex && getCurrentData() != null) {
            CastPlayerDataBean currentPlayerDataBean = getCurrentData();
            titleTextView.setText(currentPlayerDataBean.title);
            String imgUrl = currentPlayerDataBean.pic;
            if (isHome) {
                if (((ThemeData) ReaderApplication.applicationContext).isWiFi) {
                    Glide.with(ReaderApplication.getInstace())
                            .load(imgUrl + "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp").priority(Priority.HIGH)
                            .transition(DrawableTransitionOptions.withCrossFade(1000))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.holder_big_11)
                            .into(coverImage);
                } else {
                    coverImage.setImageDrawable(ReaderApplication.getInstace().getDrawable(isSquare == 1 ? R.drawable.holder_11 : R.drawable.holder_169));
                }

                if (((ThemeData) ReaderApplication.applicationContext).isWiFi) {
                    //模糊图片
                    Glide.with(ReaderApplication.getInstace()).load(imgUrl + blurSuffix)
                            .priority(Priority.HIGH)
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(ReaderApplication.getInstace(), 0, 10, 3)))
                            .transition(DrawableTransitionOptions.withCrossFade(1000))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(blurImage);
                } else {
                    blurImage.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.holder_audio_top_bg));
                    blurImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }
        }

        if (themeData.isOneKeyGray) {
            ImageFilters.applyGrayscale(blurImage);
            ImageFilters.applyGrayscale(coverImage);
        }
    }

    /**
     * e.g. "12:30" becomes "1230", which findHighlightIndex then parses as the integer 1230.
     */
    public String removeColons(String time) {
        return time.replace(":", "");
    }

    /**
     * Does nothing until the floating view exists. resetImage true draws the playing look, false
     * the paused look, and the notification's play state is refreshed to match.
     */
    public void updateFloatingView(boolean resetImage) {
        View mCustomView = FloatingView.get().getView();
        if (mCustomView != null) {
            ImageView btn_start = mCustomView.findViewById(R.id.start_btn);
            ImageView iv_close = mCustomView.findViewById(R.id.close_btn);
            ImageView leftPic = mCustomView.findViewById(R.id.left_pic);
            ImageView shadowView = mCustomView.findViewById(R.id.shadow_bg);
            ImageView shadow_play_icon = mCustomView.findViewById(R.id.shadow_play_icon);
            // getCurrentData never returns null, so imgUrl takes the entry's pic, which may itself
            // be null for a blank entry.
            CastPlayerDataBean playerDataBean = getCurrentData();
            String imgUrl = "";
            if (playerDataBean != null) {
                imgUrl = playerDataBean.pic;
            }
            {
                if (themeData.isWiFi) {
                    Glide.with(ReaderApplication.getInstace())
                            .load(imgUrl + "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp")
                            .priority(Priority.HIGH)
                            .placeholder(R.drawable.holder_11)
                            .transition(DrawableTransitionOptions.withCrossFade(1000))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(leftPic);
                    if (themeData.themeGray == 1) {
                        ImageFilters.applyGrayscale(leftPic);
                    }
                } else {
                    leftPic.setImageDrawable(ReaderApplication.getInstace().getDrawable(R.drawable.holder_11));
                }
            }

            // Playing look: pause icon, close button hidden, and an animated overlay loaded into
            // the shadow icon.
            if (resetImage) {
                btn_start.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.floating_pause_icon));
                iv_close.setVisibility(View.GONE);
                shadowView.setVisibility(View.VISIBLE);
                shadow_play_icon.setVisibility(View.VISIBLE);
               RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);

               Glide.with(ReaderApplication.getInstace()).load(R.drawable.audio_column_list_left_gif2).apply(options).into(shadow_play_icon);
               CastNotification.getInstance().refreshPlayState(true);
            } else {
                btn_start.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.floating_start_icon));
                iv_close.setVisibility(View.VISIBLE);
                shadowView.setVisibility(View.GONE);
                shadow_play_icon.setVisibility(View.INVISIBLE);
                CastNotification.getInstance().refreshPlayState(false);
            }
            // The click listeners are reassigned on every call, replacing the previous ones, so
            // they always act on the current instance's state.
            btn_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After completion the counters are cleared and playback restarts. With
                    // pendingResume set, a seek replaces the pause. Otherwise the static playing
                    // flag decides whether to play or pause.
                    if (completed) {
                        reset();
                        resume();
                    } else if (pendingResume && isPlaying()) {
                        pendingResume = false;
                        if (playerView != null) {
                            playerView.seekTo(resumeSeekPosition);
                            AudioEventBus.getInstance().onPlay();
                            updateFloatingView(true);
                            CastNotification.getInstance().updateNotificationAsync(false);
                        }
                    } else {
                        if (!isPlaying()) {
                            play();
                        } else {
                            pause();
                        }
                    }
                }
            });
            leftPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArticleNavigator.openCastDialog(activity);
                }
            });
            // closePlayer(false) only pauses the view, so the instance, playlist and index stay in
            // place while the floating view and notification are removed.
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CastAudioPlayer.closePlayer(false);
                    Logger2.debug("audio", "点击了关闭按钮");
                }
            });
        }
    }

    /**
     * Builds playlist entries from columns, skipping any with columnID 0 or a null name, so the
     * output can be shorter than the input. The empty articleTime makes isTimeInFuture treat these
     * entries as already started.
     */
    public ArrayList<CastPlayerDataBean> fromColumns(ArrayList<ColumnClassifyResponse.ColumnsBean> columnsBeans) {
        ArrayList<CastPlayerDataBean> castPlayerDataBeanArrayList = new ArrayList<>();
        for (int i = 0; i < columnsBeans.size(); i++) {
            ColumnClassifyResponse.ColumnsBean columnsBean = columnsBeans.get(i);

            CastPlayerDataBean dataBean = new CastPlayerDataBean();
            if (columnsBean.columnID != 0 && columnsBean.columnName != null) {
                dataBean.columnID = columnsBean.getColumnID();
                dataBean.articleTime = "";
                dataBean.title = columnsBean.getColumnName();
                dataBean.url = columnsBean.getLiveAddress();
                dataBean.pic = columnsBean.getImgUrl();
                castPlayerDataBeanArrayList.add(dataBean);
            }
        }
        return castPlayerDataBeanArrayList;
    }

    /**
     * Reads getCurrentData for every item, so it must be called while currentIndex still points at
     * the column whose programmes these are. Its columnID is copied, and its pic is used when a
     * programme has no poster.
     */
    public ArrayList<CastPlayerDataBean> fromProgrammes(ArrayList<TvcastProgrammeBean.SvaListBean> programmeBeans) {

        ArrayList<CastPlayerDataBean> castPlayerDataBeanArrayList = new ArrayList<>();

        for (int i = 0; i < programmeBeans.size(); i++) {
            TvcastProgrammeBean.SvaListBean columnsBean = programmeBeans.get(i);

            CastPlayerDataBean dataBean = new CastPlayerDataBean();

            dataBean.fileID = columnsBean.getFileId();
            dataBean.articleTime = columnsBean.getStartTime();
            dataBean.columnID = getCurrentData().columnID;
            dataBean.title = columnsBean.getTitle();
            // Type 2 programmes play from the publish URL; every other type uses the sva address.
            dataBean.url = columnsBean.getType() == 2 ? columnsBean.getPublishUrl() : columnsBean.getSvaAddress();
            dataBean.pic = !StringUtils.isBlank(columnsBean.getPoster()) ? columnsBean.getPoster() : getCurrentData().pic;

            castPlayerDataBeanArrayList.add(dataBean);
        }
        return castPlayerDataBeanArrayList;
    }

    /**
     * Does nothing unless activity is set. The work runs 500 ms later on the activity's decor
     * view, so it happens on the main thread after the current layout pass.
     */
    public void showFloatingView() {
        if (getPlaylist() != null) {
            if (CastAudioPlayer.activity != null) {
                activity.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!FloatingView.get().isShowing()) {

                            // The view is attached only if none exists yet, so repeated calls
                            // reuse the same attachment.
                            if (FloatingView.get().getView() == null) {
                                FloatingView.get().attach(activity);
                            }
                            dismissed = false;

                            allowFloating = false;
                            ReaderApplication instace = ReaderApplication.getInstace();
                            // The layout is chosen when the view is added, so a dark-mode change
                            // applies only to the next added view.
                            int idRes = instace.isDarkMode ? R.layout.custom_float_layout_dark : R.layout.custom_float_layout;
                            FloatingView.get().customView(idRes);

                            FloatingView.get().add();

                            FloatingView.get().listener(new MagnetViewListener() {
                                @Override
                                public void onClick(FloatingMagnetView magnetView) {
                                }
                            });
                        }
                        // Runs even when the view was already showing, so every call marks it
                        // shown and redraws it in the playing look.
                        FloatingView.get().f = 1;
                        updateFloatingView(true);

                        // Only the first show after a close gets a second redraw 500 ms later;
                        // closePlayer and closePlayerWithFloating set firstShow back to true.
                        if (firstShow) {
                            firstShow = false;
                            CastAudioPlayer.activity.getWindow().getDecorView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (activity!=null) {
                                        updateFloatingView(true);
                                    }
                                }
                            }, 500);
                        }
                    }
                }, 500);

            }
        }
    }

    /**
     * Registers every player callback on the given view. setPlayerView and startPlayer both call
     * it, and calling it again replaces the earlier listeners.
     */
    public void bindPlayerListeners(AliyunVodPlayerView aliyunVodPlayerView) {
        aliyunVodPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Prepared means ready and playing. completed is cleared so the next toggle no
                // longer takes the restart path, and the duration is read here and again on the
                // first frame.
                CastAudioPlayer.prepared = true;
                CastAudioPlayer.playing = true;
                CastAudioPlayer.completed = false;
                MediaInfo mediaInfo = aliyunVodPlayerView.getMediaInfo();
                if (mediaInfo != null) {
                    int duration = mediaInfo.getDuration();
                    CastAudioPlayer.this.durationMs = duration;
                    AudioEventBus.getInstance().onDuration(duration);
                }

                updateFloatingView(true);
                CastNotification.getInstance().updateNotificationAsync(false);

                Logger2.info("player", "onPrepared");
            }
        });
        aliyunVodPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // Every error clears prepared and playing before the code-specific handling.
                CastAudioPlayer.prepared = false;
                CastAudioPlayer.playing = false;
                Logger2.warn("audio", ",errorCode:" + errorInfo.getCode());
                // A loading timeout triggers an automatic retry through reloadSource. An empty URL tells
                // listeners there is no data and shows the idle state. Any other code only
                // refreshes the notification.
                if (errorInfo.getCode() == ErrorCode.ERROR_LOADING_TIMEOUT) {
                    ToastUtils.show("正在重试，请稍后");
                    if (aliyunVodPlayerView != null) {
                        aliyunVodPlayerView.reloadSource();
                    }
                } else if (errorInfo.getCode() == ErrorCode.ERROR_DATASOURCE_EMPTYURL) {
                    // The activity must be set at this point, or this line throws
                    // NullPointerException.
                    ToastUtils.show(activity.getResources().getString(R.string.audio_nodata_hint2));
                    AudioEventBus.getInstance().onNoData();
                    updateFloatingView(false);
                }
                CastNotification.getInstance().updateNotificationAsync(false);
                Logger2.info("player", "errorInfo:" + errorInfo.getMsg());
            }
        });
        aliyunVodPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Marks the track finished. The floating button then calls reset and resume
                // instead of play.
                CastAudioPlayer.prepared = false;
                CastAudioPlayer.playing = false;
                CastAudioPlayer.completed = true;
                Logger2.debug("audio", "onCompletion");
                updateFloatingView(false);
                AudioEventBus.getInstance().onCompletion();
                Logger2.info("player", "onCompletion");
            }
        });
        aliyunVodPlayerView.setOnPlayerBufferInfoListener(new AliyunVodPlayerView.BufferPositionListener() {
            @Override
            public void onBufferPosition(long bufferPosition) {
                // Buffer and progress are stored so other code can read them, then forwarded to
                // the bus.
                bufferedMs = bufferPosition;

                AudioEventBus.getInstance().onBuffer(bufferPosition);
            }
        });
        aliyunVodPlayerView.setOnPlayerInfoListener(new AliyunVodPlayerView.PlayPositionListener() {
            @Override
            public void onPlayPosition(long current) {
                position = current;
                AudioEventBus.getInstance().onProgress(current);
            }
        });
        // Loading callbacks are registered only when the underlying player already exists at bind
        // time.
        if (aliyunVodPlayerView.getPlayer() != null) {
            aliyunVodPlayerView.getPlayer().setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
                @Override
                public void onLoadingBegin() {
                    Logger2.debug("audio", "loading start");
                    AudioEventBus.getInstance().onLoadingBegin();
                }

                @Override
                public void onLoadingProgress(int percent, float netSpeed) {
                }

                @Override
                public void onLoadingEnd() {
                    Logger2.debug("audio", "onLoadingEnd");
                    AudioEventBus.getInstance().onLoadingEnd();
                }
            });
        }
        aliyunVodPlayerView.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                Logger2.info("player", "onInfo:" + infoBean.getExtraValue());
            }
        });
        aliyunVodPlayerView.setOnSeekStartListener(new AliyunVodPlayerView.SeekStartListener() {
            @Override
            public void onSeekStart(int position) {
                Logger2.info("audio", "onSeekStart");
            }

            @Override
            public void onSeekFinished(int position) {
                // A seek that finishes while paused starts playback through the shared instance.
                if (!CastAudioPlayer.isPlaying()) {
                    CastAudioPlayer.getInstance().play();
                    Logger2.info("audio", "onSeekEnd");
                }
            }
        });
        aliyunVodPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // First frame clears completed again and refreshes the duration, which covers
                // sources whose media info was not ready at onPrepared.
                CastAudioPlayer.completed = false;

                updateFloatingView(true);
                MediaInfo mediaInfo = aliyunVodPlayerView.getMediaInfo();
                if (mediaInfo != null) {
                    int duration = mediaInfo.getDuration();
                    CastAudioPlayer.this.durationMs = duration;
                    AudioEventBus.getInstance().onDuration(duration);
                }
                Logger2.info("player", "onRenderingStart");
            }
        });

        aliyunVodPlayerView.setOnStoppedListener(new StopListener() {
            @Override
            public void onStop() {
                Logger2.info("player", "onStop");
            }
        });

        aliyunVodPlayerView.setOnPlayStateBtnClickListener(new AliyunVodPlayerView.PlayStateBtnListener() {
            @Override
            public void onPlayStateChanged(int playerState) {
                Logger2.info("player", "onPlayBtnClick：" + playerState);
            }
        });
    }

    /**
     * Returns without showing anything when the playlist is empty or the activity is null,
     * finishing or destroyed. The dialog sits at the bottom of the screen, can be dismissed by
     * touching outside it, but not with back.
     */
    public void showPlaylistDialog(Activity context, final int connection) {
        if (playlist == null || playlist.size() == 0) return;
        if (context == null || (context != null && (context.isFinishing() || context.isDestroyed()))) {
            return;
        }
        dialog = new Dialog(context);
        dialog.setOwnerActivity(context);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = context.getLayoutInflater();
        View v = inflater.inflate(R.layout.dialog_audio_play_list_layout, null);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);

        window.setWindowAnimations(R.style.GlobalAudioStyle);
        int statusBarHeight = 0;
        // e.g. with a screen height of 1800 and a status bar of 60, the dialog is 60 + 1800 × 0.55
        // = 1050 pixels tall. On taller screens it is 55% of the height alone.
        if (ReaderApplication.getInstace().screenHeight <= 1808) {   //小屏机型加上状态栏高度
            statusBarHeight = StatusBarUtils2.getStatusBarHeight(context);
        }
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, (int) (statusBarHeight + ReaderApplication.getInstace().screenHeight * 0.55));
        window.setBackgroundDrawableResource(android.R.color.transparent);
        listView = (ListView) v.findViewById(R.id.listView);
        RelativeLayout parentLayout = (RelativeLayout) v.findViewById(R.id.dialog_parent_layout);
        ImageView downloadBtn = (ImageView) v.findViewById(R.id.right_download);
        downloadBtn.setVisibility(View.GONE);
        if (ReaderApplication.getInstace().isDarkMode) {
            // The layout background must be a GradientDrawable, or this cast throws
            // ClassCastException.
            GradientDrawable parentLayoutDrawable = (GradientDrawable) parentLayout.getBackground();
            parentLayoutDrawable.setColor(context.getResources().getColor(R.color.card_bg_color_dark));
        }
        // The adapter gets the live playlist and the current index, so the playing entry is marked
        // when the dialog opens.
        adapter = new PlaylistAdapter(
                getPlaylist(),
                ReaderApplication.getInstace(),
                currentIndex,
                Color.parseColor(themeData.themeColor),
                themeData.isOneKeyGray);
        listView.setAdapter(adapter);
        adapter.setHighlightColor(connection);
        dialog.show();
    }

    /**
     * Returns -1 when isFirst is false. Otherwise it returns the first programme whose window (its
     * start time up to the next start) contains the current HHmm time, falling back to the last
     * index. e.g. starts 0800, 1200, 1800 at 1300 give index 1. An empty list gives -1.
     */
    public int findHighlightIndex(boolean isFirst, List<TvcastProgrammeBean.SvaListBean> mColumnIDs) {
        int index = -1;
        if (isFirst == false) { //不需要高亮时返回-1
            return index;
        } else {
            for (int i = 0; i < mColumnIDs.size(); i++) {
                String startTime = removeColons(DateUtil.formatTimeOfDay(mColumnIDs.get(i).getStartTime()));

                SimpleDateFormat sdf = new SimpleDateFormat("HHmm");
                Date date = new Date();
                String originTime = sdf.format(date);
                // The last programme's window ends at the current time, and isInTimeRange excludes
                // the end, so the last entry is never matched inside the loop and is reached only
                // through the fallback.
                String endTime = originTime;
                if (i + 1 <= mColumnIDs.size() - 1) {
                   endTime= removeColons(DateUtil.formatTimeOfDay(mColumnIDs.get(i + 1).getStartTime()));
                }
                // Each formatted start time, once its colons are removed, must be all digits, or
                // Integer.valueOf throws NumberFormatException.
                boolean inTimeRange = isInTimeRange(Integer.valueOf(startTime), Integer.valueOf(endTime));
                if (inTimeRange == true) {
                    index = i;
                    Logger2.info("player", "在范围内:" + inTimeRange + "----高亮index:" + index);
                    break;
                }
            }
            if (index==-1){
                index=mColumnIDs.size()-1;
            }
            Logger2.info("player", "audi:" + index);
            return index;
        }


    }

    /**
     * Stops the other audio players, replaces any existing view and records the activity, fragment
     * and cache flag. Playlist setup, listener binding and the floating view happen only when
     * fileIdList is non-null.
     */
    public AliyunVodPlayerView startPlayer(Context ctx, Activity context, Fragment fragment, String url, int itemPosition, ArrayList<ColumnClassifyResponse.ColumnsBean> fileIdList,
                                           boolean isPlay, boolean fromCache) {
        AudioContentManager.shutdown(false,false);
        AudioPlayerNotifier.release(false,false);
        currentUrl = url;
        CastAudioPlayer.activity = context;
        CastAudioPlayer.fragment = fragment;
        this.fromCache = fromCache;
        // The previous view is released before it is replaced, so a new view is never left
        // running alongside an old one.
        if (playerView != null) {
            // Without this, the replaced view would keep its player resources after the field
            // stops pointing to it.
            playerView.release();
        }

        playerView = new AliyunVodPlayerView(ctx, context, ReaderApplication.getInstace().dialogColor, ReaderApplication.getInstace().isOneKeyGray, "");
        playerView.getmControlView().setShowTitleBar(false);
        playerView.getmControlView().setShowFullScreen(true);
        //保持屏幕常亮
        playerView.setKeepScreenOn(true);
        // With isPlay false the view is built without a source, so nothing loads until a later
        // call sets one.
        if (isPlay) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(currentUrl);
            playerView.setLocalSource(urlSource);
        }

        // The floating view is marked not showing until the delayed showFloatingView sets it back
        // to 1.
        FloatingView.get().f = 0;

        if (fileIdList != null) {
            playerView.setWhetherCheckTaskTop(false);
            if (!fromCache) {
                // itemPosition is offset from the playlist index by the carousel's leading
                // placeholders (customFlag), e.g. with two of them item 2 maps to index 0. When the
                // list comes from cache, the previous currentIndex is kept.
                int placeholders = 0;
                while (placeholders < fileIdList.size() && fileIdList.get(placeholders).customFlag) placeholders++;
                currentIndex = itemPosition - placeholders;
            }

            // A cached start keeps both the existing playlist and currentIndex.
            if (!fromCache){
                setPlaylist(fromColumns(fileIdList));
            }
            bindPlayerListeners(playerView);
            showFloatingView();
        } else {

            // Without a list, the other players are shut down again and AudioPlayerManager is
            // closed. No listeners are bound and no floating view is shown.
            AudioContentManager.shutdown(false,false);
            AudioPlayerNotifier.release(false,false);
            AudioPlayerManager.closePlayer(false);
        }

        return playerView;
    }

    /**
     * Lazily replaces a null list with an empty one, so callers never receive null.
     */
    public ArrayList<CastPlayerDataBean> getPlaylist() {
        if (playlist == null) {
            playlist = new ArrayList<CastPlayerDataBean>();
        }
        return playlist;
    }

    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    /**
     * Parses the text as "yyyy-MM-dd HH:mm:ss" in the default time zone and reports whether that
     * moment is later than now.
     */
    public boolean isTimeInFuture(String startTime){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date time = simpleDateFormat.parse(startTime);
            Date current = new Date(System.currentTimeMillis());

            long diff = current.getTime() - time.getTime();

            return diff < 0 ? true : false;
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        // Text that cannot be parsed counts as already started, which is how column entries with
        // an empty articleTime pass the skip checks in playNext and playPrevious.
        return false;
    }

    /**
     * Compares clock times as HHmm integers over a half-open range, e.g. 930 lies in start 900 to
     * end 1000. A range whose end is below its start, as across midnight, never matches.
     */
    public boolean isInTimeRange(int start, int end) {
        SimpleDateFormat sdf = new SimpleDateFormat("HHmm");
        Date date = new Date();

        int time = Integer.parseInt(sdf.format(date));
        return time >= start && time < end;
    }

    /**
     * callback is never invoked. playerView must be set, or this throws NullPointerException.
     */
    public void playCurrent(ResultCallback<Boolean> callback) {
        CastPlayerDataBean dataBean = getCurrentData();
        // getCurrentData never returns null, so this check always passes, and an out-of-range
        // index loads the blank entry's url.
        if (dataBean != null) {
            currentUrl = dataBean.url;
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(currentUrl);
            playerView.setLocalSource(urlSource);
            AudioEventBus.getInstance().onSourceChanged();
        }
    }

    /**
     * Returns early when the network is not allowed. Otherwise a completed track restarts, a view
     * that is not playing starts, and a playing one pauses. With no view, the null dereference is
     * caught and printed, so nothing changes.
     */
    public void togglePlayback(boolean allowFloatingView) {
        try {
            if (AudioPlayerManager.isNetworkAllowed()==false){
                return;
            }
            if (CastAudioPlayer.completed) {
                CastAudioPlayer.this.resume();
            } else if (!getPlayerView().isPlayingState()) {
                CastAudioPlayer.this.play();
            } else {
                CastAudioPlayer.this.pause();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
