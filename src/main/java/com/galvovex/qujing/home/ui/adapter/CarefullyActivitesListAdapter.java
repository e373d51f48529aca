/*
 * RecyclerView adapter that shows one cropped image per item. Each entry is a HashMap whose "pic1"
 * URL gets an image-processing query appended for a 480x160 fill resize. The result is loaded with
 * Glide using a placeholder and a center crop, then greyed out when the application-wide flag is
 * on. Each item view reports taps with its bound position to an optional listener. View holders
 * get their image view through ButterKnife.
 */
package com.galvovex.qujing.home.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.widget.BannerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import app.gray.ImageFilters;

/**
 * CarefullyActivitesListAdapter 用于显示特定活动列表的适配器。
 * 继承自 RecyclerView.Adapter，通过 OnItemClickListener 回调列表项点击。
 */
public class CarefullyActivitesListAdapter extends RecyclerView.Adapter {

    // 上下文环境
    private Context context;
    // 数据项列表
    private ArrayList items;
    // 占位图资源
    private Drawable placeholderSmall;
    private Drawable placeholderBig;
    // 项目点击监听器
    private OnItemClickListener onItemClickListener = null;
    private BannerAdapter helper;

    /**
     * 构造函数，用于初始化适配器的实例，并设置必要的资源。
     *
     * @param arrayList 数据项列表，包含要显示的活动信息。
     * @param context   上下文环境，用于资源访问和视图创建。
     */
    public CarefullyActivitesListAdapter(ArrayList arrayList, Context context) {
        // 初始化数据列表和上下文环境
        this.items = arrayList;
        this.context = context;

        helper = new BannerAdapter(context);

        // 加载默认的占位图资源
        loadPlaceholders();
    }

    /**
     * 加载默认的占位图资源。
     */
    private void loadPlaceholders() {
        // 初始化小图占位图资源
        placeholderSmall = context.getResources().getDrawable(R.drawable.holder_31);
        // 初始化大图占位图资源
        placeholderBig = context.getResources().getDrawable(R.drawable.holder_big_169);
    }

    /**
     * Passing the parent with attach false gives the item the parent's layout params and lets
     * RecyclerView attach it itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载布局资源，并通过LayoutInflater创建视图
        View itemView = LayoutInflater.from(context).inflate(R.layout.carefully_activites_item_layout, parent, false);

        // 创建并返回MyViewHolder对象
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so the cast holds.
        bindItem((MyViewHolder) holder, position);
    }


    /**
     * 绑定视图与数据的核心方法，用于将活动数据绑定到RecyclerView的ViewHolder上。
     * 此方法负责设置活动的图片以及点击事件监听器。
     *
     * @param holder   RecyclerView的ViewHolder，包含活动图片。
     * @param position 数据项的索引位置，用于从数据源中获取相应的数据。
     */
    public void bindItem(final MyViewHolder holder, int position) {

        // 根据索引位置获取数据项，并转换为HashMap类型
        HashMap item = (HashMap) items.get(position);

        // 确保数据项非空
        if (item != null) {

            // 获取活动图片的URL
            String picUrl = ((String) item.get("pic1"));
            // A missing URL becomes empty, and Glide is then given only the query string.
            picUrl = picUrl == null ? "" : picUrl; // 容错处理，避免null值

            // 根据图片URL的后缀选择合适的图片处理URL
            String imgUrl;
            // GIF URLs keep their format, while the rest are converted to WebP. Only the exact
            // suffixes ".gif" and ".GIF" match, so ".Gif" takes the WebP branch.
            if (picUrl.endsWith(".gif") || picUrl.endsWith(".GIF")) {
                // GIF图片的处理方式
                imgUrl = "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,1";
            } else {
                // 非GIF图片的处理方式，转为WebP格式
                imgUrl = "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,1/format,webp";
            }

            // 设置Glide的请求选项，包括占位图和中心裁剪转换
            RequestOptions options = new RequestOptions().placeholder(R.drawable.holder_31).transform(new CenterCrop());

            // 使用Glide加载处理后的图片到ImageView
            Glide.with(this.context).load(picUrl + imgUrl).apply(options).into(holder.imageview);

            // 应用灰度效果（如果设置了一键灰度选项）
            if (ReaderApplication.getInstace().isOneKeyGray) {
                // The flag is read again on every bind, so a change shows on items bound
                // afterwards.
                ImageFilters.applyGrayscale(holder.imageview);
            }

        }

        // 设置ViewHolder的点击事件监听器
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // A null entry loads no image but still gets this click handler.
            @Override
            public void onClick(View v) {
                // 如果设置了点击监听器，则触发onItemClick回调
                if (null != onItemClickListener) {
                    // Reports the position captured when this holder was last bound.
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return items == null ? 0 : items.size();
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The click handler reads this field at tap time, so a listener set after binding still
     * receives taps.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * MyViewHolder 是 RecyclerView 的自定义 ViewHolder。
     * 它通过 ButterKnife 实现 View 的绑定。
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        // 绑定图片视图
        @BindView(R.id.imageview)
        ImageView imageview;

        /**
         * 构造函数，用于创建 ViewHolder 实例并进行 ButterKnife 的注入操作。
         * @param itemView 对应的 RecyclerView 项的视图。
         */
        public MyViewHolder(View itemView) {
            // Assigns imageview from itemView, which the item layout must contain.
            super(itemView);
            // 使用 ButterKnife 注入视图
            ButterKnife.bind(this, itemView);
        }
    }
}
