/*
 * Backs a grid of picked media thumbnails, drawing from selectedItems when that list has entries
 * and from items otherwise. getCount, getItem and getView all apply the same choice, so a position
 * always indexes the same list. Entries whose text contains a default marker show a fixed add-pics
 * or add-video drawable. Other entries are loaded with Glide, and a tile turns grayscale when the
 * application's theme flag asks for it.
 */
package app.picker;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;

import java.util.ArrayList;

import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import storage.CacheManager;

public class GridImageAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> items = new ArrayList<>();
    private ArrayList<String> selectedItems = new ArrayList<>();
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);

    /**
     * The application context is cast to ThemeData, so the application class must implement it or
     * building the adapter fails with a ClassCastException.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public GridImageAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return selectedItems.size() > 0 ? selectedItems.size() : items.size();
    }

    @Override
    public Object getItem(int i) {
        return selectedItems.size() > 0 ? selectedItems.get(i) : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        GridViewHolder holder;
        // Rows are recycled: a fresh view gets a GridViewHolder stored as its tag, and a reused
        // view hands back the holder it already has.
        if (view == null) {
            view = View.inflate(context, R.layout.baoliao_item_grid_img, null);
            holder = new GridViewHolder();
            holder.image = view.findViewById(R.id.row_gridview_imageview);
            holder.videoBadge = (ImageView) view.findViewById(R.id.row_video);
            view.setTag(holder);
        } else {
            holder = (GridViewHolder) view.getTag();
        }


        if (selectedItems != null && selectedItems.size() > 0) {
            // Any selected entry that contains default anywhere in its text is drawn as the
            // add-video icon instead of being loaded.
            if (selectedItems.size() > i && selectedItems.get(i) != null && selectedItems.get(i).contains("default")) {
                holder.image.setImageResource(R.drawable.ic_topic_discuss_cotent_add_video);
            } else if (selectedItems.size() > i && selectedItems.get(i) != null) {
                if (DeviceCheck.isAtLeastQ()) {
                    Glide.with(context).load(selectedItems.get(i)).centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.ic_topic_discuss_cotent_add_video)
                            .priority(Priority.HIGH).into(holder.image);
                }else if(TextUtils.isEmpty(Uri.parse(selectedItems.get(i)).getScheme())){
                    Glide.with(context).load("file://" + selectedItems.get(i)).centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.ic_topic_discuss_cotent_add_video).into(holder.image);
                }else{
                    holder.image.setImageResource(R.drawable.ic_topic_discuss_cotent_add_video);
                }
                holder.videoBadge.setVisibility(View.VISIBLE);
            }
        } else {
            // camera_default is tested before video_default, so a string holding both shows the
            // add-pics icon.
            if (items.get(i).contains("camera_default")) {
                if (holder != null && holder.image != null) {
                    holder.image.setImageResource(R.drawable.ic_topic_discuss_cotent_add_pics);
                }

            } else if (items.get(i).contains("video_default")) {
                if (holder != null && holder.image != null) {
                    holder.image.setImageResource(R.drawable.ic_topic_discuss_cotent_add_video);
                }
            } else if (i < items.size()) {
                if(TextUtils.isEmpty(Uri.parse(items.get(i)).getScheme())){
                    Glide.with(context).load("file://" + items.get(i)).centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.ic_topic_discuss_cotent_add_pics).into(holder.image);
                }else{
                    holder.image.setImageResource(R.drawable.ic_topic_discuss_cotent_add_pics);
                }

            }
        }
        // The filter is applied on every bind when themeGray is 1, so recycled tiles pick it up
        // too.
        if(themeData.themeGray == 1){
            ImageFilters.applyGrayscale(holder.image);
        }
        return view;
    }

    static class GridViewHolder {
        ImageView image;
        ImageView videoBadge;
    }
}
