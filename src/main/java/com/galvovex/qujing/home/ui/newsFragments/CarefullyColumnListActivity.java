/*
 * Lists the entries of one column. initView turns the column read by getBundleExtras into a
 * NewsListRequest, hands it to NewsListPresenter and starts it, with this activity as the
 * request's listener. Among the ColumnView callbacks, getNewData replaces the rows on a first load
 * or a refresh, and getNextData appends rows. setHasMoretData stores the paging cursor (page,
 * total, lastFileId, offset) that onLoadMore sends back on the next request. Back-key and
 * orientation handling keep the screen in portrait unless changeFullFlag has set fullScreen.
 */
package com.galvovex.qujing.home.ui.newsFragments;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.BaseAppCompatActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.model.NewsListRequest;
import com.galvovex.qujing.home.ui.adapter.CarefullyActivitesListAdapter;
import com.galvovex.qujing.subscribe.adapter.SubAdapter;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.FooterView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import app.crypto.NewsListPresenter;

import app.device.DeviceUtils;
import app.gray.Logger2;

import app.view.contract.ColumnView;

import app.util4.ToastUtils;

/**
 * Column list screen that shows the items of one NewColumn, passed in the extras under "column",
 * with pull to refresh and load more through NewsListPresenter.
 */
public class CarefullyColumnListActivity extends BaseActivity implements ColumnView, XRecyclerView.LoadingListener {
    private NewColumn column;
    private NewsListPresenter presenter;
    /**
     * The adapter constructor receives this same instance, and the field is only changed in place
     * (clear, addAll), never reassigned; its rows are HashMap<String, String> and are cast back
     * when clicked or when "fileID" is read.
     */
    private ArrayList dataList = new ArrayList();
    /**
     * Within this class it is only ever cleared, in getNewData after a non-empty result.
     */
    public boolean isRefresh = false;//刷新和加载更多标示
    /**
     * Set only by setHasMoretData and passed unchanged to presenter.loadMore.
     */
    private int page = 0;//加载更多的page
    private boolean hasMore = false;
    /**
     * -1 means unknown: onLoadMore and getNextData then seed it from dataList.size(). getNewData
     * adopts the row count only when it is exactly 0, and setHasMoretData overwrites it with the
     * presenter's value.
     */
    private int total = -1;
    /**
     * 0 or less means unknown; it is then parsed from the "fileID" of the last row, so a last row
     * with "1234" gives 1234. That needs at least one row, and a missing or non-numeric value
     * throws NumberFormatException.
     */
    private int lastFileId = 0;
    /**
     * Reset to 0 by onRefresh, replaced by setHasMoretData, and sent with every loadMore request.
     */
    int offset = 0;
    /**
     * Set through changeFullFlag; while true, the back key only returns to portrait.
     */
    private boolean fullScreen = false;

    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.toorbar_back_lay)
    LinearLayout toorbar_back_lay;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.view_error_iv)
    ImageView errorIv;
    @BindView(R.id.view_error_tv)
    TextView errorTv;

    private CarefullyActivitesListAdapter adapter;

    /**
     * Creates the adapter lazily on the first non-empty result, so later results only need
     * notifyDataSetChanged. The click listener hands the tapped row to a one-off SubAdapter whose
     * host is this activity.
     */
    private void setupAdapter() {
        if(adapter == null) {
            adapter = new CarefullyActivitesListAdapter(dataList, mContext);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CarefullyActivitesListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    SubAdapter baseAdater = new SubAdapter();
                    baseAdater.host =  CarefullyColumnListActivity.this;
                    // position indexes dataList directly; the cast holds because rows only arrive
                    // as ArrayList<HashMap<String, String>> in the callbacks.
                    baseAdater.openDetail(null, (HashMap<String, String>)CarefullyColumnListActivity.this.dataList.get(position));
                }
            });
        }
    }

    @Override
    public void setSubColumn(NewColumn column, ArrayList<NewColumn> columns) {
    }

    @Override
    public void getCurrentColumn(NewColumn column) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void showException(String msg) {
    }

    @Override
    public void getNewData(int page, ArrayList<HashMap<String, String>> mData, boolean showLoadingView, boolean loadMore, boolean fristLoad) {
        // A result can arrive while the screen is finishing or destroyed; returning early keeps it
        // from touching those views.
        if(isFinishing() || mContext == null || isDestroyed()){
            return;
        }
        // Stops the pull-to-refresh header and hides the first-load spinner whether or not rows
        // came back.
        recyclerView.refreshComplete();
        loadingView.setVisibility(View.GONE);

        // A non-empty result replaces every row, so a refresh never duplicates entries.
        if(mData.size() > 0){
            dataList.clear();
            dataList.addAll(mData);
            // Only a total of exactly 0 is replaced here; the initial -1 is left for the load-more
            // paths to seed.
            if(total==0){
                total = dataList.size();
            }
            setupAdapter();
            adapter.notifyDataSetChanged();
            isRefresh = false;
            if (layoutError != null) {
                layoutError.setVisibility(View.GONE);
            }
        }else if(mData.size() == 0){
            // An empty result clears the rows and shows the no-data text, but only when the error
            // layout is bound.
            if (layoutError != null) {
                dataList.clear();
                layoutError.setVisibility(View.VISIBLE);
                errorTv.setText(mContext.getResources().getString(R.string.sub_detail_no_data));
            }
        }
    }

    public void loadLocalData(ArrayList<HashMap<String, String>> mData) {

    }

    @Override
    public void startLoadNetData(boolean fristLoad, boolean showLoadingView) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showNetError() {
        ToastUtils.showToast(getResources().getString(R.string.network_error));
    }

    @Override
    public void showCloseApp() {

    }

    @Override
    public void getNextData(int page, ArrayList<HashMap<String, String>> mData) {
        //加载更多成功
        if (total == -1) {
            total = dataList.size();

            if (lastFileId <= 0) {
                lastFileId = Integer.valueOf(((HashMap<String, String>) dataList.get(dataList.size() - 1)).get("fileID"));
            }
        }

        dataList.addAll(mData);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // total follows the row count after appending, e.g. 20 existing rows plus a page of 10
        // gives 30.
        total = dataList.size();
        // Releases the load-more footer so another page can be requested.
        recyclerView.loadMoreComplete();
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.carefully_column_list_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    public void changeFullFlag(boolean flag) {
        fullScreen = flag;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        try {
            // A null bundle or an extra of the wrong type is caught here and leaves column null,
            // and ActivityTitle then returns an empty title.
            this.column =  (NewColumn)extras.getSerializable("column");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves it off;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the status bar colour itself.
        if (DeviceUtils.needsStatusBarFix()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        setStatusBar();

        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(true);
        // This activity receives onRefresh and onLoadMore from the list.
        recyclerView.setLoadingListener(this);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        FooterView footerRefreshView = new FooterView(mContext);
        // The footer, spinner and refresh header all take dialogColor and the app's dark-mode flag
        // so they match the theme.
        footerRefreshView.applyTheme(dialogColor, readApp.isDarkMode);
        loadingView.setIndicatorColor(dialogColor);

        recyclerView.setRefreshTheme(dialogColor, readApp.isDarkMode);//这个是下拉刷新此行代码
        recyclerView.setFootView(footerRefreshView);
        // The spinner stays up until getNewData hides it.
        loadingView.setVisibility(View.VISIBLE);

        // The model holds this activity as its listener and the column converted by
        // Column.NewColumn2ColumnBean, so initView needs column to have been read by
        // getBundleExtras first.
        NewsListRequest model = new NewsListRequest();
        model.listener = this;
        model.context = mContext;
        //属性初始化
        model.column = Column.NewColumn2ColumnBean(column);
        presenter = new NewsListPresenter(model);
        presenter.start();
    }

    @OnClick(R.id.img_left_navagation_back)
    public void onClick(View view) {
        if (view.getId() == R.id.img_left_navagation_back) { //返回
            onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        //改变配置
        super.onConfigurationChanged(newConfig);
        // Landscape hides the system UI and sets the window fullscreen; portrait restores the bars
        // and paints the status bar with dialogColor.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            StatusBarUtils2.hideSystemUI(getWindow().getDecorView());
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            StatusBarUtils2.showSystemUI(getWindow().getDecorView());
            StatusBarUtils2.setStatusBarColor(this, dialogColor, 0);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void hideShowFullScreenViews(boolean isShow) {
        toorbar_back_lay.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected String ActivityTitle() {
        return column != null && !StringUtils.isEmpty(column.getColumnName()) ? column.getColumnName() : "" ;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Portrait is requested before super.onCreate runs, so the base setup already starts in
        // that orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With fullScreen set, the first back press only forces portrait and clears the flag; the
        // key is consumed in both branches.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) { // 标准安卓按钮
            if (fullScreen) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                fullScreen = false;
                return true;
            }
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefresh() {

        // Offline, the header is completed at once so it does not keep spinning.
        if (!NetworkUtils.isConnected(mContext)) {
            ToastUtils.showToast(getResources().getString(R.string.network_error));
            recyclerView.refreshComplete();
        } else {
            Logger2.debug(BaseAppCompatActivity.TAG_LOG, TAG_LOG
                    + "-onMyRefresh-");
            if(presenter != null){
                // A refresh restarts paging at offset 0.
                this.offset = 0;
                presenter.loadLatest(false);
            }
        }
    }

    @Override
    public void onLoadMore() {

        if (NetworkUtils.isConnected(mContext)) {
            // Same seeding as in getNextData, so the first loadMore has a real total and
            // lastFileId even before the presenter sends a cursor.
            if(total == -1){
                total = dataList.size();

                if (lastFileId <= 0) {
                    lastFileId = Integer.valueOf(((HashMap<String, String>)dataList.get(dataList.size() - 1)).get("fileID"));
                }
            }

            // Without a network a toast is shown and the load more footer is completed.
            presenter.loadMore(true, page, total, lastFileId, offset);
        } else {
            ToastUtils.showToast(getResources().getString(R.string.network_error));
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void setHasMoretData(boolean hasMoreData, int page, int total, int lastFileId, int offset) {
        // page, total, lastFileId and offset are sent back unchanged by the next onLoadMore.
        this.hasMore = hasMoreData;
        this.page = page;
        this.total = total;
        this.lastFileId = lastFileId;
        this.offset = offset;
    }

}
