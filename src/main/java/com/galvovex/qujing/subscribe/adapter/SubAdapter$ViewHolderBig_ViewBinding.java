/*
 * Fills the twenty-two view fields of SubAdapter.ViewHolderBig from one inflated row and clears
 * them in unbind. The lookups run in a fixed order and each one is required. Every layout this
 * holder is built on must therefore hold all twenty-two ids with matching view classes, or the
 * constructor throws at the first gap. Several ids, such as tv_news_item_title and
 * item_sub_title_riv, are also bound by the other SubAdapter holders in this package.
 */
package com.galvovex.qujing.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.RatioFrameLayout;

/**
 * Binds the big-picture row from item_sub_home_big / item_sub_home_active (the ButterKnife 10 form of
 * SubAdapter$ViewHolderBig's binder).
 */
public class SubAdapter$ViewHolderBig_ViewBinding implements Unbinder {
  private SubAdapter.ViewHolderBig target;

  /**
   * Each assignment happens as soon as its lookup succeeds. A throw here therefore leaves the
   * earlier fields of the holder set and the later ones untouched.
   */
  @UiThread
  public SubAdapter$ViewHolderBig_ViewBinding(SubAdapter.ViewHolderBig target, View source) {
    this.target = target;

    target.ivTitleBig = Utils.findRequiredViewAsType(source, R.id.item_sub_title_riv, "field 'ivTitleBig'", ImageView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    // this row's type text is the layouts' text label tv_news_item_type_left (tv_news_item_type is the type icon, an ImageView)
    target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_left, "field 'tvNewsItemType'", TextView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.imgNewsItemTag = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'", ImageView.class);
    target.imgNewsItemBigImageRou = Utils.findRequiredViewAsType(source, R.id.img_news_item_big_riv_image, "field 'imgNewsItemBigImageRou'", ImageView.class);
    target.rflNewsItemBigImage = Utils.findRequiredViewAsType(source, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'", RatioFrameLayout.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
    target.tvNewsItemAbstract = Utils.findRequiredViewAsType(source, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.imgNewsItemTimeIcon = Utils.findRequiredViewAsType(source, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'", ImageView.class);
    target.imgCommentCountIco = Utils.findRequiredViewAsType(source, R.id.img_comment_count_ico, "field 'imgCommentCountIco'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.imgReadCountIco = Utils.findRequiredViewAsType(source, R.id.img_read_count_ico, "field 'imgReadCountIco'", ImageView.class);
    target.tvNewsLivingReminder = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'", TextView.class);
    // The title strip has its own layout id, item_sub_home_big_title_lay, unlike the nomal
    // holders' item_sub_home_nomal_title_lay. Its image and text come from the shared ids:
    // item_sub_title_riv went to ivTitleBig above, and item_sub_title_tv goes to tvTitleBig here.
    target.layNewsBigTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_home_big_title_lay, "field 'layNewsBigTitle'", LinearLayout.class);
    target.tvTitleBig = Utils.findRequiredViewAsType(source, R.id.item_sub_title_tv, "field 'tvTitleBig'", TextView.class);
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
    // These two are bound as plain Views, so the lookup checks only that the id exists, not the
    // view class.
    target.newsItemBigTopView = Utils.findRequiredView(source, R.id.news_item_big_top_view, "field 'newsItemBigTopView'");
    target.news_item_big_top_view2 = Utils.findRequiredView(source, R.id.news_item_big_top_view2, "field 'news_item_big_top_view2'");
  }

  /**
   * Nulls the same twenty-two fields the constructor set, so keep the two lists matched when
   * adding or removing a binding; a field dropped from this list keeps its view after unbind.
   * Since target is cleared first, a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    SubAdapter.ViewHolderBig target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBig = null;
    target.tvNewsItemTitle = null;
    target.tvNewsItemType = null;
    target.tvNewsItemTag = null;
    target.imgNewsItemTag = null;
    target.imgNewsItemBigImageRou = null;
    target.rflNewsItemBigImage = null;
    target.tvNewsItemPublishTime = null;
    target.tvNewsItemLivingTime = null;
    target.tvNewsItemAbstract = null;
    target.tvReadCount = null;
    target.imgNewsItemTimeIcon = null;
    target.imgCommentCountIco = null;
    target.tvCommentCount = null;
    target.imgReadCountIco = null;
    target.tvNewsLivingReminder = null;
    target.layNewsBigTitle = null;
    target.tvTitleBig = null;
    target.player_layout = null;
    target.center_play_icon = null;
    target.newsItemBigTopView = null;
    target.news_item_big_top_view2 = null;
  }
}
