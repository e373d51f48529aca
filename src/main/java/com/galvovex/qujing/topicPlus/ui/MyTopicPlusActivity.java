/*
 * Shows the user's participated topics and followed topics. initData sends both page-0 requests.
 * Each callback appends its results and sets its loaded flag, and showContentIfReady runs only
 * once both flags are set. It then picks one of three screens: a discuss-only fragment, a column
 * recommendation when both lists are empty, or a ViewPager with one or two tab fragments chosen by
 * topicPageType. initView builds the two layered tab backgrounds, and selectTab swaps them between
 * the tabs as the selection changes.
 */
package com.galvovex.qujing.topicPlus.ui;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.qujing.topicPlus.bean.TopicListBean;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

import app.topic.MyDiscussPresenter;

import app.topic2.TopicDiscussListView;
import app.topic2.TopicFollowView;

import app.gray.DeviceCheck;

/**
 * 用户参与话题和关注话题列表
 */
public class MyTopicPlusActivity extends BaseActivity implements TopicDiscussListView, TopicFollowView, ViewPager.OnPageChangeListener {
    @BindView(R.id.ll_my_topic_plus_loading)
    View llMyTopicPlusLoading;
    /**
     * “参与的话题”标签
     */
    @BindView(R.id.tv_my_topic_plus_discuss)
    TextView tvMyTopicPlusDiscuss;
    /**
     * “关注的话题”标签
     */
    @BindView(R.id.tv_my_topic_plus_follow)
    TextView tvMyTopicPlusFollow;
    @BindView(R.id.my_topic_plus_question_follow)
    LinearLayout myTopicPlusQuestionFollow;

    /**
     * 话题列表数据
     */
    @BindView(R.id.my_topic_data_list)
    LinearLayout myTopicDataList;
    /**
     * 进入“我的话题”没有数据时推荐列表的容器
     */
    @BindView(R.id.my_topic_plus_recommend_list)
    FrameLayout myTopicPlusRecommendList;
    @BindView(R.id.vp_my_topic_plus)
    ViewPagerSlide vpMyTopicPlus;
    private TopicPagerAdapter pagerAdapter;
    private MyDiscussPresenter presenter;
    private MyTopicDiscussFragment discussFragment;
    private MyTopicFollowFragment followFragment;

    /**
     * Never changed, so both initial requests ask for page 0.
     */
    private int page = 0;
    /**
     * Stays "-1" when there is no account, and that value is sent with both requests.
     */
    private String uid = "-1";
    /**
     * 参与话题是否加载完成
     */
    private boolean discussLoaded = false;
    /**
     * 关注话题是否加载完成
     */
    private boolean followLoaded = false;

    private String columnName;

    private List<TopicListBean.ListBean> followList = new ArrayList<>();
    private List<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();

    private String myTopicTitle;

    //0表示参与的话题，1表示关注的话题，其他数字表示我的话题
    private int topicPageType;
    /**
     * Filled by addTabFragments and read by TopicPagerAdapter; the order of its entries is the
     * order of the tab positions.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * When set from the extras, showContentIfReady always chooses the discuss-only screen,
     * whatever the list sizes.
     */
    private boolean hasTopicDetail = false;

    //tab背景颜色
    private LayerDrawable discussBackground;
    private LayerDrawable followBackground;
    private ThemeData theme;

