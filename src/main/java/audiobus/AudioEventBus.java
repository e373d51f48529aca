/*
 * A process-wide singleton (INSTANCE) that relays the cast player's events. Each onX method first
 * calls the matching PlaybackManager dispatch method and then the same event on every registered
 * screen, always in that order. The screen list is guarded by this object's lock, but screens are
 * called outside it, on a snapshot. Each screen method name differs from its event; for example,
 * onPrevious maps to playLast and onRelease maps to destory.
 */
package audiobus;

import app.audio.playback.PlaybackManager;

import audioevent.AudioPlayerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The cast (radio/TV) audio player's events, handed to the playback listeners that PlaybackManager holds (the cast
 * notification, the audio screens) and to the screens registered here (the cast dialog, the TV/radio page). Duration
 * and source changes have no listener method in PlaybackManager: they go to the registered screens only.
 */
public class AudioEventBus {

    private static final AudioEventBus INSTANCE = new AudioEventBus();

    private AudioEventBus() {
    }

    public static AudioEventBus getInstance() {
        return INSTANCE;
    }

    /**
     * Screens registered here; each one appears once.
     */
    private final List<AudioPlayerListener> screens = new ArrayList<>();

    private PlaybackManager listeners() {
        return PlaybackManager.getInstance();
    }

    public synchronized void register(AudioPlayerListener screen) {
        // The contains check stops duplicates, so a screen registered twice still gets each event
        // once.
        if (!screens.contains(screen)) {
            screens.add(screen);
        }
    }

    public synchronized void unregister(AudioPlayerListener screen) {
        screens.remove(screen);
    }

    public synchronized boolean isRegistered(AudioPlayerListener screen) {
        return screens.contains(screen);
    }

    /** A copy, so a screen may unregister while it is told of an event. */
    private synchronized List<AudioPlayerListener> screens() {
        return new ArrayList<>(screens);
    }

    public void onPlay() {
        listeners().dispatchStart();
        for (AudioPlayerListener s : screens()) {
            s.start();
        }
    }

    public void onPause() {
        listeners().dispatchPause();
        for (AudioPlayerListener s : screens()) {
            s.pause();
        }
    }

    public void onNext() {
        listeners().dispatchPlayNext();
        for (AudioPlayerListener s : screens()) {
            s.playNext();
        }
    }

    /**
     * "Previous" is called playLast on both PlaybackManager and the screens.
     */
    public void onPrevious() {
        listeners().dispatchPlayLast();
        for (AudioPlayerListener s : screens()) {
            s.playLast();
        }
    }

    public void onCompletion() {
        listeners().dispatchOnCompletion();
        for (AudioPlayerListener s : screens()) {
            s.onCompletion();
        }
    }

    /**
     * No media data is reported as noMediaSource.
     */
    public void onNoData() {
        listeners().dispatchNoMediaSource();
        for (AudioPlayerListener s : screens()) {
            s.noMediaSource();
        }
    }

    public void onBuffer(long bufferedPosition) {
        listeners().dispatchBufferListener(bufferedPosition);
        for (AudioPlayerListener s : screens()) {
            s.bufferListener(bufferedPosition);
        }
    }

    /**
     * The position is passed unchanged to PlaybackManager and to each screen.
     */
    public void onProgress(long position) {
        listeners().dispatchPlayInfo(position);
        for (AudioPlayerListener s : screens()) {
            s.playInfoListener(position);
        }
    }

    public void onLoadingBegin() {
        listeners().dispatchLoadingStart();
        for (AudioPlayerListener s : screens()) {
            s.loadingStart();
        }
    }

    public void onLoadingEnd() {
        listeners().dispatchLoadingEnd();
        for (AudioPlayerListener s : screens()) {
            s.loadingEnd();
        }
    }

    /**
     * Release reaches listeners as destory, after PlaybackManager's own dispatch.
     */
    public void onRelease() {
        listeners().dispatchDestory();
        for (AudioPlayerListener s : screens()) {
            s.destory();
        }
    }

    /**
     * The duration in ms is passed to the screens' firstFrameStart.
     */
    public void onDuration(int durationMs) {
        for (AudioPlayerListener s : screens()) {
            s.firstFrameStart(durationMs);
        }
    }

    /**
     * A source change reaches the screens as fromListClickPlay.
     */
    public void onSourceChanged() {
        for (AudioPlayerListener s : screens()) {
            s.fromListClickPlay();
        }
    }
}
