/*
 * Handles the response to a hot comment request. It decodes the body with the request's nonce and
 * deviceID, checks the JSON status, re-requests on token errors and passes the comment list to the
 * presenter's view. Failures end in HotCommentsCallback.onEmpty, which only hides loading.
 */
package app.comment;

import com.galvovex.qujing.comment.bean.NewsComment;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;

class HotCommentsResponseCallback implements Callback {
    final String nonce;
    final HotCommentsCallback hotCommentsCallback;
    /**
     * The same commonParams map the request was built from, so its deviceID matches the one that
     * was sent.
     */
    final HashMap params;

    HotCommentsResponseCallback(HotCommentsCallback hotCommentsCallback, String nonce, HashMap params) {
        this.hotCommentsCallback = hotCommentsCallback;
        this.nonce = nonce;
        this.params = params;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        hotCommentsCallback.onEmpty("");
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()) {
            try {
                String resultStr = response.body().toString();

                // The decoded text feeds both NewsComment parsing and the JSON status check.
                resultStr = StringUtils.decodeResponse(nonce, (String) params.get("deviceID"), resultStr);

                JSONObject jo = new JSONObject(resultStr);
                if (jo.has("success") && jo.has("msg")) {
                    boolean status = jo.optBoolean("success");
                    if (!status) {
                        String msg = jo.optString("msg");

                        // Token errors drop the cached app_token and re-request while the
                        // retryCount shared with normal comments is below 3; after that the
                        // request ends as empty.
                        if (ApiUrls.isTokenParam(msg)) {
                            //这里应该删除本地 token
                            hotCommentsCallback.presenter.cache.remove("app_token");

                            if (hotCommentsCallback.presenter.retryCount < 3) {
                                hotCommentsCallback.presenter.requestHotComments(hotCommentsCallback.rootId, hotCommentsCallback.sourceType);
                                hotCommentsCallback.presenter.retryCount += 1;
                            } else {
                                hotCommentsCallback.onEmpty("");
                            }
                        } else {
                            hotCommentsCallback.onEmpty("");
                        }
                    } else {
                        // Without a view nothing is parsed, since hot comment requests carry no
                        // ResultCallback to fall back on.
                        if (hotCommentsCallback.presenter.view != null) {
                            try {
                                NewsComment data = NewsComment.objectFromData(resultStr);
                                if (data != null) {
                                    hotCommentsCallback.presenter.view.getHotCommentsData(data.getList());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                hotCommentsCallback.onEmpty("");
                            }
                        }
                    }

                    // Runs after both the failure and success paths of the envelope, so onEmpty
                    // may already have hidden loading.
                    if (hotCommentsCallback.presenter.view != null) {
                        hotCommentsCallback.presenter.view.hideLoading();
                    }
                } else {
                    // A decoded body without success and msg is taken as the comment payload
                    // itself.
                    try {
                        NewsComment data = NewsComment.objectFromData(resultStr);
                        if (data != null) {
                            hotCommentsCallback.presenter.view.getHotCommentsData(data.getList());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        hotCommentsCallback.onEmpty("");
                    }
                }
            } catch (Exception e) {
                // Decoding or JSON errors count as an empty result.
                e.printStackTrace();
                hotCommentsCallback.onEmpty("");
            }
        } else {
            // Unsuccessful HTTP responses likewise end as empty.
            hotCommentsCallback.onEmpty("");
        }
    }
}
