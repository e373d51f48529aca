/*
 * Holds direct references to the views of one list row, filled in by ButterKnife when the
 * constructor runs. ButterKnife finds the matching _ViewBinding class from this class's full name,
 * and that class assigns each @BindView field. The last four plain fields carry no annotation, so
 * binding leaves them null. The holder also keeps the root view it was built from, so callers can
 * reach the row and its parts through one object.
 */
package com.galvovex.qujing.subscribe.holder;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.util.RoundAngleFrameLayout;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.RippleView;
import com.galvovex.qujing.widget.RoundImageView;
import com.galvovex.qujing.widget.TypefaceTextView;

public class ViewHolderOneSubRecClass$ViewHolderOneSubRec {

    /**
     * Root view passed to the constructor. It is set only after binding succeeds, so it stays null
     * if a required view is missing and bind throws.
     */
    public View itemView;

    @BindView(R.id.news_list_item_one_subscribe_recommend_layout)
    public LinearLayout newsListItemOneSubscribeRecommendLayout;//推荐订阅布局
    @BindView(R.id.sub_col_item_iv)
    public CircleImageView subColItemIv;
    @BindView(R.id.sub_col_item_name_iv)
    public TypefaceTextView subColItemNameIv;
    @BindView(R.id.sub_col_item_click)
    public LinearLayout subColItemClick;
    @BindView(R.id.sub_col_item_dy_rv)
    public RippleView subColItemDyRv;
    @BindView(R.id.sub_col_item_dy_iv)
    public TypefaceTextView subColItemDyIv;

    @BindView(R.id.news_list_item_one_subscribe_recommend_article)
    public LinearLayout newsListItemOneSubscribeRecommendArticle;

    @BindView(R.id.tv_news_item_title)
    public TypefaceTextView tvNewsItemTitle;

    /**
     * Three numbered image and frame pairs, one for each slot of the three-image row below. Each
     * image field goes with the frame field of the same number.
     */
    @BindView(R.id.sa_img_news_round_image1)
    public RoundImageView saImgNewsRoundImage1;
    @BindView(R.id.sa_img_news_raf1)
    public RoundAngleFrameLayout saImgNewsRaf1;


    @BindView(R.id.sa_img_news_round_image2)
    public RoundImageView saImgNewsRoundImage2;
    @BindView(R.id.sa_img_news_raf2)
    public RoundAngleFrameLayout saImgNewsRaf2;

    @BindView(R.id.sa_img_news_round_image3)
    public RoundImageView saImgNewsRoundImage3;
    @BindView(R.id.sa_img_news_raf3)
    public RoundAngleFrameLayout saImgNewsRaf3;

    //一行三张图片
    @BindView(R.id.include_news_list_item_include_nomal_three_images)
    public LinearLayout includeNewsListItemIncludeNomalThreeImages;

    //1张图片
    @BindView(R.id.fl_news_list_nomal_left_round_image)
    public ImageView flNewsListNomalLeftRoundImage;
    @BindView(R.id.sa_img_news_raf)
    public RoundAngleFrameLayout saImgNewsRaf;
    @BindView(R.id.include_news_list_item_include_nomal)
    public RelativeLayout includeNewsListItemIncludeNomal;

    //大图
    @BindView(R.id.img_news_list_item_big_riv_image)
    public RoundImageView imgNewsListItemBigRivImage;
    @BindView(R.id.include_news_list_item_include_big_image)
    public RatioFrameLayout includeNewsListItemIncludeBigImage;

    @BindView(R.id.title_layout)
    public FrameLayout title_layout;

    //播放图标
    @BindView(R.id.center_play_icon_small)
    public ImageView center_play_icon_small;
    @BindView(R.id.center_play_icon_big)
    public ImageView center_play_icon_big;

    public RoundImageView roundImageOne;

    public RoundImageView roundImageTwo;

    public RoundImageView roundImageThree;

    public ViewStub viewStub;

    public ViewHolderOneSubRecClass$ViewHolderOneSubRec(View view) {
      // This must run before any field is read. It assigns every annotated field and throws
      // IllegalStateException if one of those ids is absent under view or belongs to a view of
      // another type.
      ButterKnife.bind(this, view);
      itemView = view;
    }
}
