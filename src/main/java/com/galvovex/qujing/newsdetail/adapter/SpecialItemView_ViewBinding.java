/*
 * Binds the header container, the sub-column name TextView and the list view of a special item to
 * their ids under source, and nulls all three on unbind. The stored target is cleared first, so a
 * second unbind throws.
 */
package com.galvovex.qujing.newsdetail.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.MyListView;

public class SpecialItemView_ViewBinding implements Unbinder {
    private SpecialItemView target;

    public SpecialItemView_ViewBinding(SpecialItemView target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent under source or if the view's class does
        // not match the requested type.
        target.rlNewsSpecailItem = Utils.findRequiredViewAsType(source, R.id.rl_news_specail_item, "field 'rlNewsSpecailItem'", RelativeLayout.class);
        target.tvSpecialSubColumnName = Utils.findRequiredViewAsType(source, R.id.tv_special_sub_column_name, "field 'tvSpecialSubColumnName'", TextView.class);
        target.mlvSubColumnList = Utils.findRequiredViewAsType(source, R.id.mlv_sub_column_list, "field 'mlvSubColumnList'", MyListView.class);
    }

    @Override
    public void unbind() {
        SpecialItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlNewsSpecailItem = null;
        target.tvSpecialSubColumnName = null;
        target.mlvSubColumnList = null;
    }
}
