/*
 * Copies views from the inflated layout into the matching fields of TvCastDetailsFragment and
 * sends clicks on the error layout and the three date radio buttons to its onViewClicked. The
 * constructor must run after the layout exists, because every lookup is required and fails if an
 * id is absent or the view has another type. The four clickable views are also kept here, so
 * unbind can detach their listeners after it has nulled the fragment's fields.
 */
package com.galvovex.qujing.tvcast.ui;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.ViewPagerSlide;
import com.wang.avi.AVLoadingIndicatorView;

public class TvCastDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled. unbind nulls it first and treats a null value as proof that unbind
   * already ran.
   */
  private TvCastDetailsFragment target;

  /**
   * This and the next three fields hold the views that got click listeners, so unbind can still
   * reach them after the target's own fields are cleared.
   */
  private View viewLayoutError;

  private View viewBtnYesterday2;

  private View viewBtnYesterday;

  private View viewBtnToday;

  public TvCastDetailsFragment_ViewBinding(final TvCastDetailsFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message that findRequiredView raises when
    // layout_error is missing. castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    viewLayoutError = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled. All four clickable views share target.onViewClicked, so that method has to tell
    // them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LinearLayout.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    // Bound as a plain View with no type check. date_bottom_splite and pip_hint are bound the same
    // way.
    target.tvcast_parent_layout = Utils.findRequiredView(source, R.id.tvcast_parent_layout, "field 'tvcast_parent_layout'");
    target.tv_top_bg = Utils.findRequiredViewAsType(source, R.id.tv_top_bg, "field 'tv_top_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_yesterday2, "field 'btn_yesterday2' and method 'onViewClicked'");
    target.btn_yesterday2 = Utils.castView(view, R.id.btn_yesterday2, "field 'btn_yesterday2'", RadioButton.class);
    viewBtnYesterday2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yesterday, "field 'btn_yesterday' and method 'onViewClicked'");
    target.btn_yesterday = Utils.castView(view, R.id.btn_yesterday, "field 'btn_yesterday'", RadioButton.class);
    viewBtnYesterday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_today, "field 'btn_today' and method 'onViewClicked'");
    target.btn_today = Utils.castView(view, R.id.btn_today, "field 'btn_today'", RadioButton.class);
    viewBtnToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    target.view_error_iv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'view_error_iv'", ImageView.class);
    target.tv_top_layout = Utils.findRequiredViewAsType(source, R.id.tv_top_layout, "field 'tv_top_layout'", RelativeLayout.class);
    target.loading_bar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loading_bar'", ProgressBar.class);
    target.date_check_group = Utils.findRequiredViewAsType(source, R.id.date_check_group, "field 'date_check_group'", RadioGroup.class);
    target.ratio_framelayout = Utils.findRequiredViewAsType(source, R.id.ratio_framelayout, "field 'ratio_framelayout'", RatioFrameLayout.class);
    target.date_layout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'date_layout'", LinearLayout.class);
    target.date_bottom_splite = Utils.findRequiredView(source, R.id.date_bottom_splite, "field 'date_bottom_splite'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPagerSlide.class);
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    target.pip_hint = Utils.findRequiredView(source, R.id.pip_hint, "field 'pip_hint'");
    target.channel_group_layout = Utils.findRequiredViewAsType(source, R.id.channel_group_layout, "field 'channel_group_layout'", RadioGroup.class);
    target.top_scroll_view = Utils.findRequiredViewAsType(source, R.id.top_scroll_view, "field 'top_scroll_view'", HorizontalScrollView.class);
    target.img_left_back = Utils.findRequiredViewAsType(source, R.id.img_left_back, "field 'img_left_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    TvCastDetailsFragment target = this.target;
    // A second unbind throws here instead of clearing fields of a fragment that is no longer
    // attached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling each field stops the fragment from keeping references to views after its view is
    // released.
    target.layout_error = null;
    target.loading_layout = null;
    target.avloadingprogressbar = null;
    target.tvcast_parent_layout = null;
    target.tv_top_bg = null;
    target.btn_yesterday2 = null;
    target.btn_yesterday = null;
    target.btn_today = null;
    target.view_error_tv = null;
    target.view_error_iv = null;
    target.tv_top_layout = null;
    target.loading_bar = null;
    target.date_check_group = null;
    target.ratio_framelayout = null;
    target.date_layout = null;
    target.date_bottom_splite = null;
    target.viewpager = null;
    target.player_layout = null;
    target.pip_hint = null;
    target.channel_group_layout = null;
    target.top_scroll_view = null;
    target.img_left_back = null;

    // Listeners are removed through the saved views because the target fields pointing to the same
    // views were already nulled above.
    viewLayoutError.setOnClickListener(null);
    viewLayoutError = null;
    viewBtnYesterday2.setOnClickListener(null);
    viewBtnYesterday2 = null;
    viewBtnYesterday.setOnClickListener(null);
    viewBtnYesterday = null;
    viewBtnToday.setOnClickListener(null);
    viewBtnToday = null;
  }
}
