/*
 * Deletes and submits user comments; each request is a token fetch followed by a signed form post.
 * Both methods wait for ApiClient's app token, add device and source to the caller's map and sign
 * a fixed-order concatenation of fields. They then post with the token headers and decrypt the
 * reply using the request's own nonce and deviceID. Delete results are broadcast as events, while
 * submit results go straight to the CommentCallback view, which is also told to hide its loading
 * state. The api, call and msgX fields are overwritten by each request, so overlapping requests
 * share them.
 */
package app.comment;

import android.content.Context;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.comment.bean.CommentDeleteMsg;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import analytics.ApiUrls;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.network.ApiClientFactory;
import app.network.ApiService;

import commentview.CommentCallback;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;

public class CommentPresenter2 implements BasePresenter {
    /**
     * Set only by the two-argument constructor.
     */
    private Context c;
    private CommentCallback view = null;
    private ApiService api;
    /**
     * Holds the most recently enqueued request; each delete or submit replaces it.
     */
    Call call;
    /**
     * Last msg value parsed from a reply of either request. It is never cleared, so a later
     * failure can carry a message left over from an earlier reply.
     */
    String msgX;

    public CommentPresenter2(CommentCallback view) {
        this.view = view;
    }

    /**
     * Nothing to initialize; requests start only from deleteComment or submitComment.
     */
    @Override
    public void start() {

    }

    public CommentPresenter2(Context c, CommentCallback view) {
        this.view = view;
        this.c = c;
    }

