/*
 * Fills the column-name, more-link and nested-list fields of a NewsSpecialAdapter.ViewHolder from
 * a row's views, and clears them again.
 */
package com.galvovex.qujing.newsdetail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.MyListView;

public class NewsSpecialAdapter$ViewHolder$$ViewBinder<T extends NewsSpecialAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found by its id in source, reported by its field name if the view is absent, and
   * cast to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_special_sub_column_name, "field 'tvSpecialSubColumnName'");
    target.tvSpecialSubColumnName = finder.castView(view, R.id.tv_special_sub_column_name, "field 'tvSpecialSubColumnName'");
    view = finder.findRequiredView(source, R.id.tv_special_sub_more, "field 'tvSpecialSubMore'");
    target.tvSpecialSubMore = finder.castView(view, R.id.tv_special_sub_more, "field 'tvSpecialSubMore'");
    view = finder.findRequiredView(source, R.id.mlv_sub_column_list, "field 'mlvSubColumnList'");
    target.mlvSubColumnList = finder.castView(view, R.id.mlv_sub_column_list, "field 'mlvSubColumnList'");
  }

  /**
   * Sets every bound field back to null so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvSpecialSubColumnName = null;
    target.tvSpecialSubMore = null;
    target.mlvSubColumnList = null;
  }
}
