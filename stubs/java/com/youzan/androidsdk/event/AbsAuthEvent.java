// Stand-in for com.youzan.androidsdk.event.AbsAuthEvent (Youzan shop SDK, not served): the shop page asks for the
// app's user (needLogin: whether it must sign in).
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsAuthEvent implements Event {
    public abstract void call(Context context, boolean needLogin);

    @Override
    public String subscribe() {
        return "getUserInfo";
    }

    @Override
    public void call(Context context, String data) {
        call(context, data != null && data.contains("true"));
    }
}
