/*
 * Binds a one-picture live row: the six views shared with the other row holders plus a single
 * picture ImageView. All seven are found under source in the constructor and nulled again by
 * unbind. The row must be inflated before binding, and unbind must not be called twice.
 */
package com.galvovex.qujing.newsdetail.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;
import com.galvovex.qujing.widget.autoLinkTextView.AutoLinkTextView;

/**
 * Binds the one-picture row of the live list from living_list_item_pic1pic (the ButterKnife 10 form of
 * DetailLivingPicListAdapter$ViewOnePicHolder$$ViewBinder).
 */
public class DetailLivingPicListAdapter$ViewOnePicHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private DetailLivingPicListAdapter.ViewOnePicHolder target;

  @UiThread
  public DetailLivingPicListAdapter$ViewOnePicHolder_ViewBinding(DetailLivingPicListAdapter.ViewOnePicHolder target, View source) {
    this.target = target;

    // Lookups are limited to the subtree under source, so identical ids in other rows of the list
    // do not clash.
    target.livingListItemHead = Utils.findRequiredViewAsType(source, R.id.living_list_item_head, "field 'livingListItemHead'", CircleImageView.class);
    target.livingListItemName = Utils.findRequiredViewAsType(source, R.id.living_list_item_name, "field 'livingListItemName'", TypefaceTextViewInCircle.class);
    target.livingListItemTime = Utils.findRequiredViewAsType(source, R.id.living_list_item_time, "field 'livingListItemTime'", TypefaceTextViewInCircle.class);
    target.livingListItemContent = Utils.findRequiredViewAsType(source, R.id.living_list_item_content, "field 'livingListItemContent'", AutoLinkTextView.class);
    target.livingListItemVideo = Utils.findRequiredViewAsType(source, R.id.living_list_item_video, "field 'livingListItemVideo'", ImageView.class);
    target.flLivingListItemVideo = Utils.findRequiredViewAsType(source, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'", FrameLayout.class);
    // This is the only view that sets this holder apart from the no-picture one; a layout without
    // living_list_item_pic1 fails here, with the quoted field name in the message.
    target.livingListItemPic1 = Utils.findRequiredViewAsType(source, R.id.living_list_item_pic1, "field 'livingListItemPic1'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetailLivingPicListAdapter.ViewOnePicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the binding's reference before the holder's fields sends a repeated unbind to the
    // check above instead of running it again.
    this.target = null;

    target.livingListItemHead = null;
    target.livingListItemName = null;
    target.livingListItemTime = null;
    target.livingListItemContent = null;
    target.livingListItemVideo = null;
    target.flLivingListItemVideo = null;
    target.livingListItemPic1 = null;
  }
}
