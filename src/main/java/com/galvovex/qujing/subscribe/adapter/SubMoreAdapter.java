/*
 * Feeds a list view from a list of string maps, one map per row, reusing recycled rows through a
 * holder kept in each row's tag. getView inflates item_sub_recommend_list only when no convertView
 * is passed in. It then fills all four views from the map on every call, so a reused row never
 * keeps the previous item's text, image or follow label.
 */
package com.galvovex.qujing.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.base.ThemedBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The sub-columns of one subscription category: each row shows the column's cover ("url"), name
 * ("name"), description ("context") and whether the reader follows it ("state" is "true").
 */
public class SubMoreAdapter extends ThemedBaseAdapter {

    /**
     * Assigned without copying, so changes the caller makes to this list show after the adapter is
     * told the data changed.
     */
    private final ArrayList<HashMap<String, String>> items;
    private final Context context;

    public SubMoreAdapter(ArrayList<HashMap<String, String>> items, Context context, Activity activity) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubMoreHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_sub_recommend_list, null);
            holder = new SubMoreHolder();
            holder.coverView = convertView.findViewById(R.id.item_sub_rec_url);
            holder.titleView = convertView.findViewById(R.id.item_sub_rec_tv1);
            holder.descView = convertView.findViewById(R.id.item_sub_rec_tv2);
            holder.statusView = convertView.findViewById(R.id.item_sub_rec_tv3);
            // The else branch reads this tagged holder back for recycled rows, so the findViewById
            // lookups run once per inflated row.
            convertView.setTag(holder);
        } else {
            holder = (SubMoreHolder) convertView.getTag();
        }
        HashMap<String, String> item = items.get(position);
        holder.titleView.setText(item.get("name"));
        holder.descView.setText(item.get("context"));
        Glide.with(context).load(item.get("url")).placeholder(R.drawable.holder_big_11).into(holder.coverView);
        // Only the exact string "true" counts as followed; null, "false" or "TRUE" all show the
        // subscribe label.
        boolean followed = "true".equals(item.get("state"));
        holder.statusView.setText(context.getResources().getString(followed ? R.string.sub_ydy : R.string.sub_dy));
        // Followed rows use the grey text_color_999, while others use dialogColor, which is not
        // declared here and so comes from the base adapter.
        holder.statusView.setTextColor(followed ? context.getResources().getColor(R.color.text_color_999) : dialogColor);
        return convertView;
    }

    static class SubMoreHolder {
        ImageView coverView;
        TextView titleView;
        TextView descView;
        TextView statusView;
    }
}
