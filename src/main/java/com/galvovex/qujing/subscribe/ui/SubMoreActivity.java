/*
 * Shows the subscribable columns under one parent column id and lets the user follow them. After
 * the layout is bound, initData either asks SubColumnsPresenter for the column data or shows an
 * access overlay. The JSON answer comes back through getSubColumnsView, which parses it into
 * moreBean. With no sort groups it fills a flat list; otherwise it builds a left tab strip kept in
 * step with a ViewPager holding one fragment per group. Follow requests, subscribed-state toggles
 * and full reloads are driven by sticky EventBus events handled on the main thread, and each event
 * is removed once handled. A login started from the access overlay is finished in onResume through
 * the pendingLogin flag.
 */
package com.galvovex.qujing.subscribe.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.subscribe.bean.FolSubscribeBean;
import com.galvovex.qujing.subscribe.bean.MoreSubscribeBean;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.BeanHolder;

import app.subscribe.adapter.SubRecommendAdapter;
import app.callback.ResultCallback;
import account3.UserSession;
import app.gray.DeviceCheck;
import app.gray.Logger2;
import app.subscribe.FollowPresenter;
import app.subscribe.SubColumnsPresenter;
import login.OneKeyLoginHelper;
import subscribe.SubscribeMoreFragment;
import app.util3.ClickGuard;
import app.util4.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.view.SubColumnsView;
import listener.ScrollListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

public class SubMoreActivity extends BaseActivity implements SubColumnsView, ScrollListener {

    @BindView(R.id.img_right_submit)
    ImageView img_right_submit;
    @BindView(2131299478)
    ImageView subMoreSearchIv;
    @BindView(2131299481)
    EditText subMoreSearchEt;
    @BindView(2131299480)
    LinearLayout sub_more_search_par_lay;
    @BindView(R.id.sub_more_search_lay)
    LinearLayout subMoreSearchLay;
    @BindView(2131299482)
    LinearLayout subMoreSortLay;
    @BindView(2131299477)
    ListViewOfNews subMoreLv;
    @BindView(2131297875)
    LinearLayout layout_column_restrict_error;
    @BindView(2131296544)
    AVLoadingIndicatorView loadingBar;
    @BindView(2131298842)
    TextView restrict_error_tv;
    @BindView(2131297882)
    LinearLayout subErrorLay;
    @BindView(2131300234)
    TextView subErrorTv;
    @BindView(2131300233)
    ImageView errorIv;

    @BindView(R.id.sub_more_sort_left_lay)
    LinearLayout subSortLeftLay;
    @BindView(R.id.sub_more_sort_sv)
    ScrollView subSortLeftSv;
    @BindView(R.id.sub_more_sort_vp)
    ViewPager subSortRightVp;


    /**
     * Parent column id from the launching extras; it is sent with every load, passed to each page
     * fragment and handed to the search screen.
     */
    private String cid;
    /**
     * Optional column id whose sort tab should be selected first; it is "" when the extra is
     * absent.
     */
    private String columnId;
    private String columnName;
    private NewColumn column;
    private boolean isFollow = false;
    private boolean followSuccess = false;
    /**
     * Set once any follow request succeeds; onDestroy then posts a reload event.
     */
    private boolean followed = false;
    private String targetId, userId;
    private String followMessage;
    /**
     * "1" to follow and "0" to unfollow, taken from the last follow event and sent with the
     * request.
     */
    private String followFlag;
    /**
     * Set when the access overlay starts a login, so that onResume rechecks access once the user
     * comes back.
     */
    private boolean pendingLogin;
    /**
     * Rows for the flat list, one string map per column as built by initSubCols. The list object
     * given to the adapter in initData is cleared and refilled, never replaced.
     */
    private ArrayList<HashMap<String, String>> subColList = new ArrayList<>();
    private SubRecommendAdapter subAdapter = null;
    private SortPagerAdapter sortPagerAdapter = null;
    /**
     * Last parsed server answer. It is shared by the tab builder, the pager adapter and the
     * subscribed-state toggles.
     */
    private MoreSubscribeBean moreBean = new MoreSubscribeBean();
    FolSubscribeBean followBean = new FolSubscribeBean();
    private SubColumnsPresenter presenter = null;
    private FollowPresenter followPresenter = null;

