/*
 * Renders message rows with title, time, content preview and unread dot in a RecyclerView from a
 * list of MsgListBean. onBindViewHolder sets the title's layout weight depending on whether it is
 * truncated, trims and decodes the content according to the message type, and shows the red dot by
 * status. Taps on the content are passed on to the row, so one OnMsgClickListener handles both.
 * When the app-wide gray flag is on, icons are grayscaled at bind time.
 */
package com.galvovex.qujing.activites.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.activites.bean.MsgListBean;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.HtmlUtils;

import java.util.ArrayList;

import app.gray.ImageFilters;

public class MyMsgListAdapter extends RecyclerView.Adapter<MyMsgListAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<MsgListBean> msgs;
    private OnMsgClickListener listener = null;

    public MyMsgListAdapter(ArrayList<MsgListBean> msgs, Context context) {
        this.msgs = msgs;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        MsgListBean bean = msgs.get(position);
        if (bean != null) {
            final String title = bean.getTitle();
            holder.title.setText(title);
            // Titles of 15 characters or fewer get weight 0 so the view wraps its text; longer
            // ones wait for layout to see whether the last line is ellipsized and only then take
            // weight 1. A null title throws here.
            if (title.length() > 15) {
                holder.title.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                // Removed at once so the check runs for one layout pass and
                                // listeners don't pile up across rebinds of a recycled holder.
                                holder.title.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                Layout layout = holder.title.getLayout();
                                int lineCount = holder.title.getLineCount();
                                // lineCount is decremented to index the last line, e.g. 2 lines
                                // give index 1, whose ellipsis count is checked.
                                if (lineCount > 0) {
                                    lineCount--;
                                    if (layout.getEllipsisCount(lineCount) > 0) {
                                        // The cast requires the title's parent to be a
                                        // LinearLayout, where weight 1 makes it fill the remaining
                                        // row width.
                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.title.getLayoutParams();
                                        layoutParams.weight = 1;
                                        holder.title.setLayoutParams(layoutParams);
                                    }
                                }

                            }
                        });
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.title.getLayoutParams();
                layoutParams.weight = 0;
                holder.title.setLayoutParams(layoutParams);
            }
            String time = bean.getTime();
            holder.time.setText(time);
            String content = bean.getContent();
            // For type 10, text from the first 发布时间 onward is dropped and a full stop appended, so
            // A发布时间B becomes A。; without the marker the content stays whole.
            if ("10".equals(bean.getMsgType())) {
                //只保留“发布时间”之前的内容
                String[] split = content.split("发布时间");
                if (split != null && split.length > 1) {
                    content = split[0] + "。";

                }

            }
            // Computed for every type, but used only when the type is neither 8 nor 9.
            String strippedContent = HtmlUtils.stripHtml(content);
            // Types "8" and "9" keep spacing by turning spaces and <br/> into &nbsp; before HTML
            // decoding; all other types use the stripped text.
            if ("8".equals(bean.getMsgType()) || "9".equals(bean.getMsgType())) {
                content = Html.fromHtml(content.replaceAll(" ", "&nbsp;").replaceAll("<br/>", "&nbsp;")).toString();
            } else {
                content = strippedContent;
            }
            holder.content.setText(content);
            // Forwards content taps to the row, so they reach the same item listener as taps
            // elsewhere on the row.
            holder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.itemView.performClick();
                }
            });
            String isRead = bean.getMsgStatus();
            // Status 3, compared case-insensitively, shows the dot in red; any other value,
            // including null, hides it.
            if ("3".equalsIgnoreCase(isRead)) {
                holder.red_dot.setVisibility(View.VISIBLE);
                holder.red_dot.setColorFilter(Color.RED);
            } else {
                holder.red_dot.setVisibility(View.GONE);
            }

            // The flag is always hidden here, and the top block gets a 4 dp top margin only when
            // its layout params are RelativeLayout params.
            holder.matter_flag.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = holder.top_layout.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) layoutParams).topMargin = DensityUtils.dpToPx(context, 4);
                holder.top_layout.setLayoutParams(layoutParams);
            }


            // The position is captured when the row is bound; the listener field is read only when
            // the tap happens.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, position);
                    }
                }
            });

            // Applied on each bind while the app-wide flag is on; matter_flag takes
            // ReaderApplication's dialogColor as its text color.
            if (ReaderApplication.getInstace().isOneKeyGray) {
                ImageFilters.applyGrayscale(holder.system_left_icon);
                ImageFilters.applyGrayscale(holder.red_dot);
                holder.matter_flag.setTextColor(ReaderApplication.getInstace().dialogColor);
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(context).inflate(R.layout.my_msg_list_item_layout, parent, false);
        return new MyViewHolder(v);
    }

    /**
     * 设置item的点击事件回调
     *
     * @param listener listener
     */
    public void setOnItemClickListener(OnMsgClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return msgs == null ? 0 : msgs.size();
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
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.red_dot)
        ImageView red_dot;
        @BindView(R.id.system_left_icon)
        ImageView system_left_icon;
        @BindView(R.id.matter_flag)
        TextView matter_flag;
        @BindView(R.id.top_layout)
        LinearLayout top_layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * item 点击事件的回调接口
     */
    public interface OnMsgClickListener {
        /**
         * position is the adapter index captured when the row was bound.
         */
        void onItemClick(View view, int position);
    }
}
