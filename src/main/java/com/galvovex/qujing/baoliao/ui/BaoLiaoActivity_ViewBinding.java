/*
 * Connects BaoLiaoActivity's toolbar and back image fields to views in the given root and routes
 * back-image clicks to target.onClick through a debouncing listener. unbind undoes this by nulling
 * the fields and detaching the listener. Calling unbind twice throws.
 */
package com.galvovex.qujing.baoliao.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class BaoLiaoActivity_ViewBinding implements Unbinder {
    private BaoLiaoActivity target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View backButtonView;

    public BaoLiaoActivity_ViewBinding(final BaoLiaoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is missing or has the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, 2131297572, "field 'imgLeftNavagationBack' and method 'onClick'");
        target.imgLeftNavagationBack = Utils.castView(view, 2131297572, "field 'imgLeftNavagationBack'", ImageView.class);
        backButtonView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps do
        // not trigger repeated back handling.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        BaoLiaoActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.imgLeftNavagationBack = null;

        // Removing the listener drops its reference to the activity.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
