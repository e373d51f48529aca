/*
 * Keeps one ongoing notification that controls cast audio playback through CastAudioPlayer.
 * updateNotificationAsync posts a NotificationUpdater to the player activity's UI thread. On its
 * first run the updater registers this object as a PlaybackManager listener, and it loads the
 * current track's picture through Glide when there is one. buildRemoteViews then lays out the
 * custom view, wires the play/pause, next, previous and close buttons to broadcasts, and posts the
 * notification under a fixed id. The static receiver registered by the first getInstance call
 * handles those broadcasts and drives CastAudioPlayer, while later playback callbacks mostly just
 * swap the play/pause icon and re-post the stored notification.
 */
package alsania;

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
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import analytics.ArticleNavigator;
import app.audio.playback.PlaybackListener;
import app.audio.playback.PlaybackManager;
import app.gray.DeviceCheck;
import audioplayer.CastAudioPlayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.util.StringUtils;
import com.imuxuan.floatingview.FloatingView;

public class CastNotification implements PlaybackListener {

    /**
     * True until the first NotificationUpdater run adds this object to PlaybackManager's
     * listeners; it is cleared right after, so the listener is added once per instance.
     */
    boolean listenerPending = true;


    private static volatile CastNotification instance;
    /**
     * Set to true by the close broadcast and back to false each time buildRemoteViews rebuilds the
     * view.
     */
    private static boolean cancelled;
    /**
     * The most recently built notification; refreshPlayState re-posts it only once it is non-null,
     * so icon changes before the first showNotification affect only the RemoteViews.
     */
    private  Notification notification;

    private CastNotification() {
    }

