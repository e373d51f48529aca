/*
 * Finds a section row's sub-column name label, its more label and its MyListView under the row's
 * root, and stores them on the holder. Unbind drops the holder reference and nulls those three
 * fields.
 */
package com.galvovex.qujing.newsdetail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.MyListView;

public class NewsSpecialAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsSpecialAdapter.ViewHolder target;

  public NewsSpecialAdapter$ViewHolder_ViewBinding(NewsSpecialAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw IllegalStateException
    // quoting the field name.
    target.tvSpecialSubColumnName = Utils.findRequiredViewAsType(source, R.id.tv_special_sub_column_name, "field 'tvSpecialSubColumnName'", TextView.class);
    target.tvSpecialSubMore = Utils.findRequiredViewAsType(source, R.id.tv_special_sub_more, "field 'tvSpecialSubMore'", TextView.class);
    target.mlvSubColumnList = Utils.findRequiredViewAsType(source, R.id.mlv_sub_column_list, "field 'mlvSubColumnList'", MyListView.class);
  }

  @Override public void unbind() {
    NewsSpecialAdapter.ViewHolder target = this.target;
    this.target = null;
    target.tvSpecialSubColumnName = null;
    target.tvSpecialSubMore = null;
    target.mlvSubColumnList = null;
  }
}
