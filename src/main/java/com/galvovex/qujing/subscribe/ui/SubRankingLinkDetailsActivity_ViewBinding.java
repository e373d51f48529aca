/*
 * Connects the ranking activity's annotated fields to the views of its layout and wires the error
 * panel and back arrow to the activity's onClick. Each required lookup throws an
 * IllegalStateException naming the field when its ID is missing or has the wrong type. Both click
 * views are kept so that unbind can detach their listeners, then clear every bound field.
 */
package com.galvovex.qujing.subscribe.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.wang.avi.AVLoadingIndicatorView;

public class SubRankingLinkDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is how a second unbind call is detected.
     */
    private SubRankingLinkDetailsActivity target;

    /**
     * Holds the error panel so unbind can remove its click listener.
     */
    private View view2131297882;

    /**
     * Holds the back arrow so unbind can remove its click listener.
     */
    private View view2131297572;

    public SubRankingLinkDetailsActivity_ViewBinding(final SubRankingLinkDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.flWebView = Utils.findRequiredViewAsType(source, R.id.fl_web_view, "field 'flWebView'", FrameLayout.class);
        target.nfProgressBar = Utils.findRequiredViewAsType(source, R.id.nf_progress_bar, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
        // The error panel is both a bound field and a click target, so it is looked up once and
        // then cast to its field type.
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        view2131297882 = view;
        // The debouncing listener drops repeat clicks that arrive before the current one has been
        // handled, then forwards the view to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'errorIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img_left_navagation_back,
                "field 'img_left_navagation_back' and method 'onClick'");
        target.img_left_navagation_back = Utils.castView(view, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
        view2131297572 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SubRankingLinkDetailsActivity target = this.target;
        // Calling unbind a second time throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flWebView = null;
        target.nfProgressBar = null;
        target.layoutError = null;
        target.errorIv = null;
        target.img_left_navagation_back = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // point back at the activity.
        view2131297882.setOnClickListener(null);
        view2131297882 = null;
        view2131297572.setOnClickListener(null);
        view2131297572 = null;
    }
}
