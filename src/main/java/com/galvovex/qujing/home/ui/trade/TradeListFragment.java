/*
 * Shows one column's trade entries as a refreshable, pageable list in an XRecyclerView, fed by a
 * NewsListPresenter that calls back through the ColumnView methods. initArguments reads the column
 * and mode flags from the bundle, then initView wires up the list and calls initColumnData, which
 * creates and starts the presenter. Pull-to-refresh calls loadLatest, and getNewData replaces
 * dataLists with the result. Reaching the list end calls loadMore with the cursor that
 * setHasMoretData last stored, and getNextData appends that page. The adapter is built over
 * dataLists and redrawn with notifyDataSetChanged after each change; tradeDeposit picks its row
 * type and header labels.
 */
package com.galvovex.qujing.home.ui.trade;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.NewsListFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.model.NewsListRequest;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;
import com.galvovex.qujing.widget.GridDividerDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import app.crypto.NewsListPresenter;
import app.util4.ToastUtils;
import app.view.contract.ColumnView;
import app.gray.Logger2;

import org.json.JSONObject;

public class TradeListFragment extends NewsListFragment implements ColumnView, XRecyclerView.LoadingListener {
    private boolean hideReadCount;
    XRecyclerView recyclerView;
    AVLoadingIndicatorView loadingIndicator;

    LinearLayout noDataLayout;
    TextView noDataText;
    ImageView noDataImage;
    public TradeAdapter adapter = null;
    private BasePresenter presenter;
    public Column column = null;
    public Column childColumn = null;
    /**
     * Paging cursor: setHasMoretData stores it from the presenter and loadNextData passes it back
     * unchanged; until the first callback it stays 0, -1, 0, 0.
     */
    private int lastDocId = 0;
    private int lastSortValue = -1;
    private int lastFlag = 0;
    private int lastType = 0;
    private int parentColumnId;//上级栏目id

    public ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
    private int fragmentIndex5;//第几个fragment
    private ThemeData themeData4 = (ThemeData) ReaderApplication.applicationContext;
    private int topCount = -1;
    private int tradeDeposit;//保证金模式
    private int tradeOnline;//在线版栏目

    /**
     * Sends the stored cursor fields in the order loadMore takes them, so the next page follows on
     * from the last one received.
     */
    private void loadNextData() {
        Logger2.warn(className, className + "-getNextData-thisLastdocID:" + lastDocId);
        ((NewsListPresenter) presenter).loadMore(false, lastDocId, lastSortValue, lastFlag, lastType);
    }

