/*
 * Builds the Retrofit call that fetches one page of a news list, from a lazily created singleton.
 * getNewsList derives a wToken from the URL through StringUtils.buildWToken, then picks one of two
 * ApiService methods. For getArticlesDy URLs in elder mode it sends a header map. Otherwise it
 * passes the same values as separate arguments to getWithAuthToken. The caller enqueues the
 * returned Call; nothing here runs the request.
 */
package com.galvovex.qujing.home.model;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;

import app.gray.Logger2;
import app.network.ApiClientFactory;
import app.network.ApiService;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 新闻列表数据加载
 */
public class NewsListLoader {

    private volatile static NewsListLoader instance;
    private static ApiService service;

    private NewsListLoader() {
    }

    public static NewsListLoader getInstance() {
        if (instance == null) {
            // Double-checked locking: the volatile field lets the unlocked first check see a fully
            // built instance, and the second check inside the lock stops two threads that both saw
            // null from each creating one.
            synchronized (NewsListLoader.class) {
                if (instance == null) {
                    instance = new NewsListLoader();
                    service = ApiClientFactory.createService(ApiService.class);
                }
            }
        }
        return instance;
    }

    public Call getNewsList(String elderMode, String url,
                            HashMap<String, String> requestParams,
                            String token,
                            String nonce) {
        Logger2.warn("getNewsList", "-getNewsList-" + url);
        service = ApiClientFactory.createService(ApiService.class);
        String path = StringUtils.buildWToken(url, null);
        // The elder path runs when the app-wide olderVersion flag is set or the caller passes "1";
        // any other elderMode value, null included, needs the flag. The header map renames keys:
        // timeStamp becomes timestamp, UserAgent becomes User-Agent, and the token goes in as
        // authtoken.
        if (url.contains("getArticlesDy") && (ReaderApplication.getInstace().olderVersion || "1".equals(elderMode))) {
            HashMap<String, String> requestParamsNew = new HashMap<>();
            requestParamsNew.put("elderMode", elderMode);
            String tenant1 = requestParams.get("tenant");
            requestParamsNew.put("tenant", tenant1);
            requestParamsNew.put("authtoken", token);
            requestParamsNew.put("nonce", nonce);
            String timestamp1 = requestParams.get("timeStamp");
            requestParamsNew.put("timestamp", timestamp1);
            String version1 = requestParams.get("version");
            requestParamsNew.put("version", version1);
            String useragent1 = requestParams.get("UserAgent");
            requestParamsNew.put("User-Agent", useragent1);
            requestParamsNew.put("wToken", path);
            return service.getWithHeaderMap(url, requestParamsNew);
        }
        String tenant = requestParams.get("tenant");
        String timestamp = requestParams.get("timeStamp");
        // This path reads the nonce from requestParams, while the elder path uses the nonce
        // argument. NewsListManager takes both from the same map, so on that call path they are
        // equal.
        String nonce2 = requestParams.get("nonce");
        String version = requestParams.get("version");
        String useragent = requestParams.get("UserAgent");
        return service.getWithAuthToken(path, url, tenant, token, timestamp, nonce2, version, useragent);
    }

}
