/*
 * Shows a paged, pull-to-refresh list of political question items, either for a column or for the
 * current user's own questions, and fills it from a PoliticalPresenter that calls back through the
 * PoliticalDetailView methods. initArguments reads the mode flags and ids first. initView then
 * wires the list, the refresh layout and the ask button, creates the presenter and starts the
 * first load. Each list callback either replaces or appends adapter items, depending on
 * isPullRefresh, isFirstLoad and isEmptyList. It also stores lastFileId and loadedCount as the
 * cursor that the next load-more request sends. Inside a scrolling home area the list is padded
 * below the toolbar, and touch and scroll positions are kept in shared fields.
 */
package com.galvovex.qujing.political.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.NewsListFragment;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.memberCenter.ui.fragments.MyCollectFragment;
import com.galvovex.qujing.political.adapter.MyPoliticalListAdatper;
import com.galvovex.qujing.political.adapter.PoliticalListAdatper;
import com.galvovex.qujing.political.model.PoliticalBean;
import com.galvovex.qujing.political.model.PoliticalCatalogResponse;
import com.galvovex.qujing.political.model.PoliticalColumnsResponse;
import com.galvovex.qujing.political.model.PoliticalDetailsResponse;
import com.galvovex.qujing.political.model.PoliticalStatResponse;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import app.util4.ToastUtils;

import app.gray.Logger2;

import account3.BanDialog;
import account3.UserSession;
import login.OneKeyLoginHelper;
import app.politics.PoliticalPresenter;
import app.view.stat.PoliticalDetailView;

/**
 * Implements View.OnClickListener only for the error layout, which onClick turns into a fresh
 * first-page load.
 */
public class AskPoliticalListFragment extends NewsListFragment implements View.OnClickListener, PoliticalDetailView {

