// Stand-in for com.youzan.androidsdk.hybrid.internal.ErrorView (Youzan shop SDK, not served): a page's error, its
// message over a spinner that shows while the page tries again.
package com.youzan.androidsdk.hybrid.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ErrorView extends LinearLayout {
    private final TextView message;
    private final ProgressBar loading;

    public ErrorView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFFAFAFA);
        message = new TextView(context);
        message.setTextColor(0xFF333333);
        addView(message);
        loading = new ProgressBar(context);
        loading.setVisibility(View.GONE);
        addView(loading);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }
}
