/*
 * Fills the view fields of an RvNewsAdapter.ViewHolderQuick from an item view and clears them on
 * unbind. The constructor looks up 34 child views by resource ID in source, some with a class
 * check and some as plain View, and assigns them to the holder in one pass. These include text
 * rows, marquee widgets, a Banner, a nested RecyclerView and divider views. unbind nulls the same
 * 34 fields and the held reference. A second call throws IllegalStateException.
 */
package com.galvovex.qujing.home.ui.adapter;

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

/**
 * Implements the ButterKnife Unbinder contract so the holder's view references can be released
 * through unbind.
 */
public class RvNewsAdapter$ViewHolderQuick_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. Its null value is the marker that the
     * bindings were already cleared.
     */
    private RvNewsAdapter.ViewHolderQuick target;

    /**
     * Any missing ID, or any view of the wrong class, makes the Utils lookup throw
     * IllegalStateException, and the error names the quoted field. Fields assigned before the
     * failing lookup stay set on target.
     */
    public RvNewsAdapter$ViewHolderQuick_ViewBinding(RvNewsAdapter.ViewHolderQuick target, View source) {
        this.target = target;
        // findRequiredView returns a plain View and checks no class, so for these fields only a
        // missing ID throws. Any view type in the layout is accepted.
        target.vQuickTop = Utils.findRequiredView(source, R.id.news_quick_top_v, "field 'vQuickTop'");
        target.vQuickTitle = Utils.findRequiredView(source, R.id.news_quick_title_v, "field 'vQuickTitle'");
        // From here on, findRequiredViewAsType also checks the class. A TextView field accepts
        // subclasses of TextView, but a non-text view with this ID throws.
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
        // The resource ID and the field name differ here. Only R.id.imgQuick decides which view is
        // found; the quoted name just labels the error.
        target.imgQuickMarquee = Utils.findRequiredViewAsType(source, R.id.imgQuick, "field 'imgQuickMarquee'", ImageView.class);
        target.imgQuickParent = Utils.findRequiredViewAsType(source, R.id.imgQuickParent, "field 'imgQuickParent'", RelativeLayout.class);
        // quickMarquee is a MarqueeView, while xmarqueeView is an XMarqueeView under its own ID.
        // The two are separate required views, and the layout must contain both.
        target.quickMarquee = Utils.findRequiredViewAsType(source, R.id.quickMarqueeView, "field 'quickMarquee'", MarqueeView.class);
        target.newsListQuickMarqueeItem = Utils.findRequiredViewAsType(source, R.id.news_list_quick_marquee_item, "field 'newsListQuickMarqueeItem'", RelativeLayout.class);
        target.newsListQuickNormalItem = Utils.findRequiredViewAsType(source, R.id.news_list_quick_normal_item, "field 'newsListQuickNormalItem'", LinearLayout.class);
        // txt_more_quick is bound as a RelativeLayout and txt_more as a TypefaceTextView. These
        // are two distinct IDs, and both must be present.
        target.txtMoreQuick = Utils.findRequiredViewAsType(source, R.id.txt_more_quick, "field 'txtMoreQuick'", RelativeLayout.class);
        target.txt_more = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'txt_more'", TypefaceTextView.class);
        target.quickLayout = Utils.findRequiredViewAsType(source, R.id.quick_layout, "field 'quickLayout'", LinearLayout.class);
        // The lookup only checks that the view is a Banner. No images, adapter or listeners are
        // set in this class.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.hot_icon1 = Utils.findRequiredViewAsType(source, R.id.hot_icon1, "field 'hot_icon1'", ImageView.class);
        target.hot_icon2 = Utils.findRequiredViewAsType(source, R.id.hot_icon2, "field 'hot_icon2'", ImageView.class);
        target.hot_icon3 = Utils.findRequiredViewAsType(source, R.id.hot_icon3, "field 'hot_icon3'", ImageView.class);
        // The field is named quickColumnName, but the view is found by the ID column_name.
        target.quickColumnName = Utils.findRequiredViewAsType(source, R.id.column_name, "field 'quickColumnName'", TextView.class);
        target.topLine = Utils.findRequiredViewAsType(source, R.id.topLine, "field 'topLine'", RelativeLayout.class);
        target.banner_right_hot_tag = Utils.findRequiredViewAsType(source, R.id.banner_right_hot_tag, "field 'banner_right_hot_tag'", ImageView.class);
        // Each of v1_view to v3_view is bound untyped like vQuickTop, so each can be any View.
        target.v1_view = Utils.findRequiredView(source, R.id.v1_view, "field 'v1_view'");
        target.v2_view = Utils.findRequiredView(source, R.id.v2_view, "field 'v2_view'");
        target.v3_view = Utils.findRequiredView(source, R.id.v3_view, "field 'v3_view'");
        target.blendView = Utils.findRequiredViewAsType(source, R.id.blendView, "field 'blendView'", LinearLayout.class);
        // Only the reference to the nested RecyclerView is stored. Nothing here gives it an
        // adapter or layout manager.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.xmarqueeView = Utils.findRequiredViewAsType(source, R.id.xmarqueeView, "field 'xmarqueeView'", XMarqueeView.class);
    }

    /**
     * unbind can be called once. Each of the 34 fields set by the constructor is nulled here, in
     * the same order.
     */
    @Override
    public void unbind() {
        // Copied into a local so this.target can be cleared first while the fields are still
        // reachable.
        RvNewsAdapter.ViewHolderQuick target = this.target;
        if (target != null) {
            // Clearing this.target first makes any repeated call take the throw path below.
            this.target = null;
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
            target.quickLayout = null;
            target.banner = null;
            target.hot_icon1 = null;
            target.hot_icon2 = null;
            target.hot_icon3 = null;
            target.quickColumnName = null;
            target.topLine = null;
            target.banner_right_hot_tag = null;
            target.v1_view = null;
            target.v2_view = null;
            target.v3_view = null;
            target.blendView = null;
            target.recyclerview = null;
            target.xmarqueeView = null;
            return;
        }
        // Reached only when unbind was already called. A null holder cannot get through the
        // constructor.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
