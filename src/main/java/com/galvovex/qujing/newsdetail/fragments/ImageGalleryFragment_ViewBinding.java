/*
 * Binds the gallery fragment's PhotoView, GIF image view and progress bar by ID into its fields,
 * and unbind clears them. Each lookup throws if the layout lacks that view, naming the field in
 * the message.
 */
package com.galvovex.qujing.newsdetail.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.github.chrisbanes.photoview.PhotoView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ImageGalleryFragment_ViewBinding implements Unbinder {
  private ImageGalleryFragment target;

  public ImageGalleryFragment_ViewBinding(ImageGalleryFragment target, View source) {
    this.target = target;

    target.imgDetailImageview = Utils.findRequiredViewAsType(source, R.id.img_detail_imageview, "field 'imgDetailImageview'", PhotoView.class);
    target.imgDetailImageviewGif = Utils.findRequiredViewAsType(source, R.id.img_detail_imageview_gif, "field 'imgDetailImageviewGif'", ImageView.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
  }

  @Override
  public void unbind() {
    ImageGalleryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above instead of nulling the
    // fields a second time.
    this.target = null;

    target.imgDetailImageview = null;
    target.imgDetailImageviewGif = null;
    target.contentInitProgressbar = null;
  }
}
