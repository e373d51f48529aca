package app.callback;

/**
 * 返回序列化后的具体对象
 */
public interface ResultCallback<T> {
    /**
     * Called once before a request is sent.
     */
    void onStart();

    void onSuccess(T result);
    /**
     * Called with a placeholder or null when no usable data came back.
     */
    void onEmpty(T result);

    /**
     * Called by permission requests (BaseActivity.showPermissionDialog) when a permission is refused.
     */
    default void onPermissionDenied(T result) {
    }
}
