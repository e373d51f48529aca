/*
 * Loads one column's article list for a list screen and turns the server JSON into rows of string
 * maps that are handed to a ColumnView. start, loadLatest and loadMore set the refresh and
 * load-more flags and call loadNewsList. For a first page of certain column styles, loadNewsList
 * first fetches column data, which may give the view sub-columns, and then calls requestNewsList
 * from both the success and the empty callback of that lookup. requestNewsList passes the paging
 * cursors to NewsListManager, and its callback parses the reply in one of two ways chosen by
 * cacheEnabled: a combined colList/bigList format backed by a RecommendDao store, or a flat format
 * that carries paging cursors. Both paths run ArticleListParser, set display flags through
 * setArticleFlags, report the next-page cursors through setHasMoretData, and deliver the rows with
 * getNewData or getNextData.
 */
package app.crypto;

import android.app.Activity;
import android.content.Context;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.ConfigCallBackBean;
import com.galvovex.qujing.bean.NoticeColumn;
import com.galvovex.qujing.home.model.NewsListManager;
import com.galvovex.qujing.home.model.NewsListRequest;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.beans.ColumnsResponse;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import analytics.ArticleListParser;

import app.callback.ResultCallback;
import app.db.RecommendDao;
import app.repo.AppDataRepository;

import app.view.contract.ColumnView;

import storage.CacheManager;

import app.gray.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Holds the paging state for the single Column taken from the request. Every reply callback writes
 * back into these fields, so overlapping requests on one instance share the same cursors.
 */
public class NewsListPresenter implements BasePresenter {
    int pageNum;
    private boolean isVideoColumn;
    private Activity activity;
    private Context context;
    private Column column;
    private ColumnView view;
    /**
     * recLastId, rowNumber and adLastId are filled only by the flat reply format. They are passed
     * to setHasMoretData alongside lastFileId, and the cached format sends zeros in their place.
     */
    private int recLastId = 0;
    private int rowNumber = 0;
    private int adLastId = 0;
    boolean canLoadMore = true;
    /**
     * isPullRefresh and isLoadingMore are set by loadLatest and loadMore and reported to the view
     * in onStart. isLoadingMore also decides between getNewData and getNextData. start leaves both
     * at their current values, which are true and false on a new instance.
     */
    private boolean isPullRefresh = true;
    private String extraParam = "";
    /**
     * Copy of the rowNum argument of the latest loadNewsList call. The reply callbacks read it
     * through NewsListPresenter.this.rowNum because a parameter of the same name shadows it.
     */
    int rowNum = 0;


    /**
     * Set to the fileId argument on each load, then overwritten from the reply: from lastFileID in
     * the flat format, or from the last row that carries fileID.
     */
    public int lastFileId;
    /**
     * Forwarded unchanged to NewsListManager on every request.
     */
    public boolean hasError = false;
    private boolean isLoadingMore;
    /**
     * Forwarded to NewsListManager. loadLatest sets it to true and loadMore sets it to false, and
     * a new instance starts with false.
     */
    private boolean needsReload;
    /**
     * Copied from the request's isLoadMore flag. In onSuccess it selects the colList/bigList
     * parsing path instead of the flat path.
     */
    private boolean cacheEnabled;
    private String reporterId = "";
    /**
     * Sent with every request. requestNewsList changes it to "1" when the application reports
     * olderVersion, and nothing in this class sets it back to "0".
     */
    public String lastVersion = "0";
    /**
     * Lets checkTenantExpire skip the config check for the first fresh list delivered after start.
     */
    public boolean firstRequest = true;
    private int pageSize;
    /**
     * Replaced by a new RecommendDao on every cached-format reply.
     */
    private RecommendDao idCache;
    private String sourceTag;
    private Call pendingCall;
    private static final String TAG = "j";
    private ReaderApplication app;
    public CacheManager articleCache;