    @BindView(R.id.comment_list)
    ListView lvPolitical;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.tv_political_detail_i_take)
    TypefaceTextView tv_political_detail_i_take;
    @BindView(R.id.new_list_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    /**
     * Passed to presenter.setColumnId in initView. In column mode, when the argument is blank, it
     * falls back to the column's politicsType.
     */
    private String politicsType;
    /**
     * Null until getPoliticalColumnsData runs, so the ask button adds anonymous and agreement only
     * once the response has arrived.
     */
    private PoliticalColumnsResponse columnsResponse;
    /**
     * Initial backing list handed to whichever adapter is created; later results go through
     * setItems or addItems.
     */
    private ArrayList<PoliticalBean.PoliticalListchildBean> politicalList = new ArrayList<>();
    private PoliticalListAdatper adapter;
    private MyPoliticalListAdatper myAdapter;
    private String columnName;
    /**
     * True when the next list callback should replace items rather than append them. Set by pull
     * refresh and loadIfVisible, cleared by load more.
     */
    private boolean isPullRefresh = false;
    private boolean loadingMore = false;

    /**
     * 上次加载的最后的文档Id
     */
    private int lastFileId;
    /**
     * 已经加载的总数目
     */
    private int loadedCount;

    /**
     * Application context cast to ThemeData, read for themeGray and themeColor when styling the
     * ask button.
     */
    private ThemeData themeData13 = ((ThemeData) ReaderApplication.applicationContext);
    private NewColumn column;
    /**
     * Column sent with each column-list request. initArguments can turn a "0" into an empty
     * string.
     */
    private String columnId = "";
    /**
     * Uid of the logged-in account as text, or "-1" without an account; sent with my-list
     * requests.
     */
    private String userId;
    private PoliticalPresenter presenter;

    /**
     * 是否是我的问政
     */
    private boolean isMyPolitical;
    private boolean isShowAskButton;
    /**
     * When true, the top padding and the 46dp scroll on resume are skipped in the home scroll
     * area.
     */
    private boolean isAskPolitical;
    boolean isHomeScroll = false;

    @Override
    protected void initArguments(Bundle arguments) {
        isHomeScroll = arguments.getBoolean("isHomeScroll", false);
        columnName = arguments.getString("columnName");
        columnId = arguments.getString("columnId");
        politicsType = arguments.getString("politicsType");
        isMyPolitical = arguments.getBoolean("isMyPolitical", false);
        isShowAskButton = arguments.getBoolean("isShowAskPoliticalButton", false);
        isAskPolitical = arguments.getBoolean("isAskPolitical", false);
        column = (NewColumn) arguments.getSerializable("column");
        // Only in column mode with a column present and no politicsType argument: politicsType
        // then comes from column.politicsType (3 becomes "3"), and a columnId of "0" is cleared.
        if (!isMyPolitical && column != null) {
            if (StringUtils.isBlank(this.politicsType)) {
                this.politicsType = column.politicsType + "";
                if ("0".equals(columnId)) {
                    columnId = "";
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_political_list;
    }

    /**
     * Left empty; first loads are started from initView and loadIfVisible.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        super.initView();

        // In the home scroll area with scrolling enabled, a shown toolbar header (toolbar set,
        // state 0, flag "1") pads the list by 40dp plus toolbar top height plus status bar and
        // adds touch tracking; otherwise the padding is 46dp plus status bar.
        if (isHomeScroll) {//首页滚动区域
            if (application.configBean.FenceSetting.isScroll) {
                if (toolbar != null && toolbarState == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    if (!isAskPolitical) {
                        lvPolitical.setPadding(0, DensityUtils.dp2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight, 0, 0);
                    }

                    // The listener only records positions and returns false, so the ListView still
                    // handles every touch itself.
                    lvPolitical.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            float currentY = event.getY();
                            float toolbarTransY = toolbar.getTranslationY();
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_MOVE:
                                    moveY = (int) event.getY();
                                    moveX = (int) event.getX();
                                    float deltaY = currentY - lastMoveY;

                                    if (Math.abs(moveX - lastX) < 20) {
                                        if (Math.abs(moveY - lastY) > 0) {

                                        }
                                    }
                                    // Keeps this event's position so the next ACTION_MOVE is
                                    // compared against it.
                                    lastMoveY = currentY;
                                    lastY = moveY;
                                    lastX = moveX;
                                    break;
                                // A new gesture resets the last positions to the down point, so
                                // the first move is measured from where the finger landed.
                                case MotionEvent.ACTION_DOWN:
                                    downY = (int) event.getY();
                                    downX = (int) event.getX();
                                    lastMoveY = downY;
                                    lastY = downY;
                                    break;
                            }
                            return false;
                        }
                    });
                } else {

                    lvPolitical.setPadding(0, DensityUtils.dp2px(context, 46) + application.staBarHeight, 0, 0);
                }
            }
        }

        // isListAtTop is updated from both callbacks; onFragmentResume reads it to decide on the
        // 46dp scroll.
        lvPolitical.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops on the first item, the list counts as at top only if that
                // child's top is exactly 0. If another item is first, the flag keeps its value.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lvPolitical.getFirstVisiblePosition() == 0) {
                    View v = lvPolitical.getChildAt(0);
                    if (v != null && v.getTop() == 0) {
                        isListAtTop = true;
                    } else {
                        isListAtTop = false;
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // At top means the offset's size equals the top padding. For example, 40dp at
                // density 3 is 120px; with a toolbar height of 60 and a status bar of 75 the
                // padding is 255. The first child then has top 255, giving an offset of -255,
                // which matches.
                int scrollY = getScrollOffset();
                if (firstVisibleItem == 0 &&
                        Math.abs(DensityUtils.dp2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight) == Math.abs(scrollY)) {
                    isListAtTop = true;
                } else {
                    isListAtTop = false;
                }
            }
        });

        if (ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style == 2) {
            lvPolitical.setDividerHeight(DensityUtils.dp2px(context, 1));
        } else {
            // 设置分割线
            lvPolitical.setDividerHeight(DensityUtils.dp2px(context, 1));
        }

        // Without an account the id "-1" is used for my-list requests.
        if (loadAccount() != null) {
            userId = loadAccount().getUid() + "";
        } else {
            userId = "-1";
        }
        // 加载进度框
        avloadingprogressbar.setIndicatorColor(dialogColor);
        // 顶部刷新
        header_view.setPrimaryColor(dialogColor);
        // 顶部刷新和底部刷新使用监听事件
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Requests the page after the stored cursor, for example lastFileId 1345 and
            // loadedCount 20 from the previous callback. Clearing isPullRefresh makes that
            // callback append.
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    isPullRefresh = false;
                    loadingMore = true;
                    if (isMyPolitical) {
                        presenter.loadMyPoliticalList(userId, lastFileId, loadedCount);
                    } else {
                        presenter.loadPoliticalList(columnId, lastFileId, loadedCount);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.network_error));
                }
            }

            // Reloads from the start with cursor 0,0 and sets isPullRefresh so the callback
            // replaces items. For column lists the presenter's token retry count is reset first.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    Logger2.warn(className, className + "-onMyRefresh-");
                    isPullRefresh = true;
                    loadingMore = false;
                    if (isMyPolitical) {
                        presenter.loadMyPoliticalList(userId, 0, 0);
                    } else {
                        presenter.tokenRetryCount = 0;
                        presenter.loadPoliticalList(columnId, 0, 0);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.network_error));
                    // Offline, the refresh header is closed here because no list callback will
                    // come to close it.
                    refreshlayout.finishRefresh();
                }
            }
        });
        // Logged-in users go through BanDialog.checkShutUp, and the ask screen opens only when the
        // callback reports true. Otherwise the one-key login flow starts and isRedirectLogin is
        // set.
        tv_political_detail_i_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                final Bundle bundle = new Bundle();
                if (UserSession.loggedIn && loadAccount() != null) {
                    BanDialog.getInstance().checkShutUp(context, new BanDialog.ShutUpCallback() {
                        @Override
                        public void onResult(boolean shutUp) {
                            if (shutUp) {
                                bundle.putString("columnName", context.getString(R.string.political_ask_title));
                                bundle.putBoolean("isAskQuesPolitical", true);
                                // anonymous and agreement are left out of the bundle if the
                                // columns response has not arrived.
                                if (columnsResponse != null) {
                                    bundle.putInt("anonymous", columnsResponse.getAnonymous());
                                    bundle.putInt("agreement", columnsResponse.getAgreement());
                                }
                                intent.putExtras(bundle);
                                intent.setClass(context, MyPoliticalListActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    Bundle loginBundle = new Bundle();
                    loginBundle.putBoolean("isRedirectLogin", true);
                    new OneKeyLoginHelper(activity, context, loginBundle);
                    isRedirectLogin = true;
                }
            }
        });
        // The refresh, load-more and error-click handlers registered above use this presenter;
        // they call it only when the user acts.
        presenter = new PoliticalPresenter(context, this);
        // setColumnId gets the politics type, not columnId, and is skipped when the type is null
        // or empty.
        if (!StringUtils.isEmpty(politicsType)) {
            presenter.setColumnId(politicsType);
        }
        // My-list mode requests the column settings and the user's first page straight away. Both
        // modes read column.columnID, so the column argument must be present.
        if (isMyPolitical) {
            myAdapter = new MyPoliticalListAdatper(activity, context, politicalList, column.columnID);
            lvPolitical.setAdapter(myAdapter);
            presenter.loadColumns();
            presenter.loadMyPoliticalList(userId, 0, 0);
        } else {
            // The gray theme uses a fixed drawable. Otherwise a themeColor drawable is used, with
            // the top-left and bottom-left corners rounded to 20dp and the right corners square.
            if (isShowAskButton) {
                tv_political_detail_i_take.setVisibility(View.VISIBLE);
                if (themeData13.themeGray == 1) {
                    tv_political_detail_i_take.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_left_half_local_political_normal_gray));
                } else {
                    GradientDrawable drawable = new GradientDrawable();//创建drawable
                    drawable.setColor(Color.parseColor(themeData13.themeColor));
                    int radius = DensityUtils.dp2px(context, 20);
                    drawable.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
                    tv_political_detail_i_take.setBackgroundDrawable(drawable);
                }
            } else {
                tv_political_detail_i_take.setVisibility(View.GONE);
            }
            adapter = new PoliticalListAdatper(activity, context, politicalList, column.columnID);
            lvPolitical.setAdapter(adapter);
            // Column mode starts its first load only through loadIfVisible.
            loadIfVisible();
        }

        layout_error.setOnClickListener(this);
    }

    /**
     * Checks visibility against the grandparent fragment if there is one, otherwise the parent. In
     * column mode it then requests the columns and the first page, setting isPullRefresh so that
     * items are replaced. My-list mode loads in initView, not here.
     */
    private void loadIfVisible() {
        Fragment judgeFrag=getParentFragment();
        if(judgeFrag!=null){
            if(judgeFrag.getParentFragment()!=null){
                judgeFrag=judgeFrag.getParentFragment();
            }
        }
        if (isFragmentVisible(judgeFrag)) {
            if (!isMyPolitical) {
                isPullRefresh = true;
                presenter.loadColumns();
                presenter.tokenRetryCount = 0;
                presenter.loadPoliticalList(columnId, 0, 0);
            }
        }
    }

    /**
     * In the home scroll area with the toolbar header shown, a list resting at top while the
     * application's isZoom is set is scrolled by 46dp (unless isAskPolitical) and marked not at
     * top. This happens again only after the list returns to top. Each resume also calls
     * loadIfVisible, so a visible column list reloads its first page.
     */
    @Override
    protected void onFragmentResume() {
        if (isHomeScroll) {//首页滚动区域
            if (application.configBean.FenceSetting.isScroll) {
                if (toolbar != null && toolbarState == 0 &&
                        application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    if (isListAtTop && ReaderApplication.getInstace().isZoom) {
                        if(!isAskPolitical) {
                        lvPolitical.scrollBy(0, DensityUtils.dp2px(context, 46));
                        }
                        isListAtTop = false;
                    }
                }
            }
        }
        loadIfVisible();

    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    /**
     * Leaves toolbar null, which selects the 46dp padding branch in the home scroll area.
     */
    public AskPoliticalListFragment() {
    }

    Toolbar toolbar;
    LinearLayout headerLayout;
    int toolbarState = 0;
    View headerView;
    LinearLayout toolbarContainer;
    View toolbarShadow;
    View bottomView;

    /**
     * The toolbar views and state are stored only when toolbar is non-null. A null toolbar leaves
     * them unset and toolbarState at 0.
     */
    public AskPoliticalListFragment(Toolbar toolbar, LinearLayout headerLayout,
                                    View headerView, LinearLayout toolbarContainer, View toolbarShadow, int toolbarState, View bottomView) {
        if (toolbar != null) {
            this.toolbarContainer = toolbarContainer;
            this.headerLayout = headerLayout;
            this.headerView = headerView;
            this.toolbar = toolbar;
            this.toolbarShadow = toolbarShadow;
            this.toolbarState = toolbarState;
            this.bottomView = bottomView;
        }
    }

    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator headerAnimator = null;
    /**
     * Positions written by the list's touch listener; lastY, lastX and lastMoveY hold the previous
     * event.
     */
    int downY;
    int downX;
    int moveY;
    int moveX;
    private float scrollOffset = 0;
    private float lastMoveY = 0;
    int lastY = 0;
    int lastX = 0;//X轴的最后位置，判断是否是X轴滑动

    /**
     * 获取滑动位置
     */
    public int getScrollOffset() {
        View childAt = lvPolitical.getChildAt(0);
        if (childAt == null) return 0;
        int top = childAt.getTop();
        int position = lvPolitical.getFirstVisiblePosition();
        int itemHeight = childAt.getHeight();
        // Estimates pixels scrolled as the rows above the first visible one times its height,
        // minus its top. For example, position 3, height 200 and top -50 give 650. It treats every
        // row as the first visible row's height and returns 0 for an empty list.
        int offset = -top + position * itemHeight;
        return offset;
    }

    /**
     * 列表是否停在顶部
     */
    boolean isListAtTop = true;

    /**
     * autoRefresh shows the header and runs onRefresh, so the first page is reloaded after
     * scrolling up.
     */
    public void scrollToTop() {

        lvPolitical.smoothScrollToPosition(0);
        refreshLayout.autoRefresh();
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Stops the presenter's requests through cancelAll when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cancelAll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Stored first so the ask button can send anonymous and agreement. Concatenating with "" never
     * gives an empty string, so each ternary yields getAllowDiscuss(), which goes to the matching
     * adapter and to MyCollectFragment.setMode.
     */
    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse data) {
        this.columnsResponse = data;
        if (isMyPolitical) {
            myAdapter.setSourceType(StringUtils.isEmpty("" + columnsResponse.getAllowDiscuss()) ? 0 : columnsResponse.getAllowDiscuss());
        } else {
            adapter.setListType(StringUtils.isEmpty("" + columnsResponse.getAllowDiscuss()) ? 0 : columnsResponse.getAllowDiscuss());
        }
        MyCollectFragment.setMode(StringUtils.isEmpty("" + columnsResponse.getAllowDiscuss()) ? 0 : columnsResponse.getAllowDiscuss());
    }

    /**
     * Replaces items on a pull refresh, on the first load or after an empty result, and appends
     * them otherwise; a refresh of 20 followed by a load-more of 20 shows 40. An empty replacing
     * result shows the error view, hides the refresh layout and sets isEmptyList, so the next
     * callback replaces too.
     */
    @Override
    public void getPoliticalList(boolean topEnd, int lastFileID, int total, ArrayList<PoliticalBean.PoliticalListchildBean> politicalList) {

        if (isPullRefresh || isFirstLoad || isEmptyList) {
            pendingReload = true;
            if (politicalList.size() <= 0) {
                showError("");
                refreshLayout.setVisibility(View.GONE);
                isEmptyList = true;
            } else {
                if (isMyPolitical) {
                    myAdapter.setItems(politicalList);
                } else {
                    adapter.setItems(politicalList);
                }
                refreshLayout.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            }
            isFirstLoad = false;
        } else {
            isEmptyList = false;
            if (isMyPolitical) {
                myAdapter.addItems(politicalList);
            } else {
                adapter.addItems(politicalList);
            }
            refreshLayout.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
        }
        // If the server gives no lastFileID, the id of the last adapter item is used when the
        // adapter has items.
        if (lastFileID > 0) {
            lastFileId = lastFileID;
        } else if (isMyPolitical ? myAdapter.getCount() > 0 : adapter.getCount() > 0) {
            if (isMyPolitical) {
                lastFileId = myAdapter.getItems().get(myAdapter.getCount() - 1).getFileID();
            } else {
                lastFileId = adapter.getItems().get(adapter.getCount() - 1).getFileID();
            }
        }
        // Takes total when it is positive, otherwise the column adapter's size; a total of 0 with
        // 35 items gives 35.
        if (total > 0) {
            loadedCount = total;
        } else {
            loadedCount = adapter.getItems().size();
        }
        // topEnd decides whether load more stays enabled. Both indicators are closed, so whichever
        // one started the request stops.
        refreshLayout.setEnableLoadMore(topEnd);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Same replace, append and cursor rules as getPoliticalList, but the loaded count falls back
     * to the my-list adapter's size.
     */
    @Override
    public void getMyPoliticalList(boolean topEnd, int lastFileID, int total, ArrayList<PoliticalBean.PoliticalListchildBean> politicalList) {

        if (isPullRefresh || isFirstLoad || isEmptyList) {
            pendingReload = true;
            if (politicalList.size() <= 0) {
                showError("");
                refreshLayout.setVisibility(View.GONE);
                isEmptyList = true;
            } else {
                if (isMyPolitical) {
                    myAdapter.setItems(politicalList);
                } else {
                    adapter.setItems(politicalList);
                }
                refreshLayout.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            }
            isFirstLoad = false;
        } else {
            isEmptyList = false;
            if (isMyPolitical) {
                myAdapter.addItems(politicalList);
            } else {
                adapter.addItems(politicalList);
            }
            refreshLayout.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
        }
        if (lastFileID > 0) {
            lastFileId = lastFileID;
        } else if (isMyPolitical ? myAdapter.getCount() > 0 : adapter.getCount() > 0) {
            if (isMyPolitical) {
                lastFileId = myAdapter.getItems().get(myAdapter.getCount() - 1).getFileID();
            } else {
                lastFileId = adapter.getItems().get(adapter.getCount() - 1).getFileID();
            }
        }
        if (total > 0) {
            loadedCount = total;
        } else {
            loadedCount = myAdapter.getItems().size();
        }
        refreshLayout.setEnableLoadMore(topEnd);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean bean) {

    }

    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse data) {

    }

    @Override
    public void getPoliticalStat(PoliticalStatResponse data) {

    }

    @Override
    public void showLoading() {
        avloadingprogressbar.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // Views are touched only while the fragment is added and neither detached nor being
        // removed.
        if (!isDetached() && isAdded() && !isRemoving()) {
            avloadingprogressbar.setVisibility(View.GONE);
        }
    }

    /**
     * The given message is ignored; a fixed empty-content text is always shown.
     */
    @Override
    public void showError(String errorMsg) {
        if (!isDetached() && isAdded() && !isRemoving()) {
            avloadingprogressbar.setVisibility(View.GONE);
            layout_error.setVisibility(View.VISIBLE);
            view_error_tv.setText("暂无问政内容");
        }
    }

    /**
     * A tap on the error layout reloads the first page for the current mode with cursor 0,0;
     * nothing happens before the presenter exists.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.new_list_error) {
            if (presenter != null) {
                if (isMyPolitical) {
                    presenter.loadMyPoliticalList(userId, 0, 0);
                } else {
                    presenter.tokenRetryCount = 0;
                    presenter.loadPoliticalList(columnId, 0, 0);
                }
            }
        }
    }

    private boolean isRedirectLogin = false;
    /**
     * True until the first list callback, which forces that callback to replace items.
     */
    private boolean isFirstLoad = true;
    //列表是否为空
    private boolean isEmptyList = false;
}
