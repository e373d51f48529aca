/*
 * Fetches the app's configuration, its column lists and its UI template, keeps the results in
 * CacheManager stores and hands them to ResultCallback listeners. loadConfig, loadColumnsJson and
 * loadColumnsResponse each start by asking ApiClient.fetchAppToken for a token, with an inner
 * loader class as its callback. That loader signs the request fields, enqueues a Retrofit call and
 * stores it in configCall or columnsCall, where cancelRequests can reach it. The matching response
 * callback decrypts the body with the request's nonce and deviceID. On a token error it drops
 * app_token and reruns the load; otherwise it caches and delivers the data, or on failure replays
 * the cached config or reports onEmpty. downloadTemplate skips work when the stored template name
 * matches and the template directory exists; otherwise it unpacks the bundled template, downloads
 * the new one, and saves and extracts it on a worker thread before posting the result to the main
 * thread.
 */
package app.repo;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.ConfigCallBackBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.beans.ColumnsResponse;
import com.galvovex.qujing.welcome.beans.ConfigResponse;

import analytics.ApiUrls;
import analytics.StoragePaths;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.network.ApiClientFactory;
import app.network.ApiService;


import storage.CacheManager;

import app.gray.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 数据仓库层
 * 负责从远程 API 和本地缓存获取配置、栏目和模板数据。
 *
 * 使用方式:
 * <pre>
 *   AppDataRepository repo = AppDataRepository.getInstance();
 *
 *   // 加载栏目 JSON（可优先回调缓存，再请求刷新）
 *   repo.loadColumnsJson(activity, useCache, selectColumns, callback);
 *
 *   // 下载模板文件（模板已是最新时跳过下载）
 *   repo.downloadTemplate(url, callback);
 *
 *   // 加载配置
 *   repo.loadConfig(callback);
 *
 *   // 加载栏目响应（含与缓存的对比和内容变更检测）
 *   repo.loadColumnsResponse(activity, useCache, selectColumns, callback);
 * </pre>
 */
public class AppDataRepository {

    /**
     * Volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
     * constructed repository, not a partly initialised one.
     */
    private static volatile AppDataRepository instance;

    /**
     * 配置请求失败后的重试次数
     */
    public int retryCount = 0;
    /**
     * Holds app_token, cache_config, the stored theme colour and cache_Template_Name_, the name
     * isTemplateCurrent compares against.
     */
    public CacheManager preferences;
    /**
     * Holds the column caches under cache_allColumns_<selectColumns>_<appVersionName>, and the
     * serverColumnChange_<selectColumns> flag, where "1" means the server's columns differ from
     * the cache and "0" means they match.
     */
    public CacheManager objectCache;
    /**
     * ConfigLoader rebuilds this before each config request; the column loaders use
     * ApiClient.getService() instead.
     */
    ApiService apiService;
    /**
     * Only the most recent config call and the most recent column call are kept. Each new load
     * overwrites its field, so cancelRequests can stop only those two.
     */
    Call configCall, columnsCall;

    private AppDataRepository() {
        this.preferences = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.objectCache = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.apiService = ApiClientFactory.createService(ApiService.class);
    }

