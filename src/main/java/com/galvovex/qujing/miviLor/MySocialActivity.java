/*
 * Hosts three swipeable pages built in initView: a MoreSocialListFragment marked isMine, a
 * MoreSocialListFragment marked isMyFollow, and a MiviLorListFragment given the current uid. The
 * pages are kept in the tabs list, which the pager adapter reads. Tapping a header label moves the
 * pager, and the pager's page-selected callback runs selectTab to show that label's underline.
 * Header colours come from BaseActivity state (dialogColor, readApp.isDarkMode) read when the view
 * is set up and whenever a tab is selected.
 */
package com.galvovex.qujing.miviLor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.user.SocialFeedHelper;
import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the pager's page-change listener so swipes and header taps both lead to
 * selectTab.
 */
public class MySocialActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.my_create)
    TextView my_create;
    @BindView(R.id.my_create_view)
    View my_create_view;
    @BindView(R.id.my_into)
    TextView my_into;
    @BindView(R.id.my_into_view)
    View my_into_view;
    @BindView(R.id.my_dynamic)
    TextView my_dynamic;
    @BindView(R.id.my_dynamic_view)
    View my_dynamic_view;
    @BindView(R.id.vp_news)
    ViewPagerSlide viewPager;
    @BindView(R.id.top_layout)
    RelativeLayout top_layout;
    /**
     * Order matters: index 0, 1 and 2 must line up with the my_create, my_into and my_dynamic
     * headers that onViewClicked and selectTab map to those positions.
     */
    private List<TabItem> tabs = new ArrayList<>();
    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    /**
     * Created in initView only to read the current uid for the third page.
     */
    private SocialFeedHelper userHelper;

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.my_social_list_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected String ActivityTitle() {
        return "";
    }

    /**
     * The header underlines depend on the bound views, so setup runs only once binding is done;
     * the pages are built fresh on each call.
     */
    @Override
    protected void initView() {
        setStatusBar();
        top_layout.setBackgroundColor(dialogColor);
        // Called directly because the pager does not report its initial page 0 through
        // onPageSelected, so the first underline would otherwise stay hidden.
        selectTab(0);
        if(readApp.isDarkMode){
            parent_layout.setBackgroundColor(mContext.getResources().getColor(R.color.item_bg_color_dark));
        }
        userHelper = new SocialFeedHelper();
        String uid = userHelper.getUid();
        MoreSocialListFragment fragment1 = new MoreSocialListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("isMine", 1);
        fragment1.setArguments(bundle);

        MoreSocialListFragment fragment2 = new MoreSocialListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("isMyFollow", 1);
        fragment2.setArguments(bundle2);

        MiviLorListFragment fragment3 = new MiviLorListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("originUid", uid);
        // listType 4 together with isMyDynamicList selects the user's own posts in
        // MiviLorListFragment.
        bundle3.putInt("listType", 4);
        bundle3.putBoolean("isMyDynamicList", true);
        fragment3.setArguments(bundle3);

        // Clearing first keeps the list at three entries if initView runs again on the same
        // instance.
        tabs.clear();
        tabs.add(new TabItem("我创建的", fragment1));
        tabs.add(new TabItem("我加入的", fragment2));
        tabs.add(new TabItem("我的动态", fragment3));
        // The adapter returns the fragment objects made above; the fragment manager calls getItem
        // only for a position it has no fragment for yet.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).title;
            }

            @Override
            public Fragment getItem(int position) {
                return tabs.get(position).fragment;
            }
        });
        viewPager.addOnPageChangeListener(this);

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initData() {

    }

    /**
     * Tab taps only change the pager page; the underline then moves through onPageSelected.
     * Tapping the label of the page already shown changes nothing, as no page change is reported.
     */
    @OnClick({R.id.my_create, R.id.my_into, R.id.my_dynamic, R.id.left_back})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;

            case R.id.my_create:
                viewPager.setCurrentItem(0);
                break;

            case R.id.my_into:
                viewPager.setCurrentItem(1);
                break;
            case R.id.my_dynamic:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    /**
     * Pairs a header title with the page fragment the adapter returns for that index.
     */
    private class TabItem {
        String title;
        Fragment fragment;

        private TabItem(String title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }
    }

    /**
     * Resets all three labels and underlines to the theme colour, hides every underline, then
     * shows only the one for position. For example, position 1 leaves just my_into_view visible. A
     * position outside 0–2 leaves all underlines hidden.
     */
    private void selectTab(int position) {

        // The colour is picked again on each call, so it follows readApp.isDarkMode at the time
        // the tab is selected.
        int color = getResources().getColor(readApp.isDarkMode ? R.color.white_dark : R.color.white_light);

        my_create.setTextColor(color);
        my_into.setTextColor(color);
        my_dynamic.setTextColor(color);
        my_create_view.setBackgroundColor(color);
        my_into_view.setBackgroundColor(color);
        my_dynamic_view.setBackgroundColor(color);

        my_create_view.setVisibility(View.INVISIBLE);
        my_into_view.setVisibility(View.INVISIBLE);
        my_dynamic_view.setVisibility(View.INVISIBLE);

        if (position == 0) {
            my_create_view.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            my_into_view.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            my_dynamic_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
