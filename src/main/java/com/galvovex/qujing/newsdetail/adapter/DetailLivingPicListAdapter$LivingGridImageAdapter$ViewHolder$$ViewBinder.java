/*
 * Binds and releases the two image views of LivingGridImageAdapter.ViewHolder. bind looks up
 * row_gridview_imageview and row_video in the source view, casts each to ImageView and stores it
 * in the holder. unbind sets both fields back to null, so the holder no longer references the
 * cell's views.
 */
package com.galvovex.qujing.newsdetail.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvovex.qujing.R;

public class DetailLivingPicListAdapter$LivingGridImageAdapter$ViewHolder$$ViewBinder<T extends DetailLivingPicListAdapter.LivingGridImageAdapter.ViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, T holder, Object source)
  {
    holder.rowGridviewImageview = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.row_gridview_imageview, "field 'rowGridviewImageview'"), R.id.row_gridview_imageview, "field 'rowGridviewImageview'"));
    holder.rowVideo = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.row_video, "field 'rowVideo'"), R.id.row_video, "field 'rowVideo'"));
  }

  public void unbind(T holder)
  {
    holder.rowGridviewImageview = null;
    holder.rowVideo = null;
  }
}
