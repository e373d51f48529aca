/*
 * Shows dynamic social posts in a RecyclerView, inflating one of two row layouts and leaving most
 * row filling to SocialFeedHelper. Each bind hides the row for a single no-data placeholder, marks
 * locally liked posts when logged out, and wires taps on the item, content, comment, detail area,
 * like and share. When the list belongs to the current user, it also shows the audit status and a
 * delete menu. The list object comes from the caller and is changed in place on delete.
 */
package com.galvovex.qujing.miviLor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.miviLor.bean.DynamicSocialListBean;
import com.galvovex.qujing.widget.MyRecycelView;

import app.callback.ResultCallback;
import app.event.report.PriseRepository;
import app.user.SocialFeedHelper;
import account3.UserSession;

import java.util.ArrayList;

import app.util4.ToastUtils;

public class SocialListAdapter extends RecyclerView.Adapter<SocialListAdapter.MyViewHolder> {
    private ShareClickListener shareClickListener = null;
    private ItemClickListener itemClickListener = null;
    /**
     * The application context cast to ThemeData. The constructor reads the discussion and
     * publish-date switches from it once, while themeGray is read again on every bind.
     */
    public ThemeData themeData = ((ThemeData)ReaderApplication.applicationContext);
    private ArrayList<DynamicSocialListBean> dynamicList;
    /**
     * True when the uid given to the constructor is the current user's, as SocialFeedHelper
     * decides. It turns on the audit status and delete menu for every row.
     */
    private boolean isOwnUser = false;
    /**
     * A value of 4 hides the bottom comment/like/share bar on each bound row.
     */
    private int listType = 0;
    private int mode;
    private boolean isMyPage;
    private boolean closeDiscuss;
    private boolean hideAllPublishDate;
    private boolean showDetailLink;
    /**
     * Also read by PraiseCallback through DianzanClickListener, for resources and local like
     * storage.
     */
    Activity activity;
    SocialFeedHelper socialFeedHelper;


