package com.galvovex.qujing.newsdetail;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.k_2;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.galvovex.qujing.R;
import com.galvovex.qujing.base.CommentBaseActivity;
import com.galvovex.qujing.common.reminder.ReminderBean;
import com.galvovex.qujing.newsdetail.bean.SeeLiving;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DateUtil;
import ka.ToastUtils;
import app.reminder.ReminderAlarms;
import app.reminder.ReminderDbHelper;
import p6.LivingView;
import pay.view.ArticlePayView;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

    // 新闻详情页Activity

public class LivingListItemDetailActivity extends CommentBaseActivity
        implements View.OnClickListener, ViewPager.OnPageChangeListener, ArticlePayView, LivingView {

    private String titleName;
    private SeeLiving seeLiving;

    private LivingPagerAdapter pagerAdapter;

    private String liveTid;
    @BindView(R.id.btn_startAlert)
    TextView btn_startAlert;
    Timer refreshTimer;
    TimerTask timerTask;
    private boolean hasAlert = false;
    private boolean isCommentLoading = false;

    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    public class AlarmClickListener implements View.OnClickListener {
        TextView alertButton;
        public Date alarmDate;
        String fileId;
        String linkId;
        String title;

        public AlarmClickListener(TextView alertButton, String alarmDate, String fileId, String linkId, String title) {
            this.alertButton = alertButton;
            // The start time is expected as "yyyy-MM-dd HH:mm", for example "2020-05-01 20:00".
            this.alarmDate = DateUtil.parseDateLenient(alarmDate, "yyyy-MM-dd HH:mm");
            this.fileId = fileId;
            this.linkId = linkId;
            this.title = title;
        }

        /**
         * Replaces the start time used by later clicks, parsed with the same pattern as the
         * constructor.
         */
        public void setAlarmTime(String alarmDate) {
            this.alarmDate = DateUtil.parseDateLenient(alarmDate, "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {
            ReminderBean reminderBean = new ReminderBean();
            // Integer.valueOf throws NumberFormatException for a null or non-numeric fileId or
            // linkId, before any state changes.
            reminderBean.setFileId(Integer.valueOf(fileId));
            reminderBean.setLinkID(Integer.valueOf(linkId));
            reminderBean.setTitle(title);

            // When the start time could not be parsed, nothing is stored or scheduled; only a
            // toast is shown.
            if (alarmDate != null) {
                reminderBean.setAlarm(alarmDate.getTime());

                // This click toggles the reminder. With no existing reminder, it inserts,
                // schedules and greys the button. Otherwise it deletes, cancels and restores the
                // button.
                if (!ReminderAlarms.hasReminder(mContext, Integer.valueOf(seeLiving.fileId), Integer.valueOf(seeLiving.linkID))) {
                    ReminderDbHelper.getInstance().insertReminder(reminderBean);
                    alertButton.setText(getResources().getString(R.string.live_started_alert));
                    ToastUtils.show(getResources().getString(R.string.live_started_alert));

                    // The normal state gets a 36-pixel corner radius in the 999 text colour. The
                    // pressed, disabled and focused states share the grey alert shape.
                    GradientDrawable drawableNormal = new GradientDrawable();
                    drawableNormal.setColor(mContext.getResources().getColor(R.color.text_color_999));
                    drawableNormal.setCornerRadius(36);
                    Drawable drawablePressed = getResources().getDrawable(R.drawable.shape_live_alert_gray);
                    Drawable drawableUnable = getResources().getDrawable(R.drawable.shape_live_alert_gray);
                    Drawable drawableFocused = getResources().getDrawable(R.drawable.shape_live_alert_gray);
                    btn_startAlert.setBackgroundDrawable(BitmapUtils.createSelector(mContext,
                            drawableNormal, drawablePressed, drawableUnable, drawableFocused));
                    try {
                        // 开播前两分钟提醒
                        ReminderAlarms.scheduleAlarm(mContext, reminderBean, alarmDate.getTime() - 120000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Deletion and cancellation use the bean built from this listener's fileId,
                    // linkId and title.
                    ReminderDbHelper.getInstance().deleteReminder(reminderBean);

                    ReminderAlarms.cancelAlarm(mContext, reminderBean);
                    alertButton.setText(getResources().getString(R.string.live_start_alert));
                    ToastUtils.show(getResources().getString(R.string.special_cancle_alert));

                    GradientDrawable drawableNormal = new GradientDrawable();
                    // Restores dialogColor as the normal background once the reminder is cleared.
                    drawableNormal.setColor(dialogColor);
                    drawableNormal.setCornerRadius(36);
                    Drawable drawablePressed = getResources().getDrawable(R.drawable.shape_live_alert_gray);
                    Drawable drawableUnable = getResources().getDrawable(R.drawable.shape_live_alert_gray);
                    Drawable drawableFocused = getResources().getDrawable(R.drawable.shape_live_alert_gray);
                    btn_startAlert.setBackgroundDrawable(BitmapUtils.createSelector(mContext,
                            drawableNormal, drawablePressed, drawableUnable, drawableFocused));
                }
            } else {
                ToastUtils.show(getResources().getString(R.string.special_alert_start_no));
            }
        }
    }

    // 视图滑动适配器

    private class LivingPagerAdapter extends k_2 {
        public LivingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows fragmentList, so fragments must be added before the pager
            // reads this adapter.
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }


}
