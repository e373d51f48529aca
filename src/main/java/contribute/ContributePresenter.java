/*
 * Wraps the contribution endpoints. Loading the contribution config, the user's stats and one
 * article's info goes through signed GET requests, while operating on or submitting an article
 * goes through token-authenticated POSTs. Each method reads ApiUrls.commonParams, resets the
 * shared ApiClient retry counter, and parses a JSON envelope whose success and msg fields decide
 * the outcome. When ApiUrls.isTokenParam recognises msg, the cached app_token is removed from
 * CacheManager and the same method is called again with the same arguments. Results and failures
 * go to the caller's ResultCallback, and the POST methods also show toasts.
 */
package contribute;

import android.content.Context;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.crypto.SignUtils;

import analytics.ApiUrls;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.creation.beans.CreationConfigBean;
import com.galvovex.qujing.creation.beans.CreationStatBean;
import com.galvovex.qujing.creation.beans.CreationSubmitBean;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import app.util4.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.CacheManager;

import app.gray.Logger2;

public class ContributePresenter implements BasePresenter {
    private String placeholder = "";
    public CacheManager store;
    private Context context;
    /**
     * Set after a token-driven retry of operateContribute and overwritten by the next reply.
     * Consecutive token failures therefore get one retry before the failure is reported.
     */
    private boolean operateTokenRetried;
    /**
     * The same one-retry guard for submitContribute; the two flags do not affect each other.
     */
    private boolean submitTokenRetried;

    public ContributePresenter(Context context) {
        this.context = context;

        store = CacheManager.getInstance
                (ReaderApplication.applicationContext);
    }

