/*
 * Shows one news column full-screen in the activity's container, under a toolbar titled with the
 * column's name. getBundleExtras stores the column and its name, initView styles the status bar,
 * title and back icon, then showColumnFragment picks a fragment by the column's videoType.
 * showColumnFragment needs currentColumn to be set first. Hosted content can call changeFullFlag
 * and setTabViewVisible to enter or leave full screen. While fullFlag is set, the back key only
 * returns to portrait.
 */
package com.galvovex.qujing.videoPlayer.ui;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.qujing.tvcast.ui.TvCastVideoDetailsFragment;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;

import app.gray.DeviceCheck;
import videotype.VideoTypeHelper;

public class VideoListFragmentActivity extends BaseActivity {
    /**
     * Null until getBundleExtras runs, which replaces a missing extra with an empty Column.
     */
    public Column currentColumn = null;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.imgLeftNavagationBack)
    ImageView imgLeftNavagationBack;
    private String columnName;
    /**
     * Only its themeGray flag is read, in initView.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * True while hosted content is in full screen; the back key clears it.
     */
    private boolean fullFlag = false;

    @BindView(R.id.tv_home_title)
    TextView tvHomeTitle;
    @BindView(R.id.rv_toolbar)
    RelativeLayout rv_toolbar;


    /**
     * Both branches pass the same "videoPlayer" and "TopCount" arguments and differ only in the
     * fragment class and the column type. replace swaps out any fragment already in the container.
     * commit only schedules the change, and it throws if called after the activity has saved its
     * state.
     */
    private void showColumnFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        //内容根据column的videoType来显示
        if (VideoTypeHelper.getInstance().isTvCastVideo(currentColumn.videoType)) {
            //如果是视频列表，则显示视频列表fragment
            Fragment vodFragment = new TvCastVideoDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("videoPlayer", true);
            bundle.putInt("TopCount", 0);
            // The TV cast fragment takes a ColumnClassifyResponse.ColumnBean, so the Column is
            // converted. The other branch passes the Column unchanged.
            bundle.putSerializable("column", ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(currentColumn));
            vodFragment.setArguments(bundle);
            transaction.replace(R.id.container, vodFragment);
        } else {
            Fragment newsFragment = new NewsColumnRvListFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("videoPlayer", true);
            bundle.putInt("TopCount", 0);
            bundle.putSerializable("column", currentColumn);
            newsFragment.setArguments(bundle);
            transaction.replace(R.id.container, newsFragment);
        }
        transaction.commit();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        currentColumn = (Column) extras.getSerializable("column");
        // The empty fallback lets showColumnFragment read videoType without a null check.
        if (currentColumn == null) {
            currentColumn = new Column();
        }

        // May be null. It becomes the toolbar title and the activity title.
        columnName = extras.getString("columnName");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_video_list_fragment;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initView() {
        //透明状态栏
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Lets the window draw the status bar background itself, which setStatusBar then
            // styles.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        setStatusBar();


        // The title and back icon are recoloured, and the title text set, only when the configured
        // header colour equals the white resource, e.g. "#FFFFFF". Otherwise both keep their
        // layout defaults.
        if (Color.parseColor(readApp.configBean.TopOldSetting.toolsbar_header_theme_color) == getResources().getColor(R.color.white)) {
            if (readApp.isThemeColor(readApp.configBean.TopOldSetting.toolbar_font_bg)) {
                // Text is white when isShowLogoThemeColor is true. Otherwise it uses dialogColor
                // when the configured font colour is a theme colour, and the parsed font colour
                // when it is not.
                tvHomeTitle.setTextColor(readApp.configBean.TopOldSetting.isShowLogoThemeColor ? getResources().getColor(R.color.white) : dialogColor);

            } else {
                tvHomeTitle.setTextColor(readApp.configBean.TopOldSetting.isShowLogoThemeColor ? getResources().getColor(R.color.white) : Color.parseColor(readApp.configBean.TopOldSetting.toolbar_font_bg));
            }

            // Gray mode overrides the colour picked above with white, but the back icon keeps its
            // own tint.
            if (theme.themeGray == 1) {
                tvHomeTitle.setTextColor(getResources().getColor(R.color.white));
            }
            // The back arrow follows the same isShowLogoThemeColor rule, with iconColor in place
            // of dialogColor.
            imgLeftNavagationBack.setImageDrawable(BitmapUtils.tintDrawable(
                    getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                    ColorStateList.valueOf(readApp.configBean.TopOldSetting.isShowLogoThemeColor ? getResources().getColor(R.color.white) : iconColor)
            ));
            tvHomeTitle.setText(columnName);
        }
        // Runs whichever branch was taken, so content appears even when the toolbar was left
        // unstyled.
        showColumnFragment();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return columnName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate, so the activity starts in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In full screen, the first back press rotates to portrait and clears the flag, and a
        // second press leaves. Either way the event is consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (fullFlag) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                fullFlag = false;
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Lets content mark full screen, so the next back press restores portrait instead of
     * finishing.
     */
    public void changeFullFlag(boolean fullFlag) {
        this.fullFlag = fullFlag;
    }

    /**
     * GONE removes the toolbar from layout rather than just hiding it. The status bar is shown or
     * hidden together with it.
     */
    public void setTabViewVisible(boolean visible) {
        rv_toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//显示状态栏
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏，隐藏状态栏
        }
    }

    /**
     * The theme used in normal mode. setDarkModeTheme gives the dark counterpart.
     */
    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }
}
