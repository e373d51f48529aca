/*
 * Holds the views of one large-image news list item, including a video player area and a
 * special-topic list, for the code that fills the item. The constructor binds every @BindView
 * field through ButterKnife, which uses the class named after this one with "_ViewBinding"
 * appended, and then stores the root view. Several IDs, such as item_sub_title_lay and
 * tv_news_item_title, are also bound by the ad holder; each holder searches only its own root.
 * Fields without @BindView are never set by binding.
 */
package com.galvovex.qujing.subscribe.holder;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.RoundImageView;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;

public class ViewHolderBigClass$ViewHolderBig {

    public RoundImageView roundImageFirst;

    public RoundImageView roundImageSecond;

    public RoundImageView roundImageThird;

    public RecyclerView recyclerView;

    /**
     * The binding does not look up either ViewStub, so both stay null here, and a caller must
     * check them before inflating.
     */
    public ViewStub playerViewStub;

    public ViewStub extraViewStub;

    /**
     * The root passed to the constructor, kept so that callers can reach the whole item view after
     * binding.
     */
    public View rootView;

    @BindView(R.id.item_sub_title_lay)
    public LinearLayout layNewsBigTitle;//大图标题布局

    @BindView(R.id.title_bottom_splite_view)
    public View title_bottom_splite_view;


    @BindView(R.id.item_sub_title_riv)
    public ImageView ivTitleBig;//大图标题图片

    @BindView(R.id.item_sub_title_tv)
    public TextView tvTitleBig;//大图标题文本

    /**
     * Bound as a RatioFrameLayout, so the layout must declare that class under
     * rfl_news_item_big_image or binding fails.
     */
    @BindView(R.id.rfl_news_item_big_image)
    public RatioFrameLayout rflNewsItemBigImage;//内容图片布局

    @BindView(R.id.img_news_item_big_riv_image)
    public RoundImageView imgNewsItemBigImageRou;//内容大图片

    @BindView(R.id.tv_news_item_title)
    public TextView tvNewsItemTitle;//内容标题

    @BindView(R.id.img_news_item_tag)
    public ImageView imgNewsItemTag;

    @BindView(R.id.tv_news_item_tag)
    public TextView tvNewsItemTag;

    @BindView(R.id.img_comment_count_ico)
    public ImageView imgCommentCountIco;

    @BindView(R.id.tv_comment_count)
    public TextView tvCommentCount;

    @BindView(R.id.img_read_count_ico)
    public ImageView imgReadCountIco;

    @BindView(R.id.tv_read_count)
    public TextView tvReadCount;

    @BindView(R.id.img_news_item_time_icon)
    public ImageView imgNewsItemTimeIcon;//时间 icon

    @BindView(R.id.tv_news_item_publish_time)
    public TextView tvNewsItemPublishTime;//时间 文字

    /**
     * Despite its text-style name, this field is an ImageView and the binding casts to ImageView,
     * so the view at tv_news_item_type must be an image view.
     */
    @BindView(R.id.tv_news_item_type)
    public ImageView tvNewsItemType;//类型

    @BindView(R.id.tv_news_item_type_left)
    public TextView tv_news_item_type_left;//类型

    @BindView(R.id.tv_news_item_living_time)
    public TextView tvNewsItemLivingTime;//直播时间

    @BindView(R.id.tv_news_living_reminder)
    public TextView tvNewsLivingReminder;//直播时间，用户提醒

    @BindView(R.id.news_item_big_top_view)
    public View newsItemBigTopView;

    @BindView(R.id.news_item_big_top_view2)
    public View news_item_big_top_view2;

    @BindView(R.id.tv_news_item_copyright)
    public TextView tvNewsItemCopyright;//版权信息

    @BindView(R.id.center_play_icon)
    public ImageView center_play_icon;

    @BindView(R.id.small_player_layout)
    public RelativeLayout small_player_layout;

    @BindView(R.id.player_layout)
    public RelativeLayout player_layout;

    @BindView(R.id.video_top_layout)
    public RelativeLayout video_top_layout;

    @BindView(R.id.controller_stop_play2)
    public ImageButton controller_stop_play2;

    @BindView(R.id.videoplayer_title)
    public TextView videoplayer_title;

    /**
     * A SeekBar bound under bottom_progress_bar2; binding only looks it up and attaches no
     * listener.
     */
    @BindView(R.id.bottom_progress_bar2)
    public SeekBar bottom_progress_bar2;

    @BindView(R.id.right_bottom_time)
    public TypefaceTextView right_bottom_time;

    @BindView(R.id.nor_top_shadow2)
    public View nor_top_shadow2;

    @BindView(R.id.item_sub_home_big_context_lay)
    public LinearLayout item_sub_home_big_context_lay;

    @BindView(R.id.news_list_big_par_lay)
    public LinearLayout news_list_big_par_lay;

    @BindView(R.id.old_style_images_layout)
    public FrameLayout old_style_images_layout;

    @BindView(R.id.news_bottom_layout)
    public LinearLayout news_bottom_layout;

    @BindView(R.id.new_style_top_margin)
    public View new_style_top_margin;

    @BindView(R.id.new_style_bottom_margin)
    public View new_style_bottom_margin;

    @BindView(R.id.news_style_angle)
    public TypefaceTextView news_style_angle;

    @BindView(R.id.tv_news_item_living_time_angle)
    public TypefaceTextViewInCircle tv_news_item_living_time_angle;

    @BindView(R.id.tv_news_item_type_angle)
    public TypefaceTextViewInCircle tv_news_item_type_angle;

    @BindView(R.id.bottom_shape)
    public ImageView bottom_shape;

    @BindView(R.id.activites_right_tag)
    public ImageView activites_right_tag;

    @BindView(R.id.sub_title)
    public TextView sub_title;

    @BindView(R.id.bottom_stick_top)
    public TextView bottom_stick_top;

    @BindView(R.id.tv_source)
    public TextView tv_source;

    @BindView(R.id.leftSplit)
    public View leftSplit;

    @BindView(R.id.specialTitle)
    public TextView specialTitle;

    @BindView(R.id.specialTopLayout)
    public LinearLayout specialTopLayout;

    @BindView(R.id.specialBottomLayout)
    public LinearLayout specialBottomLayout;

    /**
     * A ListView inside the item; binding only stores the reference and sets no adapter.
     */
    @BindView(R.id.specialListView)
    public ListView specialListView;

    /**
     * Binds first and stores rootView afterwards; the binding reads only the passed view, not this
     * field, so swapping the two steps changes nothing. A missing or wrongly typed ID makes
     * ButterKnife throw IllegalStateException before rootView is set. The Unbinder that bind
     * returns is discarded.
     */
    public ViewHolderBigClass$ViewHolderBig(View rootView) {
        ButterKnife.bind(this, rootView);
        this.rootView = rootView;
    }
}
