/*
 * Runs each update request on the IntentService worker thread, one at a time. It reads the URL,
 * the version code and a ResultReceiver from the intent extras, then asks FileDownloader to save
 * the file as qjrb_<version>.apk. Download events are sent back as result codes: 0 for start, 3
 * with a percentage, 1 with the file path, and 2 for failure. Along the way it keeps the
 * application's is_downloading_newversion flag and the cached path entry in step.
 */
package com.galvovex.qujing.updateVersion;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.galvovex.qujing.ReaderApplication;

import java.io.File;

import storage.CacheManager;

import net.galletro.ProgressListener;

import app.ad.FileDownloader;

import app.callback.ResultCallback;

import app.gray.Logger2;

public class DownloadNewVersionService extends IntentService implements ProgressListener {
    private Context appContext;
    private ReaderApplication application = null;
    private ResultReceiver resultReceiver = null;  /*   结果接收消息包   */
    private String downloadUrl;
    private boolean isDownloading = false;   //是否在下载
    private String versionCode;
    CacheManager preferences = CacheManager.getInstance(ReaderApplication.applicationContext);

    @Override
    public void onProgress(long current, long total, boolean isDone) {
        // Example: current 512 and total 2048 give 0.25 × 100 = 25. With total 0, the double
        // division gives Infinity or NaN, which the cast turns into Integer.MAX_VALUE or 0.
        int progress = (int) ((double) current / total * 100);
        Logger2.debug("DownloadNewVersionService", "-DownloadNewVersionService-progress-:" + progress);
        Bundle data = new Bundle();
        data.putInt("download_new_version", 3);
        data.putInt("download_new_version_progress", progress);
        // resultReceiver is null until onHandleIntent has read it from the intent.
        resultReceiver.send(3, data);
    }

    public DownloadNewVersionService() {
        super("DownloadNewVersionService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The cast requires the application class to be ReaderApplication.
        application = (ReaderApplication) getApplication();
        this.appContext = application.getApplicationContext();

    }


    @Override
    protected void onHandleIntent(Intent intent) {
        try {
              downloadUrl = intent.getStringExtra("new_version_url");
              versionCode = intent.getStringExtra("new_version_code");
              // This is the parceled receiver; send calls on it are delivered to the original
              // object in the app process.
              resultReceiver = (ResultReceiver) intent.getParcelableExtra("receiver");
            // Exceptions thrown while starting the download are only printed, and no result code
            // is sent for them.
            FileDownloader.getInstance(this).download(downloadUrl, "qjrb_"+versionCode+".apk", true, new ResultCallback<String>() {
                @Override
                public void onSuccess(String path) {
                    // Even on success, a missing file is handled like a failure and reported as
                    // code 2.
                    if (new File(path).exists()) {
                        //通过 ResultReceiver 把结果传回 DownloadNewVersionReceiver 的 onReceiveResult 方法中处理
                        Bundle resultData = new Bundle();  //bundle 消息包：文件下载成功，再回调 onReceiveResult 方法
                        resultData.putInt("download_new_version", 1);
                        resultData.putString("download_new_version_path", path);
                        //存入缓存
                        preferences.put("download_new_version_path", path + "");

                        application.is_downloading_newversion = false;
                        resultReceiver.send(1, resultData); //DownloadNewVersionReceiver （extends ResultReceiver ）接受返回数据
                    } else {
                        application.is_downloading_newversion = false;
                        Bundle resultData = new Bundle();
                       resultData.putInt("download_new_version", 2);
                        preferences.remove("download_new_version_path");
                        resultReceiver.send(2, resultData);
                    }
                }

                @Override
                public void onStart() {
                    // The flag is raised when the download starts and cleared on every success or
                    // failure path.
                    application.is_downloading_newversion = true;
                    Bundle resultData = new Bundle();
                    resultData.putInt("download_new_version", 0);  // bundle 消息包 ："文件下载开始了"，再回调 onReceiveResult 方法
                    resultReceiver.send(0, resultData);  //DownloadNewVersionReceiver （extends ResultReceiver ）
                }

                @Override
                public void onEmpty(String flag) {
                    application.is_downloading_newversion = false;
                    Bundle resultData = new Bundle();
                    resultData.putInt("download_new_version", 2);
                    preferences.remove("download_new_version_path");
                    resultReceiver.send(2, resultData);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
