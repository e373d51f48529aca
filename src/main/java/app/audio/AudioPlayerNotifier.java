/*
 * Drives the notification and the floating mini player for audio playback, both reading the
 * current track from the service reached through playbackController. A track change or play/pause
 * toggle flows through updateFloatingView or updateNotificationImage, which loads the cover with
 * Glide, rebuilds the RemoteViews in updateRemoteViews and then posts the notification in
 * showNotification. Taps on the notification's buttons come back as broadcasts with one shared
 * action, told apart by an "action_type" extra, and the static receiver turns them into service
 * calls. One lazily created instance holds the state; dismiss unregisters the receiver and the
 * next getInstance call registers it again.
 */
package app.audio;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.newsdetail.service.AudioService;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.floatingView.FloatingMagnetView;
import com.imuxuan.floatingview.FloatingView;

import analytics.ArticleNavigator;
import app.event.report.AudioPlayInfo;
import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import audioplayer.CastAudioPlayer;
import listener.MagnetViewListener;

/**
 * Shared through getInstance; playbackController, context, currentTrackId and isPlaying are set
 * from outside and read when building views and handling taps.
 */
public class AudioPlayerNotifier {
    /**
     * getInstance replaces this value when it first builds the instance, so channels created after
     * that use the new id.
     */
    private static String channelId = "audio_channelId";
    /**
     * One fixed id for notify and cancel, so each post replaces the previous notification instead
     * of adding another.
     */
    private int notificationId = 188102;
    /**
     * Action of every broadcast the notification sends and of the receiver's filter; which button
     * was tapped travels in the "action_type" extra.
     */
    private static String receiverAction = "Mp3NotificationClickReceiver";
    /**
     * Set to true by the receiver when the play/pause button is tapped; nothing in this class
     * resets it.
     */
    public static boolean stopRequested=false;
    /**
     * Set by dismiss after unregistering, so the next getInstance call registers the receiver
     * again.
     */
    private static boolean receiverUnregistered=false;
    /**
     * Lets dismiss call unregisterReceiver only after a registration.
     */
    private static boolean receiverRegistered=false;

    public AudioService.AudioBinder playbackController;

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile AudioPlayerNotifier instance = null;
    /**
     * Must be an Activity when set: dismiss and updateNotificationImage cast it to post work to
     * its UI thread, and while it is null both skip that work.
     */
    public Context context;
    /**
     * Compared as text with the current item's id; on a match, taps on the notification body or
     * the cover open nothing.
     */
    public String currentTrackId;
    public boolean isPlaying;
    /**
     * Cancels the notification and unregisters the receiver through dismiss, removes the floating
     * view when cancelAudio is true, then stops the service's audio. Does nothing if no instance
     * was ever created.
     */
    public static void release(boolean ifFloatView,boolean cancelAudio) {
        if (AudioPlayerNotifier.instance != null) {
            getInstance().dismiss();
            if (cancelAudio) {
                FloatingView.get().remove();
            }
            if(getInstance().playbackController!=null){
                getInstance().playbackController.getService().stopAudio(true);
            }
        }
    }
    /**
     * The outer null check avoids locking once the instance exists; the inner one stops two
     * threads from each creating one. The lock is the FloatingView class object.
     */
    public static AudioPlayerNotifier getInstance() {
        if (instance == null) {
            synchronized (FloatingView.class) {
                if (instance == null) {
                    instance = new AudioPlayerNotifier();
                    // Set when the instance is first built, before it posts any notification.
                    channelId="示例新闻demo_mp3";
                    //注册广播接收器
                    registerReceiver5();
                }
            }
        }
        // After a dismiss, the next call registers the receiver once and clears the flag.
        if(receiverUnregistered){
            receiverUnregistered=false;
            registerReceiver5();
        }
        return instance;
    }
    /**
     * Title of the service's current item, or "" when there is none; playbackController must be
     * non-null here.
     */
    private String getTitle(){
        AudioPlayInfo audioPlayInfo =  playbackController.getService().getCurrentItem();
        if(audioPlayInfo!=null){
        return audioPlayInfo.getTitle();}
        return "";
    }
    private String getContentText(){
        return "";
    }
    /**
     * Last built notification, kept so updatePlayState can post it again without rebuilding.
     */
    private Notification notification;
    /**
     * Posts remoteViews as an ongoing notification under notificationId, so updateRemoteViews must
     * have built remoteViews first. Tapping the body sends the "mp3_notification_click" broadcast.
     */
    private void showNotification(){
        NotificationManager notificationManager = (NotificationManager) ReaderApplication.getInstace().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notification ==null) {
            notification = new Notification();
        }

