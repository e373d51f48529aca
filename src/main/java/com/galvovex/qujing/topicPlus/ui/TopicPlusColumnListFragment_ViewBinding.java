/*
 * Binds TopicPlusColumnListFragment's views in ButterKnife style and wires the error layout's
 * click to the fragment's onClick. The constructor looks up each required view in the inflated
 * source and assigns it to its field. It keeps layoutErrorView so that unbind can remove the
 * listener as well as null the fields.
 */
package com.galvovex.qujing.topicPlus.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class TopicPlusColumnListFragment_ViewBinding implements Unbinder {
    private TopicPlusColumnListFragment target;

    private View layoutErrorView;

    public TopicPlusColumnListFragment_ViewBinding(final TopicPlusColumnListFragment target, View source) {
        this.target = target;

        View view;
        target.topicListFragment = Utils.findRequiredViewAsType(source, R.id.topic_list_fragment, "field 'topicListFragment'", ListViewOfNews.class);
        target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
        // The error layout is fetched untyped and then cast, so the same View can be stored for
        // removing the listener later.
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        layoutErrorView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before passing the view to
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
        // proNewslist is bound to the avloadingprogressbar id.
        target.proNewslist = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'proNewslist'", AVLoadingIndicatorView.class);
        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", FrameLayout.class);
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        TopicPlusColumnListFragment target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topicListFragment = null;
        target.btnRefresh = null;
        target.layoutError = null;
        target.errorIv = null;
        target.proNewslist = null;
        target.parent_layout = null;
        target.layout_column_restrict_error = null;
        target.restrict_error_tv = null;

        // Removing the listener stops the view from holding the fragment through the anonymous
        // class after unbinding.
        layoutErrorView.setOnClickListener(null);
        layoutErrorView = null;
    }
}
