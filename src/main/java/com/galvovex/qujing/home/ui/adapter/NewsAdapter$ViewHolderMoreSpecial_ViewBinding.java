/*
 * Attaches the single gallery field of NewsAdapter.ViewHolderMoreSpecial to a LinearLayout in the
 * given item view. unbind clears that field and the holder, and may run only once.
 */
package com.galvovex.qujing.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class NewsAdapter$ViewHolderMoreSpecial_ViewBinding implements Unbinder {
    private NewsAdapter.ViewHolderMoreSpecial viewHolder;

    public NewsAdapter$ViewHolderMoreSpecial_ViewBinding(NewsAdapter.ViewHolderMoreSpecial viewHolderMoreSpecial, View view) {
        this.viewHolder = viewHolderMoreSpecial;
        // The field name differs from the resource ID ll_gallery. Searches by ID must use the
        // latter, and the quoted field name is what appears in a lookup failure.
        viewHolderMoreSpecial.layoutGallery = Utils.findRequiredViewAsType(view, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewsAdapter.ViewHolderMoreSpecial viewHolderMoreSpecial = this.viewHolder;
        if (viewHolderMoreSpecial == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.viewHolder = null;
        viewHolderMoreSpecial.layoutGallery = null;
    }
}
