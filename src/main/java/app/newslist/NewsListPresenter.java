/*
 * Loads one page of a column's article list through the shared NewsListLoader and turns the JSON
 * reply into rows for NewsListView. The reply's list, adv and notice parts are collected into one
 * map that ArticleListParser flattens into rows. Recommended sub-articles are then spliced in
 * below their parent rows, and the paging cursors (last fileID, rowNumber, adLastId) are sent back
 * to the view. refreshNewsList and loadMoreNewsList set the isRefresh, isLoadMore and isFirstPage
 * flags before loading, and the callback reads them when the reply arrives; start leaves the flags
 * as they are.
 */
package app.newslist;

import android.content.Context;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.bean.NoticeColumn;
import com.galvovex.qujing.util.StringUtils;

import analytics.ArticleListParser;

import member.web.NewsListView;

import app.callback.ResultCallback;

import app.gray.Logger2;

import storage.CacheManager;

import com.galvovex.qujing.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * 文章列表列表的处理类
 */
public class NewsListPresenter implements BasePresenter {
    private static final String logTag = "b";
    private NewsListView view;
    private Context context;
    private boolean isRefresh;
    private boolean isLoadMore;
    /**
     * Set to the requested cursor on each load, then replaced in the callback by the fileID of the
     * last row that has one.
     */
    public int lastDocId;// 上一页最后文章的ID
    /**
     * Kept from the previous reply if this reply fails to parse; any nonzero multiple of 20 means
     * another page exists.
     */
    private int rowNumber = 0;// 取得的文章数；当rowNumber为-1时，说明没有这个字段
    /**
     * Falls back to the caller's lastAdID when the reply has no ad id and no articles.
     */
    private int adLastId = 0;//广告资源id，当前广告对应的标识
    int columnId;
    /**
     * Echoed into the parser map as "rownum" and "lastID".
     */
    int lastRowNum=0;//最后一条数据所在的行号
    private boolean isFirstPage;
    private String channelCode, keyword;
    /**
     * Built from the application context, not the context passed in.
     */
    public CacheManager cacheManager;//数据缓存类

