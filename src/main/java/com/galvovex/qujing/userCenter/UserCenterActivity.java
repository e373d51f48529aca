/*
 * Hosts the user-center screen as a full activity: initView colours the status bar and toolbar,
 * then adds one HomeUserCenterFragment into the container view and commits it in a single
 * transaction. The fragment is flagged with fromLeftInto. A config flag read from the application
 * decides only which of two back icons is shown. Both icons route taps to onClick, which calls
 * onBackPressed. The bound views are used directly in initView, so binding must already have
 * happened when it is called.
 */
package com.galvovex.qujing.userCenter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.home.ui.HomeUserCenterFragment;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.NetworkUtils;

import app.gray.DeviceCheck;

public class UserCenterActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;
    @BindView(R.id.tv_home_title)
    TextView tv_home_title;
    @BindView(R.id.view_toolbar_bottom_line)
    View view_toolbar_bottom_line;
    @BindView(R.id.img_left_navagation_back2)
    ImageView img_left_navagation_back2;
    private boolean pendingFlag = false;
    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "";
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.usercenter_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected void initView() {
        // Swipe-back is switched off, so leaving goes through the back icons or the system back
        // action.
        setSwipeBackEnable(false);
        themeData = (ThemeData) getApplication();
        // themeGray == 1 selects a stable system-UI layout. Any other value instead clears the
        // back-area and back-icon backgrounds further down, where colour 0 is fully transparent.
        if (themeData.themeGray == 1) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves it cleared.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect, so
        // the status bar takes dialogColor like the toolbar.
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(dialogColor);
        }
        if (themeData.themeGray != 1) {
            toorbar_back_lay.setBackgroundColor(0);
            imgLeftNavagationBack.setBackgroundColor(0);
        }
        // The toolbar and its bottom line share dialogColor. The line is then hidden, and the
        // title is emptied and set to white.
        toolbar.setBackgroundColor(dialogColor);
        view_toolbar_bottom_line.setBackgroundColor(dialogColor);
        tv_home_title.setTextColor(Color.WHITE);
        tv_home_title.setText("");
        view_toolbar_bottom_line.setVisibility(View.GONE);
        // One transaction is opened here and committed once after the branch, so exactly one
        // fragment is added whichever branch runs.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //----集团首页显示我的页面fragment：------start----------
        if (ReaderApplication.getInstace().configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
            Fragment fragment = new HomeUserCenterFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("fromLeftInto", true);
            fragment.setArguments(bundle);
            transaction.add(R.id.fl_baoliao_container, fragment);
            imgLeftNavagationBack.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(Color.WHITE)));
        } else {
            Fragment fragment = new HomeUserCenterFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("fromLeftInto", true);
            fragment.setArguments(bundle);
            transaction.add(R.id.fl_baoliao_container, fragment);

            toorbar_back_lay.setVisibility(View.GONE);
            img_left_navagation_back2.setVisibility(View.VISIBLE);
            img_left_navagation_back2.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(Color.WHITE)));
        }
        //----集团首页显示我的页面fragment：------end----------
        transaction.commit();
    }

    @Override
    protected void initData() {

    }


    /**
     * Both back icons share this handler. Any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.img_left_navagation_back, R.id.img_left_navagation_back2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
            case R.id.img_left_navagation_back2:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
