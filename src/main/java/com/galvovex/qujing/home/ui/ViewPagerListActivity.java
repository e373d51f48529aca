/*
 * Builds a tabbed screen whose set of tabs is chosen by an integer page type read from the launch
 * bundle. getBundleExtras stores the column name and page type. initView then colours the toolbar,
 * back icon and tab strip from the app's top-bar configuration and calls setupViewPager, which
 * fills two parallel lists with fragments and their tab titles. Those lists feed a
 * FragmentListPagerAdapter on the pager, and the XTabLayout is linked to that pager so tabs and
 * pages stay in step. The back icon runs the normal back handling.
 */
package com.galvovex.qujing.home.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.galvovex.qujing.R;
import com.galvovex.qujing.activites.MyActivitesListFragment;
import com.galvovex.qujing.baoliao.ui.MyNewsSourceReplyFragment;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.memberCenter.ui.fragments.MyCommentListFragment;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.widget.ViewPagerSlide;

import java.util.ArrayList;

import app.adapter2.FragmentListPagerAdapter;

import app.gray.DeviceCheck;

public class ViewPagerListActivity extends BaseActivity {

    /**
     * Parallel to tabTitles: the fragment at index i is shown under the title at index i, so both
     * lists must grow together and in the same order.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Bundle key read into pageType. setupViewPager maps 0 to the three submission-box tabs, 1 to
     * the two activity lists and 2 to the two comment lists.
     */
    public static final String PAGETYPE = "pageType";//页面标识符
    private String columnName;

    @BindView(R.id.my_tipoffs_list)
    FrameLayout myTipoffsFrameLayout;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;