    /**
     * Lazy singleton with a double null check on a volatile field; the first call also registers
     * actionReceiver on the application context, so getInstance must run before any notification
     * button can be handled.
     */
    public static CastNotification getInstance() {
        if (instance == null) {
            // The lock is FloatingView.class, not this class, so any other code that locks
            // on that class also competes for it.
            synchronized (FloatingView.class) {
                if (instance == null) {
                    instance = new CastNotification();
                    // Overwrites the static default, so every channel and builder created
                    // afterwards uses this id.
                    channelId = "示例新闻demo_cast";
                    IntentFilter itFilter = new IntentFilter("NotificationClickReceiver");
                    // RECEIVER_NOT_EXPORTED, available from API 33, stops other apps from sending
                    // to this receiver; the PendingIntents built here are sent under this app's
                    // own identity, so they still arrive.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ReaderApplication.getInstace().registerReceiver(actionReceiver, itFilter, Context.RECEIVER_NOT_EXPORTED);
                    } else {
                        ReaderApplication.getInstace().registerReceiver(actionReceiver, itFilter);
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Static so that getInstance can register it during construction; each action string it checks
     * matches a PendingIntent built in buildRemoteViews or showNotification.
     */
    private static BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Every PendingIntent built in this class sets "action_type"; an intent without that
            // extra is ignored.
            String action = intent.getStringExtra("action_type");
            if (action == null) {
                return;
            }
            // Play/pause button: resume from a stored position if a resume is pending and nothing
            // is playing, otherwise toggle playback.
            if (action.equals("cast_stop")) {

                CastAudioPlayer.pending = true;
                // The resume path seeks the player view to resumeSeekPosition and dispatches start
                // to all playback listeners, which includes this object once it is registered.
                if (CastAudioPlayer.pendingResume && !CastAudioPlayer.isPlaying()) {
                    CastAudioPlayer.pendingResume = false;
                    CastAudioPlayer.getInstance().updateFloatingView(true);
                    if(CastAudioPlayer.getInstance().playerView!=null){
                        CastAudioPlayer.getInstance().playerView.seekTo(CastAudioPlayer.resumeSeekPosition);
                        PlaybackManager.getInstance().dispatchStart();
                    }
                } else {
                    CastAudioPlayer.getInstance().togglePlayback(true);
                }

                // Rebuilds the whole notification so the title and artwork are refreshed along
                // with the button state.
                CastNotification.getInstance().updateNotificationAsync(false);
            } else if (action.equals("cast_next")) {
                // Next and previous reset the player before moving within its playlist; this
                // branch does not rebuild the notification itself.
                CastAudioPlayer.getInstance().reset();
                CastAudioPlayer.getInstance().playNext();
            } else if (action.equals("cast_last")) {
                CastAudioPlayer.getInstance().reset();
                CastAudioPlayer.getInstance().playPrevious();
            } else if (action.equals("cast_notification_click")) {
                ArticleNavigator.openCastDialog(context);
            } else if (action.equals("cast_notification_cancelled")) {
                // Close button: the notification is removed only when CastAudioPlayer.activity is
                // set, and the player's callback, if present, is then told it was closed.
                cancelled = true;
                CastNotification.getInstance().cancelNotification(false, false);
                if (CastAudioPlayer.getInstance().callback != null) {
                    CastAudioPlayer.getInstance().callback.onClosed();
                }
            }
        }
    };

    private static String channelId = "audio_channelId";
    /**
     * Fixed id used by notify and cancel, so each post replaces the same notification instead of
     * adding another.
     */
    private int notificationId = 188102;

    /**
     * Replaced by a new instance on every buildRemoteViews; refreshPlayState edits it in place
     * between rebuilds.
     */
    private RemoteViews remoteViews;

    @Override
    public void onTimingClosed() {

    }

    @Override
    public void CanPlayNext(boolean next) {

    }

    @Override
    public void CanPlayLast(boolean last) {

    }

    /**
     * Runnable queued on the UI thread by updateNotificationAsync; show is passed unchanged to
     * buildRemoteViews.
     */
    static class NotificationUpdater implements Runnable {
        private final CastNotification owner;
        private final boolean show;

        NotificationUpdater( CastNotification owner, boolean show) {
            this.owner = owner;
            this.show = show;
        }

        @Override
        public void run() {
            if(owner.listenerPending){
                PlaybackManager.getInstance().addListener(owner);
                owner.listenerPending =false;
            }
            String pic="";
            // The picture is read only for an index inside the playlist, so with three items and
            // index 3 the default artwork is used.
            if (CastAudioPlayer.getInstance().currentIndex < CastAudioPlayer.getInstance().playlist.size()) {
                pic= CastAudioPlayer.getInstance().getPlaylist().get(CastAudioPlayer.getInstance().currentIndex).pic;
            }
            if (StringUtils.isEmpty(pic)){
                owner.buildRemoteViews(false, null, show);
            }else{
                // Glide loads asynchronously, so the notification is built later in an
                // ArtworkTarget callback, not during this run.
                Glide.with(ReaderApplication.getInstace())
                        .asBitmap()
                        .load(pic)
                        .into(new ArtworkTarget(this,500, 500));
            }
        }
    }

    /**
     * Requests a 500x500 bitmap; both success and failure end in buildRemoteViews, so the
     * notification is posted whether or not the picture loads.
     */
    static class ArtworkTarget extends SimpleTarget<Bitmap> {
        private final NotificationUpdater updater;

        ArtworkTarget(NotificationUpdater updater, int width, int height) {
            super(width, height);
            this.updater = updater;
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            updater.owner.buildRemoteViews(true, resource, updater.show);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            updater.owner.buildRemoteViews( false, null, updater.show);
        }
    }


    /**
     * Always empty, so setSubText receives "".
     */
    private String  getSubtitle() {
        return "";
    }
    /**
     * An index at or beyond the playlist size yields an empty title.
     */
    private String getCurrentTitle() {
        if (CastAudioPlayer.getInstance().currentIndex >= CastAudioPlayer.getInstance().getPlaylist().size()) {
            return "";
        }
        return  CastAudioPlayer.getInstance().getPlaylist().get(CastAudioPlayer.getInstance().currentIndex).title;
    }

    /**
     * Builds the notification around the current remoteViews and posts it, so remoteViews must be
     * set first, as buildRemoteViews does.
     */
    private void showNotification(boolean show) {
        Context context = ReaderApplication.getInstace();
        ReaderApplication.getInstace();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(notification == null){
            notification = new Notification();
        }
        Intent resultIntent = new Intent("NotificationClickReceiver");
        resultIntent.putExtra("action_type", "cast_notification_click");
        // Request code 0 keeps this PendingIntent apart from the button intents (11, 22, 33, 44),
        // because Android treats intents that differ only in extras as the same PendingIntent.
        PendingIntent resultPendingIntent;
        // From API 31 every PendingIntent must declare its mutability; these intents are never
        // filled in later, so they are immutable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            resultPendingIntent = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 0,resultIntent, PendingIntent.FLAG_UPDATE_CURRENT| PendingIntent.FLAG_IMMUTABLE);
        } else {
            resultPendingIntent = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 0,resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // Android O and later require a channel; creating one again with the same id does not
        // duplicate it, and low importance plus a null sound keeps it silent.
        if (DeviceCheck.isAtLeastO()) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "示例新闻", NotificationManager.IMPORTANCE_LOW);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setDescription("description");
            channel.setSound(null,null);
            notificationManager.createNotificationChannel(channel);

            NotificationCompat.Builder mNotifyBuilder= new NotificationCompat.Builder(ReaderApplication.getInstace(), channelId);
            mNotifyBuilder.setContentIntent(resultPendingIntent)
                    .setCustomContentView(remoteViews)
                    .setAutoCancel(true)
                .setContentTitle(getCurrentTitle())
                .setSubText(getSubtitle())
                .setSmallIcon(R.drawable.icon);


            mNotifyBuilder.setPriority(NotificationCompat.PRIORITY_LOW);

            mNotifyBuilder.build();
            notification = mNotifyBuilder.build();
        }else{
            NotificationCompat.Builder builder = new NotificationCompat.Builder(ReaderApplication.getInstace(), channelId);
            builder.setCustomBigContentView(remoteViews)
                .setCustomContentView(remoteViews)
                .setContentIntent(resultPendingIntent)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(getCurrentTitle())
                .setSubText(getSubtitle());

            builder.build();
            notification= builder.build();
        }




        // Assigning instead of OR-ing replaces every flag the builder set, including auto-cancel,
        // leaving only FLAG_NO_CLEAR.
        notification.flags = Notification.FLAG_NO_CLEAR;//通知不可被用户清除
        notificationManager.notify(notificationId, notification);
    }

