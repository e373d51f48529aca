/*
 * Looks up 27 views of ReporterViewPagerDetailsActivity by id in one pass and stores each in the
 * activity's field of the same name. Nine of them also get a debouncing click listener that calls
 * the activity's single onClick, which receives the clicked view to tell them apart. unbind clears
 * the 27 fields, then detaches the nine listeners, and may run only once.
 */
package com.galvovex.qujing.miviLor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.ViewPagerSlide;
import com.galvovex.qujing.widget.shadowLayout.ShadowLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Binds ReporterViewPagerDetailsActivity's views from reporter_viewpager_details_activity and routes the
 * clicks of its @OnClick ids to onClick; the ButterKnife 10 form of its view binder.
 */
public class ReporterViewPagerDetailsActivity_ViewBinding implements Unbinder {
  private ReporterViewPagerDetailsActivity target;

  /**
   * One reference per clickable view, held only so unbind can remove its listener; the activity's
   * own fields such as hot_layout are nulled separately.
   */
  private View viewHotLayout;
  private View viewNewLayout;
  private View viewLeftBack;
  private View viewInputToMe;
  private View viewRightShare;
  private View viewLeftBack2;
  private View viewRightShare2;
  private View viewReporterDes;
  private View viewReporterStatus;

  @UiThread
  public ReporterViewPagerDetailsActivity_ViewBinding(ReporterViewPagerDetailsActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first or
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReporterViewPagerDetailsActivity_ViewBinding(final ReporterViewPagerDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent
    // from source or the view is of another class. One missing view therefore stops the whole
    // binding and leaves the fields after it unset.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPagerSlide.class);
    // Clickable views take two steps: findRequiredView returns the plain View, castView checks its
    // type for the field, and the same View receives the listener.
    view = Utils.findRequiredView(source, R.id.hot_layout, "field 'hot_layout' and method 'onClick'");
    target.hot_layout = Utils.castView(view, R.id.hot_layout, "field 'hot_layout'", LinearLayout.class);
    viewHotLayout = view;
    // The anonymous listener captures the final target, so the view refers to the activity until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // hot_line and new_line are bound as plain Views with no type check, so any view class with
    // these ids fits.
    target.hot_line = Utils.findRequiredView(source, R.id.hot_line, "field 'hot_line'");
    target.hot_tv = Utils.findRequiredViewAsType(source, R.id.hot_tv, "field 'hot_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_layout, "field 'new_layout' and method 'onClick'");
    target.new_layout = Utils.castView(view, R.id.new_layout, "field 'new_layout'", LinearLayout.class);
    viewNewLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.new_line = Utils.findRequiredView(source, R.id.new_line, "field 'new_line'");
    target.new_tv = Utils.findRequiredViewAsType(source, R.id.new_tv, "field 'new_tv'", TextView.class);
    // These four need the Material AppBarLayout and CollapsingToolbarLayout and the androidx
    // Toolbar exactly as imported. A layout using the platform android.widget.Toolbar under
    // sub_detail_tb_new fails the cast.
    target.sub_detail_abl_new = Utils.findRequiredViewAsType(source, R.id.sub_detail_abl_new, "field 'sub_detail_abl_new'", AppBarLayout.class);
    target.sub_detail_ctl_new = Utils.findRequiredViewAsType(source, R.id.sub_detail_ctl_new, "field 'sub_detail_ctl_new'", CollapsingToolbarLayout.class);
    target.sub_detail_ctl_tab_new = Utils.findRequiredViewAsType(source, R.id.sub_detail_ctl_tab_new, "field 'sub_detail_ctl_tab_new'", CollapsingToolbarLayout.class);
    target.sub_detail_tb_new = Utils.findRequiredViewAsType(source, R.id.sub_detail_tb_new, "field 'sub_detail_tb_new'", Toolbar.class);
    // left_back and left_back2 are separate ImageViews with separate listeners, so onClick gets
    // two different ids for them; right_share and right_share_2 below work the same way.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClick'");
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
    viewLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // input_to_me must be the app's ShadowLayout widget, not a plain layout.
    view = Utils.findRequiredView(source, R.id.input_to_me, "field 'input_to_me' and method 'onClick'");
    target.input_to_me = Utils.castView(view, R.id.input_to_me, "field 'input_to_me'", ShadowLayout.class);
    viewInputToMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_share, "field 'right_share' and method 'onClick'");
    target.right_share = Utils.castView(view, R.id.right_share, "field 'right_share'", ImageView.class);
    viewRightShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_back2, "field 'left_back2' and method 'onClick'");
    target.left_back2 = Utils.castView(view, R.id.left_back2, "field 'left_back2'", ImageView.class);
    viewLeftBack2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_share_2, "field 'right_share_2' and method 'onClick'");
    target.right_share_2 = Utils.castView(view, R.id.right_share_2, "field 'right_share_2'", ImageView.class);
    viewRightShare2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Of the reporter_ TextViews, only reporter_des and reporter_status take clicks;
    // reporter_fans, reporter_name and reporter_publish are bound without listeners.
    view = Utils.findRequiredView(source, R.id.reporter_des, "field 'reporter_des' and method 'onClick'");
    target.reporter_des = Utils.castView(view, R.id.reporter_des, "field 'reporter_des'", TextView.class);
    viewReporterDes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.reporter_fans = Utils.findRequiredViewAsType(source, R.id.reporter_fans, "field 'reporter_fans'", TextView.class);
    target.reporter_img = Utils.findRequiredViewAsType(source, R.id.reporter_img, "field 'reporter_img'", ImageView.class);
    target.reporter_name = Utils.findRequiredViewAsType(source, R.id.reporter_name, "field 'reporter_name'", TextView.class);
    target.reporter_publish = Utils.findRequiredViewAsType(source, R.id.reporter_publish, "field 'reporter_publish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reporter_status, "field 'reporter_status' and method 'onClick'");
    target.reporter_status = Utils.castView(view, R.id.reporter_status, "field 'reporter_status'", TextView.class);
    viewReporterStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // user_details_layout through main_slide_layout are bound without listeners, after all nine
    // listeners are already in place.
    target.user_details_layout = Utils.findRequiredViewAsType(source, R.id.user_details_layout, "field 'user_details_layout'", RelativeLayout.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.view_error_iv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'view_error_iv'", ImageView.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
    // main_slide_layout is the last lookup, so its absence throws only after every other field and
    // listener has been set.
    target.main_slide_layout = Utils.findRequiredViewAsType(source, R.id.main_slide_layout, "field 'main_slide_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReporterViewPagerDetailsActivity target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines every view field on the activity is null, so its code must not use them
    // once unbind has run.
    target.viewPager = null;
    target.hot_layout = null;
    target.hot_line = null;
    target.hot_tv = null;
    target.new_layout = null;
    target.new_line = null;
    target.new_tv = null;
    target.sub_detail_abl_new = null;
    target.sub_detail_ctl_new = null;
    target.sub_detail_ctl_tab_new = null;
    target.sub_detail_tb_new = null;
    target.left_back = null;
    target.input_to_me = null;
    target.right_share = null;
    target.left_back2 = null;
    target.right_share_2 = null;
    target.reporter_des = null;
    target.reporter_fans = null;
    target.reporter_img = null;
    target.reporter_name = null;
    target.reporter_publish = null;
    target.reporter_status = null;
    target.user_details_layout = null;
    target.layout_error = null;
    target.view_error_iv = null;
    target.view_error_tv = null;
    target.main_slide_layout = null;

    // Listeners are removed from the kept views rather than from target's fields, which are
    // already null at this point.
    viewHotLayout.setOnClickListener(null);
    viewHotLayout = null;
    viewNewLayout.setOnClickListener(null);
    viewNewLayout = null;
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewInputToMe.setOnClickListener(null);
    viewInputToMe = null;
    viewRightShare.setOnClickListener(null);
    viewRightShare = null;
    viewLeftBack2.setOnClickListener(null);
    viewLeftBack2 = null;
    viewRightShare2.setOnClickListener(null);
    viewRightShare2 = null;
    viewReporterDes.setOnClickListener(null);
    viewReporterDes = null;
    // With the ninth listener gone, none of the nine views holds a listener that calls back into
    // the activity.
    viewReporterStatus.setOnClickListener(null);
    viewReporterStatus = null;
  }
}
