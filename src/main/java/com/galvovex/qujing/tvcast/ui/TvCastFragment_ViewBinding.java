/*
 * Fills the four layout-bound fields of TvCastFragment from its inflated view and clears them
 * again on unbind. No click listeners are attached here.
 */
package com.galvovex.qujing.tvcast.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class TvCastFragment_ViewBinding implements Unbinder {
  private TvCastFragment target;

  public TvCastFragment_ViewBinding(TvCastFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view has a different type.
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LinearLayout.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListViewOfNews.class);
  }

  @Override
  public void unbind() {
    TvCastFragment target = this.target;
    // The fragment reference is nulled first, so a second unbind is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // After unbind the fragment's view fields are null, so they must not be used until a new
    // binding runs.
    target.layout_error = null;
    target.loading_layout = null;
    target.avloadingprogressbar = null;
    target.listView = null;
  }
}
