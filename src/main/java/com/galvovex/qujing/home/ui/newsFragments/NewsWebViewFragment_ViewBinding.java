/*
 * Binds a web-view fragment's container, progress bar, content layout and restriction-error views.
 * It wires the back, close and share images to the fragment's onClick. Those three views carry
 * both a fragment field and a listener, so the binding keeps its own reference to each for unbind.
 * unbind clears all eight fields and detaches the three listeners, and only one call per binding
 * is allowed.
 */
package com.galvovex.qujing.home.ui.newsFragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsWebViewFragment_ViewBinding implements Unbinder {
    private NewsWebViewFragment target;
    /**
     * These are the views whose click listeners unbind must remove.
     */
    private View viewWebviewBack;
    private View viewClose;
    private View viewShare;

    public NewsWebViewFragment_ViewBinding(final NewsWebViewFragment target, View source) {
        this.target = target;

        // A missing id or a mismatched view class throws here, naming the quoted field, instead of
        // leaving the field null.
        target.flNewsWebview = Utils.findRequiredViewAsType(source, R.id.fl_news_webview, "field 'flNewsWebview'", FrameLayout.class);
        target.proNewslist = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'proNewslist'", MaterialProgressBar.class);
        target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", RelativeLayout.class);
        // The view is looked up once and cast for the field, and the raw reference is kept for
        // detaching the listener.
        View view = Utils.findRequiredView(source, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack' and method 'onClick'");
        target.imgbtnWebviewBack = Utils.castView(view, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack'", ImageView.class);
        viewWebviewBack = view;
        // Debouncing ignores a click that arrives while an earlier one is still pending, so a
        // double tap on back reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClick'");
        target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'onClick'");
        target.img_share = Utils.castView(view, R.id.img_share, "field 'img_share'", ImageView.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The error views are bound without listeners; each lookup is independent, so their
        // position in this order does not matter.
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsWebViewFragment target = this.target;
        // Calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling first ensures a repeated call fails at the check above.
        this.target = null;

        target.flNewsWebview = null;
        target.proNewslist = null;
        target.layout_content = null;
        target.imgbtnWebviewBack = null;
        target.img_close = null;
        target.img_share = null;
        target.layout_column_restrict_error = null;
        target.restrict_error_tv = null;

        // The listeners hold the fragment through the captured target, so they are removed to stop
        // the views from keeping it alive.
        viewWebviewBack.setOnClickListener(null);
        viewWebviewBack = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
