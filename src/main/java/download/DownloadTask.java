/*
 * Holds one download's metadata and progress. The manager, the worker and the DAO share the same
 * instance, and the worker writes status, byte counts and finish time into it.
 */
package download;

import androidx.annotation.NonNull;

public class DownloadTask implements Comparable<DownloadTask> {
    public long fileId;
    public long createTime;

    int status;
    long downloadedBytes;
    public long totalSize;
    public long finishTime;
    public long duration;

    public String type;
    public String remark;
    public String title;
    public String cover;
    public String url;
    public String fileName;
    public String key;
    public String saveDir;

    public boolean isCompleted() {
        // 2: finished
        return 2 == status;
    }

    DownloadTask() {
        createTime = System.currentTimeMillis();
    }

    DownloadTask(long fileId, String key, String url, String fileName, String saveDir, String title, String cover, String remark, long duration, String type) {
        this.fileId = fileId;
        this.key = key;
        this.url = url;
        this.fileName = fileName;
        this.saveDir = saveDir;
        this.title = title;
        this.cover = cover;
        this.createTime = System.currentTimeMillis();
        this.remark = remark;
        this.duration = duration;
        this.type = type;
    }

    /**
     * Orders tasks by finishTime descending. For example, this at 200 and o at 100 gives a
     * difference of 100 and returns -1, so this sorts first.
     */
    @Override
    public int compareTo(@NonNull DownloadTask o) {
        long time = this.finishTime - o.finishTime;
        return time == 0 ? 0 : time > 0 ? -1 : 1;
    }
}
