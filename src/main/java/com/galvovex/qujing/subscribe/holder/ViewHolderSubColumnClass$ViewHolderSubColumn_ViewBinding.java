/*
 * Fills and clears the two view fields of ViewHolderSubColumnClass$ViewHolderSubColumn.
 * ButterKnife.bind in the holder's constructor creates this object, the constructor assigns both
 * fields from lookups under the root, and unbind nulls them once.
 */
package com.galvovex.qujing.subscribe.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class ViewHolderSubColumnClass$ViewHolderSubColumn_ViewBinding implements Unbinder {
    private ViewHolderSubColumnClass$ViewHolderSubColumn target;

    public ViewHolderSubColumnClass$ViewHolderSubColumn_ViewBinding(ViewHolderSubColumnClass$ViewHolderSubColumn viewHolderSubColumn,
                                                                    View view) {
        this.target = viewHolderSubColumn;
        viewHolderSubColumn.layoutGallery = Utils.findRequiredViewAsType(view, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
        // findRequiredView only requires the id to exist, so any View type is accepted here.
        viewHolderSubColumn.splite_line = Utils.findRequiredView(view, R.id.splite_line, "field 'splite_line'");
    }

    @Override
    public void unbind() {
        ViewHolderSubColumnClass$ViewHolderSubColumn viewHolderSubColumn = this.target;
        if (viewHolderSubColumn == null) {
            // A second unbind reaches this throw because the first call cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Resetting both fields releases the holder's view references.
        viewHolderSubColumn.layoutGallery = null;
        viewHolderSubColumn.splite_line = null;
    }
}
