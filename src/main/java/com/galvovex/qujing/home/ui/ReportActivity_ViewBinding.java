/*
 * Binds ReportActivity's views and its submit click. The constructor assigns each view by id to
 * its activity field, failing if one is missing or of the wrong type. It also wires the
 * baoliao_save view, stored as right_submit, to the activity's onViewClicked. unbind clears every
 * field, removes that click listener and drops the target, so a second call throws
 * IllegalStateException.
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
import com.galvovex.qujing.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View rightSubmitView;

  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.av_loading_indicator_view, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.viewErrorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'viewErrorIv'", ImageView.class);
    target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TypefaceTextView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    View view;
    // Found untyped first because the same view also needs a click listener. The description names
    // both the field and onViewClicked for the failure message.
    view = Utils.findRequiredView(source, R.id.baoliao_save, "field 'right_submit' and method 'onViewClicked'");
    target.right_submit = Utils.castView(view, R.id.baoliao_save, "field 'right_submit'", TextView.class);
    rightSubmitView = view;
    // The debouncing listener drops further clicks until the main thread has run again, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
    target.img_left_navagation_back = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
    target.toorbar_back_lay = Utils.findRequiredViewAsType(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.loadingView = null;
    target.viewErrorIv = null;
    target.viewErrorTv = null;
    target.layoutError = null;
    target.right_submit = null;
    target.tv_home_title = null;
    target.img_left_navagation_back = null;
    target.toorbar_back_lay = null;

    // Removing the listener stops the view from keeping the activity reachable through it after
    // unbind.
    rightSubmitView.setOnClickListener(null);
    rightSubmitView = null;
  }
}
