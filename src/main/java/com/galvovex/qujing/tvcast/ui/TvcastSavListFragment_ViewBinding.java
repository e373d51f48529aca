/*
 * Butter Knife binding that fills the fragment's four view fields from the inflated layout and
 * sends debounced clicks on the error layout to onViewClicked; unbind clears those fields and the
 * listener.
 */
package com.galvovex.qujing.tvcast.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.galvovex.qujing.widget.TypefaceTextView;

public class TvcastSavListFragment_ViewBinding implements Unbinder {
  private TvcastSavListFragment target;

  private View layoutErrorView;

  public TvcastSavListFragment_ViewBinding(final TvcastSavListFragment target, View source) {
    this.target = target;

    View view;
    target.sav_listview = Utils.findRequiredViewAsType(source, R.id.sav_listview, "field 'sav_listview'", ListViewOfNews.class);
    // The same view is both the layout_error field and the click target, so it is kept for
    // removing the listener in unbind.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    layoutErrorView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    target.view_error_iv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'view_error_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    TvcastSavListFragment target = this.target;
    // A second unbind throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sav_listview = null;
    target.layout_error = null;
    target.view_error_tv = null;
    target.view_error_iv = null;

    // Removes the listener so the view no longer holds the fragment.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
