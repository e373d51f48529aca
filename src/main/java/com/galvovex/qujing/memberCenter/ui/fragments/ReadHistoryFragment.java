/*
 * Shows a paged list of history rows (string maps) for the type given by the "historyType"
 * argument, and opens a detail screen that depends on each row's articleType when it is tapped.
 * initView sets up the adapter and click handling, then creates and starts a NewsListPresenter
 * that reports back through the NewsListView methods here. setPageState stores paging values,
 * getNewData replaces the rows and getNextData appends them. Pull-to-refresh calls the presenter's
 * refresh(), while reaching the bottom calls loadMore with the stored paging values. The inherited
 * isRefreshing flag decides whether showError swaps the list for an empty view or only resets the
 * footer, and onDestroy cancels any pending request.
 */
package com.galvovex.qujing.memberCenter.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.account.NewsListPresenter;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.NewsListFragment;
import com.galvovex.qujing.digital.epaper.ui.EpaperNewsDetailService;
import com.galvovex.qujing.memberCenter.adapter.CollectAdapter;
import com.galvovex.qujing.newsdetail.ImageViewActivity;
import com.galvovex.qujing.newsdetail.LinkAndAdvDetailService;
import com.galvovex.qujing.newsdetail.NewsDetailService;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.JsonUtils;

import member.web.NewsListView;

import java.util.ArrayList;
import java.util.HashMap;

import app.util4.ToastUtils;

import app.gray.ImageFilters;
import app.gray.Logger2;

import analytics.ArticleNavigator;

public class ReadHistoryFragment extends NewsListFragment implements NewsListView, NewsListFragment.ListCallback {
    @BindView(R.id.listview)
    ListViewOfNews newsListFragment;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    private String logTag = "ReadHistoryFragment";

    private boolean isLoadingMore; // 是否正被加载更多
    private boolean isPullRefreshing = false; // 是否正被刷新
    private CollectAdapter adapter = null;
    /**
     * Read only in showError, where a themeGray of 1 turns the empty-state image grayscale.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * The same list is given to CollectAdapter in initView and passed again through setItems after
     * every change, so refreshList and appendList must edit this instance rather than replace it.
     */
    ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    private NewsListPresenter historyPresenter;
    /**
     * Paging values copied from the presenter by setPageState and handed back unchanged by
     * requestData; before the first setPageState, loadMore receives 0, -1 and 0.
     */
    private int pageIndex = 0;
    private int columnId = -1;
    private int pageSize = 0;
    /**
     * Static, so the value is shared by every instance. A value of 1 passes 0 to
     * ArticleNavigator.openPoliticalDetail for type "16" items, and any other value passes 1.
     */
    public static int displayMode = 0;
    private String historyType;

    /**
     * Asks the presenter for the next page; results arrive in getNextData, not here.
     */
    private void requestData() {
        historyPresenter.loadMore(pageIndex, columnId, pageSize);
    }

    /**
     * Replaces all rows with postList; a null or empty list leaves dataList empty and ends in
     * showError("").
     */
    private void refreshList(ArrayList<HashMap<String, String>> postList) {
        dataList.clear();
        if (postList != null && postList.size() > 0) {
            dataList.addAll(postList);
        }
        if (dataList.size() > 0) {
            newsListFragment.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            ivNoData.setVisibility(View.GONE);
            adapter.setItems(dataList);
            adapter.notifyDataSetChanged();
            // The footer is only set here when at least 20 rows arrived: 20 rows call
            // showLoadingFooter(hasError), 19 rows do not.
            if (dataList.size() >= 20) { // 显示“加载更多”布局
                showLoadingFooter(hasError);
            }
        } else if (dataList.size() <= 0) {
            // showError shows the empty view only while isRefreshing is true; otherwise it only
            // resets the footer.
            showError("");
        }
    }

