/*
 * Connects the four @BindView fields of SmallVideoFragment to views found by id in the inflated
 * layout, failing if any is missing or of the wrong type. unbind clears those fields and may run
 * only once per binding.
 */
package com.galvovex.qujing.smallVideo.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SmallVideoFragment_ViewBinding implements Unbinder {
    private SmallVideoFragment target;

    public SmallVideoFragment_ViewBinding(SmallVideoFragment target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", XRecyclerView.class);
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
        target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SmallVideoFragment target = this.target;
        // target is nulled before the fields are cleared, so a second unbind is detected and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.layout_column_restrict_error = null;
        target.restrict_error_tv = null;
        target.no_data = null;
    }
}