    /**
     * When true, the initial tab is not matched against cid or columnId and stays at the first
     * one.
     */
    private boolean isList;
    //记录当前选中的分类位置
    private int currentSortIndex = 0;
    /**
     * These three arrays are indexed by tab position and filled together in getSubColumnsView;
     * selectSortTab relies on them having the same length.
     */
    private TextView[] sortTextViews;
    private View[] sortItemViews;
    private View[] sortIndicatorViews;

    /**
     * Cached height of the tab scroll view and half of it. 0 means not measured yet, so the
     * getters measure again until layout gives a non-zero size.
     */
    private int listHeight = 0;
    private int halfListHeight = 0;

    /**
     * Keeps the left tab strip in step with the right pager. It is also called directly to apply
     * the first selection and after subscribed-state changes.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            //点击选项卡也触发了切换vp事件，所以只关注 vp
            if (subSortRightVp.getCurrentItem() != i) {
                // The pager is moved only when the call came from outside it, such as the initial
                // selection; when the pager itself fired the event, its current item already
                // matches.
                subSortRightVp.setCurrentItem(i);
            }
            //手动切换才能触发
            if (currentSortIndex != i) {
                // The tab highlight and centering run only when the index changes, so a repeated
                // call for the same page, as in subFreshRecState, leaves the strip untouched.
                selectSortTab(i);
                scrollSortToIndex(i);
            }
            //记录上次滑动选项卡位置
            currentSortIndex = i;
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };


    /**
     * Highlights tab i and resets every other tab to the unselected look, picking dark or light
     * colors from readApp.isDarkMode; i must lie within the arrays built in getSubColumnsView.
     */
    private void selectSortTab(int i) {
        for (int j = 0; j < sortTextViews.length; j++) {
            if (j != i) {
                sortIndicatorViews[j].setVisibility(View.GONE);
                sortItemViews[j].setBackgroundResource(readApp.isDarkMode ? R.color.item_bg_color_dark : R.color.bg_live_item);
                sortTextViews[j].setTextColor(getResources().getColor(readApp.isDarkMode ? R.color.title_text_color_dark : R.color.black));
            }
        }
        sortIndicatorViews[i].setVisibility(View.VISIBLE);
        sortItemViews[i].setBackgroundResource(readApp.isDarkMode ? R.color.card_bg_color_dark : R.color.white);
        sortTextViews[i].setTextColor(readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.BLACK);
    }

    //view滚动到x位置
    private void scrollSortToIndex(int x) {
        // Centers item x in the scroll view: its top, minus half the visible height, plus half its
        // own height. Example: a top of 400, a scroll view 600 high and an item 100 high give 400
        // - 300 + 50 = 150, which puts the item's middle at the view's middle.
        int scrollY = sortItemViews[x].getTop()
                - getHalfListHeight()
                + getViewHeight(sortItemViews[x]) / 2;
        subSortLeftSv.smoothScrollTo(0, scrollY);
    }

    private int getHalfListHeight() {
        // If the list height is still 0 before layout, the cache stays 0 and a later call measures
        // again.
        if (halfListHeight == 0) {
            halfListHeight = getListHeight() / 2;
        }
        return halfListHeight;
    }

    private int getListHeight() {
        if (listHeight == 0) {
            // Measured from the view's layout bounds, so the value is only meaningful after the
            // scroll view has been laid out.
            listHeight = subSortLeftSv.getBottom() - subSortLeftSv.getTop();
        }
        return listHeight;
    }

    private int getViewHeight(View v) {
        return v.getBottom() - v.getTop();
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_sub_more;
    }

