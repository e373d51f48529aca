/*
 * Listener for a start event and typed refresh and load results.
 */
package app.callback;

/**
 * 返回序列化后的具体对象
 */
public interface LoadListener<T> {
    // 开始请求
    void onStart();

    void onRefreshed(boolean fromNetwork, T data);
    void onLoaded(boolean fromCache, T data);
}
