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
     * These fields are public so the generated binding can assign them. Every id annotated here
     * must exist in the item layout, or binding throws.
     */
    @BindView(R.ViewIds.news_quick_top_v)
    public  View vQuickTop;
    /**
     * vQuickTop, vQuickTitle, quick_bottom_splite, the vN_view fields and blendViewSplite are
     * plain View. Only their presence is checked, not their class.
     */
    @BindView(R.ViewIds.news_quick_title_v)
    public  View vQuickTitle;
    @BindView(R.ViewIds.news_quick_title_tv)
    public  TextView tvQuickTitle;
    @BindView(R.ViewIds.news_quick_more_lay)
    public  LinearLayout layQuickMore;

    @BindView(R.ViewIds.news_quick_item_lay1)
    public  LinearLayout layQuickItem1;
    @BindView(R.ViewIds.news_quick_item_lay2)
    public  LinearLayout layQuickItem2;
    @BindView(R.ViewIds.news_quick_item_lay3)
    public  LinearLayout layQuickItem3;

    @BindView(R.ViewIds.news_quick_item_context_tv1)
    public  TextView tvQuickItem1;
    @BindView(R.ViewIds.news_quick_item_context_tv2)
    public  TextView tvQuickItem2;
    @BindView(R.ViewIds.news_quick_item_context_tv3)
    public  TextView tvQuickItem3;

    @BindView(R.ViewIds.news_quick_item_tag_tv1)
    public  TextView tvQuickTag1;
    @BindView(R.ViewIds.news_quick_item_tag_tv2)
    public  TextView tvQuickTag2;
    @BindView(R.ViewIds.news_quick_item_tag_tv3)
    public  TextView tvQuickTag3;
    /**
     * The field name differs from the id (imgQuick). Renaming either side requires updating the
     * annotation.
     */
    @BindView(R.ViewIds.imgQuick)
    public  ImageView imgQuickMarquee;
    @BindView(R.ViewIds.imgQuickParent)
    public  RelativeLayout imgQuickParent;
    @BindView(R.ViewIds.banner_right_hot_tag)
    public  ImageView banner_right_hot_tag;
    /**
     * The field is quickMarquee but the id is quickMarqueeView. xmarqueeView below is a separate
     * XMarqueeView.
     */
    @BindView(R.ViewIds.quickMarqueeView)
    public  MarqueeView quickMarquee;
    @BindView(R.ViewIds.news_list_quick_marquee_item)
    public  RelativeLayout newsListQuickMarqueeItem;
    @BindView(R.ViewIds.quick_bottom_splite)
    public  View quick_bottom_splite;

    @BindView(R.ViewIds.topLine)
    public RelativeLayout topLine;


    @BindView(R.ViewIds.quick_layout)
    public  LinearLayout quickLayout;
    @BindView(R.ViewIds.banner)
    public Banner banner;

    /**
     * The field quickColumnName is bound to the id column_name.
     */
    @BindView(R.ViewIds.column_name)
    public TextView quickColumnName;

    @BindView(R.ViewIds.news_list_quick_normal_item)
    public LinearLayout newsListQuickNormalItem;
    @BindView(R.ViewIds.txt_more_quick)
    public RelativeLayout txtMoreQuick;
    @BindView(R.ViewIds.txt_more)
    public TypefaceTextView txt_more;


    @BindView(R.ViewIds.hot_icon1)
    public ImageView hot_icon1;
    @BindView(R.ViewIds.hot_icon2)
    public ImageView hot_icon2;
    @BindView(R.ViewIds.hot_icon3)
    public ImageView hot_icon3;

    @BindView(R.ViewIds.v1_view)
    public View v1_view;
    @BindView(R.ViewIds.v2_view)
    public View v2_view;
    @BindView(R.ViewIds.v3_view)
    public View v3_view;
    @BindView(R.ViewIds.splite_line)
    public ImageView splite_line;
    @BindView(R.ViewIds.blendView)
    public LinearLayout blendView;
    @BindView(R.ViewIds.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.ViewIds.xmarqueeView)
    public  XMarqueeView xmarqueeView;
    @BindView(R.ViewIds.blendViewSplite)
    public  View blendViewSplite;



    /**
     * Not bound by Butter Knife; it stays null after construction.
     */
    public NoticeMarqueeAdapter quickHelper;




    /**
     * Binds immediately and throws if itemView lacks any annotated id. The returned Unbinder is
     * discarded, so this holder's views are never unbound.
     */
    public ViewHolderNormalQuick$ViewHolderQuick(View itemView){
        ButterKnife.bind(this,itemView);
    }




}
