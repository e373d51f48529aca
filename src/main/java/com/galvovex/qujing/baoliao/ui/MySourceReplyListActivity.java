/*
 * Tabbed screen that lists the user's submitted tips by reply status. It sets up the status bar
 * and the tab colours, then creates three fragments of one class that differ only in a "replyType"
 * argument of 1, 2 or 3. These fragments and three matching titles go into a pager adapter, and
 * the tab layout is bound to that pager. The column name read from the extras becomes the screen
 * title and is passed on to each fragment.
 */
package com.galvovex.qujing.baoliao.ui;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.widget.ViewPagerSlide;

import java.util.ArrayList;

import app.adapter2.FragmentListPagerAdapter;

import app.gray.DeviceCheck;

public class MySourceReplyListActivity extends BaseActivity {

    @BindView(R.id.my_tipoffs_list)

    FrameLayout myTipoffsFrameLayout;
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    private String columnName;

    private LayerDrawable selectedTabDrawable;
    private LayerDrawable unselectedTabDrawable;
    ArrayList<Fragment> fragments = new ArrayList<>();
    private String uid = "-1";
    ArrayList<String> titles = new ArrayList<>();

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return columnName;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        columnName = extras.getString("columnName");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_source_reply;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initData() {
        if (getAccountInfo() != null)
            uid = getAccountInfo().getUid() + "";
    }

    @Override
    protected void initView() {
        // Translucent status is added and then cleared, so only the flag that lets the window draw
        // the system bar background remains set.
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();

        ShapeDrawable shapeDrawable1 = new ShapeDrawable();
        shapeDrawable1.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable1.getPaint().setColor(dialogColor);

        ShapeDrawable shapeDrawable2 = new ShapeDrawable();
        shapeDrawable2.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable2.getPaint().setColor(getResources().getColor(R.color.text_color_ddd));

        ShapeDrawable shapeDrawable3 = new ShapeDrawable();
        shapeDrawable3.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable3.getPaint().setColor(getResources().getColor(R.color.white));

        // Layer 0 is the coloured fill and layer 1 is a white fill on top of it.
        Drawable[] selectedArrays = {shapeDrawable1, shapeDrawable3};
        Drawable[] unselectArrays = {shapeDrawable2, shapeDrawable3};

        //指示条下方画的横线
        selectedTabDrawable = new LayerDrawable(selectedArrays);
        selectedTabDrawable.setLayerInset(0, 0, 0, 0, 0);
        // Layer 1 is inset 2 pixels from the bottom, so a 2-pixel strip of layer 0 shows as an
        // underline: dialogColor when selected, the grey text_color_ddd otherwise.
        selectedTabDrawable.setLayerInset(1, 0, 0, 0, 2);

        unselectedTabDrawable = new LayerDrawable(unselectArrays);
        selectedTabDrawable.setLayerInset(0, 0, 0, 0, 0);
        unselectedTabDrawable.setLayerInset(1, 0, 0, 0, 2);
        // Unselected tab text follows dark mode, while selected tab text and the indicator use
        // dialogColor.
        xTablayout.setTabTextColors(getResources().getColor(readApp.isDarkMode ? R.color.title_text_color_dark : R.color.text_color_333), dialogColor);
        xTablayout.setSelectedTabIndicatorColor(dialogColor);
        Fragment fragment1 = new MyNewsSourceReplyFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("columnName", columnName);
        bundle1.putInt("replyType", 1);
        fragment1.setArguments(bundle1);


        Fragment fragment2 = new MyNewsSourceReplyFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("replyType", 2);
        bundle2.putString("columnName", columnName);
        fragment2.setArguments(bundle2);

        Fragment fragment3 = new MyNewsSourceReplyFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("replyType", 3);
        bundle3.putString("columnName", columnName);
        fragment3.setArguments(bundle3);

        // The order here must match the order of the titles below, because the adapter pairs
        // fragments and titles by index.
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);

        titles.add("待回复");
        titles.add("已回复");
        titles.add("未通过");
        FragmentListPagerAdapter fragmentListPagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vpNews.setAdapter(fragmentListPagerAdapter);
        // Runs after the pager has its adapter, so the tabs can take their titles from it.
        xTablayout.setupWithViewPager(vpNews);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }
}
