/*
 * Binds the list fragment's recycler, loading indicator, error layout, error image and error text
 * by view id onto its fields, and routes clicks on the error layout to the fragment's
 * onViewClicked; unbind undoes all of it.
 */
package com.galvovex.qujing.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class ActivitesChildListFragment_ViewBinding implements Unbinder {
    private ActivitesChildListFragment target;

    /**
     * Kept so unbind can remove the click listener from the same view it was attached to.
     */
    private View viewLayoutError;

    public ActivitesChildListFragment_ViewBinding(final ActivitesChildListFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", AVLoadingIndicatorView.class);
        // Fetched as a plain View first because this one view feeds two bindings: the layoutError
        // field and the click handler below.
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
        target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        viewLayoutError = view;
        // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a
        // burst of taps on the error layout triggers a single onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.image_error, "field 'errorIv'", ImageView.class);
        target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivitesChildListFragment target = this.target;
        // target is nulled on the first call, so a second unbind finds null and throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.loadingView = null;
        target.layoutError = null;
        target.errorIv = null;
        target.view_error_tv = null;

        // The listener captures target, so it is detached before the view reference is dropped.
        viewLayoutError.setOnClickListener(null);
        viewLayoutError = null;
    }
}
