/*
 * Binds the views and click handling of HomeServiceWebViewActivity. The constructor finds each
 * required view in source, stores most of them in activity fields, and attaches a click listener
 * to six of them, all forwarding to the activity's single onClick(View). Those six clickable views
 * are also kept in private fields so that unbind, after nulling the activity's fields, can detach
 * their listeners. Construction must follow inflation of the layout, and unbind may run once.
 */
package com.galvovex.qujing.home.ui.service;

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

public class HomeServiceWebViewActivity_ViewBinding implements Unbinder {
  private HomeServiceWebViewActivity target;

  /**
   * Each of these six fields holds a clicked view only so unbind can remove its listener; the
   * img_left_close view is kept this way although the activity has no field for it.
   */
  private View viewImgRightSubmit;

  private View viewImgRightShare;

  private View viewImgRightFinish;

  private View viewImgLeftNavagationBack;

  private View viewLayoutError;

  private View viewImgLeftClose;

  public HomeServiceWebViewActivity_ViewBinding(HomeServiceWebViewActivity target,
      View source) {
    this.target = target;

    View view;
    // Found once as a plain View and then cast, so one view object serves as activity field,
    // listener owner and stored reference; the message names both field and method so a missing id
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = Utils.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
    viewImgRightSubmit = view;
    // ButterKnife's debouncing listener ignores further clicks on debounced views until the main
    // thread has posted back after the first, so a fast double tap yields a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view to the same activity onClick, which is where
        // these buttons are told apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right_share, "field 'img_right_share' and method 'onClick'");
    target.img_right_share = Utils.castView(view, R.id.img_right_share, "field 'img_right_share'", ImageView.class);
    viewImgRightShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right_finish, "field 'img_right_finish' and method 'onClick'");
    target.img_right_finish = Utils.castView(view, R.id.img_right_finish, "field 'img_right_finish'", ImageView.class);
    viewImgRightFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flHomeWebviewActivity = Utils.findRequiredViewAsType(source, R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'", FrameLayout.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back' and method 'onClick'");
    target.img_left_navagation_back = Utils.castView(view, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
    viewImgLeftNavagationBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    viewLayoutError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    // Only a listener is bound here; the close view gets no activity field, so the activity can
    // reach it only through the clicked view.
    view = Utils.findRequiredView(source, R.id.img_left_close, "method 'onClick'");
    viewImgLeftClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeServiceWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps makes any later call fail at the check above instead
    // of writing into a released activity.
    this.target = null;

    target.imgRightSubmit = null;
    target.img_right_share = null;
    target.img_right_finish = null;
    target.flHomeWebviewActivity = null;
    target.contentInitProgressbar = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
    target.img_left_navagation_back = null;
    target.layoutError = null;
    target.errorIv = null;

    // Removing each listener drops the anonymous instance that captured target, so the views stop
    // keeping the activity reachable; every stored view is dereferenced, which holds once the
    // constructor has completed.
    viewImgRightSubmit.setOnClickListener(null);
    viewImgRightSubmit = null;
    viewImgRightShare.setOnClickListener(null);
    viewImgRightShare = null;
    viewImgRightFinish.setOnClickListener(null);
    viewImgRightFinish = null;
    viewImgLeftNavagationBack.setOnClickListener(null);
    viewImgLeftNavagationBack = null;
    viewLayoutError.setOnClickListener(null);
    viewLayoutError = null;
    viewImgLeftClose.setOnClickListener(null);
    viewImgLeftClose = null;
  }
}
