/*
 * Binds the one gallery layout of a SubAdapter.ViewHolderRecSub from the ll_gallery id in source,
 * failing if that id is absent, and clears it on unbind.
 */
package com.galvovex.qujing.subscribe.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvovex.qujing.R;

public class SubAdapter$ViewHolderRecSub$$ViewBinder<T extends SubAdapter.ViewHolderRecSub> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_gallery, "field 'layoutGallery'");
    target.layoutGallery = finder.castView(view, R.id.ll_gallery, "field 'layoutGallery'");
  }

  @Override public void unbind(T target) {
    target.layoutGallery = null;
  }
}
