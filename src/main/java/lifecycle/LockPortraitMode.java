package lifecycle;

/**
 * Keeps the video player in portrait: set on the player while full screen may not turn the screen.
 */
public interface LockPortraitMode {
}
