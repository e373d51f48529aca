/*
 * Binds the six views of a MoreSocialListAdapter row holder and clears them again, in
 * ButterKnife's binding form. The constructor finds each view by id under the row root and casts
 * it to the field's type. findRequiredViewAsType throws if an id is missing, so each row layout
 * the adapter inflates must contain all six ids.
 */
package com.galvovex.qujing.miviLor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class MoreSocialListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MoreSocialListAdapter.MyViewHolder target;

  public MoreSocialListAdapter$MyViewHolder_ViewBinding(MoreSocialListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.header_img = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'header_img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.join_tv = Utils.findRequiredViewAsType(source, R.id.join_tv, "field 'join_tv'", TextView.class);
    target.right_more_img = Utils.findRequiredViewAsType(source, R.id.right_more_img, "field 'right_more_img'", ImageView.class);
    target.status_tv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'status_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreSocialListAdapter.MyViewHolder target = this.target;
    // A binding can be released once. target is cleared before the fields, so a second unbind call
    // throws, and nulling the fields stops the holder from keeping the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_img = null;
    target.title = null;
    target.content = null;
    target.join_tv = null;
    target.right_more_img = null;
    target.status_tv = null;
  }
}
