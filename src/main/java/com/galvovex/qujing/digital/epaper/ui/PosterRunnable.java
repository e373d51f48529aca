/*
 * Runs on the UI thread and passes the poster URL and the download result to the host's poster
 * dialog, only while that dialog exists and is showing, so a dismissed dialog is left alone.
 */
package com.galvovex.qujing.digital.epaper.ui;

import com.galvovex.qujing.base.BaseActivity;

class PosterRunnable implements Runnable {
    final PosterCallback callback;
    final String result;

    PosterRunnable(PosterCallback callback, String result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if (((BaseActivity) callback.activity).posterAlertDialog != null && ((BaseActivity) callback.activity).posterAlertDialog.isShowing()) {
            ((BaseActivity) callback.activity).posterAlertDialog.loadPoster(callback.posterUrl, result);
        }
    }
}
