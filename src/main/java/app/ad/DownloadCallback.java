/*
 * Receives the reply of the enqueued download and holds the write settings that DownloadRunnable
 * reads back from this object.
 */
package app.ad;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.gray.Logger2;
import app.callback.ResultCallback;

/**
 * retrofit 下载回调：
 * 响应体可用时在新线程中由 {@link DownloadRunnable} 写入本地文件；
 * 请求失败或响应为空时回调 {@link ResultCallback#onEmpty}。
 */
class DownloadCallback implements Callback<ResponseBody> {
    final ApiClient apiClient;
    /**
     * islog from downloadFile: true makes DownloadRunnable use writeStreamAlt.
     */
    final boolean isAlternate;
    final String fileName;
    final boolean useTimestamp;
    final ResultCallback callback;

    DownloadCallback(ApiClient apiClient_, boolean islog_, String file_path_, boolean isCache_, ResultCallback callback_) {
        this.apiClient = apiClient_;
        this.isAlternate = islog_;
        this.fileName = file_path_;
        this.useTimestamp = isCache_;
        this.callback = callback_;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // callback is used without a null check here, in onResponse and in DownloadRunnable, so
        // downloadFile needs a non-null callback.
        this.callback.onEmpty("");
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response == null || response.body() == null || response.body().byteStream() == null) {
            this.callback.onEmpty("");
            return;
        }
        Logger2.warn("downloadFile", "downloadFile-onResponse-" + response.body().byteStream());
        // The stream is read on the new thread, so the caller's callback is also invoked there,
        // not on the thread that delivered this reply.
        new Thread(new DownloadRunnable(this, response)).start();
    }
}
