/*
 * Sends a signed user-profile update to the account service and reports the decoded outcome
 * through a ResultCallback. modifyUserInfo first asks ApiClient for an app token. Only when the
 * token arrives does it sign, add device, source and optional WeChat union ID fields to the
 * caller's map, post the form, then decrypt and judge the reply. Rejected, audited or failed
 * updates reach the caller through onEmpty rather than an error method. The manager is a lazily
 * created singleton that also holds a CacheManager bound to the application context.
 */
package account2;

import app.account.WxThirdPartyAuth;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;
import analytics.WebViewUtils;

import app.ad.ApiClient;
import app.callback.EPaperRepository;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.gray.Logger2;
import app.network.ApiClientFactory;
import app.network.ApiService;
import storage.CacheManager;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoManager {
    
    private volatile static UserInfoManager instance;

    private UserInfoManager() {
    }
    
    /**
     * Double-checked locking around construction; the volatile field publishes the built instance
     * to other threads.
     */
    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (EPaperRepository.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Created once, when the singleton instance is first built.
     */
    public CacheManager database = CacheManager.getInstance(ReaderApplication.applicationContext);

    /**
     * params is changed in place: deviceID, source, sign and possibly unionid are added, so the
     * caller's map carries these fields afterwards.
     */
    public void modifyUserInfo(final HashMap<String, String> params, final ResultCallback callback) {
        ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onStart() {
                // Forwarded as soon as the token request starts, before any signing or network
                // call.
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onSuccess(final String accessToken) {
                // The nonce and deviceID taken here are reused later to decrypt the reply, so
                // signing, headers and decryption all draw on this one map.
                HashMap<String, String> commonParams = ApiUrls.commonParams();
                String sign = null;
                
                String nonce = commonParams.get("nonce");//随机字符串
                String timeStamp = commonParams.get("timeStamp");//时间戳
                String deviceID = commonParams.get("deviceID");//设备ID
                String tenant = commonParams.get("tenant");//租户标识
                String version = commonParams.get("version");//api版本
                String resVersion = commonParams.get("resVersion");//资源版本
                String appVersion = commonParams.get("appVersion");//客户端版本
                // The key comes from the access token and the endpoint path. The signed text joins
                // these fields in this order with no separators: tenant, nonce, timeStamp,
                // version, appVersion, resVersion, uid, password, encryptMode, deviceID, source. A
                // missing value joins as the text null. If signing throws, the trace is printed
                // and sign stays null.
                try {
                    //拼接sign参数
                    sign = SignUtils.sign(StringUtils.getSignKey(accessToken, "/api/modifyUserInfoDy"),
                            tenant + nonce + timeStamp + version + appVersion + resVersion + commonParams.get("uid") + params.get("password") + params.get("encryptMode") + commonParams.get("deviceID") + commonParams.get("source"));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

                // These are added after signing. deviceID and source are still covered, because
                // their commonParams values went into the signed text; unionid is not.
                params.put("deviceID", commonParams.get("deviceID"));
                params.put("source",commonParams.get("source"));
                String unionID= WxThirdPartyAuth.getInstance().getUnionId();
                ReaderApplication.getInstace().getAccountInfo();
                // unionid is sent only when WeChat authorization is enabled and the stored union
                // ID is not blank.
                if(WxThirdPartyAuth.getInstance().isWxAuthorizeEnabled()&&!StringUtils.isBlank(unionID)){
                    params.put("unionid",unionID);
                }
                params.put("sign", sign);
                ApiService api =  ApiClientFactory.createService(ApiService.class);

                // The query string is built from the finished map, so it includes sign and any
                // unionid; the log prints only the key names.
                String urlBuild = StringUtils.buildQueryString(null, params);
                Logger2.info("test55","modifyUserInfoDy传参："+params.keySet());

            // The headers reuse the same tenant, token, timestamp, nonce and version that went
            // into the signature.
            api.postFormWithAuthToken(urlBuild,AccountUrls.getInstance().getModifyUserInfoUrl(), params, tenant, accessToken, timeStamp, nonce, version,  WebViewUtils.buildUserAgent()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {

                    if (callback != null) {
                        // Transport failures report an empty message, the same as a failed token
                        // fetch.
                        callback.onEmpty("");
                    }
                }
                @Override
                public void onResponse(Call call, Response response) {
                    if (response != null && response.isSuccessful()) {

                        String json = response.body().toString();
                        // An empty body produces no callback at all.
                        if (!StringUtils.isEmpty(json)) {
                            try {
                                json = StringUtils.decryptResponse(nonce, deviceID, json);

                                JSONObject jsonObject = new JSONObject(json);
                                boolean success = jsonObject.optBoolean("success");
                                if (success) {
                                    // auditStatusList不为空时按失败回调
                                    if (callback != null) {
                                        JSONArray auditStatusList=jsonObject.optJSONArray("auditStatusList");
                                        // A JSONArray never prints as an empty string (an empty
                                        // one prints "[]"), so the length check decides: ["x"]
                                        // sends the reply to onEmpty, while [] or a missing key
                                        // sends it to onSuccess.
                                        if(auditStatusList!= null && !StringUtils.isEmpty(auditStatusList.toString())){
                                            if(auditStatusList.length()>0){
                                                if(callback != null){
                                                   
                                                    callback.onEmpty(json);
                                                }
                                            }else{
                                                callback.onSuccess(json);
                                            }
                                        }else{
                                            callback.onSuccess(json);
                                        }
                                    }
                                }else {
                                    if (callback != null) {
                                       
                                        callback.onEmpty(json);
                                    }
                                }

                            } catch (Exception e) {
                                // Decryption or parse errors fall through to onFailure, which
                                // reports onEmpty("").
                                Logger2.warn("JSON", "JSON:" + e.getMessage());
                                onFailure(null,null);
                            }
                        }
                    }else{
                        if (callback != null) {
                            // A non-2xx reply passes its HTTP status message, such as "Not Found",
                            // to onEmpty. A null response, or a throw while reading the message,
                            // falls back to onFailure.
                            if(response!=null){
                                try {
                                    String sss=response.message();
                                    callback.onEmpty(sss);
                                }catch (Exception e){
                                    e.printStackTrace();
                                    onFailure(null,null);
                                }

                            }else{
                                onFailure(null,null);
                            }
                        }else {
                     onFailure(null,null);
                        }
                    }
                }
            });

            }
            
            @Override
            public void onEmpty(String errorMsg) {
                // Without a token no request is made; the caller gets onEmpty with an empty
                // message.
                if (callback != null) {
                    callback.onEmpty("");
                }
            }
        });
    }

}
