/*
 * Fills the six widget fields of a ChannelImgViewHolder by looking each one up by resource id in
 * the row view and casting it to the field's widget type, and clears them all again in unbind. The
 * constructor does all the lookups at once, so a row layout missing any of these ids fails when
 * the holder is built, not later when a field is used. unbind sets target to null first, so a
 * second call throws IllegalStateException.
 */
package com.galvovex.qujing.newsdetail.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class ChannelBottomAdapter$ChannelImgViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; it stays set until unbind, and null afterwards means the
   * bindings were cleared.
   */
  private ChannelBottomAdapter.ChannelImgViewHolder target;

  public ChannelBottomAdapter$ChannelImgViewHolder_ViewBinding(
      ChannelBottomAdapter.ChannelImgViewHolder target, View source) {
    this.target = target;

    target.lay_channel_item = Utils.findRequiredViewAsType(source, R.id.lay_channel_item, "field 'lay_channel_item'", LinearLayout.class);
    target.channel_line = Utils.findRequiredViewAsType(source, R.id.channel_line, "field 'channel_line'", TextView.class);
    target.channel_name = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'channel_name'", TextView.class);
    target.channelImg = Utils.findRequiredViewAsType(source, R.id.channel_img, "field 'channelImg'", ImageView.class);
    target.unSelectBg = Utils.findRequiredViewAsType(source, R.id.unselect_bg, "field 'unSelectBg'", FrameLayout.class);
    target.lineDistance = Utils.findRequiredViewAsType(source, R.id.line_distance, "field 'lineDistance'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChannelBottomAdapter.ChannelImgViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise null the fields of a holder that may
    // already be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lay_channel_item = null;
    target.channel_line = null;
    target.channel_name = null;
    target.channelImg = null;
    target.unSelectBg = null;
    target.lineDistance = null;
  }
}
