/*
 * Shows picked pictures or videos in a grid, with a delete badge on real entries, and reports taps
 * through a GridItemListener. A non-empty images list drives the grid: entries containing
 * "default" become a video-add icon, and the rest load as thumbnails with a play overlay.
 * Otherwise paths drives it: marker entries become add buttons, and other entries load as local
 * files or web URLs. Dark mode picks the icon set, and the application's gray flag grays the
 * images and the delete badge.
 */
package com.galvovex.qujing.util.multiplechoicealbun.adpter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;

import java.util.ArrayList;

import storage.CacheManager;
import app.gray.ImageFilters;

public class GridRecyclerAdapter extends RecyclerView.Adapter<GridRecyclerAdapter.MyViewHolder> {

    private Context context;
    /**
     * Picture sources or marker strings, used only when images is empty. The constructor replaces
     * this list with the caller's list and keeps it by reference.
     */
    private ArrayList<String> paths = new ArrayList<>();
    /**
     * Video thumbnail sources. When this list is non-empty, it decides both the item count and
     * what each cell shows.
     */
    private ArrayList<String> images = new ArrayList<>();

    public CacheManager imageHelper;

    public GridRecyclerAdapter(Context context, ArrayList<String> paths, ArrayList<String> images) {
        imageHelper = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.context = context;
        this.paths = paths;
        this.images = images;
    }

    @Override
    public void onBindViewHolder(GridRecyclerAdapter.MyViewHolder holder, int position) {
        // Icons are chosen on every bind, so a dark-mode change shows up when cells are rebound.
        int defaultVideoIcon = ReaderApplication.getInstace().isDarkMode
                ? R.drawable.ic_topic_discuss_cotent_add_video_dark
                : R.drawable.ic_topic_discuss_cotent_add_video;

        int defaultPicIcon = ReaderApplication.getInstace().isDarkMode
                ? R.drawable.ic_topic_discuss_cotent_add_pics_dark
                : R.drawable.ic_topic_discuss_cotent_add_pics;

        if (images != null && images.size() > 0) {
            //视频 视频类型 特殊处理
            if (images.size() > position && images.get(position) != null && images.get(position).contains("default")) {
                Glide.with(context).clear(holder.imageview);
                holder.imageview.setImageResource(defaultVideoIcon);
                holder.imageClose.setVisibility(View.GONE);
                holder.row_video.setVisibility(View.GONE);
            } else if (images.size() > position && images.get(position) != null) {
                holder.imageClose.setVisibility(View.VISIBLE);
                Glide.with(context).
                        load(images.get(position)).
                        centerCrop().
                        diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                        placeholder(defaultVideoIcon).
                        priority(Priority.HIGH).
                        into(holder.imageview);
                holder.row_video.setVisibility(View.VISIBLE);
            }
        } else {
            //单图 视频类型 特殊处理 拍摄图片 视频
            if (paths.get(position).contains("camera_default")) {
                holder.imageClose.setVisibility(View.GONE);
                holder.row_video.setVisibility(View.GONE);
                if (holder.imageview != null) {
                    Glide.with(context).clear(holder.imageview);
                    holder.imageview.setImageResource(defaultPicIcon);
                }
            } else if (paths.get(position).contains("video_default")) {
                holder.imageClose.setVisibility(View.GONE);
                holder.row_video.setVisibility(View.GONE);
                if (holder.imageview != null) {
                    Glide.with(context).clear(holder.imageview);
                    holder.imageview.setImageResource(defaultVideoIcon);
                }
            } else if (position < paths.size()) {
                //其他图片在这里处理
                holder.imageClose.setVisibility(View.VISIBLE);
                holder.row_video.setVisibility(View.GONE);
                // A path with no scheme is loaded as a local file. For example,
                // "/storage/emulated/0/a.jpg" parses with a null scheme.
                if (TextUtils.isEmpty(Uri.parse(paths.get(position)).getScheme())) {
                    Glide.with(context)
                            .load(paths.get(position))
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(defaultPicIcon)
                            .into(holder.imageview);
                } else if (paths.get(position).contains("http") || paths.get(position).contains("https")) {
                    Glide.with(context)
                            .load(paths.get(position))
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(defaultPicIcon)
                            .into(holder.imageview);
                } else {
                    Glide.with(context).clear(holder.imageview);
                    holder.imageview.setImageResource(defaultPicIcon);
                }
            }
        }
        // The badge icon is reset on every bind: gray with a grayscale filter in gray mode, red
        // otherwise. This way recycled cells follow the current mode.
        if (ReaderApplication.getInstace().isOneKeyGray) {
            ImageFilters.applyGrayscale(holder.imageClose);
            holder.imageClose.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_del_gray));
        } else
            holder.imageClose.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_del_red));

        // Listeners are replaced on every bind and capture this bind's position. Taps do nothing
        // until setOnItemClickListener has been called.
        holder.imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onItemClick(position);
            }
        });
        holder.imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onCloseClick(position);
            }
        });
        if (ReaderApplication.getInstace().isOneKeyGray) {
            ImageFilters.applyGrayscale(holder.imageview);
        }
    }

    @Override
    public GridRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // olderVersion picks an alternate cell layout. The layout is inflated with no parent, so
        // its root's layout_ size attributes from XML are not applied.
        View itemView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ?
                R.layout.topic_discuss_recycler_images_item_older :
                R.layout.topic_discuss_recycler_images_item, null);
        return new MyViewHolder(itemView);
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.img_topic_dicuss_image)
        ImageView imageview;
        @BindView(R.id.video_icon)
        ImageView row_video;
        @BindView(R.id.img_topic_discuss_image_close)
        ImageView imageClose;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        // images wins when it is non-empty. For example, 3 images and 9 paths give 3 cells, while
        // 0 images and 9 paths give 9.
        return images.size()>0?images.size():paths.size();
    }

    /**
     * 自定义事件
     */
    GridItemListener listener;

    /**
     * Callbacks for a tap on a cell's image or on its delete badge. The position passed is the one
     * captured at bind time.
     */
    public interface GridItemListener {
        void onItemClick(int position);

        void onCloseClick(int position);
    }

    /**
     * Keeps a single listener. A later call replaces it, and null turns callbacks off.
     */
    public void setOnItemClickListener(GridItemListener listener) {
        this.listener = listener;
    }
}
