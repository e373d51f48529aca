/*
 * Connects SplashActivity's fields to its layout's views and routes clicks on four of them to the
 * activity's onClick. Those four are the gif view, the splash image, the skip button and the error
 * layout; unbind clears the fields and those listeners. It uses the same pattern as the privacy
 * binding: look up each view, check its type, and keep each clickable view for unbind. A second
 * unbind throws IllegalStateException.
 */
package com.galvovex.qujing.welcome.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

import pl.droidsonroids.gif.GifImageView;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    /**
     * The four clickable views, kept so unbind can detach their listeners after the target's
     * fields are nulled.
     */
    private View viewSplashGif;
    private View viewSplash;
    private View viewSplashSkip;
    private View viewLayoutError;

    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        // castView requires a GifImageView here and throws if the layout holds another view type
        // under this id.
        view = Utils.findRequiredView(source, R.id.ivSpashGif, "field 'ivSpashGif' and method 'onClick'");
        target.ivSpashGif = Utils.castView(view, R.id.ivSpashGif, "field 'ivSpashGif'", GifImageView.class);
        viewSplashGif = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ivSpash, "field 'ivSpash' and method 'onClick'");
        target.ivSpash = Utils.castView(view, R.id.ivSpash, "field 'ivSpash'", ImageView.class);
        viewSplash = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Some field names differ from their ids: player_layout binds videoFrameLayout, errorIv
        // binds iv_bg_error, and layoutError binds layout_error.
        target.player_layout = Utils.findRequiredViewAsType(source, R.id.videoFrameLayout, "field 'player_layout'", FrameLayout.class);
        target.flSplashWebview = Utils.findRequiredViewAsType(source, R.id.flSplashWebview, "field 'flSplashWebview'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btnSplashSkip, "field 'btnSplashSkip' and method 'onClick'");
        target.btnSplashSkip = Utils.castView(view, R.id.btnSplashSkip, "field 'btnSplashSkip'", TextView.class);
        viewSplashSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The whole error layout is clickable, so a tap anywhere on it reaches onClick with
        // layout_error as the view id.
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        viewLayoutError = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.iv_bg_error, "field 'errorIv'", ImageView.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // target doubles as the released marker: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSpashGif = null;
        target.parent_layout = null;
        target.ivSpash = null;
        target.player_layout = null;
        target.flSplashWebview = null;
        target.btnSplashSkip = null;
        target.layoutError = null;
        target.errorIv = null;
        target.layoutContent = null;

        // Detaching the listeners removes the views' hold on the anonymous listeners, which
        // reference the activity.
        viewSplashGif.setOnClickListener(null);
        viewSplashGif = null;
        viewSplash.setOnClickListener(null);
        viewSplash = null;
        viewSplashSkip.setOnClickListener(null);
        viewSplashSkip = null;
        viewLayoutError.setOnClickListener(null);
        viewLayoutError = null;
    }
}
