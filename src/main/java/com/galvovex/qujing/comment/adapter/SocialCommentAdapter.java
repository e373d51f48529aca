/*
 * Supplies the rows of a comment list: each entry becomes a row with author, content, relative
 * time plus location, an optional quoted parent comment, avatar and a like control. getView
 * inflates one of four row layouts chosen from application settings, caches a ViewHolder in the
 * view tag and rebinds all content on every call. Like state is read from NewsCommentDao by
 * comment id. A click on the like area goes through PraiseClickListener, which sends an event
 * through EventReporter; PraiseCallback then updates the holder's views and records the comment in
 * the DAO. Delete and item clicks go out through CommentActionListener, and report clicks start
 * ReportActivity.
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
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.UrlUtils;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.widget.ListItemStyle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.db.NewsCommentDao;
import app.pay.PayHelper;
import app.user.SocialFeedHelper;
import app.gray.ImageFilters;
import app.gray.Logger2;
import app.event.report.EventReporter;
import app.util4.ToastUtils;
import com.galvovex.qujing.bean.EventResponse;
import com.galvovex.qujing.util.StatisticsManager;
import app.callback.ResultCallback;

public class SocialCommentAdapter extends BaseAdapter{

    /**
     * Read by getView to decide each row's liked look, and written by PraiseCallback after a
     * successful like, so the two stay consistent across rebinds.
     */
    NewsCommentDao praiseStore;//comment点赞状态，对于点赞的需要更改颜色

    Context context;
    /**
     * Held as passed in and read directly by getCount, getItem and getView, so it must not be
     * null.
     */
    private ArrayList<NewsComment.ListEntity> comments;
    private boolean isDeleteAllowed = false;
    private CommentActionListener listener;
    private boolean isItemClickable = true;
    private ListItemStyle themeHelper;
    /**
     * Index at which the "new comments" header is placed; entries before it form the hot section.
     */
    private int hotCommentNum;
    private boolean isHeaderShown = false;
    /**
     * When true, neither section header is shown and every row gets the divider instead.
     */
    private boolean isHotSectionHidden;

    public SocialCommentAdapter(Context context, ArrayList<NewsComment.ListEntity> comments, int hotCommentNum, CommentActionListener listener,boolean isHotSectionHidden) {
        this.comments = comments;
        this.hotCommentNum = hotCommentNum;
        this.context = context;
        this.isHotSectionHidden = isHotSectionHidden;
        praiseStore = new NewsCommentDao(context);
        this.listener = listener;
        themeHelper = new ListItemStyle(context);
    }

    /**
     * Parses the "yyyy-MM-dd HH:m:s" text and asks DateUtil.describeTimeAgo for a description
     * relative to now. If the result contains 天前 and the number before it exceeds 7, the absolute
     * "MM-dd HH:mm" form is returned instead; for a result such as "10天前", 10 > 7, so the date is
     * shown as month-day and time, while "3天前" is kept.
     */
    private String formatTime(String time) {
        String fromatTime = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
            Date date2 = sdf.parse(time);
            fromatTime = DateUtil.describeTimeAgo(new Date().getTime(), date2.getTime());
            if (fromatTime != null && fromatTime.contains("天前")) {
                // The day count is the trimmed text before the first 天; if it is not a number the
                // exception is caught below and the relative text is kept.
                int dayNumber = Integer.parseInt(String.valueOf(fromatTime.substring(0, fromatTime.indexOf("天"))).trim());
                if (dayNumber > 7) {
                    fromatTime = new SimpleDateFormat("MM-dd HH:mm").format(date2);
                }
            }
        } catch (Exception e) {
            // On any failure the method returns what was set so far: "" if parsing the date
            // failed, or the relative text if only the day check failed.
            e.printStackTrace();
        }
        return fromatTime;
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
        // The position itself serves as the id, so ids follow list order rather than the comment.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Logger2.warn("CommentAdapter","-CommentAdapter-hotCommentNum-"+hotCommentNum);
        final SocialCommentAdapter.ViewHolder holder;
        // A new row is inflated when there is no recycled view or the recycled one carries no
        // holder tag. comment_list_style 0 selects the base layouts and any other value the style2
        // ones, and olderVersion picks the older variant of either; a recycled row keeps the
        // layout it was first inflated with.
        if (convertView == null || convertView.getTag() == null) {
            if (ReaderApplication.getInstace().configBean.NewsListSetting.comment_list_style==0){
                convertView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion? R.layout.socialcomment_list_item_older:R.layout.socialcomment_list_item, parent, false);
            }else {
                convertView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion? R.layout.socialcomment_list_item_older_style2:R.layout.socialcomment_list_item_style2, parent, false);
            }
            holder = new SocialCommentAdapter.ViewHolder(convertView);
            // Storing the holder in the tag lets later calls skip both inflation and the
            // ButterKnife lookups.
            convertView.setTag(holder);
        } else {
            holder = (SocialCommentAdapter.ViewHolder) convertView.getTag();
        }
        final NewsComment.ListEntity entity = comments.get(position);
        // A list holding only one entry whose custom flag is set shows the no-data layout in place
        // of a comment; none of the comment views or listeners are rebound in that case.
        if (comments.size() == 1 && entity.getCustomFlag()) {
            holder.top_layout.setVisibility(View.GONE);
            holder.nodata_layout.setVisibility(View.VISIBLE);
            if (ReaderApplication.getInstace().isOneKeyGray) {
                ImageFilters.applyGrayscale(holder.error_icon);
            }
        } else {
            holder.top_layout.setVisibility(View.VISIBLE);
            holder.nodata_layout.setVisibility(View.GONE);
            themeHelper.setTitleSize(holder.commentListHeader);
            themeHelper.applyTitleLimits(holder.commentListHeader);

            final boolean isDarkMode = ReaderApplication.getInstace().isDarkMode;

            // Header choice example: with hotCommentNum 3 and a hot first entry, position 0 gets
            // the hot header and position 3 the new header. With hotCommentNum 0 and a non-hot
            // first entry, the first test fails and position 0 gets the new header.
            if (!isHotSectionHidden && position == 0 && entity.getIsHotComment()) {
                holder.commentListHeader.setText(context.getString(R.string.comment_hot_des));
                holder.flCommentHead.setVisibility(View.VISIBLE);
                holder.commentHeadDivider.setVisibility(View.GONE);
            } else if (!isHotSectionHidden && position == hotCommentNum) {
                holder.commentListHeader.setText(context.getString(R.string.comment_new_des));
                holder.flCommentHead.setVisibility(View.VISIBLE);
                holder.commentHeadDivider.setVisibility(View.GONE);
            } else {
                holder.flCommentHead.setVisibility(View.GONE);
                holder.commentHeadDivider.setVisibility(View.VISIBLE);
            }
            // The user name is URL-decoded before display.
            holder.textNewcommentAuthor.setText(UrlUtils.decode(entity.getUserName()));
            StringUtils.showContent(context, holder.textNewcommentContent,entity.getContent());
            String location = entity.getIpLocation();
            // The location is appended to the formatted time with no separator.
            holder.textNewcommentTime.setText(formatTime(entity.getCreateTime())+location);
            Account loginInfo = PayHelper.getLoginAccount();
            // Without a login account the id stays "-2", so only a comment whose userID equals -2
            // would show the delete control.
            String myUserId = "-2";
            if (loginInfo != null) {
                myUserId = loginInfo.getUid() + "";
            }

        // The id string is parsed back to an int for the comparison. The commenter's own rows show
        // delete and hide report; all other rows do the reverse.
        if (entity.getUserID() == Integer.parseInt(myUserId)) {
            holder.delete.setVisibility(View.VISIBLE);
            holder.text_newcomment_report.setVisibility(View.GONE);
        } else {
            holder.delete.setVisibility(View.GONE);
            holder.text_newcomment_report.setVisibility(View.VISIBLE);
            // The report screen receives the comment id as targetID, and the remaining extras are
            // fixed strings passed through unchanged.
            holder.text_newcomment_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("target","3");
                    bundle.putString("targetID",""+entity.getCommentID());
                    bundle.putString("targetType","0");
                    bundle.putString("columnID","0");
                    bundle.putString("reportTitle","");
                    intent.putExtras(bundle);
                    intent.setClass(context,ReportActivity.class);
                    context.startActivity(intent);
                }
            });
        }

            // A final copy is needed because the anonymous listener below captures it.
            final String finalMyUserId = myUserId;
            // The listener is attached on every bind, even when delete is hidden; it only packages
            // the ids, and the listener, if set, performs the deletion.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("sid", "qjrb");
                    params.put("userID", finalMyUserId);
                    params.put("commentID", entity.getCommentID() + "");

                    if (listener != null) {
                        listener.onCommentItemDelete(params);
                    }
                }
            });

            // A parentID of zero or below means there is no quoted comment, so the quote box is
            // hidden.
            if (entity.getParentID() <= 0) {
                holder.llParentComment.setVisibility(View.GONE);
            } else {
                holder.llParentComment.setVisibility(View.VISIBLE);

                // In dark mode the quote box gets the dark background drawable.
                if(ReaderApplication.getInstace().isDarkMode){
                    holder.llParentComment.setBackground(context.getResources().getDrawable(R.drawable.item_parent_comment_bg_dark));
                    }
                holder.textNewcommentParentUserName.setText(entity.getParentUserName());
                StringUtils.showContent(context, holder.textNewcommentParentContent,entity.getParentContent());
            }

            // The img_discuss_comment_guanfang badge is shown when userID is -1, 0 or -3, or when
            // type is 2, and hidden otherwise.
            holder.img_discuss_comment_guanfang.setVisibility((entity.getUserID() == -1 || entity.getUserID() == 0 || entity.getUserID()==-3 || entity.getType()==2) ? View.VISIBLE : View.GONE);
            themeHelper.loadAvatar(holder.commentHeadLeftIcon, entity);
            holder.commentHeadLeftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the commenter's page for this entity's userID, with the fixed
                    // arguments 4 and 0.
                    SocialFeedHelper.openUserPage(context,entity.getUserID()+"",4,0);
                }
            });
            if (ReaderApplication.getInstace().isOneKeyGray) {
                ImageFilters.applyGrayscale(holder.commentHeadLeftIcon);
            }

            float currentGreatCount;
            int color = ReaderApplication.getInstace().dialogColor;
            // A DAO record for the comment id means it was liked here: the cancel image is shown
            // and the count is tinted. PraiseClickListener later reads this visibility as the
            // liked state.
            if (praiseStore.queryById(entity.getCommentID()) != null) {
                holder.newcommentGreatImage.setVisibility(View.GONE);
                holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                currentGreatCount = entity.getCountPraise();
                holder.newcommentGreatCount.setTextColor(color);
            } else {
                holder.newcommentGreatImage.setVisibility(View.VISIBLE);
                holder.newcommentGreatCancleImage.setVisibility(View.GONE);
                currentGreatCount = entity.getCountPraise();
                holder.newcommentGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
            }
            // Both branches take the count from the entity; a count of zero makes the view
            // INVISIBLE, so it still keeps its space in the layout.
            if (currentGreatCount > 0) {
                holder.newcommentGreatCount.setText(StringUtils.formatCount(currentGreatCount));
                holder.newcommentGreatCount.setVisibility(View.VISIBLE);
            } else {
                holder.newcommentGreatCount.setVisibility(View.INVISIBLE);
            }


            // Tint the "liked" drawable with the dialog color and set it on the image
            holder.img_bj.setBackgroundColor(color);
            holder.delete.setTextColor(color);
            holder.dianzanTv.setTextColor(color);
            holder.textNewcommentParentUserName.setTextColor(color);
            // mutate gives this drawable its own state, so the color filter does not change other
            // users of the same resource. SRC_IN paints the drawable's shape in the dialog color
            // while keeping its alpha.
            Drawable storeDrawable = context.getResources().getDrawable(R.drawable.great_cancel_button_new).mutate();
            storeDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            holder.newcommentGreatCancleImage.setImageDrawable(storeDrawable);

            holder.dianzanTv.setVisibility(View.GONE);
            // A new listener is built on each bind so it captures the holder, entity and color of
            // the current position.
            holder.commentPriseFl.setOnClickListener(new PraiseClickListener(this, holder, entity,color));

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The entity is forwarded only while isItemClickable is true.
                    if (isItemClickable) {
                        listener.onItemClick(entity);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Its fields are filled in by SocialCommentAdapter$ViewHolder_ViewBinding through
     * ButterKnife.bind; each field must match an id present in the inflated layout.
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
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.img_bj)
        ImageView img_bj;
        @BindView(R.id.top_layout)
        LinearLayout top_layout;
        @BindView(R.id.nodata_layout)
        LinearLayout nodata_layout;
        @BindView(R.id.error_icon)
        ImageView error_icon;
        @BindView(R.id.text_newcomment_report)
        TextView text_newcomment_report;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface CommentActionListener {
        /**
         * Receives the clicked row's entity.
         */
        void onItemClick(Object entity);

        /**
         * Receives the sid, userID and commentID strings built by the delete button; the adapter
         * itself does not remove the entry.
         */
        void onCommentItemDelete(HashMap params);
    }

