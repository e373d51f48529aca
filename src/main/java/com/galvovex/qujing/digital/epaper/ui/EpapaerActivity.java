/*
 * Shows the digital newspaper screen by filling one container layout with one of two newspaper
 * fragments, chosen by the configured epaper_style. The same style value decides status-bar
 * handling in initView: style 1 draws content under a light status bar, and any other style
 * colours the bar through setStatusBar. initData passes the launching intent's extras, with some
 * defaults filled in, to the fragment as its arguments. Each pause records a statistics count for
 * the newspaper column.
 */
package com.galvovex.qujing.digital.epaper.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.digital.BaseFragmentActivity;
import com.galvovex.qujing.util.ColumnStatisticsManager;
import com.galvovex.qujing.util.NetworkUtils;

import java.io.Serializable;

import app.gray.DeviceCheck;

/**
 * 数字报
 */
public class EpapaerActivity extends BaseFragmentActivity {
    
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_epaper;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected void initView() {
        // Must match the identical check in initData, so the window mode fits the fragment that is
        // shown.
        if(ReaderApplication.getInstace().configBean.EpaperSetting.epaper_style == 1){
            // 内容延伸到状态栏下，状态栏使用深色字体
            View decor = this.getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            if (DeviceCheck.isPermitted()) {
                // After these three calls, FLAG_TRANSLUCENT_STATUS is cleared and
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, which Window.setStatusBarColor needs
                // before the colour from setStatusBar can show.
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            setStatusBar();
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initData() {

        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();

        if(ReaderApplication.getInstace().configBean.EpaperSetting.epaper_style == 1){
            Fragment fragmentOne = new EpaperFragment();
            // The intent must carry extras, since getExtras returns null otherwise. The fragment
            // gets this same Bundle, so the defaults written here become its arguments: "0" for
            // leftOrTab and "3" for ColumnLvPosition when absent.
            Bundle bundle = getIntent().getExtras();
            bundle.putString("leftOrTab", bundle.getString("leftOrTab", "0"));
            bundle.putString("ColumnLvPosition", bundle.getString("ColumnLvPosition", "3"));
            // Because of the cast and unboxing, isHomeLeft and isBackVisible must be present as
            // booleans; a missing key yields null and a NullPointerException.
            bundle.putBoolean("isHomeLeft", (Boolean) bundle.get("isHomeLeft"));
            bundle.putBoolean("isBackVisible", (Boolean) bundle.get("isBackVisible"));
            Serializable showPaper = bundle.getSerializable("showPaper");
            if(showPaper != null){
                bundle.putSerializable("showPaper", showPaper);
            }
            fragmentOne.setArguments(bundle);
            trans.replace(R.id.fl_epager_content, fragmentOne);
            // commitAllowingStateLoss lets the replace go through even after state has been saved,
            // but the change is not kept if the activity is restored.
            trans.commitAllowingStateLoss();
        } else {
            // This style gives no default for ColumnLvPosition and does not handle showPaper.
            Fragment fragmentTwo = new app.epaper2.EpaperFragment();
            Bundle bundle = getIntent().getExtras();
            bundle.putString("leftOrTab", bundle.getString("leftOrTab", "0"));
            bundle.putBoolean("isHomeLeft", (Boolean) bundle.get("isHomeLeft"));
            bundle.putBoolean("isBackVisible", (Boolean) bundle.get("isBackVisible"));
            fragmentTwo.setArguments(bundle);
            trans.replace(R.id.fl_epager_content, fragmentTwo);
            trans.commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    protected void onPause() {
        super.onPause();


        // Runs on every pause, so each time the screen leaves the foreground one more count is
        // added for the newspaper column.
        ColumnStatisticsManager.getInstance().count("0", "", "报纸", "报纸", "", 1.0F);

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void setStatusBar() {
        int statusColor = Color.parseColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_status_color);
        // Example: if toolbar_status_color and theme_color parse to the same colour, the bar uses
        // dialogColor instead of the toolbar colour.
        if (statusColor == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)){
            statusColor = dialogColor;
        }

        //当顶部状态栏颜色设置为白色时，需要修改状态栏字体颜色为黑色，注意此方法只有Android 6.0以上版本才支持，6.0以下版本不适用
        if(statusColor == getResources().getColor(R.color.white) && DeviceCheck.isAtLeastM()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // The gray theme forces dialogColor. setSystemUiVisibility replaces the whole flag set, so
        // on supported devices it drops the light-status-bar flag set above.
        if(themeData.themeGray == 1) {
            if (DeviceCheck.isSupported()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            statusColor = dialogColor;
        }

        if(DeviceCheck.isPermitted()){
            getWindow().setStatusBarColor(statusColor);
        }

    }

    @Override
    public void setContentView(int layoutResID) {
        // The theme is set before super.setContentView so the layout is inflated under
        // EdgeEffectTheme.
        setTheme(R.style.EdgeEffectTheme);
        super.setContentView(layoutResID);
    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return true;
    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return true;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }
}
