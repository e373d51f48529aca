/*
 * Connects a MoreSocialListFragment to its inflated layout: the constructor looks up eleven views
 * by resource id and stores them in the fragment's fields, and unbind() sets those fields back to
 * null. The constructor must run after the layout exists, and unbind() must run once at most,
 * since a second call throws.
 */
package com.galvovex.qujing.miviLor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the fragment between binding and unbinding; a null target marks the binding as cleared.
 */
public class MoreSocialListFragment_ViewBinding implements Unbinder {
    private MoreSocialListFragment target;

    /**
     * Each lookup uses Butter Knife's Utils, which throws IllegalStateException naming the field
     * if the id is absent from source or the view has another type, so a layout change fails here
     * rather than later at use.
     */
    public MoreSocialListFragment_ViewBinding(MoreSocialListFragment target, View source) {
        this.target = target;

        target.loadingView = Utils.findRequiredViewAsType(source, R.id.topic_detail_loading_view, "field 'loadingView'", AVLoadingIndicatorView.class);
        target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
        target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
        target.my_list_error_layout = Utils.findRequiredViewAsType(source, R.id.my_list_error_layout, "field 'my_list_error_layout'", LinearLayout.class);
        target.my_list_error_icon = Utils.findRequiredViewAsType(source, R.id.my_list_error_icon, "field 'my_list_error_icon'", ImageView.class);
        target.my_list_error_tv = Utils.findRequiredViewAsType(source, R.id.my_list_error_tv, "field 'my_list_error_tv'", TextView.class);
        target.my_list_top_tv = Utils.findRequiredViewAsType(source, R.id.my_list_top_tv, "field 'my_list_top_tv'", TextView.class);
        // The field named recyclerView is filled from the comment_list id, not from an id with a
        // matching name.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'recyclerView'", XRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
    }

    /**
     * The fragment should call this when its view is destroyed, so its fields stop pointing at
     * views from that layout.
     */
    @Override
    public void unbind() {
        MoreSocialListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes any later unbind() call hit the check above.
        this.target = null;

        target.loadingView = null;
        target.layoutError = null;
        target.errorIv = null;
        target.view_error_tv = null;
        target.my_list_error_layout = null;
        target.my_list_error_icon = null;
        target.my_list_error_tv = null;
        target.my_list_top_tv = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.header_view = null;
    }
}
