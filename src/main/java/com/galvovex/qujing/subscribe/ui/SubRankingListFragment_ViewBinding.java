/*
 * Connects the fragment's annotated view fields to views in its inflated layout and clears them
 * again. The constructor looks each id up under source with Utils.findRequiredViewAsType, which
 * throws when a view is missing or of the wrong type and names the quoted field in its message.
 * unbind nulls the same seven fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.galvovex.qujing.subscribe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class SubRankingListFragment_ViewBinding implements Unbinder {
  private SubRankingListFragment target;

  public SubRankingListFragment_ViewBinding(SubRankingListFragment target, View source) {
    this.target = target;

    target.list_layout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'list_layout'", ListViewOfNews.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    // The view with id lv_date goes into date_screening, the only field whose name differs from
    // its id.
    target.date_screening = Utils.findRequiredViewAsType(source, R.id.lv_date, "field 'date_screening'", TypefaceTextView.class);
    target.down_icon = Utils.findRequiredViewAsType(source, R.id.down_icon, "field 'down_icon'", ImageView.class);
    target.header_layout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'header_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SubRankingListFragment target = this.target;
    // Because target is cleared just below, each binding object can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_layout = null;
    target.avloadingprogressbar = null;
    target.layout_error = null;
    target.view_error_tv = null;
    target.date_screening = null;
    target.down_icon = null;
    target.header_layout = null;
  }
}
