/*
 * Holds the views of a news list row; the constructor binds the three annotated fields from
 * itemView by id through ButterKnife, so they are ready once construction returns.
 */
package com.galvovex.qujing.home.ui.viewHolder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.RoundImageView;

public class NewsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ratioFrameLayout)
    public RatioFrameLayout ratioFrameLayout;
    @BindView(R.id.parent_layout)
    public LinearLayout parent_layout;
    @BindView(R.id.imageview)
    public RoundImageView imageview;

    public NewsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


}
