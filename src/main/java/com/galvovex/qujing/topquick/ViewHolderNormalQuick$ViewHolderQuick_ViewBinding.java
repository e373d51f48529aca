/*
 * Performs the lookups that ButterKnife.bind runs for ViewHolderNormalQuick$ViewHolderQuick. The
 * constructor copies thirty-seven views from the item view into the holder's public fields, and
 * unbind sets those fields back to null. Fields declared as plain View use findRequiredView with
 * no cast, and all others use findRequiredViewAsType, which also checks the class. The quoted
 * description always names the holder field, while the resource id may differ from it.
 */
package com.galvovex.qujing.topquick;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.MarqueeView;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.XMarqueeView;
import com.youth.banner.Banner;

public class ViewHolderNormalQuick$ViewHolderQuick_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private ViewHolderNormalQuick$ViewHolderQuick target;

  /**
   * An id missing from source, or bound to a view of another class, throws IllegalStateException
   * here. An item layout that drops any of these ids therefore fails when the holder is created.
   */
  public ViewHolderNormalQuick$ViewHolderQuick_ViewBinding(ViewHolderNormalQuick$ViewHolderQuick target,
      View source) {
    this.target = target;

    // Plain View targets skip the class check: this one, quick_bottom_splite, v1_view to v3_view
    // and blendViewSplite.
    target.vQuickTop = Utils.findRequiredView(source, R.id.news_quick_top_v, "field 'vQuickTop'");
    target.vQuickTitle = Utils.findRequiredView(source, R.id.news_quick_title_v, "field 'vQuickTitle'");
    target.tvQuickTitle = Utils.findRequiredViewAsType(source, R.id.news_quick_title_tv, "field 'tvQuickTitle'", TextView.class);
    target.layQuickMore = Utils.findRequiredViewAsType(source, R.id.news_quick_more_lay, "field 'layQuickMore'", LinearLayout.class);
    target.layQuickItem1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay1, "field 'layQuickItem1'", LinearLayout.class);
    target.layQuickItem2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay2, "field 'layQuickItem2'", LinearLayout.class);
    target.layQuickItem3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay3, "field 'layQuickItem3'", LinearLayout.class);
    target.tvQuickItem1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv1, "field 'tvQuickItem1'", TextView.class);
    target.tvQuickItem2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv2, "field 'tvQuickItem2'", TextView.class);
    target.tvQuickItem3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv3, "field 'tvQuickItem3'", TextView.class);
    target.tvQuickTag1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv1, "field 'tvQuickTag1'", TextView.class);
    target.tvQuickTag2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv2, "field 'tvQuickTag2'", TextView.class);
    target.tvQuickTag3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv3, "field 'tvQuickTag3'", TextView.class);
    // The id imgQuick fills the field imgQuickMarquee, and because the description names the
    // field, error messages show imgQuickMarquee.
    target.imgQuickMarquee = Utils.findRequiredViewAsType(source, R.id.imgQuick, "field 'imgQuickMarquee'", ImageView.class);
    target.imgQuickParent = Utils.findRequiredViewAsType(source, R.id.imgQuickParent, "field 'imgQuickParent'", RelativeLayout.class);
    target.banner_right_hot_tag = Utils.findRequiredViewAsType(source, R.id.banner_right_hot_tag, "field 'banner_right_hot_tag'", ImageView.class);
    // Likewise quickMarqueeView fills quickMarquee, and column_name further down fills
    // quickColumnName.
    target.quickMarquee = Utils.findRequiredViewAsType(source, R.id.quickMarqueeView, "field 'quickMarquee'", MarqueeView.class);
    target.newsListQuickMarqueeItem = Utils.findRequiredViewAsType(source, R.id.news_list_quick_marquee_item, "field 'newsListQuickMarqueeItem'", RelativeLayout.class);
    target.quick_bottom_splite = Utils.findRequiredView(source, R.id.quick_bottom_splite, "field 'quick_bottom_splite'");
    target.topLine = Utils.findRequiredViewAsType(source, R.id.topLine, "field 'topLine'", RelativeLayout.class);
    target.quickLayout = Utils.findRequiredViewAsType(source, R.id.quick_layout, "field 'quickLayout'", LinearLayout.class);
    // Banner comes from the com.youth.banner library, and the cast fails if the layout declares
    // another class at this id.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.quickColumnName = Utils.findRequiredViewAsType(source, R.id.column_name, "field 'quickColumnName'", TextView.class);
    target.newsListQuickNormalItem = Utils.findRequiredViewAsType(source, R.id.news_list_quick_normal_item, "field 'newsListQuickNormalItem'", LinearLayout.class);
    target.txtMoreQuick = Utils.findRequiredViewAsType(source, R.id.txt_more_quick, "field 'txtMoreQuick'", RelativeLayout.class);
    target.txt_more = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'txt_more'", TypefaceTextView.class);
    target.hot_icon1 = Utils.findRequiredViewAsType(source, R.id.hot_icon1, "field 'hot_icon1'", ImageView.class);
    target.hot_icon2 = Utils.findRequiredViewAsType(source, R.id.hot_icon2, "field 'hot_icon2'", ImageView.class);
    target.hot_icon3 = Utils.findRequiredViewAsType(source, R.id.hot_icon3, "field 'hot_icon3'", ImageView.class);
    target.v1_view = Utils.findRequiredView(source, R.id.v1_view, "field 'v1_view'");
    target.v2_view = Utils.findRequiredView(source, R.id.v2_view, "field 'v2_view'");
    target.v3_view = Utils.findRequiredView(source, R.id.v3_view, "field 'v3_view'");
    target.splite_line = Utils.findRequiredViewAsType(source, R.id.splite_line, "field 'splite_line'", ImageView.class);
    target.blendView = Utils.findRequiredViewAsType(source, R.id.blendView, "field 'blendView'", LinearLayout.class);
    // R.id.recyclerview is also bound by the top-quick holder's binding. Each lookup searches only
    // its own source view, so the two holders do not collide.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.xmarqueeView = Utils.findRequiredViewAsType(source, R.id.xmarqueeView, "field 'xmarqueeView'", XMarqueeView.class);
    target.blendViewSplite = Utils.findRequiredView(source, R.id.blendViewSplite, "field 'blendViewSplite'");
  }

  /**
   * The order matters: target is read, checked and nulled before the fields, so a repeated call
   * throws instead of clearing twice.
   */
  @Override
  public void unbind() {
    ViewHolderNormalQuick$ViewHolderQuick target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is reset, so the holder no longer references the item
    // views; quickHelper is left as it was.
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
    target.banner_right_hot_tag = null;
    target.quickMarquee = null;
    target.newsListQuickMarqueeItem = null;
    target.quick_bottom_splite = null;
    target.topLine = null;
    target.quickLayout = null;
    target.banner = null;
    target.quickColumnName = null;
    target.newsListQuickNormalItem = null;
    target.txtMoreQuick = null;
    target.txt_more = null;
    target.hot_icon1 = null;
    target.hot_icon2 = null;
    target.hot_icon3 = null;
    target.v1_view = null;
    target.v2_view = null;
    target.v3_view = null;
    target.splite_line = null;
    target.blendView = null;
    target.recyclerview = null;
    target.xmarqueeView = null;
    target.blendViewSplite = null;
  }
}
