/*
 * Fills LocalGridAdapter's cell holder from a street item layout. The image, the name and the
 * enclosing LinearLayout are found by their street_ ids and cast to their field types; unbind()
 * nulls them and throws if run twice.
 */
package com.galvovex.qujing.Local.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.SelfadaptionImageView;

public class LocalGridAdapter$ViewHolder_ViewBinding implements Unbinder {
   private LocalGridAdapter.ViewHolder target;

   public LocalGridAdapter$ViewHolder_ViewBinding(LocalGridAdapter.ViewHolder target, View source) {
      this.target = target;
      // The quoted text names the holder field rather than the id, and it appears only in the
      // error for a missing view.
      target.localImg = Utils.findRequiredViewAsType(source, R.id.street_img, "field 'localImg'", SelfadaptionImageView.class);
      target.localName = Utils.findRequiredViewAsType(source, R.id.street_name, "field 'localName'", TextView.class);
      target.streetLayout = Utils.findRequiredViewAsType(source, R.id.street_layout, "field 'streetLayout'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      LocalGridAdapter.ViewHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.localImg = null;
         target.localName = null;
         target.streetLayout = null;
      }
   }
}