    public static AppDataRepository getInstance() {
        if (instance == null) {     //懒汉式
            synchronized (AppDataRepository.class) {     //同步锁
                if (instance == null) {     //双重检测锁
                    instance = new AppDataRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the parsed object with putObject under the same cache_allColumns_ key that
     * saveColumnsJson fills with putString, and getCachedColumns reads it back with getObject. For
     * selectColumns "12" and version name V the key is cache_allColumns_12_V, so lookups never
     * find entries written under an earlier version name.
     */
    public static void saveColumnsCache(String selectColumns, ColumnsResponse columnsResponse) {
        AppDataRepository repository = AppDataRepository.getInstance();
        String appVersion = ReaderApplication.getInstace().appVersionName;
        repository.objectCache.putObject("cache_allColumns_" + selectColumns + "_" + appVersion, columnsResponse);
    }


    /**
     * 取消当前活跃的网络请求
     */
    public void cancelRequests() {
        // Retrofit reports a cancelled enqueued call through onFailure, so cancelling configCall
        // leads ConfigResponseCallback to replay cache_config or report onEmpty. Nulling the field
        // makes a second cancelRequests a no-op.
        if (configCall != null) {
            configCall.cancel();
            configCall = null;
        }
        // A cancelled columns call reaches the onFailure of ColumnsJsonCallback or
        // ColumnsResponseCallback, which report onEmpty unless cached JSON was already delivered.
        if (columnsCall != null) {
            columnsCall.cancel();
            columnsCall = null;
        }
    }


    /**
     * 下载模板文件
     *
     * @param templateUrl 模板下载 URL
     * @param callback    结果回调
     * @return retrofit2.Call，可取消；模板已是最新时返回 null
     */
    public Call downloadTemplate(String templateUrl, ResultCallback callback) {
        // 回调 start
        if (callback != null) {
            // onStart fires before the freshness check, so callers see onStart even when the
            // template is current and onSuccess(null) follows at once.
            callback.onStart();
        }

        String downTemplateName = "";
        if (templateUrl != null) {
            // The name is the text after the last slash: "a/b/tpl.zip" gives "tpl.zip". A URL with
            // no slash is used whole, because lastIndexOf returns -1 and the substring starts at
            // 0. A null URL leaves the name empty.
            downTemplateName = (String) templateUrl.subSequence(templateUrl.lastIndexOf("/") + 1, templateUrl.length());
        }

        // ★ 关键：模板无更新时直接回调 onSuccess(null)，调用方等待此信号即可
        if (isTemplateCurrent(downTemplateName)) {
            if (callback != null) {
                callback.onSuccess(null);
            }
            return null;
        }

        // 有需要下载的模板（本地不存在或模板名称不匹配）
        // 先把 assets 中的本地默认模板复制到模板目录并解压
        AssetManager assetManager = ReaderApplication.getInstace().getAssets();
        OutputStream os = null;
        InputStream is = null;
        // Copies the bundled template zip from assets into StoragePaths.templateDir as
        // localTemplate.zip and extracts it, all on the calling thread before the download is
        // enqueued. An IOException here is only logged, and the download below still runs.
        try {
            is = assetManager.open("template/localClientTemplate.zip");
            File f = new File(StoragePaths.templateDir, "localTemplate.zip");
            os = new FileOutputStream(f);
            byte[] buffer = new byte[1024];
            int length;
            // Copies up to 1024 bytes per pass until read returns -1 at the end of the stream.
            // write uses the count actually read, so a short last chunk is not padded.
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            os.flush();
            // Extracts under the root directory with no font stream; TemplateSaveTask repeats the
            // extraction with the configured font after the download.
            StoragePaths.extract(ReaderApplication.getInstace(), StoragePaths.getRootDir(), 0, null);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block closes both streams even if copying failed part way. Each close
            // has its own try, so a failure closing os still lets is close.
            if (os != null) {
                try {
                    os.flush();
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The download call is returned so the caller can cancel it. It is not stored in
        // configCall or columnsCall, so cancelRequests does not reach it.
        Call call = ApiClient.getService().downloadFile(templateUrl, downTemplateName);
        // The callback carries the name so TemplateSaveTask can record it as cache_Template_Name_
        // once the zip is saved.
        call.enqueue(new TemplateDownloadCallback(this, callback, downTemplateName));
        return call;
    }

    /**
     * 尝试从缓存获取栏目数据
     *
     * @param selectColumns 栏目 ID 标识
     * @return 缓存的 ColumnsResponse，无缓存返回 null
     */
    public ColumnsResponse getCachedColumns(String selectColumns) {
        // Uses the same versioned key as getCachedColumnsJson, but reads the stored object rather
        // than the string.
        String appVersion = ReaderApplication.getInstace().appVersionName;
        return (ColumnsResponse) objectCache.getObject("cache_allColumns_" + selectColumns + "_" + appVersion);
    }

    /**
     * 尝试从缓存获取栏目 JSON 字符串
     *
     * @param selectColumns 栏目 ID 标识
     * @return 缓存的 JSON 字符串，无缓存返回 null
     */
    public String getCachedColumnsJson(String selectColumns) {
        String appVersion = ReaderApplication.getInstace().appVersionName;
        // Reads with getString the key that saveColumnsJson writes. ColumnsJsonLoader uses it to
        // serve cached JSON early, and ColumnsJsonCallback uses it to compare against the fresh
        // reply.
        return objectCache.getString("cache_allColumns_" + selectColumns + "_" + appVersion);
    }

    /**
     * 检查模板是否已下载且为最新
     *
     * @param templateName 新模板名称（downTemplateUrl）
     * @return true 表示模板已是最新且存在
     */
    public boolean isTemplateCurrent(String templateName) {
        // Both conditions must hold: the name TemplateSaveTask stored equals the requested name,
        // and the localClientTemplate directory exists. A null stored name or a missing directory
        // forces a new download.
        String newsTemplateDown = preferences.getString("cache_Template_Name_");
        File file = StoragePaths.getDir(null, "FounderReader", "localClientTemplate", StoragePaths.defaultRoot);

        if (newsTemplateDown != null && newsTemplateDown.equals(templateName) && file.exists()) {
            return true;
        }
        return false;
    }


    /**
     * 加载栏目 JSON（获取 token → 签名 → 缓存优先 → 请求 → 对比缓存 → 保存）
     */
    public void loadColumnsJson(final Activity activity, boolean isCache, final String selectColumns, final ResultCallback callback) {
        // Token fetching comes first. ColumnsJsonLoader.onSuccess receives the token and does the
        // signing and the request; its onEmpty reports a token failure to the caller as
        // onEmpty("").
        app.ad.ApiClient.getInstance().fetchAppToken(
                new ColumnsJsonLoader(this, selectColumns, callback, isCache, activity));
    }

    /**
     * 加载栏目列表（获取 token → 签名 → 请求 → 对比缓存 → 保存）
     */
    public void loadColumnsResponse(final Activity activity, boolean isCache, final String selectColumns, final ResultCallback<ColumnsResponse> callback) {
        // Works like loadColumnsJson, but the result is a parsed ColumnsResponse. The cache is
        // read only for comparison and is never delivered ahead of the network response.
        app.ad.ApiClient.getInstance().fetchAppToken(
                new ColumnsResponseLoader(this, selectColumns, callback, activity, isCache));
    }


    /**
     * 加载配置（获取 token → 签名 → 请求 → 解密 → 解析 → 回调）
     */
    public void loadConfig(ResultCallback<ConfigCallBackBean> callback) {
        // A new ConfigLoader is made for each call. Retries started from it call loadConfig again
        // with the same caller callback and bump the shared retryCount.
        app.ad.ApiClient.getInstance().fetchAppToken(new ConfigLoader(this, callback));
    }

    /**
     * 保存栏目 JSON 到缓存
     *
     * @param selectColumns 栏目 ID 标识
     * @param json          栏目 JSON 字符串
     */
    public void saveColumnsJson(String selectColumns, String json) {
        String appVersion = ReaderApplication.getInstace().appVersionName;
        // Overwrites the JSON under the versioned key. ColumnsJsonCallback calls this for every
        // decrypted reply that is not a success/msg status reply, so the next getCachedColumnsJson
        // returns the latest server list.
        objectCache.putString("cache_allColumns_" + selectColumns + "_" + appVersion, json);
    }

    /**
     * loadConfig 流水线：Loader → ResponseCallback
     */
    class ConfigLoader implements ResultCallback<String> {
        final AppDataRepository repository;
        final ResultCallback callback;

        ConfigLoader(AppDataRepository repository, ResultCallback callback) {
            this.repository = repository;
            this.callback = callback;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String appToken) {
            // onStart is sent only once a token arrives; a token failure goes to onEmpty without
            // onStart.
            if (callback != null) callback.onStart();
            // commonParams is read once, so the nonce, timestamp and deviceID in the signature, in
            // the request and in the later decrypt are the same values.
            HashMap<String, String> objectMap = ApiUrls.commonParams();
            String nonce = objectMap.get("nonce");
            String deviceID = objectMap.get("deviceID");
            String resVersion = objectMap.get("resVersion");
            String url = StringUtils.buildUrl(appToken, "/api/getConfigDy");
            // The signed string joins the fields with no separator, in this fixed order: tenant,
            // nonce, timeStamp, version, appVersion, resVersion, deviceID, source. Any change to
            // the order or to the set of fields changes what SignUtils.signParams signs.
            String configString = objectMap.get("tenant") + nonce + objectMap.get("timeStamp") + objectMap.get("version") + objectMap.get("appVersion") + resVersion + deviceID + objectMap.get("source");
            try {
                String sign = SignUtils.signParams(url, configString);
                repository.apiService = ApiClientFactory.createService(ApiService.class);
                String configParam = ApiClient.getService().buildConfigRequest(
                        objectMap.get("sid"), objectMap.get("uid"), objectMap.get("deviceID"), objectMap.get("source"), sign);
                // The built request parameters are signed again by StringUtils.sign, and that
                // result is sent alongside them as the first argument of getWithAuthToken.
                String paramIdentificationCode = StringUtils.sign(configParam, null);
                repository.configCall = repository.apiService.getWithAuthToken(
                        paramIdentificationCode, configParam, objectMap.get("tenant"), appToken, objectMap.get("timeStamp"), objectMap.get("nonce"), objectMap.get("version"), objectMap.get("UserAgent"));
                // Passing false makes ConfigResponseCallback deliver success to the caller and
                // replay the cached config on failure. With true it would only refresh the cache
                // and the application's config, without calling the caller.
                repository.configCall.enqueue(new ConfigResponseCallback(this, nonce, deviceID, false));
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onEmpty(String s) {
            // A token failure retries the whole load while the shared retryCount is below 3.
            // Counts 0, 1 and 2 each allow one more loadConfig, and at 3 the caller gets
            // onEmpty(null). ConfigResponseCallback adds to the same counter.
            if (repository.retryCount < 3) {
                Logger2.info("log", "第一次失败，再次请求一次.");
                repository.loadConfig(callback);
                repository.retryCount++;
            } else if (callback != null) {
                callback.onEmpty(null);
            }
        }
    }

    /**
     * Turns the encrypted config reply into a ConfigCallBackBean. nonce and deviceID are the
     * values ConfigLoader sent with the request and are passed to StringUtils.decrypt.
     */
    class ConfigResponseCallback implements Callback {
        final ConfigLoader loader;
        final String nonce;
        final String deviceID;
        final boolean isUpDataConfig;

        ConfigResponseCallback(ConfigLoader loader, String nonce, String deviceID, boolean isUpDataConfig) {
            this.loader = loader;
            this.nonce = nonce;
            this.deviceID = deviceID;
            this.isUpDataConfig = isUpDataConfig;
        }

        @Override
        public void onResponse(Call call, Response response) {
            // HTTP errors are handled like transport failures, so the caller can still receive the
            // cached config.
            if ((response == null || !response.isSuccessful())) {
                onFailure(null, null);
            } else {
                String result = response.body().toString();
                if (!StringUtils.isEmpty(result)) {
                    try {
                        // Decryption and parse errors throw into the catch below, which also
                        // reports through onFailure.
                        String decryptData = StringUtils.decrypt(nonce, deviceID, result);
                        ConfigResponse configBean = ConfigResponse.objectFromData(decryptData);
                        if (configBean != null) {
                            // Codes "404" and "405" go to the caller as a success bean carrying
                            // the code. The reply is not cached and ReaderApplication's config is
                            // not updated.
                            if ("404".equals(configBean.code) || "405".equals(configBean.code)) {
                                ConfigCallBackBean bean = new ConfigCallBackBean();
                                bean.configResponse = configBean;
                                bean.code = configBean.code;
                                loader.callback.onSuccess(bean);
                            } else if (!configBean.success && !StringUtils.isEmpty(configBean.msg)) {
                                if (!configBean.success) {
                                    if (ApiUrls.isTokenParam(configBean.msg)) {
                                        loader.repository.preferences.remove("app_token");
                                        if (loader.repository.retryCount < 3) {
                                            Logger2.info("log", "第一次失败，再次请求一次.");
                                            loader.repository.loadConfig(loader.callback);
                                            loader.repository.retryCount++;
                                        } else {
                                            onFailure(null, null);
                                        }
                                    } else {
                                        onFailure(null, null);
                                    }
                                } else {
                                    onFailure(null, null);
                                }

                            } else {//成功后把参数保存在全局
                                // 缓存配置响应 JSON
                                loader.repository.preferences.putString("cache_config", decryptData);
                                // 保存服务端返回的主题色到独立 pref（若存在）
                                if (configBean.theme != null && !StringUtils.isEmpty(configBean.theme.themeColor)) {
                                    // The theme colour is stored only when the reply has one;
                                    // otherwise any earlier stored colour stays.
                                    String ca = configBean.theme.themeColor;
                                    loader.repository.preferences.putString("cache_config_theme_color", ca);
                                }

                                // The decrypted JSON is already cached under cache_config at this
                                // point, so onFailure on a later load can rebuild the config from
                                // it. The parsed bean is also set on ReaderApplication.
                                ReaderApplication.getInstace().configresponse = configBean;
                                // With isUpDataConfig true the refresh stays silent and the caller
                                // is not called.
                                if (!isUpDataConfig && loader.callback != null) {
                                    ConfigCallBackBean bean = new ConfigCallBackBean();
                                    bean.configResponse = configBean;
                                    bean.code = configBean.code;
                                    loader.callback.onSuccess(bean);
                                }
                            }
                        } else {
                            onFailure(null, null);
                        }

                    } catch (Exception e) {
                        onFailure(null, null);
                        e.printStackTrace();
                    }
                } else {
                    onFailure(null, null);
                }

            }

        }

        @Override
        public void onFailure(Call call, Throwable t) {
            // A silent refresh reports nothing on failure. Otherwise the cached cache_config JSON
            // is replayed as a success. An empty value, or the literal text "null", counts as no
            // cache and gives onEmpty(null).
            if (!isUpDataConfig) {
                if (loader.callback != null) {
                    String cache = loader.repository.preferences.getString("cache_config");
                    if (cache != null && !"null".equalsIgnoreCase(cache) && cache.length() > 0) {
                        try {
                            ConfigResponse config = ConfigResponse.objectFromData(cache);
                            ConfigCallBackBean bean = new ConfigCallBackBean();
                            bean.configResponse = config;
                            bean.code = config.code;
                            loader.callback.onSuccess(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        loader.callback.onEmpty(null);
                    }
                }
            }
        }
    }

    /**
     * 模板下载回调
     */
    class TemplateDownloadCallback implements Callback<ResponseBody> {
        final ResultCallback callback;
        final String downTemplateName;
        final AppDataRepository repository;

        TemplateDownloadCallback(AppDataRepository repository, ResultCallback callback, String downTemplateName) {
            this.repository = repository;
            this.callback = callback;
            this.downTemplateName = downTemplateName;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // A missing body or stream is reported as onEmpty("") on Retrofit's callback thread,
            // and the template files are left untouched.
            if (response == null || response.body() == null || response.body().byteStream() == null) {
                if (callback != null) callback.onEmpty("");
                return;
            }

            Logger2.warn("downloadTemplateFile",
                    "downloadTemplateFile-onResponse-" + response.body().byteStream());
            // Saving and extracting run on a plain thread; the callback's onSuccess or onEmpty is
            // posted back to the main thread.
            new Thread(new TemplateSaveTask(this, response)).start();
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // A network failure leaves the stored template name unchanged. isTemplateCurrent
            // therefore stays false for the new name, and the next downloadTemplate call tries
            // again.
            if (callback != null) callback.onEmpty("");
        }
    }

    /**
     * Does the disk work for a finished download: it writes the response body to a zip, records
     * the template name, extracts with the font, and posts the outcome to the main thread.
     */
    class TemplateSaveTask implements Runnable {
        final TemplateDownloadCallback loader;
        final Response response;

        TemplateSaveTask(TemplateDownloadCallback loader, Response response) {
            this.loader = loader;
            this.response = response;
        }

        /** The callback drives the screen's views: it runs on the main thread, as Retrofit's callbacks do. */
        private void onMain(Runnable r) {
            new Handler(Looper.getMainLooper()).post(r);
        }

        @Override
        public void run() {
            // saveStream writes the body under localTemplate.zip, the same file name the bundled
            // copy in downloadTemplate uses.
            File zipFile = StoragePaths.saveStream(
                    "localTemplate.zip",
                    ((ResponseBody) response.body()).byteStream(), true);

            if (zipFile != null && zipFile.exists()) {
                if (loader.callback != null) {
                    String newsTemplateDown = getInstance().preferences.getString("newsTemplateDown");
                    // The new name is recorded as soon as the zip exists; isTemplateCurrent
                    // compares against it on the next call.
                    loader.repository.preferences.putString("cache_Template_Name_", loader.downTemplateName);

                    // 打开配置的字体资源，随解压一起传入
                    InputStream is = null;
                    AssetManager assetManager = ReaderApplication.getInstace().getAssets();
                    try {
                        is = assetManager.open("fonts/" + ReaderApplication.getInstace().configBean.OverallSetting.font_name);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A return of -1 from extract is treated as failure. Any other value counts as
                    // success, and the caller gets onSuccess(null) on the main thread.
                    long checksum = StoragePaths.extract(ReaderApplication.getInstace(),
                            StoragePaths.getRootDir(), 0, is);
                    // The font stream is closed only after extract has finished reading it.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (checksum != -1) {
                        onMain(() -> loader.callback.onSuccess(null));
                    } else {
                        if (loader.callback != null) onMain(() -> loader.callback.onEmpty(""));
                    }
                }
            } else {
                // A zip that was not saved is reported as onEmpty("") on the main thread.
                if (loader.callback != null) onMain(() -> loader.callback.onEmpty(""));
            }
        }
    }

    /**
     * loadColumnsJson 流水线：Loader → Callback
     */
    class ColumnsJsonLoader implements ResultCallback<String> {
        final AppDataRepository repository;
        final String selectColumns;
        final ResultCallback callback;
        /**
         * When true, a non-empty cached JSON is delivered before the request, and the network
         * result then only refreshes the cache.
         */
        final boolean isCache;
        final Activity activity;
        /**
         * Set on the first token-error reply, so that a second token error goes to onFailure
         * instead of repeating. It lives on the loader because the retry passes this same loader
         * back to fetchAppToken.
         */
        boolean tokenRetried;

        ColumnsJsonLoader(AppDataRepository repository, String selectColumns, ResultCallback callback,
                          boolean isCache, Activity activity) {
            this.repository = repository;
            this.selectColumns = selectColumns;
            this.callback = callback;
            this.isCache = isCache;
            this.activity = activity;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String appToken) {
            // The nonce read here is used both in the signature and by ColumnsJsonCallback to
            // decrypt the reply.
            HashMap<String, String> objectMap = ApiUrls.commonParams();
            try {
                String nonce = objectMap.get("nonce");
                String deviceID = objectMap.get("deviceID");
                String resVersion = objectMap.get("resVersion");
                String url = StringUtils.buildUrl(appToken, "/api/getColumnsDy");
                // Same field order as the config signature, with selectColumns inserted before
                // deviceID.
                String configString = objectMap.get("tenant") + nonce + objectMap.get("timeStamp")
                        + objectMap.get("version") + objectMap.get("appVersion") + resVersion
                        + selectColumns + objectMap.get("deviceID") + objectMap.get("source");
                String sign = SignUtils.signParams(url, configString);
                // The URL is rebuilt with the signature and the engineer version from configBean,
                // and StringUtils.sign below covers this rebuilt URL.
                url = ApiUrls.columnsByVersionUrl(objectMap.get("sid"), selectColumns,
                        objectMap.get("deviceID"), ReaderApplication.getInstace().configBean.EngineerSetting.version,
                        objectMap.get("uid"), objectMap.get("source"), sign);

                // Cached JSON goes to the caller only when isCache is true and the cache holds a
                // non-empty string. isCacheFinish then tells ColumnsJsonCallback not to deliver
                // the fresh data or a failure a second time.
                boolean isCacheFinish = false;
                if (callback != null) callback.onStart();

                String columnJson = repository.getCachedColumnsJson(selectColumns);
                if (columnJson != null && columnJson.length() > 0 && isCache) {
                    if (callback != null) callback.onSuccess(columnJson);
                    isCacheFinish = true;
                }

                String paramIdentificationCode = StringUtils.sign(url, null);
                // The call is stored in columnsCall, replacing any previous one, so cancelRequests
                // cancels only the latest columns load.
                repository.columnsCall = ApiClient.getService().getColumns(paramIdentificationCode, url, objectMap, nonce, appToken);
                repository.columnsCall.enqueue(new ColumnsJsonCallback(this, nonce, deviceID, isCacheFinish));
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onEmpty(String s) {
            // A token failure ends the load with onEmpty(""); unlike loadConfig, there is no
            // retry.
            if (callback != null) callback.onEmpty("");
        }
    }

    class ColumnsJsonCallback implements Callback {
        final ColumnsJsonLoader loader;
        final String nonce;
        final String deviceID;
        final boolean isCacheFinish;

        ColumnsJsonCallback(ColumnsJsonLoader loader, String nonce, String deviceID, boolean isCacheFinish) {
            this.loader = loader;
            this.nonce = nonce;
            this.deviceID = deviceID;
            this.isCacheFinish = isCacheFinish;
        }

        @Override
        public void onResponse(Call call, Response response) {
            if (response == null || !response.isSuccessful()) {
                onFailure(null, null);
            } else {
                if (response.body() == null || response.body().toString() == null) return;
                String result = response.body().toString();
                if (!StringUtils.isEmpty(result)) {
                    try {
                        String decryptData = StringUtils.decrypt(nonce, deviceID, result);
                        JSONObject obj = new JSONObject(decryptData);
                        // Any reply carrying both success and msg keys ends here and is not
                        // cached. Only success false with the tenant-expired text or a token
                        // message is handled specially; everything else goes to onFailure.
                        if (obj.has("success") && obj.has("msg")) {
                            if (!obj.optBoolean("success")) {
                                String msg = obj.optString("msg");
                                // The message "租户已到期" (tenant expired) on a BaseActivity shows
                                // that screen's expiry dialog and stops, and the caller gets no
                                // further callback.
                                if ("租户已到期".equals(msg) && loader.activity != null
                                        && loader.activity instanceof BaseActivity) {
                                    ((BaseActivity) loader.activity).showTenantExpireDialog("404");
                                    return;
                                }
                                // The token error drops the stored app_token so fetchAppToken
                                // fetches a new one, then reruns the whole load, once.
                                if (ApiUrls.isTokenParam(msg) && !loader.tokenRetried) {
                                    loader.tokenRetried = true;
                                    CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                    ApiClient.getInstance().fetchAppToken(loader);
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                            return;
                        }

                        // Compares the previous cached JSON with the fresh reply before
                        // overwriting it, and records the outcome as
                        // serverColumnChange_<selectColumns>. A different column count marks "1"
                        // at once.
                        String cacheColumnListStr = loader.repository.getCachedColumnsJson(loader.selectColumns);
                        if (!StringUtils.isEmpty(cacheColumnListStr)) {
                            ColumnsResponse col = ColumnsResponse.objectFromData(cacheColumnListStr);
                            ColumnsResponse allColumnsResponse = ColumnsResponse.objectFromData(decryptData);
                            if (col != null && allColumnsResponse != null
                                    && col.columns != null && allColumnsResponse.columns != null) {
                                if (col.columns.size() != allColumnsResponse.columns.size()) {
                                    loader.repository.objectCache.putString("serverColumnChange_" + loader.selectColumns, "1");
                                } else {
                                    // Columns are compared pairwise by index. The first difference
                                    // in version (checked only when both are non-empty), in name
                                    // ignoring case, in columnID, defaultSwitchPostion,
                                    // fixedPosition or keyword marks "1" and stops the loop.
                                    int i = 0;
                                    int lastIndex = 0;
                                    for (i = 0; i < col.columns.size(); i++) {
                                        NewColumn CacheColumnBean = col.columns.get(i);
                                        NewColumn newNewColumnBean = allColumnsResponse.columns.get(i);

                                        // 检查 version 字段
                                        if (!StringUtils.isEmpty(CacheColumnBean.version) && !StringUtils.isEmpty(newNewColumnBean.version) && !CacheColumnBean.version.equals(newNewColumnBean.version)) {
                                            loader.repository.objectCache.putString("serverColumnChange_" + loader.selectColumns, "1");
                                            break;
                                        }

                                        if (!CacheColumnBean.columnName.equalsIgnoreCase(newNewColumnBean.columnName) ||
                                                CacheColumnBean.columnID != newNewColumnBean.columnID ||
                                                CacheColumnBean.defaultSwitchPostion != newNewColumnBean.defaultSwitchPostion ||
                                                CacheColumnBean.fixedPosition != newNewColumnBean.fixedPosition) {
                                            loader.repository.objectCache.putString("serverColumnChange_" + loader.selectColumns, "1");
                                            break;
                                        }

                                        // 检查关键词是否变化
                                        if ((!StringUtils.isEmpty(CacheColumnBean.keyword) && StringUtils.isEmpty(newNewColumnBean.keyword)) ||
                                                (StringUtils.isEmpty(CacheColumnBean.keyword) && !StringUtils.isEmpty(newNewColumnBean.keyword)) ||
                                                (!StringUtils.isEmpty(CacheColumnBean.keyword) && !StringUtils.isEmpty(newNewColumnBean.keyword) &&
                                                        !CacheColumnBean.keyword.equals(newNewColumnBean.keyword))
                                        ) {
                                            loader.repository.objectCache.putString("serverColumnChange_" + loader.selectColumns, "1");
                                            break;
                                        }
                                        lastIndex = i;
                                    }
                                    // 全部比较完没有变化时记录最后比较的下标
                                    if (i >= col.columns.size()) {
                                        i = lastIndex;
                                    }

                                    Logger2.info("onResponse", i + " : " + col.columns.size());
                                    // A "1" is kept whether it was written by this comparison or
                                    // stored earlier, because only the non-"1" branch writes "0".
                                    if ("1".equals(AppDataRepository.getInstance().objectCache.getString("serverColumnChange_" + loader.selectColumns))) {

                                    } else {
                                        loader.repository.objectCache.putString("serverColumnChange_" + loader.selectColumns, "0");
                                    }
                                }
                            }
                        } else {
                            Logger2.warn("loadColumns", "没有本地栏目缓存 " + loader.selectColumns);
                        }
                        // The fresh JSON replaces the cache whether or not anything changed,
                        // including when there was no previous cache.
                        loader.repository.saveColumnsJson(loader.selectColumns, decryptData);

                        // When cached JSON was already delivered, the fresh data is only saved and
                        // the caller is not called again.
                        if (!isCacheFinish && loader.callback != null) {
                            loader.callback.onSuccess(decryptData);
                        }
                    } catch (Exception e) {
                        Logger2.warn("JSON", "JSON:" + e.getMessage());
                        onFailure(null, null);
                    }
                } else {
                    onFailure(null, null);
                }
            }
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            // After a cached delivery, failures are not reported, because the caller already has
            // data.
            if (!isCacheFinish && loader.callback != null) {
                loader.callback.onEmpty("");
            }
        }
    }

    /**
     * loadColumnsResponse 流水线：Loader → Callback
     */
    class ColumnsResponseLoader implements ResultCallback<String> {
        final AppDataRepository repository;
        final String selectColumns;
        final ResultCallback callback;
        final Activity activity;
        /**
         * Here isCache does not serve cached data early; it only allows the cached object to be
         * reused when the fresh list matches it.
         */
        final boolean isCache;
        /**
         * Same one-time guard as ColumnsJsonLoader.tokenRetried, kept on this loader because the
         * retry reuses it.
         */
        boolean tokenRetried;

        ColumnsResponseLoader(AppDataRepository repository, String selectColumns, ResultCallback callback,
                              Activity activity, boolean isCache) {
            this.repository = repository;
            this.selectColumns = selectColumns;
            this.callback = callback;
            this.activity = activity;
            this.isCache = isCache;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String appToken) {
            HashMap<String, String> objectMap = ApiUrls.commonParams();
            try {
                String nonce = objectMap.get("nonce");
                String uid = objectMap.get("uid");
                String deviceID = objectMap.get("deviceID");
                String tenant = objectMap.get("tenant");
                String timeStamp = objectMap.get("timeStamp");
                String version = objectMap.get("version");
                String appVersion = objectMap.get("appVersion");
                String resVersion = objectMap.get("resVersion");
                String source = objectMap.get("source");
                String sid = objectMap.get("sid");

                String url = StringUtils.buildUrl(appToken, "/api/getColumnsDy");
                String configString = tenant + nonce + timeStamp + version + appVersion + resVersion
                        + selectColumns + deviceID + source;
                String sign = SignUtils.signParams(url, configString);
                url = ApiUrls.columnsByVersionUrl(sid, selectColumns, deviceID,
                        ReaderApplication.getInstace().configBean.EngineerSetting.version,
                        uid, source, sign);

                if (callback != null) callback.onStart();

                // The cached object is read before the request and handed to the callback, which
                // compares it with the reply.
                ColumnsResponse cacheBean = repository.getCachedColumns(selectColumns);

                String columnJson = StringUtils.sign(url, null);
                repository.columnsCall = ApiClient.getService().getColumns(columnJson, url, objectMap, nonce, appToken);
                // isCacheFinish is false here, so the fresh or reused result is delivered to the
                // caller.
                repository.columnsCall.enqueue(new ColumnsResponseCallback(this, nonce, deviceID, cacheBean, false));
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onEmpty(String s) {
            // A token failure ends the load with onEmpty(null) and no retry.
            if (callback != null) callback.onEmpty(null);
        }
    }

    class ColumnsResponseCallback implements Callback {
        final ColumnsResponseLoader loader;
        final String nonce;
        final String deviceID;
        final ColumnsResponse cacheBean;
        final boolean isCacheFinish;

        ColumnsResponseCallback(ColumnsResponseLoader loader, String nonce, String deviceID,
                                ColumnsResponse cacheBean, boolean isCacheFinish) {
            this.loader = loader;
            this.nonce = nonce;
            this.deviceID = deviceID;
            this.cacheBean = cacheBean;
            this.isCacheFinish = isCacheFinish;
        }

        @Override
        public void onResponse(Call call, Response response) {
            if (response == null || !response.isSuccessful()) {
                onFailure(null, null);
            } else {
                if (response.body() == null || response.body().toString() == null) return;
                String result = response.body().toString();
                if (!StringUtils.isEmpty(result)) {
                    try {
                        String decryptData = StringUtils.decrypt(nonce, deviceID, result);
                        JSONObject obj = new JSONObject(decryptData);
                        if (obj.has("success") && obj.has("msg")) {
                            if (!obj.optBoolean("success")) {
                                String msg = obj.optString("msg");
                                if ("租户已到期".equals(msg) && loader.activity != null
                                        && loader.activity instanceof BaseActivity) {
                                    ((BaseActivity) loader.activity).showTenantExpireDialog("404");
                                    return;
                                }
                                // Same one-time token retry as the JSON path, guarded by this
                                // loader's own tokenRetried.
                                if (ApiUrls.isTokenParam(msg) && !loader.tokenRetried) {
                                    loader.tokenRetried = true;
                                    CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                    ApiClient.getInstance().fetchAppToken(loader);
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                            return;
                        }

                        ColumnsResponse allColumnsResponse = ColumnsResponse.objectFromData(decryptData);
                        // isUpdate starts true, so the server data is used unless the check below
                        // shows the cache is current.
                        boolean isUpdate = true;
                        if (cacheBean != null) {
                            // The cache is reused only when isCache is true, both lists exist with
                            // equal size, and no pair of columns differs in version or tag count.
                            // Example: with 5 cached and 5 fresh columns, a change in column 2's
                            // version sets isUpdate and the server data wins. With 5 cached and 6
                            // fresh columns the loop is skipped and isUpdate stays true.
                            if (cacheBean != null && allColumnsResponse != null
                                    && cacheBean.columns != null && allColumnsResponse.columns != null
                                    && cacheBean.columns.size() == allColumnsResponse.columns.size()
                                    && loader.isCache) {
                                isUpdate = false;
                                for (int i = 0; i < cacheBean.columns.size(); i++) {
                                    NewColumn CacheColumnBean = cacheBean.columns.get(i);
                                    NewColumn newNewColumnBean = allColumnsResponse.columns.get(i);
                                    // A pair with a null column on either side is skipped rather
                                    // than counted as a change.
                                    if (CacheColumnBean != null && newNewColumnBean != null
                                            && (!CacheColumnBean.version.equals(newNewColumnBean.version)
                                            || CacheColumnBean.getMyTags().size() != newNewColumnBean.getMyTags().size())) {
                                        isUpdate = true;
                                        break;
                                    }
                                }
                            }
                        } else {
                            Logger2.warn("loadColumns", "没有本地栏目缓存 " + loader.selectColumns);
                        }

                        ColumnsResponse columnsResponse;
                        // A reused cache object is marked localData and saved again. Otherwise the
                        // reply is parsed and saved marked serviceData. A reply that parses to
                        // null is not saved, and onSuccess then receives null.
                        if (!isUpdate && cacheBean != null) {
                            cacheBean.serviceOrLocalData = "localData";
                            AppDataRepository.saveColumnsCache(loader.selectColumns, cacheBean);
                            columnsResponse = cacheBean;
                        } else {
                            columnsResponse = ColumnsResponse.objectFromData(decryptData);
                            if (columnsResponse != null) {
                                columnsResponse.serviceOrLocalData = "serviceData";
                                AppDataRepository.saveColumnsCache(loader.selectColumns, columnsResponse);
                            }
                        }

                        if (!isCacheFinish && loader.callback != null) {
                            loader.callback.onSuccess(columnsResponse);
                        }
                    } catch (Exception e) {
                        Logger2.warn("JSON", "JSON:" + e.getMessage());
                        onFailure(null, null);
                    }
                } else {
                    onFailure(null, null);
                }
            }
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            // Unlike ColumnsJsonCallback, failures always reach the caller as onEmpty(null), since
            // no cached data is delivered first on this path.
            if (loader.callback != null) {
                loader.callback.onEmpty(null);
            }
        }
    }

}