    /**
     * Defaults to 0, and Bundle.getInt also yields 0 when the key is absent, so a launch without a
     * page type shows the submission-box tabs.
     */
    private int pageType = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_viewpager_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initView() {
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();

        int backColor = 0;
        int textColor = 0;
        // When the configured toolbar background counts as a theme colour, dialogColor fills the
        // bar and the text takes the light or dark item-background colour. Otherwise the
        // configured string is parsed as the bar colour and dialogColor becomes the text colour.
        // Color.parseColor throws IllegalArgumentException if that string cannot be parsed.
        if (readApp.isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            backColor = dialogColor;
            textColor = getResources().getColor(readApp.isDarkMode ? R.color.item_bg_color_dark : R.color.item_bg_color_light);
            left_back.setColorFilter(textColor);
        } else {
            backColor = Color.parseColor(readApp.configBean.TopOldSetting.toolbar_bg);
            textColor = dialogColor;
            left_back.setColorFilter(textColor);
        }
        // 设置标题栏背景颜色
        toorbar_back_lay.setBackgroundColor(backColor);
        // 设置标签文字颜色
        xTablayout.setTabTextColors(textColor, textColor);
        // 设置选择的颜色
        xTablayout.setSelectedTabIndicatorColor(textColor);
        // Runs once per initView. The lists are never cleared, so a second call would append
        // duplicate fragments and titles.
        setupViewPager();
        // 返回上级页面
        left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return columnName;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // A missing "columnName" leaves columnName null. It is used both as the screen title and
        // as an argument passed to the submission fragments.
        columnName = bundle.getString("columnName");
        pageType = bundle.getInt(PAGETYPE);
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
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 设置viewpager模块
     */
    private void setupViewPager() {
        // Each branch adds fragments and titles in matching order. A pageType other than 0, 1 or 2
        // adds nothing, so the size check below skips the adapter and the pager stays empty.
        if(pageType == 0){//投稿箱
            // The three instances of the same fragment differ only in replyType: 1 awaiting reply,
            // 2 replied, 3 not approved. This matches the order of the three titles added below.
            MyNewsSourceReplyFragment fragMyWaitNewsSourceReply = new MyNewsSourceReplyFragment();
            Bundle bundle_fragMyWaitNewsSourceReply = new Bundle();
            bundle_fragMyWaitNewsSourceReply.putString("columnName",columnName);
            bundle_fragMyWaitNewsSourceReply.putInt("replyType", 1);//待回复
            fragMyWaitNewsSourceReply.setArguments(bundle_fragMyWaitNewsSourceReply);
            MyNewsSourceReplyFragment fragMyAlreadyNewsSourceReply = new MyNewsSourceReplyFragment();
            Bundle bundle_fragMyAlreadyNewsSourceReply = new Bundle();
            bundle_fragMyAlreadyNewsSourceReply.putInt("replyType", 2);//已回复
            bundle_fragMyAlreadyNewsSourceReply.putString("columnName",columnName);
            fragMyAlreadyNewsSourceReply.setArguments(bundle_fragMyAlreadyNewsSourceReply);
            MyNewsSourceReplyFragment fragMyNotPassReply = new MyNewsSourceReplyFragment();
            Bundle bundle_fragMyNotPassReply = new Bundle();
            bundle_fragMyNotPassReply.putInt("replyType", 3);//未通过
            bundle_fragMyNotPassReply.putString("columnName",columnName);
            fragMyNotPassReply.setArguments(bundle_fragMyNotPassReply);
            fragments.add(fragMyWaitNewsSourceReply);
            fragments.add(fragMyAlreadyNewsSourceReply);
            fragments.add(fragMyNotPassReply);
            tabTitles.add("待回复");
            tabTitles.add("已回复");
            tabTitles.add("未通过");
        }else if(pageType == 1){//活动
            // Titles are added before the fragments here because each fragment's bundle reads its
            // own title back from tabTitles by index (0 and 1).
            tabTitles.add("我报名的活动");
            tabTitles.add("我收藏的活动");
            MyActivitesListFragment myBAorCollectActivitesFragment = new MyActivitesListFragment();
            // id未知，传入-1
            Bundle data = new Bundle();
            data.putInt("thisAttID", -1);
            data.putString("activites_columnName", tabTitles.get(0));
            data.putInt("currentViewpagerIndex", 0);
            // collectListOrMyActivitesList is 1 for the signed-up list and 0 for the collected
            // list. currentViewpagerIndex matches each fragment's tab position.
            data.putInt("collectListOrMyActivitesList", 1);
            myBAorCollectActivitesFragment.setArguments(data);
            fragments.add(myBAorCollectActivitesFragment);

            MyActivitesListFragment collectActivites = new MyActivitesListFragment();
            // id未知，传入-1
            Bundle data1 = new Bundle();
            data1.putInt("thisAttID", -1);
            data1.putString("theParentColumnName",tabTitles.get(1) );
            data1.putInt("currentViewpagerIndex", 1);
            data1.putInt("collectListOrMyActivitesList", 0);
            collectActivites.setArguments(data1);
            fragments.add(collectActivites);
        }else if(pageType == 2){//评论
            tabTitles.add("我的评论");
            tabTitles.add("评论回复");
            MyCommentListFragment myCommentListFragment = new MyCommentListFragment();
            Bundle data = new Bundle();
            // Both comment tabs use MyCommentListFragment and are told apart by the bundle's
            // pageType: 0 for the user's own comments, 1 for replies to comments. This is the same
            // order as the titles above.
            data.putInt("pageType",0);
            myCommentListFragment.setArguments(data);
            fragments.add(myCommentListFragment);
            MyCommentListFragment comment_mCommentListFragment = new MyCommentListFragment();
            Bundle data1 = new Bundle();
            data1.putInt("pageType",1);
            comment_mCommentListFragment.setArguments(data1);
            fragments.add(comment_mCommentListFragment);
        }
        // fragments is initialised at declaration, so the size test is what decides whether an
        // adapter is installed.
        if (fragments != null && fragments.size() > 0) {
            FragmentListPagerAdapter fragmentTablePagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
            // The adapter is set before setupWithViewPager so the tab layout finds the adapter's
            // pages when it builds its tabs.
            vpNews.setAdapter(fragmentTablePagerAdapter);
            xTablayout.setupWithViewPager(vpNews);
        }
    }
}
