/*
 * Shows a parent column's child columns as tabbed pages in a pager whose swiping is turned off,
 * with an optional slide header of the parent's top news items. initArguments reads the parent
 * column, and initView styles the tab strip and starts a NewsDataLoader. That loader calls
 * showColumnLayout, which builds one page per child through buildFragments, wires the adapter and
 * tabs, then starts a NewsListPresenter. The presenter's getNewData result fills the header via
 * updateHeader. An EventBus pair event for this fragment's home tab triggers a delayed reload
 * through initPresenter, and pages are kept when the child count does not change.
 */
package com.galvovex.qujing.home.ui.trade;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dm.mdstream.utils.StreamPageUtils;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.quanerioPlus.ui.QuaneRioPlusColumnListFragment;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.ConfigBean;
import com.galvovex.qujing.bean.ExchangeColumnBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.bookcase.ui.HomeServiceBookCaseFragment;
import com.galvovex.qujing.home.model.NewsListRequest;
import com.galvovex.qujing.home.ui.BlankFragment;
import com.galvovex.qujing.home.ui.HomeActivity;
import com.galvovex.qujing.home.ui.HomeBaoliaoFragment;
import com.galvovex.qujing.home.ui.HomeScoreMallFragment;
import com.galvovex.qujing.home.ui.HomeUserCenterFragment;
import com.galvovex.qujing.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.qujing.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.qujing.home.ui.newsFragments.NewsWebViewFragment;
import com.galvovex.qujing.home.ui.political.HomePoliticalTabFragment;
import com.galvovex.qujing.home.ui.service.HomeServiceFragment;
import com.galvovex.qujing.political.ui.AskPoliticalFragment;
import com.galvovex.qujing.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.galvovex.qujing.topicPlus.ui.TopicPlusColumnListFragment;
import com.galvovex.qujing.tvcast.ui.TvCastParentFragment;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.beans.ColumnsResponse;
import com.galvovex.qujing.welcome.presenter.BasePresenter;
import com.galvovex.qujing.widget.MarqueeMarker;
import com.galvovex.qujing.widget.NewHeaderView;
import com.galvovex.qujing.widget.ViewPagerSlide;
import com.galvovex.qujing.widget.tabSlideLayout.TabSlideLayout;

import analytics.BeanHolder;

import app.callback2.HomeServiceFragment2;
import app.crypto.NewsDataLoader;
import app.crypto.NewsListPresenter;
import app.epaper2.EpaperFragment;
import app.ui.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import app.util4.ToastUtils;

import app.view.contract.AudioView;
import app.view.contract.ColumnView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import subscribe.SubListFragment;

import app.gray.Logger2;

/**
 * A simple {@link Fragment} subclass.
 */
public class TradeViewPagerFragment extends ReaderFragment implements AudioView, ViewPager.OnPageChangeListener, ColumnView {

    /**
     * Child column pager; initView turns swiping off on it through setSlideEnabled(false).
     */
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    /**
     * Tab strip linked to vpNews in setupViewPager and styled once in initSlideBar.
     */
    @BindView(R.id.main_tab_layout)
    TabSlideLayout viewSlideBar;

    /**
     * Holds the NewHeaderView built by updateHeader; hidden when there are too few items for the
     * header.
     */
    @BindView(R.id.header_layout)
    RelativeLayout header_layout;

    private String dataTitle = "";
    private String dataSubtitle = "";
    /**
     * Page index that setupViewPager restores after every rebuild; it is clamped there when it is
     * larger than the page count.
     */
    private int currentPosition = 0;
    /**
     * Tab titles in child-column order, refilled by updateTitles and handed to each new
     * TabPagerAdapter.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Page count from the previous showColumnLayout, compared with the new child count when a
     * switch reload arrives.
     */
    private int fragmentCount = 0;
    private TabPagerAdapter pagerAdapter;
    /**
     * Loads the parent column's news list; its results arrive in getNewData and drive the header.
     */
    private NewsListPresenter columnDataLoader;
    /**
     * Column loader created by initPresenter; each call replaces it with a new instance.
     */
    private BasePresenter presenter = null;
    /**
     * Passed as "childColumn" to pages of one style, and its columnId is written to prefs under
     * "selectTabID".
     */
    private Column childColumn = new Column();
    /**
     * Number of leading news items shown in the header; taken from the parent column, and when
     * above zero child pages get isTrade true.
     */
    private int topCount = 0;
    /**
     * Application context cast to ThemeData; themeGray == 1 selects the inverted tab-bar colours
     * and background type "2".
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Set by listenerColumSwitch and cleared by showColumnLayout, so only the first load after a
     * switch may keep the current pages.
     */
    private boolean columnSwitching = false;
    private String isShowIcon;
    /**
     * Read from arguments and passed to pages built for one column style.
     */
    private int currentIndex;
    /**
     * Parent column id from arguments, passed to NewHeaderView.
     */
    private int parentColumnId;
    /**
     * HomeActivity's tab index captured in initView; passed to NewsDataLoader and matched against
     * switch events.
     */
    private int homeTabIndex;
    /**
     * Parent column: first read from arguments, then replaced by the one each showColumnLayout
     * delivers.
     */
    private NewColumn column;
    /**
     * True only when the column keyword JSON has hideReadCount equal to 1; passed to the header
     * view.
     */
    private boolean hideReadCount;

