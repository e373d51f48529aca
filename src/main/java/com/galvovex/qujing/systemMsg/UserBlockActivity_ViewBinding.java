/*
 * Binds UserBlockActivity's annotated fields to views in the given source view, following
 * ButterKnife's pattern. The constructor looks up each required view, casts it to the field's
 * type, and routes clicks on the error layout and the header button to onViewClicked through
 * debouncing listeners. unbind reverses this once by nulling the fields and detaching the
 * listeners; a second call throws.
 */
package com.galvovex.qujing.systemMsg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class UserBlockActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated unbind is detected.
   */
  private UserBlockActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View layoutErrorView;

  private View rightUserBlockView;

  public UserBlockActivity_ViewBinding(final UserBlockActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception naming the field when the id is missing or the view has
    // the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.viewErrorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'viewErrorIv'", ImageView.class);
    target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TypefaceTextView.class);
    // The view is looked up, then cast separately, because the uncast view is also kept for its
    // listener.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    // DebouncingOnClickListener drops clicks that come right after another one, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.baoliao_save, "field 'rightUserBlock' and method 'onViewClicked'");
    target.rightUserBlock = Utils.castView(view, R.id.baoliao_save, "field 'rightUserBlock'", TextView.class);
    rightUserBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserBlockActivity target = this.target;
    // Binding state is single-use: after the first unbind, target is null and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingView = null;
    target.viewErrorIv = null;
    target.viewErrorTv = null;
    target.layoutError = null;
    target.rightUserBlock = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
    rightUserBlockView.setOnClickListener(null);
    rightUserBlockView = null;
  }
}
