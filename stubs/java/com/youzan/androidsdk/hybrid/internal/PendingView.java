// Stand-in for com.youzan.androidsdk.hybrid.internal.PendingView (Youzan shop SDK, not served): the cart's loading
// state, a spinner.
package com.youzan.androidsdk.hybrid.internal;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class PendingView extends FrameLayout {
    public PendingView(Context context) {
        super(context);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }
}
