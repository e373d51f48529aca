/*
 * Shows a RecyclerView list of videos built from string maps keyed by videoImgUrl and title. Each
 * row shows a 16:9 cover and a title whose color marks the selected row. When showIcon is set, the
 * selected row's icon also reflects the public playing flag. A title click goes to the play
 * listener, and only when showIcon is set; a click on the whole row goes to the item listener.
 * setSelectedPosition and playing only store values, so rows change only when they are bound
 * again.
 */
package com.galvovex.qujing.tvcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.view.SelfadaptionImageView;

import java.util.ArrayList;
import java.util.HashMap;

import app.gray.ImageFilters;

public class TvVideoDetailsAdapter extends RecyclerView.Adapter<TvVideoDetailsAdapter.VideoViewHolder> {
    ArrayList<HashMap<String, String>> videoList;
    Context context;
    private boolean showIcon;
    /**
     * The application context must be a ThemeData; its gray flag and theme color are read on every
     * bind.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    public TvVideoDetailsAdapter(Context context, ArrayList<HashMap<String, String>> videoList, boolean showIcon) {
        this.context = context;
        this.showIcon = showIcon;
        this.videoList = videoList;
    }

    /**
     * Read when a row is bound, to choose the icon, and again inside the title click handler, so
     * the listener receives the value at click time.
     */
    public boolean playing = true;

    @Override
    public void onBindViewHolder(final VideoViewHolder holder, final int position) {
        final HashMap<String, String> item = videoList.get(position);
        // Sets the cover to about 16:9 (16 / 9 is about 1.7778).
        holder.videoImg.setRatio((float) 1.7778);
        Glide.with(context).load(item.get("videoImgUrl")).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.holder_big_11).centerCrop().into(holder.videoImg);
        if (theme.themeGray == 1) {
            // 所有黑白处理的效果
            ImageFilters.applyGrayscale(holder.videoImg);
        }

        if (selectedPosition == position) {
            // Color.parseColor throws IllegalArgumentException if themeColor is not a color string
            // it accepts.
            holder.videoName.setTextColor(Color.parseColor(theme.themeColor));
            if (showIcon) {
                // The selected row shows the pause drawable while playing is true, otherwise the
                // start drawable; unselected rows always show start.
                holder.video_icon.setImageDrawable(context.getResources().getDrawable(playing ? R.drawable.video_play_pause : R.drawable.video_play_start));
            }
        } else {
            holder.videoName.setTextColor(ReaderApplication.getInstace().isDarkMode ?
                    context.getResources().getColor(R.color.title_text_color_dark) : Color.BLACK);
            if (showIcon) {
                holder.video_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play_start));
            }
        }
        holder.videoName.setText(item.get("title"));
        if (showIcon) {
            holder.video_icon.setVisibility(View.VISIBLE);
            // The click handler keeps the position and item from bind time and reads
            // playClickListener when clicked, so a listener set later still receives clicks.
            holder.videoName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (playClickListener != null) {
                        playClickListener.onPlayClick(position, playing, item);
                    }
                }
            });
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
    private OnPlayClickListener playClickListener;

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with no parent view, so the item root is not attached here; RecyclerView
        // attaches it later.
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_video_details_item, null));
    }

    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public void setOnPlayClickListener(OnPlayClickListener listener) {
        playClickListener = listener;
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.voideo_img)
        SelfadaptionImageView videoImg;
        @BindView(R.id.video_name)
        TextView videoName;
        @BindView(R.id.video_icon)
        ImageView video_icon;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * An int field defaults to 0, so the first row is highlighted until a position is set.
     */
    int selectedPosition;

    public void setSelectedPosition(final int position) {
        selectedPosition = position;
    }

    /**
     * index is the bound position, isPlaying is the adapter's playing flag at click time, and data
     * is that row's map.
     */
    public interface OnPlayClickListener {
        void onPlayClick(int index, boolean isPlaying, HashMap<String, String> data);
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
