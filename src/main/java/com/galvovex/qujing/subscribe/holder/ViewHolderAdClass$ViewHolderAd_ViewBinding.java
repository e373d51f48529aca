/*
 * Assigns the ad holder's view fields by looking up each ID under the given root view, and clears
 * them again on unbind. ButterKnife.bind in the holder's constructor creates this class by
 * reflection with (holder, view). unbind can succeed only once, because it nulls the holder
 * reference that it checks.
 */
package com.galvovex.qujing.subscribe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;

public class ViewHolderAdClass$ViewHolderAd_ViewBinding implements Unbinder {
    private ViewHolderAdClass$ViewHolderAd holder;

    /**
     * Each lookup searches the subtree of view. A missing ID, or a view of the wrong class, throws
     * IllegalStateException naming the field from the quoted description. The lookups are
     * independent, so their order matters only on failure: an exception at the ad_right_bottom_tag
     * lookup leaves the earlier fields assigned and parent_layout still null.
     */
    public ViewHolderAdClass$ViewHolderAd_ViewBinding(ViewHolderAdClass$ViewHolderAd holder, View view) {
        this.holder = holder;
        holder.layNewsItemTitle = Utils.findRequiredViewAsType(view, R.id.item_sub_title_lay, "field 'layNewsItemTitle'", LinearLayout.class);
        holder.title_bottom_splite_view = Utils.findRequiredView(view, R.id.title_bottom_splite_view, "field 'title_bottom_splite_view'");
        holder.ivAdTitle = Utils.findRequiredViewAsType(view, R.id.item_sub_title_riv, "field 'ivAdTitle'", ImageView.class);
        holder.tvAdTitle = Utils.findRequiredViewAsType(view, R.id.item_sub_title_tv, "field 'tvAdTitle'", TextView.class);
        holder.tvNewsItemTitle = Utils.findRequiredViewAsType(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
        // findRequiredView returns a plain View without a cast, so any view class under this ID is
        // accepted.
        holder.vSubHomeAd = Utils.findRequiredView(view, R.id.news_list_ad_item_v, "field 'vSubHomeAd'");
        holder.imgNewsItemImage = Utils.findRequiredViewAsType(view, R.id.img_news_item_round_image, "field 'imgNewsItemImage'", ImageView.class);
        holder.layoutAdRatio = Utils.findRequiredViewAsType(view, R.id.layoutAdRatio, "field 'layoutAdRatio'", RatioFrameLayout.class);


        holder.ad_right_bottom_tag = Utils.findRequiredViewAsType(view, R.id.ad_right_bottom_tag, "field 'ad_right_bottom_tag'", TypefaceTextViewInCircle.class);
        holder.ad_title_parent_layout = Utils.findRequiredViewAsType(view, R.id.ad_title_parent_layout, "field 'ad_title_parent_layout'", LinearLayout.class);
        holder.hide_title_left_tag = Utils.findRequiredViewAsType(view, R.id.hide_title_left_tag, "field 'hide_title_left_tag'", TextView.class);
        holder.parent_layout = Utils.findRequiredViewAsType(view, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ViewHolderAdClass$ViewHolderAd holder = this.holder;
        if (holder == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The holder reference is cleared before the fields, so a second call to unbind reaches
        // the null check above and throws instead of repeating the work.
        this.holder = null;
        holder.layNewsItemTitle = null;
        holder.title_bottom_splite_view = null;
        holder.ivAdTitle = null;
        holder.tvAdTitle = null;
        holder.tvNewsItemTitle = null;
        holder.vSubHomeAd = null;
        holder.imgNewsItemImage = null;
        holder.layoutAdRatio = null;

        holder.ad_right_bottom_tag = null;
        holder.ad_title_parent_layout = null;
        holder.hide_title_left_tag = null;
        holder.parent_layout = null;
    }
}
