/*
 * Assigns the two fields of the MoreSpecial holder from a source view and nulls them on unbind;
 * unbind may run once per binding, and a second call throws IllegalStateException.
 */
package com.galvovex.qujing.subscribe.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class ViewHolderMoreSpecialClass$ViewHolderMoreSpecial_ViewBinding implements Unbinder {
  private ViewHolderMoreSpecialClass$ViewHolderMoreSpecial target;

  public ViewHolderMoreSpecialClass$ViewHolderMoreSpecial_ViewBinding(ViewHolderMoreSpecialClass$ViewHolderMoreSpecial target,
      View source) {
    this.target = target;

    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
    // column_gallery must be a RecyclerView or subclass in the layout, otherwise the cast fails
    // with IllegalStateException.
    target.columnGallery = Utils.findRequiredViewAsType(source, R.id.column_gallery, "field 'columnGallery'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ViewHolderMoreSpecialClass$ViewHolderMoreSpecial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so any later unbind hits the check above.
    this.target = null;

    target.layoutGallery = null;
    target.columnGallery = null;
  }
}
