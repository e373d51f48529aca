/*
 * Binds the views of TopicPlusColumnDetailRvFragment to its fields in ButterKnife style. The
 * constructor looks up each required view by id in the inflated source and casts it to the field's
 * type. unbind nulls those fields and detaches the binding from the fragment. In this layout the
 * ids carry different view types from the ListView fragment's layout: tv_topic_detail_i_take is a
 * LinearLayout and comment_list is an XRecyclerView.
 */
package com.galvovex.qujing.topicPlus.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.ScrollFloatinigButton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

public class TopicPlusColumnDetailRvFragment_ViewBinding implements Unbinder {
    private TopicPlusColumnDetailRvFragment target;

    public TopicPlusColumnDetailRvFragment_ViewBinding(TopicPlusColumnDetailRvFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view has a different class, so the layout
        // must contain every one of these ids.
        target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
        target.tvTopicDetailITake = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'", LinearLayout.class);
        target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
        target.join_tv = Utils.findRequiredViewAsType(source, R.id.join_tv, "field 'join_tv'", TextView.class);
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
        target.share_layout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'share_layout'", ScrollFloatinigButton.class);
        // The topicDetailFragment field holds the XRecyclerView, not a fragment.
        target.topicDetailFragment = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'topicDetailFragment'", XRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
    }

    @Override
    public void unbind() {
        TopicPlusColumnDetailRvFragment target = this.target;
        // unbind may be called once; a repeated call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avloadingprogressbar = null;
        target.tvTopicDetailITake = null;
        target.video_layout = null;
        target.join_tv = null;
        target.layout_column_restrict_error = null;
        target.restrict_error_tv = null;
        target.share_layout = null;
        target.topicDetailFragment = null;
        target.refreshLayout = null;
        target.header_view = null;
    }
}
