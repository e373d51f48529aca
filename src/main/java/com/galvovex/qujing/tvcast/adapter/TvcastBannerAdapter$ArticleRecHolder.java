package com.galvovex.qujing.tvcast.adapter;

import androidx.recyclerview.widget.RecyclerView;

class TvcastBannerAdapter$ArticleRecHolder extends RecyclerView.ViewHolder {
  /**
   * Passes null as itemView, which RecyclerView.ViewHolder rejects, so construction always fails.
   */
  protected TvcastBannerAdapter$ArticleRecHolder() {
    super(null);
  }
}
