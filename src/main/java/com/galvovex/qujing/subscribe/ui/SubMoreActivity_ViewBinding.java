/*
 * Connects SubMoreActivity's view fields to the views in its layout, and sends clicks on four of
 * those views to the activity's onClick. The constructor looks up each view by id in source, casts
 * it to the field's type and stores it on target. The four clickable views are also kept here so
 * that unbind can detach their listeners. unbind may run only once, and afterwards every bound
 * field on the activity is null.
 */
package com.galvovex.qujing.subscribe.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class SubMoreActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  private SubMoreActivity target;

  /**
   * This field and the three below are kept only so that unbind can clear each view's click
   * listener.
   */
  private View viewSubMoreSearchLay;

  private View viewSubMoreSearchEt;

  private View viewSubMoreSearchIv;

  private View viewImgRightSubmit;

  public SubMoreActivity_ViewBinding(final SubMoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id. The quoted text names the field
    // and method in that error, so a layout without this id fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.sub_more_search_lay, "field 'subMoreSearchLay' and method 'onClick'");
    target.subMoreSearchLay = Utils.castView(view, R.id.sub_more_search_lay, "field 'subMoreSearchLay'", LinearLayout.class);
    viewSubMoreSearchLay = view;
    // DebouncingOnClickListener drops a click that follows another too quickly. All four clickable
    // views share target.onClick, and that method gets the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_more_search_et, "field 'subMoreSearchEt' and method 'onClick'");
    target.subMoreSearchEt = Utils.castView(view, R.id.sub_more_search_et, "field 'subMoreSearchEt'", EditText.class);
    viewSubMoreSearchEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_more_search_iv, "field 'subMoreSearchIv' and method 'onClick'");
    target.subMoreSearchIv = Utils.castView(view, R.id.sub_more_search_iv, "field 'subMoreSearchIv'", ImageView.class);
    viewSubMoreSearchIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The views from here on need no listener, so each is found and cast in one call and is not
    // kept on this binding.
    target.subMoreLv = Utils.findRequiredViewAsType(source, R.id.sub_more_lv, "field 'subMoreLv'", ListViewOfNews.class);
    target.subMoreSortLay = Utils.findRequiredViewAsType(source, R.id.sub_more_sort_lay, "field 'subMoreSortLay'", LinearLayout.class);
    target.subSortLeftLay = Utils.findRequiredViewAsType(source, R.id.sub_more_sort_left_lay, "field 'subSortLeftLay'", LinearLayout.class);
    target.subSortLeftSv = Utils.findRequiredViewAsType(source, R.id.sub_more_sort_sv, "field 'subSortLeftSv'", ScrollView.class);
    target.subSortRightVp = Utils.findRequiredViewAsType(source, R.id.sub_more_sort_vp, "field 'subSortRightVp'", ViewPager.class);
    target.subErrorLay = Utils.findRequiredViewAsType(source, R.id.sub_error_lay, "field 'subErrorLay'", LinearLayout.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.subErrorTv = Utils.findRequiredViewAsType(source, R.id.sub_error_tv, "field 'subErrorTv'", TextView.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loadingBar'", AVLoadingIndicatorView.class);
    // The right-hand submit image is the fourth clickable view and is wired like the three search
    // views above.
    view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'img_right_submit' and method 'onClick'");
    target.img_right_submit = Utils.castView(view, R.id.img_right_submit, "field 'img_right_submit'", ImageView.class);
    viewImgRightSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sub_more_search_par_lay = Utils.findRequiredViewAsType(source, R.id.sub_more_search_par_lay, "field 'sub_more_search_par_lay'", LinearLayout.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SubMoreActivity target = this.target;
    // A second call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subMoreSearchLay = null;
    target.subMoreSearchEt = null;
    target.subMoreSearchIv = null;
    target.subMoreLv = null;
    target.subMoreSortLay = null;
    target.subSortLeftLay = null;
    target.subSortLeftSv = null;
    target.subSortRightVp = null;
    target.subErrorLay = null;
    target.errorIv = null;
    target.subErrorTv = null;
    target.loadingBar = null;
    target.img_right_submit = null;
    target.sub_more_search_par_lay = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;

    // Each listener captured the activity in the constructor. Clearing the listeners stops these
    // views from calling into, or holding, that activity after unbind.
    viewSubMoreSearchLay.setOnClickListener(null);
    viewSubMoreSearchLay = null;
    viewSubMoreSearchEt.setOnClickListener(null);
    viewSubMoreSearchEt = null;
    viewSubMoreSearchIv.setOnClickListener(null);
    viewSubMoreSearchIv = null;
    viewImgRightSubmit.setOnClickListener(null);
    viewImgRightSubmit = null;
  }
}
