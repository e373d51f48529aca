/*
 * Connects SubListFragment to its layout for ButterKnife. bind looks up each required view in
 * source by resource id and casts it into the matching field of target. On the explore text and
 * the two main layouts it also installs a click listener that forwards to target.onClick. unbind
 * sets the same nine fields back to null, so the fragment keeps no view references after teardown.
 */
package com.galvovex.qujing.subscribe.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.qujing.R;

public class SubListFragment$$ViewBinder<T extends SubListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted description names
    // the field in that error, so each of these ids has to exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.no_data_lay, "field 'mNoDataLay'");
    target.mNoDataLay = finder.castView(view, R.id.no_data_lay, "field 'mNoDataLay'");
    view = finder.findRequiredView(source, R.id.sub_explore_lay, "field 'mExploreLay'");
    target.mExploreLay = finder.castView(view, R.id.sub_explore_lay, "field 'mExploreLay'");
    view = finder.findRequiredView(source, R.id.sub_main_article_lay, "field 'mMainLay'");
    target.mMainLay = finder.castView(view, R.id.sub_main_article_lay, "field 'mMainLay'");
    view = finder.findRequiredView(source, R.id.sub_list_recommend_gv, "field 'mRecomGv'");
    target.mRecomGv = finder.castView(view, R.id.sub_list_recommend_gv, "field 'mRecomGv'");
    // The description names both the field and onClick, so a missing view reports both bindings
    // that depend on it.
    view = finder.findRequiredView(source, R.id.sub_explore_tv, "field 'mExploreTv' and method 'onClick'");
    target.mExploreTv = finder.castView(view, R.id.sub_explore_tv, "field 'mExploreTv'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another one,
    // so quick repeated taps call target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sub_main_lay1, "field 'mMainMyLay' and method 'onClick'");
    target.mMainMyLay = finder.castView(view, R.id.sub_main_lay1, "field 'mMainMyLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sub_main_lay2, "field 'mMainMoreLay' and method 'onClick'");
    target.mMainMoreLay = finder.castView(view, R.id.sub_main_lay2, "field 'mMainMoreLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sub_main_listview, "field 'mMainLv'");
    target.mMainLv = finder.castView(view, R.id.sub_main_listview, "field 'mMainLv'");
    view = finder.findRequiredView(source, R.id.article_main_loading_bar, "field 'mLoadingBar'");
    target.mLoadingBar = finder.castView(view, R.id.article_main_loading_bar, "field 'mLoadingBar'");
  }

  @Override
  public void unbind(T target) {
    // These are the same fields that bind filled, so any fragment code that touches them after
    // unbind sees null.
    target.mNoDataLay = null;
    target.mExploreLay = null;
    target.mMainLay = null;
    target.mRecomGv = null;
    target.mExploreTv = null;
    target.mMainMyLay = null;
    target.mMainMoreLay = null;
    target.mMainLv = null;
    target.mLoadingBar = null;
  }
}
