/*
 * Binds the one content TextView of a live-port list row holder and clears that reference again on
 * unbind. Unbind drops the stored holder first, so it can run only once.
 */
package com.galvovex.qujing.newsdetail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class LivePortListRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private LivePortListRecyclerAdapter.MyViewHolder target;

    public LivePortListRecyclerAdapter$MyViewHolder_ViewBinding(LivePortListRecyclerAdapter.MyViewHolder target, View source) {
        this.target = target;

        // The view with id content under source is looked up and cast to TextView, so a missing or
        // wrongly typed view fails here instead of at first use.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    }

    @Override
    public void unbind() {
        LivePortListRecyclerAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
    }
}
