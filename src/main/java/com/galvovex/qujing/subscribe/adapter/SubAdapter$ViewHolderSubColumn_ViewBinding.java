/*
 * Finds the gallery layout of a sub-column row and stores it on the holder; unbind nulls it and
 * throws if the bindings were already cleared.
 */
package com.galvovex.qujing.subscribe.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

/**
 * Binds the gallery of the sub-column row from news_list_subcolumn_item (the ButterKnife 10 form of
 * SubAdapter$ViewHolderSubColumn$$ViewBinder).
 */
public class SubAdapter$ViewHolderSubColumn_ViewBinding implements Unbinder {
  private SubAdapter.ViewHolderSubColumn target;

  @UiThread
  public SubAdapter$ViewHolderSubColumn_ViewBinding(SubAdapter.ViewHolderSubColumn target, View source) {
    this.target = target;

    // Uses the same ll_gallery id as the recommended-subscription holder; a missing view, or one
    // that is not a LinearLayout, throws here.
    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubAdapter.ViewHolderSubColumn target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
  }
}