    /**
     * Copies the request's fields. The context is cast to Activity, so a context of any other type
     * throws ClassCastException here. pageSize comes from request.offset and isVideoColumn from
     * request.isRefresh, and both are forwarded unchanged to NewsListManager. reporterId stays
     * empty when the column is null or its reporterID is blank.
     */
    public NewsListPresenter(NewsListRequest request) {
        this.context = request.context;
        this.activity = (Activity) context;
        this.view = request.listener;
        this.column = request.column;
        this.app = ReaderApplication.getInstace();
        this.pageSize = request.offset;
        this.isVideoColumn = request.isRefresh;
        articleCache = CacheManager.getInstance(ReaderApplication.applicationContext);

        if (column != null) {
            if (!StringUtils.isBlank(column.reporterID)) {
                reporterId = column.reporterID;
            }
        }
        this.cacheEnabled = request.isLoadMore;
        this.sourceTag = request.tag;
        this.extraParam = request.url;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setCanLoadMore(boolean loadMore) {
        this.canLoadMore = loadMore;
    }

    /**
     * Initial load. Resetting firstRequest makes the next fresh list skip the config check. The
     * loading state is shown, and the first page is requested with every cursor at zero.
     */
    @Override
    public void start() {
        firstRequest = true;
        view.showLoading();
        loadNewsList(true, 0, 0, 0, 0);
    }

    /**
     * Cancels the stored call and clears the reference, so a second call does nothing.
     */
    public void cancelRequest() {
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
    }

    /**
     * Pull-to-refresh. The reply is delivered as a fresh list through getNewData, and
     * NewsListManager is asked to reload. All cursors are zero, so loadNewsList may fetch the
     * column information first.
     */
    public void loadLatest(boolean isRefresh) {
        isPullRefresh = true;
        isLoadingMore = false;
        needsReload = true;
        loadNewsList(isRefresh, 0, 0, 0, 0);
    }

    /**
     * Requests the next page from the given cursors. needsReload is false for this load. A rowNum
     * other than 0 skips the column lookup in loadNewsList.
     */
    public void loadMore(boolean isRefresh, int fileId, int rowNum, int recId, int adId) {
        isPullRefresh = false;
        isLoadingMore = true;
        needsReload = false;
        loadNewsList(isRefresh, fileId, rowNum, recId, adId);
    }

    /**
     * Records fileId and rowNum in fields before any request is sent, because the reply callbacks
     * read those fields. columnId is captured once, so later callbacks use the column id as it was
     * at this call.
     */
    public void loadNewsList(final boolean isRefresh, final int fileId, final int rowNum, final int recId, final int adId) {
        final int columnId = this.column.getColumnId();
        Logger2.warn(TAG, TAG + "loadNewsListData--time");
        this.lastFileId = fileId;
        this.rowNum = rowNum;
        // The column lookup runs only for a first page (rowNum 0) whose columnStyle equals one of
        // the four listed values. For example, rowNum 20, or any other style, sends the list
        // request directly.
        if (rowNum == 0 && ("生活".equalsIgnoreCase(column.columnStyle)
                || "新闻".equalsIgnoreCase(column.columnStyle)
                || String.valueOf(201).equalsIgnoreCase(column.columnStyle)
                || "推荐".equalsIgnoreCase(column.columnStyle))) {
            // load column information to check if it has child columns
            AppDataRepository.getInstance().loadColumnsJson(this.activity, isRefresh, this.column.columnId + "", new ResultCallback<String>() {
                @Override
                public void onSuccess(final String json) {
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(json);
                    // Sub-columns are offered only for two of the four styles, and only when the
                    // reply lists at least one child column. Otherwise a parsed parent column, if
                    // there is one, goes to getCurrentColumn.
                    if (("生活".equalsIgnoreCase(column.columnStyle)
                            || "推荐".equalsIgnoreCase(column.columnStyle))
                            && columnsResponse != null
                            && columnsResponse.columns != null
                            && columnsResponse.columns.size() > 0) {
                        view.setSubColumn(columnsResponse.column, columnsResponse.columns);
                    } else if (columnsResponse != null && columnsResponse.column != null) {
                        view.getCurrentColumn(columnsResponse.column);
                    }
                    // The list request is sent only after the column reply has been handled,
                    // whichever branch ran.
                    requestNewsList(columnId, fileId, rowNum, recId, cacheEnabled, adId, pageSize);
                }

                // If the column lookup comes back empty, the list request is still sent without
                // column information.
                @Override
                public void onEmpty(String msg) {
                    requestNewsList(columnId, fileId, rowNum, recId, cacheEnabled, adId, pageSize);
                }

                @Override
                public void onStart() {
                }
            });
        } else {
            requestNewsList(columnId, fileId, rowNum, recId, cacheEnabled, adId, pageSize);
        }
    }

    /**
     * Sends one list request with the paging cursors and handles its reply. The cacheEnabled and
     * pageSize parameters shadow the fields of the same names, and every caller in this class
     * passes those field values.
     */
    private void requestNewsList(final int columnId, final int fileId,
                                  final int rowNum, final int recId,
                                  final boolean cacheEnabled,
                                  final int adId, final int pageSize) {
        // Clears the manager's shared retryCount before each new request.
        NewsListManager.getInstance().retryCount = 0;

        if (app.olderVersion) {
            lastVersion = "1";
        }
        NewsListManager.getInstance().loadNewsList(
                reporterId,
                lastVersion,
                isVideoColumn,
                hasError,
                activity,
                columnId,
                fileId,
                rowNum,
                recId,
                cacheEnabled,
                needsReload,
                adId,
                pageSize,
                new ResultCallback<String>() {
                    // Tells the view which kind of load is running, using the flags set by
                    // loadLatest or loadMore.
                    @Override
                    public void onStart() {
                        view.startLoadNetData(isPullRefresh, isLoadingMore);
                    }

                    // The parsing path is chosen by cacheEnabled. Each path normally ends with
                    // exactly one call to getNewData or getNextData. The exception is a flat reply
                    // that asks the app to close.
                    @Override
                    public void onSuccess(final String json) {
                        if (cacheEnabled) {
                            // json parsing logic for cached columns
                            final HashMap<String, Object> map = new HashMap<String, Object>();

                            String newlist = null;
                            boolean topisupdate = false;
                            boolean topnotice = false;
                            boolean isInformationCol = false;

                            // The store keeps bigList payloads, each saved with the column id and
                            // a timestamp.
                            idCache = new RecommendDao(context);
                            int currentLastDocId = 0;
                            String lastListDocIds = null;
                            ArrayList<HashMap<String, String>> dataLists;
                            // Any JSON error below is printed and swallowed. The map keeps
                            // whatever was added before the failure, and the rows are still parsed
                            // from it afterwards.
                            try {
                                String commentList = null;
                                // The contains checks are plain substring tests on the raw text,
                                // made before the text is parsed as JSON.
                                if (!StringUtils.isEmpty(json) && json.contains("colList")) {
                                    JSONObject dataJson = new JSONObject(json);
                                    String colJson = dataJson.getString("colList");
                                    Logger2.info("====colJson===", colJson);
                                    if (!StringUtils.isEmpty(colJson) && colJson.contains("list")) {
                                        JSONObject listObj = new JSONObject(colJson);
                                        commentList = listObj.getString("list");
                                        if (!StringUtils.isEmpty(commentList)) {
                                            map.put("version", "0");
                                            map.put("hasMore", true);
                                            map.put("articles", commentList);
                                            // The rownum entry comes from the field stored by
                                            // loadNewsList, not from the reply.
                                            map.put("rownum", NewsListPresenter.this.rowNum);
                                        }
                                    }

                                    //广告位
                                    if (!StringUtils.isEmpty(colJson) && colJson.contains("adv")) {
                                        JSONObject listObj = new JSONObject(colJson);
                                        String adv = listObj.getString("adv");
                                        if (!StringUtils.isEmpty(adv)) {
                                            map.put("version", "0");
                                            map.put("hasMore", true);
                                            map.put("adv", adv);
                                        }
                                    }
                                    //头版头条
                                    if (!StringUtils.isEmpty(colJson) && colJson.contains("notice")) {
                                        JSONObject listObj = new JSONObject(colJson);
                                        String notice = listObj.optString("notice", "");
                                        // A non-empty notice sets topnotice. isInformationCol
                                        // becomes true when the noticeType of the notice's column
                                        // equals 3.
                                        NoticeColumn noticeColumn = NoticeColumn.objectFromData(notice);
                                        if (!StringUtils.isEmpty(notice)) {
                                            map.put("version", "0");
                                            map.put("hasMore", true);
                                            map.put("notice", notice);
                                            map.put("lastID", NewsListPresenter.this.rowNum);
                                            topnotice = true;
                                            Column mNoticeColumn = noticeColumn.getColumn();
                                            isInformationCol = mNoticeColumn.getNoticeType()==3;
                                        }
                                    }
                                    //置顶头条
                                    if (!StringUtils.isEmpty(colJson) && colJson.contains("topNotice")) {
                                        JSONObject listObj = new JSONObject(colJson);
                                        String topNotice = listObj.getString("topNotice");
                                        if (!StringUtils.isEmpty(topNotice)) {
                                            map.put("version", "0");
                                            map.put("hasMore", true);
                                            map.put("topNotice", topNotice);
                                            map.put("lastID", NewsListPresenter.this.rowNum);
                                            topisupdate = true;
                                        } else {
                                            topisupdate = false;
                                        }
                                    } else {
                                        topisupdate = false;
                                    }

                                    // A success value of false removes commentList from the merge
                                    // below. The articles entry already put from commentList stays
                                    // in the map.
                                    if (!StringUtils.isEmpty(colJson) && colJson.contains("success")) {
                                        JSONObject listObj = new JSONObject(colJson);
                                        boolean success = listObj.getBoolean("success");
                                        if (!success) {
                                            commentList = null;
                                        }
                                    }
                                }

                                if (!StringUtils.isEmpty(json) && json.contains("bigList")) {
                                    JSONObject dataJson2 = new JSONObject(json);
                                    String bigListJson = dataJson2.getString("bigList");
                                    Logger2.info("====bigList===", bigListJson);
                                    String bigList = null;
                                    if (!StringUtils.isEmpty(bigListJson) && bigListJson.contains("list")) {
                                        JSONObject listObj = new JSONObject(bigListJson);
                                        bigList = listObj.getString("list");
                                        if (!StringUtils.isEmpty(bigList)) {
                                            map.put("version", "0");
                                            map.put("hasMore", true);

                                            // bigList replaces the colList articles only when it
                                            // is longer than two characters, which excludes an
                                            // empty "[]".
                                            if (bigList != null && bigList.length() > 2) {
                                                map.put("articles", bigList);
                                            }

                                            // save current article list
                                            Long time = System.currentTimeMillis();
                                            // Each non-empty bigList is stored with the current
                                            // time. When count2 reports more than 10, deleteOldest
                                            // is called once. The new count2 value becomes
                                            // currentLastDocId, which is later used minus one as
                                            // the queryData index.
                                            idCache.insert(column.columnId, time, bigList);
                                            int count = idCache.count2();
                                            if (count > 10) {
                                                idCache.deleteOldest();
                                            }
                                            // find the last cache line
                                            currentLastDocId = idCache.count2();
                                        } else {
                                            currentLastDocId = 0;
                                        }
                                    } else {
                                        currentLastDocId = 0;
                                    }

                                    // Both lists are JSON array text. The merge drops the closing
                                    // bracket of commentList and the opening bracket of bigList.
                                    // For example, "[a,b]" and "[c]" give "[a,b" + "," + "c]",
                                    // which is "[a,b,c]".
                                    if (commentList != null && bigList != null && bigList.length() > 2 && commentList.length() > 2) {
                                        // join both JSON arrays into one
                                        newlist = commentList.substring(0, commentList.length() - 1) + "," + bigList.substring(1, bigList.length());
                                    } else if (commentList != null && commentList.length() > 2 && (bigList == null || bigList.length() <= 2)) {
                                        // only copy the first list, big list contains nothing
                                        newlist = null;
                                    } else if (commentList != null && commentList.length() > 2 || bigList != null && bigList.length() > 2) {
                                        newlist = null;
                                    }
                                }

                                // Only a merged list replaces the articles entry. When newlist is
                                // null, the map keeps commentList's array, or bigList's array when
                                // bigList was non-empty.
                                if (newlist != null && newlist.length() > 2) {
                                    map.put("articles", newlist);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // build the article rows from the collected data
                            dataLists = ArticleListParser.parseArticleList(map, column.getColumnTopNum());

                            // Each parsed row gets videoState "1" before the flag pass. Rows that
                            // setArticleFlags inserts afterwards do not get this marker.
                            for (int i = 0; i < dataLists.size(); i++) {
                                dataLists.get(i).put("videoState", "1");
                            }

                            setArticleFlags(dataLists);

                            // switch to loading from database if current list
                            // does not have 10 or more items
                            if (dataLists.size() < 10 && currentLastDocId >= 1) {
                                // process the database newsIds
                                lastListDocIds = idCache.queryData(currentLastDocId - 1);
                                // Database fallback for a first pass with fewer than 10 rows and
                                // at least one stored payload. For example, 6 rows and a count of
                                // 3 read queryData(2). That payload is appended with the same
                                // bracket splice, but only when a merged newlist exists. Otherwise
                                // the map is parsed again unchanged.
                                if (newlist != null && newlist.length() > 2 && lastListDocIds != null && lastListDocIds.length() > 1) {
                                    newlist = newlist.substring(0, newlist.length() - 1) + "," + lastListDocIds.substring(1, lastListDocIds.length());

                                    map.put("version", "0");
                                    map.put("hasMore", true);
                                    map.put("articles", newlist);
                                    map.put("rownum", NewsListPresenter.this.rowNum);
                                }

                                // Parsing again from the map rebuilds every row, so the flags from
                                // the first pass are computed again below.
                                dataLists = ArticleListParser.parseArticleList(map, column.getColumnTopNum());

                                for (int i = 0; i < dataLists.size(); i++) {
                                    dataLists.get(i).put("videoState", "1");
                                }
                                setArticleFlags(dataLists);

                                // Scans from the end for the last row that has fileID. parseInt
                                // throws on a non-numeric value. When there are rows, this branch
                                // does not call setHasMoretData.
                                int dataListsSize = dataLists.size();
                                if (dataListsSize > 0) {
                                    for (int i = dataListsSize - 1; i >= 0; i--) {
                                        HashMap<String, String> item = dataLists.get(i);
                                        if (null != item && item.containsKey("fileID")) {
                                            lastFileId = Integer.parseInt(item.get("fileID"));
                                            break;
                                        }
                                    }
                                    Logger2.info("========thisLastdocID==", lastFileId + "");
                                } else {
                                    view.setHasMoretData(false, lastFileId, 0, 0, 0);
                                }

                                // The fallback branch delivers a fresh list through getNewData
                                // even during load-more.
                                view.hideLoading();
                                view.getNewData(columnId, dataLists, topisupdate, topnotice, isInformationCol);

                            } else {

                                // More data is reported only during load-more, so a refresh
                                // reports false even when rows exist. If the last row has no
                                // fileID, lastFileId keeps its earlier value.
                                int lastDataSize = dataLists.size();
                                if (lastDataSize > 0) {
                                    HashMap<String, String> item = dataLists.get(lastDataSize - 1);
                                    if (null != item && item.containsKey("fileID")) {
                                        lastFileId = Integer.parseInt(item.get("fileID"));
                                    }
                                    if (isLoadingMore) {
                                        view.setHasMoretData(true, lastFileId, 0, 0, 0);
                                    } else {
                                        view.setHasMoretData(false, lastFileId, 0, 0, 0);
                                    }
                                } else {
                                    view.setHasMoretData(false, lastFileId, 0, 0, 0);
                                }

                                if (isLoadingMore) {
                                    view.getNextData(columnId, dataLists);
                                } else {
                                    view.hideLoading();
                                    view.getNewData(columnId, dataLists, topisupdate, topnotice, isInformationCol);
                                }
                            }

                        } else {
                            HashMap<String, Object> map = new HashMap<>();
                            boolean topisupdate = false;
                            boolean topnotice = false;
                            boolean isInformationCol = false;
                            boolean hasmore = true;
                            try {
                                // A non-empty list other than "[]" becomes the articles entry,
                                // along with the rownum field.
                                if (!StringUtils.isEmpty(json) && json.contains("list")) {
                                    JSONObject dataJson = new JSONObject(json);
                                    String textJson = dataJson.optString("list", "");
                                    if (!StringUtils.isEmpty(textJson) && !"[]".equalsIgnoreCase(textJson)) {
                                        map.put("version", "0");
                                        map.put("hasMore", true);
                                        map.put("articles", textJson);
                                        map.put("rownum", NewsListPresenter.this.rowNum);
                                    }
                                }

                                if (!StringUtils.isEmpty(json) && json.contains("adv")) {
                                    JSONObject dataJson = new JSONObject(json);
                                    String textJson = dataJson.optString("adv", "");
                                    if (!StringUtils.isEmpty(textJson)) {
                                        map.put("version", "0");
                                        map.put("hasMore", true);
                                        map.put("adv", textJson);
                                    }
                                }


                                if (!StringUtils.isEmpty(json) && json.contains("notice")) {
                                    JSONObject dataJson = new JSONObject(json);
                                    String textJson = dataJson.optString("notice", "");
                                    NoticeColumn noticeColumn = NoticeColumn.objectFromData(textJson);
                                    // A notice counts only when it parses and its column holds at
                                    // least one article. That also sets topnotice, and
                                    // isInformationCol becomes true for noticeType 3.
                                    if (null != noticeColumn && noticeColumn.getColumn().getArticleSize() > 0) {
                                        map.put("version", "0");
                                        map.put("hasMore", true);
                                        map.put("notice", textJson);
                                        map.put("lastID", NewsListPresenter.this.rowNum);
                                        topnotice = true;
                                        Column mNoticeColumn = noticeColumn.getColumn();
                                        isInformationCol = mNoticeColumn.getNoticeType()==3;
                                    }
                                }
                                if (!StringUtils.isEmpty(json) && json.contains("topNotice")) {
                                    JSONObject dataJson = new JSONObject(json);
                                    String textJson = dataJson.optString("topNotice", "");
                                    NoticeColumn noticeColumn = NoticeColumn.objectFromData(textJson);
                                    // topNotice follows the same rule as notice and sets
                                    // topisupdate.
                                    if (null != noticeColumn && noticeColumn.getColumn().getArticleSize() > 0) {
                                        map.put("version", "0");
                                        map.put("hasMore", true);
                                        map.put("topNotice", textJson);
                                        map.put("lastID", NewsListPresenter.this.rowNum);

                                        topisupdate = true;
                                    }
                                }

                                // The whole body is parsed again outside the key checks. An empty
                                // or non-JSON body throws here and is caught. rowNumber, recLastId
                                // and adLastId then keep their values from the previous reply, and
                                // lastFileId keeps the fileId argument.
                                JSONObject dataJson = new JSONObject(json);
                                //置顶文章判断条件
                                if (!dataJson.isNull("rowNumber")) {
                                    // Example: {"rowNumber":5} gives 5,
                                    // {"currentFollowRowNumber":3} gives 3, and a reply with
                                    // neither key gives -1.
                                    rowNumber = dataJson.optInt("rowNumber", 0);
                                } else if (dataJson.isNull("currentFollowRowNumber")) {
                                    rowNumber = -1;
                                } else {
                                    rowNumber = dataJson.optInt("currentFollowRowNumber", 0);
                                }
                                if (dataJson.isNull("recLastID")) {
                                    recLastId = 0;
                                } else {
                                    recLastId = dataJson.optInt("recLastID", 0);
                                }
                                adLastId = dataJson.optInt("adLastID", 0);
                                // haveMore defaults to true when absent. lastFileID defaults to
                                // -1, and that value triggers the row scan below.
                                hasmore = dataJson.optBoolean("haveMore", true);
                                lastFileId = dataJson.optInt("lastFileID", -1);
                                // empty list: carry the recId over as adLastID
                                if (adLastId == 0) {
                                    if (!StringUtils.isEmpty(json) && json.contains("list")) {
                                        JSONObject length = new JSONObject(json);
                                        String list = length.optString("list", "");
                                        if (StringUtils.isEmpty(list) || "[]".equalsIgnoreCase(list)) {
                                            adLastId = recId;
                                        }
                                    }
                                }
                                Logger2.warn(TAG, TAG + "-loadNewsListData-rowNumber:" + rowNumber);
                                Logger2.warn(TAG, TAG + "-loadNewsListData-adLastID:" + adLastId);

                                //1响应关闭接口
                                String closeApp = dataJson.optString("closeApp", "0");
                                // A closeApp value of "1" shows the close prompt and returns from
                                // onSuccess. No rows, cursors or loading change are then sent to
                                // the view.
                                if (!StringUtils.isEmpty(closeApp) && closeApp.equalsIgnoreCase("1")) {
                                    view.showCloseApp();
                                    return;
                                }

                            } catch (Exception e) {
                                // Errors are only logged. The map, with whatever it collected, is
                                // still parsed below.
                                Logger2.warn(TAG, TAG + "-loadNewsListData-e-" + e.toString());
                            }


                            Logger2.warn(TAG, TAG + "-loadNewsListData-map-" + map.toString());
                            final ArrayList<HashMap<String, String>> dataLists = ArticleListParser.parseArticleList(map, column.getColumnTopNum());
                            for (int i = 0; i < dataLists.size(); i++) {
                                dataLists.get(i).put("videoState", "1");
                            }
                            setArticleFlags(dataLists);

                            int size = dataLists.size();
                            Logger2.warn(TAG, TAG + "-loadNewsListData-dataLists-" + dataLists.size());
                            if (size > 0) {
                                // The rows are scanned for the last fileID only when the reply
                                // lacked lastFileID.
                                if (lastFileId == -1) {
                                    for (int i = size - 1; i >= 0; i--) {
                                        HashMap<String, String> item = dataLists.get(i);
                                        if (null != item && item.containsKey("fileID")) {
                                            lastFileId = Integer.parseInt(item.get("fileID"));
                                            break;
                                        }
                                    }
                                }

                                // The server's haveMore is passed on only during load-more. A
                                // fresh list always reports false.
                                if (isLoadingMore) {
                                    view.setHasMoretData(hasmore, lastFileId, rowNumber, adLastId, recLastId);
                                } else {
                                    view.setHasMoretData(false, lastFileId, rowNumber, adLastId, recLastId);
                                }
                            } else {
                                view.setHasMoretData(false, lastFileId, rowNumber, adLastId, recLastId);
                            }

                            Logger2.warn(TAG, TAG + "-loadNewsListData-thisLastdocID:" + lastFileId);

                            Logger2.warn(TAG, TAG + "-loadNewsListData-isLoadMore:" + isLoadingMore);
                            if (isLoadingMore) {
                                view.getNextData(columnId, dataLists);
                            } else {
                                view.hideLoading();
                                view.getNewData(columnId, dataLists, topisupdate, topnotice, isInformationCol);

                                // The config check follows only fresh lists delivered by the flat
                                // path.
                                checkTenantExpire();

                            }
                        }
                    }

                    @Override
                    public void onEmpty(String msg) {
                        // For an empty reply the loading state is hidden and the message is shown.
                        // "" + msg turns a null msg into the text "null".
                        view.hideLoading();
                        view.showError("" + msg);
                    }
                });

    }


    /**
     * Sets an isflag of "0", "1" or "2" on each row from its articleType and the next row's type.
     * Each row whose articleType is "10" is expanded by inserting one row per entry of its
     * recArticles right after it. ll mirrors dataLists and receives the insertions, and dataLists
     * is then refilled from ll, so indices stay aligned. The loop therefore goes on to visit the
     * inserted rows as well.
     */
    private void setArticleFlags(final ArrayList<HashMap<String, String>> dataLists) {
        final LinkedList<HashMap<String, String>> ll = new LinkedList<>(dataLists);

        for (int i = 0; i < dataLists.size(); i++) {
            String articleTypeStr = dataLists.get(i).get("articleType");
            boolean isAudio = "10".equals(articleTypeStr);
            if (isAudio) {
                String recArticles = dataLists.get(i).get("recArticles");
                List<AudioArticleBean> arrayRecSubsBean = AudioArticleBean.arrayRecSubsBeanFromData(recArticles);

                LinkedList<HashMap<String, String>> linkedList = new LinkedList<>();
                // A null result from arrayRecSubsBeanFromData inserts no rows, but the refill and
                // the marking of the previous row still happen.
                if (arrayRecSubsBean != null) {
                    for (int j = 0; j < arrayRecSubsBean.size(); j++) {
                        HashMap<String, String> info = new HashMap<String, String>();
                        info.put("fileID", "" + arrayRecSubsBean.get(j).getFileID());
                        info.put("title", arrayRecSubsBean.get(j).getTitle());
                        info.put("version", "" + arrayRecSubsBean.get(j).getVersion());
                        info.put("abstract", arrayRecSubsBean.get(j).getAbstractX());
                        info.put("publishTime", arrayRecSubsBean.get(j).getPublishTime());
                        info.put("realPublishTime", arrayRecSubsBean.get(j).realPublishTime);
                        info.put("articleType", "" + arrayRecSubsBean.get(j).getArticleType());
                        info.put("linkID", "" + arrayRecSubsBean.get(j).getLinkID());
                        info.put("discussClosed", "" + arrayRecSubsBean.get(j).getDiscussClosed());
                        info.put("countClickInit", "" + arrayRecSubsBean.get(j).getCountClick());
                        info.put("countClick", "" + arrayRecSubsBean.get(j).getCountClick());
                        info.put("countWxLiteClick", "" + arrayRecSubsBean.get(j).getCountWxLiteClick());
                        info.put("countRatio", "" + arrayRecSubsBean.get(j).getCountRatio());
                        info.put("countDiscuss", "" + arrayRecSubsBean.get(j).getCountDiscuss());
                        info.put("countPraise", "" + arrayRecSubsBean.get(j).getCountPraise());
                        info.put("countShare", "" + arrayRecSubsBean.get(j).getCountShare());
                        info.put("countShareClick", "" + arrayRecSubsBean.get(j).getCountShareClick());

                        info.put("pic1", arrayRecSubsBean.get(j).getPic1());
                        info.put("pic2", arrayRecSubsBean.get(j).getPic2());
                        info.put("pic3", arrayRecSubsBean.get(j).getPic3());

                        info.put("bigPic", "" + arrayRecSubsBean.get(j).getBigPic());
                        info.put("tag", arrayRecSubsBean.get(j).getTag());
                        info.put("contentUrl", arrayRecSubsBean.get(j).getContentUrl());
                        info.put("position", "" + arrayRecSubsBean.get(j).getPosition());
                        info.put("extGroupID", "" + arrayRecSubsBean.get(j).getExtGroupID());
                        info.put("columnID", "" + arrayRecSubsBean.get(j).getColumnID());
                        info.put("isTop", "" + arrayRecSubsBean.get(j).getIsTop());
                        info.put("isCopyright", arrayRecSubsBean.get(j).isCopyright);

                        //添加的直播属性
                        info.put("直播开始时间", arrayRecSubsBean.get(j).getStartTime());
                        info.put("直播结束时间", arrayRecSubsBean.get(j).getEndTime());

                        //添加的活动属性
                        info.put("活动开始时间", arrayRecSubsBean.get(j).活动开始时间);
                        info.put("活动结束时间", arrayRecSubsBean.get(j).活动结束时间);

                        //添加的投票属性
                        info.put("投票开始时间", arrayRecSubsBean.get(j).投票开始时间);
                        info.put("投票结束时间", arrayRecSubsBean.get(j).投票结束时间);

                        //添加的问答属性
                        info.put("提问开始时间", arrayRecSubsBean.get(j).提问开始时间);
                        info.put("提问结束时间", arrayRecSubsBean.get(j).提问结束时间);

                        //添加的音频属性
                        info.put("音频文件", arrayRecSubsBean.get(j).音频文件);

                        // Within one expansion, every inserted row gets isflag "0" except the last
                        // one, which gets "2".
                        if (j != arrayRecSubsBean.size() - 1) {
                            info.put("isflag", "0");
                        } else if (j == arrayRecSubsBean.size() - 1) {
                            info.put("isflag", "2");
                        }
                        linkedList.add(info);
                    }
                }
                // The inserted rows start at i + 1, so the loop visits them next. Unless their own
                // articleType is "10", their isflag is reassigned by the rules in the else branch.
                ll.addAll(i + 1, linkedList);

                dataLists.clear();//先将原list清除
                // Refilling in place keeps dataLists as the same list object the caller holds.
                dataLists.addAll(ll);

                // The row before the expanded row is marked "2". For i = 0 no row is marked.
                int um = i - 1;
                if (um > -1) {
                    dataLists.get(um).put("isflag", "2");
                }
            } else {

                String articleType = dataLists.get(i).get("articleType");
                int article_Type = 0;
                if (!StringUtils.isBlank(articleType)) {
                    // A blank articleType counts as 0, and a non-numeric one throws
                    // NumberFormatException.
                    article_Type = Integer.valueOf(articleType);
                }

                int j = i + 1;
                int article_Type2 = 0;
                if (j < dataLists.size()) {
                    String articleType2 = dataLists.get(j).get("articleType");
                    if (!StringUtils.isBlank(articleType2)) {
                        article_Type2 = Integer.valueOf(articleType2);
                    }
                } else {
                    // -1 marks the last row. A last row with a type below 9 therefore gets "1",
                    // and one with a type of 9 or more gets "2".
                    article_Type2 = -1;
                }

                // Worked cases: a next row of type 110 gives "0" whatever the current type is; 3
                // then 12 gives "2"; 3 then 4 gives "1"; 12 then any type other than 110 gives
                // "2". A next row typed "10" counts as 10 here.
                if (article_Type2 == 110) {
                    dataLists.get(i).put("isflag", "0");
                } else if (article_Type < 9 && article_Type2 >= 9) {
                    dataLists.get(i).put("isflag", "2");
                } else if (article_Type < 9 && article_Type2 < 9) {
                    dataLists.get(i).put("isflag", "1");
                } else if (article_Type >= 9) {
                    dataLists.get(i).put("isflag", "2");
                } else {
                    dataLists.get(i).put("isflag", "1");
                }

            }
        }
    }

    /**
     * Skips the first fresh list after start. On each later call it resets the repository's
     * retryCount and loads the config, and a code of "404" or "405" shows the tenant-expiry dialog
     * with that code. Empty config replies are ignored.
     */
    private void checkTenantExpire() {
        if (firstRequest) {
            firstRequest = false;
        } else {
            AppDataRepository.getInstance().retryCount = 0;
            AppDataRepository.getInstance().loadConfig(new ResultCallback<ConfigCallBackBean>() {
                @Override
                public void onSuccess(ConfigCallBackBean callBackBean) {
                    if (null != callBackBean) {
                        if ((callBackBean.code.equals("404") || callBackBean.code.equals("405")) && view != null) {
                            view.showTenantExpireDialog(callBackBean.code);
                        }
                    }
                }

                @Override
                public void onEmpty(ConfigCallBackBean data) {
                }

                @Override
                public void onStart() {

                }
            });
        }
    }


}
