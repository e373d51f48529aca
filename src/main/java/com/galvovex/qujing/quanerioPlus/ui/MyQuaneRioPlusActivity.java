/*
 * Hosts the user's own question and follows lists. initData requests both lists from one
 * presenter, and each callback appends its rows and marks its side loaded. Only when both sides
 * are marked does refreshContent pick the screen: a recommendation fragment when both lists are
 * empty, otherwise a ViewPager whose two fragments get the loaded lists as arguments. Until then
 * only the loading view shows. Tab state is kept in step across the in-layout tab views, the top
 * bar switch and the pager through selectTab and onPageSelected.
 */
package com.galvovex.qujing.quanerioPlus.ui;

import android.content.res.ColorStateList;
import android.content.res.Resources;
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
import com.galvovex.qujing.quanerioPlus.bean.MyQuaneRioFollowsBean;
import com.galvovex.qujing.quanerioPlus.bean.MyQuaneRioQuestionBean;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.BaseAppCompatActivity;
import com.galvovex.qujing.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import app.quanerio.QuaneRioPlusListPresenter;
import app.quanerio.callback.MyQuaneRioFollowsCallback;
import app.quanerio.callback.MyQuaneRioQuestionCallback;
import app.gray.DeviceCheck;
import app.gray.Logger2;

public class MyQuaneRioPlusActivity extends BaseActivity implements ViewPager.OnPageChangeListener,MyQuaneRioFollowsCallback, MyQuaneRioQuestionCallback {
    @BindView(R.id.my_quanerio_plus_recommend_list)
    FrameLayout myQuanerioPlusRecommendList;
    @BindView(R.id.my_quanerio_data_list)
    LinearLayout myQuanerioDataList;
    @BindView(R.id.ll_my_quanerio_plus_loading)
    View llMyQuanerioPlusLoading;
    @BindView(R.id.tv_my_quanerio_plus_question)
    TextView tvMyQuanerioPlusQuestion;
    @BindView(R.id.tv_my_quanerio_plus_follow)
    TextView tvMyQuanerioPlusFollow;
    @BindView(R.id.my_quanerio_plus_question_follow)
    LinearLayout myQuanerioPlusQuestionFollow;
    @BindView(R.id.vp_my_quanerio_plus)
    ViewPager vpMyQuanerioPlus;
    private MyQuaneRioQuestionListFragment questionFragment;
    private MyQuaneRioFollowsListFragment followsFragment;
    /**
     * Tab backgrounds built in initView: a colored layer under a background-colored layer set 2 px
     * short of the bottom, so only a 2 px strip shows as an underline; selectTab swaps which tab
     * gets which drawable.
     */
    private LayerDrawable questionTabDrawable;
    private LayerDrawable followTabDrawable;
    /**
     * Stays 0 here; initData sends it as the page argument of both first requests.
     */
    private int currentTab = 0;
    private String userId = "-1"; //用户id
    private TabPagerAdapter pagerAdapter;
    private QuaneRioPlusListPresenter presenter;
    private String title;

    /**
     * Set by the two list callbacks and cleared together by refreshContent, which runs only after
     * both are true.
     */
    private boolean questionLoaded = false;
    private boolean followsLoaded = false;
    /**
     * Callback rows are appended here, and setupFragments passes these lists to the fragments; the
     * ArrayList casts there hold because both fields start as ArrayList.
     */
    private List<MyQuaneRioFollowsBean.ListEntity> followsList = new ArrayList<>();
    private List<MyQuaneRioQuestionBean.ListEntity> questionList = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;


    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_quanerio_plus;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initView() {
        // FLAG_TRANSLUCENT_STATUS is added and then cleared at once, so the net result is that
        // flag off and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS on.
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();

        // Start with only the loading view visible; refreshContent later swaps it for the data
        // view or the recommendation view.
        myQuanerioDataList.setVisibility(View.GONE);
        myQuanerioPlusRecommendList.setVisibility(View.GONE);
        llMyQuanerioPlusLoading.setVisibility(View.VISIBLE);
        ShapeDrawable shapeDrawable1 = new ShapeDrawable();
        shapeDrawable1.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable1.getPaint().setColor(dialogColor);

        ShapeDrawable shapeDrawable2 = new ShapeDrawable();
        shapeDrawable2.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable2.getPaint().setColor(getResources().getColor(R.color.text_color_ddd));

        ShapeDrawable shapeDrawable3 = new ShapeDrawable();
        shapeDrawable3.getPaint().setStyle(Paint.Style.FILL);
        // Top layer in the page background color, chosen by dark mode, shared by both tab
        // drawables so it covers all but their bottom strip.
        shapeDrawable3.getPaint().setColor(readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : getResources().getColor(R.color.white));

        Drawable[] array1 = new Drawable[2];
        array1[0] = shapeDrawable1;
        array1[1] = shapeDrawable3;

        Drawable[] array2 = new Drawable[2];
        array2[0] = shapeDrawable2;
        array2[1] = shapeDrawable3;

        // setLayerInset(1, 0, 0, 0, 2) stops the top layer 2 px above the bottom edge, exposing
        // the first layer as an underline: dialogColor on one drawable, the grey on the other.
        questionTabDrawable = new LayerDrawable(array1);
        questionTabDrawable.setLayerInset(0, 0, 0, 0, 0);
        questionTabDrawable.setLayerInset(1, 0, 0, 0, 2);

        followTabDrawable = new LayerDrawable(array2);
        questionTabDrawable.setLayerInset(0, 0, 0, 0, 0);
        followTabDrawable.setLayerInset(1, 0, 0, 0, 2);

        tvMyQuanerioPlusQuestion.setBackgroundDrawable(questionTabDrawable);
        tvMyQuanerioPlusFollow.setBackgroundDrawable(followTabDrawable);
    }