    /**
     * Creates the adapter and list header only on the first call, so later refreshes neither add a
     * second header nor replace the adapter. They only redraw the list. Needs column to be set,
     * because its id is handed to the recycler view.
     */
    private void initAdapter() {
        if (null == adapter) {
            int tradeColumnType = 1;
            // tradeDeposit 1 gives row type 1; any other value, including the default 0, gives
            // type 2.
            if (tradeDeposit == 1) {
                tradeColumnType = 1;
            } else {
                tradeColumnType = 2;
            }
            View mHeaderView = LayoutInflater.from(context).inflate(R.layout.trade_child_header2_layout, null);
            TextView type = (TextView)mHeaderView.findViewById(R.id.type);
            TextView money = (TextView)mHeaderView.findViewById(R.id.money);
            TextView publishTime = (TextView)mHeaderView.findViewById(R.id.publish_time);
            // The header columns read rating, price and publish time when tradeDeposit is 1, and
            // direction, amount and time otherwise, matching the row type chosen above.
            if (tradeDeposit == 1) {
                type.setText("评级");
                money.setText("价格");
                publishTime.setText("发布时间");
            } else {
                type.setText("方向");
                money.setText("金额");
                publishTime.setText("时间");
            }
            recyclerView.addHeaderView(mHeaderView);
            adapter = new TradeAdapter(parentColumnId, context, tradeColumnType, dataLists);
            recyclerView.setCurrentColumnID(String.valueOf(column.getColumnId()));
            recyclerView.addItemDecoration(new GridDividerDecoration(context));
            recyclerView.setAdapter(adapter);



        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing until getNewData has built the adapter, so a page that arrives first is kept in
     * dataLists but not drawn yet.
     */
    private void updateAdapterView() {
        Logger2.warn(className, className + "-updateAdapterView-" + "dataLists.size-" + dataLists.size());
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initArguments(Bundle bundle) {
        Logger2.info("TradeListFragment", "getBundleExtras");
        // column is read without a key check; onFragmentResume, initAdapter and getNewData all
        // dereference it.
        column = (Column) bundle.getSerializable("column");
        if (bundle.containsKey("childColumn")) {
            childColumn = (Column) bundle.getSerializable("childColumn");
        }
        // Each optional key left out of the bundle keeps its field default: topCount -1 and the
        // other ints 0.
        if (bundle.containsKey("TopCount")) {
            topCount = bundle.getInt("TopCount");
        }
        if (bundle.containsKey("fragmentIndex")) {
            fragmentIndex5 = bundle.getInt("fragmentIndex");
        }
        if (bundle.containsKey("tradeDeposit")) {
            tradeDeposit = bundle.getInt("tradeDeposit");
        }
        if (bundle.containsKey("tradeOnline")) {
            tradeOnline = bundle.getInt("tradeOnline");
        }
        if (bundle.containsKey("thisParentColumnId")) {
            parentColumnId = bundle.getInt("thisParentColumnId");
        }
        // Parses keyword as JSON. hideReadCount becomes true only when the value is exactly 1, for
        // example {"hideReadCount":1}. Keyword that is not JSON, or lacks the key, throws; the
        // exception is caught and the flag stays false.
        try {
            if (!StringUtils.isEmpty(column.keyword)) {
                JSONObject jsonObject = new JSONObject(column.keyword);
                int hideReadCount = jsonObject.getInt("hideReadCount");
                if (1 == hideReadCount) {
                    this.hideReadCount = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.trade_list_fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Falls back to inflating the layout itself when the base class has not supplied rootView.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.trade_list_fragment, null);
        }
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.list_recyclerView);
        loadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.loading_indicator);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.my_empty_layout);
        noDataText = (TextView) rootView.findViewById(R.id.my_empty_text);
        noDataImage = (ImageView) rootView.findViewById(R.id.my_empty_image);

        recyclerView.setRefreshProgressStyle(22);//设置loading样式
        recyclerView.setLoadingMoreProgressStyle(22);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setNestedScrollingEnabled(true);
        // Makes this fragment receive the list's onRefresh and onLoadMore callbacks.
        recyclerView.setLoadingListener(this);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        loadingIndicator.setIndicatorColor(dialogColor);
        recyclerView.setRefreshTheme(dialogColor, application.isDarkMode);

        // Must run after noDataLayout is looked up, because initColumnData attaches a click
        // listener to it.
        initColumnData();
        Logger2.info("TradeListFragment", "initViewsAndEvents");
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
        Logger2.warn(className, className + "-" + "onFirstUserVisible-");
        Logger2.info("TradeListFragment", "onFirstUserVisible");
    }

    @Override
    protected void onFragmentPause() {
        Logger2.warn(className, className + "-" + "onUserInvisible-");
    }

    @Override
    protected void onFragmentResume() {
        Logger2.warn(className, className + "-" + "onUserVisible-" + column.getColumnName());
        Logger2.info("TradeListFragment", "onUserVisible");
    }

    @Override
    public void getCurrentColumn(NewColumn column) {

    }

    @Override
    public void getNewData(int tabId, ArrayList<HashMap<String, String>> dataLists, boolean isAutoLoad, boolean showLoadingCicle, boolean otherParentFragment) {
        // A non-empty result replaces the list and shows it. An empty result shows the empty-state
        // layout instead. Both paths clear and refill dataLists, then build or redraw the adapter.
        if (dataLists.size() > 0) {
            isRefreshing = false;
            this.dataLists.clear();
            this.dataLists.addAll(dataLists);
            if (noDataLayout != null) {
                noDataLayout.setVisibility(View.GONE);
            }
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            initAdapter();
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            noDataLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            noDataText.setText(R.string.sub_detail_no_data);
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
            Logger2.debug("========", "dataLists的长度：" + dataLists.size());

            this.dataLists.clear();
            this.dataLists.addAll(dataLists);
            initAdapter();
        }
        // Records when this column was last refreshed, for example under
        // key_news_column_update_time_12 for column id 12.
        prefs.put("key_news_column_update_time_" + column.columnId, "" + System.currentTimeMillis());
        if (recyclerView != null) {
            Logger2.debug("zzz", "key_news_column_update_time_");
            // Stops the pull-to-refresh indicator whether or not rows came back.
            recyclerView.refreshComplete();
        }
        Logger2.info("TradeListFragment", "getNewData====");
    }

    @Override
    public void getNextData(int tabId, ArrayList<HashMap<String, String>> dataLists) {
        // Ends the load-more footer before the page is handled, so an empty page stops it as well.
        if (recyclerView != null) {
            recyclerView.loadMoreComplete();
        }
        if (dataLists.size() > 0) {
            Logger2.warn(className, className + "-" + "getNextData-" + dataLists.size());
            this.dataLists.addAll(dataLists);
            updateAdapterView();
        } else {
            Logger2.debug("getNextData", "没有更多数据");
        }

        // Checks that the fragment is still attached, so a late callback does not touch its list
        // after removal.
        if (recyclerView != null && !isDetached() && isAdded() && !isRemoving()) {
            // An empty page marks the list as having no more data, which stops further load-more
            // calls; a non-empty page re-enables them.
            recyclerView.setNoMore(dataLists.size() > 0 ? false : true);
        }
        Logger2.info("TradeListFragment", "getNextData====");
    }

    @Override
    public void setHasMoretData(boolean hasError, int lastDocID, int lastSortValue, int lastFlag, int pubTimeDay) {
        Logger2.warn(className, className + "-" + "setHasMoretData-" + hasError + "," + lastDocID);
        this.hasError = hasError;
        this.lastDocId = lastDocID;
        this.lastSortValue = lastSortValue;
        this.lastFlag = lastFlag;
        this.lastType = pubTimeDay;
        Logger2.info("TradeListFragment", "setHasMoretData====");
    }

    @Override
    public void setSubColumn(NewColumn currentColumn, ArrayList<NewColumn> subColumns) {

    }

    @Override
    public void showError(String info) {

    }

    @Override
    public void showLoading() {
        // The indicator is shown only once the hasLoadedInitial flag is set; hiding it in
        // hideLoading has no such condition.
        if (hasLoadedInitial) {
            if (null != loadingIndicator) {
                loadingIndicator.setVisibility(View.VISIBLE);
            }
        }
        Logger2.info("TradeListFragment", "showLoading");
    }


    @Override
    public void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.debug("TradeListFragment", "onDestroy");
    }

