/*
 * Fills the img and title fields of a GlobalArticleRecListAdapter.MyViewHolder from its item view,
 * and clears them on unbind. ButterKnife.bind in that holder finds this class by the holder's
 * binary name with _ViewBinding added.
 */
package com.galvovex.qujing.tvcast.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class GlobalArticleRecListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GlobalArticleRecListAdapter.MyViewHolder target;

  @UiThread
  public GlobalArticleRecListAdapter$MyViewHolder_ViewBinding(
      GlobalArticleRecListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Throws if source has no view with this id, or if that view is not of the requested type, so
    // the item layout must contain both ids.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalArticleRecListAdapter.MyViewHolder target = this.target;
    // Nulling target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
  }
}
