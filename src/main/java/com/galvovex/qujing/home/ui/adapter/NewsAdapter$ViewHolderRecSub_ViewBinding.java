/*
 * Binds the one LinearLayout with id ll_gallery into NewsAdapter.ViewHolderRecSub.layoutGallery
 * and nulls it on unbind(). The lookup throws IllegalStateException if the id is absent or the
 * view is not a LinearLayout. A second unbind() also throws.
 */
package com.galvovex.qujing.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class NewsAdapter$ViewHolderRecSub_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderRecSub target;

  public NewsAdapter$ViewHolderRecSub_ViewBinding(NewsAdapter.ViewHolderRecSub target, View source) {
    this.target = target;

    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.ViewHolderRecSub target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
  }
}
