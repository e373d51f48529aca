package app.ad;

import android.content.Context;

import app.callback.ResultCallback;

/**
 * Downloads a file into the app's download folder (StoragePaths.downloadDir) and hands its path to
 * the callback; onStart comes first, onEmpty on failure.
 */
public class FileDownloader {
    private static FileDownloader instance;

    private FileDownloader() {
    }

    public static synchronized FileDownloader getInstance(Context context) {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    /** overwrite: fetch again even when a file of that name is already there. */
    public void download(String url, String fileName, boolean overwrite, ResultCallback<String> callback) {
        callback.onStart();
        ApiClient.getInstance().downloadFile(false, url, fileName, overwrite, callback);
    }
}
