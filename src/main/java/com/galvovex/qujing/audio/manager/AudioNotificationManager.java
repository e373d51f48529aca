/*
 * Keeps one ongoing playback notification with custom RemoteViews carrying play/pause, next,
 * previous and close buttons, and answers those buttons through one static broadcast receiver.
 * postNotificationUpdate posts a NotificationRefreshTask on the player activity's UI thread; once
 * the cover is resolved, updateNotification rebuilds the views and showNotification builds and
 * posts the notification under a fixed id. As a PlaybackListener, most playback callbacks swap the
 * play/pause icon and repost the last notification. cancelNotification removes it and unregisters
 * the receiver, and the next getInstance call registers it again. Playback state is read from
 * static fields of AudioPlayerManager.
 */
package com.galvovex.qujing.audio.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.imuxuan.floatingview.FloatingView;

import app.audio.playback.PlaybackListener;
import app.audio.playback.PlaybackManager;

import app.gray.DeviceCheck;

import analytics.ArticleNavigator;

public class AudioNotificationManager implements PlaybackListener {
    /**
     * Fixed id shared by notify and cancel, so each post replaces the same notification instead of
     * adding another.
     */
    private int notificationId = 188102;
    /**
     * Replaced by a new object on every updateNotification; refreshPlayButton changes the button
     * image on it before reposting the stored notification.
     */
    private RemoteViews remoteViews;
    private Notification notification;
    private static volatile AudioNotificationManager instance;
    /**
     * Overwritten in getInstance when the instance is first created, and the instance methods that
     * use it can only run after that, so every channel and builder gets the overwritten value.
     */
    private static String channelId = "audio_channelId";
    /**
     * Guards unregisterReceiver in cancelNotification; registerReceiver2 sets it back to true.
     */
    private static boolean receiverRegistered = true;
    /**
     * Set once the receiver has been unregistered, so the next getInstance call knows to register
     * it again.
     */
    private static boolean needsReRegister = false;

    private AudioNotificationManager() {}

    /**
     * The first call creates the instance, sets the channel id and registers the receiver; later
     * calls only re-register after a cancel.
     */
    public static AudioNotificationManager getInstance(){
        if (instance==null){
            synchronized (FloatingView.class){
                instance = new AudioNotificationManager();
                channelId = "示例新闻" + "demo_"+"audio"; //用于定义通知渠道
                registerReceiver2();
            }
        }
        // cancelNotification() 注销 receiver 后，在下次获取实例时重新注册
        if (needsReRegister) {
            // Cleared before registering so a single cancel leads to a single new registration.
            needsReRegister = false;
            registerReceiver2();
        }
        return instance;
    }

    /**
     * True until the first NotificationRefreshTask run adds this manager to PlaybackManager's
     * listeners.
     */
    boolean  listenerPending = true;
    /**
     * Does nothing while AudioPlayerManager.activity is null. The flag rides along in the task and
     * reaches updateNotification as isPosted.
     */
    public void postNotificationUpdate(final boolean flag) {
        // 在主线程刷新通知
        if (AudioPlayerManager.activity != null) {
            AudioPlayerManager.activity.runOnUiThread(new NotificationRefreshTask(this, flag));
        }
    }

    /**
     * Returns "" only when isLoadError is true and isNoData is false. Otherwise it reads the
     * playlist item at currentIndex: load error plus no data still reads the list.
     */
    private String currentSubtitle(){
        String title = "";
        if(!(AudioPlayerManager.isLoadError && !AudioPlayerManager.isNoData)){
            title = AudioPlayerManager.getInstance().getPlayList().get(AudioPlayerManager.currentIndex).getSubTitle();
        }
        return title;
    }

    /**
     * Same rule as currentSubtitle, reading the item's title instead.
     */
    private String currentTitle(){
        String title = "";
        if(!(AudioPlayerManager.isLoadError && !AudioPlayerManager.isNoData)){
            title = AudioPlayerManager.getInstance().getPlayList().get(AudioPlayerManager.currentIndex).getTitle();
        }
        return title;
    }

    private void showNotification(boolean isSuccessed, Bitmap bitmap) {
        Context instace = ReaderApplication.getInstace();
        ReaderApplication.getInstace();
        NotificationManager notificationManager = (NotificationManager) instace.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notification == null){
            notification = new Notification();
        }

