/*
 * Keeps references to two image views and three text views of one item view, filled by resource id
 * when the holder is constructed.
 */
package com.galvovex.qujing.subscribe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;

public class ViewHolderCountDownClass$ViewHolderCountDown {
    @BindView(R.id.countDown_img)
    public ImageView countDownImg;
    @BindView(R.id.countdownbg_img)
    public ImageView countDownbgImg;
    @BindView(R.id.countDown_text_left)
    public TextView countDownTextLeft;
    @BindView(R.id.countDown_text_right)
    public TextView countDownTextRight;
    @BindView(R.id.countDown_text_count)
    public TextView countDownTextCount;

    /**
     * ButterKnife.bind runs the matching _ViewBinding constructor, which throws if any of the five
     * ids is missing.
     */
    public ViewHolderCountDownClass$ViewHolderCountDown(View view) {
        ButterKnife.bind(this, view);
    }
}
