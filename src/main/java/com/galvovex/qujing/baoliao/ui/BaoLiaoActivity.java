/*
 * Hosts the submission editor fragment in a full-screen container and handles leaving it. The
 * incoming extras bundle is handed to the fragment with an added "isActivity" flag. Back presses
 * ask the fragment about its draft state. A non-empty draft blocks leaving while an upload runs,
 * and otherwise leads to a save-or-discard dialog. An attached reply record skips that dialog.
 * When the config enables it, destroying the activity reports a page view carrying start and end
 * times in seconds.
 */
package com.galvovex.qujing.baoliao.ui;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.baoliao.bean.MySourceReplyListResponse;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.home.ui.HomeBaoliaoFragment;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;

import app.util4.ToastUtils;

import app.gray.DeviceCheck;

public class BaoLiaoActivity extends BaseActivity {
    @BindView(2131297572)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Holds the extras from getBundleExtras; initView reuses this same object as the fragment's
     * arguments, so extras must be non-null before initView runs.
     */
    private Bundle bundle;
    AlertDialog alertDialog;
    /**
     * When set, cancelAction finishes at once instead of asking about the draft.
     */
    private MySourceReplyListResponse sourceReply;
    HomeBaoliaoFragment homeFragment;
    ClientInfoUploader pageViewReporter;
    /**
     * View start in whole seconds since the epoch; used by sendZhiziPageView.
     */
    long startTime;
    private String title = "";

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.baoliao_activity;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // Null when the "data" extra is absent, which keeps the draft dialog enabled.
            sourceReply = (MySourceReplyListResponse) extras.getSerializable("data");
            // The configured default title applies unless the "title" key is present, in which
            // case its value wins.
            title = ReaderApplication.getInstace().configBean.DetailsSetting.baoliao_activity_title;
            if (extras.containsKey("title")){
                title = extras.getString("title");
            }
            bundle = extras;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Integer division truncates to whole seconds, e.g. 1500999 ms gives 1500.
        startTime = System.currentTimeMillis()/1000;

        //禁止滑动返回
        setSwipeBackEnable(false);

        if(DeviceCheck.isPermitted()){//由窗口绘制系统栏背景
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();
        //返回图标
        imgLeftNavagationBack.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));

        // Replacing rather than adding keeps a single editor fragment in fl_baoliao_container.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        homeFragment = new HomeBaoliaoFragment();
        // This writes into the caller's extras bundle itself, which then becomes the fragment's
        // arguments.
        bundle.putBoolean("isActivity", true);
        homeFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.fl_baoliao_container, homeFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected String ActivityTitle() {
        return title;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @OnClick({2131297572})
    public void onClick(View view) {
        // Only the back image triggers navigation; other ids routed here are ignored.
        if (view.getId() == R.id.img_left_nav_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // A missing fragment or an empty draft leaves without prompting.
        if (homeFragment != null && !homeFragment.isEmptyDraft()) {
            // While uploading, a toast is shown and the activity stays open.
            if (homeFragment.isUploading()) {
                ToastUtils.showMessage(getResources().getString(R.string.baoliao_upload_alert));
            } else {
                cancelAction();
            }
        } else {
            finish();
        }
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public boolean canBackFinish() {
        // Returning false here keeps back handling in onBackPressed.
        return false;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void cancelAction() {
        // With a reply record loaded, nothing is saved or cleared before finishing.
        if (sourceReply != null) {
            finish();
            return;
        }
        // Inflated with a null parent, so the root's XML layout size is dropped; the width is set
        // again after show().
        final View dialogView = LayoutInflater.from(mContext).inflate(R.layout.video_edit_dialog, null);
        ((TextView) dialogView.findViewById(R.id.edit_content)).setTextColor(dialogColor);
        ((TextView) dialogView.findViewById(R.id.edit_save)).setTextColor(dialogColor);
        final TextView editSave = (TextView) dialogView.findViewById(R.id.edit_save);
        final TextView editCancle = (TextView) dialogView.findViewById(R.id.edit_cancle);

        editSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves first, then dismisses the dialog before finishing so it does not outlive
                // the activity window.
                homeFragment.saveDraft();
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                BaoLiaoActivity.this.finish();
            }

        });
        editCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button discards the draft rather than just closing the dialog.
                homeFragment.clearDraft();
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                BaoLiaoActivity.this.finish();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(dialogView);
        alertDialog = builder.create();
        alertDialog.show();
        // Window size is set after show(), giving a 300 dp wide dialog whose height wraps its
        // content.
        alertDialog.getWindow().setLayout(DensityUtils.dip2px(mContext, 300), LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports after super.onDestroy(), so this runs on every destruction, including ones not
        // caused by back navigation.
        sendZhiziPageView();
    }

    private void sendZhiziPageView(){
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
            // The uploader is created lazily, only when reporting is enabled.
            if (pageViewReporter==null) {
                pageViewReporter = new ClientInfoUploader();
            }
            long endTime = System.currentTimeMillis()/1000;
            // news_id is fixed at "0"; e.g. start 1500 and end 1560 give
            // {"news_id":"0","news_view_start":"1500","news_view_duration_end":"1560"}.
            String pageData = "{\"news_id\":\"0\",\"news_view_start\":\""+startTime+"\",\"news_view_duration_end\":\""+endTime+"\"}";
            pageViewReporter.uploadClientInfo("news_page_view", pageData);
        }
    }

}
