package app.list.presenter;

import android.content.Context;

import app.activities.view.MsgDetailsView;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import analytics.ApiUrls;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.network.ApiClientFactory;
import app.network.ApiService;

import storage.CacheManager;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 收到的消息
 */
public class SysMsgPresenter implements BasePresenter {

    /**
     * Only stored; no method of this class reads it. Every request uses the application-context
     * cache and the view instead.
     */
    private Context context;
    public CacheManager cache;
    MsgDetailsView view;
    /**
     * Each handle holds only the latest call of its kind, so a second request of that kind
     * replaces the handle and cancelRequests can no longer reach the first call.
     */
    private Call unreadCall;
    private Call pendingCall;
    Call detailCall;
    int retryCount = 0;//重新获取apptoken的次数

    public SysMsgPresenter(Context context, MsgDetailsView view) {
        this.context = context;
        this.view = view;
        this.cache = CacheManager.getInstance(ReaderApplication.applicationContext);//获取缓存管理器对象
    }

    @Override
    public void start() {

    }

    /**
     * A null or empty type is sent as "0". The same value must go into both the signature and the
     * query, because the server signs over that value.
     */
    public void readMsg(String msgId, String type, ResultCallback<String> callback) {
        if (StringUtils.isEmpty(type)) {
            type = "0";
        }
        // The work runs only after an app token is fetched. ReadMsgLoader gets the server URL in
        // onSuccess and builds and signs the request there.
        ApiClient.getInstance().fetchAppToken(new ReadMsgLoader(this, msgId, type, callback));
    }

    // 删除关注动态
    public void removeInteraction(String interactionID) {
        // This call keeps no handle, so cancelRequests cannot stop a removal once it has been
        // sent.
        ApiClient.getInstance().fetchAppToken(new RemoveInteractionLoader(this, interactionID));
    }

    /**
     * 取消网络请求
     */
    public void cancelRequests() {
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
        if (detailCall != null) {
            detailCall.cancel();
            detailCall = null;
        }
        if (unreadCall != null) {
            unreadCall.cancel();
            unreadCall = null;
        }
    }


    /**
     * A null or empty type becomes "0", as in readMsg. The loader stores the call in detailCall so
     * that cancelRequests can cancel it.
     */
    public void loadMsgDetail(String msgId, String type) {
        if (StringUtils.isEmpty(type)) {
            type = "0";
        }
        ApiClient.getInstance().fetchAppToken(new MsgDetailLoader(this, msgId, type));
    }

    public void loadUnreadIds() {
        ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onEmpty(String error) {

            }

            @Override
            public void onSuccess(String serverUrl) {
                HashMap<String, String> client = ApiUrls.commonParams(); //公共参数
                final String nonce, timeStamp, version, versionCode, uid, source, sign;
                final String resVersion;
                nonce = client.get("nonce"); //随机数
                timeStamp = client.get("timeStamp"); //时间戳
                version = client.get("version"); //接口版本号
                versionCode = client.get("appVersion"); //版本号
                resVersion = client.get("resVersion");
                uid = client.get("uid");
                source = client.get("source");
                String deviceID = client.get("deviceID"); //设备号
                String tenant = client.get("tenant");
                try {
                    String unreadUrl = StringUtils.buildUrl(serverUrl, "/api/getAppSysMsgUnRead");
                    // The signed string joins the common parameters in a fixed order: tenant,
                    // nonce, timeStamp, version, versionCode, resVersion, uid, deviceID, source.
                    // Reordering them or adding one changes the signature.
                    sign = SignUtils.sign(unreadUrl, tenant + nonce + timeStamp + version
                            + versionCode + resVersion + uid + deviceID + source);

                    final ApiService apiService = ApiClientFactory.createService(ApiService.class);
                    String requestPath = ApiUrls.appSysMsgUnReadUrl(client.get("sid"), uid, deviceID, source, sign);

                    unreadCall = apiService.getWithAuthToken(StringUtils.encode(requestPath, null), requestPath, tenant, serverUrl, timeStamp, nonce, version, client.get("UserAgent"));
                    unreadCall.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (view != null) {
                                // On a failure the view gets an empty list, never null, so its
                                // handler can iterate without a null check.
                                view.getUnReadIdList(new ArrayList<String>());
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            // A response that is not a success HTTP status is reported to the
                            // view as an empty list.
                            if (null != response && response.isSuccessful()) {

                                if (response.body() == null) {
                                    onFailure(null, null);
                                    return;
                                }
                                String result = response.body().toString();
                                if (StringUtils.isEmpty(result)) {
                                    onFailure(null, null);
                                    return;
                                }
                                try {
                                    // The reply is decrypted with this request's own nonce and
                                    // deviceID, so the reply only decrypts against the request
                                    // that produced it.
                                    String json = StringUtils.decrypt(nonce, deviceID, result);
                                    JSONObject object = new JSONObject(json);
                                    if (object.has("success") && object.has("msg")) {
                                        boolean success = object.optBoolean("success");
                                        if (!success) {
                                            String msg = object.optString("msg");
                                            // On a token error the cached token is dropped and the
                                            // whole request is rebuilt with a new token. There is
                                            // no retry limit, so a server that keeps rejecting the
                                            // token causes an unbounded loop.
                                            if (ApiUrls.isTokenParam(msg)) {
                                                cache.remove("app_token");
                                                loadUnreadIds();
                                            } else {
                                                onFailure(null, null);
                                            }
                                        } else {
                                            String data = object.optString("list");
                                            ArrayList<String> list = new ArrayList<>();
                                            try {
                                                JSONArray array = new JSONArray(data);
                                                for (int i = 0; i < array.length(); i++) {
                                                    list.add(array.getString(i));
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (view != null) {
                                                view.getUnReadIdList(list);
                                            }
                                        }
                                    } else {
                                        // A reply without both "success" and "msg" is dropped, and
                                        // the view gets no callback.
                                        call.cancel();
                                    }
                                } catch (Exception e) {
                                    onFailure(null, null);
                                    e.printStackTrace();
                                }
                            } else {
                                onFailure(null, null);
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
            }
        });
    }
}
