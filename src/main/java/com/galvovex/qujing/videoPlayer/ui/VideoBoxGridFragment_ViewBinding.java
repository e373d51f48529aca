/*
 * Binds the fragment's annotated view fields to views looked up by id in the inflated layout, and
 * releases them again. The constructor fills each field from the source view, failing with the
 * field's name if a view is missing or of the wrong type. unbind nulls every field and the stored
 * target, so a second unbind throws.
 */
package com.galvovex.qujing.videoPlayer.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class VideoBoxGridFragment_ViewBinding implements Unbinder {
    private VideoBoxGridFragment target;

    /**
     * Assigns each field in turn, so every listed id must exist in the layout with the expected
     * widget type.
     */
    public VideoBoxGridFragment_ViewBinding(VideoBoxGridFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        target.imgFloatingHomeMsg = Utils.findRequiredViewAsType(source, R.id.img_Floating_home_msg, "field 'imgFloatingHomeMsg'", ImageView.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        VideoBoxGridFragment target = this.target;
        // Clearing target first means any repeat unbind fails at this check instead of nulling
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.layoutError = null;
        target.imgFloatingHomeMsg = null;
        target.restrict_error_tv = null;
        target.layout_column_restrict_error = null;
        target.errorTv = null;
        target.loadingView = null;
    }
}