    public NewsListPresenter(Context context,int columnId, String TYPE, String keyword, NewsListView NewsListView) {
        this.context = context;
        view = NewsListView;
        this.columnId = columnId;
        this.keyword = keyword;
        this.channelCode = TYPE;
        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    @Override
    public void start() {
        // First load from the start (all cursors zero), after the loading indicator is shown.
        view.showLoading();
        loadNewsList(0, 0,0);
    }

    public void release() {

    }


    /**
     * 刷新文章列表数据
     */
    public void refreshNewsList() {
        // These flags are read later in the callback: onStart passes the first two to the view,
        // and isLoadMore picks getNewData (replace) or getNextData (append).
        isRefresh = true;
        isLoadMore = false;
        isFirstPage = true;
        loadNewsList(0, 0,0);
    }

    /**
     * 加载更多文章列表数据
     */
    public void loadMoreNewsList(int lastDocId,int lastRowNum,int lastAdID) {
        // The three cursors are the values the view received through setPageState for the previous
        // page.
        isRefresh = false;
        isLoadMore = true;
        isFirstPage = false;
        loadNewsList(lastDocId, lastRowNum,lastAdID);
    }

    /**
     * 加载文章列表
     */
    public void loadNewsList(int lastDocId, int lastRowNum, int lastAdID) {
        Logger2.warn(logTag, logTag + "loadNewsListData--time");
        // Stored so the callback can put lastRowNum into the map and keep lastDocId when no
        // returned row carries a fileID.
        this.lastDocId = lastDocId;
        this.lastRowNum=lastRowNum;
        requestNewsList(lastDocId, lastRowNum, lastAdID);

    }

    private void requestNewsList(int lastDocId,int lastRowNum,int lastAdID) {
        // The loader is a shared singleton, so its retry counter is reset before each new request.
        NewsListLoader.getInstance().retryCount = 0;
        NewsListLoader.getInstance().loadNewsList(columnId, lastDocId, lastRowNum,lastAdID, channelCode, keyword, isFirstPage, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Stays empty when the reply lacks every part, in which case the parser receives
                // an empty map.
                HashMap<String, Object> map = new HashMap<String, Object>();
                try {
                    String list = "";
                    // The substring test is only a quick filter; the object is still parsed and
                    // the key read properly.
                    if (!StringUtils.isEmpty(result) && result.contains("list")) {
                        JSONObject object = new JSONObject(result);
                        list = object.optString("list", "");
                        // An empty array "[]" counts as no articles, so no "articles" key is
                        // added.
                        if (!StringUtils.isEmpty(list) && !"[]".equalsIgnoreCase(list)) {
                            map.put("version", "0");
                            map.put("hasMore", true);
                            map.put("articles", list);
                            map.put("rownum", NewsListPresenter.this.lastRowNum);//带来的列表的行号
                        }
                    }
                    if (!StringUtils.isEmpty(result) && result.contains("adv")) {
                        JSONObject object = new JSONObject(result);
                        String adv = object.optString("adv", "");
                        if (!StringUtils.isEmpty(adv)) {
                            map.put("version", "0");
                            map.put("hasMore", true);
                            map.put("adv", adv);//广告
                        }
                    }
                    if (!StringUtils.isEmpty(result) && result.contains("notice")) {
                        JSONObject object = new JSONObject(result);
                        String result1 = object.optString("notice", "");
                        NoticeColumn noticeColumn = NoticeColumn.objectFromData(result1);
                        if (noticeColumn != null) {
                            // The notice is kept only when its column holds at least one article.
                            if (noticeColumn.getColumn().getArticleSize() > 0) {
                                map.put("version", "0");
                                map.put("hasMore", true);
                                map.put("notice", result1);//通告栏
                                map.put("lastID", NewsListPresenter.this.lastRowNum);
                            }
                        }
                    }
                    // A null, empty or malformed reply throws here or earlier; the catch then
                    // leaves rowNumber and adLastId as they were, but the map built so far is
                    // still parsed.
                    JSONObject jsonObject = new JSONObject(result);
                    // isNull is true for a missing key and for JSON null, and both give -1.
                    if (!jsonObject.isNull("rowNumber")) {
                        rowNumber = jsonObject.optInt("rowNumber", 0);
                    } else {
                        rowNumber = -1;
                    }
                    //广告对应的id标识
                    adLastId=jsonObject.optInt("adLastID", 0);
                    // For example, a request with lastAdID 35 and a reply holding "list":"[]" and
                    // no adLastID keeps 35. If the reply has no "list" at all, the value stays 0.
                    if(adLastId==0){
                        if(!StringUtils.isEmpty(result) && result.contains("list")){
                            JSONObject object = new JSONObject(result);
                            list = object.optString("list", "");
                            if(StringUtils.isEmpty(list) || "[]".equalsIgnoreCase(list)){
                                adLastId=lastAdID;
                            }
                        }
                    }
                    Logger2.warn(logTag, logTag + "-loadNewsListData-rowNumber:" + rowNumber);
                    Logger2.warn(logTag, logTag + "-loadNewsListData-adLastID:" + adLastId);
                    String closeApp = jsonObject.optString("closeApp", "0");
                    // closeApp "1" ends the callback here, so no rows are delivered and the
                    // loading view is not hidden.
                    if (!StringUtils.isEmpty(closeApp) && closeApp.equalsIgnoreCase("1")) {
                        view.showCloseApp();
                        return;
                    }

                } catch (Exception e) {
                    Logger2.warn(logTag, logTag + "-loadNewsListData-e-" + e.toString());
                }
                Logger2.warn(logTag, logTag + "-loadNewsListData-map-" + map.toString());
                ArrayList<HashMap<String, String>> dataLists = ArticleListParser.parseArticleList(map, 0);
                for (int i = 0; i < dataLists.size(); i++) {
                    // Every row, including the rec rows spliced in below, leaves with videoState
                    // "1", because the splice copies existing row maps rather than new ones.
                    dataLists.get(i).put("videoState", "1");
                }
                // Expansion runs before the cursor scan, so a trailing recommended row's fileID
                // can become lastDocId.
                expandRecArticles(dataLists);

                int size = dataLists.size();
                Logger2.warn(logTag, logTag + "-loadNewsListData-dataLists-" + dataLists.size());
                if (size > 0) {
                    // Scans from the end for the last row that has a fileID key and skips rows
                    // without one.
                    for (int i = size - 1; i >= 0; i--) {
                        HashMap<String, String> map1 = dataLists.get(i);
                        if (map1 != null && map1.containsKey("fileID")) {
                            NewsListPresenter.this.lastDocId = Integer.parseInt(map1.get("fileID"));
                            break;
                        }
                    }
                    Logger2.info("====2222====thisLastdocID==", "" + NewsListPresenter.this.lastDocId);
                    //    保存文件源 当前是否还有更多状态 lastId
                    boolean isHasMore =false;
                    // For example, rowNumber 40 gives true, while 37 or -1 (missing field; -1 % 20
                    // is -1) gives false, and 0 skips the test.
                    if (rowNumber != 0) {
                        isHasMore = rowNumber % 20 == 0;
                    }
                    view.setPageState(isHasMore,NewsListPresenter.this.lastDocId,rowNumber,adLastId);
                } else {
                    //    保存文件源 当前是否还有更多状态 lastId
                    view.setPageState(false,NewsListPresenter.this.lastDocId,rowNumber,adLastId);
                }
                Logger2.warn(logTag, logTag + "-loadNewsListData-thisLastdocID:" + NewsListPresenter.this.lastDocId);
                Logger2.warn(logTag, logTag + "-loadNewsListData-isLoadMore:" + isLoadMore);
                // A load-more only appends and does not call hideLoading; other loads replace the
                // list and hide it.
                if (isLoadMore) {
                    view.getNextData(dataLists);
                } else {
                    view.getNewData(dataLists);
                    view.hideLoading();
                }
            }

            @Override
            public void onEmpty(String empty) {
                // The error is shown with an empty message.
                view.hideLoading();
                view.showError("");

            }

            @Override
            public void onStart() {
                // Reports whether this request is a refresh or a load-more.
                view.startLoadNetData(isRefresh, isLoadMore);
            }
        });


    }

    /**
     * Inserts each type "10" row's recArticles as rows right after it. Recommended rows get isflag
     * "0", except the last, which gets "2", and the row before the parent also gets "2". For
     * example, [A, B(type 10, two recs), C] becomes [A(isflag 2), B, r1(0), r2(2), C]. newslist is
     * rebuilt from mresult after each insert, so indexes stay in step. The loop bound grows, so
     * the inserted rows are visited too.
     */
    private void expandRecArticles(ArrayList<HashMap<String, String>> newslist) {

        LinkedList<HashMap<String, String>> mresult = new LinkedList<HashMap<String, String>>(newslist);

        for (int i = 0; i < newslist.size(); i++) {
            if (newslist.get(i).get("articleType").equals("10")) {
                List<AudioArticleBean> recArticles = AudioArticleBean
                        .arrayRecSubsBeanFromData(newslist.get(i).get("recArticles"));
                LinkedList<HashMap<String, String>> list = new LinkedList<HashMap<String, String>>();
                //将推荐的文章扩展到该文章的下面
                if (recArticles != null) {
                    for (int j = 0; j < recArticles.size(); j++) {
                        HashMap<String, String> recmap = new HashMap<String, String>();
                        recmap.put("fileID", "" + recArticles.get(j).getFileID());
                        recmap.put("title", recArticles.get(j).getTitle());
                        recmap.put("version", "" + recArticles.get(j).getVersion());
                        recmap.put("abstract", recArticles.get(j).getAbstractX());
                        recmap.put("publishTime", recArticles.get(j).getPublishTime());
                        recmap.put("realPublishTime", recArticles.get(j).getRealPublishTime());
                        recmap.put("articleType", "" + recArticles.get(j).getArticleType());
                        recmap.put("linkID", "" + recArticles.get(j).getLinkID());
                        recmap.put("discussClosed", "" + recArticles.get(j).getDiscussClosed());
                        recmap.put("countClickInit", "" + recArticles.get(j).getCountClick());// 阅读数初始值
                        recmap.put("countClick", "" + recArticles.get(j).getCountClick());
                        recmap.put("countWxLiteClick", "" + recArticles.get(j).getCountWxLiteClick());
                        recmap.put("countRatio", "" + recArticles.get(j).getCountRatio());
                        recmap.put("countDiscuss", "" + recArticles.get(j).getCountDiscuss());
                        recmap.put("countPraise", "" + recArticles.get(j).getCountPraise());
                        recmap.put("countShare", "" + recArticles.get(j).getCountShare());
                        recmap.put("countShareClick", "" + recArticles.get(j).getCountShareClick());
                        recmap.put("pic1", recArticles.get(j).getPic1());
                        recmap.put("pic2", recArticles.get(j).getPic2());
                        recmap.put("pic3", recArticles.get(j).getPic3());
                        recmap.put("bigPic", "" + recArticles.get(j).getBigPic());
                        recmap.put("tag", recArticles.get(j).getTag());
                        recmap.put("contentUrl", recArticles.get(j).getContentUrl());
                        recmap.put("position", "" + recArticles.get(j).getPosition());
                        recmap.put("extGroupID", "" + recArticles.get(j).getExtGroupID());
                        recmap.put("columnID", "" + recArticles.get(j).getColumnID());
                        recmap.put("isTop", "" + recArticles.get(j).getIsTop());
                        recmap.put("直播开始时间", recArticles.get(j).getStartTime());
                        recmap.put("直播结束时间", recArticles.get(j).getEndTime());
                        recmap.put("活动开始时间", recArticles.get(j).活动开始时间);
                        recmap.put("活动结束时间", recArticles.get(j).活动结束时间);
                        recmap.put("投票开始时间", recArticles.get(j).投票开始时间);
                        recmap.put("投票结束时间", recArticles.get(j).投票结束时间);
                        recmap.put("提问开始时间", recArticles.get(j).提问开始时间);
                        recmap.put("提问结束时间", recArticles.get(j).提问结束时间);
                        if (j != recArticles.size() - 1) {
                            recmap.put("isflag", "0");
                        } else if (j == recArticles.size() - 1) {
                            recmap.put("isflag", "2");
                        }
                        list.add(recmap);
                    }
                }
                // Rec rows go in at i+1 in mresult, which matches newslist at this point.
                mresult.addAll(i + 1, list);
                newslist.clear();
                newslist.addAll(mresult);
                // The first row has no predecessor to flag.
                if (i - 1 > -1) {
                    newslist.get(i - 1).put("isflag", "2");
                }
            } else {
                String articleType = newslist.get(i).get("articleType");
                // isNumeric guards parseInt; other values mark nothing.
                if (StringUtils.isNumeric(articleType)) {
                    int type = Integer.parseInt(articleType);
                    // Types 9 to 14 mark the row before them with isflag "2", as type 10 does
                    // above.
                    if (type >= 9 && type <= 14) {
                        if (i - 1 > -1) {
                            newslist.get(i - 1).put("isflag", "2");
                        }
                    }
                }
            }
        }

    }
}
