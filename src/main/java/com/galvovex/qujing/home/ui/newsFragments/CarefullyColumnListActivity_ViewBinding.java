/*
 * Connects CarefullyColumnListActivity's annotated view fields to views found under a root view,
 * and routes clicks on the back image to target.onClick. Utils.findRequiredView throws if an id is
 * absent, and each message names the field involved. unbind reverses the wiring and may run only
 * once, because target is null afterwards. Clearing the listener and the field references lets the
 * activity's views be released.
 */
package com.galvovex.qujing.home.ui.newsFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class CarefullyColumnListActivity_ViewBinding implements Unbinder {

  private CarefullyColumnListActivity target;

  private View backView;

  public CarefullyColumnListActivity_ViewBinding(final CarefullyColumnListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = Utils.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    // Kept so unbind can still detach the listener after the target's field has been nulled.
    backView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toorbar_back_lay = Utils.findRequiredViewAsType(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'errorIv'", ImageView.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'errorTv'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'loadingView'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    CarefullyColumnListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the guard above.
    this.target = null;

    target.imgLeftNavagationBack = null;
    target.toorbar_back_lay = null;
    target.recyclerView = null;
    target.layoutError = null;
    target.errorIv = null;
    target.errorTv = null;
    target.loadingView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
