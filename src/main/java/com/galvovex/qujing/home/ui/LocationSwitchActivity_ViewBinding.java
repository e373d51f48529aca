/*
 * Binds LocationSwitchActivity's grid, loading indicator, error image, error text and error layout
 * from the content view. Taps on the error layout are routed to onViewClicked. unbind nulls every
 * field, detaches that listener, and may run only once.
 */
package com.galvovex.qujing.home.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class LocationSwitchActivity_ViewBinding implements Unbinder {
  private LocationSwitchActivity target;

  /**
   * Kept so unbind can detach the click listener even after the target's layoutError field has
   * been nulled.
   */
  private View layoutErrorView;

  public LocationSwitchActivity_ViewBinding(final LocationSwitchActivity target, View source) {
    this.target = target;

    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.viewErrorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'viewErrorIv'", ImageView.class);
    target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TypefaceTextView.class);
    // A single lookup serves both the field and the click handler. castView then checks that the
    // view is a LinearLayout, and the message names both uses if the view is missing.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so one burst of taps starts one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LocationSwitchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.loadingView = null;
    target.viewErrorIv = null;
    target.viewErrorTv = null;
    target.layoutError = null;

    // The listener is removed here so the view no longer calls into the activity once it has been
    // unbound.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
