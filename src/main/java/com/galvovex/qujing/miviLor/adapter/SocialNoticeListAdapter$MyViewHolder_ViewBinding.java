/*
 * Fills the five view fields of a SocialNoticeListAdapter.MyViewHolder from the inflated notice
 * row by id. It fails with a field-named error when an id is missing or has another view class,
 * and nulls the fields on unbind.
 */
package com.galvovex.qujing.miviLor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class SocialNoticeListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SocialNoticeListAdapter.MyViewHolder holder;

  /**
   * Runs through ButterKnife.bind in the holder's constructor, once for each created row.
   */
  public SocialNoticeListAdapter$MyViewHolder_ViewBinding(SocialNoticeListAdapter.MyViewHolder holder, View source) {
    this.holder = holder;

    holder.more_img = Utils.findRequiredViewAsType(source, R.id.more_img, "field 'more_img'", ImageView.class);
    holder.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    holder.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    holder.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    holder.mine_layout = Utils.findRequiredViewAsType(source, R.id.mine_layout, "field 'mine_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SocialNoticeListAdapter.MyViewHolder holder = this.holder;
    // A second unbind finds the reference already dropped below and throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.more_img = null;
    holder.title = null;
    holder.time = null;
    holder.status = null;
    holder.mine_layout = null;
  }
}
