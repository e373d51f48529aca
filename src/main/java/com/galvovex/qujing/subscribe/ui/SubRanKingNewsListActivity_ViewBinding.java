/*
 * Binds SubRanKingNewsListActivity's content frame, which is where the list fragment is placed.
 * The constructor finds and casts the required view and throws if it is missing. unbind clears the
 * field and may run only once, since a second call throws.
 */
package com.galvovex.qujing.subscribe.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class SubRanKingNewsListActivity_ViewBinding implements Unbinder {
  private SubRanKingNewsListActivity target;

  public SubRanKingNewsListActivity_ViewBinding(SubRanKingNewsListActivity target, View source) {
    this.target = target;

    target.layout_newslist_content = Utils.findRequiredViewAsType(source, R.id.layout_newslist_content, "field 'layout_newslist_content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SubRanKingNewsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_newslist_content = null;
  }
}
