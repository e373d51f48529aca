/*
 * Loads ranking data for a view in two independent flows: the phases of a column, and the articles
 * of one rank within a phase. Each load first asks ApiClient for an app token. The token callback
 * then signs the request parameters, sends an authenticated GET through ApiService, and a nested
 * Retrofit callback decrypts the body with the same nonce and device ID, parses the JSON and hands
 * the list to RankView2. The pending calls are kept in fields so cancelRequests can stop them, and
 * each token callback retries once, after clearing the cached token, when the server reports a
 * token error.
 */
package app.subscribe;

import android.content.Context;
import analytics.ApiUrls;
import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.gray.Logger2;
import app.network.ApiClientFactory;
import app.network.ApiService;
import app.view.RankView2;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.subscribe.bean.RankPhaseResponse;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import storage.CacheManager;

public class RankPresenter implements BasePresenter{
    /**
     * Every callback into the view checks it for null first; response handlers reach it through
     * their callback's presenter reference.
     */
    RankView2 view;
    /**
     * Assigned only inside RankPhaseCallback.onSuccess, once the token has arrived, and replaced
     * on every attempt including the token retry.
     */
    Call rankPhaseCall;
    /**
     * Assigned only inside RankListCallback.onSuccess, so it stays null until a token has been
     * obtained.
     */
    Call rankListCall;
    private Context context;

    public RankPresenter(Context context,RankView2 view){
        this.context = context;
        this.view = view;
    }
    @Override
    public void start() {
    }

    /**
     * Cancels and clears only the calls that already exist; a token fetch still in progress at
     * this point goes on to create and enqueue a new call afterwards.
     */
    public void cancelRequests(){
        if(rankPhaseCall!=null){
            rankPhaseCall.cancel();
            rankPhaseCall=null;
        }

        if(rankListCall!=null){
            rankListCall.cancel();
            rankListCall=null;
        }
    }

    /**
     * Nothing is sent until fetchAppToken reports a token to RankListCallback.onSuccess; note the
     * callback constructor takes rankId before phaseId, the reverse of this method's order.
     */
    public void loadRankList(String phaseId, String rankId){
        ApiClient.getInstance().fetchAppToken(new RankListCallback(this, rankId, phaseId));
    }

    /**
     * Keeps the request arguments across the token fetch so this same instance can be handed back
     * to fetchAppToken for a retry; tokenRetried limits that to one retry per load.
     */
    class RankListCallback implements ResultCallback<String>{
        private final RankPresenter presenter;
        private final String rankId;
        private final String phaseId;
        private boolean tokenRetried;

