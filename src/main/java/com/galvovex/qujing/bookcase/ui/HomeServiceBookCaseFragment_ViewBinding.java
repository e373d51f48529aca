/*
 * The constructor looks up each view in source by id and stores it in the fragment's fields,
 * failing at once with the quoted field name in the message when an id is absent or has the wrong
 * type. Only the error layout gets a listener, and its view is kept so unbind can detach it.
 */
package com.galvovex.qujing.bookcase.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds HomeServiceBookCaseFragment's list, loading and error views from home_service_bookcase_fragment
 * and routes clicks of the error layout to onClick; the ButterKnife 10 form of its view binder.
 */
public class HomeServiceBookCaseFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; that null marks the bindings as cleared.
   */
  private HomeServiceBookCaseFragment target;

  private View viewLayoutError;

  @UiThread
  public HomeServiceBookCaseFragment_ViewBinding(final HomeServiceBookCaseFragment target, View source) {
    this.target = target;

    View view;
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.article_content_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.errorIv, "field 'errorIv'", ImageView.class);
    // Found and cast in two steps because this one view both fills layoutError and receives the
    // onClick listener, which the message names.
    view = Utils.findRequiredView(source, R.id.layoutError, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layoutError, "field 'layoutError'", LinearLayout.class);
    viewLayoutError = view;
    // The debouncing listener drops further clicks on bound views until a re-enable task it posts
    // to the main thread runs, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newsListFragment = Utils.findRequiredViewAsType(source, R.id.news_list_fragment, "field 'newsListFragment'", XRecyclerView.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.column_name_item_icon_tv_num, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeServiceBookCaseFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentInitProgressbar = null;
    target.errorIv = null;
    target.layoutError = null;
    target.newsListFragment = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;

    // Removing the listener drops the anonymous class's captured reference to the fragment.
    viewLayoutError.setOnClickListener(null);
    viewLayoutError = null;
  }
}
