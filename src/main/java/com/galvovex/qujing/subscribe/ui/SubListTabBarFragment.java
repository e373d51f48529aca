/*
 * Shows a column's subscription feed as one pull-to-refresh list: a header with three shortcut
 * buttons and a two-tab pager, then a recommended-subscriptions entry, platform articles and
 * articles from the user's subscribed columns. initView wires the refresh layout, builds the
 * header and adapter, then checkAccessAndLoad either shows the restricted-access panel or calls
 * loadSubscribeData, which asks the SubscribePresenter for data. The presenter answers through
 * getRecSubColumns, getMySubscribe and onSubListLoaded; each sets its loaded flag, and renderData
 * rebuilds dataList only once all three are set (on load-more, appendSubscribeList adds the next
 * page instead). dataList and subRecList are handed to SubAdapter once and are then changed in
 * place, while EventBus events adjust size mode, uid and scroll position.
 */
package com.galvovex.qujing.subscribe.ui;

import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import account3.UserSession;

import com.androidkun.xtablayout.XTabLayout;
import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.subscribe.adapter.SubAdapter;
import com.galvovex.qujing.subscribe.bean.HomeSubscribeBean;
import com.galvovex.qujing.subscribe.bean.RecSubscribeBean;
import com.galvovex.qujing.subscribe.bean.SubAdapterParamsBean;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.ViewPagerSlide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

import com.google.gson.Gson;

import analytics.ArticleListParser;
import analytics.BeanHolder;

import app.gray.ImageFilters;

import java.util.ArrayList;
import java.util.HashMap;

import login.OneKeyLoginHelper;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pager.ColumnPagerAdapter;

import app.subscribe.SubscribePresenter;

import org.greenrobot.eventbus.Subscribe;

import subpage.OtherSubFragment;

import subscribe.view.ListDataCallback;
import subscribe.view.MySubView;
import subscribe.view.RankView;

import app.util4.ToastUtils;

/**
 * 我的订阅、推广订阅 新样式
 */
public class SubListTabBarFragment extends ReaderFragment implements ListDataCallback, MySubView, RankView {

    /**
     * Drives both pull-to-refresh (onRefresh) and load-more (onLoadMore); initView turns load-more
     * off at start.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    @BindView(R.id.scrollview)
    public NestedScrollView scrollview;
    @BindView(R.id.viewpager)
    ViewPagerSlide viewpager;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    /**
     * Main list; initHeaderView adds the header view to it before initAdapter sets its adapter.
     */
    @BindView(R.id.sub_main_lv)
    ListView sub_main_lv;

    /**
     * Read from the arguments in initArguments; its columnId goes into every request and launch
     * intent, and its accessType decides whether access is checked.
     */
    private Column column;
    /**
     * Passed to SubAdapter as its list style; nothing here changes it from 1.
     */
    private int listStyle = 1;


    private SubAdapter subAdapter;

    private boolean subAdapterCreated;//是否初始化adapter
    /**
     * Main list rows. The same object is given to SubAdapter in initAdapter, so renderData clears
     * it in place instead of replacing it.
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    /**
     * One map per recommended column (columnID, columnName, imgUrl, isSubscribed, columnStyle),
     * rebuilt by renderData and also given to SubAdapter.
     */
    private ArrayList<HashMap<String, String>> subRecList = new ArrayList<>();
    /**
     * Platform articles from onSubListLoaded; replaced by each callback and copied into dataList
     * by renderData only while hasMore is true.
     */
    private ArrayList<HashMap<String, String>> articleList = new ArrayList<>();

    /**
     * Created in checkAccessAndLoad; loadSubscribeData calls it without a null check, so loading
     * must not start before that.
     */
    private SubscribePresenter presenter;

    /**
     * Each is set by its presenter callback; rendering waits until all three are true, and
     * onRefresh clears all three before reloading.
     */
    private boolean recLoaded;
    private boolean subscribeLoaded;
    private boolean articleLoaded;

    /**
     * Header views found in initHeaderView: the three Lay groups open my subscriptions, more and
     * search, and the Iv and Tv views are resized by adjustIconSize.
     */
    LinearLayout subMainTitleLay1, subMainTitleLay2, subMainTitleLay3 ;
    ImageView subMainTitleIv1, subMainTitleIv2, subMainTitleIv3 ;
    TextView mySubTv, subMoreTv, subSearchTv;

