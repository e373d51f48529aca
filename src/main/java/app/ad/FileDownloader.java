package app.ad;

import android.content.Context;

import com.galvovex.qujing.util.StringUtils;

import analytics.WebViewUtils;

import app.callback.ResultCallback;
import app.network.ApiClientFactory;
import app.network.ApiService;

import net.galletro.ProgressListener;

/**
 * Downloads a file into the app's download folder (StoragePaths.downloadDir) and hands its path to
 * the callback; onStart comes first, onEmpty on failure. A context that is a ProgressListener (the
 * new-version download service) is told the bytes read as they come.
 */
public class FileDownloader {
    private static FileDownloader instance;
    private ProgressListener listener;

    private FileDownloader() {
    }

    public static synchronized FileDownloader getInstance(Context context) {
        if (instance == null) {
            instance = new FileDownloader();
        }
        // Reset on every getInstance call, so progress goes to the latest caller's context. A
        // context that is not a listener clears it for downloads started afterwards.
        instance.listener = context instanceof ProgressListener ? (ProgressListener) context : null;
        return instance;
    }

    /** overwrite: fetch again even when a file of that name is already there. */
    public void download(String url, String fileName, boolean overwrite, ResultCallback<String> callback) {
        // Called before the request is even built, so it runs on the caller's thread.
        callback.onStart();
        // The listener is handed over when the download starts, so a later getInstance does not
        // redirect this one.
        ApiService service = ApiClientFactory.createServiceFull(ApiService.class, null, null, listener);
        service.downloadResponse(StringUtils.buildUrl(url, null), url, WebViewUtils.buildUserAgent())
                .enqueue(new DownloadCallback(ApiClient.getInstance(), false, fileName, overwrite, callback));
    }
}