        Intent intent = new Intent(receiverAction);
        intent.putExtra("action_type", "mp3_notification_click");
        PendingIntent pendingIntent = null;
        // From Android 12 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added
        // there; FLAG_UPDATE_CURRENT refreshes the extras of a matching existing PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // Channels exist from Android 8; creating one again with the same id does not fail, so it
        // is done on every post.
        if (DeviceCheck.isAtLeastO()) {
            NotificationChannel channel = new NotificationChannel(
                    channelId, "示例新闻", NotificationManager.IMPORTANCE_LOW);

            // Public lockscreen visibility shows the player on the lock screen; low importance and
            // no sound keep each update silent.
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setDescription("description");
            // 设置静音
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(ReaderApplication.getInstace(), channelId);

            // The custom view carries the controls; title and text are set too for places where
            // the system shows the standard fields.
            builder.setContentIntent(pendingIntent)
            .setCustomContentView(remoteViews)
            .setOngoing(true)
            .setContentTitle(getTitle())
            .setContentText(getContentText())
            .setSmallIcon(R.drawable.icon);

            // -1 is NotificationCompat's low priority level, in line with the channel's low
            // importance.
            builder.setPriority(-1);
            builder.build();
            notification = builder.build();
        } else {
            // Before Android 8 there are no channels, and NotificationCompat ignores the id passed
            // here.
            NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(ReaderApplication.getInstace(), channelId);
            notifyBuilder.setContent(remoteViews).setCustomContentView(remoteViews).setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.icon)
                    .setContentTitle(getTitle())
                    .setContentText(getContentText())
                    .build();


