/*
 * Loads the user's posted comments or comment replies page by page and pushes them into a
 * CommentListView. start and loadMore set the two mode flags and then call loadComments.
 * loadComments first fetches an app token, signs the request with it, enqueues a Retrofit call,
 * decrypts the reply with the same nonce and device id, caches pages of type 0, and routes the
 * list to showComments or showMoreComments. Every view call is guarded by a null check, so after
 * cancelRequest detaches the view, later callbacks change nothing on screen.
 */
package app.account;

import android.content.Context;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.memberCenter.beans.MyComment;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import account2.AccountUrls;
import analytics.ApiUrls;
import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.network.ApiClientFactory;
import app.network.ApiService;
import member.web.CommentListView;
import storage.CacheManager;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCommentPresenter implements BasePresenter, ResultCallback<String> {

    private ApiService apiService;
    private Context context;

    private CommentListView view;
    /**
     * Only pages of commentType 0 are written here, under keys such as my_comment0 and
     * my_comment1.
     */
    CacheManager cache;

    /**
     * Exactly one of these flags is true after start or loadMore. They are read when a response
     * arrives, not when the request was sent, so the most recent start or loadMore call decides
     * whether a reply replaces the list or is appended.
     */
    boolean isRefresh = false;
    boolean isLoadMore = false;
    private String userId;
    /**
     * Selects the endpoint and the caching: 0 uses getMyCommentDy and caches each page, and any
     * other value uses getMyCommentReply with no cache.
     */
    private int commentType;

    private Call pendingCall = null;

    private ReaderApplication application;

    public MyCommentPresenter(Context context, ReaderApplication application, CommentListView view, String userId, int commentType) {
        // The cache is taken from ReaderApplication's static application context, not from the
        // context argument.
        this.cache = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.context = context;
        this.application = application;
        this.view = view;
        this.userId = userId;
        this.commentType = commentType;
    }

    @Override
    public void start() {
        this.isRefresh = true;
        this.isLoadMore = false;
        // Starts at page index 0 with page size 0, and both values go into the signature string
        // and the URL exactly as passed.
        loadComments(0, 0);
    }

    @Override
    public void onEmpty(String error) {

    }

    @Override
    public void onStart() {
        if (view != null) {
            view.showLoading();
            // Forwards both mode flags as the last start or loadMore call left them.
            view.setRefreshComplete(isRefresh, isLoadMore);
        }
    }

    @Override
    public void onSuccess(String result) {
    }

    public void cancelRequest() {
        // Drops the view first, so any callback already in flight finds it null and does nothing.
        // Then it cancels the last enqueued call; a load still waiting for its token has no call
        // yet.
        if (this.view != null)
            view = null;

        if ( currentCall!=null){
            currentCall.cancel();
        }
    }

    public void loadMore(int pageAt, int pageSize) {
        this.isRefresh = false;
        this.isLoadMore = true;
        loadComments(pageAt, pageSize);
    }

    /**
     * Holds only the most recently enqueued call, and each loadComments replaces it.
     */
    private Call currentCall;
    public void loadComments(final int pageAt, final int pageSize) {

        // The request is built only after the token arrives; a token failure shows its message and
        // hides the loading indicator.
        ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onEmpty(String message) {
                if (view != null) {
                    view.showError(message);//显示错误提示
                    view.hideLoading();
                }
            }

            @Override
            public void onStart() {
            }


            @Override
            public void onSuccess(final String appToken) {
                // activeParams supplies the per-request values read into the signature, the URL
                // and the headers below. nonce and deviceId are kept final because the reply must
                // be decrypted with them.
                final HashMap params = ApiUrls.activeParams(userId);
                try {
                    final String nonce = (String) params.get("nonce");
                    final String deviceId = (String) params.get("deviceID");

                    String method = "/api/";
                    // For example, commentType 0 gives /api/getMyCommentDy and 1 gives
                    // /api/getMyCommentReply before the token is mixed into the key.
                    method += commentType == 0 ? "getMyCommentDy" : "getMyCommentReply";
                    method = StringUtils.buildSignKey(appToken, method);

                    String resVersion = (String) params.get("resVersion");
                    // The concatenation order is the signature input: tenant, nonce, timestamp,
                    // version, app version, resource version, user id, page size, page index,
                    // device id, source. Page size comes before page index here, while the URL
                    // builder takes them the other way round, so pageAt 2 with pageSize 20 reads
                    // 202 in this string.
                    String paramStr = (String) params.get("tenant") + nonce + (String) params.get("timeStamp") + (String) params.get("version") + (String) params.get("appVersion")
                            + resVersion + userId + pageSize + pageAt + (String) params.get("deviceID") + (String) params.get("source");
                    String pureSign = SignUtils.sign(method, paramStr);

                    // 这里重新加载下接口的
                    apiService = ApiClientFactory.createService(ApiService.class);
                    String url = AccountUrls.getInstance().getMyCommentUrl(commentType,userId,pageAt,""+pageSize,(String) params.get("deviceID"),(String) params.get("source"),pureSign);
                    String encodedUrl = StringUtils.encodeUrl(url, null);

                    // The encoded and the raw URL are both passed, and every header value comes
                    // from the same params map used for the signature.
                    currentCall = apiService.getWithUid(encodedUrl, url, (String) params.get("tenant"), appToken,
                            (String) params.get("timeStamp"), nonce, (String) params.get("uid"), (String) params.get("version"),(String) params.get("UserAgent"));
                    currentCall.enqueue(new Callback() {

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (view != null) {
                                // The failure's message, if any, is passed as the error text here.
                                view.showError(t != null && t.getMessage() != null ? t.getMessage() : "");//显示错误提示
                                view.hideLoading();
                            }
                        }


                        @Override
                        public void onResponse(Call call, Response res) {
                            if (res != null && res.isSuccessful() && res.body() != null) {
                                // The body's toString is treated as the encrypted payload. An
                                // empty one goes to onFailure with null arguments, which shows an
                                // empty error text.
                                String data = res.body().toString();
                                if (!StringUtils.isEmpty(data)) {
                                    try {
                                        // 进入成功，执行局部刷新
                                        if (res.isSuccessful()) {
                                            if (!StringUtils.isBlank(data)) {
                                                // Decrypts with the nonce and device id captured for
                                                // this request, so each reply is paired with its own
                                                // request values.
                                                data = StringUtils.decrypt(nonce, deviceId, data);

                                                if (commentType == 0) {
                                                    // Stores the decrypted text before parsing, for
                                                    // example page 2 under my_comment2, so a reply that
                                                    // then fails to parse is still cached.
                                                    cache.put("my_comment" + pageAt, data);
                                                }

                                                MyComment myComment = MyComment.objectFromData(data);
                                                ArrayList<MyComment.ListEntity> commentList = (ArrayList<MyComment.ListEntity>) myComment.getList();

                                                if (commentList != null && commentList.size() > 0) {
                                                    if (view != null) {
                                                        // A full page is taken to be 20 items regardless of
                                                        // the pageSize sent: 20 items enable load-more, and
                                                        // 1 to 19 items disable it.
                                                        if (commentList.size() == 20)
                                                            view.setLoadMoreEnabled(true);
                                                        else
                                                            view.setLoadMoreEnabled(false);
                                                    }

                                                    // The mode flags make only one of showComments or
                                                    // showMoreComments fire for a page.
                                                    if (isRefresh && view != null) {
                                                        view.showComments(commentList);
                                                    }

                                                    if (isLoadMore && view != null) {
                                                        view.showMoreComments(commentList);
                                                    }
                                                } else {
                                                    // An empty page clears the list on refresh; on
                                                    // load-more it appends nothing and turns further
                                                    // loading off.
                                                    if (view != null) {
                                                        if (isRefresh)
                                                            view.showComments(null);
                                                        else if (isLoadMore) {
                                                            view.showMoreComments(null);
                                                            view.setLoadMoreEnabled(false);
                                                        }
                                                    }
                                                }

                                                if (view != null) {
                                                    view.hideLoading();
                                                }
                                            }
                                        } else {
                                            onEmpty("");//显示错误提示
                                        }
                                    } catch (Exception e) {
                                        // Any decrypt or parse exception takes the failure path
                                        // and is shown as an empty error.
                                        onFailure(null, null);
                                        e.printStackTrace();
                                    }
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
