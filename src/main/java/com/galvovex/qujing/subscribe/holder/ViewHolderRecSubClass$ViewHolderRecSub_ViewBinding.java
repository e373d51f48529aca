/*
 * Fills and later clears the view fields of ViewHolderRecSubClass$ViewHolderRecSub.
 * ButterKnife.bind, called from the holder's constructor, creates this object with the same holder
 * and root view. The constructor resolves each of the seven ids under that root and writes the
 * result straight into the holder's public fields. unbind nulls those same seven fields and can
 * run only once.
 */
package com.galvovex.qujing.subscribe.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class ViewHolderRecSubClass$ViewHolderRecSub_ViewBinding implements Unbinder {
    /**
     * Holder being bound. It becomes null once unbind has run, which is how a repeated unbind is
     * detected.
     */
    private ViewHolderRecSubClass$ViewHolderRecSub target;

    public ViewHolderRecSubClass$ViewHolderRecSub_ViewBinding(ViewHolderRecSubClass$ViewHolderRecSub viewHolderRecSub,
                                                              View view) {
        this.target = viewHolderRecSub;
        // Each lookup throws IllegalStateException, quoting the field description string, if the
        // id is not found under view or the view found is not of the requested class. One missing
        // id therefore aborts the whole binding, and fields assigned on earlier lines stay set.
        viewHolderRecSub.layoutGallery = Utils.findRequiredViewAsType(view, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
        viewHolderRecSub.columnGallery = Utils.findRequiredViewAsType(view, R.id.column_gallery, "field 'columnGallery'", RecyclerView.class);
        // findRequiredView does no type check, so this field accepts any View subclass that
        // carries the id.
        viewHolderRecSub.spliteColumnLine = Utils.findRequiredView(view, R.id.splite_column_line, "field 'spliteColumnLine'");
        viewHolderRecSub.rec_top_layout = Utils.findRequiredViewAsType(view, R.id.rec_top_layout, "field 'rec_top_layout'", LinearLayout.class);
        viewHolderRecSub.news_list_item_sub_type = Utils.findRequiredViewAsType(view, R.id.news_list_item_sub_type, "field 'news_list_item_sub_type'", TextView.class);
        viewHolderRecSub.news_list_item_sub_view = Utils.findRequiredView(view, R.id.news_list_item_sub_view, "field 'news_list_item_sub_view'");
        viewHolderRecSub.news_sub_item_title_tv = Utils.findRequiredViewAsType(view, R.id.news_sub_item_title_tv, "field 'news_sub_item_title_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        ViewHolderRecSubClass$ViewHolderRecSub viewHolderRecSub = this.target;
        // A second call finds target already null and throws rather than doing nothing.
        if (viewHolderRecSub == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling each field drops the holder's references to the views, so the holder no longer
        // keeps that view tree reachable.
        viewHolderRecSub.layoutGallery = null;
        viewHolderRecSub.columnGallery = null;
        viewHolderRecSub.spliteColumnLine = null;
        viewHolderRecSub.rec_top_layout = null;
        viewHolderRecSub.news_list_item_sub_type = null;
        viewHolderRecSub.news_list_item_sub_view = null;
        viewHolderRecSub.news_sub_item_title_tv = null;
    }
}
