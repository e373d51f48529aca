/*
 * Shows a list of followed sessions, one row per entry of the list given to the constructor, and
 * opens a session's detail screen when its row is tapped. getView reuses a recycled row through
 * the holder stored as its tag. It fills in the author, title, avatar and cover image, and works
 * out a pre-start, running or ended badge by comparing the entry's begin and end times with the
 * current time. It then sets the follow label. When the inherited isOneKeyGray flag is on, the
 * images, the badge background and the follow text are drawn in grey.
 */
package com.galvovex.qujing.quanerioPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.quanerioPlus.bean.MyQuaneRioFollowsBean;
import com.galvovex.qujing.quanerioPlus.ui.QuaneRioPlusDetailActivity;
import com.galvovex.qujing.base.ThemedBaseAdapter;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.widget.TypefaceTextView;

import java.util.Date;
import java.util.List;

import storage.CacheManager;

import app.gray.ImageFilters;
import app.gray.Logger2;
import app.gray.DeviceCheck;

public class MyQuaneRioFollowsListAdatper extends ThemedBaseAdapter {
    /**
     * Backing rows, held by reference rather than copied; getCount, getItem and getView all index
     * into it, so positions must stay within its size.
     */
    private List<MyQuaneRioFollowsBean.ListEntity> follows;
    public CacheManager imageManager;
    private Activity activity;
    private Context context;
    /**
     * Cover placeholder, fetched again on every getView call and shared by every row.
     */
    private Drawable placeholderDrawable;

    public MyQuaneRioFollowsListAdatper(Context context,
                                      List<MyQuaneRioFollowsBean.ListEntity> follows2) {
        imageManager = CacheManager.getInstance(ReaderApplication.applicationContext);
        // The context must be an Activity, because this cast throws ClassCastException for any
        // other kind of context.
        this.activity = (Activity) context;
        this.context = context;
        this.follows = follows2;
    }

    @Override
    public int getCount() {
        return follows.size();
    }

    @Override
    public Object getItem(int position) {
        return follows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when entries are inserted or removed.
        return position;
    }

