/*
 * Shows one column's articles in an XRecyclerView with a header view. The articles either come
 * from a list handed in (listType "0", no refresh or paging) or are fetched page by page through
 * ApiClient with pull-to-refresh and load-more. Each successful response appends the parsed
 * articles to dataList, starts background downloads of article details not yet stored, and updates
 * the paging cursor (recLastId, lastFileId, rowNumber) that the next load-more sends back; a
 * refresh resets the cursor and clears the list. EventBus events scroll an item to the top, pause
 * video or rebuild the adapter, and inline video goes full screen in landscape.
 */
package com.galvovex.qujing.newsdetail.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.home.ui.adapter.RvNewsAdapter;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.FullScreenVideoDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import analytics.ArticleListParser;
import analytics.BeanHolder;
import analytics.JsonUtils;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.gray.Logger2;
import app.news.presenter.ArticleDetailLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;

public class SpecialColumnFragment extends ReaderFragment {
    /**
     * Built in initView and rebuilt by olderVersionSwitch; both wrap the same dataList object.
     */
    RvNewsAdapter adapter;
    /**
     * refreshing tells the next successful load to clear dataList before appending. When
     * pendingScroll is true, the next onScrolled aligns scrollTargetPosition with the top.
     */
    boolean refreshing = false, pendingScroll = false;
    int adapterMode;
    Column column;
    @BindView(R.id.xrv_new)
    XRecyclerView recyclerView;

    LinearLayoutManager layoutManager;
    ArrayList<HashMap<String, String>> dataList;
    /**
     * "0" shows the list passed in. Any other value loads pages from the server, and "1" also
     * stops the first visible index from being posted.
     */
    String listType;
    /**
     * Sent as the rssID argument of every article request.
     */
    String columnTitle;
    /**
     * scrollTargetPosition is the adapter position last scrolled to from an IndexHolder event.
     * recLastId comes from the response's recLastID and is sent back on load-more.
     */
    int scrollTargetPosition = 0, recLastId = 0;
    private Call[] requestCalls;

    /**
     * Cursor of the last page: lastFileId is the fileID of its last article and rowNumber the
     * response's rowNumber; both go back to zero on refresh.
     */
    public int lastFileId = 0,rowNumber = 0;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;


    /** The system recreates the fragment with this constructor; initArguments then restores the fields. */
    public SpecialColumnFragment() {
    }

    /**
     * The arguments are also kept in the fragment's Bundle, so initArguments restores these fields
     * when the system recreates the fragment.
     */
    public SpecialColumnFragment(ArrayList<HashMap<String, String>> dataList, Column column, String listType, String columnTitle, int adapterMode) {
        this.dataList = dataList;
        this.column = column;
        this.listType = listType;
        this.columnTitle = columnTitle;
        this.adapterMode = adapterMode;
        Bundle arguments = new Bundle();
        arguments.putSerializable("dataList", dataList);
        arguments.putSerializable("column", column);
        arguments.putString("listType", listType);
        arguments.putString("columnTitle", columnTitle);
        arguments.putInt("adapterMode", adapterMode);
        setArguments(arguments);
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // Reads back the keys the five-argument constructor stores, so the key names must match on
        // both sides.
        dataList = (ArrayList<HashMap<String, String>>) arguments.getSerializable("dataList");
        column = (Column) arguments.getSerializable("column");
        listType = arguments.getString("listType");
        columnTitle = arguments.getString("columnTitle");
        adapterMode = arguments.getInt("adapterMode");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_special_column;
    }

