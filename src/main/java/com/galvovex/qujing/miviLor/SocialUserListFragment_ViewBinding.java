/*
 * Binds the nine view fields of SocialUserListFragment from the given root view, and clears them
 * again on unbind. Each lookup throws IllegalStateException if the id is missing from the layout
 * or the view is not of the expected type. No click listeners are installed. unbind nulls every
 * field and may run only once, because a second call throws IllegalStateException.
 */
package com.galvovex.qujing.miviLor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

public class SocialUserListFragment_ViewBinding implements Unbinder {
    private SocialUserListFragment target;

    public SocialUserListFragment_ViewBinding(SocialUserListFragment target, View source) {
        this.target = target;

        // The comment_list view is bound to the field named recyclerView; the description string
        // names the field, so a lookup failure points at it.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'recyclerView'", XRecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
        target.my_list_error_layout = Utils.findRequiredViewAsType(source, R.id.my_list_error_layout, "field 'my_list_error_layout'", LinearLayout.class);
        target.my_list_error_icon = Utils.findRequiredViewAsType(source, R.id.my_list_error_icon, "field 'my_list_error_icon'", ImageView.class);
        target.my_list_error_tv = Utils.findRequiredViewAsType(source, R.id.my_list_error_tv, "field 'my_list_error_tv'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
        target.top_more_layout = Utils.findRequiredViewAsType(source, R.id.top_more_layout, "field 'top_more_layout'", RelativeLayout.class);
        target.top_more_tv = Utils.findRequiredViewAsType(source, R.id.top_more_tv, "field 'top_more_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        // The binding is marked released before the fragment's fields are nulled, so the next call
        // finds target null.
        SocialUserListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.loadingView = null;
        target.my_list_error_layout = null;
        target.my_list_error_icon = null;
        target.my_list_error_tv = null;
        target.refreshLayout = null;
        target.header_view = null;
        target.top_more_layout = null;
        target.top_more_tv = null;
    }
}
