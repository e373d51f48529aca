// Stand-in for com.youzan.androidsdk.event.Event (Youzan shop SDK, not served by the registry): something the shop
// page can ask the app for, known by the name it subscribes to.
package com.youzan.androidsdk.event;

import android.content.Context;

public interface Event {
    String subscribe();

    void call(Context context, String data);
}
