/*
 * Hosts two swipeable pages, both SocialUserListFragment instances that differ only in their
 * listDataType argument ("follow" or "reporter"), under a top bar with two tab labels and an
 * underline view for each. initData builds the page list, attaches a FragmentPagerAdapter that
 * hands out those prebuilt fragments, and registers this activity as the page listener; initView
 * only colours the top bar. A tab tap calls setCurrentItem, the pager then reports onPageSelected,
 * and showOrHideView moves the underline. For this to work, the list order, the tab indices and
 * the underline choice must all use 0 for users and 1 for reporters.
 */
package com.galvovex.qujing.miviLor;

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

/**
 * 关注的用户 与 关注的记者 两个列表页
 */
public class FollowViewPagerListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    @BindView(R.id.top_layout)
    RelativeLayout top_layout;
    @BindView(R.id.left_back)
    ImageView left_back;

    @BindView(R.id.my_follow_user)
    TextView my_follow_user;

    @BindView(R.id.my_follow_user_view)
    View my_follow_user_view;
    @BindView(R.id.my_follow_reporter)
    TextView my_follow_reporter;
    @BindView(R.id.reporter_view)
    View reporter_view;
    @BindView(R.id.viewpager)
    ViewPagerSlide viewPager;

    /**
     * Backs the adapter: getCount, getItem and getPageTitle all read it by index, so it must hold
     * both entries before the pager asks for pages.
     */
    private List<PageInfo> pageInfos = new ArrayList<>();
    /**
     * Replaced only when the launching bundle is non-null; otherwise it keeps its previous value,
     * which starts as null.
     */
    private Bundle extras;

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            this.extras = extras;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.follow_viewpager_list_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initData() {
        // Each page gets its own fragment instance and its own argument bundle; the listDataType
        // string is the only argument either one receives.
        Fragment fragment1 = new SocialUserListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("listDataType", "follow");  // 关注的用户
        fragment1.setArguments(bundle);
        Fragment fragment2 = new SocialUserListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("listDataType", "reporter");  // 关注的记者
        fragment2.setArguments(bundle2);
        // Clearing first keeps the list at exactly two entries if initData runs again, instead of
        // growing to four with stale fragments.
        pageInfos.clear();
        pageInfos.add(new PageInfo("关注的用户", fragment1));
        pageInfos.add(new PageInfo("关注的记者", fragment2));

        // getItem returns the fragment already stored in pageInfos rather than creating a new one
        // on each call.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return pageInfos.get(position).title;
            }

            @Override
            public int getCount() {
                return pageInfos.size();
            }

            @Override
            public Fragment getItem(int position) {
                return pageInfos.get(position).fragment;
            }
        });
        // Without this registration, swiping would change pages but never move the tab underline.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initView() {
        // Window flags change only when DeviceCheck.isPermitted() is true; setStatusBar runs in
        // either case.
        if (DeviceCheck.isPermitted()) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();

        // When isThemeColor accepts the configured toolbar_bg, only the bar background changes.
        // Otherwise the bar takes the configured colour, which Color.parseColor must parse or it
        // throws IllegalArgumentException. The labels, underlines and back icon are then tinted
        // dialogColor.
        if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            top_layout.setBackgroundColor(dialogColor);
        } else {
            top_layout.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            my_follow_user.setTextColor(dialogColor);
            my_follow_user_view.setBackgroundColor(dialogColor);
            left_back.setColorFilter(dialogColor);

            my_follow_reporter.setTextColor(dialogColor);
            reporter_view.setBackgroundColor(dialogColor);

            // With themeGray equal to 1, the bar is repainted dialogColor and the labels and
            // underlines switch to white_dark, while the back icon keeps its dialogColor tint from
            // above.
            if (themeData.themeGray == 1) {
                top_layout.setBackgroundColor(dialogColor);
                my_follow_user.setTextColor(getResources().getColor(R.color.white_dark));
                my_follow_user_view.setBackgroundColor(getResources().getColor(R.color.white_dark));
                my_follow_reporter.setTextColor(getResources().getColor(R.color.white_dark));
                reporter_view.setBackgroundColor(getResources().getColor(R.color.white_dark));
            }
        }
    }

    /**
     * These indices must match the pageInfos order; the underline is updated later by
     * onPageSelected, not here.
     */
    @OnClick({R.id.left_back, R.id.my_follow_reporter, R.id.my_follow_user})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.my_follow_user:
                viewPager.setCurrentItem(0);
                break;
            case R.id.my_follow_reporter:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType currentNetType) {

    }

    @Override
    public void onNetDisConnect() {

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
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        showOrHideView(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Shows the underline under the selected tab and makes the other INVISIBLE, so it keeps its
     * space and the tab row does not shift. Each change is guarded by a visibility check, and
     * positions other than 0 and 1 change nothing.
     */
    public void showOrHideView(int position) {
        if (position == 0) {
            if (my_follow_user_view.getVisibility() != View.VISIBLE) {
                my_follow_user_view.setVisibility(View.VISIBLE);
            }
            if (reporter_view.getVisibility() != View.INVISIBLE) {
                reporter_view.setVisibility(View.INVISIBLE);
            }
        } else if (position == 1) {
            if (reporter_view.getVisibility() != View.VISIBLE) {
                reporter_view.setVisibility(View.VISIBLE);
            }
            if (my_follow_user_view.getVisibility() != View.INVISIBLE) {
                my_follow_user_view.setVisibility(View.INVISIBLE);
            }
        }
    }
}
