/*
 * Links the article search fragment's four view fields to views found by id under a root view, and
 * clears them when unbinding. The constructor fills the fields, and unbind nulls them, so no views
 * are held after the fragment's view is gone.
 */
package com.galvovex.qujing.subscribe.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SearchArticleFragment_ViewBinding implements Unbinder {
  private SearchArticleFragment target;

  /**
   * findRequiredViewAsType throws when an id is missing from the layout or its view has a
   * different type. The message strings name the field that failed.
   */
  public SearchArticleFragment_ViewBinding(SearchArticleFragment target, View source) {
    this.target = target;

    target.lvSearchSearchresult = Utils.findRequiredViewAsType(source, R.id.lv_search_searchresult, "field 'lvSearchSearchresult'", ListViewOfNews.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.llSearchLoadingMask = Utils.findRequiredViewAsType(source, R.id.ll_search_loading_mask, "field 'llSearchLoadingMask'", LinearLayout.class);
    target.searchLoadingPb = Utils.findRequiredViewAsType(source, R.id.search_loading_mask_pb, "field 'searchLoadingPb'", MaterialProgressBar.class);
  }

  /**
   * Runs only once. A second call finds target null and throws IllegalStateException, because the
   * first call cleared it before nulling the fields.
   */
  @Override
  public void unbind() {
    SearchArticleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSearchSearchresult = null;
    target.tvNoData = null;
    target.llSearchLoadingMask = null;
    target.searchLoadingPb = null;
  }
}
