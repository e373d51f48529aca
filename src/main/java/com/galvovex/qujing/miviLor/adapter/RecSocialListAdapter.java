/*
 * RecyclerView adapter for recommended social circles, showing each item's title and avatar.
 * Tapping a row opens SocialDetailsActivity with the item's fileID as the aid extra. The
 * placeholder and a rounded background are built once in the constructor from the given context,
 * so they reflect the dark-mode setting at that moment. setItems replaces the list that both
 * binding and getItemCount read from.
 */
package com.galvovex.qujing.miviLor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.miviLor.SocialDetailsActivity;
import com.galvovex.qujing.miviLor.bean.RecSocialListBean;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.StringUtils;

import app.gray.ImageFilters;

import java.util.ArrayList;

public class RecSocialListAdapter extends RecyclerView.Adapter<RecSocialListAdapter.MyViewHolder> {
    private ArrayList<RecSocialListBean> items;
    private int spacing;
    /**
     * Rounded with a 4dp value, filled with the dark-mode item colour or opaque white depending on
     * isDarkMode when the adapter is built.
     */
    private final GradientDrawable background;
    private Context context;
    /**
     * One drawable shared by every row, used as Glide's placeholder and as the image when no
     * avatar is loaded.
     */
    private Drawable placeholder;

    public RecSocialListAdapter(ArrayList<RecSocialListBean> items, int spacing, Context context) {
        this.items = items;
        this.spacing = spacing;
        this.context = context;
        this.background = DrawableUtils.createRoundRect(DensityUtils.dpToPx(context, 4),
                ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.item_bg_color_dark) : 0xFFFFFFFF, true, 0);
        this.placeholder = context.getResources().getDrawable(R.drawable.holder_11);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        // The olderVersion flag selects the older layout. Both must contain the parent_layout,
        // img_bg and title ids.
        if (ReaderApplication.getInstace().olderVersion){
            layoutId=R.layout.rec_social_item_layuout_older;
        }else{
            layoutId=R.layout.rec_social_item_layuout;
        }
        View view = LayoutInflater.from(this.context).inflate(layoutId, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        RecSocialListBean itemBean = items.get(i);
        if (itemBean == null) {
            return;
        }
        holder.title.setText(itemBean.title);
        String thumbNail = itemBean.circleAvatar;
        // Loads the avatar only when the URL is not blank and isAgreeWifiLoadPic is set, adding
        // grayscale when isOneKeyGray is set. Otherwise the shared placeholder is shown.
        if (!StringUtils.isBlank(thumbNail) && ReaderApplication.getInstace().isAgreeWifiLoadPic) {
            Glide.with(this.context).load(thumbNail).placeholder(this.placeholder).into(holder.img_bg);
            if (ReaderApplication.getInstace().isOneKeyGray){
                ImageFilters.applyGrayscale(holder.img_bg);
            }
        } else {
            holder.img_bg.setImageDrawable(placeholder);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads fileID from the bean captured at bind time, not from the list
                // at click time.
                Intent detailIntent=new Intent();
                detailIntent.putExtra("aid", itemBean.fileID);
                detailIntent.setClass(context, SocialDetailsActivity.class);
                context.startActivity(detailIntent);
            }
        });

    }

    public void setItems(ArrayList<RecSocialListBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {

        // A null list, which setItems also accepts, is treated as empty.
        return items != null ? items.size() : 0;
    }

    /**
     * Row holder whose three fields ButterKnife.bind fills from the row view.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.parent_layout)
        RelativeLayout parent_layout;
        @BindView(R.id.img_bg)
        ImageView img_bg;
        @BindView(R.id.title)
        TextView title;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
