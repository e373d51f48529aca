/*
 * Binds the service fragment's recycler, loading indicator and error views from the root view, and
 * routes clicks on the error layout to the fragment's onClick. The error layout's view is kept in
 * its own field so unbind can remove its listener after the fragment's fields are nulled. unbind
 * throws if it is called twice.
 */
package com.galvovex.qujing.home.ui.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeServiceFragment_ViewBinding implements Unbinder {
  private HomeServiceFragment target;

  /**
   * This field exists only so unbind can detach the click listener, because the fragment's own
   * layoutError reference is nulled first.
   */
  private View layoutErrorView;

  public HomeServiceFragment_ViewBinding(final HomeServiceFragment target, View source) {
    this.target = target;

    View view;
    target.wwHomeService = Utils.findRequiredViewAsType(source, R.id.ww_home_service, "field 'wwHomeService'", RecyclerView.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, 2131296544, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    // The view is found once as a plain View, so the same object serves as the layoutError field,
    // through castView's type check, and as the click source.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    // The debouncing listener collapses a burst of rapid taps, so target.onClick runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wwHomeService = null;
    target.contentInitProgressbar = null;
    target.layoutError = null;
    target.errorIv = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;

    // Removing the listener drops the reference to the fragment that the anonymous listener held
    // through this view.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
