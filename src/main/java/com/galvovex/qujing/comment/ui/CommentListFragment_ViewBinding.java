/*
 * Connects the views of a comment-list layout to the fields of a CommentListFragment and clears
 * them again. Construction resolves nine views by id from the passed root and assigns each to the
 * fragment. unbind reverses this by nulling every field, and it throws if called after the
 * bindings are already cleared.
 */
package com.galvovex.qujing.comment.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentListFragment_ViewBinding implements Unbinder {

    private CommentListFragment target;

    public CommentListFragment_ViewBinding(CommentListFragment target, View view) {
        this.target = target;

        target.contentInitProgressbar = Utils.findRequiredViewAsType(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
        target.tvNoData = Utils.findRequiredViewAsType(view, R.id.tv_no_data, "field 'tvNoData'", TypefaceTextView.class);
        target.ivNoData = Utils.findRequiredViewAsType(view, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        target.listview_top = Utils.findRequiredViewAsType(view, R.id.listview_top, "field 'listview_top'", TextView.class);
        target.parent_layout = Utils.findRequiredViewAsType(view, R.id.parent_layout, "field 'parent_layout'", RelativeLayout.class);
        target.noDataLayout = Utils.findRequiredViewAsType(view, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);

        // The comment_list id is read here as a ListView, so the layout used with this fragment
        // must declare that id as a ListView or the lookup throws.
        target.lvCommentList = Utils.findRequiredViewAsType(view, R.id.comment_list, "field 'lvCommentList'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.header_view = Utils.findRequiredViewAsType(view, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
    }

    @Override
    public void unbind() {
        CommentListFragment target = this.target;
        // A null target means unbind already ran, so this binding cannot be reused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to these views, so the fragment no
        // longer keeps them reachable.
        target.contentInitProgressbar = null;
        target.tvNoData = null;
        target.ivNoData = null;
        target.listview_top = null;
        target.parent_layout = null;
        target.noDataLayout = null;
        target.lvCommentList = null;
        target.refreshLayout = null;
        target.header_view = null;
    }
}
