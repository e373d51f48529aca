/*
 * Notified by the download manager when tasks are added, changed or removed.
 */
package download;

public interface DownloadListener2 {
    void onRemoved(boolean success, DownloadTask report);

    void onAdded(DownloadTask report);

    void onChanged(DownloadTask report);
}
