/*
 * Shows a special topic page as one pull-to-refresh list under a header that holds a top image, a
 * row of recommended columns and a tab strip. Loading runs as a chain: loadRecSubColumns fills the
 * recommendation row and then calls loadSubColumns, which reads the column behind linkId and its
 * visible sub-columns. With one sub-column, loadArticles pages through that sub-column's articles.
 * Otherwise getSpecialData receives all sections, joins their articles into one list and builds
 * one tab per non-empty section. The header tab strip and a pinned copy at the top both read
 * tabDisplayList and jump the list to a section's first row. Adapter fields for each list style
 * are cleared by onMyRefresh so the next load rebuilds them, and the playing video moves to a
 * full-screen container on rotation and is released in onDestroy.
 */
package com.galvovex.qujing.newsdetail.fragments;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.NewsListFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.ExchangeColumnBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.adapter.NewsAdapter;
import com.galvovex.qujing.newsdetail.adapter.RecSpecialColumnAdapter;
import com.galvovex.qujing.newsdetail.adapter.SpecialRecyclerAdapter;
import com.galvovex.qujing.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.qujing.newsdetail.bean.RecSubColumnsTypeBean;
import com.galvovex.qujing.subscribe.adapter.SubAdapter;
import com.galvovex.qujing.subscribe.bean.SubAdapterParamsBean;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.beans.ColumnsResponse;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.ArticleListParser;
import analytics.BeanHolder;
import analytics.JsonUtils;
import analytics.StoragePaths;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.livedetail.SubColumnPresenter;
import app.news.presenter.ArticleDetailLoader;
import app.special.SpecialAdapter;
import app.util4.ToastUtils;
import view.SpecialView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;

import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;

/**
 * The getSpecialData, getArticle and hideLoading overrides receive data and state for this page.
 * onMyRefresh and onMyGetBootom handle the list's refresh and bottom events.
 */
public class NewsOneSpecialColumnFragment extends NewsListFragment implements SpecialView, NewsListFragment.ListCallback {

    List<Integer> columnIdList = new ArrayList<>();
    @BindView(R.id.lv_special)
    ListViewOfNews lvSpecial;
    @BindView(R.id.layoutError)
    LinearLayout layoutError;
    @BindView(R.id.viewStateError_tv)
    TextView viewErrorTv;
    private int offset = 0;
    NewsAdapter newsAdapter;
    /**
     * Id sent with every column, sub-column and recommendation request. initArguments may replace
     * it with the magic_window_id extra from the activity's intent.
     */
    private String linkId;

    public String columnFullName;
    private String fileId;
    private String specialTitle;
    private String abstractText;
    private String titleImageUrl;
    private String sharePicUrl;
    /**
     * Sub-column whose articles loadArticles pages in single-column mode. It comes either from the
     * one visible sub-column in loadSubColumns or from the one non-empty section in
     * getSpecialData.
     */
    private String subColumnId;
    private SpecialAdapter singleColumnAdapter;
    /**
     * One entry per section from the latest getSpecialData call. Each call replaces the list
     * object with a newly parsed one.
     */
    private ArrayList<NewsSpecialDataResponse> specialDataList = new ArrayList<>();
    int lastTabIndex = -1;
    /**
     * Seconds since the epoch of the last tab pick or reselect, written by the listeners of both
     * tab strips.
     */
    long lastTabTime = 0L;

    @BindView(R.id.top_tabLayout)
    XTabLayout topTabLayout;
    @BindView(R.id.top_tabLayoutParent)
    LinearLayout top_tabLayoutParent;

