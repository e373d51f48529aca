/*
 * Connects the five text views of a PoliticalListAdatper row holder to their ids in the row
 * layout: title, group, ask tag, time and status. unbind sets every field back to null so the
 * holder no longer keeps the row's views.
 */
package com.galvovex.qujing.political.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceTextView;

public class PoliticalListAdatper$ViewHolder_ViewBinding implements Unbinder {
    private PoliticalListAdatper.ViewHolder holder;

    public PoliticalListAdatper$ViewHolder_ViewBinding(PoliticalListAdatper.ViewHolder holder, View view) {
        this.holder = holder;
        // Each lookup throws at once if its id is missing or is not a TypefaceTextView, so a
        // renamed layout id fails when the row is first bound, not later on.
        holder.political_item_title = Utils.findRequiredViewAsType(view, R.id.political_item_title, "field 'political_item_title'", TypefaceTextView.class);
        holder.political_item_group = Utils.findRequiredViewAsType(view, R.id.political_item_group, "field 'political_item_group'", TypefaceTextView.class);
        holder.ask_tag = Utils.findRequiredViewAsType(view, R.id.ask_tag, "field 'ask_tag'", TypefaceTextView.class);
        holder.political_item_time = Utils.findRequiredViewAsType(view, R.id.political_item_time, "field 'political_item_time'", TypefaceTextView.class);
        holder.political_item_status = Utils.findRequiredViewAsType(view, R.id.political_item_status, "field 'political_item_status'", TypefaceTextView.class);
    }

    @Override
    public void unbind() {
        PoliticalListAdatper.ViewHolder viewHolder = holder;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // holder is nulled before the fields are cleared, so a repeated unbind call throws instead
        // of clearing them twice.
        holder = null;
        viewHolder.political_item_title = null;
        viewHolder.political_item_group = null;
        viewHolder.ask_tag = null;
        viewHolder.political_item_time = null;
        viewHolder.political_item_status = null;
    }
}
