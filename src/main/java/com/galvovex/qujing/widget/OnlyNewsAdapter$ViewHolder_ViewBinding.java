/*
 * Connects each view field of OnlyNewsAdapter.ViewHolder to its view inside one inflated list row,
 * and later disconnects them. The constructor finds every view by resource id under source and
 * stores it directly in the holder, and unbind nulls the same fields. The field list, ids and
 * types here must match the holder's @BindView declarations one for one, or a field is left unset
 * or a lookup fails.
 */
package com.galvovex.qujing.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

/**
 * Implements Unbinder so that whoever holds this object can release the holder's view references
 * through unbind.
 */
public class OnlyNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; it stays set until unbind, and null afterwards marks this binding as
     * already released.
     */
    private OnlyNewsAdapter.ViewHolder target;

    /**
     * Each findRequiredViewAsType call throws when the id is missing under source or the view is
     * not of the given class, and the quoted field name appears in that error. A layout edit that
     * drops or retypes one of these ids therefore fails at bind time rather than later.
     */
    public OnlyNewsAdapter$ViewHolder_ViewBinding(OnlyNewsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.flNewsListNomalLeftImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'", FrameLayout.class);
        target.flNewsListNomalRightImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'", FrameLayout.class);
        target.news_item_sub_home_include_nomal_one = Utils.findRequiredViewAsType(source, R.id.news_item_sub_home_include_nomal_one, "field 'news_item_sub_home_include_nomal_one'", LinearLayout.class);
        target.saImgNewsImageRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'", ImageView.class);
        target.saImgNewsImageRightRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'", ImageView.class);
        target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
        target.abstract_layout = Utils.findRequiredViewAsType(source, R.id.abstract_layout, "field 'abstract_layout'", LinearLayout.class);
        target.tv_news_item_type_left = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_left, "field 'tv_news_item_type_left'", TextView.class);
        target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
        target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
        target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
        target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
        target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
        target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tvNewsItemType'", ImageView.class);
        // Looked up without a cast, so the divider may be any View type.
        target.bottom_splite_line = Utils.findRequiredView(source, R.id.bottom_splite_line, "field 'bottom_splite_line'");
    }

    @Override
    public void unbind() {
        // Reads and nulls the field before clearing, so a second unbind on this instance hits the
        // IllegalStateException below instead of clearing again.
        OnlyNewsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flNewsListNomalLeftImage = null;
        target.flNewsListNomalRightImage = null;
        target.news_item_sub_home_include_nomal_one = null;
        target.saImgNewsImageRou = null;
        target.saImgNewsImageRightRou = null;
        target.tvNewsItemTitle = null;
        target.abstract_layout = null;
        target.tv_news_item_type_left = null;
        target.tvNewsItemTag = null;
        target.tvReadCount = null;
        target.tvNewsItemPublishTime = null;
        target.tvNewsItemLivingTime = null;
        target.tvNewsItemCopyright = null;
        target.tvNewsItemType = null;
        target.bottom_splite_line = null;
    }
}