    @Override
    protected void initView() {
        // EventBus throws when an already registered subscriber registers again, hence the check.
        // Registering also delivers any pending sticky events to the @Subscribe handlers below at
        // once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        setStatusBar();

        // Both loading indicators take their color from dialogColor.
        loadingBar.setIndicatorColor(dialogColor);
        subMoreLv.setLoadingColor(dialogColor);
        loadingBar.setVisibility(View.VISIBLE);

        // The in-page search bar is hidden; search is reached through the title bar icon set up
        // next.
        sub_more_search_par_lay.setVisibility(View.GONE);
        img_right_submit.setVisibility(View.VISIBLE);
        img_right_submit.setImageDrawable(getResources().getDrawable(R.drawable.icon_sub_search));
        img_right_submit.setColorFilter(iconColor);
        ViewGroup.LayoutParams layoutParams = img_right_submit.getLayoutParams();
        // Makes the search icon a 42dp square, converted to pixels for the current screen density.
        layoutParams.height = layoutParams.width = DensityUtils.dp2px(mContext, 42.0F);
        img_right_submit.setLayoutParams(layoutParams);
        // With no input type the field opens no keyboard, so a tap on it works only as a click
        // that opens the search screen.
        subMoreSearchEt.setInputType(InputType.TYPE_NULL);
        if (readApp.isDarkMode) {
            if (subSortLeftSv != null)
                subSortLeftSv.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }

    }


