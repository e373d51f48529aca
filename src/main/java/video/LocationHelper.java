package video;

/**
 * Whether the running video compression was given up: a compression that reaches 100% after that
 * starts no upload.
 */
public class LocationHelper {

    /**
     * Volatile, so a cancel set on one thread is seen by the compressing thread when it reaches
     * 100%.
     */
    public static volatile boolean cancelled = false;
}
