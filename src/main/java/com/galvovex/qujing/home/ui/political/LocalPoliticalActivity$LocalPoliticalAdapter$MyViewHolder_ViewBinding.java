/*
 * Binds the image and title views of one grid cell to a LocalPoliticalAdapter view holder.
 * ButterKnife.bind, called from the holder's constructor, finds this class by name and creates it.
 * unbind nulls both fields and may run only once.
 */
package com.galvovex.qujing.home.ui.political;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;

public class LocalPoliticalActivity$LocalPoliticalAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LocalPoliticalActivity.LocalPoliticalAdapter.MyViewHolder target;

  public LocalPoliticalActivity$LocalPoliticalAdapter$MyViewHolder_ViewBinding(LocalPoliticalActivity.LocalPoliticalAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required: an inflated cell that lacks either id, or holds a view of the
    // wrong class, throws.
    target.homePoliticalGriditemImage = Utils.findRequiredViewAsType(source, R.id.home_political_griditem_image, "field 'homePoliticalGriditemImage'", ImageView.class);
    target.homePoliticalGriditemTitle = Utils.findRequiredViewAsType(source, R.id.home_political_griditem_title, "field 'homePoliticalGriditemTitle'", TypefaceTextViewInCircle.class);
  }

  @Override
  public void unbind() {
    LocalPoliticalActivity.LocalPoliticalAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homePoliticalGriditemImage = null;
    target.homePoliticalGriditemTitle = null;
  }
}
