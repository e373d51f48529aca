/*
 * Sends the app's network calls through one shared Retrofit ApiService and reports results to
 * ResultCallback or LoadListener objects. Signed calls run in two stages. First, fetchAppToken
 * returns the cached app token, or signs a form post with the deviceID as key to get a new one.
 * Then a request object from this package signs its own parameters with a key derived from that
 * token and an endpoint path, and sends the call. A response handler decrypts and checks the
 * reply. The request classes share this singleton's state: the service, the cache that holds the
 * token, the calls map of sent calls, and retryCount, which caps token retries.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;
import analytics.ImageSaver;
import analytics.WebViewUtils;

import app.callback.LoadListener;
import app.callback.ResultCallback;

import app.gray.Logger2;

import app.network.ApiClientFactory;
import app.network.ApiService;

import app.crypto.SignUtils;

import storage.CacheManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.HashMap;

import app.util4.ToastUtils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * API客户端的单例入口，对外暴露列表、请求、下载等方法；
 * 需要签名的请求先由 {@link #fetchAppToken} 获取鉴权 Token，再在 token 回调中发出业务请求。
 */
public class ApiClient {

    /**
     * Used by the double-checked locking in getInstance; volatile keeps another thread from seeing
     * a partly built instance.
     */
    private volatile static ApiClient uniqueInstance;

    private ApiClient() {
    }

    /**
     * The lock is taken only while the instance is still null. The second null check inside it
     * stops two threads that both passed the first check from each creating an instance.
     */
    public static ApiClient getInstance() {
        if (uniqueInstance == null) {
            synchronized (ApiClient.class) {
                if (uniqueInstance == null) {
                    uniqueInstance = new ApiClient();
                }
            }
        }
        return uniqueInstance;
    }

    /**
     * Sent calls keyed by the url or url parameters they went out with; ArticlesRequest and
     * ColumnsRequest add to it as well. A later call with the same key replaces the earlier entry.
     * The GET methods add entries; the post methods never do.
     */
    HashMap<String, Call> calls = new HashMap<>();
    private WeakReference<HashMap<String, Call>> callsRef = new WeakReference<>(calls);

    /**
     * Token-retry counter shared by every request on this singleton. The response handlers retry a
     * token error only while it is below 3, and raise it on each retry. postSigned is the only
     * method that sets it back to 0, so for articles, columns and signed GETs the count carries
     * over from earlier requests.
     */
    public int retryCount = 0;

