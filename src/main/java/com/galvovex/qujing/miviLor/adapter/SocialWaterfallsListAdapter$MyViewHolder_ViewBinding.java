/*
 * Binds each view field of the adapter's row holder to the view with the matching id inside the
 * row layout, and clears those fields again on unbind. The constructor looks up every field in the
 * source view and fails if an id is absent or the view has another type. unbind nulls the same
 * fields and may run only once per binding.
 */
package com.galvovex.qujing.miviLor.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.RoundImageView4;

public class SocialWaterfallsListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the holder; it is set to null by the first unbind, which is how a
   * second call is detected.
   */
  private SocialWaterfallsListAdapter.MyViewHolder target;

  public SocialWaterfallsListAdapter$MyViewHolder_ViewBinding(SocialWaterfallsListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", RoundImageView4.class);
    target.holder_no_pic = Utils.findRequiredViewAsType(source, R.id.holder_no_pic, "field 'holder_no_pic'", FrameLayout.class);
    target.user_layout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'user_layout'", LinearLayout.class);
    target.user_icon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'user_icon'", ImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.like_icon = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'like_icon'", ImageView.class);
    target.like_count = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'like_count'", TextView.class);
    target.pic_icon_layout = Utils.findRequiredViewAsType(source, R.id.pic_icon_layout, "field 'pic_icon_layout'", LinearLayout.class);
    target.pic_icon = Utils.findRequiredViewAsType(source, R.id.pic_icon, "field 'pic_icon'", ImageView.class);
    target.pic_count = Utils.findRequiredViewAsType(source, R.id.pic_count, "field 'pic_count'", TextView.class);
  }

  @Override
  public void unbind() {
    SocialWaterfallsListAdapter.MyViewHolder target = this.target;
    // The check comes before any clearing, so a repeated unbind throws without touching the
    // holder's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.pic = null;
    target.holder_no_pic = null;
    target.user_layout = null;
    target.user_icon = null;
    target.user_name = null;
    target.like_icon = null;
    target.like_count = null;
    target.pic_icon_layout = null;
    target.pic_icon = null;
    target.pic_count = null;
  }
}