        PendingIntent contentIntent;
        // The body click uses request code 0, apart from the button codes 11, 22, 33 and 44 in
        // updateNotification.
        Intent intent = new Intent(NotificationClickReceiver);// 点击整个notification响应的意图广播
        // Setting the package limits delivery to this app, where the receiver is registered.
        intent.setPackage(instace.getPackageName());
        intent.putExtra("action_type","audio_notification_click");
        // Android 12 and later require each PendingIntent to state its mutability. Nothing fills
        // these intents in later, so they are immutable.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            contentIntent = PendingIntent.getBroadcast(ReaderApplication.getInstace(),0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }else{
            contentIntent = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }


        // NotificationChannel needs API 26. Creating a channel whose id already exists does not
        // make a second one, so doing it on every update is allowed.
        if (DeviceCheck.isAtLeastO()){
            // Low importance with a null sound keeps repeated reposts from making noise.
            NotificationChannel channel = new NotificationChannel(channelId, "示例新闻", NotificationManager.IMPORTANCE_LOW);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setDescription("description");
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(ReaderApplication.getInstace(), channelId);

            // setPriority(-1) is the value of PRIORITY_LOW, the pre-channel counterpart of the
            // channel importance.
            builder.setContentIntent(contentIntent)
                    .setCustomContentView(remoteViews)
                    .setAutoCancel(true)
                    .setLargeIcon(bitmap)
                    .setContentTitle(currentTitle())
            .setContentText(currentSubtitle())
                    .setSmallIcon(R.drawable.icon)
            .setPriority(-1);
            builder.build();
            notification = builder.build();

        }else{
            // Before channels, the same RemoteViews is attached through both setContent and
            // setCustomContentView.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(ReaderApplication.getInstace(), channelId);
            builder.setContent(remoteViews)
                    .setCustomContentView(remoteViews)
                    .setContentIntent(contentIntent)
                    .setContentTitle(currentTitle())
                    .setContentText(currentSubtitle())
                    .setLargeIcon(bitmap)
                    .setSmallIcon(R.drawable.icon).build();
            notification = builder.build();
        }
        // Plain assignment drops every flag the builder set, such as auto-cancel, and leaves only
        // FLAG_NO_CLEAR, so clear-all does not remove it; removal goes through cancelNotification.
        notification.flags = Notification.FLAG_NO_CLEAR;//点不了叉
        notificationManager.notify(notificationId, notification);
    }

    /**
     * The views must be rebuilt before refreshPlayButton writes the icon into them and before
     * showNotification attaches them. notificationCancelled is reset first so that later playback
     * callbacks may repost again.
     */
    final void updateNotification(boolean isSuccessed, Bitmap bitmap, boolean isPosted) {
        notificationCancelled = false;
        if (ReaderApplication.getInstace().isDarkMode)
            remoteViews = new RemoteViews(ReaderApplication.getInstace().getPackageName(), R.layout.audio_music_notifi_layout_dark);
        else
            remoteViews = new RemoteViews(ReaderApplication.getInstace().getPackageName(), R.layout.audio_music_notifi_layout);

        // Because notificationCancelled was just cleared, this call also reposts the previously
        // built notification, if any, before showNotification replaces it.
        if (AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing)
            refreshPlayButton(true);//true表示播放中
        else
            refreshPlayButton(false);//false表示停止中

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // setViewLayoutHeightDimen exists only from API 31.
            remoteViews.setViewLayoutHeightDimen(R.id.parent_layout, R.dimen.api31_notification_height);
        }

        // Falls back to the placeholder when the load failed, no bitmap came back, or the bitmap
        // was recycled and can no longer be drawn.
        if (isSuccessed && bitmap != null && !bitmap.isRecycled())
            remoteViews.setImageViewBitmap(R.id.left_img, bitmap);
        else
            remoteViews.setImageViewResource(R.id.left_img, R.drawable.holder_11);
        // The title is set only while currentIndex is inside the list, for example index 2 with 3
        // items.
        if (AudioPlayerManager.currentIndex < AudioPlayerManager.getInstance().playList.size()){
            remoteViews.setTextViewText(R.id.title, currentTitle());
        }

        // 播放/暂停按钮
        Intent intent_stop = new Intent(NotificationClickReceiver);
        intent_stop.setPackage(ReaderApplication.getInstace().getPackageName());
        intent_stop.putExtra("action_type","audio_stop");
        // All five intents share the action and package and differ only in extras, which
        // PendingIntent matching ignores. The distinct request codes keep them apart; with one
        // code, FLAG_UPDATE_CURRENT would make every button send the last action_type set.
        PendingIntent pending_intent_stop;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pending_intent_stop = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 11, intent_stop, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pending_intent_stop = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 11, intent_stop, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        remoteViews.setOnClickPendingIntent(R.id.stopImageView, pending_intent_stop);

        // 下一首按钮
        Intent intent_next = new Intent(NotificationClickReceiver);
        intent_next.setPackage(ReaderApplication.getInstace().getPackageName());
        intent_next.putExtra("action_type","audio_next");
        PendingIntent pending_intent_next;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pending_intent_next = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 22, intent_next, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pending_intent_next = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 22, intent_next, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        remoteViews.setOnClickPendingIntent(R.id.nextImageView, pending_intent_next);

        // 上一首按钮
        Intent intent_last = new Intent(NotificationClickReceiver);
        intent_last.setPackage(ReaderApplication.getInstace().getPackageName());
        intent_last.putExtra("action_type","audio_last");
        PendingIntent pending_intent_last;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pending_intent_last = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 33, intent_last, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pending_intent_last = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 33, intent_last, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        remoteViews.setOnClickPendingIntent(R.id.lastImageView, pending_intent_last);

        // 关闭按钮
        Intent intent_cancelled = new Intent(NotificationClickReceiver);
        intent_cancelled.setPackage(ReaderApplication.getInstace().getPackageName());
        intent_cancelled.putExtra("action_type","audio_notification_cancelled");
        PendingIntent pending_intent_close;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pending_intent_close = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 44, intent_cancelled, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pending_intent_close = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 44, intent_cancelled, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        remoteViews.setOnClickPendingIntent(R.id.audio_close_btn, pending_intent_close);

        showNotification(isSuccessed, bitmap);
    }

    /**
     * Registers stopReceiver for the shared action string and records that it is registered.
     */
    public static void registerReceiver2() {
        IntentFilter intentFilter = new IntentFilter(NotificationClickReceiver);
        // Android 13+ 需要在 registerReceiver 时指定导出标志
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // Android 13 lets the caller pass an export flag; not exported limits the receiver to
            // this app's own broadcasts.
            ReaderApplication.getInstace().registerReceiver(stopReceiver, intentFilter, android.content.Context.RECEIVER_NOT_EXPORTED);
        } else {
            ReaderApplication.getInstace().registerReceiver(stopReceiver, intentFilter);
        }
        receiverRegistered = true;
    }

    /**
     * A compile-time constant, so it is inlined and can be used above its declaration, including
     * in stopReceiver's initializer.
     */
    private static final String NotificationClickReceiver = "NotificationClickReceiver";

    /**
     * Set by the close button so refreshPlayButton stops reposting a closed notification;
     * updateNotification clears it.
     */
    private static boolean notificationCancelled = false;

    /**
     * Dispatches on the action_type extra that each PendingIntent carries; a missing or unknown
     * value is ignored.
     */
    private static BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action_type = intent.getStringExtra("action_type");
            if (action_type == null) {
                return;
            }

            if(action_type.equals("audio_stop")){
                AudioPlayerManager.pendingAutoNext = true;
                //恢复焦点，自动播放
                if (AudioPlayerManager.isPausedByFocus && AudioPlayerManager.playState == AudioPlayerManager.PlayState.NotPlaying) {
                    AudioPlayerManager.playState = AudioPlayerManager.PlayState.Playing;
                    AudioPlayerManager.isManualStop = false;
                    AudioPlayerManager.isPausedByFocus = false;
                    AudioPlayerManager.getInstance().updateFloatingView(true);

                    if (AudioPlayerManager.getInstance().getPlayerView() != null) {
                        AudioPlayerManager.getInstance().getPlayerView().seekTo(AudioPlayerManager.savedPosition);
                        // 同步 PlaybackManager 状态
                        PlaybackManager.getInstance().dispatchStart();
                    }
                }else {
                    AudioPlayerManager.getInstance().togglePlay(true);
                }
                // Rebuilds the notification so the button and title match the new state.
                getInstance().postNotificationUpdate(AudioPlayerManager.hasMedia);
            }else if(action_type.equals("audio_next")){
                // Positions are reset before moving to the next or previous item.
                AudioPlayerManager.getInstance().resetPositions();
                AudioPlayerManager.getInstance().playNext();
            }else if(action_type.equals("audio_last")){
                AudioPlayerManager.getInstance().resetPositions();
                AudioPlayerManager.getInstance().playPrevious();
            }else if(action_type.equals("audio_notification_click")){
                ArticleNavigator.openAudioDialog(context, AudioPlayerManager.scanMode);
            }else if(action_type.equals("audio_notification_cancelled")){
                // 点关闭按钮时取消通知
                notificationCancelled = true;
                // The flag above is set first: cancelNotification runs later on the UI thread, and
                // any playback callback arriving meanwhile must not repost.
                AudioNotificationManager.getInstance().cancelNotification(false, false);
                // 通知播放监听器
                if (AudioPlayerManager.getInstance().playerListener != null) {
                    AudioPlayerManager.getInstance().playerListener.onInterrupted();
                }
            }
        }
    };

    /**
     * Does nothing while the activity is null. The work runs on the UI thread: it cancels the
     * fixed id, then unregisters the receiver once. Any exception from unregistering is caught and
     * printed.
     */
    public void cancelNotification(boolean isChangeSmall,boolean needClear) {
        if (AudioPlayerManager.activity!=null){
            AudioPlayerManager.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Context instace = ReaderApplication.getInstace();
                    ReaderApplication.getInstace();
                    NotificationManager notificationManager = (NotificationManager) instace.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(notificationId);

                    try {
                        // The guard keeps unregisterReceiver from running a second time for the
                        // same registration.
                        if (receiverRegistered) {
                            ReaderApplication.getInstace().unregisterReceiver(stopReceiver);
                            // 设 flag，在下次获取实例时重新注册
                            needsReRegister = true;
                            receiverRegistered = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Like start, pause, stop and firstFrameStart, this only swaps the icon and reposts; the empty
     * callbacks ignore their events.
     */
    @Override
    public void onCompletion() {
        refreshPlayButton(false);
    }

    @Override
    public void playInfoListener(long progress) {

    }

    @Override
    public void bufferListener(long progress) {

    }

    @Override
    public void start(){
        refreshPlayButton(true);
    }

    @Override
    public void pause() {
        refreshPlayButton(false);
    }

    @Override
    public void stop() {
        refreshPlayButton(false);
    }

    @Override
    public void noMediaSource() {
        // Losing the media source rebuilds the whole notification, then sets the play icon.
        postNotificationUpdate(AudioPlayerManager.hasMedia);
        refreshPlayButton(false);
    }

    @Override
    public void CanPlayNext(boolean canplay) {

    }

    @Override
    public void CanPlayLast(boolean canplay) {

    }

    @Override
    public void destory() {

    }

    @Override
    public void loadingStart() {

    }

    @Override
    public void loadingEnd() {

    }

    @Override
    public void articleRecall(int code, String msg) {
        // An article recall rebuilds the notification so it shows the current item.
        postNotificationUpdate(AudioPlayerManager.hasMedia);
    }

    @Override
    public void firstFrameStart(int position) {
        refreshPlayButton(true);
    }

    @Override
    public void onTimingClosed() {
    }

    @Override
    public void playNext() {

    }

    @Override
    public void playLast() {

    }

    @Override
    public void playingArticleData(AudioArticleBean audioArticleBean) {
    }

    /**
     * Skipped entirely while isShuffled. The pause icon shows when there is data and either the
     * argument or playState says Playing. For example, pause() arriving while playState is still
     * Playing keeps the pause icon.
     */
    public void refreshPlayButton(boolean isPlaying){
        if (AudioPlayerManager.getInstance().isShuffled)
            return;
        if (remoteViews != null){
            if (!AudioPlayerManager.isNoData && (isPlaying || AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing))
                remoteViews.setImageViewResource(R.id.stopImageView, R.drawable.audio_notif_pause);
            else
                remoteViews.setImageViewResource(R.id.stopImageView, R.drawable.audio_notif_start);
        }

        // Nothing is posted before the first build or after the close button, until
        // updateNotification runs again.
        if (notification != null && !notificationCancelled)
        {
            Context instace = ReaderApplication.getInstace();
            ReaderApplication.getInstace();
            NotificationManager notificationManager = (NotificationManager) instace.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, notification);
        }
    }

}
