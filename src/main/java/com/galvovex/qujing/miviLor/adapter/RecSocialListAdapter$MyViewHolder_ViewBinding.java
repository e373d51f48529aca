/*
 * Binds the three views of a RecSocialListAdapter row holder by id from the row root and clears
 * them on unbind. The constructor throws if the inflated layout lacks any of the ids.
 */
package com.galvovex.qujing.miviLor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class RecSocialListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RecSocialListAdapter.MyViewHolder target;

  public RecSocialListAdapter$MyViewHolder_ViewBinding(RecSocialListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", RelativeLayout.class);
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    RecSocialListAdapter.MyViewHolder target = this.target;
    // target is nulled before the fields, so only the first unbind clears the views and any later
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent_layout = null;
    target.img_bg = null;
    target.title = null;
  }
}
