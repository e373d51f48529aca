/*
 * Binds the views of the living-list fragment's layout into that fragment's fields and wires one
 * click handler, in the ButterKnife pattern. The constructor looks up each required view by ID in
 * the inflated source view and assigns it to the target. unbind later nulls the same fields and
 * detaches that listener. The binding holds the target and the error-layout view between the two
 * calls, so unbind can succeed only once after construction.
 */
package com.galvovex.qujing.newsdetail.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

public class DetailLivingFragment_ViewBinding implements Unbinder {
  private DetailLivingFragment target;

  /**
   * Kept apart from target.layout_error so unbind can still detach the listener after the target's
   * fields are cleared.
   */
  private View layoutErrorView;

  public DetailLivingFragment_ViewBinding(final DetailLivingFragment target, View source) {
    this.target = target;

    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    // One lookup serves both the field and the click handler, and the message names both, so a
    // missing layout_error view reports which binding needed it.
    View view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    layoutErrorView = view;
    // The debouncing listener forwards to onViewClicked, so taps on the error layout reach the
    // fragment while the binding is alive.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.listview_top = Utils.findRequiredViewAsType(source, R.id.listview_top, "field 'listview_top'", TextView.class);
    target.mdProLivingProgressbar = Utils.findRequiredViewAsType(source, R.id.md_pro_living_progressbar, "field 'mdProLivingProgressbar'", AVLoadingIndicatorView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_living_list, "field 'layoutContent'", FrameLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.see_detail_living_list2, "field 'xRecyclerView'", RecyclerView.class);
    // Bound as a plain View with no cast, so a view of any type with ID v2 is accepted.
    target.loadingView = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.more_tv_view = Utils.findRequiredViewAsType(source, R.id.more_tv_view, "field 'more_tv_view'", RelativeLayout.class);
    target.more_tv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'more_tv'", TypefaceTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
  }

  @Override
  public void unbind() {
    DetailLivingFragment target = this.target;
    // A second unbind call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.view_error_tv = null;
    target.layout_error = null;
    target.listview_top = null;
    target.mdProLivingProgressbar = null;
    target.layoutContent = null;
    target.xRecyclerView = null;
    target.loadingView = null;
    target.more_tv_view = null;
    target.more_tv = null;
    target.refreshLayout = null;
    target.header_view = null;

    // Detaching the listener drops the anonymous class's reference to the fragment.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
