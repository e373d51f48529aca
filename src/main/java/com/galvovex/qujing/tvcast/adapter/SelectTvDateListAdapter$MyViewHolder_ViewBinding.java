/*
 * Fills the select_icon, week and date fields of a SelectTvDateListAdapter.MyViewHolder from its
 * item view and clears them on unbind. ButterKnife.bind in that holder locates this class by name.
 */
package com.galvovex.qujing.tvcast.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class SelectTvDateListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SelectTvDateListAdapter.MyViewHolder target;

  @UiThread
  public SelectTvDateListAdapter$MyViewHolder_ViewBinding(
      SelectTvDateListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type. Both the normal
    // and the older item layouts therefore need all three ids.
    target.select_icon = Utils.findRequiredViewAsType(source, R.id.select_icon, "field 'select_icon'", ImageView.class);
    target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTvDateListAdapter.MyViewHolder target = this.target;
    // A repeat unbind sees target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select_icon = null;
    target.week = null;
    target.date = null;
  }
}
