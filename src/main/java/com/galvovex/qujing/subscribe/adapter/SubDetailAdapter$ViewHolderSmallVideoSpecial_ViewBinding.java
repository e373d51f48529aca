/*
 * Binds the single layoutGallery field of a ViewHolderSmallVideoSpecial to the LinearLayout with
 * id ll_gallery under the item view, and nulls it on unbind. unbind() may run only once after
 * construction.
 */
package com.galvovex.qujing.subscribe.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.subscribe.adapter.SubDetailAdapter.ViewHolderSmallVideoSpecial;

public class SubDetailAdapter$ViewHolderSmallVideoSpecial_ViewBinding implements Unbinder {
  private ViewHolderSmallVideoSpecial target;

  public SubDetailAdapter$ViewHolderSmallVideoSpecial_ViewBinding(
      ViewHolderSmallVideoSpecial target, View source) {
    this.target = target;

    // Throws IllegalStateException if ll_gallery is missing or is not a LinearLayout.
    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind() finds target already null and throws.
    ViewHolderSmallVideoSpecial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
  }
}
