package share;

/**
 * The share panel hands a WeChat mini-program share back to the page that opened it, which draws
 * the poster and sends it: the mini-program id, its page path, the share link, the picture, the
 * fallback link, the text and the title.
 */
public interface ShareCallback {
    /**
     * All seven parameters are Strings. Swapping two still compiles, but the share gets the wrong
     * fields.
     */
    void onShareMiniProgram(String miniProgramId, String path, String shareUrl, String imagePath,
                            String fallbackUrl, String content, String title);
}
