/*
 * Wires the activity's views to its fields by resource id and sends clicks on the location icon
 * and the error image to its onClick. The constructor finds and casts every view, and unbind
 * reverses this. unbind may run only once, because it drops the target reference and throws on a
 * second call.
 */
package com.galvovex.qujing.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LocalLocationNewsListActivity_ViewBinding implements Unbinder {
  private LocalLocationNewsListActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View imgRightSubmitView;

  private View errorIvView;

  public LocalLocationNewsListActivity_ViewBinding(final LocalLocationNewsListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the layout lacks that id or the view has another type; the
    // description string names the field in that error.
    target.layout_newslist_content = Utils.findRequiredViewAsType(source, R.id.layout_newslist_content, "field 'layout_newslist_content'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'img_right_submit' and method 'onClick'");
    target.img_right_submit = Utils.castView(view, R.id.img_right_submit, "field 'img_right_submit'", ImageView.class);
    imgRightSubmitView = view;
    // The debouncing listener drops taps that come in rapid succession, so the picker or dialog
    // opens once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.proNewslist = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'proNewslist'", AVLoadingIndicatorView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_error, "field 'view_error_iv' and method 'onClick'");
    target.view_error_iv = Utils.castView(view, R.id.iv_error, "field 'view_error_iv'", ImageView.class);
    errorIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'view_error_tv'", TextView.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    LocalLocationNewsListActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_newslist_content = null;
    target.img_right_submit = null;
    target.proNewslist = null;
    target.layout_error = null;
    target.view_error_iv = null;
    target.view_error_tv = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;

    // Detaching the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    imgRightSubmitView.setOnClickListener(null);
    imgRightSubmitView = null;
    errorIvView.setOnClickListener(null);
    errorIvView = null;
  }
}
