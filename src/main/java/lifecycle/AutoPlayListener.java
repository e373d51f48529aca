package lifecycle;

/**
 * Told when the video player starts playing by itself.
 */
public interface AutoPlayListener {
}
