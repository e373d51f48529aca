/*
 * Binds the nineteen views of the two-picture row holder from the inflated row into the holder's
 * fields, and nulls them on unbind. Besides the views the row holders share, it binds two picture
 * ImageViews, livingListItemPic1 and livingListItemPic2, and two link bars, bottom_link_layout1
 * and bottom_link_layout2. twoPicIv and twoPicIvPush use the same two ids as the image fields of
 * the other row holders. The source view must contain every id with a view of the stated class,
 * and unbind may be called only once per binding.
 */
package com.galvovex.qujing.newsdetail.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.widget.DashViews;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;

public class DetailLivingListAdapter$ViewTwoPicsHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until unbind, and null here marks the binding as cleared.
   */
  private DetailLivingListAdapter.ViewTwoPicsHolder target;

  public DetailLivingListAdapter$ViewTwoPicsHolder_ViewBinding(DetailLivingListAdapter.ViewTwoPicsHolder target,
                                       View source) {
    this.target = target;

    // Any missing id or class mismatch throws at construction, and the quoted text names the
    // failing field, so the two-picture layout must declare all nineteen ids.
    target.livingListItemHead = Utils.findRequiredViewAsType(source, R.id.living_list_item_head, "field 'livingListItemHead'", CircleImageView.class);
    target.living_list_user_type = Utils.findRequiredViewAsType(source, R.id.living_list_user_type, "field 'living_list_user_type'", TextView.class);
    target.livingListItemName = Utils.findRequiredViewAsType(source, R.id.living_list_item_name, "field 'livingListItemName'", TypefaceTextViewInCircle.class);
    target.livingListItemTime = Utils.findRequiredViewAsType(source, R.id.living_list_item_time, "field 'livingListItemTime'", TypefaceTextViewInCircle.class);
    target.livingListItemPushtime = Utils.findRequiredViewAsType(source, R.id.living_list_item_pushtime, "field 'livingListItemPushtime'", TypefaceTextViewInCircle.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", DashViews.class);
    target.v2 = Utils.findRequiredViewAsType(source, R.id.v2, "field 'v2'", DashViews.class);
    target.livingListItemContent = Utils.findRequiredViewAsType(source, R.id.living_list_item_content, "field 'livingListItemContent'", TextView.class);
    target.webviewFrameLayout = Utils.findRequiredViewAsType(source, R.id.webviewFrameLayout, "field 'webviewFrameLayout'", FrameLayout.class);
    target.livingListItemVideo = Utils.findRequiredViewAsType(source, R.id.living_list_item_video, "field 'livingListItemVideo'", ImageView.class);
    target.flLivingListItemVideo = Utils.findRequiredViewAsType(source, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'", FrameLayout.class);
    // The two picture views have their own ids, pic1 and pic2, while the single-picture holder
    // binds only pic1.
    target.livingListItemPic1 = Utils.findRequiredViewAsType(source, R.id.living_list_item_pic1, "field 'livingListItemPic1'", ImageView.class);
    target.livingListItemPic2 = Utils.findRequiredViewAsType(source, R.id.living_list_item_pic2, "field 'livingListItemPic2'", ImageView.class);
    target.twoPicIv = Utils.findRequiredViewAsType(source, R.id.living_list_item_no_pic_iv, "field 'twoPicIv'", ImageView.class);
    target.twoPicIvPush = Utils.findRequiredViewAsType(source, R.id.living_list_item_no_pic_iv0, "field 'twoPicIvPush'", ImageView.class);
    target.v0 = Utils.findRequiredViewAsType(source, R.id.v0, "field 'v0'", DashViews.class);
    // The two link bars have separate ids, unlike the single bottom_link_layout of the one-picture
    // and grid-cell holders, so code that sets their visibility must address each one.
    target.bottom_link_layout1 = Utils.findRequiredViewAsType(source, R.id.bottom_link_layout1, "field 'bottom_link_layout1'", LinearLayout.class);
    target.bottom_link_layout2 = Utils.findRequiredViewAsType(source, R.id.bottom_link_layout2, "field 'bottom_link_layout2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailLivingListAdapter.ViewTwoPicsHolder target = this.target;
    // A repeated unbind throws here, and the fields are left as the first unbind cleared them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops the holder before clearing the fields, so the binder keeps no reference to
    // it after unbind.
    this.target = null;

    // All nineteen fields are nulled so the holder stops referring to the row's views.
    target.livingListItemHead = null;
    target.living_list_user_type = null;
    target.livingListItemName = null;
    target.livingListItemTime = null;
    target.livingListItemPushtime = null;
    target.llTop = null;
    target.v1 = null;
    target.v2 = null;
    target.livingListItemContent = null;
    target.webviewFrameLayout = null;
    target.livingListItemVideo = null;
    target.flLivingListItemVideo = null;
    target.livingListItemPic1 = null;
    target.livingListItemPic2 = null;
    target.twoPicIv = null;
    target.twoPicIvPush = null;
    target.v0 = null;
    target.bottom_link_layout1 = null;
    target.bottom_link_layout2 = null;
  }
}
