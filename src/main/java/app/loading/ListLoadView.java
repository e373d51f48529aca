/*
 * Lets a list loader toggle a loading state and deliver data with its total count.
 */
package app.loading;

public interface ListLoadView<T> {
    void setLoading(boolean isLoading);
    void onDataLoaded(T data, int total);
}
