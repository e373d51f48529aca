/*
 * Lists the user's activities in a RecyclerView, each row showing title, activity period, a joined
 * or not-joined label and a state badge. The constructor takes a joinState flag and an accent
 * color that apply to every row. onBindViewHolder derives the joined label from that flag plus
 * each bean's takepart status, and the badge from ActivityTimeUtils.getRangeState over the
 * activity start and end strings. Row taps reach an optional OnMyActivityClickListener.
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
import com.galvovex.qujing.activites.bean.ActivitesListBean;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.ListItemStyle;

import app.webview.ActivityTimeUtils;

import java.util.ArrayList;

public class MyActivitesListAdapter extends RecyclerView.Adapter<MyActivitesListAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<ActivitesListBean> beans;
    private OnMyActivityClickListener listener = null;
    /**
     * When 1, every row shows as joined, whatever its own takepart status.
     */
    private int joinState = 0;
    /**
     * A color value, not a resource id, since it goes straight to setTextColor; it is used for
     * not-joined labels and for the not-started and running badges.
     */
    private int joinColor;
    private ListItemStyle textHelper;
    public MyActivitesListAdapter(int joinState, ArrayList<ActivitesListBean> beans,int joinColor, Context context) {
        this.joinState = joinState;
        this.beans = beans;
        this.joinColor = joinColor;
        this.context = context;
        this.textHelper = new ListItemStyle(context);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ActivitesListBean bean = beans.get(position);
        if (bean != null) {
            bean.getActiveListType();
            bean.getActiveType();
            // enterEndTime holds the activity start and startTime the activity end; both feed the
            // period text and getRangeState in that order.
            String enterEndTime = bean.getActiveStartTime();
            String startTime = bean.getActiveEndTime();
            int status = bean.getTakepartStatus();//1或2为已参加
            String title = bean.getTitle();

            holder.title.setText(StringUtils.formatTitle(title,context));
            //自定义title字体大小
            this.textHelper.setTitleSize(holder.title);
            this.textHelper.applyTitleLimits(holder.title);
            // The strings are shown as received, without formatting; for start A and end B the
            // text reads 活动时间：A - B, and a null value prints as null.
            holder.start_time.setText("活动时间：" + enterEndTime + " - " + startTime);
            // Example: joinState 0 with status 2 shows 已参加 in gray; joinState 0 with status 0
            // shows 未参加 in joinColor.
            if (joinState == 1 || status==1 || status==2) {
                holder.join_type.setText("已参加");
                holder.join_type.setTextColor(context.getResources().getColor(R.color.activites_gray));
            } else {
                holder.join_type.setText("未参加");
                holder.join_type.setTextColor(joinColor);
            }
            // 0 gives the not-started badge and 1 the running badge; any other returned value
            // falls to the ended badge in gray.
            int activityStatus = ActivityTimeUtils.getRangeState(enterEndTime, startTime);
            if (activityStatus == 0) {
                holder.left_type.setTextColor(joinColor);
                holder.left_type.setText("活动未开始");
                // Every branch builds the outline with the same DrawableUtils arguments and
                // differs only in the stroke color.
                holder.left_type.setBackground(DrawableUtils.createStrokeBackground(30,0,joinColor,1));

            } else if (activityStatus == 1) {
                holder.left_type.setTextColor(joinColor);
                holder.left_type.setText("活动进行中");
                holder.left_type.setBackground(DrawableUtils.createStrokeBackground(30,0,joinColor,1));

            } else {
                holder.left_type.setTextColor(context.getResources().getColor(R.color.activites_gray));
                holder.left_type.setText("活动已结束");
                holder.left_type.setBackground(DrawableUtils.createStrokeBackground(30,0,context.getResources().getColor(R.color.activites_gray),1));

            }
            // Here the listener is attached only for non-null beans.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, position);
                    }
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(context).inflate(R.layout.activites_my_item_layout, parent, false);
        return new MyViewHolder(v);
    }

    /**
     * 设置item的点击事件回调
     *
     * @param listener listener
     */
    public void setOnItemClickListener(OnMyActivityClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Views are assigned by ButterKnife.bind in the constructor; the fields stay package-visible
     * so the generated binding class can set them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.start_time)
        TextView start_time;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.join_type)
        TextView join_type;
        @BindView(R.id.left_type)
        TextView left_type;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * item 点击事件的回调接口
     */
    public interface OnMyActivityClickListener {
        void onItemClick(View view, int position);
    }
}
