/*
 * Looks up the cell's two image views under the cell's root view and stores them on the holder,
 * and unbind later drops them again. All lookups run in the constructor, so the binding must be
 * created after the cell's layout is inflated, and unbind may run once only.
 */
package com.galvovex.qujing.newsdetail.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

/**
 * Binds the grid cell holder from item_grid_img (the ButterKnife 10 form of
 * DetailLivingPicListAdapter$LivingGridImageAdapter$ViewHolder$$ViewBinder).
 */
public class DetailLivingPicListAdapter$LivingGridImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailLivingPicListAdapter.LivingGridImageAdapter.ViewHolder target;

  @UiThread
  public DetailLivingPicListAdapter$LivingGridImageAdapter$ViewHolder_ViewBinding(DetailLivingPicListAdapter.LivingGridImageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException quoting the field name if the id is absent
    // under source or the view has another class.
    target.rowGridviewImageview = Utils.findRequiredViewAsType(source, R.id.row_gridview_imageview, "field 'rowGridviewImageview'", ImageView.class);
    target.rowVideo = Utils.findRequiredViewAsType(source, R.id.row_video, "field 'rowVideo'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetailLivingPicListAdapter.LivingGridImageAdapter.ViewHolder target = this.target;
    // Clearing target before the fields is what makes a second unbind fail here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rowGridviewImageview = null;
    target.rowVideo = null;
  }
}
