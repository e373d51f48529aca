/*
 * Finds the six views of one row by id and stores them in the holder: a title layout with an image
 * and a text, a headline, and an image next to a RatioFrameLayout. unbind nulls all six and may
 * run only once.
 */
package com.galvovex.qujing.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.RatioFrameLayout;

/**
 * Binds the ad row from item_sub_home_ad (the ButterKnife 10 form of SubAdapter$ViewHolderAd's binder).
 */
public class SubAdapter$ViewHolderAd_ViewBinding implements Unbinder {
  private SubAdapter.ViewHolderAd target;

  /**
   * The ids item_sub_title_riv, item_sub_title_tv and tv_news_item_title are also looked up by the
   * other SubAdapter holders, so this row's layout must use the same ids. A missing or wrongly
   * typed view makes the lookup throw with the field's name, leaving earlier fields set.
   */
  @UiThread
  public SubAdapter$ViewHolderAd_ViewBinding(SubAdapter.ViewHolderAd target, View source) {
    this.target = target;

    target.layNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_home_ad_title_lay, "field 'layNewsItemTitle'", LinearLayout.class);
    target.ivAdTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_riv, "field 'ivAdTitle'", ImageView.class);
    target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_tv, "field 'tvAdTitle'", TextView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.layoutAdRatio = Utils.findRequiredViewAsType(source, R.id.layoutAdRatio, "field 'layoutAdRatio'", RatioFrameLayout.class);
    target.imgNewsItemImage = Utils.findRequiredViewAsType(source, R.id.img_news_item_round_image, "field 'imgNewsItemImage'", ImageView.class);
  }

  /**
   * Nulling target first makes a second call fail at the guard with IllegalStateException.
   */
  @Override
  public void unbind() {
    SubAdapter.ViewHolderAd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layNewsItemTitle = null;
    target.ivAdTitle = null;
    target.tvAdTitle = null;
    target.tvNewsItemTitle = null;
    target.layoutAdRatio = null;
    target.imgNewsItemImage = null;
  }
}
