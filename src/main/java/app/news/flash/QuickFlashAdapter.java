/*
 * Binds up to five notice items into rows that each show a horizontally scrolling title next to a
 * short tag label. The constructor copies the column's list and seeds completedMap with one false
 * entry per item. Each bind sizes and styles the row from the application config, starts its
 * scroll, and installs a completion listener. That listener marks the row done and, one second
 * later, clears every mark and sets the row's title again. Callers may set the public rolling flag
 * so that the next binds pause their scrolls until one bind per displayed row has happened.
 */
package app.news.flash;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.NoticeColumn;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.HorizontalScrollTextView;

import app.gray.Logger2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class QuickFlashAdapter extends RecyclerView.Adapter<QuickFlashAdapter.QuickFlashViewHolder> {

    private Context context;

    private ItemClickListener clickListener;
    private List<NoticeColumn.ListBean> items = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * While false, each bound row starts scrolling at once; when true, the start is deferred by
     * one second after binding.
     */
    private boolean autoScroll = false;
    /**
     * Set from outside. While true, each bind pauses its row's scroll and counts up rollCount, and
     * the flag turns itself off once rollCount reaches getItemCount; rollCount is not reset in
     * this class.
     */
    public boolean rolling = false;
    public int rollCount = 0;
    /**
     * Maps item index to whether that row finished a scroll pass; after resetCompletion its keys
     * run 0..items.size()-1, so it can hold more keys than there are rows shown.
     */
    LinkedHashMap<Integer, Boolean> completedMap = new LinkedHashMap<>();
    private int textColor;

    public QuickFlashAdapter(int parseColor, RecyclerView recyclerView, NoticeColumn noticeColumn, Context mContext, ItemClickListener clickListener) {
        this.textColor = parseColor;
        this.recyclerView = recyclerView;
        this.clickListener = clickListener;
        // A null column or an empty list leaves items empty, so getItemCount returns 0; a non-null
        // column must return a non-null list.
        if (noticeColumn != null && noticeColumn.getList().size() > 0) {
            items.addAll(noticeColumn.getList());
        }
        context = mContext;

        // Must run after items is filled so completedMap gets one key per item.
        resetCompletion();
    }

    @Override
    public QuickFlashViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.normal_flash_fixed_item_layout, parent, false);
        return new QuickFlashViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final QuickFlashViewHolder holder, final int position) {
        String title = items.get(position).getTitle();
        // The size comes from the older or the normal setting, depending on the application's
        // olderVersion flag.
        float newsListFontSize = ReaderApplication.getInstace().olderVersion ? ReaderApplication.getInstace().configBean.NewsListSetting.top_quick_font_size_older :
                ReaderApplication.getInstace().configBean.NewsListSetting.top_quick_font_size_normal;

        holder.scrollText.setVisibility(View.VISIBLE);
        holder.scrollText.setTextSize(newsListFontSize);
        holder.scrollText.setText(title);
        // Reset before starting because a recycled holder may still carry the scroll state of the
        // item it showed before.
        holder.scrollText.resetScroll();
        if (autoScroll) {
            holder.scrollText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.scrollText.startScroll();
                }
            }, 1000);
        } else {
            holder.scrollText.startScroll();
        }
        // Example with three rows: after rolling is set, the next three binds pause their rows and
        // rollCount goes 1, 2, 3; at 3 rolling switches off and later binds scroll normally.
        if (rolling) {
            rollCount++;
            holder.scrollText.pauseScroll();
            if (rollCount == getItemCount()) {
                rolling = false;
            }
        }
        //轮播完成监听
        holder.scrollText.setOnScrollCompleteListener(new ScrollCompleteListener(this, position, holder, title));
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound.
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            }
        });
        holder.scrollText.setOnClickListener(new HorizontalScrollTextView.OnTextClickListener() {
            @Override
            public void onTextClick() {
                // Text taps are forwarded so that both areas share the container's click handler.
                holder.container.performClick();
            }
        });
        String tabText = items.get(position).getTag();
        // Tags longer than three characters keep only their first three, so a five-character tag
        // shows three; a null tag passes straight to setText.
        if (tabText != null && tabText.length() > 3) {
            tabText = tabText.substring(0, 3);
        }
        holder.tagText.setText(tabText);
        holder.tagText.setTextColor(textColor);
        ((GradientDrawable) holder.tagText.getBackground()).setStroke(1, textColor);

        // A non-empty font name is loaded from the assets fonts folder for both views; a missing
        // or unreadable font throws, is printed, and leaves the current typeface in place.
        if (!StringUtils.isEmpty(ReaderApplication.getInstace().configBean.OverallSetting.font_name_quick)) {
            try {
                AssetManager mgr = context.getAssets();
                Typeface tf = Typeface.createFromAsset(mgr, "fonts/" + ReaderApplication.getInstace().configBean.OverallSetting.font_name_quick);
                holder.scrollText.setTypeface(tf);
                Typeface tf1 = Typeface.createFromAsset(mgr, "fonts/" + ReaderApplication.getInstace().configBean.OverallSetting.font_name_quick);
                holder.tagText.setTypeface(tf1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public int getItemCount() {
        // Shows at most five rows: eight items give 5, three give 3, and null gives 0.
        return items == null ? 0 : items.size() > 5 ? 5 : items.size();
    }

    //轮播完成监听
    class ScrollCompleteListener implements HorizontalScrollTextView.OnScrollCompleteListener {
        /**
         * Named listener that holds its adapter, row position, holder and title so the nested
         * runnable can reach them after the delay.
         */
        public QuickFlashAdapter adapter;
        public int position;
        public String title;
        public QuickFlashViewHolder holder;

        ScrollCompleteListener(QuickFlashAdapter adapter, int position, QuickFlashViewHolder holder, String title) {
            this.adapter = adapter;
            this.position = position;
            this.holder = holder;
            this.title = title;
        }

        @Override
        public void onScrollComplete() {
            Logger2.info("QuickFlashAdapter", "轮播完成" + position);
            // The count walks keys 0..size-1 and relies on resetCompletion having put every index,
            // because unboxing the null of a missing key would throw.
            completedMap.put(position, true);
            int completedCount = 0;
            for (int i = 0; i < completedMap.size(); i++) {
                if (completedMap.get(i)) {
                    completedCount++;
                }
            }
            // One second after any row finishes, the runnable clears all completion marks and sets
            // that row's title again.
            holder.itemView.postDelayed(new ScrollCompleteRunnable(this), 1000L);
        }

        class ScrollCompleteRunnable implements Runnable {
            ScrollCompleteListener listener;

            ScrollCompleteRunnable(ScrollCompleteListener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
                // Clears the marks of every row, not only this one.
                adapter.resetCompletion();
                listener.holder.scrollText.setText(listener.title);
            }
        }

    }

    /**
     * Caches the scrolling title, the clickable container and the tag label found in the item
     * layout.
     */
    public class QuickFlashViewHolder extends RecyclerView.ViewHolder {

        HorizontalScrollTextView scrollText;
        LinearLayout container;
        TextView tagText;//快讯图标显示

        public QuickFlashViewHolder(View view) {
            super(view);

            scrollText = (HorizontalScrollTextView) view.findViewById(R.id.scroll_text);
            container = (LinearLayout) view.findViewById(R.id.news_quick_item_lay1);
            tagText = (TextView) view.findViewById(R.id.news_quick_item_tag_tv1);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Rebuilds the map with a false entry for each item index; called from the constructor and
     * after each finished scroll.
     */
    public void resetCompletion() {
        completedMap.clear();
        for (int i = 0; i < items.size(); i++) {
            completedMap.put(i, false);
        }
    }
}
