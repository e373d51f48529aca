/*
 * Supplies a RecyclerView with square image tiles for a topic discussion's pictures, sized so that
 * three fit across the screen. The constructor measures the screen once and computes the tile
 * size, and onCreateViewHolder applies that size to each image view. onBindViewHolder loads the
 * URL for the position, rewritten through the config when setConfig has supplied one, and reports
 * taps by position.
 */
package com.galvovex.qujing.topicPlus.adapter;

import android.app.Activity;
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
import com.galvovex.qujing.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.ScreenUtil;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DensityUtils;

import analytics.StoragePaths;
import app.gray.ImageFilters;
import app.gray.Logger2;

import java.io.File;
import java.util.ArrayList;

public class TopicDetailDiscussAdapter extends RecyclerView.Adapter<TopicDetailDiscussAdapter.ViewHolder> {


    private ArrayList<String> imageUrls;
    private Drawable placeholderDrawable;
    public OnItemClickListener itemClickListener = null;
    private Activity activity;
    private Context context;
    /**
     * Horizontal spacing in dp, subtracted from the screen width before it is split into three
     * tiles.
     */
    private int imageSpacing = 76;
    private int displayWidth;
    private int itemWidth, itemHeight;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private TopicDetailDiscussListResponse.ConfigBean config;

    /**
     * The context must be an Activity, because it is cast to one here.
     */
    public TopicDetailDiscussAdapter(Context context, ArrayList<String> strings) {
        activity = (Activity) context;
        this.context = context;
        imageUrls = strings;

        displayWidth = ScreenUtil.getScreenWidth(context);
        Logger2.debug("NewsAdapter", "NewsAdapter-displayWith-" + displayWidth);

        // On a 1080 px screen at density 3, the 76 dp spacing is 228 px, so each tile is (1080 −
        // 228) / 3 = 284 px wide and, being square, 284 px high.
        itemWidth = ((displayWidth - DensityUtils.dip2px(context, imageSpacing)) / 3);
        itemHeight = itemWidth;

        Logger2.debug("NewsAdapter", "NewsAdapter-listThreeImageHeightPx-" + itemHeight);

        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.rootPath + "/bitmap_md11.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootPath + "/bitmap_md11.png"));
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_11);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String imageUrl = imageUrls.get(position);
        // The URL is rewritten only when setConfig has supplied a non-null config. Tiles bound
        // before that call load the raw URLs.
        if (config != null)
            imageUrl = TopicDetailDiscussListResponse.ConfigBean.getPicConfigUrl(config, imageUrl, true);
        Glide.with(context)
                .load(imageUrl)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.imgTopicDiscussThree1Pic);
        // In gray theme mode each tile gets a grayscale filter after its load request.
        if (theme.themeGray == 1) {
            ImageFilters.applyGrayscale(holder.imgTopicDiscussThree1Pic);
        }
        // The listener reports the position this row was bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_topic_detail_images_discuss_item,
                        parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The tile size is set once per created holder and reused on every later bind of that
        // holder.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        holder.imgTopicDiscussThree1Pic.setLayoutParams(params);
        return holder;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setConfig(TopicDetailDiscussListResponse.ConfigBean config) {
        this.config = config;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_topic_discuss_three_1_pic)
        ImageView imgTopicDiscussThree1Pic;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // The tile count follows the list passed to the constructor, so that list must not be
        // null.
        return imageUrls.size();
    }


}
