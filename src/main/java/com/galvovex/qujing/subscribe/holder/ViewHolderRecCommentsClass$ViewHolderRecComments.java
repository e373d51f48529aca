/*
 * Keeps references to the views of a row built around a ViewFlipper, a click layout and a
 * background image. ButterKnife fills them from the view passed to the constructor.
 */
package com.galvovex.qujing.subscribe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceTextView;

public class ViewHolderRecCommentsClass$ViewHolderRecComments {
    //最新评论
    @BindView(R.id.rec_comments_title)
    public TypefaceTextView rec_comments_title;
    @BindView(R.id.linearlayout_1)
    public LinearLayout linearlayout_1;
    @BindView(R.id.rec_comments_flipper_1)
    public ViewFlipper rec_comments_flipper_1;

    @BindView(R.id.rec_comments_parent_layout)
    public LinearLayout rec_comments_parent_layout;

    @BindView(R.id.click_layout)
    public LinearLayout click_layout;
    @BindView(R.id.rec_bg_img)
    public ImageView rec_bg_img;

    /**
     * Binding throws IllegalStateException if any of the six ids is missing or has the wrong type.
     * The root view itself is not stored.
     */
    public ViewHolderRecCommentsClass$ViewHolderRecComments(View view) {
      ButterKnife.bind(this, view);
    }
}
