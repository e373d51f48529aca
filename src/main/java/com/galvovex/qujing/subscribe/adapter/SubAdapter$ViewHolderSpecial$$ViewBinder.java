/*
 * Binds the number, title and "more" text views of a special-topic row onto a
 * SubAdapter.ViewHolderSpecial. Each resource id is looked up in source and cast to TextView, and
 * unbind nulls all three.
 */
package com.galvovex.qujing.subscribe.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.qujing.R;

public class SubAdapter$ViewHolderSpecial$$ViewBinder<T extends SubAdapter.ViewHolderSpecial> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id stops bind at that field with an error that names it, so the fields after it
    // are not set.
    view = finder.findRequiredView(source, R.id.news_special_item_num_tv, "field 'tvSpecialNum'");
    target.tvSpecialNum = finder.castView(view, R.id.news_special_item_num_tv, "field 'tvSpecialNum'");
    view = finder.findRequiredView(source, R.id.news_special_item_title_tv, "field 'tvSpecialTitle'");
    target.tvSpecialTitle = finder.castView(view, R.id.news_special_item_title_tv, "field 'tvSpecialTitle'");
    view = finder.findRequiredView(source, R.id.news_special_item_more_tv, "field 'tvSpecialMore'");
    target.tvSpecialMore = finder.castView(view, R.id.news_special_item_more_tv, "field 'tvSpecialMore'");
  }

  @Override public void unbind(T target) {
    target.tvSpecialNum = null;
    target.tvSpecialTitle = null;
    target.tvSpecialMore = null;
  }
}
