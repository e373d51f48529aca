/*
 * Looks up seven views in BaoliaoListFragment's root layout and assigns them to its fields. These
 * are the list, the pull-to-refresh layout and its header, and two error panels with their text
 * views. The fragment can use those fields only after this constructor runs and until unbind is
 * called. This binding attaches no click listeners, so unbind only nulls the fields. Calling
 * unbind twice throws.
 */
package com.galvovex.qujing.baoliao.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class BaoliaoListFragment_ViewBinding implements Unbinder {
    private BaoliaoListFragment target;

    /**
     * Any of the seven ids missing from source, or bound to a view of another type, makes
     * findRequiredViewAsType throw and stops the binding part way.
     */
    public BaoliaoListFragment_ViewBinding(BaoliaoListFragment target, View source) {
        this.target = target;

        target.baoliaoRecycler = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'baoliaoRecycler'", XRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
        target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
        target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        BaoliaoListFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first so that a second call fails the null check above.
        this.target = null;

        // Nulling every view field stops the fragment from holding views after its layout is gone.
        target.baoliaoRecycler = null;
        target.refreshLayout = null;
        target.header_view = null;
        target.layout_column_restrict_error = null;
        target.restrict_error_tv = null;
        target.layout_error = null;
        target.view_error_tv = null;
    }
}