    @Override
    protected void initData() {
        if (getAccountInfo() != null) {

            userId = getAccountInfo().getUid()+"";

        }
        // The activity serves as both the follows and the question callback; both first requests
        // use page "0" and the user id, which is "-1" without an account.
        presenter = new QuaneRioPlusListPresenter(mContext,this,this);
        presenter.loadFollows(currentTab+"",userId+"");
        presenter.loadQuestions(currentTab+"",userId+"");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the field is updated here; no new request is made.
        if (getAccountInfo() != null) {
            userId = getAccountInfo().getUid() +"";
        }
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return title;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Becomes the title that ActivityTitle returns.
        this.title = extras.getString("columnName");
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab styling and the top bar underline in step when the user swipes between
        // pages.
        selectTab(position);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @OnClick({R.id.tv_my_quanerio_plus_question, R.id.tv_my_quanerio_plus_follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_my_quanerio_plus_question:
                // selectTab runs before setCurrentItem; if the page really changes, onPageSelected
                // calls it again with the same index, which sets the same state.
                selectTab(0);
                vpMyQuanerioPlus.setCurrentItem(0);
                break;
            case R.id.tv_my_quanerio_plus_follow:
                selectTab(1);
                vpMyQuanerioPlus.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    /**
     * The argument keys must match what each fragment reads; the follows key matches
     * MyQuaneRioFollowsListFragment.initArguments. The add order makes page 0 the questions and
     * page 1 the follows, as onClick and selectTab assume.
     */
    private void setupFragments() {
        questionFragment = new MyQuaneRioQuestionListFragment();
        Bundle myQuanerioQuestionBundle = new Bundle();
        myQuanerioQuestionBundle.putSerializable("my_quanerio_question_list_data", (ArrayList<MyQuaneRioQuestionBean.ListEntity>) questionList);
        questionFragment.setArguments(myQuanerioQuestionBundle);

        followsFragment = new MyQuaneRioFollowsListFragment();
        Bundle myQuanerioFollowsBundle = new Bundle();
        myQuanerioFollowsBundle.putSerializable("my_quanerio_follows_list_data", (ArrayList<MyQuaneRioFollowsBean.ListEntity>) followsList);
        followsFragment.setArguments(myQuanerioFollowsBundle);

        fragments.add(questionFragment);
        fragments.add(followsFragment);
    }

    private void showRecommendList() {
        myQuanerioDataList.setVisibility(View.GONE);
        myQuanerioPlusRecommendList.setVisibility(View.VISIBLE);
        llMyQuanerioPlusLoading.setVisibility(View.GONE);
        FragmentManager fm = getSupportFragmentManager();
        Fragment f = new QuaneRioPlusColumnListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAddTopImage", true);
        bundle.putBoolean("isFromMyQuanerio", true);
        bundle.putBoolean("isFromMyAsk", true);
        f.setArguments(bundle);
        // A list callback can arrive after the activity is closing, so the transaction is skipped
        // then; commitAllowingStateLoss avoids the exception a plain commit throws once state is
        // saved.
        if (!isDestroyed() && !isFinishing()) {
            fm.beginTransaction().replace(R.id.my_quanerio_plus_recommend_list, f).commitAllowingStateLoss();
        }
    }

    private void showMyQuanerioData(){
        myQuanerioDataList.setVisibility(View.VISIBLE);
        // The in-layout tab strip is hidden and the top bar two-column switch takes its place,
        // titled with the two list names; the right title copies the left title's text colors.
        myQuanerioPlusQuestionFollow.setVisibility(View.GONE);
        ColorStateList oldColors = tv_title.getTextColors();
        tv_title_right.setTextColor(oldColors);
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title.setText("我的提问");
        tv_title_right.setText("我的关注");
        openTopBarTwoColumnSwitch();
        switchTopBarTwoColumnUnderLine(0);
        // A top bar click only moves the pager; the onPageSelected that follows updates the tabs.
        setTopBarTwoColumnClickListener(new TopBarColumnClickListener() {
            @Override
            public void onColumnClick(int position) {
                vpMyQuanerioPlus.setCurrentItem(position);
            }
        });

        myQuanerioPlusRecommendList.setVisibility(View.GONE);
        llMyQuanerioPlusLoading.setVisibility(View.GONE);
        vpMyQuanerioPlus.addOnPageChangeListener(this);
        // The fragments must exist before the adapter is set, since getItem reads them from the
        // fragments list.
        setupFragments();
        selectTab(0);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        vpMyQuanerioPlus.setAdapter(pagerAdapter);
    }

    //选项卡切换
    private void selectTab(int index) {
        switchTopBarTwoColumnUnderLine(index);
        // The drawables are swapped so the selected tab always carries questionTabDrawable's
        // colored underline and the other tab the grey one.
        tvMyQuanerioPlusQuestion.setBackgroundDrawable(index == 0 ? questionTabDrawable : followTabDrawable);
        tvMyQuanerioPlusFollow.setBackgroundDrawable(index == 0 ? followTabDrawable : questionTabDrawable);

        tvMyQuanerioPlusQuestion.setSelected(index == 0);
        tvMyQuanerioPlusFollow.setSelected(index != 0);

        if (index == 0){
            tvMyQuanerioPlusQuestion.setTextColor(dialogColor);
            tvMyQuanerioPlusFollow.setTextColor(getResources().getColor(R.color.selector_ask_bar_follow_btn_textcolor));
        }else {
            tvMyQuanerioPlusFollow.setTextColor(dialogColor);
            tvMyQuanerioPlusQuestion.setTextColor(getResources().getColor(R.color.selector_ask_bar_follow_btn_textcolor));
        }
    }

    @Override
    public void getMyQuaneRioFollowsList(List<MyQuaneRioFollowsBean.ListEntity> list) {
        // A null or empty list still counts as loaded, so one empty side never blocks the screen
        // change.
        followsLoaded = true;
        if (list != null && list.size() > 0) {
            followsList.addAll(list);
        }
        // Whichever callback arrives second triggers refreshContent: if follows come first, only
        // followsLoaded is set and nothing happens; when questions arrive, questionLoaded is set
        // and the check passes.
        if (followsLoaded && questionLoaded){
            refreshContent();
        }
    }

    private synchronized void refreshContent() {
        // Both flags are reset first, so a new pair of callbacks is needed before this runs again.
        questionLoaded = false;
        followsLoaded = false;
        // Recommendations appear only when both lists are empty; one non-empty list is enough for
        // the two-tab view, with the other tab empty.
        if ((questionList == null || questionList.size() <= 0) && (followsList == null || followsList.size() <= 0) ){
            showRecommendList();
            Logger2.warn(BaseAppCompatActivity.TAG_LOG, BaseAppCompatActivity.TAG_LOG + "-setMyQuanerioDataList-1");
        }else {
            showMyQuanerioData();
            Logger2.warn(BaseAppCompatActivity.TAG_LOG, BaseAppCompatActivity.TAG_LOG + "-setMyQuanerioDataList-0");
        }
    }

    @Override
    public void getMyQuaneRioQuestionList(List<MyQuaneRioQuestionBean.ListEntity> list) {
        questionLoaded = true;
        if (list != null && list.size() > 0) {
            questionList.addAll(list);
        }
        if (questionLoaded && followsLoaded){
            refreshContent();
        }
    }

    /**
     * Serves the prebuilt fragments in list order; getCount follows the fragments list, so it is 0
     * until setupFragments runs.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        private TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
