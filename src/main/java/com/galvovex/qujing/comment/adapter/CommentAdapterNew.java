/*
 * Shows comments in a RecyclerView: onCreateViewHolder inflates one of four row layouts,
 * ViewHolder binds the row's views, and onBindViewHolder fills each row from a
 * NewsComment.ListEntity. Each bind resets visibilities, shows delete or report by comparing the
 * comment's user ID with the logged-in account, shows a quoted parent when one exists, and shows
 * the praised or unpraised look based on praiseCache. Taps on the praise area go to
 * PraiseClickListener and then PraiseCallback, which update the row and praiseCache. Delete taps
 * and row taps are forwarded to the caller's OnCommentActionListener.
 */
package com.galvovex.qujing.comment.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.comment.bean.NewsComment;
import com.galvovex.qujing.home.ui.ReportActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.UrlUtils;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.widget.ListItemStyle;
import com.galvovex.qujing.widget.TypefaceTextView;

import app.user.SocialFeedHelper;

import app.pay.PayHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.db.NewsCommentDao;

public class CommentAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows shown by position. The constructor and updateComments replace this with the caller's
     * list reference, which may be null; getItemCount treats null as empty.
     */
    private ArrayList<NewsComment.ListEntity> comments = new ArrayList<>();
    private boolean firstLoad = false;
    Context context;
    /**
     * Colour applied on every bind to the praised count, the delete text, the header, the parent
     * user name, and the tinted cancel icon. PraiseCallback also reads it.
     */
    int themeColor;

    /**
     * Record of comments already praised. A non-null queryById result makes a row show the praised
     * look, and PraiseCallback inserts an entity after a successful praise.
     */
    NewsCommentDao praiseCache;
    private ListItemStyle themeHelper;
    /**
     * Row taps reach listener.onItemClick only while this is true.
     */
    private boolean clickEnabled = true;
    private OnCommentActionListener listener;

    public CommentAdapterNew(Context context, ArrayList<NewsComment.ListEntity> list, OnCommentActionListener listener) {
        comments = list;
        this.context = context;
        praiseCache = new NewsCommentDao(context);
        this.listener = listener;
        themeHelper = new ListItemStyle(context);
    }

    /**
     * Swaps in the new list reference and redraws every row, because no per-item change
     * information is computed.
     */
    public void updateComments(ArrayList<NewsComment.ListEntity> list) {
        comments = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // The app-wide comment_list_style value chooses between two layout families, and
        // olderVersion chooses the variant within each family, giving four layouts in total. Every
        // one of them needs all ids bound in ViewHolder.
        if (ReaderApplication.getInstace().configBean.NewsListSetting.comment_list_style == 0) {
            itemView = LayoutInflater.from(context).inflate(
                    ReaderApplication.getInstace().olderVersion ? R.layout.xdkb_newcomment_list_item_older : R.layout.xdkb_newcomment_list_item,
                    parent, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(
                    ReaderApplication.getInstace().olderVersion ? R.layout.xdkb_newcomment_list_item_older_style2 : R.layout.xdkb_newcomment_list_item_style2,
                    parent, false);
        }
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder,
                                 int position) {
        // Rows are recycled, so the first steps reset every visibility that a previous item may
        // have changed.
        final NewsComment.ListEntity entity = comments.get(position);
        final ViewHolder holder = (ViewHolder) viewHolder;
        holder.flCommentHead.setVisibility(View.GONE);
        holder.video_details_tv.setVisibility(View.GONE);
        holder.splite_line_big.setVisibility(View.GONE);
        holder.commentHeadDivider.setVisibility(View.VISIBLE);
        // Only the last row gets the bottom divider. For example, with 5 comments, only position 4
        // equals getItemCount() - 1.
        holder.commentBottomDivider.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);

        //作者昵称
        holder.textNewcommentAuthor.setText(UrlUtils.decode(entity.getUserName()));
        holder.textNewcommentContent.setText(entity.getContent());
        String ipLocation = entity.getIpLocation();
        // The relative time from formatTime is followed directly by the IP location text, with
        // nothing between them.
        holder.textNewcommentTime.setText(formatTime(entity.getCreateTime()) + ipLocation);
        final String currentUid;
        Account account = PayHelper.getLoginAccount();
        // When no one is logged in, "-2" stands in for the current user ID. It must stay a numeric
        // string because it is parsed with Integer.parseInt just below.
        if (account != null) currentUid = "" + account.getUid();
        else currentUid = "-2";
        // The viewer's own comment shows delete and hides report; any other comment shows report
        // and hides delete.
        if (entity.getUserID() == Integer.parseInt(currentUid)) {
            //删除可显示
            holder.delete.setVisibility(View.VISIBLE);
            holder.text_newcomment_report.setVisibility(View.GONE);
        } else {
            //举报可显示
            holder.delete.setVisibility(View.GONE);
            holder.text_newcomment_report.setVisibility(View.VISIBLE);
            holder.text_newcomment_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //举报
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // ReportActivity receives the comment ID as targetID, together with fixed
                    // target, targetType and columnID values and an empty title.
                    bundle.putString("target", "3");
                    bundle.putString("targetID", entity.getCommentID() + "");
                    bundle.putString("targetType", "0");
                    bundle.putString("columnID", "0");
                    bundle.putString("reportTitle", "");

                    intent.putExtras(bundle);
                    intent.setClass(context, ReportActivity.class);
                    context.startActivity(intent);
                }
            });
        }
        // The listener is attached on every bind, but the delete view is only visible, and
        // therefore tappable, on the viewer's own comments. The map carries the viewer's ID and
        // the comment ID for the caller's delete request.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除回调
                HashMap params = new HashMap();
                params.put("sid", "qjrb");
                params.put("userID", currentUid);
                params.put("commentID", entity.getCommentID() + "");
                if (listener != null) listener.onCommentItemDelete(params);
            }
        });

        // A parent ID of zero or less means the comment is not a reply, so the quoted parent block
        // is hidden.
        if (entity.getParentID() <= 0) {
            holder.llParentComment.setVisibility(View.GONE);
        } else {
            holder.llParentComment.setVisibility(View.VISIBLE);
            holder.textNewcommentParentUserName.setText(entity.getParentUserName());
            holder.textNewcommentParentContent.setText(entity.getParentContent());
        }

        // The badge shows for user IDs -1, 0 and -3, or for type 2; every other comment hides it.
        holder.img_discuss_comment_guanfang.setVisibility(entity.getUserID() == -1 || entity.getUserID() == 0 || entity.getUserID() == -3 || entity.getType() == 2 ? View.VISIBLE : View.GONE);

        themeHelper.loadAvatar(holder.commentHeadLeftIcon, entity);
        holder.commentHeadLeftIcon.setOnClickListener(v -> {
            // Only positive user IDs open a user page, so the special IDs above do nothing on tap.
            if (entity.getUserID() > 0)
                SocialFeedHelper.openUserPage(context, "" + entity.getUserID(), 4, 0);
        });
        // Both branches show the same count rule: a count above zero is formatted and shown, and
        // zero or less uses INVISIBLE so the row keeps its width. Only the icon and the count
        // colour differ.
        if (praiseCache.queryById(entity.getCommentID()) != null) {//已经点赞过这个评论
            holder.newcommentGreatImage.setVisibility(View.GONE);
            holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            float count = entity.getCountPraise();
            holder.newcommentGreatCount.setTextColor(themeColor);
            if (count > 0) {
                holder.newcommentGreatCount.setText(StringUtils.formatCount(count));
                holder.newcommentGreatCount.setVisibility(View.VISIBLE);
            } else {
                holder.newcommentGreatCount.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.newcommentGreatImage.setVisibility(View.VISIBLE);
            holder.newcommentGreatCancleImage.setVisibility(View.GONE);
            float count = entity.getCountPraise();
            holder.newcommentGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
            if (count > 0) {
                holder.newcommentGreatCount.setText(StringUtils.formatCount(count));
                holder.newcommentGreatCount.setVisibility(View.VISIBLE);
            } else {
                holder.newcommentGreatCount.setVisibility(View.INVISIBLE);
            }
        }
        holder.img_bj.setBackgroundColor(themeColor);
        holder.delete.setTextColor(themeColor);
        holder.commentListHeader.setTextColor(themeColor);
        themeHelper.setTitleSize(holder.commentListHeader);
        holder.textNewcommentAuthor.setTextColor(Color.parseColor("#333333"));
        holder.dianzanTv.setTextColor(themeColor);
        holder.textNewcommentParentUserName.setTextColor(themeColor);

        // The cancel icon is rebuilt and tinted with themeColor on each bind, so it follows the
        // current colour.
        Bitmap bitmap = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.great_cancel_button_new));
        Bitmap iv = BitmapUtils.tintBitmap(bitmap, themeColor);
        BitmapDrawable bd = new BitmapDrawable(iv);
        holder.newcommentGreatCancleImage.setImageDrawable(bd);

        holder.dianzanTv.setVisibility(View.GONE);

        // A new listener is attached for each bind, holding this row's holder and entity, so a tap
        // acts on the item currently bound.
        holder.commentPriseFl.setOnClickListener(new PraiseClickListener(this, viewHolder, entity));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is forwarded only while clickEnabled is set; listener is used here
                // without a null check, unlike the delete path.
                if (clickEnabled) listener.onItemClick(entity);
            }
        });
    }

    // 超过7天的显示具体日期
    private String formatTime(String time) {
        // Parses "yyyy-MM-dd HH:m:s", where single-letter minute and second fields also accept two
        // digits. DateUtil.describeTimeAgo then gives relative text. Text without "天前" is returned
        // unchanged. For "天前" text, the number before "天" is read, and more than 7 days switches
        // to "MM-dd HH:mm". For example, a day count of 3 keeps the relative text, while 10 shows
        // month, day and time. Any exception leaves format as it was at that point: empty if
        // parsing failed, or the relative text if reading the number failed.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
        String format = "";
        try {
            Date creatTime = sdf.parse(time);
            long nowTime = new Date().getTime();
            format = DateUtil.describeTimeAgo(nowTime, creatTime.getTime());

            if (format == null || !format.contains("天前")) return format;

            int day = Integer.parseInt(String.valueOf(format.substring(0, format.indexOf("天")).trim()));
            if (day > 7) {
                format = new SimpleDateFormat("MM-dd HH:mm").format(creatTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return format;

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound.
        return comments == null ? 0 : comments.size();
    }

    /**
     * Implemented by the caller. onItemClick receives the row's ListEntity, and
     * onCommentItemDelete receives the map built in the delete listener.
     */
    public interface OnCommentActionListener {

        void onItemClick(Object object);

        void onCommentItemDelete(HashMap params);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_discuss_comment_guanfang)
        ImageView img_discuss_comment_guanfang;
        @BindView(R.id.comment_head_left_icon)
        CircleImageView commentHeadLeftIcon;
        @BindView(R.id.comment_list_header)
        TextView commentListHeader;
        @BindView(R.id.comment_head_divider)
        View commentHeadDivider;
        @BindView(R.id.fl_comment_head)
        LinearLayout flCommentHead;
        @BindView(R.id.text_newcomment_author)
        TextView textNewcommentAuthor;
        @BindView(R.id.text_newcomment_content)
        TextView textNewcommentContent;
        @BindView(R.id.ll_parent_comment)
        LinearLayout llParentComment;
        @BindView(R.id.text_newcomment_parentUserName)
        TextView textNewcommentParentUserName;
        @BindView(R.id.text_newcomment_parentContent)
        TextView textNewcommentParentContent;
        @BindView(R.id.ll_comment_content)
        LinearLayout llCommentContent;
        @BindView(R.id.text_newcomment_time)
        TextView textNewcommentTime;
        @BindView(R.id.newcomment_great_image)
        ImageView newcommentGreatImage;
        @BindView(R.id.newcomment_great_cancle_image)
        ImageView newcommentGreatCancleImage;
        @BindView(R.id.comment_prise_ll)
        LinearLayout commentPriseFl;
        @BindView(R.id.newcomment_great_count)
        TextView newcommentGreatCount;
        @BindView(R.id.dianzan_tv)
        TextView dianzanTv;

        @BindView(R.id.comment_bottom_divider)
        View commentBottomDivider;
        @BindView(R.id.item_height)
        LinearLayout item_height;
        @BindView(R.id.video_details_tv)
        TypefaceTextView video_details_tv;
        @BindView(R.id.splite_line_big)
        View splite_line_big;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.img_bj)
        ImageView img_bj;
        @BindView(R.id.text_newcomment_report)
        TextView text_newcomment_report;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