        RankListCallback(RankPresenter presenter, String rankId, String phaseId) {
            this.presenter = presenter;
            this.rankId = rankId;
            this.phaseId = phaseId;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(String tokenKey) {
            // The map is read once here so the nonce and timestamp in the signature, the headers
            // and the later decryption all come from the same values.
            HashMap<String, String> params = ApiUrls.commonParams();
            String tenant = params.get("tenant");
            final String nonce = params.get("nonce");
            final String timStamp = params.get("timeStamp");
            final String deviceID=params.get("deviceID");
            final String  resVersion = params.get("resVersion");
            String sign = null;
            try {
                // The key is the token with the endpoint path appended, and the message is the
                // fields joined with no separator in a fixed order ending rankId, phaseId, uid,
                // deviceID, source; any reordering changes the signature. If signing throws, the
                // trace is printed and sign is still null when the URL is built.
                sign = SignUtils.sign(StringUtils.appendPath(tokenKey, "/subscribe/getSubRankList"), tenant + nonce + timStamp +
                        params.get("version") + params.get("appVersion") + resVersion +
                        rankId + phaseId
                        + params.get("uid")+deviceID+params.get("source"));

            } catch (GeneralSecurityException e) {
                e.printStackTrace();

            }
            final String url;
            // Here phaseId precedes rankId, unlike the signed string.
            url = ApiUrls.subRankListUrl(params.get("sid"), phaseId
            ,rankId,
            params.get("uid"),
            deviceID,
                    params.get("source"),sign);

            ApiService service = ApiClientFactory.createService(ApiService.class);
            // Both the encoded URL and the raw URL are passed; keeping the call in the field lets
            // cancelRequests stop it.
            rankListCall = service.getWithAuthToken(StringUtils.encodeUrl(url, null), url,
                    tenant, tokenKey, timStamp, nonce, params.get("version"),
                    params.get("UserAgent"));

            // The nonce and device ID of this attempt travel with the handler because the reply is
            // decrypted with them.
            rankListCall.enqueue(new RankListResponseCallback( this,  nonce,  deviceID));
        }

        /**
         * Handles the reply of one attempt; each error path ends in onFailure, which gives the
         * view null instead of a list.
         */
        class RankListResponseCallback implements Callback{
            private final RankListCallback callback;
            private final String nonce;
            private final String deviceId;

            RankListResponseCallback(RankListCallback callback, String nonce, String deviceId) {
                this.callback = callback;
                this.nonce = nonce;
                this.deviceId = deviceId;
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                Logger2.info("ranking", "onFailure");
                if (callback.presenter.view != null) {
                    callback.presenter.view.onArticlesLoaded(null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A null response or non-2xx status counts as failure, while a successful but
                // blank body ends with no view call at all.
                if (response != null && response.isSuccessful()) {
                    // The body text is still encrypted at this point.
                    String content = response.body().toString();
                    if (!StringUtils.isBlank(content)) {
                        try {
                            content = StringUtils.decrypt(nonce, deviceId, content);
                            JSONObject json = new JSONObject(content);
                            // Both keys must be present; a reply lacking either is treated as a
                            // failure.
                            if(json.has("success")&&json.has("msg")){
                                boolean success = json.optBoolean("success");
                                if (!success) { //如果没有成功
                                    String code = json.optString("msg");
                                    // A token error clears the cached token and passes the same
                                    // callback back to fetchAppToken, whose onSuccess rebuilds the
                                    // signature with new parameters and resends.
                                    if (ApiUrls.isTokenParam(code) && !callback.tokenRetried) {//如果是appToken的错误
                                        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");//就清除掉appToken，重新获取，再执行这个逻辑
                                        // This token-error reload runs once; a second token error
                                        // falls through to the handling below.
                                        callback.tokenRetried = true;
                                        ApiClient.getInstance().fetchAppToken(callback);

                                    } else {
                                        // Any other error, or a token error after the retry, still
                                        // shows the ranking when the reply carries rankList;
                                        // otherwise the view gets null.
                                        if (json.has("rankList")) {
                                            ArrayList<AudioArticleBean> data = (ArrayList<AudioArticleBean>) AudioArticleBean.arrayBeanFromData(json.optString("rankList"));
                                            if (presenter.view != null) {
                                                callback.presenter.view.onArticlesLoaded(data);
                                            }
                                        } else {
                                            onFailure(null, null);
                                        }
                                    }
                                } else {
                                    // When success is true but rankList is absent, the view
                                    // receives no call.
                                    if (json.has("rankList")) {
                                        ArrayList<AudioArticleBean> data = (ArrayList<AudioArticleBean>) AudioArticleBean.arrayBeanFromData(json.optString("rankList"));
                                        if (presenter.view != null) {
                                            callback.presenter.view.onArticlesLoaded(data);
                                        }

                                    }
                                }
                            }else{
                                onFailure(null,null);
                            }

                        } catch (Exception e) {
                            // Decryption and JSON parsing errors end in the same null result as a
                            // network failure.
                            Logger2.warn("JSON", "JSON:" + e.getMessage());
                            onFailure(null,null);
                        }
                    }
                } else {
                    onFailure(null,null);
                }
            }
        }

        @Override
        public void onEmpty(String message) {

        }
    }

    /**
     * Starts the phase flow for one column; the request is sent only after the token arrives.
     */
    public void loadRankPhaseList(String columnId){
        ApiClient.getInstance().fetchAppToken(new RankPhaseCallback(this, columnId));
    }

    /**
     * Mirrors RankListCallback but carries only the column id, with its own one-time token retry
     * flag.
     */
    class RankPhaseCallback implements ResultCallback<String>{
        private final RankPresenter presenter;
        private final String columnId;
        private boolean tokenRetried;
        RankPhaseCallback(RankPresenter presenter, String columnId) {
            this.presenter = presenter;
            this.columnId = columnId;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(String tokenKey) {
            HashMap<String, String> params = ApiUrls.commonParams();
            String tenant = params.get("tenant");
            final String nonce = params.get("nonce");
            final String timStamp = params.get("timeStamp");
            final String deviceID=params.get("deviceID");
            final String  resVersion = params.get("resVersion");
            String sign = null;
            try {
                // The message puts a literal "0" between uid and deviceID, matching the "0" passed
                // to the URL builder after uid, so the two stay in step.
                sign = SignUtils.sign(StringUtils.appendPath(tokenKey, "/subscribe/getSubRankPhaseList"),
                        tenant + nonce +timStamp +
                        params.get("version") + params.get("appVersion") + resVersion +
                        params.get("uid")+"0"+ params.get("deviceID") +params.get("source"));

            } catch (GeneralSecurityException e) {
                e.printStackTrace();

            }
            final String url;
            url = ApiUrls.subRankPhaseListUrl(params.get("sid"),
                    params.get("uid"),"0",columnId,
                    params.get("deviceID") ,
                    params.get("source"),sign);

            ApiService service = ApiClientFactory.createService(ApiService.class);
            rankPhaseCall = service.getWithAuthToken(StringUtils.encodeUrl(url, null), url,
                    tenant, tokenKey, timStamp, nonce, params.get("version"),
                    params.get("UserAgent"));

            // Captures this attempt's nonce and device ID for decrypting the reply.
            rankPhaseCall.enqueue(new RankPhaseResponseCallback(this, nonce, deviceID));
        }

        @Override
        public void onEmpty(String message) {

        }

        class RankPhaseResponseCallback implements Callback{
            private final RankPhaseCallback callback;
            private final String nonce;
            private final String deviceId;

            RankPhaseResponseCallback(RankPresenter.RankPhaseCallback callback, String nonce, String deviceId) {
                this.callback = callback;
                this.nonce = nonce;
                this.deviceId = deviceId;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Logger2.info("ranking", "onFailure");
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    String content = response.body().toString();
                    if (!StringUtils.isBlank(content)) {
                        try {
                            content = StringUtils.decrypt(nonce, deviceId, content);
                            JSONObject json = new JSONObject(content);
                            if(json.has("success")&&json.has("msg")){
                                boolean success = json.optBoolean("success");
                                if (!success) { //如果没有成功
                                    String code = json.optString("msg");
                                    // Same one-time token retry as the list flow: the cache entry
                                    // is removed, the flag is set, and the same callback reissues
                                    // the request.
                                    if (ApiUrls.isTokenParam(code) && !callback.tokenRetried) {//如果是appToken的错误
                                        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");//就清除掉appToken，重新获取，再执行这个逻辑
                                        // The reload runs once; a second token error falls through
                                        // to the handling below.
                                        callback.tokenRetried = true;
                                        ApiClient.getInstance().fetchAppToken(callback);
                                    } else {
                                        // Non-token errors still show the phases when
                                        // rankPhaseList is present.
                                        if (json.has("rankPhaseList")) {
                                            ArrayList<RankPhaseResponse> data = RankPhaseResponse.arrayFromData(json.optString("rankPhaseList"));
                                            if (presenter.view != null) {
                                                presenter.view.showRankPhases(data);
                                            }
                                        } else {
                                            onFailure(null, null);
                                        }
                                    }
                                } else {
                                    // When success is true but rankPhaseList is missing, no view
                                    // call is made.
                                    if (json.has("rankPhaseList")) {
                                        ArrayList<RankPhaseResponse> data = RankPhaseResponse.arrayFromData(json.optString("rankPhaseList"));
                                        if (presenter.view != null) {
                                            presenter.view.showRankPhases(data);
                                        }

                                    }
                                }
                            }else{
                                onFailure(null,null);
                            }

                        } catch (Exception e) {
                            Logger2.warn("JSON", "JSON:" + e.getMessage());
                            onFailure(null,null);
                        }
                    }
                } else {
                    onFailure(null,null);
                }
            }
        }
    }

}
