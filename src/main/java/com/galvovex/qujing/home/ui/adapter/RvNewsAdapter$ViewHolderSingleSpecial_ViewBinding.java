/*
 * Binds the gallery LinearLayout of a RvNewsAdapter.ViewHolderSingleSpecial to the view with id
 * ll_gallery, and clears that field again on unbind.
 */
package com.galvovex.qujing.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class RvNewsAdapter$ViewHolderSingleSpecial_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderSingleSpecial target;

  public RvNewsAdapter$ViewHolderSingleSpecial_ViewBinding(RvNewsAdapter.ViewHolderSingleSpecial target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming 'layoutGallery' if the id is
    // missing from the row layout or the view is not a LinearLayout.
    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderSingleSpecial target = this.target;
    // Only one unbind per binding works: the first call nulls target, so a repeat throws here.
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    this.target = null;

    target.layoutGallery = null;
  }
}