    @Override
    public void onLoadMore() {
        isRefreshing = false;
        isLoadingMore = true;

        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger2.warn(className, className + "-onLoadMore-");
            loadNextData();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            showLoadingFooter(false);
        }
        Logger2.info("TradeListFragment", "onLoadMore====");
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;

        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger2.warn(className, className + "-" + "onMyRefresh-");

            ((NewsListPresenter) presenter).loadLatest(false);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            recyclerView.refreshComplete();
        }

        Logger2.info("TradeListFragment", "onRefresh====");
    }

    @Override
    public void showTenantExpireDialog(String expireAlertMessage) {
        // Forwarded only when the host activity is a BaseActivity; with any other host the message
        // is dropped.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showTenantExpireDialog(expireAlertMessage);
        }
    }

    @Override
    public void showCloseApp() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCloseAppDialog();
        }
    }

    @Override
    public void startLoadNetData(boolean isRefreshing, boolean hasError) {
        this.isRefreshing = isRefreshing;
        if (isRefreshing) {
            if (NetworkUtils.isNetworkAvailable(context) && !NetworkUtils.isNetworkAvailable(context)) {
                ToastUtils.show(getResources().getString(R.string.network_error));
            }
        }
        this.hasError = hasError;
        Logger2.info("TradeListFragment", "startLoadNetData====");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Builds the request with this fragment as listener, so all presenter results come back
     * through the ColumnView methods above. Tapping the empty-state layout hides it and asks for
     * the latest data again.
     */
    public void initColumnData() {
        NewsListRequest newsListRequest = new NewsListRequest();
        newsListRequest.context = context;
        newsListRequest.listener = this;
        newsListRequest.column = column;
        presenter = new NewsListPresenter(newsListRequest);
        presenter.start();
        noDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noDataLayout.setVisibility(View.GONE);
                ((NewsListPresenter) presenter).loadLatest(false);
            }
        });
        Logger2.info("TradeListFragment", "initColumnData====");
    }
}
