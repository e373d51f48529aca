/*
 * Binds the six views of an ActivitesListAdapter.MyViewHolder from an inflated row and later
 * releases them. The constructor looks up each view by id through ButterKnife's Utils, which
 * throws if the id is missing or the view has another type, and stores it directly in the holder's
 * package-visible fields. unbind nulls those fields so the holder no longer references the row's
 * views.
 */
package com.galvovex.qujing.activites.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.RatioFrameLayout;

public class ActivitesListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ActivitesListAdapter.MyViewHolder target;

  public ActivitesListAdapter$MyViewHolder_ViewBinding(ActivitesListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ratioFrameLayout = Utils.findRequiredViewAsType(source, R.id.ratioFrameLayout, "field 'ratioFrameLayout'", RatioFrameLayout.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.left_type = Utils.findRequiredViewAsType(source, R.id.left_type, "field 'left_type'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    ActivitesListAdapter.MyViewHolder target = this.target;
    // The stored target is cleared before the fields, so a second unbind call finds it null and
    // throws; each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratioFrameLayout = null;
    target.imageview = null;
    target.tag = null;
    target.left_type = null;
    target.content = null;
    target.cardView = null;
  }
}
