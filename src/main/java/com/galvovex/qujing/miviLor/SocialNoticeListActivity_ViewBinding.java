/*
 * Binds the list activity's baoliao_save text view and nulls it in unbind; nulling target makes a
 * repeated unbind throw IllegalStateException.
 */
package com.galvovex.qujing.miviLor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class SocialNoticeListActivity_ViewBinding implements Unbinder {
    private SocialNoticeListActivity target;

    public SocialNoticeListActivity_ViewBinding(SocialNoticeListActivity target, View source) {
        this.target = target;

        // Binding fails immediately if the layout lacks this id or the view is not a TextView.
        target.baoliao_save = Utils.findRequiredViewAsType(source, R.id.baoliao_save, "field 'baoliao_save'", TextView.class);
    }

    @Override
    public void unbind() {
        SocialNoticeListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baoliao_save = null;
    }
}
