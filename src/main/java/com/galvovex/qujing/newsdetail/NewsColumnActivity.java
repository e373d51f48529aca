/*
 * Shows a special-topic page: a header with a top image, an expandable abstract and sub-column
 * tabs sits above a pull-to-refresh article list, with share, back and full-screen video handling
 * around it. initView styles the bars, creates the presenter and inflates the header, and initData
 * then requests the special's metadata (delivered to getArticle) and calls loadColumnData for its
 * sub-columns. With one visible sub-column, loadNewsList pages articles into newsList behind
 * subAdapter or newsAdapter, using lastRecId, theLastFileID and theRowNumber as the next-page
 * cursor. With several, the presenter is asked for them, and getSpecialData merges every non-empty
 * sub-column into specialNewsList behind the Alt adapters and builds two mirrored tab bars whose
 * entries store each block's list position. Rotation moves the video player of whichever adapter
 * owns one into playerContainer and back, and onMyRefresh drops all four adapters so the builders
 * create them again.
 */
package com.galvovex.qujing.newsdetail;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.NewsListBaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.ExchangeColumnBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.adapter.NewsAdapter;
import com.galvovex.qujing.newsdetail.adapter.SpecialRecyclerAdapter;
import com.galvovex.qujing.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.qujing.subscribe.adapter.SubAdapter;
import com.galvovex.qujing.subscribe.bean.SubAdapterParamsBean;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.welcome.beans.ColumnsResponse;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.qujing.widget.WordWrapView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.ArticleListParser;
import analytics.BeanHolder;
import analytics.JsonUtils;
import analytics.StoragePaths;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.event.report.EventReporter;
import app.livedetail.SubColumnPresenter;
import app.news.presenter.ArticleDetailLoader;
import app.special.SpecialAdapter;
import app.util3.ClickGuard;
import share.ServerConfig;
import view.SpecialView;
import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.util4.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;

public class NewsColumnActivity extends NewsListBaseActivity implements SpecialView, NewsListBaseActivity.LoadCallback {


    /**
     * Pager that is used only in getSpecialData's display-mode "1" branch, and only when it
     * already has an adapter; in every other case the merged list is shown instead.
     */
    @BindView(R.id.columnVP)
    ViewPager columnViewPager;
    /**
     * Horizontal strip for sub-columns. It is looked up in headerView by initView rather than
     * bound, so it is null until initView has run.
     */
    public RecyclerView recyclerViewSpecialSubColumn;
    /**
     * Tab bar that is bound from the activity layout, so it stays in place while the list scrolls.
     * getSpecialData fills it with the same tabs as tabLayout, and each bar's listener selects the
     * same index in both so the two stay in step.
     */
    @BindView(R.id.top_tabLayout)
    XTabLayout topTabLayout;

    @BindView(R.id.top_tabLayoutParent)
    LinearLayout top_tabLayoutParent;

