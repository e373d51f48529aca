/*
 * Gathers the view references of one list item layout so they are looked up once: the constructor
 * keeps the item view in rootView and lets ButterKnife fill each @BindView field by resource id.
 * The stub, RoundImageView and RecyclerView fields at the end carry no annotation, so the
 * constructor leaves them null and any user must assign them first.
 */
package com.galvovex.qujing.subscribe.holder;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.util.RoundAngleFrameLayout;
import com.galvovex.qujing.widget.RoundImageView;

public class ViewHolderImageNomalClass$ViewHolderImageNomal {
    /**
     * Not cleared by the matching unbind, which only nulls the annotated fields.
     */
    public View rootView;

    @BindView(R.id.imagelist_count)
    public TextView imagelistCount;
    @BindView(R.id.sa_img_news_raf1)
    public RoundAngleFrameLayout saImgNewsRaf1;
    @BindView(R.id.sa_img_news_round_image1)
    public ImageView saImgNewsImageRou1;
    @BindView(R.id.sa_img_news_raf2)
    public RoundAngleFrameLayout saImgNewsRaf2;
    @BindView(R.id.sa_img_news_round_image2)
    public ImageView saImgNewsImageRou2;
    @BindView(R.id.sa_img_news_round_image3)
    public ImageView saImgNewsImageRou3;
    @BindView(R.id.sa_img_news_raf3)
    public RoundAngleFrameLayout saImgNewsRaf3;
    @BindView(R.id.item_sub_title_lay)
    public LinearLayout layNewsNomalTitle;
    @BindView(R.id.item_sub_title_riv)
    public ImageView ivTitleImageNomal;
    @BindView(R.id.item_sub_title_tv)
    public TextView tvTitleImageNomal;
    @BindView(R.id.sub_title)
    public TextView sub_title;
    @BindView(R.id.bottom_stick_top)
    public TextView bottom_stick_top;

    /**
     * Bound as a plain View, so the lookup checks only that the id exists, not its class.
     */
    @BindView(R.id.news_list_nomal_img_view)
    public View newsListNomalImgView;//新闻列表item里面的图片容器

    /**
     * Bound as an ImageView; the layout view with this id must be an ImageView or binding fails.
     */
    @BindView(R.id.tv_news_item_type)
    public ImageView tvNewsItemType;
    @BindView(R.id.image_station)
    public LinearLayout imageStation;
    @BindView(R.id.tv_news_item_tag)
    public TextView tvNewsItemTag;
    @BindView(R.id.img_time_ico)
    public ImageView imgTimeIco;
    @BindView(R.id.tv_news_item_publish_time)
    public TextView tvNewsItemPublishTime;
    @BindView(R.id.img_read_count)
    public ImageView imgReadCount;
    @BindView(R.id.tv_read_count)
    public TextView tvReadCount;
    @BindView(R.id.img_comment_count)
    public ImageView imgCommentCount;
    @BindView(R.id.tv_comment_count)
    public TextView tvCommentCount;
    @BindView(R.id.img_news_item_tag)
    public ImageView imgNewsItemTag;
    @BindView(R.id.tv_news_item_title)
    public TextView tvNewsItemTitle;
    /**
     * Plain View like newsListNomalImgView; only the id must exist.
     */
    @BindView(R.id.title_bottom_splite_view)
    public View title_bottom_splite_view;
    @BindView(R.id.tv_news_item_copyright)
    public TextView tvNewsItemCopyright;
    @BindView(R.id.tv_news_item_living_time)
    public TextView tvNewsItemLivingTime;
    @BindView(R.id.old_style_images_layout)
    public LinearLayout old_style_images_layout;
    @BindView(R.id.news_list_nomal_img_par_lay)
    public LinearLayout news_list_nomal_img_par_lay;
    @BindView(R.id.tv_source)
    public TextView tv_source;//新闻来源


    /**
     * Not filled by ButterKnife and never assigned here; stays null until other code sets it.
     */
    public ViewStub stubOne;
    public RoundImageView roundImageOne;
    public ViewStub stubTwo;
    public RoundImageView roundImageTwo;
    public RecyclerView recyclerView;
    public RoundImageView roundImageThree;
    /**
     * Binding throws IllegalStateException when any of the annotated ids is missing from view or
     * has the wrong class, so every layout passed here must contain all of them.
     */
    public ViewHolderImageNomalClass$ViewHolderImageNomal(View view) {
        rootView = view;
        ButterKnife.bind(this, view);
    }
}
