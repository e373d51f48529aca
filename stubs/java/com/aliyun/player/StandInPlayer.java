// Part of the stand-in for the Aliyun player SDK (not served by the registry): a player that decodes and shows
// nothing. It keeps the state, source, position and settings that callers set, and walks its listeners through
// what a real player reports: prepare gives "prepared" (or an error for a missing URL), start gives "rendering
// started", and since there is nothing to decode, each media counts as MEDIA_LENGTH long: playback completes (or
// loops, when looping is on) that long after a start, on the main looper's clock. Seeks
// move the position and report "seek complete". Listener calls come on the main thread, as the SDK's do.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.StsInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

class StandInPlayer implements AliListPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final LinkedHashMap<String, String> list = new LinkedHashMap<>();
    private int state = idle;
    private String url;
    private String currentUid;
    private boolean sourceSet;
    private boolean autoPlay;
    private boolean loop;
    private boolean mute;
    private boolean renderingStarted;
    private float volume = 1f;
    private float speed = 1f;
    private long position;
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private PlayerConfig config = new PlayerConfig();
    private MediaInfo mediaInfo;
    private int generation;
    /** The length given to every media, which the stand-in doesn't decode (ms). */
    static final int MEDIA_LENGTH = 60_000;
    private int plays;

    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnInfoListener onInfo;
    private OnRenderingStartListener onRenderingStart;
    private OnSeekCompleteListener onSeekComplete;
    private OnLoadingStatusListener onLoadingStatus;
    private OnStateChangedListener onStateChanged;
    private OnVideoSizeChangedListener onVideoSizeChanged;
    private OnSnapShotListener onSnapShot;
    private OnTrackReadyListener onTrackReady;
    private OnTrackChangedListener onTrackChanged;

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            final int s = newState;
            final OnStateChangedListener l = onStateChanged;
            if (l != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        l.onStateChanged(s);
                    }
                });
            }
        }
    }

    /** Posts a listener call; calls posted before a stop, reset or new source are dropped. */
    private void post(final Runnable r) {
        final int gen = generation;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (gen == generation) {
                    r.run();
                }
            }
        });
    }

    /** As post, after the delay; a start or pause after it also drops it. */
    private void postAfter(final Runnable r, long delay) {
        final int gen = generation;
        final int play = plays;
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (gen == generation && play == plays) {
                    r.run();
                }
            }
        }, delay);
    }

    private void newSource(String newUrl) {
        generation++;
        url = newUrl;
        sourceSet = true;
        position = 0;
        renderingStarted = false;
        mediaInfo = null;
        setState(initalized);
    }

    @Override
    public void setDataSource(UrlSource source) {
        newSource(source == null ? null : source.getUri());
    }

    @Override
    public void setDataSource(VidSts source) {
        newSource(source == null || source.getVid() == null ? null : "vid:" + source.getVid());
    }

    @Override
    public void setDataSource(VidAuth source) {
        newSource(source == null || source.getVid() == null ? null : "vid:" + source.getVid());
    }

    /**
     * The cache settings are ignored; this stub caches nothing.
     */
    @Override
    public void setCacheConfig(CacheConfig cacheConfig) {
    }

    @Override
    public void prepare() {
        if (!sourceSet || url == null || url.trim().isEmpty()) {
            fail(ErrorCode.ERROR_DATASOURCE_EMPTYURL, "the data source is empty");
            return;
        }
        final OnLoadingStatusListener loading = onLoadingStatus;
        post(new Runnable() {
            @Override
            public void run() {
                // Loading begins and ends at once, with no onLoadingProgress in between, while the
                // SDK reports buffering progress as it loads.
                if (loading != null) {
                    loading.onLoadingBegin();
                    loading.onLoadingEnd();
                }
                mediaInfo = new MediaInfo();
                mediaInfo.setDuration(MEDIA_LENGTH);
                // a vid source ("vid:<id>") tells the media's video id
                mediaInfo.setVideoId(url.startsWith("vid:") ? url.substring(4) : null);
                setState(prepared);
                if (onTrackReady != null) {
                    onTrackReady.onTrackReady(mediaInfo);
                }
                if (onPrepared != null) {
                    onPrepared.onPrepared();
                }
                if (autoPlay) {
                    start();
                    info(InfoCode.AutoPlayStart, 0);
                }
            }
        });
    }

    private void fail(ErrorCode code, String message) {
        final ErrorInfo info = new ErrorInfo();
        info.setCode(code);
        info.setMsg(message);
        setState(error);
        post(new Runnable() {
            @Override
            public void run() {
                if (onError != null) {
                    onError.onError(info);
                }
            }
        });
    }

    private void info(InfoCode code, long value) {
        final InfoBean bean = new InfoBean();
        bean.setCode(code);
        bean.setExtraValue(value);
        post(new Runnable() {
            @Override
            public void run() {
                if (onInfo != null) {
                    onInfo.onInfo(bean);
                }
            }
        });
    }

    @Override
    public void start() {
        if (state != prepared && state != paused && state != completion && state != started) {
            return;
        }
        boolean wasStarted = state == started;
        setState(started);
        if (wasStarted) {
            return;
        }
        if (!renderingStarted) {
            renderingStarted = true;
            post(new Runnable() {
                @Override
                public void run() {
                    if (onRenderingStart != null) {
                        onRenderingStart.onRenderingStart();
                    }
                }
            });
        }
        playThrough();
    }

    /** Nothing to decode: the media plays to its end, MEDIA_LENGTH after the position it starts from. */
    private void playThrough() {
        plays++;
        postAfter(new Runnable() {
            @Override
            public void run() {
                if (state != started) {
                    return;
                }
                if (loop) {
                    position = 0;
                    info(InfoCode.LoopingStart, 0);
                    playThrough();
                    return;
                }
                position = MEDIA_LENGTH;
                setState(completion);
                if (onCompletion != null) {
                    onCompletion.onCompletion();
                }
            }
        }, Math.max(0, MEDIA_LENGTH - position));
    }

    @Override
    public void pause() {
        if (state == started) {
            plays++;
            setState(paused);
        }
    }

    @Override
    public void stop() {
        generation++;
        if (state != idle && state != unknow) {
            setState(stopped);
        }
    }

    @Override
    public void release() {
        stop();
        onPrepared = null;
        onCompletion = null;
        onError = null;
        onInfo = null;
        onRenderingStart = null;
        onSeekComplete = null;
        onLoadingStatus = null;
        onStateChanged = null;
        onVideoSizeChanged = null;
        onSnapShot = null;
        onTrackReady = null;
        onTrackChanged = null;
    }

    @Override
    public void reset() {
        generation++;
        sourceSet = false;
        url = null;
        position = 0;
        mediaInfo = null;
        setState(idle);
    }

    @Override
    public void seekTo(long pos) {
        seekTo(pos, SeekMode.Inaccurate);
    }

    @Override
    public void seekTo(long pos, SeekMode mode) {
        position = Math.max(0, pos);
        if (state == started) {
            playThrough();
        }
        info(InfoCode.CurrentPosition, position);
        post(new Runnable() {
            @Override
            public void run() {
                if (onSeekComplete != null) {
                    onSeekComplete.onSeekComplete();
                }
            }
        });
    }

    @Override
    public long getDuration() {
        return mediaInfo == null ? 0 : mediaInfo.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        // The position moves only on a seek, a loop restart or completion, never while playing,
        // unlike the SDK, where it follows playback; so a pause and then a start resumes from the
        // last seek, with MEDIA_LENGTH minus that position still to go.
        return position;
    }

    @Override
    public int getPlayerState() {
        return state;
    }

    @Override
    public int getVideoWidth() {
        // Width and height are always 0 in this stub and onVideoSizeChanged is never called,
        // unlike the SDK, which reports the decoded video's size.
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public void setSpeed(float s) {
        // The speed is only stored: the time to completion does not change with it, unlike the
        // SDK, where playback runs faster or slower.
        speed = s;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public void setLoop(boolean l) {
        loop = l;
    }

    @Override
    public boolean isLoop() {
        return loop;
    }

    @Override
    public void setAutoPlay(boolean a) {
        autoPlay = a;
    }

    @Override
    public void setMute(boolean m) {
        mute = m;
    }

    @Override
    public boolean isMute() {
        return mute;
    }

    @Override
    public void setVolume(float v) {
        volume = v;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setScaleMode(ScaleMode mode) {
        scaleMode = mode;
    }

    @Override
    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    @Override
    public void setMirrorMode(MirrorMode mode) {
    }

    @Override
    public void setRotateMode(RotateMode mode) {
    }

    /**
     * The surface and display are ignored, so nothing is drawn, whereas the SDK renders the video
     * onto them.
     */
    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged() {
    }

    @Override
    public void redraw() {
    }

    @Override
    public void snapshot() {
        // The snapshot listener gets a null bitmap sized 0 by 0, unlike the SDK, which passes the
        // current frame.
        post(new Runnable() {
            @Override
            public void run() {
                if (onSnapShot != null) {
                    onSnapShot.onSnapShot(null, 0, 0);
                }
            }
        });
    }

    @Override
    public void setConfig(PlayerConfig c) {
        config = c == null ? new PlayerConfig() : c;
    }

    @Override
    public PlayerConfig getConfig() {
        return config;
    }

    @Override
    public void enableHardwareDecoder(boolean enable) {
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /**
     * Track selection is ignored and onTrackChanged is never called, unlike the SDK, which
     * switches the track and reports the result.
     */
    @Override
    public void selectTrack(int index) {
    }

    @Override
    public void addUrl(String u, String uid) {
        list.put(uid, u);
    }

    @Override
    public void addVid(String vid, String uid) {
        list.put(uid, "vid:" + vid);
    }

    @Override
    public void removeSource(String uid) {
        list.remove(uid);
    }

    @Override
    public void clear() {
        list.clear();
    }

    /**
     * Nothing is preloaded; the count is ignored.
     */
    @Override
    public void setPreloadCount(int count) {
    }

    @Override
    public String getCurrentUid() {
        return currentUid;
    }

    @Override
    public boolean moveTo(String uid) {
        if (!list.containsKey(uid)) {
            return false;
        }
        currentUid = uid;
        newSource(list.get(uid));
        prepare();
        return true;
    }

    @Override
    public boolean moveTo(String uid, StsInfo stsInfo) {
        // The STS credentials are ignored, and the move works as moveTo(uid) does.
        return moveTo(uid);
    }

    @Override
    public boolean moveToNext() {
        return moveBy(1);
    }

    @Override
    public boolean moveToPrev() {
        return moveBy(-1);
    }

    private boolean moveBy(int step) {
        List<String> uids = new ArrayList<>(list.keySet());
        int at = uids.indexOf(currentUid) + step;
        return at >= 0 && at < uids.size() && moveTo(uids.get(at));
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    @Override
    public void setOnInfoListener(OnInfoListener l) {
        onInfo = l;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener l) {
        onRenderingStart = l;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekComplete = l;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
        onLoadingStatus = l;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener l) {
        onStateChanged = l;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        onVideoSizeChanged = l;
    }

    @Override
    public void setOnSnapShotListener(OnSnapShotListener l) {
        onSnapShot = l;
    }

    @Override
    public void setOnTrackReadyListener(OnTrackReadyListener l) {
        onTrackReady = l;
    }

    @Override
    public void setOnTrackChangedListener(OnTrackChangedListener l) {
        onTrackChanged = l;
    }
}
