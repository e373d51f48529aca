/*
 * Wires ImageGalleryActivityNew to its layout. It looks up each bound view by id, assigns it to
 * the activity's field, and sends clicks on the download and link buttons to the activity's
 * onClick. unbind reverses this by clearing the fields and click listeners, and it may be called
 * only once.
 */
package com.galvovex.qujing.newsdetail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class ImageGalleryActivityNew_ViewBinding implements Unbinder {
  private ImageGalleryActivityNew target;

  private View downloadButtonView;
  private View linkButtonView;

  /**
   * findRequiredView throws when an id is missing from source, so the layout must contain all four
   * views.
   */
  public ImageGalleryActivityNew_ViewBinding(ImageGalleryActivityNew target, View source) {
    this.target = target;

    target.tvPageHeader = Utils.findRequiredViewAsType(source,
        R.id.tv_page_header, "field 'tvPageHeader'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source,
        R.id.see_image_gallery_viewpager, "field 'viewPager'", ViewPager.class);

    View downloadButton = Utils.findRequiredView(source, R.id.img_btn_detail_photo_download_news,
            "field 'imgBtnDetailPhotoDownloadNews' and method 'onClick'");
    target.imgBtnDetailPhotoDownloadNews = Utils.castView(downloadButton,
            R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownloadNews'",
            ImageButton.class);
    downloadButtonView = downloadButton;
    // The debouncing listener ignores repeated clicks until a main-thread post re-enables it, so a
    // double tap triggers one action.
    downloadButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The link button is both a field and a click source, like the download button.
    View linkButton = Utils.findRequiredView(source, R.id.link_button,
            "field 'link_button' and method 'onClick'");
    target.link_button = Utils.castView(linkButton,
            R.id.link_button, "field 'link_button'",
            ImageButton.class);
    linkButtonView = linkButton;
    linkButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ImageGalleryActivityNew target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageHeader = null;
    target.viewPager = null;
    target.imgBtnDetailPhotoDownloadNews = null;
      target.link_button = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    downloadButtonView.setOnClickListener(null);
    downloadButtonView = null;
    linkButtonView.setOnClickListener(null);
    linkButtonView = null;
  }
}
