package subscribe.view;

/**
 * Receives the recommended subscription columns, as the server's JSON text.
 */
public interface ListDataCallback {
    /**
     * data is the raw JSON text; the implementer parses it.
     */
    void getRecSubColumns(String data);
}
