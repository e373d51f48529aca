/*
 * A RecyclerView holder for an article row; it only passes the item view to the base class.
 */
package com.galvovex.qujing.tvcast.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class TvcastBannerAdapter$ArticleRecHolder extends RecyclerView.ViewHolder {
  protected TvcastBannerAdapter$ArticleRecHolder(View itemView) {
    super(itemView);
  }
}
