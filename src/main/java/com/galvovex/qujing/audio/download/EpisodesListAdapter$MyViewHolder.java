/*
 * Minimal RecyclerView row holder that only passes its item view to the base class.
 */
package com.galvovex.qujing.audio.download;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class EpisodesListAdapter$MyViewHolder extends RecyclerView.ViewHolder {
  protected EpisodesListAdapter$MyViewHolder(View itemView) {
    super(itemView);
  }
}
