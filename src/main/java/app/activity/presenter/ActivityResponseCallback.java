/*
 * Handles the reply to a signed list request and hands the parsed list to the presenter's view. It
 * rejects unsuccessful or empty responses, then decrypts the body with the nonce and device ID
 * used for signing and parses the JSON. Failure paths end in an empty list so the view leaves its
 * loading state, except for a reply lacking success or msg, which only cancels the call. A token
 * error clears the cached app token and re-requests the same page, up to three times.
 */
package app.activity.presenter;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.activites.bean.ActivitesListBean;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import storage.CacheManager;

import app.gray.Logger2;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ActivityResponseCallback implements Callback {
    final SignedRequestCallback callback;
    /**
     * Nonce and device ID from the signed request; both are needed to decrypt the body.
     */
    final String nonce;
    final String deviceId;

    ActivityResponseCallback(SignedRequestCallback callback, String nonce, String deviceId) {
        this.callback = callback;
        this.nonce = nonce;
        this.deviceId = deviceId;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        onFailureMy(call,  t);
    }

    /**
     * The Throwable is ignored. An empty list goes to the same view method a successful reply
     * would use: getNewData for refreshes and first loads, getNextData for load-more.
     */
    void onFailureMy(Call call, Throwable t) {
        if (callback.presenter.listView != null) {
            if (callback.presenter.isRefresh || !callback.presenter.loadingMore) {
                callback.presenter.listView.getNewData(new ArrayList<ActivitesListBean>());
            } else {
                callback.presenter.listView.getNextData(new ArrayList<ActivitesListBean>());
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {

        if (response == null || !response.isSuccessful()) {
            onFailureMy(call, null);
            return;
        }
        if (response.body() == null || response.body().toString() == null) {
            onFailureMy(call, null);
            return;
        }

        String resBody = response.body().toString();
        if (StringUtils.isEmpty(resBody)) {
            onFailureMy(call, null);
            return;
        }


        try {
            JSONObject jObject;
            String strJson = null;

            // A decryption or JSON failure falls through to the outer catch, which logs it and
            // reports an empty list.
            strJson = StringUtils.decrypt(nonce, deviceId, resBody);
            jObject = new JSONObject(strJson);

            if (jObject.has("success") && jObject.has("msg")) {
                boolean success = jObject.optBoolean("success");
                if (success) {
                    ArrayList<ActivitesListBean> newsList;
                    try {
                        // A parse failure here is only printed, and the view gets no call.
                        newsList = ActivitesListBean.arrayListFromData(jObject.optString("list"));
                        if ( (callback.presenter.listView!= null)) {
                            // 判断是否为下拉刷新数据
                            if (callback.presenter.isRefresh || !callback.presenter.loadingMore) {
                                callback.presenter.listView.getNewData(newsList);
                            } else if (callback.presenter.loadingMore) {
                                callback.presenter.listView.getNextData(newsList);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    String msg = jObject.optString("msg");
                    // ApiUrls.isTokenParam decides whether msg marks a token problem. Removing
                    // "app_token" makes the next fetchAppToken obtain a fresh token.
                    boolean ret = ApiUrls.isTokenParam(msg);
                    if (ret) {
                        CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
                        cache.remove("app_token");

                        // 防护，防止过期循环请求
                        if (callback.presenter.retryCount < 3) {
                            callback.presenter.requestList(callback.typeId, callback.detach, callback.presenter.pageSize);
                            callback.presenter.retryCount++;
                        } else {
                            onFailureMy(call, null);
                        }

                    } else {
                        onFailureMy(call, null);
                    }
                }

            } else {
                // Without both keys the reply is treated as neither a list nor an error; the call
                // is cancelled and the view is not told.
                call.cancel();
            }
        } catch (Exception e) {
            Logger2.warn("JSON", "JSON:" + e.getMessage());
            onFailureMy(call, null);

        }
    }
}
