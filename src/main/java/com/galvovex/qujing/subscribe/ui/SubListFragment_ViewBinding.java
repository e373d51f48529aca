/*
 * Binds the fragment's views in the constructor and undoes the binding in unbind. Three of the
 * views get click listeners that forward to the fragment's onClick with the clicked view, so
 * onClick must tell them apart by id. The binding keeps its own references to those three so that
 * unbind can detach the listeners after the fragment's fields are nulled. Unbind runs once; a
 * second call throws.
 */
package com.galvovex.qujing.subscribe.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds SubListFragment's nine views and routes clicks on the explore text and both main layouts
 * to onClick (the ButterKnife 10 form of SubListFragment$$ViewBinder).
 */
public class SubListFragment_ViewBinding implements Unbinder {
  private SubListFragment target;

  /**
   * Kept separately from the fragment's fields so unbind can still reach these views to remove
   * their listeners.
   */
  private View exploreTv;
  private View mainLay1;
  private View mainLay2;

  public SubListFragment_ViewBinding(final SubListFragment target, View source) {
    this.target = target;

    View view;
    target.mNoDataLay = Utils.findRequiredViewAsType(source, R.id.no_data_lay, "field 'mNoDataLay'", LinearLayout.class);
    target.mExploreLay = Utils.findRequiredViewAsType(source, R.id.sub_explore_lay, "field 'mExploreLay'", LinearLayout.class);
    target.mMainLay = Utils.findRequiredViewAsType(source, R.id.sub_main_article_lay, "field 'mMainLay'", LinearLayout.class);
    target.mRecomGv = Utils.findRequiredViewAsType(source, R.id.sub_list_recommend_gv, "field 'mRecomGv'", GridView.class);
    // Uses findRequiredView plus castView instead of one typed lookup, since the untyped view is
    // also needed for the listener. Both calls throw, naming the field, if the id is absent or the
    // type differs.
    view = Utils.findRequiredView(source, R.id.sub_explore_tv, "field 'mExploreTv' and method 'onClick'");
    target.mExploreTv = Utils.castView(view, R.id.sub_explore_tv, "field 'mExploreTv'", TextView.class);
    exploreTv = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its pending
    // re-enable, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_main_lay1, "field 'mMainMyLay' and method 'onClick'");
    target.mMainMyLay = Utils.castView(view, R.id.sub_main_lay1, "field 'mMainMyLay'", LinearLayout.class);
    mainLay1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_main_lay2, "field 'mMainMoreLay' and method 'onClick'");
    target.mMainMoreLay = Utils.castView(view, R.id.sub_main_lay2, "field 'mMainMoreLay'", LinearLayout.class);
    mainLay2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and loading bar are plain lookups with no listener, so only the fragment's fields
    // hold them and unbind just nulls those.
    target.mMainLv = Utils.findRequiredViewAsType(source, R.id.sub_main_listview, "field 'mMainLv'", ListViewOfNews.class);
    target.mLoadingBar = Utils.findRequiredViewAsType(source, R.id.article_main_loading_bar, "field 'mLoadingBar'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    SubListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind fails the null check.
    this.target = null;

    target.mNoDataLay = null;
    target.mExploreLay = null;
    target.mMainLay = null;
    target.mRecomGv = null;
    target.mExploreTv = null;
    target.mMainMyLay = null;
    target.mMainMoreLay = null;
    target.mMainLv = null;
    target.mLoadingBar = null;

    // Removing the listener drops the anonymous listener's reference to the fragment, so these
    // views no longer keep it reachable.
    exploreTv.setOnClickListener(null);
    exploreTv = null;
    mainLay1.setOnClickListener(null);
    mainLay1 = null;
    mainLay2.setOnClickListener(null);
    mainLay2 = null;
  }
}
