/*
 * Binds layoutGallery of a ViewHolderSubColumn to the ll_gallery LinearLayout in the item view and
 * releases it on unbind. This holder uses the same id and field name as the small-video holder,
 * but each lookup searches only its own source.
 */
package com.galvovex.qujing.subscribe.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.subscribe.adapter.SubDetailAdapter.ViewHolderSubColumn;

public class SubDetailAdapter$ViewHolderSubColumn_ViewBinding implements Unbinder {
  private ViewHolderSubColumn target;

  public SubDetailAdapter$ViewHolderSubColumn_ViewBinding(ViewHolderSubColumn target,
      View source) {
    this.target = target;

    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes any repeat call throw rather than null fields twice.
    ViewHolderSubColumn target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
  }
}
