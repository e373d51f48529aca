/*
 * Binds the detail activity's title, time and WebView fields from the source tree and nulls them
 * in unbind, attaching no click listeners. Nulling target on unbind makes a second call throw
 * IllegalStateException.
 */
package com.galvovex.qujing.miviLor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.MyWebView2;

public class SocialNoticeDetailActivity_ViewBinding implements Unbinder {
    private SocialNoticeDetailActivity target;

    public SocialNoticeDetailActivity_ViewBinding(SocialNoticeDetailActivity target, View source) {
        this.target = target;

        // Each lookup fails immediately if the id is missing from the layout or the view has a
        // different type.
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", MyWebView2.class);
    }

    @Override
    public void unbind() {
        SocialNoticeDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind sees null and throws.
        this.target = null;

        target.title_tv = null;
        target.time_tv = null;
        target.webview = null;
    }
}
