/*
 * Drives a topic detail screen. loadTopicInfo fetches the topic header and, on success, chains
 * into loadDiscussList for the requested discussion page; loadDiscussContent fetches a single
 * discussion, loadTopicAdv fetches ads for a callback, and submitDiscuss posts a new or edited
 * discussion. Each constructor binds only one of the three views, so an instance delivers results
 * only for that view, and handlers that find their view null drop their data. Two fields carry
 * state across calls: retryCount limits automatic reloads of empty discussion pages, and discussId
 * switches submitDiscuss from insert to modify. Token failures are retried once after removing the
 * cached "app_token".
 */
package app.topic;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.adv.bean.ColumenAdvBean;
import com.galvovex.qujing.topicPlus.bean.TopicBean;
import com.galvovex.qujing.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.qujing.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.qujing.topicPlus.bean.TopicDiscussContentResponse;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import analytics.ApiUrls;
import app.callback.ResultCallback;
import app.gray.Logger2;
import app.ad.ApiClient;
import storage.CacheManager;
import app.topic2.AdvView;
import app.topic2.TopicDetailView;
import app.topic2.TopicDiscussView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class TopicDetailPresenter  implements BasePresenter{
    private TopicDetailView view;
    private AdvView advView;
    private TopicDiscussView contentView;
    private Call topicCall,discussCall,detailCall;
    /**
     * Counts consecutive automatic reloads of an empty discussion page; it goes back to 0 once a
     * page is delivered to the view.
     */
    public int retryCount=0;
    /**
     * When non-blank, submitDiscuss edits this discussion; a blank value is replaced by an empty
     * string when a new discussion is submitted.
     */
    public String discussId;//当前评论ID

    public TopicDetailPresenter(TopicDetailView view) {
        this.view=view;
    }

    public TopicDetailPresenter(AdvView advView) {
        this.advView = advView;
    }

    public TopicDetailPresenter(TopicDiscussView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void start() {

    }

    public void loadTopicInfo(String topicID, String uid, final String pageNum) {
        loadTopicInfo(topicID, uid, pageNum, false);
    }

    private void loadTopicInfo(String topicID, String uid, final String pageNum, final boolean retried) {
        HashMap<String, String> header = ApiUrls.commonParams();
        ApiClient.getInstance().retryCount = 0;
        // The uid argument is replaced by the uid from commonParams, so the URL, the signing key
        // and the chained discussion request all use that value.
        uid = header.get("uid");
        String gid = uid;
        // The signing key is uid then topicID, e.g. "42" and "7" give "427".
        gid = gid + topicID;

        final String finalUid = uid;
        ApiClient.getInstance().getSignedRequest("/topicApi/getTopicInfoDy",
                buildTopicInfoUrl(topicID, uid), gid,
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Once release has cleared the view, the whole response is ignored.
                        if (view != null) {
                            if (!StringUtils.isEmpty(data)) {
                                try {
                                    JSONObject obj = new JSONObject(data);
                                    // A missing "success" key reads as false and takes the token
                                    // branch or the error branch.
                                    boolean status = obj.optBoolean("success");
                                    String msg = obj.optString("msg", "");
                                    if (status) {
                                        TopicDetailMainInfoResponse infoResponse = TopicDetailMainInfoResponse.objectFromData(data);
                                        if (view != null) {
                                            view.setTopicDetailBaseInfo(infoResponse);
                                        }
                                        // The loading indicator shown in onStart stays up through
                                        // this chained call; the discussion-list handler or an
                                        // onEmpty hides it.
                                        loadDiscussList(topicID, finalUid, pageNum);
                                    } else if (ApiUrls.isTokenParam(msg) && !retried) {
                                        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                        loadTopicInfo(topicID, finalUid, pageNum, true);
                                    } else {
                                        onEmpty(msg);
                                    }
                                } catch (JSONException e) {
                                    onEmpty(e.getMessage());
                                    e.printStackTrace();
                                }
                            } else {
                                onEmpty("");
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        // Shows the loader when the client reports that the request has started.
                        if (view != null) {
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onEmpty(String msg) {
                        // Clears the header with null, then hides the loader and shows msg, which
                        // may be empty.
                        if (view != null) {
                            view.setTopicDetailBaseInfo(null);
                            view.hideLoading();
                            view.showError(msg);
                        }
                    }
                });
    }

    public void loadDiscussList(String topicID, final String uid, final String pageNum) {
        loadDiscussList(topicID, uid, pageNum, false);
    }

    private void loadDiscussList(String topicID, final String uid, final String pageNum, final boolean retried) {
        ApiClient.getInstance().retryCount = 0;
        // The discussion-list key has no uid: page "1" and topic "7" give "17".
        String gid = pageNum;
        gid = gid + topicID;
        ApiClient.getInstance().getSignedRequest(
                "/topicApi/getDiscussListDy",
                buildDiscussListUrl(topicID, pageNum), gid,
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (!StringUtils.isEmpty(data)) {
                            try {
                                JSONObject obj = new JSONObject(data);
                                String msg = obj.optString("msg", "");
                                // Missing fields default to haveMore true and -1 for rowNumber and
                                // lastFileID; a value of -1 rules out the empty-page reload below.
                                boolean haveMore = obj.optBoolean("haveMore", true);
                                int rowNumber = obj.optInt("rowNumber", -1);
                                int lastFileID = obj.optInt("lastFileID", -1);

                                if (obj.has("success")) {
                                    if (!obj.optBoolean("success")) {
                                        if (ApiUrls.isTokenParam(msg) && !retried) {
                                            CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                            loadDiscussList(topicID, uid, pageNum, true);
                                        } else {
                                            onEmpty(msg);
                                        }
                                    } else if (view != null) {
                                        if (!StringUtils.isEmpty(data)) {
                                            TopicDetailDiscussListResponse discussListResponse = TopicDetailDiscussListResponse
                                                    .objectFromData(data);
                                            // An empty page while the server still reports more
                                            // rows and positive cursors repeats the same request,
                                            // at most three times. retryCount goes 0, 1, 2, 3, and
                                            // the fourth empty reply is shown and resets the count
                                            // to 0. The reload goes through the public overload,
                                            // so its token-retry flag starts fresh.
                                            if (retryCount < 3 && haveMore && rowNumber > 0
                                                    && lastFileID > 0 && discussListResponse != null
                                                    && discussListResponse.getList().size() == 0) {
                                                loadDiscussList(topicID, uid, pageNum);
                                                retryCount++;
                                            } else {
                                                retryCount = 0;
                                                // The view receives the server's haveMore, rowNumber
                                                // and lastFileID along with the list, so it can
                                                // request the following page.
                                                view.setTopicDetailDiscussListData(haveMore, rowNumber, lastFileID, discussListResponse);
                                                view.hideLoading();
                                            }
                                        }

                                    }
                                } else {
                                    onEmpty(msg);
                                }
                            } catch (Exception e) {
                                // Any exception while parsing or delivering the page ends in
                                // onEmpty with the exception text.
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
                        // Errors hide the loader and show msg but leave any header already shown
                        // in place.
                        if (view != null) {
                            view.hideLoading();
                            view.showError(msg);
                        }
                    }
                });
    }


    public void loadDiscussContent(String id) {
        loadDiscussContent(id, false);
    }

    private void loadDiscussContent(String id, final boolean retried) {
        ApiClient.getInstance().retryCount = 0;
        // The discussion id alone is the signing key, and the token retry passes it back as the
        // id.
        final String gid = id;
        HashMap<String, String> header = ApiUrls.commonParams();
        String uid = header.get("uid");
        ApiClient.getInstance().getSignedRequest("/topicApi/getTopicDiscussContentDy",
                buildDiscussContentUrl(id, uid), gid,
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (!StringUtils.isEmpty(data)) {
                            try {

                                JSONObject obj = new JSONObject(data);
                                String msg = obj.optString("msg", "");
                                if (obj.has("success")) {
                                    if (!obj.optBoolean("success")) {
                                        // Same single token retry as the other loaders, keyed on
                                        // the retried flag.
                                        if (ApiUrls.isTokenParam(msg) && !retried) {
                                            CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                            loadDiscussContent(gid, true);
                                        } else {
                                            onEmpty(msg);
                                        }
                                    } else if (!StringUtils.isEmpty(data)&&contentView!=null) {
                                        TopicDiscussContentResponse contentResponse = TopicDiscussContentResponse.objectFromData(data);
                                        contentView.setTopicDiscussContent(contentResponse);
                                    }
                                } else {
                                    onEmpty(msg);
                                }

                            } catch (Exception e) {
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
                        // A failure reaches the content view as a null response.
                        if (contentView != null) {
                            contentView.setTopicDiscussContent(null);
                        }
                    }
                });
    }

    public void loadTopicAdv(String tid, final ResultCallback<List<ColumenAdvBean.ListBean>> callback) {
        HashMap<String, String> header = ApiUrls.commonParams();
        ApiClient.getInstance().retryCount = 0;
        final String sid = header.get("sid");
        final String uid = header.get("uid");
        // The ad key is tid followed by uid, e.g. "7" and "42" give "742".
        String gid = tid;
        gid = gid + uid;
        ApiClient.getInstance().getSignedRequest("topicApi/getTopicAdv",
                ApiUrls.topicAdvUrl(uid, sid, tid), gid,
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (!StringUtils.isEmpty(data)) {
                            try {
                                // Accepts two body shapes: a bare JSON array whose text starts
                                // with "[{", parsed directly as the list, or an object with a
                                // success flag that wraps the list.
                                if (data.startsWith("[{")) {
                                    //直接返回list
                                    List<ColumenAdvBean.ListBean> listBeen = ColumenAdvBean.jsonDataList(data);
                                    if (callback!=null){
                                        callback.onSuccess(listBeen);
                                    }
                                }else {
                                    ColumenAdvBean advBean = ColumenAdvBean.objectFromData(data);
                                    if (advBean.getSuccess()) {
                                        List<ColumenAdvBean.ListBean> list = advBean.getList();
                                        if (callback!=null){
                                            callback.onSuccess(list);
                                        }
                                    }else {
                                        // A wrapper that reports success false goes to onEmpty
                                        // with an empty message.
                                        onEmpty("");
                                    }
                                }
                            } catch (Exception e) {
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
                        if (callback!=null){
                            // The callback always gets onEmpty(null); the failure message is not
                            // forwarded.
                            callback.onEmpty(null);
                        }
                    }
                });
    }

    /**
     * Clears only the detail view, which makes pending topic-info and discussion-list responses
     * drop their results.
     */
    public void release(){
        if (view!=null){
            view=null;
        }
        if (discussCall!=null){
            discussCall.cancel();
            discussCall=null;
        }
        if (topicCall!=null){
            topicCall.cancel();
            topicCall=null;
        }
        if (detailCall!=null){
            detailCall.cancel();
            detailCall=null;
        }
    }

    /**
     * 生成主题详情接口url
     * @param topicID
     * @param uid
     * @return
     */
    private String buildTopicInfoUrl(String topicID, String uid) {
        String apiHost = "https://h5.example/api/";
        String baseUrl = apiHost.replace("api/", "");
        String url = baseUrl + "topicApi/getTopicInfoDy";
        url = url + "?sid=qjrb";
        if (!StringUtils.isEmpty(topicID)) {
            url = url + (StringUtils.isEmpty(topicID) ? "" : "&topicID=" + topicID);
        }
        if (!StringUtils.isEmpty(uid)) {
            url = url + (StringUtils.isEmpty(uid) ? "" : "&uid=" + uid);
        }
        return url;
    }

    /**
     * 生成主题下评论列表接口url
     * @param topicID
     * @param pageNum
     * @return
     */
    private String buildDiscussListUrl(String topicID, String pageNum) {
        String apiHost = "https://h5.example/api/";
        String baseUrl = apiHost.replace("api/", "");
        String url = baseUrl + "topicApi/getDiscussListDy";
        HashMap<String, String> header = ApiUrls.commonParams();
        url = url + "?sid=qjrb";
        if (!StringUtils.isEmpty(topicID)) {
            url = url + (StringUtils.isEmpty(topicID) ? "" : "&topicID=" + topicID);
        }
        if (!StringUtils.isEmpty(pageNum)) {
            url = url + (StringUtils.isEmpty(pageNum) ? "" : "&pageNum=" + pageNum);
        }
        String uid = header.get("uid");
        url = url + "&uid=" + uid;
        return url;
    }

    /**
     * discussID and uid are appended only when non-empty, so an empty uid leaves that parameter
     * off entirely.
     */
    private String buildDiscussContentUrl(String dsicussID, String uid) {
        String apiHost = "https://h5.example/api/";
        String baseUrl = apiHost.replace("api/", "");
        String url = baseUrl + "topicApi/getTopicDiscussContentDy";
        url = url + "?sid=qjrb";
        if (!StringUtils.isEmpty(dsicussID)) {
            url = url + (StringUtils.isEmpty(dsicussID) ? "" : "&discussID=" + dsicussID);
        }
        if (!StringUtils.isEmpty(uid)) {
            url = url + (StringUtils.isEmpty(uid) ? "0" : "&uid=" + uid);
        }
        return url;
    }
    /**
     * 提交主题评论，discussId 不为空时修改该评论
     * @param topic
     * @param content
     * @param uid
     * @param status
     * @param topicID
     * @param articleList
     * @param callback
     */
    public void submitDiscuss(final TopicBean topic, final String content, final String uid, final String status, final String topicID, ArrayList<String> articleList, final ResultCallback<String> callback) {
        String url = "/topicApi/insertDiscuss"+"Dy";
        HashMap<String, String> discuss = new HashMap<>();

        discuss.put("uid", uid);
        discuss.put("topicID", topicID);
        discuss.put("content", content);
        discuss.put("publishStatus", status);
        String contentSign = StringUtils.encode(content);
        if (topic != null) {
            try {
                JSONObject ss0 = new JSONObject();
                JSONObject ss = new JSONObject();
                JSONArray ss_1 = new JSONArray();
                JSONObject ss2 = new JSONObject();

                // videoPics and videos each become a one-element array of {"url": ...}; with
                // neither set, attUrls is "{}".
                if (topic.getVideoPics() != null && !topic.getVideoPics().equals("")) {
                    ss.put("url", topic.getVideoPics());
                    ss_1.put(ss);
                    ss0.put("videoPics", ss_1);
                }

                JSONArray ss3_1 = new JSONArray();
                if (topic.getVideos() != null && !topic.getVideos().equals("")) {
                    ss2.put("url", topic.getVideos());
                    ss3_1.put(ss2);
                    ss0.put("videos", ss3_1);
                }
                discuss.put("attUrls", ss0.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Images go under "pics": ["a.jpg","b.jpg"] yields
            // {"pics":[{"url":"a.jpg"},{"url":"b.jpg"}]}. attUrls is rewritten on each pass, so
            // after the loop it holds every image; an empty or null list sends no attUrls.
            if (articleList != null && articleList.size() > 0) {
                String photo = "pics";
                JSONObject ss0 = new JSONObject();
                JSONArray ss_1 = new JSONArray();
                for (String image : articleList) {
                    JSONObject ss = new JSONObject();
                    try {
                        ss.put("url", image);
                        ss_1.put(ss);
                        ss0.put(photo, ss_1);
                        discuss.put("attUrls", ss0.toString());
                        Logger2.debug("getUpdataArticalHashMapInfo", "getCommitTopicDiscussContentHashMap:" + discuss.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        String apiUrl = ApiUrls.insertDiscussUrl();
        // A non-blank discussId switches to the modify path and URL and adds discussID to the
        // body; otherwise discussId is set to "" so the signing key does not contain "null".
        if (!StringUtils.isBlank(discussId)) {
            url = "/topicApi/modifyDiscuss"+"Dy";
            apiUrl=ApiUrls.modifyDiscussUrl();
            discuss.put("discussID", discussId);
        }else {
            discussId="";
        }
        // The key joins uid, topicID, discussId and the encoded content, e.g. "42" + "7" + "" +
        // the encoded text for a new discussion.
        String gsidSign = uid+topicID+discussId+contentSign;
        ApiClient.getInstance().postSigned(apiUrl,url, discuss, gsidSign, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Any non-empty body is passed to the callback unchanged; its success flag is not
                // checked here, so callers must parse it. An empty body produces no callback.
                if (!StringUtils.isEmpty(data)) {
                    try {
                        // Records a statistics event carrying the content before the caller is
                        // notified.
                        StatisticsManager.getInstance().recordEvent("", content, 10);
                        if (callback!=null){
                            callback.onSuccess(data);
                        }
                    } catch (Exception e) {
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
                if (callback!=null){
                    callback.onEmpty(msg);
                }
            }
        });
    }

}
