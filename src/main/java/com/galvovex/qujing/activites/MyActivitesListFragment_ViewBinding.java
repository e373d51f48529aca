/*
 * Binds MyActivitesListFragment's list, loading indicator, error layout, error image and error
 * text from a root view, and sends clicks on the error layout to the fragment's onViewClicked.
 * Every lookup is required, so the layout must contain each id with the matching type. unbind
 * nulls those fields and removes the click listener, and it throws if called a second time.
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

public class MyActivitesListFragment_ViewBinding implements Unbinder {
    private MyActivitesListFragment fragment;
    /**
     * Held so unbind can detach the click listener even after the fragment field is cleared.
     */
    private View layoutErrorView;

    public MyActivitesListFragment_ViewBinding(final MyActivitesListFragment fragment2, View view) {
        this.fragment = fragment2;
        fragment2.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        fragment2.loadingView = Utils.findRequiredViewAsType(view, 2131296544, "field 'loadingView'", AVLoadingIndicatorView.class);
        // One lookup serves both the layoutError field and the click target, and the description
        // names both.
        View findRequiredView = Utils.findRequiredView(view, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
        fragment2.layoutError = Utils.castView(findRequiredView, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        this.layoutErrorView = findRequiredView;
        // The debouncing listener filters quick repeated taps before they reach onViewClicked.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment2.onViewClicked(view);
            }
        });
        fragment2.errorIv = Utils.findRequiredViewAsType(view, 2131300233, "field 'errorIv'", ImageView.class);
        fragment2.view_error_tv = Utils.findRequiredViewAsType(view, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        MyActivitesListFragment myActivitesListFragment = this.fragment;
        // Nulling this.fragment first makes any later unbind fail the check and throw instead of
        // clearing twice.
        if (myActivitesListFragment != null) {
            this.fragment = null;
            myActivitesListFragment.recyclerView = null;
            myActivitesListFragment.loadingView = null;
            myActivitesListFragment.layoutError = null;
            myActivitesListFragment.errorIv = null;
            myActivitesListFragment.view_error_tv = null;
            this.layoutErrorView.setOnClickListener(null);
            this.layoutErrorView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
