/*
 * Wires views from an inflated comment-list layout into the view fields of a
 * CommentListFragmentNew and later releases them. The constructor looks up every view by resource
 * id inside the given root and stores it on the target, so the fragment's fields are usable only
 * after construction. unbind then nulls the same fields and the stored target, and it may run only
 * once per binding.
 */
package com.galvovex.qujing.comment.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentListFragmentNew_ViewBinding implements Unbinder {

    /**
     * Holds the fragment until unbind and is null afterward, which is how a repeated unbind is
     * detected.
     */
    private CommentListFragmentNew target;

    public CommentListFragmentNew_ViewBinding(CommentListFragmentNew target, View view) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field when the id is absent from the
        // root or the view has another type, so a layout lacking any of these ten views cannot be
        // bound.
        target.contentInitProgressbar = Utils.findRequiredViewAsType(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
        target.tvNoData = Utils.findRequiredViewAsType(view, R.id.tv_no_data, "field 'tvNoData'", TypefaceTextView.class);
        target.ivNoData = Utils.findRequiredViewAsType(view, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        target.listview_top = Utils.findRequiredViewAsType(view, R.id.listview_top, "field 'listview_top'", TextView.class);
        target.noDataLayout = Utils.findRequiredViewAsType(view, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);

        target.more_tv_view = Utils.findRequiredViewAsType(view, R.id.more_tv_view, "field 'more_tv_view'", RelativeLayout.class);
        target.more_tv = Utils.findRequiredViewAsType(view, R.id.more_tv, "field 'more_tv'", TypefaceTextView.class);

        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.header_view = Utils.findRequiredViewAsType(view, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
        target.comment_list = Utils.findRequiredViewAsType(view, R.id.comment_list, "field 'comment_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CommentListFragmentNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields makes a second call hit the check above instead
        // of silently repeating the work.
        this.target = null;

        target.contentInitProgressbar = null;
        target.tvNoData = null;
        target.ivNoData = null;
        target.listview_top = null;
        target.noDataLayout = null;
        target.more_tv_view = null;
        target.more_tv = null;

        target.refreshLayout = null;
        target.header_view = null;
        target.comment_list = null;
    }
}
