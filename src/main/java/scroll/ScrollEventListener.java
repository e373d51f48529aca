package scroll;

/**
 * A view that moves along with the vertical scrolling of the news list (see ScrollEventBus).
 */
public interface ScrollEventListener {
    /**
     * Called on whichever thread calls ScrollEventBus's notify methods.
     */
    void onScrollUp(int y);

    void onScrollDown(int y);

    /** The list is back at its top. */
    void onScrollReset();

    /** The list has reached its end. */
    void onScrollStop();
}
