/*
 * Binds the five views of the countdown row held by RvNewsAdapter.ViewHolderCountDown and releases
 * them again; the constructor fills the holder's fields from the item view and unbind nulls them,
 * once per binding.
 */
package com.galvovex.qujing.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class RvNewsAdapter$ViewHolderCountDown_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderCountDown target;

  public RvNewsAdapter$ViewHolderCountDown_ViewBinding(RvNewsAdapter.ViewHolderCountDown target,
      View source) {
    // Each id must exist under source and match its cast class, or construction throws an
    // exception naming the quoted field, leaving any later fields unassigned.
    this.target = target;

    target.countDownImg = Utils.findRequiredViewAsType(source, R.id.countDown_img, "field 'countDownImg'", ImageView.class);
    target.countDownbgImg = Utils.findRequiredViewAsType(source, R.id.countdownbg_img, "field 'countDownbgImg'", ImageView.class);
    target.countDownTextLeft = Utils.findRequiredViewAsType(source, R.id.countDown_text_left, "field 'countDownTextLeft'", TextView.class);
    target.countDownTextRight = Utils.findRequiredViewAsType(source, R.id.countDown_text_right, "field 'countDownTextRight'", TextView.class);
    target.countDownTextCount = Utils.findRequiredViewAsType(source, R.id.countDown_text_count, "field 'countDownTextCount'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target before the fields makes a second unbind throw rather than repeat.
    RvNewsAdapter.ViewHolderCountDown target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countDownImg = null;
    target.countDownbgImg = null;
    target.countDownTextLeft = null;
    target.countDownTextRight = null;
    target.countDownTextCount = null;
  }
}
