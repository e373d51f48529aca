/*
 * Lazily created singleton that asks a server for the device's IP-based location and publishes the
 * result on ReaderApplication. requestLocation checks privacy consent, the auto-location switch
 * and whether a result already exists, then fetches an app token, signs the common request
 * parameters with it, sends the request through a Retrofit ApiService and decrypts the reply with
 * the same nonce and deviceID. A successful result is stored in the static
 * ReaderApplication.iplbsAddressBean and passed to the listener set by setListener. Token errors
 * clear the cached token and re-run requestLocation up to three times per instance, and reset
 * drops the listener and the singleton reference.
 */
package analytics;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.gray.Logger2;
import app.network.ApiClientFactory;
import app.network.ApiService;
import storage.CacheManager;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.beans.IPLBSAddressBean;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** IP地理位置定位器 单例：调用requestLocation()获取位置 */
public class IpLocator {

    /** 单例实例 */
    private static volatile IpLocator instance = null;

    /** 应用实例，获取应用级信息 */
    ReaderApplication app = ReaderApplication.getInstace();

    /** IPLBS 网络请求的 Retrofit 客户端 */
    private ApiService apiService = null;

    /** IP定位结果回调监听器 */
    private IpLocationListener listener;

    /** IP定位回调接口：请求成功后，将定位结果回调给调用方 */
    public interface IpLocationListener {
        /**
         * Called only when the parsed result reports success, with the bean just stored in
         * ReaderApplication.iplbsAddressBean; failures never reach the listener.
         */
        void onLocated(IPLBSAddressBean address);
    }

    /** 获取单例实例（双重校验锁，线程安全） */
    public static IpLocator getInstance() {
        // Because reset can null the instance, a later call builds a fresh object with no
        // listener, no ApiService and retryCount back at 0.
        if (instance == null) {
            synchronized (IpLocator.class) {
                if (instance == null) instance = new IpLocator();
            }
        }
        return instance;
    }

    /** 构建 IPLBS 接口请求URL：封装设备通用参数，拼接接口地址 */
    private static String buildIplbsUrl(String sid, String deviceId, String source, String sign) {
        // Values are appended without URL encoding, in the fixed order sid, deviceID, source,
        // sign.
        return "https://h5.newsreader.example/api/appIPLBSAddress"
                + "?sid=" + sid
                + "&deviceID=" + deviceId
                + "&source=" + source
                + "&sign=" + sign;
    }

    /**
     * 重置单例状态
     */
    public void reset() {
        // 清除监听器
        this.listener = null;
        // 重置单例，下次重新获取
        if (instance != null) {
            // Only the static reference is cleared; a request already in flight keeps using this
            // object, but with the listener gone it stores the result without notifying anyone.
            instance = null;
        }
    }