    /**
     * Deletion results go out through EventBus.getDefault().post as CommentDeleteMsg, not through the view.
     */
    public void deleteComment(HashMap<String, Object> params) {
        // If the token cannot be fetched, onEmpty does nothing, so no event is posted.
        ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEmpty(String errorMsg) {

            }

            @Override
            public void onSuccess(String accessToken) {
                // The same map feeds signing, headers and decryption, so the nonce and timestamp
                // stay consistent across all three.
                HashMap<String, String> commonParams = ApiUrls.activeParams("");
                String sign = null;
                try {
                    // The caller's map is mutated: deviceID and source are added here, and sign is
                    // added after signing.
                    params.put("deviceID", commonParams.get("deviceID"));
                    params.put("source", commonParams.get("source"));
                    String nonce = commonParams.get("nonce");//随机字符串
                    String timeStamp = commonParams.get("timeStamp");//时间戳
                    String deviceID = commonParams.get("deviceID");//设备ID
                    String tenant = commonParams.get("tenant");//租户标识
                    String version = commonParams.get("version");//api版本
                    String resVersion = commonParams.get("resVersion");//资源版本
                    String appVersion = commonParams.get("appVersion");//客户端版本
                    String source = commonParams.get("source");//平台标识
                    //拼接sign参数
                    sign = SignUtils.sign(StringUtils.getSignKey(accessToken, "/api/delMyCommentDy"),
                            tenant + nonce + timeStamp + version + appVersion + resVersion + params.get("userID") + params.get("commentID") + deviceID + source);
                    // The signed text joins tenant, nonce, timeStamp, version, appVersion,
                    // resVersion, userID, commentID, deviceID and source with no separator, keyed
                    // by the token and the delete path. A missing entry joins as null.
                    params.put("sign", sign);
                    api = ApiClientFactory.createService(ApiService.class);
                    // The delete endpoint has a fixed host, while submit follows the base from
                    // getUcUrl().
                    String url = getDeleteCommentUrl();
                    String urlBuild = StringUtils.buildQueryString(null, params);
                    call = api.postFormWithAuthToken(urlBuild, url, params, tenant, accessToken, timeStamp, nonce, version, commonParams.get("UserAgent"));
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // A transport failure posts commentID -1 with success false, carrying
                            // whatever msgX last held.
                            EventBus.getDefault().post(new CommentDeleteMsg(msgX, -1, false));

                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            // Only a successful HTTP reply posts an event; an unsuccessful one
                            // posts nothing.
                            if (response != null && response.isSuccessful()) {
                                String json = response.body().toString();
                                json = StringUtils.decryptResponse(nonce, deviceID, json);
                                try {
                                    JSONObject jobj = new JSONObject(json);
                                    // getBoolean throws when success is missing, before msgX is
                                    // updated, so msgX keeps an older value. For example,
                                    // {"success":true,"msg":"ok","commentID":"42"} posts ("ok",
                                    // 42, true).
                                    boolean success = jobj.getBoolean("success");
                                    msgX = jobj.optString("msg", "");
                                    // commentID is read with getString and parsed with
                                    // Integer.parseInt; a non-numeric value throws
                                    // NumberFormatException, which is handled the same way as a
                                    // JSONException.
                                    String commentID = jobj.getString("commentID");
                                    if (success) {
                                        EventBus.getDefault().post(new CommentDeleteMsg(msgX, Integer.parseInt(commentID), true));
                                    } else {
                                        EventBus.getDefault().post(new CommentDeleteMsg(msgX, Integer.parseInt(commentID), false));
                                    }
                                } catch (JSONException | NumberFormatException e) {
                                    // For {"success":true,"msg":"ok"} with no commentID, msgX is
                                    // already "ok", so the event is ("ok", -1, false).
                                    EventBus.getDefault().post(new CommentDeleteMsg(msgX, -1, false));
                                }
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 提交评论
     */
    public void submitComment(HashMap<String, Object> params) {
        // As with delete, a failed token fetch does nothing, so view.hideLoading() is never
        // called.
        ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEmpty(String errorMsg) {

            }

            @Override
            public void onSuccess(String accessToken) {
                HashMap<String, String> commonParams = ApiUrls.activeParams("");
                String sign = null;
                try {
                    params.put("deviceID", commonParams.get("deviceID"));
                    params.put("source", commonParams.get("source"));
                    // The text that is signed is read from topic, while the view callbacks echo
                    // params.get("content"); if there is no content key, the string "null" is
                    // passed.
                    String content = (String) params.get("topic");
                    // userName is encoded only for the signature; the map keeps the raw value, and
                    // that is what gets posted.
                    String userName = StringUtils.encode((String) params.get("userName"));
                    String nonce = commonParams.get("nonce");//随机字符串
                    String timeStamp = commonParams.get("timeStamp");//时间戳
                    String deviceID = commonParams.get("deviceID");//设备ID
                    String tenant = commonParams.get("tenant"); //租户标识
                    String version = commonParams.get("version");//api版本
                    String resVersion = commonParams.get("resVersion");//资源版本
                    String appVersion = commonParams.get("appVersion");//客户端版本
                    String source = commonParams.get("source");//平台标识
                    //拼接sign参数
                    sign = SignUtils.sign(StringUtils.getSignKey(accessToken, "/api/submitCommentPro"),
                            tenant + nonce + timeStamp + version + appVersion + resVersion + params.get("userID") + userName + params.get("rootID") + params.get("parentID") + params.get("sourceType") + content + params.get("articleType") + deviceID + source);
                    // Signed order: tenant, nonce, timeStamp, version, appVersion, resVersion,
                    // userID, encoded userName, rootID, parentID, sourceType, topic text,
                    // articleType, deviceID, source.
                    params.put("sign", sign);

                    api = ApiClientFactory.createService(ApiService.class);
                    /** 支持动态域名 */
                    String url = getSubmitCommentUrl();
                    String urlBuild = StringUtils.buildQueryString(null, params);

                    call = api.postFormWithAuthToken(urlBuild,url, params, tenant, accessToken, timeStamp, nonce, version, commonParams.get("UserAgent"));
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // A transport failure is reported as unsuccessful, with an empty
                            // message and noAudit -1, and then loading is hidden.
                            view.isCommitCommentSucess("" + params.get("content"), "", false, -1);
                            view.hideLoading();
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {
                                String json = response.body().toString();
                                new StringBuilder().append("=============>").append(json);
                                try {
                                    json = StringUtils.decryptResponse(nonce, deviceID, json);
                                    //1|已审核通过，0|待您已审核标识
                                    JSONObject jobj = new JSONObject(json);
                                    boolean success = jobj.getBoolean("success");
                                    msgX = jobj.optString("msg", "");
                                    // noAudit is required here. A missing success or noAudit
                                    // raises JSONException, which is reported as false with -1.
                                    int noAudit = jobj.getInt("noAudit");
                                    view.isCommitCommentSucess("" + params.get("content"), msgX, success, noAudit);
                                } catch (JSONException e) {
                                    view.isCommitCommentSucess("" + params.get("content"), msgX, false, -1);
                                }

                                // Runs after both the parsed branch and the JSON-error branch.
                                view.hideLoading();
                            } else {
                                // A non-2xx reply reports failure with an empty message rather
                                // than msgX.
                                view.isCommitCommentSucess("" + params.get("content"), "", false, -1);
                                view.hideLoading();
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The base is read from ReaderApplication on every call, so a changed domain applies to the
     * next submit.
     */
    public String getSubmitCommentUrl() {
        return ReaderApplication.getInstace().getUcUrl() + "submitCommentPro";
    }
    /**
     * Fixed address, independent of getUcUrl().
     */
    public String getDeleteCommentUrl() {
        return "https://h5.portal.example/api/delMyCommentDy";
    }
}
