/*
 * Client calls for the social circle feature: creating circles, posts and notices, following
 * users, deleting posts and circles, and reading areas, settings, details and notices. The four
 * write operations share one pattern: fetchAppToken supplies a tokenUrl, the method signs a
 * concatenation of common params and request fields, sends them with postWithHeaders, passes the
 * reply through StringUtils.decryptResponse with that attempt's nonce and deviceID, and on a
 * token-related failure clears the cached "app_token" and calls itself once more. The read and
 * delete operations instead call getSignedRequest with an endpoint path, a built URL and a key
 * string, and parse the reply as plain JSON. Every method first sets the shared ApiClient
 * singleton's retryCount to 0. Results reach callers only through ResultCallback, and the write
 * paths also show a toast on both success and failure.
 */
package app.follow;

import android.content.Context;

import analytics.ApiUrls;
import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.miviLor.bean.CategoryBean;
import com.galvovex.qujing.miviLor.bean.CreatSocialPostBean;
import com.galvovex.qujing.miviLor.bean.SocialDetailBean;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;
import app.util4.ToastUtils;
import storage.CacheManager;
import app.gray.Logger2;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The only BasePresenter member implemented here is start(), which is empty, so no call order is
 * required before using these methods.
 */
public class SocialCircleRepo implements BasePresenter {
    private Context context;
    /**
     * Bound to ReaderApplication.applicationContext rather than the constructor's context; the
     * token-retry branches call CacheManager.getInstance again instead of using this field.
     */
    public CacheManager prefs;
    public int flag = 0;
    private int counter = 0;

