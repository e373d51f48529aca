/*
 * Fills a RelatedAdapter.ViewHolder's title and time text views from a row view, looking each up
 * by id, and clears them again in unbind. Construction fails if either view is absent.
 */
package com.galvovex.qujing.videoPlayer.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceTextView;

public class RelatedAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are set. It is null after unbind, so a repeated unbind throws
   * IllegalStateException.
   */
  private RelatedAdapter.ViewHolder target;

  public RelatedAdapter$ViewHolder_ViewBinding(RelatedAdapter.ViewHolder target, View source) {
    this.target = target;

    target.related_title = Utils.findRequiredViewAsType(source, R.id.related_title, "field 'related_title'", TypefaceTextView.class);
    target.related_time = Utils.findRequiredViewAsType(source, R.id.related_time, "field 'related_time'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    RelatedAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.related_title = null;
    target.related_time = null;
  }
}