    /**
     * 核心定位方法：请求IP地理位置信息
     * 前置条件校验：隐私协议已同意 + 开启对应开关 + 暂无定位结果
     */
    public void requestLocation() {
        // 1. 校验隐私协议：未同意协议 → 重置并返回
        if(!ReaderApplication.getInstace().isAgreePrivacy){
            // Resetting here also drops any listener registered before the call.
            reset();
            return;
        }
        // 2. 校验功能开关：未开启自动定位 OR 已有定位结果 → 重置并返回
        if (!ReaderApplication.getInstace().configBean.ListFunctionSetting.isAutoCheckLocationColumn ||
                ReaderApplication.iplbsAddressBean != null) {
            // Once a result exists, callers must read ReaderApplication.iplbsAddressBean
            // themselves, since the listener is cleared rather than called.
            reset();
            return;
        }
        // 3. 获取App Token（定位接口依赖Token鉴权）
        ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onStart() {}
            @Override
            public void onEmpty(String msg) {
                // An empty token result is only logged; no request or retry follows.
                Logger2.info("ipaddress:", msg);
            }
            @Override
            public void onSuccess(String app_token) {
                // 4. 构建请求参数：签名/请求头/请求地址
                HashMap<String, String> params = ApiUrls.commonParams();
                // 解析公共参数
                String nonce = params.get("nonce");
                // nonce and deviceId are captured here because the response is decrypted with the
                // same values used for signing.
                String deviceId = params.get("deviceID");

                String resVersion = params.get("resVersion");
                // The signed text joins tenant, nonce, timeStamp, version, appVersion, resVersion,
                // deviceID and source in that order, keyed by the token and the endpoint path.
                String bodySign = "";
                try {
                    // 生成请求签名
                    bodySign =
                            SignUtils.sign(
                                    StringUtils.getSignKey(app_token, "/api/appIPLBSAddress"),
                                    params.get("tenant")
                                            + nonce
                                            + params.get("timeStamp")
                                            + params.get("version")
                                            + params.get("appVersion")
                                            + resVersion
                                            + params.get("deviceID")
                                            + params.get("source"));
                    // 懒加载初始化ApiService
                    if (apiService == null) apiService = ApiClientFactory.createService(ApiService.class);
                    // 拼接定位请求URL
                    String iplbsUrl = buildIplbsUrl(params.get("sid"), params.get("deviceID"), "4", bodySign);
                    // 生成最终鉴权Token
                    String authToken = StringUtils.getAuthToken(iplbsUrl, null);
                    // 5. 发起IPLBS异步网络请求
                    apiService.getWithAuthToken(
                                    authToken,
                                    iplbsUrl,
                                    params.get("tenant"),
                                    app_token,
                                    params.get("timeStamp"),
                                    nonce,
                                    params.get("version"),
                                    params.get("UserAgent"))
                            .enqueue(
                                    new Callback() {
                                        /**
                                         * 请求成功：解析定位响应数据
                                         * 核心逻辑：响应解密 → 校验响应 → 解析定位信息 → 全局保存 → 回调监听器
                                         */
                                        @Override
                                        public void onResponse(Call call, Response response) {
                                            // 校验响应有效性：非null + 成功状态码
                                            if (response != null && response.isSuccessful()) {
                                                // 解析响应体：响应为加密字符串，需手动解密
                                                String decryptedBody = response.body().toString();
                                                // 校验响应内容非空
                                                if (!StringUtils.isBlank(decryptedBody)) {
                                                    // A decrypted object holding both success and msg is
                                                    // treated as an error envelope; anything else is
                                                    // parsed as location data.
                                                    try {
                                                        // 解密响应数据
                                                        String JSON = StringUtils.decrypt(nonce, deviceId, decryptedBody);
                                                        JSONObject jsonObject = new JSONObject(JSON);
                                                        if (jsonObject.has("success") && jsonObject.has("msg")) {
                                                            // 响应标记为失败：区分Token相关错误
                                                            if (!jsonObject.optBoolean("success")) {
                                                                // 解析失败消息，判断是否为Token相关错误
                                                                String errmsg = jsonObject.optString("msg");
                                                                // 是token参数错误
                                                                if(ApiUrls.isTokenParam(errmsg)) {
                                                                    //清除参数apptoken
                                                                    final String TOKEN_CACHE_KEY = "app_token";
                                                                    // The cached token under key app_token is removed
                                                                    // before the retry, so the retry does not reuse this
                                                                    // token from the cache.
                                                                    CacheManager.get(ReaderApplication.applicationContext).remove(TOKEN_CACHE_KEY);
                                                                    //重试三次
                                                                    if(retryCount<3){
                                                                        // requestLocation only queues asynchronous work, so
                                                                        // the count rises right after it returns; with
                                                                        // counts 0, 1 and 2 a retry runs, at 3 nothing
                                                                        // happens and onFailure is not called. The counter
                                                                        // is never reset on this instance.
                                                                        requestLocation();
                                                                        retryCount++;
                                                                    }

                                                                }else{
                                                                    // onFailure(null, null) only logs, so non-token
                                                                    // errors end the attempt silently.
                                                                    onFailure(null, null);
                                                                }
                                                            } else {
                                                                onFailure(null, null);
                                                            }

                                                        }else {
                                                            // 6. 解析JSON为IPLBS定位结果Bean
                                                            IPLBSAddressBean iplbsBean = IPLBSAddressBean.objectFromData(JSON);
                                                            // 7. 将定位字段全局保存
                                                            ReaderApplication.getInstace().province = iplbsBean.getProvince();
                                                            // These fields are copied to the application even
                                                            // when the bean does not report success; only
                                                            // iplbsAddressBean and the listener call depend on
                                                            // isSuccess.
                                                            ReaderApplication.getInstace().nation = iplbsBean.getNation();
                                                            ReaderApplication.getInstace().city = iplbsBean.getCity();
                                                            ReaderApplication.getInstace().ip = iplbsBean.getIp();
                                                            ReaderApplication.getInstace().district = iplbsBean.getDistrict();
                                                            Logger2.info("ipaddress", "==========" + iplbsBean);
                                                            // 8. 定位成功：保存全局定位结果 + 回调监听
                                                            if (iplbsBean.isSuccess()) {
                                                                // 保存全局定位结果
                                                                app.iplbsAddressBean = iplbsBean;
                                                                // 回调监听器，将结果传递给外部页面
                                                                if (listener != null) {
                                                                    // The static field read here was just assigned
                                                                    // through the app instance; once it is set, later
                                                                    // requestLocation calls stop at the second check.
                                                                    listener.onLocated(ReaderApplication.iplbsAddressBean);
                                                                }
                                                            }
                                                        }
                                                    } catch (Exception e) {
                                                        // Decryption or parsing errors of any kind are
                                                        // logged and routed to the same logging-only failure
                                                        // path.
                                                        Logger2.debug("JSON","JSON:"+e.getMessage());
                                                        onFailure(null, null);
                                                    }
                                                } else {
                                                    // A blank body is logged without calling onFailure;
                                                    // the outcome is the same, as both only log.
                                                    Logger2.info("ipaddress:", "result is blank!");
                                                }
                                            } else {
                                                Logger2.info("ipaddress:", "result is failure!");
                                                onFailure(null, null);
                                            }
                                        }

                                        /**
                                         * 请求失败：记录日志
                                         */
                                        @Override
                                        public void onFailure(Call call, Throwable t) {
                                            // Network failures are only logged: there is no retry,
                                            // and the listener is not told.
                                            Logger2.info("ipaddress:", "result is failure!");
                                        }
                                    });
                } catch (GeneralSecurityException e) {
                    // 异常处理：打印堆栈日志
                    e.printStackTrace();
                }
            }
        });
    }

    //三次重试次数
    public int retryCount = 0;

    /** 设置定位结果回调监听器 */
    public void setListener(IpLocationListener listener) {
        // Must be set before the response arrives; reset, including the one run by an early return
        // of requestLocation, clears it.
        this.listener = listener;
    }
}
