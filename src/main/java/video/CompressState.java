package video;

/**
 * Whether a video is being compressed before its upload.
 */
public class CompressState {

    /**
     * Volatile, so a change made on the compressing thread is seen at once on other threads.
     */
    public static volatile boolean compressing = false;
}
