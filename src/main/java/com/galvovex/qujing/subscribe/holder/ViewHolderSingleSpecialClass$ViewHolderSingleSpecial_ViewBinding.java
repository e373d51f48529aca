/*
 * Fills and later clears the nine view fields of
 * ViewHolderSingleSpecialClass$ViewHolderSingleSpecial. ButterKnife.bind, called from the holder's
 * constructor, creates this object with that holder and its root view. The constructor looks up
 * every id under the root in a fixed order and assigns the results straight into the holder's
 * public fields. unbind runs at most once and resets the same nine fields to null.
 */
package com.galvovex.qujing.subscribe.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.normalBanner.BannerView;

public class ViewHolderSingleSpecialClass$ViewHolderSingleSpecial_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding owns. It is null after unbind, which marks the binding as
     * spent.
     */
    private ViewHolderSingleSpecialClass$ViewHolderSingleSpecial target;

    public ViewHolderSingleSpecialClass$ViewHolderSingleSpecial_ViewBinding(ViewHolderSingleSpecialClass$ViewHolderSingleSpecial viewHolderSingleSpecial,
                                                                            View view) {
        this.target = viewHolderSingleSpecial;
        // Any id missing under view, or a view whose class does not match the requested type,
        // makes the lookup throw IllegalStateException naming the field description. Fields
        // assigned on earlier lines stay set when that happens.
        viewHolderSingleSpecial.layoutGallery = Utils.findRequiredViewAsType(view, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
        // BannerView is requested by exact type, so the view carrying banner_view must be a
        // BannerView or a subclass of it for the cast to succeed.
        viewHolderSingleSpecial.banner_view = Utils.findRequiredViewAsType(view, R.id.banner_view, "field 'banner_view'", BannerView.class);
        viewHolderSingleSpecial.rec_top_layout = Utils.findRequiredViewAsType(view, R.id.rec_top_layout, "field 'rec_top_layout'", LinearLayout.class);
        viewHolderSingleSpecial.news_list_item_sub_type = Utils.findRequiredViewAsType(view, R.id.news_list_item_sub_type, "field 'news_list_item_sub_type'", TextView.class);
        // findRequiredView checks only that the id exists, so any View subclass is accepted for
        // this field.
        viewHolderSingleSpecial.news_list_item_sub_view = Utils.findRequiredView(view, R.id.news_list_item_sub_view, "field 'news_list_item_sub_view'");
        viewHolderSingleSpecial.news_sub_item_title_tv = Utils.findRequiredViewAsType(view, R.id.news_sub_item_title_tv, "field 'news_sub_item_title_tv'", TextView.class);
        viewHolderSingleSpecial.splite_column_line = Utils.findRequiredView(view, R.id.splite_column_line, "field 'splite_column_line'");
        // The last two lookups follow the same rule: a layout lacking right_into or
        // special_bottom_more_layout fails the whole binding even though every earlier field is
        // already filled.
        viewHolderSingleSpecial.right_into = Utils.findRequiredViewAsType(view, R.id.right_into, "field 'right_into'", TextView.class);
        viewHolderSingleSpecial.special_bottom_more_layout = Utils.findRequiredViewAsType(view, R.id.special_bottom_more_layout, "field 'special_bottom_more_layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ViewHolderSingleSpecialClass$ViewHolderSingleSpecial viewHolderSingleSpecial = this.target;
        // A repeated unbind sees target already null and throws instead of clearing twice.
        if (viewHolderSingleSpecial == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind fail at the check above.
        this.target = null;
        // Each field is reset so the holder drops every reference to its views.
        viewHolderSingleSpecial.layoutGallery = null;
        viewHolderSingleSpecial.banner_view = null;
        viewHolderSingleSpecial.rec_top_layout = null;
        viewHolderSingleSpecial.news_list_item_sub_type = null;
        viewHolderSingleSpecial.news_list_item_sub_view = null;
        viewHolderSingleSpecial.news_sub_item_title_tv = null;
        viewHolderSingleSpecial.splite_column_line = null;
        viewHolderSingleSpecial.right_into = null;
        viewHolderSingleSpecial.special_bottom_more_layout = null;
    }
}
