/*
 * Decodes the sun-columns reply and passes the result to the presenter's listener. A successful,
 * non-empty body is decrypted with the request's nonce and deviceID, checked for success, and
 * parsed into a SunColumnsBean whose columns go to the listener. A token error clears the stored
 * token and restarts fetchSunColumns while the presenter's retry count is under three. Every other
 * failure goes through fetcher.onEmpty, which reports nulls.
 */
package app.crypto;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.SunColumnsBean;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.gray.Logger2;
import storage.CacheManager;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the response of the signed request sent by SunColumnsFetcher.
 */
class SunColumnsCallback implements Callback {

    final SunColumnsFetcher fetcher;
    final String nonce;
    final String deviceID;

    SunColumnsCallback(SunColumnsFetcher fetcher, String nonce, String deviceID) {
        this.fetcher = fetcher;
        this.nonce = nonce;
        this.deviceID = deviceID;
    }

    /**
     * Network errors and every rejected reply reach the listener as onColumnsResult(null, null).
     */
    public void onFailure(Call callData, Throwable throwable) {
        fetcher.onEmpty("");
    }

    public void onResponse(Call callData, Response responseBody) {
        try {
            if(responseBody != null && responseBody.isSuccessful() && responseBody.body() != null && responseBody.body().toString() != null) {
                String temp = responseBody.body().toString();
                if(!StringUtils.isEmpty(temp)) {
                    String resStr = null;
                    resStr = StringUtils.decryptResponse(nonce, deviceID, temp);
                    JSONObject obj = new JSONObject(resStr);
                    // A reply without a success key counts as success.
                    boolean success = obj.optBoolean("success", true);
                    if(!success) {
                        String msg = obj.optString("msg");
                        if(ApiUrls.isTokenParam(msg)) {
                            CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                            // The count is shared by every fetchSunColumns call on the same
                            // presenter. With it starting at 0, three token errors retry and the
                            // fourth fails.
                            if(fetcher.presenter.retryCount < 3) {
                                fetcher.presenter.fetchSunColumns(fetcher.columnType);
                                fetcher.presenter.retryCount++;
                            } else {
                                this.onFailure((Call)null, (Throwable)null);
                            }
                        } else {
                            this.onFailure((Call)null, (Throwable)null);
                        }
                    } else {
                        try {
                            // A parse error here is only printed, and the listener gets no call.
                            SunColumnsBean bean = SunColumnsBean.objectFromData(resStr);
                            if(fetcher.presenter.listener != null) {
                                fetcher.presenter.listener.onColumnsResult(bean.getColumn(), bean.getColumns());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    this.onFailure((Call)null, (Throwable)null);
                }
            } else {
                this.onFailure((Call)null, (Throwable)null);
            }
        } catch (Exception e) {
            // Decrypt errors and JSON errors are logged and reported as a failure.
            Logger2.warn("JSON", "JSON:" + e.getMessage());
            this.onFailure((Call)null, (Throwable)null);
        }

    }

}
