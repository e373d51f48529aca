// Stand-in for com.youzan.androidsdk.hybrid.internal.SkuForm (Youzan shop SDK, not served): the base of the goods
// dialogs; a subclass makes the dialog's content when the dialog is made.
package com.youzan.androidsdk.hybrid.internal;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class SkuForm extends Dialog {
    /** Told when a goods dialog closes: by which button, -1 when by none. */
    public interface SkuFormListener {
        void onSkuDialogResult(Dialog dialog, int buttonId);
    }

    public SkuForm(Context context) {
        super(context);
        View content = onCreateContentView(context, null);
        if (content != null) {
            setContentView(content);
        }
    }

    protected View onCreateContentView(Context context, ViewGroup parent) {
        return null;
    }
}
