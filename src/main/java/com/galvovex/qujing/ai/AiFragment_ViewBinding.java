/*
 * Binds the views of an AiFragment. The constructor looks up seven views in source by id, checks
 * each one's type and assigns it to the matching fragment field. A view that is missing or of the
 * wrong class makes the lookup throw. unbind reverses this and can run only once.
 */
package com.galvovex.qujing.ai;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.wang.avi.AVLoadingIndicatorView;

public class AiFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as already cleared.
     */
    private AiFragment target;

    public AiFragment_ViewBinding(AiFragment target, View source) {
        this.target = target;

        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
        target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
        target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
        // The frameLayout field takes the sport_fragment_layout view, not a view with a matching
        // id name.
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.sport_fragment_layout, "field 'frameLayout'", FrameLayout.class);
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
        target.bottomBlank = Utils.findRequiredViewAsType(source, R.id.bottomBlank, "field 'bottomBlank'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AiFragment target = this.target;
        // A second unbind call fails loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the fragment's hold on the view tree, so those views can be
        // released.
        target.loadingView = null;
        target.layout_error = null;
        target.view_error_tv = null;
        target.frameLayout = null;
        target.layout_column_restrict_error = null;
        target.restrict_error_tv = null;
        target.bottomBlank = null;
    }
}
