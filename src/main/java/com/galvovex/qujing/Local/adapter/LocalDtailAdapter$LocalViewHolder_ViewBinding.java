/*
 * Copies the image view, the two text views and the detail label of LocalDtailAdapter's item row
 * into the holder's fields by id; unbind() nulls all four and throws if called again.
 */
package com.galvovex.qujing.Local.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class LocalDtailAdapter$LocalViewHolder_ViewBinding implements Unbinder {
   private LocalDtailAdapter.LocalViewHolder target;

   public LocalDtailAdapter$LocalViewHolder_ViewBinding(LocalDtailAdapter.LocalViewHolder target, View source) {
      this.target = target;
      // The quoted strings use the holder's own field spelling and appear only in the missing-view
      // error.
      target.PImg = Utils.findRequiredViewAsType(source, R.id.P_img, "field 'PImg'", ImageView.class);
      target.PName = Utils.findRequiredViewAsType(source, R.id.p_name, "field 'PName'", TextView.class);
      target.Postion = Utils.findRequiredViewAsType(source, R.id.p_postion, "field 'Postion'", TextView.class);
      target.Detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'Detail'", TextView.class);
   }

   @Override
   public void unbind() {
      LocalDtailAdapter.LocalViewHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Clearing target first makes any later unbind() take the exception branch.
         this.target = null;
         target.PImg = null;
         target.PName = null;
         target.Postion = null;
         target.Detail = null;
      }
   }
}
