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
}