    /**
     * Called on the UI thread, either from NotificationUpdater or from a Glide callback. The
     * artwork is used only when it is flagged, non-null and not recycled; otherwise the holder_11
     * placeholder is shown.
     */
    final void buildRemoteViews( boolean useArtwork, Bitmap artwork, boolean show) {

        cancelled = false;
        // The layout follows the application's dark mode flag; the next refreshPlayState call sets
        // the icon on this new view and, if an earlier notification exists, re-posts that older
        // one first.
        remoteViews = new RemoteViews(ReaderApplication.getInstace().getPackageName(), ReaderApplication.getInstace().isDarkMode? R.layout.audio_music_notifi_layout_dark : R.layout.audio_music_notifi_layout);

        //设置播放状态
        refreshPlayState(CastAudioPlayer.isPlaying());

        if (useArtwork && artwork != null && ! artwork.isRecycled()) {
            remoteViews.setImageViewBitmap(R.id.left_img, artwork);
        } else {
            remoteViews.setImageViewResource(R.id.left_img, R.drawable.holder_11);
        }




        // The title is set only for a valid index; otherwise the layout's own text stays.
        if(CastAudioPlayer.getInstance().currentIndex<CastAudioPlayer.getInstance().playlist.size()){
            remoteViews.setTextViewText(R.id.title, getCurrentTitle());
        }

        // Each button uses its own request code (11, 22, 33, 44); sharing one with
        // FLAG_UPDATE_CURRENT would make every button send the last intent's extras.
        Intent resultIntent1 = new Intent("NotificationClickReceiver");
        resultIntent1.putExtra("action_type", "cast_stop");
        PendingIntent resultPendingIntent1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            resultPendingIntent1 = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 11,resultIntent1, PendingIntent.FLAG_UPDATE_CURRENT| PendingIntent.FLAG_IMMUTABLE);
        } else {
            resultPendingIntent1 = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 11,resultIntent1, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        remoteViews.setOnClickPendingIntent(R.id.stopImageView,resultPendingIntent1);



        Intent resultIntent2 = new Intent("NotificationClickReceiver");
        resultIntent2.putExtra("action_type", "cast_next");
        PendingIntent resultPendingIntent2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            resultPendingIntent2 = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 22,resultIntent2, PendingIntent.FLAG_UPDATE_CURRENT| PendingIntent.FLAG_IMMUTABLE);
        } else {
            resultPendingIntent2 = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 22,resultIntent2, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        remoteViews.setOnClickPendingIntent(R.id.nextImageView,resultPendingIntent2);


        Intent resultIntent3 = new Intent("NotificationClickReceiver");
        resultIntent3.putExtra("action_type", "cast_last");
        PendingIntent resultPendingIntent3;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            resultPendingIntent3 = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 33,resultIntent3, PendingIntent.FLAG_UPDATE_CURRENT| PendingIntent.FLAG_IMMUTABLE);
        } else {
            resultPendingIntent3 = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 33,resultIntent3, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        remoteViews.setOnClickPendingIntent(R.id.lastImageView,resultPendingIntent3);

        Intent resultIntent4 = new Intent("NotificationClickReceiver");
        resultIntent4.putExtra("action_type", "cast_notification_cancelled");
        PendingIntent resultPendingIntent4;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            resultPendingIntent4 = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 44,resultIntent4, PendingIntent.FLAG_UPDATE_CURRENT| PendingIntent.FLAG_IMMUTABLE);
        } else {
            resultPendingIntent4 = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 44,resultIntent4, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        remoteViews.setOnClickPendingIntent(R.id.audio_close_btn,resultPendingIntent4);

        showNotification(show);
    }

    @Override
    public void playingArticleData(AudioArticleBean bean) {

    }

    @Override
    public void playLast() {

    }

    @Override
    public void playNext() {

    }

    @Override
    public void playInfoListener(long seek) {

    }

    @Override
    public void bufferListener(long percent) {

    }

    @Override
    public void firstFrameStart(int audioSessionId) {
        // The first decoded frame means playback started, so the button shows pause.
        refreshPlayState(true);
    }

    @Override
    public void noMediaSource() {
        // The rebuild is queued for later on the UI thread, so the icon is set to start right
        // away, before that rebuild reads isPlaying itself.
        updateNotificationAsync(false);
        refreshPlayState(false);
    }

    @Override
    public void loadingStart() {

    }

    @Override
    public void loadingEnd() {

    }

    /**
     * Does nothing once the player is dismissed. True shows the pause icon and false shows the
     * start icon, then the stored notification is re-posted under the same id.
     */
    public void refreshPlayState(boolean isPlay){
        if(CastAudioPlayer.getInstance().dismissed){
            return;
        }
        if(remoteViews!=null){
            if(isPlay){
                remoteViews.setImageViewResource(R.id.stopImageView, R.drawable.audio_notif_pause);
            }else{
                remoteViews.setImageViewResource(R.id.stopImageView, R.drawable.audio_notif_start);
            }
        }
        if(notification!=null){
            Context context = ReaderApplication.getInstace();
            ReaderApplication.getInstace();

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, notification);
        }
    }

    /**
     * If CastAudioPlayer.activity is null, nothing is queued and the notification is left as it
     * is.
     */
    public void updateNotificationAsync(boolean show) {
        if(CastAudioPlayer.activity!=null)
        CastAudioPlayer.activity.runOnUiThread(new NotificationUpdater( this, show));
    }

    @Override
    public void articleRecall(int percent, String event) {
        updateNotificationAsync(false);
    }

    @Override
    public void pause(){
        refreshPlayState(false);
    }
    @Override
    public void onCompletion(){
        refreshPlayState(false);
    }
    @Override
    public void start(){
        refreshPlayState(true);
    }
    @Override
    public void stop(){
        refreshPlayState(false);
    }
    @Override
    public void destory(){

    }

    /**
     * Cancels by the fixed id on the activity's UI thread; when CastAudioPlayer.activity is null
     * nothing is cancelled.
     */
    public void cancelNotification(boolean shouldCancelForeground, boolean fromUser) {
if(CastAudioPlayer.activity!=null){
    CastAudioPlayer.activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
            Context context = ReaderApplication.getInstace();
            ReaderApplication.getInstace();

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(notificationId);
        }
    });

}
    }

}
