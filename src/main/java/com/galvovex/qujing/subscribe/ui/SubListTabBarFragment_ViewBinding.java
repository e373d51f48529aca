/*
 * Looks up eight views of the fragment's layout by id and assigns them to its fields, then clears
 * those fields again on unbind.
 */
package com.galvovex.qujing.subscribe.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.ViewPagerSlide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the fragment until unbind; a null target marks the bindings as already cleared.
 */
public class SubListTabBarFragment_ViewBinding implements Unbinder {
  private SubListTabBarFragment target;

  /**
   * Each lookup is required: Utils.findRequiredViewAsType throws if the id is missing from source
   * or the view is not of the named type, and the quoted field name appears in that error.
   */
  public SubListTabBarFragment_ViewBinding(SubListTabBarFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
    target.sub_main_lv = Utils.findRequiredViewAsType(source, R.id.sub_main_lv, "field 'sub_main_lv'", ListView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPagerSlide.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nulls the target before the fields, so a second unbind throws IllegalStateException instead
    // of clearing twice; afterwards the fragment holds none of these view references.
    SubListTabBarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.header_view = null;
    target.sub_main_lv = null;
    target.scrollview = null;
    target.viewpager = null;
    target.avloadingprogressbar = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
  }
}
