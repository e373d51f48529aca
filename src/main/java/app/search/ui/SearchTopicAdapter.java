/*
 * Shows up to five hot topics as ranked rows, each with a title and an image loaded through Glide,
 * and opens TopicDetailActivity when a row is tapped. Grey mode makes the image grayscale and
 * colors the rank number grey instead of using the rank colors. After a tap starts the detail
 * screen, the SoftInputManager passed to setAfterClickListener, if one was set, is hidden when it
 * is showing.
 */
package app.search.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.search.bean.SearchHotBean;
import com.galvovex.qujing.topicPlus.ui.TopicDetailActivity;
import com.galvovex.qujing.util.SoftInputManager;
import app.gray.ImageFilters;

import java.util.List;

public class SearchTopicAdapter extends RecyclerView.Adapter<SearchTopicAdapter.TopicViewHolder> {

    private List<SearchHotBean.TopicListBean> topics;
    private Context context;
    private boolean greyed;

    /**
     * Optional. It is read only inside the row click handler, so it can be set before or after
     * rows are bound.
     */
    private SoftInputManager afterClickListener;
    private int selectedIndex = 0;

    public SearchTopicAdapter(List<SearchHotBean.TopicListBean> topics, Context context, boolean greyed) {
        this.topics = topics;
        this.context = context;
        this.greyed = greyed;
    }

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The olderVersion flag picks the _older row layout. Both layouts must provide the title,
        // img and lv ids.
        int resId = ReaderApplication.getInstace().olderVersion ? R.layout.search_topic_list_item_layout_older : R.layout.search_topic_list_item_layout;
        View itemView = LayoutInflater.from(context).inflate(resId, parent, false);
        return new TopicViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, final int position) {
        holder.titleText.setText(topics.get(position).getTitle());
        // Loads the topic picture center-cropped, with a placeholder shown while loading.
        // DiskCacheStrategy.RESOURCE keeps only the decoded, transformed image on disk, not the
        // source data.
        Glide.with(context).load(topics.get(position).getPic())
                .centerCrop()
                .placeholder(context.getResources().getDrawable(R.drawable.holder_11))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.imageView);

        // In grey mode the rank colors are skipped entirely. Otherwise ranks one to three get
        // their own colors and later ranks share one, so position 3 shows "4" in the shared color.
        if (greyed) {
            ImageFilters.applyGrayscale(holder.imageView);
            holder.rankText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
        } else {
            if (position < 3) {
                if (position == 0)
                    holder.rankText.setTextColor(Color.parseColor("#FFE32416"));
                else if (position == 1)
                    holder.rankText.setTextColor(Color.parseColor("#FFFF803C"));
                else if (position == 2)
                    holder.rankText.setTextColor(Color.parseColor("#FFFEBD41"));
            } else {
                holder.rankText.setTextColor(Color.parseColor("#FFCDCDCD"));
            }
        }
        holder.rankText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        // Ranks are 1-based: position 0 shows "1".
        holder.rankText.setText(position + 1 + "");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same extras as a topic tap in SearchHotAdapter: the title, the topic
                // id under both news_id and discussID, and fixed isAskPlus and article_type
                // values.
                Intent intent = new Intent(context, TopicDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("news_title", topics.get(position).getTitle());
                bundle.putInt("isAskPlus", 1);
                bundle.putInt("news_id", Integer.valueOf(topics.get(position).getTopicId()));
                bundle.putInt("discussID",Integer.valueOf(topics.get(position).getTopicId()));
                bundle.putString("article_type", String.valueOf(103));
                intent.putExtras(bundle);
                context.startActivity(intent);
                // Runs after the detail screen is started. If no manager was set, or it is not
                // showing, nothing more happens.
                if (afterClickListener != null && afterClickListener.isShowing()) {
                    afterClickListener.hide();
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Capped at five rows, so 9 topics give 5, 2 give 2, and a null list gives 0.
        return topics == null ? 0 : topics.size() > 5 ? 5 : topics.size();
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        ImageView imageView;
        TextView rankText;

        public TopicViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.title);
            imageView = (ImageView) itemView.findViewById(R.id.img);
            rankText = (TextView) itemView.findViewById(R.id.lv);
        }
    }

    /**
     * Stores the manager that the row click handler hides after opening a topic. Passing null
     * turns that step off.
     */
    public void setAfterClickListener(SoftInputManager manager) {
        afterClickListener = manager;
    }
}
