package view;

import java.util.HashMap;

/**
 * A special-topic (sub-column) screen that SubColumnPresenter fills: the topic's article, and its sub-columns with
 * their articles ("parentColumn" and "columnDataList", as JSON text).
 */
public interface SpecialView {
    void getArticle(HashMap<String, String> article);

    /**
     * Both values are JSON text that the screen still has to parse.
     */
    void getSpecialData(HashMap<String, String> data);

    void showError(String msg);

    void hideLoading();

    /** Only the screens with a loading state and a network-error page implement these. */
    default void showLoading() {
    }

    default void showNetError() {
    }
}
