/*
 * Binds the sport detail fragment's views once its layout exists, then releases them. The
 * constructor finds each required view by id in the given root and writes it into the fragment's
 * fields. For the back, scan and share images it also attaches a click listener that forwards to
 * the fragment's single onClick. The binding keeps the fragment and the three clickable views so
 * that unbind can null the fragment's fields and detach every listener it added. The fragment must
 * not touch these fields after unbind.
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
import com.wang.avi.AVLoadingIndicatorView;

public class SportDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private SportDetailFragment target;

  /**
   * Kept only so unbind can remove the click listener attached to this view.
   */
  private View viewSportLeftBack;

  private View viewSportRightScan;

  private View viewSportRightShare;

  public SportDetailFragment_ViewBinding(final SportDetailFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType fails when the id is absent or the view has another
    // type; the quoted text names the field in that error.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.sport_fragment_layout, "field 'frameLayout'", FrameLayout.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    target.sport_top_layout = Utils.findRequiredViewAsType(source, R.id.sport_top_layout, "field 'sport_top_layout'", RelativeLayout.class);
    // Looked up as a plain View first so the same reference can be cast into the fragment field,
    // kept for unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.sport_left_back, "field 'sport_left_back' and method 'onClick'");
    target.sport_left_back = Utils.castView(view, R.id.sport_left_back, "field 'sport_left_back'", ImageView.class);
    viewSportLeftBack = view;
    // The debounced listener forwards to target.onClick. All three images share that one method,
    // so it must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sport_right_scan, "field 'sport_right_scan' and method 'onClick'");
    target.sport_right_scan = Utils.castView(view, R.id.sport_right_scan, "field 'sport_right_scan'", ImageView.class);
    viewSportRightScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sport_right_share, "field 'sport_right_share' and method 'onClick'");
    target.sport_right_share = Utils.castView(view, R.id.sport_right_share, "field 'sport_right_share'", ImageView.class);
    viewSportRightShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SportDetailFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.layout_error = null;
    target.view_error_tv = null;
    target.frameLayout = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
    target.sport_top_layout = null;
    target.sport_left_back = null;
    target.sport_right_scan = null;
    target.sport_right_share = null;

    // Detaching the listeners stops the anonymous classes, which capture target, from keeping the
    // fragment reachable through these views.
    viewSportLeftBack.setOnClickListener(null);
    viewSportLeftBack = null;
    viewSportRightScan.setOnClickListener(null);
    viewSportRightScan = null;
    viewSportRightShare.setOnClickListener(null);
    viewSportRightShare = null;
  }
}
