/*
 * Binds an inflated layout to a HomeWxHuodongActivity. The constructor looks up six views by id,
 * stores them in the activity's fields, and sends clicks on two of them to the activity's onClick.
 * Every lookup is required, so a missing id or a view of the wrong type throws during
 * construction. unbind clears those fields and listeners, and it may be called only once.
 */
package com.galvovex.qujing.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeWxHuodongActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses the null as its already-unbound marker.
   */
  private HomeWxHuodongActivity target;

  /**
   * Kept only so unbind can detach the click listener that the constructor sets on this view.
   */
  private View imgLeftBackClickView;

  private View imgRightSubmitClickView;

  public HomeWxHuodongActivity_ViewBinding(HomeWxHuodongActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = Utils.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    imgLeftBackClickView = view;
    // The debouncing listener ignores a click that follows an accepted one too closely, so rapid
    // taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four views are only assigned to fields and get no listeners.
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.contentInit_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'layoutError'", LinearLayout.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.iv_error_tupian, "field 'errorIv'", ImageView.class);
    target.flWebView = Utils.findRequiredViewAsType(source, R.id.fl_web_view, "field 'flWebView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = Utils.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
    imgRightSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeWxHuodongActivity target = this.target;
    // The check makes a second unbind fail with a clear message instead of a NullPointerException
    // further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftNavagationBack = null;
    target.contentInitProgressbar = null;
    target.layoutError = null;
    target.errorIv = null;
    target.flWebView = null;
    target.imgRightSubmit = null;

    // Removing the listeners drops their captured reference to the activity, so these views no
    // longer keep it reachable.
    imgLeftBackClickView.setOnClickListener(null);
    imgLeftBackClickView = null;
    imgRightSubmitClickView.setOnClickListener(null);
    imgRightSubmitClickView = null;
  }
}
