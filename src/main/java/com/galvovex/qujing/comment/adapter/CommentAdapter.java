/*
 * Backs a ListView of news comments: getView inflates one of four row layouts, caches its views in
 * a ViewHolder and rebinds each row from the comments list. Each bind sets the hot or newest
 * section header from the position and hotCommentNum. It shows delete on the logged-in user's own
 * comments and report on everyone else's, and restores praise state by querying NewsCommentDao.
 * Praise taps go through PriseClickListener and its PriseRequestCallback, which write back to the
 * same entity, holder and DAO. Row taps and delete taps are passed to the CommentItemListener
 * given to the constructor.
 */
package com.galvovex.qujing.comment.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.comment.bean.NewsComment;
import com.galvovex.qujing.home.ui.ReportActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.UrlUtils;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.ListItemStyle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.gray.Logger2;

import app.db.NewsCommentDao;

import app.pay.PayHelper;

import app.user.SocialFeedHelper;

/**
 * 评论的平铺列表
 */
public class CommentAdapter extends BaseAdapter {
    /**
     * Replaced by the list passed to the constructor, not a copy, so changes the caller makes to
     * that list show up after notifyDataSetChanged.
     */
    ArrayList<NewsComment.ListEntity> comments = new ArrayList<>();
    Context context;

    /**
     * Index of the first non-hot comment; the row at this position gets the newest-comments
     * header.
     */
    private int hotCommentNum;
    /**
     * When "1", forces the header text to the hot label on every bind, whichever header branch
     * ran.
     */
    public String discussType;
    /**
     * Local record of comments this device has praised; getView reads it to pick the praise icon,
     * and PriseRequestCallback inserts into it after a successful praise.
     */
    NewsCommentDao praiseManager;
    private CommentItemListener itemListener;
    private boolean isSelectMode = false;
    /**
     * When true, no row shows a section header.
     */
    private boolean hideListHeader;
    private boolean clickable = true;
    private boolean showHeader = false;

    private ListItemStyle avatarHelper;

    public CommentAdapter(Context context, ArrayList<NewsComment.ListEntity> comments1, int hotCommentNum, CommentItemListener itemListener, boolean hideListHeader) {
        comments = comments1;
        this.hotCommentNum = hotCommentNum;
        this.context = context;
        this.hideListHeader = hideListHeader;

        praiseManager = new NewsCommentDao(context);
        this.itemListener = itemListener;

        if (avatarHelper == null) {
            avatarHelper = new ListItemStyle(context);
        }
    }

