/*
 * Binds the location grid into SwitchLocationActivity on construction and nulls it in unbind; a
 * second unbind throws IllegalStateException.
 */
package com.galvovex.qujing.home.ui;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class SwitchLocationActivity_ViewBinding implements Unbinder {
  private SwitchLocationActivity target;

  public SwitchLocationActivity_ViewBinding(SwitchLocationActivity target, View source) {
    this.target = target;

    // Throws when the layout has no LocationGridView view.
    target.locationGridview = Utils.findRequiredViewAsType(source, R.id.LocationGridView, "field 'locationGridview'", GridView.class);
  }

  @Override
  public void unbind() {
    SwitchLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationGridview = null;
  }
}
