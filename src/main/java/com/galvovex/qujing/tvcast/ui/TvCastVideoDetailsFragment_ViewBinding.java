/*
 * Looks up the fragment's views in an inflated layout, stores them in the fragment's fields, and
 * sends clicks on the error layout to onViewClicked. unbind later clears those fields and the
 * listener. The constructor needs the root view that holds every listed id, because each lookup is
 * required and fails on a missing id or a wrong type. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.galvovex.qujing.tvcast.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class TvCastVideoDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private TvCastVideoDetailsFragment target;

    /**
     * Keeps the error layout so unbind can still detach its click listener after the fragment's
     * field is nulled.
     */
    private View view2131297882;

    public TvCastVideoDetailsFragment_ViewBinding(final TvCastVideoDetailsFragment target, View source) {
        this.target = target;

        View view;
        // The error layout is both stored and made clickable, so it is fetched as a plain View,
        // given its listener, and cast separately instead of going through findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
        target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
        view2131297882 = view;
        // The debouncing listener ignores repeat clicks that come in quick succession, so one tap
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LinearLayout.class);
        target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
        // tvcast_parent_layout and pip_hint are bound with no type check, so any View subclass
        // with that id fits.
        target.tvcast_parent_layout = Utils.findRequiredView(source, R.id.tvcast_parent_layout, "field 'tvcast_parent_layout'");
        target.tv_top_bg = Utils.findRequiredViewAsType(source, R.id.tv_top_bg, "field 'tv_top_bg'", ImageView.class);
        target.tv_top_layout = Utils.findRequiredViewAsType(source, R.id.tv_top_layout, "field 'tv_top_layout'", RelativeLayout.class);
        target.ratio_framelayout = Utils.findRequiredViewAsType(source, R.id.ratio_framelayout, "field 'ratio_framelayout'", RatioFrameLayout.class);
        target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
        target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
        target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'videoRecyclerView'", XRecyclerView.class);
        target.img_left_back = Utils.findRequiredViewAsType(source, R.id.img_left_back, "field 'img_left_back'", ImageView.class);
        target.pip_hint = Utils.findRequiredView(source, R.id.pip_hint, "field 'pip_hint'");
    }

    @Override
    public void unbind() {
        TvCastVideoDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a later unbind call hit the guard above instead of
        // running the clearing again.
        this.target = null;

        target.layout_error = null;
        target.loading_layout = null;
        target.avloadingprogressbar = null;
        target.tvcast_parent_layout = null;
        target.tv_top_bg = null;
        target.tv_top_layout = null;
        target.ratio_framelayout = null;
        target.iv_no_data = null;
        target.tv_no_data = null;
        target.noDataLayout = null;
        target.player_layout = null;
        target.videoRecyclerView = null;
        target.img_left_back = null;
        target.pip_hint = null;

        // The listener is removed through the saved view because target.layout_error is already
        // null at this point.
        view2131297882.setOnClickListener(null);
        view2131297882 = null;
    }
}
