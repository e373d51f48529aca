/*
 * Attaches every view field of NewsAdapter.ViewHolderAd to a child of one inflated item view, and
 * later detaches them. The constructor looks up each field by resource ID inside the given root,
 * so it must finish before the holder reads any of these fields. unbind drops the holder and all
 * seven view references, and it may run only once.
 */
package com.galvovex.qujing.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.RatioFrameLayout;

public class NewsAdapter$ViewHolderAd_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this object filled. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private NewsAdapter.ViewHolderAd viewHolder;

    public NewsAdapter$ViewHolderAd_ViewBinding(NewsAdapter.ViewHolderAd viewHolderAd, View view) {
        this.viewHolder = viewHolderAd;
        // Each lookup searches only the passed root, so an ID shared with other item layouts
        // resolves to this item's own child. A missing ID, or a view of another class, makes
        // ButterKnife throw IllegalStateException, and the quoted field name appears in its
        // message.
        viewHolderAd.tvNewsItemTitle = Utils.findRequiredViewAsType(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
        viewHolderAd.tvNewsItemTitleAd = Utils.findRequiredViewAsType(view, R.id.tv_news_item_title_ad, "field 'tvNewsItemTitleAd'", TextView.class);
        viewHolderAd.imgNewsItemImage = Utils.findRequiredViewAsType(view, R.id.img_news_item_image, "field 'imgNewsItemImage'", ImageView.class);
        viewHolderAd.layoutAdRatio = Utils.findRequiredViewAsType(view, R.id.layoutAdRatio, "field 'layoutAdRatio'", RatioFrameLayout.class);
        // This is an untyped lookup with no cast, so any widget carrying this ID is accepted.
        viewHolderAd.vSubHomeAd = Utils.findRequiredView(view, R.id.news_list_ad_item_v, "field 'vSubHomeAd'");
        viewHolderAd.ad_title_parent_layout = Utils.findRequiredViewAsType(view, R.id.ad_title_parent_layout, "field 'ad_title_parent_layout'", LinearLayout.class);
        viewHolderAd.hide_title_left_tag = Utils.findRequiredViewAsType(view, R.id.hide_title_left_tag, "field 'hide_title_left_tag'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsAdapter.ViewHolderAd viewHolderAd = this.viewHolder;
        if (viewHolderAd == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so a repeated unbind stops at the check
        // above.
        this.viewHolder = null;
        viewHolderAd.tvNewsItemTitle = null;
        viewHolderAd.tvNewsItemTitleAd = null;
        viewHolderAd.imgNewsItemImage = null;
        viewHolderAd.layoutAdRatio = null;
        viewHolderAd.vSubHomeAd = null;
        viewHolderAd.ad_title_parent_layout = null;
        viewHolderAd.hide_title_left_tag = null;
    }
}
