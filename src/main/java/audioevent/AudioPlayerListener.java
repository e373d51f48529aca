package audioevent;

/**
 * A screen that follows the cast (radio/TV) audio player; registered with audiobus.AudioEventBus,
 * which hands it the player's events.
 */
public interface AudioPlayerListener {
    void start();

    void pause();

    void playNext();

    void playLast();

    void onCompletion();

    void noMediaSource();

    /**
     * Gets the buffered position from AudioEventBus.onBuffer; playInfoListener gets the play
     * position.
     */
    void bufferListener(long bufferedPosition);

    void playInfoListener(long position);

    void loadingStart();

    void loadingEnd();

    /**
     * Called from AudioEventBus.onRelease when the player is released.
     */
    void destory();

    /** The new source is ready; duration in ms. */
    void firstFrameStart(int duration);

    /** Playback moved to another item of the list. */
    void fromListClickPlay();
}
