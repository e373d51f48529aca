package videotype;

/**
 * Tells the kinds of video column apart by their videoType: 0 is a plain video list, 2 a TV-cast
 * (live channel) column that opens the cast detail page.
 */
public class VideoTypeHelper {

    public static final int TYPE_VIDEO_LIST = 0;
    public static final int TYPE_TV_CAST = 2;

    /**
     * It holds no state, so one shared instance serves every caller.
     */
    private static final VideoTypeHelper INSTANCE = new VideoTypeHelper();

    public static VideoTypeHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Only 2 counts as cast; 0 and any other value do not.
     */
    public boolean isTvCastVideo(int videoType) {
        return videoType == TYPE_TV_CAST;
    }
}
