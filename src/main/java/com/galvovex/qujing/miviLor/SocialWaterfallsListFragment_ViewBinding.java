/*
 * Connects SocialWaterfallsListFragment to its inflated layout. The constructor looks up each view
 * by id in source, casts it, stores it in the fragment's field and routes add_icon clicks to
 * onViewClicked. unbind reverses this by clearing the fields and the click listener, and may run
 * only once.
 */
package com.galvovex.qujing.miviLor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

public class SocialWaterfallsListFragment_ViewBinding implements Unbinder {
  private SocialWaterfallsListFragment target;

  /**
   * Held only so unbind can remove the click listener from add_icon.
   */
  private View addIconView;

  public SocialWaterfallsListFragment_ViewBinding(final SocialWaterfallsListFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the given description, when the
    // id is missing from source or the view has another type.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.error_layout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'error_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_icon, "field 'add_icon' and method 'onViewClicked'");
    target.add_icon = Utils.castView(view, R.id.add_icon, "field 'add_icon'", ImageView.class);
    addIconView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has finished handling
    // the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.my_list_error_layout = Utils.findRequiredViewAsType(source, R.id.my_list_error_layout, "field 'my_list_error_layout'", LinearLayout.class);
    target.my_list_error_icon = Utils.findRequiredViewAsType(source, R.id.my_list_error_icon, "field 'my_list_error_icon'", ImageView.class);
    target.my_list_error_tv = Utils.findRequiredViewAsType(source, R.id.my_list_error_tv, "field 'my_list_error_tv'", TextView.class);
    target.my_list_top_tv = Utils.findRequiredViewAsType(source, R.id.my_list_top_tv, "field 'my_list_top_tv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'recyclerView'", XRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
  }

  @Override
  public void unbind() {
    SocialWaterfallsListFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.error_layout = null;
    target.add_icon = null;
    target.my_list_error_layout = null;
    target.my_list_error_icon = null;
    target.my_list_error_tv = null;
    target.my_list_top_tv = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.header_view = null;

    // The listener captured target, so removing it lets the fragment be released.
    addIconView.setOnClickListener(null);
    addIconView = null;
  }
}
