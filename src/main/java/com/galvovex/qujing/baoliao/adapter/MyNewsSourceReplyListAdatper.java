/*
 * Fills a list with reply records, one row each, showing the topic, the creation time and a
 * bordered status label. The label's text and colours come from the reply and review status codes.
 * getView inflates or reuses a row, keeps a ViewHolder in the row's tag and attaches a click
 * listener tied to that row's response. Clicking an item with review status 3 runs a ban check and
 * then opens the submission screen with that item; any other item opens its reply detail through
 * ArticleNavigator. The list is kept by reference, not copied.
 */
package com.galvovex.qujing.baoliao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.baoliao.bean.MySourceReplyListResponse;
import com.galvovex.qujing.baoliao.ui.BaoLiaoActivity;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.ListItemStyle;

import account3.BanDialog;
import analytics.ArticleNavigator;
import storage.CacheManager;

import java.util.ArrayList;

public class MyNewsSourceReplyListAdatper extends BaseAdapter {

    private Context context;
    private Activity activity;
    public CacheManager dataManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    private ArrayList<MySourceReplyListResponse> replyList;
    private ListItemStyle textStyler;

    /**
     * The styler is built from the passed context and reused for every row title. replyList must
     * be non-null, because getCount and getView read it directly.
     */
    public MyNewsSourceReplyListAdatper(Activity activity, Context context, ArrayList<MySourceReplyListResponse> replyList) {
        this.activity = activity;
        this.context = context;
        this.replyList = replyList;
        this.textStyler = new ListItemStyle(this.context);
    }

    public ArrayList<MySourceReplyListResponse> getReplyList() {
        return this.replyList;
    }

    public int getCount() {
        return this.replyList.size();
    }

    public Object getItem(int position) {
        return this.replyList.get(position);
    }

