/*
 * Shows one column's article list in a pull-to-refresh XRecyclerView, with a search bar, a
 * location bar and a floating ad button. Bundle arguments set mainColumn, childColumn and display
 * flags. initView then checks the user's group access: on success it calls loadColumnData,
 * otherwise it shows the restriction panel. loadColumnData either asks SunColumnsPresenter2 for
 * sub-columns or, through initColumnState, starts a NewsListPresenter. The presenters answer
 * through the ColumnView callbacks getCurrentColumn, setSubColumn and getNewData, and getNewData
 * refills newsList, rebinds the adapter and prefetches article details.
 */
package com.galvovex.qujing.home.ui.newsFragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.adv.bean.ColumenAdvBean;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.model.NewsListRequest;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.LocationActivityK;
import com.galvovex.qujing.home.ui.LocationSwitchActivity;
import com.galvovex.qujing.search.ui.SearchNewsActivity;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.FooterView;
import com.galvovex.qujing.widget.LocationBar;
import com.galvovex.qujing.widget.SearchBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import account3.UserSession;

import app.adapter2.NewsListAdapter;

import app.usergroup.ColumnAdvLoader;

import analytics.ApiUrls;
import analytics.ArticleListParser;
import analytics.ArticleNavigator;
import analytics.JsonUtils;

import app.news.presenter.ArticleDetailLoader;

import app.callback.ResultCallback;

import app.db.RecommendDao;

import login.OneKeyLoginHelper;

import app.view.contract.ColumnChangeListener;
import app.view.contract.ColumnView;

import app.crypto.NewsListPresenter;
import app.crypto.SunColumnsPresenter2;

import app.ui.fragment.LoadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter results arrive through ColumnView, and pull-to-refresh arrives through
 * XRecyclerView.LoadingListener as onRefresh.
 */
public class NewsListFragment extends ReaderFragment implements ColumnView, ColumnChangeListener, XRecyclerView.LoadingListener {

    /**
     * The bound view fields are assigned by NewsListFragment_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(2131296544)
    AVLoadingIndicatorView loadingIndicatorView;
    @BindView(R.id.parent_layot)
    RelativeLayout parent_layot;

    /**
     * Holds the last column passed to setSubColumn.
     */
    private NewColumn currentNewColumn;
    private String clickFrom;
    /**
     * Copied from mainColumn; a value of 1 sends location-bar clicks to LocationActivityK, and any
     * other value sends them to LocationSwitchActivity.
     */
    private int showCityPlace = 0;
    /**
     * Set in initColumnState when mainColumn's style is "本地", ignoring case. It adds the location
     * bar header, and an empty result is still bound instead of going straight to showError.
     */
    private boolean isLocalStyle;
    private boolean isHomeScroll;
    /**
     * Set when the style equals "推荐" exactly. It gives the adapter a top count of 0 and adds the
     * device id and the user id to the request.
     */
    private boolean isRecommendStyle;
    /**
     * Read from "news_top_banner_bg"; getCurrentColumn turns it off when the new column's topCount
     * is negative.
     */
    private boolean showTopBannerBg;
    private boolean isAskPolitical;
    private String parentColumnId;
    /**
     * Passed as "cid" to LocationSwitchActivity.
     */
    private String localParentColumnId;
    private boolean isLoadingMore;//加载更多
    private boolean showSearchBar;//是否显示搜索框
    /**
     * Each map is one article, read by keys such as "fileID", "version", "contentUrl" and
     * "articleType"; getNewData replaces the whole list rather than appending.
     */
    public ArrayList<HashMap<String, String>> newsList = new ArrayList<>();
    /**
     * Filled by setSubColumn and passed to the adapter when it is created.
     */
    private ArrayList<NewColumn> subColumns = new ArrayList<>();//子栏目
    private NewsListAdapter newsListAdapter;
    private Column mainColumn;
    private Column childColumn;
    /**
     * Defaults to 1 when the bundle has no "topStyle" key.
     */
    private int topStyle;
    private int topCountArg;
    /**
     * Set only once, to the size of the first non-empty list received.
     */
    private int itemCount;//列表首页个数
    /**
     * Refreshed from RecommendDao.count2 by refreshCachedTopCount; a DAO failure leaves the
     * previous value.
     */
    private int cachedTopCount;
    private boolean audioList;//电台列表
    private SearchBar searchBar;
    private LocationBar locationBar;
    /**
     * Created in initColumnState; the error-panel click and onRefresh call it, so they rely on
     * initColumnState having run first.
     */
    private NewsListPresenter columnPresenter;
    private SunColumnsPresenter2 bottomTabPresenter;
    /**
     * These three flags mirror the last getNewData call, but they reach the adapter only when it
     * is first built.
     */
    private boolean fromCache;
    private boolean isPreload;
    private boolean isFinalPage;

    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;//浮标广告按钮
    private boolean isFloatAdv;
    /**
     * The last type-11 ad accepted by loadFloatingAd; the floating button opens it, and does
     * nothing while it is null.
     */
    ColumenAdvBean.ListBean floatingAdBean;
    private int floatingAdValue;

