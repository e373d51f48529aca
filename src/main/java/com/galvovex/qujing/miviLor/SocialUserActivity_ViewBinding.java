/*
 * Wires a SocialUserActivity to the views of its inflated layout, and later releases them. The
 * constructor looks up each view by resource id inside the source view and assigns it to the
 * matching activity field. For seven of these views (edit, dynamic, creation, fans, follow, back
 * and share) it also keeps a private reference and installs a debouncing click listener. Every one
 * of those listeners forwards to the activity's single onViewClicked handler. unbind may run only
 * once after construction; it nulls every activity field and detaches the seven listeners.
 */
package com.galvovex.qujing.miviLor;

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

public class SocialUserActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private SocialUserActivity target;

    /**
     * Views that carry click listeners, kept here so unbind can remove their listeners after the
     * activity's own fields have been nulled.
     */
    private View viewEditTv;
    private View viewDynamicLayout;
    private View viewCreationLayout;
    private View viewFansLayout;
    private View viewFollowLayout;
    private View viewBack;
    private View viewShare;

    public SocialUserActivity_ViewBinding(final SocialUserActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clicked view, so one instance can be cast into its
        // field and also receive a listener.
        View view;
        // Each required lookup throws IllegalStateException naming the field if the id is absent
        // from the layout, so a layout mismatch fails at bind time instead of as a later
        // NullPointerException.
        target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
        target.dynamic_count = Utils.findRequiredViewAsType(source, R.id.dynamic_count, "field 'dynamic_count'", TextView.class);
        target.fans_count = Utils.findRequiredViewAsType(source, R.id.fans_count, "field 'fans_count'", TextView.class);
        target.follow_count = Utils.findRequiredViewAsType(source, R.id.follow_count, "field 'follow_count'", TextView.class);
        // The description names both the field and the method, so the error for a missing view
        // says which binding needed it.
        view = Utils.findRequiredView(source, R.id.edit_tv, "field 'edit_tv' and method 'onViewClicked'");
        // castView throws IllegalStateException if the found view is not a TextView.
        target.edit_tv = Utils.castView(view, R.id.edit_tv, "field 'edit_tv'", TextView.class);
        viewEditTv = view;
        // The debouncing listener ignores a click that arrives before the previous click's
        // handling has been re-enabled on the main thread, so a fast double tap runs the handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same handler with the clicked view, so
                // onViewClicked has to tell them apart from that view, for example by its id.
                target.onViewClicked(p0);
            }
        });
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
        target.frame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frame_layout'", FrameLayout.class);
        target.right_layout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'right_layout'", LinearLayout.class);
        target.creation_count = Utils.findRequiredViewAsType(source, R.id.creation_count, "field 'creation_count'", TextView.class);
        target.my_list_error_layout = Utils.findRequiredViewAsType(source, R.id.my_list_error_layout, "field 'my_list_error_layout'", LinearLayout.class);
        target.my_list_error_icon = Utils.findRequiredViewAsType(source, R.id.my_list_error_icon, "field 'my_list_error_icon'", ImageView.class);
        target.my_list_error_tv = Utils.findRequiredViewAsType(source, R.id.my_list_error_tv, "field 'my_list_error_tv'", TextView.class);
        target.edit_layout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'edit_layout'", RelativeLayout.class);
        target.header_img = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'header_img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.dynamic_layout, "field 'dynamic_layout' and method 'onViewClicked'");
        target.dynamic_layout = Utils.castView(view, R.id.dynamic_layout, "field 'dynamic_layout'", LinearLayout.class);
        viewDynamicLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.creation_layout, "field 'creation_layout' and method 'onViewClicked'");
        target.creation_layout = Utils.castView(view, R.id.creation_layout, "field 'creation_layout'", LinearLayout.class);
        viewCreationLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fans_layout, "field 'fans_layout' and method 'onViewClicked'");
        target.fans_layout = Utils.castView(view, R.id.fans_layout, "field 'fans_layout'", LinearLayout.class);
        viewFansLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.follow_layout, "field 'follow_layout' and method 'onViewClicked'");
        target.follow_layout = Utils.castView(view, R.id.follow_layout, "field 'follow_layout'", LinearLayout.class);
        viewFollowLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
        target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // auditing_head_icon, creation_line and dynamic_line use the untyped lookup, so they are
        // bound as plain View with no cast check.
        target.auditing_head_icon = Utils.findRequiredView(source, R.id.auditing_head_icon, "field 'auditing_head_icon'");
        target.name_right_tag = Utils.findRequiredViewAsType(source, R.id.name_right_tag, "field 'name_right_tag'", ImageView.class);
        target.user_layout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'user_layout'", RelativeLayout.class);
        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
        target.creation_line = Utils.findRequiredView(source, R.id.creation_line, "field 'creation_line'");
        target.dynamic_line = Utils.findRequiredView(source, R.id.dynamic_line, "field 'dynamic_line'");
        target.top_bg_img = Utils.findRequiredViewAsType(source, R.id.top_bg_img, "field 'top_bg_img'", ImageView.class);
        target.block_layout = Utils.findRequiredViewAsType(source, R.id.block_layout, "field 'block_layout'", RelativeLayout.class);
        target.block_tv = Utils.findRequiredViewAsType(source, R.id.block_tv, "field 'block_tv'", TextView.class);
        target.block_iv = Utils.findRequiredViewAsType(source, R.id.block_iv, "field 'block_iv'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared first, marking the binding as released
        // before the activity's fields are touched.
        SocialUserActivity target = this.target;
        // A second call finds target already null and throws, so unbind is strictly one-shot.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so activity code that runs after unbind
        // and touches them gets a NullPointerException.
        target.top_layout = null;
        target.dynamic_count = null;
        target.fans_count = null;
        target.follow_count = null;
        target.edit_tv = null;
        target.user_name = null;
        target.frame_layout = null;
        target.right_layout = null;
        target.creation_count = null;
        target.my_list_error_layout = null;
        target.my_list_error_icon = null;
        target.my_list_error_tv = null;
        target.edit_layout = null;
        target.header_img = null;
        target.dynamic_layout = null;
        target.creation_layout = null;
        target.fans_layout = null;
        target.follow_layout = null;
        target.back = null;
        target.share = null;
        target.auditing_head_icon = null;
        target.name_right_tag = null;
        target.user_layout = null;
        target.parent_layout = null;
        target.creation_line = null;
        target.dynamic_line = null;
        target.top_bg_img = null;
        target.block_layout = null;
        target.block_tv = null;
        target.block_iv = null;

        // The listeners are anonymous classes that capture the activity, so clearing them stops
        // the views from keeping the activity reachable.
        viewEditTv.setOnClickListener(null);
        viewEditTv = null;
        viewDynamicLayout.setOnClickListener(null);
        viewDynamicLayout = null;
        viewCreationLayout.setOnClickListener(null);
        viewCreationLayout = null;
        viewFansLayout.setOnClickListener(null);
        viewFansLayout = null;
        viewFollowLayout.setOnClickListener(null);
        viewFollowLayout = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