    public SocialListAdapter(boolean isMyPage, String uid, int type, boolean showDetailLink,
                             ArrayList<DynamicSocialListBean> list, int mode, Activity activity){
        // socialFeedHelper has no initializer, so this branch runs on every construction and
        // isOwnUser is always computed.
        if(socialFeedHelper == null) {
            socialFeedHelper = new SocialFeedHelper();
            isOwnUser = socialFeedHelper.isOwnUid(uid);
        }
        this.isMyPage = isMyPage;
        this.listType = type;
        this.showDetailLink = showDetailLink;
        this.dynamicList = list;
        this.mode = mode;
        this.activity = activity;
        // closeDiscuss is true only for the exact string "1". Both values are snapshots, so theme
        // changes after construction do not reach this adapter.
        closeDiscuss = "1".equals(themeData.closeDiscuss);
        hideAllPublishDate = themeData.isHideAllPublishDate;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return  dynamicList == null ? 0 : dynamicList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int position) {
        final DynamicSocialListBean socialListBean = dynamicList.get(position);
        if (socialListBean != null) {
            // A list holding just one bean with nodataFlag is a placeholder: its row is hidden and
            // nothing else is bound. Any other row is made visible again, because recycled views
            // may come from a hidden placeholder.
            if (dynamicList.size() == 1 && dynamicList.get(0).nodataFlag){
                viewHolder.parent_layout.setVisibility(View.GONE);
                return;
            } else if (viewHolder.parent_layout.getVisibility() != View.VISIBLE){
                viewHolder.parent_layout.setVisibility(View.VISIBLE);
            }

            // 本地已记录点赞的动态标记为已赞
            if (!"1".equals(socialListBean.isPraise) && !UserSession.loggedIn){
                if (PriseRepository.getInstance().isPrised(socialListBean.id)){
                    socialListBean.isPraise = "1";
                }
            }

            // The gray theme is passed as themeGray == 1; the five trailing view arguments are
            // passed as null.
            socialFeedHelper.bindDynamicItem(isMyPage, showDetailLink, socialListBean, activity,
                    viewHolder.header_img, viewHolder.author_tv,mode,
                    viewHolder.content, viewHolder.title, hideAllPublishDate, viewHolder.time,
                    viewHolder.dianzan_tv, viewHolder.dianzan_iv,
                    closeDiscuss, viewHolder.comment_layout, viewHolder.comment_tv,
                    viewHolder.ll_videoplayer, viewHolder.image1, viewHolder.rvTopicDiscussImage,
                    themeData.themeGray == 1, viewHolder.video_img, viewHolder.center_play_icon,
                    null, null, null,
                    null, null);

            // isOwnUser is fixed per adapter, so every row takes the same branch and recycled rows
            // never need these views reset.
            if(isOwnUser) {
                viewHolder.author_tv.setVisibility(View.GONE);
                viewHolder.right_more_img.setVisibility(View.VISIBLE);
                viewHolder.status_tv.setVisibility(View.VISIBLE);
                //审核状态
                socialFeedHelper.bindAuditStatus(activity, viewHolder.status_tv, socialListBean.status);
                viewHolder.right_more_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        socialFeedHelper.showDeleteDialog(activity, false, socialListBean.id, new ResultCallback<String>() {
                            @Override
                            public void onStart() { }

                            @Override
                            public void onSuccess(String result) {
                                // The bound bean is removed by reference, so rows removed
                                // since bind time do not change which item is taken out.
                                dynamicList.remove(socialListBean);
                                // A full refresh rebinds every row, so the positions captured by
                                // the other listeners match the shorter list.
                                SocialListAdapter.this.notifyDataSetChanged();
                            }

                            @Override
                            public void onEmpty(String info) {
                                // A failed delete keeps the row and shows the info text in the
                                // toast.
                                ToastUtils.show("删除失败," + info);
                            }
                        });
                    }
                });
            }

            // position is captured at bind time and passed out unchanged. Rebinding after changes
            // keeps it in step with the list.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() { //itemview
                @Override
                public void onClick(View v) {
                   if(itemClickListener != null){
                       itemClickListener.onItemClick(v, position);
                   }
                }
            });

            viewHolder.comment_layout.setOnClickListener(new View.OnClickListener() { //评论
                @Override
                public void onClick(View v) {
                    // The list is read at the captured position, not from the bound bean. This
                    // call passes true, while the detail-area tap below passes false.
                    DynamicSocialListBean socialListBeanRef = dynamicList.get(position);
                    socialFeedHelper.openDynamicDetail(activity, socialListBeanRef, true);
                }
            });

            viewHolder.layout.setOnClickListener(new View.OnClickListener() { //layout
                @Override
                public void onClick(View v) {
                    DynamicSocialListBean socialListBeanRef = dynamicList.get(position);
                    socialFeedHelper.openDynamicDetail(activity, socialListBeanRef, false);
                }
            });

            viewHolder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null){
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });

            // A new listener on each bind ties the like tap to this bean and holder, so
            // PraiseCallback updates the row now showing it.
            viewHolder.dianzan_layout.setOnClickListener(new DianzanClickListener(this, socialListBean, viewHolder));

            viewHolder.share_layout.setOnClickListener(new View.OnClickListener() { //转发
                @Override
                public void onClick(View v) {
                    if(shareClickListener != null){
                        shareClickListener.onShareClick(v, position);
                    }
                }
            });

            // Nothing here makes bottom_layout visible again. Since listType is fixed per adapter,
            // every row is either hidden or left as the layout set it.
            if (listType == 4) { //隐藏底部评论/点赞/分享区域
                viewHolder.bottom_layout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // olderVersion chooses between the two row layouts. Each one must hold every id the
        // generated binding requires.
        View itemView = LayoutInflater.from(activity).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.social_list_item_layout_older : R.layout.social_list_item_layout, viewGroup, false);
        return new MyViewHolder(itemView);
    }

        /**
         * Its fields are filled by SocialListAdapter$MyViewHolder_ViewBinding when
         * ButterKnife.bind runs in the constructor.
         */
        class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.author_tv)
        TextView author_tv;
        @BindView(R.id.right_more_img)
        ImageView right_more_img;
        @BindView(R.id.status_tv)
        TextView status_tv;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.more_tv)
        TextView more_tv;
        @BindView(R.id.dianzan_layout)
        LinearLayout dianzan_layout;
        @BindView(R.id.dianzan_tv)
        TextView dianzan_tv;
        @BindView(R.id.dianzan_iv)
        ImageView dianzan_iv;
        @BindView(R.id.comment_layout)
        LinearLayout comment_layout;
        @BindView(R.id.comment_tv)
        TextView comment_tv;
        @BindView(R.id.share_layout)
        LinearLayout share_layout;
        @BindView(R.id.share_tv)
        TextView share_tv;
        @BindView(R.id.header_img)
        ImageView header_img;
        @BindView(R.id.user_layout2)
        LinearLayout user_layout2;
        @BindView(R.id.center_play_icon)
        ImageButton center_play_icon;
        @BindView(R.id.image1)
        ImageView image1;
        @BindView(R.id.rv_topic_discuss_image)
        MyRecycelView rvTopicDiscussImage;
        @BindView(R.id.ll_videoplayer)
        LinearLayout ll_videoplayer;
        @BindView(R.id.video_img)
        ImageView video_img;
        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.bottom_line)
        View bottom_line;
        @BindView(R.id.bottom_layout)
        RelativeLayout bottom_layout;
        @BindView(R.id.parent_layout)
        RelativeLayout parent_layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Passing null turns item and content taps into no-ops, because each click checks the listener
     * when it fires.
     */
    public void setItemClickListener(ItemClickListener itemClickListener1){
        itemClickListener = itemClickListener1;
    }

    public void setShareClickListener(ShareClickListener shareClickListener1){
        shareClickListener = shareClickListener1;
    }

    /**
     * 点击item
     * */
    public interface ItemClickListener {
        /**
         * position is the adapter position captured when the row was last bound.
         */
        void onItemClick(View view , int position);
    }

    /**
     * 点击分享图标
     * */
    public interface ShareClickListener {
        /**
         * Receives the share area's view and the position captured at bind time.
         */
        void onShareClick(View view , int position);
    }
}