    /**
     * Parses createTime and turns it into a relative phrase via DateUtil.describeTimeAgo. If the
     * phrase contains 天前, the number before 天 is read, and above 7 the phrase is replaced by an
     * absolute month-day hour:minute. So a count of 9 shows the absolute form, while 7 keeps the
     * relative text. Any parse or number failure is caught and the current value of time is
     * returned; when createTime itself fails to parse, that value is the empty string.
     */
    private String formatCommentTime(String createTime) {
        Date oldDate;
        String time = "";
        try {
            // The single m and s still accept one- or two-digit minutes and seconds, because
            // SimpleDateFormat reads the whole run of digits of a number field when parsing.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
            oldDate = format.parse(createTime);
            time = DateUtil.describeTimeAgo(new Date().getTime(), oldDate.getTime());

            if (time != null) {
                if (time.contains("天前")) {
                    // The substring up to the first 天 isolates the leading count, and trim removes
                    // surrounding spaces before parseInt.
                    int firstTime = Integer.parseInt(String.valueOf(time.substring(0, time.indexOf("天"))).trim());

                    if (firstTime > 7) {
                        SimpleDateFormat format2 = new SimpleDateFormat("MM-dd HH:mm");
                        time = format2.format(oldDate);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Logger2.warn("CommentAdapter", "-CommentAdapter-hotCommentNum-" + hotCommentNum);
        final ViewHolder holder;
        // A recycled row with no ViewHolder tag is treated like no row and a fresh one is
        // inflated, so in the else branch getTag is always a ViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            View view;

            // A comment_list_style of 0 selects the first layout pair and any other value the
            // style2 pair; olderVersion picks the _older variant within each pair. All four
            // layouts must contain every id that ViewHolder binds, or binding throws.
            int comment_list_style = ReaderApplication.getInstace().configBean.NewsListSetting.comment_list_style;
            if (comment_list_style == 0) {
                view = LayoutInflater.from(context).inflate(
                        ReaderApplication.getInstace().olderVersion ? R.layout.xdkb_newcomment_list_item_older : R.layout.xdkb_newcomment_list_item, parent, false);
            } else {
                view = LayoutInflater.from(context).inflate(
                        ReaderApplication.getInstace().olderVersion ? R.layout.xdkb_newcomment_list_item_older_style2 : R.layout.xdkb_newcomment_list_item_style2, parent, false);
            }

            // Binding happens once per inflated row and later binds reuse the holder's views,
            // which is why each branch below sets visibility explicitly.
            holder = new ViewHolder(view);
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final NewsComment.ListEntity entity = comments.get(position);

        // Dark colors are applied only when dark mode is on.
        if (ReaderApplication.getInstace().isDarkMode) {
            holder.flCommentHead.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
            holder.splite_line_big.setBackgroundColor((context.getResources().getColor(R.color.item_divider_color_dark)));
            holder.commentBottomDivider.setBackgroundColor((context.getResources().getColor(R.color.item_divider_color_dark)));
            holder.item_height.setBackground(context.getResources().getDrawable(R.drawable.selector_news_bg_dark));
            holder.commentHeadDivider.setBackgroundColor((context.getResources().getColor(R.color.item_divider_color_dark)));
            holder.commentListHeader.setTextColor((context.getResources().getColor(R.color.title_text_color_dark)));
            holder.video_details_tv.setTextColor((context.getResources().getColor(R.color.title_text_color_dark)));
            holder.textNewcommentAuthor.setTextColor((context.getResources().getColor(R.color.title_text_color_dark)));
            holder.newcommentGreatCount.setTextColor((context.getResources().getColor(R.color.item_tag_color_dark)));
            holder.textNewcommentTime.setTextColor((context.getResources().getColor(R.color.item_tag_color_dark)));
            holder.textNewcommentContent.setTextColor((context.getResources().getColor(R.color.item_tag_color_dark)));
            holder.delete.setTextColor((context.getResources().getColor(R.color.gray_999_dark)));
        }

        avatarHelper.setTitleSize(holder.commentListHeader);

        // With hotCommentNum 3, row 0 shows the hot header if its entity is hot, and row 3 shows
        // the newest header. With hotCommentNum 0 and a non-hot first comment, row 0 falls to the
        // second branch and shows the newest header. Every other row hides the header and shows
        // the top divider.
        if (!hideListHeader && position == 0 && entity.getIsHotComment()) {
            holder.commentListHeader.setText(context.getString(R.string.comment_hot_des));
            holder.splite_line_big.setVisibility(View.GONE);
            holder.video_details_tv.setVisibility(View.GONE);
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else if (!hideListHeader && position == hotCommentNum) {
            holder.commentListHeader.setText(context.getString(R.string.comment_new_des));

            holder.splite_line_big.setVisibility(View.GONE);
            holder.video_details_tv.setVisibility(View.GONE);
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else {
            holder.flCommentHead.setVisibility(View.GONE);
            holder.video_details_tv.setVisibility(View.GONE);
            holder.splite_line_big.setVisibility(View.GONE);
            holder.commentHeadDivider.setVisibility(View.VISIBLE);
        }

        //<discussShowType>控制是否需要固定显示-热点评论
        if ("1".equals(ReaderApplication.getInstace().configresponse.theme.discussShowType) || "1".equals(discussType)) {
            holder.commentListHeader.setText(context.getString(R.string.comment_hot_des));
        }

        // The bottom divider appears on the last row only, for example position 9 of 10 rows.
        holder.commentBottomDivider.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);

        holder.textNewcommentAuthor.setText(UrlUtils.decode(entity.getUserName()));

        StringUtils.setContentText(context, holder.textNewcommentContent, entity.getContent());

        String ipLocation = entity.getIpLocation();
        // ipLocation is appended straight after the time text, with no separator.
        holder.textNewcommentTime.setText(formatCommentTime(entity.getCreateTime()) + ipLocation);

        // Defaults to -2 when no account is logged in. The same value is used for the ownership
        // check below and as the userID sent on delete.
        String uid = "-2";
        Account account = PayHelper.getLoginAccount();
        if (account != null) {
            uid = account.getUid() + "";
        }

        //添加删除按钮
        if (entity.getUserID() == Integer.parseInt(uid)) {
            holder.delete.setVisibility(View.VISIBLE);
            holder.text_newcomment_report.setVisibility(View.GONE);
        } else {
            holder.delete.setVisibility(View.GONE);
            holder.text_newcomment_report.setVisibility(View.VISIBLE);
            holder.text_newcomment_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle extras = new Bundle();
                    extras.putString("target", "3");
                    extras.putString("targetID", entity.getCommentID() + "");
                    extras.putString("targetType", "0");
                    extras.putString("columnID", "0");
                    extras.putString("reportTitle", "");
                    intent.putExtras(extras);
                    intent.setClass(context, ReportActivity.class);
                    context.startActivity(intent);
                }
            });
        }

        // The delete listener is attached on every row, though delete is visible only on own
        // comments. It only builds the request map (fixed sid, current uid, comment id) and passes
        // it to itemListener; the adapter itself removes nothing from comments.
        final String finalUid = uid;
        holder.delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                map.put("sid", "YOUR_SITE_ID");
                map.put("userID", finalUid);
                map.put("commentID", entity.getCommentID() + "");
                if (itemListener != null) {
                    itemListener.onCommentItemDelete(map);
                }
            }
        });

