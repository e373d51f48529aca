/*
 * Wires UserCenterActivity's fields to views in an inflated layout: the constructor looks up each
 * required id, casts it to the field's type and stores it on the target. The two back icons also
 * get click listeners that forward to target.onClick. Those icon views are kept in fields so
 * unbind can detach the listeners later. unbind is one-shot, because it clears the target first
 * and a second call throws.
 */
package com.galvovex.qujing.userCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class UserCenterActivity_ViewBinding implements Unbinder {
  private UserCenterActivity target;

  private View viewImgLeftNavagationBack;

  private View viewImgLeftNavagationBack2;

  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is missing from the layout, naming the field in the
    // message, so a layout mismatch surfaces at bind time rather than as a later null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = Utils.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    viewImgLeftNavagationBack = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the clicked view to
    // target.onClick, which checks its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toorbar_back_lay = Utils.findRequiredViewAsType(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'", RelativeLayout.class);
    target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
    // view_toolbar_bottom_line is declared as a plain View, so it needs no cast.
    target.view_toolbar_bottom_line = Utils.findRequiredView(source, R.id.view_toolbar_bottom_line, "field 'view_toolbar_bottom_line'");
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back2, "field 'img_left_navagation_back2' and method 'onClick'");
    target.img_left_navagation_back2 = Utils.castView(view, R.id.img_left_navagation_back2, "field 'img_left_navagation_back2'", ImageView.class);
    viewImgLeftNavagationBack2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imgLeftNavagationBack = null;
    target.toorbar_back_lay = null;
    target.tv_home_title = null;
    target.view_toolbar_bottom_line = null;
    target.img_left_navagation_back2 = null;

    // Removing the listeners drops the references the views hold to the activity through the
    // captured target.
    viewImgLeftNavagationBack.setOnClickListener(null);
    viewImgLeftNavagationBack = null;
    viewImgLeftNavagationBack2.setOnClickListener(null);
    viewImgLeftNavagationBack2 = null;
  }
}
