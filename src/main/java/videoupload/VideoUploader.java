package videoupload;

import android.content.Context;

import app.activity.presenter.OssUploader;

/**
 * Compresses and uploads one video to OSS for the event sign-up page: the app's OssUploader
 * under the name that page uses.
 */
public abstract class VideoUploader extends OssUploader {
    /**
     * Abstract, so a subclass is needed. The four arguments go to OssUploader as they are.
     */
    public VideoUploader(Context context, String filePath, String targetPath, String subDir) {
        super(context, filePath, targetPath, subDir);
    }
}
