/*
 * Handles the reply to the signed user block list request. It decrypts the body with the nonce and
 * device ID from the request, parses the JSON, and either passes the "list" entries to the view or
 * reports an empty result. The presenter's flags choose the target: getNextData only for a
 * load-more that is not a refresh, and getNewData otherwise. A reply whose message points to a
 * token problem removes the cached app token and restarts the load for the same page.
 */
package app.list.presenter;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.activites.bean.UserBlockListBean;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.gray.Logger2;
import storage.CacheManager;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

class NewsListResponseCallback implements Callback {

    final NewsListRequestCallback requestCallback;
    final String nonce;
    final String deviceId;

    NewsListResponseCallback(NewsListRequestCallback requestCallback, String nonce, String deviceId) {
        this.requestCallback = requestCallback;
        this.nonce = nonce;
        this.deviceId = deviceId;
    }

    /**
     * Reports an empty list to the view; the rest of this class also calls it with null arguments
     * for HTTP, parse and server errors, so it must not use call or t.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        if (requestCallback.presenter.listView != null) {
            if (!requestCallback.presenter.isRefresh && requestCallback.presenter.isLoadingMore) {
                requestCallback.presenter.listView.getNextData(new ArrayList<UserBlockListBean>());
            } else {
                requestCallback.presenter.listView.getNewData(new ArrayList<UserBlockListBean>());
            }
        }
    }

    /**
     * Every path either updates the view once, retries the load, or returns silently for a null
     * body or a reply without the expected keys.
     */
    @Override
    public void onResponse(Call call, Response response) {

        // A null response or a non-2xx status counts as a failure.
        if (null == response || !response.isSuccessful()) {
            onFailure(null, null);
            return;
        }

        // With a null body, nothing reaches the view.
        if (null != response.body() && null != response.body().toString()) {
            String result = response.body().toString();
            if (!StringUtils.isEmpty(result)) {
                try {
                    String decryptStr = StringUtils.decrypt(nonce, deviceId, result);
                    JSONObject object = new JSONObject(decryptStr);
                    //提取响应的各个值
                    final boolean success;
                    // A reply lacking either key cancels the call and returns without notifying
                    // the view.
                    if (object.has("success") && object.has("msg")) {
                        success = object.optBoolean("success");
                    } else {
                        call.cancel();
                        return;
                    }

                    if (!success) {
                        //判断错误原因
                        String messge = object.optString("msg");

                        // ApiUrls decides from the message text whether the token is at fault; any
                        // other message is reported as an empty result.
                        if (ApiUrls.isTokenParam(messge)) {
                            //清理动态参数
                            CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                            // Retries are capped at three; after that, a token error is reported
                            // to the view as an empty result.
                            if (requestCallback.presenter.retryCount < 3) {
                                // Reloads the same page through the presenter, which requests a
                                // token again, and raises retryCount after the call. Starting at
                                // 0, retries happen at counts 0, 1 and 2, and the fourth token
                                // error goes to onFailure.
                                requestCallback.presenter.loadNewsListData(requestCallback.page, requestCallback.presenter.pageSize);
                                requestCallback.presenter.retryCount++;
                            } else {
                                onFailure(null, null);
                            }
                        } else {
                            onFailure(null, null);
                        }
                    } else {
                        try {
                            // A parse error in this block is only printed, so the view gets no
                            // callback; the outer catch never sees it.
                            ArrayList<UserBlockListBean> list = UserBlockListBean.arrayListFromData(object.optString("list"));
                            if (requestCallback.presenter.listView != null) {
                                if (!requestCallback.presenter.isRefresh && requestCallback.presenter.isLoadingMore) {
                                    requestCallback.presenter.listView.getNextData(list);
                                } else {
                                    requestCallback.presenter.listView.getNewData(list);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    // Decryption and JSON errors are logged and reported as an empty result.
                    Logger2.warn("JSON", "JSON:" + e.getMessage());
                    onFailure(null, null);
                }
            } else {
                onFailure(null, null);
            }
        }
    }

}
