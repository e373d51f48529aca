package app.audio.view;

/**
 * Generic callback invoked once a load succeeds.
 */
public interface SuccessCallback<T> {
    /**
     * 加载成功回调
     *
     * @param o 加载好的对象
     */
    void onSuccess(T o);
}
