/*
 * Fills and clears the four view fields of ViewHolderSpecialClass$ViewHolderSpecial.
 * ButterKnife.bind in the holder's constructor creates this object. The constructor resolves each
 * id under the root view and writes the typed result into the holder; unbind nulls the same four
 * fields once.
 */
package com.galvovex.qujing.subscribe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class ViewHolderSpecialClass$ViewHolderSpecial_ViewBinding implements Unbinder {
    /**
     * Holder being bound; null once unbind has run.
     */
    private ViewHolderSpecialClass$ViewHolderSpecial target;

    public ViewHolderSpecialClass$ViewHolderSpecial_ViewBinding(ViewHolderSpecialClass$ViewHolderSpecial viewHolderSpecial,
                                                                View view) {
        this.target = viewHolderSpecial;
        // Any missing id or mismatched view class makes the lookup throw IllegalStateException
        // naming the field, and fields already assigned above that point stay set.
        viewHolderSpecial.tvSpecialNum = Utils.findRequiredViewAsType(view, R.id.news_special_item_num_tv, "field 'tvSpecialNum'", TextView.class);
        viewHolderSpecial.tvSpecialTitle = Utils.findRequiredViewAsType(view, R.id.news_special_item_title_tv, "field 'tvSpecialTitle'", TextView.class);
        viewHolderSpecial.tvSpecialMore = Utils.findRequiredViewAsType(view, R.id.news_special_item_more_tv, "field 'tvSpecialMore'", TextView.class);
        viewHolderSpecial.imgBj = Utils.findRequiredViewAsType(view, R.id.img_bj, "field 'imgBj'", ImageView.class);
    }

    @Override
    public void unbind() {
        ViewHolderSpecialClass$ViewHolderSpecial viewHolderSpecial = this.target;
        // target is null only after a previous unbind, so a second call fails here.
        if (viewHolderSpecial == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the fields drops the holder's references to its four views.
        viewHolderSpecial.tvSpecialNum = null;
        viewHolderSpecial.tvSpecialTitle = null;
        viewHolderSpecial.tvSpecialMore = null;
        viewHolderSpecial.imgBj = null;
    }
}
