/*
 * Runs audio playback as a bound foreground service. Callers reach the instance through
 * AudioBinder, load a playlist of AudioPlayInfo items, then start an item by id; the service finds
 * its index and URL and hands them to one shared MediaPlayer, which prepares asynchronously.
 * Registered AudioPlayerView listeners receive the title, cover, play/pause state and progress.
 * Progress comes from a Runnable that reposts itself every 100 ms on a background HandlerThread
 * once playback starts. When a track completes, the next playlist entry plays; running past either
 * end stops playback, clears the playlist and stops the service.
 */
package com.galvovex.qujing.newsdetail.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.newsdetail.bean.NewsDetailResponse;
import com.galvovex.qujing.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import app.event.report.AudioPlayInfo;
import view.contract.AudioPlayerView;
import app.gray.Logger2;

import com.galvovex.qujing.audio.ui.AudioDialogActivity;

public class AudioService extends JobIntentService
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public static String TAG = "newsdetail.service." + AudioService.class.getSimpleName();

    /**
     * Returned from onBind; clients cast it to AudioBinder and call getService to reach this
     * instance directly.
     */
    private final IBinder binder = new AudioBinder();
    /**
     * Set by playById and playWithList and cleared by stopAudio; while it is null,
     * togglePlayPause, openPlayerPage and showCurrentAudio do nothing.
     */
    public AudioPlayInfo currentItem;
    /**
     * Static, so the last formatted duration outlives the instance; it is only overwritten when
     * formatting gives a real value, otherwise the previous track's value stays.
     */
    public static String currentDuration;
    /**
     * Every state change is pushed to these views; addListener keeps the list free of duplicates.
     */
    private volatile LinkedList<AudioPlayerView> listeners;
    /**
     * The playlist fixes the order used by playNext and playPrevious, and items are matched only
     * by getId.
     */
    private ArrayList<AudioPlayInfo> playlist, historyList;
    private HashMap<String, String> audioMapData;
    /**
     * Stored by playWithList and re-sent to every listener on each later playById, so a track
     * change keeps the listeners' list view.
     */
    boolean isListMode;
    ArrayList<HashMap<String, String>> audioList;
    /**
     * Runs progressUpdater off the main thread; onDestroy quits it.
     */
    private HandlerThread handlerThread;
    private Handler handler;
    public static NewsDetailResponse newsDetail;
    /**
     * Static, so there is one player per process; it is created in onCreate and released in
     * onDestroy.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Written only by pause(): true when that call actually stopped running playback.
     */
    private boolean paused = false;

    /**
     * Lets onDestroy call stopForeground only when onStartCommand has really promoted the service.
     */
    private boolean foregroundStarted = false; // 标记前台服务是否已开启

    /**
     * The channel id must match the one registered in createNotificationChannel2; on Android 8.0+
     * a notification posted to a channel that doesn't exist is not shown.
     */
    private Notification buildNotification() {
        // 构建前台服务通知（Android8.0+使用通道）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification channelNotification = new Notification.Builder(this, "AudioServiceChannel")
                    .setContentTitle("Audio Service")
                    .setContentText("Playing audio...")
                    .setAutoCancel(true) // 保持自动取消
                    .setSmallIcon(R.drawable.ic_notification) // 保持小图标
                    .setPriority(Notification.PRIORITY_LOW)
                    .build();

            return channelNotification;
        } else {
            // Android 8.0以下使用旧版通知
            return new NotificationCompat.Builder(this)
                    .setContentTitle("Audio Service")
                    .setContentText("Playing audio...")
                    .setAutoCancel(true) // 自动取消
                    .setSmallIcon(R.drawable.ic_notification) // 小图标
                    .setPriority(NotificationCompat.PRIORITY_LOW) // 优先级：低
                    .build();
        }
    }

    // 创建低重要性的通知通道（Android8.0+）
    private void createNotificationChannel2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "AudioServiceChannel",
                    "Audio Service Channel",
                    NotificationManager.IMPORTANCE_LOW  // 重要性：低
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            // Re-creating a channel that already exists does not change its importance, so calling
            // this on every onCreate is harmless.
            manager.createNotificationChannel(channel);
        }
    }

    public static void launch(Context context, Intent intent) {
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not also call onCompletion
     * and skip to the next track; reset puts the player back in the idle state so a new source can
     * be set.
     */
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mp != null) mp.reset();

        return true;
    }

    /**
     * Every start request posts under the same id 1000, so repeated starts update one
     * notification; on Android 10+ the media playback type is declared. START_NOT_STICKY means the
     * system does not recreate the service after its process is killed.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(1000, buildNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else {
            startForeground(1000, buildNotification());
        }
        foregroundStarted = true;
        return START_NOT_STICKY;
    }

    public void onDestroy() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.reset();
                    mediaPlayer.pause();
                    mediaPlayer.seekTo(0);
                }

                mediaPlayer.release();
            }
            // Drops every pending progressUpdater post so it stops rescheduling itself before the
            // thread quits.
            if (handler != null) handler.removeCallbacksAndMessages(null);
            // quitSafely still runs messages already due, then ends the looper.
            if (handlerThread != null) handlerThread.quitSafely();
        } catch (Exception e) {
            e.printStackTrace();
        }

        listeners.clear();
        playlist.clear();

        // 关闭前台服务（释放通知）
        if (foregroundStarted) {
            stopForeground(true);
            foregroundStarted = false;
        }

        super.onDestroy();
    }

    /**
     * The channel is created before anything else, so it exists by the time onStartCommand posts
     * the foreground notification.
     */
    public void onCreate() {
        super.onCreate();

        // 创建低重要性的通知通道
        createNotificationChannel2();

        handlerThread = new HandlerThread("AudioHandlerThread");
        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that isn't alive.
        handlerThread.start();

        handler = new Handler(handlerThread.getLooper());
        listeners = new LinkedList<>();
        playlist = new ArrayList<>();
        historyList = new ArrayList<>();

        mediaPlayer = new MediaPlayer();

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The service itself handles completion (auto-advance) and errors.
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    public IBinder onBind(Intent intent) {
        // The superclass result is discarded; local clients get this service's own binder.
        super.onBind(intent);
        return binder;
    }

    @Override
    protected void onHandleWork(Intent intent) {

    }

    public void onCompletion(MediaPlayer mp) {
        // Passes false, so when the current item is last or missing, playNext calls
        // stopAudio(true), which also makes listeners call stopandKillAudio.
        playNext(!true);
    }

    /**
     * Scans for currentItem by id and plays the entry before it. For example, with [a,b,c] and b
     * current (i=1), a plays. If the current item is first (i=0), null or absent, control reaches
     * the end; endOfList false then stops everything, and true leaves the state unchanged.
     */
    public void playPrevious(boolean endOfList) {
        for (int i = 0; i < playlist.size(); i++) {
            if (currentItem != null && playlist.get(i).getId().equals(currentItem.getId())) {
                if (i - 1 >= 0) {
                    playById(playlist.get(i - 1).getId());
                    return;
                }
                break;
            }
        }

        if (!endOfList)
            stopAudio(true);

        return;
    }

    /**
     * The match and the bound are checked together. For example, with [a,b,c] and c current, i=2
     * gives 3 < 3 false, so no entry matches and the end-of-list handling below runs, as in
     * playPrevious.
     */
    public void playNext(boolean endOfList) {
        for (int i = 0; i < playlist.size(); i++) {
            if (currentItem != null && playlist.get(i).getId().equals(currentItem.getId()) &&
                    i + 1 < playlist.size()) {
                playById(playlist.get(i + 1).getId());
                return;
            }
        }

        if (!endOfList)
            stopAudio(true);

        return;
    }

    /**
     * Copies the elements into the existing list, so the field keeps its identity and currentItem
     * is not touched; a null argument throws from addAll.
     */
    public void setPlaylist(ArrayList<AudioPlayInfo> playlist) {
        this.playlist.clear();
        this.playlist.addAll(playlist);
    }

    /**
     * Deduplicates by id with a linear scan; new items are appended at the end.
     */
    public void addToPlaylist(AudioPlayInfo audioPlayInfo) {
        boolean isfound = false;
        for (int i = 0; i < playlist.size(); i++) {
            if (playlist.get(i).getId().equals(audioPlayInfo.getId())) {
                isfound = true;
                break;
            }
        }

        if (!isfound)
            playlist.add(audioPlayInfo);
    }

    public void togglePlayPause() {
        int playPos = this.getPlayPosition();

        // Positions of 3 ms or less return without any change, including a player that hasn't
        // started yet.
        if (playPos <= 3)
            return;

        if (mediaPlayer.isPlaying()) {
            if (currentItem != null) {
                mediaPlayer.pause();

                for (AudioPlayerView listener : listeners) {
                    listener.showAudio(currentItem.getTitle(), currentItem.getImageUrl());
                    // setPlayerPause(false) means paused and true means playing; stopAudio and
                    // showCurrentAudio use the same convention.
                    listener.setPlayerPause(!true);
                }
            }
        } else {
            if (currentItem != null) {
                mediaPlayer.start();

                for (AudioPlayerView listener : listeners) {
                    listener.showAudio(currentItem.getTitle(), currentItem.getImageUrl());
                    listener.setPlayerPause(true);
                }
            }
        }
    }

    /**
     * The contains check stops a view from registering twice and then getting every update twice.
     */
    synchronized public void addListener(AudioPlayerView listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    synchronized public void removeListener(AudioPlayerView listener) {
        listeners.remove(listener);
    }

    public void setAudioMapData(HashMap<String, String> audioMapData) {
        // Written to both places; getAudioMapData prefers the field, and stopAudio clears only the
        // application copy.
        ReaderApplication.getInstace().audioMapData = audioMapData;
        this.audioMapData = audioMapData;
    }

    public AudioPlayInfo getCurrentItem() {
        return currentItem;
    }

    public void resetPlayer() {
        if (mediaPlayer != null)
            mediaPlayer.reset();
    }

    public HashMap<String, String> getAudioMapData() {
        // Falls back to the application-wide map only when this instance never received one.
        return audioMapData == null ? ReaderApplication.getInstace().audioMapData : audioMapData;
    }

    private void playUrl(String url, int i) {

        // The index is recorded before the null check, so it changes even when nothing can play.
        currentIndex = i;

        if (mediaPlayer == null) {
            return;
        }

        try {
            if (mediaPlayer.isPlaying()) {
                // Once stopped, isPlaying is false, so the branch below always resets and reloads.
                mediaPlayer.stop();
            }

            if (!mediaPlayer.isPlaying()) {
                // Removing the updater before reset keeps the background thread from reading
                // position and duration while the player has no source.
                handler.removeCallbacks(progressUpdater);
                // setDataSource is only valid in the idle state, so reset must come first or it
                // throws IllegalStateException.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer player) {
                        // The duration in milliseconds becomes each listener's progress-bar
                        // maximum.
                        int max = mediaPlayer.getDuration();

                        for (AudioPlayerView listener : listeners) {
                            listener.setAudioProgressBarMax(max);
                        }

                        String mp3Time = DateUtil.formatTime(max, "mm:ss");
                        // Rejects both null and the literal text "null", so currentDuration keeps
                        // its previous value instead.
                        if (mp3Time != null && !"null".equalsIgnoreCase(mp3Time)) {
                            currentDuration = mp3Time;
                        }
                        player.start();
                        // The 100 ms progress loop starts only once playback actually begins.
                        handler.post(progressUpdater);
                    }
                });
                // Returns at once; playback starts in onPrepared. A bad URL or a player-state
                // exception goes to the catch below, while the caller still tells listeners it is
                // playing.
                mediaPlayer.prepareAsync();

            } else { // 停止后仍在播放：重新设置数据源并带上错误回调
                handler.removeCallbacks(progressUpdater);
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer player, int what, int extra) {
                        int max = mediaPlayer.getDuration();

                        for (AudioPlayerView listener : listeners) {
                            listener.setAudioProgressBarMax(max);
                        }

                        String mp3Time = DateUtil.formatTime(max, "mm:ss");
                        if (mp3Time != null && !"null".equalsIgnoreCase(mp3Time)) {
                            currentDuration = mp3Time;
                        }
                        player.start();
                        handler.post(progressUpdater);

                        return false;
                    }
                });
                mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        return false;
                    }
                });
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer player) {
                        int max = mediaPlayer.getDuration();

                        for (AudioPlayerView listener : listeners) {
                            listener.setAudioProgressBarMax(max);
                        }

                        String mp3Time = DateUtil.formatTime(max, "mm:ss");
                        if (mp3Time != null && !"null".equalsIgnoreCase(mp3Time)) {
                            currentDuration = mp3Time;
                        }
                        player.start();
                        handler.post(progressUpdater);
                    }
                });
                mediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the first entry with a matching id; an unknown id changes nothing and notifies no one.
     * Listeners get progress 0 and the playing state right away, before preparation finishes.
     */
    public void playById(String id) {
        for (int i = 0; i < playlist.size(); i++) {
            if (playlist.get(i).getId().equals(id)) {
                currentItem = playlist.get(i);

                playUrl(currentItem.getUrl(), i);

                for (AudioPlayerView audioPlayerView : listeners) {
                    audioPlayerView.initAudioList(isListMode, audioList);
                    audioPlayerView.setAudioProgressBar(0);
                    audioPlayerView.showAudio(currentItem.getTitle(), currentItem.getImageUrl());
                    audioPlayerView.setPlayerPause(true);
                }
                break;
            }
        }
    }

    /**
     * Does the same as playById but first stores the mode and list, so later track changes through
     * playById repeat them to listeners.
     */
    public void playWithList(String id, boolean isListMode, ArrayList<HashMap<String, String>> audioList) {
        this.isListMode = isListMode;
        this.audioList = audioList;

        for (int i = 0; i < playlist.size(); i++) {
            if (playlist.get(i).getId().equals(id)) {
                currentItem = playlist.get(i);

                playUrl(currentItem.getUrl(), i);

                for (AudioPlayerView audioPlayerView : listeners) {
                    audioPlayerView.initAudioList(isListMode, audioList);
                    audioPlayerView.setAudioProgressBar(0);
                    audioPlayerView.showAudio(currentItem.getTitle(), currentItem.getImageUrl());
                    audioPlayerView.setPlayerPause(true);
                }
                break;
            }
        }
    }

    public void stopAudio(boolean endOfList) {
        try {
            ReaderApplication.getInstace().audioMapData = null;

            // Pauses instead of resetting, so the source stays loaded until the next playUrl or
            // onDestroy.
            if (mediaPlayer != null && mediaPlayer.isPlaying())
                mediaPlayer.pause();

            handler.removeCallbacks(progressUpdater);

            for (AudioPlayerView audioPlayerView : listeners) {
                // Listeners always switch to paused; only at the end of the list are they also
                // told to stop and remove their audio UI.
                audioPlayerView.setPlayerPause(false);
                if (endOfList)
                    audioPlayerView.stopandKillAudio();
            }

            currentItem = null;

            playlist.clear();

            // stopSelf destroys the service only once no clients remain bound.
            stopSelf();
        } catch (Exception e) {
            Logger2.info("killAudio", "audio exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Records whether playback was actually running but does not notify listeners, unlike
     * pausePlayback.
     */
    public void pause() {
        if (mediaPlayer.isPlaying()) {
            paused = true;
            mediaPlayer.pause();
        } else {
            paused = !true;
        }
    }

    /**
     * true pauses and notifies listeners. false hands off to togglePlayPause, which resumes when
     * paused but pauses when playing. Both paths ignore positions of 3 ms or less.
     */
    public void pausePlayback(boolean val) {
        int playPos = mediaPlayer.getCurrentPosition();

        if (playPos <= 3)
            return;

        if (val) {
            if (currentItem != null) {
                mediaPlayer.pause();

                for (AudioPlayerView listener : listeners) {
                    listener.showAudio(currentItem.getTitle(), currentItem.getImageUrl());
                    listener.setPlayerPause(!true);
                }
            }
        } else
            togglePlayPause();
    }

    public int getPlayPosition() {
        // Reports 0 when there is no player, which togglePlayPause treats as "too early to
        // toggle".
        if (mediaPlayer == null) return 0;

        return mediaPlayer.getCurrentPosition();
    }

    /**
     * Opens the full audio player on the item now playing (nothing happens while nothing plays).
     */
    public void openPlayerPage(boolean showLoading) {
        if (currentItem == null) {
            return;
        }
        Intent intent = new Intent(this, AudioDialogActivity.class);
        Bundle args = new Bundle();
        args.putBoolean("isLinkInto", true);
        HashMap<String, String> map = getAudioMapData();
        // An empty string stands in when the map or its columnID key is missing.
        args.putString("columnID", map != null && map.get("columnID") != null ? map.get("columnID") : "");
        try {
            // A non-numeric item id falls back to 0 instead of failing the launch.
            args.putInt("playingID", Integer.parseInt(currentItem.getId()));
        } catch (NumberFormatException e) {
            args.putInt("playingID", 0);
        }
        args.putBoolean("showLoading", showLoading);
        intent.putExtras(args);
        // Starting an activity from a Service context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Re-sends the current title, cover and real play state to every listener, so any caller can
     * bring them in line with the player.
     */
    public void showCurrentAudio() {
        if (currentItem != null) {
            for (AudioPlayerView audioPlayerView : listeners) {
                audioPlayerView.showAudio(currentItem.getTitle(), currentItem.getImageUrl());
                audioPlayerView.setPlayerPause(mediaPlayer.isPlaying());
            }
        }
    }

    // SECTION AudioBinder
    public class AudioBinder extends Binder {
        public AudioService getService() {
            // A local binder: it returns this object itself, so it only works for clients in the
            // same process.
            return AudioService.this;
        }
    }
    // !SECTION

    private int currentIndex;

    // 每100毫秒刷新一次播放进度
    Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // The inner try means a failing listener or player call is only logged and the
            // rescheduling below still runs.
            try {
                try {
                    for (AudioPlayerView audioPlayerView : listeners) {
                        // Runs on the handler thread, so listeners receive these calls off the
                        // main thread.
                        audioPlayerView.setAudioProgressBar(mediaPlayer.getCurrentPosition());
                        audioPlayerView.setAudioProgressBarMax(mediaPlayer.getDuration());
                    }

                } catch (Exception e) {
                    Logger2.info("updateThread", "updateThread，exception:" + e.getMessage());
                }

                // Reposting inside run makes a 100 ms loop that ends only when playUrl, stopAudio
                // or onDestroy removes the callback.
                handler.postDelayed(progressUpdater, 100);
            } catch (Exception e) {
                Logger2.info("seekBar1", "error");
            }

        }
    };
}
