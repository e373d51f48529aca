/*
 * Shows push history rows in a RecyclerView, each a HashMap with string values under title and
 * publishTime. onBindViewHolder formats the time according to the app's NewsListSetting. A tap
 * hands the whole map to a fresh SubAdapter's handleItemClick with this adapter's context, so what
 * happens next depends on that class.
 */
package com.galvovex.qujing.activites.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.subscribe.adapter.SubAdapter;
import com.galvovex.qujing.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class PushHistoryListAdapter extends RecyclerView.Adapter<PushHistoryListAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<HashMap<String, String>> items;

    public PushHistoryListAdapter(ArrayList<HashMap<String, String>> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The raw HashMap makes each get return Object, hence the casts; a non-String value would
        // throw ClassCastException.
        final HashMap item = items.get(position);
        if (item != null) {
            String title = (String) item.get("title");
            holder.title.setText(title);
            // Both settings are read from the app's configBean on every bind.
            boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
            String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
            String publishTime = (String) item.get("publishTime");
            // A null or empty time is set as it is, which also clears the text left on a recycled
            // row.
            if (publishTime == null || publishTime.equals("")) {
                holder.time.setText(publishTime);
            }else {
                if (isUnifyPublishTimeFormat) {
                    // A value containing T and ending in Z, as in an ISO-8601 UTC timestamp, goes
                    // through formatIsoDate; any other value goes through formatDateText, both
                    // with the configured pattern.
                    if (publishTime.contains("T") && publishTime.endsWith("Z")) {
                        holder.time.setText(DateUtil.formatIsoDate(publishTime,unifyPatternFormat));
                    }else {
                        holder.time.setText(DateUtil.formatDateText(publishTime,unifyPatternFormat));
                    }

                }else {
                    // Without unified formatting, only the raw string is passed to
                    // formatRelativeTime, and the pattern is not used.
                    holder.time.setText(DateUtil.formatRelativeTime(publishTime));
                }

            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the context is set on the new SubAdapter before handleItemClick is
                    // called with null as its first argument and the row's map.
                    SubAdapter subAdapter = new SubAdapter();
                    subAdapter.context = context;
                    subAdapter.handleItemClick(null, item);
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(context).inflate(R.layout.push_list_item_layout, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * Views are assigned by ButterKnife.bind in the constructor; the fields stay package-visible
     * so the generated binding class can set them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * item 点击事件的回调接口
     */
    public interface OnPushHistoryClickListener
    {

    }
}
