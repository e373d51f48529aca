/*
 * Connects a bookcase grid cell's image, title and parent layout views to the matching fields of
 * its view holder, and unbind clears them again; the holder's constructor calls ButterKnife.bind,
 * which creates this binding.
 */
package com.galvovex.qujing.bookcase.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class HomeServiceBookCaseFragment$MyRecylerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private HomeServiceBookCaseFragment.MyRecylerViewAdapter.MyViewHolder target;

    /**
     * Each lookup finds the view by id under source and casts it to the given class; a missing
     * view or a wrong type throws, and the quoted field name appears in the message.
     */
    public HomeServiceBookCaseFragment$MyRecylerViewAdapter$MyViewHolder_ViewBinding(HomeServiceBookCaseFragment.MyRecylerViewAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.homeServiceGriditemImage = Utils.findRequiredViewAsType(source, R.id.home_service_griditem_image, "field 'homeServiceGriditemImage'", ImageView.class);
        target.homeServiceGriditemTitle = Utils.findRequiredViewAsType(source, R.id.home_service_griditem_title, "field 'homeServiceGriditemTitle'", TextView.class);
        target.item_parent_layout = Utils.findRequiredViewAsType(source, R.id.item_parent_layout, "field 'item_parent_layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HomeServiceBookCaseFragment.MyRecylerViewAdapter.MyViewHolder target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeServiceGriditemImage = null;
        target.homeServiceGriditemTitle = null;
        target.item_parent_layout = null;
    }
}
