/*
 * Binds the views of TopicPlusColumnDetailFragment to its fields in ButterKnife style. The
 * constructor must run after the fragment's layout is inflated: it looks up each required view by
 * id in source, casts it and assigns it to the matching field. unbind clears the fields and may
 * run only once.
 */
package com.galvovex.qujing.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

public class TopicPlusColumnDetailFragment_ViewBinding implements Unbinder {
    private TopicPlusColumnDetailFragment target;

    public TopicPlusColumnDetailFragment_ViewBinding(TopicPlusColumnDetailFragment target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws an IllegalStateException naming the field if
        // the id is missing from the layout. It also throws if the view is not of the given class.
        target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", TypefaceButton.class);
        target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
        target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
        target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
        target.tvTopicDetailITake = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'", TextView.class);
        target.topicDetailFragment = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'topicDetailFragment'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
    }

    @Override
    public void unbind() {
        TopicPlusColumnDetailFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view hierarchy.
        target.btnRefresh = null;
        target.layoutError = null;
        target.errorIv = null;
        target.errorTv = null;
        target.avloadingprogressbar = null;
        target.tvTopicDetailITake = null;
        target.topicDetailFragment = null;
        target.refreshLayout = null;
        target.header_view = null;
    }
}
