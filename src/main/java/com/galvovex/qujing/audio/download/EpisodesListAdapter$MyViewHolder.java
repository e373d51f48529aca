package com.galvovex.qujing.audio.download;

import androidx.recyclerview.widget.RecyclerView;

class EpisodesListAdapter$MyViewHolder extends RecyclerView.ViewHolder {
  /**
   * Takes no item view and hands null to the base holder.
   */
  protected EpisodesListAdapter$MyViewHolder() {
    super(null);
  }
}
