package lifecycle;

/**
 * Told when the video player changes the definition (quality) it plays.
 */
public interface ChangeQualityListener {
}