    private RecommendDao columnCache;
    /**
     * Set by getCurrentColumn and setSubColumn to record whether topCount changed between loads.
     */
    private boolean topCountChanged;
    private boolean subColumnsChanged;
    @BindView(2131300234)
    TextView errorTv;
    /**
     * layout_error is the no-data panel handled by showError; layout_column_restrict_error is the
     * access-denied panel handled by setRestrictVisible.
     */
    @BindView(2131297882)
    LinearLayout layout_error;
    @BindView(2131297875)
    LinearLayout layout_column_restrict_error;
    @BindView(2131298842)
    TextView restrict_error_tv;

    /**
     * Hides the restriction panel before loading, so a retry from that panel shows the list area
     * again.
     */
    private void loadColumnData() {
        setRestrictVisible(false);

        loadFloatingAd();
        // Only a clickFrom of exactly "bottom_tab" loads sub-columns by mainColumn's id, which
        // must be non-null here; null, empty or any other value goes to initColumnState.
        if (clickFrom != null && !clickFrom.equals("") && clickFrom.equals("bottom_tab")) {
            if (bottomTabPresenter == null) {
                bottomTabPresenter = new SunColumnsPresenter2(this);
            }
            bottomTabPresenter.loadColumns(mainColumn.columnId+"");
        } else {
            initColumnState();
        }
    }


