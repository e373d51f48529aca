/*
 * Holds references to the views of one ad list item so that callers can fill them without repeated
 * lookups. Constructing it with the item's root view calls ButterKnife.bind, which loads the class
 * named after this one with "_ViewBinding" appended. That class assigns every @BindView field;
 * before binding, the fields are null.
 */
package com.galvovex.qujing.subscribe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;

public class ViewHolderAdClass$ViewHolderAd {

    @BindView(R.id.parent_layout)
    public LinearLayout parent_layout;

    @BindView(R.id.item_sub_title_lay)
    public LinearLayout layNewsItemTitle;//标题布局

    @BindView(R.id.title_bottom_splite_view)
    public View title_bottom_splite_view;

    @BindView(R.id.item_sub_title_riv)
    public ImageView ivAdTitle;//标题图片

    @BindView(R.id.item_sub_title_tv)
    public TextView tvAdTitle;//标题

    @BindView(R.id.tv_news_item_title)
    public TextView tvNewsItemTitle;//内容标题

    @BindView(R.id.news_list_ad_item_v)
    public View vSubHomeAd;

    @BindView(R.id.img_news_item_round_image)
    public ImageView imgNewsItemImage;//内容图片

    @BindView(R.id.layoutAdRatio)
    public RatioFrameLayout layoutAdRatio;//内容图片布局


    @BindView(R.id.ad_right_bottom_tag)
    public TypefaceTextViewInCircle ad_right_bottom_tag;

    @BindView(R.id.ad_title_parent_layout)
    public LinearLayout ad_title_parent_layout;

    @BindView(R.id.hide_title_left_tag)
    public TextView hide_title_left_tag;


    /**
     * The view must contain every bound ID, each with a matching class, or ButterKnife throws
     * IllegalStateException while binding. The returned Unbinder is discarded, so nothing here
     * clears the fields later.
     */
    public ViewHolderAdClass$ViewHolderAd(View view) {
        ButterKnife.bind(this, view);
    }
}
