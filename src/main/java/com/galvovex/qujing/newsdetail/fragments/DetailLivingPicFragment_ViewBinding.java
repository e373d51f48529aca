/*
 * Binds the pic fragment's list, empty-text and progress views by ID from its inflated layout into
 * the fragment's fields, and unbind nulls the same three fields. Unlike the living binding, it
 * wires no click handlers.
 */
package com.galvovex.qujing.newsdetail.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.wang.avi.AVLoadingIndicatorView;

public class DetailLivingPicFragment_ViewBinding implements Unbinder {
  private DetailLivingPicFragment target;

  public DetailLivingPicFragment_ViewBinding(DetailLivingPicFragment target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.see_detail_living_list2, "field 'xRecyclerView'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.mdProLivingProgressbar = Utils.findRequiredViewAsType(source, R.id.md_pro_living_progressbar, "field 'mdProLivingProgressbar'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    DetailLivingPicFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.empty = null;
    target.mdProLivingProgressbar = null;
  }
}
