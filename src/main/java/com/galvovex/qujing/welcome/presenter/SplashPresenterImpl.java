/*
 * Drives the splash screen: startDownload shows loading and starts the config service, whose
 * reports arrive in an inner ResultReceiver that updates status flags and tells the view what to
 * show. The splash data is shown once a config has arrived and no data error is recorded.
 * detachView drops the view so later reports no longer reach it.
 */
package com.galvovex.qujing.welcome.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.welcome.beans.ConfigResponse;

import app.gray.Logger2;
import app.splash.SplashView;

public class SplashPresenterImpl implements SplashPresenter {
    private static final String TAG = SplashPresenterImpl.class.getSimpleName();
    private Context context;

    private SplashDownloadReceiver receiver;

    // 记录是否成功下载到配置文件
    private boolean isConfigDownloaded = false;
    // 记录是否成功下载到栏目
    private boolean isColumnDownloaded = true;
    // 记录网络是否异常
    private boolean isNetError = false;
    // 记录启动数据是否异常
    private boolean isDataError = false;

    private SplashView view;
    private ConfigResponse configResponse;

    @SuppressLint("ParcelCreator")
    private class SplashDownloadReceiver extends ResultReceiver {
        private SplashDownloadReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // Only reports with the service's result code 8344 change the flags; any other code,
            // such as the 0 sent by detachView, goes straight to the log and the show check.
            if (resultCode == 8344) {
                int progress = resultData.getInt("DownloadProgress");
                if (progress == 207) {// 207关闭APP
                    isDataError = true;
                    if (view != null) view.showCloseApp();
                } else if (progress == 202) {// 202下载app.json完毕
                    // A 202 clears any earlier data error, so a close-app or error report followed
                    // by 202 still lets the splash data show.
                    isConfigDownloaded = true;
                    isDataError = false;
                    configResponse = (ConfigResponse) resultData.getSerializable("configResponse");

                } else if (progress == 204) {// 204下载栏目完毕
                    isColumnDownloaded = true;
                } else if (progress == 205) { // 205网络断开
                    isNetError = true;
                    if (view != null) view.showNetError();
                } else if (progress == 206) {// 206下载启动数据出错
                    isDataError = true;
                    if (view != null) view.showError(context.getString(R.string.loading_error));
                }
            }
            Logger2.warn(TAG, TAG + ", isConfigDownload=" + isConfigDownloaded + ", " +
                    "isTemplateDownload=" + ", isColumnDownload=" + isColumnDownloaded + ", isDataError=" + isDataError + ", isNetError=" + isNetError);
            // 下载到配置文件且数据无误时显示启动数据
            if (isConfigDownloaded && !isDataError) {
                showSplashData();
            }
        }
    }

    private void showSplashData() {
        if (view != null) {
            // Loading is hidden even when no config object was stored; the splash data is loaded
            // only when one exists.
            view.hideLoading();
            if (configResponse != null) {
                if (view != null) view.loadSplashData(configResponse);
            }
        }
    }

    public SplashPresenterImpl(Context context, SplashView view) {
        super();
        this.context = context;
        this.view = view;
    }

    @Override
    public void initialize() {
        // 目前先不作任何初始化处理
    }

    @Override
    public void startDownload() {
        view.showLoading();

        // new Handler() binds to the calling thread's looper, so startDownload must run on a
        // thread with a looper, and results are delivered on that thread.
        receiver = new SplashDownloadReceiver(new Handler());
        // The intent names the service by class using the application context, while the
        // presenter's own context starts it.
        Intent intent = new Intent(ReaderApplication.getInstace().getApplicationContext(), SplashDownloadService.class);
        intent.putExtra("receiver", receiver);
        context.startService(intent);
    }

    public void detachView() {
        if (receiver != null) {
            Bundle bundle = new Bundle();
            // With a Handler attached, send posts the callback, so it runs after view is cleared
            // below and showSplashData finds no view.
            receiver.send(0, bundle);
        }
        if (view != null) {
            view = null;
        }
    }
}
