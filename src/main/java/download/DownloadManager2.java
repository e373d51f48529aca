/*
 * Gives the app one shared entry point to a DownloadManager engine, whose instance comes from a
 * lazily loaded holder class and whose engine is built by init. Most methods forward straight to
 * the engine, so init must run first; those with assertions fail with an assertion error when it
 * has not. Task objects are made either from a stored DownloadTask or through a builder bound to
 * the same engine. The class also shows the download confirmation dialog, which can record the
 * non-WiFi download switch in shared preferences, and the queued toast.
 */
package download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.widget.SharedPrefsUtils;

import java.util.List;

import junit.framework.Assert;

import app.util4.ToastUtils;
import callback.ConfirmCallback;

/**
 * Description :下载管理（单例）
 */
public class DownloadManager2 {
    /**
     * Null until init runs, then set once and never replaced.
     */
    private DownloadManager engine;

    /**
     * The holder is loaded, and the instance created, on the first getInstance call; JVM class
     * initialization makes that creation happen once even across threads.
     */
    private static class InstanceHolder {
        private static DownloadManager2 instance = new DownloadManager2();
    }

    private DownloadManager2() {
    }

    public static DownloadManager2 getInstance() {
        return InstanceHolder.instance;
    }

    public void addListener(DownloadListener2 l) {
        // Throws an AssertionFailedError when init has not been called yet.
        Assert.assertNotNull(engine);
        engine.addListener(l);
    }

    /**
     * 文件是否已经存在
     *
     * @param downloadKey
     * @return
     */
    public boolean contains(String downloadKey) {
        Assert.assertNotNull(engine);
        return engine.hasTask(downloadKey);
    }

    /**
     * 添加下载任务
     */
    public DownloadTask2 createTask(DownloadTask task, ProgressListener listener) {
        // The new DownloadTask2 passes itself to the engine's queryTask inside its constructor.
        return new DownloadTask2(engine, task, listener);
    }

    public void deleteTask(DownloadTask task) {
        Assert.assertNotNull(engine);
        engine.removeTask(task);
    }

    public List<DownloadTask> getAllTasks() {
        return engine.getTaskList();
    }

    public List<DownloadTask2> getTasks() {
        Assert.assertNotNull(engine);
        return engine.getTaskRequests();
    }

    public DownloadTask getTask(String key) {
        return engine.getTask(key);
    }

    public long getFileLength(String key) {
        // Returns the engine's findTaskId result for this key unchanged.
        return engine.findTaskId(key);
    }

    /**
     * 初始化下载引擎。在任何新建下载任务前调用，一次生命周期内有效
     */
    public void init(Context context, int fileIdLength) {
        // Later calls are ignored, so the context and fileIdLength of the first call stay in
        // effect.
        if (engine == null) {
            engine = new DownloadManager(fileIdLength);
            engine.init(context);
        }
    }

    public boolean hasTasks() {
        Assert.assertNotNull(engine);
        return engine.hasActiveTasks();
    }

    public DownloadTask2.DownloadTaskBuilder createBuilder(long downloadID, String url, String fileName, String type, long classID, String mediaTime) {
        Assert.assertNotNull(engine);
        // Each argument goes to the setter shown beside it, so fileName becomes the builder's
        // source and mediaTime its fileName; callers must pass values in this order.
        return new DownloadTask2.DownloadTaskBuilder(engine)
                .setDownloadId(downloadID)
                .setUrl(url)
                .setSource(fileName)
                .setPath(type)
                .setCreateTime(classID)
                .setFileName(mediaTime);
    }

    public void removeListener(DownloadListener2 l) {
        Assert.assertNotNull(engine);
        engine.removeListener(l);
    }

    /**
     * 下载确认对话框显示
     *
     * @param context
     * @param cacheStatus 缓存状态
     * @param click
     */
    public void showDeleteConfirmDialog(Context context, String cacheStatus, final ConfirmCallback click) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.my_download_delete_confirm_custom_view, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        final TextView confirmTv = (TextView) view.findViewById(R.id.ok);
        final TextView cancelTv = (TextView) view.findViewById(R.id.cancle);
        final TextView contentTv = (TextView) view.findViewById(R.id.content);
        // Only cacheStatus "1" gives the plain download prompt; any other value, null included,
        // asks to enable downloading over non-WiFi networks.
        contentTv.setText("1".equals(cacheStatus) ? "是否下载？" : "当前设置为关闭非WiFi网络下载，是否开启非WiFi网络下载？");

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With status "2", confirming passes the string "true" to the non-WiFi preference
                // key before the dialog closes and the callback runs.
                if ("2".equals(cacheStatus)) {
                    // 记录非WiFi状态下，下载开关已打开
                    SharedPrefsUtils.put(context, "not_wifi_status_download_cache_", "true");
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                // The callback is optional; confirm reports true and cancel reports false.
                if (click != null) {
                    click.onResult(true);
                }
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (click != null) {
                    click.onResult(false);
                }
            }
        });
        dialog.show();

        // The width is applied after show(), at 80% of the screen width with the fraction cut off:
        // 1080 px gives 864.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (ReaderApplication.getInstace().screenWidth * 0.8);
        dialog.getWindow().setAttributes(params);
    }

    public void showQueuedToast(boolean showToast) {
        // true means the task was just queued; false means it is already finished or already in
        // the queue.
        String tip = showToast ? "已加入到下载队列" : "您要选择的音频已经完成下载或者已经在下载队列中";
        ToastUtils.show(tip);
    }

    /**
     * Callback type for reporting that a task record changed.
     */
    public interface TaskCallback {
        public void onTaskChanged(DownloadTask task);
    }
}