    /**
     * Built when the singleton is first created, so ReaderApplication.applicationContext must
     * already be set by then. Holds the app token under the key app_token, which the handlers
     * remove when the server reports a token error.
     */
    public CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);

    /**
     * Created once with the instance; most methods also recreate it if it is null before use.
     */
    ApiService service = ApiClientFactory.createService(ApiService.class);

    /**
     * 异步下载
     * @param resp_url        网络下载地址
     * @param file_path       本地存放地址
     * @param isCache         是否存在缓存
     * @param callback        下载回调
     */
    public void downloadFile(boolean islog, String resp_url, String file_path, boolean isCache, ResultCallback callback) {
        String url = StringUtils.buildUrl(resp_url,null);
        String userAgent = WebViewUtils.buildUserAgent();
        // DownloadCallback writes the reply body to file_path on a new thread. islog chooses which
        // storage writer is used, and isCache is passed through to that writer unchanged.
        service.downloadResponse(url, resp_url, userAgent).enqueue(new DownloadCallback(this,islog,file_path,isCache,callback));
    }


    /**
     * 保存图片(异步）
     * @param showToast     是否提示
     * @param url           网址
     */
    public void saveImage(final Context context, final boolean showToast, String url, final ResultCallback<Uri> callback) {
        ImageSaver imageSaver = new ImageSaver(context);
        imageSaver.saveImage(url, new ImageSaver.SaveCallback() {
            @Override
            public void onSaved(Uri uri) {
                // showToast controls only the success toast; the failure toast in onError is shown
                // whatever its value.
                if (showToast) {
                    ToastUtils.show(context.getResources().getString(R.string.setting_down_success));
                }
                if (callback != null) {
                    callback.onSuccess(uri);
                }
                // 通知相册更新
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                context.sendBroadcast(intent);
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.show(context.getResources().getString(R.string.down_fail));
                if (callback != null) {
                    // A failed save reaches the caller as onEmpty(null), never as onSuccess with a
                    // null Uri.
                    callback.onEmpty(null);
                }
            }
        });
    }

    /**
     * 异步下载并保存文件，完成后通过回调返回结果
     * @param context            上下文
     * @param resp_url        网络下载地址
     * @param callback        下载回调
     */
    public void downloadFileToPath(Context context, String resp_url, final ResultCallback<String> callback) {
        ImageSaver imageSaver = new ImageSaver(context);
        // On success the caller gets the saved file name; any exception becomes onEmpty(null). A
        // null callback leaves both outcomes unreported.
        imageSaver.saveFile(resp_url, "", new ImageSaver.FileSaveCallback() {
            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onEmpty(null);
                }
            }

            @Override
            public void onSuccess(String fileName) {
                if (callback != null) {
                    callback.onSuccess(fileName);
                }
            }
        });
    }

    /**
     * 获取应用鉴权 Token（带缓存）
     * 优先命中本地缓存；缓存未命中时以 deviceID 为密钥对 tenant、nonce、timeStamp、version、appVersion、
     * resVersion、deviceID、source 签名，向服务器换取新 token，并回写缓存。
     */
    public void fetchAppToken(ResultCallback callback) {
        // onStart fires before the cache lookup, so a cached token produces onStart and then
        // onSuccess within this same call.
        if (callback != null) {
            callback.onStart();
        }
        String token = cache.get("app_token");
        // A cache hit answers synchronously, before fetchAppToken returns. That is why getArticles
        // and getColumns can have their Call slot filled by the time they return.
        if (!StringUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onSuccess(token);
                Logger2.warn("AppTokenMsg:", "result cache!");
            }
        } else {
            HashMap<String, String> params = ApiUrls.commonParams();
            try {
                String nonce = params.get("nonce");
                String tenant = params.get("tenant");
                String timeStamp = params.get("timeStamp");
                String version = params.get("version");
                String appVersion = params.get("appVersion");
                String resVersion = params.get("resVersion");
                String deviceID = params.get("deviceID");
                String source = params.get("source");

                // The values are joined with no separators, and a missing entry enters the string
                // as the text null.
                String signSource = tenant + nonce + timeStamp + version + appVersion + resVersion + deviceID + source;
                String sign = SignUtils.signData(deviceID, signSource);

                // Only sid, deviceID, source and sign travel in the form body. Tenant, timeStamp,
                // nonce, version and the user agent go as separate arguments to postFormWithToken.
                HashMap<String, String> dyParams = new HashMap<>();
                dyParams.put("sid", params.get("sid"));
                dyParams.put("deviceID", deviceID);
                dyParams.put("source", source);
                dyParams.put("sign", sign);

                if (service == null) {
                    service = ApiClientFactory.createService(ApiService.class);
                }

                String url = StringUtils.buildUrl(null, dyParams);
                String resp_url = "https://h5.tokenhost.example/api/getAppToken?";
                service.postFormWithToken(url, resp_url, dyParams, params.get("tenant"), params.get("timeStamp"), nonce, params.get("version"), params.get("UserAgent")).enqueue(new Callback<Object>() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // Failure paths report onEmpty: the throwable's message here (the text
                        // null when it has none), an empty string for a success=false reply, bad
                        // JSON or blank text, and the HTTP message for a non-2xx reply.
                        Logger2.info("AppTokenMsg:", "result is failure!");
                        Logger2.info("AppTokenMsg:", "result is failure! msg：" + t.getMessage());
                        if (callback != null) {
                            callback.onEmpty("" + t.getMessage());
                        }

                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccessful()) {
                            // The body object is turned into text with toString; blank text goes
                            // to onEmpty("").
                            String result = response.body().toString();
                            if (!StringUtils.isEmpty(result)) {
                                try {
                                    JSONObject json = new JSONObject(result);
                                    // Only success=true stores a token. Its cache lifetime is 0.98
                                    // of expires_in, truncated by the int cast: 7200 gives 7056,
                                    // so the cached token lapses shortly before the server's. A
                                    // missing expires_in reads as 0.
                                    if (json.optBoolean("success")) {
                                        String authToken = json.optString("authtoken");
                                        int expiresIn =  json.optInt("expires_in");
                                        cache.put("app_token", authToken, (int) (0.98 * expiresIn));
                                        Logger2.warn("AppTokenMsg:", "result is successful!");
                                        if (callback != null) {
                                            callback.onSuccess(authToken);
                                        }
                                    } else {
                                        Logger2.info("AppTokenMsg:", json.optString("msg"));
                                        if (callback != null) {
                                            callback.onEmpty("");
                                        }

                                    }
                                } catch (Exception e) {
                                    Logger2.info("AppTokenMsg:", e.getMessage());
                                    if (callback != null) {
                                        callback.onEmpty("");
                                    }
                                }
                            } else {
                                Logger2.info("AppTokenMsg:", "result is blank!");
                                if (callback != null) {
                                    callback.onEmpty("");
                                }
                            }
                        } else {
                            Logger2.info("AppTokenMsg:", "result is failure! onFail");
                            Logger2.info("AppTokenMsg:", "result is failure! onFail的msg:" + response.message());

                            if (callback != null) {

                                callback.onEmpty(response.message());
                            }
                        }
                    }
                });
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
                // A signing failure is caught here, so no request is sent and the callback gets
                // onEmpty("").
                if (callback != null) {
                    Logger2.info("AppTokenMsg:", "GeneralSecurityException result is failure! msg：" + e.getMessage());
                    callback.onEmpty("");
                }
            }
        }
    }


    /**
     * Blocking counterpart of fetchAppToken, with the same cache lookup, signed string, form
     * fields and 0.98 cache lifetime; it returns the token or throws instead of calling back.
     * execute() holds the calling thread until the reply arrives, so this belongs on a background
     * thread. A signing failure escapes as GeneralSecurityException. A success=false reply, a null
     * body or a non-2xx status becomes an IOException, and bad JSON a JSONException.
     */
    public String fetchAppTokenSync()
            throws GeneralSecurityException, IOException, JSONException {

        // 1. 检查缓存
        String token = cache.get("app_token");
        if (!StringUtils.isEmpty(token)) {
            Logger2.warn("AppTokenMsg:", "result cache!");
            return token;  // 直接返回缓存的 token
        }

        // 2. 构建请求参数
        HashMap<String, String> params = ApiUrls.commonParams();
        String nonce = params.get("nonce");
        String tenant = params.get("tenant");
        String timeStamp = params.get("timeStamp");
        String version = params.get("version");
        String appVersion = params.get("appVersion");
        String resVersion = params.get("resVersion");
        String deviceID = params.get("deviceID");
        String source = params.get("source");

        String signSource = tenant + nonce + timeStamp + version + appVersion + resVersion + deviceID + source;
        String sign = SignUtils.signData(deviceID, signSource);

        HashMap<String, String> dyParams = new HashMap<>();
        dyParams.put("sid", params.get("sid"));
        dyParams.put("deviceID", deviceID);
        dyParams.put("source", source);
        dyParams.put("sign", sign);

        if (service == null) {
            service = ApiClientFactory.createService(ApiService.class);
        }

        String url = StringUtils.buildUrl(null, dyParams);
        String resp_url = "https://h5.tokenhost.example/api/getAppToken?";

        // 3. 执行同步请求
        retrofit2.Call<Object> call = service.postFormWithToken(
                url, resp_url, dyParams,
                params.get("tenant"),
                params.get("timeStamp"),
                nonce,
                params.get("version"),
                params.get("UserAgent")
        );

        try {
            retrofit2.Response<Object> response = call.execute(); // 阻塞调用

            if (response != null && response.isSuccessful()) {
                // The body is read with toString(), as on the async path, so the converter's
                // body type decides what text is parsed.
                Object body = response.body();
                if (body != null) {
                    String result = body.toString();

                    // Text that is not a JSON object throws JSONException here; the catch below
                    // logs it and rethrows it.
                    JSONObject json = new JSONObject(result);
                    if (json.optBoolean("success")) {
                        token = json.optString("authtoken");
                        int expiresIn = json.optInt("expires_in");
                        cache.put("app_token", token, (int) (0.98 * expiresIn));  // 保存缓存
                        Logger2.warn("AppTokenMsg:", "result is successful!");
                        return token;
                    } else {
                        String msg = json.optString("msg");
                        Logger2.info("AppTokenMsg:", msg);
                        throw new IOException("获取Token失败: " + msg);
                    }
                } else {
                    Logger2.info("AppTokenMsg:", "result is blank!");
                    throw new IOException("响应体为空");
                }
            } else {
                Logger2.info("AppTokenMsg:", "result is failure! onFail");
                Logger2.info("AppTokenMsg:", "result is failure! onFail的msg:"
                        + (response != null ? response.message() : "未知错误"));
                throw new IOException("HTTP请求失败: " + (response != null ? response.message() : "未知错误"));
            }

        } catch (IOException | JSONException e) {
            // Catches the IOExceptions thrown above as well as transport errors, logs them once
            // more and rethrows the same object.
            Logger2.info("AppTokenMsg:", "请求异常: " + e.getMessage());
            throw e;
        }
    }


    /**
     * 获取文章列表（异步）
     * @param callback      回调回来的结果
     * @param columnId      当前栏目的id
     * @param page          页码
     * @param pageSize      每页大小
     */
    public Call[] getArticles(Activity activity, int op, int t, String columnId, final int page, final int pageSize, ResultCallback callback) {
        // The one-element array is the caller's handle to the call. ArticlesRequest fills slot 0
        // when it sends the request. That happens before this method returns only when the token
        // is cached; after a fresh token fetch it happens later, so the slot can still be null on
        // return.
        final Call[] calls_one=new Call[1];
        // op and t reach ArticlesRequest as its sortOrder and sortType.
        getInstance().fetchAppToken(new ArticlesRequest(this, columnId, page, pageSize, op, t, callback, activity, calls_one));
        return  calls_one;
    }

    /**
     * 获取栏目列表（异步）
     */
    public Call[] getColumns(String columnType, String columnsVersion, ResultCallback callback) {
        // Same handle rule as getArticles: ColumnsRequest fills slot 0, before this returns only
        // for a cached token.
        final Call[] calls_one=new Call[1];
        getInstance().fetchAppToken(new ColumnsRequest(this, columnType, columnsVersion, callback, calls_one));
        return  calls_one;
    }


    /**
     * the get method
     *
     * @param urlParams
     * @param callback
     * @return
     */
    public Call getRequest(String urlParams, ResultCallback callback) {
        Logger2.warn("simpleGetRequest urlParams ", urlParams);
        if (callback != null) {
            callback.onStart();
        }

        if (service == null) {
            service = ApiClientFactory.createService(ApiService.class);
        }
        String url = StringUtils.buildUrl(urlParams, null);
        Call<Object> call = service.getWithToken(url, urlParams, WebViewUtils.buildUserAgent());

        call.enqueue(new Callback<Object>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    callback.onEmpty("");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A 2xx reply with a body gives onSuccess with the body's text. A 2xx reply
                // without one gives onEmpty("no return value : "). A transport failure or non-2xx
                // status gives onEmpty("").
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        String result = response.body().toString();
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    } else {
                        if (callback != null) {
                            callback.onEmpty("no return value : ");
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onEmpty("");
                    }
                }
            }
        });
        // Stored after enqueueing under urlParams; a second request with the same urlParams
        // replaces this entry.
        calls.put(urlParams, call);

        return call;
    }

    /**
     * the get method
     *
     * @param urlParams
     * @param listener
     * @return
     */
    public Call getRequestWithListener(String urlParams, LoadListener listener) {
        Logger2.warn("simpleGetRequest urlParams ", urlParams);
        final LoadListener callback = listener;
        if (callback != null) {
            callback.onStart();
        }
        if (service == null) {
            service = ApiClientFactory.createService(ApiService.class);
        }
        String url = StringUtils.buildUrl(urlParams, null);
        Call<Object> call = service.getWithToken(url, urlParams, WebViewUtils.buildUserAgent());

        call.enqueue(new Callback<Object>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    callback.onRefreshed(false, "");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Same outcomes as getRequest, mapped onto LoadListener: the body text goes to
                // onLoaded(true, text), and each failure goes to onRefreshed(false, message) with
                // the same messages.
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        String result = response.body().toString();
                        if (callback != null) {
                            callback.onLoaded(true, result);
                        }
                    } else {
                        if (callback != null) {
                            callback.onRefreshed(false, "no return value : ");
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onRefreshed(false, "");
                    }
                }
            }
        });
        calls.put(urlParams, call);

        return call;
    }

    /**
     * 简单的 get 请求
     * @param urlParams
     * @param callback
     * @return
     */
    public Call getRawRequest(String urlParams, ResultCallback callback) {
        Logger2.warn("simpleGetRequest urlParams ", urlParams);
        if (callback != null) {
            callback.onStart();
        }
        if (service == null) {
            service = ApiClientFactory.createService(ApiService.class);
        }
        String url = StringUtils.buildUrl(urlParams, null);
        // Using getWithReferer instead of getWithToken is the only difference from getRequest; the
        // outcomes and the calls entry are the same.
        Call<Object> call = service.getWithReferer(url, urlParams, WebViewUtils.buildUserAgent());

        call.enqueue(new Callback<Object>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    callback.onEmpty("");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        String result = response.body().toString();
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    } else {
                        if (callback != null) {
                            callback.onEmpty("no return value : ");
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onEmpty("");
                    }
                }
            }
        });

        calls.put(urlParams, call);

        return call;
    }

    /**
     * 带签名的 get 请求，先获取 token 再签名发送
     *
     * @param tokenUrl    用于派生签名密钥的接口路径
     * @param baseUrl     请求地址
     * @param secretParam 参与签名的附加值
     * @return
     */
    public Call[] getSignedRequest(String tokenUrl, String baseUrl, String secretParam, ResultCallback callback) {
        final Call[] calls_one=new Call[1];
        // SignedGetRequest runs once a token is available; it derives the signing key from
        // tokenUrl and writes the sent call into slot 0.
        ApiClient.getInstance().fetchAppToken(new SignedGetRequest(this, tokenUrl, baseUrl, secretParam, callback, calls_one));
        this.calls.put(baseUrl, calls_one[0]);
        return  calls_one;
    }

    /**
     * Sends an authorized GET for a caller that already holds the token and nonce; tenant,
     * timeStamp, version and UserAgent are read from commParams. Unlike the token-driven methods,
     * slot 0 is set before this returns.
     */
    public Call[] getWithParams(String authToken,String nonce,String baseUrl, HashMap<String, String> commParams, String secretParam, ResultCallback callback) {
        final Call[] calls_one=new Call[1];
        Logger2.info("simpleGetRequest urlParams ", baseUrl);
        if (callback != null) {
            callback.onStart();
        }

        if (service == null) {
            service = ApiClientFactory.createService(ApiService.class);
        }
        Call<Object> call = service.getWithAuthToken(authToken, baseUrl,commParams.get("tenant"), secretParam, commParams.get("timeStamp"),nonce,commParams.get("version"), commParams.get("UserAgent"));

        call.enqueue(new Callback<Object>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    callback.onEmpty("");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        String result = response.body().toString();
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    } else {
                        if (callback != null) {
                            callback.onEmpty("no return value : ");
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onEmpty("");
                    }
                }
            }
        });
        calls.put(baseUrl, call);

        calls_one[0] = call;
        return calls_one;
    }

    /**
     * 简单的 post 请求
     *
     * @param baseUrl
     * @param params  读取接口所需的相关参数
     * @return
     */
    public Call postRequest(String baseUrl, HashMap params, ResultCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        if (service == null) {
            service = ApiClientFactory.createService(ApiService.class);
        }
        String url = StringUtils.buildUrl(null, params);
        Call<Object> call = service.postFormWithUserAgent(url, baseUrl, params, WebViewUtils.buildUserAgent());

        // Unlike the GET methods, a non-2xx status here reports onEmpty("no return value : "), the
        // same text as a 2xx reply without a body. A transport failure reports onEmpty("").
        call.enqueue(new Callback<Object>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    callback.onEmpty("");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        String result = response.body().toString();
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    } else {
                        if (callback != null) {
                            callback.onEmpty("no return value : ");
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onEmpty("no return value : ");
                    }
                }
            }
        });
        // The call is not stored in calls; the returned reference is the caller's only handle to
        // it.
        return call;
    }

    /**
     * 简单的 post 请求
     *
     * @param baseUrl
     * @param params  读取接口所需的相关参数
     * @return
     */
    public Call postRequestRaw(String baseUrl, HashMap params, ResultCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        if (service == null) {
            service = ApiClientFactory.createService(ApiService.class);
        }
        String url = StringUtils.buildUrl(null, params);
        // Same as postRequest except that it sends through postFormSimple.
        Call<Object> call = service.postFormSimple(url, baseUrl,  params, WebViewUtils.buildUserAgent());

        call.enqueue(new Callback<Object>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    callback.onEmpty("");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        String result = response.body().toString();
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    } else {
                        if (callback != null) {
                            callback.onEmpty("no return value : ");
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onEmpty("no return value : ");
                    }
                }
            }
        });
        return call;
    }


    /**
     * 带鉴权请求头的 post 请求
     *
     * @param baseUrl
     * @param params  读取接口所需的相关参数
     * @return
     */
    public Call postWithHeaders(String baseUrl, HashMap params, HashMap<String, String> commParams, String nonce, String authToken, ResultCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        if (service == null) {
            service = ApiClientFactory.createService(ApiService.class);
        }
        String url = StringUtils.buildUrl(null, params);
        // The token goes in the authToken argument; tenant, timeStamp, version and UserAgent come
        // from commParams.
        Call<Object> call = service.postFormWithAuthToken(url, baseUrl,  params, commParams.get("tenant"),authToken, commParams.get("timeStamp"), nonce, commParams.get("version"),  commParams.get("UserAgent"));

        call.enqueue(new Callback<Object>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    callback.onEmpty("");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        String result = response.body().toString();
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    } else {
                        if (callback != null) {
                            // Failures report the HTTP status code as text: a 2xx reply without a
                            // body gives its code, such as "204"; a non-2xx reply gives its code,
                            // such as "401"; a missing response gives "-100"; a transport failure
                            // gives an empty string.
                            int code=response.code();
                            callback.onEmpty(code+"");
                        }
                    }
                } else {
                    if (callback != null) {
                        int code= response != null? response.code():-100;
                        callback.onEmpty(code+"");
                    }
                }
            }
        });
        return call;
    }

    /**
     * A form post to url (its query already signed) with the signed request token and the auth
     * headers; the caller enqueues the returned call and reads the reply.
     */
    public Call postWithSign(String wToken, String url, HashMap<String, String> commParams, String nonce, String authToken) {
        if (service == null) {
            service = ApiClientFactory.createService(ApiService.class);
        }
        // Returns the call without enqueueing it or storing it in calls; the form body is a new
        // empty map.
        return service.postFormWithAuthToken(wToken, url, new HashMap<String, String>(), commParams.get("tenant"), authToken,
                commParams.get("timeStamp"), nonce, commParams.get("version"), commParams.get("UserAgent"));
    }

    /**
     * 带签名的 post 请求，先获取 token 再签名发送
     * @param baseUrl   请求地址
     * @param tokenUrl  用于派生签名密钥的接口路径
     * @param cParams   请求参数
     * @param params    参与签名的附加值
     * @return
     */
    public Call[] postSigned(String baseUrl, String tokenUrl, HashMap<String, String> cParams, String params, ResultCallback<String> callback) {
        final Call[] calls_one=new Call[1];
        // Starts a fresh budget of three token retries for this post. Because the counter is
        // shared, this also resets the budget of any request still in flight.
        retryCount=0;
        // SignedPostCallback signs with a key derived from the token and tokenUrl, then posts
        // cParams through postWithHeaders.
        ApiClient.getInstance().fetchAppToken(new SignedPostCallback(this, tokenUrl, params, cParams, baseUrl, callback));
        return  calls_one;
    }

    // ---- the requests of AppDataRepository, which reaches this client as ApiClient.getService() ----

    public static ApiClient getService() {
        return getInstance();
    }

    /**
     * The config address (getConfigDy) of the site, user and device, with its signature.
     */
    public String buildConfigRequest(String sid, String uid, String deviceID, String source, String sign) {
        // Values are joined as given, with no URL encoding, so any escaping is up to the caller.
        return "https://h5.newsapp.example/api/getConfigDy?"
                + "sid=" + sid
                + "&uid=" + uid
                + "&deviceID=" + deviceID
                + "&source=" + source
                + "&sign=" + sign;
    }

    /**
     * Downloads a file such as the detail template; the caller's callback saves it under fileName.
     */
    public Call downloadFile(String url, String fileName) {
        if (service == null) {
            service = ApiClientFactory.createService(ApiService.class);
        }
        // Returns the call without enqueueing it. As in the other downloadFile, the url is passed
        // both through buildUrl and raw.
        return service.downloadResponse(StringUtils.buildUrl(url, null), url, WebViewUtils.buildUserAgent());
    }

    /**
     * The signed columns request (its url already signed) with the request token and the app token.
     */
    public Call getColumns(String wToken, String url, HashMap<String, String> commParams, String nonce, String authToken) {
        if (service == null) {
            service = ApiClientFactory.createService(ApiService.class);
        }
        // Returns the call without enqueueing it. authToken takes the argument position where
        // ColumnsRequest passes the fetched token.
        return service.getWithAuthToken(wToken, url, commParams.get("tenant"), authToken, commParams.get("timeStamp"),
                nonce, commParams.get("version"), commParams.get("UserAgent"));
    }
}
