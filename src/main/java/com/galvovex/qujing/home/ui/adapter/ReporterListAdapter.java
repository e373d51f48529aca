/*
 * Lists reporters in a RecyclerView in one of three modes chosen by the constructor's mode value.
 * Mode 0 shows a checkbox for picking a single reporter and reports each pick to an
 * OnCheckListener. Mode 1 shows a follow toggle that calls ReportPresenter.followReporter, flips
 * the bean's isFollow value on success, rebinds and posts a refresh event. Mode 2 shows a tip-off
 * button that opens BaoLiaoActivity once BanDialog's check returns true. The selection state
 * (selectedReporter, checkedPosition) is shared between binding and the click listeners, so what a
 * checkbox click does depends on what the last bind recorded.
 */
package com.galvovex.qujing.home.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.baoliao.ui.BaoLiaoActivity;
import com.galvovex.qujing.home.model.BaoLiaoReporterBean;
import com.galvovex.qujing.miviLor.ReporterViewPagerDetailsActivity;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;

import analytics.BeanHolder;
import analytics.ApiUrls;

import account3.BanDialog;
import account3.UserSession;

import login.OneKeyLoginHelper;

import app.news.presenter.ReportPresenter;

import app.gray.ImageFilters;
import app.gray.Logger2;

import app.callback.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import app.util4.ToastUtils;

import java.util.ArrayList;

public class ReporterListAdapter extends RecyclerView.Adapter<ReporterListAdapter.MyViewHolder> {

    /**
     * Called after every checkbox click in mode 0, with the row position and the resulting
     * selection, which is null when the click cleared the selection.
     */
    public interface OnCheckListener {
        void onCheck(int position,BaoLiaoReporterBean bean);
    }

