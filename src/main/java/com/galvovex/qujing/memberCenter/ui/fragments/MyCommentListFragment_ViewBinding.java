/*
 * Butter Knife binding for MyCommentListFragment. The constructor finds the comment list, the
 * loading indicator, and the no-data text and image in the inflated view, then assigns them to the
 * fragment's fields. unbind sets them back to null.
 */
package com.galvovex.qujing.memberCenter.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class MyCommentListFragment_ViewBinding implements Unbinder {
  private MyCommentListFragment target;

  public MyCommentListFragment_ViewBinding(MyCommentListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType requires each id to be present in source and of the given class.
    target.lvMemberCenterMycomment = Utils.findRequiredViewAsType(source, R.id.lv_member_center_mycomment, "field 'lvMemberCenterMycomment'", ListViewOfNews.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.contentInitProgressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyCommentListFragment target = this.target;
    // Clearing target first makes any later unbind call throw instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMemberCenterMycomment = null;
    target.contentInitProgressbar = null;
    target.tvNoData = null;
    target.ivNoData = null;
  }
}
