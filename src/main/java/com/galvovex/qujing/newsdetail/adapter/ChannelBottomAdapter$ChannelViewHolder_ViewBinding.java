/*
 * Fills the five widget fields of a ChannelViewHolder from its row view by resource id and clears
 * them in unbind, in the same way as the image-row binding. lay_channel_item is looked up without
 * a type cast because the holder declares it as a plain View. A second unbind throws
 * IllegalStateException because target is nulled on the first.
 */
package com.galvovex.qujing.newsdetail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class ChannelBottomAdapter$ChannelViewHolder_ViewBinding implements Unbinder {
  private ChannelBottomAdapter.ChannelViewHolder target;

  public ChannelBottomAdapter$ChannelViewHolder_ViewBinding(
      ChannelBottomAdapter.ChannelViewHolder target, View source) {
    this.target = target;

    // No class is passed here, so any view type under this id is accepted.
    target.lay_channel_item = Utils.findRequiredView(source, R.id.lay_channel_item, "field 'lay_channel_item'");
    target.channel_line = Utils.findRequiredViewAsType(source, R.id.channel_line, "field 'channel_line'", TextView.class);
    target.channel_name = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'channel_name'", TextView.class);
    target.imgSelelct = Utils.findRequiredViewAsType(source, R.id.img_selelct, "field 'imgSelelct'", ImageView.class);
    target.lineDistance = Utils.findRequiredViewAsType(source, R.id.line_distance, "field 'lineDistance'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChannelBottomAdapter.ChannelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lay_channel_item = null;
    target.channel_line = null;
    target.channel_name = null;
    target.imgSelelct = null;
    target.lineDistance = null;
  }
}
