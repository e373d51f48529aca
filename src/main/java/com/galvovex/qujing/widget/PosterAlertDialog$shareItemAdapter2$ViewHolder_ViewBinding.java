/*
 * Connects the three view fields of a share-list row holder to the views with matching ids inside
 * the inflated row, and clears them again on unbind. The constructor keeps the holder so that
 * unbind can set its fields back to null.
 */
package com.galvovex.qujing.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.CircleImageView;

public class PosterAlertDialog$shareItemAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private PosterAlertDialog.shareItemAdapter2.ViewHolder target;

  public PosterAlertDialog$shareItemAdapter2$ViewHolder_ViewBinding(
      PosterAlertDialog.shareItemAdapter2.ViewHolder target, View source) {
    this.target = target;

    target.share_icon = Utils.findRequiredViewAsType(source, R.id.share_icon, "field 'share_icon'", CircleImageView.class);
    target.share_name = Utils.findRequiredViewAsType(source, R.id.share_name, "field 'share_name'", TypefaceTextView.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PosterAlertDialog.shareItemAdapter2.ViewHolder target = this.target;
    // The target is cleared after the first call, so a second unbind finds null and throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_icon = null;
    target.share_name = null;
    target.parent_layout = null;
  }
}
