/*
 * Lists special sub-column titles from a list of maps, reading each map's title entry as a String.
 * A tap on a title is reported to an optional listener with the row's position. The item layout is
 * chosen by the application's older-version flag.
 */
package com.galvovex.qujing.newsdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class SpecialRecyclerAdapter extends RecyclerView.Adapter<SpecialRecyclerAdapter.MyViewHolder> {
    OnItemClickListener listener;
    /**
     * Each map must hold a String or null under title; any other type fails the cast in
     * onBindViewHolder.
     */
    ArrayList<HashMap<String, Object>> items;
    Context context;
    public SpecialRecyclerAdapter(Context context, ArrayList<HashMap<String, Object>> mData){
        this.context = context;
        this.items = mData;
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }
        String title = (String)items.get(position).get("title");
        holder.titleView.setText(title);
        // The click reports the position captured at bind time, and with no listener set a tap
        // does nothing.
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public SpecialRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mLayoutInflater = LayoutInflater
                .from(context);
        boolean isOlder = ReaderApplication.getInstace().olderVersion;
        View view = null;
        // The older-version flag picks one of two item layouts, and both must contain
        // sp_sub_column_gv_item for the holder binding. With a null parent, the root's layout
        // attributes are not applied.
        if(isOlder){
            view = mLayoutInflater.inflate(R.layout.special_sub_column_gridview_item_older, null);
        }else{
            view = mLayoutInflater.inflate(R.layout.special_sub_column_gridview_item, null);
        }

        return new MyViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick (int position);
    }
    /**
     * The listener may be set or replaced at any time, since each click reads the current field.
     */
    public void setOnItemClickListener (OnItemClickListener listener) {
        this.listener = listener;
    }
    @Override
    public int getItemCount() {
        if (items == null)
            return 0;

        return items.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.sp_sub_column_gv_item)
        TypefaceTextView titleView;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {

        }
    }
}