        // A parentID of 0 or less means there is no quoted parent, so the quote block is hidden;
        // otherwise it shows the parent's user name and content.
        if (entity.getParentID() <= 0) {
            holder.llParentComment.setVisibility(View.GONE);
        } else {
            holder.llParentComment.setVisibility(View.VISIBLE);
            if (ReaderApplication.getInstace().isDarkMode) {
                holder.llParentComment.setBackground(context.getResources().getDrawable(R.drawable.item_parent_comment_bg_dark));
            }
            holder.textNewcommentParentUserName.setText(entity.getParentUserName());

            StringUtils.setContentText(context, holder.textNewcommentParentContent, entity.getParentContent());
        }

        // The badge image shows for userID -1, 0 or -3, or for type 2.
        holder.img_discuss_comment_guanfang.setVisibility(
                (entity.getUserID() == -1 || entity.getUserID() == 0 || entity.getUserID() == -3 || entity.getType() == 2)
                        ? View.VISIBLE : View.GONE);

        int dialogColor = ReaderApplication.getInstace().dialogColor;

        avatarHelper.loadAvatar(holder.commentHeadLeftIcon, entity);
        // Avatar taps open a user page only for positive user ids, so rows with an id of 0 or
        // below ignore the tap.
        holder.commentHeadLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity.getUserID() > 0) {
                    SocialFeedHelper.openUserPage(context, entity.getUserID() + "", 4, 0);
                }
            }
        });

        // The local DAO, not the entity, decides whether the row appears already praised. A stored
        // record means the cancel image shows and the count takes dialogColor; otherwise the
        // normal image shows with a gray count. Both branches take the count from the entity.
        float countPraise;
        if (praiseManager.queryById(entity.getCommentID()) != null) {//已赞
            holder.newcommentGreatImage.setVisibility(View.GONE);
            holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            countPraise = entity.getCountPraise();
            holder.newcommentGreatCount.setTextColor(dialogColor);

        } else {//未赞
            holder.newcommentGreatImage.setVisibility(View.VISIBLE);
            holder.newcommentGreatCancleImage.setVisibility(View.GONE);
            countPraise = entity.getCountPraise();
            holder.newcommentGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
        }
        // A count of zero or less is hidden with INVISIBLE, so the row keeps its spacing.
        if (countPraise > 0) {
            holder.newcommentGreatCount.setText(StringUtils.formatCount(countPraise));
            holder.newcommentGreatCount.setVisibility(View.VISIBLE);
        } else {
            holder.newcommentGreatCount.setVisibility(View.INVISIBLE);
        }

        holder.img_bj.setBackgroundColor(dialogColor);
        holder.delete.setTextColor(dialogColor);
        holder.dianzanTv.setTextColor(dialogColor);
        holder.textNewcommentParentUserName.setTextColor(dialogColor);


        // mutate gives this row its own drawable state, so the color filter does not tint other
        // users of the same resource.
        Drawable drawable = context.getResources().getDrawable(R.drawable.great_cancel_button_new).mutate();
        drawable.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
        holder.newcommentGreatCancleImage.setImageDrawable(drawable);

        holder.dianzanTv.setVisibility(View.GONE);
        //赞
        holder.commentPriseFl.setOnClickListener(new PriseClickListener(this, holder, entity, dialogColor));

        // Row taps reach onCommentClick only while clickable is true. itemListener must be
        // non-null here, since it is called without a null check.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable)
                    itemListener.onCommentClick(entity);
            }
        });


        return convertView;
    }

    /**
     * Callbacks to the hosting screen: onCommentClick receives the tapped NewsComment.ListEntity,
     * and onCommentItemDelete receives the sid, userID and commentID map built in getView.
     */
    public interface CommentItemListener {
        void onCommentClick(Object itemBean);

        void onCommentItemDelete(HashMap<String, String> params);
    }


    /**
     * Caches a row's subviews and is stored as each inflated row's tag; its fields are filled
     * through CommentAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {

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

        /**
         * Binds every field at construction, so a layout missing any id fails here.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