    XTabLayout tabLayout;
    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentPause() {

    }

    private void initHeaderView() {

        // Inflated without a parent; addHeaderView with isSelectable false makes the header a
        // non-selectable list row.
        View headView = LayoutInflater.from(context).inflate(R.layout.view_sub_header, null);
        sub_main_lv.addHeaderView(headView, null, false);

        subMainTitleLay1 = headView.findViewById(R.id.sub_main_title_lay1);
        subMainTitleLay2 = headView.findViewById(R.id.sub_main_title_lay2);
        subMainTitleLay3 = headView.findViewById(R.id.sub_main_title_lay3);

        subMainTitleIv1 = headView.findViewById(R.id.sub_main_title_iv1);
        subMainTitleIv2 = headView.findViewById(R.id.sub_main_title_iv2);
        subMainTitleIv3 = headView.findViewById(R.id.sub_main_title_iv3);

        mySubTv = headView.findViewById(R.id.my_sub_tv);
        subMoreTv = headView.findViewById(R.id.sub_more_tv);
        subSearchTv = headView.findViewById(R.id.sub_search_tv);
        //tabbar
        tabLayout = headView.findViewById(R.id.tabLayout);
        // Two tabs, each with a custom view whose layout depends on application.olderVersion.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("最新");
        titles.add("订阅");
        for (int i = 0; i < titles.size(); i++) {
            XTabLayout.Tab tab = tabLayout.newTab();
            View tabView = LayoutInflater.from(context).inflate(application.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, tabLayout, false);
            TextView tv_tab_name = tabView.findViewById(R.id.choose_icon_tab_tv);
            tv_tab_name.setText(titles.get(i));

            tab.setCustomView(tabView);
            //----tab字体颜色----
            int[] color = {dialogColor, dialogColor, getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
            // ColorStateList uses the first state set that matches, so a checked or selected tab
            // gets dialogColor and any other tab gets gray 999999; e.g. an unchecked, unselected
            // tab fails rows 0 and 1 and matches row 2.
            int[][] state = new int[4][1];
            state[0] = new int[]{android.R.attr.state_checked};
            state[1] = new int[]{android.R.attr.state_selected};
            state[2] = new int[]{-android.R.attr.state_checked};
            state[3] = new int[]{-android.R.attr.state_selected};
            ColorStateList stateList = new ColorStateList(state, color);
            tv_tab_name.setTextColor(stateList);
            tabLayout.addTab(tab);
        }


        // Both child pages receive the arguments bundle kept by initArguments, in pager order 最新
        // then 订阅.
        newSubListFragment = new NewSubListFragment();
        newSubListFragment.setArguments(fragmentArguments);
        fragmentList.add(newSubListFragment);
        otherSubFragment = new OtherSubFragment();
        otherSubFragment.setArguments(fragmentArguments);
        fragmentList.add(otherSubFragment);

        // The child fragment manager ties both pages to this fragment's lifecycle.
        ColumnPagerAdapter pagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), fragmentList, titles);
        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Only the larger size is applied here; otherwise the layout's own sizes stand until
        // olderVersionSwitch re-applies either size.
        if (application.olderVersion) {
            adjustIconSize(application.olderVersion);
        }

        // Gray theme: the first two icons are reset to their drawables and all three are turned
        // grayscale; the context check keeps getDrawable from running without a context.
        if (themeData != null && themeData.themeGray == 1) {
            if (context!=null&&!isDetached()){
                subMainTitleIv1.setImageDrawable(context.getDrawable(R.drawable.icon_sub_my));
                subMainTitleIv2.setImageDrawable(context.getDrawable(R.drawable.icon_sub_more));
                ImageFilters.applyGrayscale(subMainTitleIv1);
                ImageFilters.applyGrayscale(subMainTitleIv2);
                ImageFilters.applyGrayscale(subMainTitleIv3);
            }

        }

        //记录首页当前所在的栏目位置
        if (activity instanceof HomeActivityNew) {
            tabIndex = ((HomeActivityNew) activity).currentIndex;
        }

