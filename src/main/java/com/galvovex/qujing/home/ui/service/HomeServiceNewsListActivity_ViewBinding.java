/*
 * Connects the activity's view fields to the views of its layout by resource id. It also routes
 * taps on the error layout through a debouncing listener to onViewClicked. Each lookup fails if
 * the id is missing or the view has another type. unbind clears every field and detaches the click
 * listener.
 */
package com.galvovex.qujing.home.ui.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeServiceNewsListActivity_ViewBinding implements Unbinder {
  private HomeServiceNewsListActivity target;

  /**
   * Kept so unbind can remove the click listener from the error layout.
   */
  private View layoutErrorView;

  public HomeServiceNewsListActivity_ViewBinding(final HomeServiceNewsListActivity target,
      View source) {
    this.target = target;

    View view;
    target.lvHomeServiceNewlist = Utils.findRequiredViewAsType(source, R.id.lv_home_service_newlist, "field 'lvHomeServiceNewlist'", ListViewOfNews.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    // The error layout is looked up as a plain view first so the same instance can get both the
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    layoutErrorView = view;
    // The debouncing listener drops a repeat tap in quick succession, so retries in initData are
    // not doubled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.viewErrorTv, "field 'viewErrorTv'", TextView.class);
    target.img_left_navagation_back = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeServiceNewsListActivity target = this.target;
    // A second unbind fails fast because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvHomeServiceNewlist = null;
    target.contentInitProgressbar = null;
    target.tvHomeTitle = null;
    target.video_layout = null;
    target.parent_layout = null;
    target.layout_error = null;
    target.viewErrorTv = null;
    target.img_left_navagation_back = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;

    // Removing the listener stops later taps from reaching an activity whose fields are now null.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