    /**
     * 从缓存中读取个数
     */
    private void refreshCachedTopCount() {
        try {
            if (columnCache == null) {
                columnCache = new RecommendDao(context);
            }
            // count2 is read each time, so a row added elsewhere shows up on the next bind.
            cachedTopCount = columnCache.count2();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles between the restriction panel and the list. true shows the panel and hides the list;
     * false does the reverse.
     */
    private void setRestrictVisible(boolean isShow) {
        if (isShow) {
            // Hint 2 is shown only when access was denied and the user is logged in; a logged-out
            // user always gets column_restrict_hint.
            restrict_error_tv.setText(getResources().getString(!firstLoad && UserSession.loggedIn ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            // The click listener is attached only when the panel changes from hidden to visible.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        // A logged-in user who lacks access fails this test, so for that user the
                        // click does nothing.
                        if (firstLoad || !UserSession.loggedIn) {
                            // If data was already loaded, a logged-in user simply gets the list
                            // back without a new request.
                            if (UserSession.loggedIn && newsList.size() > 0) {
                                setRestrictVisible(false);
                                return;
                            }
                            // A logged-in user with an account reloads the column; anyone else
                            // goes to the re-login branch, which builds a OneKeyLoginHelper with
                            // an "isdetail" flag.
                            if (UserSession.loggedIn && loadAccount() != null) {
                                loadColumnData();
                            } else {
                                //重新登录
                                Bundle mBundle = new Bundle();
                                mBundle.putBoolean("isdetail", true);
                                OneKeyLoginHelper loginHelper = new OneKeyLoginHelper(activity, context, mBundle);
                                return;
                            }
                        }
                    }
                });
            }
            if (recyclerview.getVisibility() != View.GONE) {
                recyclerview.setVisibility(View.GONE);
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
            if (recyclerview.getVisibility() != View.VISIBLE) {
                recyclerview.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadFloatingAd() {//浮标广告
        // Runs only when floating ads are enabled and the button is not yet visible, so a shown ad
        // is not fetched again.
        if (isFloatAdv && imgFloatingHomeMsg.getVisibility() != View.VISIBLE) {
            ColumnAdvLoader columnAdvLoader = new ColumnAdvLoader();
            // Failures are ignored and leave the button as it was.
            columnAdvLoader.loadWindowAdv(mainColumn.getColumnId() + "", new LoadCallback<String>() {
                @Override
                public void onFailure(String statusCode, String errorMsg) {

                }

                @Override
                public void onSuccess(String html,String tempCid) {
                    if (html == null) return;
                    ColumenAdvBean columenAdvBean = ColumenAdvBean.objectFromData(html);
                    if (columenAdvBean.getSuccess()) {
                        List<ColumenAdvBean.ListBean> list = columenAdvBean.getList();
                        for (int i = 0; i < list.size(); i++) {
                            ColumenAdvBean.ListBean listBean = list.get(i);
                            Integer type = listBean.getType();
                            listBean.getSizeScale();
                            // Every type-11 entry that passes the filter overwrites
                            // floatingAdBean, so the last matching entry in the list wins.
                            if (type == 11) {
                                //屏蔽投稿
                                if (application.configresponse != null && listBean.getAdLinkType() == 4 && application.configresponse.userContribute == 0) {
                                } else {
                                    floatingAdBean = listBean;
                                    loadResizedImage(listBean.getImgUrl(), imgFloatingHomeMsg, new ResultCallback<Integer>() {
                                        @Override
                                        public void onEmpty(Integer data) {

                                        }

                                        @Override
                                        public void onSuccess(Integer data) {
                                            // Stores the integer that loadResizedImage reports on
                                            // success.
                                            floatingAdValue = data;
                                        }

                                        @Override
                                        public void onStart() {

                                        }
                                    });
                                }
                            }

                        }
                    }


                }

            });
        }
    }

    /**
     * 将新闻列表中的文档预先拉取
     */
    private void prefetchArticles(ArrayList<HashMap<String, String>> tmpList) {
        // Walks every fetched item; only items whose "articleType" is "0" are prefetched.
        for (int i = 0; i < tmpList.size(); i++) {
            HashMap<String, String> _post = tmpList.get(i);
            int articleId = JsonUtils.getIntValue(_post, "fileID");
            int columnId = 0;
            // Without a mainColumn, column id 0 is used both in the prefs key and in the cache
            // path.
            if (mainColumn != null) {
                columnId = mainColumn.columnId;
            }
            String articleVersion = JsonUtils.getStringValue(_post, "version");
            String contentUrl = JsonUtils.getStringValue(_post, "contentUrl");
            boolean isExpired = false;

            String articleType = JsonUtils.getStringValue(_post, "articleType");
            if (articleType.equalsIgnoreCase("0")) {
                String activityStartTime = JsonUtils.getStringValue(_post, "活动开始时间");
                // An item counts as expired when its start-time value is non-empty and not the
                // text "null"; the loader then gets 1 instead of 0.
                if (activityStartTime != null && !"null".equalsIgnoreCase(activityStartTime)
                        && activityStartTime.length() > 0) {
                    isExpired = true;
                }
                int comment = JsonUtils.getIntValue(_post, "articleType");
                // The viewed flag is keyed by column, article and version, so a new version
                // produces a new key and forces a reload.
                String alreadyViewed = prefs.getString("news_detail_" + columnId + "_" + articleId + "_" + articleVersion);
                // Example: column 12, article 345 gives <files dir>/12/article_345.js.
                String innerHtmlPath = ReaderApplication.getInstace().getDir("files", 0).getPath() + "/" + columnId + "/article_" + articleId + ".js";
                boolean htmlFileExists = new File(innerHtmlPath).exists();
                // The detail is loaded again unless the flag is "true" and the cached file also
                // exists.
                if (!"true".equalsIgnoreCase(alreadyViewed) || !htmlFileExists  ) {
                    new ArticleDetailLoader(columnId, articleId, contentUrl, articleVersion, isExpired ? 1 : 0, comment).loadArticle();
                }

            }

        }
    }

    /**
     * 首页列表和栏目
     */
    public void bindNewsList() {
        // Builds or refreshes the adapter over newsList and works out how many leading items count
        // as top items.
        int columnTopCount;
        int topCount = 0;
        // In both branches the result is ArticleListParser.defaultTopCount when that is non-zero.
        // Otherwise it is the column's own value: childColumn.topCount for the local style,
        // mainColumn's columnTopNum for the others, or 0 when that column is absent.
        if (isLocalStyle) {//本地频道
            if (childColumn != null) {
                topCount = childColumn.topCount;
                if (topCount != 0) {
                    if (ArticleListParser.defaultTopCount != 0) {
                        topCount = ArticleListParser.defaultTopCount;
                    }
                } else {
                    topCount = ArticleListParser.defaultTopCount;
                }
            } else {
                topCount = ArticleListParser.defaultTopCount;
            }
        } else {//除了本地频道
            if (mainColumn != null && mainColumn.getColumnTopNum() != 0) {
                topCount = mainColumn.getColumnTopNum();
                if (ArticleListParser.defaultTopCount != 0) {
                    topCount = ArticleListParser.defaultTopCount;
                }
            } else {
                topCount = ArticleListParser.defaultTopCount;
            }
        }

        // The top count is capped by the list size. Example: default 3 with a list of 2 gives 2;
        // default 0, columnTopNum 4 and 10 items gives 4.
        if (newsList.size() < topCount) {
            topCount = newsList.size();
        }

        if (!isRecommendStyle) {
            columnTopCount = topCount;
        } else {
            columnTopCount = 0;
        }

        // The adapter is built only once. Later calls only notify, so a top count or flags worked
        // out afterwards are not passed to it.
        if (newsListAdapter == null) {
            recyclerview.setLayoutManager(new LinearLayoutManager(context));
            recyclerview.setRefreshProgressStyle(22);
            recyclerview.setLoadingMoreProgressStyle(22);
            recyclerview.setNestedScrollingEnabled(true);
            recyclerview.setLoadingListener(this);
            FooterView footerView = new FooterView(context);
            // The refresh header and the footer use the same dialogColor and dark-mode setting.
            recyclerview.setRefreshTheme(dialogColor, application.isDarkMode);
            footerView.setThemeColor(dialogColor, application.isDarkMode);
            recyclerview.setFootView(footerView);
            newsListAdapter = new NewsListAdapter(context, mainColumn, newsList, columnTopCount, fromCache, isPreload, isFinalPage, subColumns);

            recyclerview.setAdapter(newsListAdapter);
            newsListAdapter.notifyDataSetChanged();//数据刷新
        } else {
            newsListAdapter.notifyDataSetChanged();//数据刷新
        }

        if (recyclerview.getVisibility() != View.VISIBLE) {
            recyclerview.setVisibility(View.VISIBLE);
        }

        // Returns before showError if the fragment is no longer attached.
        if (!isAdded()) {
            return;
        }

        // The error panel appears only when both the sub-column list and the article list are
        // empty.
        if (subColumns.size() == 0 && newsList.size() == 0) {
            showError("");
        }
    }

    /**
     * 初始化栏目
     */
    public void initColumnState() {//解析栏目数据
        // The "本地" test ignores case, but the "推荐" test does not.
        isLocalStyle = mainColumn != null && mainColumn.columnStyle != null && "本地".equalsIgnoreCase(mainColumn.columnStyle);
        isRecommendStyle = mainColumn!=null && mainColumn.columnStyle!=null && mainColumn.columnStyle.equals("推荐");
        // getNewData sets pendingReload, so once data has arrived no new request is built while
        // the presenter exists.
        if (columnPresenter != null && pendingReload) {
            //已初始化且已加载过数据时不重新请求
        } else {
            NewsListRequest newsListRequest = new NewsListRequest();
            newsListRequest.context = context;
            newsListRequest.listener = this;
            // The child column is requested only when its style is "新闻", "新闻icon" or "生活", and its
            // columnStyle must then be non-null; in every other case the main column is requested.
            newsListRequest.column = (childColumn != null && (childColumn.columnStyle.equals("新闻") || childColumn.columnStyle.equals("新闻icon") || childColumn.columnStyle.equals("生活"))) ? childColumn : mainColumn;//判断是子栏目还是主栏目
            if (isRecommendStyle) {
                // For the recommend style the request is marked as load-more, tagged with the
                // device id, and its url field carries the user id, or an empty string when there
                // is no account.
                newsListRequest.isLoadMore = isRecommendStyle;
                newsListRequest.tag = ApiUrls.deviceId();
                newsListRequest.url = loadAccount() != null ? (loadAccount().getUid() + "") : ("");
            }

            columnPresenter = new NewsListPresenter(newsListRequest);
            if (mainColumn != null) {
                // The presenter's page number is set from mainColumn's topCount.
                columnPresenter.setPageNum(mainColumn.topCount);
            }
            columnPresenter.start();
        }

        refreshCachedTopCount();
        if (showTopBannerBg) {
            // Colour 0 is fully transparent, which lets the banner behind the layout show through.
            parent_layot.setBackgroundColor(0);
        }

        if (isLocalStyle) {//本地风格
            // Each header is removed before it is added again, so repeated calls do not stack
            // duplicate headers.
            recyclerview.removeHeaderView(locationBar);
            recyclerview.addHeaderView(locationBar);
            recyclerview.setTag(R.id.location_bar_id, locationBar);
        }
        if (showSearchBar) {//显示搜索条
            if (searchBar != null) {
                recyclerview.removeHeaderView(searchBar);
            }
            recyclerview.addHeaderView(searchBar);
            recyclerview.setTag(R.id.search_bar_id, searchBar);
            // Both bars are created in initView, so they exist here when this is reached through
            // initView.
            searchBar.updateStyle(false);
        }


    }

    @Override
    protected void initArguments(Bundle mBundle) {
        // A failure while reading is printed, and the fields not yet read keep their defaults.
        try {
            // The key "paentcolumnID" is read exactly as spelled.
            parentColumnId = mBundle.getString("paentcolumnID");
            localParentColumnId = mBundle.getString("localColumnParentColumnID");
            isFloatAdv = mBundle.getBoolean("isFloatAdv", false);
            isHomeScroll = mBundle.getBoolean("isHomeScroll", false);
            mainColumn = (Column) mBundle.getSerializable("column");
            if (mainColumn != null) {
                showCityPlace = mainColumn.showCityPlace;

            }
            audioList = mBundle.getBoolean("audioList");
            isAskPolitical = mBundle.getBoolean("isAskPolitical", false);
            // childColumn, clickFrom and TopCount are assigned only when their keys are present.
            if ((mBundle.containsKey("childColumn"))) {
                childColumn = (Column) mBundle.getSerializable("childColumn");
            }
            showSearchBar = mBundle.getBoolean("searchbar");
            showTopBannerBg = mBundle.getBoolean("news_top_banner_bg");
            if ((mBundle.containsKey("clickFrom"))) {
                clickFrom = mBundle.getString("clickFrom");
            }
            if ((mBundle.containsKey("topStyle"))) {
                topStyle = mBundle.getInt("topStyle");
            } else {
                topStyle = 1;
            }
            if ((mBundle.containsKey("TopCount"))) {
                topCountArg = mBundle.getInt("TopCount");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview_list_fragment;
    }

    @Override
    protected void initView() {
        // Stops when the fragment is detached.
        if (isDetached()) return;
        if (loadingIndicatorView != null) {
            loadingIndicatorView.setIndicatorColor(dialogColor);
        }
        if (imgFloatingHomeMsg != null) {
            imgFloatingHomeMsg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {//浮窗点击事件
                    if (floatingAdBean == null) return;
                    ArticleNavigator.openAdvBean(activity, floatingAdBean);
                }
            });
        }
        // 网络错误刷新
        layout_error.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                layout_error.setVisibility(View.GONE);
                // Retrying from the error panel hides it and calls loadLatest(true), whereas
                // pull-to-refresh passes false.
                columnPresenter.loadLatest(true);
            }
        });

        if (searchBar == null) {
            searchBar = new SearchBar(context, showTopBannerBg);//搜索框
            searchBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Search always opens with column id "0".
                    intent.putExtra("columnId", "0");
                    intent.setClass(getContext(), SearchNewsActivity.class);
                    getContext().startActivity(intent);
                }
            });
        }
        if (locationBar == null) {
            locationBar = new LocationBar(context);
            locationBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    if (showCityPlace == 1) {
                        intent.setClass(context, LocationActivityK.class);
                        intent.putExtra("cid", mainColumn.columnId + "");
                    } else {
                        intent.setClass(context, LocationSwitchActivity.class);
                        intent.putExtra("fromNewsList", true);
                        intent.putExtra("cid", localParentColumnId);
                    }
                    if (!StringUtils.isEmpty(clickFrom)) {
                        intent.putExtra("clickFrom", clickFrom);
                    } else {
                        // An empty clickFrom is sent as the text "null".
                        intent.putExtra("clickFrom", "null");
                    }
                    intent.putExtra("selectID", childColumn == null ? 0 : childColumn.columnId);//保存选中位置

                    // The selected child column id is saved to prefs ("0" when there is none)
                    // before the location screen starts.
                    prefs.putString("selectBottomID", childColumn == null ? "0" : (childColumn.columnId + ""));
                    context.startActivity(intent);
                }
            });
        }

        if (mainColumn != null) {
            // When mainColumn is null, firstLoad keeps the value it already had.
            firstLoad = ((BaseActivity) activity)
                    .checkColumnContainUserGroupID(mainColumn.accessType, mainColumn.allowUserGroupID);
        }

        if (firstLoad) {
            // Access is granted but data loads only when the parent fragment is visible; otherwise
            // nothing is requested here.
            if (isFragmentVisible(getParentFragment())) {
                loadColumnData();
            }
        } else {
            setRestrictVisible(true);
        }
    }

    @Override
    protected void loadData() {
    }


    @Override
    protected void onFragmentResume() {
    }

    @Override
    protected void onFragmentPause() {
    }

    /**
     * Replaces mainColumn with the converted column and records whether its topCount changed.
     * Example: old 0, new 3 makes topCountChanged true.
     */
    @Override
    public void getCurrentColumn(NewColumn currentNewColumn) {
        if (currentNewColumn == null) {
            return;
        }

        int oldColumnTopNum = mainColumn != null ? mainColumn.topCount : 0;

        mainColumn = Column.NewColumn2ColumnBean(currentNewColumn);

        int newColumnTopNum = mainColumn.topCount;
        topCountChanged = oldColumnTopNum != newColumnTopNum;

        // A negative topCount turns off the banner background for this fragment.
        if (showTopBannerBg && newColumnTopNum < 0) {
            showTopBannerBg = false;
        }

        Fragment parentFragment = getParentFragment();
        // On the first page inside a NewsViewPagerFragment, tabs are enabled only when topCount >
        // 0. When they are disabled, HomeActivityNew's top image alpha is set to 1.
        if (fragmentIndex == 0
                && showTopBannerBg
                && parentFragment != null && parentFragment instanceof NewsViewPagerFragment) {
            ((NewsViewPagerFragment) parentFragment).isTabEnabled = mainColumn.topCount > 0;
            if (!((NewsViewPagerFragment) parentFragment).isTabEnabled) {
                if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).setTopRedImgAlpha(1, false);
                }
            }
        }
    }

    /**
     * Receives one page of articles and applies it to the list, the error panel and the caches.
     */
    @Override
    public void getNewData(int columnID, ArrayList<HashMap<String, String>> tmpNewsList, boolean fromCache, boolean isPreload, boolean isFinalPage) {//获取栏目文章列表

        // Returns when detached or when there is no context, so the views are not touched.
        if (isDetached()||context==null) {//Fragment已经destroyed或者还没有create
            return;
        }


        // Prevents initColumnState from building another request for this fragment.
        pendingReload = true;
        this.fromCache = fromCache;
        this.isPreload = isPreload;
        this.isFinalPage = isFinalPage;

        if (showTopBannerBg && activity instanceof HomeActivityNew) {
            // The home activity flag becomes true for cached or final-page results and false
            // otherwise.
            if (fromCache || isFinalPage) {
                ((HomeActivityNew) activity).inIndex0PageNotQuick = true;
            } else {
                ((HomeActivityNew) activity).inIndex0PageNotQuick = false;
            }
        }
        if (recyclerview != null) {
            // Ends the pull-to-refresh animation whatever the result.
            recyclerview.refreshComplete();
        }

        refreshCachedTopCount();

        // A non-empty result replaces the list, rebinds it and hides any error panel.
        if (tmpNewsList.size() > 0) {
            newsList.clear();
            newsList.addAll(tmpNewsList);
            if (itemCount == 0) {
                itemCount = newsList.size();
            }
            bindNewsList();
            isLoadingMore = false;

            if (layout_error != null) {
                layout_error.setVisibility(View.GONE);
            }
        } else {
            // An empty result shows the error for non-local styles. The local style binds the
            // empty list instead, and bindNewsList shows the error only if there are also no
            // sub-columns.
            if (!isLocalStyle) {

                if (tmpNewsList.size() == 0 && layout_error != null) {
                    newsList.clear();
                    showError("");
                }
            } else {
                newsList.clear();
                newsList.addAll(tmpNewsList);
                bindNewsList();
            }

        }
        // Records the load time in milliseconds per column id; mainColumn must be non-null here.
        prefs.putString("key_news_column_update_time_" + mainColumn.columnId, System.currentTimeMillis() + "");

        // Prefetching runs on the received items even when that list is empty.
        prefetchArticles(tmpNewsList);
    }

    @Override
    public void getNextData(int columnID, ArrayList<HashMap<String, String>> tmpNewsList) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void startLoadNetData(boolean isShowLoadView, boolean isCheckCache) {

    }

    @Override
    public void showError(String error) {
        // The argument is ignored and the text is always sub_detail_no_data; the list is hidden
        // only when it has no items, so earlier items stay visible.
        layout_error.setVisibility(View.VISIBLE);
        errorTv.setText(context.getResources().getString(R.string.sub_detail_no_data));
        if (newsList.size() == 0) {
            recyclerview.setVisibility(View.GONE);
        }

    }

    @Override
    public void setHasMoretData(boolean hasMoreData, int columnID, int pageSize, int dataSize, int nextPageIndex) {

    }


    /**
     * Stores the new topCount on mainColumn and keeps only visible sub-columns with a listed
     * style.
     */
    @Override
    public void setSubColumn(NewColumn newColumn, ArrayList<NewColumn> subColumnList) {
        if (isDetached() || context == null) {//Fragment已经destroyed或者还没有create
            return;
        }
        int prevSubColumnSize = subColumns.size();

        int oldTopCount = mainColumn.topCount;

        currentNewColumn = newColumn;
        mainColumn.topCount = newColumn.topCount;

        subColumns.clear();
        for (NewColumn item : subColumnList) {
            // The styles are matched by suffix, so any style ending in one of these words is
            // accepted. "新闻icon" is listed separately because it does not end in "新闻".
            if (item.isHide == 0
                    && (item.columnStyle.endsWith("新闻") || item.columnStyle.endsWith("新闻icon")
                    || item.columnStyle.endsWith("外链") || item.columnStyle.endsWith("生活") || item.columnStyle.endsWith("专栏")
                    || item.columnStyle.endsWith("报料") || item.columnStyle.endsWith("关联订阅") || item.columnStyle.endsWith("话题+")
                    || item.columnStyle.endsWith("问答+") || item.columnStyle.endsWith("视频") || item.columnStyle.endsWith("电视") || item.columnStyle.endsWith("广播") || item.columnStyle.endsWith("本地") || item.columnStyle.endsWith("跳转App")
                    || item.columnStyle.endsWith("问政") || item.columnStyle.endsWith("读报") || item.columnStyle.endsWith("订阅分类") || item.columnStyle.endsWith("话题详情") || item.columnStyle.endsWith("书架") || item.columnStyle.endsWith("音频"))) {
                subColumns.add(item);//子栏目
            }
        }

        // subColumnsChanged is true when the list changes between empty and non-empty. Example: 2
        // before and 0 now gives true.
        if (prevSubColumnSize > 0 && subColumns.size() <= 0) {
            subColumnsChanged = true;
        } else if (prevSubColumnSize <= 0 && subColumns.size() > 0) {
            subColumnsChanged = true;
        } else {
            subColumnsChanged = false;
        }

        // Only when the list's emptiness is unchanged are both flags set by topCount crossing
        // zero. Example: 0 before and 5 now makes both true, while 2 before and 4 now makes both
        // false.
        if (!subColumnsChanged) {
            if (oldTopCount > 0 && mainColumn.topCount <= 0) {
                subColumnsChanged = true;
            } else if (oldTopCount <= 0 && mainColumn.topCount > 0) {
                subColumnsChanged = true;
            } else {
                subColumnsChanged = false;
            }

            if (oldTopCount > 0 && mainColumn.topCount <= 0) {
                topCountChanged = true;
            } else if (oldTopCount <= 0 && mainColumn.topCount > 0) {
                topCountChanged = true;
            } else {
                topCountChanged = false;
            }
        }

    }

    @Override
    public void getSunColumnsX(String columnId) {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // Requires columnPresenter, which initColumnState creates.
        columnPresenter.loadLatest(false);

    }

    @Override
    public void showCloseApp() {
        // The dialog is shown only when the host activity is a BaseActivity; otherwise nothing
        // happens.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCloseAppDialog();
        }
    }

    @Override
    public void showTenantExpireDialog(String msg) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showTenantExpireDialog(msg);
        }
    }

}
