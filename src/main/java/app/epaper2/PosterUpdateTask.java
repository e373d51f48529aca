/*
 * Runs on the UI thread to load the downloaded result and the poster URL into the host activity's
 * poster dialog, but only while that dialog exists and is showing.
 */
package app.epaper2;

import com.galvovex.qujing.base.BaseActivity;

class PosterUpdateTask implements Runnable {
    final PosterDownloadCallback callback;
    final String result;

    PosterUpdateTask(PosterDownloadCallback callback, String result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        BaseActivity activity = (BaseActivity) callback.activity;
        if (activity.posterAlertDialog != null && activity.posterAlertDialog.isShowing()) {
            activity.posterAlertDialog.loadPoster(callback.posterUrl, result);
        }
    }
}
