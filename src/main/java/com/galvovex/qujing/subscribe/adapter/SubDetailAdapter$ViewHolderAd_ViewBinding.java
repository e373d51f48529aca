/*
 * Wires the widgets of one ad row into a SubDetailAdapter.ViewHolderAd. The constructor looks up
 * each widget by resource id inside the given row view and stores it in the holder, and unbind
 * later drops those references. The two calls must run in that order, and unbind may run only
 * once, because the binding keeps the holder in its own field until unbind clears it.
 */
package com.galvovex.qujing.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.RatioFrameLayout;

public class SubDetailAdapter$ViewHolderAd_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind and is null afterwards, which is how a repeated unbind
     * is detected.
     */
    private SubDetailAdapter.ViewHolderAd target;

    public SubDetailAdapter$ViewHolderAd_ViewBinding(SubDetailAdapter.ViewHolderAd target, View view) {
        this.target = target;
        // Each lookup throws IllegalStateException naming the quoted field if the id is missing,
        // and the typed lookups also throw if the view is not of the given class. A layout lacking
        // any of these nine ids fails here, and fields set before the failing one stay set.
        target.vNewsItem = Utils.findRequiredView(view, R.id.news_list_ad_item_v, "field 'vNewsItem'");
        target.tvNewsItemTitle = Utils.findRequiredViewAsType(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
        target.tv_news_item_title_ad = Utils.findRequiredViewAsType(view, R.id.tv_news_item_title_ad, "field 'tv_news_item_title_ad'", TextView.class);
        target.imgNewsItemImage = Utils.findRequiredViewAsType(view, R.id.img_news_item_image, "field 'imgNewsItemImage'", ImageView.class);
        target.imgNewsItemImageRou = Utils.findRequiredViewAsType(view, R.id.img_news_item_round_image, "field 'imgNewsItemImageRou'", ImageView.class);
        target.layoutAdRatio = Utils.findRequiredViewAsType(view, R.id.layoutAdRatio, "field 'layoutAdRatio'", RatioFrameLayout.class);
        target.ad_title_parent_layout = Utils.findRequiredViewAsType(view, R.id.ad_title_parent_layout, "field 'ad_title_parent_layout'", LinearLayout.class);
        target.hide_title_left_tag = Utils.findRequiredViewAsType(view, R.id.hide_title_left_tag, "field 'hide_title_left_tag'", TextView.class);
        target.news_list_ad_par_lay = Utils.findRequiredViewAsType(view, R.id.news_list_ad_par_lay, "field 'news_list_ad_par_lay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SubDetailAdapter.ViewHolderAd target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before nulling the holder's views makes any later unbind throw, while
        // the local copy still lets this call finish.
        this.target = null;

        target.vNewsItem = null;
        target.tvNewsItemTitle = null;
        target.tv_news_item_title_ad = null;
        target.imgNewsItemImage = null;
        target.imgNewsItemImageRou = null;
        target.layoutAdRatio = null;
        target.ad_title_parent_layout = null;
        target.hide_title_left_tag = null;
        target.news_list_ad_par_lay = null;
    }
}