    @Override
    protected void initView() {
        // The guard keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        View view = LayoutInflater.from(context).inflate(R.layout.special_column_header_view, null);
        recyclerView.addHeaderView(view);
        // The refresh header follows the dark-mode flag.
        recyclerView.setRefreshTheme(dialogColor, application.isDarkMode);

        // 滚动后将待定位的条目对齐到顶部
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (pendingScroll) {
                    pendingScroll = false;
                    // n is the target's index among the attached children: target 7 with first
                    // visible 5 gives child 2, and scrolling by its top brings it flush with the
                    // list's top. A target outside the attached children is skipped.
                    int n = scrollTargetPosition - layoutManager.findFirstVisibleItemPosition();
                    if (n >= 0 && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.scrollBy(0, top);
                    }
                }
            }
        });


        // listType must not be null, or equals throws. In this branch paging and refresh are off
        // and the adapter shows the passed dataList unchanged.
        if (listType.equals("0")) {
            recyclerView.setLoadingMoreEnabled(false);
            recyclerView.setPullRefreshEnabled(false);
            adapter = new RvNewsAdapter(getActivity(), dataList, 0, column, "", false, recyclerView, null,"专栏");
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setLoadingMoreEnabled(true);// 打开刷新加载功能
            recyclerView.setPullRefreshEnabled(true);
            recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    Logger2.info("audio", "audio list onRefresh");
                    refreshing = true;
                    // Pull-to-refresh restarts from the first page with a zero cursor; refreshing
                    // makes the response replace the list rather than extend it.
                    lastFileId = 0;
                    rowNumber = 0;
                    loadArticles(0, columnTitle, 0, 0);
                }

                @Override
                public void onLoadMore() {
                    // Load-more sends the cursor saved from the previous response.
                    refreshing = false;
                    loadArticles(recLastId, columnTitle, lastFileId, rowNumber);
                    Logger2.info("audio", "audio list onLoadMore");
                }
            });
            // A fresh list replaces any dataList passed in. The adapter below wraps this same
            // object, so rows appended in onSuccess appear after notifyDataSetChanged.
            dataList = new ArrayList<HashMap<String, String>>();
            loadArticles(0, columnTitle, lastFileId, rowNumber);
            adapter = new RvNewsAdapter(getActivity(), dataList, 0, column, "", false, recyclerView, null,"专栏");
            recyclerView.setAdapter(adapter);
        }

        // Set after either branch has built the adapter.
        adapter.viewPosition = adapterMode;
        if (!listType.equals("1")) {
            // View.OnScrollChangeListener is only called on API level 23 and above; receivers get
            // the first visible adapter position.
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int index = layoutManager.findFirstVisibleItemPosition();
                    EventBus.getDefault().post(new BeanHolder.IndexHolder2(index));
                }
            });
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onFragmentPause() {
    }

    @Override
    protected void onFragmentResume() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SpecialColumnMessageEvent(BeanHolder.IndexHolder index) {
        // Adds 2 to the event's index, so index 0 targets adapter position 2.
        // scrollToPositionWithOffset with offset 0 then places that item at the very top, not just
        // into view.
        scrollTargetPosition = index.index + 2;
        recyclerView.scrollToPosition(scrollTargetPosition);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(scrollTargetPosition, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoRePlayMessageEvent(BeanHolder.FlagHolder2 flag) {
        // Only a non-null event with flag true pauses the video, and only once the adapter exists.
        if (flag != null) {
            if (adapter != null) {
                if (flag.flag) {
                    stopVideoPlayback();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(BeanHolder.FlagHolder10 flag) {
        boolean isOldStyle = application.olderVersion;
        // Builds a new adapter over the same dataList so every row is created again, then asks the
        // list to refresh.
        adapter = new RvNewsAdapter(getActivity(), dataList, 0, column, "", false, recyclerView, null,"专栏");
        recyclerView.setAdapter(adapter);
        recyclerView.refresh();
    }

    /**
     * lastTouchID is the recLastId cursor, rssID the column title, and lastFileID with
     * theRowNumber the rest of the paging cursor; all zeros request the first page.
     */
    private void loadArticles(final int lastTouchID, String rssID, final int lastFileID,final int theRowNumber) {

        // Resets the client's shared retry counter before each new request.
        ApiClient.getInstance().retryCount = 0;
        requestCalls = ApiClient.getInstance().getArticles(activity, 0, lastTouchID, rssID, lastFileID,theRowNumber, new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                try {

                    // This local list shadows the field of the same name, which is reached through
                    // SpecialColumnFragment.this.
                    ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
                    HashMap tab = new HashMap();

                    Integer rowNumber =0;
                    // Only a non-empty body containing the text "list" fills tab; otherwise tab
                    // stays empty for the parser. A missing rowNumber makes getInt throw.
                    if (!StringUtils.isEmpty(result) && result.contains("list")) {
                        JSONObject resultObj = new JSONObject(result);
                        String strArticles =resultObj.getString("list");
                        rowNumber=Integer.valueOf(resultObj.getInt("rowNumber")) ;
                        if(!StringUtils.isEmpty(strArticles)) {
                            tab.put("version", "0");
                            tab.put("hasMore", true);
                            tab.put("articles", strArticles);
                        }
                        tab.put("rowNumber", rowNumber);
                    }

                    // Clearing happens after the body has parsed, so a refresh whose body fails to
                    // parse above keeps the old rows.
                    if (refreshing)
                        SpecialColumnFragment.this.dataList.clear();
                    dataList = ArticleListParser.parseArticles(tab, 0);

                    // The body is parsed again for recLastID; an empty or non-JSON body throws
                    // here, ending the try.
                    JSONObject  result1=new JSONObject(result);
                    // An absent or JSON null recLastID resets the cursor to 0.
                    if (!result1.isNull("recLastID")) {
                        recLastId = result1.optInt("recLastID", 0);
                    } else {
                        recLastId = 0;
                    }

                    // 如果请求到了文章，更新lastFileId
                    if (null != dataList && dataList.size() > 0) {
                        SpecialColumnFragment.this.dataList.addAll(dataList);

                        // 提前下载文章数据
                        try {

                            // Prefetches details only for articles whose articleType is "0".
                            for (int i = 0; i < dataList.size(); i++) {
                                HashMap<String, String> map = dataList.get(i);
                                final int fileID = JsonUtils.getIntValue(map, "fileID");
                                int columnID = column != null ? column.columnId : 0;
                                final String version = JsonUtils.getStringValue(map, "version");
                                final String contentURL = JsonUtils.getStringValue(map, "contentUrl");
                                if (JsonUtils.getStringValue(map, "articleType").equalsIgnoreCase("0")) {
                                    final String strStatus = JsonUtils.getStringValue(map, "活动开始时间");
                                    //是否是活动
                                    final boolean isActivity = (strStatus != null && !"null".equalsIgnoreCase(strStatus) && strStatus.length() > 0);
                                    final int articleType = JsonUtils.getIntValue(map, "articleType");
                                    // A download is skipped only when prefs marks this column,
                                    // file and version as done and the file is present. For
                                    // example, column 12, file 345 and version 3 give key
                                    // news_detail_12_345_3 and file 12/article_345.js under the
                                    // private files directory.
                                    String strHasDown = prefs.getString("news_detail_" + columnID + "_" + fileID + "_" + version);
                                    Logger2.info("=======getNewsJsonFromServer=hasDownThisVersion=", strHasDown + "");
                                    String fileDir = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() + "/" + columnID + "/article_" + fileID + ".js";
                                    Logger2.info("=======getNewsJsonFromServer=fileDir=", fileDir);
                                    File file = new File(fileDir);
                                    final boolean fileExist = file.exists();

                                    final boolean hasDownThisVersion = "true".equalsIgnoreCase(strHasDown) && fileExist;
                                    if (!hasDownThisVersion) {
                                        new ArticleDetailLoader(columnID, fileID, contentURL, version, isActivity ? 1 : 0, articleType).loadArticle();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The cursor comes from the last parsed item; a non-numeric fileID throws
                        // and leaves lastFileId and rowNumber as they were.
                        HashMap<String, String> lastTab = dataList.get(dataList.size() - 1);
                        if (null != lastTab && lastTab.containsKey("fileID")) {
                            lastFileId = Integer.parseInt(lastTab.get("fileID"));
                            SpecialColumnFragment.this.rowNumber = (Integer) tab.get("rowNumber");
                        }
                        Logger2.warn(className, className + dataList.size() + " , theLastFileID:" + lastFileId + ",theRowNumber:" + SpecialColumnFragment.this.rowNumber);
                    }
                } catch (Exception e) {

                }
                // Both calls run after the outer try, even when parsing failed, so the refresh or
                // load-more indicator stops after every success callback.
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();

            }

            @Override
            public void onEmpty(String msg) {
            }
        });
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int ori = newConfig.orientation;  //获取屏幕方向
        super.onConfigurationChanged(newConfig);
        // Portrait returns the player to its small in-list mode; any other orientation goes full
        // screen.
        switchFullScreen(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    private void switchFullScreen(boolean isPortrait) {
        if (adapter != null && adapter.getActivePlayerView() != null) {
            if (!isPortrait) {
                // Going landscape first empties the player's parent in the list, since a view can
                // have only one parent when BaseActivity shows it in the full-screen dialog.
                ViewGroup viewGroup = ((ViewGroup) (adapter.getActivePlayerView().getParent()));
                viewGroup.removeAllViews();
            }
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).showFullScreenVideo(isPortrait, adapter.getActivePlayerView(),
                        new FullScreenVideoDialog.PlayerReleaseListener() {
                            @Override
                            public void onPlayerRelease(AliyunVodPlayerView playerView) {
                                // When the dialog releases the player, the adapter takes it back
                                // into the list.
                                if (playerView != null) {
                                    adapter.attachPlayerView(playerView);
                                }
                            }
                        });
            }
            // The recommend list and gestures are on only in full screen, and both the player and
            // its controls get the same screen mode.
            adapter.setRecommendList(!isPortrait);
            adapter.getActivePlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            adapter.getActivePlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            adapter.getActivePlayerView().refreshControlScreenMode();
            adapter.getActivePlayerView().setOpenGesture(!isPortrait);
        }
    }

    private void stopVideoPlayback() {
        if (adapter != null) {
            // The share layout is hidden only for a playing video that is not full screen; the big
            // video is paused in every case.
            if (adapter.isVideoPlaying() && (adapter.getActivePlayerView().getmCurrentScreenMode() != AliyunScreenMode.Full)) {
                adapter.hideShareLayout();
            }
            adapter.pauseBigVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopVideoPlayback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so events stop reaching this fragment once it
        // is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
