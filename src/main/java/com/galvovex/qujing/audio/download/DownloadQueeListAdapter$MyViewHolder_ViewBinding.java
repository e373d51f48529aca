/*
 * Wires a download row's view holder to its layout. The constructor looks up each of the six row
 * widgets by id and stores it in the matching holder field, failing if a view is missing or has
 * the wrong type. unbind clears those fields again.
 */
package com.galvovex.qujing.audio.download;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class DownloadQueeListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; null afterwards marks the binding as cleared.
   */
  private DownloadQueeListAdapter.MyViewHolder target;

  public DownloadQueeListAdapter$MyViewHolder_ViewBinding(DownloadQueeListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.left_checkbox = Utils.findRequiredViewAsType(source, R.id.left_checkbox, "field 'left_checkbox'", CheckBox.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.publish_time = Utils.findRequiredViewAsType(source, R.id.publish_time, "field 'publish_time'", TextView.class);
    target.audio_time = Utils.findRequiredViewAsType(source, R.id.audio_time, "field 'audio_time'", TextView.class);
    target.audio_size = Utils.findRequiredViewAsType(source, R.id.audio_size, "field 'audio_size'", TextView.class);
    target.right_selected_flag = Utils.findRequiredViewAsType(source, R.id.right_selected_flag, "field 'right_selected_flag'", ImageView.class);
  }

  @Override
  public void unbind() {
    DownloadQueeListAdapter.MyViewHolder target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_checkbox = null;
    target.title = null;
    target.publish_time = null;
    target.audio_time = null;
    target.audio_size = null;
    target.right_selected_flag = null;
  }
}
