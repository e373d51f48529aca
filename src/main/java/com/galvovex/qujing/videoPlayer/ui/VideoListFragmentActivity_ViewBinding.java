/*
 * Butter Knife binding for VideoListFragmentActivity. The constructor looks up the four annotated
 * views in the inflated layout and assigns them to the activity's fields. unbind clears those
 * fields again, and it may be called only once.
 */
package com.galvovex.qujing.videoPlayer.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class VideoListFragmentActivity_ViewBinding implements Unbinder {
    private VideoListFragmentActivity target;

    public VideoListFragmentActivity_ViewBinding(VideoListFragmentActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type. The quoted field
        // name goes into that error message.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.imgLeftNavagationBack = Utils.findRequiredViewAsType(source, R.id.imgLeftNavagationBack, "field 'imgLeftNavagationBack'", ImageView.class);
        target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
        target.rv_toolbar = Utils.findRequiredViewAsType(source, R.id.rv_toolbar, "field 'rv_toolbar'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        VideoListFragmentActivity target = this.target;
        // A second unbind throws, because target is cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.imgLeftNavagationBack = null;
        target.tvHomeTitle = null;
        target.rv_toolbar = null;
    }
}
