/*
 * Binds the five views of an RvNewsAdapter.ViewHolderRecComments by resource ID, including a
 * ViewFlipper, and nulls them again on unbind. A second unbind throws IllegalStateException.
 */
package com.galvovex.qujing.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceTextView;

public class RvNewsAdapter$ViewHolderRecComments_ViewBinding implements Unbinder {
    private RvNewsAdapter.ViewHolderRecComments target;

    /**
     * A missing ID or a view of the wrong class makes the lookup throw IllegalStateException.
     * Fields assigned before the failure stay set.
     */
    public RvNewsAdapter$ViewHolderRecComments_ViewBinding(RvNewsAdapter.ViewHolderRecComments target, View source) {
        this.target = target;
        target.rec_comments_title = Utils.findRequiredViewAsType(source, R.id.rec_comments_title, "field 'rec_comments_title'", TypefaceTextView.class);
        target.linearlayout_1 = Utils.findRequiredViewAsType(source, R.id.linearlayout_1, "field 'linearlayout_1'", LinearLayout.class);
        // The view must be a ViewFlipper or a subclass of it. Only the reference is stored; no
        // child views are added here.
        target.rec_comments_flipper_1 = Utils.findRequiredViewAsType(source, R.id.rec_comments_flipper_1, "field 'rec_comments_flipper_1'", ViewFlipper.class);
        target.rec_comments_parent_layout = Utils.findRequiredViewAsType(source, R.id.rec_comments_parent_layout, "field 'rec_comments_parent_layout'", LinearLayout.class);
        target.click_layout = Utils.findRequiredViewAsType(source, R.id.click_layout, "field 'click_layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // this.target is nulled before the fields are cleared, so a repeated call reaches the
        // throw below.
        RvNewsAdapter.ViewHolderRecComments target = this.target;
        if (target != null) {
            this.target = null;
            target.rec_comments_title = null;
            target.linearlayout_1 = null;
            target.rec_comments_flipper_1 = null;
            target.rec_comments_parent_layout = null;
            target.click_layout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
