/*
 * Holds the views of one ranking item: a title button, a vertical list, a ranking link inside its
 * layout, and a divider line. ButterKnife fills them from the item's root view when the holder is
 * built.
 */
package com.galvovex.qujing.subscribe.holder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.subscribe.ui.SubNewsVerticalList;
import com.galvovex.qujing.widget.TypefaceButton;
import com.galvovex.qujing.widget.TypefaceTextView;

public class ViewHolderSubNewsRankingClass$ViewHolderSubNewsRanking {

    @BindView(R.id.list_layout)
    public SubNewsVerticalList list_layout;
    @BindView(R.id.see_ranking_list)
    public TypefaceTextView see_ranking_list;
    @BindView(R.id.see_ranking_layout)
    public RelativeLayout see_ranking_layout;
    @BindView(R.id.title)
    public TypefaceButton title;
    @BindView(R.id.view_nomal_line)
    public View viewNomalLine;

    public ViewHolderSubNewsRankingClass$ViewHolderSubNewsRanking(View itemView) {
        // Must run before any field is read; until then all five fields are null.
        ButterKnife.bind(this, itemView);
    }
}
