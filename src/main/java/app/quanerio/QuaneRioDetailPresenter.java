/*
 * Loads a topic's detail and then its question list, posts new questions and follows, and forwards
 * the results to a QuaneRioDetailView. loadDetail sends a signed GET and, once a non-empty detail
 * is delivered, chains into loadQuestionList. That method waits for ApiClient.fetchAppToken and
 * hands the server time to a QuestionListLoader, which signs and sends the list request.
 * addQuestion follows the same token-then-sign path for a form POST. The package-private view and
 * retryCount fields are shared with QuestionListLoader and QuestionListResponseCallback, and every
 * view update is skipped once cancelRequests has set view to null.
 */
package app.quanerio;

import com.galvovex.qujing.quanerioPlus.bean.QuaneRioPlusMainInfoResponse;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import analytics.ApiUrls;
import app.ad.ApiClient;
import app.quanerio.view.QuaneRioDetailView;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.gray.Logger2;
import app.network.ApiClientFactory;
import app.network.ApiService;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 话题Detail控制器
 *
 */
public class QuaneRioDetailPresenter implements BasePresenter {

    /**
     * Package-private so QuestionListLoader and QuestionListResponseCallback can read it; it is
     * null after cancelRequests.
     */
    QuaneRioDetailView view;
    private Call detailRequest;

    public QuaneRioDetailPresenter(QuaneRioDetailView view) {
        this.view=view;
    }

    /**
     * aid is added only when non-empty, and uid always comes from ApiUrls.commonParams, not from
     * the uid argument. Example: aid "42" with common uid "7" gives "...&aid=42&uid=7", and an
     * empty aid gives "...&uid=7".
     */
    private String buildDetailUrl(String aid, String uid) {
        String url = "https://h5.example/api/getQuaneRioPlusDetailDy?sid=YOUR_SITE_ID";
        if(!StringUtils.isEmpty(aid)){
            url = url + (StringUtils.isEmpty(aid)?"":("&aid=" + aid));
        }
        url = url + "&uid=" + ApiUrls.commonParams().get("uid");
        return url;
    }

