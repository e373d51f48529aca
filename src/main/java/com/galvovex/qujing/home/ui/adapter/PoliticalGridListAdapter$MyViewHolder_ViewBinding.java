/*
 * Connects each field of the political grid item holder to its view in an inflated item view, and
 * clears those fields when asked. The constructor looks up every view by id and casts it to the
 * field's type, and the lookup fails if an id is missing from the layout.
 */
package com.galvovex.qujing.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.shadowLayout.ShadowLayout;

public class PoliticalGridListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private PoliticalGridListAdapter.MyViewHolder target;

    public PoliticalGridListAdapter$MyViewHolder_ViewBinding(PoliticalGridListAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.imgHomePoliticalItemHead = Utils.findRequiredViewAsType(source, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'", ImageView.class);
        target.tvHomePoliName = Utils.findRequiredViewAsType(source, R.id.tv_home_poli_name, "field 'tvHomePoliName'", TextView.class);
        target.tvHomePoliJob = Utils.findRequiredViewAsType(source, R.id.tv_home_poli_job, "field 'tvHomePoliJob'", TextView.class);
        target.shadow_layout = Utils.findRequiredViewAsType(source, R.id.shadow_layout, "field 'shadow_layout'", ShadowLayout.class);
    }

    @Override
    public void unbind() {
        // The holder reference is copied and nulled before the fields are cleared, so a second
        // unbind throws IllegalStateException instead of silently clearing an already released
        // holder.
        PoliticalGridListAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.imgHomePoliticalItemHead = null;
        target.tvHomePoliName = null;
        target.tvHomePoliJob = null;
        target.shadow_layout = null;
    }
}
