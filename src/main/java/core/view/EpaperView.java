/*
 * Contract for a screen that shows an error, a loading flag and a loaded value of type T.
 */
package core.view;

public interface EpaperView<T> {
    void showError(Throwable e);

    void setView(T t);

    void setLoading(boolean pullToRefresh);
}
