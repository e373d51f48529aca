/*
 * Handles the response to a user-report list request. It decrypts the body with the request's
 * nonce and device id, parses the JSON, and sends the list, or an empty list, to the presenter's
 * view. Which view method receives it depends on the presenter's refreshing and loadingMore flags.
 * A rejected token triggers a new token fetch and reload through the presenter.
 */
package app.news.presenter;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.home.model.BaoLiaoReporterBean;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import storage.CacheManager;
import app.gray.Logger2;

class ReportListResponseCallback implements Callback {
    final ReportListRequest request;
    final String nonce;
    final String deviceId;

    ReportListResponseCallback(ReportListRequest request, String nonce, String deviceId) {
        this.request = request;
        this.nonce = nonce;
        this.deviceId = deviceId;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (request.presenter.view != null) {
            // Empty results go to getNextData only when loadingMore is set and refreshing is not,
            // which is the state refresh() leaves. After loadMore(), which sets refreshing, they
            // go to getNewData.
            if ( request.presenter.refreshing ||! request.presenter.loadingMore) {
                 request.presenter.view.getNewData(new ArrayList<>());
            } else {
                 request.presenter.view.getNextData(new ArrayList<>());
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response == null || !response.isSuccessful()) {
            onFailure(null, null);
            return;
        }
        // A null body ends processing without any view callback, unlike the empty-string case just
        // below.
        if (response.body() == null || response.body().toString() == null) {
            return;
        }

        String result = response.body().toString();
        if (StringUtils.isEmpty(result)) {
            onFailure(null, null);
            return;
        }
        try {
            String json = StringUtils.decrypt(nonce, deviceId, result);
            JSONObject obj = new JSONObject(json);
            if (obj.has("success") && obj.has("msg")) {
                if (!obj.optBoolean("success")) {
                    if (ApiUrls.isTokenParam(obj.optString("msg"))) {
                        // token rejected: drop it and retry at most three times
                        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                        // At most three retries; once exhausted the failure goes to the view.
                        if ( request.presenter.retryCount < 3) {
                            request.presenter.loadReportList( request.page,  request.presenter.offset);
                            request.presenter.retryCount++;
                        } else {
                            onFailure(null, null);
                        }
                    } else {
                        onFailure(null, null);
                    }
                    return;
                } else {
                    try {
                        String subInfo = obj.optString("list");
                        ArrayList<BaoLiaoReporterBean> newsListBeans = BaoLiaoReporterBean.arrayListFromData(subInfo);
                        if (request.presenter.view != null) {
                            // Same routing rule as onFailure, so a load's data and its failure
                            // reach the same view method.
                            if (!request.presenter.refreshing && request.presenter.loadingMore) {
                                request.presenter.view.getNextData(newsListBeans);
                            } else {
                                request.presenter.view.getNewData(newsListBeans);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // A body lacking success or msg only cancels the call; the view gets no callback.
                call.cancel();
            }
        } catch (Exception e) {
            Logger2.warn("JSON", "JSON:" + e.getMessage());
            onFailure(null, null);
        }

    }
}
