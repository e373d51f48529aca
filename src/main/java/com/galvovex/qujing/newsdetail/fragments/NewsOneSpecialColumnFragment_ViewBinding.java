/*
 * Butter Knife binding that fills eight view fields of NewsOneSpecialColumnFragment from its
 * inflated layout and sets them back to null in unbind. It must be built after the layout is
 * inflated, and unbind works only once.
 */
package com.galvovex.qujing.newsdetail.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class NewsOneSpecialColumnFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private NewsOneSpecialColumnFragment target;

  public NewsOneSpecialColumnFragment_ViewBinding(NewsOneSpecialColumnFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or holds another view type, so construction fails on
    // a layout lacking any of these views.
    target.lvSpecial = Utils.findRequiredViewAsType(source, R.id.lv_special, "field 'lvSpecial'", ListViewOfNews.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.progress_loading_avi, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    target.imgSpecialBack = Utils.findRequiredViewAsType(source, R.id.img_special_back, "field 'imgSpecialBack'", ImageView.class);
    target.imgSpecialShare = Utils.findRequiredViewAsType(source, R.id.img_special_share, "field 'imgSpecialShare'", ImageView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TextView.class);
    target.top_tabLayoutParent = Utils.findRequiredViewAsType(source, R.id.top_tabLayoutParent, "field 'top_tabLayoutParent'", LinearLayout.class);
    target.topTabLayout = Utils.findRequiredViewAsType(source, R.id.top_tabLayout, "field 'topTabLayout'", XTabLayout.class);
  }

  @Override
  public void unbind() {
    NewsOneSpecialColumnFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, code that reads these fields, such as the scroll listener and its runnable,
    // sees null.
    target.lvSpecial = null;
    target.contentInitProgressbar = null;
    target.imgSpecialBack = null;
    target.imgSpecialShare = null;
    target.layoutError = null;
    target.viewErrorTv = null;
    target.top_tabLayoutParent = null;
    target.topTabLayout = null;
  }
}
