/*
 * Binds the gallery LinearLayout of a RvNewsAdapter.ViewHolderSubColumn to the view with id
 * ll_gallery and clears it on unbind.
 */
package com.galvovex.qujing.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class RvNewsAdapter$ViewHolderSubColumn_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderSubColumn target;

  public RvNewsAdapter$ViewHolderSubColumn_ViewBinding(RvNewsAdapter.ViewHolderSubColumn target, View source) {
    this.target = target;

    // Throws at bind time if ll_gallery is missing or is not a LinearLayout.
    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderSubColumn target = this.target;
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    // A second unbind throws, because target is already null.
    this.target = null;

    target.layoutGallery = null;
  }
}
