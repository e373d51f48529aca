/*
 * Holds three views looked up by id under a given root: a RoundImageView, a RelativeLayout and a
 * TypefaceTextView. ButterKnife fills all three fields in the constructor, and the Unbinder it
 * returns is not kept.
 */
package com.galvovex.qujing.subscribe.holder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.RoundImageView;
import com.galvovex.qujing.widget.TypefaceTextView;

public class ViewHolderSingleSubClass$ViewHolderSingleSub {
    @BindView(R.id.item_single_sub_title_civ)
    public RoundImageView itemSingleSubTitleCiv;

    @BindView(R.id.rl_news_item_single_subscribe_more)
    public RelativeLayout singleSubMore;

    @BindView(R.id.item_single_sub_title_tv)
    public TypefaceTextView singleSubTv;

    public ViewHolderSingleSubClass$ViewHolderSingleSub(View view) {
        ButterKnife.bind(this, view);
    }
}
