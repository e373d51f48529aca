/*
 * Loads one page of a column's news feed through NewsListRepository and turns the JSON reply into
 * the row maps the list view shows. start, refresh and loadMore set the load-mode flags and go
 * through loadNewsList, which records the paging cursors before requesting. The callback then
 * gathers the "list", "adv" and "notice" parts into one map for ArticleListParser. It expands
 * audio rows into their recommended sub-articles and works out the next cursors and the has-more
 * flag. The mode flags decide whether the rows replace or extend the view's data.
 */
package app.account;

import android.content.Context;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.bean.NoticeColumn;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import analytics.ArticleListParser;

import app.callback.ResultCallback;

import app.gray.Logger2;

import member.web.NewsListView;

import storage.CacheManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class NewsListPresenter implements BasePresenter {
    private static final String TAG = "e";
    private NewsListView view;
    private Context context;
    private Call activeCall;
    /**
     * Built from the application context, not from the context passed to the constructor.
     */
    public CacheManager cacheManager;
    private String columnType;
    private String columnName;
    int columnId;
    private boolean isLoadMore; //加载更多
    private boolean isRefresh; //刷新
    /**
     * Sent to the repository. It is true after refresh and false after loadMore; start never sets
     * it, so the first load sends false.
     */
    private boolean isFullRefresh;
    /**
     * Count reported by the server for the last page, or -1 when the reply has no non-null
     * rowNumber; it drives the has-more decision.
     */
    private int rowNumber = 0;
    /**
     * Set to the requested lastFileId before each request, then replaced by the fileID of the last
     * returned row that has one.
     */
    public int lastDocId;
    private int adLastId = 0;//广告id
    /**
     * The lastId of the current request, echoed into the parser map as rownum and lastID.
     */
    int lastId = 0;

    public NewsListPresenter(Context context, int columnId, String listType, String columnName, NewsListView view) {
        this.context = context;
        this.view = view;
        this.columnId = columnId;
        this.columnName = columnName;
        this.columnType = listType;
        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    @Override
    public void start() {
        // The mode flags are left at their defaults (all false), so the first page takes the
        // getNewData path and the loading indicator is hidden afterwards.
        view.showLoading();
        loadNewsList(0,0,0);
    }

    public void cancelRequest() {
        // Cancels and clears activeCall when it is set; further calls do nothing.
        if (null != activeCall) {
            activeCall.cancel();
            activeCall = null;
        }
    }

    public void refresh() {
        // Restarts from cursors 0 and marks a full refresh so the result replaces the view's rows.
        isRefresh = true;
        isLoadMore = false;
        isFullRefresh=true;
        loadNewsList(0,0,0);
    }

    public void loadMore(int lastFileId,int lastId,int adLastId) {
        // The caller passes back the cursors it received through setPageState, and the result is
        // appended through getNextData.
        isRefresh = false;
        isLoadMore = true;
        isFullRefresh=false;
        loadNewsList(lastFileId,lastId,adLastId);
    }


    public void loadNewsList(int lastFileId,int lastId,int adLastId) {
        Logger2.warn(TAG, TAG + "loadNewsListData--time");
        // Cursors are stored before the request. lastDocId keeps this value if no returned row has
        // a fileID, and lastId is echoed into the parser map.
        lastDocId=lastFileId;
        this.lastId = lastId;
        requestNewsList(lastFileId,lastId,adLastId);
    }

    private void requestNewsList(int lastFileId,int lastId,int adLastId) {
        // The callback reads the mode flags when it runs, not when the request is made, so a
        // refresh or loadMore issued in between changes how this reply is delivered.
        NewsListRepository.getInstance().loadNewsList(columnId, lastFileId, lastId, adLastId, columnType, columnName,isFullRefresh, new ResultCallback<String>() {

            @Override
            public void onStart() {
              view.startLoadNetData(isRefresh,isLoadMore);
            }

            @Override
            public void onSuccess(String strData) {
                // Collects the parts of the reply for ArticleListParser. A missing or empty part
                // adds no keys, and "version" and "hasMore" are set by whichever part is present.
                HashMap<String, Object> hasMap = new HashMap<String, Object>();
                try {
                    if (!StringUtils.isEmpty(strData) && strData.contains("list")) {
                        JSONObject currentResultObject = new JSONObject(strData);
                        String listStr = currentResultObject.optString("list", "");
                        // A list that is empty or exactly "[]" adds nothing, so the parser gets no
                        // articles key.
                        if (!StringUtils.isEmpty(listStr)&&!"[]".equalsIgnoreCase(listStr)) {
                            hasMap.put("version", "0");
                            hasMap.put("hasMore", true);
                            hasMap.put("articles", listStr);
                            // rownum carries the lastId this request was made with, not the
                            // server's rowNumber.
                            hasMap.put("rownum", NewsListPresenter.this.lastId);
                        }
                    }
                    if (!StringUtils.isEmpty(strData) && strData.contains("adv")) {
                        JSONObject currentResultObject = new JSONObject(strData);
                        String advStr = currentResultObject.optString("adv", "");
                        if (!StringUtils.isEmpty(advStr)) {
                            hasMap.put("version", "0");
                            hasMap.put("hasMore", true);
                            hasMap.put("adv", advStr);
                        }
                    }

                    if (!StringUtils.isEmpty(strData) && strData.contains("notice")) {
                        JSONObject currentResultObject = new JSONObject(strData);
                        String noticeStr = currentResultObject.optString("notice", "");
                        NoticeColumn noticeColumn = NoticeColumn.objectFromData(noticeStr);
                        // The notice is kept only when its column has at least one article.
                        if (null != noticeColumn && noticeColumn.getColumn().getArticleSize() > 0) {
                            hasMap.put("version", "0");
                            hasMap.put("hasMore", true);
                            hasMap.put("notice", noticeStr);
                            hasMap.put("lastID", NewsListPresenter.this.lastId);
                        }
                    }

                    // Parsed unconditionally. An empty or non-JSON reply throws here, the catch
                    // logs it, and the method goes on with whatever hasMap already holds, leaving
                    // rowNumber and the ad cursor at their previous values.
                    JSONObject currentResultObject = new JSONObject(strData);
                    if (!currentResultObject.isNull("rowNumber")) {
                        rowNumber = currentResultObject.optInt("rowNumber", 0);
                    } else {
                        // -1 marks an absent rowNumber. Since -1 % 20 is -1, the has-more flag
                        // later comes out false.
                        rowNumber = -1;
                    }
                    NewsListPresenter.this.adLastId = currentResultObject.optInt("adLastID", 0);
                    // When the reply gives no adLastID (or 0) and its list is empty or "[]", the
                    // cursor falls back to the value the request was sent with. For example, a
                    // request with 57 and a reply without adLastID leaves 57. The bare adLastId
                    // here is the requestNewsList parameter captured by the callback, not the
                    // field.
                    if (NewsListPresenter.this.adLastId == 0 && !StringUtils.isEmpty(strData) && strData.contains("list")) {
                        JSONObject adCurrentResultObject = new JSONObject(strData);
                        String listStr = adCurrentResultObject.optString("list", "");
                        if (StringUtils.isEmpty(listStr)||"[]".equalsIgnoreCase(listStr)) {
                            NewsListPresenter.this.adLastId = adLastId;
                        }
                    }
                    Logger2.warn(TAG, TAG + "-loadNewsListData-rowNumber:" + rowNumber);
                    Logger2.warn(TAG, TAG + "-loadNewsListData-adLastID:" + NewsListPresenter.this.adLastId);
                    String closeApp=currentResultObject.optString("closeApp", "0");
                    // closeApp "1" returns early: no list is delivered, the loading state is not
                    // changed, and setPageState is not called.
                    if (!StringUtils.isEmpty(closeApp) && closeApp.equalsIgnoreCase("1")) {
                       view.showCloseApp();
                        return;
                    }

                } catch (Exception e) {
                    Logger2.warn(TAG, TAG + "-loadNewsListData-e-" + e.toString());
                }
                Logger2.warn(TAG, TAG + "-loadNewsListData-map-" + hasMap.toString());

                // Every parsed row gets videoState "1" before the audio expansion, so the inserted
                // sub-article rows do not carry it.
                ArrayList<HashMap<String, String>> dataLists = ArticleListParser.parseArticles(hasMap, 0);
                for (int k = 0; k < dataLists.size(); k++) {
                    dataLists.get(k).put("videoState", "1");
                }
                insertAudioSubArticles(dataLists);

                int listSize = dataLists.size();
                Logger2.warn(TAG, TAG + "-loadNewsListData-dataLists-" + dataLists.size());
                boolean hasMoreFlag=true;
                if (listSize > 0) {
                    // Scans from the end for the last row with a fileID. Inserted sub-article rows
                    // also carry fileID, so one of them can supply the cursor.
                    for (int h = listSize - 1; h >= 0; h--) {
                        HashMap<String, String> mapItem = dataLists.get(h);
                        if (mapItem != null && mapItem.containsKey("fileID")) {
                            lastDocId = Integer.parseInt(mapItem.get("fileID"));
                            break;
                        }
                    }
                    Logger2.info("====2222====thisLastdocID==", lastDocId + "");
                    // A page counts as full when rowNumber is a non-zero multiple of 20. So 40
                    // gives true, while 35, 0 and -1 give false.
                    hasMoreFlag =  rowNumber != 0 && rowNumber % 20 == 0 ? true : false;;

                    view.setPageState(hasMoreFlag, lastDocId, rowNumber, NewsListPresenter.this.adLastId);
                } else {
                    // An empty result always reports no more pages, with the cursors left at their
                    // current values.
                    view.setPageState(false, lastDocId, rowNumber, NewsListPresenter.this.adLastId);
                }

                Logger2.warn(TAG, TAG + "-loadNewsListData-thisLastdocID:" + lastDocId);
                Logger2.warn(TAG, TAG + "-loadNewsListData-isLoadMore:" + isLoadMore);
                // Load-more rows are appended and leave the loading indicator untouched. Otherwise
                // the rows replace the list and the indicator is hidden.
                if (isLoadMore) {
                   view.getNextData(dataLists);
                } else {
                    view.getNewData(dataLists);
                    view.hideLoading();
                }
            }

            @Override
            public void onEmpty(String msg) {
                // A failed or empty load hides the indicator and shows an error with an empty
                // message, whatever the mode.
                view.hideLoading();
                view.showError("");
            }
        });
    }


    /**
     * Expands each articleType "10" row by inserting its recArticles as separate rows right after
     * it, and sets "isflag" markers. Each inserted row gets "0" except the last, which gets "2".
     * The row just before a type-10 row, or before any numeric type from 9 to 14, also gets "2".
     * Example: [A(1), B(10, two recs), C] becomes [A, B, r1, r2, C], with A and r2 flagged "2" and
     * r1 "0".
     */
    private void insertAudioSubArticles(ArrayList<HashMap<String, String>> mapLists) {
        // newLists starts as a copy of mapLists and is made equal to it again after each
        // insertion, so index i names the same row in both. The rows are shared map objects, so
        // flags set through either list show in both.
        List<HashMap<String, String>> newLists = new LinkedList<>(mapLists);
        // The size is read again on each pass, so the loop also walks the inserted rows and
        // applies the 9-to-14 check to their articleType.
        for (int i = 0; i < mapLists.size(); i++) {
            if (mapLists.get(i).get("articleType").equals("10")) {
                List<AudioArticleBean> arrayRecSubsBeans = AudioArticleBean.arrayRecSubsBeanFromData(mapLists.get(i).get("recArticles"));
                List<HashMap<String, String>> list = new LinkedList<>();
                // When the parse yields null, nothing is inserted, but the preceding row is still
                // flagged "2".
                if (arrayRecSubsBeans != null) {
                    for (int k = 0; k < arrayRecSubsBeans.size(); k++) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("fileID", arrayRecSubsBeans.get(k).getFileID() + "");
                        map.put("title", arrayRecSubsBeans.get(k).getTitle());
                        map.put("version", arrayRecSubsBeans.get(k).getVersion() + "");
                        map.put("abstract", arrayRecSubsBeans.get(k).getAbstractX());
                        map.put("publishTime", arrayRecSubsBeans.get(k).getPublishTime());
                        map.put("realPublishTime", arrayRecSubsBeans.get(k).getRealPublishTime());
                        map.put("articleType", arrayRecSubsBeans.get(k).getArticleType() + "");
                        map.put("linkID", arrayRecSubsBeans.get(k).getLinkID() + "");
                        map.put("discussClosed", arrayRecSubsBeans.get(k).getDiscussClosed() + "");
                        map.put("countClickInit", arrayRecSubsBeans.get(k).getCountClick() + "");
                        // countClickInit and countClick both start from the same click count.
                        map.put("countClick", arrayRecSubsBeans.get(k).getCountClick() + "");
                        map.put("countWxLiteClick", arrayRecSubsBeans.get(k).getCountWxLiteClick() + "");
                        map.put("countRatio", arrayRecSubsBeans.get(k).getCountRatio() + "");
                        map.put("countDiscuss", arrayRecSubsBeans.get(k).getCountDiscuss() + "");
                        map.put("countPraise", arrayRecSubsBeans.get(k).getCountPraise() + "");
                        map.put("countShare", arrayRecSubsBeans.get(k).getCountShare() + "");
                        map.put("countShareClick", arrayRecSubsBeans.get(k).getCountShareClick() + "");
                        map.put("pic1", arrayRecSubsBeans.get(k).getPic1());
                        map.put("pic2", arrayRecSubsBeans.get(k).getPic2());
                        map.put("pic3", arrayRecSubsBeans.get(k).getPic3());
                        map.put("bigPic", arrayRecSubsBeans.get(k).getBigPic() + "");
                        map.put("tag", arrayRecSubsBeans.get(k).getTag());
                        map.put("contentUrl", arrayRecSubsBeans.get(k).getContentUrl());
                        map.put("position", arrayRecSubsBeans.get(k).getPosition() + "");
                        map.put("extGroupID", arrayRecSubsBeans.get(k).getExtGroupID() + "");
                        map.put("columnID", arrayRecSubsBeans.get(k).getColumnID() + "");
                        map.put("isTop", arrayRecSubsBeans.get(k).getIsTop() + "");
                        map.put("直播开始时间", arrayRecSubsBeans.get(k).getStartTime());
                        map.put("直播结束时间", arrayRecSubsBeans.get(k).getEndTime());
                        map.put("活动开始时间", arrayRecSubsBeans.get(k).活动开始时间);
                        map.put("活动结束时间", arrayRecSubsBeans.get(k).活动结束时间);
                        map.put("投票开始时间", arrayRecSubsBeans.get(k).投票开始时间);
                        map.put("投票结束时间", arrayRecSubsBeans.get(k).投票结束时间);
                        map.put("提问开始时间", arrayRecSubsBeans.get(k).提问开始时间);
                        map.put("提问结束时间", arrayRecSubsBeans.get(k).提问结束时间);
                        if (k != arrayRecSubsBeans.size() - 1) {
                            map.put("isflag", "0");
                        } else if (k == arrayRecSubsBeans.size() - 1) {
                            map.put("isflag", "2");
                        }
                        list.add(map);
                    }
                }
                // Inserting at i + 1 places the sub-rows directly after the audio row. Refilling
                // mapLists from newLists changes the caller's own list object, so the caller sees
                // the expanded rows.
                newLists.addAll(i + 1, list);
                mapLists.clear();
                mapLists.addAll(newLists);
                int k = i - 1;
                if (k > -1) {
                    mapLists.get(k).put("isflag", "2");
                }
            } else {
                String articlesType = mapLists.get(i).get("articleType");
                if (StringUtils.isNumeric(articlesType) && Integer.parseInt(articlesType) >= 9 && Integer.parseInt(articlesType) <= 14) {
                    int k = i - 1;
                    if (k > -1) {
                        mapLists.get(k).put("isflag", "2");
                    }
                }
            }
        }
    }

}
