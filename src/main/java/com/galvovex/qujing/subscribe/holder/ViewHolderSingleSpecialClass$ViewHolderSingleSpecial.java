/*
 * Holds references to nine views looked up by id under a given root: a BannerView, three
 * LinearLayouts, three TextViews and two fields typed only as View. The constructor binds all of
 * them at once through ButterKnife, so every field is set before it returns.
 */
package com.galvovex.qujing.subscribe.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.normalBanner.BannerView;

public class ViewHolderSingleSpecialClass$ViewHolderSingleSpecial {
    @BindView(R.id.banner_view)
    public BannerView banner_view;

    @BindView(R.id.ll_gallery)
    public LinearLayout layoutGallery;

    @BindView(R.id.news_list_item_sub_type)
    public TextView news_list_item_sub_type;

    @BindView(R.id.news_list_item_sub_view)
    public View news_list_item_sub_view;

    @BindView(R.id.news_sub_item_title_tv)
    public TextView news_sub_item_title_tv;

    @BindView(R.id.rec_top_layout)
    public LinearLayout rec_top_layout;

    @BindView(R.id.right_into)
    public TextView right_into;

    @BindView(R.id.special_bottom_more_layout)
    public LinearLayout special_bottom_more_layout;

    @BindView(R.id.splite_column_line)
    public View splite_column_line;

    public ViewHolderSingleSpecialClass$ViewHolderSingleSpecial(View view) {
        // The Unbinder that bind returns is not stored here.
        ButterKnife.bind(this, view);
    }
}
