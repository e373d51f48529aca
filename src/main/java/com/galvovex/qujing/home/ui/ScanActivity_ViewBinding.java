/*
 * Binds ScanActivity's layout views to its fields when constructed, routes clicks on the help,
 * gallery, AR and QR buttons to ScanActivity.onClick, and undoes all of it in unbind. The four
 * clickable views are also kept in fields of their own, so unbind can detach their listeners after
 * the target's fields are nulled.
 */
package com.galvovex.qujing.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class ScanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private ScanActivity target;

  private View imgRightSubmitView;
  private View imgRightGalleyView;
  private View arButtonView;
  private View qrCodeButtonView;

  /**
   * Each required lookup throws when the id is missing from source, and the quoted field
   * description goes into the message. A layout lacking any of these views therefore fails at bind
   * time rather than later.
   */
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    target.viewToolbarBottomLine = Utils.findRequiredView(source, R.id.view_toolbar_bottom_line, "field 'viewToolbarBottomLine'");
    target.imgLeftNavagationBack = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    target.scanQrCode = Utils.findRequiredViewAsType(source, R.id.scan_qrcode, "field 'scanQrCode'", FrameLayout.class);
    target.scanAr = Utils.findRequiredViewAsType(source, R.id.scan_ar, "field 'scanAr'", FrameLayout.class);
    // Clickable views are looked up once as View and then cast to the field type; the same
    // instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = Utils.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
    imgRightSubmitView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right_galley, "field 'imgRightGalley' and method 'onClick'");
    target.imgRightGalley = Utils.castView(view, R.id.img_right_galley, "field 'imgRightGalley'", TextView.class);
    imgRightGalleyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_button, "field 'arButton' and method 'onClick'");
    target.arButton = Utils.castView(view, R.id.ar_button, "field 'arButton'", RelativeLayout.class);
    arButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrcode_button, "field 'qrCodeButton' and method 'onClick'");
    target.qrCodeButton = Utils.castView(view, R.id.qrcode_button, "field 'qrCodeButton'", RelativeLayout.class);
    qrCodeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.arIcon = Utils.findRequiredViewAsType(source, R.id.ar_icon, "field 'arIcon'", ImageView.class);
    target.arTxt = Utils.findRequiredViewAsType(source, R.id.ar_txt, "field 'arTxt'", TextView.class);
    target.qrCodeIcon = Utils.findRequiredViewAsType(source, R.id.qrcode_icon, "field 'qrCodeIcon'", ImageView.class);
    target.qrCodeTxt = Utils.findRequiredViewAsType(source, R.id.qrcode_txt, "field 'qrCodeTxt'", TextView.class);
    target.scanBottom = Utils.findRequiredViewAsType(source, R.id.scan_bottom, "field 'scanBottom'", LinearLayout.class);
  }

  /**
   * A second call throws IllegalStateException, because the first call nulls target.
   */
  @Override
  public void unbind() {
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewToolbarBottomLine = null;
    target.imgLeftNavagationBack = null;
    target.scanQrCode = null;
    target.scanAr = null;
    target.imgRightSubmit = null;
    target.imgRightGalley = null;
    target.arButton = null;
    target.qrCodeButton = null;
    target.arIcon = null;
    target.arTxt = null;
    target.qrCodeIcon = null;
    target.qrCodeTxt = null;
    target.scanBottom = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listeners that capture it.
    imgRightSubmitView.setOnClickListener(null);
    imgRightSubmitView = null;
    imgRightGalleyView.setOnClickListener(null);
    imgRightGalleyView = null;
    arButtonView.setOnClickListener(null);
    arButtonView = null;
    qrCodeButtonView.setOnClickListener(null);
    qrCodeButtonView = null;
  }
}
