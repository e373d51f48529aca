/*
 * Decodes the service-columns reply and passes the result to the presenter's listener. A
 * successful, non-empty body is decrypted with the nonce and deviceID used for the request,
 * checked for success, and parsed into a ServiceBean whose columns go to the listener. Every
 * failure path ends in onFailure, which goes through fetcher.onEmpty and gives the listener nulls.
 * A token error first clears the stored token and restarts fetchColumns while the presenter's
 * retry count allows it.
 */
package app.crypto;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.ServiceBean;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.gray.Logger2;
import storage.CacheManager;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the response of the signed request sent by ServiceColumnsFetcher.
 */
class ServiceColumnsCallback implements Callback {

    final ServiceColumnsFetcher fetcher;
    /**
     * Captured when the request was signed. The reply can only be decrypted with these same
     * values.
     */
    final String nonce;
    final String deviceID;

    ServiceColumnsCallback(ServiceColumnsFetcher fetcher, String nonce, String deviceID) {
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
            if(responseBody != null && responseBody.isSuccessful()) {
                Object result = responseBody.body();
                if(result != null && result.toString() != null) {
                    String temp = result.toString();
                    if(!StringUtils.isEmpty(temp)) {
                        String resStr = null;
                        resStr = StringUtils.decryptResponse(nonce, deviceID, temp);
                        JSONObject obj = new JSONObject(resStr);
                        // A reply without a success key counts as success.
                        boolean success = obj.optBoolean("success", true);
                        if(!success) {
                            String msg = obj.optString("msg");
                            // An invalid token clears the stored token and fetches again, up to 3
                            // times per presenter. Once the limit is reached, the listener gets
                            // the failure.
                            if(ApiUrls.isTokenParam(msg)) {
                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                // The retry count lives on the presenter, so the three retries are
                                // shared by every fetchColumns call on that instance.
                                if(fetcher.presenter.retryCount < 3) {
                                    fetcher.presenter.fetchColumns(fetcher.columnType);
                                    fetcher.presenter.retryCount++;
                                } else {
                                    this.onFailure((Call)null, (Throwable)null);
                                }
                            } else {
                                this.onFailure((Call)null, (Throwable)null);
                            }
                        } else {
                            try {
                                // The decrypted text is parsed again into the bean. A parse error
                                // is only printed, and the listener gets no call.
                                ServiceBean bean = ServiceBean.objectFromData(resStr);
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
            } else {
                this.onFailure((Call)null, (Throwable)null);
            }
        } catch (Exception e) {
            // Decrypt errors, JSON errors and any other exception are logged and turned into a
            // failure.
            Logger2.warn("JSON", "JSON:" + e.getMessage());
            this.onFailure((Call)null, (Throwable)null);
        }

    }

}
