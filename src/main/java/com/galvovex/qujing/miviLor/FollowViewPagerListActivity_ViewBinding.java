/*
 * Connects FollowViewPagerListActivity to its layout. The constructor looks up each view id in
 * source, casts it, stores it in the activity's fields, and wires the back button and both tab
 * labels to the activity's onClick. unbind reverses this and may run only once, because the target
 * reference it clears is also its guard against a second call.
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
import com.galvovex.qujing.widget.ViewPagerSlide;

public class FollowViewPagerListActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a non-null value means the bindings are live.
     */
    private FollowViewPagerListActivity target;

    /**
     * Hold the three clickable views so that unbind can remove their listeners after the activity
     * fields are already cleared.
     */
    private View view2131297922;
    private View view2131298353;
    private View view2131298351;

    public FollowViewPagerListActivity_ViewBinding(final FollowViewPagerListActivity target, View source) {
        this.target = target;

        View view;
        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
        target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
        // findRequiredView throws with a message naming the field when the id is missing from the
        // layout, so a renamed id fails here instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClick'");
        target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
        view2131297922 = view;
        // DebouncingOnClickListener ignores a click that arrives before its re-enable post has
        // run, so a fast double tap reaches onClick once; onClick receives the clicked view and
        // switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_follow_user, "field 'my_follow_user' and method 'onClick'");
        target.my_follow_user = Utils.castView(view, R.id.my_follow_user, "field 'my_follow_user'", TextView.class);
        view2131298353 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The underline views are used only as plain View, so no cast is needed.
        target.my_follow_user_view = Utils.findRequiredView(source, R.id.my_follow_user_view, "field 'my_follow_user_view'");
        view = Utils.findRequiredView(source, R.id.my_follow_reporter, "field 'my_follow_reporter' and method 'onClick'");
        target.my_follow_reporter = Utils.castView(view, R.id.my_follow_reporter, "field 'my_follow_reporter'", TextView.class);
        view2131298351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.reporter_view = Utils.findRequiredView(source, R.id.reporter_view, "field 'reporter_view'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPagerSlide.class);
    }

    @Override
    public void unbind() {
        FollowViewPagerListActivity target = this.target;
        // A second call throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parent_layout = null;
        target.top_layout = null;
        target.left_back = null;
        target.my_follow_user = null;
        target.my_follow_user_view = null;
        target.my_follow_reporter = null;
        target.reporter_view = null;
        target.viewPager = null;

        // Detaching the listeners stops the views from holding anonymous classes that reference
        // the activity.
        view2131297922.setOnClickListener(null);
        view2131297922 = null;
        view2131298353.setOnClickListener(null);
        view2131298353 = null;
        view2131298351.setOnClickListener(null);
        view2131298351 = null;
    }
}
