/*
 * Loads one page of topics for a catalog through a signed GET and pushes the result to a
 * TopicListView. From the page itself it works out whether another page exists and which topic ID
 * the next request should start after. loadTopicList forwards to a private overload with a
 * tokenRetried flag, so a token failure clears the cached "app_token" and repeats the request
 * once. release drops the view, after which responses are ignored.
 */
package app.topic;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.topicPlus.bean.TopicListBean;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import analytics.ApiUrls;
import app.callback.ResultCallback;
import app.gray.Logger2;
import app.ad.ApiClient;
import storage.CacheManager;
import app.topic2.TopicListView;

import org.json.JSONObject;

import retrofit2.Call;

public class TopicListPresenter  implements BasePresenter{
    private TopicListView view;
    private Call listCall;


    public TopicListPresenter(TopicListView view) {
        this.view = view;
    }

    @Override
    public void start() {}

    /**
     * The uid is added only when it is non-empty after trimming; every other parameter is always
     * present. For uid "", rowNumber 10, lastID 0 and catalog 3, the query carries sid,
     * rowNumber=10, lastID=0, version=1 and catalogID=3.
     */
    private String buildTopicListUrl(String uid,int rowNumber,int lastID,int catalogID) {
        String baseUrl = "https://h5.example/api/".replace("api/", "");
        StringBuilder sb = new StringBuilder();
        sb.append(baseUrl).append("topicApi/getTopicListDy").append("?").append("sid=qjrb")
                .append("&rowNumber=" + rowNumber).append("&lastID=" + lastID)
                .append("&version=1").append(
                        (!StringUtils.isEmpty(uid.trim()) ? "&uid=" + uid
                                : ""))
                .append("&catalogID=" + catalogID);
        return sb.toString();
    }

    /**
     * Nulling the view makes responses still in flight skip all view calls.
     */
    public void release(){
        if (view!=null){
            view=null;
        }
        if (listCall!=null){
            listCall.cancel();
        }
    }

    public void loadTopicList(final String uid,final int rowNumber,final int lastID,final int catalogID) {
        loadTopicList(uid,rowNumber,lastID,catalogID,false);
    }

    private void loadTopicList(final String uid,final int rowNumber,final int lastID,final int catalogID,final boolean tokenRetried) {
        ApiClient.getInstance().retryCount = 0;
        // The leading "" forces text concatenation instead of integer addition: 10, 0 and 3 give
        // "1003", not 13.
        final String gsidSign = ""+rowNumber+lastID+catalogID;
        ApiClient.getInstance().getSignedRequest("/topicApi/getTopicListDy",
                buildTopicListUrl(uid,rowNumber,lastID,catalogID), gsidSign,

                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {

                        if (!StringUtils.isEmpty(data)) {
                            try {
                                JSONObject obj = new JSONObject(data);
                                String msg = obj.optString("msg", "");
                                if (obj.has("success")) {
                                    if (!obj.optBoolean("success")) {
                                        // tokenRetried is true on the repeat, so a second token
                                        // failure goes to onEmpty.
                                        if (ApiUrls.isTokenParam(msg) && !tokenRetried) {
                                            CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                            loadTopicList(uid,rowNumber,lastID,catalogID,true);
                                        } else {
                                            onEmpty(msg);
                                        }
                                    } else if (view != null) {
                                        if (!StringUtils.isEmpty(data)) {
                                            TopicListBean topicListResponse = TopicListBean
                                                    .objectFromData(data);
                                            //列表是否还有更多
                                            if (topicListResponse != null && topicListResponse.getList() != null && topicListResponse.getList().size() > 0) {
                                                view.showTopicList(topicListResponse.getList().size() >= 10 ?true:false,topicListResponse.getList().get(topicListResponse.getList().size() - 1).getTopicID(),topicListResponse);
                                                view.showTopicItem(topicListResponse);
                                            }else {
                                                // An empty or missing list reports no more pages
                                                // with cursor 0 and clears the item view with null.
                                                view.showTopicList(false,0,topicListResponse);
                                                view.showTopicItem(null);
                                            }

                                        }else {
                                            view.showTopicItem(null);
                                        }
                                        // The loader is hidden on every successful reply that
                                        // reaches the view.
                                        view.hideLoading();
                                    }
                                } else {
                                    onEmpty(msg);
                                }

                            } catch (Exception e) {
                                // Parse errors and other exceptions end in onEmpty with the
                                // exception text.
                                Logger2.debug("JSON", "JSON:" + e.getMessage());
                                onEmpty(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onEmpty(String msg) {
                        // Failures clear the items, hide the loader and show msg, which may be
                        // empty, the server's msg or an exception message.
                        if (view != null) {
                            view.showTopicItem(null);
                            view.hideLoading();
                            view.showError(msg);

                        }
                    }
                });
    }

}
