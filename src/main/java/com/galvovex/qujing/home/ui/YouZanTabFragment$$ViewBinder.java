/*
 * Binds and unbinds the fragment's two views: bind finds each required view by id in the source
 * and casts it into the target field, and unbind sets both fields back to null.
 */
package com.galvovex.qujing.home.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galvovex.qujing.R;

public class YouZanTabFragment$$ViewBinder<T extends com.galvovex.qujing.home.ui.YouZanTabFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toorbar_back_lay, "field 'mToolbarlay'");
    target.mToolbarlay = finder.castView(view, R.id.toorbar_back_lay, "field 'mToolbarlay'");
    view = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.mView = finder.castView(view, R.id.view, "field 'mView'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbarlay = null;
    target.mView = null;
  }
}
