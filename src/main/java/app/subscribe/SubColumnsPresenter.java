/*
 * Fetches the subscription column list for a column and passes the decrypted JSON text to
 * SubColumnsView. loadSubColumns first obtains an app token; SubColumnsCallback.onSuccess signs
 * the parameters with it, builds the URL and sends an authenticated GET, and the nested response
 * callback decrypts the body with that request's nonce and device ID. Network, HTTP, empty-body,
 * parse and server errors are reported through onEmpty, which hands the view an empty string.
 * Token errors clear the cached token and restart the whole load, up to a limit counted on the
 * presenter.
 */
package app.subscribe;

import analytics.ApiUrls;
import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.gray.Logger2;
import app.network.ApiClientFactory;
import app.network.ApiService;
import app.view.SubColumnsView;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Response;
import storage.CacheManager;

public class SubColumnsPresenter {

    SubColumnsView view;
    public CacheManager cache;
    /**
     * Shared by every load on this presenter and only ever incremented, so after three token
     * restarts any later token error on this presenter goes straight to onEmpty.
     */
    public int retryCount = 0;//重新获取apptoken的次数

    public SubColumnsPresenter(SubColumnsView view) {
        this.view = view;
        // Used by the response handler to drop the cached token after a token error.
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    /**
     * The replace strips the trailing api/ segment so the endpoint sits directly under the host,
     * and sid is fixed rather than taken from the common parameters. Values are appended without
     * encoding; the finished URL is encoded later by StringUtils.encodeUrl.
     */
    final String buildSubColumnsUrl(String cid, String uid, String deviceID, String userSubscribed, String source, String sign) {
        StringBuilder builder = new StringBuilder();
        builder.append("https://mobile.portal.example/api/".replace("api/", ""))
                .append("subscribe/getSubColumnsDy");
        builder.append("?sid=").append("qjrb");
        builder.append("&cid=").append(cid);
        builder.append("&deviceID=").append(deviceID);
        builder.append("&userSubscribe=").append(userSubscribed);
        builder.append("&uid=").append(uid);
        builder.append("&source=").append(source);
        builder.append("&sign=").append(sign);

        return builder.toString();
    }

    /**
     * userId is kept on the callback only so a token restart can call this again; the request
     * itself takes uid from the common parameters.
     */
    public void loadSubColumns(final String mColumnId, final String mUserID) {
        ApiClient.getInstance().fetchAppToken(new SubColumnsCallback(this, mColumnId, mUserID));
    }

    class SubColumnsCallback implements ResultCallback<String> {
        final SubColumnsPresenter presenter;
        private final String columnId;
        private final String userId;

        SubColumnsCallback(SubColumnsPresenter presenter, String columnId, String userId) {
            this.presenter = presenter;
            this.columnId = columnId;
            this.userId = userId;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(String apptoken) {
            HashMap<String, String> commonParams = ApiUrls.commonParams();

            String nonce = null;
            try {
                nonce = commonParams.get("nonce");
                String deviceID = commonParams.get("deviceID");
                String reversion = commonParams.get("resVersion");

                // The flag is "1" only when the app config's user-subscribe setting equals 1,
                // otherwise "0"; the same value goes into the signature and the URL.
                String userSubscribed = "0";
                if (ReaderApplication.getInstace().configresponse.getUserSubscribeEnable() == 1) {
                    userSubscribed = "1";
                }
                // Signed fields run tenant, nonce, timeStamp, version, appVersion, resVersion,
                // uid, columnId, userSubscribe, deviceID, source, an order different from the URL
                // query.
                String sign = SignUtils.sign(StringUtils.appendPath(apptoken, "/subscribe/getSubColumnsDy"),
                        commonParams.get("tenant") + nonce
                                + commonParams.get("timeStamp")
                                + commonParams.get("version")
                                + commonParams.get("appVersion")
                                + reversion
                                + commonParams.get("uid")
                                + columnId
                                + userSubscribed
                                + commonParams.get("deviceID")
                                + commonParams.get("source"));

                ApiService service = ApiClientFactory.createService(ApiService.class);
                String url = buildSubColumnsUrl(columnId, commonParams.get("uid"),
                        commonParams.get("deviceID"),
                        userSubscribed, commonParams.get("source"), sign);

                // The call is not kept anywhere, so the presenter has no way to cancel it; the
                // nonce and device ID go to the handler for decryption.
                service.getWithAuthToken(StringUtils.encodeUrl(url, null), url,
                        commonParams.get("tenant"), apptoken,
                        commonParams.get("timeStamp"), nonce,
                        commonParams.get("version"),
                        commonParams.get("UserAgent")).enqueue(new SubColumnsResponseCallback(this, nonce, deviceID));

            } catch (GeneralSecurityException e) {
                // Signing sits inside the try, so if it throws, the request is skipped and the
                // view gets no callback.
                e.printStackTrace();
            }

        }

        @Override
        public void onEmpty(String code) {
            // The empty string tells the view there is no data; with no view attached the code is
            // neither logged nor delivered.
            if (presenter.view != null) {
                Logger2.info("======SubMorePresenterImlK.getSubColumnsData.false==", code + "");
                presenter.view.getSubColumnsView("");
            }
        }

        class SubColumnsResponseCallback implements retrofit2.Callback {
            private final SubColumnsCallback callback;
            private final String nonce;
            private final String deviceId;

            SubColumnsResponseCallback(SubColumnsCallback callback, String nonce, String deviceId) {
                this.callback = callback;
                this.nonce = nonce;
                this.deviceId = deviceId;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                callback.onEmpty("");
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    String beforeContent = response.body().toString();
                    // This is the presenter's view field; with no view attached the reply is
                    // dropped without being decrypted.
                    if (view != null) {
                        if (beforeContent != null && !beforeContent.equals("")) {
                            try {
                                String content = StringUtils.decrypt(nonce, deviceId, beforeContent);
                                JSONObject json = new JSONObject(content);
                                // Without a success key, the decrypted text is passed on
                                // unchanged.
                                if (json.has("success")) {
                                    boolean success = json.optBoolean("success");
                                    if (!success) { //如果没有成功
                                        String errorCode = json.optString("msg", "");//判断code
                                        // On a token error the cached token is removed and, while
                                        // retryCount is below 3, the whole load restarts with a
                                        // fresh callback: counts 0, 1 and 2 restart, and the
                                        // fourth token error reaches onEmpty.
                                        if (ApiUrls.isTokenParam(errorCode)) {//如果是appToken的错误
                                            callback.presenter.cache.remove("app_token");//就清除掉appToken，重新获取，再执行这个逻辑
                                            //伪递归
                                            if (callback.presenter.retryCount < 3) {
                                                loadSubColumns(columnId, userId);
                                                callback.presenter.retryCount++;
                                            } else {
                                                callback.onEmpty("");
                                            }
                                        } else {
                                            callback.onEmpty("");
                                        }
                                    } else {
                                        // The view receives the decrypted JSON text, not parsed
                                        // objects.
                                        view.getSubColumnsView(content);
                                    }
                                } else {
                                    view.getSubColumnsView(content);
                                }
                            } catch (JSONException e) {
                                // Only a JSONException is caught here; the view then gets the
                                // empty result.
                                e.printStackTrace();
                                callback.onEmpty("");
                            }
                        } else {
                            callback.onEmpty("");
                        }
                    }
                } else {
                    // A null response or non-2xx status is reported like any other failure.
                    callback.onEmpty("");
                }
            }
        }
    }
}
