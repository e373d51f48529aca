/*
 * Binds AudioDetailsListFragment's annotated fields to the views of its layout and clears them
 * again. The constructor finds each required view in the source view, casts it to the field's type
 * and assigns it to the target. play_btn and sum_count also get debouncing click listeners that
 * forward to onViewClicked, and both views are kept so unbind can remove those listeners. unbind
 * may run once per binding; a second call throws.
 */
package com.galvovex.qujing.audio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class AudioDetailsListFragment_ViewBinding implements Unbinder {
    private AudioDetailsListFragment target;

    /**
     * Kept only so unbind can detach the click listeners set in the constructor.
     */
    private View view2131299504;
    private View view2131298629;

    public AudioDetailsListFragment_ViewBinding(final AudioDetailsListFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView* throws IllegalStateException naming the field when the id is missing
        // from the layout.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.play_btn, "field 'play_btn' and method 'onViewClicked'");
        target.play_btn = Utils.castView(view, R.id.play_btn, "field 'play_btn'", TextView.class);
        view2131299504 = view;
        // DebouncingOnClickListener drops a second click that comes before the first one is
        // handled, so the fragment never acts on a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sum_count, "field 'sum_count' and method 'onViewClicked'");
        target.sum_count = Utils.castView(view, R.id.sum_count, "field 'sum_count'", TextView.class);
        view2131298629 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.top_header_play_layout = Utils.findRequiredViewAsType(source, R.id.top_header_play_layout, "field 'top_header_play_layout'", RelativeLayout.class);
        target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
        target.view_error_iv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'view_error_iv'", ImageView.class);
        target.splite_line = Utils.findRequiredView(source, R.id.splite_line, "field 'splite_line'");
        target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        AudioDetailsListFragment target = this.target;
        // The target is cleared on the first call, so a repeated unbind is detected and rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.play_btn = null;
        target.sum_count = null;
        target.top_header_play_layout = null;
        target.layout_error = null;
        target.view_error_iv = null;
        target.splite_line = null;
        target.view_error_tv = null;
        target.loadingView = null;

        // Removing the listeners drops their references to the fragment held by the views.
        view2131299504.setOnClickListener(null);
        view2131299504 = null;
        view2131298629.setOnClickListener(null);
        view2131298629 = null;
    }
}
