/*
 * Keeps the registry of downloads and routes each request to a DownloadWorker running on a bounded
 * thread pool. Requests arrive as DownloadTask2 objects keyed by file name. Workers report back on
 * the main thread through changeTask and finishTask, which update pendingQueue and fan out to
 * DownloadListener2 observers. init must run before any task is started or removed, because it
 * creates the storage DAO. It also reloads saved tasks, giving unfinished ones a fresh worker.
 * Status codes follow the worker: 0 unknown, 1 started, 2 finished, 3 failed, 4 paused, 5 pending.
 */
package download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.gray.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * tasks holds every known download by key, while workers holds only those that are not completed;
 * the maps are not synchronized, and init reads storage on the executor thread but fills them on the
 * main thread.
 */
class DownloadManager {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * One thread more than the CPU count caps concurrent downloads. For example, 4 cores allow at
     * most 5.
     */
    private static final int MAX_POOL_SIZE = CPU_COUNT + 1;

    ThreadPoolExecutor executor;

    // Never scheduled; running it always fails with a NullPointerException.
    private Runnable cleanupRunnable = new Runnable() {
        @Override
        public void run() {
            throw new NullPointerException();
        }
    };

    private LinkedHashMap<String, DownloadWorker> workers = new LinkedHashMap<>();
    private LinkedHashMap<String, DownloadTask> tasks = new LinkedHashMap<>();
    private List<DownloadTask> pendingQueue = new ArrayList<>();

    List<DownloadManager2.TaskCallback> externalListeners = new ArrayList<>();
    private List<DownloadListener2> listeners = new ArrayList<>();

    Handler mainHandler = new Handler(Looper.getMainLooper());

    DownloadDao storage;

