/*
 * Binds three views of an RvNewsAdapter.ViewHolderRecSub: a LinearLayout, a RecyclerView and an
 * untyped view. unbind nulls them again and can run once.
 */
package com.galvovex.qujing.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class RvNewsAdapter$ViewHolderRecSub_ViewBinding implements Unbinder {
    private RvNewsAdapter.ViewHolderRecSub target;

    public RvNewsAdapter$ViewHolderRecSub_ViewBinding(RvNewsAdapter.ViewHolderRecSub target, View source) {
        this.target = target;
        target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
        target.columnGallery = Utils.findRequiredViewAsType(source, R.id.column_gallery, "field 'columnGallery'", RecyclerView.class);
        // findRequiredView checks no class, so any view type with this ID is accepted. Only a
        // missing ID throws.
        target.spliteColumnLine = Utils.findRequiredView(source, R.id.splite_column_line, "field 'spliteColumnLine'");
    }

    @Override
    public void unbind() {
        // Clearing this.target before the fields makes a second call throw IllegalStateException.
        RvNewsAdapter.ViewHolderRecSub target = this.target;
        if (target != null) {
            this.target = null;
            target.layoutGallery = null;
            target.columnGallery = null;
            target.spliteColumnLine = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
