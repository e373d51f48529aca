package video;

/**
 * Keeps track of the list video player while the news list scrolls. The adapter holds one; it
 * calls none of its members yet.
 */
public class VideoScrollHelper {
}
