/*
 * Binds the image and name views of a recommended-column card holder and clears both references on
 * unbind. The stored holder is dropped on the first unbind, so a second call throws.
 */
package com.galvovex.qujing.newsdetail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class RecSpecialColumnAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private RecSpecialColumnAdapter.MyViewHolder target;

    public RecSpecialColumnAdapter$MyViewHolder_ViewBinding(RecSpecialColumnAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or if the view found there has
        // another type.
        target.columnImg = Utils.findRequiredViewAsType(source, R.id.column_img, "field 'columnImg'", ImageView.class);
        target.columnName = Utils.findRequiredViewAsType(source, R.id.column_name, "field 'columnName'", TextView.class);
    }

    @Override
    public void unbind() {
        RecSpecialColumnAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.columnImg = null;
        target.columnName = null;
    }
}
