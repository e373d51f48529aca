package analytics;

/**
 * The upload limits and hint (image and video sizes) under the name the publishing screens use:
 * they are held by OssUploader, which reads them from the server's upload configuration.
 */
public final class UploadConfig {

    private UploadConfig() {
    }

    /**
     * Returns the OssUploader singleton itself, so both names share one state.
     */
    public static OssUploader getInstance() {
        return OssUploader.getInstance();
    }
}
