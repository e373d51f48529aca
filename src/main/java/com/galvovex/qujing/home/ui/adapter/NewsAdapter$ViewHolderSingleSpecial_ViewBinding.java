/*
 * Fills NewsAdapter.ViewHolderSingleSpecial.layoutGallery with the LinearLayout found under id
 * ll_gallery, the same id the RecSub and SubColumn bindings use. unbind() clears the field and
 * throws if the binding was already released.
 */
package com.galvovex.qujing.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class NewsAdapter$ViewHolderSingleSpecial_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderSingleSpecial target;

  public NewsAdapter$ViewHolderSingleSpecial_ViewBinding(
      NewsAdapter.ViewHolderSingleSpecial target, View source) {
    this.target = target;

    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.ViewHolderSingleSpecial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
  }
}
