/*
 * Loads a page of the user's tip-off replies. The request first obtains an app token through
 * ApiClient, then signs and encrypts a query and sends it through an ApiService built by
 * ApiClientFactory. TipOffRequest carries the user, page and news ids across those steps, and its
 * nested TipOffResponseCallback decrypts the reply with the same nonce and device id used for the
 * request. The presenter holds the current Call, which the inner classes share, so cancelRequest
 * can stop it, and retryCount limits re-runs after token errors. Both constructors show loading at
 * once when a view is given.
 */
package app.crypto;

import android.content.Context;

import analytics.ApiUrls;

import app.ad.ApiClient;
import app.gray.Logger2;
import app.network.ApiClientFactory;
import app.network.ApiService;
import app.view.contract.ReplyListView;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.baoliao.bean.MySourceReplyListResponse;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import app.callback.ResultCallback;

import storage.CacheManager;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TipOffListPresenter implements BasePresenter {

    private Context context;
    public TipOffListPresenter(Context context, ReplyListView view) {
        this.context = context;
        this.view = view;
        if (this.view != null) {
            this.view.showLoading();
        }
    }

    ReplyListView view;
    public int retryCount = 0;

    /**
     * Set in TipOffRequest.onSuccess, so it stays null until the token step completes, and
     * cancelRequest has nothing to cancel before then.
     */
    Call call;

    /**
     * Nulling the call after cancelling makes a second cancelRequest do nothing.
     */
    public void cancelRequest(){
        if (call != null){
            call.cancel();
            call = null;
        }


    }

    public TipOffListPresenter(Context context, int TipOfftype, ReplyListView view) {
        this.context = context;
        this.tipOffType = TipOfftype;
        this.view = view;
        if (this.view != null) {
            this.view.showLoading();
        }
    }

    /**
     * Stays 0 when the two-argument constructor is used; it is part of both the signed string and
     * the query.
     */
    int tipOffType;
    @Override
    public void start() {

    }
    public void loadTipOffs(String userId, int pageNum, int newsId){
        // The request starts with the token fetch, and TipOffRequest.onSuccess receives the token
        // as appToken.
        ApiClient.getInstance().fetchAppToken(new TipOffRequest(this,userId,pageNum,newsId));
    }



    /**
     * One instance per loadTipOffs call; it keeps that call's arguments so a token retry can
     * repeat the request with the same values.
     */
    class TipOffRequest implements ResultCallback<String> {


        private TipOffRequest(TipOffListPresenter presenter,String userId, int pageNum, int newsId) {
            this.presenter = presenter;
            this.userId=userId;
            this.pageNum=pageNum;
            this.newsId=newsId;

        }

        int newsId;
        int pageNum;
        String userId;
        final TipOffListPresenter presenter;

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(String appToken) {
            // commonParams is read once, so the nonce, timestamp and device id in the signature
            // match those in the headers and in the later decryption.
            HashMap hashMap = ApiUrls.commonParams();
            String deviceID = (String) hashMap.get("deviceID");
            String UserAgent = (String) hashMap.get("UserAgent");
            String nonce = (String) hashMap.get("nonce");
            String source = (String) hashMap.get("source");
            String tenant = (String) hashMap.get("tenant");
            String timeStamp = (String) hashMap.get("timeStamp");
            String version = (String) hashMap.get("version");
            String appVersion = (String) hashMap.get("appVersion");
            String resVersion = (String) hashMap.get("resVersion");
            String sid = (String) hashMap.get("sid");
            String sign = null;
            try {
                // The signed text joins tenant, nonce, timestamp, version, app and resource
                // versions, user, type, page, news id, device id and source in that order, signed
                // with the URL built from the app token and the endpoint path; reordering any part
                // gives a different signature.
                sign = SignUtils.sign(StringUtils.buildApiUrl(appToken, "/api/getMyTipOffsDy")
                        ,tenant + nonce + timeStamp + version + appVersion + resVersion + userId + tipOffType + pageNum + newsId + deviceID + source);
            } catch (GeneralSecurityException l) {
                // A signing failure leaves sign null, and the request is still built and sent.
                l.printStackTrace();
            }
            String body = ApiUrls.myTipOffsUrl(sid, userId, pageNum, newsId, deviceID, source,sign,tipOffType);
            final ApiService service = ApiClientFactory.createService(ApiService.class);
            // The plain body is sent next to its encrypted form, followed by tenant, token,
            // timestamp, nonce, version and user agent.
            String req = StringUtils.encryptBody(body, null);
            presenter.call = service.getWithAuthToken(
                    req,
                    body,
                    tenant,
                    appToken,
                    timeStamp,
                    nonce,
                    version,
                    UserAgent
            );
            // The callback gets this request plus the nonce and device id it needs to decrypt the
            // reply.
            presenter.call.enqueue(new TipOffRequest.TipOffResponseCallback( this, nonce, deviceID ));
        }

        @Override
        public void onEmpty(String json) {
        }
        class TipOffResponseCallback implements Callback {
            private final TipOffRequest request;
            private final String nonce;
            private final String deviceID;


            TipOffResponseCallback(TipOffRequest request, String nonce, String deviceID) {
                this.request = request;
                this.nonce = nonce;
                this.deviceID = deviceID;
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                // Also the shared error path for onResponse, which calls it with null arguments;
                // the view gets an empty error message.
                if (request.presenter.view != null) {
                    request.presenter.view.showError("");
                    request.presenter.view.hideLoading();
                }

            }

            @Override
            public void onResponse(Call checkPhoneCall, Response response) {
                // Unsuccessful HTTP responses go to onFailure.
                if (response != null && response.isSuccessful()) {

                    String body = response.body().toString();
                    if (StringUtils.isEmpty(body)) {
                        return;
                    }

                    try {
                        String decryptResponse = StringUtils.decryptResponse(nonce, deviceID, body);
                        JSONObject o = new JSONObject(decryptResponse);

                        // A reply holding both success and msg is treated as a status message, not
                        // as data; one without them is read as data from its list field.
                        if (o.has("success") && o.has("msg")) {
                            if (o.optBoolean("success")) {
                                onFailure(null, null);
                            } else {
                                String msg = o.optString("msg");
                                // 重试三次, token 错误
                                if (ApiUrls.isTokenParam(msg)) {
                                    // The cached app_token entry is removed before the whole load,
                                    // token fetch included, is retried.
                                    CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                    // Once retryCount reaches 3, a further token error goes to
                                    // onFailure instead of retrying.
                                    if (request.presenter.retryCount < 3) {
                                        request.presenter.loadTipOffs(userId, pageNum, newsId);
                                        request.presenter.retryCount = request.presenter.retryCount + 1;
                                    } else {
                                        onFailure(null, null);
                                    }
                                } else {
                                    onFailure(null, null);
                                }
                            }
                        }else {
                            if (request.presenter.view != null) {

                                // optString yields an empty string when the list field is missing,
                                // and that empty string is handed to the parser.
                                ArrayList<MySourceReplyListResponse> list = (ArrayList) MySourceReplyListResponse.arrayTipoffsDiscussListResponseFromData(o.optString("list"));
                                request.presenter.view.showReplyList(list);
                                request.presenter.view.hideLoading();
                            }
                        }
                    }catch(Exception e) {
                        // Decryption and JSON errors are logged and reported through onFailure.
                        Logger2.warn("JSON", "JSON:" + e.getMessage());
                        onFailure(null, null);
                    }
                }
                else {
                    onFailure(null, null);
                }

            }
        }
    }

}
