/*
 * Binds an ActivitesViewPagerFragment to views found in a given root view, assigning each one to a
 * fragment field and sending clicks on the error layout to the fragment's onViewClicked. The
 * constructor does every lookup at once through Butter Knife's required-view helpers, so each id
 * must be present in the layout with the expected type. unbind later clears those fields and the
 * click listener. A binding can be unbound only once.
 */
package com.galvovex.qujing.activites;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.ScrollFloatinigButton;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.ViewPagerSlide;

public class ActivitesViewPagerFragment_ViewBinding implements Unbinder {
    private ActivitesViewPagerFragment fragment;
    /**
     * Keeps the error layout view on its own so unbind can still remove its click listener after
     * the fragment's fields are nulled.
     */
    private View layoutErrorView;

    public ActivitesViewPagerFragment_ViewBinding(final ActivitesViewPagerFragment fragment2, View view) {
        this.fragment = fragment2;
        fragment2.viewErrorTv = Utils.findRequiredViewAsType(view, R.id.view_error_tv, "field 'viewErrorTv'", TypefaceTextView.class);
        // The error layout is looked up once and used both as the field value and as the click
        // target, and the description string names both uses.
        View findRequiredView = Utils.findRequiredView(view, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
        fragment2.layoutError = Utils.castView(findRequiredView, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        this.layoutErrorView = findRequiredView;
        // The debouncing listener filters rapid repeat clicks, so a burst of taps on the error
        // layout does not fire onViewClicked several times.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment2.onViewClicked(view);
            }
        });
        fragment2.vpNews = Utils.findRequiredViewAsType(view, R.id.vp_news, "field 'vpNews'", ViewPagerSlide.class);
        fragment2.political_group_layout = Utils.findRequiredViewAsType(view, R.id.political_group_layout, "field 'political_group_layout'", RadioGroup.class);
        fragment2.top_scroll_view = Utils.findRequiredViewAsType(view, R.id.top_scroll_view, "field 'top_scroll_view'", HorizontalScrollView.class);
        // splite_line is bound as a plain View, with no cast to a more specific type.
        fragment2.splite_line = Utils.findRequiredView(view, R.id.splite_line, "field 'splite_line'");
        fragment2.imgFloatingHomeMsg = Utils.findRequiredViewAsType(view, R.id.img_Floating_home_msg, "field 'imgFloatingHomeMsg'", ImageView.class);
        fragment2.adv_layout = Utils.findRequiredViewAsType(view, R.id.adv_layout, "field 'adv_layout'", ScrollFloatinigButton.class);
        fragment2.layout_column_restrict_error = Utils.findRequiredViewAsType(view, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        fragment2.restrict_error_tv = Utils.findRequiredViewAsType(view, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing this.fragment before the other fields makes the null check a once-only guard,
        // so a second unbind finds null and throws.
        ActivitesViewPagerFragment activitesViewPagerFragment = this.fragment;
        if (activitesViewPagerFragment != null) {
            this.fragment = null;
            activitesViewPagerFragment.viewErrorTv = null;
            activitesViewPagerFragment.layoutError = null;
            activitesViewPagerFragment.vpNews = null;
            activitesViewPagerFragment.political_group_layout = null;
            activitesViewPagerFragment.top_scroll_view = null;
            activitesViewPagerFragment.splite_line = null;
            activitesViewPagerFragment.imgFloatingHomeMsg = null;
            activitesViewPagerFragment.adv_layout = null;
            activitesViewPagerFragment.layout_column_restrict_error = null;
            activitesViewPagerFragment.restrict_error_tv = null;
            // The listener is removed through the stored view because the fragment's layoutError
            // field has just been set to null.
            this.layoutErrorView.setOnClickListener(null);
            this.layoutErrorView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
