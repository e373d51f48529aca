package listener.core;

/**
 * A registered listener as the registry keeps it: the listener that was added and the registry
 * that holds it. ListenerSupport declares no callbacks, so there is nothing more to hand on.
 */
class ListenerWrapper extends ListenerSupport {

    /**
     * The listener as it was added; the registry stores the wrapper itself.
     */
    final ListenerSupport listener;
    final ListenerRegistry registry;

    ListenerWrapper(ListenerSupport listener, ListenerRegistry registry) {
        this.listener = listener;
        this.registry = registry;
    }
}
