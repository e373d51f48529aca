/*
 * Builds Retrofit calls for article content without enqueuing them. fetchNewsDetail returns a call
 * whose body is read as text, and fetchNewsDetailAlt returns a ResponseBody call that is streamed
 * to a file. Both turn the given address into a request URL with StringUtils.buildRequestUrl and
 * send it together with the raw address and a user agent from WebViewUtils.
 */
package app.event.report;

import analytics.WebViewUtils;

import app.network.ApiClientFactory;
import app.network.ApiService;

import com.galvovex.qujing.util.StringUtils;

import retrofit2.Call;

import app.gray.Logger2;

/**
 * Repository 层：负责网络请求
 */
public class NewsDetailRepository {

    // 单例模式确保全局唯一实例
    private static volatile NewsDetailRepository instance;
    /**
     * Static and created on the first getInstance, then replaced by a fresh service on every fetch
     * call.
     */
    private static ApiService api;

    private NewsDetailRepository() {}

    public static NewsDetailRepository getInstance() {
        if (instance == null) {
            synchronized (NewsDetailRepository.class) {
                if (instance == null) {
                    instance = new NewsDetailRepository();
                    api = ApiClientFactory.createService(ApiService.class);
                }
            }
        }
        return instance;
    }

    /**
     * 获取新闻详情
     */
    public Call fetchNewsDetail(String urlParams) {
        Logger2.warn("getNewsDetail", "--getNewsDetail--urlParams:" + urlParams);
        api = ApiClientFactory.createService(ApiService.class);

        String getParams = StringUtils.buildRequestUrl(urlParams, null);
        String userAgent = WebViewUtils.buildUserAgent();
        return api.getWithToken(getParams, urlParams, userAgent);
    }

    /**
     * 下载文件
     */
    public Call fetchNewsDetailAlt(String urlParams) {
        Logger2.warn("getNewsDetail", "--getNewsDetail--urlParams:" + urlParams);
        api = ApiClientFactory.createService(ApiService.class);

        String getParams = StringUtils.buildRequestUrl(urlParams, null);
        String userAgent = WebViewUtils.buildUserAgent();
        // Returns ResponseBody so callers can stream the bytes to disk instead of reading them as
        // text.
        return api.downloadResponse(getParams, urlParams, userAgent);
    }
}
