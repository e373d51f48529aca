/*
 * Shows AudioArticleBean entries as image-and-title cards in a RecyclerView and reports taps to a
 * listener the caller sets. onCreateViewHolder inflates a single card layout, and MyViewHolder
 * gets img and title through ButterKnife. onBindViewHolder fills both from the article at that
 * position and reads the app-wide olderVersion and isOneKeyGray flags on every bind. The list is
 * kept by reference, so changes to it appear only after the adapter is notified.
 */
package com.galvovex.qujing.tvcast.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioArticleBean;

import java.util.ArrayList;

import app.gray.ImageFilters;

/**
 * 文章推荐列表Adapter
 */
public class GlobalArticleRecListAdapter extends RecyclerView.Adapter<GlobalArticleRecListAdapter.MyViewHolder> {
    private ArrayList<AudioArticleBean> articles;
    private Context context;
    private int displayType;
    private String label;
    private String tag;
    private ArticleClickListener itemClickListener = null;

    public GlobalArticleRecListAdapter(ArrayList<AudioArticleBean> articles, int displayType, Context context) {
        this.articles = articles;
        this.displayType = displayType;
        this.context = context;
    }

    @NonNull
    @Override
    public GlobalArticleRecListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.global_article_rec_item_layout, parent, false);
        return new GlobalArticleRecListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        AudioArticleBean article = articles.get(position);
        // A null entry returns early, so neither the views nor the click listener are set for that
        // row.
        if (article == null) {
            return;
        }

        holder.title.setText(article.getTitle());
        // setTextSize with one argument uses sp, so text is 17sp in older mode and 14sp otherwise.
        holder.title.setTextSize(ReaderApplication.getInstace().olderVersion ? 17 : 14);
        // Glide shows holder_169 until pic1 arrives. Loading into the same ImageView replaces the
        // earlier request when a holder is rebound.
        Glide.with(context).load(article.pic1).placeholder(R.drawable.holder_169).into(holder.img);
        if (ReaderApplication.getInstace().isOneKeyGray) {
            ImageFilters.applyGrayscale(holder.img);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after binding still receives
                // taps. The position is the one captured at this bind.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(article, position);
                }
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.title)
        TextView title;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ArticleClickListener {
        void onItemClick(AudioArticleBean article, int position);
    }

    public void setItemClickListener(ArticleClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows instead of a crash.
        if (articles == null) {
            return 0;
        }
        return articles.size();
    }
}
