package subscribe.view;

import app.common.view.LoadingView;

/**
 * Receives the reader's own subscriptions, as the decrypted JSON text (empty when the load failed).
 */
public interface MySubView extends LoadingView {
    /**
     * An empty data string marks a failed load; check for it before parsing.
     */
    void getMySubscribe(String data);
}
