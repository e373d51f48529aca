/*
 * Binds the single item_tv text view of a PoliticalCityCheckAdapter row holder and sets it back to
 * null on unbind. Utils.findRequiredViewAsType throws when the row layout lacks that id or holds
 * another view type there.
 */
package com.galvovex.qujing.political.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceTextView;

public class PoliticalCityCheckAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PoliticalCityCheckAdapter.ViewHolder holder;

    public PoliticalCityCheckAdapter$ViewHolder_ViewBinding(PoliticalCityCheckAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.item_tv = Utils.findRequiredViewAsType(view, R.id.item_tv, "field 'item_tv'", TypefaceTextView.class);
    }

    @Override
    public void unbind() {
        PoliticalCityCheckAdapter.ViewHolder viewHolder = holder;
        if (viewHolder == null) {
            // The first unbind nulls holder, so a second call lands here and throws; each binding
            // can be cleared only once.
            throw new IllegalStateException("Bindings already cleared.");
        }
        holder = null;
        viewHolder.item_tv = null;
    }
}
