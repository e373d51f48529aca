package callback;

/**
 * The reader's answer to a confirmation dialog (DownloadManager2's download prompts): true when
 * confirmed.
 */
public interface ConfirmCallback {
    /**
     * confirmed is false whenever the reader does not confirm.
     */
    void onResult(boolean confirmed);
}
