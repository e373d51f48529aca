/*
 * Fills the countdown holder's five view fields from a source view by resource id, and unbind
 * later nulls them; unbind may run only once per binding.
 */
package com.galvovex.qujing.subscribe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class ViewHolderCountDownClass$ViewHolderCountDown_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeat call is detected.
     */
    private ViewHolderCountDownClass$ViewHolderCountDown target;

    public ViewHolderCountDownClass$ViewHolderCountDown_ViewBinding(ViewHolderCountDownClass$ViewHolderCountDown target,
                                                                    View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, mentioning the field string, if source lacks
        // the id or the view is not of the requested class; the first failure stops the remaining
        // lookups.
        target.countDownImg = Utils.findRequiredViewAsType(source, R.id.countDown_img, "field 'countDownImg'", ImageView.class);
        target.countDownbgImg = Utils.findRequiredViewAsType(source, R.id.countdownbg_img, "field 'countDownbgImg'", ImageView.class);
        target.countDownTextLeft = Utils.findRequiredViewAsType(source, R.id.countDown_text_left, "field 'countDownTextLeft'", TextView.class);
        target.countDownTextRight = Utils.findRequiredViewAsType(source, R.id.countDown_text_right, "field 'countDownTextRight'", TextView.class);
        target.countDownTextCount = Utils.findRequiredViewAsType(source, R.id.countDown_text_count, "field 'countDownTextCount'", TextView.class);
    }

    @Override
    public void unbind() {
        ViewHolderCountDownClass$ViewHolderCountDown target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a second unbind fails at the check above.
        this.target = null;

        target.countDownImg = null;
        target.countDownbgImg = null;
        target.countDownTextLeft = null;
        target.countDownTextRight = null;
        target.countDownTextCount = null;
    }
}
