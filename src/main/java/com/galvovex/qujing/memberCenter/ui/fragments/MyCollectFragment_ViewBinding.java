/*
 * Butter Knife binding for MyCollectFragment. The constructor finds the list, the no-data text and
 * the no-data image in the inflated view and stores them in the fragment's fields, and unbind sets
 * them back to null.
 */
package com.galvovex.qujing.memberCenter.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.ListViewOfNews;

public class MyCollectFragment_ViewBinding implements Unbinder {
  private MyCollectFragment target;

  public MyCollectFragment_ViewBinding(MyCollectFragment target, View source) {
    this.target = target;

    // Each lookup requires the view id to be present in source with the given class.
    target.newsListFragment = Utils.findRequiredViewAsType(source, R.id.lv_my_collect, "field 'newsListFragment'", ListViewOfNews.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyCollectFragment target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsListFragment = null;
    target.tvNoData = null;
    target.ivNoData = null;
  }
}
