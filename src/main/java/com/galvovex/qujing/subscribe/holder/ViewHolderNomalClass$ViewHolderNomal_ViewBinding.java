/*
 * Fills every annotated view field of ViewHolderNomalClass$ViewHolderNomal from a root view, and
 * later clears them. ButterKnife.bind in the holder's constructor calls this class's constructor,
 * which looks up each id under the root and writes the result straight into the holder's public
 * fields. unbind drops the stored holder and sets those same fields back to null so the views can
 * be released. The two lists must stay in step with the holder's annotations. A field left out of
 * the constructor stays null after binding. A field left out of unbind keeps its view referenced
 * after unbinding.
 */
package com.galvovex.qujing.subscribe.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.util.RoundAngleFrameLayout;
import com.galvovex.qujing.widget.RoundImageView;

/**
 * The Unbinder that ButterKnife.bind returns; calling unbind on it is the only way the bound
 * fields are cleared here.
 */
public class ViewHolderNomalClass$ViewHolderNomal_ViewBinding implements Unbinder {
    /**
     * The holder being filled; becoming null marks the bindings as cleared and makes a second
     * unbind fail.
     */
    private ViewHolderNomalClass$ViewHolderNomal target;

    /**
     * Lookups run in written order, and each one throws IllegalStateException naming its field if
     * the id is missing. Fields assigned before a failing lookup keep their new views. For
     * example, if the layout has no sa_img_news_raf2, the fields up to saImgNewsRaf1 are set, and
     * saImgNewsRaf2 and all later fields are left as they were.
     */
    public ViewHolderNomalClass$ViewHolderNomal_ViewBinding(ViewHolderNomalClass$ViewHolderNomal target, View source) {
        this.target = target;

        // Besides requiring the view, this checks that it is a RelativeLayout; a mismatch is
        // reported with the description string, here "field 'itemBottom'".
        target.itemBottom = Utils.findRequiredViewAsType(source, R.id.item_bottom, "field 'itemBottom'", RelativeLayout.class);
        // Uses the untyped lookup because the field is a plain View, so any element type with this
        // id is accepted.
        target.top_blank_view = Utils.findRequiredView(source, R.id.top_blank_view, "field 'top_blank_view'");
        target.flNewsListNomalLeftImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'", FrameLayout.class);
        target.flNewsListNomalRightImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'", FrameLayout.class);
        target.saImgNewsImageRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'", ImageView.class);
        target.saImgNewsImageRightRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'", ImageView.class);

        // The three image fields come from ids spelled "round_image", not from the field names;
        // renaming a field needs no change to these ids.
        target.saImgNewsImageRou1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'", ImageView.class);
        target.saImgNewsImageRou2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'", ImageView.class);
        target.saImgNewsImageRou3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'", ImageView.class);

        // The layout element must be this custom RoundAngleFrameLayout class or a subclass, or the
        // type check fails.
        target.saImgNewsRaf1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'", RoundAngleFrameLayout.class);
        target.saImgNewsRaf2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'", RoundAngleFrameLayout.class);
        target.saImgNewsRaf3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'", RoundAngleFrameLayout.class);

        target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
        target.tvNewsItemTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'", TextView.class);
        target.imgNewsItemTag = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'", ImageView.class);
        target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
        target.tvNewsItemTag1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'", TextView.class);

        target.imgCommentIco = Utils.findRequiredViewAsType(source, R.id.img_comment_ico, "field 'imgCommentIco'", ImageView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        target.tvCommentCount1 = Utils.findRequiredViewAsType(source, R.id.tv_comment_count_1, "field 'tvCommentCount1'", TextView.class);
        target.readCountIco = Utils.findRequiredViewAsType(source, R.id.readCount_ico, "field 'readCountIco'", ImageView.class);
        target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
        target.read_count_blank = Utils.findRequiredViewAsType(source, R.id.read_count_blank, "field 'read_count_blank'", TextView.class);
        target.tvReadCount1 = Utils.findRequiredViewAsType(source, R.id.tv_read_count_1, "field 'tvReadCount1'", TextView.class);
        target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
        target.news_item_publish_time_blank = Utils.findRequiredViewAsType(source, R.id.news_item_publish_time_blank, "field 'news_item_publish_time_blank'", TextView.class);
        // Checked as ImageView even though the id reads like a text view; the layout must supply
        // an image here.
        target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tvNewsItemType'", ImageView.class);
        target.tv_news_item_type_left = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_left, "field 'tv_news_item_type_left'", TextView.class);
        target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
        target.tv_news_item_publish_time_1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time_1, "field 'tv_news_item_publish_time_1'", TextView.class);
        target.tvNewsLivingReminder = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'", TextView.class);
        target.tvNewsLivingReminderRight = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'", TextView.class);
        // The three include and line views are untyped lookups; when an <include> tag has an id,
        // Android puts that id on the included layout's root, which is the view found here.
        target.includeNewsListItemIncludeNomal = Utils.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
        target.includeNewsListItemIncludeNomalThreeImages = Utils.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
        target.viewNomalLine = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'viewNomalLine'");
        target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
        target.tvNewsItemCopyright1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'", TextView.class);
        target.tv_news_item_type_1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_1, "field 'tv_news_item_type_1'", ImageView.class);
        target.tv_news_item_publish_time_left = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time_left, "field 'tv_news_item_publish_time_left'", TextView.class);

        // Tag and play-icon views are looked up in pairs by separate ids, and each view of a pair
        // must exist in the layout.
        target.activites_right_tag = Utils.findRequiredViewAsType(source, R.id.activites_right_tag, "field 'activites_right_tag'", ImageView.class);
        target.activites_right_tag1 = Utils.findRequiredViewAsType(source, R.id.activites_right_tag1, "field 'activites_right_tag1'", ImageView.class);

        target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
        target.center_play_icon2 = Utils.findRequiredViewAsType(source, R.id.center_play_icon2, "field 'center_play_icon2'", ImageView.class);
        target.center_play_layout = Utils.findRequiredViewAsType(source, R.id.center_play_layout, "field 'center_play_layout'", LinearLayout.class);
        target.center_play_layout2 = Utils.findRequiredViewAsType(source, R.id.center_play_layout2, "field 'center_play_layout2'", LinearLayout.class);

        target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", LinearLayout.class);
        target.sub_top_old_layout = Utils.findRequiredViewAsType(source, R.id.sub_top_old_layout, "field 'sub_top_old_layout'", LinearLayout.class);

        target.item_sub_title_lay = Utils.findRequiredViewAsType(source, R.id.item_sub_title_lay, "field 'item_sub_title_lay'", LinearLayout.class);
        target.sub_title = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'sub_title'", TextView.class);
        target.sub_title_three_type = Utils.findRequiredViewAsType(source, R.id.sub_title_three_type, "field 'sub_title_three_type'", TextView.class);
        // The only field bound as RoundImageView, so that element must be this custom view type or
        // a subclass.
        target.item_sub_title_riv = Utils.findRequiredViewAsType(source, R.id.item_sub_title_riv, "field 'item_sub_title_riv'", RoundImageView.class);
        target.item_sub_title_tv = Utils.findRequiredViewAsType(source, R.id.item_sub_title_tv, "field 'item_sub_title_tv'", TextView.class);
        target.bottom_stick_top = Utils.findRequiredViewAsType(source, R.id.bottom_stick_top, "field 'bottom_stick_top'", TextView.class);
        target.bottom_stick_top2 = Utils.findRequiredViewAsType(source, R.id.bottom_stick_top2, "field 'bottom_stick_top2'", TextView.class);

        // Summary and source views; both tv_source ids must be present even if one is always
        // hidden.
        target.abstract_layout = Utils.findRequiredViewAsType(source, R.id.abstract_layout, "field 'abstract_layout'", LinearLayout.class);
        target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
        target.tv_source2 = Utils.findRequiredViewAsType(source, R.id.tv_source2, "field 'tv_source2'", TextView.class);
        // Must be the androidx RecyclerView class; a view of another RecyclerView class fails the
        // type check.
        target.threeLabsRecyclerview = Utils.findRequiredViewAsType(source, R.id.threeLabsRecyclerview, "field 'threeLabsRecyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Copies the holder into a local so the field can be nulled first and the local used for
        // the clearing below.
        ViewHolderNomalClass$ViewHolderNomal target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling before the field clearing means a repeat call is rejected at the check above,
        // even after every field is already null.
        this.target = null;

        // Clears exactly the fields the constructor set. itemView and the ViewStub, RecyclerView
        // and RoundImageView fields without annotations keep their values.
        target.itemBottom = null;
        target.top_blank_view = null;
        target.flNewsListNomalLeftImage = null;
        target.flNewsListNomalRightImage = null;
        target.saImgNewsImageRou = null;
        target.saImgNewsImageRightRou = null;
        target.saImgNewsImageRou1 = null;
        target.saImgNewsImageRou2 = null;
        target.saImgNewsImageRou3 = null;
        target.saImgNewsRaf1 = null;
        target.saImgNewsRaf2 = null;
        target.saImgNewsRaf3 = null;
        target.tvNewsItemTitle = null;
        target.tvNewsItemTitle1 = null;
        target.imgNewsItemTag = null;
        target.tvNewsItemTag = null;
        target.tvNewsItemTag1 = null;
        target.imgCommentIco = null;
        target.tvCommentCount = null;
        target.tvCommentCount1 = null;
        target.readCountIco = null;
        target.tvReadCount = null;
        target.read_count_blank = null;
        target.tvReadCount1 = null;
        target.tvNewsItemPublishTime = null;
        target.news_item_publish_time_blank = null;
        target.tvNewsItemType = null;
        target.tv_news_item_type_left = null;
        target.tvNewsItemLivingTime = null;
        target.tv_news_item_publish_time_1 = null;
        target.tvNewsLivingReminder = null;
        target.tvNewsLivingReminderRight = null;
        target.includeNewsListItemIncludeNomal = null;
        target.includeNewsListItemIncludeNomalThreeImages = null;
        target.viewNomalLine = null;
        target.tvNewsItemCopyright = null;
        target.tvNewsItemCopyright1 = null;
        target.tv_news_item_type_1 = null;
        target.tv_news_item_publish_time_left = null;

        // Tag and play-icon pairs are cleared together, matching their lookups in the constructor.
        target.activites_right_tag = null;
        target.activites_right_tag1 = null;
        target.center_play_icon = null;
        target.center_play_icon2 = null;
        target.center_play_layout = null;
        target.center_play_layout2 = null;

        // Layout containers and the subtitle and stick-top texts are released here, the same set
        // the constructor bound.
        target.old_style_images_layout = null;
        target.sub_top_old_layout = null;
        target.item_sub_title_lay = null;
        target.sub_title = null;
        target.sub_title_three_type = null;
        target.item_sub_title_riv = null;
        target.item_sub_title_tv = null;
        target.bottom_stick_top = null;
        target.bottom_stick_top2 = null;

        target.abstract_layout = null;
        target.tv_source = null;
        target.tv_source2 = null;
        // Clearing only drops the reference; the nested list's adapter is not detached, so any
        // cleanup of it falls to the caller.
        target.threeLabsRecyclerview = null;
    }
}
