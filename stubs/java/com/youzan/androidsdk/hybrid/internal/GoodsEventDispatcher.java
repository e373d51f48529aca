// Stand-in for com.youzan.androidsdk.hybrid.internal.GoodsEventDispatcher (Youzan shop SDK, not served): hands the
// shop pages' messages to the events the app subscribed, by the name each subscribes to. Share data that a page
// returns goes to the share event.
package com.youzan.androidsdk.hybrid.internal;

import android.content.Context;

import com.youzan.androidsdk.event.Event;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GoodsEventDispatcher implements MessageBus.Receiver {
    private final Context context;
    private final Map<String, Event> events = new ConcurrentHashMap<>();

    public GoodsEventDispatcher(Context context) {
        this.context = context;
    }

    public void add(Event event) {
        events.put(event.subscribe(), event);
    }

    @Override
    public boolean onMessage(String name, String data) {
        Event event = events.get("returnShareData".equals(name) ? "share" : name);
        if (event == null) {
            return false;
        }
        event.call(context, data);
        return true;
    }
}
