/*
 * Turns raw WebView progress into start, progress, finish and reset calls on one optional
 * ProgressCallback; each dispatch is skipped while no callback is set.
 */
package app.web;

public class ProgressDispatcher implements ProgressListener {
    private ProgressCallback callback;

    public ProgressDispatcher() {
    }

    public ProgressDispatcher setCallback(ProgressCallback callback) {
        this.callback = callback;
        return this;
    }

    public void dispatchStart() {
        if (callback != null) {
            callback.onLoadStart();
        }
    }

    public void dispatchFinish() {
        if (callback != null) {
            callback.onLoadFinish();
        }
    }

    public void dispatchProgress(int newProgress) {
        if (callback != null) {
            callback.setProgress(newProgress);
        }
    }

    public void dispatchReset() {
        if (callback != null) {
            callback.onLoadReset();
        }
    }

    /**
     * 0 resets, 1 to 10 only starts, and 11 to 94 forwards the value. 95 or more, or any negative
     * value, forwards the value and then finishes; e.g. 100 gives setProgress(100) then
     * onLoadFinish.
     */
    @Override
    public void onProgressChanged(int newProgress) {
        if (newProgress == 0) {
            dispatchReset();
        } else if (newProgress > 0 && newProgress <= 10) {
            dispatchStart();
        } else if (newProgress > 10 && newProgress < 95) {
            dispatchProgress(newProgress);
        } else {
            dispatchProgress(newProgress);
            dispatchFinish();
        }
    }
}
