/*
 * Keeps references to the views of one news-list row so other code can set its text, images and
 * visibility without looking each view up again. The constructor stores the row's root view and
 * passes this object to ButterKnife. ButterKnife finds the class named after this one plus
 * "_ViewBinding" and uses it to fill each @BindView field by resource id from that root. The plain
 * fields at the end are not filled by that binding.
 */
package com.galvovex.qujing.subscribe.holder;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.util.RoundAngleFrameLayout;
import com.galvovex.qujing.widget.RoundImageView;

/**
 * A plain object rather than a RecyclerView.ViewHolder subclass; all bound fields are public, so
 * callers read and change them directly.
 */
public class ViewHolderNomalClass$ViewHolderNomal {
    /**
     * Each id below must exist under the root view passed to the constructor, as the declared type
     * or a subclass of it, or construction fails with an IllegalStateException.
     */
    @BindView(R.id.item_bottom)
    public RelativeLayout itemBottom;
    @BindView(R.id.top_blank_view)
    public View top_blank_view;
    @BindView(R.id.fl_news_list_nomal_left_image)
    public FrameLayout flNewsListNomalLeftImage;
    @BindView(R.id.fl_news_list_nomal_right_image)
    public FrameLayout flNewsListNomalRightImage;
    @BindView(R.id.sa_img_news_image_rou)
    public ImageView saImgNewsImageRou;
    @BindView(R.id.sa_img_news_image_right_rou)
    public ImageView saImgNewsImageRightRou;
    /**
     * Three image slots whose number suffixes pair with the three saImgNewsRaf rounded-corner
     * wrappers below.
     */
    @BindView(R.id.sa_img_news_round_image1)
    public ImageView saImgNewsImageRou1;
    @BindView(R.id.sa_img_news_round_image2)
    public ImageView saImgNewsImageRou2;
    @BindView(R.id.sa_img_news_round_image3)
    public ImageView saImgNewsImageRou3;
    @BindView(R.id.sa_img_news_raf1)
    public RoundAngleFrameLayout saImgNewsRaf1;
    @BindView(R.id.sa_img_news_raf2)
    public RoundAngleFrameLayout saImgNewsRaf2;
    @BindView(R.id.sa_img_news_raf3)
    public RoundAngleFrameLayout saImgNewsRaf3;
    @BindView(R.id.tv_news_item_title)
    public TextView tvNewsItemTitle;
    /**
     * Fields ending in "1" or "_1" are bound from their own ids, so updating one of a pair leaves
     * the other unchanged.
     */
    @BindView(R.id.tv_news_item_title_1)
    public TextView tvNewsItemTitle1;
    @BindView(R.id.img_news_item_tag)
    public ImageView imgNewsItemTag;
    @BindView(R.id.tv_news_item_tag)
    public TextView tvNewsItemTag;
    @BindView(R.id.tv_news_item_tag_1)
    public TextView tvNewsItemTag1;
    @BindView(R.id.img_comment_ico)
    public ImageView imgCommentIco;
    @BindView(R.id.tv_comment_count)
    public TextView tvCommentCount;
    @BindView(R.id.tv_comment_count_1)
    public TextView tvCommentCount1;
    @BindView(R.id.readCount_ico)
    public ImageView readCountIco;
    @BindView(R.id.tv_read_count)
    public TextView tvReadCount;
    @BindView(R.id.read_count_blank)
    public TextView read_count_blank;
    @BindView(R.id.tv_read_count_1)
    public TextView tvReadCount1;
    @BindView(R.id.tv_news_item_publish_time)
    public TextView tvNewsItemPublishTime;
    @BindView(R.id.news_item_publish_time_blank)
    public TextView news_item_publish_time_blank;
    /**
     * An ImageView despite its text-style prefix; the binding checks for ImageView, so the layout
     * element must stay an image.
     */
    @BindView(R.id.tv_news_item_type)
    public ImageView tvNewsItemType;
    @BindView(R.id.tv_news_item_type_left)
    public TextView tv_news_item_type_left;
    @BindView(R.id.tv_news_item_living_time)
    public TextView tvNewsItemLivingTime;
    @BindView(R.id.tv_news_item_publish_time_1)
    public TextView tv_news_item_publish_time_1;
    @BindView(R.id.tv_news_living_reminder)
    public TextView tvNewsLivingReminder;
    @BindView(R.id.tv_news_living_reminder_right)
    public TextView tvNewsLivingReminderRight;
    /**
     * Bound as plain View with no type check, so the layout may change the element type here
     * without breaking binding.
     */
    @BindView(R.id.include_news_list_item_include_nomal)
    public View includeNewsListItemIncludeNomal;
    @BindView(R.id.include_news_list_item_include_nomal_three_images)
    public View includeNewsListItemIncludeNomalThreeImages;
    @BindView(R.id.view_nomal_line)
    public View viewNomalLine;
    @BindView(R.id.tv_news_item_copyright)
    public TextView tvNewsItemCopyright;
    @BindView(R.id.tv_news_item_copyright_1)
    public TextView tvNewsItemCopyright1;
    @BindView(R.id.tv_news_item_type_1)
    public ImageView tv_news_item_type_1;
    @BindView(R.id.tv_news_item_publish_time_left)
    public TextView tv_news_item_publish_time_left;

    @BindView(R.id.activites_right_tag)
    public ImageView activites_right_tag;
    @BindView(R.id.activites_right_tag1)
    public ImageView activites_right_tag1;

    @BindView(R.id.center_play_icon)
    public ImageView center_play_icon;
    @BindView(R.id.center_play_icon2)
    public ImageView center_play_icon2;

    @BindView(R.id.center_play_layout)
    public LinearLayout center_play_layout;
    @BindView(R.id.center_play_layout2)
    public LinearLayout center_play_layout2;

    @BindView(R.id.old_style_images_layout)
    public LinearLayout old_style_images_layout;

    @BindView(R.id.sub_top_old_layout)
    public LinearLayout sub_top_old_layout;

    @BindView(R.id.item_sub_title_lay)
    public LinearLayout item_sub_title_lay;

    @BindView(R.id.sub_title)
    public TextView sub_title;
    @BindView(R.id.sub_title_three_type)
    public TextView sub_title_three_type;

    @BindView(R.id.item_sub_title_riv)
    public RoundImageView item_sub_title_riv;
    @BindView(R.id.item_sub_title_tv)
    public TextView item_sub_title_tv;

    @BindView(R.id.bottom_stick_top)
    public TextView bottom_stick_top;
    @BindView(R.id.bottom_stick_top2)
    public TextView bottom_stick_top2;

    @BindView(R.id.abstract_layout)
    public LinearLayout abstract_layout;
    @BindView(R.id.tv_source)
    public TextView tv_source;
    @BindView(R.id.tv_source2)
    public TextView tv_source2;

    /**
     * A list nested inside this row; its adapter and layout manager are not set by the binding.
     */
    @BindView(R.id.threeLabsRecyclerview)
    public RecyclerView threeLabsRecyclerview;


    /**
     * Set by the constructor to the row root; the binding never clears it.
     */
    public View itemView;
    /**
     * Not annotated, so neither bind nor unbind touches these; they stay null unless some code
     * assigns them.
     */
    public ViewStub viewStubOne;
    public ViewStub viewStubTwo;
    public RecyclerView recyclerView;
    public RoundImageView roundImageOne;
    public RoundImageView roundImageTwo;
    public RoundImageView roundImageThree;


    public ViewHolderNomalClass$ViewHolderNomal(View itemView) {
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }
}
