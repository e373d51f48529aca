/*
 * Fills the five view fields of a TvChannelListAdapter.MyViewHolder from its item view and clears
 * them on unbind. ButterKnife.bind in that holder finds this class by the holder's binary name
 * with _ViewBinding added. Every lookup requires the view to exist with the stated type, and
 * unbind may run only once per binding.
 */
package com.galvovex.qujing.tvcast.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.shadowLayout.ShadowLayout;

public class TvChannelListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TvChannelListAdapter.MyViewHolder target;

  @UiThread
  public TvChannelListAdapter$MyViewHolder_ViewBinding(
      TvChannelListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.select_bg = Utils.findRequiredViewAsType(source, R.id.select_bg, "field 'select_bg'", ImageView.class);
    target.select_bg2 = Utils.findRequiredViewAsType(source, R.id.select_bg2, "field 'select_bg2'", ImageView.class);
    // The view under shadow_layout must be the custom ShadowLayout class, or the typed lookup
    // throws. The item's click listener is attached to this view.
    target.shadow_layout = Utils.findRequiredViewAsType(source, R.id.shadow_layout, "field 'shadow_layout'", ShadowLayout.class);
    target.playing_icon = Utils.findRequiredViewAsType(source, R.id.playing_icon, "field 'playing_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvChannelListAdapter.MyViewHolder target = this.target;
    // target is nulled before the fields, so a repeat unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.select_bg = null;
    target.select_bg2 = null;
    target.shadow_layout = null;
    target.playing_icon = null;
  }
}
