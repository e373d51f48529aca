/*
 * RecyclerView adapter for a list of social users, which serves as a fan list, a follow list or a
 * reporter list depending on listType. onCreateViewHolder inflates one of two row layouts and
 * binds its views. onBindViewHolder then fills in the avatar, name and fan count, styles the
 * follow button from relateType and attaches click handlers. Follow clicks go through a separate
 * listener class that reads this adapter's package-private fields and the helpers built in the
 * constructor.
 */
package com.galvovex.qujing.miviLor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.home.model.BaoLiaoReporterBean;
import com.galvovex.qujing.miviLor.ReporterViewPagerDetailsActivity;
import com.galvovex.qujing.miviLor.bean.SocialUserListBean;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.StringUtils;

import app.gray.ImageFilters;
import app.news.presenter.ReportPresenter;
import app.user.SocialFeedHelper;
import app.follow.SocialCircleRepo;
import app.follow.SocialUserPresenter;

import app.util3.ClickGuard;

import java.util.ArrayList;

public class SocialUserListAdapter extends RecyclerView.Adapter<SocialUserListAdapter.MyViewHolder> {


    Context context;
    private int mode;
    /**
     * The list is shared with the caller, and the follow callbacks change its items in place.
     */
    ArrayList<SocialUserListBean.listBean> beans;
    private SocialUserPresenter listener;
    String listType;  // fans(粉丝)/follow/reporter
    /**
     * The three helpers are created once in the constructor and used by the follow listener and
     * its callbacks.
     */
    SocialCircleRepo socialApi;
    SocialFeedHelper followPresenter;
    ReportPresenter reporterApi;

    public SocialUserListAdapter(ArrayList<SocialUserListBean.listBean> beans, String listType, int mode, Context context, SocialUserPresenter listener) {
        this.beans = beans;
        this.listType = listType;
        this.mode = mode;
        this.context = context;
        this.listener = listener;
        followPresenter = new SocialFeedHelper();
        socialApi = new SocialCircleRepo(context);
        reporterApi = new ReportPresenter(context, null);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return null == beans ? 0 : beans.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final SocialUserListBean.listBean item = beans.get(position);
        // A null item returns early, so the recycled row keeps the views it last showed.
        if (null == item){return;}
        // 是否是互关关系
        item.isEachFollow = "3".equals(item.relateType);

        final String mpic = item.faceUrl;
        // The same placeholder serves while Glide loads and whenever no image is fetched.
        Drawable mThumbPlaceholderDrawable = context.getResources().getDrawable(R.drawable.sub_normal_icon11);

        // The avatar is fetched only when its URL is not blank and the application's
        // isAgreeWifiLoadPic flag is set.
        if (!StringUtils.isBlank(mpic) && ReaderApplication.getInstace().isAgreeWifiLoadPic) {
            Glide.with(context)
                    .load(mpic)
                    .placeholder(mThumbPlaceholderDrawable)
                    .into(holder.header_img);
        } else {
            holder.header_img.setImageDrawable(mThumbPlaceholderDrawable);
        }

        // When the isOneKeyGray flag is set, the avatar view is passed to the grayscale filter.
        if (ReaderApplication.getInstace().isOneKeyGray)
            ImageFilters.applyGrayscale(holder.header_img);
        holder.title.setText(item.nickName);
        // An empty fan count is shown as "0粉丝".
        if ("fans".equals(listType)) {
            holder.fans_count.setText((!StringUtils.isEmpty(item.fansNum) ? item.fansNum : "0") + "粉丝");
        } else {
            holder.fans_count.setText((!StringUtils.isEmpty(item.fansNum) ? item.fansNum : "0") + "粉丝");
        }

        // The gray color follows the dark-mode flag, and the accent color for the unfollowed state
        // comes from the application's dialogColor.
        int grayColor = context.getResources().getColor(
                ReaderApplication.getInstace().isDarkMode ? R.color.gray_999_dark : R.color.gray_999_light
        );
        int color = ReaderApplication.getInstace().dialogColor;
        // Follow lists use an 11 sp label, and other list types keep the layout's size.
        if ("follow".equals(listType)) {
            holder.join_tv.setTextSize(11);
        }
        // A relateType of "3" (mutual) or "1" (followed) gets a gray rounded background and gray
        // text. Any other value, null included, gets a background in dialogColor with white text,
        // or white_dark in dark mode.
        if ("3".equals(item.relateType)) {
            holder.join_tv.setText("互相关注");
            GradientDrawable background = DrawableUtils.createRoundDrawable(DensityUtils.dpToPx(context, 10), grayColor, false, DensityUtils.dpToPx(context, 1));
            holder.join_tv.setBackground(background);
            holder.join_tv.setTextColor(grayColor);
        } else if ("1".equals(item.relateType)) {
            holder.join_tv.setText("已关注");
            GradientDrawable background = DrawableUtils.createRoundDrawable(DensityUtils.dpToPx(context, 10), grayColor, false, DensityUtils.dpToPx(context, 1));
            holder.join_tv.setBackground(background);
            holder.join_tv.setTextColor(grayColor);
        } else {
            holder.join_tv.setText("关注");
            GradientDrawable background = DrawableUtils.createRoundDrawable(DensityUtils.dpToPx(context, 10), color, true, 0);
            holder.join_tv.setBackground(background);
            holder.join_tv.setTextColor(ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.white_dark) : Color.WHITE);
        }
        // A new listener is built on every bind so that it captures this row's bean, holder and
        // its position at bind time.
        holder.join_tv.setOnClickListener(new SocialUserListAdapter$FollowClickListener(this, item, position, holder));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated fast taps are dropped by ClickGuard.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if ("fans".equals(listType)) { // 粉丝列表
                    // Fan and follow lists both open relateUid's profile through the helper, with
                    // the same arguments.
                    SocialUserListBean.listBean listBean = beans.get(position);
                    followPresenter.openUserOrOwnProfile(context, listBean.relateUid, 4, 0);

                } else if ("reporter".equals(listType)) {
                    Intent intent = new Intent();
                    // The details screen receives only the reporter's id, wrapped in a bean under
                    // the currentReporterBean extra.
                    BaoLiaoReporterBean reporterBean = new BaoLiaoReporterBean();
                    reporterBean.setReportId(Integer.valueOf(item.relateUid));
                    intent.putExtra("currentReporterBean", reporterBean);
                    intent.setClass(context, ReporterViewPagerDetailsActivity.class);
                    context.startActivity(intent);

                } else {  // 关注列表
                    SocialUserListBean.listBean listBean = beans.get(position);
                    followPresenter.openUserOrOwnProfile(context, listBean.relateUid, 4, 0);
                }
            }
        });
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The olderVersion flag picks the alternative row layout, and both layouts must carry the
        // four ids that MyViewHolder binds.
        View viewUseBottom = LayoutInflater.from(context).inflate(
                ReaderApplication.getInstace().olderVersion ? R.layout.social_user_list_item_layout_older : R.layout.social_user_list_item_layout,
                parent, false);
        return new MyViewHolder(viewUseBottom);
    }

    /**
     * Holds the avatar, name, follow button and fan count views. ButterKnife fills them in the
     * constructor through the generated binding class, which assigns these package-private fields
     * directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.header_img) ImageView header_img;
        @BindView(R.id.title) TextView title;
        @BindView(R.id.join_tv) TextView join_tv;
        @BindView(R.id.fans_count) TextView fans_count;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
