/*
 * A RecyclerView adapter that shows a list of image URLs as equal square cells, three per row,
 * each loaded with Glide. The constructor works out the cell size once from the display width and
 * the spacing. onCreateViewHolder applies that size to each new cell. onBindViewHolder loads the
 * picture, greys it out when the theme asks for it, and reports taps by position to an optional
 * listener set through setOnItemClickListener.
 */
package com.galvovex.qujing.topicPlus.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DensityUtils;

import analytics.StoragePaths;

import java.io.File;
import java.util.ArrayList;

import app.gray.ImageFilters;
import app.gray.Logger2;

public class DetailTopicImagesDiscussRVAdapter extends RecyclerView.Adapter<DetailTopicImagesDiscussRVAdapter.ViewHolder> {


    private Context context;
    private ArrayList<String> imageUrls;
    private Drawable placeholder;
    private int itemWidth, itemHeight;
    public  OnItemClickListener itemClickListener = null;

    //每行3列
    private int spacing = 126;
    /**
     * Casts the application context to ThemeData, so the application object must also be a
     * ThemeData; the gray flag and placeholder setting are read from it.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * displayWith is the pixel width the grid spans; 0 means use the screen width. spacing is a dp
     * amount removed from that width before it is split into three columns.
     */
    public DetailTopicImagesDiscussRVAdapter(Context context, ArrayList<String> imgs, int displayWith,int spacing ) {
        this.context = context;
        this.imageUrls = imgs;
        Logger2.warn("NewsAdapter","NewsAdapter-displayWith-"+displayWith);
        if(spacing>0){
            this.spacing = spacing;
        }
        // Falls back to the full screen width when the caller passes 0 for the display width.
        displayWith =  displayWith ==0?StatusBarUtils2.getScreenWidth(context):displayWith;
        // Cell size is the remaining width split three ways, for example (1080 − 90) / 3 = 330 px
        // when the spacing converts to 90 px; the height uses the same formula, so cells are
        // square.
        itemWidth = (displayWith - DensityUtils.dip2px(context, spacing))/3;
        itemHeight = (displayWith - DensityUtils.dip2px(context, spacing))/3;

        // Uses a themed placeholder bitmap from storage only when the theme names one and the file
        // exists; otherwise it uses the bundled drawable.
        if (theme!=null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.basePath + "/bitmap_md11.png").exists()) {
            placeholder = new BitmapDrawable(BitmapUtils.decodeBitmap(StoragePaths.basePath + "/bitmap_md11.png"));
        } else {
            placeholder = context.getResources().getDrawable(R.drawable.holder_big_11);
        }
    }

    @Override
    public DetailTopicImagesDiscussRVAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_topic_detail_images_discuss_item, parent, false);
        DetailTopicImagesDiscussRVAdapter.ViewHolder vh = new DetailTopicImagesDiscussRVAdapter.ViewHolder(view);

        // LinearLayout params fix the image at the computed square size; the item layout's image
        // parent is expected to accept LinearLayout params.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);

        vh.imgTopicDiscussThree1Pic.setLayoutParams(params);
        return vh;
    }

    @Override
    public void onBindViewHolder(DetailTopicImagesDiscussRVAdapter.ViewHolder holder, int position) {
        String img = imageUrls.get(position);
        // centerCrop fills the square cell, and the RESOURCE strategy caches the decoded and
        // transformed image on disk.
        Glide.with(context).load(img).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.imgTopicDiscussThree1Pic);
        // When the theme's gray flag is 1, the grayscale filter is applied after the load request
        // is issued.
        if(theme.themeGray==1)
            ImageFilters.applyGrayscale(holder.imgTopicDiscussThree1Pic);

        // The click handler captures the position at bind time, so it reports the index this cell
        // had when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener!=null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    /**
     * Holds the one image view of a grid cell, filled in by the generated binding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_topic_discuss_three_1_pic)
        ImageView imgTopicDiscussThree1Pic;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
    /**
     * Callback for taps on a grid cell; it receives the index into the URL list.
     */
    public interface  OnItemClickListener{
        void onItemClick(int position);
    }
    //设置条目点击监听
    public void setOnItemClickListener(OnItemClickListener mlistener){
        // Replaces any earlier listener; passing null turns tap reporting off.
        this.itemClickListener = mlistener;
    }

}
