/*
 * Represents one download as a mutable object tied to a shared DownloadManager engine, and hands
 * itself to that engine for querying, starting, pausing, resuming, cancelling and listener
 * changes. A task can be made from a stored DownloadTask or through DownloadTaskBuilder, and
 * toInfo turns it back into a DownloadTask. The local file name is derived from the id and the
 * extension of the display name. Equality rests on that file name alone, and tasks sort by
 * createTime, oldest first.
 */
package download;

import android.text.TextUtils;

import analytics.StoragePaths;

/**
 * Description :下载任务
 *
 */
public class DownloadTask2 implements Comparable<DownloadTask2> {
    public long downloadId;       // 任务id 不能为空
    public String url;

    /**
     * Shared engine that every lifecycle call on this task is forwarded to.
     */
    private DownloadManager engine;

    // 回调接口
    ProgressListener listener;

    public String name; // 文件名 不能为空
    public String path; // 本地保存目录
    public String source; // 文件来源，用作文件分类
    public long finishedLength;   // 下载完的数据大小
    /**
     * Used only by the builder: the save directory is always StoragePaths.DEFAULT_PATH whatever is
     * passed, and parameters land in fields under other names, path in mediaType, createTime in
     * columnId and classID in mediaTime.
     */
    private DownloadTask2(DownloadManager engine, long downloadId, String url,
                          String name, String source, String cover, String path, long createTime, String classID,
                          ProgressListener listener
    ) {
        this.engine = engine;
        this.downloadId = downloadId;
        this.url = url;
        this.source = source;
        this.path = StoragePaths.DEFAULT_PATH;
        // name must be assigned, and non-null, before buildFileName runs, because the file name
        // takes its extension from it.
        this.name = name;
        fileName = buildFileName();
        this.extras = cover;
        this.mediaType = path;
        this.columnId = createTime;
        this.listener = listener;
        this.mediaTime = classID;
        // Handing the task to the engine comes last, once every field has been assigned.
        engine.queryTask(this);
    }

    public String fileName; // 文件实际名称

    /**
     * 为文件名取名字，用来找到对应的本地文件
     *
     * @return
     */
    private String buildFileName() {
        // Example: downloadId 42 with name "song.mp3" gives "42.mp3"; "a.b.mp3" keeps only the
        // last extension, ".mp3"; a name with no dot gives "42".
        StringBuilder sb = new StringBuilder();
        sb.append(downloadId);
        int index = name.lastIndexOf(".");
        if (index >= 0) {
            sb.append(name.substring(index));
        }
        return sb.toString();
    }

    public void detach() {
        // Same as setListener(null): unregisters from the engine and leaves no listener set.
        setListener(null);
    }

    public String extras;
    public long createTime;      // 创建时间
    public String mediaTime;
    public long columnId;
    public String mediaType;

    @Override
    public int compareTo(DownloadTask2 another) {
        // The long difference is reduced to -1, 0 or 1 instead of being cast to int, which could
        // lose or flip the sign for gaps beyond the int range.
        final long diff = createTime - another.createTime;
        return (diff == 0) ? 0 : (diff > 0) ? 1 : -1;
    }

    public void cancel() {
        // The engine is told first, while the listener is still set; only after that is the
        // listener dropped.
        engine.cancelTask(this);
        this.listener = null;
    }

    DownloadTask toInfo() {
        // Builds a fresh DownloadTask from the current fields, the record type DownloadDao stores.
        return new DownloadTask(downloadId, fileName, url, name, path, source, extras, mediaType, columnId, mediaTime);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DownloadTask2 that = (DownloadTask2) o;

        // Two tasks are equal when their file names match, for example both id 42 with an .mp3
        // name, whatever their urls or listeners.
        return fileName != null ? fileName.equals(that.fileName) : that.fileName == null;
    }

    public long getFileLength(String url) {
        return engine.findTaskId(url);
    }

    public void pause() {
        engine.pauseTask(this);
    }

    public void resume() {
        engine.resumeTask(this);
    }

    /**
     * 设置进度更新回调监听器
     *
     * @param c
     */
    public void setListener(ProgressListener c) {
        // Setting the same listener again, null to null included, returns at once, so the engine
        // is not asked to unregister and report again.
        if (listener == c) {
            return;
        }
        engine.unregisterListener(this);
        this.listener = c;
        if (listener != null) {
            // Only a non-null listener triggers handleStateRequest, and only after the old one has
            // been unregistered.
            engine.handleStateRequest(this);
        }
    }

    public void save() {
        engine.startTask(this);
    }

    DownloadTask2(DownloadManager engine, DownloadTask task, ProgressListener listener) {
        this.engine = engine;
        downloadId = task.fileId;
        this.url = task.url;
        this.name = task.fileName;
        path = task.saveDir;
        this.source = task.title;
        // The stored key is used as the file name, so for tasks loaded from storage equality
        // follows the record key.
        fileName = task.key;
        extras = task.cover;
        createTime = task.createTime;
        this.listener = listener;
        // As in the builder constructor, the engine call follows the copying of all fields.
        engine.queryTask(this);
    }

    // 以下方法用来构造下载任务
    public static class DownloadTaskBuilder {
        private long downloadId;
        private String url;
        private String source;
        private String path;
        private String mediaType;
        private String extras;
        private String fileName;
        private long createTime;
        private ProgressListener listener;

        private DownloadManager engine;

        DownloadTaskBuilder(DownloadManager engine) {
            this.engine = engine;
        }

        public DownloadTaskBuilder setCreateTime(long createTime) {
            this.createTime = createTime;
            return this;
        }

        public DownloadTaskBuilder setFileName(String name) {
            this.fileName = name;
            return this;
        }

        public DownloadTask2 build() {
            // TextUtils.isEmpty treats null and "" alike, so a url that was never set throws here.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty("name")) {
                throw new IllegalArgumentException("url or name can't be empty!");
            }

            return new DownloadTask2(engine, downloadId, url, source, source, extras, path, createTime, fileName, listener);
        }

        public DownloadTaskBuilder setExtras(String cover) {
            this.extras = cover;
            return this;
        }

        /**
         * Package-private, like the url and source setters, so code outside the download package
         * cannot set these values.
         */
        DownloadTaskBuilder setDownloadId(long downloadId) {
            this.downloadId = downloadId;
            return this;
        }

        public DownloadTaskBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        DownloadTaskBuilder setSource(String columnTitle) {
            this.source = columnTitle;
            return this;
        }

        DownloadTaskBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

    }
}
