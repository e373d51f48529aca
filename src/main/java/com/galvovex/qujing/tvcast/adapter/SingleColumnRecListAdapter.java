/*
 * Shows AudioArticleBean entries in one of two item styles, chosen once by layoutType. Type 1 is
 * an audio card with a blurred background, a square cover and a computed width; every other type
 * inflates a video card with a thumbnail and an optional duration badge. MyViewHolder looks up
 * only the views of the active style, and onBindViewHolder tests those views for null to decide
 * which steps apply. Taps report the article and its position to an optional listener.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;

import java.util.ArrayList;

import app.gray.ImageFilters;

/**
 * 单栏推荐列表Adapter，支持音频和视频两种布局
 */
public class SingleColumnRecListAdapter extends RecyclerView.Adapter<SingleColumnRecListAdapter.MyViewHolder>{
    private ArrayList<AudioArticleBean> articles;
    private Context context;
    private int gridColumns;
    private int layoutType;
    private SingleColumnClickListener itemClickListener = null;
    /**
     * Pixel width of an audio item, computed on the first audio bind and reused after that. The
     * value 0 means it has not been computed yet.
     */
    private int cachedWidth = 0;

    public SingleColumnRecListAdapter(int layoutType, ArrayList<AudioArticleBean> articles, int gridColumns, Context context) {
        this.layoutType = layoutType;
        this.articles = articles;
        this.gridColumns = gridColumns;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only layoutType 1 selects the audio layout; 0 and any other value select the video
        // layout.
        View itemView = LayoutInflater.from(context).inflate(
                layoutType == 1?
                    R.layout.single_column_rec_audio_item_layout :
                    R.layout.single_column_rec_video_item_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        AudioArticleBean article = articles.get(position);
        // A null entry returns before any view or listener is set.
        if (article == null) {
            return;
        }

        holder.title.setText(article.getTitle());
        holder.title.setTextSize(ReaderApplication.getInstace().olderVersion ? 17 : 14);

        //音频专题需要设置背景图和高斯模糊效果
        if (layoutType == 1 && holder.bgImage != null) {
            // The query suffix asks the image host for a blurred, resized copy for the background,
            // while imageView gets the plain pic1. Both show holder_11 until loaded.
            Glide.with(context).load(article.pic1 + "?x-oss-process=image/blur,r_50,s_50,image/resize,m_lfit,w_480,limit_1")
                    .placeholder(R.drawable.holder_11).into(holder.bgImage);
            Glide.with(context).load(article.pic1).placeholder(R.drawable.holder_11).into(holder.imageView);

            ViewGroup.LayoutParams layoutParams = holder.parentLayout.getLayoutParams();
            // Screen width minus 80dp, split three ways, plus 3dp. On a 1080px screen where 80dp
            // is 240px and 3dp is 9px, (1080 - 240) / 3 + 9 = 289px.
            if (cachedWidth == 0) {
                layoutParams.width = cachedWidth = (ReaderApplication.getInstace().screenWidth - DensityUtils.dpToPx(context, 80)) / 3 + DensityUtils.dpToPx(context, 3);
            } else {
                layoutParams.width = cachedWidth;
            }
            holder.parentLayout.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParamsParen2 = holder.imageView.getLayoutParams();
            // The cover is a square 25dp narrower than the item. With the numbers above and 25dp
            // as 75px, each side is 289 - 75 = 214px.
            layoutParamsParen2.height = layoutParamsParen2.width = cachedWidth - DensityUtils.dpToPx(context, 25);
            holder.imageView.setLayoutParams(layoutParamsParen2);
        }

        //视频专题图
        if (holder.thumbnail != null) {
            Glide.with(context).load(article.pic1).placeholder(R.drawable.holder_169).into(holder.thumbnail);
        }

        // Each image view is grayed only if it exists in the current style.
        if (ReaderApplication.getInstace().isOneKeyGray) {
            if (holder.thumbnail != null) {
                ImageFilters.applyGrayscale(holder.thumbnail);
            }

            if (holder.bgImage != null) {
                ImageFilters.applyGrayscale(holder.bgImage);
            }

            if (holder.imageView != null) {
                ImageFilters.applyGrayscale(holder.imageView);
            }
        }

        if (holder.videoLengthText != null) {
            // The badge shows only for articleType 2 with a positive videoTime. Otherwise it is
            // set to GONE, so a recycled holder does not keep an earlier duration.
            if (article.articleType == 2 && article.videoTime > 0) {
                //显示时长
                String timeStr = DateUtil.formatDuration(article.videoTime);
                holder.videoLengthText.setText(timeStr);
                holder.videoLengthText.setVisibility(View.VISIBLE);
                //添加圆角背景
                GradientDrawable gradientDrawablea = DrawableUtils.createGradientDrawable(
                        DensityUtils.dpToPx(context, 4),
                        Color.parseColor("#40000000"), true, 0);
                holder.videoLengthText.setBackground(gradientDrawablea);
                //字体大小的适配
                holder.videoLengthText.setTextSize(!ReaderApplication.getInstace().olderVersion ? 11 : 14);

            } else {
                holder.videoLengthText.setVisibility(View.GONE);
            }

        }

         holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is looked up when the tap happens. position is the value
                    // captured at this bind.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(article, position);
                    }
                }
            });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        ImageView thumbnail;
        TextView videoLengthText;
        ImageView bgImage;
        ImageView imageView;
        LinearLayout parentLayout;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views outside the active style stay null, which the checks in onBindViewHolder rely
            // on. A layoutType other than 0 or 1 inflates the video layout but looks up neither
            // set, so only the title is shown.
            if (layoutType == 1) {
                bgImage = itemView.findViewById(R.id.img_bg);
                imageView = itemView.findViewById(R.id.img);
                parentLayout = itemView.findViewById(R.id.parent_layout);
            } else if (layoutType == 0) {
                videoLengthText = itemView.findViewById(R.id.video_length);
                thumbnail = itemView.findViewById(R.id.img);
            }

            // ButterKnife then fills title, the only @BindView field, and throws if the layout
            // lacks R.id.title.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (articles == null) {
            return 0;
        }
        return articles.size();
    }

    public interface SingleColumnClickListener {
        void onItemClick(AudioArticleBean article, int position);
    }

    public void setItemClickListener(SingleColumnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
