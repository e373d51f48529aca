/*
 * Connects the column list fragment's view fields to views in its layout and sends clicks on the
 * error layout to the fragment's onClick. The constructor looks up each view by id and fails if
 * one is missing or has the wrong type. unbind reverses the setup by nulling those fields and
 * detaching the listener. A binding can be unbound only once.
 */
package com.galvovex.qujing.quanerioPlus.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.galvovex.qujing.widget.ScrollFloatinigButton;
import com.wang.avi.AVLoadingIndicatorView;

public class QuaneRioPlusColumnListFragment_ViewBinding implements Unbinder {
    private QuaneRioPlusColumnListFragment target;

    /**
     * Kept only so that unbind can remove the click listener installed on the error layout.
     */
    private View viewLayoutError;

    /**
     * All lookups run in the constructor, so the fragment's fields are usable as soon as the
     * binding is created and the source view has been inflated.
     */
    public QuaneRioPlusColumnListFragment_ViewBinding(final QuaneRioPlusColumnListFragment target, View source) {
        this.target = target;

        View view;
        target.quanerioListFragment = Utils.findRequiredViewAsType(source, R.id.quanerio_list_fragment, "field 'quanerioListFragment'", ListViewOfNews.class);
        target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
        // The error layout is first fetched as a plain View, so the same object can be cast into
        // the field and also given a listener.
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        viewLayoutError = view;
        // The debouncing listener ignores further clicks until it re-enables itself after the
        // current one, so rapid taps on the error layout reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.icon_empty, "field 'errorIv'", ImageView.class);
        target.proNewslist = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'proNewslist'", AVLoadingIndicatorView.class);
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
        target.share_layout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'share_layout'", ScrollFloatinigButton.class);
        target.bottom_scroll_floating_view = Utils.findRequiredViewAsType(source, R.id.bottom_scroll_floating_view, "field 'bottom_scroll_floating_view'", ScrollFloatinigButton.class);
        target.correlationColumnBtn = Utils.findRequiredViewAsType(source, R.id.correlationColumnBtn, "field 'correlationColumnBtn'", ImageView.class);
    }

    @Override
    public void unbind() {
        QuaneRioPlusColumnListFragment target = this.target;
        // Clearing target before the fields are nulled makes a second unbind throw instead of
        // touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.quanerioListFragment = null;
        target.btnRefresh = null;
        target.layoutError = null;
        target.errorIv = null;
        target.proNewslist = null;
        target.layout_column_restrict_error = null;
        target.restrict_error_tv = null;
        target.share_layout = null;
        target.bottom_scroll_floating_view = null;
        target.correlationColumnBtn = null;

        // Removing the listener drops the anonymous class's reference to the fragment, so the view
        // no longer keeps the fragment reachable.
        viewLayoutError.setOnClickListener(null);
        viewLayoutError = null;
    }
}
