/*
 * Hosts the list fragment in a container. The fragment receives the "thisAttID" id and an optional
 * Column from the launching extras. Back always finishes the activity, since there is no draft to
 * protect. When the config enables it, destroying the activity reports a page view that uses the
 * id as news_id.
 */
package com.galvovex.qujing.baoliao.ui;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;

import app.gray.DeviceCheck;

public class BaoliaoListActivity extends BaseActivity {
    @BindView(2131297572)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    BaoliaoListFragment listFragment;
    ClientInfoUploader pageViewReporter;
    long startTime;

    /**
     * Assigned only here; nothing in this class reads or changes it.
     */
    private boolean loaded = false;
    private String title = "";
    /**
     * Defaults to 0 when the extra is missing; it is passed on to the fragment and sent as
     * news_id.
     */
    int attId;
    Column column;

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

    /**
     * Runs before initView, which reads attId and column from here.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            attId=extras.getInt("thisAttID", 0);
            // Null when no "column" extra was given.
            column= (Column) extras.getSerializable("column");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        startTime = System.currentTimeMillis()/1000;

        // The title always comes from config here; the extras are not checked for a "title" key.
        title = ReaderApplication.getInstace().configBean.DetailsSetting.baoliao_activity_title;
        setTitle(title);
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

        // Replacing rather than adding keeps a single list fragment in fl_baoliao_container.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        listFragment = new BaoliaoListFragment();
        // A fresh Bundle carries only the two known keys, not the launching extras.
        Bundle bundle = new Bundle();
        bundle.putInt("thisAttID",attId);
        // The key is left out entirely when there is no column, rather than stored as null.
        if (column!=null) {
            bundle.putSerializable("column", column);
        }
        listFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.fl_baoliao_container, listFragment);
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
        if (view.getId() == R.id.img_left_nav_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
             // No draft checks here, unlike BaoLiaoActivity.
             finish();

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
    protected void onDestroy() {
        super.onDestroy();
        // Reports after super.onDestroy(), so this runs on every destruction.
        sendZhiziPageView();
    }

    private void sendZhiziPageView(){
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
            if (pageViewReporter==null) {
                pageViewReporter = new ClientInfoUploader();
            }
            long endTime = System.currentTimeMillis()/1000;
            // e.g. attId 12, start 1500 and end 1560 give
            // {"news_id":"12","news_view_start":"1500","news_view_duration_end":"1560"}.
            String pageData = "{\"news_id\":\""+attId+"\",\"news_view_start\":\""+startTime+"\",\"news_view_duration_end\":\""+endTime+"\"}";
            pageViewReporter.uploadClientInfo("news_page_view", pageData);
        }
    }

}
