/*
 * Binds the views of a NewsAdapter.ViewHolderQuick row. The constructor finds twenty views in
 * source by resource id and stores each in a holder field. unbind() nulls the same twenty fields
 * once and throws if called again. Two lookups keep the plain View type; the rest are cast to
 * TextView, LinearLayout, ImageView, RelativeLayout, MarqueeView or TypefaceTextView.
 */
package com.galvovex.qujing.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.MarqueeView;
import com.galvovex.qujing.widget.TypefaceTextView;

public class NewsAdapter$ViewHolderQuick_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderQuick target;

  /**
   * Each required lookup throws IllegalStateException naming the quoted field when its id is
   * absent from source or the view has the wrong class. The layout behind source must therefore
   * hold every id listed.
   */
  public NewsAdapter$ViewHolderQuick_ViewBinding(NewsAdapter.ViewHolderQuick target, View source) {
    this.target = target;

    // findRequiredView does no cast, so these two fields accept any View subclass that carries the
    // id.
    target.vQuickTop = Utils.findRequiredView(source, R.id.news_quick_top_v, "field 'vQuickTop'");
    target.vQuickTitle = Utils.findRequiredView(source, R.id.news_quick_title_v, "field 'vQuickTitle'");
    target.tvQuickTitle = Utils.findRequiredViewAsType(source, R.id.news_quick_title_tv, "field 'tvQuickTitle'", TextView.class);
    target.layQuickMore = Utils.findRequiredViewAsType(source, R.id.news_quick_more_lay, "field 'layQuickMore'", LinearLayout.class);
    // The three numbered item layouts, texts and tags are bound by the suffixes 1 to 3. In each
    // case the field's suffix matches the id's suffix.
    target.layQuickItem1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay1, "field 'layQuickItem1'", LinearLayout.class);
    target.layQuickItem2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay2, "field 'layQuickItem2'", LinearLayout.class);
    target.layQuickItem3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay3, "field 'layQuickItem3'", LinearLayout.class);
    target.tvQuickItem1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv1, "field 'tvQuickItem1'", TextView.class);
    target.tvQuickItem2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv2, "field 'tvQuickItem2'", TextView.class);
    target.tvQuickItem3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv3, "field 'tvQuickItem3'", TextView.class);
    target.tvQuickTag1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv1, "field 'tvQuickTag1'", TextView.class);
    target.tvQuickTag2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv2, "field 'tvQuickTag2'", TextView.class);
    target.tvQuickTag3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv3, "field 'tvQuickTag3'", TextView.class);
    // Here the field name and the id differ. The id imgQuick alone decides which view ends up in
    // imgQuickMarquee.
    target.imgQuickMarquee = Utils.findRequiredViewAsType(source, R.id.imgQuick, "field 'imgQuickMarquee'", ImageView.class);
    target.imgQuickParent = Utils.findRequiredViewAsType(source, R.id.imgQuickParent, "field 'imgQuickParent'", RelativeLayout.class);
    target.quickMarquee = Utils.findRequiredViewAsType(source, R.id.quickMarqueeView, "field 'quickMarquee'", MarqueeView.class);
    // Both the marquee item and the normal item are required lookups, so both must exist in the
    // same inflated layout.
    target.newsListQuickMarqueeItem = Utils.findRequiredViewAsType(source, R.id.news_list_quick_marquee_item, "field 'newsListQuickMarqueeItem'", RelativeLayout.class);
    target.newsListQuickNormalItem = Utils.findRequiredViewAsType(source, R.id.news_list_quick_normal_item, "field 'newsListQuickNormalItem'", LinearLayout.class);
    target.txtMoreQuick = Utils.findRequiredViewAsType(source, R.id.txt_more_quick, "field 'txtMoreQuick'", RelativeLayout.class);
    target.txt_more = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'txt_more'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    // The local copy and the early clear make a repeated unbind() throw rather than null the
    // fields twice.
    NewsAdapter.ViewHolderQuick target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, including the two untyped views, so the
    // holder keeps no references to the row's views.
    target.vQuickTop = null;
    target.vQuickTitle = null;
    target.tvQuickTitle = null;
    target.layQuickMore = null;
    target.layQuickItem1 = null;
    target.layQuickItem2 = null;
    target.layQuickItem3 = null;
    target.tvQuickItem1 = null;
    target.tvQuickItem2 = null;
    target.tvQuickItem3 = null;
    target.tvQuickTag1 = null;
    target.tvQuickTag2 = null;
    target.tvQuickTag3 = null;
    target.imgQuickMarquee = null;
    target.imgQuickParent = null;
    target.quickMarquee = null;
    target.newsListQuickMarqueeItem = null;
    target.newsListQuickNormalItem = null;
    target.txtMoreQuick = null;
    target.txt_more = null;
  }
}
