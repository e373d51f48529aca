/*
 * Connects ImageViewerFragment's four view fields to views inside an inflated layout, and clears
 * them again. The constructor looks up each view by id and casts it to the field's type. unbind
 * sets the fields back to null so the fragment no longer refers to those views.
 */
package com.galvovex.qujing.newsdetail.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.github.chrisbanes.photoview.PhotoView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ImageViewerFragment_ViewBinding implements Unbinder {
  private ImageViewerFragment target;

  /**
   * findRequiredViewAsType throws, naming the field, if an id is missing or has the wrong view
   * type, so the layout and the fields must agree.
   */
  public ImageViewerFragment_ViewBinding(ImageViewerFragment target, View source) {
    this.target = target;

    target.imgDetailImageview = Utils.findRequiredViewAsType(source, R.id.img_detail_imageview, "field 'imgDetailImageview'", PhotoView.class);
    target.imgDetailImageviewGif = Utils.findRequiredViewAsType(source, R.id.img_detail_imageview_gif, "field 'imgDetailImageviewGif'", ImageView.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    target.tvDetailProgress = Utils.findRequiredViewAsType(source, R.id.tv_detail_progress, "field 'tvDetailProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageViewerFragment target = this.target;
    // Each binding can be cleared once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDetailImageview = null;
    target.imgDetailImageviewGif = null;
    target.contentInitProgressbar = null;
    target.tvDetailProgress = null;
  }
}
