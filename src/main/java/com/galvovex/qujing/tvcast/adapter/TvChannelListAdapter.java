/*
 * Shows TV channels as icon tiles, with one selected tile drawn with two stroke rings and a
 * playing badge, and reports taps with their position. Channel icons load through Glide. The
 * highlight follows the public selectedIndex field, which this class never changes itself. Colors
 * come from the application-wide ThemeData: dialogColor is copied once at construction as
 * accentColor, while themeColor and the isOneKeyGray flag are read on each bind.
 */
package com.galvovex.qujing.tvcast.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;
import com.galvovex.qujing.widget.shadowLayout.ShadowLayout;

import java.util.ArrayList;

import app.gray.ImageFilters;

/**
 * 电视频道列表Adapter
 */
public class TvChannelListAdapter extends RecyclerView.Adapter<TvChannelListAdapter.MyViewHolder> {
    private ArrayList<ColumnClassifyResponse.ColumnsBean> channels;
    private Context context;
    private TvChannelClickListener itemClickListener = null;
    /**
     * Starts at 0, so the first channel is highlighted until the owner sets another index and
     * rebinds.
     */
    public int selectedIndex = 0;
    public ThemeData theme = (ThemeData) (ReaderApplication.applicationContext);
    private int accentColor;

    public TvChannelListAdapter(ArrayList<ColumnClassifyResponse.ColumnsBean> channels, Context context) {
        this.channels = channels;
        this.context = context;
        // Copied once here, so later changes to theme.dialogColor do not reach this adapter.
        this.accentColor = theme.dialogColor;
    }

    @NonNull
    @Override
    public TvChannelListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(
                ReaderApplication.getInstace().olderVersion ? R.layout.tv_channel_list_item_layout_older : R.layout.tv_channel_list_item_layout, parent, false);
        return new TvChannelListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ColumnClassifyResponse.ColumnsBean channel = channels.get(position);
        // A null channel returns before the icon, highlight or listener are set.
        if (channel == null) {
            return;
        }

        Glide.with(context).load(channel.imgUrl).placeholder(R.drawable.holder_11).into(holder.icon);
        if (ReaderApplication.getInstace().isOneKeyGray) {
            ImageFilters.applyGrayscale(holder.icon);
        }

        if (selectedIndex == position) {
            //选中频道的描边背景
            int dpRds = DensityUtils.dpToPx(context, 8.0f);
            int dpStrokeSize = DensityUtils.dpToPx(context, 1.2f);
            GradientDrawable dateGradient = DrawableUtils.createGradientDrawable(
                    dpRds, accentColor, false, dpStrokeSize);
            holder.select_bg.setBackground(dateGradient);

            int dpRds2 = DensityUtils.dpToPx(context, 9.0f);
            int dpStrokeSize2 = DensityUtils.dpToPx(context, 2.0f);
            GradientDrawable dateGradient2 = DrawableUtils.createGradientDrawable(
                    dpRds2, Color.parseColor(ReaderApplication.getInstace().isOneKeyGray ? "#999999" : theme.themeColor.replace("#","#50")), false, dpStrokeSize2);
            holder.select_bg2.setBackground(dateGradient2);

            // The badge reuses the top_round_red_bg shape resource with its fill set to
            // accentColor.
            GradientDrawable drawable2 = (GradientDrawable) (context.getResources().getDrawable(R.drawable.top_round_red_bg));
            drawable2.setColor(accentColor);
            holder.playing_icon.setBackground(drawable2);

            holder.playing_icon.setVisibility(View.VISIBLE);
        } else {
            // Unselected rows clear both ring backgrounds and hide the badge, undoing a recycled
            // holder's earlier highlight.
            holder.playing_icon.setVisibility(View.GONE);
            holder.select_bg.setBackground(null);
            holder.select_bg2.setBackground(null);
        }

        // Only shadow_layout takes the tap, so touches on the row outside it are not reported.
        holder.shadow_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.select_bg)
        ImageView select_bg;
        @BindView(R.id.select_bg2)
        ImageView select_bg2;
        @BindView(R.id.playing_icon)
        ImageView playing_icon;
        @BindView(R.id.shadow_layout)
        ShadowLayout shadow_layout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface TvChannelClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(TvChannelClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (channels == null) {
            return 0;
        }
        return channels.size();
    }

}
