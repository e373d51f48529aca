/*
 * Shows either hot search words or hot topics as a ranked list, depending on which constructor
 * built it. isWordMode records that choice, and item count, title binding and tap handling all
 * branch on it. Word mode may be a five-row preview or the full list and hands taps to
 * OnWordClickListener. Topic mode always uses the full-list layout and opens TopicDetailActivity
 * itself with the tapped topic's title and id. Both modes share one row layout with a rank number,
 * rank colors, optional grey styling and a title.
 */
package app.search.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.search.bean.SearchHotBean;
import com.galvovex.qujing.topicPlus.ui.TopicDetailActivity;
import com.galvovex.qujing.util.DensityUtils;

import java.util.List;

/**
 * 搜索首页热词/热话题适配器
 *
 */

public class SearchHotAdapter extends RecyclerView.Adapter<SearchHotAdapter.SearchHotViewHolder> {

    /**
     * Only the list matching isWordMode is assigned; the other stays null.
     */
    private List<SearchHotBean.WordListBean> words;
    private List<SearchHotBean.TopicListBean> topics;

    private boolean isWordMode;
    private Context context;
    private boolean showAll;
    private boolean greyed;

    private OnWordClickListener itemClickListener;



    public interface OnWordClickListener {
        void onItemClick(int position, SearchHotBean.WordListBean word, boolean isShowAll);
    }

    public void setOnWordClickListener(OnWordClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Word-mode constructor. showAll chooses between the five-row preview and the full list.
     */
    public SearchHotAdapter (List<SearchHotBean.WordListBean> words, Context context, boolean showAll, boolean greyed) {
        this.words = words;
        this.context = context;
        this.showAll = showAll;
        this.greyed = greyed;
        this.isWordMode = true;
    }

    /**
     * Topic-mode constructor. showAll is forced to true, so topics always get the full-list
     * padding and separator.
     */
    public SearchHotAdapter(List<SearchHotBean.TopicListBean> topics, Context context, boolean greyed) {
        this.topics = topics;
        this.context = context;
        this.greyed = greyed;
        this.showAll = true;
        this.isWordMode = false;
    }

    @NonNull
    @Override
    public SearchHotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The olderVersion flag picks the _older row layout. Both layouts must provide the ids
        // looked up in SearchHotViewHolder.
        int layout = ReaderApplication.getInstace().olderVersion ? R.layout.search_hot_list_item_layout_older : R.layout.search_hot_list_item_layout;
        View itemView = LayoutInflater.from(context).inflate(layout, parent, false);
        return new SearchHotViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHotViewHolder holder, final int position) {
        if (showAll) {
            // In full-list mode, word titles get a 4dp left indent, topic titles get none, and
            // titles wrap to at most two lines.
            holder.titleText.setPadding(isWordMode ? DensityUtils.dip2px(context,4) : 0, DensityUtils.dip2px(context,6),0,DensityUtils.dip2px(context,6));
            holder.parentLayout.setPadding(DensityUtils.dip2px(context,15),DensityUtils.dip2px(context,10),DensityUtils.dip2px(context,15),0);
            holder.titleText.setMaxLines(2);
        } else {
            // In preview mode, only the rank number is indented by 6dp.
            holder.rankText.setPadding(DensityUtils.dip2px(context,6),0,0,0);
        }

        // Ranks one to three get their own colors and the hot icon, which is tinted grey in grey
        // mode. From rank four on, a shared color is used and the title's drawables are cleared.
        if (position < 3) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.search_reemen_icon);
            if (greyed) {
                drawable.setColorFilter(context.getResources().getColor(R.color.one_key_grey), PorterDuff.Mode.SRC_IN);
            }
            // setCompoundDrawables uses the drawable's bounds as given, unlike its
            // WithIntrinsicBounds variant, so the bounds must be set before the drawable is
            // attached.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            if (position == 0)
                holder.rankText.setTextColor(Color.parseColor("#FFE32416"));
            else if (position == 1)
                holder.rankText.setTextColor(Color.parseColor("#FFFF803C"));
            else if (position == 2)
                holder.rankText.setTextColor(Color.parseColor("#FFFEBD41"));
            // The icon appears, to the right of the title, only in the preview list.
            if (!showAll)
                holder.titleText.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.rankText.setTextColor(Color.parseColor("#FFCDCDCD"));
            holder.titleText.setCompoundDrawables(null, null, null, null);
        }
        //灰色模式
        if(greyed) {
            // This comes after the rank colors, so grey mode overrides them on every row.
            holder.rankText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
        }
        holder.rankText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        // The rank text is 1-based with a trailing space: position 0 shows "1 ".
        holder.rankText.setText((position + 1) +" ");

        holder.splitLine.setVisibility(showAll ? View.VISIBLE : View.GONE);
        // Takes the title from whichever list the mode uses.
        if (isWordMode) {
            holder.titleText.setText(words.get(position).getTitle());
        } else {
            final SearchHotBean.TopicListBean topicListBean = topics.get(position);
            holder.titleText.setText(topicListBean.getTitle());
        }

        //设置item的点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isWordMode) {
                    // The bounds check on the position captured at bind time drops a tap that
                    // would read past a list that has since shrunk.
                    if (itemClickListener == null || words == null || words.size() <= position) return;
                    itemClickListener.onItemClick(position, words.get(position), showAll);
                } else {
                    // A topic tap starts the detail screen directly. It passes the topic's title,
                    // the topic id under both news_id and discussID, and fixed values for
                    // isAskPlus and article_type.
                    Intent intent = new Intent(context, TopicDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("news_title", topics.get(position).getTitle());
                    bundle.putInt("isAskPlus", 1);
                    bundle.putInt("news_id", Integer.valueOf(topics.get(position).getTopicId()));
                    bundle.putInt("discussID",Integer.valueOf(topics.get(position).getTopicId()));
                    bundle.putString("article_type", String.valueOf(103));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // In word mode, a null list gives 0, full mode shows every word, and the preview caps at
        // five, so 7 words give 5. Topic mode has no cap.
        if (isWordMode) {
            return words == null ? 0 : showAll ? words.size() : (words.size() > 5 ? 5 : words.size());
        } else {
            return topics == null ? 0 : topics.size();
        }
    }


    /**
     * Holds the same four row views as the other ranked-list adapters, looked up once per inflated
     * row.
     */
    public class SearchHotViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView rankText;
        View splitLine;
        LinearLayout parentLayout;

        public SearchHotViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.title);
            rankText = (TextView) itemView.findViewById(R.id.lv);
            splitLine = itemView.findViewById(R.id.splite_line);
            parentLayout = itemView.findViewById(R.id.parent_layout);
        }
    }
}
