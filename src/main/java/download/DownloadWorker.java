/*
 * Runs one HTTP download on the manager's pool, writing task.url into saveDir/fileName.mp3 and
 * resuming from downloadedBytes with a Range header. Every status change and progress update is
 * posted to the main thread through two reusable runnables. These notify the ProgressListeners,
 * and the status runnable also calls back into the manager. start and resume set status 5 and
 * submit the worker; run then checks the cancel and pause flags in prepareDownload before
 * streaming. cancel and pause only set flags, which the read loop checks between reads. The
 * listener list is guarded by the class-wide lock.
 */
package download;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class DownloadWorker implements Runnable {

    /**
     * Set to null by reset after a finished or cancelled download. Code posted later must allow
     * for that.
     */
    DownloadTask task;
    private List<ProgressListener> listeners;
    private DownloadManager manager;
    /**
     * Checked before the download starts and between reads; neither flag stops a blocked read.
     */
    private boolean cancelled;
    private boolean paused;

    DownloadWorker(DownloadManager manager, DownloadTask task) {
        this.manager = manager;
        this.task = task;
        listeners = new ArrayList<>();
    }

    private Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            // The worker's last post can come after a running notification already read the finished
            // status and dropped the task.
            if (task == null) {
                return;
            }
            synchronized (DownloadWorker.class) {
                for (ProgressListener listener : listeners) {
                    listener.onStateChanged(task.key, task.status);
                }
            }
            // Paused and failed are reported to the manager as unsuccessful, which keeps the
            // worker. Finished removes the worker, and reset then drops the task and the manager.
            switch (task.status) {

                case 1:{ // started
                    manager.changeTask(task);
                    break;
                }
                case 4: // paused
                case 3:{ // failed
                    manager.finishTask(false, task);
                    break;
                }
                case 2:{ // finished
                    manager.finishTask(true, task);
                    reset();
                    break;
                }
            }
        }
    };

    /**
     * Pushes the latest byte counts to every listener on the main thread.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (DownloadWorker.class) {
                for (ProgressListener listener : listeners) {
                    listener.onProgress(task.key, task.status, task.downloadedBytes, task.totalSize);
                }
            }
        }
    };

    /**
     * After this, notifyRunnable returns early because the task is null.
     */
    private void reset() {
        listeners.clear();
        manager = null;
        task = null;
    }

    /**
     * Removing the pending callback before posting coalesces updates. Several 8 KB reads between
     * main-loop passes yield one onProgress call with the newest counts.
     */
    private void updateProgress(long read, long total) {
        task.downloadedBytes = read;
        task.totalSize = total;
        manager.mainHandler.removeCallbacks(progressRunnable);
        manager.mainHandler.post(progressRunnable);
    }

    /**
     * The storage write, when requested, runs on the calling thread. The notification is coalesced
     * on the main thread, so only the last status set before it runs is reported.
     */
    private void setStatus(int status, boolean persistence) {
        task.status = status;
        if (persistence) {
            manager.storage.update(task);
        }
        manager.mainHandler.removeCallbacks(notifyRunnable);
        manager.mainHandler.post(notifyRunnable);
    }

    /**
     * Returns false when cancelled or paused before any network work. A cancel only posts reset,
     * with no status change.
     */
    private boolean prepareDownload() {
        if (cancelled) {
            manager.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    reset();
                }
            });
            return false;
        }
        // A pause made while pending is recorded as status 4, and the row is inserted or updated
        // accordingly.
        if (paused) {
            setStatus(4, false);
            if (!manager.storage.exists(task)) {
                manager.storage.insert(task);
            } else {
                manager.storage.update(task);
            }
            return false;
        }
        // Marks the task started, republishes the current progress so listeners see a resume
        // point, then tells every external callback.
        setStatus(1, false);
        updateProgress(task.downloadedBytes, task.totalSize);
        List<DownloadManager2.TaskCallback> externalListeners = manager.externalListeners;
        if (externalListeners != null) {
            Iterator<DownloadManager2.TaskCallback> iterator = externalListeners.iterator();
            while (iterator.hasNext()) {
                DownloadManager2.TaskCallback externalListener = iterator.next();
                externalListener.onTaskChanged(task);
            }
        }
        if (!manager.storage.exists(task)) {
            manager.storage.insert(task);
        }
        return true;
    }

    /**
     * A new listener receives the current progress immediately. Adding the same listener twice has
     * no effect.
     */
    void addListener(ProgressListener listener) {
        synchronized (DownloadWorker.class) {
            if (listener == null) {
                return;
            }
            if (listeners.contains(listener)) {
                return;
            }
            listener.onProgress(task.key, task.status, task.downloadedBytes, task.totalSize);
            listeners.add(listener);
        }
    }

    void cancel() {
        cancelled = true;
    }

    void start() {
        resume();
    }

    boolean isDownloading() {
        return 1 == task.status;
    }

    /**
     * A running download sees the flag after its current read and then records status 4 itself.
     */
    void pause() {
        paused = true;
        // only a pending task is marked paused right away
        if (task.status != 5) {
            return;
        }
        setStatus(4, false);
    }

    void removeListener(ProgressListener listener) {
        synchronized (DownloadWorker.class) {
            if (listener == null) {
                return;
            }
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }



    /**
     * Clears the pause flag before resubmitting, so a paused worker runs again through
     * prepareDownload.
     */
    void resume() {
        if (isDownloading()) {
            return;
        }
        setStatus(5, false);
        paused = false;
        manager.executor.submit(this);
    }

    @Override
    public void run() {
        if (!prepareDownload()) {
            return;
        }
        long downloadedBytes = task.downloadedBytes;
        long totalBytes = task.totalSize;
        HttpURLConnection httpURLConnection = null;
        InputStream inputStream = null;
        RandomAccessFile randomAccessFile = null;
        int MAX_BUFFER_SIZE = 8192;
        int perSyncSize = 0;
        try {
            httpURLConnection = (HttpURLConnection) new URL(task.url).openConnection();
            httpURLConnection.setAllowUserInteraction(true);
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setReadTimeout(5000);
            httpURLConnection.setRequestMethod("GET");
            // A fresh download or an unknown size reads the length from the response. A missing
            // Content-Length header makes parseLong throw, which ends in status 3.
            if (downloadedBytes == 0 || totalBytes <= 0) {
                long fileSize = httpURLConnection.getContentLength();
                if (fileSize == -1) {
                    fileSize = Long.parseLong(httpURLConnection.getHeaderField("Content-Length"));
                }
                totalBytes = fileSize;
            } else {
                // Requests the remaining bytes. For example, 1000 bytes already saved of 5000
                // sends "bytes=1000-5000".
                httpURLConnection.setRequestProperty("Range", "bytes=" + downloadedBytes + "-"
                        + totalBytes);
            }
            int code = httpURLConnection.getResponseCode();
            // Both 200 and 206 are accepted; a 200 on a resume carries the whole body, so writing
            // restarts at offset 0.
            if (totalBytes <= 0 || (code != 200 && code != 206)) {
                setStatus(3, true);
                return;
            }
            if (code == 200) {
                downloadedBytes = 0;
            }
            inputStream = httpURLConnection.getInputStream();
            final File dirFile = new File(task.saveDir);
            if (!dirFile.exists())
                dirFile.mkdir();

            final File savedFile = new File(task.saveDir, task.fileName + ".mp3");
            if (!savedFile.exists())
                savedFile.createNewFile();
            randomAccessFile = new RandomAccessFile(savedFile, "rw");
            // Writing resumes at the saved offset, or at 0 when a 200 reply resets
            // downloadedBytes.
            randomAccessFile.seek(downloadedBytes);
            byte[] buffer = new byte[MAX_BUFFER_SIZE];
            int bytesRead = 0;
            while (true) {
                if (cancelled) {
                    break;
                }
                if (paused) {
                    break;
                }
                // Read returns -1 only at end of stream, which is the only path to status 2.
                if ((bytesRead = inputStream.read(buffer)) == -1) {
                    break;
                }
                randomAccessFile.write(buffer, 0, bytesRead);
                downloadedBytes += bytesRead;
                updateProgress(downloadedBytes, totalBytes);
                perSyncSize += bytesRead;
                // flush to disk and persist progress every 128 KB
                if (perSyncSize >= 128 * 1024) {
                    randomAccessFile.getFD().sync();
                    manager.storage.update(task);
                    perSyncSize = 0;
                }
            }
            // A cancel posts only reset and leaves the stored status unchanged. A pause persists
            // status 4, and a normal end stamps finishTime and persists status 2.
            httpURLConnection.disconnect();
            if (cancelled) {
                manager.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        reset();
                    }
                });
            } else if (paused) {
                setStatus(4, true);
            } else {
                task.finishTime = System.currentTimeMillis();
                setStatus(2, true);
            }
        } catch (Exception e) {
            setStatus(3, true);
        } finally {
            try {
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }
}
