/*
 * Fills a RvNewsAdapter.ViewHolderSpecial with its three TextViews (number, title, "more") and an
 * ImageView, each looked up by id in the row view. unbind later nulls the same four fields, and it
 * may be called only once.
 */
package com.galvovex.qujing.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class RvNewsAdapter$ViewHolderSpecial_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderSpecial target;

  public RvNewsAdapter$ViewHolderSpecial_ViewBinding(RvNewsAdapter.ViewHolderSpecial target, View source) {
    this.target = target;

    // Every lookup here is required: a missing id or a view of another class throws
    // IllegalStateException when the holder is bound.
    target.tvSpecialNum = Utils.findRequiredViewAsType(source, R.id.news_special_item_num_tv, "field 'tvSpecialNum'", TextView.class);
    target.tvSpecialTitle = Utils.findRequiredViewAsType(source, R.id.news_special_item_title_tv, "field 'tvSpecialTitle'", TextView.class);
    target.tvSpecialMore = Utils.findRequiredViewAsType(source, R.id.news_special_item_more_tv, "field 'tvSpecialMore'", TextView.class);
    target.imgBj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'imgBj'", ImageView.class);
  }

  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderSpecial target = this.target;
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    // Nulling target first makes unbind a one-shot call; the next call hits the check above.
    this.target = null;

    target.tvSpecialNum = null;
    target.tvSpecialTitle = null;
    target.tvSpecialMore = null;
    target.imgBj = null;
  }
}
