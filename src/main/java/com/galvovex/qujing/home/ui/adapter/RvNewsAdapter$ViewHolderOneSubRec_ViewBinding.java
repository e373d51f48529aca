/*
 * Fills the view fields of an RvNewsAdapter.ViewHolderOneSubRec from an item view and later clears
 * them again. The constructor finds each child view by its resource ID inside source, checks its
 * class, and writes it straight into the matching holder field, so the holder is ready once
 * construction returns. unbind nulls those same fields and drops the held reference. It works once
 * per binding, and a second call throws IllegalStateException.
 */
package com.galvovex.qujing.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.util.RoundAngleFrameLayout;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.RippleView;
import com.galvovex.qujing.widget.TypefaceTextView;

/**
 * Implements the ButterKnife Unbinder contract, so the code that creates this binding can release
 * the holder's view references through unbind.
 */
public class RvNewsAdapter$ViewHolderOneSubRec_ViewBinding implements Unbinder {
    /**
     * Holds the holder being filled. It is non-null from construction until the first unbind, and
     * a null value is what marks the binding as already cleared.
     */
    private RvNewsAdapter.ViewHolderOneSubRec target;

    /**
     * Each lookup uses Utils.findRequiredViewAsType, which throws IllegalStateException if source
     * has no view with that ID or the view is not of the requested class. The quoted field text
     * only names the field in that error message. Lookups run in order, so a failure leaves the
     * fields assigned before it still set on target.
     */
    public RvNewsAdapter$ViewHolderOneSubRec_ViewBinding(RvNewsAdapter.ViewHolderOneSubRec target, View source) {
        // Stored before any lookup so that unbind can reach the holder later.
        this.target = target;
        target.newsListItemOneSubscribeRecommendLayout = Utils.findRequiredViewAsType(source, R.id.news_list_item_one_subscribe_recommend_layout, "field 'newsListItemOneSubscribeRecommendLayout'", LinearLayout.class);
        target.subColItemIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_iv, "field 'subColItemIv'", CircleImageView.class);
        target.subColItemNameIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_name_iv, "field 'subColItemNameIv'", TypefaceTextView.class);
        target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TypefaceTextView.class);
        target.subColItemDesIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_des_iv, "field 'subColItemDesIv'", TypefaceTextView.class);
        target.subColItemClick = Utils.findRequiredViewAsType(source, R.id.sub_col_item_click, "field 'subColItemClick'", LinearLayout.class);
        // The view with this ID must be a RippleView, and the holder field must accept that type;
        // a plain layout in the XML here fails the class check.
        target.subColItemDyRv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_dy_rv, "field 'subColItemDyRv'", RippleView.class);
        target.subColItemDyIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_dy_iv, "field 'subColItemDyIv'", TypefaceTextView.class);
        target.newsListItemOneSubscribeRecommendArticle = Utils.findRequiredViewAsType(source, R.id.news_list_item_one_subscribe_recommend_article, "field 'newsListItemOneSubscribeRecommendArticle'", LinearLayout.class);
        target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TypefaceTextView.class);
        // The three ImageView and RoundAngleFrameLayout pairs use IDs ending in 1, 2 and 3.
        // Renaming an ID in the layout means changing the matching lookup here, or construction
        // throws.
        target.saImgNewsRoundImage1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image1, "field 'saImgNewsRoundImage1'", ImageView.class);
        target.saImgNewsRaf1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'", RoundAngleFrameLayout.class);
        target.saImgNewsRoundImage2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image2, "field 'saImgNewsRoundImage2'", ImageView.class);
        target.saImgNewsRaf2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'", RoundAngleFrameLayout.class);
        target.saImgNewsRoundImage3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image3, "field 'saImgNewsRoundImage3'", ImageView.class);
        target.saImgNewsRaf3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'", RoundAngleFrameLayout.class);
        // The containers bound from here down are all required, so the item layout for this holder
        // must contain every one of these IDs at once.
        target.includeNewsListItemIncludeNomalThreeImages = Utils.findRequiredViewAsType(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'", LinearLayout.class);
        target.flNewsListNomalLeftRoundImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_round_image, "field 'flNewsListNomalLeftRoundImage'", ImageView.class);
        target.saImgNewsRaf = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf, "field 'saImgNewsRaf'", RoundAngleFrameLayout.class);
        target.includeNewsListItemIncludeNomal = Utils.findRequiredViewAsType(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'", RelativeLayout.class);
        target.imgNewsListItemBigRivImage = Utils.findRequiredViewAsType(source, R.id.img_news_list_item_big_riv_image, "field 'imgNewsListItemBigRivImage'", ImageView.class);
        target.includeNewsListItemIncludeBigImage = Utils.findRequiredViewAsType(source, R.id.include_news_list_item_include_big_image, "field 'includeNewsListItemIncludeBigImage'", RatioFrameLayout.class);
    }

    /**
     * unbind can be called once. Each field set by the constructor is nulled here, in the same
     * order.
     */
    @Override
    public void unbind() {
        // Copied into a local so the field can be cleared while the holder's fields are still
        // reachable.
        RvNewsAdapter.ViewHolderOneSubRec target = this.target;
        if (target != null) {
            // this.target is cleared before the view fields, so any later call sees null and
            // throws instead of clearing twice.
            this.target = null;
            target.newsListItemOneSubscribeRecommendLayout = null;
            target.subColItemIv = null;
            target.subColItemNameIv = null;
            target.tvNewsItemPublishTime = null;
            target.subColItemDesIv = null;
            target.subColItemClick = null;
            target.subColItemDyRv = null;
            target.subColItemDyIv = null;
            target.newsListItemOneSubscribeRecommendArticle = null;
            target.tvNewsItemTitle = null;
            target.saImgNewsRoundImage1 = null;
            target.saImgNewsRaf1 = null;
            target.saImgNewsRoundImage2 = null;
            target.saImgNewsRaf2 = null;
            target.saImgNewsRoundImage3 = null;
            target.saImgNewsRaf3 = null;
            target.includeNewsListItemIncludeNomalThreeImages = null;
            target.flNewsListNomalLeftRoundImage = null;
            target.saImgNewsRaf = null;
            target.includeNewsListItemIncludeNomal = null;
            target.imgNewsListItemBigRivImage = null;
            target.includeNewsListItemIncludeBigImage = null;
            return;
        }
        // Reached only after an earlier unbind. A null holder passed to the constructor fails at
        // the first field write, so construction never leaves target null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
