/*
 * Created lazily as one shared instance. Each initialize call sends onStart at once, then one
 * signed request built from the common session parameters; when that request reports through
 * onSuccess or onEmpty, the caller gets onSuccess(true) or onFail(false), followed by onComplete.
 * Only the reply's success flag and info key are examined.
 */
package com.galvovex.qujing.common;

import com.galvovex.qujing.digital.callback.DataCallback;

import org.json.JSONObject;

import java.util.HashMap;

import analytics.ApiUrls;
import app.ad.ApiClient;
import app.callback.ResultCallback;

/**
 * Fetches the OSS upload parameters (the access token info) that image uploads need, and tells the
 * caller whether they came: onSuccess(true), or onFail(false) when the server refused or sent
 * nothing usable.
 */
public class UploadOssService {

    /**
     * volatile so a thread that skips the lock in getInstance never sees a half-built instance.
     */
    private static volatile UploadOssService instance;

    public static UploadOssService getInstance() {
        if (instance == null) {
            synchronized (UploadOssService.class) {
                // Checked again under the lock because another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new UploadOssService();
                }
            }
        }
        return instance;
    }

    public void initialize(final DataCallback<Boolean> callback) {
        HashMap<String, String> params = ApiUrls.commonParams();
        callback.onStart();
        ApiClient.getInstance().getSignedRequest("/ossApi/getOssAccessTokenInfoDy",
                ApiUrls.ossAccessTokenUrl(params.get("sid"), params.get("uid")), "", new ResultCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String result) {
                        // Stays null when the text is not valid JSON; the stack trace is printed
                        // and the check below fails.
                        JSONObject reply = null;
                        try {
                            reply = new JSONObject(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // optBoolean gives false when success is missing, so {"success":true}
                        // alone fails for lack of info, while {"success":true,"info":{}} succeeds.
                        if (reply != null && reply.optBoolean("success") && reply.has("info")) {
                            callback.onSuccess(true);
                        } else {
                            callback.onFail(false);
                        }
                        callback.onComplete();
                    }

                    @Override
                    public void onEmpty(String result) {
                        // An empty reply is treated like a refused one, and onComplete still
                        // follows.
                        callback.onFail(false);
                        callback.onComplete();
                    }
                });
    }
}