            notification = notifyBuilder.build();

        }
        // FLAG_NO_CLEAR keeps a clear-all from removing the notification; it goes away through
        // dismiss.
        notification.flags = Notification.FLAG_NO_CLEAR;

        notificationManager.notify(notificationId, notification);

    }
    /**
     * Rebuilt from scratch by each updateRemoteViews call and shared with updatePlayState and
     * showNotification.
     */
    private RemoteViews remoteViews;

    /**
     * With isImageLoaded true and a usable bitmap the cover is shown; otherwise the placeholder
     * holder_11 is.
     */
    private void updateRemoteViews(boolean isImageLoaded,Bitmap bitmap){

        // The dark layout follows isDarkMode. updatePlayState then runs on these new views and
        // re-posts the previous notification, if any, before showNotification replaces it.
        remoteViews = new RemoteViews(ReaderApplication.getInstace().getPackageName(), ReaderApplication.getInstace().isDarkMode?R.layout.audio_music_notifi_layout_dark:R.layout.audio_music_notifi_layout);
        //默认播放，停止按钮
        updatePlayState(isPlaying);
        //图片
        if(isImageLoaded&&bitmap!=null&&!bitmap.isRecycled()){
            // A recycled bitmap can't be drawn, so it takes the placeholder path like a failed
            // load.
            remoteViews.setImageViewBitmap(R.id.left_img,bitmap);
        }else{
            remoteViews.setImageViewResource(R.id.left_img,R.drawable.holder_11);
        }
        //标题
        if(playbackController!=null&&playbackController.getService()!=null){
            remoteViews.setTextViewText(R.id.title,getTitle());
        }
        //播放暂停
        Intent stopIntent = new Intent(receiverAction);
        // The button intents differ only in their extra, and extras don't count when the system
        // matches PendingIntents, so each gets its own request code (0 for the body, then 11, 22,
        // 33, 44); with one shared code, FLAG_UPDATE_CURRENT would leave every button sending the
        // last extra written.
        stopIntent.putExtra("action_type", "mp3_stop");
        PendingIntent stopPendintIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            stopPendintIntent = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 11, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT  | PendingIntent.FLAG_IMMUTABLE);
        }else{
            stopPendintIntent = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 11, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Play/pause button; the receiver toggles playback and rebuilds the notification.
        remoteViews.setOnClickPendingIntent(R.id.stopImageView, stopPendintIntent);

        //下一首
        Intent nextIntent = new Intent(receiverAction);
        nextIntent.putExtra("action_type", "mp3_next");
        PendingIntent nextPendintIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            nextPendintIntent = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 22, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT  | PendingIntent.FLAG_IMMUTABLE);
        }else{
            nextPendintIntent = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 22, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // Next button, handled by the service's playNext.
        remoteViews.setOnClickPendingIntent(R.id.nextImageView, nextPendintIntent);

        //上一首
        Intent lastIntent = new Intent(receiverAction);
        lastIntent.putExtra("action_type", "mp3_last");
        PendingIntent lastPendintIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            lastPendintIntent = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 33, lastIntent, PendingIntent.FLAG_UPDATE_CURRENT  | PendingIntent.FLAG_IMMUTABLE);
        }else{
            lastPendintIntent = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 33, lastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // Previous button, handled by playPrevious.
        remoteViews.setOnClickPendingIntent(R.id.lastImageView, lastPendintIntent);
        //关闭
        Intent cancelledIntent = new Intent(receiverAction);
        cancelledIntent.putExtra("action_type", "mp3_notification_cancelled");
        PendingIntent cancelledPendintIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            cancelledPendintIntent = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 44, cancelledIntent, PendingIntent.FLAG_UPDATE_CURRENT  | PendingIntent.FLAG_IMMUTABLE);
        }else{
            cancelledPendintIntent = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 44, cancelledIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // Close button; the receiver releases the player and stops the audio.
        remoteViews.setOnClickPendingIntent(R.id.audio_close_btn, cancelledPendintIntent);

        // When reached through updateNotificationImage, the notification appears only once the
        // cover load finishes or fails.
        showNotification();
    }

    /**
     * Registers the shared receiver on the application context for receiverAction; runs on first
     * creation and, through getInstance, after each dismiss.
     */
    public static void registerReceiver5(){
        IntentFilter intentFilter = new IntentFilter(receiverAction);
        // From Android 13 the overload that takes receiver flags is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReaderApplication.getInstace().registerReceiver(actionReceiver,intentFilter,2);
        } else {
            ReaderApplication.getInstace().registerReceiver(actionReceiver, intentFilter);
        }
        receiverRegistered=true;
    }
    /**
     * Static, so it is not bound to one activity; it reaches the state through getInstance, which
     * also re-registers it if a dismiss left it unregistered.
     */
    private static BroadcastReceiver actionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
              String action =
                      intent.getStringExtra("action_type");
             // While currentPlayingAudioType is 1 every button is ignored; the floating view's
             // close button sets it to -1.
             if(ReaderApplication.getInstace().currentPlayingAudioType==1){
                 return;
             }
             // Toggles play and pause, then rebuilds the notification through
             // updateNotificationImage.
             if(action.equals("mp3_stop")){
               stopRequested=true;

               if(getInstance().playbackController!=null)
                  getInstance().playbackController.getService().togglePlayPause();
               getInstance().updateNotificationImage();
            }else if(action.equals("mp3_next")){
               if(getInstance().playbackController!=null&&getInstance().playbackController.getService()!=null)
                  getInstance().playbackController.getService().playNext(true);
            }else if(action.equals("mp3_last")){
               if(getInstance().playbackController!=null&&getInstance().playbackController.getService()!=null)
                  getInstance().playbackController.getService().playPrevious(true);
            }else if(action.equals("mp3_notification_click")){
                // A body tap opens the detail page of the playing item with its map data, unless
                // its id matches currentTrackId. E.g. both "42" returns at once; a null
                // currentTrackId becomes the text "null".
                if(getInstance().playbackController!=null&&getInstance().context!=null){

                  //做路由跳转
                    if(getInstance().playbackController.getService().getCurrentItem()!=null
                            &&getInstance().playbackController.getService().getCurrentItem()!=null
                            &&getInstance().playbackController.getService().getCurrentItem()
                            .getId().equals(""+getInstance().currentTrackId)){
                        return;
                    }

                    ArticleNavigator.openNewsDetailWithStats(getInstance().context,
                    getInstance().playbackController.getService().getAudioMapData(), 0);
               }
            }else if(action.equals("mp3_notification_cancelled")){
                // release cancels the notification, removes the floating view and stops the audio.
                release(false,true);
                if(getInstance().playbackController!=null){
                    getInstance().playbackController.getService().stopAudio(true);
                }

            }
        }
    };


    /**
     * Inflates the light or dark floating layout and adds it; taps are handled by the per-button
     * listeners that updateFloatingView sets.
     */
    public void showFloatingView() {
        FloatingView.get().customView(ReaderApplication.getInstace().isDarkMode?R.layout.custom_float_layout_dark: R.layout.custom_float_layout);
        FloatingView.get().add();
        FloatingView.get().listener(new MagnetViewListener() {
            @Override
            public void onClick(FloatingMagnetView v) {
            }
        });
    }

    /**
     * Cancels the notification on the Activity's UI thread and unregisters the receiver. With a
     * null context the cancel is skipped, but the unregister still runs.
     */
    public void dismiss(){
        if (context!=null){
            ((Activity)context).runOnUiThread(new Runnable() {
                public void run() {
                    NotificationManager manager = (NotificationManager) ReaderApplication.getInstace().getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.cancel(notificationId);
                }
            });
        }
        try{
            // unregisterReceiver throws for a receiver that isn't registered; the flag plus the
            // catch keep a second dismiss from failing.
            if(receiverRegistered){
                ReaderApplication.getInstace().unregisterReceiver(actionReceiver);
                // Marks the receiver for re-registration by the next getInstance.
                receiverUnregistered=true;
                receiverRegistered=false;
            }


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Redraws the floating view with the stored play state.
     */
    public void refreshFloatingView() {
        updateFloatingView(isPlaying);
    }
    /**
     * Stores the play state, then, only if the floating view exists, rebuilds the notification and
     * redraws the mini player's cover, buttons and handlers. Without a floating view the
     * notification isn't refreshed here either.
     */
    public void updateFloatingView(boolean isPlaying){
        this.isPlaying=isPlaying;
        View contentView = FloatingView.get().getView();
        if (contentView != null) {
            updateNotificationImage();
            final ImageView start_btn = contentView.findViewById(R.id.start_btn);
            final ImageView close_btn = contentView.findViewById(R.id.close_btn);
            final ImageView left_pic = contentView.findViewById(R.id.left_pic);
            final ImageView shadow_bg = contentView.findViewById(R.id.shadow_bg);
            final ImageView shadow_play_icon = contentView.findViewById(R.id.shadow_play_icon);

            if(playbackController!=null&&playbackController.getService()!=null){
                AudioPlayInfo audioPlayInfo = playbackController.getService().getCurrentItem();
                if(audioPlayInfo!=null){
                    String img = audioPlayInfo.getImageUrl();
                    // The cover is fetched only while isWiFi is set; otherwise the placeholder is
                    // shown.
                    if (((ThemeData) ReaderApplication.applicationContext).isWiFi) {//wifi模式下显示封面图
                        // The query string asks the image host for a copy resized to width 720 in
                        // webp; Glide caches the decoded resource on disk.
                        Glide.with(ReaderApplication.getInstace()).load(img + "?x-oss-process=image/resize,m_lfit,w_" + 720 + ",limit_1/auto-orient,1/format,webp").priority(Priority.HIGH).placeholder(R.drawable.holder_11).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(left_pic);
                        // The grayscale filter is applied right after the load is started.
                        if(ReaderApplication.getInstace().isOneKeyGray){//判断是否为一键灰化
                            ImageFilters.applyGrayscale(left_pic);
                        }
                    } else {
                        left_pic.setImageDrawable(ReaderApplication.getInstace().getDrawable(R.drawable.holder_11));
                    }
                }
            }

            // Playing shows the pause icon, hides close and shows the shadow and animated icon;
            // paused is the reverse, with the start icon.
            if(isPlaying){
                start_btn.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.floating_pause_icon));
                close_btn.setVisibility(View.GONE);
                shadow_bg.setVisibility(View.VISIBLE);
                shadow_play_icon.setVisibility(View.VISIBLE);

                // 左侧图标播放动画
                RequestOptions failOption=new RequestOptions() .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(ReaderApplication.getInstace())
                        .load(R.drawable.audio_column_list_left_gif2)
                        .apply(failOption)
                        .into(shadow_play_icon);

            }else{
                start_btn.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.floating_start_icon));
                close_btn.setVisibility(View.VISIBLE);
                shadow_bg.setVisibility(View.GONE);
                shadow_play_icon.setVisibility(View.INVISIBLE);
            }
            // Listeners are set again on each redraw, replacing the previous ones, and read the
            // current fields when tapped.
            start_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   if(playbackController!=null){
                       playbackController.getService().togglePlayPause();
                   }
                }
            });
            // Same route as the notification body tap: opens the detail page unless the current
            // item's id matches currentTrackId.
            left_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(playbackController!=null&&context!=null){

                        //做路由跳转
                        if(playbackController.getService().getCurrentItem()!=null
                                &&playbackController.getService().getCurrentItem()!=null
                                &&playbackController.getService().getCurrentItem()
                                .getId().equals(""+currentTrackId)){
                            return;
                        }

                        ArticleNavigator.openNewsDetailWithStats(context ,
                                playbackController.getService().getAudioMapData(), 0);

                    }
                }
            });
            close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the audio type; while it is 1 the receiver ignores every button.
                    ReaderApplication.getInstace().currentPlayingAudioType = -1;
                    AudioPlayerNotifier.release(false, true);
                    if(playbackController!=null){
                        playbackController.getService().stopAudio(true);
                    }

                }
            });
        }
    }
    /**
     * Loads the current cover as a 500x500 bitmap and hands it to updateRemoteViews, which
     * rebuilds and posts the notification; an empty URL or a failed load gets the placeholder.
     * Runs on the Activity's UI thread and does nothing when context or the service is missing.
     */
    public void updateNotificationImage() {
        if (context!=null){
            ((Activity)context).runOnUiThread(new Runnable() {
                public void run() {
                     if(playbackController!=null&&playbackController.getService()!=null){
                         AudioPlayInfo audioPlayInfo = playbackController.getService().getCurrentItem();
                         // A missing item leaves the URL empty, so it takes the placeholder path.
                         String img="";
                         if(audioPlayInfo!=null){

                             img=audioPlayInfo.getImageUrl();
                         }
                         if(StringUtils.isEmpty(img)){
                             updateRemoteViews(false,null);
                         }else{
                            Glide.with(ReaderApplication.getInstace()).asBitmap().load(img).into(new SimpleTarget<Bitmap>(500, 500) {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    updateRemoteViews(true,resource);
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    updateRemoteViews(false,null);
                                }
                            });
                         }

                     }
                }
            });
        }
    }
    /**
     * Sets the play/pause icon on the current remoteViews and posts the stored notification again.
     * Returns at once when CastAudioPlayer reports dismissed; with no views or notification yet,
     * those steps are skipped.
     */
    public void updatePlayState(boolean isPlaying) {
        if(CastAudioPlayer.getInstance().dismissed){
            return;
        }
        if (remoteViews!=null){
            if(isPlaying){
                remoteViews.setImageViewResource(R.id.stopImageView,
                       R.drawable.audio_notif_pause);
            }else{
                remoteViews.setImageViewResource(R.id.stopImageView,
                        R.drawable.audio_notif_start);
            }

        }
        // Posts the stored notification again under the same id.
        if (notification!=null){
            NotificationManager manager = (NotificationManager) ReaderApplication.getInstace().getSystemService(Context.NOTIFICATION_SERVICE);

            manager.notify(notificationId, notification);
        }

    }
}
