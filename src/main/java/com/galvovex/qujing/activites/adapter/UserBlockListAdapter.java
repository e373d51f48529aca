package com.galvovex.qujing.activites.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.activites.bean.UserBlockListBean;

import java.util.ArrayList;

/**
 * Rows of the users the reader has blocked, each with a button that asks to take the user off the
 * list. The list is the screen's own, so removals there show after notifyDataSetChanged.
 */
public class UserBlockListAdapter extends RecyclerView.Adapter<UserBlockListAdapter.MyViewHolder> {

    /** Told which row's remove button was tapped, with that row's blocked uid. */
    public interface OnBlockClickListener {
        void onItemClick(View view, int position, String uid);
    }

    private final ArrayList<UserBlockListBean> items;
    private final Context context;
    private OnBlockClickListener blockClickListener;

    public UserBlockListAdapter(ArrayList<UserBlockListBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setOnBlockClickListener(OnBlockClickListener listener) {
        this.blockClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_block_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final UserBlockListBean item = items.get(position);
        holder.name.setText(item.getBlockUid());
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (blockClickListener != null) {
                    blockClickListener.onItemClick(v, position, item.getBlockUid());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView remove;

        MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.user_block_name);
            remove = view.findViewById(R.id.user_block_remove);
        }
    }
}
