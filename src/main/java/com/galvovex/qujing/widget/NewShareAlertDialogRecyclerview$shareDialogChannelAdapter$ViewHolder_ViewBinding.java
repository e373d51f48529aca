/*
 * Connects the channel adapter's row holder to its item layout. The constructor finds the icon,
 * name and parent views by id and required type and stores them in the holder's fields. unbind
 * sets those fields back to null.
 */
package com.galvovex.qujing.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.CircleImageView;

public class NewShareAlertDialogRecyclerview$shareDialogChannelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewShareAlertDialogRecyclerview.shareDialogChannelAdapter.ViewHolder holder;

  public NewShareAlertDialogRecyclerview$shareDialogChannelAdapter$ViewHolder_ViewBinding(NewShareAlertDialogRecyclerview.shareDialogChannelAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.share_icon = Utils.findRequiredViewAsType(source, R.id.share_icon, "field 'share_icon'", CircleImageView.class);
    holder.share_name = Utils.findRequiredViewAsType(source, R.id.share_name, "field 'share_name'", TypefaceTextView.class);
    holder.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewShareAlertDialogRecyclerview.shareDialogChannelAdapter.ViewHolder holder = this.holder;
    // The holder reference is cleared first, so a second unbind throws IllegalStateException
    // instead of nulling the fields again.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.share_icon = null;
    holder.share_name = null;
    holder.parent_layout = null;
  }
}
