/*
 * Assigns the six view fields of the comments row holder from a source view and can clear them
 * once. The constructor looks up each id with a required, typed lookup and stores it on target.
 * unbind nulls target first and then the fields, so a second unbind throws IllegalStateException.
 */
package com.galvovex.qujing.subscribe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceTextView;

public class ViewHolderRecCommentsClass$ViewHolderRecComments_ViewBinding implements Unbinder {
  private ViewHolderRecCommentsClass$ViewHolderRecComments target;

  public ViewHolderRecCommentsClass$ViewHolderRecComments_ViewBinding(
      ViewHolderRecCommentsClass$ViewHolderRecComments target, View source) {
    this.target = target;

    // Lookups run in field order. If one throws, the fields before it stay assigned on target.
    target.rec_comments_title = Utils.findRequiredViewAsType(source, R.id.rec_comments_title, "field 'rec_comments_title'", TypefaceTextView.class);
    target.linearlayout_1 = Utils.findRequiredViewAsType(source, R.id.linearlayout_1, "field 'linearlayout_1'", LinearLayout.class);
    target.rec_comments_flipper_1 = Utils.findRequiredViewAsType(source, R.id.rec_comments_flipper_1, "field 'rec_comments_flipper_1'", ViewFlipper.class);
    target.rec_comments_parent_layout = Utils.findRequiredViewAsType(source, R.id.rec_comments_parent_layout, "field 'rec_comments_parent_layout'", LinearLayout.class);
    target.click_layout = Utils.findRequiredViewAsType(source, R.id.click_layout, "field 'click_layout'", LinearLayout.class);
    target.rec_bg_img = Utils.findRequiredViewAsType(source, R.id.rec_bg_img, "field 'rec_bg_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    ViewHolderRecCommentsClass$ViewHolderRecComments target = this.target;
    // The check relies on the constructor never leaving target null, since target is set before
    // any lookup runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec_comments_title = null;
    target.linearlayout_1 = null;
    target.rec_comments_flipper_1 = null;
    target.rec_comments_parent_layout = null;
    target.click_layout = null;
    target.rec_bg_img = null;
  }
}
