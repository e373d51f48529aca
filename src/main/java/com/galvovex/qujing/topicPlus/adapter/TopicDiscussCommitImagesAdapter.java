/*
 * Adapter for the strip of images picked for a discussion draft, drawn straight from a list of
 * strings that it holds without copying. Each cell shows either the add icon or a Glide-loaded
 * image with a close button. Taps on the image and on the close button go to the two listeners
 * with the cell's current adapter position. A replaced or changed list shows only after refresh,
 * since the setters do not notify.
 */
package com.galvovex.qujing.topicPlus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;

import java.util.ArrayList;

/**
 * The images picked for a topic discussion, in a row. The "show_add_new_image_btn" entry (always
 * last) is the add cell; every other entry is an image path with a delete button.
 */
public class TopicDiscussCommitImagesAdapter extends RecyclerView.Adapter<TopicDiscussCommitImagesAdapter.ViewHolder> {

    /**
     * A cell whose string equals this value gets the add icon and no close button; any other
     * string is loaded as an image path.
     */
    public static final String ADD_MARKER = "show_add_new_image_btn";

    private final Context context;
    /**
     * The caller's list itself, not a copy; changes the caller makes to it appear once refresh is
     * called.
     */
    private ArrayList<String> imagePaths;
    private final OnDiscussDeleteListener deleteListener;
    private final OnItemClickListener itemClickListener;

    public TopicDiscussCommitImagesAdapter(Context context, ArrayList<String> imagePaths,
                                           OnDiscussDeleteListener deleteListener, OnItemClickListener itemClickListener) {
        this.context = context;
        this.imagePaths = imagePaths;
        this.deleteListener = deleteListener;
        this.itemClickListener = itemClickListener;
    }

    public void setImagePaths(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    /**
     * Same as setImagePaths; neither notifies, so call refresh after either.
     */
    public void setData(ArrayList<String> imagePaths) {
        setImagePaths(imagePaths);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The older-version flag picks the layout; both layouts must contain the three ids looked
        // up in ViewHolder.
        View itemView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ?
                R.layout.topic_discuss_recycler_images_item_older :
                R.layout.topic_discuss_recycler_images_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Example: for ["a.jpg", "b.jpg", ADD_MARKER] the count is 3. Positions 0 and 1 show
        // images with a close button, and position 2 shows the add icon without one.
        String path = imagePaths.get(position);
        int addIcon = ReaderApplication.getInstace().isDarkMode
                ? R.drawable.ic_topic_discuss_cotent_add_pics_dark
                : R.drawable.ic_topic_discuss_cotent_add_pics;
        // The video badge is hidden for every cell, image or add.
        holder.videoIcon.setVisibility(View.GONE);
        if (ADD_MARKER.equals(path)) {
            holder.image.setImageResource(addIcon);
            holder.close.setVisibility(View.GONE);
        } else {
            // The add icon also serves as the placeholder while the image loads; RESOURCE caches
            // the decoded, cropped result on disk.
            Glide.with(context).load(path).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(addIcon).into(holder.image);
            holder.close.setVisibility(View.VISIBLE);
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so after earlier cells are removed the
                // listener gets the current index. NO_POSITION, as during a pending removal, is
                // dropped.
                int pos = holder.getAdapterPosition();
                if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(pos);
                }
            }
        });
        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (deleteListener != null && pos != RecyclerView.NO_POSITION) {
                    deleteListener.onDiscussDelete(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells instead of failing.
        return imagePaths == null ? 0 : imagePaths.size();
    }

    /**
     * Holds the three views found once per inflated cell and reused across bindings.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView videoIcon;
        final ImageView close;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_topic_dicuss_image);
            videoIcon = itemView.findViewById(R.id.video_icon);
            close = itemView.findViewById(R.id.img_topic_discuss_image_close);
        }
    }

    public interface OnDiscussDeleteListener {
        void onDiscussDelete(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /** The same item click, under the name the publish screen implements. */
    public interface OnDiscussItemClickListener extends OnItemClickListener {
    }
}
