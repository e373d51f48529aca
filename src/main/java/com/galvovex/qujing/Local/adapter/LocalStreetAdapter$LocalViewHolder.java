/*
 * Holds the image and name views of one street item in a RecyclerView. The @BindView fields are
 * filled by LocalStreetAdapter$LocalViewHolder_ViewBinding, not by this constructor, and onClick
 * does nothing.
 */
package com.galvovex.qujing.Local.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.SelfadaptionImageView;

class LocalStreetAdapter$LocalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
  @BindView(R.id.street_img)
  SelfadaptionImageView localImg;
  
  @BindView(R.id.street_name)
  TextView localName;
  
  protected LocalStreetAdapter$LocalViewHolder(View itemView) {
    super(itemView);
  }
  
  @Override
  public void onClick(View view) {}
}
