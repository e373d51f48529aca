/*
 * Shows a political-news column as a pull-to-refresh list, built from two requests for the same
 * attId: the article list and the list loaded by PoliticalColumnPresenter. loadColumnInfo first
 * fetches the column settings (topCount, keyword and an optional area column id), then starts both
 * requests without waiting for either. Each callback sets its flag, dataLoaded or columnLoaded,
 * and caches its raw response. Whichever finishes second calls mergeListData, which turns the two
 * JSON responses into articleList (at most topCount pinned articles) and displayList (the rows to
 * draw). refreshListView hands both lists to the adapter and shows the error panel when no rows
 * remain. Loading starts in initView, unless the host is HomeActivityNew; there the first switch
 * to visible starts it.
 */
package com.galvovex.qujing.home.ui.political;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.bean.ExchangeColumnBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.adapter.PoliticalListAdapterNew;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.beans.ColumnsResponse;
import com.galvovex.qujing.widget.FooterView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.ArticleListParser;

import java.util.ArrayList;
import java.util.HashMap;

import app.util4.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

import app.ad.ApiClient;

import home.political.PoliticalColumnPresenter;

import app.util3.ClickGuard;

import app.gray.Logger2;

import app.callback.ResultCallback;

public class HomePoliticalFragment extends ReaderFragment {
    private String parentColumnName;
    /**
     * Column id from the arguments, used as the key for all three requests, so initArguments must
     * set it before any load.
     */
    private int attId;

    /**
     * Pinned articles: the first topCount parsed articles, or none when topCount is 0; rebuilt on
     * every merge.
     */
    private ArrayList<HashMap<String, String>> articleList = new ArrayList<HashMap<String, String>>();
    /**
     * Rows the adapter draws: a title marker when articles were parsed, then the topic entries,
     * plus a single-top row at index 0 when topCount is 0.
     */
    private ArrayList<HashMap<String, String>> displayList = new ArrayList<HashMap<String, String>>();
    private int columnId = 0;
    private String topPicUrl = "";
    private NewColumn column;
    /**
     * Pinned-article count from the column settings, defaulting to 0. A value of 0 also switches
     * to single-top mode, where the first article becomes the header row and the title marker is
     * dropped.
     */
    private int topCount;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    private PoliticalListAdapterNew listAdapter;

    @BindView(R.id.list_layout)
    LinearLayout list_layout;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;

    @BindView(R.id.tv_area_political)
    TextView tvAreaPolitical;

    @BindView(R.id.v_view_error)
    LinearLayout layoutError;
    @BindView(R.id.view_error_iv)
    ImageView errorIv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;

    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    private String politicalColumnType;
    private String politicalListType;

    /**
     * Shows the loading indicator only on the first article request, and again after the error
     * panel is tapped; pull-to-refresh reloads without it.
     */
    private boolean firstLoad2 = true;
    /**
     * Set once refreshListView has shown a list; later visibility changes then load nothing.
     */
    private boolean isLoadData;
    /**
     * Calls returned by getArticles; onDestroy cancels the first one.
     */
    private Call[] listCalls;
    private Call[] pendingCalls;

    private int areaColumnId;
    /**
     * Set when the topic list and the article list have answered. Both are cleared at the start of
     * each load, and a merge runs only when both are true.
     */
    private boolean columnLoaded = false;
    private boolean dataLoaded = false;
    /**
     * Latest raw responses, kept so that whichever callback finishes last can merge both.
     */
    private String listResponse = "";
    private String topicResponse = "";
    private String keyword = "";
    private String showColRead = "";
    private String showColPubTime = "";
    private String importantPeNum;
    /**
     * JSON of the first article when topCount is 0, and blank otherwise; a blank value keeps the
     * single-top row out of displayList.
     */
    private String singleTopJson="";

     @Override
     protected int getLayoutId() {
           return R.layout.home_political_fragment;
     }