    private OnCheckListener onCheckListener = null;
    private ArrayList<BaoLiaoReporterBean> reporters;
    /**
     * This is the reporter currently picked in mode 0, matched against rows by report id. It can
     * become null after a deselecting click.
     */
    private BaoLiaoReporterBean selectedReporter;
    private Context context;
    /**
     * 0 means a selection checkbox, 1 a follow toggle, 2 a tip-off button. Any other value hides
     * the checkbox and leaves the action label untouched.
     */
    private int mode;
    /**
     * This is written only during binding, when a row's reporter id matches the selection, and the
     * checkbox click compares against it to decide whether to deselect.
     */
    private int checkedPosition = -1;
    private String uid = "0";
    private ReportPresenter followService;

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pic)
        ImageView pic;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.des)
        TextView des;
        @BindView(R.id.img_checkbox)
        AppCompatCheckBox img_checkbox;
        @BindView(R.id.report_tv)
        TextView report_tv;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ReporterListAdapter(ArrayList<BaoLiaoReporterBean> reporters, Context context, BaoLiaoReporterBean selectedReporter, int mode) {
        this.reporters = reporters;
        this.context = context;
        this.selectedReporter = selectedReporter;
        this.mode = mode;
        // A null selection is replaced by an empty bean, so the id comparison during binding has
        // an object to call getReportId on.
        if (selectedReporter == null) {
            this.selectedReporter = new BaoLiaoReporterBean();
        }
        uid = ApiUrls.commonParams().get("uid");
        // This presenter sends the follow and unfollow requests for mode 1.
        followService = new ReportPresenter(context,null);
    }

    @Override
    public int getItemCount() {
        return reporters == null ? 0 : reporters.size();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final BaoLiaoReporterBean reporter = reporters.get(position);

        // Null entries still take a row but get no text, image or listeners. A recycled holder
        // therefore keeps whatever the previous item put there.
        if (reporter != null) {
            holder.title.setText(reporter.getReportName());
            holder.des.setText(reporter.getDes());

            String url = reporter.getPic();
            Glide.with(context).load(url)
                    .placeholder(R.drawable.sub_normal_icon11).into(holder.pic);
            // This is the app-wide accent colour. Mode 1 swaps it for a gray on followed rows, and
            // it is passed as the colour of the action label's rounded background.
            int dialogColor = ReaderApplication.getInstace().dialogColor;

            Drawable drawable = context.getResources().getDrawable(R.drawable.circle_select_icon);
            Drawable normalDrawable = context.getResources().getDrawable(R.drawable.circle_normal_icon);
            // In dark mode the unchecked circle is tinted white_dark with SRC_IN, which keeps the
            // icon's shape and replaces its colour.
            if (ReaderApplication.getInstace().isDarkMode) {
                normalDrawable.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.white_dark), PorterDuff.Mode.SRC_IN));
            }


            final Drawable checkedIcon;
            final Drawable uncheckedIcon;
            // In one-key gray mode the checked icon is replaced with a gray variant and the avatar
            // is passed through ImageFilters.applyGrayscale.
            if (ReaderApplication.getInstace().isOneKeyGray) {
                drawable = context.getResources().getDrawable(R.drawable.circle_select_gray_icon);
                ImageFilters.applyGrayscale(holder.pic);
            }
            checkedIcon = drawable;
            uncheckedIcon = normalDrawable;

            if (mode == 0){
                holder.img_checkbox.setVisibility(View.VISIBLE);
                holder.report_tv.setVisibility(View.GONE);
                holder.img_checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deselect happens only when this row was the one marked during the last
                        // bind and something is selected. Every other click selects this row's
                        // reporter. For example, a bind that matched row 2 followed by a click on
                        // row 2 clears the selection, while a click on row 4 selects row 4's
                        // reporter.
                        if (checkedPosition == position && selectedReporter != null){
                            selectedReporter = null;
                            holder.img_checkbox.setChecked(false);
                            holder.img_checkbox.setBackground(uncheckedIcon);
                        }else {
                            selectedReporter = reporter;
                            holder.img_checkbox.setChecked(true);
                            holder.img_checkbox.setBackground(checkedIcon);
                        }
                        if (onCheckListener != null){
                            onCheckListener.onCheck(position,selectedReporter);
                        }
                    }
                });

                // Rows match by report id rather than by object identity, so a selection bean that
                // came from elsewhere still checks the right row.
                if (selectedReporter != null && selectedReporter.getReportId() == reporter.getReportId()){
                    holder.img_checkbox.setChecked(true);
                    checkedPosition = position;
                    holder.img_checkbox.setBackground(checkedIcon);
                }else {
                    holder.img_checkbox.setChecked(false);
                    holder.img_checkbox.setBackground(uncheckedIcon);
                }

            }else {
                holder.img_checkbox.setVisibility(View.GONE);
                holder.report_tv.setVisibility(View.VISIBLE);

                if (mode == 1){
                    // The follow state is read once at bind time, and the click handler uses it to
                    // choose "unfollow" or "follow". After a successful call the bean flips and
                    // notifyDataSetChanged rebinds, so the next click sees the new state. For
                    // example, isFollow "1" sends "unfollow", success sets it to "0", and the
                    // rebind shows the follow label.
                    boolean followed = "1".equals(reporter.getIsFollow());
                    if (followed){
                        if (ReaderApplication.getInstace().isDarkMode) {
                            dialogColor = context.getResources().getColor(R.color.gray_999_dark);
                        } else {
                            dialogColor = context.getResources().getColor(R.color.gray_999_light);
                        }
                        holder.report_tv.setText("已关注");
                        holder.report_tv.setTextColor(dialogColor);
                    } else {
                        holder.report_tv.setText("关注");
                        if (ReaderApplication.getInstace().isDarkMode) {
                            holder.report_tv.setTextColor(context.getResources().getColor(R.color.white_dark));
                        } else {
                            holder.report_tv.setTextColor(context.getResources().getColor(R.color.white_light));
                        }
                    }
                    // The third and fourth arguments change with the follow state: an unfollowed
                    // row passes true and 0, and a followed row passes false and a width of 1dp
                    // converted to pixels.
                    GradientDrawable tx = DrawableUtils.createRoundRectDrawable(DensityUtils.dp2px(context, 20), dialogColor, !followed, followed ? DensityUtils.dp2px(context, 1) : 0);
                    holder.report_tv.setBackground(tx);

                    holder.report_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The request is sent only when the session flag is set and account
                            // info exists. Otherwise the one-key login flow opens with
                            // isRedirectLogin set.
                            if (UserSession.loggedIn && ReaderApplication.getInstace().getAccountInfo() != null) {
                                String journalistId = "" + reporter.getReportId();
                                String param = followed ? "unfollow" : "follow";
                                followService.followReporter(param, journalistId, new ResultCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {

                                        try {
                                            // A blank server result is replaced by a default
                                            // success text.
                                            ToastUtils.show(StringUtils.isBlank(result) ? "操作成功" : result);
                                            String isFollowStatus = "1".equals(reporter.getIsFollow()) ? "0" : "1";
                                            reporter.setIsFollow(isFollowStatus);
                                            notifyDataSetChanged();
                                            // The reporter id is posted as a string in a
                                            // ReporterRefreshEvent on the default EventBus after
                                            // the local bean has been updated.
                                            EventBus.getDefault().post(new BeanHolder.ReporterRefreshEvent("" + reporter.getReportId()));
                                        } catch (Exception e1) {
                                            Logger2.warn("JSON", "JSON:" + e1.getMessage());
                                            // Failures inside the success handler are logged, and
                                            // their message is passed to this callback's onEmpty.
                                            onEmpty(e1.getMessage());
                                        }

                                    }

                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onEmpty(String extra) {
                                    }
                                });

                            } else {
                                //调用登录
                                Bundle extras = new Bundle();
                                extras.putBoolean("isRedirectLogin", true);
                                // The cast requires the adapter's context to be an Activity, and
                                // any other context throws ClassCastException here.
                                new OneKeyLoginHelper((Activity) context, context, extras);
                            }
                        }
                    });
                } else if (mode == 2){
                    holder.report_tv.setText("报料");
                    if (ReaderApplication.getInstace().isDarkMode) {
                        holder.report_tv.setTextColor(context.getResources().getColor(R.color.white_dark));
                    } else {
                        holder.report_tv.setTextColor(context.getResources().getColor(R.color.white_light));
                    }
                    // Mode 2 always uses the accent colour with true and 0, the same arguments an
                    // unfollowed row uses in mode 1.
                    GradientDrawable bd = DrawableUtils.createRoundRectDrawable(DensityUtils.dp2px(context, 20), dialogColor,true, 0);;
                    holder.report_tv.setBackground(bd);

                    holder.report_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BanDialog.getInstance().checkShutUp(context, new BanDialog.ShutUpCallback() {
                                @Override
                                public void onResult(boolean isShutUp) {
                                    // BaoLiaoActivity opens only when the BanDialog check returns
                                    // true. It is given tip-off type 3, the isHomeLeft flag and
                                    // the reporter bean, so the bean must be a type that Intent
                                    // extras accept.
                                    if (isShutUp){
                                        Intent intent = new Intent();
                                        intent.setClass(context, BaoLiaoActivity.class);
                                        intent.putExtra("tipOffType", 3);
                                        intent.putExtra("isHomeLeft", true);
                                        intent.putExtra("currentReporterBean", reporter);
                                        context.startActivity(intent);
                                    }
                                }
                            });
                        }
                    });
                }
            }
            // In mode 0 a row tap is forwarded through performClick, so tapping the row and
            // tapping the checkbox share the same toggle logic. Modes 1 and 2 open the reporter
            // detail screen, and other modes ignore the tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mode == 0){
                        holder.img_checkbox.performClick();
                    }else if (mode == 1 || mode == 2){
                        Intent intent = new Intent();
                        intent.putExtra("currentReporterBean", reporter);
                        intent.setClass(context, ReporterViewPagerDetailsActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.reporter_list_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Only one listener is kept, and passing null stops the callbacks.
     */
    public void setOnCheckListener(OnCheckListener listener){
        this.onCheckListener = listener;
    }
}
