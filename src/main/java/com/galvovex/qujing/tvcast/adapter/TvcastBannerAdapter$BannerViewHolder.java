/*
 * A RecyclerView holder for the banner row; it only passes the item view to the base class.
 */
package com.galvovex.qujing.tvcast.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class TvcastBannerAdapter$BannerViewHolder extends RecyclerView.ViewHolder {
  protected TvcastBannerAdapter$BannerViewHolder(View itemView) {
    super(itemView);
  }
}
