package view;

import java.util.HashMap;

/**
 * A special-topic (sub-column) screen that SubColumnPresenter fills with the article it loads.
 */
public interface SpecialView {
    void getArticle(HashMap<String, String> article);

    void showError(String msg);

    void hideLoading();
}
