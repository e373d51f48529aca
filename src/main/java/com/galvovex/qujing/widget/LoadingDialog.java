package com.galvovex.qujing.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Small dialog with a spinner, shown while a list action waits for the server.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // Back and outside taps do not close it; whoever shows it must dismiss it.
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
