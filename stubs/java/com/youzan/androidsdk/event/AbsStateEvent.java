// Stand-in for com.youzan.androidsdk.event.AbsStateEvent (Youzan shop SDK, not served): the shop page is ready.
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsStateEvent implements Event {
    public abstract void call(Context context);

    @Override
    public String subscribe() {
        return "webReady";
    }

    @Override
    public void call(Context context, String data) {
        call(context);
    }
}
