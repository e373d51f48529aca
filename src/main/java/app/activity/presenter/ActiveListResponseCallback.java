/*
 * Turns the reply to an activity list request into either a fresh list or an appended page on the
 * presenter's view. The choice reads the presenter's resetList and loadingMore flags when the
 * reply arrives, so a refresh or next-page call made before then decides it. A successful reply's
 * list field becomes ActivitesListBean objects; an expired-token message drops the cached app
 * token and reissues the same page up to the shared retry limit. Failures deliver an empty list
 * through the same choice.
 */
package app.activity.presenter;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.activites.bean.ActivitesListBean;
import com.galvovex.qujing.util.StringUtils;
import analytics.ApiUrls;
import storage.CacheManager;
import app.gray.Logger2;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

class ActiveListResponseCallback implements Callback {
    final ActiveListCallback parent;
    final String nonce;
    final String deviceID;

    ActiveListResponseCallback(ActiveListCallback callback, String nonce, String deviceID) {
        this.parent = callback;
        this.nonce = nonce;
        this.deviceID = deviceID;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (parent.presenter.view != null) {
            // Only loadNextPage leaves resetList false with loadingMore true, so only its replies
            // go to getNextData; refresh and refreshActiveList both set resetList and reach
            // getNewData.
            if (!parent.presenter.resetList && parent.presenter.loadingMore) {
                parent.presenter.view.getNextData(new ArrayList<ActivitesListBean>());
            } else {
                parent.presenter.view.getNewData(new ArrayList<ActivitesListBean>());
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response == null || !response.isSuccessful()) {
            onFailure(null, null);
            return;
        }
        // A missing body falls to the else branch at the end and is reported as a failure.
        if (response.body() != null && response.body().toString() != null) {
            String responseJson = response.body().toString();
            if (StringUtils.isEmpty(responseJson)) {
                onFailure(null, null);
                return;
            }
            try {
                responseJson = StringUtils.decrypt(nonce, deviceID, responseJson);
                JSONObject newObject = new JSONObject(responseJson);
                // A reply lacking success or msg cancels the call and returns, and the view gets
                // no callback at all.
                if (!newObject.has("success") || !newObject.has("msg")) {
                    call.cancel();
                    return;
                }
                boolean success = newObject.optBoolean("success");
                if (success) {
                    try {
                        String news = newObject.optString("list");
                        // Only the list field is parsed; a parse error is printed and the view is
                        // not called.
                        ArrayList<ActivitesListBean> groupBeans = ActivitesListBean.arrayListFromData(news);
                        if (parent.presenter.view != null) {
                            if (!parent.presenter.resetList && parent.presenter.loadingMore) {
                                parent.presenter.view.getNextData(groupBeans);
                            } else {
                                parent.presenter.view.getNewData(groupBeans);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    String message = newObject.optString("msg");
                    if (ApiUrls.isTokenParam(message)) {
                        //清空TOKEN
                        CacheManager.get(ReaderApplication.applicationContext).remove("app_token");
                        if (parent.presenter.retryCount < 3) {
                            // The retry passes the presenter's current offset, which differs from
                            // this request's if another load has started since; loadActiveList
                            // then stores page and offset again. The shared retryCount allows at
                            // most three retries.
                            parent.presenter.loadActiveList(parent.activityId, parent.page, parent.presenter.offset);
                            parent.presenter.retryCount++;
                        } else {
                            onFailure(null, null);
                        }
                    } else {
                        onFailure(null, null);
                    }
                }
            } catch (Exception
                    e) {
                // Decryption and JSON errors are logged, then reported like any other failure.
                Logger2.warn("JSON", "JSON:" + e.getMessage());
                onFailure(null, null);
            }
        } else {
            onFailure(null, null);
        }
    }
}
