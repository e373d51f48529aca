/*
 * Shows a column's subscription feed: a header with three entry buttons, a recommended-columns
 * row, a list delivered through onSubListLoaded, and pages of articles from the user's subscribed
 * columns, all held in dataList behind one SubAdapter. initView builds the header and the adapter,
 * then checkAccessAndLoad either shows a restriction panel or calls requestData, which makes three
 * SubscribePresenter calls. The callbacks getRecSubColumns, onSubListLoaded and getMySubscribe
 * each set a loaded flag, and bindRecAndSubData rebuilds the list only once all three are set. A
 * bottom load leaves those flags set, so the next getMySubscribe alone appends a page through
 * populateSubList.
 */
package com.galvovex.qujing.subscribe.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.NewsListFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.subscribe.adapter.SubAdapter;
import com.galvovex.qujing.subscribe.bean.HomeSubscribeBean;
import com.galvovex.qujing.subscribe.bean.RecSubscribeBean;
import com.galvovex.qujing.subscribe.bean.SubAdapterParamsBean;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.ArticleListParser;
import analytics.BeanHolder;

import account3.UserSession;

import app.subscribe.SubscribePresenter;

import login.OneKeyLoginHelper;

import app.util4.ToastUtils;

import subscribe.view.ListDataCallback;
import subscribe.view.MySubView;
import subscribe.view.RankView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.gray.ImageFilters;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SubListFragmentNew extends NewsListFragment implements NewsListFragment.ListCallback, ListDataCallback, MySubView, RankView {


    private LinearLayout headerParentLayout;
    private LinearLayout headerExtraLayout;

    private TextView mySubTextView;
    private TextView subMoreTextView;
    private TextView subSearchTextView;

    private ImageView titleIcon1;
    private ImageView titleIcon2;
    private ImageView titleIcon3;

    private LinearLayout titleLayout1;
    private LinearLayout titleLayout2;
    private LinearLayout titleLayout3;

    private SubAdapter subAdapter;
    /**
     * Rows shown by the list. This exact object is handed to SubAdapter in initAdapter, so it is
     * only cleared and refilled, never reassigned. Index 0 holds the recommendation row when one
     * exists.
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    /**
     * Recommended columns, one map per column. It is shared with SubAdapter the same way as
     * dataList and rebuilt on each full bind.
     */
    private ArrayList<HashMap<String, String>> subRecList = new ArrayList<>();

    String userId;

    private Column column;

    private HomeSubscribeBean subscribeData;
    private RecSubscribeBean recSubscribeData;

    /**
     * Subscription page counter: reset to 0 on a full load, raised by one for each non-empty page,
     * and sent as a string to loadMySubscribe.
     */
    private int pageIndex;

    private int pageSize;

    private String cursor;

    /**
     * Paging position sent with the next loadMySubscribe. loadedCount sums the sublist entries
     * received so far, and lastFileId is the file ID of the first article in the last entry of the
     * latest page.
     */
    private int loadedCount;
    private int lastFileId;

    /**
     * isRefreshing marks a pull or full reload and isLoadingMore a bottom load; bindRecAndSubData
     * clears both at its end.
     */
    private boolean isRefreshing;
    private boolean isLoadingMore;

    private int listStyle;

    @BindView(R.id.sub_main_lv)
    ListViewOfNews sub_main_lv;

    private SubscribePresenter presenter;

    /**
     * The list from the last onSubListLoaded, kept even when the load failed; hasPendingList
     * decides whether it is inserted.
     */
    private ArrayList<HashMap<String, String>> cachedItems;

    private boolean adapterCreated;
    /**
     * One flag per response of a full load. All three must be true before bindRecAndSubData runs,
     * and onMyRefresh clears them to start a new round.
     */
    private boolean mySubscribeLoaded;
    private boolean subListLoaded;
    private boolean recLoaded;


    /**
     * What the current round brought: subscription articles, a non-empty onSubListLoaded list, and
     * at least one recommended column. requestData resets all three.
     */
    private boolean hasMySubscribe;
    private boolean hasPendingList;

    private boolean hasRecColumns;

    private boolean isHomeScroll;

    private boolean loginPending;

    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    /**
     * Inflates the header, adds it as a non-selectable list header and wires its three buttons,
     * each of which passes the column ID as the extra "cid". column must already be set, because
     * the click handlers read it.
     */
    private void initHeader() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.view_sub_header_new, null);
        sub_main_lv.addHeaderView(headerView, null, false);

        titleLayout1 = (LinearLayout) headerView.findViewById(R.id.sub_main_title_lay1);
        titleLayout2 = (LinearLayout) headerView.findViewById(R.id.sub_main_title_lay2);
        titleLayout3 = (LinearLayout) headerView.findViewById(R.id.sub_main_title_lay3);

        titleIcon1 = (ImageView) headerView.findViewById(R.id.sub_main_title_iv1);
        titleIcon2 = (ImageView) headerView.findViewById(R.id.sub_main_title_iv2);
        titleIcon3 = (ImageView) headerView.findViewById(R.id.sub_main_title_iv3);

        mySubTextView = (TextView) headerView.findViewById(R.id.my_sub_tv);
        subMoreTextView = (TextView) headerView.findViewById(R.id.sub_more_tv);
        subSearchTextView = (TextView) headerView.findViewById(R.id.sub_search_tv);

        headerParentLayout = (LinearLayout) headerView.findViewById(R.id.header_parent_layout);
        headerExtraLayout = (LinearLayout) headerView.findViewById(R.id.headerExtraLayout);

        // The icons are resized here only in older-version mode; otherwise they keep their
        // inflated sizes.
        if (application.olderVersion) {
            updateTitleStyle(application.olderVersion);
        }

        // Gray theme: the first two icons get their drawables set in code, then all three are
        // filtered to grayscale.
        if (themeData != null && themeData.themeGray == 1) {
            if (context != null && !isDetached()) {
                titleIcon1.setImageDrawable(context.getDrawable(R.drawable.icon_sub_my));
                titleIcon2.setImageDrawable(context.getDrawable(R.drawable.icon_sub_more));
                ImageFilters.applyGrayscale(titleIcon1);
                ImageFilters.applyGrayscale(titleIcon2);
                ImageFilters.applyGrayscale(titleIcon3);
            }
        }

        if (activity instanceof com.galvovex.qujing.home.ui.HomeActivityNew) {
            com.galvovex.qujing.home.ui.HomeActivityNew home = (com.galvovex.qujing.home.ui.HomeActivityNew) activity;
            // tabIndex is taken from the home activity's current tab and stays unchanged under any
            // other host.
            tabIndex = home.currentIndex;
        }

        titleLayout1.setOnClickListener(view -> {
            if (UserSession.loggedIn) {
                Intent intent = new Intent();
                intent.putExtra("cid", "" + column.columnId);
                intent.setClass(context, MySubActivityK.class);
                startActivity(intent);
            } else {
                // When no user is logged in, the flag is set and the one-key login flow starts
                // instead of the page opening.
                loginPending = true;
                new OneKeyLoginHelper(getActivity(), context, null);
            }
        });

        titleLayout2.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("cid", "" + column.columnId);
            intent.setClass(context, SubMoreActivity.class);
            startActivity(intent);
        });

        titleLayout3.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("cid", "" + column.columnId);
            intent.setClass(context, SubSearchNewsActivity.class);
            startActivity(intent);
        });
    }


    /**
     * Appends one page of subscription articles to dataList. The cursor for the next page is taken
     * from the last sublist entry's first article, and stays as it was when that entry has no
     * articles. If anything throws, the catch resets the cursor, but only during a refresh.
     */
    private void populateSubList() {
        try {
            // Example: a page with 5 entries takes loadedCount from 0 to 5 and pageIndex from 0 to
            // 1, and lastFileId becomes the file ID of the first article in entry index 4.
            if (subscribeData.getSublist().size() > 0) {
                loadedCount = loadedCount + subscribeData.getSublist().size();

                HomeSubscribeBean.SublistBean sublistBean =
                        subscribeData.getSublist().get(subscribeData.getSublist().size() - 1);
                if (sublistBean.getSubArticallist().size() > 0) {
                    HomeSubscribeBean.SublistBean.SubArticallistBean subArticallistBean =
                            sublistBean.getSubArticallist().get(0);

                    lastFileId = subArticallistBean.getFileID();
                }

                pageIndex += 1;

                for (int i = 0; i < subscribeData.getSublist().size(); i++) {
                    HomeSubscribeBean.SublistBean item = subscribeData.getSublist().get(i);
                    // Each entry is serialized back to JSON so its subArticallist array can go to
                    // ArticleListParser as a string, together with the column and sub-column
                    // fields.
                    String jsonString = new Gson().toJson(item);

                    ArrayList<HashMap<String, String>> subListData = new ArrayList<>();
                    HashMap itemMap = new HashMap<>();

                    if (!StringUtils.isBlank(jsonString)
                            && jsonString.contains("subArticallist")) {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        String subList = jsonObject.optString("subArticallist", "");
                        // If the array text is empty, the map stays empty but is still passed to
                        // the parser; only a non-empty parse result is appended.
                        if (!StringUtils.isEmpty(subList)) {
                            itemMap.put("version", "0");
                            itemMap.put("hasMore", Boolean.TRUE);
                            itemMap.put("sub", subList);
                            itemMap.put("cid", "" + column.columnId);
                            itemMap.put("subColumnID", "" + item.getSubcolumn().getColumnID());
                            itemMap.put("subname", "" + item.getSubcolumn().getColumnName());
                            itemMap.put("suburl", "" + item.getSubcolumn().getImgUrl());
                        }

                        subListData = ArticleListParser.parse(itemMap, 0);
                        if (subListData != null && subListData.size() > 0) {
                            dataList.addAll(subListData);
                        }
                    }
                }

                // Footer state 0 is shown first, then state 3 once dataList holds 20 or more rows.
                // State 2 with the empty hint is shown when recommendations exist but at most one
                // row is listed, which is the recommendation row alone.
                showFooter(0, "", 70);

                if (dataList.size() >= 20) {
                    showFooter(3, "", 70);
                }

                if (subRecList.size() > 0 && dataList.size() <= 1) {
                    showFooter(2, getResources().getString(R.string.sub_detail_no_data), 70);
                }
            } else {
                if (isRefreshing) {
                    loadedCount = 0;
                    lastFileId = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (isRefreshing) {
                loadedCount = 0;
                lastFileId = 0;
            }
        }

        // Only a refresh ends the pull-to-refresh animation. The adapter is notified in every
        // case, including after an exception.
        if (isRefreshing) {
            sub_main_lv.finishRefresh();
        }

        subAdapter.notifyDataSetChanged();
    }

    /**
     * 检测fragment的状态，如果没有add或者已经detach了，
     * 直接跳过，防止空指针
     */
    private void populateSubListIfAttached() {
        if (!isAdded() || isDetached()) return;
        populateSubList();
    }


    // ========== 按接口返回顺序绑定 ==========
    // 必须同时收到三个结果才执行
    private void bindRecAndSubData() {
        // 防止页面已关闭
        if (!isAdded() || isDetached()) return;
        // 清空数据
        if (dataList != null) {
            // A full bind rebuilds from scratch, so rows from earlier pages are dropped here.
            dataList.clear();
        }
        if (subRecList != null) {
            subRecList.clear();
        }
        if (subRecList != null && recSubscribeData != null) {
            // Runs only when getRecSubColumns left a parsed response in recSubscribeData.
            for (int j = 0; j < recSubscribeData.getRecSubCols().size(); j++) {
                HashMap<String, String> values = new HashMap<String, String>();
                values.put("columnID", "" + recSubscribeData.getRecSubCols().get(j).getColumnID());
                values.put("columnName", recSubscribeData.getRecSubCols().get(j).getColumnName());
                values.put("imgUrl", "" + recSubscribeData.getRecSubCols().get(j).getImgUrl());
                values.put("isSubscribed", "" + recSubscribeData.getRecSubCols().get(j).isSubscribed());
                values.put("columnStyle", "" + recSubscribeData.getRecSubCols().get(j).getColumnStyle());
                subRecList.add(values);
            }
            HashMap<String, String> item = new HashMap<>();
            item.put("version", "0");
            item.put("subRecSize", "" + recSubscribeData.getRecSubCols().size());

            // The recommendation row carries only a summary: type code 109, the column count, the
            // name and the tag. The columns themselves go into subRecList.
            item.put("articleType", "109");

            item.put("cid", "" + column.columnId);

            item.put("recName", recSubscribeData.getRecName());
            item.put("recTag", recSubscribeData.getRecTag());
            hasRecColumns = subRecList.size() != 0;
            // The row is added at 0 even when the response has no columns. In that case
            // hasRecColumns is false, so the cached items below are inserted at 0, ahead of this
            // row.
            dataList.add(0, item);
            subAdapter.setSubShowStyle(recSubscribeData.getSubShowStyle());
        }
        if (cachedItems != null && hasPendingList) {
            //插入数据
            int insertPos = hasRecColumns ? 1 : 0;

            // Example: with a recommendation row and 3 cached items, the row stays at 0 and the
            // items fill positions 1 to 3; subscription articles are appended after them.
            this.dataList.addAll(insertPos, cachedItems);
        }

        // Without subscriptions, the paging position resets and footers 0 then 1 are shown. The
        // pull-to-refresh is finished here because populateSubList is skipped.
        if (hasMySubscribe) {
            populateSubList();
        } else {
            loadedCount = 0;
            lastFileId = 0;
            showFooter(0, "", 70);
            showFooter(1, "", 70);
            if (isRefreshing) {
                sub_main_lv.finishRefresh();
            }

            //		当没有订阅数据的时候，显示为空提示
            if (subRecList != null && subRecList.size() > 0 && dataList.size() <= 1) {
                showFooter(2, getResources().getString(R.string.sub_detail_no_data), 70);
            }
        }

        if (sub_main_lv.getVisibility() != View.VISIBLE) {
            sub_main_lv.setVisibility(View.VISIBLE);
        }
        // Clearing both flags lets the next refresh or bottom load begin. The loaded flags stay
        // true, so requestData can skip a repeated full load.
        isRefreshing = false;
        isLoadingMore = false;
        subAdapter.onDataBound();
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // column is read by requestData and by every header click handler, so the arguments must
        // carry it.
        column = (Column) arguments.getSerializable("column");
        fragmentIndex = arguments.getInt("fragmentIndex");
        isHomeScroll = arguments.getBoolean("isHomeScroll", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // The guard stops a repeated initView from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        bindListView(sub_main_lv, this);
        sub_main_lv.setHeaderDividersEnabled(false);

        avloadingprogressbar.setIndicatorColor(dialogColor);
        sub_main_lv.setLoadingColor(dialogColor);

        // Set to an empty string when no account is stored; the login and logout events update it
        // later.
        userId = loadAccount() != null ? loadAccount().getUid() + "" : "";
        showLoading();
        // Order matters: the header goes in before initAdapter sets the adapter, and both the
        // adapter and the lists exist before checkAccessAndLoad starts requests whose callbacks
        // fill them.
        initHeader();
        initAdapter();
        checkAccessAndLoad();
    }

    private void initAdapter() {
        // Builds the adapter once. olderVersionSwitch clears subAdapter to force a new one, which
        // is set on the list again with the same dataList and subRecList.
        if (subAdapter == null) {
            SubAdapterParamsBean paramsBean = new SubAdapterParamsBean();
            paramsBean.mContext = context;
            paramsBean.fragment = this;
            paramsBean.dataList = dataList;
            paramsBean.subRecList = subRecList;
            paramsBean.column = column;
            paramsBean.listStyle = listStyle;
            paramsBean.unifyDivider = false;
            paramsBean.isSubList = true;
            subAdapter = new SubAdapter(paramsBean);

            sub_main_lv.setAdapter(subAdapter);
            sub_main_lv.setDividerHeight(0);
            adapterCreated = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(BeanHolder.FlagHolder10 object) {
        // Resizes the header icons, rebuilds the adapter, then reloads everything through
        // onMyRefresh.
        updateTitleStyle(application.olderVersion);

        subAdapter = null;//让adapter重新初始化
        initAdapter();

        onMyRefresh();//刷新一下
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subListTopState(BeanHolder.FlagTextHolder10 object) {
        // Sticky event: only the visible fragment whose column ID, as text, equals the event text
        // scrolls to the top.
        if (isVisible() && sub_main_lv != null && object.text.equals(column.columnId + "")) {
            sub_main_lv.scrollToTop();
        }
    }


    private void updateTitleStyle(boolean olderVersion) {
        ViewGroup.LayoutParams layoutParams = titleIcon1.getLayoutParams();
        // Icons are 45 dp in older-version mode and 40 dp otherwise; the second and third icons
        // copy the first one's size. Label text size is 12 in both modes.
        int newSize = DensityUtils.dip2px(context, 40.0F);
        int olderSize = DensityUtils.dip2px(context, 45.0F);

        layoutParams.width = olderVersion ? olderSize : newSize;
        layoutParams.height = olderVersion ? olderSize : newSize;

        titleIcon1.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams parentLayoutParams1 = titleIcon2.getLayoutParams();
        parentLayoutParams1.width = layoutParams.width;
        parentLayoutParams1.height = layoutParams.height;
        titleIcon2.setLayoutParams(parentLayoutParams1);

        ViewGroup.LayoutParams parentLayoutParams2 = titleIcon3.getLayoutParams();
        parentLayoutParams2.width = layoutParams.width;
        parentLayoutParams2.height = layoutParams.height;
        titleIcon3.setLayoutParams(parentLayoutParams2);

        mySubTextView.setTextSize(12);
        subMoreTextView.setTextSize(12);
        subSearchTextView.setTextSize(12);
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
    protected void loadData() {
    }

    private void checkAccessAndLoad() {
        // The presenter gets this fragment for all three view roles, so its results come back
        // through the callbacks below. It must exist before requestData runs.
        presenter = new SubscribePresenter(this, this, this);
        boolean isHasPermission = true;
        if (column != null) {
            int accessType = column.accessType;
            // accessType 0 means no access check. Otherwise the user's groups are checked against
            // column.allowUserGroupID, and the result is kept in hasColumnAccess for the
            // restriction panel.
            if (accessType != 0) {
                isHasPermission = ((BaseActivity) activity).checkColumnContainUserGroupID(accessType, column.allowUserGroupID);
                hasColumnAccess = isHasPermission;
                if (isHasPermission) {
                    // Data is requested only when the parent fragment reports this one as visible;
                    // otherwise nothing is loaded here.
                    if (isFragmentVisible(getParentFragment())) {
                        requestData();
                    }
                } else {
                    showRestrictError(true);
                }
                return;
            }
        }

        if (isFragmentVisible(getParentFragment())) {
            requestData();
        }
    }


    private void requestData() {
        // Skips a repeated full load once all three responses are in. onMyRefresh clears the flags
        // first, and a bottom load gets through because isLoadingMore is true.
        if (mySubscribeLoaded && subListLoaded && recLoaded && !isLoadingMore) {
            return;
        }

        hasMySubscribe = false;
        hasPendingList = false;
        hasRecColumns = false;

        // A refresh or the first load checks a restricted column's access again, as
        // checkAccessAndLoad does: without it the restriction panel stays, the pull-to-refresh ends
        // and nothing is requested.
        // Otherwise it resets paging and fetches the recommendation columns and rank. Load-more
        // fetches only the next subscription page, using the cursor from populateSubList.
        if (!isLoadingMore) {
            if (column.accessType != 0) {
                hasColumnAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
                if (!hasColumnAccess) {
                    showRestrictError(true);
                    sub_main_lv.finishRefresh();
                    return;
                }
            }
            showRestrictError(false);
            pageIndex = 0;
            loadedCount = 0;
            lastFileId = 0;
            presenter.loadRecSubColumns(column.columnId + "", userId);
            presenter.loadRecSubRank(column.columnId, "12,13");
        }

        // Sent for both full and bottom loads; on a full load the paging values were just reset to
        // 0.
        presenter.loadMySubscribe(loadedCount, lastFileId, pageSize, pageIndex + "", cursor, column.columnId + "");
    }

    // 显示错误提示方法
    private void showRestrictError(boolean visible) {
        if (visible) {
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                // The listener is attached only when the panel turns visible, so repeated calls do
                // not replace it.
                layout_column_restrict_error.setOnClickListener(v -> {
                    // 已登录但无权限时不处理点击
                    if (!hasColumnAccess && UserSession.loggedIn) return;
                    // A logged-in user with rows already listed just hides the panel. A logged-in
                    // user with an account triggers requestData, which may return at once if all
                    // three responses are already in. Anyone else starts a one-key login with
                    // isdetail set.
                    if (UserSession.loggedIn && dataList.size() > 0) {
                        showRestrictError(false);
                    } else if (UserSession.loggedIn && loadAccount() != null) {
                        requestData();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        new OneKeyLoginHelper(activity, context, bundle);
                    }
                });
            }
            // hint2 is shown to a logged-in user without access, and the general hint in every
            // other case.
            restrict_error_tv.setText(getResources().getString(
                    !hasColumnAccess && UserSession.loggedIn ? R.string.column_restrict_hint2
                            : R.string.column_restrict_hint));
        } else {
            layout_column_restrict_error.setVisibility(View.GONE);
        }
    }


    @Override
    public void onSubListLoaded(boolean success, ArrayList<HashMap<String, String>> list) {
        subListLoaded = true;
        // The list is kept even on failure, but only a successful, non-empty one sets
        // hasPendingList for insertion.
        cachedItems = list;
        if (success && list.size() > 0) {
            hasPendingList = true;
        } else {
            hasPendingList = false;
        }
        if (subListLoaded && mySubscribeLoaded && recLoaded) {
            bindRecAndSubData();
        }
    }

    @Override
    public void getMySubscribe(String json) {
        mySubscribeLoaded = true;
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            // Re-enables scrolling in the host, which onMyRefresh blocked when the refresh began.
            baseActivity.ForbidScrollFlag = false;
        }

        // An empty body, or a page with no sublist, leaves hasMySubscribe false, as requestData
        // set it.
        if (json == null || json.equals("")) {
            hasMySubscribe = false;
        } else {
            subscribeData = HomeSubscribeBean.objectFromData(json);
            if (subscribeData.getSublist() != null && subscribeData.getSublist().size() > 0) {
                hasMySubscribe = true;
            }
        }

        if (subListLoaded && mySubscribeLoaded && recLoaded) {
            // On a bottom load the other two flags are still true from the last full load, so this
            // response alone appends a page without rebuilding the list.
            if (isLoadingMore) {
                if (hasMySubscribe) {
                    populateSubListIfAttached();
                } else {
                    showFooter(0, "", 70);
                }
            } else {
                bindRecAndSubData();
            }
        }
    }

    @Override
    public void getRecSubColumns(String json) {
        recLoaded = true;
        if (json == null || json == "") {
            hasRecColumns = false;
        } else {
            try {
                // A parse failure leaves recSubscribeData null, so bindRecAndSubData adds no
                // recommendation row.
                recSubscribeData = RecSubscribeBean.objectFromData(json);
            } catch (Exception e) {
                e.printStackTrace();
                recSubscribeData = null;
            }
        }
        if (subListLoaded && mySubscribeLoaded && recLoaded) {
            bindRecAndSubData();
        }
    }

    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // isRefreshing makes populateSubList end the refresh and reset paging when a page is
            // empty.
            isRefreshing = true;
            isLoadingMore = false;
            if (activity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) activity;
                baseActivity.ForbidScrollFlag = true;
            }
            // Clearing all three loaded flags makes requestData run a full load and makes
            // bindRecAndSubData wait for all three new responses.
            mySubscribeLoaded = false;
            subListLoaded = false;
            recLoaded = false;
            requestData();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            sub_main_lv.finishRefresh();
        }
    }

    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            isRefreshing = false;
            // The loaded flags stay set, so requestData fetches only the next subscription page.
            isLoadingMore = true;
            requestData();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            // Without a network, only the toast and footer state 0 are shown; no request is made.
            showFooter(0, "", 70);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subRecLogin(BeanHolder.AccountHolder2 object) {
        // Login and logout both refresh userId, which the next full load sends with
        // loadRecSubColumns.
        userId = loadAccount() != null ? loadAccount().getUid() + "" : "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subRecLoginout(BeanHolder.StringHolder6 object) {
        userId = loadAccount() != null ? loadAccount().getUid() + "" : "";
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subListRecState(BeanHolder.FlagTextHolder6 object) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            // Matches the registration in initView, so the bus stops delivering events to a
            // destroyed fragment.
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onFragmentPause() {
    }

    @Override
    protected void onFragmentResume() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void showLoading() {
        // Shows the spinner only after the base class has set hasLoadedInitial and once the view
        // is bound.
        if (hasLoadedInitial && avloadingprogressbar != null) {
            avloadingprogressbar.setVisibility(View.VISIBLE);
        }
    }
}