    /**
     * Keeps one row's views so a recycled row skips the id lookups; it is bound once, when the row
     * is inflated.
     */
    static class ViewHolder {
        @BindView(R.id.tv_quanerio_author_name)
        TypefaceTextView tvQuanerioAuthorName;
        @BindView(R.id.tv_quanerio_job)
        TextView tvQuanerioJob;
        @BindView(R.id.tv_quanerio_time)
        TypefaceTextView tvQuanerioTime;
        @BindView(R.id.img_quanerio_image)
        ImageView imgQuanerioImage;
        @BindView(R.id.tv_quanerio_status)
        TypefaceTextView tvQuanerioStatus;
        @BindView(R.id.login_head_left)
        CircleImageView loginHeadLeft;
        @BindView(R.id.tv_quanerio_title)
        TypefaceTextView tvQuanerioTitle;
        @BindView(R.id.tv_quanerio_ask_follow)
        TypefaceTextView tvQuanerioAskFollow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row stores its holder as the tag, and recycled rows read it back, so every row
        // view handed back here must have been created by this branch.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.fragment_my_quanerio_followslist_item,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MyQuaneRioFollowsBean.ListEntity item = follows.get(position);
        // Final copy of the holder, so the click listener can read the time text this row is
        // showing.
        final ViewHolder boundHolder = holder;
        holder.tvQuanerioAuthorName.setText(item.getAuthorName());
        holder.tvQuanerioJob.setText(item.getAuthorDesc());
        holder.tvQuanerioTitle.setText(item.getTitle());
        // With an empty face URL the placeholder is loaded instead, so a recycled row does not
        // keep the previous author's face.
        if (!StringUtils.isEmpty(item.getAuthorFace())) {
            Glide.with(context).load(item.getAuthorFace()).placeholder(R.drawable.sub_normal_icon11)
                    .into(holder.loginHeadLeft);
            // The grey filter is applied only after a real avatar load; the empty-URL branch
            // leaves the view unfiltered.
            if (this.isOneKeyGray) {
                ImageFilters.applyGrayscale(holder.loginHeadLeft);
            }
        } else {
            Glide.with(context).load((String) null).placeholder(R.drawable.sub_normal_icon11)
                    .into(holder.loginHeadLeft);
        }
        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
        // Without a cover URL, the placeholder is set directly instead of being loaded through
        // Glide.
        if (!StringUtils.isEmpty(item.getImgUrl())) {
            Glide.with(context).load(item.getImgUrl()).centerCrop()
                    .placeholder(placeholderDrawable).into(holder.imgQuanerioImage);
            if (this.isOneKeyGray) {
                ImageFilters.applyGrayscale(holder.imgQuanerioImage);
            }
        } else {
            holder.imgQuanerioImage.setImageDrawable(placeholderDrawable);
        }
        // All three times are parsed with the same pattern; an unparseable begin or end time
        // yields null and skips the status block, leaving the time and badge cleared.
        Date nowTime = DateUtil.parseDateLenient(DateUtil.nowDateTime(), "yyyy-MM-dd HH:mm:ss");
        Date beginTime = DateUtil.parseDateLenient(item.getBeginTime(), "yyyy-MM-dd HH:mm:ss");
        Date endTime = DateUtil.parseDateLenient(item.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        holder.tvQuanerioTime.setText("");
        holder.tvQuanerioTime.setVisibility(View.INVISIBLE);
        holder.tvQuanerioStatus.setBackgroundResource(0);
        holder.tvQuanerioStatus.setText("");
        if (beginTime != null) {
            if (endTime != null) {
                // Status is worked out only when the end is after the begin. For example, with
                // begin 10:00 and end 12:00: at 09:00 the pre-start badge shows with a countdown
                // to 10:00, and at 11:00 the running badge shows with a countdown to 12:00. At
                // 13:00 the ended badge shows and the time stays hidden. At exactly 10:00 or 12:00
                // no branch matches, since before and after are both false, so the badge stays
                // cleared.
                if (endTime.after(beginTime)) {
                    if (nowTime.before(beginTime)) {
                        // The countdown from now to the begin time is placed into the
                        // quanerio_start_time format string.
                        String askTime = DateUtil.formatAfterTime(nowTime, beginTime);
                        holder.tvQuanerioTime.setText(
                                String.format(context.getResources().getString(R.string.quanerio_start_time), askTime));
                        holder.tvQuanerioTime.setVisibility(View.VISIBLE);
                        holder.tvQuanerioStatus.setBackgroundResource(R.drawable.news_item_type_pre_start);
                        holder.tvQuanerioStatus.setText(context.getResources().getString(R.string.quanerio_status_pre_start));
                    } else if (nowTime.after(beginTime) && nowTime.before(endTime)) {
                        String askTime = DateUtil.formatAfterTime(nowTime, endTime);
                        holder.tvQuanerioTime.setText(
                                String.format(context.getResources().getString(R.string.quanerio_end_time), askTime));
                        holder.tvQuanerioTime.setVisibility(View.VISIBLE);
                        holder.tvQuanerioStatus.setBackgroundResource(R.drawable.news_item_type_starting);
                        holder.tvQuanerioStatus.setText(context.getResources().getString(R.string.quanerio_status_starting));
                    } else if (nowTime.after(endTime)) {
                        DateUtil.formatAfterTime(nowTime, endTime);
                        holder.tvQuanerioTime.setVisibility(View.INVISIBLE);
                        holder.tvQuanerioStatus.setBackgroundResource(R.drawable.news_item_type_ending);
                        holder.tvQuanerioStatus.setText(context.getResources().getString(R.string.quanerio_status_end));
                    }
                }
            }
        }
        Logger2.warn("QuaneRioPlusAdapter", "QuaneRioPlusAdapter-getIsFollow-" + item.getIsFollow());
        // A follow flag of exactly 1 shows the followed label; any other value, including 0, shows
        // the follow label.
        holder.tvQuanerioAskFollow.setText(item.getIsFollow() == 1 ? context.getResources().getString(R.string.quanerio_followed) : context.getResources().getString(R.string.quanerio_follow));
        // The button background is reset on every bind; only its text colour depends on grey mode.
        holder.tvQuanerioAskFollow.setBackgroundResource(R.drawable.shape_quanerio_follow_btn_normal);
        if (this.isOneKeyGray){
            // In grey mode the badge background is replaced by a grey rectangle with 4-pixel
            // rounded corners and a 1-pixel grey border, whatever the badge state, overriding the
            // state drawable set above.
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(context.getResources().getColor(R.color.one_key_grey));
            gd.setCornerRadius(4);
            gd.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            holder.tvQuanerioStatus.setBackgroundDrawable(gd);
            holder.tvQuanerioAskFollow.setTextColor(context.getResources().getColor(R.color.one_key_grey));
        } else {
            holder.tvQuanerioAskFollow.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        // The listener is set again on every bind, so the captured item and holder always match
        // the entry this row currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyQuaneRioFollowsListAdatper.this.context, QuaneRioPlusDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("news_title", item.getTitle());
                bundle.putInt("isAskPlus", 1);
                bundle.putInt("news_id", item.getAid());
                bundle.putString("article_type", String.valueOf(102));
                // Passes the time text as shown at the moment of the tap: the formatted countdown,
                // or an empty string when no status applied or the session has ended.
                bundle.putString("quanerio_time", boundHolder.tvQuanerioTime.getText().toString());
                // Both image URLs get an image-processing query that fills and resizes them to a
                // width of 480. Covers become 480 by 160 and avatars 480 by 480. Any URL not
                // ending in .gif or .GIF also asks for WebP output, so GIFs keep their own format.
                bundle.putString("imageTopPathUrl", item.getImgUrl()
                        + (item != null && !StringUtils.isEmpty(item.getImgUrl()) && (item.getImgUrl().endsWith(".gif") || item.getImgUrl().endsWith(".GIF"))
                        ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,1"
                        : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,1/format,webp"));
                bundle.putString("imageAuthorPathUrl", item.getAuthorFace()
                        + (item != null && !StringUtils.isEmpty(item.getAuthorFace()) && (item.getAuthorFace().endsWith(".gif") || item.getAuthorFace().endsWith(".GIF"))
                        ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1"
                        : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
                intent.putExtras(bundle);
                if (DeviceCheck.isSupported()) {
                    MyQuaneRioFollowsListAdatper.this.context.startActivity(intent);
                } else {
                    MyQuaneRioFollowsListAdatper.this.context.startActivity(intent);
                }
            }
        });
        return convertView;
    }
}
