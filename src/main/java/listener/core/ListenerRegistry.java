/*
 * Keeps a thread-safe list of listeners and wraps each added listener in a ListenerWrapper bound
 * to this registry, unless its class opts out with NoListenerWrap.
 */
package listener.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry {

    private final List<ListenerSupport> listeners;
    private volatile boolean active;

    public ListenerRegistry() {
        // A copy-on-write list lets a pass over the listeners run over a snapshot while other
        // threads add to it.
        listeners = new CopyOnWriteArrayList<>();
        active = false;
    }

    public void addListener(ListenerSupport listener) {
        if (listener == null) {
            // Nulls are rejected before wrapping, so the list never holds null.
            throw new NullPointerException("Cannot add a null listener");
        }
        this.listeners.add(wrapListener(listener));
    }

    /**
     * Wraps the listener unless its class is annotated with {@link ListenerSupport.NoListenerWrap}.
     */
    ListenerSupport wrapListener(ListenerSupport listener) {
        // The annotation is checked on the runtime class; this works only because it has RUNTIME
        // retention.
        return listener.getClass().isAnnotationPresent(ListenerSupport.NoListenerWrap.class) ? listener : new ListenerWrapper(listener, this);
    }
}