     @Override
     protected void initArguments(Bundle bundle) {
           // Bundle.getInt returns 0 for a missing key, which would make every request use attId
           // 0.
           attId = bundle.getInt("thisAttID");
           parentColumnName = bundle.getString("theParentColumnName");
           importantPeNum = bundle.getString("importantPeNum");
           politicalColumnType = bundle.getString("politicalColumnType");
           politicalListType = bundle.getString("politicalListType");
     }

     @Override
     protected void initView() {
           contentInitProgressbar.setIndicatorColor(dialogColor);
           initRecyclerView();

           tvAreaPolitical.setAlpha(0.8f);
           // Radii come in (x, y) pairs for top-left, top-right, bottom-right and bottom-left, so
           // the left corners are rounded by 80 px and the right ones stay square.
           GradientDrawable myGrad = new GradientDrawable();
           myGrad.setColor(ReaderApplication.getInstace().getThemeColor(true));
           myGrad.setCornerRadii(new float[]{80, 80, 0, 0, 0, 0, 80, 80});
           tvAreaPolitical.setBackgroundDrawable(myGrad);
           tvAreaPolitical.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                       // ClickGuard drops rapid repeat taps, so only one activity is started.
                       if (ClickGuard.isFastClick()) {
                             return;
                       }
                       Intent intent = new Intent(context, LocalPoliticalActivity.class);
                       Bundle bundle = new Bundle();
                       // Both extras carry areaColumnId. It is 0 until the column settings supply
                       // an areaColumnID, and the button is made visible only when that value is
                       // positive.
                       bundle.putInt("localPoliticalID", areaColumnId);
                       bundle.putInt("localPoliticalName", areaColumnId);
                       intent.putExtras(bundle);
                       startActivity(intent);
                 }
           });


          // Under HomeActivityNew the first load waits for setUserVisibleHint, so it starts only
          // when the fragment becomes visible to the user.
          if (!(activity instanceof HomeActivityNew)) {
                loadColumnInfo();
          }
     }


     @Override
     protected void loadData() {

     }


     @Override
     protected void onFragmentPause() {
           // The adapter exists only after initView, so these callbacks do nothing if they arrive
           // earlier.
           if (listAdapter != null) {
                 listAdapter.pauseHeader();
           }
     }

     @Override
     protected void onFragmentResume() {
           if (listAdapter != null) {
                 listAdapter.resumeHeader();
           }
     }


    public void refreshListView() {
            // Set before the adapter update, so later visibility changes stop scheduling loads
            // even when the list turns out empty.
            isLoadData = true;
            listAdapter.updateData(false, displayList, articleList, keyword, columnId, ExchangeColumnBean.exchangeNewColumn(column)
             , importantPeNum, politicalListType);
              // An empty list shows the error panel with a no-data message. Tapping the panel
              // resets firstLoad2, so the indicator shows again, and reloads from the column
              // settings.
              if (displayList == null || displayList.size() == 0) {
                    if (layoutError != null) {
                          layoutError.setVisibility(View.VISIBLE);
                          view_error_tv.setText("暂无数据");

                          layoutError.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                      firstLoad2 = true;
                                      layoutError.setVisibility(View.GONE);
                                      loadColumnInfo();
                                }
                          });
                    }
              } else {
                    layoutError.setVisibility(View.GONE);
              }
    }

    private void loadColumnInfo() {
          // Clearing both flags here means a merge needs both lists to answer again after this
          // call.
          columnLoaded = false;
          dataLoaded = false;
          ApiClient.getInstance().getColumns(String.valueOf(attId), "", new ResultCallback<String>() {
                 @Override
                 public void onStart() {

                 }

                 @Override
                 public void onSuccess(String response) {
                       try {
                             ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(response);
                             NewColumn newColumn = columnsResponse.column;
                             if (newColumn != null) {
                                   topCount = newColumn.topCount;
                                   columnId = newColumn.columnID;
                                   keyword = newColumn.keyword;
                                   showColRead = newColumn.showColRead;
                                   showColPubTime = newColumn.showColPubTime;
                                   column = newColumn;

                                   // keyword must hold a JSON object. If it does not parse, the
                                   // catch below treats the reply as empty: it hides the area
                                   // button and still loads both lists. A missing areaColumnID
                                   // gives 0 and leaves the button as it is.
                                   JSONObject keywordJsonObj = new JSONObject(keyword);
                                   areaColumnId = keywordJsonObj.optInt("areaColumnID", 0);
                                   if (areaColumnId > 0) {
                                         tvAreaPolitical.setVisibility(View.VISIBLE);
                                   }
                             }
                             // The two lists are requested without waiting for each other; their
                             // callbacks decide when to merge.
                             loadArticleList();
                             loadTopicList();
                       } catch (Exception ex) {
                             Logger2.debug("JSON", "JSON:" + ex.getMessage());
                             onEmpty("");
                       }
                 }

                 @Override
                 public void onEmpty(String msg) {
                       // An empty or failed settings reply still loads both lists, using topCount,
                       // columnId and keyword from the previous round or their defaults.
                       if (tvAreaPolitical != null) {
                             tvAreaPolitical.setVisibility(View.GONE);
                       }
                       loadArticleList();
                       loadTopicList();
                 }

          });
    }


    private void loadArticleList() {
        ApiClient.getInstance().retryCount = 0;
        listCalls = ApiClient.getInstance().getArticles(activity, 0, 0, String.valueOf(attId), 0, 0, new ResultCallback<String>() {
            @Override
            public void onStart() {
                  // Marks the article list as pending. The indicator appears only on the first
                  // load and only while the fragment is attached, because its views may be gone
                  // otherwise.
                  dataLoaded = false;
                  if (firstLoad2 && !isDetached() && isAdded() && !isRemoving()) {
                        if (contentInitProgressbar != null) {
                              contentInitProgressbar.setVisibility(View.VISIBLE);
                              firstLoad2 = false;
                        }
                  }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    // dataLoaded and listResponse are set before any parsing, so even if parsing
                    // below throws, a later topic callback still merges this response.
                    dataLoaded = true;
                    listResponse = result;
                    if (!StringUtils.isEmpty(result)) {
                        if (!StringUtils.isEmpty(result)) {
                            if (result.contains("list")) {
                                JSONObject resultObj = new JSONObject(result);
                                JSONArray articles = resultObj.getJSONArray("list");
                                // When topCount is 0, the first article is kept as a standalone
                                // header entry, and a missing pic1 leaves topPicUrl empty.
                                // For any other topCount the header is cleared.
                                if (topCount == 0) {
                                    if (articles != null && articles.length() != 0) {
                                        JSONObject topJsonObj = (JSONObject) articles.get(0);
                                        // topPicUrl is the first article's pic1, or empty when
                                        // that key is absent.
                                        topPicUrl = topJsonObj.optString("pic1");
                                        if (!StringUtils.isEmpty(topJsonObj.toString())) {
                                            singleTopJson = topJsonObj.toString();
                                        }else{
                                            singleTopJson = "";
                                        }
                                    }else{
                                        singleTopJson = "";
                                    }
                                }else{
                                    singleTopJson = "";
                                }
                            }else{
                                singleTopJson = "";
                            }
                        }
                    }
                    // Merges only if the topic list has already answered; otherwise the topic
                    // callback merges when it arrives.
                    if (columnLoaded && dataLoaded) {
                        mergeListData(listResponse, topicResponse);
                    }
                } catch (Exception ex) {
                    // A parse failure clears the single-top header and shows the error panel
                    // without merging here.
                    singleTopJson = "";
                    if (contentInitProgressbar != null) {
                        contentInitProgressbar.setVisibility(View.GONE);
                    }
                    if (layoutError != null) {
                        layoutError.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onEmpty(String msg) {
                singleTopJson = "";
                if (contentInitProgressbar != null) {
                    contentInitProgressbar.setVisibility(View.GONE);
                }
                if (layoutError != null) {
                    layoutError.setVisibility(View.VISIBLE);
                    // In gray theme mode the error image is shown with saturation 0, which renders
                    // it in grayscale.
                    if (themeData.themeGray == 1) {
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                        errorIv.setColorFilter(grayColorFilter);
                    }
                }
                // An empty article reply still counts as loaded. The message becomes listResponse,
                // which mergeListData parses only if it contains "success" or "list".
                dataLoaded = true;
                listResponse = msg;
                if (columnLoaded && dataLoaded) {
                    mergeListData(listResponse, topicResponse);
                }
            }
        });

    }

    private void loadTopicList() {
        // A new presenter is created for every load.
        PoliticalColumnPresenter presenter = new PoliticalColumnPresenter(context);
        presenter.loadPoliticalColumns(attId, new ResultCallback<String>() {
            @Override
            public void onStart() {
                // Cleared when the topic request starts, so an article reply arriving meanwhile
                // waits instead of merging.
                columnLoaded = false;
            }

            @Override
            public void onSuccess(String appList) {
                // Only a non-empty reply marks the topic list as loaded. A null or empty string
                // leaves columnLoaded false, so neither callback merges this round and the list
                // keeps its previous contents.
                if (appList != null && appList.length() > 0) {
                    columnLoaded = true;
                    topicResponse = appList;
                    if (columnLoaded && dataLoaded) {
                        mergeListData(listResponse, topicResponse);
                    }
                }
                // The refresh spinner and indicator stop even when no merge happened, so
                // pull-to-refresh ends once the topic list answers.
                if (contentInitProgressbar != null) {
                    recyclerView.refreshComplete();
                    contentInitProgressbar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onEmpty(String msg) {
                // Stops the indicators without setting columnLoaded, so the article reply cannot
                // merge this round.
                if (contentInitProgressbar != null) {
                    contentInitProgressbar.setVisibility(View.GONE);
                }
                if (recyclerView != null) {
                    recyclerView.refreshComplete();
                }
            }
        });
    }

    /**
     * Builds articleList and displayList from the two raw responses, then redraws. With topCount
     * 2, five parsed articles and three topics, articleList holds articles 1 and 2 and displayList
     * becomes [title, t1, t2, t3]. With topCount 0 and the same input, articleList is empty and
     * displayList becomes [singleTop, t1, t2, t3]. Any JSON error is printed and skips
     * refreshListView, leaving the adapter unchanged.
     */
    private void mergeListData(String listResult, String topicListResult) {
        try {
            if (!StringUtils.isEmpty(listResult)) {
                if (!StringUtils.isEmpty(listResult)) {
                    // A reply with success false empties both lists; a reply whose text contains
                    // "success" but lacks a boolean success key throws here and aborts the merge.
                    if (listResult.contains("success")) {
                        JSONObject resultObj = new JSONObject(listResult);
                        if (!resultObj.getBoolean("success")) {
                            if (articleList != null) {
                                articleList.clear();
                            }
                            if (displayList != null) {
                                displayList.clear();
                            }
                        }
                    }
                }
            }
            if (!StringUtils.isEmpty(listResult)) {
                if (listResult.contains("list")) {
                    ArrayList<HashMap<String, String>> listValue = new ArrayList<>();
                    HashMap<String, Object> mapObj = new HashMap<>();
                    JSONObject resultObj = new JSONObject(listResult);
                    String listList = resultObj.getString("list");
                    if (!StringUtils.isEmpty(listList)) {
                        // ArticleListParser.parse reads the article JSON from the "articles"
                        // entry, alongside version and hasMore values.
                        mapObj.put("version", "0");
                        mapObj.put("hasMore", true);
                        mapObj.put("articles", listList);
                    }
                    listValue = ArticleListParser.parse(mapObj, topCount);
                    if(articleList != null) {
                        articleList.clear();
                    }
                    // Keeps the first topCount parsed articles. topCount 3 with five parsed keeps
                    // three, and with two parsed keeps both. topCount 0 or below keeps none.
                    if (topCount > 0 && topCount >= listValue.size()) {
                        articleList.addAll(listValue);
                    } else if (topCount > 0 && topCount < listValue.size()) {
                        for (int additionIndex = 0; additionIndex < topCount; additionIndex++) {
                            articleList.add(listValue.get(additionIndex));
                        }
                    } else {
                        articleList.clear();
                    }
                    if (displayList != null) {
                        displayList.clear();
                    }
                    // The title marker is a map whose only key is type; it is added only when at
                    // least one article was parsed.
                    if (listValue.size() > 0) {
                        HashMap<String, String> titleMap = new HashMap<>();
                        titleMap.put("type", "title");
                        displayList.add(titleMap);
                    }
                }
            }
            if (!StringUtils.isEmpty(topicListResult)) {
                ArrayList<HashMap<String, String>> topicListValue = new ArrayList<>();
                HashMap<String, Object> mapObj2 = new HashMap<>();
                if (!StringUtils.isEmpty(topicListResult)) {
                    if (topicListResult.contains("list")) {
                        JSONObject resultObj = new JSONObject(topicListResult);
                        String topicListJson = resultObj.getString("list");
                        if (!StringUtils.isEmpty(topicListJson)) {
                            mapObj2.put("version", "0");
                            mapObj2.put("hasMore", true);
                            mapObj2.put("articles", topicListJson);
                        }
                        topicListValue = ArticleListParser.parse(mapObj2, topCount);
                        // In single-top mode the title marker is removed, so displayList holds
                        // only the topics plus the header row added next.
                        if (topCount == 0) {
                            displayList.clear();
                        }
                        displayList.addAll(topicListValue);
                        if(!StringUtils.isBlank(singleTopJson)){
                            HashMap<String, String> singleTopMap = new HashMap<>();
                            singleTopMap.put("singleTopJson", singleTopJson);
                            // Inserted at index 0, so the single-top article is drawn above the
                            // topics.
                            displayList.add(0, singleTopMap);
                        }
                    }
                }
            }
            // Runs even if neither response held a list, and then shows whatever both lists hold
            // after the clearing above.
            refreshListView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRecyclerView() {
          // The adapter is created once; later calls only reapply the list settings.
          if (listAdapter == null) {
            listAdapter = new PoliticalListAdapterNew(context);
                recyclerView.setAdapter(listAdapter);
          }

          // Loading more is off and onLoadMore just ends its indicator, since each refresh loads
          // the whole list in one request.
          recyclerView.setLoadingMoreEnabled(false);
          recyclerView.setRefreshProgressStyle(22);
          recyclerView.setLoadingMoreProgressStyle(22);
          recyclerView.setLayoutManager(new LinearLayoutManager(context));
          recyclerView.setNestedScrollingEnabled(true);

          recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                 @Override
                 public void onRefresh() {
                       // Pull-to-refresh reruns the full chain from the column settings. Without a
                       // network it ends the spinner at once, so it does not keep spinning.
                       if (NetworkUtils.isNetworkAvailable(context)) {
                             Logger2.debug(className, className + "-onMyRefresh-");
                             loadColumnInfo();
                       } else {
                             ToastUtils.show(getResources().getString(R.string.network_error));
                             recyclerView.refreshComplete();
                       }
                 }

                 @Override
                 public void onLoadMore() {
                       recyclerView.loadMoreComplete();
                 }
          });
          recyclerView.setItemViewCacheSize(20);
          recyclerView.setDrawingCacheEnabled(true);
          recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
          FooterView footerView = new FooterView(context);
          footerView.setThemeColor(ReaderApplication.getInstace().getThemeColor(true), application.isDarkMode);
          recyclerView.setRefreshTheme(ReaderApplication.getInstace().getThemeColor(true), application.isDarkMode);
          recyclerView.setFootView(footerView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the article request still in flight. Only the first call in the array is
        // cancelled, and the settings and topic requests are not cancelled here.
        if (listCalls != null && listCalls.length > 0 && listCalls[0] != null) {
            listCalls[0].cancel();
        }
        if (pendingCalls != null && pendingCalls.length>0 && pendingCalls[0] != null) {
            pendingCalls[0].cancel();
        }

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each switch to visible before a list has been shown schedules a load 150 ms later on the
        // current thread's looper. isLoadData stops this only after refreshListView runs, so
        // repeated switches before then start several loads.
        if (isVisibleToUser && !isLoadData) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadColumnInfo();
                }
            }, 150);
        }
    }

}