    /**
     * Called only from getNextData, and only with a list that has at least one row, so an empty
     * page never triggers a redraw.
     */
    private void appendList(ArrayList<HashMap<String, String>> postList) {
        dataList.addAll(postList);
        adapter.setItems(dataList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // A missing key gives "", which is passed to the presenter and falls into the default
        // empty-state message in showError.
        historyType = arguments.getString("historyType", "");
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
    protected int getLayoutId() {
        return R.layout.read_history_list_fragment;
    }

    @Override
    protected void initView() {
        newsListFragment.setLoadingColor(dialogColor);
        avloadingprogressbar.setIndicatorColor(dialogColor);
        // The fragment is passed as its own ListCallback; onMyRefresh and onMyGetBootom below are
        // the overridden callback methods.
        bindListView(newsListFragment, this);
        adapter = new CollectAdapter(activity, dataList);
        newsListFragment.setAdapter(adapter);
        adapter.setOnItemListener(new CollectAdapter.OnCollectItemListener() {
            @Override
            public void onItemLongClick(int position, HashMap<String, String> dataSourceItem, boolean back) {

            }

            @Override
            public void onItemClick(int position, HashMap<String, String> dataSourceItem, boolean back) {
                // "columnID" is read twice, into columnID and columnIdStr. Only the gallery branch
                // parses columnID, behind the same blank check the "99" and video
                // branches apply to columnIdStr.
                String articleType = JsonUtils.getStringValue(dataSourceItem, "articleType");
                // In every branch that builds an Intent here, fileID goes through
                // Integer.parseInt, so a non-numeric value throws NumberFormatException on tap.
                // The "16" branch uses Integer.valueOf, which also throws.
                String newsId = JsonUtils.getStringValue(dataSourceItem, "fileID");
                String columnID = JsonUtils.getStringValue(dataSourceItem, "columnID");
                String newsTitle = JsonUtils.getStringValue(dataSourceItem, "title");
                String columnUrl = JsonUtils.getStringValue(dataSourceItem, "contentUrl");
                String columnIdStr = JsonUtils.getStringValue(dataSourceItem, "columnID");
                String strAbstract = JsonUtils.getStringValue(dataSourceItem, "abstract");

                if ("1".equals(articleType)) {//图片
                    // 图集
                    Intent intent = new Intent();
                    Bundle values = new Bundle();
                    Logger2.warn(logTag, "点击查看某一个图片");
                    values.putInt("news_id", Integer.parseInt(newsId));
                    if (!StringUtils.G(columnID)) {
                        values.putInt("column_id", Integer.parseInt(columnID));//整个图集的ColumnId
                    }
                    values.putString("share_pic", JsonUtils.getStringValue(dataSourceItem, "sharePic"));//用于图集分享
                    intent.putExtras(values);
                    intent.setClass(context, ImageViewActivity.class);
                    activity.startActivity(intent);
                } else if ("8".equals(articleType) || "4".equals(articleType)) {
                    // 链接/广告
                    Intent intent = new Intent();
                    Bundle values = new Bundle();
                    values.putString("article_type", articleType);
                    values.putString("news_title", newsTitle);
                    values.putInt("news_id", Integer.parseInt(newsId));
                    values.putString("share_pic", JsonUtils.getStringValue(dataSourceItem, "sharePic"));
                    intent.putExtras(values);
                    intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    activity.startActivity(intent);
                } else if ("99".equals(articleType)) {
                    Intent intent = new Intent();
                    Bundle value = new Bundle();
                    value.putString("article_type", "99");
                    value.putString("news_title", newsTitle);
                    value.putString("column_url", columnUrl);
                    value.putString("share_pic", JsonUtils.getStringValue(dataSourceItem, "sharePic"));
                    if (!StringUtils.G(columnIdStr)) {
                        value.putInt("column_id", Integer.parseInt(columnIdStr));
                    }
                    value.putInt("news_id", Integer.parseInt(newsId));
                    intent.putExtras(value);
                    intent.setClass(context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                    activity.startActivity(intent);
                } else if (("2".equals(articleType) || "71".equals(articleType))
                        && application.configBean.DetailsSetting.isUseNewOriginalVideDetails) {
                    //稿件视频
                    Intent intent = new Intent();
                    Bundle values = new Bundle();
                    values.putInt("news_id", Integer.parseInt(newsId));

                    if (!StringUtils.G(columnIdStr)) {
                        values.putInt("column_id", Integer.valueOf(columnIdStr));
                    }
                    values.putString("article_type", articleType);
                    values.putString("news_title", newsTitle);
                    values.putString("share_pic", JsonUtils.getStringValue(dataSourceItem, "sharePic"));
                    // currentPos is put as the string "0", not an int.
                    values.putString("currentPos", "0");
                    intent.putExtras(values);
                    intent.setClass(context, VideoDetailsActivity.class);
                    activity.startActivity(intent);
                } else if ("16".equals(articleType)) {
                    // Types "16", "3" and "6" hand off to ArticleNavigator instead of building an
                    // Intent here; "3" and "6" pass the whole row map.
                    ArticleNavigator.openPoliticalDetail(context,
                            JsonUtils.getStringValue(dataSourceItem, "sharePic"),
                            Integer.valueOf(newsId),
                            (displayMode == 1 ? 0 : 1),
                            newsTitle,
                            strAbstract,
                            -1,
                            false);
                } else if ("3".equals(articleType)) {
                    ArticleNavigator.openSpecialFromMap(context, dataSourceItem);
                } else if ("6".equals(articleType)) {
                    ArticleNavigator.openLivingDetail(context, dataSourceItem, null);
                } else {
                    // 其它类型
                    Intent intent = new Intent();
                    // Any articleType not matched above ends up here, including null or unexpected
                    // values.
                    Bundle values = new Bundle();
                    values.putString("news_title", newsTitle);
                    values.putInt("news_id", Integer.parseInt(newsId));
                    values.putString("column_url", columnUrl);
                    values.putString("share_pic", JsonUtils.getStringValue(dataSourceItem, "sharePic"));//文章分享图
                    intent.putExtras(values);
                    intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                    activity.startActivity(intent);
                }
            }
        });
        Logger2.info(logTag, "historyType:" + historyType);
        // The fragment is passed as the NewsListView, so results come back through setPageState,
        // getNewData, getNextData and showError.
        historyPresenter = new NewsListPresenter(context, 0, historyType, "0", this);
        historyPresenter.start();
        // With this set, an empty first result or a first-load error shows the empty view rather
        // than only resetting the footer.
        isRefreshing = true;
        ivNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty-state image asks the presenter again through refresh(), the same
                // call that pull-to-refresh uses.
                historyPresenter.refresh();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void setPageState(boolean hasError, int pageIndex, int columnId, int pageSize) {
        // hasError is stored in the inherited field and later passed to showLoadingFooter by
        // refreshList.
        this.hasError = hasError;
        this.pageIndex = pageIndex;
        this.columnId = columnId;
        this.pageSize = pageSize;
    }

    @Override
    public void getNewData(ArrayList<HashMap<String, String>> postList) {
        // Results can arrive after the fragment is detached. Returning early avoids touching
        // views, and getResources() would throw IllegalStateException while detached.
        if (!isAdded() || isRemoving() || isDetached() || context == null) {
            return;
        }
        if (newsListFragment.getVisibility() != View.VISIBLE) {
            newsListFragment.setVisibility(View.VISIBLE);
        }
        // Stops the pull indicator before the rows are replaced, including when the new list turns
        // out to be empty.
        newsListFragment.finishRefresh();
        refreshList(postList);
    }

    @Override
    public void getNextData(ArrayList<HashMap<String, String>> postList) {
        if (!isAdded() || isRemoving() || isDetached() || context == null) {
            return;
        }
        // An empty next page is ignored, leaving the rows and footer as they were.
        if (postList.size() > 0) {
            Logger2.warn(className, className + "-getNextData-" + postList.size());
            appendList(postList);
        }
    }

    @Override
    public void startLoadNetData(boolean isRefreshing, boolean isLoadingEnable) {

    }

    @Override
    public void showLoading() {
        avloadingprogressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void showCloseApp() {

    }

    @Override
    public void showError(String err) {
        if (isRefreshing) {
            newsListFragment.setVisibility(View.GONE);
            layout_error.setVisibility(View.VISIBLE);
            // Types "1" and "2" have fixed messages of their own; every other value uses
            // R.string.no_collect_data.
            if ("1".equals(historyType)) {
                tvNoData.setText("您还没有任何课程哦!");
            } else if ("2".equals(historyType)) {
                tvNoData.setText("您还没有任何书籍哦!");
            } else {
                tvNoData.setText(getResources().getString(R.string.no_collect_data));
            }
            if (theme.themeGray == 1) {
                ImageFilters.applyGrayscale(ivNoData);
            }
        } else {
            // During load-more, an error only resets the footer and keeps the rows that are
            // already shown.
            showLoadingFooter(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initView created the presenter.
        if (historyPresenter != null)
            historyPresenter.cancelRequest();
    }

    /* 下拉刷新 */
    @Override
    public void onMyRefresh() {
        isPullRefreshing = true;
        isLoadingMore = false;
        isRefreshing = true;
        // When offline, refresh() is not called at all. The refresh indicator is stopped and the empty
        // view is shown, because isRefreshing was just set to true.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger2.warn(className, className + "---AAAA--onMyRefresh-");
            historyPresenter.refresh();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            newsListFragment.finishRefresh();
            showError("");
        }
    }

    /* 上拉加载 */
    @Override
    public void onMyGetBootom() {
        isPullRefreshing = false;
        isLoadingMore = true;
        // Load-more runs only when online and no refresh is in progress. Otherwise the
        // network-error toast is shown and the footer is reset with false.
        if (NetworkUtils.isNetworkAvailable(context) && !isRefreshing) {
            Logger2.warn(className, className + "---AAAA--onMyGetBootom-get-");
            requestData();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            showLoadingFooter(false);
        }
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentPause() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
