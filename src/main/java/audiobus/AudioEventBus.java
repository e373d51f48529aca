package audiobus;

import app.audio.playback.PlaybackManager;

/**
 * The cast (radio/TV) audio player's events, handed to the playback listeners that PlaybackManager holds (the cast
 * notification, the audio screens). Duration and source changes have no listener method there: the player keeps
 * those values itself, so they are not passed on.
 */
public class AudioEventBus {

    private static final AudioEventBus INSTANCE = new AudioEventBus();

    private AudioEventBus() {
    }

    public static AudioEventBus getInstance() {
        return INSTANCE;
    }

    private PlaybackManager listeners() {
        return PlaybackManager.getInstance();
    }

    public void onPlay() {
        listeners().dispatchStart();
    }

    public void onPause() {
        listeners().dispatchPause();
    }

    public void onNext() {
        listeners().dispatchPlayNext();
    }

    public void onPrevious() {
        listeners().dispatchPlayLast();
    }

    public void onCompletion() {
        listeners().dispatchOnCompletion();
    }

    public void onNoData() {
        listeners().dispatchNoMediaSource();
    }

    public void onBuffer(long bufferedPosition) {
        listeners().dispatchBufferListener(bufferedPosition);
    }

    public void onProgress(long position) {
        listeners().dispatchPlayInfo(position);
    }

    public void onLoadingBegin() {
        listeners().dispatchLoadingStart();
    }

    public void onLoadingEnd() {
        listeners().dispatchLoadingEnd();
    }

    public void onRelease() {
        listeners().dispatchDestory();
    }

    public void onDuration(int durationMs) {
    }

    public void onSourceChanged() {
    }
}
