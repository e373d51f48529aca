/*
 * Lazily created singleton that appends a resize query for a 740-pixel width and a ratio-derived
 * height to image URLs, and maps layout indexes to such ratios.
 */
package analytics;

public class ImageUrlResizer {

    private static volatile ImageUrlResizer instance;

    private ImageUrlResizer() {
    }

    public static ImageUrlResizer getInstance() {
        if (instance == null) {
            synchronized (ImageUrlResizer.class) {
                if (instance == null) {
                    instance = new ImageUrlResizer();
                }
            }
        }
        return instance;
    }

    // Appends an OSS resize suffix for a 740px-wide image; GIFs are not converted to webp.
    public String buildResizedUrl(String rawUrl, float ratio) {
        // The height truncates 740 divided by the ratio: 2.0 gives h_370, and the default 1.334
        // gives h_554.
        int height = (int) (740 / ratio);
        String noExtSuffix = "?x-oss-process=image/resize,m_fill,w_740,h_" + height + ",limit_0/auto-orient,1";
        String webpSuffix = "?x-oss-process=image/resize,m_fill,w_740,h_" + height + ",limit_0/auto-orient,1/format,webp";
        return rawUrl + (rawUrl.endsWith(".gif") || rawUrl.endsWith(".GIF") ? noExtSuffix : webpSuffix);
    }

    /**
     * Indexes without a case, including negatives, fall back to 1.334.
     */
    public float ratioForIndex(int index) {
        switch (index) {
            case 2:
                return 2.0F;
            case 3:
            case 0:
                return 3.0F;
            case 7:
                return 1.5F;
            case 4:
                return 4.0F;
            case 5:
                return 1.778F;
            case 6:
                return 1.0F;
            default:
                return 1.334F;
        }
    }
}
