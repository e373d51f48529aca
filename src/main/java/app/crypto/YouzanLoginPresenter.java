/*
 * Requests an init token and a user login from a web service through ApiClient.postRequest, and
 * hands each reply string to a JsBridgeCallback: initToken replies go to onJsCall and login
 * replies to onJsResult. Each request carries a signature from SignUtils over a fixed prefix
 * followed by the device id, or by the user id and then the device id. A non-empty success and the
 * text of an empty reply both reach the bridge.
 */
package app.crypto;

import android.content.Context;

import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;
import com.youzan.androidsdk.event.AbsAuthEvent;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.gray.Logger2;
import app.view.contract.JsBridgeCallback;

import java.util.HashMap;

public class YouzanLoginPresenter implements BasePresenter {
    private Context context;
    private AbsAuthEvent authEvent;
    private JsBridgeCallback view;
    public YouzanLoginPresenter(Context context, AbsAuthEvent authEvent, JsBridgeCallback view) {
        this.context = context;
        this.authEvent = authEvent;
        this.view = view;
    }

    /**
     * Builds sid, deviceID and sign. Any exception while signing returns null rather than a
     * partial map, and that null is passed on to postRequest.
     */
    private HashMap buildTokenParams(String sid, String deviceId){
        HashMap hashMap = null;
        try {
            String sign;
            sign = SignUtils.sign("SIGN_KEY_PLACEHOLDER", "APP_ID_PLACEHOLDER"+ deviceId);
            hashMap = new HashMap();
            hashMap.put("sid", sid);
            hashMap.put("deviceID", deviceId);
            hashMap.put("sign", sign);

            Logger2.warn("====initTokenHashMap====", "initTokenHashMap-hashMap:" + hashMap);
        }catch (Exception l){
            return null;
        }
        return  hashMap;
    }

    private String getInitTokenUrl() {
        return "https://h5.cloud-service.example/api/youzanInitToken?";
    }

    /**
     * Like buildTokenParams, but signs the user id followed by the device id, and adds uid while
     * using the lowercase deviceid key.
     */
    private HashMap buildLoginParams(String sid, String userId, String deviceId){
        HashMap hashMap = null;
        try {
            String sign;
            sign = SignUtils.sign("SIGN_KEY_PLACEHOLDER", "APP_ID_PLACEHOLDER"+ userId +deviceId);
            hashMap = new HashMap();
            hashMap.put("sid", sid);
            hashMap.put("uid", userId);
            hashMap.put("deviceid", deviceId);
            hashMap.put("sign", sign);

            Logger2.warn("====loginHashMap====", "loginHashMap-hashMap:" + hashMap);
        }catch (Exception l){
            return null;
        }
        return  hashMap;
    }

    private String getLoginUrl() {
        return "https://h5.cloud-service.example/api/youzanLogin?";
    }

    public void initToken(String sid, String deviceId) {
        ApiClient.getInstance().postRequest(getInitTokenUrl(), buildTokenParams(sid, deviceId), new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String token) {
                // An empty token is ignored, so the bridge is not called at all in that case.
                if (!StringUtils.isEmpty(token)) {
                    Logger2.info("===onSuccess===", "" + token);
                    view.onJsCall(token);
                }
            }

            @Override
            public void onEmpty(String t) {
                Logger2.info("===onFail===", "" + t);
                // The failure text is passed to onJsCall like a token, so the bridge receives both
                // outcomes through the same method.
                view.onJsCall(t);
            }
        });
    }

    @Override
    public void start() {

    }

    public void login(String sid, String userId, String deviceId) {
        ApiClient.getInstance().postRequest(getLoginUrl(), buildLoginParams(sid, userId, deviceId), new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String token) {
                // As in initToken, an empty reply string reaches neither bridge method.
                if (!StringUtils.isEmpty(token)) {
                    Logger2.info("===onSuccess===", "" + token);
                    view.onJsResult(token);
                }
            }

            @Override
            public void onEmpty(String t) {
                Logger2.info("===onFail===", "" + t);
                view.onJsResult(t);
            }
        });
    }
}
