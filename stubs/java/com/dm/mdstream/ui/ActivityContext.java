// Stand-in for com.dm.mdstream.ui.ActivityContext (recommended-stream SDK, not served): the screen and the view a
// stream page is shown in, handed to the host app's share callback.
package com.dm.mdstream.ui;

import android.app.Activity;
import android.view.View;

public class ActivityContext {
    private final Activity activity;
    private final View view;

    public ActivityContext(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public Activity getActivity() {
        return activity;
    }

    public View getView() {
        return view;
    }
}
