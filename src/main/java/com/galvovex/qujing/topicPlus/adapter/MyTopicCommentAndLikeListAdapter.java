/*
 * A RecyclerView adapter for the user's own topic activity list. It shows either comments on the
 * user's comments or likes of them, chosen by listType. Each bound row formats the creation time
 * from the app config, fills the names and texts, loads the avatar and wires two taps. A tap on
 * the topic block opens the topic detail, and a tap elsewhere on the row opens the discussion
 * detail. setItems replaces the backing list and addItems appends to it, and both refresh the
 * whole list.
 */
package com.galvovex.qujing.topicPlus.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.topicPlus.bean.MyTopicCommentBean;
import com.galvovex.qujing.topicPlus.ui.TopicDetailActivity;
import com.galvovex.qujing.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;

import java.util.ArrayList;

import app.gray.ImageFilters;

/**
 * The row layout switches between the normal and older layouts through the application's
 * olderVersion flag.
 */
public class MyTopicCommentAndLikeListAdapter extends RecyclerView.Adapter<MyTopicCommentAndLikeListAdapter.MyViewHolder> {

    /**
     * 0 shows comment rows (commenter name plus both comment texts); any other value is treated as
     * like rows, and 1 also sets the "liked your comment" title.
     */
    private int listType;
    private ArrayList<MyTopicCommentBean> items;
    private int itemType;
    private Context context;

    public MyTopicCommentAndLikeListAdapter(int listType, ArrayList<MyTopicCommentBean> items, int itemType, Context context) {
        this.listType = listType;
        this.items = items;
        this.itemType = itemType;
        this.context = context;
    }



    /**
     * Appends to the current list in place and redraws every row; items must already be non-null.
     */
    public void addItems(ArrayList<MyTopicCommentBean> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final MyTopicCommentBean bean = items.get(position);
        if (bean != null) {

            // Builds a new 4 dp rounded background for each bind, with the colour chosen by the
            // app's dark mode flag.
            GradientDrawable drawable= DrawableUtils.createRoundedDrawable(DensityUtils.dip2px(context, 4.0F), context.getResources().getColor(ReaderApplication.getInstace().isDarkMode?R.color.white_dark:R.color.white_light), true, 0);
            holder.topic_layout.setBackground(drawable);

            // With the unified format on, ISO strings (containing 'T' and ending in 'Z') and other
            // date text are both rendered with the configured pattern; with it off, a relative
            // time is shown.
            boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
            String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
            String displayTime = bean.createTime;
            // A null or empty createTime is shown unchanged.
            if (displayTime != null && !displayTime.equals("")) {
                //是否统一时间格式
                if (isUnifyPublishTimeFormat) {
                    if (displayTime.contains("T") && displayTime.endsWith("Z")) {
                        displayTime = DateUtil.formatIsoDate(displayTime, unifyPatternFormat);
                    } else {
                        displayTime = DateUtil.formatDateText(displayTime, unifyPatternFormat);
                    }
                } else {
                    displayTime = DateUtil.formatRelativeTime(displayTime);
                }
            }
            holder.time.setText(displayTime);

            // The title is only overwritten for like lists, so comment lists keep the layout's own
            // title text.
            if (listType == 1) {
                holder.replace_title.setText("赞了你的评论:");
            }
            // Concatenating with "" shows "null" rather than failing when the chosen name is
            // missing.
            holder.comment_user_name.setText("" + (listType == 0 ? bean.commentUserName : bean.praiseUserName));
            if (listType == 0) {
                holder.comment_content.setVisibility(View.VISIBLE);
                holder.comment_content.setText("" + bean.selfContent);
            } else {
                holder.comment_content.setVisibility(View.GONE);
            }
            // For comments the quoted text is the other user's comment; for likes it is the user's
            // own comment that was liked.
            holder.me_comment_content.setText("" + (listType == 0 ? bean.commentContent : bean.selfContent));
            holder.topic_content.setText("" + bean.topicTitle);

            //头像设置
            Glide.with(context).load(bean.avatar).placeholder(R.drawable.sub_normal_icon11).centerCrop().into(holder.comment_user_header);
            // The one-key gray mode greys both the avatar and the topic icon after the avatar load
            // is started.
            if (ReaderApplication.getInstace().isOneKeyGray) {
                ImageFilters.applyGrayscale(holder.comment_user_header);
                ImageFilters.applyGrayscale(holder.topic_icon);
            }
            //设置点击事件
            holder.topic_layout.setOnClickListener(new View.OnClickListener() {
                // Opens the topic detail for this row's topic id, with topicDetailType set to 2.
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(context, TopicDetailActivity.class);
                    bundle.putInt("news_id", bean.topicID);
                    //文章所属栏目id
                    if (!StringUtils.isBlank(bean.columnID))
                        bundle.putString("cid", bean.columnID);

                    bundle.putInt("topicDetailType", 2);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }) ;

            // A tap anywhere else on the row opens the discussion thread; the topic id is passed
            // as a string here, unlike the int news_id used for topic detail.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("topicTitle", bean.topicTitle);
                    bundle.putString("topicID", "" + bean.topicID);
                    bundle.putInt("discussID", bean.discussID);
                    bundle.putString("newsTitle", "话题");
                    bundle.putString("columnFullName", "话题");
                    bundle.putBoolean("isFromTopicDetail", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context instead of the parent's.
        View view = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion?R.layout.my_topic_comment_like_list_item_layout_older:R.layout.my_topic_comment_like_list_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return items == null ? 0 : items.size();
    }

    public void setItems(ArrayList<MyTopicCommentBean> items) {
        // Keeps the caller's list by reference, so later changes made through addItems also change
        // the caller's list.
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Holds the row views that onBindViewHolder fills, bound by the generated binding class.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.comment_user_header)
        ImageView comment_user_header;
        @BindView(R.id.topic_icon)
        ImageView topic_icon;
        @BindView(R.id.comment_user_name)
        TextView comment_user_name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.comment_content)
        TextView comment_content;
        @BindView(R.id.me_comment_content)
        TextView me_comment_content;
        @BindView(R.id.topic_layout)
        LinearLayout topic_layout;
        @BindView(R.id.topic_content)
        TextView topic_content;
        @BindView(R.id.replace_title)
        TextView replace_title;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
