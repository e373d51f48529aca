/*
 * Loads the user's own discussion list and followed-topic list through signed GET requests keyed
 * by uid and page number. It passes the parsed responses to whichever TopicDiscussListView or
 * TopicFollowView the chosen constructor supplied. Each public load method forwards to a private
 * overload that carries a retried flag. A reply with success false and a token-related msg removes
 * the cached "app_token" and repeats the same request once; any other failure goes to onEmpty,
 * which delivers null. release drops both views so that later responses skip the view updates.
 */
package app.topic;

import android.content.Context;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.qujing.topicPlus.bean.TopicListBean;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import analytics.ApiUrls;
import app.callback.ResultCallback;
import app.gray.Logger2;
import app.ad.ApiClient;
import storage.CacheManager;
import app.topic2.TopicDiscussListView;
import app.topic2.TopicFollowView;

import org.json.JSONObject;

import retrofit2.Call;

public class MyDiscussPresenter implements BasePresenter {
    private Context context;
    private TopicDiscussListView discussView;
    private TopicFollowView followView;
    private Call discussCall,followCall;


    /**
     * Three constructors let one presenter serve a discussion view, a follow view or both; an
     * unset view stays null and every handler checks for that before use.
     */
    public MyDiscussPresenter(Context context, TopicDiscussListView discussView) {
        this.context = context;
        this.discussView = discussView;
    }

    public MyDiscussPresenter(Context context, TopicFollowView followView) {
        this.context = context;
        this.followView = followView;
    }

    public MyDiscussPresenter(Context context, TopicDiscussListView discussView, TopicFollowView followView) {
        this.context = context;
        this.discussView = discussView;
        this.followView = followView;
    }

    @Override
    public void start() {

    }

    /**
     * callback may be null; when set, it receives the same response object as the view.
     */
    public void loadMyDiscussList(final String uid, final String pageNum, final ResultCallback<TopicDetailDiscussListResponse> callback) {
        loadMyDiscussList(uid, pageNum, callback, false);
    }

    private void loadMyDiscussList(final String uid, final String pageNum, final ResultCallback<TopicDetailDiscussListResponse> callback, final boolean retried) {
        ApiClient.getInstance().retryCount = 0;
        // The signing key is uid followed by pageNum as text, e.g. uid "42" and page "3" give
        // "423".
        String gid = uid+pageNum;
        ApiClient.getInstance().getSignedRequest(
                "/topicApi/getMyDiscussListDy",
                buildMyDiscussUrl(uid,pageNum), gid,
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // A null or empty body returns without calling the view or the callback.
                        if (!StringUtils.isEmpty(data)) {
                            try {
                                JSONObject obj = new JSONObject(data);
                                String msg = obj.optString("msg", "");
                                // A reply with no "success" key is treated as a failure and routed
                                // to onEmpty with its msg.
                                if (obj.has("success")) {
                                    if (!obj.optBoolean("success")) {
                                        // The repeat passes retried true, so a second token
                                        // failure falls through to onEmpty instead of looping.
                                        if (ApiUrls.isTokenParam(msg) && !retried) {
                                            CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                            // Retries once with the same arguments after dropping the
                                            // cached token.
                                            loadMyDiscussList(uid,pageNum,callback,true);
                                        } else {
                                            onEmpty(msg);
                                        }
                                    } else {
                                        if (!StringUtils.isEmpty(data)) {
                                            // Parses the whole body into a
                                            // TopicDetailDiscussListResponse; the view and the
                                            // callback both get that same object.
                                            TopicDetailDiscussListResponse discussResponse = TopicDetailDiscussListResponse
                                                    .objectFromData(data);
                                            if (discussView != null) {
                                                discussView.getTopicDiscussList(discussResponse);
                                            }
                                            if (callback != null) {
                                                callback.onSuccess(discussResponse);
                                            }
                                        }
                                    }
                                } else {
                                    onEmpty(msg);
                                }
                            } catch (Exception e) {
                                // Any exception, including a JSON parse error, is logged and
                                // reported through onEmpty with the exception text.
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
                        // A failure reaches the view as a null list and the callback as
                        // onSuccess(null), not onEmpty, so callers must treat a null response as
                        // the empty case.
                        if (discussView != null) {
                            discussView.getTopicDiscussList(null);
                        }
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }
                });
    }



    public void loadMyFollowList(final String uid, final String pageNum) {
        loadMyFollowList(uid, pageNum, false);
    }

    private void loadMyFollowList(final String uid, final String pageNum, final boolean retried) {
        ApiClient.getInstance().retryCount = 0;
        // Uses the same key scheme as the discussion list: uid then pageNum.
        String gid = uid+pageNum;
        ApiClient.getInstance().getSignedRequest(
                "/topicApi/getMyFollowListDy",
                buildMyFollowUrl(uid,pageNum), gid,
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (!StringUtils.isEmpty(data)) {
                            try {
                                JSONObject obj = new JSONObject(data);
                                String msg = obj.optString("msg", "");
                                if (obj.has("success")) {
                                    if (!obj.optBoolean("success")) {
                                        // Mirrors the discussion-list token handling: drop the
                                        // cached token and repeat once with retried true.
                                        if (ApiUrls.isTokenParam(msg) && !retried) {
                                            CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                            loadMyFollowList(uid,pageNum,true);
                                        } else {
                                            onEmpty(msg);
                                        }
                                    } else if (followView != null) {
                                        if (!StringUtils.isEmpty(data)) {
                                            TopicListBean listResponse = TopicListBean
                                                    .objectFromData(data);
                                            followView.getTopicFollow(listResponse);
                                        }
                                    }
                                } else {
                                    onEmpty(msg);
                                }
                            } catch (Exception e) {
                                Logger2.debug("JSON", "JSON:" + e.getMessage());
                                // Parse errors and other exceptions end in onEmpty with the
                                // exception text.
                                onEmpty(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onEmpty(String msg) {
                        // The follow list has no callback, so a failure only reaches the view, as
                        // a null TopicListBean.
                        if (followView != null) {
                            followView.getTopicFollow(null);
                        }
                    }
                });
    }


    /**
     * Nulling the views makes any response still in flight skip its view updates; the callback
     * passed to loadMyDiscussList is still invoked.
     */
    public void release(){
        if (discussView!=null){
            discussView=null;
        }
        if (followView!=null){
            followView=null;
        }
        if (discussCall!=null){
            discussCall.cancel();
        }
        if (followCall!=null){
            followCall.cancel();
        }
    }

    /**
     * 生成我的评论列表接口url
     * @param uid
     * @param pageNum
     * @return
     */
    private String buildMyDiscussUrl(String uid,String pageNum) {
        try {
            String baseUrl = "https://h5.example/api/".replace("api/", "");
            return baseUrl + "topicApi/getMyDiscussListDy?sid=qjrb&uid="
                    + uid + "&pageNum=" + pageNum ;
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * 生成我的关注主题接口url
     * @param uid
     * @param pageNum
     * @return
     */
    private String buildMyFollowUrl(String uid,String pageNum) {
        // Built the same way as buildMyDiscussUrl, but with the followed-topic path.
        try {
            String baseUrl = "https://h5.example/api/".replace("api/", "");
            return baseUrl + "topicApi/getMyFollowListDy?sid=qjrb&uid="
                    + uid + "&pageNum=" + pageNum ;
        } catch (Exception e) {
            return null;
        }
    }
}
