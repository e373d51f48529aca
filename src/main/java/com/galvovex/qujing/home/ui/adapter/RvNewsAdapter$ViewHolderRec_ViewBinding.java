/*
 * Fills the view fields of an RvNewsAdapter.ViewHolderRec from an item view and clears them on
 * unbind. The constructor resolves 22 required views by resource ID with a class check and writes
 * each into the holder. These are four numbered rows of a layout, image and text, plus grids and
 * the logins and logouts containers. unbind nulls the same 22 fields and the held reference, and
 * works once only.
 */
package com.galvovex.qujing.home.ui.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.MyGridView;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.TypefaceTextViewNoPadding;

public class RvNewsAdapter$ViewHolderRec_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. Its null value marks the bindings as
     * cleared.
     */
    private RvNewsAdapter.ViewHolderRec target;

    /**
     * Each Utils lookup throws IllegalStateException if the ID is absent from source or the view
     * has the wrong class, and the message names the quoted field. Fields assigned before a
     * failing lookup remain set on target.
     */
    public RvNewsAdapter$ViewHolderRec_ViewBinding(RvNewsAdapter.ViewHolderRec target, View source) {
        this.target = target;
        target.layRecTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_lay, "field 'layRecTitle'", LinearLayout.class);
        target.tvRecTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_tv, "field 'tvRecTitle'", TextView.class);
        // The numbered rows 1 to 4 each take a LinearLayout, an ImageView and a TextView, with IDs
        // ending in the same digit. All twelve are required, so every row must exist in the
        // layout.
        target.layRecItem1 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_lay1, "field 'layRecItem1'", LinearLayout.class);
        target.layRecItem2 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_lay2, "field 'layRecItem2'", LinearLayout.class);
        target.layRecItem3 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_lay3, "field 'layRecItem3'", LinearLayout.class);
        target.layRecItem4 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_lay4, "field 'layRecItem4'", LinearLayout.class);
        target.ivRecItem1 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_iv1, "field 'ivRecItem1'", ImageView.class);
        target.ivRecItem2 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_iv2, "field 'ivRecItem2'", ImageView.class);
        target.ivRecItem3 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_iv3, "field 'ivRecItem3'", ImageView.class);
        target.ivRecItem4 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_iv4, "field 'ivRecItem4'", ImageView.class);
        target.tvRecItem1 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_tv1, "field 'tvRecItem1'", TextView.class);
        target.tvRecItem2 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_tv2, "field 'tvRecItem2'", TextView.class);
        target.tvRecItem3 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_tv3, "field 'tvRecItem3'", TextView.class);
        target.tvRecItem4 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_tv4, "field 'tvRecItem4'", TextView.class);
        // This view only has to be a GridView or a subclass. The later MyGridView lookup is
        // stricter and needs that exact widget class or a subclass of it.
        target.subRecommendGv = Utils.findRequiredViewAsType(source, R.id.sub_recommend_gv, "field 'subRecommendGv'", GridView.class);
        target.subRecommendTv = Utils.findRequiredViewAsType(source, R.id.sub_recommend_tv, "field 'subRecommendTv'", TextView.class);
        // Both the logins and logouts containers are required views, so the layout must contain
        // both IDs at the same time.
        target.itemSubHomeRecLogins = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_logins, "field 'itemSubHomeRecLogins'", LinearLayout.class);
        target.itemSubHomeRecLogouts = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_logouts, "field 'itemSubHomeRecLogouts'", LinearLayout.class);
        target.item_sub_home_rec_name = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_name, "field 'item_sub_home_rec_name'", TypefaceTextView.class);
        // Checked against TypefaceTextViewNoPadding, so a TypefaceTextView in the layout with this
        // ID fails unless it is that subclass.
        target.item_sub_rec_left_splite = Utils.findRequiredViewAsType(source, R.id.item_sub_rec_left_splite, "field 'item_sub_rec_left_splite'", TypefaceTextViewNoPadding.class);
        target.item_sub_home_rec_new_gridview = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_new_gridview, "field 'item_sub_home_rec_new_gridview'", MyGridView.class);
        target.item_sub_home_rec_old_layout = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_old_layout, "field 'item_sub_home_rec_old_layout'", LinearLayout.class);
    }

    /**
     * unbind can be called once. Each field the constructor assigned is nulled here, in the same
     * order.
     */
    @Override
    public void unbind() {
        RvNewsAdapter.ViewHolderRec target = this.target;
        if (target != null) {
            // this.target is cleared before the fields, so any repeated call finds null and
            // throws.
            this.target = null;
            target.layRecTitle = null;
            target.tvRecTitle = null;
            target.layRecItem1 = null;
            target.layRecItem2 = null;
            target.layRecItem3 = null;
            target.layRecItem4 = null;
            target.ivRecItem1 = null;
            target.ivRecItem2 = null;
            target.ivRecItem3 = null;
            target.ivRecItem4 = null;
            target.tvRecItem1 = null;
            target.tvRecItem2 = null;
            target.tvRecItem3 = null;
            target.tvRecItem4 = null;
            target.subRecommendGv = null;
            target.subRecommendTv = null;
            target.itemSubHomeRecLogins = null;
            target.itemSubHomeRecLogouts = null;
            target.item_sub_home_rec_name = null;
            target.item_sub_rec_left_splite = null;
            target.item_sub_home_rec_new_gridview = null;
            target.item_sub_home_rec_old_layout = null;
            return;
        }
        // Reached only after an earlier unbind. A null holder cannot get through the constructor,
        // because its first field write fails.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
