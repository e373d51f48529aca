/*
 * Connects a MySocialActivity to its layout. The constructor stores ten views in the activity's
 * fields and gives four of them, the back icon and three tab labels, click listeners that pass the
 * clicked view to onViewClicked. unbind() clears the fields, removes those listeners and makes the
 * binding unusable, so it may run only once.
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

public class MySocialActivity_ViewBinding implements Unbinder {
    private MySocialActivity target;

    /**
     * Kept separately from the activity fields so unbind() can still reach the clickable views and
     * detach their listeners after those fields are nulled.
     */
    private View viewLeftBack;
    private View viewMyCreate;
    private View viewMyInto;
    private View viewMyDynamic;

    /**
     * target is final so the anonymous listeners below can call onViewClicked on it.
     */
    public MySocialActivity_ViewBinding(final MySocialActivity target, View source) {
        this.target = target;

        View view;
        target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);

        // The view is looked up once as a plain View for the listener, then cast for the typed
        // field; a missing id or a wrong type throws IllegalStateException that names the field.
        view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onViewClicked'");
        target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
        viewLeftBack = view;
        // Butter Knife's debouncing listener drops a click that comes before clicks are re-enabled
        // on the main thread, so a quick double tap on back calls finish() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.my_create, "field 'my_create' and method 'onViewClicked'");
        target.my_create = Utils.castView(view, R.id.my_create, "field 'my_create'", TextView.class);
        viewMyCreate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The underline views are stored as plain View, as selectTab only changes their colour and
        // visibility.
        target.my_create_view = Utils.findRequiredView(source, R.id.my_create_view, "field 'my_create_view'");

        view = Utils.findRequiredView(source, R.id.my_into, "field 'my_into' and method 'onViewClicked'");
        target.my_into = Utils.castView(view, R.id.my_into, "field 'my_into'", TextView.class);
        viewMyInto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.my_into_view = Utils.findRequiredView(source, R.id.my_into_view, "field 'my_into_view'");

        view = Utils.findRequiredView(source, R.id.my_dynamic, "field 'my_dynamic' and method 'onViewClicked'");
        target.my_dynamic = Utils.castView(view, R.id.my_dynamic, "field 'my_dynamic'", TextView.class);
        viewMyDynamic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.my_dynamic_view = Utils.findRequiredView(source, R.id.my_dynamic_view, "field 'my_dynamic_view'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'viewPager'", ViewPagerSlide.class);
        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    }

    /**
     * A second call throws, because the target was cleared by the first call.
     */
    @Override
    public void unbind() {
        MySocialActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_layout = null;
        target.left_back = null;
        target.my_create = null;
        target.my_create_view = null;
        target.my_into = null;
        target.my_into_view = null;
        target.my_dynamic = null;
        target.my_dynamic_view = null;
        target.viewPager = null;
        target.parent_layout = null;

        // Removing the listeners ensures a later click on a still-alive view cannot reach the
        // detached activity.
        viewLeftBack.setOnClickListener(null);
        viewLeftBack = null;
        viewMyCreate.setOnClickListener(null);
        viewMyCreate = null;
        viewMyInto.setOnClickListener(null);
        viewMyInto = null;
        viewMyDynamic.setOnClickListener(null);
        viewMyDynamic = null;
    }
}
