/*
 * Finds the grid view of LocalAdapter's grid row by id, casts it to MyGridView and stores it in
 * the holder; unbind() nulls it once and throws on any later call.
 */
package com.galvovex.qujing.Local.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.MyGridView;

public class LocalAdapter$LocalViewHolder_ViewBinding implements Unbinder {
   private LocalAdapter.LocalViewHolder target;

   public LocalAdapter$LocalViewHolder_ViewBinding(LocalAdapter.LocalViewHolder target, View source) {
      this.target = target;
      // The quoted field text only labels the error raised when the layout has no view with this
      // id.
      target.scrollGrid = Utils.findRequiredViewAsType(source, R.id.scroll_grid, "field 'scrollGrid'", MyGridView.class);
   }

   @Override
   public void unbind() {
      LocalAdapter.LocalViewHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.scrollGrid = null;
      }
   }
}
