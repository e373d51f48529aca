/*
 * Looks up ten views of HomeServiceViewPagerNewsListActivity inside a root view and stores them in
 * the activity's fields, then nulls those fields again on unbind. The constructor does every
 * lookup at once, so the layout passed as source must already contain each id. unbind may run only
 * once per binding, and the activity's view fields are null afterward.
 */
package com.galvovex.qujing.home.ui.service;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.ViewPagerSlide;
import com.galvovex.qujing.widget.tabSlideLayout.TabSlideLayout;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeServiceViewPagerNewsListActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; unbind sets it to null, which also marks the
   * binding as cleared.
   */
  private HomeServiceViewPagerNewsListActivity target;

  public HomeServiceViewPagerNewsListActivity_ViewBinding(
      HomeServiceViewPagerNewsListActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent from
    // source or the view is not of the requested class, so a layout change fails here rather than
    // as a later NullPointerException.
    target.imgLeftNavagationBack = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
    // Fetched as a plain View, so any view class with this id is accepted.
    target.viewToolbarBottomLine = Utils.findRequiredView(source, R.id.view_toolbar_bottom_line, "field 'viewToolbarBottomLine'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.flNewsNiceTabContaner = Utils.findRequiredViewAsType(source, R.id.fl_news_nice_tab_contaner, "field 'flNewsNiceTabContaner'", FrameLayout.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    target.vpServiceNews = Utils.findRequiredViewAsType(source, R.id.vp_service_news, "field 'vpServiceNews'", ViewPagerSlide.class);
    target.mainSlideLayout = Utils.findRequiredViewAsType(source, R.id.mainSlideLayout, "field 'mainSlideLayout'", TabSlideLayout.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeServiceViewPagerNewsListActivity target = this.target;
    // A second unbind lands here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftNavagationBack = null;
    target.tvHomeTitle = null;
    target.viewToolbarBottomLine = null;
    target.toolbar = null;
    target.flNewsNiceTabContaner = null;
    target.contentInitProgressbar = null;
    target.vpServiceNews = null;
    target.mainSlideLayout = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
  }
}
