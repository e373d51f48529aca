/*
 * Binds the toolbar, fragment container and header views of NewSpecialColumnActivity and sends
 * clicks on img_right_share to its onClick. unbind clears those fields and the listener; it may
 * run only once, since a second call finds target null and throws.
 */
package com.galvovex.qujing.newsdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.RatioFrameLayout;

public class NewSpecialColumnActivity_ViewBinding implements Unbinder {
  private NewSpecialColumnActivity target;

  private View viewImgRightShare;

  public NewSpecialColumnActivity_ViewBinding(final NewSpecialColumnActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", LinearLayout.class);
    target.specialColumnsFragment = Utils.findRequiredViewAsType(source, R.id.special_columns_fragment, "field 'specialColumnsFragment'", FrameLayout.class);
    target.img_layout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'img_layout'", RatioFrameLayout.class);
    // The share icon is not stored on any activity field; only this binding keeps it, so unbind
    // can later remove its listener.
    view = Utils.findRequiredView(source, R.id.img_right_share, "method 'onClick'");
    viewImgRightShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewSpecialColumnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLayout = null;
    target.specialColumnsFragment = null;
    target.img_layout = null;

    // Removing the listener drops its captured reference to the activity.
    viewImgRightShare.setOnClickListener(null);
    viewImgRightShare = null;
  }
}
