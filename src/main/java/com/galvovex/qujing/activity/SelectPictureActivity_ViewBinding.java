/*
 * Binds the picture-picking screen's views to its fields and wires its two text buttons. The
 * constructor finds each required view by id, stores it in the activity, and gives cancel and OK
 * one debounced listener each, both calling the activity's OnClick. unbind nulls those fields and
 * removes both listeners. The image view gets no listener here.
 */
package com.galvovex.qujing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class SelectPictureActivity_ViewBinding implements Unbinder {
  private SelectPictureActivity target;

  private View viewSelectedImgCancel;

  private View viewSelectedImgOk;

  public SelectPictureActivity_ViewBinding(final SelectPictureActivity target, View source) {
    this.target = target;

    View view;
    // Both buttons share OnClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.selected_img_cancel, "field 'selectedImgCancel' and method 'OnClick'");
    target.selectedImgCancel = Utils.castView(view, R.id.selected_img_cancel, "field 'selectedImgCancel'", TextView.class);
    viewSelectedImgCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.selected_img_ok, "field 'selectedImgOk' and method 'OnClick'");
    target.selectedImgOk = Utils.castView(view, R.id.selected_img_ok, "field 'selectedImgOk'", TextView.class);
    viewSelectedImgOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // No click listener here; the activity attaches its own touch listener to this view in
    // initView.
    target.imgSelectedImage = Utils.findRequiredViewAsType(source, R.id.img_selected_image, "field 'imgSelectedImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectPictureActivity target = this.target;
    // Unbinding twice throws, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectedImgCancel = null;
    target.selectedImgOk = null;
    target.imgSelectedImage = null;

    // Removing the listeners stops their captured reference to the activity from outliving the
    // binding.
    viewSelectedImgCancel.setOnClickListener(null);
    viewSelectedImgCancel = null;
    viewSelectedImgOk.setOnClickListener(null);
    viewSelectedImgOk = null;
  }
}
