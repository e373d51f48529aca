/*
 * Writes the downloaded body to storage away from the callback thread and reports the result
 * through the ResultCallback held by its DownloadCallback.
 */
package app.ad;

import analytics.StoragePaths;

import app.gray.Logger2;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 在后台线程把网络流写入本地文件：
 * 使用 {@link StoragePaths#writeStream}/{@link StoragePaths#writeStreamAlt} 落盘，
 * 成功时回传文件本地路径，失败或目标文件不存在时回传空。
 */
class DownloadRunnable implements Runnable {
    final DownloadCallback downloadCallback;
    final Response response;

    DownloadRunnable(DownloadCallback downloadCallback_, Response response_) {
        this.downloadCallback = downloadCallback_;
        this.response = response_;
    }

    @Override
    public void run() {
        // isAlternate picks writeStreamAlt over writeStream; fileName and useTimestamp are passed
        // to the writer unchanged.
        File fileResp = downloadCallback.isAlternate
                ? StoragePaths.writeStreamAlt(downloadCallback.fileName, ((ResponseBody) response.body()).byteStream(), downloadCallback.useTimestamp)
                : StoragePaths.writeStream(downloadCallback.fileName, ((ResponseBody) response.body()).byteStream(), downloadCallback.useTimestamp);
        if (fileResp == null || !fileResp.exists()) {
            Logger2.warn("downloadFile", "-downloadFile-1");
            this.downloadCallback.callback.onEmpty("");
            return;
        }
        Logger2.warn("downloadFile", "-downloadFile-0" + fileResp.getAbsolutePath());
        // The caller gets getPath, the path as the writer built it, while the log shows the
        // absolute path.
        this.downloadCallback.callback.onSuccess(fileResp.getPath());
    }
}
