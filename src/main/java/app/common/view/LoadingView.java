/*
 * Screen callbacks for showing or hiding loading, network-failure and message error states.
 */
package app.common.view;

public interface LoadingView {
    void showLoading();
    void hideLoading();
    void showNetError();
    void showError(String msg);
}
