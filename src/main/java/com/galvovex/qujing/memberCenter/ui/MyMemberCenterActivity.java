/*
 * Hosts one of two member-centre screens in a ViewPagerSlide, chosen by the int stored under
 * MEMBER_CENTER_TYPE in the launch extras. initData reads that type, then calls setupTitle and
 * setupViewPager. Type 4 gives a single favourites page; type 1 gives two MyCommentListFragment
 * pages plus a two-column top bar. The bar and the pager stay in step both ways: a column click
 * sets the pager's current item, and a page selection moves the underline through onPageSelected.
 * Any other type, including 7 and the default 0, leaves the page list empty and the title null.
 */
package com.galvovex.qujing.memberCenter.ui;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.audio.bean.PageInfo;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.memberCenter.ui.fragments.MyCollectFragment;
import com.galvovex.qujing.memberCenter.ui.fragments.MyCommentListFragment;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.widget.ViewPagerSlide;

import app.gray.DeviceCheck;

import java.util.ArrayList;
import java.util.List;

public class MyMemberCenterActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * The extras key that initData reads the screen type from.
     */
    public static final String MEMBER_CENTER_TYPE = "mctype";

    public static final int MEMBER_CNETER_TYPE_COLLECT = 4;
    public static final int MEMBER_CENTER_TYPE_COMMENT = 1;
    public static final int MEMBER_CENTER_TYPE_PRIVATELETTER = 7;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.viewPager)
    ViewPagerSlide viewPager;

    /**
     * Set by getBundleExtras; initData dereferences it, so extras must have been delivered before
     * then.
     */
    private Bundle arguments = null;
    /**
     * Backs the pager adapter; the list index equals both the page position and the top-bar column
     * index.
     */
    private List<PageInfo> pages = new ArrayList<>();

    private int memberCenterType;

    @Override
    protected void getBundleExtras(Bundle extras) {
        arguments = extras;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.member_center_activity_fullscreen;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }


    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    protected void initView() {
        if (DeviceCheck.isPermitted()) {
            // Toggle the translucent status flag and let the window draw the system bar backgrounds
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();
    }

    @Override
    protected void initData() {
        // A missing key yields 0, which matches no case in either switch.
        memberCenterType = arguments.getInt(MEMBER_CENTER_TYPE, 0);
        // In both branches setupTitle runs before setupViewPager, so the comment top bar is set up
        // before the pages are attached.
        if (memberCenterType == MEMBER_CNETER_TYPE_COLLECT) {
            setupTitle(memberCenterType);
            setupViewPager(memberCenterType);
        } else {
            setupTitle(memberCenterType);
            setupViewPager(memberCenterType);
        }
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.person_center);
    }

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
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Position 0 or 1 moves the underline under the matching top-bar column.
     */
    @Override
    public void onPageSelected(int position) {
        switchTopBarTwoColumnUnderLine(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Clearing first keeps a repeated call from appending duplicate pages.
     */
    private void setupViewPager(int mcType) {
        pages.clear();
        Fragment f;
        Bundle b;
        switch (mcType) {
            case MEMBER_CNETER_TYPE_COLLECT:
                f = new MyCollectFragment();
                pages.add(new PageInfo("我的收藏", f));
                break;
            case MEMBER_CENTER_TYPE_COMMENT:
                f = new MyCommentListFragment();
                b = new Bundle();
                // The pageType value, 0 or 1, is the only difference between the two comment
                // fragments.
                b.putInt("pageType", 0);
                f.setArguments(b);
                pages.add(new PageInfo("我的评论", f));

                f = new MyCommentListFragment();
                b = new Bundle();
                b.putInt("pageType", 1);
                f.setArguments(b);
                pages.add(new PageInfo("评论回复", f));
                break;
        }

        viewPager.setSlide(false);
        viewPager.setSlide2(true);

        // getItem returns the fragment instances already built in pages, not new ones.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pages.get(position).title;
            }

            @Override
            public Fragment getItem(int position) {
                return pages.get(position).fragment;
            }
        });
        viewPager.addOnPageChangeListener(this);
    }

    private void setupTitle(int mcType) {
        String title = null;

        switch (mcType) {
            case MEMBER_CNETER_TYPE_COLLECT:
                title = getResources().getString(R.string.my_save);
                break;
            case MEMBER_CENTER_TYPE_COMMENT:
                title = getResources().getString(R.string.my_comment);
                clearNewData("commentReply");
                setupTopBar();
                break;
        }

        // For unhandled types title is still null, and TextView shows null as empty text.
        tv_title.setText(title);
    }

    /**
     * Copies the main title's colour state list to the right-hand column so both columns colour
     * alike. The underline starts at column 0 to match the pager's initial page.
     */
    private void setupTopBar() {

        ColorStateList style = tv_title.getTextColors();
        tv_title_right.setTextColor(style);
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText("评论回复");

        openTopBarTwoColumnSwitch();
        switchTopBarTwoColumnUnderLine(0);

        setTopBarTwoColumnClickListener(new TopBarColumnClickListener() {
            @Override
            public void onColumnClick(int column) {
                // The column index maps directly to the page index in pages.
                viewPager.setCurrentItem(column);
            }
        });
    }
}
