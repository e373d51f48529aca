/*
 * Binds the two views of LocalDtailAdapter's street row, a MyGridView and a RecyclerView, into the
 * holder by id and checks each view's type; unbind() clears them and refuses a second call.
 */
package com.galvovex.qujing.Local.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.MyGridView;

public class LocalDtailAdapter$LocalStreetVH_ViewBinding implements Unbinder {
   private LocalDtailAdapter.LocalStreetVH target;

   public LocalDtailAdapter$LocalStreetVH_ViewBinding(LocalDtailAdapter.LocalStreetVH target, View source) {
      this.target = target;
      // Each lookup fails with the quoted field name if the street layout lacks the id.
      target.scrollGrid = Utils.findRequiredViewAsType(source, R.id.scroll_grid, "field 'scrollGrid'", MyGridView.class);
      target.gridRecycler = Utils.findRequiredViewAsType(source, R.id.grid_recycler, "field 'gridRecycler'", RecyclerView.class);
   }

   @Override
   public void unbind() {
      LocalDtailAdapter.LocalStreetVH target = this.target;
      if (target == null) {
         // Reaching here means unbind() already ran once for this binding.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.scrollGrid = null;
         target.gridRecycler = null;
      }
   }
}