        //我的
        subMainTitleLay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening my subscriptions needs a logged-in user; otherwise loginPending is set
                // and a OneKeyLoginHelper is constructed with the host activity.
                if (UserSession.loggedIn) {
                    Intent intent = new Intent();
                    intent.putExtra("cid", "" + column.columnId);
                    intent.setClass(context, MySubActivityK.class);
                    startActivity(intent);
                } else {
                    loginPending = true;
                    OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(getActivity(), context, null);
                }
            }
        });
        //更多
        subMainTitleLay2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("cid", "" + column.columnId);
                intent.setClass(context, SubMoreActivity.class);
                startActivity(intent);
            }
        });
        //搜索
        subMainTitleLay3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("cid", "" + column.columnId);
                intent.setClass(context, SubSearchNewsActivity.class);
                startActivity(intent);
            }
        });


    }

    /**
     * Paging state sent to loadMySubscribe: loadedCount counts subscribed columns (not articles)
     * received so far, lastFileId is the cursor and pageIndex counts pages; each request asks for
     * pageSize 10 with sortOrder "1". A refresh resets all three counters to 0.
     */
    private int loadedCount = 0;
    private int lastFileId = 0;
    private int pageSize = 10;
    private int pageIndex = 0;
    private String sortOrder = "1";
    /**
     * Sent with the recommendations request; starts as "0", then initView and the login and logout
     * events set it to the account uid, or to an empty string when there is no account.
     */
    String uid = "0";



    /**
     * hasMySubscribe means the last subscription response had columns, hasMore means platform
     * articles are shown, hasRecColumns means the recommendation list is non-empty and also
     * decides where platform articles go; loadSubscribeData clears all three before each request.
     */
    private boolean hasMySubscribe;
    private boolean hasMore;
    private boolean hasRecColumns;

    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private NewSubListFragment newSubListFragment;
    private OtherSubFragment otherSubFragment;

    /**
     * Adds the current homeSubscribe page to dataList. Example: a page of columns A (articles 501,
     * 500), B (480) and C (none), starting from loadedCount 0 and pageIndex 0, leaves loadedCount
     * 3, lastFileId 480 and pageIndex 1. Each column is turned back into JSON with Gson so its
     * subArticallist can go to ArticleListParser as a string, along with the column name, image
     * and cid.
     */
    private void appendSubscribeList() {
        try {
            if (homeSubscribe.getSublist().size() > 0) {
                loadedCount = loadedCount + homeSubscribe.getSublist().size();
                // The cursor for the next page is the fileID of the first article in the last
                // column of this page that has articles; columns with none are skipped.
                for (int c = homeSubscribe.getSublist().size() - 1; c >= 0; c--) {
                    if (homeSubscribe.getSublist().get(c).getSubArticallist() != null && !homeSubscribe.getSublist().get(c).getSubArticallist().isEmpty()) {
                        lastFileId = homeSubscribe.getSublist().get(c).getSubArticallist().get(0).getFileID();
                        break;
                    }
                }
                pageIndex++;
                for (int i = 0; i < homeSubscribe.getSublist().size(); i++) {
                    HomeSubscribeBean.SublistBean sublistBean = homeSubscribe.getSublist().get(i);
                    String listBeanJson = new Gson().toJson(sublistBean);
                    ArrayList<HashMap<String, String>> subArticlesList = new ArrayList<HashMap<String, String>>();
                    HashMap contentMap = new HashMap();
                    // A column whose subArticallist is blank leaves contentMap empty, yet the
                    // parser is still called with it; only non-empty results reach dataList.
                    if (!StringUtils.isEmpty(listBeanJson) && listBeanJson.contains("subArticallist")) {
                        JSONObject json = new JSONObject(listBeanJson);
                        String subArtical = json.optString("subArticallist", "");
                        if (!StringUtils.isBlank(subArtical)) {
                            contentMap.put("version", "0");
                            contentMap.put("hasMore", Boolean.TRUE);
                            contentMap.put("sub", subArtical);
                            contentMap.put("cid", "" + column.columnId);
                            contentMap.put("subname", "" + sublistBean.getSubcolumn().getColumnName());
                            contentMap.put("suburl", "" + sublistBean.getSubcolumn().getImgUrl());
                        }
                        ArrayList<HashMap<String, String>> subs = ArticleListParser.parse(contentMap, 0);
                        if (subs != null && subs.size() > 0) {
                            dataList.addAll(subs);
                        }
                    }
                }
                // Ends the load-more animation; when recommendations exist but dataList holds at
                // most one row (the recommendation entry), load-more is closed as having no more
                // data.
                refreshLayout.finishLoadMore();
                if (subRecList.size() > 0 && dataList.size() <= 1) {
                    //有推荐订阅无订阅文章数据
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // An empty page during a refresh resets the cursor so the next request starts from
                // the top; during load-more the cursor is kept.
                if (refreshing) {
                    loadedCount = 0;
                    lastFileId = 0;
                }
            }
        } catch (
                Exception e) {
            e.printStackTrace();
            // A parse or JSON failure is treated like an empty page.
            if (refreshing) {
                loadedCount = 0;
                lastFileId = 0;
            }
        }
        // When called from renderData, refreshing is still true here because renderData clears it
        // only afterwards, so this call ends the refresh animation.
        if (refreshing) {
            refreshLayout.finishRefresh();
        }
        subAdapter.notifyDataSetChanged();
    }

    /**
     * Load-more path: appends the next page only while the fragment is still attached, without
     * rebuilding the rest of the list.
     */
    private void refreshSubscribeList() {
        if (!isAdded() || isDetached()) {
            return;
        }
        appendSubscribeList();
    }


    /**
     * Rebuilds the whole list after a full load: recommendation entry first, then platform
     * articles, then subscribed-column articles through appendSubscribeList. Example with 3
     * recommended columns and 5 platform articles: dataList becomes the entry with subRecSize 3
     * followed by the 5 articles, before subscription rows are added. With 0 recommended columns,
     * hasRecColumns is false and the articles are inserted at index 0, ahead of the entry.
     */
    private void renderData() {
        if (!isAdded() || isDetached()) {
            return;
        }
        //我的订阅、推广订阅整体数据结构：
        /***
         *dataList：主列表，首位为推荐订阅map（articleType=109），其后为平台文章与订阅文章

         subRecList:推荐订阅列表
         subRecList.add(HashMap<columnID,columnName,imgUrl,isSubscribed,columnStyle>)
         */
        //1、初始化dataList
        if (dataList != null) {
            dataList.clear();
        }
        //2、创建主列表推荐订阅map
        if (subRecList != null && recSubscribe != null) {
            // Cleared in place rather than replaced, since SubAdapter was given this list object.
            subRecList.clear();
            // Skipped when recSubscribe is null, which happens when the recommendation response
            // was empty or failed to parse.
            for (int i = 0; i < recSubscribe.getRecSubCols().size(); i++) {
                HashMap<String, String> subColMap = new HashMap<String, String>();
                subColMap.put("columnID", "" + recSubscribe.getRecSubCols().get(i).getColumnID());
                subColMap.put("columnName", recSubscribe.getRecSubCols().get(i).getColumnName());
                subColMap.put("imgUrl", "" + recSubscribe.getRecSubCols().get(i).getImgUrl());
                subColMap.put("isSubscribed", "" + recSubscribe.getRecSubCols().get(i).isSubscribed());
                subColMap.put("columnStyle", "" + recSubscribe.getRecSubCols().get(i).getColumnStyle());
                subRecList.add(subColMap);
            }
            // A single row of articleType 109 stands for the whole recommendation block; it is
            // added even when the recommendation list is empty.
            HashMap<String, String> subRecMap = new HashMap<String, String>();

            subRecMap.put("version", "0");
            subRecMap.put("subRecSize", "" + recSubscribe.getRecSubCols().size());
            subRecMap.put("articleType", "109");
            subRecMap.put("cid", "" + column.columnId);
            subRecMap.put("recName", recSubscribe.getRecName());
            subRecMap.put("recTag", recSubscribe.getRecTag());
            hasRecColumns = subRecList.size() == 0 ? false : true;
            dataList.add(0, subRecMap);
            subAdapter.setShowStyle(recSubscribe.getSubShowStyle());
        }

        //3、创建平台map
        if (articleList != null && hasMore) {
            // Platform articles appear only when onSubListLoaded reported hasMore with a non-empty
            // list.
            dataList.addAll(hasRecColumns ? 1 : 0, articleList);
        }
        //4、我的订阅map
        if (hasMySubscribe) {
            appendSubscribeList();
        } else {
            // No subscription columns: the cursor is reset and the refresh ended here, because
            // appendSubscribeList, which would do it, is skipped.
            loadedCount = 0;
            lastFileId = 0;
            refreshLayout.finishRefresh();
            if (subRecList != null && subRecList.size() > 0 && dataList.size() <= 1) {
                //有推荐订阅无订阅文章数据
                refreshLayout.finishRefreshWithNoMoreData();
            }
        }

        // The next onRefresh or onLoadMore sets these again; refreshData then has the adapter
        // redraw from the rebuilt lists, and the first-load spinner is hidden.
        refreshing = false;
        loadingMore = false;
        subAdapter.refreshData();
        avloadingprogressbar.setVisibility(View.GONE);
    }

    /**
     * Shows the spinner only on the first call; firstLoading is never set back to true here, so
     * later loads rely on the refresh layout's own indicator.
     */
    @Override
    public void showLoading() {
        if (firstLoading) {
            firstLoading = false;
            if (avloadingprogressbar != null)
                avloadingprogressbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the adapter only when none exists; olderVersionSwitch nulls subAdapter first to force
     * a rebuild. The params hold the fragment's own list objects, and list dividers are turned
     * off.
     */
    private void initAdapter() {
        //我的订阅、推广订阅
        if (subAdapter == null) {
            SubAdapterParamsBean subAdapterParamsBean = new SubAdapterParamsBean();
            subAdapterParamsBean.mContext = context;
            subAdapterParamsBean.fragment = this;
            subAdapterParamsBean.dataList = dataList;
            subAdapterParamsBean.subRecList = subRecList;
            subAdapterParamsBean.column = column;
            subAdapterParamsBean.listStyle = listStyle;
            subAdapterParamsBean.unifyDivider = false;
            subAdapterParamsBean.isSubList = true;
            subAdapter = new SubAdapter(subAdapterParamsBean);
            sub_main_lv.setAdapter(subAdapter);
            sub_main_lv.setDividerHeight(0);
            subAdapterCreated = true;
        }
    }

    /**
     * Sizes the three header icons to 45 dp when isOldVersion is true and 40 dp otherwise; the
     * second and third icons copy the first one's size. Both text sizes are 12, so the labels look
     * the same in either mode.
     */
    private void adjustIconSize(boolean isOldVersion) {
        ViewGroup.LayoutParams displayStyleParams = subMainTitleIv1.getLayoutParams();
        int smallWidth = DensityUtils.dp2px(context, 40);
        int bigWidth = DensityUtils.dp2px(context, 45);
        displayStyleParams.width = isOldVersion ? bigWidth : smallWidth;
        displayStyleParams.height = isOldVersion ? bigWidth : smallWidth;
        subMainTitleIv1.setLayoutParams(displayStyleParams);

        ViewGroup.LayoutParams shareParams = subMainTitleIv2.getLayoutParams();
        shareParams.width = displayStyleParams.width;
        shareParams.height = displayStyleParams.height;
        subMainTitleIv2.setLayoutParams(shareParams);

        ViewGroup.LayoutParams messageParams = subMainTitleIv3.getLayoutParams();
        messageParams.width = displayStyleParams.width;
        messageParams.height = displayStyleParams.height;
        subMainTitleIv3.setLayoutParams(messageParams);

        int smallTextSize = 12;
        int bigTextSize = 12;
        mySubTv.setTextSize(isOldVersion ? bigTextSize : smallTextSize);
        subMoreTv.setTextSize(isOldVersion ? bigTextSize : smallTextSize);
        subSearchTv.setTextSize(isOldVersion ? bigTextSize : smallTextSize);

    }

    /**
     * Creates the presenter, which reports back through this fragment's three view interfaces,
     * then loads only if the column is open or the user group is allowed, and only while the
     * parent fragment is visible; a denied column shows the restriction panel instead.
     */
    private void checkAccessAndLoad() {
        //创建presenter
        presenter = new SubscribePresenter(this, this, this);
        if (column != null && column.accessType != 0) //when access type equals "0" , means no access control
        {
            // firstLoad keeps the access result; showRestrictError later uses it to choose the
            // message and the click behaviour.
            firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (firstLoad) {
                if (isFragmentVisible(getParentFragment())) {
                    loadSubscribeData();
                }
            } else {
                showRestrictError(true);
            }
        } else {
            if (isFragmentVisible(getParentFragment())) {
                loadSubscribeData();
            }
        }
    }

    private boolean loginPending = false;

    private void loadSubscribeData() {
        // Proceeds when any loaded flag is false or a load-more is in progress; onRefresh clears
        // the flags and onLoadMore sets loadingMore, so both always get through.
        if (!subscribeLoaded || !articleLoaded || !recLoaded || loadingMore) {
            hasMySubscribe = false;
            hasMore = false;
            hasRecColumns = false;
            // Only a refresh checks a restricted column's access again (without it the panel stays,
            // the refresh ends and nothing is requested), resets paging and re-requests
            // recommendations and ranking; load-more asks only for the next page of my
            // subscriptions.
            if (refreshing) {
                if (column.accessType != 0) {
                    firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
                    if (!firstLoad) {
                        showRestrictError(true);
                        refreshLayout.finishRefresh();
                        return;
                    }
                }
                showRestrictError(false);
                pageIndex = 0;
                loadedCount = 0;
                lastFileId = 0;
                presenter.loadRecSubColumns(column.columnId + "", uid);//加载主列表：推荐订阅
                presenter.loadRecSubRank(column.columnId, "12,13");//加载推荐订阅的数据
            }
            // Platform articles are not requested here; articleLoaded is set only by
            // onSubListLoaded.
            presenter.loadMySubscribe(loadedCount, lastFileId, pageSize, pageIndex + "", sortOrder, column.columnId + "");
        }
    }

    /**
     * Shows or hides the access panel; the click listener is attached when the panel turns from
     * hidden to visible. Its text is column_restrict_hint while access was granted or the user is
     * logged out, otherwise column_restrict_hint2.
     */
    private void showRestrictError(boolean show) {
        if (show) {
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks act only when access was granted or nobody is logged in: a
                        // logged-in user with rows just hides the panel, a logged-in user with a
                        // stored account reloads, and anyone else is sent to one-key login with
                        // isdetail set.
                        if (firstLoad || !UserSession.loggedIn) {
                            if (UserSession.loggedIn && dataList.size() > 0) {//已登录并且有内容
                                showRestrictError(false);
                            } else if (UserSession.loggedIn && loadAccount() != null) {//登录后立即回调
                                loadSubscribeData();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(activity, context, bundle);
                            }
                        }
                    }
                });
            }
            int emptyTextId = (firstLoad || !UserSession.loggedIn) ? R.string.column_restrict_hint : R.string.column_restrict_hint2;
            restrict_error_tv.setText(getResources().getString(emptyTextId));
        } else {
            layout_column_restrict_error.setVisibility(View.GONE);
        }
    }


    private boolean homeScroll;
    /**
     * Starts true so the first loadSubscribeData takes the refresh path that requests
     * recommendations and resets paging.
     */
    boolean refreshing = true;
    boolean loadingMore = false;
    boolean firstLoading = true;
    /**
     * Arguments bundle from initArguments, given unchanged to both child pages.
     */
    private Bundle fragmentArguments;


    /**
     * On a size-mode switch, re-sizes the header icons, rebuilds the adapter (initAdapter builds
     * only when subAdapter is null) and starts a refresh through the refresh layout so the list
     * reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//是在UI主线程，因此不能有耗时操作
    public void olderVersionSwitch(BeanHolder.FlagHolder10 holder) {
        adjustIconSize(application.olderVersion);
        subAdapter = null;
        initAdapter();
        refreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//是在UI主线程，因此不能有耗时操作
    public void subRecLogin(BeanHolder.AccountHolder2 holder) {
        // Keeps uid current for the next recommendations request; it becomes an empty string when
        // no account is stored.
        uid = loadAccount() != null ? "" + loadAccount().getUid() : "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//是在UI主线程，因此不能有耗时操作
    public void subRecLoginout(BeanHolder.StringHolder6 holder) {
        // Same update as on login, so after logout uid follows whatever loadAccount then returns,
        // or becomes empty.
        uid = loadAccount() != null ? "" + loadAccount().getUid() : "";
    }

    //当前栏目可见时滚动到顶部
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)//是在UI主线程，因此不能有耗时操作
    public void subListTopState(BeanHolder.FlagTextHolder10 holder) {
        // As a sticky subscriber this also receives the last posted event when it registers; the
        // visibility and column-id checks keep a stale or foreign event from scrolling this list.
        if (isVisible() && sub_main_lv != null) {
            if (holder.text.equals("" + column.columnId)) {
                refreshLayout.scrollTo(0, 0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)//是在UI主线程，因此不能有耗时操作
    public void subListRecState(BeanHolder.FlagTextHolder6 holder) {
    }

    /**
     * Platform articles count as available only if the presenter reports more and the list is
     * non-empty; e.g. hasMore true with 0 articles gives this.hasMore false, so renderData skips
     * them.
     */
    @Override
    public void onSubListLoaded(boolean hasMore, ArrayList<HashMap<String, String>> articles) {
        articleLoaded = true;
        articleList = articles;
        if (hasMore && articles.size() > 0) {
            this.hasMore = true;
        } else {
            this.hasMore = false;
        }
        if (articleLoaded && subscribeLoaded && recLoaded) {
            renderData();
        }
    }

    /**
     * Marks the subscription part loaded and lifts the host activity's scroll block that onRefresh
     * set. An empty response leaves hasMySubscribe false and keeps the previous homeSubscribe.
     * Once all parts are in, a load-more appends a page and anything else rebuilds the list.
     */
    @Override
    public void getMySubscribe(String s) {
        subscribeLoaded = true;
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).ForbidScrollFlag = false;
        }
        if (s == null || s.equals("")) {
            hasMySubscribe = false;
        } else {
            homeSubscribe = HomeSubscribeBean.objectFromData(s);
            if (homeSubscribe.getSublist() != null && homeSubscribe.getSublist().size() > 0) {
                hasMySubscribe = true;

            }
        }
        if (articleLoaded && subscribeLoaded && recLoaded) {
            if (loadingMore) {
                refreshSubscribeList();
            } else {
                renderData();
            }
        }
    }
    private HomeSubscribeBean homeSubscribe;
    private RecSubscribeBean recSubscribe;

    /**
     * Marks recommendations loaded; an empty or unparseable response leaves recSubscribe at its
     * previous value, which is null until a parse succeeds.
     */
    @Override
    public void getRecSubColumns(String s) {
        recLoaded = true;
        if (s == null || s.equals("")) {
            hasRecColumns = false;
        } else {
            try {
                recSubscribe = RecSubscribeBean.objectFromData(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (articleLoaded && subscribeLoaded && recLoaded) {
            renderData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Loading starts from initView through checkAccessAndLoad, not here.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_list_tablayout;
    }

    /**
     * Keeps the column, position and home-scroll flag, plus the bundle itself for the child pages;
     * column.columnId is later read without null checks in requests and intents.
     */
    @Override
    protected void initArguments(Bundle arguments) {
        column = (Column) arguments.getSerializable("column");
        fragmentIndex = arguments.getInt("fragmentIndex");
        homeScroll = arguments.getBoolean("isHomeScroll", false);
        this.fragmentArguments = arguments;

    }


    /**
     * Order matters: the refresh listener is set before any load, the header goes into the list
     * before initAdapter sets the adapter, and checkAccessAndLoad runs last because renderData and
     * showRestrictError use the adapter and views. The isRegistered check avoids registering
     * twice, which EventBus rejects.
     */
    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        header_view.setPrimaryColor(dialogColor);

        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more leaves the three loaded flags set, so getMySubscribe routes the
                // response to refreshSubscribeList instead of renderData.
                if (NetworkUtils.isNetworkConnected(context)) {
                    refreshing = false;
                    loadingMore = true;
                    loadSubscribeData();
                } else {
                    ToastUtils.showToast(getResources().getString(R.string.network_error));
                    refreshLayout.finishLoadMore();

                }
            }

            //下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh blocks host scrolling (getMySubscribe lifts it) and clears all loaded
                // flags so the full three-part load and renderData run again.
                if (NetworkUtils.isNetworkConnected(context)) {
                    refreshing = true;
                    loadingMore = false;
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).ForbidScrollFlag = true;
                    }
                    subscribeLoaded = false;
                    articleLoaded = false;
                    recLoaded = false;
                    loadSubscribeData();
                } else {
                    ToastUtils.showToast(getResources().getString(R.string.network_error));
                    refreshLayout.finishRefresh();

                }
            }
        });

        avloadingprogressbar.setIndicatorColor(dialogColor);
        uid = loadAccount() != null ? "" + loadAccount().getUid() : "";

        //1、列表前展示loading
        showLoading();
        //2、检查逻辑
        initHeaderView();
        initAdapter();
        checkAccessAndLoad();

    }

    /**
     * Unregisters from EventBus so events stop reaching a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

}
