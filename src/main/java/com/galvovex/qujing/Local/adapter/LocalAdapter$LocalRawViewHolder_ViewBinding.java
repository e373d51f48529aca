/*
 * Looks up the four views of LocalAdapter's image-and-name row by resource id and casts three of
 * them to their declared types before storing them in the holder's fields; unbind() releases them
 * again.
 */
package com.galvovex.qujing.Local.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.SelfadaptionImageView;

public class LocalAdapter$LocalRawViewHolder_ViewBinding implements Unbinder {
   private LocalAdapter.LocalRawViewHolder target;

   public LocalAdapter$LocalRawViewHolder_ViewBinding(LocalAdapter.LocalRawViewHolder target, View source) {
      this.target = target;
      target.localImg = Utils.findRequiredViewAsType(source, R.id.local_img, "field 'localImg'", SelfadaptionImageView.class);
      target.localName = Utils.findRequiredViewAsType(source, R.id.local_name, "field 'localName'", TextView.class);
      target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
      target.localLayout = Utils.findRequiredViewAsType(source, R.id.local_layout, "field 'localLayout'", FrameLayout.class);
   }

   @Override
   public void unbind() {
      LocalAdapter.LocalRawViewHolder target = this.target;
      if (target == null) {
         // A second unbind() finds target already null and fails here, so each binding can be
         // released only once.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // The reference is dropped before the fields are nulled, so the binding no longer holds
         // the holder afterwards.
         this.target = null;
         target.localImg = null;
         target.localName = null;
         target.viewBg = null;
         target.localLayout = null;
      }
   }
}
