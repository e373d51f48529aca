/*
 * Pages through the notices of one social circle, filtered by notice type, and delivers each page
 * to a ListLoadCallback. getNoticeList stores the requested page index and row number in public
 * fields, builds a cache key from the notice type, circle, user and cursor, and issues a signed
 * request for 20 items. A first page goes to getNewDetailData and a later one to
 * getNextDetailData, and failures follow the same routing with a null list.
 */
package app.follow;

import android.content.Context;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.miviLor.bean.SocialDetailBean;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import analytics.ApiUrls;

import app.ad.ApiClient;
import app.callback.ResultCallback;

import app.mivilor.view.ListLoadCallback;

import storage.CacheManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class NoticeListPresenter implements BasePresenter {
    private Context context;
    private ListLoadCallback loadCallback;
    private boolean isRefresh, isReloading, isLoadingMore;
    public int pageIndex;
    private String circleId, noticeType;
    private int requestCount = 0;
    public int rowNumber = 0, pageOffset = 0;
    public CacheManager cacheManager;

    public NoticeListPresenter(Context context, String circleId, String noticeType, ListLoadCallback callback) {
        this.context = context;
        this.circleId = circleId;
        this.noticeType = noticeType;
        this.loadCallback = callback;
        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    }


    /**
     * Requests the page at the given cursor, taken from the previous response.
     */
    public void loadMore(int pageIndex, int rowNumber) {
        isRefresh = false;
        isLoadingMore = true;
        isReloading = false;
        pageOffset = 0;
        getNoticeList(pageIndex, rowNumber, null);
    }

    public void destroy() {

    }

    /**
     * Reloads from the start with a 0, 0 cursor.
     */
    public void refresh() {
        isReloading = true;
        pageOffset = 0;
        getNoticeList(0, 0, null);
    }

    public void getNoticeList(final int pageIndex, final int rowNumber, final ResultCallback<ArrayList<SocialDetailBean.infoBean>> callback) {
        this.pageIndex = pageIndex;
        this.rowNumber = rowNumber;
        HashMap<String, String> paramsMap = ApiUrls.commonParams();

        ApiClient.getInstance().retryCount = 0;
        String cachedKey = paramsMap.get("uid");
        // For noticeType "1", circleId "8", uid "5", rowNumber 0 and pageIndex 0 the key is
        // "18500".
        final String key = noticeType + circleId + cachedKey + rowNumber + pageIndex;
        ApiClient.getInstance().getSignedRequest("socialCircle/getSocialCircleNoticeList", ApiUrls.socialCircleNoticeListUrl(paramsMap.get("sid"), circleId, noticeType, cachedKey, rowNumber, pageIndex, 20), key, new ResultCallback<String>() {
            @Override
            public void onEmpty(String msg) {
                // A page counts as first when either the stored rowNumber or the requested
                // pageIndex is zero; only first-page results also reach the optional callback.
                if (NoticeListPresenter.this.rowNumber == 0 || pageIndex == 0) {
                    loadCallback.getNewDetailData(null, msg);
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                } else {
                    loadCallback.getNextDetailData(null, msg);
                }

            }

            @Override
            public void onSuccess(String json) {
                if (json != null && json.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String list = jsonObject.optString("list");
                        // An absent list field yields an empty string, and then no callback is
                        // made.
                        if (!StringUtils.isEmpty(list)) {
                            final ArrayList<SocialDetailBean.infoBean> listBeanArrayList = SocialDetailBean.arrayInfoListFromData(list);
                            if (listBeanArrayList != null) {
                                if (loadCallback != null) {
                                    if (NoticeListPresenter.this.rowNumber == 0 || pageIndex == 0) {
                                        loadCallback.getNewDetailData(listBeanArrayList, "");
                                        if (callback != null) {
                                            callback.onSuccess(listBeanArrayList);
                                        }
                                    } else {
                                        loadCallback.getNextDetailData(listBeanArrayList, "");
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Malformed JSON is routed through onEmpty with an empty message, so the
                        // list callback still hears about the failed page.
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
