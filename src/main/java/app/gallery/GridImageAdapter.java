/*
 * Shows a grid of images, filling each cell through Glide or with a placeholder or add-picture
 * icon. getView reuses cells through ImageViewHolder and takes one of two branches: a video branch
 * that reads videoThumbnails when mediaType is "video" and a thumbnail exists at that position,
 * and a picture branch that reads dataList otherwise. Both branches sort a path by its form: web
 * URLs load directly, paths without a URI scheme load as files, and other URIs get the
 * placeholder. The placeholder is held in a field that only the video branch assigns.
 */
package app.gallery;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.StringUtils;

import analytics.StoragePaths;

import app.gray.Logger2;

import java.io.File;
import java.util.ArrayList;

/**
 * 缩略图视图
 */

public class GridImageAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> dataList;
    private ArrayList<String> videoThumbnails;
    private String mediaType;
    private Drawable placeholder;
    /**
     * Casts the application context to ThemeData when the adapter is created; its placeholderImg
     * decides which placeholder the video branch uses.
     */
    private ThemeData appTheme=((ThemeData)ReaderApplication.applicationContext);

    /**
     * Sets mediaType to "picture", so getView takes the dataList branch unless mediaType is
     * "video".
     */
    public GridImageAdapter(Context context, ArrayList<String> dataList) {
        super();
        this.context = context;
        this.dataList = dataList;
        this.mediaType = "picture";
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder imageViewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.baoliao_item_grid_img, null);
            imageViewHolder = new ImageViewHolder();
            imageViewHolder.imageView = (ImageView) convertView.findViewById(R.id.row_gridview_imageview);
            imageViewHolder.videoIcon = (ImageView) convertView.findViewById(R.id.row_video);
            convertView.setTag(imageViewHolder);
        } else {
            imageViewHolder = (ImageViewHolder) convertView.getTag();
        }
        // The size test lets through only positions that have a thumbnail: with 2 thumbnails,
        // positions 0 and 1 qualify and position 2 goes to the dataList branch.
        if(videoThumbnails !=null && videoThumbnails.size()>0 && (videoThumbnails.size()-1)>=position && mediaType.equals("video")) {
            Logger2.warn("GridImageAdapter", "GridImageAdapter-getView-dataList-"+dataList.toString());
            Logger2.warn("GridImageAdapter", "GridImageAdapter-getView-videoThumbnails-"+videoThumbnails.size()+" , "+position);
            // The themed placeholder is decoded from the saved file only when the theme names one
            // and the file exists; otherwise the bundled drawable is used. It is rebuilt on every
            // video bind.
            if(appTheme!=null && !StringUtils.isEmpty(appTheme.placeholderImg) && new File(StoragePaths.baseDir + "/bitmap_md11.png").exists()) {
                placeholder =  new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.baseDir + "/bitmap_md11.png"));
            } else {
                placeholder = context.getResources().getDrawable(R.drawable.holder_big_11);
            }
            // Entries containing "default" mark the add-picture tile.
            if (videoThumbnails.get(position).contains("default")) {
                imageViewHolder.imageView.setImageResource(R.drawable.icon_addpic_unfocused);
            }else{
                String imagePath = videoThumbnails.get(position);
                if (!StringUtils.isEmpty(imagePath)) {
                    if (imagePath.startsWith("http")|| imagePath.startsWith("https")) {
                        Glide.with(context)
                                .load(imagePath)
                                .centerCrop()
                                .placeholder(placeholder)
                                .into(imageViewHolder.imageView);
                    } else {
                        String scheme = Uri.parse(imagePath).getScheme();
                        if(TextUtils.isEmpty(scheme)) {
                            // DiskCacheStrategy.ALL keeps both the source and the transformed
                            // image in Glide's disk cache.
                            Glide.with(context)
                                    .load("file://" + videoThumbnails.get(position))
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeholder)
                                    .into(imageViewHolder.imageView);
                        } else {
                            imageViewHolder.imageView.setImageDrawable(placeholder);
                        }
                    }
                }
                // The video badge is shown for every video cell that does not contain "default",
                // even when its path is empty.
                imageViewHolder.videoIcon.setVisibility(View.VISIBLE);
            }
        }else{
            // In this branch placeholder holds whatever the video branch last set, or null if no
            // video cell has been bound yet.
            if (dataList.get(position).contains("default")) {
                imageViewHolder.imageView.setImageResource(R.drawable.icon_addpic_unfocused);
            }else{
                if(position < dataList.size()) {
                    String imagePath = dataList.get(position);
                    if (!StringUtils.isEmpty(imagePath)) {
                        if (imagePath.startsWith("http")|| imagePath.startsWith("https")) {
                            Glide.with(context)
                                    .load(imagePath)
                                    .centerCrop()
                                    .placeholder(placeholder)
                                    .into(imageViewHolder.imageView);
                        } else {
                            String scheme = Uri.parse(imagePath).getScheme();
                            if(TextUtils.isEmpty(scheme)) {
                                // DiskCacheStrategy.RESOURCE caches only the decoded, cropped
                                // result, not the source file.
                                Glide.with(context)
                                        .load("file://" + dataList.get(position))
                                        .centerCrop()
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(placeholder)
                                        .into(imageViewHolder.imageView);
                            } else {
                                imageViewHolder.imageView.setImageDrawable(placeholder);
                            }
                        }
                    } else {
                        // An empty path gets the placeholder in place of a load.
                        imageViewHolder.imageView.setImageDrawable(placeholder);
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * Caches the image view and the video badge found when a cell is inflated.
     */
    static class ImageViewHolder {
        ImageView imageView;
        ImageView videoIcon;
    }

}
