/*
 * Binds the views of a MyActivitesContainerActivity to its fields, looking each one up by id in
 * the given source view. The constructor fills twelve fields and attaches debounced click
 * listeners to the back layout and the two top tabs, all of which call the target's onViewClicked.
 * The unbind method reverses this: it nulls every bound field, detaches the three listeners, and
 * then refuses any later call.
 */
package com.galvovex.qujing.activites.ui;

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

public class MyActivitesContainerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  private MyActivitesContainerActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View backLayoutView;

  private View topV1View;

  private View topV2View;

  public MyActivitesContainerActivity_ViewBinding(final MyActivitesContainerActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the source
    // hierarchy or the view has the wrong type, so a layout change surfaces here rather than as a
    // later null.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.viewErrorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'viewErrorIv'", ImageView.class);
    target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TypefaceTextView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    View view;
    // The view is found once and then cast, because the same instance serves both the field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    backLayoutView = view;
    // The debouncing listener ignores a click that arrives while a previous click is still being
    // handled, so rapid taps do not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners share one handler, which receives the clicked view and can tell the
        // source apart by it.
        target.onViewClicked(p0);
      }
    });
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.top_v1, "field 'topV1' and method 'onViewClicked'");
    target.topV1 = Utils.castView(view, R.id.top_v1, "field 'topV1'", TextView.class);
    topV1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_v2, "field 'topV2' and method 'onViewClicked'");
    target.topV2 = Utils.castView(view, R.id.top_v2, "field 'topV2'", TextView.class);
    topV2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.v1_line = Utils.findRequiredViewAsType(source, R.id.v1_line, "field 'v1_line'", ImageView.class);
    target.v2_line = Utils.findRequiredViewAsType(source, R.id.v2_line, "field 'v2_line'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyActivitesContainerActivity target = this.target;
    // A second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated call is caught by the
    // check above.
    this.target = null;

    target.frameLayout = null;
    target.loadingView = null;
    target.viewErrorIv = null;
    target.viewErrorTv = null;
    target.layoutError = null;
    target.backLayout = null;
    target.back_img = null;
    target.topV1 = null;
    target.topV2 = null;
    target.topLayout = null;
    target.v1_line = null;
    target.v2_line = null;

    // Removing the listeners drops the anonymous listeners, which capture the activity, from the
    // views.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    topV1View.setOnClickListener(null);
    topV1View = null;
    topV2View.setOnClickListener(null);
    topV2View = null;
  }
}
