/*
 * Holds two views looked up by id under a given root, a LinearLayout and a plain View. ButterKnife
 * fills both fields during construction.
 */
package com.galvovex.qujing.subscribe.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;

public class ViewHolderSubColumnClass$ViewHolderSubColumn {
    @BindView(R.id.ll_gallery)
    public LinearLayout layoutGallery;

    @BindView(R.id.splite_line)
    public View splite_line;

    public ViewHolderSubColumnClass$ViewHolderSubColumn(View view) {
        ButterKnife.bind(this, view);
    }
}
