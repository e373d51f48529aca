// Stand-in for com.youzan.androidsdk.event.AbsChooserEvent (Youzan shop SDK, not served): the shop page wants a
// file chosen; the app starts the chooser intent for a result.
package com.youzan.androidsdk.event;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public abstract class AbsChooserEvent implements Event {
    public abstract void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException;

    @Override
    public String subscribe() {
        return "fileChooser";
    }

    @Override
    public void call(Context context, String data) {
    }
}
