/*
 * Binds BlankFragment's layout_error field to a view that must exist in the source view as a
 * LinearLayout. Unbinding clears both the stored target and that field.
 */
package com.galvovex.qujing.home.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BlankFragment_ViewBinding implements Unbinder {
    private BlankFragment target;

    public BlankFragment_ViewBinding(BlankFragment target, View source) {
        this.target = target;
        target.layout_error = Utils.findRequiredViewAsType(source, 2131297882, "field 'layout_error'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BlankFragment target = this.target;
        // A second unbind call finds the target already null and throws instead of clearing
        // anything.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.layout_error = null;
        }
    }
}
