/*
 * Holds references to seven views looked up by id under the root view passed to the constructor,
 * among them a RecyclerView, two LinearLayouts, two TextViews and two fields typed only as View.
 * The constructor fills every annotated field at once through ButterKnife, so each one is non-null
 * once construction returns.
 */
package com.galvovex.qujing.subscribe.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;

public class ViewHolderRecSubClass$ViewHolderRecSub {
    @BindView(R.id.column_gallery)
    public RecyclerView columnGallery;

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

    @BindView(R.id.splite_column_line)
    public View spliteColumnLine;

    public ViewHolderRecSubClass$ViewHolderRecSub(View view) {
        // The Unbinder that bind returns is not kept, so nothing reachable from this holder can
        // clear the fields later.
        ButterKnife.bind(this, view);
    }
}
