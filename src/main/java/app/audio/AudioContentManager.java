/*
 * Reads a list of text segments aloud through an iFlytek SpeechSynthesizer held by a lazily
 * created singleton, and mirrors playback in an ongoing notification and a floating view. Callers
 * hand over content with setContent; togglePlayback or speakNext starts the first non-blank
 * segment. The listener's onCompleted then advances currentIndex and calls speakNext until the
 * list runs out, after which stop resets the position. Notification buttons fire broadcasts
 * carrying an "action_type" extra to the static receiver, which routes them back into the
 * singleton. dismiss unregisters that receiver and raises registerPending so that the next
 * getInstance registers it again.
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
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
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
import com.galvovex.qujing.newsdetail.NewsDetailService;
import com.galvovex.qujing.util.StringUtils;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.galvovex.qujing.floatingView.FloatingMagnetView;

import java.util.ArrayList;
import java.util.List;

import tts.AudioItem;
import audioplayer.CastAudioPlayer;
import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;
import listener.MagnetViewListener;
import app.util4.ToastUtils;

public class AudioContentManager {
    /**
     * Set by onSpeakBegin and cleared by stop and onCompleted; togglePlayback uses it to choose
     * between pause/resume and starting from the first segment.
     */
    public boolean active;
    public int bufferProgress;
    public String coverUrl = "";
    /**
     * Index into textSegments of the segment being spoken; onCompleted moves it forward and stop
     * or setContent puts it back to 0.
     */
    public int currentIndex;
    public String currentText;
    public int endOffset;
    public int errorCount;
    public String[] spareStrings;
    public String lastNewsId;
    public String newsId;
    public Notification notification;
    public int notificationId;
    public List<AudioItem> playlistItems;
    /**
     * togglePlayback does nothing at all unless this is true.
     */
    public boolean ready;
    public Context context;
    public List<String> pendingTexts;
    public SharedPreferences preferences;
    public boolean released;
    public int replayCount;
    public RemoteViews remoteViews;
    public int retryCount;
    public int spareCount;
    /**
     * True while audio is playing rather than paused; it selects the pause or start icon in both
     * the notification and the floating view.
     */
    public boolean speaking;
    public SpeechSynthesizer synthesizer;
    public List<String> textSegments;
    public int volumeLevel;
    public int speakProgress;
    public int startOffset;
    public boolean silent;
    public String voiceName;
    public boolean enabled;
    /**
     * Volatile so the double-checked creation in getInstance never publishes a half-built object
     * to another thread.
     */
    public static volatile AudioContentManager instance = null;
    /**
     * Replaced by a different channel id when the first instance is created in getInstance, before
     * any notification is built.
     */
    public static String channelId = "audio_channelId";
    /**
     * Shared by the receiver's IntentFilter and every PendingIntent built here, so all
     * notification clicks reach the same receiver.
     */
    private static String receiverAction = "audioContentNotificationClickReceiver";
    public static boolean stopRequested = false;
    /**
     * Raised when dismiss unregisters the receiver; getInstance reads it to register the receiver
     * again.
     */
    private static boolean registerPending = false;
    /**
     * Guards unregisterReceiver, so the receiver is unregistered at most once for each
     * registration.
     */
    private static boolean receiverRegistered = false;
    public String title = "";
    public InitListener initListener;
    public SynthesizerListener synthesizerListener;

    /**
     * Any value other than "cloud" makes configureSynthesizer take the local-engine branch.
     */
    public String engineType = "cloud";
    public String tag = "AudioContentManager";

    // Handles the buttons and clicks of the playback notification
    public static BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is set by the PendingIntents in updateRemoteViews and showNotification; a
            // broadcast without it is ignored.
            String type = intent.getStringExtra("action_type");
            if (type == null) {
                return;
            }
            if (type.equals("content_stop")) {
                // Rebuilds the notification through loadCover, then pauses, resumes or starts
                // playback; the pause, resume and speak paths refresh the floating view, which
                // reloads the cover again.
                stopRequested = true;
                getInstance().loadCover();
                getInstance().togglePlayback();
            } else if (type.equals("content_next")) {
            } else if (type.equals("content_last")) {
            } else if (type.contains("notification_click")) {
                // Matched with contains, so the "content_notification_click" extra set in
                // showNotification lands here.
                getInstance().openNewsDetail();
            } else if (type.equals("content_notification_cancelled")) {
                // The close button dismisses the notification and also removes the floating view.
                shutdown(false, true);
            }
        }
    };

    /**
     * Does nothing when no instance exists. It cancels the notification first, then stops playback
     * and destroys the synthesizer; exceptions from the synthesizer are swallowed so that the
     * shutdown finishes.
     */
    public static void shutdown(boolean force, boolean dismissFloat) {
        if (instance != null) {
            getInstance().dismiss();
            if (dismissFloat) {
                com.imuxuan.floatingview.FloatingView.get().remove();
            }
            if (getInstance().synthesizer != null) {
                getInstance().stop();
                try {
                    getInstance().synthesizer.stopSpeaking();
                    getInstance().synthesizer.destroy();
                } catch (Exception unused) {
                }
            }
        }
    }

    /**
     * Only sets defaults. context, synthesizer and preferences are left unset here, and setContent
     * supplies the context.
     */
    public AudioContentManager() {
        this.context = null;
        // The same id is used by notify and cancel, so each rebuild replaces the one notification
        // in place.
        this.notificationId = 188102;
        this.voiceName = "vixm";
        this.enabled = false;
        this.pendingTexts = new ArrayList();
        this.spareStrings = null;
        this.textSegments = new ArrayList();
        this.playlistItems = new ArrayList();
        this.ready = false;
        this.active = false;
        this.currentText = null;
        this.newsId = null;
        this.lastNewsId = null;
        this.volumeLevel = 100;
        this.retryCount = 0;
        // A non-zero code means the engine failed to start; it is appended to the toast. This path
        // needs context to be set.
        this.initListener = new InitListener() {
            @Override
            public void onInit(int code) {
                Logger2.debug(tag, "InitListener init() code = " + code);
                if (code != 0) {
                    ToastUtils.show(context.getResources().getString(R.string.live_init_error) + code);
                }
            }
        };
        // Callbacks that keep active and speaking in step with the engine and chain segments
        // together.
        this.synthesizerListener = new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {
                Logger2.warn(tag, tag + "--tts - start - play-mTtsListener");
                active = true;
                speaking = true;
                showStatus(context.getResources().getString(R.string.detail_pause));
            }

            @Override
            public void onSpeakPaused() {
                Logger2.warn(tag, tag + "--tts - start - pause-mTtsListener");
                speaking = false;
                showStatus(context.getResources().getString(R.string.detail_going));
            }

            @Override
            public void onSpeakResumed() {
                Logger2.warn(tag, tag + "--tts - start - resume-mTtsListener");
                speaking = true;
                showStatus(context.getResources().getString(R.string.detail_pause));
            }

            @Override
            public void onBufferProgress(int progress, int begin, int end, String info) {
                // Stored only; nothing in this class reads the buffer or speak progress.
                bufferProgress = progress;
            }

            @Override
            public void onSpeakProgress(int progress, int begin, int end) {
                speakProgress = progress;
            }

            @Override
            public void onCompleted(SpeechError speechError) {
                // On success the next segment starts. For example, with 3 segments, finishing
                // index 2 makes currentIndex 3, which is past the last index 2, so playback ends.
                if (speechError == null) {
                    currentIndex = currentIndex + 1;
                    if (currentIndex <= textSegments.size() - 1) {
                        speakNext();
                    } else {
                        active = false;
                        startOffset = 0;
                        endOffset = 0;
                        showStatus(context.getResources().getString(R.string.detail_playing));
                        stop();
                        updateFloatingView(false);
                    }
                } else {
                    // On error the description is shown and currentIndex is not advanced, so the
                    // chain of segments stops here.
                    ToastUtils.show(speechError.getPlainDescription(true));
                }
                // Cleared on every completion, including after speakNext has started the next
                // segment; onSpeakBegin sets it true again when that segment begins.
                active = false;
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
            }
        };
        this.startOffset = 0;
        this.endOffset = 0;
        this.speaking = false;
        this.silent = false;
        this.bufferProgress = 0;
        this.speakProgress = 0;
        this.currentIndex = 0;
        this.replayCount = 0;
        this.spareCount = 0;
        this.errorCount = 0;
        this.released = false;
    }

    private String getSubtitle() {
        return "";
    }

    private String getTitle() {
        return this.title;
    }

    /**
     * Resets the position so the next start begins at the first segment. UI status is only touched
     * when a synthesizer exists.
     */
    public void stop() {
        this.active = false;
        this.currentIndex = 0;
        this.replayCount = 0;
        this.startOffset = 0;
        this.endOffset = 0;
        this.speaking = false;
        if (this.synthesizer != null) {
            this.synthesizer.stopSpeaking();
            this.speaking = false;
            showStatus(this.context.getResources().getString(R.string.detail_playing));
        }
    }

    /**
     * Does nothing without a synthesizer; otherwise it marks the audio as not speaking and
     * refreshes the floating view to show the start icon.
     */
    public void pause() {
        if (this.synthesizer != null) {
            this.synthesizer.pauseSpeaking();
            this.speaking = false;
            getInstance().refreshView();
            showStatus(this.context.getResources().getString(R.string.detail_going));
        }
    }

    /**
     * Html.fromHtml turns the markup into plain text so tags are not read aloud. Only a return
     * value of 0 from startSpeaking marks speaking; any other code returns with no message.
     */
    public void speak(String text) {
        if (this.synthesizer != null) {
            if (this.synthesizer.startSpeaking(Html.fromHtml(text).toString(), this.synthesizerListener) == 0) {
                this.speaking = true;
                getInstance().refreshView();
                return;
            }
            return;
        }
        ToastUtils.show(this.context.getResources().getString(R.string.detail_notsuccess_playvoice));
    }

    /**
     * Mirror of pause: it continues the current segment and switches the floating view to the
     * pause icon.
     */
    public void resume() {
        if (this.synthesizer != null) {
            this.synthesizer.resumeSpeaking();
            this.speaking = true;
            getInstance().refreshView();
            showStatus(this.context.getResources().getString(R.string.detail_pause));
        }
    }

    /**
     * Picks the dark or light layout from the application's dark-mode flag; the buttons inside are
     * wired later by updateFloatingView.
     */
    public void showFloatingView() {
        com.imuxuan.floatingview.FloatingView.get().customView(ReaderApplication.getInstace().isDarkMode ? R.layout.custom_float_layout_dark : R.layout.custom_float_layout);
        com.imuxuan.floatingview.FloatingView.get().add();
        com.imuxuan.floatingview.FloatingView.get().listener(new MagnetViewListener() {
            @Override
            public void onClick(FloatingMagnetView floatingMagnetView) {
            }
        });
    }

    /**
     * On API 33 and later the receiver is registered as not exported, with the export flag that
     * newer API takes. The app's own PendingIntents still reach it.
     */
    public static void registerClickReceiver() {
        IntentFilter intentFilter = new IntentFilter(receiverAction);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReaderApplication.getInstace().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ReaderApplication.getInstace().registerReceiver(receiver, intentFilter);
        }
        receiverRegistered = true;
    }

    /**
     * Double-checked locking on the FloatingView class. The first creation also switches channelId
     * and registers the click receiver.
     */
    public static AudioContentManager getInstance() {
        if (instance == null) {
            synchronized (com.imuxuan.floatingview.FloatingView.class) {
                if (instance == null) {
                    instance = new AudioContentManager();
                    channelId = "DemoNewsdn_content";
                    registerClickReceiver();
                }
            }
        }
        // the receiver was unregistered by dismiss(), register it again
        if (registerPending) {
            // Cleared before registering so that a second caller does not register again.
            registerPending = false;
            registerClickReceiver();
        }
        return instance;
    }

    /**
     * Only sets released when context is null. Otherwise the cancel and unregister run on the
     * Activity's UI thread, so context must be an Activity.
     */
    public void dismiss() {
        this.released = true;
        if (this.context != null) {
            ((Activity) this.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((NotificationManager) ReaderApplication.getInstace().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
                    try {
                        // unregisterReceiver throws for a receiver that is not registered, so the
                        // flag is checked and the call is wrapped in try.
                        if (receiverRegistered) {
                            ReaderApplication.getInstace().unregisterReceiver(receiver);
                            registerPending = true;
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
     * Builds a fresh RemoteViews each time, with the play icon, cover, title and four button
     * intents, then reposts the notification through showNotification.
     */
    public void updateRemoteViews(boolean withCover, Bitmap bitmap) {
        this.remoteViews = new RemoteViews(ReaderApplication.getInstace().getPackageName(), ReaderApplication.getInstace().isDarkMode ? R.layout.audio_music_notifi_layout_dark : R.layout.audio_music_notifi_layout);
        // Applies the current speaking state to the new views; it also renotifies the existing
        // notification if there is one.
        updatePlayButton(this.speaking);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API 31 the custom view height is set explicitly from a dimension resource.
            this.remoteViews.setViewLayoutHeightDimen(R.id.parent_layout, R.dimen.api31_notification_height);
        }
        // Falls back to the placeholder when no cover is wanted, the load failed, or the bitmap
        // was recycled and can no longer be drawn.
        if (!withCover || bitmap == null || bitmap.isRecycled()) {
            this.remoteViews.setImageViewResource(R.id.left_img, R.drawable.holder_11);
        } else {
            this.remoteViews.setImageViewBitmap(R.id.left_img, bitmap);
        }
        this.remoteViews.setTextViewText(R.id.title, this.title);
        Intent stopIntent = new Intent(receiverAction);
        stopIntent.putExtra("action_type", "content_stop");
        // Each button uses its own request code (11, 22, 33, 44). PendingIntents with the same
        // action and code count as equal even when their extras differ, and FLAG_UPDATE_CURRENT
        // would then overwrite one button's action_type with another's. From API 31 a mutability
        // flag is required, hence FLAG_IMMUTABLE.
        PendingIntent stopPendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getBroadcast(ReaderApplication.getInstace(), 11, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getBroadcast(ReaderApplication.getInstace(), 11, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        this.remoteViews.setOnClickPendingIntent(R.id.stopImageView, stopPendingIntent);
        Intent nextIntent = new Intent(receiverAction);
        nextIntent.putExtra("action_type", "content_next");
        PendingIntent nextPendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getBroadcast(ReaderApplication.getInstace(), 22, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getBroadcast(ReaderApplication.getInstace(), 22, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        this.remoteViews.setOnClickPendingIntent(R.id.nextImageView, nextPendingIntent);
        Intent lastIntent = new Intent(receiverAction);
        lastIntent.putExtra("action_type", "content_last");
        PendingIntent lastPendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getBroadcast(ReaderApplication.getInstace(), 33, lastIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getBroadcast(ReaderApplication.getInstace(), 33, lastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        this.remoteViews.setOnClickPendingIntent(R.id.lastImageView, lastPendingIntent);
        Intent closeIntent = new Intent(receiverAction);
        closeIntent.putExtra("action_type", "content_notification_cancelled");
        // Same flag rule as the other buttons, written as a single expression.
        PendingIntent closePendingIntent = PendingIntent.getBroadcast(ReaderApplication.getInstace(), 44, closeIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        this.remoteViews.setOnClickPendingIntent(R.id.audio_close_btn, closePendingIntent);
        showNotification(bitmap);
    }

    /**
     * Speaks textSegments[currentIndex], skipping blank entries by recursion. For example, with
     * segments ["a", "  ", "b"] at index 1, the trimmed blank moves the index to 2 and "b" is
     * spoken.
     */
    public void speakNext() {
        // Running past the end stops playback and tells the user that there is nothing to play.
        if (this.currentIndex > this.textSegments.size() - 1) {
            stop();
            ToastUtils.show(this.context.getResources().getString(R.string.detail_nothave_playcontent));
            return;
        }
        this.currentText = this.textSegments.get(this.currentIndex);
        // A segment that is non-blank after trimming goes to speak; a blank one falls through to
        // the skip below.
        if (this.currentText == null || !StringUtils.isEmpty(this.currentText.trim())) {
            Logger2.warn(tag, tag + "-TTS-Play-Text:" + this.currentText);
            speak(this.currentText);
            return;
        }
        // skip empty segments
        this.currentIndex = this.currentIndex + 1;
        speakNext();
    }

    /**
     * Requires context to be an Activity. An empty coverUrl rebuilds the notification with the
     * placeholder. Otherwise Glide decodes a 500x500 bitmap, and both success and failure end in
     * updateRemoteViews.
     */
    public void loadCover() {
        if (this.context != null) {
            ((Activity) this.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (StringUtils.isEmpty(AudioContentManager.this.coverUrl)) {
                        AudioContentManager.this.updateRemoteViews(false, null);
                        return;
                    }
                    Glide.with(ReaderApplication.getInstace()).asBitmap().load(AudioContentManager.this.coverUrl).into(new SimpleTarget<Bitmap>(500, 500) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            AudioContentManager.this.updateRemoteViews(true, bitmap);
                        }

                        @Override
                        public void onLoadFailed(Drawable drawable) {
                            super.onLoadFailed(drawable);
                            AudioContentManager.this.updateRemoteViews(false, null);
                        }
                    });
                }
            });
        }
    }

    /**
     * Skipped entirely while the CastAudioPlayer instance reports dismissed. Changes to
     * RemoteViews only show after notify, so the stored notification is posted again.
     */
    public void updatePlayButton(boolean playing) {
        if (!CastAudioPlayer.getInstance().dismissed) {
            if (this.remoteViews != null) {
                if (playing) {
                    this.remoteViews.setImageViewResource(R.id.stopImageView, R.drawable.audio_notif_pause);
                } else {
                    this.remoteViews.setImageViewResource(R.id.stopImageView, R.drawable.audio_notif_start);
                }
            }
            if (this.notification != null) {
                ((NotificationManager) ReaderApplication.getInstace().getSystemService(Context.NOTIFICATION_SERVICE)).notify(this.notificationId, this.notification);
            }
        }
    }

    /**
     * The body click uses request code 0, which none of the buttons use, so its PendingIntent
     * stays separate from theirs.
     */
    public void showNotification(Bitmap bitmap) {
        NotificationManager notificationManager = (NotificationManager) ReaderApplication.getInstace().getSystemService(Context.NOTIFICATION_SERVICE);
        if (this.notification == null) {
            this.notification = new Notification();
        }
        Intent intent = new Intent(receiverAction);
        intent.putExtra("action_type", "content_notification_click");
        PendingIntent broadcast = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getBroadcast(ReaderApplication.getInstace(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getBroadcast(ReaderApplication.getInstace(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // From Android O a channel is required. Creating a channel that already exists does not
        // change its importance or sound, so it can be called on every rebuild; low importance and
        // a null sound keep these updates silent.
        if (DeviceCheck.isAtLeastO()) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "DemoNews", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.setDescription("description");
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(ReaderApplication.getInstace(), channelId);
            builder.setContentIntent(broadcast).setCustomContentView(this.remoteViews).setOngoing(true).setContentTitle(getTitle()).setContentText(getSubtitle()).setLargeIcon(bitmap).setSmallIcon(R.drawable.icon);
            // Priority -1 is the low priority that devices before O use in place of channel
            // importance.
            builder.setPriority(-1);
            builder.build();
            this.notification = builder.build();
        } else {
            // Before O the custom layout is set with both setContent and setCustomContentView.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(ReaderApplication.getInstace(), channelId);
            builder.setContent(this.remoteViews).setCustomContentView(this.remoteViews).setContentIntent(broadcast).setContentTitle(getTitle()).setContentText(getSubtitle()).setSmallIcon(R.drawable.icon).build();
            this.notification = builder.build();
        }
        // FLAG_NO_CLEAR keeps a "clear all" from removing the playback notification.
        this.notification.flags = Notification.FLAG_NO_CLEAR;
        notificationManager.notify(this.notificationId, this.notification);
    }

    /**
     * Stores the content for later playback. When keepProgress is false, the index and progress go
     * back to 0; when it is true, currentIndex is kept and used as an index into the new segment
     * list.
     */
    public void setContent(Context context, boolean keepProgress, String title, String coverUrl, List<String> segments) {
        this.context = context;
        this.title = title;
        this.coverUrl = coverUrl;
        this.textSegments = segments;
        if (!keepProgress) {
            this.speakProgress = 0;
            this.currentIndex = 0;
            this.replayCount = 0;
        }
    }

    /**
     * Opens the article only when context is set, newsId is non-empty and differs from lastNewsId,
     * and the current audio type is not 2. newsId must parse as an integer, or Integer.valueOf
     * throws NumberFormatException.
     */
    private void openNewsDetail() {
        if (getInstance().context != null && !StringUtils.isNullOrEmpty(this.newsId) && !this.newsId.equals(this.lastNewsId)) {
            if (ReaderApplication.getInstace().currentPlayingAudioType == 2) {
                return;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", getInstance().title);
            bundle.putInt("news_id", Integer.valueOf(getInstance().newsId));
            bundle.putInt("column_id", 0);
            intent.setClass(getInstance().context, NewsDetailService.NewsDetailActivity.class);
            intent.putExtras(bundle);
            getInstance().context.startActivity(intent);
        }
    }

    public void showStatus(String status) {
    }

    /**
     * Needs preferences set. Passing null for "params" clears earlier parameters, so every call
     * starts from the engine defaults.
     */
    public void configureSynthesizer() {
        if (this.synthesizer != null) {
            this.synthesizer.setParameter("params", null);
            if (this.engineType.equals("cloud")) {
                this.synthesizer.setParameter("engine_type", "cloud");
                // The stored voice wins, with the current voiceName as its default; speed, pitch
                // and volume fall back to "50".
                this.voiceName = this.preferences.getString("voice_name_preference", this.voiceName);
                Logger2.warn(tag, tag + "-voicer:" + this.voiceName);
                this.synthesizer.setParameter("voice_name", this.voiceName);
                this.synthesizer.setParameter("speed", this.preferences.getString("speed_preference", "50"));
                this.synthesizer.setParameter("pitch", this.preferences.getString("pitch_preference", "50"));
                this.synthesizer.setParameter("volume", this.preferences.getString("volume_preference", "50"));
            } else {
                this.synthesizer.setParameter("engine_type", "local");
                this.synthesizer.setParameter("voice_name", "");
            }
            // Stream type, audio focus and the wav output path are set for both engines.
            this.synthesizer.setParameter("stream_type", this.preferences.getString("stream_preference", "3"));
            this.synthesizer.setParameter("request_audio_focus", "true");
            this.synthesizer.setParameter("audio_format", "wav");
            this.synthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
        }
    }

    public void refreshView() {
        updateFloatingView(this.speaking);
    }

    /**
     * Also writes speaking, so refreshView leaves it unchanged while onCompleted's false clears
     * it. It returns early when no floating view is attached; otherwise it reloads the cover,
     * which rebuilds the notification too.
     */
    public void updateFloatingView(boolean playing) {
        this.speaking = playing;
        View floatView = com.imuxuan.floatingview.FloatingView.get().getView();
        if (floatView != null) {
            loadCover();
            ImageView playButton = floatView.findViewById(R.id.start_btn);
            ImageView closeButton = floatView.findViewById(R.id.close_btn);
            final ImageView coverImage = floatView.findViewById(R.id.left_pic);
            ImageView shadowBackground = floatView.findViewById(R.id.shadow_bg);
            ImageView shadowPlayIcon = floatView.findViewById(R.id.shadow_play_icon);
            // The network cover is only loaded on Wi-Fi, with image-processing parameters appended
            // to coverUrl; otherwise the placeholder is shown. Grayscale is applied when the
            // app-wide gray flag is on.
            if (((ThemeData) ReaderApplication.applicationContext).isWiFi) {
                Glide.with(ReaderApplication.getInstace()).load(this.coverUrl + "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp").priority(Priority.HIGH).placeholder(R.drawable.holder_11).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(coverImage);
                if (ReaderApplication.getInstace().isOneKeyGray) {
                    ImageFilters.applyGrayscale(coverImage);
                }
            } else {
                coverImage.setImageDrawable(ReaderApplication.getInstace().getDrawable(R.drawable.holder_11));
            }
            // While playing, the close button is hidden and a shadow with an animated icon covers
            // the cover; when stopped or paused, the close button shows instead.
            if (playing) {
                playButton.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.floating_pause_icon));
                closeButton.setVisibility(View.GONE);
                shadowBackground.setVisibility(View.VISIBLE);
                shadowPlayIcon.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                Glide.with(ReaderApplication.getInstace()).load(Integer.valueOf(R.drawable.audio_column_list_left_gif2)).apply(options).into(shadowPlayIcon);
            } else {
                playButton.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.floating_start_icon));
                closeButton.setVisibility(View.VISIBLE);
                shadowBackground.setVisibility(View.GONE);
                shadowPlayIcon.setVisibility(View.INVISIBLE);
            }
            // Listeners are set again on each refresh, replacing the earlier ones, so each button
            // has a single handler.
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AudioContentManager.this.togglePlayback();
                }
            });
            coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AudioContentManager.this.openNewsDetail();
                }
            });
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tears down the notification and floating view, then sets the playing audio
                    // type to -1.
                    AudioContentManager.shutdown(false, true);
                    ReaderApplication.getInstace().currentPlayingAudioType = -1;
                }
            });
        }
    }

    // Pauses, resumes or starts playback from the first segment
    private void togglePlayback() {
        // Nothing happens unless ready is true.
        if (getInstance().ready) {
            if (getInstance().active) {
                if (getInstance().speaking) {
                    getInstance().pause();
                } else {
                    getInstance().resume();
                }
            } else {
                // With the index just set to 0, the first test can never be true, so only an empty
                // segment list stops playback here.
                getInstance().currentIndex = 0;
                if (getInstance().currentIndex > getInstance().textSegments.size() || getInstance().textSegments.size() <= 0) {
                    getInstance().stop();
                    ToastUtils.show(this.context.getResources().getString(R.string.detail_nothave_playcontent));
                    return;
                }
                getInstance().speakNext();
            }
        }
    }
}
