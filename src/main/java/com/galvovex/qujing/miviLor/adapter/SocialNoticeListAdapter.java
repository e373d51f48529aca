/*
 * Lists notices in a RecyclerView. Each row shows the title and a creation time formatted by the
 * app's news-list setting, and tapping a row opens SocialNoticeDetailActivity with the notice id.
 * When tab is "mine" and role is "my", the row also shows the audit status and a delete menu. A
 * confirmed delete removes the row, and once the list is empty the owning fragment is asked to
 * show an empty message.
 */
package com.galvovex.qujing.miviLor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.miviLor.SocialNoticeDetailActivity;
import com.galvovex.qujing.miviLor.SocialNoticeListFragment;
import com.galvovex.qujing.miviLor.bean.SocialDetailBean;
import com.galvovex.qujing.util.DateUtil;

import app.callback.ResultCallback;
import app.follow.NoticeListPresenter;
import app.user.SocialFeedHelper;

import java.util.ArrayList;

public class SocialNoticeListAdapter extends RecyclerView.Adapter<SocialNoticeListAdapter.MyViewHolder> {
    private String role;
    private String userId;
    private String tab;
    private ArrayList<SocialDetailBean.infoBean> notices;
    private Context context;
    private NoticeListPresenter presenter;
    private SocialNoticeListFragment fragment;
    private int category;
    /**
     * Created on the first own-notice bind and then reused for all rows.
     */
    SocialFeedHelper socialFeedHelper;

    public SocialNoticeListAdapter(SocialNoticeListFragment fragment, String myRole, String myUserId, String myTab,
                                   ArrayList<SocialDetailBean.infoBean> list, int type, Context mcontext, NoticeListPresenter noticeListPresenter){
        this.fragment = fragment;
        this.role = myRole;
        this.userId = myUserId;
        this.tab = myTab;
        this.notices = list;
        this.category = type;
        this.context = mcontext;
        this.presenter = noticeListPresenter;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.social_notice_item_layout_older : R.layout.social_notice_item_layout, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        // A null entry skips all binding, including the click listeners.
        final SocialDetailBean.infoBean notice = notices.get(position);
        if(notice != null){
            myViewHolder.title.setText(notice.title);

            boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
            String unifyPattern = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat; // 获取到时间形式
            String timeStr = notice.creatTime;
            String formatTimeStr;
            // A null or empty time is passed through unchanged, so the time view shows nothing.
            if (timeStr == null || timeStr.equals("")) {
                formatTimeStr = timeStr;
            } else if (isUnifyPublishTimeFormat) {
                if (timeStr.contains("T") && timeStr.endsWith("Z")) { //处理所有带有T和Z时间格式   2019-07-31T16：28：52Z
                    formatTimeStr = DateUtil.formatIsoDate(timeStr, unifyPattern);
                } else {
                    formatTimeStr = DateUtil.formatDateText(timeStr, unifyPattern);
                }
            } else {
                formatTimeStr = DateUtil.formatRelativeTime(timeStr);
            }
            myViewHolder.time.setText(formatTimeStr);

            // Both strings must match exactly. Visibility is set in each branch because rows are
            // recycled between own and other notices.
            if("mine".equals(tab) && "my".equals(role)) {
                myViewHolder.mine_layout.setVisibility(View.VISIBLE);
                if(socialFeedHelper == null){
                    socialFeedHelper = new SocialFeedHelper();
                }
                socialFeedHelper.bindAuditStatus(context, myViewHolder.status, notice.status);

                myViewHolder.more_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        socialFeedHelper.showDeleteRequestDialog(context, userId, notice.noticeID, new ResultCallback<String>() {
                            @Override
                            public void onStart() { }

                            @Override
                            public void onSuccess(String result) {
                                // Removes by the position captured at bind time.
                                // notifyDataSetChanged then rebinds every row, so later deletes
                                // capture current positions.
                                notices.remove(position);
                                SocialNoticeListAdapter.this.notifyDataSetChanged();
                                // With a null fragment, an emptied list shows no message.
                                if(notices.size() == 0 && fragment != null) {
                                    fragment.showError("没有公告数据");
                                }
                            }

                            // A failed delete leaves the list unchanged and shows nothing.
                            @Override
                            public void onEmpty(String info) { }
                        });
                    }
                });
            } else {
                myViewHolder.mine_layout.setVisibility(View.GONE);
            }

            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, SocialNoticeDetailActivity.class);
                    // Only noticeID travels in the intent, taken from the notice bound to this
                    // row.
                    intent.putExtra("noticeID", notice.noticeID);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return notices == null ? 0 : notices.size();
    }

    /**
     * Its fields are filled by SocialNoticeListAdapter$MyViewHolder_ViewBinding when the
     * constructor calls ButterKnife.bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.more_img)
        ImageView more_img;
        @BindView(R.id.mine_layout)
        RelativeLayout mine_layout;

        public MyViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }
}
