/*
 * Fills and clears the three view fields of ViewHolderSingleSubClass$ViewHolderSingleSub.
 * ButterKnife.bind in the holder's constructor creates this object. The constructor assigns each
 * field from a lookup under the root view; unbind nulls the same fields and works only once.
 */
package com.galvovex.qujing.subscribe.holder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.RoundImageView;
import com.galvovex.qujing.widget.TypefaceTextView;

public class ViewHolderSingleSubClass$ViewHolderSingleSub_ViewBinding implements Unbinder {
    /**
     * Bound holder; null after unbind, which makes a second unbind throw.
     */
    private ViewHolderSingleSubClass$ViewHolderSingleSub target;

    public ViewHolderSingleSubClass$ViewHolderSingleSub_ViewBinding(ViewHolderSingleSubClass$ViewHolderSingleSub viewHolderSingleSub,
                                                                    View view) {
        this.target = viewHolderSingleSub;
        // Each lookup throws IllegalStateException with the field description if the id is absent
        // or the view has another class; a failure after this line leaves itemSingleSubTitleCiv
        // already set.
        viewHolderSingleSub.itemSingleSubTitleCiv = Utils.findRequiredViewAsType(view, R.id.item_single_sub_title_civ, "field 'itemSingleSubTitleCiv'", RoundImageView.class);
        viewHolderSingleSub.singleSubTv = Utils.findRequiredViewAsType(view, R.id.item_single_sub_title_tv, "field 'singleSubTv'", TypefaceTextView.class);
        viewHolderSingleSub.singleSubMore = Utils.findRequiredViewAsType(view, R.id.rl_news_item_single_subscribe_more, "field 'singleSubMore'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ViewHolderSingleSubClass$ViewHolderSingleSub viewHolderSingleSub = this.target;
        // Reached only on a second unbind, because the first call sets target to null.
        if (viewHolderSingleSub == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Resetting the three fields lets the holder release its views.
        viewHolderSingleSub.itemSingleSubTitleCiv = null;
        viewHolderSingleSub.singleSubTv = null;
        viewHolderSingleSub.singleSubMore = null;
    }
}
