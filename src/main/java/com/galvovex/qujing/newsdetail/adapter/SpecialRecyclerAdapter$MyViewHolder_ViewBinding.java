/*
 * Binds the title view of a special sub-column grid holder by id and clears it on unbind. The
 * target is dropped first, so unbinding twice throws.
 */
package com.galvovex.qujing.newsdetail.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceTextView;

public class SpecialRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private SpecialRecyclerAdapter.MyViewHolder target;

    public SpecialRecyclerAdapter$MyViewHolder_ViewBinding(SpecialRecyclerAdapter.MyViewHolder target, View source) {
        this.target = target;

        // The lookup checks that the view is a TypefaceTextView and throws if the id is absent.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.sp_sub_column_gv_item, "field 'titleView'", TypefaceTextView.class);
    }

    @Override
    public void unbind() {
        SpecialRecyclerAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
    }
}
