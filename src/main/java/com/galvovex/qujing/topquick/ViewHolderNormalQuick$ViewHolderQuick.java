/*
 * Holds the views of one quick-news list item, filled in the constructor by ButterKnife through
 * the generated ViewHolderNormalQuick$ViewHolderQuick_ViewBinding class. The layout supplies three
 * parallel numbered slots, each with a container, a text, a tag, a hot icon and a view. It also
 * supplies the title, banner, marquee, recycler and other views declared below. Adapters read and
 * change the views directly through these public fields.
 */
package com.galvovex.qujing.topquick;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.MarqueeView;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.XMarqueeView;
import com.galvovex.qujing.widget.NoticeMarqueeAdapter;
import com.youth.banner.Banner;

/**
 * 快讯
 */

public class ViewHolderNormalQuick$ViewHolderQuick {
    /**
     * ButterKnife assigns these fields from generated code, so they must stay non-private and
     * non-static.
     */
    @BindView(R.id.news_quick_top_v)
    public  View vQuickTop;
    @BindView(R.id.news_quick_title_v)
    public  View vQuickTitle;
    @BindView(R.id.news_quick_title_tv)
    public  TextView tvQuickTitle;
    @BindView(R.id.news_quick_more_lay)
    public  LinearLayout layQuickMore;

    /**
     * Slots 1, 2 and 3 line up across the layQuickItem, tvQuickItem, tvQuickTag, hot_icon and
     * v*_view fields.
     */
    @BindView(R.id.news_quick_item_lay1)
    public  LinearLayout layQuickItem1;
    @BindView(R.id.news_quick_item_lay2)
    public  LinearLayout layQuickItem2;
    @BindView(R.id.news_quick_item_lay3)
    public  LinearLayout layQuickItem3;

    @BindView(R.id.news_quick_item_context_tv1)
    public  TextView tvQuickItem1;
    @BindView(R.id.news_quick_item_context_tv2)
    public  TextView tvQuickItem2;
    @BindView(R.id.news_quick_item_context_tv3)
    public  TextView tvQuickItem3;

    @BindView(R.id.news_quick_item_tag_tv1)
    public  TextView tvQuickTag1;
    @BindView(R.id.news_quick_item_tag_tv2)
    public  TextView tvQuickTag2;
    @BindView(R.id.news_quick_item_tag_tv3)
    public  TextView tvQuickTag3;
    @BindView(R.id.imgQuick)
    public  ImageView imgQuickMarquee;
    @BindView(R.id.imgQuickParent)
    public  RelativeLayout imgQuickParent;
    @BindView(R.id.banner_right_hot_tag)
    public  ImageView banner_right_hot_tag;
    @BindView(R.id.quickMarqueeView)
    public  MarqueeView quickMarquee;
    @BindView(R.id.news_list_quick_marquee_item)
    public  RelativeLayout newsListQuickMarqueeItem;
    @BindView(R.id.quick_bottom_splite)
    public  View quick_bottom_splite;

    @BindView(R.id.topLine)
    public RelativeLayout topLine;


    @BindView(R.id.quick_layout)
    public  LinearLayout quickLayout;
    @BindView(R.id.banner)
    public Banner banner;

    @BindView(R.id.column_name)
    public TextView quickColumnName;

    @BindView(R.id.news_list_quick_normal_item)
    public LinearLayout newsListQuickNormalItem;
    @BindView(R.id.txt_more_quick)
    public RelativeLayout txtMoreQuick;
    @BindView(R.id.txt_more)
    public TypefaceTextView txt_more;


    @BindView(R.id.hot_icon1)
    public ImageView hot_icon1;
    @BindView(R.id.hot_icon2)
    public ImageView hot_icon2;
    @BindView(R.id.hot_icon3)
    public ImageView hot_icon3;

    @BindView(R.id.v1_view)
    public View v1_view;
    @BindView(R.id.v2_view)
    public View v2_view;
    @BindView(R.id.v3_view)
    public View v3_view;
    @BindView(R.id.splite_line)
    public ImageView splite_line;
    @BindView(R.id.blendView)
    public LinearLayout blendView;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.xmarqueeView)
    public  XMarqueeView xmarqueeView;
    @BindView(R.id.blendViewSplite)
    public  View blendViewSplite;



    /**
     * Not bound from the layout, so it stays null until assigned elsewhere, and the binding's
     * unbind leaves it untouched.
     */
    public NoticeMarqueeAdapter quickHelper;




    /**
     * Binding happens once here, and every id listed above must exist in itemView, otherwise bind
     * throws and no holder is built. The Unbinder returned by bind is discarded, so this holder
     * never clears its fields.
     */
    public ViewHolderNormalQuick$ViewHolderQuick(View itemView){
        ButterKnife.bind(this,itemView);
    }




}
