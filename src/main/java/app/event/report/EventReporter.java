/*
 * Reports a user action on a piece of content, such as a like, a collect or video progress, to the
 * event endpoint as a signed form post, then decrypts the reply and hands it back through a
 * ResultCallback. Both public methods first ask ApiClient for an app token. Only when that
 * succeeds do they read the common parameters, sign them with the event fields using a key built
 * from the token and the endpoint path, post the form, and decrypt the reply with the same nonce
 * and device ID. When the force flag in the app configuration is set, a successful like or collect
 * reply is also forwarded to a ClientInfoUploader. The class is a process-wide singleton, so that
 * uploader is created once and shared by every call.
 */
package app.event.report;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.EventResponse;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;

import analytics.ApiUrls;
import analytics.WebViewUtils;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.gray.Logger2;
import app.network.ApiClientFactory;
import app.network.ApiService;

import storage.CacheManager;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventReporter {
    /**
     * Held in a volatile field so the double-checked creation in getInstance publishes a fully
     * constructed object to other threads.
     */
    private static volatile EventReporter instance;
    /**
     * Created on the first successful like or collect report while forced uploading is on, then
     * reused by both send methods.
     */
    ClientInfoUploader presenter;
    private CacheManager cache;

    /**
     * Creates the single instance lazily; the second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static EventReporter getInstance() {
        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null) {
                    instance = new EventReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Private so instances come only from getInstance; binds the cache to the application
     * instance.
     */
    private EventReporter() {
        cache = CacheManager.getInstance(ReaderApplication.getInstace());
    }

    /**
     * 事件上报  点赞，收藏
     *
     * @param id 稿件id
     * @param type 类型
     * @param eventType  事件类型
     * @param data 未使用
     */
    public void sendEvent(final String id, final String type, final String eventType, final String data, final ResultCallback<EventResponse> callback) {

        // The token is fetched first because it is both part of the signing key and sent with the
        // request; everything else happens inside its success callback.
        ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
            // When no token is available nothing is sent and the caller's callback is not invoked.
            @Override
            public void onEmpty(String password) {

            }

            @Override
            public void onSuccess(String password) {
                // All request values come from one commonParams call so the nonce, time stamp and
                // device ID in the signature, the headers and the later decryption match one
                // another.
                HashMap<String, String> params = ApiUrls.commonParams();
                final String nonce = params.get("nonce");
                final String tenant = params.get("tenant");
                final String deviceID = params.get("deviceID");
                String resVersion = params.get("resVersion");
                String uid = params.get("uid");
                String decodeSignMsg = null;
                try {
                    // A uid of "0" is replaced by an empty string before signing, and the same
                    // value goes into the form. For example uid "0", id "12", type "1" and
                    // eventType "2" contribute "1212" to the signed text.
                    if ("0".equals(uid)) {
                        uid = "";
                    }
                    // The concatenation order here is part of the signature format; reordering,
                    // dropping or adding a field changes the resulting sign value.
                    String signMsg = tenant + nonce + params.get("timeStamp") + params.get("version") +
                            params.get("appVersion") + resVersion + uid + id + type + eventType + params.get("deviceID")
                            + params.get("source");
                    // The signing key combines the token with the endpoint path. If signing
                    // throws, the exception is printed, sign stays null, and the form is still
                    // posted with that null value.
                    String sign = SignUtils.sign(StringUtils.getSignKey(password, "/api/eventPro"), signMsg);
                    decodeSignMsg = sign;
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                // Only some of the signed values go into the body; tenant, token, time stamp,
                // nonce and version are passed to the service method separately.
                HashMap<String, String> parametersMap = new HashMap<>();
                parametersMap.put("sid", "qjrb");
                parametersMap.put("id", id);
                parametersMap.put("uid", uid);
                parametersMap.put("type", type);
                parametersMap.put("eventType", eventType);
                parametersMap.put("deviceID", params.get("deviceID"));
                parametersMap.put("source", params.get("source"));
                parametersMap.put("sign", decodeSignMsg);
                ApiService apiService = ApiClientFactory.createService(ApiService.class);
                String eventProUrl = ApiUrls.eventProUrl();

                // The joined parameter string is built from the same map that is posted, so it
                // reflects exactly the form fields sent.
                Call<String> call = apiService.postFormWithAuthToken(
                        StringUtils.joinParams(null, parametersMap),
                        eventProUrl, parametersMap,
                        tenant, password,
                        params.get("timeStamp"),
                        nonce,
                        params.get("version"),
                        WebViewUtils.buildUserAgent());

                // Runs asynchronously. Failures, non-success responses and parse errors all end in
                // onFailure, which reports onEmpty(null) to the caller.
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        if (callback != null) {
                            callback.onEmpty(null);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response r) {
                        // A null or non-success response is handled the same way as a network
                        // failure.
                        if (r != null && r.isSuccessful()) {
                            // When the body text is blank, neither onSuccess nor onEmpty reaches
                            // the caller.
                            String json = r.body().toString();
                            if (!StringUtils.isBlank(json)) {
                                try {
                                    // The body is decrypted with the nonce and device ID captured
                                    // when the request was built, so they are the same values that
                                    // went out with it.
                                    String jsonStr = StringUtils.decrypt(nonce, deviceID, json);
                                    JSONObject jsonObject = new JSONObject(jsonStr);
                                    if (!StringUtils.isBlank(jsonObject.toString())) {
                                        if (callback != null) {
                                            // The result is read from the info field when it is
                                            // present; otherwise the whole decrypted text is
                                            // parsed as the event response.
                                            String info = jsonObject.optString("info");
                                            if (StringUtils.isEmpty(info)) {
                                                info = jsonStr;
                                            }
                                            EventResponse event = EventResponse.eventFromData(info);
                                            callback.onSuccess(event);
                                            // The extra click upload runs only after the caller
                                            // has been notified, and only when the config flag is
                                            // on. eventType "2" is sent as a like click and "6" as
                                            // a collect click; other types send nothing.
                                            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                                if (presenter == null) {
                                                    presenter = new ClientInfoUploader();
                                                }
                                                long now1 = System.currentTimeMillis() / 1000;
                                                if (eventType.equals("2")) {
                                                    presenter.uploadClientInfo("news_like_click", "{\"news_id\":\"" + id + "\",}");
                                                } else if (eventType.equals("6")) {
                                                    presenter.uploadClientInfo("news_collect_click", "{\"news_id\":\"" + id + "\",}");
                                                }
                                            }
                                        }
                                    } else {
                                        onFailure(null, null);
                                    }
                                } catch (Exception e) {
                                    // Decryption or JSON errors are logged and mapped to the same
                                    // empty result as a failed request.
                                    Logger2.warn("JSON", "JSON:" + e.getMessage());
                                    onFailure(null, null);
                                }
                            }
                        } else {
                            onFailure(null, null);
                        }
                    }
                });
            }

            @Override
            public void onStart() {
            }
        });
    }


    /**
     * 事件上报 视频进度
     *
     * @param id 视频id
     * @param type 类型
     * @param eventType  事件类型
     */
    public void sendVideoEvent(final String id, final String type, final String eventType,
                               final String videoType, final String progress, final String duration,
                               final ResultCallback<EventResponse> callback) {
        // Follows the same token, sign and post flow as sendEvent, with video fields added to the
        // form and to the signature.
        ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onEmpty(String password) {

            }

            @Override
            public void onSuccess(String password) {
                HashMap<String, String> params = ApiUrls.commonParams();
                final String nonce = params.get("nonce");
                final String tenant = params.get("tenant");
                final String deviceID = params.get("deviceID");

                String resVersion = params.get("resVersion");
                // Unlike sendEvent, uid is used as returned, so a value of "0" is signed and sent
                // as "0".
                String uid = params.get("uid");
                // The event and video fields are joined in this fixed order and placed between
                // resVersion and deviceID in the signed text. For example uid "7", id "9", type
                // "1", eventType "3", videoType "1", progress "30" and duration "120" give
                // "7913130120".
                String data = uid + id + type + eventType + videoType + progress + duration;
                String decodeSignMsg = null;
                try {

                    String signMsg = tenant + nonce + params.get("timeStamp") + params.get("version") +
                            params.get("appVersion") + resVersion + data + params.get("deviceID")
                            + params.get("source");
                    String sign = SignUtils.sign(StringUtils.getSignKey(password, "/api/eventPro"), signMsg);

                    decodeSignMsg = sign;

                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                HashMap<String, String> parametersMap = new HashMap<>();
                parametersMap.put("videoType", videoType);
                // A progress string containing both brackets is treated as a list of progress
                // points and sent as recordProgress. Anything else, such as "30", is a single
                // position and is sent as videoProgress; either way the signed text contains the
                // same string.
                if (progress.contains("[") && progress.contains("]")) {//进度条集合
                    parametersMap.put("recordProgress", progress);
                } else {//最新进度
                    parametersMap.put("videoProgress", progress);
                }
                parametersMap.put("videoDuration", duration);
                parametersMap.put("sid", "qjrb");
                parametersMap.put("id", id);
                parametersMap.put("uid", params.get("uid"));
                parametersMap.put("type", type);
                parametersMap.put("eventType", eventType);
                parametersMap.put("deviceID", params.get("deviceID"));
                parametersMap.put("source", params.get("source"));
                parametersMap.put("sign", decodeSignMsg);

                ApiService apiService = ApiClientFactory.createService(ApiService.class);
                String eventProUrl = ApiUrls.eventProUrl();

                Call<String> call = apiService.postFormWithAuthToken(
                        StringUtils.joinParams(null, parametersMap),
                        eventProUrl, parametersMap,
                        tenant, password,
                        params.get("timeStamp"),
                        nonce,
                        params.get("version"),
                        WebViewUtils.buildUserAgent());
                // Response handling mirrors sendEvent, including the like and collect uploads
                // keyed on eventType.
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        if (callback != null) {
                            callback.onEmpty(null);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response r) {
                        if (r != null && r.isSuccessful()) {
                            String json = r.body().toString();
                            if (!StringUtils.isBlank(json)) {
                                try {
                                    String jsonStr = StringUtils.decrypt(nonce, deviceID, json);
                                    JSONObject jsonObject = new JSONObject(jsonStr);
                                    if (!StringUtils.isBlank(jsonObject.toString())) {
                                        if (callback != null) {
                                            String info = jsonObject.optString("info");
                                            if (StringUtils.isEmpty(info)) {
                                                info = jsonStr;
                                            }
                                            EventResponse event = EventResponse.eventFromData(info);
                                            callback.onSuccess(event);
                                            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                                                if (presenter == null) {
                                                    presenter = new ClientInfoUploader();
                                                }
                                                long now1 = System.currentTimeMillis() / 1000;
                                                if (eventType.equals("2")) {
                                                    presenter.uploadClientInfo("news_like_click", "{\"news_id\":\"" + id + "\",}");
                                                } else if (eventType.equals("6")) {
                                                    presenter.uploadClientInfo("news_collect_click", "{\"news_id\":\"" + id + "\",}");
                                                }
                                            }
                                        }
                                    } else {
                                        onFailure(null, null);
                                    }
                                } catch (Exception e) {
                                    Logger2.warn("JSON", "JSON:" + e.getMessage());
                                    onFailure(null, null);
                                }
                            }
                        } else {
                            onFailure(null, null);
                        }
                    }
                });
            }

            @Override
            public void onStart() {
            }
        });
    }

}
