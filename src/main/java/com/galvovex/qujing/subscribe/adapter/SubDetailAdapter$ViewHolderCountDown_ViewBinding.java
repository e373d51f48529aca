/*
 * Binds the five countdown widgets of a row, two images and three text views, to
 * SubDetailAdapter.ViewHolderCountDown in the constructor, and unbind clears them again.
 * Construction comes first, and unbind may run only once.
 */
package com.galvovex.qujing.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class SubDetailAdapter$ViewHolderCountDown_ViewBinding implements Unbinder {
    private SubDetailAdapter.ViewHolderCountDown target;

    public SubDetailAdapter$ViewHolderCountDown_ViewBinding(SubDetailAdapter.ViewHolderCountDown target, View view) {
        this.target = target;
        // Each typed lookup throws IllegalStateException if the id is missing from the row view or
        // holds a view not of the stated class, so all five ids must exist in the layout.
        target.countDownImg = Utils.findRequiredViewAsType(view, R.id.countDown_img, "field 'countDownImg'", ImageView.class);
        target.countDownbgImg = Utils.findRequiredViewAsType(view, R.id.countdownbg_img, "field 'countDownbgImg'", ImageView.class);
        target.countDownTextLeft = Utils.findRequiredViewAsType(view, R.id.countDown_text_left, "field 'countDownTextLeft'", TextView.class);
        target.countDownTextRight = Utils.findRequiredViewAsType(view, R.id.countDown_text_right, "field 'countDownTextRight'", TextView.class);
        target.countDownTextCount = Utils.findRequiredViewAsType(view, R.id.countDown_text_count, "field 'countDownTextCount'", TextView.class);
    }

    @Override
    public void unbind() {
        SubDetailAdapter.ViewHolderCountDown target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored holder first makes a repeated unbind throw at the check above.
        this.target = null;

        target.countDownImg = null;
        target.countDownbgImg = null;
        target.countDownTextLeft = null;
        target.countDownTextRight = null;
        target.countDownTextCount = null;
    }
}
