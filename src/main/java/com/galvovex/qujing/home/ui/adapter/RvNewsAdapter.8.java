package com.galvovex.qujing.home.ui.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.galvovex.qujing.R;
import com.galvovex.qujing.subscribe.adapter.SubExpGridAdapterK;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.MarqueeView;
import com.galvovex.qujing.widget.MyGridView;
import com.galvovex.qujing.widget.NewHeaderView;
import com.galvovex.qujing.widget.NoticeMarqueeAdapter;
import com.galvovex.qujing.widget.RoundImageView;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;
import com.galvovex.qujing.widget.TypefaceTextViewNoPadding;
import com.galvovex.qujing.widget.XMarqueeView;
import com.youth.banner.Banner;

/*
 * View holders of the news list adapter; their layouts are bound with ButterKnife.
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubExpGridAdapterK.OnSubscribeListener {

    static class ViewHolderQuick extends RecyclerView.ViewHolder {
        @BindView(R.id.topLine)
        public RelativeLayout topLine;
        @BindView(R.id.quick_layout)
        public LinearLayout quickLayout;
        @BindView(R.id.recyclerview)
        public RecyclerView recyclerview;
        @BindView(R.id.column_name)
        public TextView quickColumnName;//快讯栏目名称、
        @BindView(R.id.banner_right_hot_tag)
        public ImageView banner_right_hot_tag;
        @BindView(R.id.hot_icon1)
        public ImageView hot_icon1;
        @BindView(R.id.hot_icon2)
        public ImageView hot_icon2;
        @BindView(R.id.hot_icon3)
        public ImageView hot_icon3;
        @BindView(R.id.xmarqueeView)
        public XMarqueeView xmarqueeView;

        /**
         * The normal quick item and the marquee quick item below are bound together. The quick
         * layout must contain both, and the adapter chooses which one to show.
         */
        @BindView(R.id.news_list_quick_normal_item)
        LinearLayout newsListQuickNormalItem;//普通快讯

        @BindView(R.id.news_quick_title_v)
        View vQuickTitle;
        @BindView(R.id.news_quick_title_tv)
        TextView tvQuickTitle;
        @BindView(R.id.news_quick_more_lay)
        LinearLayout layQuickMore;
        @BindView(R.id.news_quick_item_lay1)
        LinearLayout layQuickItem1;
        @BindView(R.id.news_quick_item_context_tv1)
        TextView tvQuickItem1;
        @BindView(R.id.news_quick_item_tag_tv1)
        TextView tvQuickTag1;

        @BindView(R.id.news_quick_item_lay2)
        LinearLayout layQuickItem2;
        @BindView(R.id.news_quick_item_context_tv2)
        TextView tvQuickItem2;
        @BindView(R.id.news_quick_item_tag_tv2)
        TextView tvQuickTag2;

        @BindView(R.id.news_quick_item_lay3)
        LinearLayout layQuickItem3;
        @BindView(R.id.news_quick_item_context_tv3)
        TextView tvQuickItem3;
        @BindView(R.id.news_quick_item_tag_tv3)
        TextView tvQuickTag3;

        @BindView(R.id.news_quick_top_v)
        View vQuickTop;


        @BindView(R.id.news_list_quick_marquee_item)
        RelativeLayout newsListQuickMarqueeItem;//跑马灯快讯
        @BindView(R.id.txt_more_quick)
        RelativeLayout txtMoreQuick;
        @BindView(R.id.quickMarqueeView)
        MarqueeView quickMarquee;
        @BindView(R.id.txt_more)
        TypefaceTextView txt_more;
        @BindView(R.id.imgQuickParent)
        RelativeLayout imgQuickParent;
        @BindView(R.id.imgQuick)
        ImageView imgQuickMarquee;

        @BindView(R.id.blendView)
        public LinearLayout blendView;

        @BindView(R.id.banner)
        public Banner banner;
        /**
         * Not bound by ButterKnife, so it stays null until the adapter creates and assigns it;
         * check it before use.
         */
        public NoticeMarqueeAdapter quickWidget; //顶部广告跑马灯两行公告

        @BindView(R.id.v1_view)
        public View v1_view;
        @BindView(R.id.v2_view)
        public View v2_view;
        @BindView(R.id.v3_view)
        public View v3_view;

        ViewHolderQuick(View view) {
            super(view);
            // Binding requires every id listed above, including both the normal and the marquee
            // quick views, to exist in the inflated layout.
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Static holder, so it has no reference to the adapter. Its layout must contain both the
     * old-style grid and the new grid, plus both the logged-in and logged-out blocks, because all
     * of them are bound at once.
     */
    static class ViewHolderRec extends RecyclerView.ViewHolder {

        @BindView(R.id.item_sub_home_rec_lay)
        LinearLayout layRecTitle;
        @BindView(R.id.item_sub_rec_left_splite)
        TypefaceTextViewNoPadding item_sub_rec_left_splite;

        @BindView(R.id.item_sub_home_rec_tv)
        TextView tvRecTitle;
        @BindView(R.id.item_sub_home_rec_old_layout)
        LinearLayout item_sub_home_rec_old_layout;
        @BindView(R.id.sub_recommend_gv)
        GridView subRecommendGv;
        @BindView(R.id.item_sub_home_rec_new_gridview)
        MyGridView item_sub_home_rec_new_gridview;
        @BindView(R.id.item_sub_home_rec_logins)
        LinearLayout itemSubHomeRecLogins;
        @BindView(R.id.item_sub_home_rec_logouts)
        LinearLayout itemSubHomeRecLogouts;
        @BindView(R.id.item_sub_home_rec_tv1)
        TextView tvRecItem1;
        @BindView(R.id.item_sub_home_rec_lay1)
        LinearLayout layRecItem1;
        @BindView(R.id.item_sub_home_rec_tv2)
        TextView tvRecItem2;
        @BindView(R.id.item_sub_home_rec_lay2)
        LinearLayout layRecItem2;
        @BindView(R.id.item_sub_home_rec_tv3)
        TextView tvRecItem3;
        @BindView(R.id.item_sub_home_rec_lay3)
        LinearLayout layRecItem3;
        @BindView(R.id.item_sub_home_rec_tv4)
        TextView tvRecItem4;
        @BindView(R.id.item_sub_home_rec_lay4)
        LinearLayout layRecItem4;

        @BindView(R.id.item_sub_home_rec_iv1)
        ImageView ivRecItem1;
        @BindView(R.id.item_sub_home_rec_iv2)
        ImageView ivRecItem2;
        @BindView(R.id.item_sub_home_rec_iv3)
        ImageView ivRecItem3;
        @BindView(R.id.item_sub_home_rec_iv4)
        ImageView ivRecItem4;
        @BindView(R.id.sub_recommend_tv)
        TextView subRecommendTv;
        @BindView(R.id.item_sub_home_rec_name)
        TypefaceTextView item_sub_home_rec_name;

        ViewHolderRec(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Static holder whose only bound view is the gallery container; the adapter fills that
     * container with child views.
     */
    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Unlike the static holders above, this one is an inner class, so it keeps a reference to the
     * enclosing adapter and can only be created from an adapter instance.
     */
    class ViewHolderImageNomal extends RecyclerView.ViewHolder {
        @BindView(R.id.news_list_nomal_img_par_lay)
        LinearLayout news_list_nomal_img_par_lay;
        View rootView;

        @BindView(R.id.top_title_layout)
        RelativeLayout top_title_layout;

        @BindView(R.id.news_list_nomal_img_view)
        View newsListNomalImgView;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_title2)
        TextView tv_news_item_title2;

        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.img_time_ico)
        ImageView imgTimeIco;
        @BindView(R.id.img_comment_count)
        ImageView imgCommentCount;

        @BindView(R.id.img_read_count)
        ImageView imgReadCount;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;


        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;//竖向底部分割线

        /**
         * This id is bound as a LinearLayout here but as a FrameLayout in ViewHolderBig. Each
         * holder's layout must therefore declare the view with the matching type, or the cast
         * during binding fails.
         */
        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;//传统主题

        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @BindView(R.id.image_station)
        LinearLayout imageStation;
        @BindView(R.id.imagelist_count)
        TextView imagelistCount;
        ViewStub viewStub;
        RoundImageView roundImage1;
        RoundImageView roundImage2;
        RoundImageView roundImage3;

        @BindView(R.id.item_sub_title_lay)//竖向大红分割竖线布局
                LinearLayout layNewsNomalTitle;

        public ViewHolderImageNomal(final View view) {
            super(view);
            // ButterKnife looks up every @BindView id in this view and casts it to the field's
            // type. A layout lacking any of these ids makes binding fail, so every layout inflated
            // for this holder must contain all of them.
            ButterKnife.bind(this, view);
            // rootView holds the same view as itemView; it is set after binding completes.
            rootView = view;
        }
    }

    /**
     * Inner class, so it needs an adapter instance to be created. It serves big-image items and
     * carries the video controls, which the adapter shows or hides per item.
     */
    class ViewHolderBig extends RecyclerView.ViewHolder {
        @BindView(R.id.right_bottom_time)
        TypefaceTextView right_bottom_time;
        @BindView(R.id.news_item_big_top_view)
        View newsItemBigTopView;
        @BindView(R.id.item_sub_title_lay)//竖向大红分割竖线布局
                LinearLayout layNewsBigTitle;
        @BindView(R.id.nor_top_shadow2)
        View nor_top_shadow2;

        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;//竖向底部分割线
        //普通文章头部
        @BindView(R.id.item_sub_home_big_context_lay)
        LinearLayout layNewsItemBigLay;


        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.tv_news_item_type)
        ImageView tvNewsItemType;
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_living_time_angle)
        TypefaceTextViewInCircle tv_news_item_living_time_angle;

    @BindView(R.id.img_news_item_big_riv_image)
    ImageView imgNewsItemBigImageRou;
        @BindView(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        /**
         * The ViewStub and the three round images are not bound by ButterKnife; they stay null
         * until assigned by the adapter.
         */
        ViewStub viewStub;
        //三个图片
        RoundImageView roundImage1;
        RoundImageView roundImage2;
        RoundImageView roundImage3;

        /**
         * The progress bar, shape and stop button belong to the inline player area and are bound
         * along with everything else, so the big-item layout must include them even for items that
         * never play video.
         */
        @BindView(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;
        @BindView(R.id.bottom_shape)
        ImageView bottom_shape;
        @BindView(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;


        @BindView(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;

        //底部阴影部分
        @BindView(R.id.bottom_tag_layout)
        RelativeLayout bottom_tag_layout;

        @BindView(R.id.player_layout)
        RelativeLayout player_layout;//上面可播放布局

        //底部
        @BindView(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;

        //顶部区分
        @BindView(R.id.hide_title_View)
        View hide_title_View;
        @BindView(R.id.news_list_big_par_lay)
        LinearLayout news_list_big_par_lay;//头部包裹
        View rootView;
        /**
         * Must be a FrameLayout in the big-item layout, because ButterKnife casts the view found
         * under this id to the field type.
         */
        @BindView(R.id.old_style_images_layout)
        FrameLayout old_style_images_layout;//传统主题
        //视频组件
        @BindView(R.id.video_top_layout)
        RelativeLayout video_top_layout;
        @BindView(R.id.videoplayer_title)
        TextView videoplayer_title;
        @BindView(R.id.news_style_angle)
        TypefaceTextView news_style_angle;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.small_player_layout)
        RelativeLayout small_player_layout;

        @BindView(R.id.tv_news_item_type_angle)
        TypefaceTextViewInCircle tv_news_item_type_angle;
        @BindView(R.id.tv_news_item_type_left)
        TypefaceTextViewInCircle tv_news_item_type_left;


        public ViewHolderBig(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // rootView is set after binding so the holder can refer to the whole item view
            // directly; it is the same object as itemView.
            rootView = view;
        }
    }

    /**
     * Static holder for ad items; every id below must exist in the ad item layout for binding to
     * succeed.
     */
    static class ViewHolderAd extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @BindView(R.id.tv_news_item_title_ad)
        TextView tv_news_item_title_ad;
        //广告页适配
        @BindView(R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;

        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @BindView(R.id.hide_title_left_tag)
        TextView hide_title_left_tag;
        @BindView(R.id.ad_title_parent_layout)
        LinearLayout ad_title_parent_layout;
        @BindView(R.id.news_list_ad_item_v)
        View vNewsItem;

        @BindView(R.id.news_list_ad_par_lay)
        LinearLayout news_list_ad_par_lay;//头部包裹

        @BindView(R.id.v_neworold)
        View vNeworold;


        public ViewHolderAd(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /*头部banner*/
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        NewHeaderView headerView;

        public HeaderViewHolder(View view) {
            super(view);
            // The item view itself must be a NewHeaderView; any other view type passed in makes
            // this cast throw a ClassCastException.
            headerView = (NewHeaderView) view;
        }

    }


}
