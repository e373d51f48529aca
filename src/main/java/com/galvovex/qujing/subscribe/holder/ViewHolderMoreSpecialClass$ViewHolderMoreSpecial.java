/*
 * Keeps a LinearLayout and a RecyclerView from an item view, both filled by resource id through
 * ButterKnife when the holder is constructed.
 */
package com.galvovex.qujing.subscribe.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;

public class ViewHolderMoreSpecialClass$ViewHolderMoreSpecial {
    @BindView(R.id.ll_gallery)
    public LinearLayout layoutGallery;
    @BindView(R.id.column_gallery)
    public RecyclerView columnGallery;

    public ViewHolderMoreSpecialClass$ViewHolderMoreSpecial(View view) {
        ButterKnife.bind(this, view);
    }
}