/**
 * Handles a tap on the like area of one row. It keeps the adapter, holder, entity and color so
 * that PraiseCallback can reach them later.
 */
class PraiseClickListener implements View.OnClickListener {
        final SocialCommentAdapter adapter;
        final SocialCommentAdapter.ViewHolder holder;
        final NewsComment.ListEntity entity;
        final int color;

        PraiseClickListener(SocialCommentAdapter adapter, SocialCommentAdapter.ViewHolder holder, NewsComment.ListEntity entity, int color) {
            this.adapter = adapter;
            this.holder = holder;
            this.entity = entity;
            this.color = color;
        }

        @Override
        public void onClick(final View v) {
            // The liked state comes from the cancel image's visibility, which getView sets from
            // the DAO and PraiseCallback sets after success.
            boolean isPriased = holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE;
            if (isPriased) {
                // An already liked comment only produces a toast, and no request is sent.
                ToastUtils.show(adapter.context.getString(R.string.comment_dianzan_des));
            } else {
                // Sends the comment id together with fixed strings, and gives the result to a
                // PraiseCallback tied to this listener.
                EventReporter.getInstance().sendEvent(entity.getCommentID() + "", "1", "2", "0", new PraiseCallback(this));
            }

        }
    }

/**
 * Applies the outcome of a like request to the entity, the row's views and the DAO.
 */
