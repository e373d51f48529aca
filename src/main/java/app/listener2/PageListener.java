/*
 * Callbacks that report progress at a position, completion, selection of a position and
 * cancellation.
 */
package app.listener2;

public interface PageListener {
    void onProgress(int pos);

    void onComplete();

    void onSelected(int pos);

    void onCancel();
}
