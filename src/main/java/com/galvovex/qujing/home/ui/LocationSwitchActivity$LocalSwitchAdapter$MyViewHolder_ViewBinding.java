/*
 * Binds the title TextView of a city grid item's view holder from the item's inflated view, and
 * clears it again on unbind.
 */
package com.galvovex.qujing.home.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class LocationSwitchActivity$LocalSwitchAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LocationSwitchActivity.LocalSwitchAdapter.MyViewHolder target;

  public LocationSwitchActivity$LocalSwitchAdapter$MyViewHolder_ViewBinding(
      LocationSwitchActivity.LocalSwitchAdapter.MyViewHolder target, View source) {
    this.target = target;

    // If the item layout has no view with this id, or the view is not a TextView, this lookup
    // throws an exception whose message names the field 'title'.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationSwitchActivity.LocalSwitchAdapter.MyViewHolder target = this.target;
    // Unbinding works once: the first call nulls the stored target, so any later call reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