    /**
     * Public no-argument constructor so the framework can re-create the fragment; data comes in
     * through arguments.
     */
    public TradeViewPagerFragment() {
    }

    /**
     * Returns one page per child column in list order, so index i matches the tab title at i;
     * returns an empty list when detached, when context is null, or when the list is null or
     * empty.
     */
    private ArrayList<Fragment> buildFragments(ArrayList<NewColumn> columnBeans) {
        ArrayList<Fragment> tempFragments = new ArrayList<Fragment>();
        if (isDetached() || context == null) {
            return new ArrayList<>();
        }
        if (columnBeans != null && columnBeans.size() > 0) {
            for (int i = 0; i < columnBeans.size(); i++) {
                NewColumn columnBean = columnBeans.get(i);
                // Both flags default to 0; invalid keyword JSON is caught and leaves them at 0, so
                // the column falls through to style matching. Example: keyword {"tradeOnline":1}
                // yields a TradeListFragment whatever the columnStyle is.
                int tradeOnline = 0;
                int tradeDeposit = 0;
                try {
                    if (!StringUtils.isEmpty(columnBean.keyword)) {
                        JSONObject keyword1 = new JSONObject(columnBean.keyword);
                        if (keyword1.has("tradeDeposit")) {
                            tradeDeposit = keyword1.optInt("tradeDeposit");
                        }
                        if (keyword1.has("tradeOnline")) {
                            tradeOnline = keyword1.optInt("tradeOnline");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Fragment fragment = null;
                //开启了存款或在线交易的栏目使用交易列表
                if (tradeDeposit == 1 || tradeOnline == 1) {
                    fragment = new TradeListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("fragmentIndex", i);
                    bundle.putInt("TopCount", columnBean.topCount);
                    // Uses the parent column set by showColumnLayout or initArguments; it must be
                    // non-null before this method runs.
                    bundle.putInt("thisParentColumnId", column.columnID);
                    bundle.putInt("tradeDeposit", tradeDeposit);
                    bundle.putInt("tradeOnline", tradeOnline);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnBean));
                    fragment.setArguments(bundle);
                } else {
                    // Styles are compared case-insensitively, the first matching branch wins, and
                    // a style that matches none gets the default list page.
                    if ("电视".equalsIgnoreCase(columnBean.columnStyle) || "广播".equalsIgnoreCase(columnBean.columnStyle)) {
                        fragment = new TvCastParentFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("thisAttID", columnBean.columnID);
                        bundle.putString("theParentColumnName", columnBean.columnName);
                        bundle.putString("isShowIcon", isShowIcon);
                        // The "currentIndex" key is written only when the host is a HomeActivity;
                        // otherwise the page sees it as absent.
                        if (getActivity() instanceof HomeActivity) {
                            bundle.putInt("currentIndex", ((HomeActivity) getActivity()).currentIndex);
                        }
                        bundle.putInt("currentViewpagerIndex", i);
                        bundle.putBoolean("isNewsViewPager", true);
                        fragment.setArguments(bundle);
                    } else if ("新闻".equalsIgnoreCase(columnBean.columnStyle) || "新闻icon".equalsIgnoreCase(columnBean.columnStyle) || "推荐".equalsIgnoreCase(columnBean.columnStyle)) {
                        fragment = new NewsColumnRvListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("videoPlayer", false);
                        // Uses the parent's topCount, whereas trade pages get the child column's
                        // own topCount.
                        bundle.putInt("TopCount", topCount);
                        bundle.putBoolean("isTrade", topCount > 0);
                        bundle.putInt("fragmentIndex", i);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnBean));
                        fragment.setArguments(bundle);
                    } else if ("读报".equalsIgnoreCase(columnBean.columnStyle)) {
                        fragment = new EpaperFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("epaper", 1);
                        bundle.putInt("from_state", 1);
                        // The column id is passed as a string for this page type.
                        bundle.putString("columnId", "" + columnBean.columnID);
                        fragment.setArguments(bundle);
                    } else if ("书架".equalsIgnoreCase(columnBean.columnStyle)) {
                        fragment = new HomeServiceBookCaseFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("thisAttID", columnBean.columnID);
                        // This branch passes the raw NewColumn under "NewColumn" rather than the
                        // converted column.
                        bundle.putSerializable("NewColumn", columnBean);
                        fragment.setArguments(bundle);
                    } else if ("服务".equalsIgnoreCase(columnBean.columnStyle)) {
                        fragment = new HomeServiceFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("thisAttID", columnBean.columnID);
                        fragment.setArguments(bundle);
                    } else if ("服务分类".equalsIgnoreCase(columnBean.columnStyle)) {
                        fragment = new HomeServiceFragment2();
                        Bundle bundle = new Bundle();
                        bundle.putInt("thisAttID", columnBean.columnID);
                        fragment.setArguments(bundle);
                    } else if ("外链".equalsIgnoreCase(columnBean.columnStyle)) {
                        fragment = new NewsWebViewFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("theParentColumnID", columnBean.columnID);
                        bundle.putString("theParentColumnName", columnBean.columnName);
                        bundle.putString("URL", columnBean.linkUrl);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnBean));
                        fragment.setArguments(bundle);
                    } else if ("报料".equalsIgnoreCase(columnBean.columnStyle)) {
                        fragment = new HomeBaoliaoFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("thisAttID", columnBean.columnID);
                        bundle.putString("theParentColumnName", columnBean.columnName);
                        fragment.setArguments(bundle);
                    } else if ("政情".equalsIgnoreCase(columnBean.columnStyle)) {
                        fragment = new HomePoliticalTabFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("thisAttID", columnBean.columnID);
                        bundle.putString("theParentColumnName", columnBean.columnName);
                        fragment.setArguments(bundle);
                    } else if ("问答+".equalsIgnoreCase(columnBean.columnStyle)) {
                        fragment = new QuaneRioPlusColumnListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnBean));
                        fragment.setArguments(bundle);
                    } else if ("话题+".equalsIgnoreCase(columnBean.columnStyle)) {
                        fragment = new TopicPlusColumnListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnBean));
                        fragment.setArguments(bundle);
                    } else if ("话题详情".equalsIgnoreCase(columnBean.columnStyle)) {
                        fragment = new TopicPlusColumnDetailRvFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnBean));
                        fragment.setArguments(bundle);
                    } else if ("个人中心".equalsIgnoreCase(columnBean.columnStyle)) {
                        fragment = new HomeUserCenterFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnBean));
                        fragment.setArguments(bundle);
                    } else if ("订阅".equalsIgnoreCase(columnBean.columnStyle)) {
                        fragment = new SubListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("fragmentIndex", i);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnBean));
                        fragment.setArguments(bundle);
                    } else if ("积分商城".equalsIgnoreCase(columnBean.columnStyle)) {
                        fragment = new HomeScoreMallFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("thisAttID", columnBean.columnID);
                        fragment.setArguments(bundle);
                    } else if ("本地".equalsIgnoreCase(columnBean.columnStyle)) {
                        fragment = new NewsColumnListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("searchbar", false);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnBean));
                        bundle.putSerializable("childColumn", childColumn);
                        bundle.putString("clickFrom", "top_tab");
                        bundle.putInt("fragmentIndex", i);
                        bundle.putBoolean("isTrade", topCount > 0);
                        // Each page built in this branch rewrites the shared "selectTabID"
                        // preference with childColumn's id.
                        prefs.put("selectTabID", "" + childColumn.columnId);
                        fragment.setArguments(bundle);
                    } else if ("人民日报推荐".equalsIgnoreCase(columnBean.columnStyle)) {
                        // The SDK stream list is created only when the config switch is on and
                        // privacy was agreed; otherwise a BlankFragment keeps the page count equal
                        // to the title count.
                        ReaderApplication readerApplication = this.application;
                        ConfigBean.ManaSDKBean manaSDKBean = readerApplication.configBean
                                .OverallSetting.ManaSDK;
                        if (manaSDKBean.mana_init_switch_flag && readerApplication.isAgreePrivacy) {
                            fragment = StreamPageUtils.createStreamListFragment(manaSDKBean
                                    .mana_recommend_key);
                        } else {
                            fragment = new BlankFragment();
                        }
                    } else if ("视频".equalsIgnoreCase(columnBean.columnStyle)) {
                        fragment = new NewsColumnRvListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("videoPlayer", true);
                        // Video pages always get TopCount 0, whatever the parent's topCount is.
                        bundle.putInt("TopCount", 0);
                        bundle.putInt("fragmentIndex", i);
                        bundle.putBoolean("isTrade", topCount > 0);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnBean));
                        fragment.setArguments(bundle);
                    } else if ("问政".equalsIgnoreCase(columnBean.columnStyle)) {
                        fragment = new AskPoliticalFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("thisAttID", columnBean.columnID);
                        bundle.putString("columnName", columnBean.columnName);
                        bundle.putString("isShowIcon", isShowIcon);
                        bundle.putInt("currentIndex", currentIndex);
                        bundle.putBoolean("isMyPolitical", false);
                        // Passes the raw NewColumn under "column", unlike most branches, which
                        // pass the converted bean.
                        bundle.putSerializable("column", columnBean);
                        fragment.setArguments(bundle);

                    } else {
                        //默认模板：新闻内置模板
                        fragment = new NewsColumnListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("fragmentIndex", i);
                        bundle.putBoolean("isTrade", topCount > 0);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnBean));
                        fragment.setArguments(bundle);
                    }
                }
                // Appended at position i, so page positions match the title list that updateTitles
                // builds from the same children.
                tempFragments.add(fragment);
            }
        }
        return tempFragments;
    }

    /**
     * Starts a new column load for the current column; results come back through showColumnLayout.
     * Called again after a column switch, so each call replaces the previous presenter.
     */
    private void initPresenter() {
        // Reads the column id from arguments on the first call and from the column stored by
        // showColumnLayout on later calls; homeTabIndex must already be set by initView.
        presenter = new NewsDataLoader(this.activity,homeTabIndex,false,this.context, this,
                column.columnID,application);
        presenter.start();
    }

    /**
     * Rebuilds titles in child order; it must run before setupViewPager, because the adapter takes
     * this list for its tab labels.
     */
    private void updateTitles(ArrayList<NewColumn> columnBeans) {
        titles.clear();
        for (NewColumn columnBean : columnBeans) {
            titles.add(columnBean.columnName);
        }
    }

    /**
     * Sets the strip to 40dp high, picks its colours from the theme, and sizes the indicator by
     * its style.
     */
    private void initSlideBar() {
        ViewGroup.LayoutParams layoutParams = viewSlideBar.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(context, 40.0f);
        viewSlideBar.setLayoutParams(layoutParams);

        viewSlideBar.setDrawableFlags(false, themeData.themeGray == 1);
        //栏目背景颜色及选中颜色
        if (themeData.themeGray != 1) {
            viewSlideBar.setTextSelectColor(dialogColor);
            viewSlideBar.setTextUnselectColor(Color.parseColor("#999999"));
            viewSlideBar.setIndicatorColor(dialogColor);
            viewSlideBar.setBackgroundColor(Color.parseColor("#ffffff"));
        } else if (themeData.themeGray == 1) {
            viewSlideBar.setBackgroundColor(dialogColor);
            int color = getResources().getColor(R.color.white);
            viewSlideBar.setTextUnselectColor(color);
            viewSlideBar.setTextSelectColor(viewSlideBar.getmIndicatorStyle() == 2
                    ? dialogColor : color);
            viewSlideBar.setIndicatorColor(color);
        }
        // Indicator styles 0, 1 and 2 each get their own size; any other style keeps the widget's
        // defaults.
        if (viewSlideBar.getIndicatorStyle() == 0) {
            viewSlideBar.setIndicatorWidth(20.0f);
        } else if (viewSlideBar.getIndicatorStyle() == 1) {
            viewSlideBar.setIndicatorHeight(6.0f);
            viewSlideBar.setIndicatorWidth(10.0f);
        } else if (viewSlideBar.getIndicatorStyle() == 2) {
            viewSlideBar.setIndicatorHeight(42);
        }
    }

    private void setupViewPager(ArrayList<Fragment> fragments) {
        // A fresh adapter on the child fragment manager is created on every rebuild, so the old
        // page set is dropped.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
        vpNews.setAdapter(pagerAdapter);
        vpNews.addOnPageChangeListener(this);
        String bgType = "0";
        if (themeData.themeGray == 1) {
            bgType = "2";
        }
        viewSlideBar.setIsTradeView(true);
        // Links the strip to the pager with empty icon lists; bgType is "2" in the gray theme and
        // "0" otherwise.
        viewSlideBar.setViewPagerWithIcons(vpNews, 0, new ArrayList<String>(),
                new ArrayList<String>(), bgType);
        // Example: currentPosition 5 with 3 pages becomes 2 before it is applied.
        if (currentPosition > fragments.size()) {
            currentPosition = fragments.size() - 1;
        }
        // Moves the pager without animation and stores the index, then syncs the tab strip to the
        // same tab.
        setCurrentPosition(currentPosition);
        viewSlideBar.setCurrentTab(currentPosition, false);
    }

    /**
     * Called by the loader that initPresenter starts. Stores the parent column and its topCount,
     * rebuilds or keeps the pages, then starts the news-list load whose results reach getNewData.
     */
    @Override
    public void showColumnLayout(NewColumn column, ArrayList<NewColumn> childColumns, final ArrayList<NewColumn> trueColumns, ArrayList<ColumnsResponse.ChannelBean> channels, final HashMap<Integer, ArrayList<NewColumn>> columnMap, int variety, boolean isTopStyle) {
        this.column = column;
        topCount = column.topCount;
        //切换栏目后数量未变则保留现有页面
        if (columnSwitching && fragmentCount == childColumns.size()) {
            // Example: after a switch, 4 current pages and 4 incoming children keep the pages as
            // they are; 5 children would rebuild them. The flag is cleared here either way it was
            // set, so later loads rebuild.
            columnSwitching = false;
        } else {
            updateTitles(childColumns);
            fragments = buildFragments(childColumns);
            setupViewPager(fragments);
        }
        // Records the count for the next switch comparison; when pages are kept it stays the same.
        fragmentCount = fragments.size();

        NewsListRequest request = new NewsListRequest();
        request.context = this.context;
        request.listener = this;
        // The request targets the parent column converted to a Column; listener this routes
        // results to getNewData.
        request.column = Column.NewColumn2ColumnBean(this.column);

        columnDataLoader = new NewsListPresenter(request);
        columnDataLoader.start();
    }

    /**
     * Reads the parent column, isShowIcon, currentIndex and thisParentColumnId. getInt throws when
     * hideReadCount is absent, and that is caught, so hideReadCount stays false unless the key is
     * present and equal to 1.
     */
    @Override
    protected void initArguments(Bundle savedInstanceState) {
        column = (NewColumn) getArguments().getSerializable("column");
        isShowIcon = getArguments().getString("isShowIcon");
        currentIndex = getArguments().getInt("currentIndex");
        parentColumnId = getArguments().getInt("thisParentColumnId");
        if (column != null) {
            topCount = column.topCount;
        }
        try {
            if (!StringUtils.isEmpty(column.keyword)) {
                JSONObject json = new JSONObject(column.keyword);
                int hide = json.getInt("hideReadCount");
                if (1 == hide) {
                    hideReadCount = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.trade_view_pager;
    }

    /**
     * Registers for switch events, captures the home tab index before initPresenter uses it,
     * styles the strip before any pages exist, and keeps two offscreen pages on each side alive.
     */
    @Override
    protected void initView() {
        Logger2.warn(className, className + "-initViewsAndEvents-");
        EventBus.getDefault().register(this);
        if (activity instanceof HomeActivity) {
            homeTabIndex = ((HomeActivity) getActivity()).currentIndex;
        }
        initSlideBar();
        vpNews.setOffscreenPageLimit(2);
        setSlideEnabled(false);
        initPresenter();
    }

    @Override
    protected void loadData() {
        Logger2.warn(className, className + "-onFirstUserVisible-");

    }

    @Override
    protected void onFragmentPause() {
        // Logs with the column name, so column must be set by this point.
        Logger2.warn(className, className + "-onUserInvisible-" + column.columnName);
    }

    @Override
    protected void onFragmentResume() {
        Logger2.warn(className, className + "-onUserVisible-" + column.columnName);
    }

    /**
     * Forwards to the host when it is a BaseActivity; otherwise the message is dropped.
     */
    @Override
    public void showTenantExpireDialog(String msg) {
        if (activity instanceof  BaseActivity)
            ((BaseActivity) activity).showTenantExpireDialog(msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showCloseApp() {

    }

    @Override
    public void startLoadNetData(boolean isPullRefresh, boolean isHeaderRefresh) {

    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setHasMoretData(boolean isRefresh, int timesDVarChange151, int timesOne, int count, int currentRequestCount) {


    }

    @Override
    public void setSubColumn(NewColumn column, ArrayList<NewColumn> columns) {

    }

    @Override
    public void getCurrentColumn(NewColumn column) {

    }

    /**
     * Applies news results to the header only while the fragment is added, not removing or
     * detached, and has a context, since the load may finish after the views are gone.
     */
    @Override
    public void getNewData(int totalCounts, ArrayList<HashMap<String, String>> contentList, boolean isRefresh, boolean isHeaderRefresh, boolean dataFromCache) {
        if (!isDetached() && !isRemoving() && isAdded() && context != null) {
            updateHeader(contentList);
        }
    }

    @Override
    public void getNextData(int totalCounts, ArrayList<HashMap<String, String>> contentList) {

    }

    /**
     * Reloads only when the pair's values differ and the second equals this fragment's
     * homeTabIndex. Example: (0, 2) with homeTabIndex 2 reloads after 150 ms, while (2, 2) or (0,
     * 1) is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(BeanHolder.IntPairHolder holder) {
        int currentIndex = holder.first;
        int indexTag = holder.second;
        if (currentIndex != indexTag && homeTabIndex == indexTag) {
            // Marks the reload as a switch so showColumnLayout can keep existing pages when the count
            // is unchanged.
            columnSwitching = true;
            // Runs on the main thread because of ThreadMode.MAIN, so the Handler posts to the main
            // looper.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initPresenter();
                    // Removes any other pending callbacks on this handler once the reload has
                    // started.
                    handler.removeCallbacksAndMessages(null);
                }
            }, 150);
        }
    }

    /**
     * Unregisters in onDestroy to match the register call in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No click ids are bound, so every click falls to the empty default branch.
     */
    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Logger2.warn(className, className + "-onPageScrollStateChanged-");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger2.warn(className, className + "-onPageScrolled-");
    }

    @Override
    public void onPageSelected(int position) {
        Logger2.warn(className, className + "-onPageSelected-news-columns-position-" + position);
    }

    /**
     * Moves the pager without animation when it is bound and always stores the index, which
     * setupViewPager reapplies on the next rebuild.
     */
    public void setCurrentPosition(int currentPosition) {
        Logger2.warn(className, className + "-setCurrentPosition-" + currentPosition);
        if (vpNews != null) {
            vpNews.setCurrentItem(currentPosition, false);
        }
        this.currentPosition = currentPosition;
    }

    /**
     * Takes the first topCount items as slides. Example: topCount 3 with 10 items shows items 0 to
     * 2; with only 2 items the header is hidden.
     */
    public void updateHeader(ArrayList<HashMap<String, String>> contentList) {
        if(topCount>0&&contentList.size()>=topCount){
            ArrayList<HashMap<String, String>> slideList = new ArrayList<HashMap<String, String>>();
            for(int i=0;i<topCount;i++){
                slideList.add(contentList.get(i));
            }
            NewHeaderView headerView=new NewHeaderView(this.context,false,topCount, parentColumnId,hideReadCount,1
                    , Column.NewColumn2ColumnBean(column),new MarqueeMarker() {
            },false,slideList,false,activity);
            headerView.setData(slideList);
            headerView.setPageCount(topCount);
            if(topCount>0) {
                // Old header views are removed first, so each result replaces the header instead
                // of stacking a new one.
                header_layout.removeAllViews();
                header_layout.addView(headerView);
            }
            header_layout.setVisibility(View.VISIBLE);
        }else{
            header_layout.setVisibility(View.GONE);
        }

    }

    /**
     * Turns pager swiping on or off and sets child-scroll stopping to the opposite value.
     */
    public void setSlideEnabled(boolean enable) {
        vpNews.setSlide(enable);
        vpNews.setStopChildScroll(!enable);
    }
}
