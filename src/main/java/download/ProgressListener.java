/*
 * Receives per-task status changes and byte progress from a download worker.
 */
package download;

public interface ProgressListener {
    void onStateChanged(String key, int status);

    void onProgress(String key, int status, long progress, long total);
}
