package app.ui.fragment;

/**
 * The same object type is passed back on both success and failure, along with the URL that was
 * requested.
 */
public interface LoadCallback<T> {
    /**
     * 加载成功回调
     *
     * @param o 加载好的对象
     */
    void onSuccess(T o, String url);

    /**
     * 加载失败回调
     */
    void onFailure(T o, String url);
}
