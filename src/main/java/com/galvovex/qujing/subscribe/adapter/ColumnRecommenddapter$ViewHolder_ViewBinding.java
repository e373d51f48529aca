/*
 * Links the four views of a recommended-column holder to its fields and releases them. The
 * constructor finds each view by id in the source view, the last one as a plain View with no cast,
 * and unbind sets all four to null. The holder's peopleLayout is not handled here.
 */
package com.galvovex.qujing.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class ColumnRecommenddapter$ViewHolder_ViewBinding implements Unbinder {
  private ColumnRecommenddapter.ViewHolder target;

  public ColumnRecommenddapter$ViewHolder_ViewBinding(ColumnRecommenddapter.ViewHolder target, View source) {
    this.target = target;

    target.columnReImg = Utils.findRequiredViewAsType(source, R.id.column_re_img, "field 'columnReImg'", ImageView.class);
    target.columnReName = Utils.findRequiredViewAsType(source, R.id.column_re_name, "field 'columnReName'", TextView.class);
    target.recommendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_layout, "field 'recommendLayout'", LinearLayout.class);
    target.parent_layout = Utils.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
  }

  @Override
  public void unbind() {
    ColumnRecommenddapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.columnReImg = null;
    target.columnReName = null;
    target.recommendLayout = null;
    target.parent_layout = null;
  }
}
