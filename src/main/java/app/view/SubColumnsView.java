package app.view;

import app.common.view.LoadingView;

/**
 * The "more subscriptions" screen that SubColumnsPresenter fills with the columns' JSON text (empty when the load
 * failed).
 */
public interface SubColumnsView extends LoadingView {
    /**
     * subColumns holds the columns' JSON text, or is empty after a failed load.
     */
    void getSubColumnsView(String subColumns);
}
