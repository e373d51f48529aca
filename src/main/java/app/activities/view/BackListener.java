package app.activities.view;

/**
 * What a screen does when the reader taps its toolbar's back button (instead of just closing).
 */
public interface BackListener {
    /**
     * Runs on the toolbar back tap; any closing is left to the implementation.
     */
    void onBack();
}
