/*
 * Looks up each required view in the source tree, stores it in the target fragment's fields, and
 * attaches a debounced click listener to six of them; unbind reverses all of this. The six
 * clickable views are also kept in this binding's own fields, so unbind can still detach their
 * listeners after it has nulled the fragment's fields. The target reference also marks the binding
 * state: the constructor sets it, unbind nulls it, and a second unbind throws
 * IllegalStateException. Call unbind exactly once, after construction.
 */
package com.galvovex.qujing.miviLor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.ViewPagerSlide;

/**
 * Binds the views of a MiviLorPagerFragment and wires the click listeners that all forward to
 * onViewClicked, which tells them apart by the clicked view's id.
 */
public class MiviLorPagerFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind treats null as "already cleared".
     */
    private MiviLorPagerFragment target;

    /**
     * Holds the layout_error view so unbind can remove its listener; the field name is used as it
     * stands.
     */
    private View view2131297882;
    private View viewSquareTv;
    private View viewFollowTv;
    private View viewCreateSocial;
    private View viewPublishSocial;
    private View viewShareSocial;

    public MiviLorPagerFragment_ViewBinding(final MiviLorPagerFragment target, View source) {
        this.target = target;

        View view;
        target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TypefaceTextView.class);
        // The description string goes into the error that findRequiredView raises when the id is
        // missing from source, naming both the field and the click method bound to it.
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
        // castView fails with an error naming the field if the found view is not a LinearLayout,
        // so a layout change of type breaks binding at once rather than at first use.
        target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        view2131297882 = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous click's
        // re-enable has run, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on unchanged; every listener here calls the same
                // method.
                target.onViewClicked(p0);
            }
        });
        target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPagerSlide.class);
        target.imgFloatingHomeMsg = Utils.findRequiredViewAsType(source, R.id.img_Floating_home_msg, "field 'imgFloatingHomeMsg'", ImageView.class);
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
        target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.square_tv, "field 'square_tv' and method 'onViewClicked'");
        target.square_tv = Utils.castView(view, R.id.square_tv, "field 'square_tv'", TextView.class);
        viewSquareTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.follow_tv, "field 'follow_tv' and method 'onViewClicked'");
        target.follow_tv = Utils.castView(view, R.id.follow_tv, "field 'follow_tv'", TextView.class);
        viewFollowTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound for display only; unlike the neighbouring create_social icon it gets no click
        // listener.
        target.create_social_name = Utils.findRequiredViewAsType(source, R.id.create_social_name, "field 'create_social_name'", TextView.class);

        view = Utils.findRequiredView(source, R.id.create_social, "field 'create_social' and method 'onViewClicked'");
        target.create_social = Utils.castView(view, R.id.create_social, "field 'create_social'", ImageView.class);
        viewCreateSocial = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.publish_social, "field 'publish_social' and method 'onViewClicked'");
        target.publish_social = Utils.castView(view, R.id.publish_social, "field 'publish_social'", ImageView.class);
        viewPublishSocial = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_social, "field 'share_social' and method 'onViewClicked'");
        target.share_social = Utils.castView(view, R.id.share_social, "field 'share_social'", ImageView.class);
        viewShareSocial = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MiviLorPagerFragment target = this.target;
        // Guards against a double unbind, which would otherwise dereference the views nulled by
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fragment's fields so the binding is marked released even if a later
        // step fails.
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view tree after its views
        // are destroyed.
        target.viewErrorTv = null;
        target.layoutError = null;
        target.vpNews = null;
        target.imgFloatingHomeMsg = null;
        target.layout_column_restrict_error = null;
        target.restrict_error_tv = null;
        target.top_layout = null;
        target.square_tv = null;
        target.follow_tv = null;
        target.create_social_name = null;
        target.create_social = null;
        target.publish_social = null;
        target.share_social = null;
        target.parent_layout = null;

        // Listeners are removed because each anonymous listener captures target; a view left with
        // one would keep the fragment reachable.
        view2131297882.setOnClickListener(null);
        view2131297882 = null;
        viewSquareTv.setOnClickListener(null);
        viewSquareTv = null;
        viewFollowTv.setOnClickListener(null);
        viewFollowTv = null;
        viewCreateSocial.setOnClickListener(null);
        viewCreateSocial = null;
        viewPublishSocial.setOnClickListener(null);
        viewPublishSocial = null;
        viewShareSocial.setOnClickListener(null);
        viewShareSocial = null;
    }
}