    @BindView(R.id.img_special_back)
    ImageView imgSpecialBack;
    @BindView(R.id.img_special_share)
    ImageView imgSpecialShare;
    private int shareClosed;
    private int thumbsClosed;
    private boolean isFromGeTui = false;
    private boolean isLoading = false;
    /**
     * Every tab pick sets this false before the list jumps. It is public, and the scroll listener
     * set in getSpecialData is built with this fragment.
     */
    public boolean isTabScrolling = true;
    private int newsOffset = 0;
    @BindView(R.id.progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    /**
     * Articles of the single sub-column. loadArticles appends each page and clears the list first
     * on refresh. subAdapter and newsAdapter are built over this same list object, so adding to it
     * and then notifying is enough to update the view.
     */
    private ArrayList<HashMap<String, String>> newsDataList = new ArrayList<>();
    /**
     * All sections' articles joined in order for the multi-section view. The alt adapters are
     * built over it, and every tab's pos is a list position inside it.
     */
    private ArrayList<HashMap<String, String>> allArticleData = new ArrayList<>();
    /**
     * One map per non-empty section, with keys title and pos, where pos is the list position of
     * the section's first row. tabDisplayList is filled from this list.
     */
    private ArrayList<HashMap<String, Object>> tabSectionData = new ArrayList<>();
    /**
     * Rows of the section currently being processed in getSpecialData's loop.
     */
    ArrayList<HashMap<String, String>> currentArticles;
    /**
     * Entries shown by both tab strips and by specialAdapter, which receives this same object. For
     * that reason it is cleared and refilled in place, never reassigned.
     */
    ArrayList<HashMap<String, Object>> tabDisplayList = new ArrayList<>();
    /**
     * Index of the tab picked last in either strip. The header strip's reselect does not update
     * it.
     */
    int selectedTabIndex = 0;
    int currentPosition;

    private View headerView;
    private RelativeLayout videoContainer;
    private ImageView topImage;
    public FrameLayout imgLayout;
    private LinearLayout specialTopLayout;
    Column column;
    private int columnId;
    /**
     * Video player moved into videoContainer in landscape. It is kept here so it can be handed
     * back to its row in portrait and released in onDestroy.
     */
    private AliyunVodPlayerView playerView;
    /**
     * True while the list shows one sub-column's paged articles. Loading more at the bottom
     * happens only in this state.
     */
    private boolean isSingleColumn = false;
    /**
     * Paging cursor for the next loadArticles call. recLastId comes from the reply's recLastID.
     * lastFileId and lastRowNumber come from the last article of the latest page. The first page
     * is requested with all three at 0.
     */
    int recLastId = 0;
    public int lastFileId = 0;
    public int lastRowNumber = 0;
    private int topStyle = 1;
    /**
     * Read from config in initTopLayout. A value of 1 or 2 selects SubAdapter; any other value
     * selects NewsAdapter.
     */
    private int listStyle = 0;
    public boolean isPullRefreshing = false;
    /**
     * Becomes true when the column keyword JSON carries hideReadCount 1, and no code in this class
     * sets it back to false. Every adapter created afterwards receives it.
     */
    private boolean hideReadCount = false;
    /**
     * The application context cast to ThemeData. It supplies the theme color, gray mode, Wi-Fi
     * state and placeholder image name.
     */
    private ThemeData themeData11 = (ThemeData) ReaderApplication.applicationContext;
    int loadMoreCount = 0;
    public boolean isRefreshRequested = false;
    public int refreshState = 0;
    int lastSelectedPosition = -1;
    public boolean firstLoad = true;
    /**
     * Placeholder for the top image, chosen once in initTopLayout.
     */
    private Drawable placeholderDrawable;

    /**
     * Adapters for the multi-section view, built over allArticleData. newsAdapter and subAdapter
     * are their single-column counterparts over newsDataList. Only the pair matching listStyle is
     * ever created.
     */
    private NewsAdapter altNewsAdapter;
    private SubAdapter subAdapter;
    private SubAdapter altSubAdapter;
    private View shareView;
    private Bitmap shareBitmap;
    public XTabLayout tabLayout;
    /**
     * Adapter of the horizontal sub-column row, rebuilt over tabDisplayList on each getSpecialData
     * call.
     */
    SpecialRecyclerAdapter specialAdapter;
    LinearLayout imgSwitchLayout;
    ClientInfoUploader maidianPresenter;
    /**
     * Seconds since the epoch when initTopLayout ran. onDestroy uses it as the start of the
     * page-view duration.
     */
    long viewStartTime;
    private String lifeBgUrl;
    private SubColumnPresenter presenter;
    public RecyclerView recRecyclerView;
    RecSpecialColumnAdapter recSpecialAdapter;
    public RecyclerView subColumnRecyclerView;
    /**
     * Call arrays returned by ApiClient. onDestroy cancels the first element of each.
     */
    private Call[] columnCalls;
    private Call[] articleCalls;

    /**
     * Tab look, read from config: 0 is plain text with an indicator, 3 is small-radius filled
     * chips, 1 is filled pills in the pinned strip, and any other value is outlined pills.
     */
    int selectStyle;

    /**
     * Restarts the whole page. It clears the cursor and drops every list adapter, so the next
     * getSpecialData or loadSubColumns pass re-adds the header and builds a fresh adapter. It then
     * starts the load chain again from the recommendations.
     */
    @Override
    public void onMyRefresh() {
        recLastId = 0;
        isRefreshRequested = true;
        // While isRefreshing is true, loadArticles clears newsDataList before adding rows, and the
        // load handlers end the pull-to-refresh with finishRefresh.
        isRefreshing = true;
        isSingleColumn = false;
        altSubAdapter = null;
        newsAdapter = null;
        subAdapter = null;
        altNewsAdapter = null;
        // The pinned strip stays hidden until getSpecialData has counted the tabs again.
        if (topTabLayout != null) {
            topTabLayout.setVisibility(View.GONE);
        }
        // loadRecSubColumns appends to recSubs. Without this clear, each refresh would add the
        // recommendations a second time.
        recSubs.clear();
        loadRecSubColumns();


        lvSpecial.scrollBy(0, 0);
        refreshState = 2;
    }

    /**
     * Called when the list reaches its bottom. Clearing isRefreshing makes the next page append
     * instead of replace. Only single-column mode loads more, resuming from the cursor saved by
     * the previous page. The multi-section view gets all its rows from getSpecialData.
     */
    @Override
    public void onMyGetBootom() {
        isRefreshing = false;
        if (isSingleColumn) {
            loadArticles(recLastId, subColumnId, lastFileId, lastRowNumber);
        }
    }

    /**
     * Errors reported here are ignored, and the list keeps what it already shows.
     */
    @Override
    public void showError(String errorInfo) {
    }

    List<RecSubColumnsTypeBean.RecSubListBean.RecSubsBean> recSubs = new ArrayList<>();
    int screenHeight;
    /** The first row's pixel top as the list last scrolled (ScrollListener). */
    int firstChildTop;
    /**
     * First step of the load chain. The reply only decides whether the recommendation row is
     * shown. Whatever it holds, onSuccess always goes on to loadSubColumns, while onStart and
     * onEmpty do nothing.
     */
    private void loadRecSubColumns() {
        presenter.loadSubColumns(linkId, new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                RecSubColumnsTypeBean tmpBean = RecSubColumnsTypeBean.objectFromData(data);
                if (tmpBean != null) {
                    if (tmpBean.getSuccess() && tmpBean.getRecSubList().size() > 0){
                        // Only the first entry of getRecSubList is read. An empty list there
                        // is treated as having no recommendations.
                        List<RecSubColumnsTypeBean.RecSubListBean.RecSubsBean> rsb = tmpBean.getRecSubList().get(0).getRecSubs();
                        if (rsb.size()>0) {
                            // When recommendations are present, the row takes the place of the top
                            // image frame. updateTopImage checks this row's visibility and keeps
                            // imgLayout hidden as well.
                            recRecyclerView.setVisibility(View.VISIBLE);
                            imgLayout.setVisibility(View.GONE);
                            recSubs.addAll(rsb);
                            // The adapter was built over recSubs in initTopLayout, so appending to
                            // the list and notifying is enough.
                            recSpecialAdapter.notifyDataSetChanged();
                        }else {
                            recRecyclerView.setVisibility(View.GONE);
                        }
                    }else {
                        recRecyclerView.setVisibility(View.GONE);
                    }

                } else {
                    recRecyclerView.setVisibility(View.GONE);
                }
                loadSubColumns();
            }

            @Override
            public void onEmpty(String data) {

            }
        });
    }

    // Adds outer spacing to the first and last recommended column once the row scrolls
    public class SpecialItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpecialItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        /**
         * Example with a spacing of 10dp and six recommendations: position 0 gets 10dp on its
         * left, position 5 gets 10dp on its right, and the rest get no offset. With four or fewer
         * items nothing is added. recSubs is the adapter's own list, so its size equals the item
         * count.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (recSubs.size() > 4) {
                if (position == 0) {
                    outRect.left = spacing;

                }
                if (position == recSubs.size() - 1) {
                    outRect.right = spacing;
                }
            }
        }
    }

    /**
     * Requests one page of a sub-column's articles. recId, lastFid and lastRowNu are the cursor
     * from the previous page, or all 0 for the first page. The reply is rewrapped into the map
     * shape ArticleListParser reads. The rows are then appended to newsDataList, the adapter for
     * the current list style is notified, and the cursor moves to the last row.
     */
    private void loadArticles(int recId, String columnId, int lastFid, int lastRowNu) {
        // Resets the shared retry counter on the singleton before each new request.
        ApiClient.getInstance().retryCount = 0;
        // Kept so that onDestroy can cancel the request if the page closes while it is pending.
        articleCalls = ApiClient.getInstance().getArticles(activity, 0, recId, columnId, lastFid, lastRowNu, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    ArrayList<HashMap<String, String>> tempArticleList = new ArrayList<>();
                    HashMap<String, Object> jsonMap = new HashMap<String, Object>();
                    if (!StringUtils.isEmpty(data)) {
                        // Only a reply containing the text "list" is unpacked. Otherwise jsonMap
                        // stays empty.
                        if (data.contains("list")) {
                            JSONObject jsonObject = new JSONObject(data);
                            String listString = jsonObject.getString("list");
                            Integer rn = jsonObject.getInt("rowNumber");
                            if (!StringUtils.isEmpty(listString)) {
                                // The fixed version "0" and hasMore true match the values
                                // getSpecialData uses when it wraps a section for the same parser.
                                jsonMap.put("version", "0");
                                jsonMap.put("hasMore", true);
                                jsonMap.put("articles", listString);
                            }
                            jsonMap.put("rowNumber", rn);
                        }
                    }

                    // Clearing before the parse means a refresh replaces the list, while a bottom
                    // load appends to it.
                    if(isRefreshing){
                        newsDataList.clear();
                    }
                    tempArticleList = ArticleListParser.parseArticles(jsonMap, 0);
                    // The reply is parsed a second time to read the cursor. A JSON null and a
                    // missing recLastID both reset it to 0. An empty or non-JSON reply throws
                    // here, and the outer catch jumps to hiding the progress bar.
                    JSONObject jsonObject = new JSONObject(data);
                    if(!jsonObject.isNull("recLastID")) {
                        recLastId = jsonObject.optInt("recLastID", 0);
                    }else{
                        recLastId = 0;
                    }

                    if (tempArticleList != null && tempArticleList.size() > 0) {
                        newsDataList.addAll(tempArticleList);
                        // Prefetches article bodies in the background so that opening an article
                        // can use a stored file. Only items with articleType "0" are checked.
                        try {
                            for (int i = 0; i < tempArticleList.size(); i++) {
                                HashMap<String, String> item = tempArticleList.get(i);
                                int fileId = JsonUtils.getIntValue(item, "fileID");
                                int colId = column != null ? column.columnId : 0;
                                String version = JsonUtils.getStringValue(item, "version");
                                String contentUrl = JsonUtils.getStringValue(item, "contentUrl");
                                String articleType = JsonUtils.getStringValue(item, "articleType");


                                if (articleType.equalsIgnoreCase("0")) {
                                    // A non-empty value under this key, other than the text
                                    // "null", makes the loader receive 1 instead of 0 as its
                                    // fourth argument.
                                    String activityBeginTime = JsonUtils.getStringValue(item, "活动开始时间");
                                    boolean isHuoDong = false;
                                    if (activityBeginTime != null && !"null".equalsIgnoreCase(activityBeginTime) && activityBeginTime.length() > 0
                                        ) {
                                        isHuoDong = true;
                                    }
                                    int articleTypeInt = JsonUtils.getIntValue(item,"articleType");
                                    // Example: column 12, fileID 345 and version 3 give the key
                                    // news_detail_12_345_3 and the file <files
                                    // dir>/12/article_345.js. A download starts unless the key
                                    // holds "true" and the file exists, so a new version or a
                                    // deleted file triggers it again. colId is 0 while column is
                                    // null.
                                    String keyString = "news_detail_"+colId + "_" + fileId + "_" + version;
                                    String hasDownThisVersion = prefs.getString(keyString);
                                    Logger2.info("=======getNewsJsonFromServer=hasDownThisVersion=", "" + hasDownThisVersion);
                                    String fileDir = ReaderApplication.getInstace().getDir("files", 0).getPath() + "/" + colId + "/" + "article_" + fileId + ".js";
                                    Logger2.info("=======getNewsJsonFromServer=fileDir=", "" + fileDir);
                                    File fileExist = new File(fileDir);
                                    boolean isExistFile = fileExist.exists();
                                    if (!"true".equalsIgnoreCase(hasDownThisVersion) || !isExistFile) {
                                        ArticleDetailLoader articleLoader = new ArticleDetailLoader(colId, fileId, contentUrl, version, isHuoDong ? 1 : 0, articleTypeInt);
                                        articleLoader.loadArticle();
                                    }
                                }
                            }
                        }catch (Exception e){
                            // A failing prefetch is only printed and does not stop the list update
                            // below.
                            e.printStackTrace();
                        }

                        // The last row of this page becomes the cursor: its fileID, together with
                        // the reply's rowNumber.
                        HashMap<String, String> moreItem = tempArticleList.get(tempArticleList.size() - 1);
                        if (moreItem != null && moreItem.containsKey("fileID")) {
                            lastFileId = Integer.parseInt(moreItem.get("fileID"));
                            int rowNumber = (int) jsonMap.get("rowNumber");
                            lastRowNumber = rowNumber;
                        }

                        // A page of 10 or more rows keeps the loading footer visible. For example,
                        // a page of 7 rows hides the footer.
                        if (tempArticleList.size() >= 10) {
                            showLoadingFooter(true);
                        } else {
                            showLoadingFooter(false);
                        }

                        // Notifies whichever single-column adapter matches listStyle. Both
                        // adapters hold newsDataList, so the rows appended above are already in
                        // them.
                        if (listStyle == 1||listStyle ==2) {
                            subAdapter.setDataList(newsDataList);
                            subAdapter.notifyDataSetChanged();
                        } else {
                            newsAdapter.setData(newsDataList);
                            newsAdapter.notifyDataSetChanged();
                        }

                        Logger2.warn(className, className + tempArticleList.size() + " , theLastFileID:" + lastFileId + ",theRowNumber:" + lastRowNumber);
                    } else {
                        showLoadingFooter(false);
                    }
                } catch (Exception e) {
                }
                // These steps run whether parsing succeeded or failed, since the catch above
                // swallows errors, so the first load always reveals the list.
                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);
                if (isRefreshing) {
                    lvSpecial.finishRefresh();
                }

            }

            @Override
            public void onEmpty(String data) {

            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Receives the parent column and its sections. Every non-empty section is flattened into
     * allArticleData, and each gets a tab entry pointing at its first row. The method then chooses
     * single-column or multi-section display and rebuilds both tab strips, the sub-column row and
     * the list's scroll listener. The aggregate lists are cleared at the start, so a repeat call
     * replaces all sections.
     */
    @Override
    public void getSpecialData(HashMap<String, String> data) {
        Logger2.warn(className, columnFullName + "-getSpecialData-" + data);
        // With nothing to show, only a pending refresh is ended, and the current list stays as it
        // is.
        if (data == null || data.size() <= 0) {
            showLoadingFooter(false);
            if (isRefreshing) {
                listView.setSelection(0);
                lvSpecial.finishRefresh();
            }

            return;
        }

        layoutError.setVisibility(View.GONE);

        String parentColumnStr = data.get("parentColumn");
        String columnList = data.get("columnDataList");
        NewColumn newcolumn = NewColumn.objectFromData(parentColumnStr);
        // column is replaced by the parent column converted to a Column. From here on, the
        // prefetch keys in loadArticles use its columnId.
        column = ExchangeColumnBean.exchangeNewColumn(newcolumn);
        specialDataList.clear();
        specialDataList = NewsSpecialDataResponse.arrayNewsSpecialDataResponseFromData(columnList);
        if(allArticleData!=null) {
            allArticleData.clear();
        }
        if(tabSectionData!=null) {
            tabSectionData.clear();
        }
        if(tabDisplayList!=null) {
            tabDisplayList.clear();
        }

        HashMap<String, String> headerViewData = new HashMap<String, String>();
        // sc counts the non-empty sections. pos is the list position of the next section's first
        // row. articleIndex ends as the index of the last non-empty section.
        int sc = 0;
        // Example: sections with 3, 0 and 5 articles give two tabs, at positions 2 and 5, and pos
        // ends at 10. The empty middle section gets no tab and is not counted in sc.
        int pos = 2;
        int articleIndex = 0;
        for(int i = 0 ; i < specialDataList.size();i++) {
            // Each section takes the parent's bulShowMore before its column is serialized into the
            // special entry of the parser map.
            specialDataList.get(i).getColumn().bulShowMore = newcolumn.bulShowMore;
            Gson mGson = new Gson();
            String childColumn = mGson.toJson(specialDataList.get(i).getColumn());
            String childColumnList = mGson.toJson(specialDataList.get(i).getList());
            String title = specialDataList.get(i).getColumn().getColumnName();
            HashMap<String, Object> jsonMap = new HashMap<>();
            // An empty section leaves jsonMap empty, so its parse result decides whether it is
            // skipped.
            if (!StringUtils.isEmpty( childColumnList)) {

                jsonMap.put("version", "0");
                jsonMap.put("hasMore", true);
                jsonMap.put("articles", childColumnList);

                jsonMap.put("title", specialDataList.get(i).getColumn().getColumnName());
                jsonMap.put("special", childColumn);
            }

            ArrayList<HashMap<String, String>> articles = ArticleListParser.parseArticles(jsonMap, 0);
            currentArticles = articles;
            if (articles != null && articles.size() > 0) {
                sc++;
                articleIndex = i;
                // The section is parsed a second time with specialsub set, so every row carries
                // its 1-based section number as a string. The first parse only decides whether the
                // section counts.
                jsonMap.put("specialsub",sc+"");
                currentArticles = ArticleListParser.parseArticles(jsonMap, 0);
                // Each non-empty section is added to the shared list, and pos advances by its
                // size, so later tab targets follow the rows that were added.
                if (currentArticles.size() > 0) {
                    NewsSpecialDataResponse.ColumnEntity.objectFromData(childColumn);
                    // Only the final row of each section is marked with isflag 3.
                    for (int j = 0; j < currentArticles.size(); j++) {
                        if (j == currentArticles.size() - 1) {
                            currentArticles.get(j).put("isflag", "3");
                        }
                    }
                    allArticleData.addAll(currentArticles);
                }

                HashMap<String,Object> tabsectionmap = new HashMap<>();
                tabsectionmap.put("title", title);
                tabsectionmap.put("pos",pos);
                tabSectionData.add(tabsectionmap);

                pos+=currentArticles.size();
            }
        }

        if(tabSectionData !=null){
            tabDisplayList.addAll(tabSectionData);
        }

        // Exactly one tab means only one section had articles, so the list switches to paging that
        // section with loadArticles. The isSingleColumn check stops a repeat call from rebuilding
        // the adapter and reloading the first page.
        if (tabDisplayList!=null&&tabDisplayList.size() == 1){
            if (!isSingleColumn){
                isSingleColumn = true;
                if (listStyle == 1||listStyle ==2) {
                    if (subAdapter == null){
                        try {
                            // Removing the header before adding it keeps it from appearing twice
                            // when an adapter is rebuilt. The same step comes before every
                            // addHeaderView in this class.
                            if (headerView != null) {
                                lvSpecial.removeHeaderView(headerView);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        lvSpecial.addHeaderView(headerView);
                        SubAdapterParamsBean params = new SubAdapterParamsBean();
                        params.mContext = context;
                        // Built over newsDataList, which loadArticles fills page by page.
                        params.dataList = newsDataList;
                        params.column = ExchangeColumnBean.exchangeNewColumn(newcolumn);
                        params.listStyle = listStyle;
                        params.topStyle = topStyle;
                        subAdapter = new SubAdapter(params);
                        lvSpecial.setAdapter(subAdapter);
                        lvSpecial.setDividerHeight(0);
                        subAdapter.setHideReadCount(hideReadCount);
                        subAdapter.setShowFooter(true);
                    }
                } else {
                    if (newsAdapter == null){
                        try {
                            if (headerView != null) {
                                lvSpecial.removeHeaderView(headerView);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        lvSpecial.addHeaderView(headerView);
                        newsAdapter = new NewsAdapter(context, newsDataList, 0, ExchangeColumnBean.exchangeNewColumn(newcolumn));
                        lvSpecial.setAdapter(newsAdapter);
                        newsAdapter.setHideReadCount(hideReadCount);
                    }
                }

                // The follow-up article load pages the one section that had articles, also when
                // it is the only sub-column entry.
                if (specialDataList != null && specialDataList.size() > 0) {
                    Gson mGson = new Gson();
                    NewsSpecialDataResponse.ColumnEntity columnEntity = NewsSpecialDataResponse.ColumnEntity.objectFromData(mGson.toJson(specialDataList.get(articleIndex).getColumn()));
                    subColumnId = "" + columnEntity.getColumnID();
                    updateTopImage(newcolumn);
                    loadArticles(0, subColumnId, 0, 0);
                }
            }

        }else{
            // With several tabs, or none, the list shows allArticleData through one adapter. That
            // adapter is built only once until onMyRefresh clears it, and later calls only push
            // new section data to it.
            isSingleColumn = false;
            updateTopImage(newcolumn);

            if (listStyle == 1||listStyle==2) {
                if(altSubAdapter == null){
                    try {
                        if (headerView != null) {
                            lvSpecial.removeHeaderView(headerView);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    lvSpecial.addHeaderView(headerView);
                    SubAdapterParamsBean params = new SubAdapterParamsBean();
                    params.mContext = context;
                    params.dataList = allArticleData;
                    params.column = ExchangeColumnBean.exchangeNewColumn(newcolumn);
                    params.listStyle = listStyle;
                    params.topStyle = topStyle;
                    altSubAdapter = new SubAdapter(params);
                    lvSpecial.setAdapter(altSubAdapter);
                    lvSpecial.setDividerHeight(0);
                    altSubAdapter.setHideReadCount(hideReadCount);
                    altSubAdapter.setShowFooter(true);
                }
            } else {
                if (altNewsAdapter == null){
                    try {
                        if (headerView != null) {
                            lvSpecial.removeHeaderView(headerView);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    lvSpecial.addHeaderView(headerView);
                    altNewsAdapter = new NewsAdapter(context, allArticleData, 0, ExchangeColumnBean.exchangeNewColumn(newcolumn));
                    lvSpecial.setAdapter(altNewsAdapter);
                    altNewsAdapter.setHideReadCount(hideReadCount);
                }
            }

        }


        if(listStyle ==1||listStyle==2){
            if(altSubAdapter!=null) {
                // Passes the rebuilt rows and the section count sc to the multi-section adapter.
                // headerViewData is passed as an empty map.
                altSubAdapter.updateSections(allArticleData, sc);
                altSubAdapter.setHeaderInfo(headerViewData);
                altSubAdapter.notifyDataSetChanged();
            }
        }else{
            if (altNewsAdapter!=null) {
                altNewsAdapter.setSpecialData(allArticleData, sc);
                altNewsAdapter.setColumnInfo(headerViewData);
                altNewsAdapter.notifyDataSetChanged();
            }
        }
        // Tabs are rebuilt from scratch on each call: first in the header strip tabLayout, then in
        // the same way in the pinned topTabLayout.
        if(tabLayout!=null) {
            tabLayout.removeAllTabs();
        }
        // The header strip is hidden for a single section and shown otherwise.
        if (tabDisplayList!=null&&tabDisplayList.size() == 1) {
            tabLayout.setVisibility(View.GONE);
        } else if (tabDisplayList == null) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }

        for(int i=0;i<tabDisplayList.size();i++) {
            XTabLayout.Tab tab = tabLayout.newTab();
            String tabText = tabDisplayList.get(i).get("title").toString();
            // Style 0 shows text only, in dialogColor when checked or selected and in gray
            // otherwise. The indicator line marks the selection.
            if (selectStyle == 0) {
                View view = LayoutInflater.from(context).inflate(application.olderVersion?R.layout.widget_choose_icon_tab_bg_older:R.layout.widget_choose_icon_tab_bg, tabLayout, false);
                tab.setCustomView(view);
                TextView t = ((TextView) view.findViewById(R.id.choose_icon_tab_tv));
                t.setText(tabText);
                // ColorStateList takes the first state set that matches, so the checked and
                // selected entries must stay ahead of the negated ones.
                int colors[] = {dialogColor, dialogColor, getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
                int states[][] = {{android.R.attr.state_checked}, {android.R.attr.state_selected}, {-android.R.attr.state_checked}, {-android.R.attr.state_selected}};
                ColorStateList colorlist = new ColorStateList(states, colors);
                t.setTextColor(colorlist);
                tabLayout.addTab(tab);
            }else if (selectStyle == 3){
                GradientDrawable btnSelected = new GradientDrawable();
                btnSelected.setColor(dialogColor);
                btnSelected.setStroke(DensityUtils.dp2px(context, 1), dialogColor);
                // Eight values: an x and a y radius for each of the four corners.
                float[] innerRadiiS = new float[] {DensityUtils.dp2px(context, 2), DensityUtils.dp2px(context, 2),
                        DensityUtils.dp2px(context, 2), DensityUtils.dp2px(context, 2),
                        DensityUtils.dp2px(context, 2), DensityUtils.dp2px(context, 2),
                        DensityUtils.dp2px(context, 2), DensityUtils.dp2px(context, 2) };
                btnSelected.setCornerRadii(innerRadiiS);

                GradientDrawable btnNormal = new GradientDrawable();
                btnNormal.setCornerRadii(innerRadiiS);
                btnNormal.setColor(context.getResources().getColor(R.color.special));
                btnNormal.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.special));
                // StateListDrawable also uses the first matching entry, so the selected background
                // wins whenever the tab is checked or selected.
                StateListDrawable stateListDrawable = new StateListDrawable();
                stateListDrawable.addState(new int[]{android.R.attr.state_checked}, btnSelected);
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, btnSelected);
                stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, btnNormal);
                stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, btnNormal);

                int colors[] = {getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.text_color_333), getResources().getColor(R.color.text_color_333)};
                int states[][] = {{android.R.attr.state_checked}, {android.R.attr.state_selected}, {-android.R.attr.state_checked}, { -android.R.attr.state_selected}};
                ColorStateList colorlist = new ColorStateList(states, colors);

                View view = LayoutInflater.from(context).inflate(application.olderVersion?R.layout.widget_choose_icon_tab_bg_older:R.layout.widget_choose_icon_tab_bg, tabLayout, false);
                TextView t = ((TextView) view.findViewById(R.id.choose_icon_tab_tv));

                // This check is always true inside the style 3 branch.
                if (selectStyle == 3){
                    t.setTextSize(16);
                    ViewGroup.LayoutParams layoutParams = t.getLayoutParams();
                    layoutParams.height = DensityUtils.dp2px(context, 30);
                    t.setLayoutParams(layoutParams);
                    t.setPadding(DensityUtils.dp2px(context, 15), 0,
                            DensityUtils.dp2px(context, 15), 0);
                }

                t.setText(tabText);
                t.setTextColor(colorlist);
                t.setBackground(stateListDrawable);
                tab.setCustomView(view);


                tabLayout.addTab(tab);
            }else{
                int textColorDialog = this.dialogColor;
                // In gray theme mode, the selected color is special4d instead of dialogColor.
                if (themeData11.themeGray == 1) {
                    textColorDialog = getResources().getColor(R.color.special4d);
                }
                int states[][] = {{android.R.attr.state_checked}, {android.R.attr.state_selected}, {-android.R.attr.state_checked}, {-android.R.attr.state_selected}};
                int[] colors = new int[]{textColorDialog,textColorDialog,getResources().getColor(R.color.gray_999999),getResources().getColor(R.color.gray_999999)};
                ColorStateList colorlist = new ColorStateList(states, colors);
                GradientDrawable btnSelected = new GradientDrawable();
                btnSelected.setColor(context.getResources().getColor(R.color.white));
                btnSelected.setStroke(DensityUtils.dp2px(context, 1), textColorDialog);
                float[] innerRadiiS = new float[] {DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20) };
                btnSelected.setCornerRadii(innerRadiiS);

                GradientDrawable btnNormal = new GradientDrawable();
                btnNormal.setCornerRadii(innerRadiiS);
                btnNormal.setColor(context.getResources().getColor(R.color.white));
                btnNormal.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.gray_999999));
                StateListDrawable stateListDrawable = new StateListDrawable();
                stateListDrawable.addState(new int[]{android.R.attr.state_checked}, btnSelected);
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, btnSelected);
                stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, btnNormal);
                stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, btnNormal);

                View view = LayoutInflater.from(context).inflate(application.olderVersion?R.layout.widget_choose_icon_tab_bg_older:R.layout.widget_choose_icon_tab_bg, tabLayout, false);
                TextView t = ((TextView) view.findViewById(R.id.choose_icon_tab_tv));
                t.setText(tabText);
                t.setTextColor(colorlist);
                t.setBackground(stateListDrawable);
                tab.setCustomView(view);


                tabLayout.addTab(tab);
            }
        }

        // Strip settings per style. Style 0 has no dividers and 2dp of bottom padding for the
        // indicator. Other styles hide the indicator and space chips with dividers 30dp tall: 8dp
        // wide for style 3 and 13dp otherwise.
        tabLayout.setSelectedTabIndicatorColor(this.dialogColor);
        if (selectStyle == 0){
            tabLayout.setDividerSize(0, 0);
            tabLayout.setPadding(DensityUtils.dp2px(context, 0), 0,
                    DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 2));
        }else if (selectStyle == 3){
            tabLayout.setDividerSize(DensityUtils.dp2px(context, 8), DensityUtils.dp2px(context, 30));
            tabLayout.setSelectedTabIndicatorHeight(0);
            tabLayout.setPadding(DensityUtils.dp2px(context, 10), 0,
                    DensityUtils.dp2px(context, 10), 0);
        } else {
            tabLayout.setDividerSize(DensityUtils.dp2px(context, 13), DensityUtils.dp2px(context, 30));
            tabLayout.setSelectedTabIndicatorHeight(0);
            tabLayout.setPadding(DensityUtils.dp2px(context, 10), 0,
                    DensityUtils.dp2px(context, 10), 0);
        }
        tabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        // Gray for unselected tabs and dialogColor for the selected tab, applied on top of each
        // custom view's own colors.
        tabLayout.setTabTextColors(getResources().getColor(R.color.gray_999999), this.dialogColor);
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            // Finds the entry whose title equals the tab's text, read from the first child of the
            // tab's custom view. The title is the only link between a tab and its entry, so
            // sections sharing a title all match, and the list ends at the later one. A match
            // scrolls both strips to the same index and jumps the list to the section's first row.
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                for(int i=0;i<tabDisplayList.size();i++) {
                    lastTabTime = System.currentTimeMillis() / 1000;
                    if (tabDisplayList.get(i).get("title").toString().equals(((TextView) ((LinearLayout) tab.getCustomView()).getChildAt(0)).getText().toString())) {
                        // A pos of -1 refills the displayed entries from tabSectionData instead of
                        // jumping.
                        if ((int)(tabDisplayList.get(i).get("pos")) == -1){
                            tabDisplayList.clear();
                            tabDisplayList.addAll(tabSectionData);
                            specialAdapter.notifyDataSetChanged();
                        }else {
                            try {
                                selectedTabIndex = i;
                                if (tabDisplayList.size() >selectedTabIndex){
                                    // Keeps the header and pinned strips on the same index. With
                                    // three or fewer tabs, the pinned strip is scrolled back to
                                    // its start.
                                    tabLayout.setScrollPosition(selectedTabIndex, 0, true);
                                    topTabLayout.setScrollPosition(selectedTabIndex, 0, true);
                                    if (tabDisplayList.size() <= 3){
                                        topTabLayout.scrollTo(0,0);
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            isTabScrolling = false;
                            if (selectStyle == 0){
                                // The top offset equals the header tabLayout height set in
                                // initTopLayout: 40dp for style 0 and 44dp for other styles.
                                lvSpecial.setSelectionFromTop((int) (tabDisplayList.get(i).get("pos")), DensityUtils.dp2px(context, 40));
                            }else {
                                lvSpecial.setSelectionFromTop((int) (tabDisplayList.get(i).get("pos")), DensityUtils.dp2px(context, 44));
                            }
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            // Tapping the current header tab again repeats the jump, always with a 40dp offset,
            // and leaves selectedTabIndex unchanged.
            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                isTabScrolling = false;
                lastTabTime = System.currentTimeMillis() / 1000;
                for(int i=0;i<tabDisplayList.size();i++) {
                    if (tabDisplayList.get(i).get("title").toString().equals(((TextView) ((LinearLayout) tab.getCustomView()).getChildAt(0)).getText().toString())) {
                        if ((int)(tabDisplayList.get(i).get("pos")) == -1){
                            tabDisplayList.clear();
                            tabDisplayList.addAll(tabSectionData);
                        }else {
                            tabLayout.setScrollPosition(i, 0, true);
                            topTabLayout.setScrollPosition(i, 0, true);
                            lvSpecial.setSelectionFromTop((int) (tabDisplayList.get(i).get("pos")), DensityUtils.dp2px(context, 40));
                            if (tabDisplayList.size() <= 3){
                                topTabLayout.scrollTo(0,0);
                            }
                        }

                    }
                }
            }
        });

        // The pinned strip is built the same way as the header strip, with topTabLayout as the
        // parent. Unlike the header strip, it has its own branch for style 1.
        if (topTabLayout!=null) {
            topTabLayout.removeAllTabs();
        }
        for(int i=0;i<tabDisplayList.size();i++) {
            XTabLayout.Tab tab = topTabLayout.newTab();
            String tabText = tabDisplayList.get(i).get("title").toString();
            if (selectStyle == 0) {
                View view = LayoutInflater.from(context).inflate(application.olderVersion?R.layout.widget_choose_icon_tab_bg_older:R.layout.widget_choose_icon_tab_bg, topTabLayout, false);
                tab.setCustomView(view);
                TextView t = ((TextView) view.findViewById(R.id.choose_icon_tab_tv));
                t.setText(tabText);
                int colors[] = {dialogColor, dialogColor, getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
                int states[][] = {{android.R.attr.state_checked}, {android.R.attr.state_selected}, {-android.R.attr.state_checked}, {-android.R.attr.state_selected}};
                ColorStateList colorlist = new ColorStateList(states, colors);
                t.setTextColor(colorlist);
                topTabLayout.addTab(tab);
            }else if (selectStyle == 1){
                GradientDrawable btnSelected = new GradientDrawable();
                btnSelected.setColor(dialogColor);
                float[] innerRadiiS = new float[] {DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20) };
                btnSelected.setCornerRadii(innerRadiiS);
                btnSelected.setStroke(DensityUtils.dp2px(context, 1), dialogColor);

                GradientDrawable btnNormal = new GradientDrawable();
                btnNormal.setCornerRadii(innerRadiiS);
                btnNormal.setColor(context.getResources().getColor(R.color.special));
                btnNormal.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.special));
                StateListDrawable stateListDrawable = new StateListDrawable();
                stateListDrawable.addState(new int[]{android.R.attr.state_checked}, btnSelected);
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, btnSelected);
                stateListDrawable.addState(new int[]{android.R.attr.state_checked}, btnSelected);
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, btnSelected);
                stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, btnNormal);
                stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, btnNormal);

                int colors[] = {getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
                int states[][] = {{android.R.attr.state_checked}, {android.R.attr.state_selected}, {-android.R.attr.state_checked}, {-android.R.attr.state_selected}};
                ColorStateList colorlist = new ColorStateList(states, colors);

                View view = LayoutInflater.from(context).inflate(application.olderVersion?R.layout.widget_choose_icon_tab_bg_older:R.layout.widget_choose_icon_tab_bg, topTabLayout, false);
                TextView t = ((TextView) view.findViewById(R.id.choose_icon_tab_tv));
                t.setText(tabText);
                t.setTextColor(colorlist);
                t.setBackground(stateListDrawable);
                tab.setCustomView(view);


                topTabLayout.addTab(tab);
            }else if (selectStyle == 3){
                GradientDrawable btnSelected = new GradientDrawable();
                btnSelected.setColor(dialogColor);
                float[] innerRadiiS = new float[] {DensityUtils.dp2px(context, 2), DensityUtils.dp2px(context, 2),
                        DensityUtils.dp2px(context, 2), DensityUtils.dp2px(context, 2),
                        DensityUtils.dp2px(context, 2), DensityUtils.dp2px(context, 2),
                        DensityUtils.dp2px(context, 2), DensityUtils.dp2px(context, 2) };
                btnSelected.setCornerRadii(innerRadiiS);

                btnSelected.setStroke(DensityUtils.dp2px(context, 1), dialogColor);

                GradientDrawable btnNormal = new GradientDrawable();
                btnNormal.setCornerRadii(innerRadiiS);
                btnNormal.setColor(context.getResources().getColor(R.color.special));
                btnNormal.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.special));
                StateListDrawable stateListDrawable = new StateListDrawable();
                stateListDrawable.addState(new int[]{android.R.attr.state_checked}, btnSelected);
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, btnSelected);
                stateListDrawable.addState(new int[]{android.R.attr.state_checked}, btnSelected);
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, btnSelected);
                stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, btnNormal);
                stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, btnNormal);

                int colors[] = {getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.text_color_333), getResources().getColor(R.color.text_color_333)};
                int states[][] = {{android.R.attr.state_checked}, {android.R.attr.state_selected}, {-android.R.attr.state_checked}, { -android.R.attr.state_selected}};
                ColorStateList colorlist = new ColorStateList(states, colors);

                View view = LayoutInflater.from(context).inflate(application.olderVersion?R.layout.widget_choose_icon_tab_bg_older:R.layout.widget_choose_icon_tab_bg, topTabLayout, false);
                TextView t = ((TextView) view.findViewById(R.id.choose_icon_tab_tv));

                if (selectStyle == 3){
                    t.setTextSize(16);
                    ViewGroup.LayoutParams layoutParams = t.getLayoutParams();
                    layoutParams.height = DensityUtils.dp2px(context, 30);
                    t.setLayoutParams(layoutParams);
                    t.setPadding(DensityUtils.dp2px(context, 15), 0,
                            DensityUtils.dp2px(context, 15), 0);
                }

                t.setText(tabText);
                t.setTextColor(colorlist);
                t.setBackground(stateListDrawable);
                tab.setCustomView(view);


                topTabLayout.addTab(tab);
            }else{

                // Same outlined pills as the header strip's last branch, including the gray-mode
                // color swap.
                int textColorDialog = this.dialogColor;
                if (themeData11.themeGray == 1) {
                    textColorDialog = getResources().getColor(R.color.special4d);
                }
                int states[][] = {{android.R.attr.state_checked}, {android.R.attr.state_selected}, {-android.R.attr.state_checked}, {-android.R.attr.state_selected}};
                int[] colors = new int[]{textColorDialog,textColorDialog,getResources().getColor(R.color.gray_999999),getResources().getColor(R.color.gray_999999)};
                ColorStateList colorlist = new ColorStateList(states, colors);
                GradientDrawable btnSelected = new GradientDrawable();
                btnSelected.setColor(context.getResources().getColor(R.color.white));
                btnSelected.setStroke(DensityUtils.dp2px(context, 1), textColorDialog);
                float[] innerRadiiS = new float[] {DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20) };
                btnSelected.setCornerRadii(innerRadiiS);

                GradientDrawable btnNormal = new GradientDrawable();
                btnNormal.setCornerRadii(innerRadiiS);
                btnNormal.setColor(context.getResources().getColor(R.color.white));
                btnNormal.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.gray_999999));
                StateListDrawable stateListDrawable = new StateListDrawable();
                stateListDrawable.addState(new int[]{android.R.attr.state_checked}, btnSelected);
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, btnSelected);
                stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, btnNormal);
                stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, btnNormal);

                View view = LayoutInflater.from(context).inflate(application.olderVersion?R.layout.widget_choose_icon_tab_bg_older:R.layout.widget_choose_icon_tab_bg, topTabLayout, false);
                TextView t = ((TextView) view.findViewById(R.id.choose_icon_tab_tv));
                t.setText(tabText);
                t.setTextColor(colorlist);
                t.setBackground(stateListDrawable);
                tab.setCustomView(view);


                topTabLayout.addTab(tab);
            }
        }

        // Same strip settings per style as the header strip.
        topTabLayout.setSelectedTabIndicatorColor(this.dialogColor);
        if (selectStyle == 0){
            topTabLayout.setDividerSize(0, 0);
            topTabLayout.setPadding(DensityUtils.dp2px(context, 0), 0,
                    DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 2));
        }else if (selectStyle == 3){
            topTabLayout.setDividerSize(DensityUtils.dp2px(context, 8), DensityUtils.dp2px(context, 30));
            topTabLayout.setSelectedTabIndicatorHeight(0);
            topTabLayout.setPadding(DensityUtils.dp2px(context, 10), 0,
                    DensityUtils.dp2px(context, 10), 0);
        } else {
            topTabLayout.setDividerSize(DensityUtils.dp2px(context, 13), DensityUtils.dp2px(context, 30));
            topTabLayout.setSelectedTabIndicatorHeight(0);
            topTabLayout.setPadding(DensityUtils.dp2px(context, 10), 0,
                    DensityUtils.dp2px(context, 10), 0);
        }
        topTabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        topTabLayout.setTabTextColors(getResources().getColor(R.color.gray_999999), this.dialogColor);
        topTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            // Same handling as the header strip's listener, here for taps on the pinned strip.
            // Both strips end up on the same index.
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                lastTabTime = System.currentTimeMillis() / 1000;
                for(int i=0;i<tabDisplayList.size();i++) {
                    if (tabDisplayList.get(i).get("title").toString().equals(((TextView) ((LinearLayout) tab.getCustomView()).getChildAt(0)).getText().toString())) {
                        if ((int)(tabDisplayList.get(i).get("pos")) == -1){
                            tabDisplayList.clear();
                            tabDisplayList.addAll(tabSectionData);
                            specialAdapter.notifyDataSetChanged();
                        }else {
                            try {
                                selectedTabIndex = i;
                                if (tabDisplayList.size() >selectedTabIndex){
                                    tabLayout.setScrollPosition(selectedTabIndex, 0, true);
                                    topTabLayout.setScrollPosition(selectedTabIndex, 0, true);
                                    if (tabDisplayList.size() <= 3){
                                        topTabLayout.scrollTo(0,0);
                                    }
                                }

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            isTabScrolling = false;
                            if (selectStyle == 0){
                                lvSpecial.setSelectionFromTop((int) (tabDisplayList.get(i).get("pos")), DensityUtils.dp2px(context, 40));
                            }else {
                                lvSpecial.setSelectionFromTop((int) (tabDisplayList.get(i).get("pos")), DensityUtils.dp2px(context, 44));
                            }
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            // Unlike the header strip's reselect, this one also records selectedTabIndex and syncs
            // both strips before jumping.
            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                isTabScrolling = false;
                lastTabTime = System.currentTimeMillis() / 1000;
                for(int i=0;i<tabDisplayList.size();i++) {
                    if (tabDisplayList.get(i).get("title").toString().equals(((TextView) ((LinearLayout) tab.getCustomView()).getChildAt(0)).getText().toString())) {
                        if ((int)(tabDisplayList.get(i).get("pos")) == -1){
                            tabDisplayList.clear();
                            tabDisplayList.addAll(tabSectionData);
                        }else {
                            selectedTabIndex = i;

                            if (tabDisplayList.size() >selectedTabIndex){
                                tabLayout.setScrollPosition(selectedTabIndex, 0, true);
                                topTabLayout.setScrollPosition(selectedTabIndex, 0, true);
                                if (tabDisplayList.size() <= 3){
                                    topTabLayout.scrollTo(0,0);
                                }
                            }


                            lvSpecial.setSelectionFromTop((int) (tabDisplayList.get(i).get("pos")), DensityUtils.dp2px(context, 40));
                        }

                    }
                }
            }
        });

        // The pinned strip and its parent follow the same visibility rule as the header strip.
        if (tabDisplayList!=null&&tabDisplayList.size() == 1) {
            topTabLayout.setVisibility(View.GONE);
            top_tabLayoutParent.setVisibility(View.GONE);
        } else if (tabDisplayList == null) {
            topTabLayout.setVisibility(View.GONE);
            top_tabLayoutParent.setVisibility(View.GONE);
        } else {
            topTabLayout.setVisibility(View.VISIBLE);
            top_tabLayoutParent.setVisibility(View.VISIBLE);
        }

        // A ListView keeps only one scroll listener. This replaces any earlier one, such as the
        // video listener loadSubColumns sets when newsAdapter exists.
        lvSpecial.setOnScrollListener(new NewsOneSpecialColumnFragment$ScrollListener(this));

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        subColumnRecyclerView.setLayoutManager(manager);

        // Every branch hides the sub-column row. Its adapter is still built over tabDisplayList,
        // so the tab handlers' notifyDataSetChanged calls have a target.
        if (tabDisplayList!=null&&tabDisplayList.size() == 1) {
            subColumnRecyclerView.setVisibility(View.GONE);
        } else if (tabDisplayList == null) {
            subColumnRecyclerView.setVisibility(View.GONE);
        } else {
            subColumnRecyclerView.setVisibility(View.GONE);
        }

        specialAdapter = new SpecialRecyclerAdapter(context, tabDisplayList);
        subColumnRecyclerView.setAdapter(specialAdapter);

        // Item clicks jump with setSelection and no top offset, unlike tab picks.
        specialAdapter.setOnItemClickListener(new SpecialRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if ((int)(tabDisplayList.get(position).get("pos")) == -1){
                    tabDisplayList.clear();
                    tabDisplayList.addAll(tabSectionData);
                    specialAdapter.notifyDataSetChanged();
                }else {
                    lvSpecial.setSelection((int) (tabDisplayList.get(position).get("pos")));
                }
            }
        });

        // data is known to be non-empty at this point, so the progress bar is hidden and the list
        // is shown.
        if (data.size() > 0) {
            contentInitProgressbar.setVisibility(View.GONE);
            lvSpecial.setVisibility(View.VISIBLE);
        }

        showLoadingFooter(false);
        // A refresh returns the list to its top and ends the pull-to-refresh.
        if (isRefreshing) {
            listView.setSelection(0);
            lvSpecial.finishRefresh();
        }
    }

    /**
     * Second step of the chain. It fetches the column behind linkId with its sub-columns, keeps
     * only sub-columns with isHide 0, reads hideReadCount from the column keyword, then picks a
     * display mode. One visible sub-column has its articles paged directly. Several are handed to
     * the presenter. A hidden column, or one with no visible sub-columns, shows an empty list
     * under the header and top image.
     */
    private void loadSubColumns() {

        columnCalls = ApiClient.getInstance().getColumns(linkId, "", new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {

                if (data != null && data.length() > 0) {
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(data);
                    if (columnsResponse != null) {
                        NewColumn columnSelf = columnsResponse.column;
                        List<NewColumn> subColumns = columnsResponse.columns;
                        ArrayList<NewColumn> newcolumns = new ArrayList<>();

                        // Sub-columns whose isHide is not 0 are dropped. Only the count of those
                        // left decides the mode below.
                        for (int i = 0; i < subColumns.size(); i++) {
                            NewColumn newColumn1 = subColumns.get(i);
                            if (newColumn1.isHide == 0) {
                                newcolumns.add(newColumn1);
                            }
                        }


                        // The keyword is parsed as JSON. For example, {"hideReadCount":1} turns
                        // read counts off. Any other number leaves the flag unchanged, and a
                        // non-JSON keyword or a missing key is ignored by the empty catch.
                        String keyword = columnSelf.keyword;
                        if(!StringUtils.isEmpty(keyword)) {
                            try {
                                org.json.JSONObject jsonObject = new org.json.JSONObject(keyword);
                                int hideReadCountInt = jsonObject.getInt("hideReadCount");
                                if(1==hideReadCountInt){
                                    hideReadCount = true;
                                }
                            }catch (Exception ex){

                            }
                        }

                        if (columnSelf.isHide == 0 && newcolumns.size() > 0) {
                            layoutError.setVisibility(View.GONE);

                            // One visible sub-column uses the same adapter setup as the
                            // single-section case in getSpecialData, but with columnSelf as the
                            // column.
                            if (newcolumns.size() == 1) {
                                isSingleColumn = true;

                                if (listStyle == 1||listStyle ==2) {
                                    if (subAdapter == null) {
                                        try {
                                            if (headerView != null) {
                                                lvSpecial.removeHeaderView(headerView);
                                            }
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        lvSpecial.addHeaderView(headerView);
                                        SubAdapterParamsBean params = new SubAdapterParamsBean();
                                        params.mContext = context;
                                        params.dataList = newsDataList;
                                        params.column = ExchangeColumnBean.exchangeNewColumn(columnSelf);
                                        params.listStyle = listStyle;
                                        params.topStyle = topStyle;
                                        subAdapter = new SubAdapter(params);
                                        lvSpecial.setAdapter(subAdapter);
                                        lvSpecial.setDividerHeight(0);
                                        subAdapter.setHideReadCount(hideReadCount);
                                        subAdapter.setShowFooter(true);
                                    }
                                } else {
                                    if (newsAdapter == null) {
                                        try {
                                            if (headerView != null) {
                                                lvSpecial.removeHeaderView(headerView);
                                            }
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        lvSpecial.addHeaderView(headerView);
                                        newsAdapter = new NewsAdapter(context, newsDataList, 0, ExchangeColumnBean.exchangeNewColumn(columnSelf));
                                        lvSpecial.setAdapter(newsAdapter);
                                        newsAdapter.setHideReadCount(hideReadCount);
                                    }
                                }

                                // With one visible sub-column, index 0 is the only entry, and its
                                // id becomes the paging target.
                                NewColumn secondColumn = newcolumns.get(0);
                                subColumnId = "" + secondColumn.columnID;
                                updateTopImage(columnSelf);
                                loadArticles(0, subColumnId, 0, 0);
                                Logger2.warn(className, className + "," + "hideReadCountFromServer-" + 0 + ":" + hideReadCount);
                            } else if (newcolumns.size() > 1) {
                                presenter.fetchSubColumns(0, linkId, application.configBean.ListFunctionSetting.zhuantiTopCountType, this);
                            } else {
                                try {
                                    if (headerView != null) {
                                        lvSpecial.removeHeaderView(headerView);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                lvSpecial.addHeaderView(headerView);
                                singleColumnAdapter = new SpecialAdapter(getActivity(), context, specialDataList);
                                singleColumnAdapter.setHideReadCount(hideReadCount);
                                lvSpecial.setAdapter(singleColumnAdapter);

                                isSingleColumn = false;
                                presenter.fetchSubColumns(0, linkId, application.configBean.ListFunctionSetting.zhuantiTopCountType, this);
                                Logger2.warn(className, className + "," + "hideReadCountFromServer-" + 1 + ":" + hideReadCount);
                            }
                        } else {
                            // Hidden column or no visible sub-columns: an empty NewsAdapter keeps
                            // the header and top image on screen. The empty-state text appears
                            // only when there is also no background image.
                            hideLoading();

                            try {
                                if (headerView != null) {
                                    lvSpecial.removeHeaderView(headerView);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            lvSpecial.addHeaderView(headerView);
                            newsAdapter = new NewsAdapter(context, new ArrayList<HashMap<String, String>>(), 0, ExchangeColumnBean.exchangeNewColumn(columnSelf));
                            lvSpecial.setAdapter(newsAdapter);
                            newsAdapter.setHideReadCount(hideReadCount);
                            updateTopImage(columnSelf);

                            lvSpecial.setVisibility(View.VISIBLE);
                            lvSpecial.finishRefresh();
                            showLoadingFooter(false);

                            if (StringUtils.isEmpty(columnSelf.colLifeBg)){
                                layoutError.setVisibility(View.VISIBLE);
                                viewErrorTv.setText("暂时还没有内容");
                            }
                        }

                        // Adds a listener that stops NewsAdapter video playback once the playing
                        // view leaves the screen. It is set only when newsAdapter exists, and a
                        // later getSpecialData call replaces it.
                        if (lvSpecial!= null && newsAdapter != null){
                            lvSpecial.setOnScrollListener(new AbsListView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(AbsListView view, int scrollState) {
                                }

                                // Runs only while newsAdapter reports that it is playing. Each
                                // check reads the view's window y against screenHeight, taken from
                                // the application in initTopLayout.
                                @Override
                                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                    if (newsAdapter != null && newsAdapter.isPlaying()) {
                                        View playingView = newsAdapter.getTopPlayingView();
                                        if (playingView != null) {
                                            int[] positionOne = new int[2];
                                            playingView.getLocationInWindow(positionOne);
                                            int yPosition = positionOne[1];

                                            // Example with screenHeight 1920: a top playing view
                                            // at y -40, 0 or 1920 stops playback, while one at y
                                            // 600 keeps playing.
                                            if (yPosition <= 0 || yPosition >= screenHeight) {
                                                newsAdapter.stopPlaying();
                                                Logger2.info("newsColumnListFragment adapter onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉");
                                            }
                                        }

                                        View nextVideoView = newsAdapter.getBottomPlayingView();
                                        if (nextVideoView != null) {
                                            int[] positionTwo = new int[2];
                                            nextVideoView.getLocationInWindow(positionTwo);
                                            int yPositionTwo = positionTwo[1];

                                            // The lower playing view stops only once its top edge
                                            // reaches the bottom of the screen.
                                            if (yPositionTwo >= screenHeight) {
                                                newsAdapter.stopPlaying();
                                                Logger2.info("newsColumnListFragment adapter onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉");
                                            }
                                        }
                                    }
                                }
                            });
                        }


                    }
                }

            }

            @Override
            public void onEmpty(String data) {

            }
        });
    }

    /**
     * Shows the column's colLifeBg image at full screen width, with height equal to width divided
     * by the special_top_img ratio. For example, a width of 1080 px and a ratio of 2.5 give 432 px
     * for both topImage and imgLayout. Without an image, both views are hidden.
     */
    private void updateTopImage(NewColumn column){
        lifeBgUrl = column.colLifeBg;
        if (StringUtils.isEmpty(lifeBgUrl)) {
            topImage.setVisibility(View.GONE);
            if (imgLayout != null) {
                imgLayout.setVisibility(View.GONE);
            }
        } else {
            if (imgLayout != null) {
                // The recommendation row takes the place of the image frame while it is visible.
                if (recRecyclerView.getVisibility() == View.VISIBLE) {
                    imgLayout.setVisibility(View.GONE);
                } else {
                    imgLayout.setVisibility(View.VISIBLE);
                }
            }
            topImage.setVisibility(View.VISIBLE);
            // The ratio is parsed from the config string on every call.
            float topImgRate = Float.valueOf(application.configBean.DetailsSetting.special_top_img);
            ViewGroup.LayoutParams layoutParams = topImage.getLayoutParams();
            layoutParams.height = (int) (DensityUtils.getScreenWidth(context) / topImgRate);
            topImage.setLayoutParams(layoutParams);
            if (imgLayout != null) {
                ViewGroup.LayoutParams layoutParamsTwo = imgLayout.getLayoutParams();
                layoutParamsTwo.height = (int) (DensityUtils.getScreenWidth(context) / topImgRate);
                imgLayout.setLayoutParams(layoutParamsTwo);
            }

            topImage.setVisibility(View.VISIBLE);

            // Off Wi-Fi, the bundled holder image is loaded instead of the remote one, so no image
            // is downloaded.
            if (!themeData11.isWiFi) {
                Glide.with(ReaderApplication.getInstace())
                        .load(R.drawable.holder_31)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(placeholderDrawable)
                        .into(topImage);
            } else {
                Glide.with(ReaderApplication.getInstace())
                        .load(column.colLifeBg)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(placeholderDrawable)
                        .into(topImage);

                // In gray theme mode, a grayscale filter is applied to the image view after the
                // load starts.
                if (themeData11.themeGray == 1) {
                    ImageFilters.applyGrayscale(topImage);
                }
            }
        }
    }

    /**
     * Reads article flags from the given map. shareClosed and thumbsClosed are stored only when
     * present and non-empty, and they must be Integer values for the casts to work. A shareClosed
     * of 1 makes the share icon INVISIBLE, which keeps its space in the layout.
     */
    @Override
    public void getArticle(HashMap param) {
        if (param == null) {
            return;
        }

        Object shareClosedString = param.get("shareClosed");
        Object thumbsClosedString = param.get("thumbsClosed");
        if (shareClosedString != null && !"".equalsIgnoreCase(shareClosedString.toString())) {
            shareClosed = (int) param.get("shareClosed");
        }
        if (thumbsClosedString != null && !"".equalsIgnoreCase(thumbsClosedString.toString())) {
            thumbsClosed = (int) param.get("thumbsClosed");
        }
        if(param.get("abstract") != null){
            abstractText = param.get("abstract").toString();
        }

        if(shareClosed == 1) {
            imgSpecialShare.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Reads the launch bundle. A non-empty magic_window_id extra on the activity's intent, other
     * than the text "null", replaces both linkId and fileId, so every later request and tracking
     * call uses it. An error in the try block, such as a missing activity, is printed and leaves
     * the bundle values in place.
     */
    @Override
    protected void initArguments(Bundle bundle) {
        column = (Column) bundle.getSerializable("Column");
        linkId = bundle.getString("linkID");
        fileId = bundle.getString("fileID");
        specialTitle = bundle.getString("specialTitle");
        abstractText = bundle.getString("abstract");
        isFromGeTui = bundle.getBoolean("isFromGeTui");
        titleImageUrl = bundle.getString("titleImageUrl");
        sharePicUrl = bundle.getString("share_pic");
        columnFullName = bundle.getString("columnFullName");
        try {
            if (bundle.containsKey("columnID")) {
                columnId = bundle.getInt("columnID");
            }
            String magicWindowId = getActivity().getIntent().getStringExtra("magic_window_id");
            if (magicWindowId != null && !magicWindowId.equalsIgnoreCase("null") && magicWindowId.length() > 0) {
                linkId = magicWindowId;
                fileId = magicWindowId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These lifecycle hooks are empty. Loading starts from initView through loadData4 instead.
     */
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
     * Both list gestures are enabled. Loading more only has an effect in single-column mode, as
     * onMyGetBootom shows.
     */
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
        return R.layout.one_special_column_fragment;
    }

    /**
     * Registers with EventBus only once, since EventBus throws when the same subscriber registers
     * twice. initTopLayout must run before loadData4, because the load callbacks use the
     * presenter, headerView and the header's views it creates.
     */
    @Override
    protected void initView() {
        super.initView();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initTopLayout();
        loadData4();

    }

    /**
     * Handles FlagTextHolder4 on the main thread. It frees the share view's drawing cache,
     * recycles its bitmap, and then shows the event's text as a toast if there is any. If either
     * the view or the bitmap is missing, it returns early without a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(BeanHolder.FlagTextHolder4 event) {
        if (event == null){
            return;
        }

        if(shareView == null || shareBitmap == null) {
            return;
        }

        shareView.destroyDrawingCache();
        shareView.setDrawingCacheEnabled(false);

        if (!shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }

        if (!StringUtils.isEmpty(event.text)) {
            ToastUtils.showShort(event.text);
        }
    }


    /**
     * Starts the load chain and records the page-open tracking event. onDestroy sends the matching
     * event with the end flag set to true.
     */
    protected void loadData4(){
        loadRecSubColumns();
        trackEventDetail(columnFullName, column != null ? column.keyword : "",
                "" + columnId, fileId, false, specialTitle, 1);
    }

    /**
     * Prepares everything the later callbacks rely on: the pinned strip height, status bar flags,
     * colors, list style, the presenter, the inflated header and its views, the list binding, the
     * placeholder and the recommendation row.
     */
    protected void initTopLayout() {
        viewStartTime = System.currentTimeMillis() / 1000;

        // Pinned strip height depends on style and large-text mode: 40dp or 45dp for style 0, and
        // 42dp or 47dp for other styles.
        selectStyle =  this.application.configBean.DetailsSetting.selectStyle;
        if (selectStyle == 0){
            ViewGroup.LayoutParams layoutParams = topTabLayout.getLayoutParams();
            if (application.olderVersion){
                layoutParams.height = DensityUtils.dp2px(context, 45);
            }else {
                layoutParams.height = DensityUtils.dp2px(context, 40);
            }
            topTabLayout.setLayoutParams(layoutParams);
        }else {
            ViewGroup.LayoutParams layoutParams = topTabLayout.getLayoutParams();
            if (application.olderVersion){
                layoutParams.height = DensityUtils.dp2px(context, 47);
            }else {
                layoutParams.height = DensityUtils.dp2px(context, 42);
            }
            topTabLayout.setLayoutParams(layoutParams);
        }



        // Lets content draw under the status bar when DeviceCheck allows it.
        if (DeviceCheck.isPermitted()) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }


        if(themeData11 == null) {
            themeData11 = (ThemeData) ReaderApplication.applicationContext;
        }
        try {
            // Copies the theme color from the config response into the shared ThemeData. A missing
            // part of the config throws here, and the error is only printed.
            String themeColor = application.configresponse.theme.themeColor;
            if (themeColor != null) {
                themeData11.themeColor = themeColor;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }


        // The progress color is dialogColor when the toolbar status color equals the overall theme
        // color, and the toolbar color otherwise. For example, #FFFFFF against #C00000 differs, so
        // #FFFFFF is used. switchFullScreen applies the same rule to the portrait status bar.
        int theme_color = Color.parseColor(this.application.configBean.TopNewSetting.toolbar_status_color);
        int indicatorColor;
        if (theme_color == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
            indicatorColor = this.dialogColor;
        } else {
            indicatorColor = theme_color;
        }

        // Read by the video scroll listener in loadSubColumns to tell when a playing view has left
        // the screen.
        screenHeight = application.screenHeight;

        contentInitProgressbar.setIndicatorColor(indicatorColor);
        listStyle = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style;
        contentInitProgressbar.setVisibility(View.VISIBLE);

        // The presenter receives this fragment as its view and serves loadRecSubColumns and the
        // section fetch.
        presenter = new SubColumnPresenter(this);

        // Inflated without a parent. Each adapter setup removes it and adds it back to lvSpecial.
        headerView = LayoutInflater.from(context).inflate(application.olderVersion ? R.layout.news_special_column_top_older : R.layout.news_special_column_top, null);

        recRecyclerView = (RecyclerView) headerView.findViewById(R.id.rec_recyclerview);
        topImage = (ImageView) headerView.findViewById(R.id.img_special_top);
        imgLayout = (FrameLayout) headerView.findViewById(R.id.img_layout);
        subColumnRecyclerView = (RecyclerView) headerView.findViewById(R.id.recyclerView_special_sub_column);
        tabLayout = (XTabLayout) headerView.findViewById(R.id.tabLayout);
        // Header tab strip height: 40dp for style 0 and 44dp otherwise. The tab listeners use the
        // same numbers as their jump offset.
        if (selectStyle == 0){
            ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(context, 40);
            tabLayout.setLayoutParams(layoutParams);
        }else {
            ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(context, 44);
            tabLayout.setLayoutParams(layoutParams);
        }
        imgSwitchLayout = (LinearLayout) headerView.findViewById(R.id.img_switch_layout);

        specialTopLayout = (LinearLayout) rootView.findViewById(R.id.special_top_layout);
        videoContainer = (RelativeLayout) rootView.findViewById(R.id.videoContainer);

        // Hands lvSpecial to the base class with this fragment as its ListCallback.
        bindListView(lvSpecial, this);
        lvSpecial.setLoadingColor(dialogColor);
        // The list stays hidden, with the progress bar shown, until the first data arrives.
        lvSpecial.setVisibility(View.GONE);

        // The downloaded placeholder is used only when the theme names one and the file exists
        // under StoragePaths.basePath. Otherwise the bundled holder image is used.
        if(themeData11 != null && !StringUtils.isEmpty(themeData11.placeholderImg) && new File(StoragePaths.basePath+"/bitmap_md31.png").exists()){
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.basePath+"/bitmap_md31.png"));
        }
        else{
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
        }

        // A horizontal recommendation row whose adapter holds recSubs itself, so loadRecSubColumns
        // can append and notify.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recRecyclerView.setLayoutManager(manager);
        recSpecialAdapter = new RecSpecialColumnAdapter(context, recSubs);
        recRecyclerView.setAdapter(recSpecialAdapter);
        SpecialItemDecoration itemDecoration = new SpecialItemDecoration(DensityUtils.dp2px(context, 10));
        recRecyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Hides the progress bar after 700 ms. The Timer runs on its own thread, so the change is
     * posted to the UI thread. It is applied only while the activity is alive and this fragment is
     * still added.
     */
    @Override
    public void hideLoading() {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (contentInitProgressbar != null && activity != null && !activity.isDestroyed() && !activity.isFinishing() && !isRemoving() && isAdded() && !isDetached()) {
                            if (contentInitProgressbar != null){
                                contentInitProgressbar.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        }, 700);
    }

    /**
     * When FlagHolder10 arrives, the whole page reloads through onMyRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(BeanHolder.FlagHolder10 event) {
        boolean olderVersion = application.olderVersion;
        onMyRefresh();
    }


    /**
     * Any orientation other than portrait, landscape included, is treated as full screen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? true : false;
        switchFullScreen(isPortrait);
    }

    /**
     * Moves the playing video between its list row and videoContainer. The first adapter with a
     * player is used, checked in the order subAdapter, newsAdapter, altNewsAdapter, altSubAdapter;
     * if none has one, nothing changes. Landscape makes the window full screen with a black status
     * bar and moves the player into videoContainer. Portrait hands playerView back to its adapter
     * and restores the status bar.
     */
    private void switchFullScreen(boolean portrait) {
        SubAdapter currentAdapter = null;
        NewsAdapter newsCurrentAdapter = null;
        NewsAdapter altNewsCurrentAdapter = null;
        SubAdapter altSubCurrentAdapter = null;
        if (subAdapter != null && subAdapter.getVideoPlayer() != null) {
            currentAdapter = subAdapter;
        } else if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            newsCurrentAdapter = newsAdapter;
        } else if (altNewsAdapter != null && altNewsAdapter.getPlayerView() != null) {
            altNewsCurrentAdapter = altNewsAdapter;
        } else if (altSubAdapter != null && altSubAdapter.getVideoPlayer() != null) {
            altSubCurrentAdapter = altSubAdapter;
        }

        // All four branches follow the same steps. They differ in the adapter method that returns
        // the player and in the portrait status bar color.
        if (currentAdapter != null) {
            if (portrait) {
                // The player is handed back only when the container holds it. A portrait change
                // without an earlier landscape switch leaves the row untouched.
                if (videoContainer.getChildCount() > 0) {
                    videoContainer.removeAllViews();
                    currentAdapter.setVideoPlayer(playerView);
                }
                Window window =  getActivity().getWindow();
                window.getDecorView().setSystemUiVisibility(  View.SYSTEM_UI_FLAG_LAYOUT_STABLE| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                int theme_color = Color.parseColor(this.application.configBean.TopNewSetting.toolbar_status_color);
                if (theme_color == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
                    theme_color = this.dialogColor;
                }

                // A white status bar gets dark icons. setSystemUiVisibility replaces all earlier
                // flags, so after this call only the light-status-bar flag is set.
                if(theme_color == getResources().getColor(R.color.white) ){
                    if (DeviceCheck.isLightStatusBarSupported()) {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
                else if(DeviceCheck.isPermitted()){
                    getActivity().getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }

                window.setStatusBarColor(theme_color);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                Window window =getActivity().getWindow();
                window.getDecorView().setSystemUiVisibility(  View.SYSTEM_UI_FLAG_LAYOUT_STABLE| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setStatusBarColor(getResources().getColor(R.color.black));
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                AliyunVodPlayerView aliyunVodPlayerView = currentAdapter.getVideoPlayer();
                // The player's whole row parent is emptied, not just the player, because a view
                // can have only one parent before it is added to videoContainer.
                ViewGroup viewById = ((ViewGroup)aliyunVodPlayerView.getParent());
                viewById.removeAllViews();
                playerView=aliyunVodPlayerView;

                videoContainer.removeAllViews();
                videoContainer.addView(aliyunVodPlayerView);
            }
            // The top bar is hidden in full screen. The player switches screen mode, and its
            // gestures are on only in full screen.
            specialTopLayout.setVisibility(portrait?View.VISIBLE:View.GONE);
            videoContainer.setVisibility(portrait?View.GONE:View.VISIBLE);
            currentAdapter.getVideoPlayer().setScreenMode(portrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            currentAdapter.getVideoPlayer().getmControlView().setScreenModeStatus(portrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            currentAdapter.getVideoPlayer().refreshControlScreenMode();
            currentAdapter.getVideoPlayer().setOpenGesture(!portrait);
        } else if(newsCurrentAdapter != null) {
            if (portrait) {
                if (videoContainer.getChildCount() > 0) {
                    videoContainer.removeAllViews();
                    newsCurrentAdapter.restorePlayerView(playerView);
                }
                Window window = getActivity().getWindow();
                window.getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setStatusBarColor(dialogColor);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                Window window = getActivity().getWindow();
                window.getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setStatusBarColor(getResources().getColor(R.color.black));
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                AliyunVodPlayerView videoPlayer = newsCurrentAdapter.getPlayerView();
                ViewGroup viewById = ((ViewGroup)videoPlayer.getParent());
                viewById.removeAllViews();
                playerView=videoPlayer;

                videoContainer.removeAllViews();
                videoContainer.addView(videoPlayer);
            }
            specialTopLayout.setVisibility(portrait?View.VISIBLE:View.GONE);
            videoContainer.setVisibility(portrait?View.GONE:View.VISIBLE);
            newsCurrentAdapter.getPlayerView().setScreenMode(portrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsCurrentAdapter.getPlayerView().getmControlView().setScreenModeStatus(portrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsCurrentAdapter.getPlayerView().refreshControlScreenMode();
            newsCurrentAdapter.getPlayerView().setOpenGesture(!portrait);
        } else if(altNewsCurrentAdapter != null) {
            if (portrait) {
                if (videoContainer.getChildCount() > 0) {
                    videoContainer.removeAllViews();
                    altNewsCurrentAdapter.restorePlayerView(playerView);
                }
                Window window = getActivity().getWindow();
                window.getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setStatusBarColor(dialogColor);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                Window window = getActivity().getWindow();
                window.getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setStatusBarColor(getResources().getColor(R.color.black));
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                AliyunVodPlayerView videoPlayer = altNewsCurrentAdapter.getPlayerView();
                ViewGroup viewById = ((ViewGroup)videoPlayer.getParent());
                viewById.removeAllViews();
                playerView=videoPlayer;

                videoContainer.removeAllViews();
                videoContainer.addView(videoPlayer);
            }
            specialTopLayout.setVisibility(portrait?View.VISIBLE:View.GONE);
            videoContainer.setVisibility(portrait?View.GONE:View.VISIBLE);
            altNewsCurrentAdapter.getPlayerView().setScreenMode(portrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            altNewsCurrentAdapter.getPlayerView().getmControlView().setScreenModeStatus(portrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            altNewsCurrentAdapter.getPlayerView().refreshControlScreenMode();
            altNewsCurrentAdapter.getPlayerView().setOpenGesture(!portrait);
        } else if(altSubCurrentAdapter != null) {
            if (portrait) {
                if (videoContainer.getChildCount() > 0) {
                    videoContainer.removeAllViews();
                    altSubCurrentAdapter.setVideoPlayer(playerView);
                }
                Window window = getActivity().getWindow();
                window.getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setStatusBarColor(dialogColor);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                Window window = getActivity().getWindow();
                window.getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setStatusBarColor(getResources().getColor(R.color.black));
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                AliyunVodPlayerView videoPlayer = altSubCurrentAdapter.getVideoPlayer();
                ViewGroup viewById = ((ViewGroup)videoPlayer.getParent());
                viewById.removeAllViews();
                playerView=videoPlayer;

                videoContainer.removeAllViews();
                videoContainer.addView(videoPlayer);
            }
            specialTopLayout.setVisibility(portrait?View.VISIBLE:View.GONE);
            videoContainer.setVisibility(portrait?View.GONE:View.VISIBLE);
            altSubCurrentAdapter.getVideoPlayer().setScreenMode(portrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            altSubCurrentAdapter.getVideoPlayer().getmControlView().setScreenModeStatus(portrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            altSubCurrentAdapter.getVideoPlayer().refreshControlScreenMode();
            altSubCurrentAdapter.getVideoPlayer().setOpenGesture(!portrait);
        }
    }

    /**
     * Tears the page down. It stops EventBus delivery, sends the end tracking event and, when
     * config forces it, the page-view upload. It then releases the video player, cancels the
     * pending column and article requests, and cancels the presenter's requests.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        trackEventDetail(columnFullName, column != null?column.keyword:"",
                "" + columnId, fileId, true, specialTitle, 1);

        // Example: a start of 1000 and an end of 1090 seconds give a news_view_duration of 90.
        // fileId is sent as news_id.
        if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (maidianPresenter == null) {
                maidianPresenter = new ClientInfoUploader();
            }
            long viewEndTime = System.currentTimeMillis() / 1000;
            maidianPresenter.uploadClientInfo("news_page_view", "{\"news_id\":\"" + fileId + "\",\"news_view_start\":\"" + viewStartTime + "\",\"news_view_duration_end\":\"" + viewEndTime + "\",\"news_view_duration\":\"" + (viewEndTime - viewStartTime) + "\"}");
        }

        // The player comes from the first adapter that has one, checked in the order subAdapter,
        // altSubAdapter, newsAdapter, altNewsAdapter. If no adapter has a player, one kept from
        // full screen is still released.
        if (subAdapter != null && subAdapter.getVideoPlayer() != null){
            playerView = subAdapter.getVideoPlayer();
        } else if (altSubAdapter != null && altSubAdapter.getVideoPlayer() != null) {
            playerView = altSubAdapter.getVideoPlayer();
        } else if (newsAdapter != null && newsAdapter.getPlayerView() != null){
            playerView = newsAdapter.getPlayerView();
        } else if (altNewsAdapter != null && altNewsAdapter.getPlayerView() != null) {
            playerView = altNewsAdapter.getPlayerView();
        }
        if (playerView != null){
            playerView.stopAndClearState();
            playerView.release();
            playerView = null;
        }

        // Only the first call of each array is cancelled.
        if (columnCalls != null && columnCalls.length > 0 && columnCalls[0] != null) {
            columnCalls[0].cancel();
            columnCalls = null;
        }

        if (articleCalls != null && articleCalls.length > 0 && articleCalls[0] != null) {
            articleCalls[0].cancel();
            articleCalls = null;
        }

        trackEvent(columnFullName, fileId);

        if (presenter != null) {
            presenter.cancelRequests();
        }
    }

    /**
     * Sends a statistics entry with columnId, the column's id and name, the title and a value of
     * 1.0. Empty strings are sent for the column fields when column is null.
     */
    @Override
    public void onPause() {
        super.onPause();
        StatisticsManager.getInstance().noopTrackFloat(""+columnId,(column!=null)? ""+column.getColumnId():"",(column!=null)? ""+column.getColumnName():"",specialTitle,"",1.0f);
    }

    @Override
    public void onResume() {
        super.onResume();
        lvSpecial.scrollBy(0, 0);
    }
}
