/*
 * Supplies rows for a list of comments on a question, drawing each row from a
 * NewsComment.ListEntity. getView inflates or reuses a row and picks a section header: hot at the
 * top, new at newCommentIndex. It colors the author and the quoted parent name by whether the id
 * is official, equals the given currentUserId, or belongs to anyone else. It shows delete for the
 * logged-in account's own comments and report for all others. Praise state comes from the local
 * NewsCommentDao. Praise taps go to PraiseClickListener and PraiseCallback, and deletes and row
 * taps go to the caller's listeners.
 */
package com.galvovex.qujing.quanerioPlus.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.ThemedBaseAdapter;
import com.galvovex.qujing.comment.bean.NewsComment;
import com.galvovex.qujing.home.ui.ReportActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.UrlUtils;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;
import com.galvovex.qujing.widget.ListItemStyle;

import app.db.NewsCommentDao;
import app.pay.PayHelper;
import app.user.SocialFeedHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DetailQuaneRioPlusQuestionCommentListAdapter extends ThemedBaseAdapter {

    /**
     * Row index at which the "new comments" header appears; setData replaces it.
     */
    private int newCommentIndex;
    private int pageIndex;
    /**
     * Compared with each comment's and quoted parent's user id to choose the question icon and
     * author color; separate from the logged-in account id that decides delete.
     */
    private int currentUserId;
    /**
     * The constructor assigns the caller's list here, so clear, setData and addData change that
     * same list object.
     */
    private ArrayList<NewsComment.ListEntity> entities = new ArrayList<>();
    Context context;
    NewsCommentDao commentDao;
    private ListItemStyle listItemStyle;
    private CommentDeleteListener deleteListener;
    private ItemClickListener itemClickListener;

    public DetailQuaneRioPlusQuestionCommentListAdapter(Context context
            , ArrayList<NewsComment.ListEntity> list
            , int newCommentIndex
            , int pageIndex
            , int currentUserId, ItemClickListener listener, CommentDeleteListener deletListener) {
        this.context = context;
        this.entities = list;
        this.newCommentIndex = newCommentIndex;
        this.pageIndex = pageIndex;
        this.currentUserId = currentUserId;
        this.itemClickListener=listener;
        // Read on every getView to find praised comments and written by PraiseCallback after a
        // successful praise.
        commentDao = new NewsCommentDao(context);
        deleteListener = deletListener;
        listItemStyle = new ListItemStyle(context);
    }

    /**
     * Receives the request map built on a delete click; the adapter itself does not remove the
     * row.
     */
    public interface CommentDeleteListener {
        void onCommentItemDelete(HashMap params);
    }

    /**
     * Receives the row's ListEntity when the row is tapped.
     */
    public interface ItemClickListener {
        void onItemClick(Object  data);
    }

    public void clear() {
        entities.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows and moves the new-comments header to the given index, then refreshes once.
     */
    public void setData(ArrayList<NewsComment.ListEntity> list, int newCommentIndex) {
        entities.clear();
        this.newCommentIndex = newCommentIndex;
        entities.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<NewsComment.ListEntity> list) {
        entities.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    /**
     * The row position doubles as the id, so ids change whenever the rows shift after setData or
     * addData.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled view without a tag did not come from here, so a new row is inflated instead
        // of casting the tag.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.detail_quanerio_quest_comment_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final NewsComment.ListEntity entity = entities.get(position);

        // Header choice example: with newCommentIndex 3 and a hot first entry, row 0 shows the hot
        // header, row 3 shows the new header, and the other rows show only the divider. If row 0
        // is not hot and newCommentIndex is 0, row 0 gets the new header instead.
        if (position == 0 && entity.getIsHotComment()) {
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentListHeader.setText(context.getString(R.string.comment_hot_des));
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else {
            if (position == newCommentIndex) {
                holder.flCommentHead.setVisibility(View.VISIBLE);
                holder.commentListHeader.setText(context.getString(R.string.comment_new_des));
                holder.commentHeadDivider.setVisibility(View.GONE);
            } else {
                holder.commentHeadDivider.setVisibility(View.VISIBLE);
                holder.flCommentHead.setVisibility(View.GONE);
            }
        }
        listItemStyle.setTitleSize(holder.commentListHeader);
        listItemStyle.applyTitleLimits(holder.commentListHeader);
        // Only the last row shows the bottom divider. Every other row hides it, which also resets
        // a recycled view.
        if (position == getCount() - 1) {
            holder.commentBottomDivider.setVisibility(View.VISIBLE);
        } else {
            holder.commentBottomDivider.setVisibility(View.GONE);
        }

        // Stored in dialogColor so that PraiseCallback can reuse the same color after a praise
        // succeeds.
        dialogColor = ReaderApplication.getInstace().dialogColor;
        holder.textNewcommentAuthor.setTextColor(dialogColor);
        holder.dianzanTv.setTextColor(dialogColor);
        holder.textNewcommentParentUserName.setTextColor(dialogColor);
        // The cancel-praise image is rebuilt and tinted with dialogColor on every bind.
        Bitmap bitmap = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.great_cancel_button_new));
        bitmap = BitmapUtils.tintBitmap(bitmap, dialogColor);
        Drawable drawable = new BitmapDrawable(bitmap);
        holder.newcommentGreatCancleImage.setImageDrawable(drawable);

        // A user id of 0 or a type of 2 gets the reply icon and the guanfang color. The next
        // branch needs the id to equal currentUserId, and all other comments hide the flag.
        if (entity.getUserID() == 0 || entity.getType() == 2) {
            //官方回复

            if(isOneKeyGray){
                Bitmap bitmapX = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_quanerio_question_reply_icon));
                bitmapX = BitmapUtils.tintBitmap(bitmapX, dialogColor);
                Drawable drawableX = new BitmapDrawable(bitmapX);
                holder.imgAuthorFlag.setImageDrawable(drawableX);
            }else{
                holder.imgAuthorFlag.setImageResource(R.drawable.ic_quanerio_question_reply_icon);
            }
            holder.imgAuthorFlag.setVisibility(View.VISIBLE);
            holder.textNewcommentAuthor.setTextColor(context.getResources().getColor(R.color.quanerio_comment_guanfang));
            holder.commentHeadLeftIcon.setBorderColor(context.getResources().getColor(R.color.quanerio_comment_guanfang));
        } else if (entity.getUserID() == currentUserId) {
            if(isOneKeyGray){
                Bitmap bitmapX = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_quanerio_question_icon));
                bitmapX = BitmapUtils.tintBitmap(bitmapX, dialogColor);
                Drawable drawableX = new BitmapDrawable(bitmapX);
                holder.imgAuthorFlag.setImageDrawable(drawableX);
            }else{
                holder.imgAuthorFlag.setImageResource(R.drawable.ic_quanerio_question_icon);
            }            holder.imgAuthorFlag.setVisibility(View.VISIBLE);
            holder.textNewcommentAuthor.setTextColor(context.getResources().getColor(R.color.quanerio_comment_author));
            holder.commentHeadLeftIcon.setBorderColor(context.getResources().getColor(R.color.quanerio_comment_author));
        } else {
            holder.imgAuthorFlag.setVisibility(View.GONE);
            holder.textNewcommentAuthor.setTextColor(dialogColor);
            holder.commentHeadLeftIcon.setBorderColor(dialogColor);
        }

        // Only positive user ids open a profile. Other rows clear the listener so a recycled
        // view does not keep the one from its previous row.
        if (entity.getUserID() > 0) {

            holder.commentHeadLeftIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    SocialFeedHelper.openUserPage(context, "" + entity.getUserID(), 4, 0);
                }
            });
        } else {
            holder.commentHeadLeftIcon.setOnClickListener(null);
        }

        // The user name passes through UrlUtils.decode before display, while the content is shown
        // as it is.
        holder.textNewcommentAuthor.setText(UrlUtils.decode(entity.getUserName()));

        holder.textNewcommentContent.setText(entity.getContent());
        String location = entity.getIpLocation();
        // The location is appended right after the relative time, with no separator.
        holder.textNewcommentTime.setText(DateUtil.formatRelativeTime(entity.getCreateTime()) + location);
        //无parentID或parentID有评论内容--无评论回复内容  隐藏回复内容布局
        if (entity.getParentID() > 0 && !StringUtils.isEmpty(entity.getParentContent())) {
            holder.llParentComment.setVisibility(View.VISIBLE);
            holder.textNewcommentParentUserName.setText(entity.getParentUserName());
            holder.textNewcommentParentContent.setText(entity.getParentContent());
            // The same three-way choice as for the author, except that only a parent user id of 0
            // counts as official, because there is no type check here.
            if (entity.getParentUserID() == 0) {
                //官方
                if(isOneKeyGray){
                    Bitmap bitmapX = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_quanerio_question_reply_icon));
                    bitmapX = BitmapUtils.tintBitmap(bitmapX, dialogColor);
                    Drawable drawableX = new BitmapDrawable(bitmapX);
                    holder.imgAuthorParentFlag.setImageDrawable(drawableX);
                }else{
                    holder.imgAuthorParentFlag.setImageResource(R.drawable.ic_quanerio_question_reply_icon);
                }
                holder.imgAuthorParentFlag.setVisibility(View.VISIBLE);
                holder.textNewcommentParentUserName.setTextColor(context.getResources().getColor(R.color.quanerio_comment_guanfang));
            } else if (entity.getParentUserID() == currentUserId) {
                if(isOneKeyGray){
                    Bitmap bitmapX = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_quanerio_question_icon));
                    bitmapX = BitmapUtils.tintBitmap(bitmapX, dialogColor);
                    Drawable drawableX = new BitmapDrawable(bitmapX);
                    holder.imgAuthorParentFlag.setImageDrawable(drawableX);
                }else{
                    holder.imgAuthorParentFlag.setImageResource(R.drawable.ic_quanerio_question_icon);
                }                holder.imgAuthorParentFlag.setVisibility(View.VISIBLE);
                holder.textNewcommentParentUserName.setTextColor(context.getResources().getColor(R.color.quanerio_comment_author));

            } else {
                holder.imgAuthorParentFlag.setVisibility(View.GONE);
                holder.textNewcommentParentUserName.setTextColor(dialogColor);
            }
        } else {
            holder.llParentComment.setVisibility(View.GONE);
        }

        holder.img_bj.setBackgroundColor(dialogColor);
        holder.delete.setTextColor(dialogColor);

        // "-2" stands for no logged-in account. Once parsed below, it can match only an entity
        // whose user id is -2.
        String currentUserID = "-2";
        Account account = PayHelper.getLoginAccount();
        if (account != null) {
            currentUserID = "" + account.getUid();
        }
        // Own comments get the delete button and lose report. The comparison uses the logged-in
        // account, not currentUserId.
        if (entity.getUserID() == Integer.parseInt(currentUserID)) {
            holder.delete.setVisibility(View.VISIBLE);
            holder.text_newcomment_report.setVisibility(View.GONE);
        } else {
            holder.delete.setVisibility(View.GONE);
            holder.text_newcomment_report.setVisibility(View.VISIBLE);
            //举报
            holder.text_newcomment_report.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent msgIntent = new Intent();

                    Bundle msgBundle = new Bundle();
                    msgBundle.putString("target", "3");
                    msgBundle.putString("targetID", entity.getCommentID() + "");
                    msgBundle.putString("targetType", "0");
                    msgBundle.putString("columnID", "0");
                    msgBundle.putString("reportTitle", "");
                    msgIntent.putExtras(msgBundle);
                    msgIntent.setClass(context, ReportActivity.class);
                    context.startActivity(msgIntent);
                }
            });
        }

        // Captured for the delete click, so the click sends the id read during this bind.
        final String userIdSnapshot = currentUserID;

        // Set even when delete is hidden. It builds a map with sid, userID and commentID and
        // passes it on only if a delete listener was given.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HashMap paramsMap = new HashMap();
                paramsMap.put("sid", "YOUR_SID");
                paramsMap.put("userID", userIdSnapshot);
                paramsMap.put("commentID", "" + entity.getCommentID());
                if (deleteListener != null) {
                    deleteListener.onCommentItemDelete(paramsMap);
                }
            }
        });

        //加载头像
        listItemStyle.loadAvatar(holder.commentHeadLeftIcon, entity);

        // A local record for this comment id means it was already praised, so the cancel image and
        // the stored count are shown. Otherwise the praise image and the entity's own count
        // appear.
        float dianzan;
        NewsComment.ListEntity entityDB = commentDao.queryById(entity.getCommentID());
        if (entityDB != null) {
            holder.newcommentGreatImage.setVisibility(View.GONE);
            holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            dianzan = entityDB.getCountPraise();
            holder.newcommentGreatCount.setTextColor(dialogColor);
        } else {
            holder.newcommentGreatImage.setVisibility(View.VISIBLE);
            holder.newcommentGreatCancleImage.setVisibility(View.GONE);
            dianzan = entity.getCountPraise();
            holder.newcommentGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
        }
        holder.newcommentGreatCount.setText(StringUtils.formatCount(dianzan));
        // dianzanTv stays hidden except while the praise animation runs.
        holder.dianzanTv.setVisibility(View.GONE);

        // A new listener on each bind ties the praise tap to this holder and this entity.
        holder.commentPriseLl.setOnClickListener(new PraiseClickListener(this, holder, entity));

        // A tap anywhere else on the row hands the entity to itemClickListener.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(entity);
            }
        });

        return convertView;
    }


    /**
     * The generated binding fills these fields through ButterKnife.bind, so they must stay
     * non-private for it to assign them.
     */
    public class ViewHolder {
        @BindView(R.id.comment_list_header)
        TextView commentListHeader;
        @BindView(R.id.fl_comment_head)
        LinearLayout flCommentHead;
        @BindView(R.id.comment_head_divider)
        View commentHeadDivider;
        @BindView(R.id.comment_head_left_icon)
        CircleImageView commentHeadLeftIcon;
        @BindView(R.id.text_newcomment_author)
        TypefaceTextViewInCircle textNewcommentAuthor;
        @BindView(R.id.img_author_flag)
        ImageView imgAuthorFlag;
        @BindView(R.id.text_newcomment_time)
        TypefaceTextViewInCircle textNewcommentTime;
        @BindView(R.id.newcomment_great_count)
        TypefaceTextViewInCircle newcommentGreatCount;//点赞个数
        @BindView(R.id.dianzan_tv)
        TypefaceTextViewInCircle dianzanTv;
        @BindView(R.id.newcomment_great_image)
        ImageView newcommentGreatImage;
        @BindView(R.id.newcomment_great_cancle_image)
        ImageView newcommentGreatCancleImage;
        @BindView(R.id.comment_prise_ll)
        LinearLayout commentPriseLl;
        @BindView(R.id.text_newcomment_content)
        TypefaceTextViewInCircle textNewcommentContent;
        @BindView(R.id.img_author_parent_flag)
        ImageView imgAuthorParentFlag;
        @BindView(R.id.text_newcomment_parentUserName)
        TypefaceTextViewInCircle textNewcommentParentUserName;
        @BindView(R.id.text_newcomment_parentContent)
        TypefaceTextViewInCircle textNewcommentParentContent;
        @BindView(R.id.ll_parent_comment)
        LinearLayout llParentComment;
        @BindView(R.id.ll_comment_content)
        LinearLayout llCommentContent;
        @BindView(R.id.comment_bottom_divider)
        View commentBottomDivider;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.img_bj)
        ImageView img_bj;
        @BindView(R.id.text_newcomment_report)
        TextView text_newcomment_report;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
