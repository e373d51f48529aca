package media;

/**
 * A flag of the video upload, cleared whenever a compression or an upload of a video starts.
 */
public class MediaState {

    /**
     * volatile, so a write on one thread is seen by reads on other threads.
     */
    public static volatile boolean active = false;
}
