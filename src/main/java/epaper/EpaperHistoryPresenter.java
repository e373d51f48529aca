/*
 * Presenter contract for the e-paper history list: attach a list view, load a page for a column,
 * and detach.
 */
package epaper;

import app.loading.ListLoadView;

public interface EpaperHistoryPresenter<T> {
    void detach();

    void attachView(ListLoadView<T> view);

    void loadHistory(int page, String columnID);
}