    /**
     * The caller's sid is both the cache key for getSignedRequest and part of the URL, alongside
     * the sid from the common params.
     */
    public void loadConfig(String sid, ResultCallback<CreationConfigBean> callback) {
        String url = null;
        HashMap<String, String> params = ApiUrls.commonParams();
        ApiClient.getInstance().retryCount = 0;

        final String commonSid = params.get("sid");
        url = ApiUrls.contributeConfigUrl(sid, commonSid);
        ApiClient.getInstance().getSignedRequest("/api/getContributeConfig",
                url, sid, new ResultCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String s) {
                        // An empty reply string calls neither onSuccess nor onEmpty on the
                        // callback.
                        if (!StringUtils.isEmpty(s)) {
                            CreationConfigBean config = null;

                            try {
                                JSONObject jsondata = new JSONObject(s);
                                String msg = jsondata.optString("msg", "");
                                // A reply without a success field is treated as a failure carrying
                                // msg.
                                if (jsondata.has("success")) {
                                    boolean success = jsondata.optBoolean("success");
                                    if (!success) {
                                        if (ApiUrls.isTokenParam(msg)) {
                                            // Token rejected: drop the cached token and ask again
                                            CacheManager.getInstance(ReaderApplication.applicationContext)
                                                    .remove("app_token");
                                            // The retry passes the same sid the caller passed in.
                                            loadConfig(sid, callback);
                                        } else {
                                            onEmpty(msg);
                                        }
                                    } else {
                                        // The config is parsed from the info field's string, not
                                        // from the whole reply.
                                        config = CreationConfigBean.objectFromData2(jsondata.optString("info"));
                                        if (callback != null) {
                                            callback.onSuccess(config);
                                        }
                                    }
                                } else {
                                    onEmpty(msg);
                                }
                            } catch (Exception e) {
                                // Any exception inside the try lands here, including one thrown by
                                // callback.onSuccess, and ends in onEmpty.
                                Logger2.warn("JSON", "JSON:" + e.getMessage());
                                onEmpty(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onEmpty(String s) {
                        // The failure text is not passed on: the caller receives onEmpty(null).
                        if (callback != null) {
                            callback.onEmpty(null);
                        }
                    }
                });

    }

    @Override
    public void start() {

    }

    /**
     * Follows the same envelope and token handling as loadConfig, again with the caller's sid as
     * the cache key.
     */
    public void loadUserStat(String sid, ResultCallback<CreationStatBean> callback) {
        String url = null;
        HashMap<String, String> params = ApiUrls.commonParams();
        ApiClient.getInstance().retryCount = 0;
        final String commonSid = params.get("sid");
        url = ApiUrls.getUserContributeStatUrl(sid, commonSid);
        ApiClient.getInstance().getSignedRequest("/api/getUserContributeStat",
                url, sid, new ResultCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String s) {
                        if (!StringUtils.isEmpty(s)) {
                            CreationStatBean item = null;
                            try {
                                JSONObject jsondata = new JSONObject(s);

                                String msg = jsondata.optString("msg", "");
                                if (jsondata.has("success")) {
                                    boolean success = jsondata.optBoolean("success");
                                    {
                                        if (!success) {
                                            if (ApiUrls.isTokenParam(msg)) {
                                                CacheManager.getInstance(ReaderApplication.applicationContext)
                                                        .remove("app_token");
                                                loadUserStat(sid, callback);

                                            } else {
                                                onEmpty(msg);
                                            }
                                        } else {
                                            // Unlike the config and article-info loaders, the stat
                                            // bean is built from the whole reply s rather than its
                                            // info field.
                                            item = CreationStatBean.objectFromData2(s);
                                            if (callback != null) {
                                                callback.onSuccess(item);
                                            }
                                        }

                                    }
                                } else {
                                    onEmpty(msg);
                                }
                            } catch (Exception e) {
                                Logger2.warn("JSON", "JSON:" + e.getMessage());
                                onEmpty(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onEmpty(String s) {
                        if (callback != null) {
                            callback.onEmpty(null);
                        }
                    }
                });


    }

    /**
     * Nothing happens until fetchAppToken supplies a token. Signing, posting and unwrapping the
     * reply all run inside its onSuccess.
     */
    public void operateContribute(int type, String aid, ResultCallback<Boolean> callback) {
        final HashMap<String, String> params = ApiUrls.commonParams();
        final String uid = params.get("uid");
        ApiClient.getInstance().retryCount = 0;
        ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String token) {
                // These nonce and deviceID values come from the same map that is posted, and the
                // same values are passed to unwrapResponse below.
                String nonce = params.get("nonce");
                String deviceID = params.get("deviceID");
                String resVersion = params.get("resVersion");

                String sign = null;
                try {
                    // The signature covers the token-derived path plus a fixed-order concatenation
                    // of tenant, nonce, timestamp, versions, resVersion, uid, aid, type, deviceID
                    // and source. Reordering the appends changes the signature.
                    String urlPath = StringUtils.buildUrl(token, "/api/operateUserContribute");
                    StringBuffer buffer = new StringBuffer();
                    String secretText = buffer.append(params.get("tenant")).
                            append(nonce).
                            append(params.get("timeStamp")).
                            append(params.get("version")).
                            append(params.get("appVersion")).
                            append(resVersion).
                            append(uid).
                            append(aid).
                            append(type).
                            append(params.get("deviceID")).
                            append(params.get("source")).toString();
                    sign = SignUtils.sign(urlPath, secretText);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                String url = ApiUrls.operateUserContributeUrl();
                // The form fields, separate from the common params that postWithHeaders also
                // receives; type is sent as its decimal string.
                HashMap<String, String> getParams = new HashMap<String, String>();
                getParams.put("sid", params.get("sid"));
                getParams.put("uid", uid);
                getParams.put("aid", aid);
                getParams.put("deviceID", params.get("deviceID"));
                getParams.put("source", params.get("source"));
                getParams.put("type", type + "");
                getParams.put("sign", sign);
                ApiClient.getInstance().postWithHeaders(url, getParams,
                        params, nonce,
                        token, new ResultCallback<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String result) {
                                if (!StringUtils.isEmpty(result)) {
                                    try {
                                        // The reply is unwrapped with this request's nonce and
                                        // deviceID before JSON parsing. Any failure there is
                                        // caught below and reported through onEmpty.
                                        result = StringUtils.unwrapResponse(nonce, deviceID, result);
                                        JSONObject jsondata = new JSONObject(result);
                                        String msg = jsondata.optString("msg", "");
                                        if (jsondata.has("success")) {
                                            boolean success = jsondata.optBoolean("success");
                                            // retry is true only for a token failure while the
                                            // flag is clear, and the flag then takes that value.
                                            // On a first token failure the call retries and the
                                            // flag becomes true. On a second, nothing is retried,
                                            // the flag resets to false, and onEmpty runs. Any
                                            // other reply also leaves the flag false.
                                            boolean retry = !success && ApiUrls.isTokenParam(msg) && !operateTokenRetried;
                                            operateTokenRetried = retry;
                                            if (!success) {
                                                if (retry) {
                                                    CacheManager.getInstance(ReaderApplication.applicationContext)
                                                            .remove("app_token");
                                                    // Re-runs the whole method, so commonParams and
                                                    // fetchAppToken are called again after the cached
                                                    // token is removed.
                                                    operateContribute(type, aid, callback);
                                                } else {
                                                    onEmpty(msg);
                                                }
                                            } else {
                                                // Shows the server msg, or the default text when the
                                                // msg field is absent, then reports true.
                                                ToastUtils.show(jsondata.optString("msg", "操作成功"));
                                                if (callback != null) {
                                                    callback.onSuccess(success);
                                                }
                                            }
                                        } else {
                                            onEmpty(msg);
                                        }
                                    } catch (Exception e) {
                                        Logger2.warn("JSON", "JSON:" + e.getMessage());
                                        onEmpty(e.getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onEmpty(String msg) {
                                // Both the toast and onEmpty(false) are skipped when no callback
                                // was given.
                                if (callback != null) {
                                    ToastUtils.show("操作失败，请稍后重试3" + msg);
                                    callback.onEmpty(false);
                                }
                            }
                        });
            }
            @Override
            public void onEmpty(String s) {
                // The token fetch reported empty: the text is toasted and false is reported,
                // without any request being posted.
                ToastUtils.show("操作失败，请稍后重试4" + s);
                if (callback != null) {
                    callback.onEmpty(false);
                }
            }
        });

    }

    /**
     * isThreePhoto picks the article channel, labels are sent as given or as empty, and the bean
     * supplies the title, pictures, flags and an optional video.
     */
    public void submitContribute(boolean isThreePhoto, CreationSubmitBean params,
                                 String labels, ResultCallback<Boolean> callback) {
        final HashMap<String, String> commonParams = ApiUrls.commonParams();
        final String uid = commonParams.get("uid");
        ApiClient.getInstance().retryCount = 0;
        ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String token) {
                String nonce = commonParams.get("nonce");
                String deviceID = commonParams.get("deviceID");
                String resVersion = commonParams.get("resVersion");

                // Content is encoded into the form but is not part of the signed text.
                String content = StringUtils.encode(params.content);

                // Missing pictures become empty strings in the signed text, while the form below
                // carries only the pictures that are present.
                String pic1 = "";
                String pic2 = "";
                String pic3 = "";
                if (!StringUtils.isEmpty(params.pic1)) {
                    pic1 = params.pic1;
                }
                if (!StringUtils.isEmpty(params.pic2)) {
                    pic2 = params.pic2;
                }
                if (!StringUtils.isEmpty(params.pic3)) {
                    pic3 = params.pic3;
                }

                // Channel "3" marks a three-photo submission, otherwise "2"; the same value is
                // signed and sent as articleChannel.
                String channel = "2";
                if (isThreePhoto) {
                    channel = "3";
                }
                String sign = null;
                try {
                    String urlPath = StringUtils.buildUrl(token, "/api/submitContributeArticle");
                    StringBuffer buffer = new StringBuffer();
                    // The signed text follows this fixed order: tenant, nonce, timestamp, version,
                    // appVersion, resVersion, uid, bigPic, isThreeArticleImg, title, pic1 to pic3,
                    // linkID, channel, deviceID, source. aid, content, labels and attachments are
                    // not signed.
                    String secretText = buffer.append(commonParams.get("tenant")).
                            append(nonce).
                            append(commonParams.get("timeStamp")).
                            append(commonParams.get("version")).
                            append(commonParams.get("appVersion")).
                            append(resVersion).
                            append(uid).
                            append(params.bigPic).
                            append(params.isThreeArticleImg).
                            append(params.title).
                            append(pic1).
                            append(pic2).
                            append(pic3).
                            append(params.linkID).
                            append(channel).
                            append(commonParams.get("deviceID")).
                            append(commonParams.get("source")).toString();
                    sign = SignUtils.sign(urlPath, secretText);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                String url = ApiUrls.submitContributeArticleUrl();
                HashMap<String, String> getParams = new HashMap<String, String>();
                getParams.put("sid", commonParams.get("sid"));
                getParams.put("articleChannel", channel);
                getParams.put("uid", uid);
                getParams.put("title", params.title);
                getParams.put("aid", params.aid + "");
                getParams.put("isDarft", params.isDarft + "");
                getParams.put("bigPic", params.bigPic + "");
                getParams.put("isThreeArticleImg", params.isThreeArticleImg + "");
                // Labels that StringUtils.isBlank rejects are sent as an empty string.
                if (StringUtils.isBlank(labels)) {
                    getParams.put("labels", "");
                } else {
                    getParams.put("labels", labels);
                }
                // articleType is 2 for a video article and 0 otherwise.
                getParams.put("articleType", (params.isVideoArticle ? 2 : 0) + "");

                JSONArray jsonArray = new JSONArray();
                JSONObject file = new JSONObject();
                try {
                    // A non-video article sends an empty JSON array. A video article sends one
                    // attachment holding its thumbnail, URL, title and type.
                    if (!params.isVideoArticle) {
                        getParams.put("attachments", "[]");
                    } else {
                        file.put("thumbTail", params.videoPicHttpPath);
                        file.put("url", params.videoHttpPath);
                        file.put("title", params.title);
                        // This branch runs only for video articles, so type is always 1 here.
                        file.put("type", params.isVideoArticle == true ? 1 : 0);
                        jsonArray.put(file);
                        getParams.put("attachments", jsonArray.toString());
                    }
                } catch (JSONException e) {
                    // If building the JSON throws, attachments is left out of the form.
                    e.printStackTrace();
                }
                if (!StringUtils.isEmpty(params.pic1)) {
                    getParams.put("pic1", params.pic1);
                }
                if (!StringUtils.isEmpty(params.pic2)) {
                    getParams.put("pic2", params.pic2);
                }
                if (!StringUtils.isEmpty(params.pic3)) {
                    getParams.put("pic3", params.pic3);
                }
                getParams.put("linkId", params.linkID + "");
                getParams.put("content", content);
                getParams.put("deviceID", commonParams.get("deviceID"));
                getParams.put("source", commonParams.get("source"));
                getParams.put("sign", sign);

                ApiClient.getInstance().postWithHeaders(url, getParams,
                        commonParams, nonce, token, new ResultCallback<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String result) {
                                if (!StringUtils.isEmpty(result)) {
                                    try {
                                        // As in operateContribute, the reply is unwrapped with
                                        // this request's nonce and deviceID.
                                        result = StringUtils.unwrapResponse(nonce, deviceID, result);
                                        JSONObject jsondata = new JSONObject(result);

                                        String msg = jsondata.optString("msg", "");
                                        if (jsondata.has("success")) {
                                            boolean success = jsondata.optBoolean("success");
                                            // Uses the same one-retry toggle as operateContribute,
                                            // driven by submitTokenRetried.
                                            boolean retry = !success && ApiUrls.isTokenParam(msg) && !submitTokenRetried;
                                            submitTokenRetried = retry;
                                            if (!success) {

                                                if (retry) {
                                                    CacheManager.getInstance(ReaderApplication.applicationContext)
                                                            .remove("app_token");
                                                    // Resubmits with the same bean, labels and callback,
                                                    // fetching a token again after the cached one is
                                                    // removed.
                                                    submitContribute(isThreePhoto, params, labels, callback);
                                                } else {
                                                    onEmpty(msg);
                                                }
                                            } else {
                                                ToastUtils.show(jsondata.optString("msg", "上传成功"));
                                                if (callback != null) {
                                                    callback.onSuccess(success);
                                                }
                                            }
                                        } else {
                                            onEmpty(msg);
                                        }
                                    } catch (Exception e) {
                                        Logger2.warn("JSON", "JSON:" + e.getMessage());
                                        onEmpty(e.getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onEmpty(String msg) {
                                if (callback != null) {
                                    // Shows the server msg when it is not blank, otherwise a
                                    // default failure text, then reports false.
                                    ToastUtils.show(StringUtils.isBlank(msg) ? "投稿失败，请稍后重试3" : msg);
                                    callback.onEmpty(false);
                                }
                            }
                        });

            }

            @Override
            public void onEmpty(String s) {
                ToastUtils.show(StringUtils.isBlank(s) ? "投稿失败，请稍后重试4" : s);
                if (callback != null) {
                    callback.onEmpty(false);
                }
            }
        });
    }


    /**
     * Fetches one contributed article. The cache key is aid followed by uid, so aid "15" and uid
     * "7" give "157".
     */
    public void loadArticleInfo(String aid, String uid,
                                ResultCallback<AudioArticleBean> callback) {

        String url = null;
        HashMap<String, String> params = ApiUrls.commonParams();
        ApiClient.getInstance().retryCount = 0;

        final String sid = params.get("sid");
        url = ApiUrls.contributeArticleInfoUrl(aid, sid, uid);
        String key = aid + uid;
        ApiClient.getInstance().getSignedRequest("/api/getContributeArticleInfo",
                url, key, new ResultCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String s) {
                        if (!StringUtils.isEmpty(s)) {
                            AudioArticleBean item = null;
                            try {
                                JSONObject jsondata = new JSONObject(s);
                                String msg = jsondata.optString("msg", "");
                                if (jsondata.has("success")) {
                                    boolean success = jsondata.optBoolean("success");
                                    {
                                        if (!success) {
                                            // A token failure clears app_token and calls again
                                            // with the same aid, uid and callback.
                                            if (ApiUrls.isTokenParam(msg)) {
                                                CacheManager.getInstance(ReaderApplication.applicationContext)
                                                        .remove("app_token");
                                                loadArticleInfo(aid, uid, callback);

                                            } else {
                                                onEmpty(msg);
                                            }
                                        } else {
                                            // The article bean is parsed from the info field of
                                            // the reply.
                                            item = AudioArticleBean.objectFromData2(jsondata.optString("info"));
                                            if (callback != null) {
                                                callback.onSuccess(item);
                                            }
                                        }

                                    }
                                } else {
                                    onEmpty(msg);
                                }
                            } catch (Exception e) {
                                Logger2.warn("JSON", "JSON:" + e.getMessage());
                                onEmpty(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onEmpty(String s) {
                        // As in the other loaders, the failure text is dropped and the callback
                        // gets onEmpty(null).
                        if (callback != null) {
                            callback.onEmpty(null);
                        }
                    }
                });


    }

}
