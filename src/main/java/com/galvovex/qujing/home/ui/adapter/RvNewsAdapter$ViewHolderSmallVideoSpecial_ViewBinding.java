/*
 * Binds the gallery LinearLayout of a RvNewsAdapter.ViewHolderSmallVideoSpecial to the view with
 * id ll_gallery and clears it on unbind.
 */
package com.galvovex.qujing.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class RvNewsAdapter$ViewHolderSmallVideoSpecial_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderSmallVideoSpecial target;

  public RvNewsAdapter$ViewHolderSmallVideoSpecial_ViewBinding(RvNewsAdapter.ViewHolderSmallVideoSpecial target,
      View source) {
    this.target = target;

    // Throws, naming the field, if ll_gallery is missing from the row view or is not a
    // LinearLayout.
    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderSmallVideoSpecial target = this.target;
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    // After this line the binding is spent; calling unbind again throws IllegalStateException.
    this.target = null;

    target.layoutGallery = null;
  }
}
