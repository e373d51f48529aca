/*
 * Fetches the user's discussion comments, or the praises on those comments when listType is 1,
 * through a signed GET and hands parsed MyTopicCommentBean lists to a MyTopicCommentView. reload
 * and loadNextPage both lead into requestComments, which records pageNum and lastId and picks the
 * endpoint. The response callback then uses those values to decide whether the list replaces the
 * current one or is appended to it. Failures and unparsable bodies reach the view as a null list
 * plus a message.
 */
package app.topic;

import android.content.Context;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.topicPlus.bean.MyTopicCommentBean;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import analytics.ApiUrls;
import app.callback.ResultCallback;
import app.ad.ApiClient;
import storage.CacheManager;
import app.topic2.MyTopicCommentView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentListPresenter implements BasePresenter {
    private MyTopicCommentView view;
    private boolean isRefresh, isLoadMore, isFirstPage;
    private Context context;
    public int pageNum;
    public int listOffset = 0;
    private int listType;
    public int lastId = 0;
    public CacheManager preferences;
    private int offset = 0;


    public CommentListPresenter(Context context, int listType, MyTopicCommentView commentView) {
        this.context = context;
        this.listType = listType;
        view = commentView;
        // The cache manager is taken from the application context, not from the Context passed in.
        preferences = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    public void reload() {
        // Requests page 0 with last id 0; because both are zero, the response goes to showComments
        // and replaces the list rather than appending.
        isRefresh = true;
        listOffset = 0;
        this.requestComments(0, 0);
    }

    @Override
    public void start() {

    }

    //加载更多
    public void loadNextPage(int pageNum, int lastID) {
        isFirstPage = false;
        isLoadMore = true;
        isRefresh = false;
        listOffset = 0;
        this.requestComments(pageNum, lastID);
    }

    public void requestComments(final int pageNum, final int lastID) {
        this.pageNum = pageNum;
        this.lastId = lastID;
        HashMap<String,String> hashMap = ApiUrls.commonParams();
        // Sets the retryCount field on the ApiClient instance back to 0 before every request, as
        // each load method in these presenters does.
        ApiClient.getInstance().retryCount = 0;
        final String uid = hashMap.get("uid");
        // The signing key joins uid, page and last id as text: uid "42", page 2 and last id 100
        // give "422100".
        String gsid = uid+pageNum+lastID;
        String url = ApiUrls.myDiscussCommentsListUrl(hashMap.get("sid"),uid, lastID, pageNum);
        String apiUrl = "/topicApi/getMyDiscussCommentsList";
        // Any listType other than 1 keeps the comment-list endpoint and URL.
        if (listType == 1) {
            url = ApiUrls.myDiscussCommentPraiseListUrl(hashMap.get("sid"),uid, lastID, pageNum);
            apiUrl = "/topicApi/getMyDiscussCommentPraiseList";
        }

        ApiClient.getInstance().getSignedRequest(apiUrl,
                url, gsid,
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // A null or empty body returns without any view call.
                        if (data != null && data.length() > 0) {
                            try {
                                JSONObject obj = new JSONObject(data);
                                String s = obj.optString("list");
                                // A blank or missing "list" field likewise produces no view call.
                                if (!StringUtils.isBlank(s)) {
                                    ArrayList<MyTopicCommentBean> list = MyTopicCommentBean.arrayConfigBeanFromData(s);
                                    if (list != null && view != null) {
                                        // Appends only when both the pageNum argument and the
                                        // lastId field are non-zero; page 3 with last id 0 still
                                        // replaces the list.
                                        if (lastId != 0 && pageNum != 0) {
                                            view.showMoreComments(list, "");
                                        } else {
                                            view.showComments(list, "");
                                        }
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A malformed body is reported through onEmpty with an empty
                                // message, so the view receives a null list.
                                onEmpty("");
                            }
                        }
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onEmpty(String msg) {
                        // Uses the same append-or-replace rule as the success path, so the error
                        // reaches the view method matching the request.
                        if (lastId != 0 && pageNum != 0) {
                            view.showMoreComments(null, msg);
                        } else {
                            view.showComments(null, msg);
                        }
                    }
                });
    }
}
