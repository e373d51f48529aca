/*
 * Download manager screen with two swipeable tabs, downloaded items at index 0 and active
 * downloads at index 1, each a fragment built in initData. Tab labels and pager stay in step both
 * ways: a label click moves the pager, and onPageSelected calls showOrHideView to move the
 * indicator and show or hide the manage button. The manage button toggles a mode flag and reports
 * each change to one registered listener.
 */
package com.galvovex.qujing.audio.download;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.PageInfo;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

import app.gray.DeviceCheck;

public class DownloadActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;//父类布局
    @BindView(R.id.left_back)
    ImageView left_back;//返回键
    @BindView(R.id.my_download)
    TextView my_download;//我的下载
    @BindView(R.id.my_download_view)
    View my_download_view;//我的下载指示条
    @BindView(R.id.downloading)
    TextView downloading;//下载中
    @BindView(R.id.downloading_view)
    View downloading_view;//下载中指示条

    @BindView(R.id.right_manager)
    public TextView right_manager;//管理
    /**
     * Single listener told about manage-mode changes; stays null until
     * setRightManagerClickListener is called, and onClick skips it then.
     */
    RightManagerClickListener rightManagerListener;

    @BindView(R.id.viewpager)
    ViewPagerSlide viewPager;//滚动页面
    @BindView(R.id.top_layout)
    RelativeLayout top_layout;
    private List<PageInfo> pageList = new ArrayList<>();

    /**
     * True means the next manage click enters manage mode; it flips after every manage click, so
     * false means manage mode is on.
     */
    private boolean managing=true;
    /**
     * Kept so showOrHideView can read its downloadList to decide whether the manage button is
     * worth showing.
     */
    DownloadedFragment downloadedFragment;

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.download_manager_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initData() {
        DownloadingFragment downloadingFragment = new DownloadingFragment();
        downloadedFragment = new DownloadedFragment();
        pageList.clear();
        pageList.add(new PageInfo("我的下载",downloadedFragment));
        pageList.add(new PageInfo("下载中",downloadingFragment));

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pageList.get(position).fragment;
            }

            @Override
            public int getCount() {
                return pageList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pageList.get(position).title;
            }
        });
        // Registering this activity routes page changes to onPageSelected, which keeps the tab
        // bars and manage button in step with swipes.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initView() {
        // The translucent flag is added and then cleared, so the net window change is only drawing
        // system bar backgrounds.
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();

        int barColor;
        // When isThemeColor accepts the configured toolbar colour the bar uses dialogColor;
        // otherwise the string is parsed, which throws IllegalArgumentException if unrecognised,
        // and the tab texts, indicators and back icon are tinted with dialogColor.
        if (readApp.isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            barColor = dialogColor;
            int skinId = readApp.isDarkMode ? R.color.item_bg_color_dark : R.color.item_bg_color_light;
            getResources().getColor(skinId);
        } else {
            barColor = Color.parseColor(readApp.configBean.TopOldSetting.toolbar_bg);
            int titlecolor = dialogColor;
            my_download.setTextColor(titlecolor);
            my_download_view.setBackgroundColor(titlecolor);
            downloading.setTextColor(titlecolor);
            downloading_view.setBackgroundColor(titlecolor);
            left_back.setColorFilter(titlecolor);
        }
        top_layout.setBackgroundColor(barColor);
    }

    @OnClick({R.id.left_back, R.id.my_download, R.id.right_manager, R.id.downloading})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.my_download:
                // Index 0 is the downloaded tab, matching pageList order; setCurrentItem fires
                // onPageSelected when the page changes.
                viewPager.setCurrentItem(0);
                break;
            case R.id.downloading:
                viewPager.setCurrentItem(1);
                break;
            case R.id.right_manager://管理
                // The label names the way back out: a first click with managing true shows 取消 and
                // sends true, then managing becomes false; the next click shows 管理, sends false
                // and sets managing back to true.
                right_manager.setText(managing?"取消":"管理");
                if (rightManagerListener != null)
                    rightManagerListener.onManageModeChanged(managing);
                managing=!managing;
                break;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        showOrHideView(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    /**
     * 显示或隐藏标签
     */
    public void showOrHideView(int position) {
        if (position == 0) {
            if (my_download_view.getVisibility() != View.VISIBLE)
                my_download_view.setVisibility(View.VISIBLE);
            if (downloading_view.getVisibility() != View.INVISIBLE)
                downloading_view.setVisibility(View.INVISIBLE);

            // The manage button appears on the downloaded tab only when that fragment has at least
            // one item; with an empty list or no fragment it stays invisible but keeps its space.
            if (downloadedFragment != null && downloadedFragment.downloadList.size() > 0)
                right_manager.setVisibility(View.VISIBLE);
            else
                right_manager.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            if (downloading_view.getVisibility() != View.VISIBLE)
                downloading_view.setVisibility(View.VISIBLE);
            if (my_download_view.getVisibility() != View.INVISIBLE)
                my_download_view.setVisibility(View.INVISIBLE);

            // Manage applies only to the downloaded tab, so the button is hidden here.
            right_manager.setVisibility(View.INVISIBLE);
            if(pageList!=null&&pageList.size()>1){
                Fragment fragment = pageList.get(1).fragment;
            }
            // If manage mode is on (managing false), a simulated click on the button goes through
            // onClick: the listener gets false, the label returns to 管理 and managing resets to
            // true.
            if(!managing)
                right_manager.performClick();
        }
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    /**
     * Replaces any earlier listener; passing null stops notifications, since onClick checks for
     * null.
     */
    public void setRightManagerClickListener(RightManagerClickListener rightManagerListener) {
        this.rightManagerListener = rightManagerListener;
    }

    /**
     * 取消下载地管理点击接口
     */
    public interface RightManagerClickListener {
        /**
         * isManaging is true when manage mode starts and false when it ends, per the toggle in
         * onClick.
         */
        void onManageModeChanged(boolean isManaging);
    }

}
