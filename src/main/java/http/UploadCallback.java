package http;

import java.io.File;

/**
 * Hears a file upload of HttpUploader, on the main thread.
 */
public interface UploadCallback {
    /** Bytes of the request sent so far, of all of them, to the URL. */
    void onUploadProgress(long current, long total, String url);

    /** The server answered 2xx; file is the (first) file sent, response the answer's body. */
    void onUploadSuccess(File file, String response);

    /**
     * For a non-2xx answer the error is "HTTP " plus the code; otherwise it is the exception's
     * message, which may be null.
     */
    void onUploadFailed(String error);
}
