package callbacks;

/**
 * Receives the result of an asynchronous load or pick (a bitmap, a list of picked media); null when it failed.
 */
public interface BitmapCallback<T> {
    /**
     * result is null on failure, so check it before use.
     */
    void onResult(T result);
}
