/*
 * When constructed, stores the LinearLayout under id ll_gallery in
 * NewsAdapter.ViewHolderSubColumn.layoutGallery, and unbind() nulls it. The lookup throws if the
 * view is missing or of another class, and unbind() throws when run twice.
 */
package com.galvovex.qujing.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class NewsAdapter$ViewHolderSubColumn_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderSubColumn target;

  public NewsAdapter$ViewHolderSubColumn_ViewBinding(NewsAdapter.ViewHolderSubColumn target,
      View source) {
    this.target = target;

    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.ViewHolderSubColumn target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
  }
}
