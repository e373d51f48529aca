/*
 * Grid adapter for an attachment picker, showing one cell per path string. A cell whose path
 * contains "default" acts as the add button. Every other cell shows a thumbnail and a delete icon,
 * plus a media badge outside image mode. The mode value also decides which removal method the
 * delete icon calls on the owning fragment: 1 for images, 2 for videos, 3 for audio.
 */
package app.political;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.political.ui.AskQuestionFragment;

import app.gray.ImageFilters;

import storage.CacheManager;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> paths = new ArrayList<String>();
    private ArrayList<String> filteredPaths = new ArrayList<String>();

    public CacheManager mediaHelper;

    private AskQuestionFragment fragment;
    private int mode;

    public ImageGridAdapter(Context context, ArrayList<String> paths, AskQuestionFragment fragment, int mode) {
        this.context = context;
        // The caller's list object is kept, not copied, so additions or removals the caller makes
        // are seen on the next redraw.
        this.paths = paths;
        mediaHelper = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        // 如果有过滤过的列表 就显示过滤过的
        return this.filteredPaths.size() > 0 ? this.filteredPaths.size() : this.paths.size();
    }

    @Override
    public Object getItem(int position) {
        return this.filteredPaths.size() > 0 ? this.filteredPaths.get(position) : this.paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = View.inflate(this.context, R.layout.political_item_grid_img, null);
        ViewHolder holder = new ViewHolder();
        holder.image = (ImageView) v.findViewById(R.id.row_gridview_imageview);
        holder.videoIcon = (ImageView) v.findViewById(R.id.row_video);
        holder.deleteIcon = (ImageView) v.findViewById(R.id.image_delete);

        // Any path containing "default" is drawn as the add-picture button instead of a thumbnail.
        if (paths.get(position).contains("default")) {
            if (holder.image != null) {
                holder.image.setImageResource(R.drawable.icon_addpic_unfocused);
            }
        } else {
            if (position < paths.size()) {
                if (TextUtils.isEmpty(Uri.parse(paths.get(position)).getScheme())) { // 不加前缀就不显示图片
                    Glide.with(context).load("file://" + paths.get(position)).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_big_11).into(holder.image);
                    // When the app-wide gray mode is on, the thumbnail view is also filtered to
                    // grayscale.
                    if (ReaderApplication.getInstace().isOneKeyGray) {
                        ImageFilters.applyGrayscale(holder.image);
                    }
                } else {
                    holder.image.setImageResource(R.drawable.holder_big_11);
                }
            }

        }

        if (!paths.get(position).contains("default")) {
            // Only real attachments can be deleted. On the add button the delete icon is INVISIBLE
            // rather than GONE, so the cell keeps the same layout size.
            holder.deleteIcon.setVisibility(View.VISIBLE);
            if (mode == 3) {
                holder.videoIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.political_audio));
            } else if (mode == 2) {
                holder.videoIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.political_video));
            }
            // Mode 3 shows the audio badge and mode 2 the video badge, while image mode 1 hides
            // the badge entirely.
            if (mode != 1) {
                holder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.videoIcon.setVisibility(View.GONE);
            }
        } else {
            holder.deleteIcon.setVisibility(View.INVISIBLE);
        }

        // The listener captures this cell's position, so removal targets the index the cell was
        // drawn for; nothing happens when no fragment was given.
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (fragment != null) {
                    if (mode == 1) {
                        fragment.removeImage(position);
                    } else if (mode == 2) {
                        fragment.removeVideo(position);
                    } else if (mode == 3) {
                        fragment.removeAudio(position);
                    }
                }

            }
        });
        return v;
    }

    static class ViewHolder {
        ImageView image;
        ImageView videoIcon;
        ImageView deleteIcon;
    }

}
