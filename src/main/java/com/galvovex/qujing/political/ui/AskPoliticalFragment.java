/*
 * Shows a pull-to-refresh, paged list of political inquiry posts. It is either the public list,
 * filtered by a row of region tabs, or the current user's own list; the isMyPolitical argument
 * picks which. initView wires the controls and asks PoliticalPresenter for the column switches and
 * the first page. The presenter answers through the PoliticalDetailView callbacks, which replace
 * or append adapter items and save lastFileId and loadedCount as the cursor for the next
 * load-more. The columns callback decides whether the region catalog is fetched, and the catalog
 * callback builds the tabs. The ask button opens the question screen after a mute check, or starts
 * login and sets pendingAsk so that a later sticky EventBus event finishes the jump.
 */
package com.galvovex.qujing.political.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.NewsListFragment;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.memberCenter.ui.fragments.MyCollectFragment;
import com.galvovex.qujing.political.model.PoliticalBean;
import com.galvovex.qujing.political.model.PoliticalCatalogResponse;
import com.galvovex.qujing.political.model.PoliticalColumnsResponse;
import com.galvovex.qujing.political.model.PoliticalDetailsResponse;
import com.galvovex.qujing.political.model.PoliticalStatResponse;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.BeanHolder;

import app.gray.Logger2;
import app.politics.PoliticalPresenter;

import account3.BanDialog;
import account3.UserSession;

import java.util.ArrayList;
import java.util.List;

import app.util4.ToastUtils;

import login.OneKeyLoginHelper;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.view.stat.PoliticalDetailView;

/**
 * 问政列表
 */
public class AskPoliticalFragment extends NewsListFragment implements PoliticalDetailView, View.OnClickListener {

    private String userId;
    private com.galvovex.qujing.political.adapter.MyPoliticalListAdatper myPoliticalAdapter;//我的问政适配器；
    private com.galvovex.qujing.political.adapter.PoliticalListAdatper politicalAdapter;//问政列表适配器；
    /**
     * Paging cursor sent together with loadedCount on each load-more. Refresh, tab switches and
     * error-click reloads pass 0, 0 instead of these fields, which asks for the first page.
     */
    private int lastFileId;//列表中最后一条问政的fileId（分页需要的）
    private int loadedCount;//分页需要的===》当前列表已加载的条数
    private String columnName;//栏目名称
    private boolean isMyPolitical;//是否为我的问政列表
    private NewColumn column;//此问政列表的column
    private ArrayList<PoliticalBean.PoliticalListchildBean> politicalList = new ArrayList<PoliticalBean.PoliticalListchildBean>();
    /**
     * Set true by pull-to-refresh and false by load-more. The list callbacks read it to choose
     * between replacing the list and appending to it.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    @BindView(R.id.header_view)
    ClassicsHeader header_view; //刷新头部
    @BindView(R.id.btn_search)
    ImageView btn_search; //搜索按钮
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar; //加载动画
    @BindView(R.id.layout_error)
    LinearLayout layout_error; //没有内容提示组件
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv; //没有内容提示文本
    @BindView(R.id.top_scroll_view)
    HorizontalScrollView top_scroll_view; //顶部滚动按钮
    @BindView(R.id.political_group_layout)
    RadioGroup political_group_layout; //地区按钮组
    @BindView(R.id.tv_political_detail_i_take)
    TypefaceTextView tv_political_detail_i_take; //我要发言的按钮
    @BindView(R.id.group_parent_layout)
    LinearLayout group_parent_layout; //地区按钮的父布局
    @BindView(R.id.comment_list)
    ListView lvPolitical; //问政列表
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout; //刷新组件

    private PoliticalColumnsResponse columnsResponse;//columns接口
    private ThemeData themeData12 = (ThemeData) ReaderApplication.applicationContext;
    private PoliticalPresenter presenter; //业务处理对象
    /**
     * Sent with every public-list load, so a refresh or load-more stays inside the region the user
     * picked.
     */
    private String currentRegionId = ""; //当前选中地区的id，为空表示全部
    /**
     * Starts at -1, which matches no tab id. So the first click on any tab reloads, even on the
     * "all" tab that is checked at start.
     */
    private int selectedTabId = -1; //上一次点击的索引id，用于更新样式
    private boolean pendingAsk = false; //是否有待处理的「我要发言」跳转（登录/封禁检查后）
    /**
     * Set back to true on every tab switch, so the next list result replaces the old region's
     * items instead of being appended to them.
     */
    private boolean isFirstLoad = true; //是否为第一次加载列表数据（部分逻辑走第一次与后面的不一样）
    /**
     * Set when a replacing load returns nothing. While true, the next result also replaces the
     * list, and the first append clears it.
     */
    private boolean isEmpty = false; //上次加载的列表是否为空

