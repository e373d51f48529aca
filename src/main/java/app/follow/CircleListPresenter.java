/*
 * Loads and updates the social circles of the current user: following or unfollowing a circle,
 * fetching recommended circles, and paging through the circle list. Each request goes through
 * ApiClient.getSignedRequest with a cache key built from the user ID and the request arguments.
 * Results go either to a SocialDataView or to an optional ResultCallback. getSocialCircleList
 * records its cursor in the public rowNumber and firstId fields, and the response handler reads
 * rowNumber back to tell a first page from a later one. An empty first page that still reports
 * more data triggers up to three automatic follow-up requests.
 */
package app.follow;

import android.content.Context;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.miviLor.bean.RecSocialListBean;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import analytics.ApiUrls;

import app.ad.ApiClient;
import app.callback.ResultCallback;

import app.mivilor.view.SocialDataView;

import storage.CacheManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class CircleListPresenter implements BasePresenter {
    /**
     * Passed unchanged into every list URL and cache key.
     */
    public int pageSize, pageOffset;
    private boolean isRefresh, isReloading, isLoadingMore;
    private Context context;
    private SocialDataView view;
    private int requestCount = 0;
    private String lastFileId = "";
    /**
     * emptyRetryCount counts the automatic follow-ups after empty first pages and is cleared once
     * a page is shown.
     */
    public int rowNumber = 0, pageCount = 0, emptyRetryCount = 0;
    public int firstId;

    public CacheManager cacheManager;

    public CircleListPresenter(Context context, int pageSize, int pageOffset, SocialDataView view) {
        this.context = context;
        this.pageSize = pageSize;
        this.pageOffset = pageOffset;
        this.view = view;
        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    /**
     * Follows or unfollows a circle and reports the outcome as the string "true" or "false". The
     * cache key is uid + isAttention + topicId, so each state of each circle gets its own key.
     */
    public void followCircle(final String topicId, final String isAttention, final ResultCallback<String> callback) {
        HashMap<String, String> paramsMap = ApiUrls.commonParams();

        ApiClient.getInstance().retryCount = 0;
        String cachedKey = paramsMap.get("uid") + isAttention + topicId;
        ApiClient.getInstance().getSignedRequest("/socialCircle/follow", ApiUrls.followSocialCircleUrl(paramsMap.get("sid"), isAttention, topicId, paramsMap.get("uid")), cachedKey, new ResultCallback<String>() {
            @Override
            public void onEmpty(String msg) {
                if (callback != null) {
                    callback.onEmpty(msg);
                }
            }

            @Override
            public void onSuccess(String json) {
                if (json != null && json.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String success = jsonObject.optString("success");
                        if (callback != null) {
                            // Only a success field whose text is "true" yields "true"; a missing
                            // field or any other value yields "false". A JSON error is printed and
                            // the callback is not called.
                            callback.onSuccess("" + "true".equals(success));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    public void destroy() {

    }

    /**
     * Starts over from the first page by requesting cursor 0, 0.
     */
    public void refresh() {
        isReloading = true;
        pageCount = 0;
        getSocialCircleList(0, 0, null);
    }

    /**
     * Requests the page after the given cursor; lastFileId and rowNumber come from the previous
     * response.
     */
    public void loadMore(int lastFileId, int rowNumber) {
        isRefresh = false;
        isLoadingMore = true;
        isReloading = false;
        pageCount = 0;
        getSocialCircleList(lastFileId, rowNumber, null);
    }

    public void getRecommendCircles() {

        final HashMap<String, String> paramsMap = ApiUrls.commonParams();

        ApiClient.getInstance().retryCount = 0;
        final String cachedKey = paramsMap.get("uid");
        ApiClient.getInstance().getSignedRequest("/socialCircle/getRecommendCircle", ApiUrls.recommendCircleUrl(paramsMap.get("sid"), paramsMap.get("uid")), cachedKey, new ResultCallback<String>() {
            @Override
            public void onEmpty(String msg) {
                // A failed or empty request is shown to the view as a null list.
                if (view != null) {
                    view.getRecSocialListData(null);
                }
            }

            @Override
            public void onSuccess(String json) {
                if (json != null && json.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String list = jsonObject.optString("list");
                        // A missing list field gives an empty string, and then the view is not
                        // called at all.
                        if (!StringUtils.isEmpty(list)) {
                            final ArrayList<RecSocialListBean> recListBeanArrayList = RecSocialListBean.arrayListFromData(list);
                            if (recListBeanArrayList != null) {
                                if (view != null) {
                                    view.getRecSocialListData(recListBeanArrayList);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    public void getSocialCircleList(final int lastFileId, final int rowNumber, final ResultCallback<ArrayList<RecSocialListBean>> callback) {
        // Stored before the request so the response handler can tell whether this was a first
        // page.
        this.firstId = lastFileId;
        this.rowNumber = rowNumber;
        HashMap<String, String> paramsMap = ApiUrls.commonParams();

        ApiClient.getInstance().retryCount = 0;
        String cachedKey = paramsMap.get("uid");
        // The key joins uid, cursor, the fixed count 20, page size and offset as text. For uid
        // "5", rowNumber 0, lastFileId 0, pageSize 10 and pageOffset 0 it is "50020100".
        final String dataKey = cachedKey + rowNumber + lastFileId + "" + 20 + pageSize + pageOffset;
        ApiClient.getInstance().getSignedRequest("socialCircle/getSocialCircleList", ApiUrls.socialCircleListUrl(paramsMap.get("sid"), "" + cachedKey, rowNumber, lastFileId, 20, pageSize, pageOffset), dataKey, new ResultCallback<String>() {
            @Override
            public void onEmpty(String msg) {
                // A failed load reaches the callback as onSuccess(null), not onEmpty, and the view
                // is not told.
                ResultCallback<ArrayList<RecSocialListBean>> local = callback;
                if (local != null) {
                    local.onSuccess(null);
                }
            }

            @Override
            public void onSuccess(String json) {
                if (json != null && json.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String list = jsonObject.optString("list");
                        if (!StringUtils.isEmpty(list)) {
                            final ArrayList<RecSocialListBean> listBeanArrayList = RecSocialListBean.arrayListFromData(list);
                            if (listBeanArrayList != null) {
                                if (view != null) {
                                    // Missing cursor fields default to -1 and a missing haveMore
                                    // defaults to true.
                                    final int newLastFileId = jsonObject.optInt("lastFileID", -1);
                                    final int newRowNumber = jsonObject.optInt("rowNumber", -1);
                                    final boolean haveMore = jsonObject.optBoolean("haveMore", true);

                                    // The stored rowNumber and the requested lastFileId must both
                                    // be nonzero for the result to be treated as a following page.
                                    if (CircleListPresenter.this.rowNumber != 0 && lastFileId != 0) {
                                        view.getNextData(listBeanArrayList, "", haveMore, newLastFileId, newRowNumber);
                                    } else if (emptyRetryCount < 3 && haveMore && newRowNumber > 0 && newLastFileId > 0 && listBeanArrayList != null && listBeanArrayList.size() == 0) {
                                        // 首页数据为空但还有更多时，自动请求下一页，最多重试3次
                                        getSocialCircleList(newLastFileId, newRowNumber, callback);
                                        emptyRetryCount++;
                                    } else {
                                        // Any first page that is shown resets the retry count, and
                                        // the callback receives the same list the view got.
                                        emptyRetryCount = 0;
                                        view.getNewData(listBeanArrayList, "", haveMore, newLastFileId, newRowNumber);
                                        if (callback != null) {
                                            callback.onSuccess(listBeanArrayList);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Malformed JSON is reported as an empty load.
                        onEmpty("");
                    }
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

}
