package lifecycle;

/**
 * A web chrome client that the page's host tells about its lifecycle, such as a back press.
 */
public interface ClientLifecycleListener {

    /** Closes a fullscreen view that is open; true when one was closed. */
    boolean hideCustomViewIfShown();
}
