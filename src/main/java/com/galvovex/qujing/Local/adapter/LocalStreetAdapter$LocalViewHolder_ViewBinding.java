/*
 * Connects a LocalStreetAdapter$LocalViewHolder to its item view. The constructor finds the street
 * image and name by id, checks their types and stores them in the holder. unbind sets them and its
 * own target to null, so a second unbind throws IllegalStateException.
 */
package com.galvovex.qujing.Local.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.SelfadaptionImageView;

public class LocalStreetAdapter$LocalViewHolder_ViewBinding implements Unbinder {
  private LocalStreetAdapter$LocalViewHolder target;

  public LocalStreetAdapter$LocalViewHolder_ViewBinding(LocalStreetAdapter$LocalViewHolder target, View source) {
    this.target = target;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout without street_img or street_name cannot be bound.
    target.localImg = Utils.<SelfadaptionImageView>findRequiredViewAsType(source, R.id.street_img, "field 'localImg'", SelfadaptionImageView.class);
    target.localName = Utils.<TextView>findRequiredViewAsType(source, R.id.street_name, "field 'localName'", TextView.class);
  }

  @Override
  public void unbind() {
    LocalStreetAdapter$LocalViewHolder target = this.target;
    if (target != null) {
      this.target = null;
      target.localImg = null;
      target.localName = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
