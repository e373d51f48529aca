/*
 * Loads one page of articles for a column, and picks which column of a service to show, reporting
 * both to a NewsListView. loadNews gathers the list, adv and notice parts of the JSON reply into a
 * map, has ArticleListParser turn it into rows using the column's top count, and derives paging
 * from the result. loadServiceColumns picks the first visible column whose style is set and is not
 * 快讯公告. Both requests keep their call arrays so cancelRequests can cancel them; afterwards the
 * view is null and the callbacks that check it do nothing.
 */
package app.crypto;

import android.app.Activity;

import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.beans.ColumnsResponse;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import analytics.ArticleListParser;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.gray.Logger2;
import app.view.contract.NewsListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class NewsListPresenter2 implements BasePresenter {

    @Override
    public void start() {

    }

    /**
     * Supplies getTopCount to the article parser; it is set only in the constructor.
     */
    private Column column;

    /**
     * Cancels only the first call of each stored array, then drops the view so that late results
     * are ignored by the null checks.
     */
    public void cancelRequests(){
        if (calls != null && calls.length > 0) {
            Call c = this.calls[0];
            if (c != null) {
                c.cancel();
            }
        }
        if (columnCalls != null && columnCalls.length > 0) {
            Call c = this.columnCalls[0];
            if (c != null) {
                c.cancel();
            }
        }

        if (view != null) {
            view = null;
        }
    }

    private Call[] calls;
    private Call[] columnCalls;

    private NewsListView view;

    public NewsListPresenter2(NewsListView view, Column column) {
        this.view = view;
        this.column = column;
    }

    public void loadNews(final Activity activity, final int tabType, int columnId, int userID, final int rowNum){
        // The shared ApiClient retry counter is reset before every page request.
        ApiClient.getInstance().retryCount = 0;
        calls = ApiClient.getInstance().getArticles(activity, 0, tabType, String.valueOf(columnId), userID, rowNum, new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String resultJson) {
                // Raw map keyed by part name; a part is added only when the reply text contains
                // its key and the extracted value is non-empty.
                HashMap articles = new HashMap();
                try {
                    // contains is a plain substring test, so the JSON is parsed whenever the key
                    // text appears anywhere. getString throws if it is not a top-level key, and
                    // the catch below then ends the assembly, keeping the parts already added.
                    if (!StringUtils.isEmpty(resultJson) && resultJson.contains("list")) {
                        JSONObject data2 = new JSONObject(resultJson);
                        String json = data2.getString("list");
                        if (!StringUtils.isEmpty(json)) {
                            articles.put("version", "0");
                            articles.put("hasMore", true);
                            articles.put("articles", json);
                            articles.put("rownum", rowNum);
                        }
                    }
                    if (!StringUtils.isEmpty(resultJson) && resultJson.contains("adv")) {
                        JSONObject data2 = new JSONObject(resultJson);
                        String json = data2.getString("adv");
                        if (!StringUtils.isEmpty(json)) {
                            articles.put("version", "0");
                            articles.put("hasMore", true);
                            articles.put("adv", json);
                        }
                    }
                    if (!StringUtils.isEmpty(resultJson) && resultJson.contains("notice")) {
                        JSONObject data2 = new JSONObject(resultJson);
                        String json = data2.getString("notice");
                        if (!StringUtils.isEmpty(json)) {
                            articles.put("version", "0");
                            articles.put("hasMore", true);
                            articles.put("notice", json);
                            // The requested row number is stored again as lastID next to the
                            // notice.
                            articles.put("lastID", rowNum);
                        }
                    }
                }catch (Exception e){
                }
                // Parsing also runs on an empty map, which is what results when the reply had none
                // of the three keys or its JSON failed to parse.
                ArrayList<HashMap<String, String>> articlesObj = ArticleListParser.parseArticles(articles, column.getTopCount());

                int articles_count = articlesObj.size();
                int nextStartFrameNo=0;
                if (view != null) {
                    if (articles_count > 0) {
                        //有数据
                        for (int i=articles_count-1; i>=0; i--) {
                            HashMap<String, String> item = articlesObj.get(i);
                            if(item!=null && item.containsKey("fileID")){
                                nextStartFrameNo = Integer.parseInt(item.get("fileID"));
                                break;
                            }
                        }
                        // More than 10 rows signals another page; 10 or fewer, or none at all,
                        // reports no next page with start 0.
                        if (articles_count > 10) {
                            view.isHashNextPager(true, nextStartFrameNo, tabType);
                        }else{
                            view.isHashNextPager(false,0, tabType);
                        }
                    }else {
                        //没有数据
                        view.isHashNextPager(false,0, tabType);
                    }
                    // The rows are delivered even when empty, and loading is hidden afterwards.
                    view.getServiceNewListData(articlesObj);
                    view.hideLoading();
                }

            }

            @Override
            public void onEmpty(String t) {
                if (view != null) {
                    view.showError(t);
                    view.hideLoading();
                }

            }
        });
    }






    public void loadServiceColumns(final int serviceID) {
        columnCalls = ApiClient.getInstance().getColumns(String.valueOf(serviceID), "", new ResultCallback<String>() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                Logger2.warn("getColumn", "-getServiceViewPagerNewsListColumns-result-:" + result);
                ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(result);
                // This branch needs a non-empty columns list; otherwise the response's own column
                // is reported, or an empty NewColumn when parsing failed.
                if (columnsResponse != null && columnsResponse.columns!=null && columnsResponse.columns.size()>0) {
                    boolean flag = true;
                    for (NewColumn newsListColumn: columnsResponse.columns) {
                        String columnStyle = newsListColumn.columnStyle;
                        // A column qualifies when its style is non-null, it is visible (isHide 0)
                        // and its style is not 快讯公告; the first match is reported and the loop
                        // stops.
                        if(columnStyle !=null
                                && newsListColumn.isHide==0 && !"快讯公告".equals(columnStyle)){
                            flag = false;
                            if (view!=null){
                                view.getServiceColumnsID(newsListColumn);
                            }
                            break;
                        }
                    }
                    // When no column qualifies, an empty NewColumn is reported so the view still
                    // receives a result.
                    if(flag && view!=null){
                        view.getServiceColumnsID(new NewColumn());
                    }
                } else if (view != null) {
                    view.getServiceColumnsID(columnsResponse != null ? columnsResponse.column : new NewColumn());
                }
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onEmpty(String t) {
                if (view != null) {
                    // An empty reply is also reported as an empty NewColumn, not as an error.
                    view.getServiceColumnsID(new NewColumn());
                    view.hideLoading();
                }

            }
        });
    }


}
