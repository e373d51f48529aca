/*
 * Connects the nine annotated view fields of SocialCommentListFragment to views found by id under
 * a source view, and clears them again on unbind. Each lookup goes through findRequiredViewAsType,
 * which fails with a message naming the field when the view is missing or has another type. unbind
 * can run only once, because it sets target to null and a second call throws
 * IllegalStateException.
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

public class SocialCommentListFragment_ViewBinding implements Unbinder {
    private SocialCommentListFragment target;

    /**
     * source must contain every id listed; the fields are assigned in declaration order, and the
     * first missing view stops binding there.
     */
    public SocialCommentListFragment_ViewBinding(SocialCommentListFragment target, View source) {
        this.target = target;
        target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TypefaceTextView.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        target.listview_top = Utils.findRequiredViewAsType(source, R.id.listview_top, "field 'listview_top'", TextView.class);
        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", RelativeLayout.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
        target.lvCommentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'lvCommentList'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
    }

    @Override
    public void unbind() {
        SocialCommentListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated unbind fail instead of silently running again.
        this.target = null;
        // After these nulls, code that reads the fields must check them, as the list's touch
        // listener does for listview_top.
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
