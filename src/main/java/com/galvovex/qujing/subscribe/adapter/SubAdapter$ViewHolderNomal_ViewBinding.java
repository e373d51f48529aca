/*
 * Fills thirty-one view fields of SubAdapter.ViewHolderNomal from one row and nulls the same
 * thirty-one in unbind. The row holds a headline, abstract, tag, counts and living-time texts. It
 * also holds left and right image frames, two included blocks found as plain Views and three round
 * images. A second set of title, time, read count and tag views has ids ending in _1. Every lookup
 * is required, so the layout must contain both include roots and all views of both sets at once,
 * or the constructor throws.
 */
package com.galvovex.qujing.subscribe.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

/**
 * Binds the normal news row from item_sub_home_nomal (the ButterKnife 10 form of
 * SubAdapter$ViewHolderNomal's binder).
 */
public class SubAdapter$ViewHolderNomal_ViewBinding implements Unbinder {
  private SubAdapter.ViewHolderNomal target;

  /**
   * Lookups run top to bottom and each result is stored at once, so a missing id throws with that
   * field's name after the earlier fields are already set. For example, a layout without
   * tv_comment_count_1 fails at the third lookup, with only ivTitleNomal and readCountIco
   * assigned.
   */
  @UiThread
  public SubAdapter$ViewHolderNomal_ViewBinding(SubAdapter.ViewHolderNomal target, View source) {
    this.target = target;

    // The shared title ids item_sub_title_riv and item_sub_title_tv are bound here to ivTitleNomal
    // and tvTitleNomal. The other SubAdapter holders bind the same ids under their own field
    // names.
    target.ivTitleNomal = Utils.findRequiredViewAsType(source, R.id.item_sub_title_riv, "field 'ivTitleNomal'", ImageView.class);
    // readCount_ico and img_comment_ico are this row's icon ids; the other holders use different
    // ids for their count icons.
    target.readCountIco = Utils.findRequiredViewAsType(source, R.id.readCount_ico, "field 'readCountIco'", ImageView.class);
    target.tvCommentCount1 = Utils.findRequiredViewAsType(source, R.id.tv_comment_count_1, "field 'tvCommentCount1'", TextView.class);
    target.imgCommentIco = Utils.findRequiredViewAsType(source, R.id.img_comment_ico, "field 'imgCommentIco'", ImageView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.saImgNewsImageRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'", ImageView.class);
    target.tvNewsItemAbstract = Utils.findRequiredViewAsType(source, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'", TextView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    // this row's type text is the layouts' text label tv_news_item_type_left (tv_news_item_type is the type icon, an ImageView)
    target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_left, "field 'tvNewsItemType'", TextView.class);
    target.imgNewsItemTag = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'", ImageView.class);
    target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
    target.tvNewsLivingReminder = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'", TextView.class);
    // The left set is sa_img_news_image_rou with fl_news_list_nomal_left_image, and the right set
    // is sa_img_news_image_right_rou with fl_news_list_nomal_right_image. Each set has its own
    // living reminder text, tv_news_living_reminder and tv_news_living_reminder_right.
    target.saImgNewsImageRightRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'", ImageView.class);
    target.flNewsListNomalLeftImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'", FrameLayout.class);
    target.flNewsListNomalRightImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'", FrameLayout.class);
    target.tvNewsLivingReminderRight = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'", TextView.class);
    target.layNewsNomalTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_home_nomal_title_lay, "field 'layNewsNomalTitle'", LinearLayout.class);
    target.tvTitleNomal = Utils.findRequiredViewAsType(source, R.id.item_sub_title_tv, "field 'tvTitleNomal'", TextView.class);
    // Both include roots are looked up as plain Views, so only their presence is checked, not
    // their class.
    target.includeNewsListItemIncludeNomalThreeImages = Utils.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
    target.includeNewsListItemIncludeNomal = Utils.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
    // These are the same three round-image ids that the ViewHolderImageNomal binding uses.
    target.saImgNewsImageRou1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'", ImageView.class);
    target.saImgNewsImageRou2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'", ImageView.class);
    target.saImgNewsImageRou3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'", ImageView.class);
    // The _1 ids differ from the unsuffixed ones above, so tvNewsItemTitle and tvNewsItemTitle1
    // refer to two different views in the row.
    target.tvNewsItemTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'", TextView.class);
    target.tvNewsItemPublishTime1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'", TextView.class);
    target.tvReadCount1 = Utils.findRequiredViewAsType(source, R.id.tv_read_count_1, "field 'tvReadCount1'", TextView.class);
    target.imgNewsItemTag1 = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'", ImageView.class);
    target.tvNewsItemTag1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'", TextView.class);
  }

  /**
   * Clears target first, so a second call throws at the guard. The field list below must match the
   * constructor's, since a field left out here keeps its view after unbind.
   */
  @Override
  public void unbind() {
    SubAdapter.ViewHolderNomal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleNomal = null;
    target.readCountIco = null;
    target.tvCommentCount1 = null;
    target.imgCommentIco = null;
    target.tvNewsItemTitle = null;
    target.saImgNewsImageRou = null;
    target.tvNewsItemAbstract = null;
    target.tvNewsItemPublishTime = null;
    target.tvNewsItemTag = null;
    target.tvReadCount = null;
    target.tvCommentCount = null;
    target.tvNewsItemType = null;
    target.imgNewsItemTag = null;
    target.tvNewsItemLivingTime = null;
    target.tvNewsLivingReminder = null;
    target.saImgNewsImageRightRou = null;
    target.flNewsListNomalLeftImage = null;
    target.flNewsListNomalRightImage = null;
    target.tvNewsLivingReminderRight = null;
    target.layNewsNomalTitle = null;
    target.tvTitleNomal = null;
    target.includeNewsListItemIncludeNomalThreeImages = null;
    target.includeNewsListItemIncludeNomal = null;
    target.saImgNewsImageRou1 = null;
    target.saImgNewsImageRou2 = null;
    target.saImgNewsImageRou3 = null;
    target.tvNewsItemTitle1 = null;
    target.tvNewsItemPublishTime1 = null;
    target.tvReadCount1 = null;
    target.imgNewsItemTag1 = null;
    target.tvNewsItemTag1 = null;
  }
}
