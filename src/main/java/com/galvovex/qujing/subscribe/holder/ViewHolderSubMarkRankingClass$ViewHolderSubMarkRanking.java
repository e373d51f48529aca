/*
 * Holds twenty-two views looked up by id under a given root. Most form three parallel sets sharing
 * the lv1, lv2 and lv3 prefixes, each a RelativeLayout, a CircleImageView and two
 * TypefaceTextViews. Alongside them are three v icons, three fire icons, a see_ranking layout and
 * text, a title button and one plain View. The constructor binds them all at once through
 * ButterKnife and does not keep the Unbinder it returns.
 */
package com.galvovex.qujing.subscribe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.widget.TypefaceButton;
import com.galvovex.qujing.widget.TypefaceTextView;

public class ViewHolderSubMarkRankingClass$ViewHolderSubMarkRanking {
    /**
     * fire1_icon to fire3_icon and v1_icon to v3_icon line up with the lv1 to lv3 sets by their
     * digit.
     */
    @BindView(R.id.fire1_icon)
    public ImageView fire1_icon;

    @BindView(R.id.fire2_icon)
    public ImageView fire2_icon;

    @BindView(R.id.fire3_icon)
    public ImageView fire3_icon;

    /**
     * Each lvN set has the same four fields, so code touching one set can index the other two by
     * swapping the digit.
     */
    @BindView(R.id.lv1_hot_tv)
    public TypefaceTextView lv1_hot_tv;

    @BindView(R.id.lv1_img)
    public CircleImageView lv1_img;

    @BindView(R.id.lv1_name)
    public TypefaceTextView lv1_name;

    @BindView(R.id.lv1_parent_layout)
    public RelativeLayout lv1_parent_layout;

    @BindView(R.id.lv2_hot_tv)
    public TypefaceTextView lv2_hot_tv;

    @BindView(R.id.lv2_img)
    public CircleImageView lv2_img;

    @BindView(R.id.lv2_name)
    public TypefaceTextView lv2_name;

    @BindView(R.id.lv2_parent_layout)
    public RelativeLayout lv2_parent_layout;

    @BindView(R.id.lv3_hot_tv)
    public TypefaceTextView lv3_hot_tv;

    @BindView(R.id.lv3_img)
    public CircleImageView lv3_img;

    @BindView(R.id.lv3_name)
    public TypefaceTextView lv3_name;

    @BindView(R.id.lv3_parent_layout)
    public RelativeLayout lv3_parent_layout;

    @BindView(R.id.see_ranking_layout)
    public RelativeLayout see_ranking_layout;

    @BindView(R.id.see_ranking_list)
    public TypefaceTextView see_ranking_list;

    /**
     * Typed as TypefaceButton, so the view with id title must be that class or a subclass for
     * binding to succeed.
     */
    @BindView(R.id.title)
    public TypefaceButton title;

    @BindView(R.id.v1_icon)
    public ImageView v1_icon;

    @BindView(R.id.v2_icon)
    public ImageView v2_icon;

    @BindView(R.id.v3_icon)
    public ImageView v3_icon;

    /**
     * Declared as plain View, so any view class with this id is accepted.
     */
    @BindView(R.id.view_nomal_line)
    public View viewNomalLine;

    public ViewHolderSubMarkRankingClass$ViewHolderSubMarkRanking(View view) {
        // After this call every one of the twenty-two fields is non-null, because any failed
        // lookup throws out of the constructor.
        ButterKnife.bind(this, view);
    }
}
