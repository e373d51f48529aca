/*
 * Builds signed GET calls for paper articles and paper dates without running them. The first
 * getInstance call creates the ApiService through ApiClientFactory and sets the fixed base URL.
 * Each fetch appends a query path to that URL, signs the full URL with StringUtils.sign and passes
 * the signature, URL and user agent to getWithToken. The caller must enqueue or execute the
 * returned Call.
 */
package app.callback;

import com.galvovex.qujing.util.StringUtils;

import analytics.WebViewUtils;

import app.network.ApiClientFactory;
import app.network.ApiService;

import retrofit2.Call;

public class PaperApiClient {
    private static volatile PaperApiClient instance;
    /**
     * Both are static and set only when the first instance is created, so baseUrl is ready for any
     * fetch made through getInstance.
     */
    private static ApiService apiService;
    private static String baseUrl;

    public static PaperApiClient getInstance() {
        if (instance == null) {
            synchronized (PaperApiClient.class) {
                if (instance == null) {
                    instance = new PaperApiClient();
                    apiService = ApiClientFactory.createService(ApiService.class);
                    baseUrl = "https://h5.paper-service.example/api/";
                }
            }
        }
        return instance;
    }

    /**
     * 文章详情
     */
    public Call fetchArticle(String articleId) {
        String path = "getPaperArticle?sid=qjrb&aid=" + articleId;
        String url = baseUrl + path;
        String sign = StringUtils.sign(url, null);
        // Rebuilds the service if it is still null.
        if (null == apiService) {
            apiService = ApiClientFactory.createService(ApiService.class);
        }
        final Call<String>[] call = new Call[1];
        call[0] = apiService.getWithToken(sign, url, WebViewUtils.buildUserAgent());

        return call[0];
    }

    /**
     * 报纸日期列表
     */
    public Call fetchPaperDates(String siteId, String fullDate) {

        // The fullDate argument is sent as the type parameter.
        String path = "getPaperDates?sid=qjrb&cid=" + siteId + "&type=" + fullDate;
        String url = baseUrl + path;
        String sign = StringUtils.sign(url, null);

        if (null == apiService) {
            apiService = ApiClientFactory.createService(ApiService.class);
        }
        final Call<String>[] call = new Call[1];
        call[0] = apiService.getWithToken(sign, url, WebViewUtils.buildUserAgent());
        return call[0];
    }

}
