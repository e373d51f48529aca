// Stand-in for com.youzan.androidsdk.hybrid.internal.MessageBus (Youzan shop SDK, not served): carries the shop
// pages' messages (a name and its data) to the receivers registered at the time.
package com.youzan.androidsdk.hybrid.internal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MessageBus {
    public static final MessageBus instance = new MessageBus();

    /** Takes a message; true when it handled it. */
    public interface Receiver {
        boolean onMessage(String name, String data);
    }

    private final List<Receiver> receivers = new CopyOnWriteArrayList<>();

    private MessageBus() {
    }

    public void register(Receiver receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void subscribe(Receiver receiver) {
        register(receiver);
    }

    public void unregister(Receiver receiver) {
        receivers.remove(receiver);
    }

    public void send(String name) {
        sendForResult(name, null);
    }

    /** Hands the message to every receiver; true when one of them handled it. */
    public boolean sendForResult(String name, String data) {
        boolean handled = false;
        for (Receiver receiver : receivers) {
            handled |= receiver.onMessage(name, data);
        }
        return handled;
    }
}