    /**
     * Core and maximum size are equal, so the pool never grows past maxThreads. Extra downloads
     * wait in the unbounded queue, and core timeout lets idle threads exit after 10 seconds.
     */
    DownloadManager(int numThreads) {
        int maxThreads = Math.min(numThreads, MAX_POOL_SIZE);
        executor = new ThreadPoolExecutor(maxThreads, maxThreads, 10, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
    }

    private void notifyTaskAdded(DownloadTask info) {
        for (DownloadListener2 listener : listeners) {
            listener.onAdded(info);
        }
    }

    private void refresh() {
    }

    void addListener(DownloadListener2 listener) {
        if (listener == null) {
            return;
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Reports 0 for an unknown name and 2 for a known task without a worker. Otherwise it attaches
     * the listener to the worker, which immediately pushes the current progress.
     */
    void handleStateRequest(DownloadTask2 request) {
        String fileName = request.fileName;
        if (!tasks.containsKey(fileName)) {
            if (request.listener == null) {
                return;
            }
            // unknown task
            request.listener.onStateChanged(fileName, 0);
            return;
        }
        if (!workers.containsKey(fileName)) {
            if (request.listener == null) {
                return;
            }
            // known task without a worker: finished
            request.listener.onStateChanged(fileName, 2);
            return;
        }
        DownloadWorker worker = workers.get(fileName);
        worker.addListener(request.listener);
    }

    public boolean hasTask(String fileName) {
        DownloadTask info = tasks.get(fileName);
        return info != null;
    }

    /**
     * Removes the entry from tasks at once, while the database row and the saveDir/fileName.mp3
     * file are deleted on the pool thread. The workers map is left to the caller.
     */
    void removeTask(final DownloadTask info) {
        if (info == null) {
            return;
        }
        // containsValue compares by equals over all tasks, so only the instance registered for
        // that key, or an equal one, is removed.
        if (!tasks.containsValue(info)) {
            return;
        }
        tasks.remove(info.key);
        executor.submit(new Runnable() {
            @Override
            public void run() {
                storage.delete(info);
                File file = new File(info.saveDir + "/" + info.fileName + ".mp3");
                if (file.exists()) {
                    boolean delete = file.delete();
                    Logger2.info("DownloadEngine", "delete操作 是否删除成功：" + delete);
                }

            }
        });
    }

    /**
     * Only tasks that still have a worker can be cancelled. The worker is dropped from the map and
     * flagged, and the running loop stops at its next read.
     */
    void cancelTask(DownloadTask2 request) {
        String key = request.fileName;
        if (!workers.containsKey(key)) {
            return;
        }
        DownloadTask task = tasks.get(key);
        workers.remove(key).cancel();
        removeTask(task);
        if (!pendingQueue.contains(task)) {
            return;
        }
        pendingQueue.remove(task);
        refresh();
    }

    /**
     * An existing worker that is not downloading is restarted and queued again. A new name builds
     * a task, registers it in both maps, notifies listeners, starts it and stores it if the DAO
     * lacks it.
     */
    void startTask(DownloadTask2 request) {
        DownloadWorker worker;
        String key = request.fileName;
        if (workers.containsKey(key)) {
            worker = workers.get(key);
            if (worker.isDownloading()) {
                return;
            }
            worker.start();
            pendingQueue.add(worker.task);
        } else {
            // A key present in tasks but absent from workers is a completed download, so it is not
            // started again.
            if (tasks.containsKey(key)) {
                return;
            }
            DownloadTask task = request.toInfo();
            worker = new DownloadWorker(this, task);
            tasks.put(key, task);
            workers.put(key, worker);
            notifyTaskAdded(task);
            worker.addListener(request.listener);
            worker.start();
            pendingQueue.add(task);
            if (!storage.exists(task)) {
                // createTime is filled in only when the request produced a task without one.
                if (0 == task.createTime) {
                    task.createTime = System.currentTimeMillis();
                }
                storage.insert(task);
            }
        }
        refresh();
    }

    /**
     * Entries keep insertion order. If the first entry is older than the second, the whole list is
     * reversed to put newer ones first. Only the first two entries are compared.
     */
    List<DownloadTask> getTaskList() {
        List<DownloadTask> summaries = new ArrayList<>(tasks.values());
        if (summaries.size() > 1) {
            long last = summaries.get(0).createTime;
            long pre = summaries.get(1).createTime;
            if (last < pre) {
                Collections.reverse(summaries);
            }
        }
        return summaries;
    }

    /**
     * Builds a request without a listener for each worker, so completed tasks are not included.
     */
    List<DownloadTask2> getTaskRequests() {
        List<DownloadTask2> requests = new ArrayList<>();
        Iterator<DownloadWorker> iterator = workers.values().iterator();
        while (iterator.hasNext()) {
            DownloadWorker worker = iterator.next();
            DownloadTask task = worker.task;
            DownloadTask2 request = new DownloadTask2(this, task, null);
            requests.add(request);
        }
        return requests;
    }

    DownloadTask getTask(String fileName) {
        return tasks.get(fileName);
    }

    public long findTaskId(String mediaId) {
        long taskId = -1;
        for (DownloadTask task : tasks.values()) {
            if (task.fileId == Long.valueOf(mediaId)) {
                taskId = task.status;
            }
        }
        return taskId;
    }

    /**
     * Storage is read on the pool thread, but the maps are filled in a posted main-thread
     * runnable. Tasks started before the load finishes keep their entries.
     */
    void init(Context context) {
        storage = new DownloadDao(context.getApplicationContext());
        executor.submit(new Runnable() {
            @Override
            public void run() {
                final List<DownloadTask> stored = new ArrayList<>();
                for (DownloadTask info : storage.queryAll()) {
                    if (1 == info.status) {//证明上一次杀进程时正在下载的这一些丢失status 改为暂停
                        info.status = 4;
                    }
                    stored.add(info);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (DownloadTask info : stored) {
                            if (tasks.containsKey(info.key)) {
                                continue;
                            }
                            tasks.put(info.key, info);
                            // Completed tasks get no worker, so later state requests report them
                            // as finished.
                            if (info.isCompleted()) {
                                continue;
                            }
                            workers.put(info.key, new DownloadWorker(DownloadManager.this, info));
                        }
                    }
                });
            }
        });
    }

    /**
     * True while any started or resumed task has not yet reported a final status.
     */
    boolean hasActiveTasks() {
        return pendingQueue.size() > 0;
    }

    /**
     * Called from the worker's main-thread notification for paused, failed and finished tasks.
     * Only success removes the worker; a failed or paused task stays resumable.
     */
    void finishTask(boolean success, DownloadTask info) {
        String key = info.key;
        pendingQueue.remove(info);
        refresh();
        if (success) {
            workers.remove(key);
        }
        for (DownloadListener2 l : listeners) {
            l.onRemoved(success, info);
        }
    }

    /**
     * Called when a worker reports that its download has started.
     */
    void changeTask(DownloadTask info) {
        refresh();
        for (DownloadListener2 l : listeners) {
            l.onChanged(info);
        }
    }

    /**
     * Only the flag is set for a running download; the worker records status 4 itself once it
     * leaves its read loop.
     */
    void pauseTask(DownloadTask2 request) {
        String key = request.fileName;
        if (!workers.containsKey(key)) {
            return;
        }
        DownloadWorker worker = workers.get(key);
        worker.pause();
    }

    /**
     * Copies totalSize, type and createTime from the stored task onto the request. Without a
     * worker, it reports the stored status directly.
     */
    void queryTask(DownloadTask2 request) {
        String fileName = request.fileName;
        if (!tasks.containsKey(fileName)) {
            if (request.listener == null) {
                return;
            }
            // unknown task
            request.listener.onStateChanged(fileName, 0);
            return;
        }
        DownloadTask task = tasks.get(fileName);
        request.finishedLength = task.totalSize;
        request.mediaTime = task.type;
        request.createTime = task.createTime;
        if (!workers.containsKey(fileName)) {
            if (request.listener == null) {
                return;
            }
            request.listener.onStateChanged(fileName, task.status);
            return;
        }
        DownloadWorker worker = workers.get(fileName);
        worker.addListener(request.listener);
    }

    void removeListener(DownloadListener2 listener) {
        if (listener == null) {
            return;
        }
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Detaches a per-task progress listener; a task without a worker has none to detach.
     */
    void unregisterListener(DownloadTask2 request) {
        String key = request.fileName;
        if (!workers.containsKey(key)) {
            return;
        }
        DownloadWorker worker = workers.get(key);
        worker.removeListener(request.listener);
    }

    /**
     * Ignores tasks without a worker or already downloading. Otherwise it resubmits the worker and
     * adds the task to pendingQueue.
     */
    void resumeTask(DownloadTask2 request) {
        String key = request.fileName;
        if (!workers.containsKey(key)) {
            return;
        }
        DownloadWorker worker = workers.get(key);
        if (worker.isDownloading()) {
            return;
        }
        worker.resume();
        pendingQueue.add(worker.task);
        refresh();
    }
}
