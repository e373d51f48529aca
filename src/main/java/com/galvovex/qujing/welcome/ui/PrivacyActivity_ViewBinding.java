/*
 * Connects PrivacyActivity's fields to the views of its layout and sends clicks on five of them to
 * the activity's onClick; unbind undoes both. The constructor finds each view by id in source,
 * checks its type and stores it in the target's field. For the clickable views it also keeps a
 * reference here, so unbind can detach their listeners after the target's fields are nulled.
 * unbind may run only once per binding.
 */
package com.galvovex.qujing.welcome.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as released.
     */
    private PrivacyActivity target;

    /**
     * Held apart from the target's fields so unbind can still reach these views after nulling
     * those fields.
     */
    private View viewPrivacyCancel;
    private View viewPrivacyOk;
    private View viewPrivacyPrivacy;
    private View viewPrivacyUse;
    private View viewClose;

    public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming the field and method if the id is
        // missing from source. castView then throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.btn_privacy_cancel, "field 'btn_privacy_cancel' and method 'onClick'");
        target.btn_privacy_cancel = Utils.castView(view, R.id.btn_privacy_cancel, "field 'btn_privacy_cancel'", TextView.class);
        viewPrivacyCancel = view;
        // DebouncingOnClickListener lets one click through and ignores further clicks until it
        // re-enables on a later main-thread pass, so a quick double tap on OK reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // logoIv has no click handler, so the one-step typed lookup is enough and no view is kept
        // for unbind.
        target.logoIv = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'logoIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_privacy_ok, "field 'btn_privacy_ok' and method 'onClick'");
        target.btn_privacy_ok = Utils.castView(view, R.id.btn_privacy_ok, "field 'btn_privacy_ok'", TextView.class);
        viewPrivacyOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_privacy_privacy, "field 'btn_privacy_privacy' and method 'onClick'");
        target.btn_privacy_privacy = Utils.castView(view, R.id.btn_privacy_privacy, "field 'btn_privacy_privacy'", TextView.class);
        viewPrivacyPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_privacy_use, "field 'btn_privacy_use' and method 'onClick'");
        target.btn_privacy_use = Utils.castView(view, R.id.btn_privacy_use, "field 'btn_privacy_use'", TextView.class);
        viewPrivacyUse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layout_des = Utils.findRequiredViewAsType(source, R.id.layout_des, "field 'layout_des'", RelativeLayout.class);
        target.layout_privacy_container = Utils.findRequiredViewAsType(source, R.id.layout_privacy_container, "field 'layout_privacy_container'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btn_close' and method 'onClick'");
        target.btn_close = Utils.castView(view, R.id.btn_close, "field 'btn_close'", TextView.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", AppCompatCheckBox.class);
    }

    @Override
    public void unbind() {
        PrivacyActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_privacy_cancel = null;
        target.logoIv = null;
        target.btn_privacy_ok = null;
        target.btn_privacy_privacy = null;
        target.btn_privacy_use = null;
        target.layout_des = null;
        target.layout_privacy_container = null;
        target.btn_close = null;
        target.tv_content = null;
        target.cb_agreement = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // reference the activity.
        viewPrivacyCancel.setOnClickListener(null);
        viewPrivacyCancel = null;
        viewPrivacyOk.setOnClickListener(null);
        viewPrivacyOk = null;
        viewPrivacyPrivacy.setOnClickListener(null);
        viewPrivacyPrivacy = null;
        viewPrivacyUse.setOnClickListener(null);
        viewPrivacyUse = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
