/*
 * Shows article search results in a list and opens the tapped article. The keyword and filters
 * arrive through initArguments and the setters. initView or search passes them to a
 * SearchPresenter, which calls back through the SearchView methods loadSearchData, showLoading and
 * hideLoading. articleList is the one list shared with the SearchNewsAdapter. The clearPending and
 * hasLoadedInitial flags decide whether a reply replaces that list or is appended to it. Reaching
 * the bottom asks for more rows, using the current list size as the offset.
 */
package com.galvovex.qujing.subscribe.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.audio.ui.AudioDialogActivity;
import com.galvovex.qujing.base.NewsListFragment;
import com.galvovex.qujing.search.SearchNewsAdapter;
import com.galvovex.qujing.search.bean.SearchHotBean;
import com.galvovex.qujing.search.ui.SearchNewsActivity;
import com.galvovex.qujing.subscribe.ui.SubSearchNewsActivity;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.ListViewOfNews;

import analytics.AnalyticsTracker;
import analytics.ArticleNavigator;
import analytics.JsonUtils;

import app.search.SearchPresenter;
import app.search2.SearchView;

import app.gray.Logger2;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchArticleFragment extends NewsListFragment implements NewsListFragment.ListCallback, SearchView {

    @BindView(R.id.lv_search_searchresult)
    ListViewOfNews lvSearchSearchresult;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ll_search_loading_mask)
    LinearLayout llSearchLoadingMask;
    @BindView(R.id.search_loading_mask_pb)
    MaterialProgressBar searchLoadingPb;

    String keyword;
    SearchNewsActivity searchActivity;
    SubSearchNewsActivity subSearchActivity;
    private SearchPresenter presenter = null;
    public SearchNewsAdapter adapter;
    public ArrayList<HashMap<String, String>> articleList = new ArrayList<>();
    /**
     * Offset sent to the presenter. search and onMyRefresh set it to 0, and onMyGetBootom sets it
     * to articleList.size(). So with 20 rows loaded, the next request uses 20.
     */
    public int page = 0;
    /**
     * When set through setClearPending, the next initView or search empties articleList before
     * asking for results. Without it, a non-empty list blocks any new request.
     */
    boolean clearPending;
    int isSearchSubColumn;
    String columnStyle = "", columnId;
    String sortMethod = "";
    private boolean fromEpaperSearch;

    @Override
    protected void initArguments(Bundle args) {
        // With no arguments the fields keep their defaults: columnStyle and sortMethod stay "",
        // columnId stays null rather than "0", isSearchSubColumn stays 0 rather than -1, and
        // fromEpaperSearch stays false.
        if (args == null) {
            return;
        }
        columnStyle = args.getString("colStyle", "");
        columnId = args.getString("cid", "0");
        isSearchSubColumn = args.getInt("isSearchSubColumn", -1);
        sortMethod = args.getString("sortMethod", "");
        fromEpaperSearch = args.getBoolean("fromEaperSearch", false);
    }

    /**
     * Records the current keyword with both trackers. If building the JSON argument throws,
     * neither tracker is called.
     */
    public void trackSearchClick() {
        JSONObject arg = new JSONObject();
        try {
            arg.put("search_term", keyword);
            StatisticsManager.getInstance().trackSearch(keyword);

            AnalyticsTracker.getInstance().trackFounderEvent("SearchButtonClick", arg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_article;
    }

    /**
     * The adapter is built over articleList itself, so changes to the list appear once
     * notifyDataSetChanged or updateData runs.
     */
    protected void initResultAdapter() {
        adapter = new SearchNewsAdapter(context, articleList, false);
        lvSearchSearchresult.setAdapter(adapter);
    }

    /**
     * Picks the screen to open from the row's articleType string. A type not matched by any branch
     * makes the tap do nothing.
     */
    private class ArticleItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            HashMap<String, String> map = articleList.get(position - 1);//由于前面有一个空的View，所以position需要-1
            Logger2.warn(className, className+"-onClick: " + map.toString());
            String articleType = JsonUtils.getStringValue(map, "articleType");
            int cid = JsonUtils.getIntValue(map, "columnID");

            if (articleType.equalsIgnoreCase("0")) {//文本正文
                ArticleNavigator.openNewsDetailWithStats(context, map, cid);
            } else if (articleType.equalsIgnoreCase("2")//无正文
                    ) {
                ArticleNavigator.openNewsOrVideo(context, map, null);
            } else if (articleType.equalsIgnoreCase("1")) {//组图
                ArticleNavigator.openImageFromMap(context, map, cid);
            } else if (articleType.equalsIgnoreCase("3")) {//专题
                ArticleNavigator.openSpecialFromMap(context, map);
            } else if (articleType.equalsIgnoreCase("4")) {//最新一期
                ArticleNavigator.openNewsDetailFromMap(context, map, articleType, null);
            } else if (articleType.equalsIgnoreCase("6")) {//直播
                ArticleNavigator.openLivingDetail(context, map, null);
            } else if (articleType.equals("7")) {//hot图集
                ArticleNavigator.openNewsDetailWithStats(context, map, cid);
            } else if (articleType.equals("8")) {//外部链接
                ArticleNavigator.openNewsDetailFromMap(context, map, articleType, null);
            } else if (articleType.equals("99")) {//ePaper文章
                ArticleNavigator.openEpaperArticle(context, map);
            } else if (articleType.equals("21")) {//短视频
                ArticleNavigator.openSmallVideoPlayer(context, map, null);
            } else if (articleType.equals("22")) {//听新闻
                // Audio items go straight to AudioDialogActivity. fileID must hold an integer, or
                // parseInt throws a NumberFormatException that nothing here catches.
                Intent intent = new Intent(context, AudioDialogActivity.class);
                Bundle args = new Bundle();
                args.putBoolean("isLinkInto", true);
                args.putString("columnID", "" + map.get("columnID"));
                int playingID = Integer.parseInt(map.get("fileID"));
                args.putInt("playingID", playingID);
                args.putBoolean("showLoading", true);
                intent.putExtras(args);
                SearchArticleFragment.this.startActivity(intent);
            } else if (articleType.equals("20")) {//活动
                // A non-empty activeListType is parsed into the column id passed on, so "5" gives
                // 5. Otherwise -1 is passed.
                String intListType = map.get("activeListType");
                String fileId = map.get("fileID");
                int columnID = -1;
                if (intListType != null && !StringUtils.isEmpty(intListType)) {
                    columnID = Integer.valueOf(intListType);
                }
                ArticleNavigator.openActivityDetail(context, fileId, columnID, map.get("linkID"), "2", map.get("columnName"), map.get("sharePic"), null);
            }
        }
    }

    @Override
    protected void initView() {
        // A new presenter is made each time the view is built, because onDestroyView detaches and
        // drops the previous one.
        presenter = new SearchPresenter(this);
        presenter.setHasMore(fromEpaperSearch);
        presenter.retryCount = 0;
        lvSearchSearchresult.setLoadingColor(dialogColor);
        // When the host is a SearchNewsActivity, its columnID replaces the "cid" argument.
        if (activity instanceof SearchNewsActivity) {
            columnId = ((SearchNewsActivity) activity).columnID;
        }
        bindListView(lvSearchSearchresult, this);
        initResultAdapter();
        lvSearchSearchresult.setOnItemClickListener(new ArticleItemClickListener());
        // The first search runs here only when setKeyword was called before the view existed and
        // the list is empty. Setting hasLoadedInitial makes the next reply replace the list and
        // lets an empty result show the no-data text.
        if (!StringUtils.isEmpty(keyword)) {
            if (clearPending) {
                articleList.clear();
                adapter.notifyDataSetChanged();
                clearPending = false;
            }
            if (articleList.size() <= 0) {
                hasLoadedInitial = true;
                if (presenter == null) {
                    presenter = new SearchPresenter(this);
                    presenter.setHasMore(fromEpaperSearch);
                    presenter.retryCount = 0;
                }
                // The paper-search flag is on only when the config value equals "1". That value
                // must be non-null, since equals is called on it.
                presenter.search(keyword, columnId, page, application.configBean.EpaperSetting.isSearchPaper.equals("1"),
                        columnStyle, sortMethod, isSearchSubColumn);
            }
        }
    }

    /**
     * Resets the offset to 0 and sends a request only while the list is empty. To search a new
     * keyword while results are showing, callers must call setClearPending(true) first. Otherwise
     * only the tracking runs, and keyword stays unchanged because it is set inside the request
     * branch.
     */
    public void search(String text, boolean isTrack) {
        page = 0;
        if (isTrack) {
            trackSearchClick();
        }
        if (clearPending) {
            articleList.clear();
            adapter.notifyDataSetChanged();
            clearPending = false;
        }
        if (articleList.size() <= 0) {
            hasLoadedInitial = true;
            keyword = text;
            if (presenter == null) {
                presenter = new SearchPresenter(this);
                presenter.setHasMore(fromEpaperSearch);
                presenter.retryCount = 0;
            }
            presenter.search(text, columnId, page, application.configBean.EpaperSetting.isSearchPaper.equals("1"),
                    columnStyle, sortMethod, isSearchSubColumn);
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSearchActivity(SearchNewsActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    public void setSubSearchActivity(SubSearchNewsActivity subSearchActivity) {
        this.subSearchActivity = subSearchActivity;
    }

    public void setClearPending(boolean clearPending) {
        this.clearPending = clearPending;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void onDestroyView() {
        // After the presenter is dropped, onMyGetBootom skips while it is null, and search builds
        // a new one.
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    public void onMyRefresh() {
        page = 0;
    }

    @Override
    public void onMyGetBootom() {
        // Appends a page. Take 15 loaded rows: the request uses page 15, and because
        // hasLoadedInitial is false, loadSearchData adds the reply after those 15.
        page = articleList.size();

        if (presenter != null) {
            presenter.search(keyword, columnId, page, application.configBean.EpaperSetting.isSearchPaper.equals("1"),
                    columnStyle, sortMethod, isSearchSubColumn);
        }
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void showError(String message) {
    }

    /**
     * The tint is chosen only for an initial load. A gray theme gives grey. A non-gray theme with
     * a color gives that color, and Color.parseColor throws IllegalArgumentException on a badly
     * formed one. Any other case uses the application's dialogColor. The mask is shown in every
     * case.
     */
    @Override
    public void showLoading() {
        if (hasLoadedInitial) {
            if (themeData != null && themeData.themeGray == 1) {
                searchLoadingPb.setSupportIndeterminateTintList(
                        ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else if (themeData != null && themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                searchLoadingPb.setSupportIndeterminateTintList(
                        ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            } else {
                searchLoadingPb.setSupportIndeterminateTintList(ColorStateList.valueOf(application.dialogColor));
            }
        }
        llSearchLoadingMask.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // The view fields are null after unbinding, and a fragment that is being removed or is
        // detached leaves the mask untouched.
        if (llSearchLoadingMask != null) {
            if (isRemoving() || isDetached()) {
                return;
            }
            llSearchLoadingMask.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadHotSearchData(SearchHotBean hotBean) {

    }

    @Override
    public void loadSearchData(ArrayList<HashMap<String, String>> list, boolean isShowLoadingFooter) {
        // Replies that arrive after the fragment is detached or being removed, or while the
        // activity is finishing, are dropped without touching the views.
        if (isDetached() || isRemoving()) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        hasError = isShowLoadingFooter;
        // The initial reply replaces the list, and later pages append to it. For example, 10 rows
        // followed by a bottom request returning 10 more gives 20.
        if (hasLoadedInitial) {
            articleList.clear();
        }
        if (list.size() > 0) {
            articleList.addAll(list);
            adapter.updateData(articleList, keyword);
            lvSearchSearchresult.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
        } else {
            // An empty reply shows the no-data text only on the initial load. An empty later page
            // leaves the rows already shown.
            if (hasLoadedInitial) {
                tvNoData.setVisibility(View.VISIBLE);
                lvSearchSearchresult.setVisibility(View.GONE);
            }
        }

        // Clearing the flag makes every later reply append, until search or initView sets it
        // again.
        if (hasLoadedInitial) {
            hasLoadedInitial = false;
        }

        lvSearchSearchresult.finishRefresh();
        showLoadingFooter(isShowLoadingFooter);
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onFragmentPause() {

    }
}
