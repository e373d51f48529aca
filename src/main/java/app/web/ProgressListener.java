/*
 * One callback carrying the page's new loading progress value.
 */
package app.web;

public interface ProgressListener {

    /**
     * 进度回调
     */
    void onProgressChanged(int newProgress);
}
