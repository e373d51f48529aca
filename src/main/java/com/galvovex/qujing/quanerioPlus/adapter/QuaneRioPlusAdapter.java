/*
 * Turns each entry of the supplied list into a list row. getView inflates or reuses a row, fills
 * its text and images, and works out a status badge by comparing the entry's begin and end times
 * with the current time. It then attaches two click handlers. The follow handler checks the login
 * session and the cached account before calling back through FollowListener, which leaves the
 * follow request to the caller. A row click packs the entry into a Bundle for the detail screen,
 * or into a string map for ArticleNavigator. The adapter keeps the caller's list object rather
 * than a copy.
 */
package com.galvovex.qujing.quanerioPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.quanerioPlus.ui.QuaneRioPlusDetailActivity;
import com.galvovex.qujing.base.ThemedBaseAdapter;
import com.galvovex.qujing.home.model.QuaneRioListResponse;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.view.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import storage.CacheManager;

import login.OneKeyLoginHelper;

import app.gray.Logger2;
import app.gray.ImageFilters;
import app.gray.DeviceCheck;

import account3.UserSession;

import analytics.ArticleNavigator;

import app.util4.ToastUtils;

/**
 * List adapter for ask-bar cards. Each row shows author, title, tag, counts, banner and a status
 * badge, plus a follow button. The follow button and the counts appear only when quanerioType is 0.
 * Tapping a row opens the detail screen for type 0; any other type goes to
 * ArticleNavigator.openQuaneRioAd.
 */
public class QuaneRioPlusAdapter extends ThemedBaseAdapter {
    /**
     * Used for inflation, resources, Glide and starting activities, and the not-logged-in branch
     * casts it to Activity.
     */
    private Context context;
    /**
     * The constructor assigns this field. The forced phone-binding branch passes it as it
     * stands.
     */
    private Activity activity;
    /**
     * Called without a null check, so a null listener fails on the first tap of the follow button.
     */
    private FollowListener followListener;
    /**
     * Reloaded from resources on every bind and shared by all rows, and it only carries the banner
     * placeholder into the current bind.
     */
    private Drawable placeholderDrawable;
    /**
     * The constructor replaces this empty list with its argument, so a null argument makes
     * getCount throw NullPointerException.
     */
    private ArrayList<QuaneRioListResponse.ListEntity> items = new ArrayList<>();
    private String columnName;
    /**
     * Obtained with the application context, not the Activity, and getAccount reads the saved
     * login record from it.
     */
    public CacheManager cache;

    public interface FollowListener {
        /**
         * isFollow is the requested state: 1 to follow, 0 to unfollow.
         */
        void requestFollow(int aid, int userId, int isFollow);
    }

    /**
     * activity goes only to the bind-phone login helper, while context serves every other use.
     */
    public QuaneRioPlusAdapter(Activity activity, Context context, FollowListener followListener, ArrayList<QuaneRioListResponse.ListEntity> items, String columnName) {
        super();
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.context = context;
        this.activity = activity;
        this.followListener = followListener;
        this.items = items;
        this.columnName = columnName;
    }