    /**
     * Scratch result of parsing one sub-column inside getSpecialData's loop. It is overwritten for
     * every sub-column and holds the last one parsed.
     */
    ArrayList<HashMap<String, String>> currentArticles;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.lv_special)
    ListViewOfNews lvSpecial;
    @BindView(R.id.img_layout)
    RatioFrameLayout img_layout;
    @BindView(R.id.img_special_back)
    ImageView imgSpecialBack;
    @BindView(R.id.img_special_share)
    ImageView imgSpecialShare;
    @BindView(R.id.progressView)
    AVLoadingIndicatorView contentInitProgressbar;
    /**
     * Tab bar inside headerView, so it scrolls away with the list. Its height is set in initView
     * to 40 dp for selectStyle 0 and to 44 dp otherwise, and these are the same offsets that tab
     * clicks pass to setSelectionFromTop.
     */
    public XTabLayout tabLayout;

    private LinearLayout specialTopLayout;
    /**
     * Full-screen host for the video player in landscape. setFullScreen moves the player view in
     * here and hands it back to its adapter on return to portrait.
     */
    private RelativeLayout playerContainer;
    /**
     * Player that was moved into playerContainer. The portrait branch of setFullScreen gives it
     * back through restorePlayerView, and onDestroy stops and releases it.
     */
    private AliyunVodPlayerView playerView;
    private ImageView topImage;
    private LinearLayout columnNameLayout;
    private TextView columnNameText;
    private TextView abstractTextView;//摘要
    private TextView abstractShowText;//展开和收起
    FrameLayout abstractLayout;//来自headerView
    /**
     * Full converted description text. Both the collapsed and the expanded abstract are cut from
     * it, and it is rebuilt on each setupColumnDescription call.
     */
    private StringBuffer descriptionBuffer;
    LinearLayout imgSwitchLayout; //package the imageView&TextView
    ImageView switchImage;
    int firstChildTop;
    private WordWrapView subColumnWrap;
    private View headerView;
    private Drawable placeholderDrawable;

    private int pendingFlag = 0;
    /**
     * Parsed sub-column data. getSpecialData clears this list and then replaces it with a freshly
     * parsed one, and it is the list the single-adapter branch of loadColumnData hands to
     * SpecialAdapter.
     */
    private ArrayList<NewsSpecialDataResponse> specialDataList = new ArrayList();
    NewsAdapter newsAdapter;
    /**
     * Root view and drawing-cache screenshot taken by shareShow for the mini-program share.
     * distroyWxBitmap releases both when a share-dismiss event arrives.
     */
    private View shareRootView;
    private Bitmap shareBitmap;

    private String fileId;
    private String titleImageUrl;
    private String columnImgUrl;
    private String specialTitle;
    private String abstractText;
    /**
     * Set from getArticle; a value of 1 makes both share buttons invisible. thumbsClosed is stored
     * the same way but is not read in this class.
     */
    private int shareClosed;
    private int thumbsClosed;
    private String sharePic;
    public String columnFullName;
    /**
     * Special id that is used both for the column request and for the presenter's sub-column
     * fetch. A non-empty magic_window_id extra replaces it, along with fileId.
     */
    private String linkId;
    private int columnId;
    /**
     * When set, back, swipe-right and the back key leave through fromGetuiFinish instead of
     * finish.
     */
    private boolean fromGeTui = false;
    private SubColumnPresenter specialPresenter;
    /**
     * The four list adapters come in two families. subAdapter and newsAdapter show the single
     * sub-column list (newsList); subAdapterAlt and newsAdapterAlt show the merged multi-column
     * list (specialNewsList). listStyle 1 or 2 selects the SubAdapter kind in both families.
     */
    private SubAdapter subAdapter;
    private SubAdapter subAdapterAlt;
    private NewsAdapter newsAdapterAlt;
    private boolean abstractExpanded = false;  //abstract摘要的展开和收起状态，true为展开，false为收起
    int screenHeight;
    /**
     * Request handles returned by ApiClient. onDestroy cancels element 0 of each array, so a reply
     * that arrives after the screen closes is not delivered to torn-down views.
     */
    private Call[] articleCalls;
    private Call[] columnCalls;

    @BindView(R.id.special_titile)
    TextView specialTitile;
    @BindView(R.id.toolbar_layout)
    LinearLayout toolbarLayout;

    private String currentColumnId;  //只有一个子栏目时的栏目id，加载更多数据用
    /**
     * Cleared just before a tab click scrolls the list by code, so that scroll can be told apart
     * from one made by the user.
     */
    public boolean isScroll = true;

    private int pageIndex = 0;
    private ArrayList<HashMap<String, String>> newsList = new ArrayList(); //创建采集的信息的集合数组
    private ArrayList<HashMap<String, String>> specialNewsList = new ArrayList(); //专题多栏目合并成一个列表后的数组
    private ArrayList<HashMap<String, Object>> specialTabs = new ArrayList(); //专题多栏目信息列表  loadSpecialData

    ArrayList<HashMap<String, Object>> tabList = new ArrayList(); //专题多栏目信息列表  实际框架中的变量，如果专题是多栏目，由specialTabs赋值

    SpecialRecyclerAdapter subColumnAdapter;

    private SpecialAdapter singleAdapter;

    /**
     * Index of the tab that was last selected in either bar.
     */
    int currentTabIndex = 0;


    Column column;
    /**
     * True while the page shows one sub-column's paged list. onMyGetBootom loads the next page
     * only when this is set, and onMyRefresh clears it so getSpecialData's single-tab branch can
     * run again.
     */
    private boolean singleColumn = false;

    List<Integer> positionList = new ArrayList<>();
    /**
     * Selects one of three tab looks in getSpecialData: 0 is plain coloured text with an
     * indicator, 1 is a filled rounded pill, and 2 is a white pill with an outline.
     */
    int selectStyle;//tabLayout的样式
    public boolean isFirstB = false;
    public int isFirst = 0;

    ClientInfoUploader statisticsPresenter;
    long viewStartTime;
    long lastTabClickTime = 0L;
    /**
     * Next-page cursor that loadNewsList sends back to the server. lastRecId comes from the
     * response's recLastID, theLastFileID from the last article's fileID, and theRowNumber from
     * the response's rowNumber.
     */
    int lastRecId = 0;
    public int theLastFileID = 0;
    public int theRowNumber = 0;
    /**
     * topStyle and listStyle are passed into SubAdapter; listStyle is read from config in
     * initView, and 1 or 2 picks SubAdapter over NewsAdapter.
     */
    private int topStyle = 1;
    private int listStyle = 0;
    public boolean isTop = false;
    /**
     * Turned on when the column keyword JSON has hideReadCount equal to 1, and then applied to
     * each adapter as it is created.
     */
    private boolean hideReadCount = false;

    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    int loadedCount = 0;
    int lastSelectedPos = -1;
    int lastScrollPos = -1;

    /**
     * Only "1" lets getSpecialData use the ViewPager, and only if the pager already has an
     * adapter; it is never changed in this class.
     */
    String displayMode = "1";
    private int subArticleDisplayRule = 0;//子稿显示规则

    // 手动加载内容列表数据
    private void loadNewsList(int lastRecId, String newsColumnId, int lastFileID, int theRowNumber) {
        // Requests one page of articles for newsColumnId using the previous page's cursor (all
        // zeros for the first page). The retry counter is reset first so this request starts with
        // a fresh retry count. The callback appends the page to newsList, or replaces the list
        // when isRefresh is set, preloads article details and rebinds the single-column adapter.
        ApiClient.getInstance().retryCount = 0;
        // The call array is kept so that onDestroy can cancel the request that is still in flight.
        articleCalls = ApiClient.getInstance().getArticles(NewsColumnActivity.this, 0, lastRecId, newsColumnId, lastFileID, theRowNumber, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    ArrayList<HashMap<String, String>> articleList = new ArrayList<HashMap<String, String>>();
                    HashMap<String, Object> map = new HashMap<>();

                    // A response without "list" leaves the map empty; the size check further down
                    // then decides from whatever the parser returns whether any article was found.
                    if (!StringUtils.isEmpty(response)) {
                        if (response.contains("list")) {
                            JSONObject object = new JSONObject(response);
                            String articles = object.getString("list");
                            // getInt throws when rowNumber is missing. The outer catch swallows
                            // that exception, which skips the list update but still lets the
                            // progress and refresh lines at the end run.
                            Integer rowNumber = object.getInt("rowNumber");

                            if (!StringUtils.isEmpty(articles)) {
                                map.put("version", "0");
                                map.put("hasMore", true);
                                map.put("articles", articles);
                            }
                            map.put("rowNumber", rowNumber);
                        }
                    }

                    // A refresh clears the old rows before the new ones are appended, so the list
                    // starts again from the first page instead of stacking pages.
                    if (isRefresh) {
                        newsList.clear();
                    }

                    //专题处理   rowNumber
                    articleList = ArticleListParser.parseArticles(map, 0);

                    // recLastID becomes the cursor for the next page; when it is absent or JSON
                    // null, the cursor goes back to 0.
                    JSONObject resultObj = new JSONObject(response);
                    if (!resultObj.isNull("recLastID")) {
                        NewsColumnActivity.this.lastRecId = resultObj.optInt("recLastID", 0);
                    } else {
                        NewsColumnActivity.this.lastRecId = 0;
                    }

                    // An empty or null page adds nothing and only shows the footer without more to
                    // load.
                    if (articleList != null && articleList.size() > 0) {

                        newsList.addAll(articleList);

                        //预加载详情页面
                        try {
                            // Preloads the detail of each type "0" article whose current version
                            // is not stored locally. For columnID 12, fileID 345 and version 2,
                            // the cache key is news_detail_12_345_2 and the file is <app files
                            // dir>/12/article_345.js. A detail is fetched when either the flag is
                            // not "true" or the file is missing. A failure here is caught locally,
                            // so the list update below still happens.
                            int columnID;
                            for (int i = 0; i < articleList.size(); i++) {
                                HashMap article = articleList.get(i);
                                int fileID = JsonUtils.getIntValue(article, "fileID");
                                if (column != null) {
                                    columnID = column.columnId;
                                } else {
                                    columnID = 0;
                                }

                                String version = JsonUtils.getStringValue(article, "version");
                                String contentUrl = JsonUtils.getStringValue(article, "contentUrl");

                                String articleType = JsonUtils.getStringValue(article, "articleType");

                                if (articleType.equalsIgnoreCase("0")) {


                                    String activityStartTime = JsonUtils.getStringValue(article, "活动开始时间");
                                    boolean hasActivity = true;
                                    // The activity flag is false for a null value, the literal
                                    // text "null", or an empty string, and it is passed to the
                                    // loader as 1 or 0.
                                    if (activityStartTime == null || "null".equalsIgnoreCase(activityStartTime) || activityStartTime.length() <= 0) {
                                        hasActivity = false;
                                    }
                                    int type = JsonUtils.getIntValue(article, "articleType");
                                    //如果本地没有保存详情文件，提前请求数据
                                    String hasDownThisVersion = mCache.getAsString("news_detail_" + columnID + "_" + fileID + "_" + version);//文章是否已经下载过这个版本

                                    Logger2.info("=======getNewsJsonFromServer=hasDownThisVersion=", "" + hasDownThisVersion);
                                    String fileDir = ReaderApplication.getInstace().getDir("files",
                                            Context.MODE_PRIVATE).getPath()
                                            + "/" + columnID + "/article_" + fileID
                                            + ".js";//文件存放路径(栏目对应的)

                                    Logger2.info("=======getNewsJsonFromServer=fileDir=", fileDir);

                                    File file = new File(fileDir);//判断文件在本地是否存在
                                    boolean isExists = file.exists();

                                    if ((!"true".equalsIgnoreCase(hasDownThisVersion)) || (!isExists)) {
                                        ArticleDetailLoader articleDetailLoader = new ArticleDetailLoader(columnID, fileID, contentUrl, version, hasActivity ? 1 : 0, type);
                                        articleDetailLoader.loadArticle();
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The last row of this page sets the cursor. Its fileID is parsed as an
                        // int, so a non-numeric value throws into the outer catch and leaves the
                        // list unchanged.
                        HashMap map2 = articleList.get(articleList.size() - 1);
                        if (map2 != null && map2.containsKey("fileID")) {
                            theLastFileID = Integer.parseInt((String) map2.get("fileID"));//标记最后一条文章的ID

                            Integer rowNumberLast =  (Integer) map.get("rowNumber");
                            NewsColumnActivity.this.theRowNumber = rowNumberLast;//标记最后一条的顺序
                        }
                        // A page of 10 or more rows is taken to mean more pages exist, so the
                        // footer offers load-more. With 7 rows, for example, the footer shows the
                        // end of the list.
                        if (articleList.size() >= 10) {
                            addFootViewForListView(true);
                        } else {
                            //加载完全部数据
                            addFootViewForListView(false);
                        }

                        // The adapter chosen here must match the one that loadColumnData or
                        // getSpecialData created for the same listStyle; both of them wrap
                        // newsList itself, so notifyDataSetChanged shows the rows just appended.
                        if (listStyle == 1 || listStyle == 2) {
                            subAdapter.setData(newsList);
                            subAdapter.notifyDataSetChanged();
                        } else {
                            newsAdapter.setData(newsList);
                            newsAdapter.notifyDataSetChanged();
                        }
                        Logger2.warn(TAG_LOG, TAG_LOG + articleList.size()+" , theLastFileID:" + NewsColumnActivity.this.theLastFileID + ",theRowNumber:" + NewsColumnActivity.this.theRowNumber);
                    } else {
                        // 加载完全部数据
                        addFootViewForListView(false);
                    }
                } catch (Exception e) {

                }

                // These lines run even when parsing failed, because the exception is swallowed
                // above, so the spinner always ends and a pending pull-to-refresh is always
                // closed.
                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);
                if (isRefresh) {
                    lvSpecial.finishRefresh();
                }
            }

            @Override
            public void onEmpty(String response) {


            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Requests the special's column and its sub-columns by linkId and picks the page layout from
     * the result. With exactly one visible sub-column, it sets up the single-column adapter and
     * loads the first page through loadNewsList. With more than one, it asks the presenter to
     * fetch them. When the parent is hidden or has no visible sub-columns, it shows an empty list
     * with the column description.
     */
    private void loadColumnData() {
        columnCalls = ApiClient.getInstance().getColumns(linkId, "", new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (response!=null&&response.length()>0){
                    ColumnsResponse columnBean = ColumnsResponse.objectFromData(response);

                    if (columnBean != null) {
                        NewColumn currentColumn = columnBean.column;
                        ArrayList<NewColumn> columnsList = columnBean.columns;
                        ArrayList<NewColumn> subColumnList = new ArrayList<>();

                        // Only sub-columns whose isHide is 0 count, both for deciding the layout
                        // and for choosing the single column.
                        for (int i = 0; i < columnsList.size(); i++) {
                            NewColumn newColumnItem = columnsList.get(i);
                            if (newColumnItem.isHide == 0) {
                                subColumnList.add(newColumnItem);
                            }
                        }

                        // The keyword is expected to be JSON. Bad JSON or a missing hideReadCount
                        // key leaves hideReadCount at its previous value, because the exception is
                        // swallowed.
                        String keyword = currentColumn.keyword;
                        if (!StringUtils.isEmpty(keyword)) {

                            try {
                                org.json.JSONObject object = new org.json.JSONObject(keyword);
                                if (1 == object.getInt("hideReadCount")) {
                                    hideReadCount = true;
                                }
                            } catch (Exception e) {

                            }
                        }

                        if ((currentColumn.isHide == 0) && (subColumnList.size() > 0)) {

                            if (subColumnList.size() == 1) {
                                singleColumn = true;

                                if ((listStyle == 1) || (listStyle == 2)) {
                                    // The adapter is created once per load cycle; onMyRefresh
                                    // nulls it so that a refresh builds it again. The header is
                                    // removed before being added so the list never carries it
                                    // twice.
                                    if (subAdapter == null) {
                                        try {
                                            if (headerView != null) {
                                                lvSpecial.removeHeaderView(headerView);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        lvSpecial.addHeaderView(headerView);
                                        SubAdapterParamsBean subAdapterParamsBean = new SubAdapterParamsBean();
                                        subAdapterParamsBean.mContext = mContext;
                                        // newsList itself is handed over, not a copy, which is how
                                        // the appends in loadNewsList reach the screen through
                                        // notifyDataSetChanged.
                                        subAdapterParamsBean.dataList = newsList;
                                        subAdapterParamsBean.column = ExchangeColumnBean.exchangeNewColumn(currentColumn);
                                        subAdapterParamsBean.listStyle = listStyle;
                                        subAdapterParamsBean.topStyle = topStyle;
                                        subAdapter = new SubAdapter(subAdapterParamsBean);
                                        lvSpecial.setAdapter(subAdapter);
                                        lvSpecial.setDividerHeight(0);
                                        subAdapter.setHideReadCount(hideReadCount);
                                    }

                                } else {
                                    if (newsAdapter == null) {
                                        try {
                                            if (headerView != null) {
                                                lvSpecial.removeHeaderView(headerView);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        lvSpecial.addHeaderView(headerView);
                                        newsAdapter = new NewsAdapter(mContext, newsList, 0, ExchangeColumnBean.exchangeNewColumn(currentColumn));
                                        lvSpecial.setAdapter(newsAdapter);
                                        newsAdapter.setHideReadCount(hideReadCount);
                                    }
                                }

                                // Remembered so that onMyGetBootom can request further pages of
                                // this same sub-column.
                                currentColumnId = subColumnList.get(0).columnID + "";

                                setupColumnDescription(currentColumn);

                                columnNameLayout.setVisibility(View.GONE);

                                showColumnName(subColumnList.get(0));
                                loadNewsList(0, currentColumnId, 0, 0);
                                Logger2.warn(TAG_LOG, TAG_LOG + ",hideReadCountFromServer-0:" + hideReadCount);
                            } else if (subColumnList.size() > 1) {
                                // The fetch uses subArticleDisplayRule as getArticle last set it
                                // and the configured top-count type; the presenter was created in
                                // initView with this activity as its view.
                                specialPresenter.fetchSubColumns(subArticleDisplayRule, linkId, readApp.configBean.ListFunctionSetting.zhuantiTopCountType, this);
                            } else {
                                try {
                                    if (headerView != null) {
                                        lvSpecial.removeHeaderView(headerView);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                lvSpecial.addHeaderView(headerView);//最上方的一些专题介绍
                                singleAdapter = new SpecialAdapter(NewsColumnActivity.this, NewsColumnActivity.this.mContext, specialDataList);
                                singleAdapter.setHideReadCount(hideReadCount);
                                lvSpecial.setAdapter(singleAdapter);//设置适配器
                                singleColumn = false;
                                columnNameLayout.setVisibility(View.GONE);
                                specialPresenter.fetchSubColumns(subArticleDisplayRule, linkId, readApp.configBean.ListFunctionSetting.zhuantiTopCountType, this);
                                Logger2.warn(TAG_LOG, TAG_LOG + ",hideReadCountFromServer-1:" + hideReadCount);
                            }
                        } else {
                            // Fallback for a hidden parent or no visible sub-columns: an empty
                            // NewsAdapter under the header, the description, and a footer without
                            // load-more, so the page still shows the special's introduction.
                            hideLoading();
                            try {
                                if (headerView != null) {
                                    lvSpecial.removeHeaderView(headerView);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            lvSpecial.addHeaderView(headerView);
                            newsAdapter = new NewsAdapter(mContext, new ArrayList<HashMap<String, String>>(), 0, ExchangeColumnBean.exchangeNewColumn(currentColumn));
                            lvSpecial.setAdapter(newsAdapter);//设置适配器
                            newsAdapter.setHideReadCount(hideReadCount);
                            setupColumnDescription(currentColumn);

                            columnNameLayout.setVisibility(View.GONE);
                            lvSpecial.setVisibility(View.VISIBLE);
                            lvSpecial.finishRefresh();
                            addFootViewForListView(false);
                        }


                        // This listener stops NewsAdapter video that scrolls off screen. The top
                        // playing view stops once its window y is 0 or less, or reaches
                        // screenHeight, and the bottom one stops at screenHeight or more. With
                        // screenHeight 1920, a top view at y -50 stops playing. getSpecialData
                        // later replaces this listener with ColumnScrollListener.
                        if (lvSpecial != null && newsAdapter != null) {
                            lvSpecial.setOnScrollListener(new AbsListView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(AbsListView absListView, int i) {

                                }

                                @Override
                                public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                                    if (newsAdapter != null) {

                                        if (newsAdapter.isPlaying()) {
                                            View topView = newsAdapter.getTopPlayingView();
                                            if (topView != null) {
                                                int[] loc = new int[2];
                                                topView.getLocationInWindow(loc);
                                                if ((loc[1] <= 0) || (loc[1] >= screenHeight)) {
                                                    newsAdapter.stopPlaying();
                                                    Logger2.info("newsColumnListFragment adapter onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉");
                                                }
                                            }
                                            View bottomView = newsAdapter.getBottomPlayingView();
                                            if (bottomView != null) {
                                                int[] loc = new int[2];
                                                bottomView.getLocationInWindow(loc);
                                                if ((loc[1] >= screenHeight)) {
                                                    newsAdapter.stopPlaying();
                                                    Logger2.info("newsColumnListFragment adapter onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉");
                                                }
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
            public void onEmpty(String response) {


            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * Fills the header's abstract and top image from the column. The abstract collapses to two
     * lines with an arrow that expands and collapses it, and all three click handlers share the
     * abstractExpanded flag.
     */
    private void setupColumnDescription(NewColumn columnBean) {
        // A null or blank description hides both the text and its layout, and no toggle handlers
        // are attached in that case.
        if (columnBean.description != null && !columnBean.description.trim().equals("")) {
            abstractLayout.setVisibility(View.VISIBLE);
            abstractTextView.setVisibility(View.VISIBLE);

            // The description is converted once to test it; a result that converts to empty hides
            // the layout even though the text view was just made visible.
            if (!StringUtils.convertText(columnBean.description, mContext).equals("")) {
                String totalString = StringUtils.convertText(columnBean.description, mContext);

                abstractTextView.setText(totalString);
            } else {

                abstractLayout.setVisibility(View.GONE);

            }

            String descriptionString = StringUtils.convertText(columnBean.description, mContext);
            descriptionBuffer = new StringBuffer(descriptionString);


            abstractTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    abstractTextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if (abstractTextView.getLineCount() > 2) {


                        int a = abstractTextView.getLayout().getLineEnd(1);
                        String subString = (String) descriptionBuffer.subSequence(0, a - (readApp.olderVersion ? 2 : 4)) + "...";
                        abstractTextView.setText(subString);

                        // The show/hide label gets its text but stays hidden; the arrow inside
                        // imgSwitchLayout is what the user taps.
                        abstractShowText.setText(getResources().getString(R.string.special_abstract_show));
                        abstractShowText.setVisibility(View.GONE);
                        switchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        switchImage.setVisibility(View.VISIBLE);
                        imgSwitchLayout.setVisibility(View.VISIBLE);
                    } else {

                        abstractShowText.setVisibility(View.GONE);
                        switchImage.setVisibility(View.GONE);
                        imgSwitchLayout.setVisibility(View.GONE);

                    }
                }
            });


            // Label toggle. Expanding shows the full text; appending a short probe string tests
            // whether the last line is already full, and if the probe pushes the text onto a new
            // line, a trailing line break is added to the full text. ClickGuard drops rapid repeat
            // taps.
            abstractShowText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (!abstractExpanded) {
                        abstractTextView.setText(descriptionBuffer);
                        int lines = abstractTextView.getLineCount();
                        String strTemp = descriptionBuffer + "你好";
                        abstractTextView.setText(strTemp);
                        if (lines < abstractTextView.getLineCount()) {
                            abstractTextView.setText(descriptionBuffer + "\n");
                        } else {
                            abstractTextView.setText(descriptionBuffer);
                        }


                        abstractShowText.setText(getResources().getString(R.string.special_abstract_hide));
                    } else {

                        // Collapsing from this label keeps the text up to the end of the third
                        // line (getLineEnd(2)) with the same 2- or 4-character trim before "...".
                        int a = abstractTextView.getLayout().getLineEnd(2);
                        String subString = (String) descriptionBuffer.subSequence(0, a - (readApp.olderVersion ? 2 : 4)) + "...";
                        abstractTextView.setText(subString);

                        abstractShowText.setText(getResources().getString(R.string.special_abstract_show));
                    }
                    // Every toggle flips the one shared flag, so the label, layout and arrow
                    // handlers always agree on the current state.
                    abstractExpanded = !abstractExpanded;
                }
            });
            // Arrow-layout toggle with the same expand logic. When expanded, the up arrow is
            // tinted with dialogColor; when collapsed, it goes back to two lines and the untinted
            // down arrow.
            imgSwitchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (!abstractExpanded) {
                        abstractTextView.setText(descriptionBuffer);

                        int lines = abstractTextView.getLineCount();
                        String strTemp = descriptionBuffer + "你好";
                        abstractTextView.setText(strTemp);
                        if (lines < abstractTextView.getLineCount()) {
                            abstractTextView.setText(descriptionBuffer + "\n");
                        } else {
                            abstractTextView.setText(descriptionBuffer);
                        }

                        // The result of tintDrawable must be used, because the tint is set on the
                        // wrapped drawable that it returns.
                        Drawable bottomRow = NewsColumnActivity.this.getResources().getDrawable(R.drawable.special_top);
                        bottomRow = NewsColumnActivity.tintDrawable(bottomRow, ColorStateList.valueOf(dialogColor));
                        switchImage.setBackgroundDrawable(bottomRow);

                    } else {
                        int a = abstractTextView.getLayout().getLineEnd(1);
                        String subString = (String) descriptionBuffer.subSequence(0, a - (readApp.olderVersion ? 2 : 4)) + "...";
                        abstractTextView.setText(subString);


                        switchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                    }
                    abstractExpanded = !abstractExpanded;
                }
            });


            // The arrow image repeats the layout's toggle, so a tap on either gives the same
            // result.
            switchImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (!abstractExpanded) {
                        abstractTextView.setText(descriptionBuffer);

                        int lines = abstractTextView.getLineCount();
                        String strTemp = descriptionBuffer + "你好";
                        abstractTextView.setText(strTemp);
                        if (lines < abstractTextView.getLineCount()) {
                            abstractTextView.setText(descriptionBuffer + "\n");
                        } else {
                            abstractTextView.setText(descriptionBuffer);
                        }
                        Drawable bottomRow = NewsColumnActivity.this.getResources().getDrawable(R.drawable.special_top);
                        bottomRow = NewsColumnActivity.tintDrawable(bottomRow, ColorStateList.valueOf(dialogColor));
                        switchImage.setBackgroundDrawable(bottomRow);
                    } else {
                        int a = abstractTextView.getLayout().getLineEnd(1);
                        String subString = (String) descriptionBuffer.subSequence(0, a - (readApp.olderVersion ? 2 : 4)) + "...";
                        abstractTextView.setText(subString);

                        switchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                    }
                    abstractExpanded = !abstractExpanded;
                }
            });

        } else {
            abstractTextView.setVisibility(View.GONE);
            abstractLayout.setVisibility(View.GONE);
        }

        // Kept as the fallback share image for when the intent supplied no titleImageUrl.
        columnImgUrl = columnBean.imgUrl;

        // Off Wi-Fi, only the bundled placeholder is shown and the network image is not loaded. On
        // Wi-Fi the column image loads, and it is turned grayscale when themeGray is 1.
        if (!themeData.isWiFi) {
            Glide.with(ReaderApplication.getInstace()).load(R.drawable.holder_31).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(placeholderDrawable).into(topImage);
        } else {
            Glide.with(ReaderApplication.getInstace())
                    .load(columnBean.imgUrl)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(placeholderDrawable)
                    .into(topImage);
            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(topImage);
            }
        }
    }

    private void showColumnName(NewColumn newColumn) {
        columnNameText.setText(newColumn.columnName);
    }

    private void showColumnNameText(String columnName) {
        columnNameText.setText(columnName);
    }

    /**
     * Receives the special's article metadata. shareClosed 1 hides both share buttons, the
     * abstract replaces the one from the intent, and the sub-article display rule is read only on
     * Android N or later, where HashMap.getOrDefault exists.
     */
    @Override
    public void getArticle(final HashMap articleMap) {
        if (articleMap != null) {
            // The empty-string test runs before the Integer cast so that a blank value keeps the
            // field at its previous value.
            if (articleMap.get("shareClosed") != null && !"".equalsIgnoreCase(articleMap.get("shareClosed").toString())) {
                shareClosed = (Integer) articleMap.get("shareClosed");
            }
            if (articleMap.get("thumbsClosed") != null && !"".equalsIgnoreCase(articleMap.get("thumbsClosed").toString())) {
                thumbsClosed = (Integer) articleMap.get("thumbsClosed");
            }
            if (articleMap.get("abstract") != null) {
                abstractText = articleMap.get("abstract").toString();
            }
            if (shareClosed == 1) {
                imgShare.setVisibility(View.INVISIBLE);
                imgSpecialShare.setVisibility(View.INVISIBLE);
            }

            // The display rule stays 0 on older releases, and that is the value loadColumnData
            // then sends to the presenter.
            if (articleMap.get("specialSubArticlsDisplayRule") != null) {
                if (DeviceCheck.isAtLeastN()) {
                    subArticleDisplayRule = (int) articleMap.getOrDefault("specialSubArticlsDisplayRule", 1);
                }
            }

        }

    }

    /**
     * Moves a playing video between its list row and playerContainer when the orientation changes.
     * Adapters are checked in the order subAdapter, newsAdapter, newsAdapterAlt, subAdapterAlt,
     * and the first one with a player view is handled. Portrait returns the player to its row and
     * restores the status bar; landscape goes full screen with a black status bar. Each branch
     * then swaps the visibility of the top layout and the container, and turns gestures on only in
     * full screen.
     */
    private void setFullScreen(boolean isPortrait) {

        if ((subAdapter != null) && (subAdapter.getPlayerView() != null)) {
            if (isPortrait) {
                // 如果全屏容器中有播放器，将其放回原来的容器
                if (playerContainer.getChildCount() > 0) {
                    playerContainer.removeAllViews();
                    subAdapter.restorePlayerView(playerView);
                }


                Window window = getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                // The configured toolbar colour is replaced by dialogColor when it equals the
                // theme colour. A white result sets the light status-bar flag on M or later so the
                // icons turn dark, and other colours keep the layout-fullscreen flags.
                int oldToolbarColor = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
                if (oldToolbarColor == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
                    oldToolbarColor = dialogColor;
                }
                if (oldToolbarColor == getResources().getColor(R.color.white)) {

                    if (DeviceCheck.isAtLeastM()) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                } else {

                    if (DeviceCheck.isAtLeastLollipop()) {
                        getWindow().getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                }
                window.setStatusBarColor(oldToolbarColor);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);



            } else {
                // Landscape: the window goes full screen with a black status bar before the player
                // is moved.
                Window window = getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.setStatusBarColor(getResources().getColor(R.color.black));
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


                AliyunVodPlayerView p = subAdapter.getPlayerView();

                ((ViewGroup) p.getParent()).removeAllViews();
                // The player is detached by emptying its current parent, remembered so the
                // portrait branch can hand it back, and then placed in the emptied container.
                playerView = p;
                playerContainer.removeAllViews();
                playerContainer.addView(p);
            }

            // The player's screen mode, its control view and gestures follow the orientation:
            // Small without gestures in portrait, Full with gestures in landscape.
            specialTopLayout.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            playerContainer.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
            subAdapter.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            subAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            subAdapter.getPlayerView().refreshControlScreenMode();
            subAdapter.getPlayerView().setOpenGesture(!isPortrait);

        } else if ((newsAdapter != null) && (newsAdapter.getPlayerView() != null)) {

            // Same move as above for newsAdapter's player, but portrait always restores the status
            // bar to dialogColor.
            if (isPortrait) {
                // 如果全屏容器中有播放器，将其放回原来的容器
                if (playerContainer.getChildCount() > 0) {
                    playerContainer.removeAllViews();
                    newsAdapter.restorePlayerView(playerView);
                }


                Window window = getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.setStatusBarColor(dialogColor);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);



            } else {
                Window window = getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.setStatusBarColor(getResources().getColor(R.color.black));
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


                AliyunVodPlayerView p = newsAdapter.getPlayerView();

                ((ViewGroup) p.getParent()).removeAllViews();
                playerView = p;
                playerContainer.removeAllViews();
                playerContainer.addView(p);
            }

            specialTopLayout.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            playerContainer.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
            newsAdapter.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().refreshControlScreenMode();
            newsAdapter.getPlayerView().setOpenGesture(!isPortrait);

        } else if ((newsAdapterAlt != null) && (newsAdapterAlt.getPlayerView() != null)) {

            // Same move for the merged-list NewsAdapter.
            if (isPortrait) {
                // 如果全屏容器中有播放器，将其放回原来的容器
                if (playerContainer.getChildCount() > 0) {
                    playerContainer.removeAllViews();
                    newsAdapterAlt.restorePlayerView(playerView);
                }


                Window window = getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.setStatusBarColor(dialogColor);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);



            } else {
                Window window = getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.setStatusBarColor(getResources().getColor(R.color.black));
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


                AliyunVodPlayerView p = newsAdapterAlt.getPlayerView();

                ((ViewGroup) p.getParent()).removeAllViews();
                playerView = p;
                playerContainer.removeAllViews();
                playerContainer.addView(p);
            }

            specialTopLayout.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            playerContainer.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
            newsAdapterAlt.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapterAlt.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapterAlt.getPlayerView().refreshControlScreenMode();
            newsAdapterAlt.getPlayerView().setOpenGesture(!isPortrait);

        } else if ((subAdapterAlt != null) && (subAdapterAlt.getPlayerView() != null)) {

            // Same move for the merged-list SubAdapter.
            if (isPortrait) {
                // 如果全屏容器中有播放器，将其放回原来的容器
                if (playerContainer.getChildCount() > 0) {
                    playerContainer.removeAllViews();
                    subAdapterAlt.restorePlayerView(playerView);
                }


                Window window = getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.setStatusBarColor(dialogColor);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);



            } else {
                Window window = getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.setStatusBarColor(getResources().getColor(R.color.black));
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


                AliyunVodPlayerView p = subAdapterAlt.getPlayerView();

                ((ViewGroup) p.getParent()).removeAllViews();
                playerView = p;
                playerContainer.removeAllViews();
                playerContainer.addView(p);
            }

            specialTopLayout.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            playerContainer.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
            subAdapterAlt.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            subAdapterAlt.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            subAdapterAlt.getPlayerView().refreshControlScreenMode();
            subAdapterAlt.getPlayerView().setOpenGesture(!isPortrait);

        }


    }

    /**
     * Wraps the drawable with DrawableCompat and sets the tint list on the wrapper; callers must
     * use the returned drawable, since the tint is set on the wrapper.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
        androidx.core.graphics.drawable.DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return getResources().getString(R.string.special_title);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    /**
     * Reads the launch extras. columnID stays 0 when absent. A magic_window_id that is non-empty
     * and not "null" replaces both linkId and fileId. initData parses fileId with Integer.valueOf,
     * so it has to be numeric.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        column = (Column) extras.getSerializable("Column");
        linkId = extras.getString("linkID");
        fileId = extras.getString("fileID");
        specialTitle = extras.getString("specialTitle");
        abstractText = extras.getString("abstract");
        fromGeTui = extras.getBoolean("isFromGeTui");
        titleImageUrl = extras.getString("titleImageUrl");
        sharePic = extras.getString("share_pic");
        columnFullName = extras.getString("columnFullName");

        try {
            if (extras.containsKey("columnID")) {
                columnId = extras.getInt("columnID");
            }

            String magic_window_id = getIntent().getStringExtra("magic_window_id");
            if (magic_window_id != null && !magic_window_id.equalsIgnoreCase("null") && magic_window_id.length() > 0) {
                linkId = magic_window_id;
                fileId = magic_window_id;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.news_columns_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    /**
     * Builds the multi-sub-column view from the parent column JSON and the column data list. Each
     * sub-column with articles becomes one block in specialNewsList and one tab whose pos is its
     * first list position. For sub-columns A with 3 rows, B with none and C with 4, tabs are A at
     * pos 2 and C at pos 5, and a ends at 2. A single non-empty sub-column falls back to the paged
     * single list instead.
     */
    @Override
    public void getSpecialData(final HashMap<String, String> articleMap) {
        Logger2.warn(TAG_LOG, TAG_LOG + "-getSpecialData-" + articleMap);
        if (articleMap != null && articleMap.size() > 0) {

            String columnBeanJson = articleMap.get("parentColumn");
            String columnDataList = articleMap.get("columnDataList");
            NewColumn tempColumn = NewColumn.objectFromData(columnBeanJson);
            column = ExchangeColumnBean.exchangeNewColumn(tempColumn);





            // The old list is cleared and then replaced by the newly parsed one, and the derived
            // lists are emptied below so no rows or tabs from an earlier load remain.
            specialDataList.clear();
            specialDataList = NewsSpecialDataResponse.arrayNewsSpecialDataResponseFromData(columnDataList);

            if (specialNewsList != null) {
                specialNewsList.clear();
            }
            if (specialTabs != null) {
                specialTabs.clear();
            }
            if (tabList != null) {
                tabList.clear();
            }

            HashMap<String, String> columnInfoMap = new HashMap<>();//子栏目关键字段信息


            int a = 0;//有稿件的子栏目数
            int n = 2;//tab对应的列表位置
            // Index in specialDataList of the last sub-column that has articles.
            int nonEmptyIndex = 0;

            // Each sub-column is parsed twice. The first parse only tests for articles; the second
            // adds "specialsub", the 1-based ordinal among non-empty sub-columns, so each row
            // knows its group.
            for (int i = 0; i < specialDataList.size(); i++) {

                Gson gson = new Gson();

                String a2 = gson.toJson(specialDataList.get(i).getColumn());

                String a3 = gson.toJson(specialDataList.get(i).getList());
                String a1 = specialDataList.get(i).getColumn().getColumnName();

                HashMap<String, Object> articleMap2 = new HashMap<>();
                if (!StringUtils.isEmpty(a3)) {
                    articleMap2.put("version", "0");
                    articleMap2.put("hasMore", true);
                    articleMap2.put("articles", a3);
                    articleMap2.put("title", specialDataList.get(i).getColumn().getColumnName());
                    articleMap2.put("special", a2);
                }
                currentArticles = ArticleListParser.parseArticles(articleMap2, 0);


                if (currentArticles != null && currentArticles.size() > 0) {
                    a += 1;
                    nonEmptyIndex = i;

                    articleMap2.put("specialsub", a + "");
                    currentArticles = ArticleListParser.parseArticles(articleMap2, 0);

                    if (currentArticles.size() > 0) {
                        NewsSpecialDataResponse.ColumnEntity columnEntity = NewsSpecialDataResponse.ColumnEntity.objectFromData(a2);

                        for (int j = 0; j < currentArticles.size(); j++) {
                            // Only the last row of each group is flagged "3", which marks where
                            // the group ends.
                            if (j == currentArticles.size() - 1) {
                                currentArticles.get(j).put("isflag", "3");//表示是一组的最后一条数据
                            }
                        }

                        specialNewsList.addAll(currentArticles);
                    }
                    //放到tab的数组里面
                    HashMap<String, Object> columnMap = new HashMap<String, Object>();
                    columnMap.put("title", a1);
                    columnMap.put("pos", n);
                    specialTabs.add(columnMap);
                    // n advances by the size of the list parsed with "specialsub", which is the
                    // number of rows this column adds to specialNewsList, so later "pos" values
                    // match the merged list.
                    n = n + currentArticles.size();
                }
            }

            if (specialTabs != null) {
                tabList.addAll(specialTabs);
            }

            // Exactly one non-empty sub-column: the page switches to the paged single list once,
            // guarded by singleColumn, using the same adapter choice as loadColumnData.
            if (tabList != null && tabList.size() == 1) { //子栏目只有一个

                // The column id comes from the entry at nonEmptyIndex, the sub-column that
                // actually has articles, and not from index 0, which may be empty.
                if (!singleColumn) {
                    singleColumn = true;
                    if ((listStyle == 1) || (listStyle == 2)) {
                        if (subAdapter == null) {
                            try {
                                if (headerView != null) {
                                    lvSpecial.removeHeaderView(headerView);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            lvSpecial.addHeaderView(headerView);
                            SubAdapterParamsBean subAdapterParamsBean = new SubAdapterParamsBean();
                            subAdapterParamsBean.mContext = mContext;
                            subAdapterParamsBean.dataList = newsList;
                            subAdapterParamsBean.column = ExchangeColumnBean.exchangeNewColumn(tempColumn);
                            subAdapterParamsBean.listStyle = listStyle;
                            subAdapterParamsBean.topStyle = topStyle;
                            subAdapter = new SubAdapter(subAdapterParamsBean);
                            lvSpecial.setAdapter(subAdapter);
                            lvSpecial.setDividerHeight(0);
                            subAdapter.setHideReadCount(hideReadCount);

                        }

                    } else {
                        if (newsAdapter == null) {
                            try {
                                if (headerView != null) {
                                    lvSpecial.removeHeaderView(headerView);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            lvSpecial.addHeaderView(headerView);
                            newsAdapter = new NewsAdapter(mContext, newsList, 0, ExchangeColumnBean.exchangeNewColumn(tempColumn));

                            lvSpecial.setAdapter(newsAdapter);
                            newsAdapter.setHideReadCount(hideReadCount);
                        }
                    }
                    // The child column's id is taken from the one entry that has articles, and
                    // its first page is loaded.
                    if (specialDataList != null && specialDataList.size() > nonEmptyIndex) {
                        Gson gson2 = new Gson();
                        NewsSpecialDataResponse.ColumnEntity columnEntity = NewsSpecialDataResponse.ColumnEntity.objectFromData(gson2.toJson(specialDataList.get(nonEmptyIndex).getColumn()));

                        currentColumnId = columnEntity.getColumnID() + "";

                        setupColumnDescription(tempColumn);

                        columnNameLayout.setVisibility(View.GONE);
                        showColumnNameText(columnEntity.getColumnName());
                        loadNewsList(0, currentColumnId, 0, 0);
                    }

                }
            } else { //子栏目有多个
                // Several tabs, or none: the merged list is used, unless the ViewPager branch
                // below applies.
                singleColumn = false;
                ArrayList<String> listTabTitles = new ArrayList<>();
                // Display mode "1" with a pager adapter set hides the merged list and uses the
                // ViewPager. Otherwise all sub-columns are merged into one list with tabs that
                // jump to each block.
                if (displayMode.equals("1") && columnViewPager.getAdapter() != null) {
                    lvSpecial.setVisibility(View.GONE);
                    if (tabList.size() > 0) {
                        for (int i = 0; i < tabList.size(); i++) {
                        }
                    }
                    tabLayout.setupWithViewPager(columnViewPager);

                    columnViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {

                            // Page changes only show the page index as a toast.
                            ToastUtils.show(i + "");
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
                } else {
                    // The Alt adapters wrap specialNewsList and are created only if they are
                    // missing, so later calls reuse them and refresh them through setSpecialData
                    // below.
                    setupColumnDescription(tempColumn);
                    if ((listStyle == 1) || (listStyle == 2)) {
                        if (subAdapterAlt == null) {
                            try {
                                if (headerView != null) {
                                    lvSpecial.removeHeaderView(headerView);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            lvSpecial.addHeaderView(headerView);
                            SubAdapterParamsBean subAdapterParamsBean = new SubAdapterParamsBean();
                            subAdapterParamsBean.mContext = mContext;
                            subAdapterParamsBean.dataList = specialNewsList;
                            subAdapterParamsBean.column = ExchangeColumnBean.exchangeNewColumn(tempColumn);
                            subAdapterParamsBean.listStyle = listStyle;
                            subAdapterParamsBean.topStyle = topStyle;
                            subAdapterAlt = new SubAdapter(subAdapterParamsBean);
                            lvSpecial.setAdapter(subAdapterAlt);
                            lvSpecial.setDividerHeight(0);
                            subAdapterAlt.setHideReadCount(hideReadCount);

                        }
                    } else {
                        if (newsAdapterAlt == null) {
                            try {
                                if (headerView != null) {
                                    lvSpecial.removeHeaderView(headerView);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            lvSpecial.addHeaderView(headerView);
                            newsAdapterAlt = new NewsAdapter(mContext, specialNewsList, 0, ExchangeColumnBean.exchangeNewColumn(tempColumn));
                            lvSpecial.setAdapter(newsAdapterAlt);
                            newsAdapterAlt.setHideReadCount(hideReadCount);
                        }
                    }

                    columnNameLayout.setVisibility(View.GONE);
                }

            }
            // Gives the merged adapter the combined rows and the count of non-empty sub-columns;
            // columnInfoMap is passed empty.
            if ((listStyle == 1) || (listStyle == 2)) {

                if (subAdapterAlt != null) {
                    subAdapterAlt.setSpecialData(specialNewsList, a);
                    subAdapterAlt.setColumnInfo(columnInfoMap);
                    subAdapterAlt.notifyDataSetChanged();
                }
            } else {

                if (newsAdapterAlt != null) {
                    newsAdapterAlt.setSpecialData(specialNewsList, a);
                    newsAdapterAlt.setColumnInfo(columnInfoMap);
                    newsAdapterAlt.notifyDataSetChanged();
                }
            }
            // Tabs are rebuilt from scratch on each call. The header bar is hidden only when there
            // is exactly one tab, and an empty tabList leaves it visible.
            if (tabLayout != null) {
                tabLayout.removeAllTabs();
            }

            if (tabList != null && tabList.size() == 1) {
                tabLayout.setVisibility(View.GONE);
            } else if (tabList == null) {
                tabLayout.setVisibility(View.GONE);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
            }

            // Builds one custom tab view per entry. The ColorStateLists and selectors list the
            // checked and selected states before the unchecked ones, so the selected look takes
            // precedence.
            for (int i = 0; i < tabList.size(); i++) {
                XTabLayout.Tab f_2 = tabLayout.newTab();


                String titleText = tabList.get(i).get("title").toString();

                if (selectStyle == 0) {
                    View view = LayoutInflater.from(mContext).inflate(readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, tabLayout, false);
                    TextView tabTextView = (TextView) view.findViewById(R.id.choose_icon_tab_tv);
                    tabTextView.setText(titleText);

                    f_2.setCustomView(view);

                    // Style 0 colours only the text: dialogColor when selected, gray 999999
                    // otherwise.
                    int[] colors = new int[]{dialogColor, dialogColor, getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
                    int[][] states = new int[4][];
                    states[0] = new int[]{android.R.attr.state_checked};
                    states[1] = new int[]{android.R.attr.state_selected};
                    states[2] = new int[]{-android.R.attr.state_checked};
                    states[3] = new int[]{-android.R.attr.state_selected};

                    ColorStateList csl = new ColorStateList(states, colors);
                    tabTextView.setTextColor(csl);
                    tabLayout.addTab(f_2);
                } else if (selectStyle == 1) {

                    // Style 1 uses a pill filled with dialogColor and white text when selected,
                    // and the "special" colour fill with gray text otherwise. All eight corner
                    // radius values are 20 dp, one x and one y value per corner.
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(dialogColor);
                    shape.setStroke(DensityUtils.dip2px(mContext, 1), dialogColor);
                    float radii[] = {DensityUtils.dip2px(this, 20), DensityUtils.dip2px(this, 20), DensityUtils.dip2px(this, 20),
                            DensityUtils.dip2px(this, 20), DensityUtils.dip2px(this, 20), DensityUtils.dip2px(this, 20),
                            DensityUtils.dip2px(this, 20), DensityUtils.dip2px(this, 20)};

                    shape.setCornerRadii(radii);// 依次为左上、右上、右下、左下四个角

                    GradientDrawable shape2 = new GradientDrawable();
                    shape2.setCornerRadii(radii);
                    shape2.setColor(mContext.getResources().getColor(R.color.special));
                    shape2.setStroke(DensityUtils.dip2px(mContext, 1), mContext.getResources().getColor(R.color.special));

                    //创建 selector
                    StateListDrawable selector = new StateListDrawable();
                    //给这个selector添加多种状态
                    selector.addState(new int[]{android.R.attr.state_checked}, shape);
                    selector.addState(new int[]{android.R.attr.state_selected}, shape);
                    selector.addState(new int[]{-android.R.attr.state_checked}, shape2);
                    selector.addState(new int[]{-android.R.attr.state_selected}, shape2);

                    int[] colors2 = new int[]{getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
                    int[][] states2 = new int[4][];
                    states2[0] = new int[]{android.R.attr.state_checked};
                    states2[1] = new int[]{android.R.attr.state_selected};
                    states2[2] = new int[]{-android.R.attr.state_checked};
                    states2[3] = new int[]{-android.R.attr.state_selected};

                    ColorStateList csl2 = new ColorStateList(states2, colors2);

                    View view = LayoutInflater.from(mContext).inflate(readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, tabLayout, false);
                    TextView tabTextView = (TextView) view.findViewById(R.id.choose_icon_tab_tv);
                    tabTextView.setText(titleText);
                    tabTextView.setTextColor(csl2);
                    tabTextView.setBackground(selector);
                    f_2.setCustomView(view);
                    tabLayout.addTab(f_2);
                } else if (selectStyle == 2) {
                    // Style 2 uses a white pill outlined in the theme colour when selected and in
                    // gray otherwise; the gray theme swaps in the special4d colour.
                    int themeColor = dialogColor;
                    if (themeData.themeGray == 1) {
                        themeColor = getResources().getColor(R.color.special4d);
                    }
                    int[][] states = new int[4][];
                    states[0] = new int[]{android.R.attr.state_checked};
                    states[1] = new int[]{android.R.attr.state_selected};
                    states[2] = new int[]{-android.R.attr.state_checked};
                    states[3] = new int[]{-android.R.attr.state_selected};

                    int[] colors = new int[]{themeColor, themeColor, getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
                    ColorStateList csl = new ColorStateList(states, colors);

                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(mContext.getResources().getColor(R.color.white));
                    shape.setStroke(DensityUtils.dip2px(mContext, 1), themeColor);
                    float radii[] = {DensityUtils.dip2px(this, 20), DensityUtils.dip2px(this, 20), DensityUtils.dip2px(this, 20),
                            DensityUtils.dip2px(this, 20), DensityUtils.dip2px(this, 20), DensityUtils.dip2px(this, 20),
                            DensityUtils.dip2px(this, 20), DensityUtils.dip2px(this, 20)};

                    shape.setCornerRadii(radii);// 依次为左上、右上、右下、左下四个角

                    GradientDrawable shape2 = new GradientDrawable();
                    shape2.setCornerRadii(radii);
                    shape2.setColor(mContext.getResources().getColor(R.color.white));
                    shape2.setStroke(DensityUtils.dip2px(mContext, 1), mContext.getResources().getColor(R.color.gray_999999));

                    //创建 selector
                    StateListDrawable selector = new StateListDrawable();
                    //给这个selector添加多种状态
                    selector.addState(new int[]{android.R.attr.state_checked}, shape);
                    selector.addState(new int[]{android.R.attr.state_selected}, shape);
                    selector.addState(new int[]{-android.R.attr.state_checked}, shape2);
                    selector.addState(new int[]{-android.R.attr.state_selected}, shape2);

                    View view = LayoutInflater.from(mContext).inflate(readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, tabLayout, false);
                    TextView tabTextView = (TextView) view.findViewById(R.id.choose_icon_tab_tv);

                    tabTextView.setText(titleText);
                    tabTextView.setTextColor(csl);
                    tabTextView.setBackground(selector);
                    f_2.setCustomView(view);
                    tabLayout.addTab(f_2);
                }

            }
            // Pill styles get a 13 x 30 dp divider, no indicator and 10 dp side padding. Style 0
            // has no divider and 2 dp of bottom padding, leaving room for the indicator.
            tabLayout.setSelectedTabIndicatorColor(dialogColor);
            if (selectStyle != 0) {
                tabLayout.setDividerSize(DensityUtils.dip2px(mContext, 13), DensityUtils.dip2px(mContext, 30));
                tabLayout.setSelectedTabIndicatorHeight(0);
                tabLayout.setPadding(DensityUtils.dip2px(mContext, 10), 0, DensityUtils.dip2px(mContext, 10), 0);
            } else {
                tabLayout.setDividerSize(0, 0);
                tabLayout.setPadding(DensityUtils.dip2px(mContext, 0), 0, DensityUtils.dip2px(mContext, 0), DensityUtils.dip2px(mContext, 2));
            }
            tabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
            tabLayout.setTabTextColors(getResources().getColor(R.color.gray_999999), dialogColor);
            //选择监听管理器
            tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                // The tab is found by comparing the text of its custom view's first child with
                // each title, and every matching entry is acted on. The same index is selected in
                // both bars, and the list then jumps to the block's pos, 40 dp below the top for
                // style 0 and 44 dp otherwise, which matches the header tab height.
                @Override
                public void onTabSelected(final XTabLayout.Tab tab) {
                    for (int i = 0; i < tabList.size(); i++) {
                        lastTabClickTime = System.currentTimeMillis() / 1000;
                        LinearLayout a = (LinearLayout) tab.getCustomView();
                        //循环判断哪个tab被点击
                        if (tabList.get(i).get("title").toString().equals(((TextView) a.getChildAt(0)).getText().toString())) {
                            //获取传过来的值
                            int id = (int) tabList.get(i).get("pos");

                            // A pos of -1 restores the full tab list from specialTabs and
                            // refreshes the strip adapter; entries built in this method start at
                            // pos 2.
                            if (id == -1) {
                                tabList.clear();
                                tabList.addAll(specialTabs);
                                subColumnAdapter.notifyDataSetChanged();
                            } else {

                                try {
                                    currentTabIndex = i;

                                    tabLayout.getTabAt(i).select();
                                    topTabLayout.getTabAt(i).select();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                // Cleared before the list is moved by code, so this jump can be
                                // told apart from a user scroll.
                                isScroll = false;
                                if (selectStyle == 0) {
                                    lvSpecial.setSelectionFromTop(((int) tabList.get(i).get("pos")), DensityUtils.dip2px(mContext, 40));
                                } else {
                                    lvSpecial.setSelectionFromTop(((int) tabList.get(i).get("pos")), DensityUtils.dip2px(mContext, 44));
                                }

                            }
                        }
                    }
                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(XTabLayout.Tab tab) {
                    isScroll = false;
                    lastTabClickTime = System.currentTimeMillis() / 1000;
                    for (int i = 0; i < tabList.size(); i++) {

                        LinearLayout a = (LinearLayout) tab.getCustomView();
                        //循环判断哪个tab被点击
                        if (tabList.get(i).get("title").toString().equals(((TextView) a.getChildAt(0)).getText().toString())) {
                            //获取传过来的值
                            int id = (int) tabList.get(i).get("pos");

                            if (id == -1) {
                                tabList.clear();
                                tabList.addAll(specialTabs);
                            } else {

                                if (i == tabList.size() - 1) {
                                    topTabLayout.setScrollPosition(i - 1 < 0 ? 0 : i - 1, i, true);
                                    tabLayout.setScrollPosition(i - 1 < 0 ? 0 : i - 1, i, true);
                                } else if (i == 0) {
                                    topTabLayout.setScrollPosition(i - 1 < 0 ? 0 : i - 1, 0, true);
                                    tabLayout.setScrollPosition(i - 1 < 0 ? 0 : i - 1, 0, true);
                                } else {
                                    long a1 = System.currentTimeMillis() / 1000;
                                    topTabLayout.setScrollPosition(i - 1 < 0 ? 0 : i, 1, true);
                                    tabLayout.setScrollPosition(i - 1 < 0 ? 0 : i, 1, true);
                                }

                                lvSpecial.setSelectionFromTop(((int) tabList.get(i).get("pos")), DensityUtils.dip2px(mContext, 40));
                                // 将tab至于超过listView顶部那一块距离改为40
                            }
                        }
                    }
                }
            });


            // The pinned bar is rebuilt with the same three styles. It is inflated against
            // topTabLayout, and its height was set in initView to 40 or 42 dp, or 45 or 47 dp on
            // olderVersion.
            if (topTabLayout != null) {
                topTabLayout.removeAllTabs();
            }

            for (int i = 0; i < tabList.size(); i++) {
                XTabLayout.Tab f_2 = topTabLayout.newTab();
                String titleText = tabList.get(i).get("title").toString();

                if (selectStyle == 0) {
                    View view = LayoutInflater.from(mContext).inflate(readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, topTabLayout, false);
                    TextView tabTextView = (TextView) view.findViewById(R.id.choose_icon_tab_tv);
                    tabTextView.setText(titleText);

                    f_2.setCustomView(view);

                    int[] colors = new int[]{dialogColor, dialogColor, getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
                    int[][] states = new int[4][];
                    states[0] = new int[]{android.R.attr.state_checked};
                    states[1] = new int[]{android.R.attr.state_selected};
                    states[2] = new int[]{-android.R.attr.state_checked};
                    states[3] = new int[]{-android.R.attr.state_selected};

                    ColorStateList csl = new ColorStateList(states, colors);
                    tabTextView.setTextColor(csl);
                    topTabLayout.addTab(f_2);
                } else if (selectStyle == 1) {

                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(dialogColor);
                    float radii[] = {DensityUtils.dip2px(this, 20), DensityUtils.dip2px(this, 20), DensityUtils.dip2px(this, 20),
                            DensityUtils.dip2px(this, 20), DensityUtils.dip2px(this, 20), DensityUtils.dip2px(this, 20),
                            DensityUtils.dip2px(this, 20), DensityUtils.dip2px(this, 20)};

                    shape.setCornerRadii(radii);// 依次为左上、右上、右下、左下四个角
                    shape.setStroke(DensityUtils.dip2px(mContext, 1), dialogColor);

                    GradientDrawable shape2 = new GradientDrawable();
                    shape2.setCornerRadii(radii);
                    shape2.setColor(mContext.getResources().getColor(R.color.special));
                    shape2.setStroke(DensityUtils.dip2px(mContext, 1), mContext.getResources().getColor(R.color.special));

                    //创建 selector
                    StateListDrawable selector = new StateListDrawable();
                    //给这个selector添加多种状态
                    selector.addState(new int[]{android.R.attr.state_checked}, shape);
                    selector.addState(new int[]{android.R.attr.state_selected}, shape);
                    selector.addState(new int[]{android.R.attr.state_checked}, shape);
                    selector.addState(new int[]{android.R.attr.state_selected}, shape);
                    selector.addState(new int[]{-android.R.attr.state_checked}, shape2);
                    selector.addState(new int[]{-android.R.attr.state_selected}, shape2);

                    int[] colors2 = new int[]{getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
                    int[][] states2 = new int[4][];
                    states2[0] = new int[]{android.R.attr.state_checked};
                    states2[1] = new int[]{android.R.attr.state_selected};
                    states2[2] = new int[]{-android.R.attr.state_checked};
                    states2[3] = new int[]{-android.R.attr.state_selected};

                    ColorStateList csl2 = new ColorStateList(states2, colors2);

                    View view = LayoutInflater.from(mContext).inflate(readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, topTabLayout, false);
                    TextView tabTextView = (TextView) view.findViewById(R.id.choose_icon_tab_tv);
                    tabTextView.setText(titleText);
                    tabTextView.setTextColor(csl2);
                    tabTextView.setBackground(selector);
                    f_2.setCustomView(view);
                    topTabLayout.addTab(f_2);
                } else if (selectStyle == 2) {
                    int themeColor = dialogColor;
                    if (themeData.themeGray == 1) {
                        themeColor = getResources().getColor(R.color.special4d);
                    }
                    int[][] states = new int[4][];
                    states[0] = new int[]{android.R.attr.state_checked};
                    states[1] = new int[]{android.R.attr.state_selected};
                    states[2] = new int[]{-android.R.attr.state_checked};
                    states[3] = new int[]{-android.R.attr.state_selected};

                    int[] colors = new int[]{themeColor, themeColor, getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
                    ColorStateList csl = new ColorStateList(states, colors);

                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(mContext.getResources().getColor(R.color.white));
                    float radii[] = {DensityUtils.dip2px(this, 20), DensityUtils.dip2px(this, 20), DensityUtils.dip2px(this, 20),
                            DensityUtils.dip2px(this, 20), DensityUtils.dip2px(this, 20), DensityUtils.dip2px(this, 20),
                            DensityUtils.dip2px(this, 20), DensityUtils.dip2px(this, 20)};

                    shape.setCornerRadii(radii);// 依次为左上、右上、右下、左下四个角
                    shape.setStroke(DensityUtils.dip2px(mContext, 1), themeColor);
                    GradientDrawable shape2 = new GradientDrawable();
                    shape2.setCornerRadii(radii);
                    shape2.setColor(mContext.getResources().getColor(R.color.white));
                    shape2.setStroke(DensityUtils.dip2px(mContext, 1), mContext.getResources().getColor(R.color.gray_999999));

                    //创建 selector
                    StateListDrawable selector = new StateListDrawable();
                    //给这个selector添加多种状态
                    selector.addState(new int[]{android.R.attr.state_checked}, shape);
                    selector.addState(new int[]{android.R.attr.state_selected}, shape);
                    selector.addState(new int[]{-android.R.attr.state_checked}, shape2);
                    selector.addState(new int[]{-android.R.attr.state_selected}, shape2);

                    View view = LayoutInflater.from(mContext).inflate(readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, topTabLayout, false);
                    TextView tabTextView = (TextView) view.findViewById(R.id.choose_icon_tab_tv);
                    tabTextView.setText(titleText);
                    tabTextView.setTextColor(csl);
                    tabTextView.setBackground(selector);
                    f_2.setCustomView(view);
                    topTabLayout.addTab(f_2);
                }

            }
            topTabLayout.setSelectedTabIndicatorColor(dialogColor);
            if (selectStyle != 0) {
                topTabLayout.setDividerSize(DensityUtils.dip2px(mContext, 13), DensityUtils.dip2px(mContext, 30));
                topTabLayout.setSelectedTabIndicatorHeight(0);
                topTabLayout.setPadding(DensityUtils.dip2px(mContext, 10), 0, DensityUtils.dip2px(mContext, 10), 0);
            } else {
                topTabLayout.setDividerSize(0, 0);
                topTabLayout.setPadding(DensityUtils.dip2px(mContext, 0), 0, DensityUtils.dip2px(mContext, 0), DensityUtils.dip2px(mContext, 2));
            }
            topTabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
            topTabLayout.setTabTextColors(getResources().getColor(R.color.gray_999999), dialogColor);
            //选择监听管理器
            topTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                // Same matching and jump as the header bar's listener, but the click time is
                // recorded once, before the loop.
                @Override
                public void onTabSelected(final XTabLayout.Tab tab) {
                    lastTabClickTime = System.currentTimeMillis() / 1000;

                    for (int i = 0; i < tabList.size(); i++) {
                        LinearLayout a = (LinearLayout) tab.getCustomView();
                        //循环判断哪个tab被点击
                        if (tabList.get(i).get("title").toString().equals(((TextView) a.getChildAt(0)).getText().toString())) {
                            //获取传过来的值
                            int id = (int) tabList.get(i).get("pos");

                            if (id == -1) {
                                tabList.clear();
                                tabList.addAll(specialTabs);
                                subColumnAdapter.notifyDataSetChanged();
                            } else {

                                try {
                                    currentTabIndex = i;
                                    tabLayout.getTabAt(i).select();
                                    topTabLayout.getTabAt(i).select();

                                    int size1 = tabList.size();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                isScroll = false;
                                if (selectStyle == 0) {
                                    lvSpecial.setSelectionFromTop(((int) tabList.get(i).get("pos")), DensityUtils.dip2px(mContext, 40));
                                } else {
                                    lvSpecial.setSelectionFromTop(((int) tabList.get(i).get("pos")), DensityUtils.dip2px(mContext, 44));
                                }


                            }
                        }
                    }
                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {

                }

                // Reselecting on the pinned bar also updates currentTabIndex before it scrolls the
                // strips and the list.
                @Override
                public void onTabReselected(XTabLayout.Tab tab) {
                    isScroll = false;
                    lastTabClickTime = System.currentTimeMillis() / 1000;
                    for (int i = 0; i < tabList.size(); i++) {
                        LinearLayout a = (LinearLayout) tab.getCustomView();
                        //循环判断哪个tab被点击
                        if (tabList.get(i).get("title").toString().equals(((TextView) a.getChildAt(0)).getText().toString())) {
                            //获取传过来的值
                            int id = (int) tabList.get(i).get("pos");
                            if (id == -1) {
                                tabList.clear();
                                tabList.addAll(specialTabs);
                            } else {
                                currentTabIndex = i;
                                if (i == tabList.size() - 1) {
                                    topTabLayout.setScrollPosition(i - 1 < 0 ? 0 : i - 1, i, true);
                                    tabLayout.setScrollPosition(i - 1 < 0 ? 0 : i - 1, i, true);
                                } else if (i == 0) {
                                    topTabLayout.setScrollPosition(i - 1 < 0 ? 0 : i - 1, 0, true);
                                    tabLayout.setScrollPosition(i - 1 < 0 ? 0 : i - 1, 0, true);
                                } else {
                                    long a1 = System.currentTimeMillis() / 1000;
                                    topTabLayout.setScrollPosition(i - 1 < 0 ? 0 : i, 1, true);
                                    tabLayout.setScrollPosition(i - 1 < 0 ? 0 : i, 1, true);
                                }


                                lvSpecial.setSelectionFromTop(((int) tabList.get(i).get("pos")), DensityUtils.dip2px(mContext, 40));
                                // 将tab至于超过listView顶部那一块距离改为40

                            }
                        }
                    }
                }
            });
            // The pinned bar and its parent are hidden together only for exactly one tab.
            if (tabList != null && tabList.size() == 1) {
                topTabLayout.setVisibility(View.GONE);
                top_tabLayoutParent.setVisibility(View.GONE);
            } else if (tabList == null) {
                topTabLayout.setVisibility(View.GONE);
                top_tabLayoutParent.setVisibility(View.GONE);
            } else {
                topTabLayout.setVisibility(View.VISIBLE);
                top_tabLayoutParent.setVisibility(View.VISIBLE);
            }
            // Replaces any scroll listener installed by loadColumnData, because a ListView holds
            // only one.
            lvSpecial.setOnScrollListener(new ColumnScrollListener(this));


            // The sub-column strip is laid out horizontally, but every branch below hides it; the
            // tab bars take its place.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerViewSpecialSubColumn.setLayoutManager(linearLayoutManager);


            if (tabList != null && tabList.size() == 1) {
                recyclerViewSpecialSubColumn.setVisibility(View.GONE);
            } else if (tabList == null) {
                recyclerViewSpecialSubColumn.setVisibility(View.GONE);
            } else {
                recyclerViewSpecialSubColumn.setVisibility(View.GONE);
            }

            // The strip adapter shares tabList. Its item click jumps to the block with
            // setSelection, which applies no top offset.
            subColumnAdapter = new SpecialRecyclerAdapter(this, tabList);
            recyclerViewSpecialSubColumn.setAdapter(subColumnAdapter);
            subColumnAdapter.setOnItemClickListener(new SpecialRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {

                    int id = (int) tabList.get(position).get("pos");
                    if (id == -1) {
                        tabList.clear();
                        tabList.addAll(specialTabs);
                        subColumnAdapter.notifyDataSetChanged();
                    } else {
                        lvSpecial.setSelection((int) tabList.get(position).get("pos"));
                    }

                }
            });

            // The spinner is hidden and the list shown only when data arrived.
            if (articleMap.size() > 0) {
                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);
            }


        }

        // The merged list has no further pages here, so the footer always shows the end; load-more
        // is handled by the single-column path.
        addFootViewForListView(false);

        // After a pull-to-refresh, the list returns to the top and the refresh animation ends.
        if (isRefresh) {
            listViewOfNews.setSelection(0);
            lvSpecial.finishRefresh();
        }
    }

    /**
     * Delivered on the main thread for a share-dismiss event. It frees the screenshot's drawing
     * cache and bitmap and shows the event's text if there is any. shareShow also calls it
     * directly with empty text so an old screenshot is freed before a new one is taken.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(BeanHolder.FlagTextHolder4 wxShareDismiss) {
        // Nothing is freed unless a screenshot bitmap is present.
        if (wxShareDismiss != null) {
            if (shareRootView != null) {
                if (shareBitmap != null) {
                    shareRootView.destroyDrawingCache();
                    shareRootView.setDrawingCacheEnabled(false);
                    if (!shareBitmap.isRecycled()) {
                        shareBitmap.recycle();
                        shareBitmap = null;
                    }
                    if (!StringUtils.isEmpty(wxShareDismiss.text)) {
                        ToastUtils.show(wxShareDismiss.text);
                    }
                }
            }
        }
    }

    /**
     * Hides the spinner 700 ms later. The Timer runs on its own thread, so the view change is
     * posted back with runOnUiThread. Each call creates a new Timer.
     */
    @Override
    public void hideLoading() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {//只能在主线程中执行
                    @Override
                    public void run() {
                        contentInitProgressbar.setVisibility(View.GONE);
                    }
                });
            }
        }, 700);
    }

    /**
     * The order of calls is: request the special's metadata, load the column data, report points
     * and read status, send the view event, then record the open for analytics. Integer.valueOf
     * throws on a null or non-numeric fileId.
     */
    @Override
    protected void initData() {
        specialPresenter.loadArticle(Integer.valueOf(fileId), columnId);
        loadColumnData();
        commitJifenUserBehavior(Integer.valueOf(fileId));
        //记录已读状态
        markReadStatus(Integer.valueOf(fileId));

        EventReporter.getInstance().sendEvent(fileId + "", "0", "0", "0", null);

        commitDataShowAnalysis(columnFullName, "", "" + columnId, fileId, false, specialTitle, 1);//数据分析
    }

    /**
     * Styles the bars from config, creates the presenter and inflates the header views that the
     * data callbacks fill, so it has to run before initData and before any load result arrives.
     */
    @Override
    protected void initView() {
        // The image ratio is parsed from a config string, and a non-numeric value throws
        // NumberFormatException.
        img_layout.setRatioCusCode(Float.valueOf(readApp.configBean.DetailsSetting.special_top_img));
        viewStartTime = System.currentTimeMillis() / 1000;

        selectStyle = readApp.configBean.DetailsSetting.selectStyle;
        // The pinned bar is 40 dp high for style 0 and 42 dp for the pill styles, 5 dp more on
        // olderVersion.
        if (selectStyle == 0) {
            ViewGroup.LayoutParams layoutParams = topTabLayout.getLayoutParams();
            layoutParams.height = DensityUtils.dip2px(mContext, readApp.olderVersion ? 45 : 40);
            topTabLayout.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = topTabLayout.getLayoutParams();
            layoutParams.height = DensityUtils.dip2px(mContext, readApp.olderVersion ? 47 : 42);
            topTabLayout.setLayoutParams(layoutParams);
        }

        if (DeviceCheck.isAtLeastLollipop()) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        if (themeData == null) {
            themeData = (ThemeData) ReaderApplication.applicationContext;
        }
        // A theme colour from the server response, if there is one, overrides the stored one;
        // missing nested objects are caught and leave it unchanged.
        try {
            String themeColor = readApp.configresponse.theme.themeColor;
            if (themeColor != null) {
                themeData.themeColor = themeColor;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Toolbar colour: the configured colour, replaced by dialogColor when it equals the theme
        // colour. The gray theme always uses dialogColor.
        int oldToolbarColor = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
        if (oldToolbarColor == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
            oldToolbarColor = dialogColor;
        }
        if (themeData.themeGray == 1) {
            toolbarLayout.setBackgroundColor(dialogColor);
        } else {
            toolbarLayout.setBackgroundColor(oldToolbarColor);
        }


        imgBack.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(getResources().getColor(R.color.white))));
        imgShare.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.share_img), ColorStateList.valueOf(getResources().getColor(R.color.white))));

        specialTitile.setTextColor(getResources().getColor(R.color.white));
        // Icons and title default to white, or to the configured font colour when the toolbar is
        // white. That colour is used when the toolbar equals dialogColor; otherwise they are
        // tinted dialogColor. A toolbar set to the theme colour becomes dialogColor, so its icons
        // are white.
        int oldToolbarPicColor = getResources().getColor(R.color.white);
        if (oldToolbarColor == getResources().getColor(R.color.white)) {
            oldToolbarPicColor = Color.parseColor(readApp.configBean.TopOldSetting.toolbar_news_nomal_font_bg1);
        }
        if (oldToolbarColor == dialogColor) {
            imgBack.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(oldToolbarPicColor)));
            imgShare.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.share_img), ColorStateList.valueOf(oldToolbarPicColor)));


            specialTitile.setTextColor(oldToolbarPicColor);
        } else {
            imgBack.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(dialogColor)));
            imgShare.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.share_img), ColorStateList.valueOf(dialogColor)));


            specialTitile.setTextColor(dialogColor);
        }
        // The spinner uses the toolbar colour, and listStyle is read here, before any adapter is
        // chosen.
        setStatusBar(1);

        screenHeight = readApp.screenHeight;

        contentInitProgressbar.setIndicatorColor(oldToolbarColor);
        listStyle = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style;

        contentInitProgressbar.setVisibility(View.VISIBLE);
        // The presenter is created with this activity as its view, and loadColumnData and initData
        // rely on it being set.
        specialPresenter = new SubColumnPresenter(this);
        // The header is inflated without a parent and added to the list later, each time an
        // adapter is set up.
        headerView = LayoutInflater.from(mContext).inflate(readApp.olderVersion ? R.layout.news_special_top_older : R.layout.news_special_top, null);
        // This local shadows the bound img_layout field; it is the header's own ratio frame, given
        // the same config ratio below.
        RatioFrameLayout img_layout = headerView.findViewById(R.id.ratioFrameLayout);

        abstractTextView = (TextView) headerView.findViewById(R.id.tv_special_abstract);
        abstractShowText = (TextView) headerView.findViewById(R.id.tv_special_abstract_show);
        switchImage = headerView.findViewById(R.id.special_img_switch);
        topImage = (ImageView) headerView.findViewById(R.id.img_special_top);

        recyclerViewSpecialSubColumn = (RecyclerView) headerView.findViewById(R.id.recyclerView_special_sub_column);
        tabLayout = (XTabLayout) headerView.findViewById(R.id.tabLayout);


        img_layout.setRatioCusCode(Float.valueOf(readApp.configBean.DetailsSetting.special_top_img));
        // The header tab height (40 or 44 dp) is the same value the tab listeners use as the list
        // offset, so a jumped-to block starts just under the tabs.
        if (selectStyle == 0) {
            ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
            layoutParams.height = DensityUtils.dip2px(mContext, 40);
            tabLayout.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
            layoutParams.height = DensityUtils.dip2px(mContext, 44);
            tabLayout.setLayoutParams(layoutParams);
        }

        subColumnWrap = (WordWrapView) headerView.findViewById(R.id.vg_special_sub_column);
        columnNameLayout = (LinearLayout) headerView.findViewById(R.id.ll_newlist_top_column_name);
        columnNameText = (TextView) headerView.findViewById(R.id.tv_special_sub_column_name);
        abstractLayout = (FrameLayout) headerView.findViewById(R.id.special_abstract_layout);
        imgSwitchLayout = (LinearLayout) headerView.findViewById(R.id.img_switch_layout);
        specialTopLayout = (LinearLayout) findViewById(R.id.special_top_layout);
        playerContainer = (RelativeLayout) findViewById(R.id.player_container_special_aliyun); // 全屏播放时的容器
        // The list is registered with the base class, and this activity is passed as the load
        // callback for refresh and load-more.
        setListView(lvSpecial, this);
        abstractShowText.setTextColor(dialogColor);
        lvSpecial.setLoadingColor(dialogColor);
        // The list stays hidden until the first data load shows it.
        lvSpecial.setVisibility(View.GONE); // 在没有获取子栏目之前将ListView隐藏


        // When a custom placeholder is configured and the cached bitmap_md31.png exists, it is
        // decoded and used; otherwise the bundled holder_31 drawable is used.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            String filesDir = StoragePaths.cacheDir;
            File temp = new File(filesDir + "/bitmap_md31.png");
            if (temp.exists()) {
                Bitmap bitmap = BitmapUtils.decodeFile(filesDir + "/bitmap_md31.png");
                placeholderDrawable = new BitmapDrawable(bitmap);
            } else {
                placeholderDrawable = mContext.getResources().getDrawable(R.drawable.holder_31);
            }
        } else {

            placeholderDrawable = mContext.getResources().getDrawable(R.drawable.holder_31);
        }
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    protected boolean isBottomLoadEnabled() {
        return true;
    }

    /**
     * Both back buttons close the screen, through fromGetuiFinish when fromGeTui is set; both
     * share buttons open the share dialog.
     */
    @OnClick({R.id.img_back, R.id.img_special_back, R.id.img_share, R.id.img_special_share})
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.img_back:
            case R.id.img_special_back:
                if (fromGeTui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;

            case R.id.img_share:
            case R.id.img_special_share:
                shareShow();
                break;
        }
    }

    /**
     * Any configuration change passes only whether the new orientation is portrait on to
     * setFullScreen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        setFullScreen(isPortrait);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The portrait lock is requested before super.onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);

    }

    /**
     * Records the close for analytics, and when forced statistics are on, uploads view timing. It
     * then stops and releases the first adapter's player found, cancels the column and article
     * requests, and cancels the presenter's requests.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        commitDataShowAnalysis(columnFullName, "", "" + columnId, fileId, true, specialTitle, 1);
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statisticsPresenter == null) {
                statisticsPresenter = new ClientInfoUploader();
            }

            long viewEndTime = System.currentTimeMillis() / 1000;
            // The JSON is built by string concatenation: a start of 1000 and an end of 1090
            // seconds give news_view_duration "90".
            String statisticsForceJson = "{\"news_id\":\"" + fileId + "\",\"news_view_start\":\""+ viewStartTime +"\",\"news_view_duration_end\":\"" + viewEndTime + "\",\"news_view_duration\":\"" + (viewEndTime - viewStartTime) + "\"}";
            statisticsPresenter.uploadClientInfo("news_page_view", statisticsForceJson);
        }
        // Players are looked up in a different order here than in setFullScreen, and only the
        // first one found is released.
        if ((subAdapter != null) && (subAdapter.getPlayerView() != null)) {
            playerView = subAdapter.getPlayerView();
        } else if ((subAdapterAlt != null) && (subAdapterAlt.getPlayerView() != null)) {
            playerView = subAdapterAlt.getPlayerView();
        } else if ((newsAdapter != null) && (newsAdapter.getPlayerView() != null)) {
            playerView = newsAdapter.getPlayerView();
        } else if ((newsAdapterAlt != null) && (newsAdapterAlt.getPlayerView() != null)) {
            playerView = newsAdapterAlt.getPlayerView();
        }
        if (playerView != null) {
            playerView.stopAndClearState();
            playerView.release();
            playerView = null;
        }

        // Only element 0 of each request array is cancelled; the array is cleared after
        // cancelling.
        if ((columnCalls != null) && (columnCalls.length > 0)) {
            if (columnCalls[0] != null) {
                columnCalls[0].cancel();
                columnCalls = null;
            }
        }
        if ((articleCalls != null) && (articleCalls.length > 0)) {
            if (articleCalls[0] != null) {
                articleCalls[0].cancel();
                articleCalls = null;
            }
        }


        commitDataBackAnalysis(columnFullName, fileId);

        if (specialPresenter != null) {
            specialPresenter.cancelRequests();
        }



    }

    /**
     * In landscape, any key first returns the screen to portrait and is consumed. When fromGeTui
     * is set, back is routed to fromGetuiFinish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int orientation = getResources().getConfiguration().orientation;
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }

        if ((fromGeTui) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            fromGetuiFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Load-more callback. It pages only in single-column mode, passing the cursor saved by the
     * previous loadNewsList reply.
     */
    @Override
    public void onMyGetBootom() {

        isRefresh = false;
        if (singleColumn) {
            loadNewsList(lastRecId, currentColumnId, theLastFileID, theRowNumber);
        }
    }

    /**
     * Pull-to-refresh reloads everything from the column request. All four adapters are nulled so
     * the builders create new ones, singleColumn is cleared so the single-tab branch can run
     * again, and isRefresh makes loadNewsList clear newsList first.
     */
    @Override
    public void onMyRefresh() {

        // Only lastRecId is reset here; the first page after a refresh is requested with zeros by
        // loadColumnData and getSpecialData anyway.
        lastRecId = 0;
        isFirstB = true;
        isRefresh = true;
        singleColumn = false;
        if (subAdapterAlt != null) {
            subAdapterAlt = null;
        }
        if (newsAdapter != null) {
            newsAdapter = null;
        }
        if (subAdapter != null) {
            subAdapter = null;
        }
        if (newsAdapterAlt != null) {
            newsAdapterAlt = null;
        }
        if (topTabLayout != null) {
            topTabLayout.setVisibility(View.GONE);
        }
        // The pinned bar stays hidden until getSpecialData rebuilds it.
        loadColumnData();
        lvSpecial.scrollBy(0, 0);
        isFirst = 2;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Reports the time spent on the column; when column is null, empty ids and names are sent.
     */
    @Override
    protected void onPause() {
        super.onPause();

        //记录栏目停留时间
        StatisticsManager.getInstance().noopTrackFloat(columnId + "", column == null ? "" : column.getColumnId() + "", column == null ? "" : column.getColumnName() + "", specialTitle,"", 1f);
    }

    @Override
    protected void onResume() {
        super.onResume();

        lvSpecial.scrollBy(0, 0);
    }

    /**
     * A swipe to the right closes the screen in the same way as the back button.
     */
    @Override
    public void rightMoveEvent() {
        if (fromGeTui) {
            fromGetuiFinish();
        } else {
            finish();
        }
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    /**
     * Makes each tab of a material TabLayout exactly as wide as its text, with margin on both
     * sides. It uses reflection on the fields slidingTabIndicator and textView, and posts the work
     * so text widths are known. A text with no width yet is measured unconstrained. A 10 px margin
     * on an 80 px text gives an 80 px tab with 10 px on each side. A missing field is only logged.
     */
    public void setIndicatorWidth(final TabLayout tabLayout, final int margin) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {

                    Field mTabStrip = tabLayout.getClass().getDeclaredField("slidingTabIndicator");

                    mTabStrip.setAccessible(true);

                    LinearLayout llTab = (LinearLayout) mTabStrip.get(tabLayout);

                    for (int i = 0; i < llTab.getChildCount(); i++) {
                        View child = llTab.getChildAt(i);

                        Field mTextViewField = child.getClass().getDeclaredField("textView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(child);

                        child.setPadding(0, 0, 0, 0);

                        int width = mTextView.getWidth();
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        params.width = width;
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        child.setLayoutParams(params);

                        child.invalidate();

                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    /**
     * Opens the share dialog. The image is sharePic, else titleImageUrl, else the column image.
     * The link carries fileId and selectStyle. When the mini-program share is on, a screenshot of
     * the window is taken first. The dialog is built once and reused, so later calls show the
     * first call's values and screenshot.
     */
    public void shareShow() {
        String shareImgUrl = "";
        shareImgUrl = !StringUtils.isEmpty(titleImageUrl) ? titleImageUrl : (!StringUtils.isEmpty(columnImgUrl) ? columnImgUrl : "");
        String shareImgUrl2 = !StringUtils.isEmpty(sharePic) ? sharePic : shareImgUrl;
        String mShareURL = "";
        mShareURL = ServerConfig.getInstance().getBaseUrl() + "/special_detail?newsid=" + fileId + "_qjrb&columnStyle=" + selectStyle;

        //根据配置生成小程序分享用的页面截图
        if (readApp.configBean.ShareSetting.isShowWxMinProgram) {
            // Frees any earlier screenshot before a new one is captured, through the same path a
            // dismiss event takes.
            BeanHolder.FlagTextHolder4 dismissEvent = new BeanHolder.FlagTextHolder4(false, "");
            distroyWxBitmap(dismissEvent);

            // The screenshot comes from the root view's drawing cache; it stays alive until
            // distroyWxBitmap disables the cache and recycles it.
            shareBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(), getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);
            shareRootView = getWindow().getDecorView().getRootView();
            shareRootView.setDrawingCacheEnabled(true);
            shareRootView.buildDrawingCache();
            shareBitmap = shareRootView.getDrawingCache();
        }

        if (shareAlertDialog == null) {
            // The screenshot is cropped to its height minus the status bar and then compressed;
            // with no screenshot, 0 is passed as the height. Without the poster option, the target
            // type is set to "3".
            shareAlertDialog = new NewShareAlertDialogRecyclerview(mContext, specialTitle, column != null ? column.columnId : -1, columnFullName, abstractText, "0", "3", shareImgUrl2, mShareURL, fileId + "", fileId + "", BitmapUtils.compressBitmap(BitmapUtils.cropBitmap(shareBitmap, shareBitmap != null ? shareBitmap.getHeight() - getStatusBarHeight() : 0, true)), null);

            shareAlertDialog.createShareDialog(this, false, 1);
            if (!readApp.configBean.DetailsSetting.isShowNewsPoster) {
                shareAlertDialog.setTargetType("3");
            }

            shareAlertDialog.initShareItems();

            shareAlertDialog.showShareDialog();

        } else {
            shareAlertDialog.showShareDialog();
        }


    }

    @Override
    public void showError(String error) {

    }

    public void showException(String exception) {

    }

    /**
     * Shows the spinner in the theme's dialog colour.
     */
    @Override
    public void showLoading() {
        contentInitProgressbar.setIndicatorColor(dialogColor);
        contentInitProgressbar.setVisibility(View.VISIBLE);

    }

    @Override
    public void showNetError() {
    }


}
