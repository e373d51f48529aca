/*
 * Wires ImageGalleryActivity to its layout. It assigns six views to the activity's fields, and the
 * back and download buttons also send their clicks to the activity's onClick, which picks the
 * action by view id. unbind clears every field and both click listeners and throws if called a
 * second time.
 */
package com.galvovex.qujing.newsdetail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceTextView;

public class ImageGalleryActivity_ViewBinding implements Unbinder {
  private ImageGalleryActivity target;

  private View backButtonView;
  private View downloadButtonView;

  /**
   * findRequiredView throws when an id is missing from source, so the layout must contain all six
   * views.
   */
  public ImageGalleryActivity_ViewBinding(ImageGalleryActivity target, View source) {
    this.target = target;

    target.tvPageHeader = Utils.findRequiredViewAsType(source,
        R.id.tv_page_header, "field 'tvPageHeader'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source,
        R.id.see_image_gallery_viewpager, "field 'viewPager'", ViewPager.class);

    // The back button is bound both as a field and as a click source.
    View backButton = Utils.findRequiredView(source, R.id.see_image_gallery_back,
            "field 'seeImageGalleryBack' and method 'onClick'");
    target.seeImageGalleryBack = Utils.castView(backButton,
            R.id.see_image_gallery_back, "field 'seeImageGalleryBack'",
            ImageView.class);
    backButtonView = backButton;
    // The debouncing listener ignores repeated clicks until a main-thread post re-enables it, so a
    // double tap triggers one finish.
    backButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views are bound only as fields, with no click handling.
    target.layoutDetailDownloadImage = Utils.findRequiredViewAsType(source,
        R.id.layout_detail_download_image, "field 'layoutDetailDownloadImage'",
        RelativeLayout.class);
    target.tvPageHeaderSingle = Utils.findRequiredViewAsType(source,
        R.id.tv_page_header_single, "field 'tvPageHeaderSingle'",
        TypefaceTextView.class);
    target.tvPageHeaderSum = Utils.findRequiredViewAsType(source,
        R.id.tv_page_header_sum, "field 'tvPageHeaderSum'",
        TypefaceTextView.class);

    View downloadButton = Utils.findRequiredView(source, R.id.img_btn_detail_photo_download_news,
            "field 'imgBtnDetailPhotoDownloadNews' and method 'onClick'");
    target.imgBtnDetailPhotoDownloadNews = Utils.castView(downloadButton,
            R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownloadNews'",
            ImageButton.class);
    downloadButtonView = downloadButton;
    // Both listeners call the same onClick, which tells the buttons apart by view id.
    downloadButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ImageGalleryActivity target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared so the activity holds no views after unbinding.
    target.tvPageHeader = null;
    target.viewPager = null;
    target.seeImageGalleryBack = null;
    target.layoutDetailDownloadImage = null;
    target.tvPageHeaderSingle = null;
    target.tvPageHeaderSum = null;
    target.imgBtnDetailPhotoDownloadNews = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    downloadButtonView.setOnClickListener(null);
    downloadButtonView = null;
  }
}
