package subscribe.view;

/**
 * Receives the reader's own subscriptions, as the decrypted JSON text (empty when the load failed).
 */
public interface MySubView {
    void getMySubscribe(String data);
}
