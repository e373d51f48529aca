/*
 * Binds the three views of a grid cell holder, two ImageViews and a LinearLayout, from an inflated
 * cell into the holder's fields, and clears them again through ButterKnife's Unbinder contract.
 * The constructor must run on the cell's root view before the holder's fields are read, and unbind
 * may run only once.
 */
package com.galvovex.qujing.newsdetail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class DetailLivingListAdapter$LivingGridImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailLivingListAdapter.LivingGridImageAdapter.ViewHolder target;

  public DetailLivingListAdapter$LivingGridImageAdapter$ViewHolder_ViewBinding(DetailLivingListAdapter.LivingGridImageAdapter.ViewHolder target,
                                                       View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.rowGridviewImageview = Utils.findRequiredViewAsType(source, R.id.row_gridview_imageview, "field 'rowGridviewImageview'", ImageView.class);
    target.rowVideo = Utils.findRequiredViewAsType(source, R.id.row_video, "field 'rowVideo'", ImageView.class);
    target.bottom_link_layout = Utils.findRequiredViewAsType(source, R.id.bottom_link_layout, "field 'bottom_link_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailLivingListAdapter.LivingGridImageAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rowGridviewImageview = null;
    target.rowVideo = null;
    target.bottom_link_layout = null;
  }
}
