/*
 * Binds the restriction error layout and its text view of a NewsColumnListFragment from the source
 * view, and nulls them on unbind.
 */
package com.galvovex.qujing.home.ui.newsFragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class NewsColumnListFragment_ViewBinding implements Unbinder {
  private NewsColumnListFragment target;

  public NewsColumnListFragment_ViewBinding(NewsColumnListFragment target, View source) {
    this.target = target;

    // Both ids must exist in source with these types, or the lookup throws.
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsColumnListFragment target = this.target;
    // Clearing the target first makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
  }
}