    /**
     * Parses the cached "login" string on every call and returns null when nothing is stored or
     * the string is blank, e.g. "  " gives null. The follow handler calls it up to three times per
     * tap, and each call parses again.
     */
    public Account getAccount() {
        Account bean = null;
        String mem_bean = cache.getAsString("login");
        if (mem_bean != null && !mem_bean.trim().equals("")) {
            bean = Account.objectFromData(mem_bean);
        }
        return bean;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The position serves as the id, so an id follows the slot, not the entry, when the list
     * changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row carries its holder in the tag. Because rows are reused, every visibility,
        // text and image set below needs a matching else branch, or values from another entry stay
        // on screen.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.quanerio_column_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QuaneRioListResponse.ListEntity model = items.get(position);

        holder.tvQuanerioAuthorName.setText(model.getAuthorName());
        holder.tvQuanerioJob.setText(model.getAuthorTitle());
        holder.tvQuanerioTitle.setText(model.getTitle());
        if(!StringUtils.isEmpty(model.getTag())){
            holder.tvQuanerioTag.setVisibility(View.VISIBLE);
            holder.tvQuanerioTag.setText(model.getTag());
        }else {
            holder.tvQuanerioTag.setVisibility(View.GONE);
        }

        // Each count is turned into a string and filled into a format resource, e.g. interestCount
        // 12 becomes "12".
        if (model.getQuanerioType() == 0) {
            holder.tvQuanerioFollowCount.setVisibility(View.VISIBLE);
            holder.tvQuanerioAskCount.setVisibility(View.VISIBLE);
            holder.tvQuanerioFollowCount.setText(String.format(context.getResources().getString(R.string.quanerio_follow_count), model.getInterestCount() + ""));
            holder.tvQuanerioAskCount.setText(String.format(context.getResources().getString(R.string.quanerio_ask_count), model.getAskCount() + ""));
        } else {
            holder.tvQuanerioFollowCount.setVisibility(View.GONE);
            holder.tvQuanerioAskCount.setVisibility(View.GONE);
        }

        // Appends a fixed 480×480 resize query to the avatar URL. A name ending in .gif or .GIF
        // gets the query without the trailing webp format step, e.g. "a.jpg" ends in
        // "auto-orient,1/format,webp" while "a.gif" ends at "auto-orient,1". The inner empty check
        // repeats the outer one, so here it always takes the suffix branch.
        if (!StringUtils.isEmpty(model.getAuthorFace())) {
            Glide.with(context)
                    .load(model.getAuthorFace() + (StringUtils.isEmpty(model.getAuthorFace()) ? "" : (model.getAuthorFace().endsWith(".gif") || model.getAuthorFace().endsWith(".GIF") ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp")))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.sub_normal_icon11)
                    .into(holder.loginHeadLeft);

            if (isOneKeyGray) {
                ImageFilters.applyGrayscale(holder.loginHeadLeft);
            }
        } else {
            // Setting the placeholder directly also replaces an avatar left over from a recycled
            // row.
            holder.loginHeadLeft.setImageResource(R.drawable.sub_normal_icon11);
        }

        // Serves both as Glide's placeholder and as the final image when the entry has no banner
        // URL.
        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
        if (!StringUtils.isEmpty(model.getImgUrl())) {
            // Same suffix rule as the avatar, with a 480×160 size, and centerCrop fills the banner
            // view.
            Glide.with(context)
                    .load(model.getImgUrl() + (StringUtils.isEmpty(model.getImgUrl()) ? "" : (model.getImgUrl().endsWith(".gif") || model.getImgUrl().endsWith(".GIF") ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,1/format,webp")))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(placeholderDrawable)
                    .into(holder.imgQuanerioImage);

            if (isOneKeyGray) {
                ImageFilters.applyGrayscale(holder.imgQuanerioImage);
            }
        } else {
            holder.imgQuanerioImage.setImageDrawable(placeholderDrawable);
        }

        // The defaults are no icon and white text. Only the pre-start and running branches change
        // them, so the ended, unparsable and unmatched cases keep white text with no icon.
        Drawable drawable = null;
        String titleTextColorString = "#FFFFFF";
        // A publishStatus of 3 skips the time comparison and shows the ended label. Any other
        // value is decided from the parsed times.
        if (model.getPublishStatus() == 3) {//已结束
            holder.tvQuanerioTime.setVisibility(View.GONE);

            holder.tvQuanerioStatus.setText(context.getResources().getString(R.string.quanerio_status_end));
        } else {
            // The current time is formatted and parsed back with the same pattern as begin and
            // end, so all three dates compare at second precision. A null begin or end hides the
            // badge.
            Date curDate = DateUtil.parseDateLenient(DateUtil.nowDateTime(), "yyyy-MM-dd HH:mm:ss");
            Date beginDate = DateUtil.parseDateLenient(model.getBeginTime(), "yyyy-MM-dd HH:mm:ss");
            Date endDate = DateUtil.parseDateLenient(model.getEndTime(), "yyyy-MM-dd HH:mm:ss");
            if (beginDate == null || endDate == null) {
                holder.tvQuanerioStatus.setVisibility(View.GONE);
            } else {
                holder.tvQuanerioStatus.setVisibility(View.VISIBLE);
                // Example with begin 10:00 and end 12:00. Now 09:00 gives pre-start with the time
                // left until 10:00. Now 11:00 gives running with the time left until 12:00. Now
                // 13:00 gives ended. If now equals begin or end exactly, or end is not after
                // begin, no branch matches and only the defaults apply.
                if (endDate.after(beginDate)) {//如果结束时间晚于开始时间
                    if (curDate.before(beginDate)) {//预开始
                        String time = DateUtil.formatAfterTime(curDate, beginDate);
                        holder.tvQuanerioTime.setText(String.format(context.getResources().getString(R.string.quanerio_start_time), time));

                        // The remaining-time text is set but then hidden. It is still read on
                        // click and passed on as "quanerio_time".
                        holder.tvQuanerioTime.setVisibility(View.GONE);

                        holder.tvQuanerioStatus.setText(context.getResources().getString(R.string.quanerio_status_pre_start));

                        drawable = context.getResources().getDrawable(R.drawable.live_begin_icon);
                        titleTextColorString = "#04CCD0";
                    } else if (curDate.after(beginDate) && curDate.before(endDate)) {//进行中
                        String time = DateUtil.formatAfterTime(curDate, endDate);
                        holder.tvQuanerioTime.setText(String.format(context.getResources().getString(R.string.quanerio_end_time), time));

                        holder.tvQuanerioTime.setVisibility(View.GONE);

                        // The running badge shows the status label, four spaces, and the same
                        // remaining-time text as the hidden time view.
                        holder.tvQuanerioStatus.setText(context.getResources().getString(R.string.quanerio_status_starting) + "    " + String.format(context.getResources().getString(R.string.quanerio_end_time), time));
                        drawable = context.getResources().getDrawable(R.drawable.live_ing_icon);
                        titleTextColorString = "#2A98FF";

                    } else if (curDate.after(endDate)) {//结束
                        DateUtil.formatAfterTime(curDate, endDate);

                        holder.tvQuanerioTime.setVisibility(View.GONE);

                        holder.tvQuanerioStatus.setText(context.getResources().getString(R.string.quanerio_status_end));
                    }
                }
            }
        }

        if (drawable != null) {
            // setCompoundDrawables uses the bounds already set on the drawable, so the icon first
            // gets its minimum size. It is then tinted with dialogColor through SRC_IN, while gray
            // mode forces the badge text back to white.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            if (!isOneKeyGray) {
                titleTextColorString = titleTextColorString;
            } else {
                titleTextColorString = "#FFFFFF";
            }
            drawable.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
        }
        // Text color, icon, background and padding are reset on every bind so recycled rows drop
        // another entry's badge. The padding is 6dp horizontal and 2.5dp vertical, converted to
        // pixels.
        holder.tvQuanerioStatus.setTextColor(Color.parseColor(titleTextColorString));
        holder.tvQuanerioStatus.setCompoundDrawables(drawable, null, null, null);

        holder.tvQuanerioStatus.setBackground(context.getResources().getDrawable(R.drawable.live_tag_round_black_bg));
        holder.tvQuanerioStatus.setPadding(DensityUtils.dip2px(context, 6), DensityUtils.dip2px(context, 2.5f), DensityUtils.dip2px(context, 6), DensityUtils.dip2px(context, 2.5f));

        Logger2.warn("QuaneRioPlusAdapter", "QuaneRioPlusAdapter-getIsFollow-" + model.getIsFollow());
        // isFollow 1 shows the followed label and any other value shows the follow label.
        // dialogColor is used only for 0, so a value such as 2 shows the follow label in the gray
        // or dark followed color.
        if (model.getQuanerioType() == 0) {
            holder.tvQuanerioAskFollow.setVisibility(View.VISIBLE);
            holder.tvQuanerioAskFollow.setText(model.getIsFollow() == 1 ? context.getResources().getString(R.string.quanerio_followed) : context.getResources().getString(R.string.quanerio_follow));
            int followTextColorBg;
            if (model.getIsFollow() == 0) {
                followTextColorBg = dialogColor;
            } else {
                if (ReaderApplication.getInstace().isDarkMode) {
                    followTextColorBg = context.getResources().getColor(R.color.item_bg_color_dark);
                } else {
                    followTextColorBg = Color.parseColor("#ededed");
                }
            }
            // The outline background uses the same color as the text, so both switch together
            // between the followed and not-followed states.
            GradientDrawable bDrawableChoose = DrawableUtils.createStrokeDrawable(DensityUtils.dip2px(context, 30), followTextColorBg, false, DensityUtils.dip2px(context, 1));
            holder.tvQuanerioAskFollow.setTextColor(followTextColorBg);
            holder.tvQuanerioAskFollow.setBackground(bDrawableChoose);
        } else {
            holder.tvQuanerioAskFollow.setVisibility(View.GONE);
        }
        holder.tvQuanerioTag.setTextColor(dialogColor);


        // Each bind attaches a new listener that captures this bind's model, replacing the
        // listener left by whichever entry the recycled row showed before.
        holder.tvQuanerioAskFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There are three outcomes. A user who is not logged in gets one-key login. A
                // logged-in user with uType above 0, no mobile number and isMustBingPhone set gets
                // phone binding. Everyone else has the follow state toggled through
                // FollowListener.
                boolean isUserLogin = UserSession.loggedIn;
                if (isUserLogin) {
                    if (getAccount() != null && getAccount().getuType() > 0 && StringUtils.isEmpty(getAccount().getMobile()) &&
                            ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        /*强制绑定手机号且未绑定时*/
                        Bundle bundle2 = new Bundle();
                        bundle2.putBoolean("isBingPhone", true);
                        bundle2.putBoolean("isChangePhone", false);
                        OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(activity, context, bundle2, true);
                    } else {

                        // The request is the opposite of the current isFollow: 0 requests 1 and
                        // any other value requests 0. The entry is not changed here, so the label
                        // changes only when a later bind sees new data.
                        if (model.getIsFollow() == 0) {
                            ToastUtils.show(context.getResources().getString(R.string.quanerio_follow));
                            followListener.requestFollow(model.getAid(), model.getAuthorID(), 1);
                        } else {
                            followListener.requestFollow(model.getAid(), model.getAuthorID(), 0);

                            ToastUtils.show(context.getResources().getString(R.string.quanerio_un_follow));
                        }

                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isQuaneRioLogin", true);
                    // Casts context to Activity, so an adapter built with a non-Activity context
                    // throws ClassCastException here, while the bind-phone branch uses the
                    // activity field.
                    OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper((Activity) context, context, bundle);
                }
            }
        });

        // Type 0 builds a Bundle for QuaneRioPlusDetailActivity. Any other type sends a string
        // map, where String.valueOf turns a null title or abstract into the text "null".
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // "quanerio_time" is copied from the hidden time view, so it holds the text from the
                // last bind of this row. It is empty text on a fresh row that never reached the
                // pre-start or running branch.
                if (model.getQuanerioType() == 0) {
                    Intent intent = new Intent(context, QuaneRioPlusDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("news_title", model.getTitle());
                    bundle.putInt("isAskPlus", 1);
                    bundle.putInt("news_id", model.getAid());
                    // article_type goes in as the string "102", not as an int.
                    bundle.putString("article_type", String.valueOf(102));
                    bundle.putString("columnFullName", columnName);
                    bundle.putString("quanerio_time", holder.tvQuanerioTime.getText().toString());
                    String sharePic = model.getSharePic();
                    bundle.putString("share_pic",sharePic);

                    //顶部图
                    String imgTopUrl = model.getImgUrl() + ((model != null && !StringUtils.isEmpty(model.getImgUrl())) && (model.getImgUrl().endsWith(".gif") || model.getImgUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,1/format,webp");
                    bundle.putString("imageTopPathUrl", imgTopUrl);

                    String imgAuhorUrl = model.getAuthorFace() + ((model != null && !StringUtils.isEmpty(model.getAuthorFace())) && (model.getAuthorFace().endsWith(".gif") || model.getAuthorFace().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp");
                    bundle.putString("imageAuthorPathUrl", imgAuhorUrl);

                    intent.putExtras(bundle);
                    if (DeviceCheck.isSupported()) {
                        context.startActivity(intent);
                    } else {
                        context.startActivity(intent);
                    }
                } else {
                    HashMap<String, String> param = new HashMap<String, String>();
                    param.put("fileID", String.valueOf(model.getAid()));
                    param.put("title", String.valueOf(model.getTitle()));
                    param.put("abstract", String.valueOf(model.getAbstractStr()));
                    param.put("countDiscuss", String.valueOf(model.getCountDiscuss()));
                    param.put("discussClosed", String.valueOf(model.getDiscussClosed()));
                    param.put("countPraise", String.valueOf(model.getCountPraise()));

                    Logger2.warn("getQuaneRioColumnListDataBefore", "-getQuaneRioColumnListDataBefore-" + param);
                    ArticleNavigator.openQuaneRioAd(context, param);

                }

            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_quanerio_author_name)
        TextView tvQuanerioAuthorName;
        @BindView(R.id.tv_quanerio_job)
        TextView tvQuanerioJob;
        @BindView(R.id.tv_quanerio_time)
        TextView tvQuanerioTime;
        @BindView(R.id.img_quanerio_image)
        ImageView imgQuanerioImage;
        @BindView(R.id.tv_quanerio_status)
        TextView tvQuanerioStatus;
        @BindView(R.id.login_head_left)
        CircleImageView loginHeadLeft;
        @BindView(R.id.tv_quanerio_title)
        TextView tvQuanerioTitle;
        @BindView(R.id.tv_quanerio_tag)
        TextView tvQuanerioTag;
        @BindView(R.id.tv_quanerio_follow_count)
        TextView tvQuanerioFollowCount;
        @BindView(R.id.tv_quanerio_ask_count)
        TextView tvQuanerioAskCount;
        @BindView(R.id.tv_quanerio_ask_follow)
        TextView tvQuanerioAskFollow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