class PraiseCallback implements ResultCallback<EventResponse> {
        final PraiseClickListener clickListener;

    PraiseCallback(PraiseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
        public void onEmpty(EventResponse data) {
            // An empty result is reported as a failed operation.
            ToastUtils.show(clickListener.adapter.context.getString(R.string.base_operator_fail));
        }

        @Override
        public void onSuccess(EventResponse eventResponse) {
            int countPraise = 0;
            // Only a non-null response reporting success counts; anything else falls to the
            // failure toast below.
            if (null != eventResponse && eventResponse.isSuccess()) {
                try {
                    countPraise = eventResponse.getCountPraise();
                    // The entity takes the server's count, so the next rebind of this row shows
                    // it.
                    clickListener.entity.setCountPraise(countPraise);
                    try {
                        // A failure in the tracking call is caught here, so it neither skips the
                        // updates below nor triggers the failure toast.
                        StatisticsManager.getInstance().noopTrack();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The view updates run only while the count view reference is non-null; the
                    // DAO insert below runs either way.
                    if (clickListener.holder.newcommentGreatCount != null) {
                        clickListener.holder.newcommentGreatImage.setVisibility(View.GONE);
                        clickListener.holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                        clickListener.holder.newcommentGreatCount.setTextColor(clickListener.color);
                        // The count is only made visible, never hidden, here; a count of 0 is
                        // written as "0" but keeps the visibility the row already had.
                        if (countPraise > 0 && clickListener.holder.newcommentGreatCount.getVisibility() != View.VISIBLE) {
                            clickListener.holder.newcommentGreatCount.setVisibility(View.VISIBLE);
                        }
                        clickListener.holder.newcommentGreatCount.setText((countPraise) + "");
                    }
                    // Recording the comment makes later getView calls and clicks treat it as
                    // liked.
                    clickListener.adapter.praiseStore.insert(clickListener.entity);
                } catch (Exception e) {
                    // Any exception in the steps above shows the failure toast, even if the
                    // entity's count was already updated.
                    ToastUtils.show(clickListener.adapter.context.getString(R.string.base_operator_fail));
                }
            } else {
                ToastUtils.show(clickListener.adapter.context.getString(R.string.base_operator_fail));
            }
        }

        @Override
        public void onStart() {

        }
    }
}
