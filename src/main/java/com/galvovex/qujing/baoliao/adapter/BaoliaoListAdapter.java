/*
 * Builds the tip wall's rows in code, with no layout files. A tip gets a vertical LinearLayout of
 * three TextViews (topic, content, time); an entry with emptyData set gets a single centred hint
 * TextView. getItemViewType picks the kind for each entry, and onBindViewHolder fills the matching
 * holder. Clicks on tip rows go to the OnItemClickListener with the row's current position; hint
 * rows take no click.
 */
package com.galvovex.qujing.baoliao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.home.model.TipOffListBean;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the tip wall (BaoliaoListFragment): each tip with its topic, text and time. A row
 * marked emptyData stands for an empty list and shows its hint instead.
 */
public class BaoliaoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * position is the adapter position at the time of the click, and -1 if the row is being
     * removed.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View itemView);
    }

    private static final int TYPE_TIP = 0;
    private static final int TYPE_EMPTY = 1;

    private final Context context;
    private final int themeColor;
    private List<TipOffListBean.TipOffList> data;
    private OnItemClickListener listener;

    public BaoliaoListAdapter(Context context, List<TipOffListBean.TipOffList> data, int themeColor) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and the lookups never see null.
        this.data = data != null ? data : new ArrayList<>();
        this.themeColor = themeColor;
    }

    /**
     * Only swaps the list; the caller must notify the adapter for the rows to redraw.
     */
    public void setData(List<TipOffListBean.TipOffList> data) {
        this.data = data != null ? data : new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from each entry, so a hint entry can sit anywhere in data.
        return data.get(position).emptyData ? TYPE_EMPTY : TYPE_TIP;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 15 dp of padding. The hint gets four times that above and below, so 15 dp at the sides
        // and 60 dp at the top and bottom.
        int pad = DensityUtils.dipToPx(context, 15);
        if (viewType == TYPE_EMPTY) {
            TextView hint = new TextView(context);
            hint.setGravity(Gravity.CENTER);
            hint.setPadding(pad, pad * 4, pad, pad * 4);
            hint.setTextColor(Color.parseColor("#999999"));
            hint.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // An empty anonymous holder is enough, because binding reads the TextView from
            // itemView.
            return new RecyclerView.ViewHolder(hint) {
            };
        }
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TipHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TipOffListBean.TipOffList item = data.get(position);
        // A hint row shows its own text, or 暂无报料内容 when that text is blank, and takes no click.
        if (item.emptyData) {
            ((TextView) holder.itemView).setText(StringUtils.isEmpty(item.emptyDataHint) ? "暂无报料内容" : item.emptyDataHint);
            holder.itemView.setOnClickListener(null);
            return;
        }
        TipHolder tip = (TipHolder) holder;
        tip.topic.setText(item.getTopic());
        tip.content.setText(item.getContent());
        // Empty content hides its line instead of leaving a blank gap.
        tip.content.setVisibility(StringUtils.isEmpty(item.getContent()) ? View.GONE : View.VISIBLE);
        tip.time.setText(item.getCreateTime());
        // The listener and the position are both read at click time, so a listener set after
        // binding still receives clicks.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class TipHolder extends RecyclerView.ViewHolder {
        final TextView topic;
        final TextView content;
        final TextView time;

        TipHolder(LinearLayout row) {
            super(row);
            topic = text(row, 16, Color.parseColor("#222222"));
            content = text(row, 14, Color.parseColor("#555555"));
            content.setMaxLines(3);
            // A theme colour of 0 falls back to gray for the time line.
            time = text(row, 12, themeColor != 0 ? themeColor : Color.GRAY);
        }

        private TextView text(LinearLayout row, int sp, int color) {
            TextView t = new TextView(context);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            t.setTextColor(color);
            // 3 dp above each TextView spaces out the three lines.
            t.setPadding(0, DensityUtils.dipToPx(context, 3), 0, 0);
            row.addView(t);
            return t;
        }
    }
}
