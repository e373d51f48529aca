package scroll;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the vertical scrolling of the news list on to the views that move along with it (the
 * horizontal special cards): the list reports, every registered listener hears it.
 */
public class ScrollEventBus {

    private static final ScrollEventBus INSTANCE = new ScrollEventBus();

    private final List<ScrollEventListener> listeners = new ArrayList<>();

    public static ScrollEventBus getInstance() {
        return INSTANCE;
    }

    public synchronized void register(ScrollEventListener listener) {
        // Null and duplicates are ignored, so registering twice still gives one call per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(ScrollEventListener listener) {
        // The singleton holds listeners until they unregister. A view that never unregisters stays
        // reachable and keeps hearing events.
        listeners.remove(listener);
    }

    public void notifyScrollUp(int y) {
        // Iterates a copy outside the lock, so a listener may register or unregister during the
        // call.
        for (ScrollEventListener listener : snapshot()) {
            listener.onScrollUp(y);
        }
    }

    public void notifyScrollDown(int y) {
        for (ScrollEventListener listener : snapshot()) {
            listener.onScrollDown(y);
        }
    }

    public void notifyScrollToTop() {
        for (ScrollEventListener listener : snapshot()) {
            // notifyScrollToTop maps to onScrollReset.
            listener.onScrollReset();
        }
    }

    public void notifyScrollToBottom() {
        for (ScrollEventListener listener : snapshot()) {
            // notifyScrollToBottom maps to onScrollStop.
            listener.onScrollStop();
        }
    }

    private synchronized List<ScrollEventListener> snapshot() {
        return new ArrayList<>(listeners);
    }
}
