package app.callback;

/**
 * Hears how many papers the e-paper list holds once it has loaded.
 */
public interface PaperCountListener {
    /**
     * Called after the list has loaded, with its paper count.
     */
    void onCountLoaded(int count);
}