    //更新顶部地区
    private void addRegionTabs(PoliticalCatalogResponse.ListBean catalog) {
        //首先添加默认的全部
        addRegionTab(DEFAULTTAB_MARK, "全部", catalog);
        //接着添加地区
        for (int i = 1; i <= catalog.getType().size(); i++) {
            // Region tabs get ids 1..n, so id - 1 indexes catalog.getType(). Id 0 is kept for the
            // "all" tab.
            PoliticalCatalogResponse.ListBean.RegionBean regionBean = catalog.getType().get(i - 1);
            addRegionTab(i, regionBean.getName(), catalog);
        }
    }

    //默认「全部」按钮的id
    private static final int DEFAULTTAB_MARK = 0;

    //添加地区
    private RadioButton addRegionTab(final int id, String regionName, final PoliticalCatalogResponse.ListBean catalog) {
        // The id is also used later as the child index in political_group_layout. That only holds
        // while tabs are added in id order, starting from 0, into the group.
        final RadioButton radioButton = new RadioButton(context);
        radioButton.setId(id);//id同时作为按钮在父布局中的索引
        radioButton.setTextSize(13);
        // In dark mode, checked and unchecked text both use the dark item color. Otherwise checked
        // text uses dialogColor and unchecked text uses light gray.
        int colors[] = application.isDarkMode ? new int[]{getResources().getColor(R.color.item_bg_color_dark), getResources().getColor(R.color.item_bg_color_dark)} : new int[]{dialogColor, getResources().getColor(R.color.gray_999_light)};
        // A ColorStateList takes the first matching state set, so the checked entry must come
        // first. The empty set is the fallback for every other state.
        int states[][] = new int[][]{{android.R.attr.state_checked}, {}};
        radioButton.setTextColor(new ColorStateList(states, colors));
        radioButton.setButtonDrawable(null);
        radioButton.setGravity(android.view.Gravity.CENTER);
        radioButton.setText(regionName);
        int spacingHoriz = DensityUtils.dip2px(context, 10f);
        int spacingVertical = DensityUtils.dip2px(context, 2f);
        radioButton.setPadding(spacingHoriz, spacingVertical, spacingHoriz, spacingVertical);
        RadioGroup.LayoutParams params = createTabLayoutParams();
        radioButton.setLayoutParams(params);
        radioButton.setMinWidth(DensityUtils.dip2px(context, 65f));
        radioButton.setBackgroundDrawable(DrawableUtils.createStateDrawable(themeData12.themeGray, Color.parseColor("#FFDDDDDD"), 0, context, 4));
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the tab that is already selected returns at once, so it does not start
                // a second load of the same region.
                if (selectedTabId == radioButton.getId()) return;
                int screenWidth = application.screenWidth;
                View itemView = political_group_layout.getChildAt(id);
                int itemWidth = itemView.getWidth();
                // Scroll offset that centres the tab. For example, with a screen width of 1080, a
                // tab width of 200 and a tab left of 900: 900 - (540 - 100) = 460.
                int moveDistance = itemView.getLeft() - (screenWidth / 2 - itemWidth / 2);
                top_scroll_view.smoothScrollTo(moveDistance, 0);//将点击的按钮滚动到居中
                if (radioButton.getId() == DEFAULTTAB_MARK) {
                    currentRegionId = "";
                } else {
                    int clickRegionId = radioButton.getId();
                    List<PoliticalCatalogResponse.ListBean.RegionBean> list = catalog.getType();
                    // If the catalog entry for this tab is null, currentRegionId keeps its
                    // previous value and the reload below uses it.
                    if (list.get(clickRegionId - 1) != null) {
                        currentRegionId = "" + catalog.getType().get(clickRegionId - 1).getId();
                    }
                }
                // Resetting these flags makes the callback replace the list with the new region's
                // first page. tokenRetryCount is zeroed before every fresh public-list load.
                isFirstLoad = true;
                isEmpty = false;
                selectedTabId = radioButton.getId();
                presenter.tokenRetryCount = 0;
                presenter.loadPoliticalList(currentRegionId, 0, 0);
            }
        });

        // Only the "all" tab starts checked, which matches the first public load in initView using
        // an empty region id.
        if (radioButton.getId() == DEFAULTTAB_MARK)
            radioButton.setChecked(true);
        political_group_layout.addView(radioButton, params);
        return radioButton;
    }

    private RadioGroup.LayoutParams createTabLayoutParams() {
        // Each tab is as wide as its content (at least 65dp, set by the caller), 25dp tall, with a
        // 14dp gap on its right.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(context, 25));
        params.rightMargin = DensityUtils.dip2px(context, 14f);
        return params;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // Any exception while reading the arguments, such as a null bundle, is printed, and the
        // fields keep their defaults: isMyPolitical false and column null.
        try {
            columnName = bundle.getString("columnName");
            isMyPolitical = bundle.getBoolean("isMyPolitical", false);
            column = (NewColumn) bundle.getSerializable("column");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_political_list;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        //注册eventbus
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        avloadingprogressbar.setIndicatorColor(dialogColor);
        //获取用户信息
        if (loadAccount() != null) {
            // With no account, "-1" is used as the user id for loading the own list.
            userId = loadAccount().getUid() + "";
        } else {
            userId = "-1";
        }

        // allowDiscuss is 0 until the columns response has arrived.
        btn_search.setOnClickListener(v -> {
            startActivity(new Intent(context, SearchPoliticalActivity.class)
                    .putExtra("isPolitical", true)
                    .putExtra("allowDiscuss", columnsResponse != null ? columnsResponse.getAllowDiscuss() : 0)
                    .putExtra("column_id", column.columnID));
        });

        tv_political_detail_i_take.setOnClickListener(v -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The ask flow needs both the logged-in flag and a loaded account. Otherwise it goes
            // to the login branch.
            if (UserSession.loggedIn && loadAccount() != null) {
                // The question screen opens only when the mute check passes. anonymous and
                // agreement are added only if the columns response has already arrived.
                BanDialog.getInstance().checkShutUp(context, canProceed -> {
                    if (canProceed) {
                        bundle.putString("columnName", context.getString(R.string.political_ask_title));
                        bundle.putBoolean("isAskQuesPolitical", true);
                        if (columnsResponse != null) {
                            bundle.putInt("anonymous", columnsResponse.getAnonymous());
                            bundle.putInt("agreement", columnsResponse.getAgreement());
                        }
                        intent.putExtras(bundle);
                        intent.setClass(context, MyPoliticalListActivity.class);
                        startActivity(intent);
                    }
                });
            } else {
                //未登录，先登录
                Bundle mBundle = new Bundle();
                mBundle.putBoolean("isRedirectLogin", true);
                OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(activity, context, mBundle);
                // The flag is read by openAskList when LoginSuccess or RedirectEvent arrives, so
                // the ask jump resumes once login is done.
                pendingAsk = true;
            }
        });

        header_view.setPrimaryColor(dialogColor);// 设置 Header 主题颜色
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout1) {
                // Load-more sends the cursor saved by the last list callback. Without a network
                // connection, only a toast is shown.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    isRefresh = false;
                    isLoadMore = true;
                    if (isMyPolitical) {
                        presenter.loadMyPoliticalList(userId, lastFileId, loadedCount);
                    } else {
                        presenter.loadPoliticalList(currentRegionId, lastFileId, loadedCount);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.network_error));
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout1) {
                // Refresh always asks for the first page with 0, 0. Without a network connection,
                // finishRefresh stops the header animation.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    Logger2.warn(className, className + "-onMyRefresh-");
                    isRefresh = true;
                    isLoadMore = false;
                    if (isMyPolitical) {
                        presenter.loadMyPoliticalList(userId, 0, 0);
                    } else {
                        presenter.tokenRetryCount = 0;
                        presenter.loadPoliticalList(currentRegionId, 0, 0);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.network_error));
                    refreshLayout1.finishRefresh();
                }
            }
        });

        // The presenter is created here, before the list loads below, and the tab clicks, refresh
        // and error click all go through it.
        presenter = new PoliticalPresenter(context, this);
        //初始化lvPolitical
        if (isMyPolitical) {
            myPoliticalAdapter = new com.galvovex.qujing.political.adapter.MyPoliticalListAdatper(activity, context, politicalList, column.columnID);
            lvPolitical.setAdapter(myPoliticalAdapter);
            // Columns and the first page are requested one after the other. Their responses arrive
            // through separate callbacks that do not depend on each other's order.
            presenter.loadColumns();//columns（获取问政列表各种开关）
            presenter.loadMyPoliticalList(userId, 0, 0);//加载列表
            tv_political_detail_i_take.setVisibility(View.GONE);
        } else {
            politicalAdapter = new com.galvovex.qujing.political.adapter.PoliticalListAdatper(activity, context, politicalList, column.columnID);
            lvPolitical.setAdapter(politicalAdapter);
            presenter.loadColumns();//columns
            presenter.tokenRetryCount = 0;
            // The first public load uses "", meaning all regions, which matches the "all" tab
            // being checked.
            presenter.loadPoliticalList("", 0, 0);//加载列表
            tv_political_detail_i_take.setVisibility(View.VISIBLE);
            //灰度模式
            if (themeData12.themeGray == 1) {
                tv_political_detail_i_take.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_left_half_local_political_normal_gray));
            } else {
                //切圆角的代码
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor(themeData12.themeColor));
                int radius = DensityUtils.dip2px(context, 20);
                gd.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});// 左上、左下为圆角
                tv_political_detail_i_take.setBackgroundDrawable(gd);
            }
        }
        layout_error.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    // 登录成功后的重定向跳转处理（跳我的提问列表）
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void LoginSuccess(BeanHolder.AccountHolder2 message) {
        if (message != null) {
            //判断是否有封禁
            openAskList();//-》跳我的提问列表
        }
        //去除粘性事件
        EventBus.getDefault().removeStickyEvent(message);
    }

    @Override
    protected void onFragmentPause() {
    }

    //回到前台时的处理
    @Override
    protected void onFragmentResume() {
        // Each return to the foreground calls autoRefresh, which runs onRefresh and reloads the
        // first page.
        refreshLayout.autoRefresh();
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void RedirectEvent(BeanHolder.FlagHolder5 message) {
        //判断是否有封禁
        openAskList();//-》跳我的提问列表
        //去除粘性事件
        EventBus.getDefault().removeStickyEvent(message);
    }

    //跳转我的提问列表
    private void openAskList() {
        // The flag is cleared before the mute check, so one pending request leads to at most one
        // jump, even if both events arrive.
        if (pendingAsk) {
            pendingAsk = false;
            BanDialog.getInstance().checkShutUp(context, canProceed -> {
                if (canProceed) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("columnName", context.getString(R.string.political_ask_title));  //名称
                    bundle.putBoolean("isAskQuesPolitical", true);
                    if (columnsResponse != null) {
                        bundle.putInt("anonymous", columnsResponse.getAnonymous());
                        bundle.putInt("agreement", columnsResponse.getAgreement());
                    }
                    intent.putExtras(bundle);
                    intent.setClass(context, MyPoliticalListActivity.class);
                    startActivity(intent);
                }
            });
        }
    }


    /********************************************平台后台服务调用********************************************/

    @Override
    public void showLoading() {
        avloadingprogressbar.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // Skipped when the fragment is detached or being removed, so views of a torn-down fragment
        // are not touched.
        if (isDetached() || !isAdded() || isRemoving()) {
            return;
        }
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void getMyPoliticalList(boolean hasMore, int lastFileId, int loadedCount, ArrayList<PoliticalBean.PoliticalListchildBean> lst) {
        // Replaces the list after a refresh, a first load or an empty previous load, and appends
        // the page otherwise. An empty replacing result shows the empty-state view and hides the
        // list.
        if (isRefresh || isFirstLoad || isEmpty) {
            if (lst.size() > 0) {//有数据，加载
                if (isMyPolitical) {
                    myPoliticalAdapter.setItems(lst);
                } else {
                    politicalAdapter.setItems(lst);
                }
                refreshLayout.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            } else {
                //没有数据，展示没有数据组件
                showError("");
                refreshLayout.setVisibility(View.GONE);
                isEmpty = true;
            }
            isFirstLoad = false;
        } else {
            isEmpty = false;
            if (isMyPolitical) {
                myPoliticalAdapter.addItems(lst);
            } else {
                politicalAdapter.addItems(lst);
            }
            refreshLayout.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
        }
        //保存参数值，用于分页
        if (lastFileId > 0) this.lastFileId = lastFileId;
        else if (myPoliticalAdapter.getCount() > 0) this.lastFileId = myPoliticalAdapter.getItems().get(myPoliticalAdapter.getCount() - 1).getFileID();
        if (loadedCount > 0) this.loadedCount = loadedCount;
        else this.loadedCount = myPoliticalAdapter.getItems().size();
        //结束刷新和加载状态
        refreshLayout.setEnableLoadMore(hasMore);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse politicalDetailsBean) {
    }

    @Override
    public void getPoliticalList(boolean hasMore, int lastFileId, int loadedCount, ArrayList<PoliticalBean.PoliticalListchildBean> lst) {
        // Example: the first load returns 10 items and they replace the list, then isFirstLoad
        // becomes false. The next load-more returns 10 more, and they are appended, giving 20.
        if (isRefresh || isFirstLoad || isEmpty) {
            if (lst.size() > 0) {//有数据，加载
                if (isMyPolitical) {
                    myPoliticalAdapter.setItems(lst);
                } else {
                    politicalAdapter.setItems(lst);
                }
                refreshLayout.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            } else {
                // refreshLayout is hidden, so pull-to-refresh is unavailable. Tapping the
                // empty-state view reloads through onClick, and isEmpty makes that result replace
                // the list.
                showError("");
                refreshLayout.setVisibility(View.GONE);
                isEmpty = true;
            }
            isFirstLoad = false;
        } else {
            isEmpty = false;
            if (isMyPolitical) {
                myPoliticalAdapter.addItems(lst);
            } else {
                politicalAdapter.addItems(lst);
            }
            refreshLayout.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
        }
        // When the server gives no positive values, the cursor comes from the last received item
        // and the count from the political list adapter.
        if (lastFileId > 0) this.lastFileId = lastFileId;
        else if (lst.size() > 0) this.lastFileId = lst.get(lst.size() - 1).getFileID();
        if (loadedCount > 0) this.loadedCount = loadedCount;
        else this.loadedCount = politicalAdapter.getCount();
        refreshLayout.setEnableLoadMore(hasMore);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void getPoliticalStat(PoliticalStatResponse politicalStatResponse) {
    }

    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean catalog) {
        // Region tabs are shown only when the columns search switch is 1 and this is the public
        // list.
        if (columnsResponse.getSearch() == 1 && !isMyPolitical) {//取columns接口的数据，决定要不要展示地区
            group_parent_layout.setVisibility(View.VISIBLE);
            addRegionTabs(catalog);
        } else {
            group_parent_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse politicalColumnsResponse) { // 问政列表各种开关的数据源
        // The catalog is requested only when the search switch is 1. getPoliticalCatalogList reads
        // columnsResponse, which is stored on the next line.
        if (politicalColumnsResponse.getSearch() == 1) {//是否需要地市数据
            presenter.loadCatalog();//catalog 当前地市
        }
        columnsResponse = politicalColumnsResponse;
        if (isMyPolitical) {
            // The same allowDiscuss value goes to the active adapter and, through a static setter,
            // to MyCollectFragment, so the collection page follows this column's switch.
            myPoliticalAdapter.setSourceType(StringUtils.isEmpty(columnsResponse.getAllowDiscuss() + "") ? 0 : columnsResponse.getAllowDiscuss());  //是否允许跟帖互动
        } else {
            politicalAdapter.setListType(StringUtils.isEmpty(columnsResponse.getAllowDiscuss() + "") ? 0 : columnsResponse.getAllowDiscuss());  //是否允许跟帖互动
        }
        //同步跟帖开关给收藏页
        MyCollectFragment.setMode(StringUtils.isEmpty(columnsResponse.getAllowDiscuss() + "") ? 0 : columnsResponse.getAllowDiscuss());
    }

    //错误信息提示语===》没有问政内容可展示
    @Override
    public void showError(String message) {
        // The message argument is ignored, and a fixed no-content text is shown. Nothing happens
        // when the fragment is detached or being removed.
        if (isDetached() || !isAdded() || isRemoving()) {
            return;
        }
        avloadingprogressbar.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
        view_error_tv.setText("暂无问政内容");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the empty-state view reloads the first page of whichever list this fragment
            // shows.
            case R.id.layout_error:
                if (presenter != null) {
                    if (isMyPolitical) {
                        presenter.loadMyPoliticalList(userId, 0, 0);//加载列表
                    } else {
                        presenter.tokenRetryCount = 0;
                        presenter.loadPoliticalList(currentRegionId, 0, 0);//加载列表
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in initView, so events are not delivered
        // to a destroyed view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's pending requests, so no callback reaches this fragment after it
        // is destroyed.
        presenter.cancelAll();
    }

}