    /**
     * The signature source is the common uid followed by aid, and it is passed with the endpoint
     * path to getSignedRequest; pageSize is later used as the question list's page number.
     */
    public void loadDetail(String aid, String uid, String pageSize){
        String uidTemp = ApiUrls.commonParams().get("uid");
        ApiClient.getInstance().retryCount = 0;
        String originSign = uidTemp + aid;
        String pathOrUrl = "/api/getQuaneRioPlusDetailDy";
        String url = buildDetailUrl(aid, uidTemp);
        ApiClient.getInstance().getSignedRequest(pathOrUrl, url, originSign, new ResultCallback<String>() {
            @Override
            public void onStart() {
                if(view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                if(view != null && !StringUtils.isEmpty(result)){
                    QuaneRioPlusMainInfoResponse quaneRioPlusMainInfoResponse = QuaneRioPlusMainInfoResponse.objectFromData(result);
                    view.getQuaneRioPlusBaseInfo(quaneRioPlusMainInfoResponse);
                    // The question list is requested only after a non-empty detail reply, using
                    // the same aid and the common uid.
                    loadQuestionList(aid, uidTemp, pageSize);
                }
            }

            @Override
            public void onEmpty(String errorMessage) {
                if(view != null) {
                    // On failure the view still receives an empty response object, so
                    // getQuaneRioPlusBaseInfo is called on both paths.
                    view.getQuaneRioPlusBaseInfo(new QuaneRioPlusMainInfoResponse());
                    view.hideLoading();
                    view.showError(errorMessage);
                }
            }
        });
    }

    /**
     * Counts consecutive reloads of an empty question page; QuestionListResponseCallback reloads
     * only while it is below 3 and resets it to 0 when it delivers a result.
     */
    public int retryCount = 0;

    /**
     * 获取话题Detail的问题列表
     *
     * @param fileId 话题ID
     * @param uid 用户uid
     */
    public void loadQuestionList(String fileId, String uid, String beginTime) {
        final String fileIdTemp = fileId;
        // The uid argument is replaced by the uid from ApiUrls.commonParams.
        final String uidTemp = ApiUrls.commonParams().get("uid");
        final String beginTimeTemp = beginTime;

        // The request is sent from QuestionListLoader.onSuccess, which receives the server time
        // from fetchAppToken and needs it to derive the signing key.
        ApiClient.getInstance().fetchAppToken(new QuestionListLoader(this,fileIdTemp,uidTemp,beginTimeTemp));
    }

    /**
     * Appends askID and pageNum only when they are non-empty, then always appends uid, deviceID,
     * source and sign in that order. Example: fileId "42", beginTime "2", uid "7", deviceID "d",
     * source "s" and sign "x" give "...&askID=42&pageNum=2&uid=7&deviceID=d&source=s&sign=x".
     */
    final String buildQuestionListUrl(String fileId, String uid, String beginTime, String deviceID, String source, String sign) {
        String url = "https://h5.example/api/getAskPlusQuestionListDy?sid=YOUR_SITE_ID";
        if (!StringUtils.isEmpty(fileId))
            url = url + (StringUtils.isEmpty(fileId) ? "" : ("&askID=" + fileId));
        if (!StringUtils.isEmpty(beginTime))
            url = url + (StringUtils.isEmpty(beginTime) ? "" : ("&pageNum=" + beginTime));
        url = url + "&uid=" + uid;
        url = url + "&deviceID=" + deviceID;
        url = url + "&source=" + source;
        url = url + "&sign=" + sign;

        return url;
    }

    /**
     * Returns a map with sid, content, uid, askStatus and aid; addQuestion then adds deviceID,
     * source and sign to it.
     */
    private HashMap buildQuestionParams(String content, String uid, String askStatus, String aid) {
        HashMap hashMap = new HashMap();
        try {
            hashMap.put("sid", "YOUR_SITE_ID");
            hashMap.put("content", content);
            hashMap.put("uid", uid);
            hashMap.put("askStatus", askStatus);
            hashMap.put("aid", aid);
        } catch (Exception e) {
        }

        return hashMap;
    }

    /**
     * Latest add-question call and the service that created it; each addQuestion call replaces
     * both.
     */
    Call pendingRequest;
    private ApiService apiService;

    private String buildAddQuestionUrl() {
        return "https://h5.example/api/addQuaneRioPlusQuestionDy";
    }

    /**
     * 提交我要提问
     */
    public void addQuestion(String content, String askStatus, String aid, ResultCallback<String> callback) {
        // All work waits for the app token; onSuccess receives the server time, which is used both
        // for the signing key and for the request headers.
        ApiClient.getInstance().fetchAppToken(new ResultCallback<String>(){
            @Override
            public void onSuccess(String serverTime) {
                final HashMap commontParam = ApiUrls.commonParams();
                HashMap params;
                final String uid = (String) commontParam.get("uid");
                try {
                    params = buildQuestionParams(content, uid, askStatus, aid);
                    params.put("deviceID", commontParam.get("deviceID"));
                    params.put("source", commontParam.get("source"));

                    String nonce = (String) commontParam.get("nonce");
                    String deviceID = (String) commontParam.get("deviceID");
                    String appVersion = (String) commontParam.get("appVersion");
                    String userAgent = (String) commontParam.get("UserAgent");
                    String version = (String) commontParam.get("version");
                    String tenant = (String) commontParam.get("tenant");
                    String source = (String) commontParam.get("source");
                    String timeStamp = (String) commontParam.get("timeStamp");
                    String resVersion = (String) commontParam.get("resVersion");

                    // The key is derived from the server time and the endpoint path, and the
                    // signed text is the fixed-order concatenation below, so changing the path or
                    // the order changes the sign.
                    String signUrl = StringUtils.getSignKey(serverTime,"/api/addQuaneRioPlusQuestionDy");
                    String pass = tenant + nonce + timeStamp + version + appVersion + resVersion + uid + params.get("aid") + params.get("content") + deviceID + source;
                    String sign = SignUtils.sign(signUrl, pass);
                    params.put("sign", sign);
                    apiService = ApiClientFactory.createService(ApiService.class);
                    String paramsUrl = null;
                    // A null path is passed to buildRequestToken together with the form
                    // parameters.
                    pendingRequest = apiService.postFormWithAuthToken(StringUtils.buildRequestToken(paramsUrl, params), buildAddQuestionUrl(), params, tenant, serverTime, timeStamp, nonce, version, userAgent);

                    pendingRequest.enqueue(new retrofit2.Callback() {
                        @Override
                        public void onFailure(Call call, Throwable throwable) {
                            callback.onEmpty("");
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            // A failed HTTP response is reported to the caller through onEmpty.
                            if (response == null || !response.isSuccessful()) {
                                callback.onEmpty("");
                                return;
                            }
                            // A successful reply is passed on as the body's toString() text.
                            callback.onSuccess(response.body().toString());
                        }
                    });
                } catch (GeneralSecurityException e) {
                    // A signing failure is only printed, so the caller receives neither onSuccess
                    // nor onEmpty.
                    e.printStackTrace();
                }
            }
            @Override
            public void onEmpty(String errorMessage) {
                // A token failure is forwarded to the caller with its message.
                callback.onEmpty(errorMessage);
            }

            @Override
            public void onStart() {

            }
        });

    }

    /**
     * Detaches the view first so callbacks still in flight skip their view updates, then cancels
     * the stored detail and question calls if they are set.
     */
    public void cancelRequests(){
        if(view != null){
            view = null;
        }
        //取消未完成的网络请求
        if(detailRequest != null) {
            detailRequest.cancel();
        }
        if(questionRequest != null){
            questionRequest.cancel();
        }
    }


    @Override
    public void start() {

    }

    private Call questionRequest;

    /**
     * Uses the same follow endpoint and signing as the column presenter, with queID sent as aid;
     * replies reach the view only while it is attached.
     */
    public void followQuestion(String uid, String queID, String fromUserId, final int type) {

        ApiClient.getInstance().postRequest(buildFollowUrl(), buildFollowParams(uid, queID, fromUserId, type), new ResultCallback<String>() {
            @Override
            public void onStart() { }

            @Override
            public void onSuccess(String result) {
                if(view != null && !StringUtils.isEmpty(result)) {
                    view.followResult(result, type);
                }
            }

            @Override
            public void onEmpty(String errorMessage) {
                if(view != null) {
                    view.followResult("", type);
                }
            }
        });
    }

    private String buildFollowUrl() {
        return "https://h5.example/api/submitQuaneRioPlusFollow";
    }

    /**
     * Signs the site id followed by uid and aid, sends type as a decimal string, and returns null
     * if signing or building throws.
     */
    private HashMap buildFollowParams(String uid, String aid, String fromUserId, final int type) {
        try {
            String ck = "YOUR_SITE_ID";
            String pass = ck+uid+aid;

            String key = "YOUR_SIGN_KEY";
            String sign = SignUtils.sign(key, pass);

            HashMap hashMap = new HashMap();
            hashMap.put("sid",   ck);
            hashMap.put("aid", aid);
            hashMap.put("uid", uid);
            hashMap.put("sign", sign);
            hashMap.put("type", "" + type);

            Logger2.debug("getFollowAskHashMap", "getFollowAskHashMap-hashMap:" + hashMap);

            return hashMap;
        }catch (Exception e){
            return null;
        }
    }
}
