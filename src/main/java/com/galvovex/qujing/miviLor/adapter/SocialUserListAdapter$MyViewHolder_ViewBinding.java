/*
 * Binds the four views of a user-list row to its view holder's fields by looking each one up by id
 * in the inflated row, and clears them again on unbind. The constructor must run before unbind,
 * and unbind may run only once.
 */
package com.galvovex.qujing.miviLor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class SocialUserListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private SocialUserListAdapter.MyViewHolder target;

    public SocialUserListAdapter$MyViewHolder_ViewBinding(SocialUserListAdapter.MyViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has
        // another type, so every row layout needs all four ids.
        target.header_img = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'header_img'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.join_tv = Utils.findRequiredViewAsType(source, R.id.join_tv, "field 'join_tv'", TextView.class);
        target.fans_count = Utils.findRequiredViewAsType(source, R.id.fans_count, "field 'fans_count'", TextView.class);
    }

    @Override
    public void unbind() {
        SocialUserListAdapter.MyViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header_img = null;
        target.title = null;
        target.join_tv = null;
        target.fans_count = null;
    }
}
