/*
 * Receives loading progress: start, finish, reset, and the current percentage.
 */
package app.web;

/**
 * 加载进度回调接口
 */

public interface ProgressCallback {


    public void onLoadStart();

    public void onLoadFinish();

    public void onLoadReset();

    public void setProgress(int newProgress);


}