    /**
     * Ids are plain positions, so an id does not follow its item if the list is reordered.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final MySourceReplyListResponse response = this.replyList.get(position);
        getItemViewType(position);
        // A recycled view without a holder tag is treated like a missing one and a fresh row is
        // inflated, so the cast below only sees views made here.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_sub_baolaio_nomal, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both image frames are hidden on every bind, so rows of this adapter show only text.
        holder.fl_news_list_nomal_left_image.setVisibility(View.GONE);
        holder.flNewsListNomalRightImage.setVisibility(View.GONE);
        holder.tvNewsItemTitle.setText(response.getTopic());
        this.textStyler.setTitleSize(holder.tvNewsItemTitle);
        this.textStyler.applyTitleLimits(holder.tvNewsItemTitle);
        holder.baoliaoTime.setText(DateUtil.formatDateText(response.getCreateTime(), "yyyy-MM-dd HH:mm"));
        // The application's dialogColor is both the border and the text colour for pending states,
        // and it is also the gray-mode override below.
        int color = ReaderApplication.getInstace().dialogColor;
        // With replyStatus 0 the label follows shStatus: 0 shows awaiting review, 2 awaiting reply
        // and 3 not approved. Any other shStatus leaves the text as it was, which on a reused row
        // is the earlier row's label.
        if (response.getReplyStatus() == 0) {
            if (response.getShStatus() == 0) {
                holder.political_item_status.setText("待审核");
            } else if (response.getShStatus() == 2) {
                holder.political_item_status.setText("待回复");
            } else if (response.getShStatus() == 3) {
                holder.political_item_status.setText("未通过");
            }
            // Two drawables with the same 10dp corners and 1dp stroke are built. The first goes
            // into the selector's first slot and the second fills the other three, so the label
            // looks the same in every state.
            GradientDrawable normalGradientDrawable = new GradientDrawable();
            normalGradientDrawable.setCornerRadius(DensityUtils.dip2px(context, 10.0f));
            normalGradientDrawable.setStroke(DensityUtils.dip2px(context, 1.0f), color);
            GradientDrawable gradientDrawable2 = new GradientDrawable();
            gradientDrawable2.setCornerRadius(DensityUtils.dip2px(context, 10.0f));
            gradientDrawable2.setStroke(DensityUtils.dip2px(context, 1.0f), color);
            holder.political_item_status.setBackgroundDrawable(BitmapUtils.createSelector(this.context, normalGradientDrawable, gradientDrawable2, gradientDrawable2, gradientDrawable2));
            holder.political_item_status.setTextColor(color);
            holder.saImgNewsImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.saImgNewsImageRou.setAdjustViewBounds(true);
        } else if (response.getShStatus() == 1) {
            holder.political_item_status.setText("已回复");
            int color1 = context.getResources().getColor(R.color.text_color_999);
            GradientDrawable normalGradientDrawable = new GradientDrawable();
            normalGradientDrawable.setCornerRadius(DensityUtils.dip2px(context, 10.0f));
            normalGradientDrawable.setStroke(DensityUtils.dip2px(context, 1.0f), color1);
            GradientDrawable gradientDrawable2 = new GradientDrawable();
            gradientDrawable2.setCornerRadius(DensityUtils.dip2px(context, 10.0f));
            gradientDrawable2.setStroke(DensityUtils.dip2px(context, 1.0f), color1);
            holder.political_item_status.setBackgroundDrawable(BitmapUtils.createSelector(this.context, normalGradientDrawable, gradientDrawable2, gradientDrawable2, gradientDrawable2));
            holder.political_item_status.setTextColor(color1);
            holder.saImgNewsImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.saImgNewsImageRou.setAdjustViewBounds(true);
        }
        // In one-key gray mode the text colour is reset to dialogColor, which also replaces the
        // grey of replied rows; the border keeps the colour its branch gave it.
        if (ReaderApplication.getInstace().isOneKeyGray) {
            holder.political_item_status.setTextColor(color);
        }
        // A new listener on each bind keeps the click tied to the response now shown, since
        // convertView may have shown another item before.
        convertView.setOnClickListener(new ReplyItemClickListener(response));
        return convertView;
    }

    public class ReplyItemClickListener implements View.OnClickListener {
        MySourceReplyListResponse response;

        public ReplyItemClickListener(MySourceReplyListResponse response) {
            this.response = response;
        }

        public void onClick(View v) {
            // Rejected submissions reopen the submission form once the ban check passes
            if (this.response.getShStatus() == 3) {
                // The form opens only from this callback, and only when is_ok is true.
                BanDialog.getInstance().checkShutUp(context, new BanDialog.ShutUpCallback() {
                    @Override
                    public void onResult(boolean is_ok) {
                        if (is_ok) {
                            Intent bIntent = new Intent();
                            bIntent.setClass(MyNewsSourceReplyListAdatper.this.context, BaoLiaoActivity.class);
                            bIntent.putExtra("isHomeLeft", true);
                            // The response travels as the "data" extra, so its class must be
                            // Serializable or Parcelable for this putExtra to compile; isHomeLeft
                            // is set to true.
                            bIntent.putExtra("data", ReplyItemClickListener.this.response);
                            bIntent.putExtras(bIntent);
                            MyNewsSourceReplyListAdatper.this.context.startActivity(bIntent);
                        }
                    }
                });
            } else {
                // Every status other than 3 goes to the reply detail, with the fixed argument "4"
                // passed along as given.
                ArticleNavigator.openMyReplyDetail(MyNewsSourceReplyListAdatper.this.context, this.response, "4");
            }
        }
    }

    /**
     * Fields are package-private so the generated binding class can assign them; each annotation
     * names the layout id the field is filled from.
     */
    static class ViewHolder {
        @BindView(R.id.baoliao_time)
        TextView baoliaoTime;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.center_play_icon2)
        ImageView center_play_icon2;
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout fl_news_list_nomal_left_image;
        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @BindView(R.id.political_item_status)
        TextView political_item_status;
        @BindView(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;
        @BindView(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;

        /**
         * ButterKnife.bind looks up the matching _ViewBinding class and runs its constructor,
         * which fills every field or throws if the layout lacks an id.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