    //主题动态样式变化
    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }


    @Override
    protected void initData() {
        // Empty string when no account is available; otherwise the uid is turned into text by
        // concatenation.
        userId = getAccountInfo() != null ? getAccountInfo().getUid() + "" : "";
        // The adapter wraps subColList, so each later initSubCols call followed by
        // notifyDataSetChanged updates the flat list.
        subAdapter = new SubRecommendAdapter(subColList, this, this, cid);
        subMoreLv.setAdapter(subAdapter);
        presenter = new SubColumnsPresenter(this);
        // Access is rechecked only when a column object was passed in. A true result lets loading
        // start; a false one shows the restriction overlay instead.
        if (column != null) {
            columnRestrict = checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        if (columnRestrict) {
            presenter.loadSubColumns(cid, userId);
        } else {
            showColumnRestrict(true);
        }
    }

    @Override
    protected String ActivityTitle() {
        // Falls back to the subscribe-search string when no column name was passed.
        return !StringUtils.isEmpty(columnName) ? columnName : getResources().getString(R.string.subscribe_search);
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Concatenation turns a missing cid into the text "null" rather than a null reference.
        cid = "" + extras.getString("cid");
        if (extras.containsKey("column")) {
            // A failed cast is only logged. column then stays null, which skips the access checks
            // in initData and onResume.
            try {
                column = (NewColumn) extras.getSerializable("column");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        columnId = extras.getString("columnID", "");
        columnName = extras.getString("columnName");
        // Bundle.getBoolean gives false when the key is absent.
        isList = extras.getBoolean("isList");
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    /**
     * Each tab view gets its index as its view id when built, so the id is the page to show. The
     * pager then calls onPageSelected, which updates the highlight.
     */
    public void onItemClick(View view, int position) {
        subSortRightVp.setCurrentItem(view.getId());
    }

    /**
     * Every handled id opens the subscription search screen with cid. ClickGuard.isFastClick drops
     * rapid repeat taps so that one tap starts one screen.
     */
    @OnClick({2131299479, 2131299481, 2131299478, R.id.img_right_submit})
    public void onClick(View view) {
        Intent in = new Intent();
        switch (view.getId()) {
            case R.id.sub_more_search_lay:
            case R.id.img_right_submit:
            case R.id.sub_more_search_et:
            case R.id.sub_more_search_iv:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                in.setClass(this, SearchSubActivityK.class);
                in.putExtra("cid", cid);
                startActivity(in);
                break;


        }
    }

    @Override
    public void getSubColumnsView(String subColumns) {
        // A null or empty answer changes nothing except hiding the loading bar at the end.
        if (subColumns != null && !subColumns.equals("")) {
            // A null parse result falls to the outer else and shows the no-data error.
            moreBean = MoreSubscribeBean.objectFromData(subColumns);
            if (moreBean != null) {
                if (moreBean.isSuccess()) {
                    //是否否有分类
                    if (moreBean.getSortSubCols() != null && moreBean.getSortSubCols().size() > 0) {
                        // Sort groups are present, so the tab-and-pager layout is shown and the
                        // flat list is hidden.
                        subMoreSortLay.setVisibility(View.VISIBLE);
                        subMoreLv.setVisibility(View.GONE);
                        subErrorLay.setVisibility(View.GONE);
                        subErrorTv.setText(mContext.getResources().getString(R.string.sub_no_data));
                        //初始化分类sortTextViews
                        if (moreBean.getSortSubCols() != null && moreBean.getSortSubCols().size() > 0) {
                            // The arrays are sized to the number of groups. A reload rebuilds the
                            // strip starting from removeAllViews, so old tabs do not pile up.
                            sortTextViews = new TextView[moreBean.getSortSubCols().size()];
                            sortItemViews = new View[moreBean.getSortSubCols().size()];
                            sortIndicatorViews = new View[moreBean.getSortSubCols().size()];
                            if (subSortLeftLay != null) {
                                subSortLeftLay.removeAllViews();
                            }
                            int index = 0;
                            for (int i = 0; i < moreBean.getSortSubCols().size(); i++) {
                                View tabItemView = LayoutInflater.from(this).inflate(R.layout.item_sub_sort, null);
                                // The id equals the tab index and is read back by onItemClick.
                                tabItemView.setId(i);
                                TextView sortNameTv = tabItemView.findViewById(R.id.item_sub_sort_tv);
                                View sortIndeView = tabItemView.findViewById(R.id.item_sub_sort_v);
                                LinearLayout parLay = tabItemView.findViewById(R.id.parent_layot);
                                sortIndeView.setBackgroundColor(dialogColor);
                                String sortName = moreBean.getSortSubCols().get(i).getSortSubColum().getColumnName();
                                // Names longer than three characters wrap after the second one: a
                                // five-character name "ABCDE" becomes "AB" over "CDE". Names of
                                // three characters or fewer stay on one line.
                                if (sortName.length() > 3) {
                                    sortName = sortName.substring(0, 2) + "\n" + sortName.substring(2, sortName.length());
                                }
                                sortNameTv.setText(sortName);

                                // Larger tab text when readApp.olderVersion is set.
                                if (readApp.olderVersion) {
                                    sortNameTv.setTextSize(20F);
                                }

                                sortTextViews[i] = sortNameTv;
                                sortItemViews[i] = tabItemView;
                                sortIndicatorViews[i] = sortIndeView;

                                subSortLeftLay.addView(tabItemView);
                                final int position = i;
                                tabItemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        SubMoreActivity.this.onItemClick(view, position);
                                    }
                                });

                                // Picks the tab whose column ID equals cid or columnId. When
                                // several tabs match, the last match in the loop wins; with isList
                                // set, index stays 0.
                                if (!isList && !StringUtils.isEmpty(cid) && StringUtils.toInt(cid) == moreBean.getSortSubCols().get(i).getSortSubColum().getColumnID()) {
                                    index = i;
                                }
                                if (!isList && !StringUtils.isEmpty(columnId) && StringUtils.toInt(columnId) == moreBean.getSortSubCols().get(i).getSortSubColum().getColumnID()) {
                                    index = i;
                                }
                            }
                            // The highlight is applied at once, but scrolling to the tab must wait
                            // for layout.
                            selectSortTab(index);
                            final int selectIndex = index;
                            // Tab tops are not known until the strip is laid out, so the centering
                            // scroll waits for the next global layout. The listener removes itself
                            // so that it runs only once.
                            subSortLeftLay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    subSortLeftLay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    scrollSortToIndex(selectIndex);
                                }
                            });
                            //首次触发一次
                            pageChangeListener.onPageSelected(index);
                            // Registered after the manual call above has already stored index as
                            // currentSortIndex, so a later pager selection of that same page only
                            // records it.
                            subSortRightVp.addOnPageChangeListener(pageChangeListener);
                            // The adapter builds one fragment per group from the moreBean just
                            // parsed.
                            sortPagerAdapter = new SortPagerAdapter(getSupportFragmentManager());
                            subSortRightVp.setAdapter(sortPagerAdapter);
                            subSortRightVp.setCurrentItem(index);
                        }
                    } else {
                        // With no groups, the flat list is shown and filled from moreBean's own
                        // column list.
                        subMoreSortLay.setVisibility(View.GONE);
                        subMoreLv.setVisibility(View.VISIBLE);
                        subErrorLay.setVisibility(View.GONE);
                        initSubCols(moreBean);
                        subAdapter.notifyDataSetChanged();
                    }

                } else {
                    subMoreSortLay.setVisibility(View.GONE);
                    subMoreLv.setVisibility(View.GONE);
                    subErrorLay.setVisibility(View.VISIBLE);
                    // When themeGray is 1, the error image is drawn in gray by setting its color
                    // saturation to 0.
                    if (themeData.themeGray == 1) {
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                        errorIv.setColorFilter(f);
                    }
                    subErrorTv.setText(mContext.getResources().getString(R.string.sub_no_data));
                }
            } else {
                subMoreSortLay.setVisibility(View.GONE);
                subMoreLv.setVisibility(View.GONE);
                subErrorLay.setVisibility(View.VISIBLE);
                if (themeData.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                    errorIv.setColorFilter(f);
                }
                subErrorTv.setText(mContext.getResources().getString(R.string.sub_no_data));
            }

        }
        // Runs on every path, including an empty answer.
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String ex) {
        // Shows the error layout and a generic network-error toast; the ex text itself is not
        // shown.
        showError(true);
        ToastUtils.show(getResources().getString(R.string.network_error));
    }

    public void showException(String ex) {
    }

    /**
     * true shows the error layout and hides loading; false shows loading and hides the error
     * layout.
     */
    public void showError(boolean isError) {
        if (isError) {
            hideLoading();
            subErrorLay.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
        } else {
            showLoading();
            subErrorLay.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showLoading() {
        loadingBar.setIndicatorColor(dialogColor);
        loadingBar.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideLoading() {
        loadingBar.setVisibility(View.GONE);
    }


    /**
     * Pager adapter for the sort groups. It holds one SubscribeMoreFragment per group, built in
     * the constructor from the outer moreBean.
     */
    public class SortPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<Fragment> fragments;

        /**
         * Empties the old list before swapping in the new one, then tells the pager the data
         * changed.
         */
        private void setFragments(ArrayList<Fragment> fragments) {
            if (this.fragments != null) {
                this.fragments.clear();
            }
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        public SortPagerAdapter(FragmentManager fm) {
            super(fm);
            // moreBean must already hold its sort groups when the adapter is created, as it does
            // when getSubColumnsView creates it.
            buildFragments(moreBean);
        }

        public void buildFragments(MoreSubscribeBean subscribeBean) {
            ArrayList<Fragment> newFragments = new ArrayList<>();
            Fragment subFragment = null;
            int size = moreBean.getSortSubCols().size();
            for (int i = 0; i < size; i++) {
                subFragment = new SubscribeMoreFragment();
                Bundle args = new Bundle();
                // Each fragment gets the whole bean, its own group's column ID to pick out its
                // entries, and cid.
                args.putSerializable("submorebean", moreBean);
                args.putInt("col_id", moreBean.getSortSubCols().get(i).getSortSubColum().getColumnID());
                args.putString("cid", cid);
                subFragment.setArguments(args);
                newFragments.add(subFragment);
            }
            setFragments(newFragments);
        }


        @Override
        public Fragment getItem(int i) {
            // Returns the prebuilt fragment for page i.
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager treat every page as removed on notifyDataSetChanged.
            // The pages are then fetched again from getItem and show the flipped subscribed
            // states.
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * Sends a follow or unfollow for targetId using subscribeFlag and followFlag. followPresenter
     * must exist first; subMoreAddEV creates it right before calling this.
     */
    public void subColFollow() {
        userId = getAccountInfo() != null ? getAccountInfo().getUid() + "" : "";
        followPresenter.commitSubscribe(subscribeFlag,
                userId, targetId, followFlag, new ResultCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String t) {
                        // Only the first entry of the answer's cid list is read.
                        if (t != null && !t.equals("")) {
                            followBean = FolSubscribeBean.objectFromData(t);
                            if (followBean != null) {
                                if (followBean.getCids().size() > 0) {
                                    if (followBean.getCids().get(0).isSuccess()) {
                                        followed = true;
                                        // Posts the followed column id as a sticky
                                        // FlagTextHolder5. subFreshRecState here, and any other
                                        // subscriber to it, then flips that column's subscribed
                                        // state.
                                        EventBus.getDefault().postSticky(new BeanHolder.FlagTextHolder5(true, followBean.getCids().get(0).getCid() + ""));
                                        followMessage = followBean.getCids().get(0).getMsg().toString();
                                        followSuccess = true;
                                    } else {
                                        followMessage = followBean.getCids().get(0).getMsg();
                                        if (!StringUtils.isEmpty(followMessage)) {
                                            followSuccess = true;
                                        }
                                    }
                                }
                                // followSuccess only gates the toast and is reset right after it.
                                if (followSuccess) {
                                    ToastUtils.show(followMessage);
                                    followSuccess = false;
                                }
                            }
                        }
                    }

                    @Override
                    public void onEmpty(String entity) {
                        // An empty answer shows a generic failure toast.
                        ToastUtils.show(getResources().getString(R.string.sub_dy_fail));
                    }
                });
    }

    //添加订阅与取消订阅刷新数据
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subFreshRecState(BeanHolder.FlagTextHolder5 flag) {
        Logger2.info("====subFreshRecState====", "====SubMoreActivity====" + flag.flag);

        // Only events with flag true are handled and removed; others stay sticky.
        if (flag.flag) {
            if (moreBean.getSortSubCols() != null && moreBean.getSortSubCols().size() > 0) {
                // Every entry with the matching column ID is flipped across all groups, so a
                // column listed under two groups changes in both.
                for (int i = 0; i < moreBean.getSortSubCols().size(); i++) {
                    for (int j = 0; j < moreBean.getSortSubCols().get(i).getSubCols().size(); j++) {
                        if (("" + moreBean.getSortSubCols().get(i).getSubCols().get(j).getColumnID()).equals(flag.text)) {
                            boolean isColumn = moreBean.getSortSubCols().get(i).getSubCols().get(j).isIsSubscribed();
                            moreBean.getSortSubCols().get(i).getSubCols().get(j).setIsSubscribed(!isColumn);
                        }
                    }
                }
                //刷新下当前列表
                pageChangeListener.onPageSelected(currentSortIndex);
                // Refreshing the adapter makes the pager fetch every page again, so the fragments
                // show the new states.
                sortPagerAdapter.notifyDataSetChanged();
            } else {
                // Flat case: flip the matching rows, then rebuild the row maps from the bean.
                for (int i = 0; i < moreBean.getSubCols().size(); i++) {
                    if (("" + moreBean.getSubCols().get(i).getColumnID()).equals(flag.text)) {
                        boolean isColumn = moreBean.getSubCols().get(i).isIsSubscribed();
                        moreBean.getSubCols().get(i).setIsSubscribed(!isColumn);
                    }
                }
                initSubCols(moreBean);
                subAdapter.notifyDataSetChanged();
            }
            // Removing the sticky event keeps it from being delivered again to a subscriber that
            // registers later.
            EventBus.getDefault().removeStickyEvent(flag);
        }

    }

    //订阅与取消我刷新数据
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subFreshRecBackState(BeanHolder.FlagTextHolder6 flag) {
        Logger2.info("====subFreshRecBackState====", "====SubMoreActivity====" + flag.flag);
        // Reloads all column data for the current user. The presenter is created here if it does
        // not exist yet.
        userId = getAccountInfo() != null ? getAccountInfo().getUid() + "" : "";
        if (presenter == null) {
            presenter = new SubColumnsPresenter(this);
        }
        presenter.loadSubColumns(cid, userId);
        EventBus.getDefault().removeStickyEvent(flag);
    }

    /**
     * Rebuilds subColList from the bean's flat column list, one string map per column. Values
     * joined with "" turn null fields into the text "null", while columnStyle and userID are
     * stored as they are.
     */
    public void initSubCols(MoreSubscribeBean subBen) {
        if (subColList != null) {
            subColList.clear();
        }
        HashMap<String, String> map;
        for (int i = 0; i < subBen.getSubCols().size(); i++) {
            map = new HashMap<>();
            map.put("columnID", subBen.getSubCols().get(i).getColumnID() + "");// 栏目ID
            map.put("imgUrl", subBen.getSubCols().get(i).getImgUrl() + "");
            map.put("columnName", subBen.getSubCols().get(i).getColumnName() + "");
            map.put("description", subBen.getSubCols().get(i).getDescription() + "");
            map.put("isSubscribed", subBen.getSubCols().get(i).isIsSubscribed() + "");
            map.put("columnStyle", subBen.getSubCols().get(i).getColumnStyle());
            // Only "1" counts as a user subscription. Any other value stores "0" for both
            // isUserSubscribe and userID.
            if ("1".equals(subBen.getSubCols().get(i).getIsUserSubscribe())) {
                map.put("isUserSubscribe", "1");
                map.put("userID", subBen.getSubCols().get(i).getUserID());
            } else {
                map.put("isUserSubscribe", "0");
                map.put("userID", "0");
            }
            subColList.add(map);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subMoreAddEV(BeanHolder.FlagTextsHolder AddEv) {
        isFollow = AddEv.flag;
        targetId = AddEv.text;
        subscribeFlag = "0";
        if (!StringUtils.isEmpty(AddEv.text2) && !"0".equals(AddEv.text2)) {
            subscribeFlag = "1";
        }
        if (isFollow) {
            followFlag = "1";
        } else {
            followFlag = "0";
        }
        if (UserSession.loggedIn) {
            // A logged-in user with uType above 0 and no mobile number is sent to phone binding
            // instead of following when the config demands a bound phone.
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(this, mContext, bundle, true);
            } else if (AddEv.flag2) {
                followPresenter = new FollowPresenter(this);
                subColFollow();

            }
        } else {
            // Not logged in, so the login flow is started.
            OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(this, mContext, null);
        }

        // The event is removed on every path so that the same request is not replayed.
        EventBus.getDefault().removeStickyEvent(AddEv);

    }

    @Override
    protected void onResume() {
        super.onResume();
        //登录完成时判断登录
        if (pendingLogin && UserSession.loggedIn) {
            // Only columns with a non-zero access type are rechecked. If access is granted, the
            // overlay closes and data loads when no rows exist yet; otherwise the overlay stays.
            if (column != null && column.accessType != 0) {
                columnRestrict = checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
                if (columnRestrict) {
                    if (UserSession.loggedIn) {
                        showColumnRestrict(false);
                        if (subColList == null || subColList.size() <= 0) {
                            userId = getAccountInfo() != null ? getAccountInfo().getUid() + "" : "";
                            presenter.loadSubColumns(cid, userId);
                        }
                    } else {
                        showColumnRestrict(true);
                    }

                } else {
                    showColumnRestrict(true);
                }
            }
        }
    }


    /**
     * 提示是否限访
     */
    private void showColumnRestrict(boolean visibility) {
        // The search icon is hidden while the overlay shows and shown again when it closes.
        img_right_submit.setVisibility(!visibility ? View.VISIBLE : View.GONE);
        if (visibility) {
            // A user who is logged in but not allowed gets hint2; every other case gets the plain
            // hint.
            restrict_error_tv.setText(getResources().getString(!columnRestrict && UserSession.loggedIn ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            // The click listener is attached only when the overlay goes from hidden to visible. It
            // reads columnRestrict and the login state at click time.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user without access gets no action from the tap.
                        if (!columnRestrict && UserSession.loggedIn) {
                            return;
                        }
                        if (UserSession.loggedIn && subColList != null && subColList.size() > 0) {
                            showColumnRestrict(false);
                            presenter.loadSubColumns(cid, userId);
                        } else if (UserSession.loggedIn && getAccountInfo() != null) {
                            showColumnRestrict(false);
                            presenter.loadSubColumns(cid, userId);
                        } else {
                            // Otherwise a login starts and is marked pending, so that onResume
                            // rechecks access afterwards.
                            pendingLogin = true;
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(SubMoreActivity.this, mContext, bundle);
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sent as the first argument of commitSubscribe. It becomes "1" when the last follow event
     * carried a non-empty text2 other than "0".
     */
    private String subscribeFlag = "0";

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering before the post below means this activity does not receive its own reload
        // event.
        EventBus.getDefault().unregister(this);
        if (followed) {
            // After any successful follow, a sticky FlagTextHolder6 tells its subscribers, such as
            // subFreshRecBackState, to reload their column data.
            BeanHolder.FlagTextHolder6 subFresh6 = new BeanHolder.FlagTextHolder6(true, followFlag);
            EventBus.getDefault().postSticky(subFresh6);
        }
    }
}