    public SocialCircleRepo(Context context) {
        this.context = context;
        prefs = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    /**
     * Starts with retried set to false, so one create request leads to at most two sends: the
     * first attempt plus one retry after a token message.
     */
    public void createSocialCircle(final ResultCallback<String> callback, final String title, final String aboutStr, final String circleAvatar, final String imgUrl) {
        createSocialCircle(callback, title, aboutStr, circleAvatar, imgUrl, false);
    }

    /**
     * Control runs from the token fetch, to signing, to the POST, to reading the reply. Each
     * failure branch ends in the nearest onEmpty, and the success branch ends in
     * callback.onSuccess.
     */
    private void createSocialCircle(final ResultCallback<String> callback, final String title, final String aboutStr, final String circleAvatar, final String imgUrl, final boolean retried) {
        // Every method in this class resets this singleton-wide counter before it issues its
        // request, so the value seen by ApiClient depends on whichever call started most recently.
        ApiClient.getInstance().retryCount = 0;
        ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onSuccess(String tokenUrl) {
                // The result of fetchAppToken is used both as the base for the signing URL and as
                // the token passed to postWithHeaders.
                // The common params are read inside the token callback, so each attempt, including
                // a retry, gets its own nonce and timestamp. The same map is later passed as
                // headers.
                HashMap<String, String> params = ApiUrls.commonParams();
                // nonce and deviceID are captured here because the reply callback needs the same
                // values from this attempt to read the response.
                String nonce = params.get("nonce");
                String deviceID = params.get("deviceID");
                String resVersion = params.get("resVersion");
                // The encoded forms go into both the signed string and the body, so the signature
                // covers exactly the bytes sent; signing the raw text would not match.
                final String title1 = StringUtils.urlEncode(title);
                final String aboutStr1 = StringUtils.urlEncode(aboutStr);
                String sign = null;
                try {
                    // The field order is tenant, nonce, timeStamp, version, appVersion,
                    // resVersion, uid, title, description, circleAvatar, imgUrl, deviceID, source,
                    // keyed by buildUrl(tokenUrl, path). Any change in order or membership changes
                    // the signature. A null circleAvatar or imgUrl joins the string as the text
                    // "null", for example "...titledescnullnull...".
                    sign = SignUtils.sign(StringUtils.buildUrl(tokenUrl, "/socialCircle/creatSocialCircle"), params.get("tenant") + nonce + params.get("timeStamp") + params.get("version") + params.get("appVersion") + resVersion + params.get("uid") + title1 + aboutStr1 + circleAvatar + imgUrl + params.get("deviceID") + params.get("source"));
                } catch (GeneralSecurityException e) {
                    // If signing throws, sign stays null and the request below is still built and
                    // sent with a null "sign" entry.
                    e.printStackTrace();
                }
                String url = ApiUrls.creatSocialCircleUrl();
                // The body map is kept separate from params. params goes to postWithHeaders as the
                // header map, and the body carries only sid, uid, the circle fields, deviceID,
                // source and sign.
                HashMap<String, String> getparams = new HashMap<String, String>();
                getparams.put("sid", params.get("sid"));
                getparams.put("uid", params.get("uid"));
                getparams.put("title", title1);
                getparams.put("description", aboutStr1);
                getparams.put("circleAvatar", circleAvatar);
                getparams.put("imgUrl", imgUrl);
                getparams.put("deviceID", params.get("deviceID"));
                getparams.put("source", params.get("source"));
                getparams.put("sign", sign);

                // The arguments are the endpoint URL, the body, the common params as headers, this
                // attempt's nonce, and the tokenUrl from the token fetch.
                ApiClient.getInstance().postWithHeaders(url, getparams, params, nonce, tokenUrl, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // When isEmptyResponse reports true, neither callback method runs, so the
                        // caller gets no result for that reply.
                        if (!StringUtils.isEmptyResponse(s)) {
                            try {
                                String decrypted = StringUtils.decryptResponse(nonce, deviceID, s);
                                JSONObject jo = new JSONObject(decrypted);
                                // A reply without a "success" key is treated as a failure with an
                                // empty message, which leads to the default failure toast.
                                if (jo.has("success")) {
                                    boolean success = jo.optBoolean("success");
                                    if(!success) {
                                        String msg = jo.optString("msg", "");
                                        // A token-related message means the cached token is stale.
                                        // Removing "app_token" makes the next fetchAppToken obtain
                                        // a fresh one. The method then calls itself again with its
                                        // original arguments, once. A second token message is
                                        // reported as a failure.
                                        if(ApiUrls.isTokenParam(msg) && !retried) {
                                            // token 失效：清除缓存的 token 后重试
                                            CacheManager.getInstance(ReaderApplication.applicationContext)
                                                    .remove("app_token");
                                            createSocialCircle(callback, title, aboutStr, circleAvatar, imgUrl, true);
                                        } else{
                                            onEmpty(msg);
                                        }
                                    }else{
                                        // The raw, unencoded title and description are recorded
                                        // together with the number 10.
                                        StatisticsManager.getInstance().recordEvent(title, aboutStr, 10);//埋点-圈子创建
                                        ToastUtils.show(jo.optString("msg", "创建成功，申请已提交至后台审核"));
                                        if (callback != null) {
                                            // The caller receives the string "true", because
                                            // success can only be true in this branch.
                                            callback.onSuccess(success+"");
                                        }
                                    }
                                } else {
                                    onEmpty("");
                                }
                            } catch (Exception e) {
                                // Errors thrown by decryptResponse or by JSON parsing end in
                                // onEmpty with an empty message, so the user sees the default
                                // failure text rather than the exception.
                                Logger2.warn("JSON", "JSON:" + e.getMessage());
                                onEmpty("");
                            }
                        }
                    }

                    @Override
                    public void onEmpty(String msg) {
                        if (callback != null) {
                            ToastUtils.show(StringUtils.isEmpty(msg)?"创建圈子失败，请稍后重试4":msg);
                            callback.onEmpty("");
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                });
            }

            // Runs when the token fetch itself fails, before any signing. Here the toast is shown
            // even without a callback.
            @Override
            public void onEmpty(String msg) {
                ToastUtils.show(StringUtils.isEmpty(msg)?"创建圈子失败，请稍后重试5":msg);
                if (callback != null) {
                    callback.onEmpty("");
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Deletes a post through a signed GET request. The key is uid followed by pid, joined with no
     * separator; for example, uid "12" and pid "345" give the key "12345".
     */
    public void deleteSocialPost(final String pid, final ResultCallback<String> callback) {
        final HashMap<String, String> params = ApiUrls.commonParams();
        ApiClient.getInstance().retryCount = 0;
        String key = params.get("uid") + pid;
        ApiClient.getInstance().getSignedRequest("/socialCircle/deleteSocialCirclePost", ApiUrls.deleteSocialCirclePostUrl(params.get("sid"), pid, params.get("uid")), key, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // An empty or null reply, and a JSON error, both end without notifying the
                // callback. Only onEmpty from ApiClient reaches the caller's onEmpty.
                if (s != null && s.length() > 0) {
                    try {
                        JSONObject jo = new JSONObject(s);
                        // optString returns the success field as text, for example "true" or
                        // "false", and returns "" when the field is missing.
                        String success = jo.optString("success");
                        if (callback != null)
                            callback.onSuccess(success);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onEmpty(String s) {
                // Passes null to the caller instead of the message received from ApiClient.
                if (callback != null)
                    callback.onEmpty(null);
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public void start() {

    }

    /**
     * Same flow as deleteSocialPost, with the key built as uid plus aid.
     */
    public void deleteSocialCircle(final String aid, final ResultCallback<String> callback) {
        final HashMap<String, String> params = ApiUrls.commonParams();
        ApiClient.getInstance().retryCount = 0;
        String key = params.get("uid") + aid;
        ApiClient.getInstance().getSignedRequest("/socialCircle/deleteSocialCircle", ApiUrls.deleteSocialCircleUrl(params.get("sid"), aid, params.get("uid")), key, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (s != null && s.length() > 0) {
                    try {
                        JSONObject jo = new JSONObject(s);
                        String success = jo.optString("success");
                        if (callback != null)
                            callback.onSuccess(success);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onEmpty(String s) {
                // Unlike deleteSocialPost, this forwards the message received from ApiClient to
                // the caller unchanged.
                if (callback != null)
                    callback.onEmpty(s);
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Here the signing key is aid alone, with no uid in front of it.
     */
    public void getAreaList(final String aid, final ResultCallback<ArrayList<CategoryBean>> callback) {
        final HashMap<String, String> params = ApiUrls.commonParams();
        ApiClient.getInstance().retryCount = 0;
        ApiClient.getInstance().getSignedRequest("/socialCircle/getAreaList", ApiUrls.areaListUrl(params.get("sid"), aid), aid, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (s != null && s.length() > 0) {
                    try {
                        JSONObject jo = new JSONObject(s);
                        // A missing "list" field gives "", which is then handed to
                        // CategoryBean.arrayListFromData.
                        String list = jo.optString("list");
                        if (callback != null) {
                            ArrayList<CategoryBean> categoryBeans = CategoryBean.arrayListFromData(list);
                            callback.onSuccess(categoryBeans);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A JSONException is routed to onEmpty below, so the caller receives
                        // onEmpty(null). Empty replies produce no callback at all.
                        onEmpty(e.getMessage());
                    }
                }
            }

            @Override
            public void onEmpty(String s) {
                if (callback != null)
                    callback.onEmpty(null);
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * The signing key is uid alone. The reply's info object supplies the module name for the
     * caller and three settings stored on ReaderApplication.
     */
    public void getCircleSetting(final ResultCallback<String> callback) {
        final HashMap<String, String> params = ApiUrls.commonParams();
        ApiClient.getInstance().retryCount = 0;
        final String uid = params.get("uid");
        ApiClient.getInstance().getSignedRequest("/socialCircle/getCircleSetting", ApiUrls.circleSettingUrl(params.get("sid"), params.get("uid")), uid, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (s != null && s.length() > 0) {
                    try {
                        JSONObject jo = new JSONObject(s);
                        JSONObject info = jo.optJSONObject("info");
                        // A missing info object, an empty reply and a JSON error all end without
                        // notifying the caller.
                        if (info != null) {
                            String name = info.optString("moduleName");
                            if (callback != null)
                                callback.onSuccess(name);
                            ReaderApplication.getInstace().soCialAuditType = info.optString("auditType");
                            ReaderApplication.getInstace().createDeclare = info.optString("createDeclare");
                            ReaderApplication.getInstace().publishDeclare = info.optString("publishDeclare");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Failures from ApiClient are dropped here, and the caller's onEmpty is never called
            // for this request.
            @Override
            public void onEmpty(String s) {
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * The signing key is uid plus aid. The whole reply string, rather than a sub-object, is passed
     * to SocialDetailBean.objectFromData.
     */
    public void getSocialDetail(final String aid, final ResultCallback<SocialDetailBean> callback) {
        final HashMap<String, String> params = ApiUrls.commonParams();
        ApiClient.getInstance().retryCount = 0;
        String key = params.get("uid") + aid;
        ApiClient.getInstance().getSignedRequest("/socialCircle/getSocialInfo", ApiUrls.socialInfoUrl(params.get("sid"), aid, params.get("uid")), key, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (s != null && s.length() > 0) {
                    try {
                        SocialDetailBean bean = SocialDetailBean.objectFromData(s);
                        if (callback != null)
                            callback.onSuccess(bean);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }

            @Override
            public void onEmpty(String msg) {
                if (callback != null)
                    callback.onEmpty(null);
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * The signing key is noticeId alone. Only the "info" field's text goes to objectFromData2, and
     * that text is "" when the field is absent.
     */
    public void getSocialNotice(final String noticeId, final ResultCallback<SocialDetailBean.infoBean> callback) {
        final HashMap<String, String> params = ApiUrls.commonParams();
        ApiClient.getInstance().retryCount = 0;
        ApiClient.getInstance().getSignedRequest("/socialCircle/getSocialCircleNoticeInfo", ApiUrls.socialCircleNoticeInfoUrl(params.get("sid"), noticeId, params.get("uid")), noticeId, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (s != null && s.length() > 0) {
                    try {
                        JSONObject jo = new JSONObject(s);
                        SocialDetailBean.infoBean bean = SocialDetailBean.objectFromData2(jo.optString("info"));
                        if (callback != null)
                            callback.onSuccess(bean);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }

            @Override
            public void onEmpty(String msg) {
                if (callback != null)
                    callback.onEmpty(null);
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * The type argument decides the toast wording: "delete" selects the delete wording, and any
     * other value selects the publish wording. The retry limit works as in createSocialCircle.
     */
    public void operateSocialNotice(final String aid, final String type, final String noticeId, final String title, final String content, final ResultCallback<String> callback) {
        operateSocialNotice(aid, type, noticeId, title, content, callback, false);
    }

    private void operateSocialNotice(final String aid, final String type, final String noticeId, final String title, final String content, final ResultCallback<String> callback, final boolean retried) {
        ApiClient.getInstance().retryCount = 0;
        ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onSuccess(String tokenUrl) {
                HashMap<String, String> params = ApiUrls.commonParams();
                String nonce = params.get("nonce");
                String deviceID = params.get("deviceID");
                String resVersion = params.get("resVersion");
                String sign = null;
                final String title1 = StringUtils.urlEncode(title);
                final String content1 = StringUtils.urlEncode(content);
                try {
                    // The signed order here is tenant, nonce, timeStamp, version, appVersion,
                    // resVersion, aid, type, uid, noticeId, title, content, deviceID, source,
                    // which differs from the order of the body fields.
                    sign = SignUtils.sign(StringUtils.buildUrl(tokenUrl, "/socialCircle/operateSocialCircleNotice"), params.get("tenant") + nonce + params.get("timeStamp") + params.get("version") + params.get("appVersion") + resVersion + aid + type + params.get("uid") + noticeId + title1 + content1 + params.get("deviceID") + params.get("source"));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                String url1 = ApiUrls.operateSocialCircleNoticeUrl();
                HashMap<String, String> getparams = new HashMap<String, String>();
                getparams.put("sid", params.get("sid"));
                getparams.put("uid", params.get("uid"));
                getparams.put("title", title1);
                // The body key is spelled "noticeID", while the signed string uses the noticeId
                // value in the position shown above.
                getparams.put("noticeID", noticeId);
                getparams.put("content", content1);
                getparams.put("type", type);
                getparams.put("aid", aid);
                getparams.put("deviceID", params.get("deviceID"));
                getparams.put("source", params.get("source"));
                getparams.put("sign", sign);

                ApiClient.getInstance().postWithHeaders(url1, getparams, params, nonce, tokenUrl, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (!StringUtils.isEmptyResponse(s)) {
                            try {
                                String decrypted = StringUtils.decryptResponse(nonce, deviceID, s);
                                JSONObject jo = new JSONObject(decrypted);
                                if (jo.has("success")) {
                                    boolean suc = jo.optBoolean("success");
                                    // msg is read before success is checked, because it serves
                                    // both the retry test on failure and the toast on success.
                                    String msg = jo.optString("msg", "");
                                    if(!suc){
                                        if(ApiUrls.isTokenParam(msg) && !retried) {
                                            // token 失效：清除缓存的 token 后重试
                                            CacheManager.getInstance(ReaderApplication.applicationContext)
                                                    .remove("app_token");
                                            operateSocialNotice(aid, type, noticeId, title, content, callback, true);
                                        } else {
                                            onEmpty(msg);
                                        }
                                    } else {
                                        // On success the server message is shown when present.
                                        // Otherwise the toast is built from the type, for example
                                        // "delete" gives 删除 followed by 成功.
                                        if (!StringUtils.isEmpty(msg)) {
                                            ToastUtils.show(msg);
                                        }else {
                                            ToastUtils.show(("delete".equals(type) ? "删除" : "发布") + "成功");
                                        }
                                        if (callback != null) {
                                            callback.onSuccess(suc + "");
                                        }
                                    }
                                } else {
                                    onEmpty("");
                                }
                            } catch (Exception e) {
                                Logger2.warn("JSON", "JSON:" + e.getMessage());
                                onEmpty("");
                            }
                        }
                    }

                    @Override
                    public void onEmpty(String msg) {
                        if (callback != null) {
                            // When msg is empty and type is "delete", the fallback is only the
                            // bare word 删除; any other type gets the publish-failure text.
                            if(StringUtils.isEmpty(msg)){
                                msg = "delete".equals(type) ? "删除" : "发布公告失败，请稍后重试3";
                            }
                            ToastUtils.show(msg);
                            callback.onEmpty("");
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                });
            }

            @Override
            public void onEmpty(String msg) {
                // Uses the same fallback choice as the reply's onEmpty, with a different number at
                // the end, and shows it even when callback is null.
                ToastUtils.show(StringUtils.isEmpty(msg)?("delete".equals(type) ? "删除" : "发布公告失败，请稍后重试4"):msg);
                if (callback != null) {
                    callback.onEmpty("");
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Publishes a post. A null bean is replaced with an empty one, so its field reads cannot
     * throw. The same postBean is reused on a token retry.
     */
    public void createSocialPost(final ResultCallback<String> callback, CreatSocialPostBean bean) {
        createSocialPost(callback, bean, false);
    }

    /**
     * The retry branch passes postBean back in, so a bean that was null at the start is replaced
     * only once and the same empty bean is reused.
     */
    private void createSocialPost(final ResultCallback<String> callback, CreatSocialPostBean bean, final boolean retried) {
        final CreatSocialPostBean postBean = bean != null ? bean : new CreatSocialPostBean();
        ApiClient.getInstance().retryCount = 0;
        // aid is copied from the bean before the token fetch and used in both the signed string
        // and the body.
        final String aid = postBean.aid;
        ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onSuccess(String tokenUrl) {
                HashMap<String, String> params = ApiUrls.commonParams();
                String nonce = params.get("nonce");
                String deviceID = params.get("deviceID");
                String resVersion = params.get("resVersion");
                String sign = null;
                // Only content is URL-encoded. attach, attachType and the other bean fields are
                // signed and sent as they are.
                final String content = StringUtils.urlEncode(postBean.content);
                try {
                    // The signed order is tenant, nonce, timeStamp, version, appVersion,
                    // resVersion, uid, content, aid, attach, attachType, deviceID, source. attach
                    // enters the signed string even when it is left out of the body below; a null
                    // attach appears as the text "null".
                    sign = SignUtils.sign(StringUtils.buildUrl(tokenUrl, "/socialCircle/creatSocialPost"), params.get("tenant") + nonce + params.get("timeStamp") + params.get("version") + params.get("appVersion") + resVersion + params.get("uid") + content + aid + postBean.attach + postBean.attachType + params.get("deviceID") + params.get("source"));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                String url = ApiUrls.creatSocialPostUrl();
                HashMap<String, String> getparams = new HashMap<String, String>();
                getparams.put("sid", params.get("sid"));
                getparams.put("uid", params.get("uid"));
                getparams.put("content", content);
                getparams.put("aid", aid);
                // gpsPosition, takePhotoTime, takePhotoPosition and attach are added only when
                // non-empty, while categoryID, areaID and attachType are always put, even when
                // null.
                if (!StringUtils.isEmpty(postBean.gpsPosition))
                    getparams.put("gpsPosition", postBean.gpsPosition);
                if (!StringUtils.isEmpty(postBean.takePhotoTime))
                    getparams.put("takePhotoTime", postBean.takePhotoTime);
                if (!StringUtils.isEmpty(postBean.takePhotoPosition))
                    getparams.put("takePhotoPosition", postBean.takePhotoPosition);
                getparams.put("categoryID", postBean.categoryID);
                getparams.put("areaID", postBean.areaID);
                if (!StringUtils.isEmpty(postBean.attach))
                    getparams.put("attach", postBean.attach);
                getparams.put("attachType", postBean.attachType);
                getparams.put("deviceID", params.get("deviceID"));
                getparams.put("source", params.get("source"));
                getparams.put("sign", sign);

                ApiClient.getInstance().postWithHeaders(url, getparams, params, nonce, tokenUrl, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (!StringUtils.isEmptyResponse(s)) {
                            try {
                                String decrypted = StringUtils.decryptResponse(nonce, deviceID, s);
                                JSONObject jo = new JSONObject(decrypted);
                                // msg is read before the "success" check, so a reply without
                                // "success" still passes the server message to onEmpty.
                                String msg = jo.optString("msg", "");
                                if (jo.has("success")) {
                                    boolean suc = jo.optBoolean("success");
                                    if(!suc){
                                        if(ApiUrls.isTokenParam(msg) && !retried) {
                                            // token 失效：清除缓存的 token 后重试
                                            CacheManager.getInstance(ReaderApplication.applicationContext)
                                                    .remove("app_token");
                                            createSocialPost(callback, postBean, true);
                                        }else{
                                            onEmpty(msg);
                                        }
                                    }else {
                                        // A missing msg falls back to the default success text.
                                        ToastUtils.show(jo.optString("msg", "发布成功"));
                                        if (callback != null) {
                                            callback.onSuccess(suc + "");
                                        }
                                    }
                                } else {
                                    onEmpty(msg);
                                }
                            } catch (Exception e) {
                                Logger2.warn("JSON", "JSON:" + e.getMessage());
                                // Unlike the other write methods, the exception message is passed
                                // on, so the toast shows it when it is non-empty.
                                onEmpty(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onEmpty(String msg) {
                        if (callback != null) {
                            ToastUtils.show(StringUtils.isEmpty(msg)?"动态发布失败，请稍后重试3":msg);
                            callback.onEmpty("");
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                });
            }

            @Override
            public void onEmpty(String msg) {
                ToastUtils.show(StringUtils.isEmpty(msg)?"动态发布失败，请稍后重试4":msg);
                if (callback != null) {
                    callback.onEmpty("");
                }
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * from_uid and to_uid are both signed and sent in addition to the session uid. type chooses
     * the toast wording, with "follow" mapping to follow and anything else to unfollow.
     */
    public void followUser(final String from_uid, final String to_uid, final String type, final ResultCallback<String> callback) {
        followUser(from_uid, to_uid, type, callback, false);
    }

    private void followUser(final String from_uid, final String to_uid, final String type, final ResultCallback<String> callback, final boolean retried) {
        ApiClient.getInstance().retryCount = 0;
        ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onSuccess(String tokenUrl) {
                HashMap<String, String> params = ApiUrls.commonParams();
                String nonce = params.get("nonce");
                String deviceID = params.get("deviceID");
                String resVersion = params.get("resVersion");

                String sign = null;
                try {
                    // The signed order is tenant, nonce, timeStamp, version, appVersion,
                    // resVersion, from_uid, to_uid, type, deviceID, source. The session uid is
                    // sent in the body but does not enter the signature.
                    sign = SignUtils.sign(StringUtils.buildUrl(tokenUrl, "/api/userFollow"), params.get("tenant") + nonce + params.get("timeStamp") + params.get("version") + params.get("appVersion") + resVersion + from_uid + to_uid + type + params.get("deviceID") + params.get("source"));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                String url = ApiUrls.userFollowUrl();
                HashMap<String, String> getparams = new HashMap<String, String>();
                getparams.put("sid", params.get("sid"));
                getparams.put("uid", params.get("uid"));
                getparams.put("from_uid", from_uid);
                getparams.put("to_uid", to_uid);
                getparams.put("type", type);
                getparams.put("deviceID", params.get("deviceID"));
                getparams.put("source", params.get("source"));
                getparams.put("sign", sign);

                ApiClient.getInstance().postWithHeaders(url, getparams, params, nonce, tokenUrl, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (!StringUtils.isEmptyResponse(s)) {
                            try {
                                String decrypted = StringUtils.decryptResponse(nonce, deviceID, s);
                                JSONObject jo = new JSONObject(decrypted);
                                if (jo.has("success")) {
                                    boolean success = jo.optBoolean("success");
                                    // The caller receives the reply's "type" field rather than the
                                    // success flag, and receives "" when the field is missing.
                                    String suc =jo.optString("type","");
                                    if(!success) {
                                        String msg = jo.optString("msg", "");
                                        if(ApiUrls.isTokenParam(msg) && !retried) {
                                            // token 失效：清除缓存的 token 后重试
                                            CacheManager.getInstance(ReaderApplication.applicationContext)
                                                    .remove("app_token");
                                            followUser(from_uid, to_uid, type, callback, true);
                                        } else{
                                            onEmpty(msg);
                                        }
                                    }else{
                                        // The success toast is built from the requested type, not
                                        // from the type the server returned.
                                        ToastUtils.show(("follow".equals(type) ? "关注" : "取消关注") + "成功");
                                        if (callback != null) {
                                            callback.onSuccess(suc);
                                        }
                                    }
                                } else {
                                    onEmpty("");
                                }
                            } catch (Exception e) {
                                Logger2.warn("JSON", "JSON:" + e.getMessage());
                                onEmpty("");
                            }
                        }
                    }

                    @Override
                    public void onEmpty(String msg) {
                        if (callback != null) {
                            // The toast is the message with ",4" appended, even when the message
                            // is empty; for example, msg "" shows ",4".
                            ToastUtils.show(msg + ",4");
                            callback.onEmpty("");
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                });
            }

            @Override
            public void onEmpty(String msg) {
                // When msg is empty, the type "follow" gives the bare word 关注, and any other type
                // gives the unfollow-failure text. A non-empty server message is shown as it is.
                ToastUtils.show((StringUtils.isEmpty(msg)?("follow".equals(type)?"关注":"取消关注失败，请稍后重试4"):msg));
                if (callback != null) {
                    callback.onEmpty("");
                }
            }

            @Override
            public void onStart() {

            }
        });
    }
}
