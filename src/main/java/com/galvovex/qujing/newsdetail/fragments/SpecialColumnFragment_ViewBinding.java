/*
 * Butter Knife binding that sets SpecialColumnFragment's recyclerView from the xrv_new view of the
 * inflated layout and clears it again in unbind.
 */
package com.galvovex.qujing.newsdetail.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SpecialColumnFragment_ViewBinding implements Unbinder {
  private SpecialColumnFragment target;

  public SpecialColumnFragment_ViewBinding(SpecialColumnFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xrv_new, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    SpecialColumnFragment target = this.target;
    // A second unbind finds target null and throws; after unbind, recyclerView is null in the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
