/*
 * Binds the views of an ad row held by RvNewsAdapter.ViewHolderAd and releases them again. The
 * constructor resolves each id under the inflated item view and stores that view in a field of the
 * holder, so it has to run before the holder reads any of those fields. unbind later nulls the
 * same fields and may run only once per binding.
 */
package com.galvovex.qujing.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.RatioFrameLayout;

public class RvNewsAdapter$ViewHolderAd_ViewBinding implements Unbinder {
  /**
   * Holder receiving the views; unbind sets it to null, which is how a second unbind is detected.
   */
  private RvNewsAdapter.ViewHolderAd target;

  public RvNewsAdapter$ViewHolderAd_ViewBinding(RvNewsAdapter.ViewHolderAd target, View source) {
    this.target = target;

    // A missing id throws at once, with the quoted field name in the message, and leaves every
    // field after it unassigned; the AsType lookups also throw if the found view cannot be cast to
    // the given class.
    target.vNewsItem = Utils.findRequiredView(source, R.id.news_list_ad_item_v, "field 'vNewsItem'");
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.tv_news_item_title_ad = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_ad, "field 'tv_news_item_title_ad'", TextView.class);
    target.imgNewsItemImage = Utils.findRequiredViewAsType(source, R.id.img_news_item_image, "field 'imgNewsItemImage'", ImageView.class);
    target.imgNewsItemImageRou = Utils.findRequiredViewAsType(source, R.id.img_news_item_round_image, "field 'imgNewsItemImageRou'", ImageView.class);
    target.layoutAdRatio = Utils.findRequiredViewAsType(source, R.id.layoutAdRatio, "field 'layoutAdRatio'", RatioFrameLayout.class);
    target.vNeworold = Utils.findRequiredView(source, R.id.v_neworold, "field 'vNeworold'");
    target.ad_title_parent_layout = Utils.findRequiredViewAsType(source, R.id.ad_title_parent_layout, "field 'ad_title_parent_layout'", LinearLayout.class);
    target.hide_title_left_tag = Utils.findRequiredViewAsType(source, R.id.hide_title_left_tag, "field 'hide_title_left_tag'", TextView.class);
    target.news_list_ad_par_lay = Utils.findRequiredViewAsType(source, R.id.news_list_ad_par_lay, "field 'news_list_ad_par_lay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderAd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vNewsItem = null;
    target.tvNewsItemTitle = null;
    target.tv_news_item_title_ad = null;
    target.imgNewsItemImage = null;
    target.imgNewsItemImageRou = null;
    target.layoutAdRatio = null;
    target.vNeworold = null;
    target.ad_title_parent_layout = null;
    target.hide_title_left_tag = null;
    target.news_list_ad_par_lay = null;
  }
}