    {
        theme = ((ThemeData) ReaderApplication.applicationContext);
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        // Uses myTopicTitle unless it is empty, otherwise columnName.
        return !StringUtils.isEmpty(myTopicTitle) ? myTopicTitle : columnName;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        columnName = extras.getString("columnName");
        hasTopicDetail = extras.getBoolean("isHasTopicDetail");
        myTopicTitle = extras.getString("myTopicTitle");
        // Defaults to -1 when the extra is absent, which gives the page with both tabs.
        topicPageType = extras.getInt("topicPageType", -1);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_topic_plus;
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
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    /**
     * 显示参与话题
     */
    private void showDiscussRecommend() {
        // Switches from the loading state to the recommend container, then fills it with a discuss
        // fragment given the collected discussList and the hasTopicDetail flag.
        myTopicDataList.setVisibility(View.GONE);
        myTopicPlusRecommendList.setVisibility(View.VISIBLE);
        llMyTopicPlusLoading.setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        discussFragment = new MyTopicDiscussFragment();
        Bundle bd = new Bundle();
        bd.putSerializable("my_topic_discuss_list_data", (ArrayList<TopicDetailDiscussListResponse.ListEntity>) discussList);
        bd.putBoolean("isHasTopicDetail", hasTopicDetail);
        discussFragment.setArguments(bd);
        fragmentManager.beginTransaction().replace(R.id.my_topic_plus_recommend_list, discussFragment).commit();
    }

    /**
     * Casting the List fields to ArrayList holds because both are created as ArrayList; the
     * fragments receive the lists the callbacks filled.
     */
    private void addTabFragments() {
        // Type 0 or 1 is one tab's page; the page of both tabs (-1) holds both fragments, in the
        // order of its tabs.
        if (topicPageType != 1) {
            discussFragment = new MyTopicDiscussFragment();
            Bundle bd = new Bundle();
            bd.putSerializable("my_topic_discuss_list_data", (ArrayList<TopicDetailDiscussListResponse.ListEntity>) discussList);
            discussFragment.setArguments(bd);
            fragments.add(discussFragment);
        }
        if (topicPageType != 0) {
            followFragment = new MyTopicFollowFragment();
            Bundle bd = new Bundle();
            bd.putSerializable("my_topic_follow_list_data", (ArrayList<TopicListBean.ListBean>) followList);
            bd.putSerializable("column_name", columnName);
            followFragment.setArguments(bd);
            fragments.add(followFragment);
        }
    }

    /**
     * 显示话题推荐
     */
    private void showColumnRecommend() {
        // Same switch to the recommend container as showDiscussRecommend, but filled with a column
        // list fragment that gets isAddTopImage set to true.
        myTopicDataList.setVisibility(View.GONE);
        myTopicPlusRecommendList.setVisibility(View.VISIBLE);
        llMyTopicPlusLoading.setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = new TopicPlusColumnListFragment();
        Bundle bd = new Bundle();
        bd.putBoolean("isAddTopImage", true);
        fragment.setArguments(bd);
        fragmentManager.beginTransaction().replace(R.id.my_topic_plus_recommend_list, fragment).commit();
    }

    @Override
    protected void initView() {
        if (DeviceCheck.isPermitted()) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();

        // Starts in the loading state; showContentIfReady leaves it once both responses have
        // arrived.
        myTopicDataList.setVisibility(View.GONE);
        myTopicPlusRecommendList.setVisibility(View.GONE);
        llMyTopicPlusLoading.setVisibility(View.VISIBLE);
        // Single-type pages hide the tab bar, so both backgrounds stay null and the later
        // selectTab call sets null backgrounds on the hidden tabs.
        if (topicPageType == 0 || topicPageType == 1) {
            myTopicPlusQuestionFollow.setVisibility(View.GONE);
        } else {
            //设置未选中状态时的背景
            ShapeDrawable shapeDrawableDiscuss = new ShapeDrawable();
            shapeDrawableDiscuss.getPaint().setStyle(Paint.Style.FILL);
            shapeDrawableDiscuss.getPaint().setColor(dialogColor);

            ShapeDrawable shapeDrawableDiscussGrey = new ShapeDrawable();
            shapeDrawableDiscussGrey.getPaint().setStyle(Paint.Style.FILL);
            shapeDrawableDiscussGrey.getPaint().setColor(getResources().getColor(readApp.isDarkMode ? R.color.item_bg_color_dark : R.color.text_color_ddd));

            ShapeDrawable shapeDrawableFollowGrey = new ShapeDrawable();
            shapeDrawableFollowGrey.getPaint().setStyle(Paint.Style.FILL);
            shapeDrawableFollowGrey.getPaint().setColor(getResources().getColor(readApp.isDarkMode ? R.color.item_bg_color_dark : R.color.white));

            // Each background has two layers: the top layer is inset 2 px from the bottom, so the
            // lower layer shows as a 2 px strip under it. In discussBackground that strip is
            // dialogColor; in followBackground it is grey.
            Drawable[] layersDiscuss = new Drawable[]{
                    shapeDrawableDiscuss,
                    shapeDrawableFollowGrey,
            };

            Drawable[] layersFollow = new Drawable[]{
                    shapeDrawableDiscussGrey,
                    shapeDrawableFollowGrey
            };

            discussBackground = new LayerDrawable(layersDiscuss);
            discussBackground.setLayerInset(0, 0, 0, 0, 0);
            discussBackground.setLayerInset(1, 0, 0, 0, 2);

            followBackground = new LayerDrawable(layersFollow);
            discussBackground.setLayerInset(0, 0, 0, 0, 0);
            followBackground.setLayerInset(1, 0, 0, 0, 2);

            tvMyTopicPlusDiscuss.setBackgroundDrawable(discussBackground);
            tvMyTopicPlusFollow.setBackgroundDrawable(followBackground);
        }
    }

    @Override
    protected void initData() {
        if (getAccountInfo() != null) {
            uid = (getAccountInfo().getUid() + "");
        }
        presenter = new MyDiscussPresenter(mContext, this, this);
        // Both requests go out together, and the order of their responses does not matter, because
        // each callback checks both flags.
        presenter.loadMyDiscussList("" + uid, "" + page, null);
        presenter.loadMyFollowList("" + uid, "" + page);
    }

    @OnClick({R.id.tv_my_topic_plus_discuss, R.id.tv_my_topic_plus_follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_my_topic_plus_discuss:
                // setCurrentItem also fires onPageSelected when the page actually changes, which
                // repeats selectTab for the same position.
                selectTab(0);
                vpMyTopicPlus.setCurrentItem(0);
                break;
            case R.id.tv_my_topic_plus_follow:
                selectTab(1);
                vpMyTopicPlus.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only refreshes uid; nothing is reloaded on resume.
        if (getAccountInfo() != null) {
            uid = (getAccountInfo().getUid() + "");
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        //当前视图位置
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //状态改变
    }

    private void selectTab(int position) {
        // discussBackground, with the colored strip, always goes to the selected tab: position 0
        // gives it to the discuss tab, and any other position gives it to the follow tab, with
        // followBackground on the other tab.
        tvMyTopicPlusDiscuss.setBackgroundDrawable((position == 0) ? discussBackground : followBackground);
        tvMyTopicPlusFollow.setBackgroundDrawable((position == 0) ? followBackground : discussBackground);
        tvMyTopicPlusDiscuss.setSelected(position == 0);
        tvMyTopicPlusFollow.setSelected(position != 0);

        if (position == 0) {
            tvMyTopicPlusDiscuss.setTextColor(dialogColor);
            tvMyTopicPlusFollow.setTextColor(getResources().getColor(R.color.selector_ask_bar_follow_btn_textcolor));
        } else {
            tvMyTopicPlusFollow.setTextColor(dialogColor);
            tvMyTopicPlusDiscuss.setTextColor(getResources().getColor(R.color.selector_ask_bar_follow_btn_textcolor));
        }
    }

    //两个列表都返回后调用，决定展示的内容
    private synchronized void showContentIfReady() {
        // The flags are reset so that the next pair of responses must both arrive again before
        // this runs.
        discussLoaded = false;
        followLoaded = false;

        // hasTopicDetail is checked first. Only the two-tab page (-1) with both lists empty gets
        // the column recommendation; any other case builds the pager. For example, type 1 with an
        // empty follow list still gets a pager, and its fragment shows its own no-data view.
        if (hasTopicDetail) { // 有话题详情标记时显示参与的话题列表
            showDiscussRecommend();
        } else if (topicPageType == -1 && ((discussList == null || discussList.size() <= 0) && (followList == null || (followList != null && followList.size() <= 0)))) {
            showColumnRecommend();
        } else {
            setupViewPager();
        }
    }

    private void setupViewPager() {
        myTopicDataList.setVisibility(View.VISIBLE);
        myTopicPlusRecommendList.setVisibility(View.GONE);
        llMyTopicPlusLoading.setVisibility(View.GONE);
        // The tab fragments must be added before the adapter is created and set, because getCount
        // reads the fragments list.
        vpMyTopicPlus.addOnPageChangeListener(this);
        addTabFragments();
        selectTab(0);
        pagerAdapter = new TopicPagerAdapter(getSupportFragmentManager());
        vpMyTopicPlus.setAdapter(pagerAdapter);
    }

    @Override
    public void getTopicDiscussList(TopicDetailDiscussListResponse response) {
        // A null response still counts as loaded, so the page does not stay in the loading state
        // waiting for it.
        discussLoaded = true;
        if (response != null) {
            if ((response.getList() != null) && (response.getList().size() > 0)) {
                discussList.addAll(response.getList());
            }
            if (response.getConfig() != null) {
                // The config's labels override the default tab texts only when they are non-null
                // and not empty; otherwise the defaults are used.
                tvMyTopicPlusDiscuss.setText(response.getConfig().getMyParticipate() != null && !StringUtils.isEmpty(response.getConfig().getMyParticipate()) ? response.getConfig().getMyParticipate() : "参与的话题");
                tvMyTopicPlusFollow.setText(response.getConfig().getMyAttention() != null && !StringUtils.isEmpty(response.getConfig().getMyAttention()) ? response.getConfig().getMyAttention() : "关注的话题");
            } else {
                tvMyTopicPlusDiscuss.setText("参与的话题");
                tvMyTopicPlusFollow.setText( "关注的话题");
            }
        }
        if (discussLoaded && followLoaded) {
            showContentIfReady();
        }
    }

    @Override
    public void getTopicFollow(TopicListBean bean) {
        // A null or empty result adds nothing but still marks the follow list as loaded.
        followLoaded = true;
        if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
            followList.addAll(bean.getList());
        }
        if (discussLoaded && followLoaded) {
            showContentIfReady();
        }
    }

    /**
     * Serves the fragments list by position, so the pager shows exactly the fragments
     * addTabFragments added.
     */
    private class TopicPagerAdapter extends FragmentPagerAdapter {
        private TopicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in initData.
        presenter.release();
    }

}
