/*
 * Loads article content in two forms: JSON text cached under "news_detail_<column>_<article>", and
 * an article script file saved per column in the app's private "files" directory. Each load sends
 * onStart and delivers a cached value at once if one exists, yet still starts a request through
 * NewsDetailRepository. A fresh result overwrites the cache but reaches the callback only when
 * nothing came from cache. File loads try the given URL first and fall back to downloadArticle
 * with the OSS address. Signed requests go through SignedRequestCallback, which shares this
 * singleton's api, call and retryEnabled fields.
 */
package app.event.report;

import android.content.Context;

import com.galvovex.qujing.ReaderApplication;

import analytics.StoragePaths;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.network.ApiService;

import storage.CacheManager;

import app.gray.Logger2;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsDetailLoader {

    private static volatile NewsDetailLoader instance;
    public CacheManager cache;
    /**
     * Holds the latest signed request set by SignedRequestCallback; each new one replaces it.
     */
    Call call;
    ApiService api;
    /**
     * One retry allowance for signed requests. SignedRequestCallback clears it after one retry and
     * nothing here sets it back, so it holds for every later request on this singleton.
     */
    boolean retryEnabled = true;

    private NewsDetailLoader() {
        cache = CacheManager.get(ReaderApplication.applicationContext);
    }

    public static NewsDetailLoader getInstance() {
        if (instance == null) {
            synchronized (NewsDetailLoader.class) {
                if (instance == null) {
                    instance = new NewsDetailLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Appends the article id to the fixed getArticle address: id 42 gives "...&aid=42".
     */
    public static String buildArticleUrl(int articleId) {
        StringBuffer sb = new StringBuffer();
        sb.append("https://h5.articles.example/api/getArticle?sid=YOUR_SITE_ID").append("&aid=").append(articleId);
        return sb.toString();
    }

    /**
     * Same pattern on the getOSSArticle address, used as the fallback source for article files.
     */
    public static String buildOssArticleUrl(int articleId) {
        StringBuffer sb = new StringBuffer();
        sb.append("https://h5.articles.example/api/getOSSArticle?sid=YOUR_SITE_ID").append("&aid=").append(articleId);
        return sb.toString();
    }

    /**
     * Returns a Call that is already enqueued; Retrofit rejects a second enqueue of the same call.
     */
    public Call loadNewsDetail(int columnId, int articleId, ResultCallback resultCallback) {
        if (resultCallback != null) {
            resultCallback.onStart();
        }
        boolean successForCache = false;
        // Key example: column 3 and article 42 give "news_detail_3_42". The version markers in the
        // file methods extend this key with "_<version>".
        String cacheKey = "news_detail_" + columnId + "_" + articleId;
        String cache = this.cache.getString(cacheKey);
        // Empty text and the literal "null" in any case count as no cache. A hit is delivered now,
        // and the flag then silences every network outcome for the callback.
        if (cache != null && !"".equals(cache) && !"null".equalsIgnoreCase(cache)) {
            if (resultCallback != null) {
                resultCallback.onSuccess(cache);
                successForCache = true;
            }
        }

        // Copied into a final local because the anonymous callback can only capture effectively
        // final values, and successForCache is reassigned above.
        final boolean successForCacheFinal = successForCache;

        String urlParams = buildArticleUrl(articleId);

        Call call = NewsDetailRepository.getInstance().fetchNewsDetail(urlParams); // 调用 Repository 进行网络请求

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {

                    // A successful response without a body is reported as empty, unless cache was
                    // already delivered.
                    if (response.body() == null || response.body().toString() == null) {
                        if (resultCallback != null && !successForCacheFinal) {
                            resultCallback.onEmpty("");
                        }
                    } else {
                        //存储到本地
                        String data = response.body().toString();
                        // 60*60*24*7 = 604800, the seconds in seven days. The cache is refreshed
                        // even when the callback stays silent, so the next load shows this copy.
                        NewsDetailLoader.this.cache.putWithExpiry(cacheKey, data, 60 * 60 * 24 * 7);
                        if (resultCallback != null && !successForCacheFinal) {
                            resultCallback.onSuccess(data);
                        }
                    }

                } else {
                    if (resultCallback != null && !successForCacheFinal) {
                        resultCallback.onEmpty("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

                //网络请求失败时加载缓存
                String cache = NewsDetailLoader.this.cache.getString(cacheKey);
                if (resultCallback != null && cache != null && cache.length() > 0 && !successForCacheFinal){
                    resultCallback.onSuccess(cache);
                }else if (resultCallback != null && !successForCacheFinal){
                    resultCallback.onEmpty("");
                }
            }
        });

        return call;
    }

    /**
     * Same key and flow as loadNewsDetail: cached text first, a network request always, and fresh
     * data cached but passed on only when no cache was delivered.
     */
    public Call refreshNewsDetail(int columnId, int articleId, ResultCallback resultCallback) {

        if (resultCallback != null) {
            resultCallback.onStart();
        }

        String cacheKey = "news_detail_" + columnId + "_" + articleId;
        boolean isHasCace = false;
        String cache = this.cache.getString(cacheKey);
        if (cache != null && !"".equals(cache) && !"null".equalsIgnoreCase(cache)) {
            if (resultCallback != null) {
                resultCallback.onSuccess(cache);
                isHasCace = true;
            }
        }

        boolean isCacheSuccess = isHasCace;
        String urlParams = buildArticleUrl(articleId);

        Call call = NewsDetailRepository.getInstance().fetchNewsDetail(urlParams); // 调用 Repository 进行网络请求

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {

                    if (response.body() == null || response.body().toString() == null) {
                        if (resultCallback != null && !isCacheSuccess) {
                            resultCallback.onEmpty("");
                        }
                    } else {
                        //存储到本地
                        String data = response.body().toString();
                        NewsDetailLoader.this.cache.putWithExpiry(cacheKey, data, 60 * 60 * 24 * 7);
                        if (resultCallback != null && !isCacheSuccess) {
                            resultCallback.onSuccess(data);
                        }
                    }

                } else {
                    if (resultCallback != null && !isCacheSuccess) {
                        resultCallback.onEmpty("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                String cache = NewsDetailLoader.this.cache.getString(cacheKey);
                if (resultCallback != null && cache != null && cache.length() > 0 && !isCacheSuccess){
                    resultCallback.onSuccess(cache);
                }else if (resultCallback != null && !isCacheSuccess){
                    resultCallback.onEmpty("");
                }
            }
        });

        return call;
    }

    /**
     * With a null version the marker is ignored and the file is always fetched again. Otherwise
     * the marker "news_detail_<column>_<article>_<version>" must read "true" and the file must
     * exist before the local path is returned without a request.
     */
    public void loadNewsJsonFile(String url, int columnId, int articleId, String version, final ResultCallback resultCallback) {
        if (resultCallback != null) {
            resultCallback.onStart();
        }

        String hasDownedKey = "news_detail_" + columnId + "_" + articleId + "_" + version;
        String hasDownThisVersion = cache.getString(hasDownedKey);
        if (version == null) {
            hasDownThisVersion = null;
        }
        String fileName = "article_" + articleId + ".js";
        // Path example: column 3 and article 42 give <private files dir>/3/article_42.js.
        // Android's getDir creates that private directory if needed.
        String fileDir = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() + "/" + columnId + "/" + fileName;

        Logger2.info("=======getNewsJsonFromServer=hasDownThisVersion=", hasDownThisVersion + "");
        Logger2.info("=======getNewsJsonFromServer=fileDir=", fileDir);

        //配置json文件
        File file = new File(fileDir);
        boolean isExit = file.exists();
        // A cache hit delivers the absolute path and starts no request.
        if (hasDownThisVersion != null && "true".equalsIgnoreCase(hasDownThisVersion) && isExit) {
            if (resultCallback != null) {
                Logger2.info("=======getNewsJsonFromServer=fileCache=", file.getAbsolutePath());
                resultCallback.onSuccess(file.getAbsolutePath());
            }
        } else {
            //下载
            NewsDetailRepository.getInstance().fetchNewsDetailAlt(url).enqueue(new Callback<ResponseBody>() { // 调用 Repository 进行网络请求
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null && response.isSuccessful()) {


                        String fouderName = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() + "/" + columnId + "/";
                        Logger2.info("=======getNewsJsonFromServer=fileFouder=", "" + fouderName);
                        File file = null;
                        // Success is judged by whether the returned file exists.
                        file = StoragePaths.writeToFile(fouderName,
                                fileName,
                                response.body().byteStream());


                        // The marker is written only when a callback is present. Without one, the
                        // file is still written, but control falls to onFailure, which also does
                        // nothing without a callback.
                        if (file.exists() && resultCallback != null) {
                            cache.putWithExpiry(hasDownedKey, "true", 60 * 60 * 24 * 7);
                            Logger2.info("=======getNewsJsonFromServer=file.getAbsolutePath()=", "" + file.getAbsolutePath());
                            resultCallback.onSuccess(file.getAbsolutePath());
                        } else {
                            // Calling onFailure directly sends a missing file or a bad status down
                            // the same OSS fallback as a network error.
                            onFailure(call, null);
                        }
                    } else {
                        onFailure(call, null);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (resultCallback != null) {
                        Logger2.info("=======getNewsJsonFromServer=onFailure=", "onFailure");
                        //下载失败、下载新的资源
                        String ossUrl = buildOssArticleUrl(articleId);
                        downloadArticle(ossUrl, columnId, articleId, version, resultCallback);
                    }
                }
            });
        }
    }

    /**
     * Delivers an existing local <article>_article.js at once, then downloads unless the version
     * marker already reads "true". It sends onStart again, so callers arriving from
     * loadNewsJsonFile receive it twice.
     */
    public void downloadArticle(String urlParams, int columnId, int articleId, String version, final ResultCallback resultCallback) {

        if (resultCallback != null) {
            resultCallback.onStart();
        }

        boolean hasLocal = false;
        String fileName = articleId + "_article.js";
        String fileDir = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() + "/" + columnId + "/";
        String localPath = fileDir + fileName;
        //配置json文件
        File file = new File(localPath);
        boolean isExit = file.exists();
        if (isExit && resultCallback != null) {
            hasLocal = true;
            resultCallback.onSuccess(file.getAbsolutePath());
        }


        String hasDownedKey = "news_detail_" + columnId + "_" + articleId + "_" + version;
        String hasDownThisVersion = cache.getString(hasDownedKey);

        // 本地文件已返回且此版本已下载过，不再请求
        if (hasLocal && "true".equalsIgnoreCase(hasDownThisVersion)) {
            return;
        }
        //下载
        boolean finalHasLocal = hasLocal;

        NewsDetailRepository.getInstance().fetchNewsDetailAlt(urlParams).enqueue(new Callback<ResponseBody>() { // 调用 Repository 进行网络请求
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {

                    String fouderName = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() + "/" + columnId + "/";

                    File file = null;
                    file = StoragePaths.writeToFile(fouderName,
                            articleId + "_article.js",
                            response.body().byteStream());

                    // Reads the saved file back only for the two log lines below.
                    String articalString = StoragePaths.readFile(new File(fouderName + articleId + "_article.js"));
                    Logger2.warn("AAA-article.json","AAAA-AAAA-0" + ":" + fouderName + articleId + "_article.js");
                    Logger2.warn("AAA-article.json","AAAA-AAAA-articalString:" + articalString);

                    if (file.exists() && resultCallback != null && !finalHasLocal) {
                        cache.putWithExpiry(hasDownedKey, "true", 60 * 60 * 24 * 7);
                        resultCallback.onSuccess(file.getAbsolutePath());
                    } else {
                        onFailure(call, null);
                    }
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Without a local copy, a failed download ends the chain with onEmpty.
                if (resultCallback != null && !finalHasLocal) {
                    //下载失败
                    resultCallback.onEmpty("");
                }
            }
        });
    }

    /**
     * Fetches an app token first. SignedRequestCallback then signs and sends the article request,
     * carrying cacheFile as its params value.
     */
    public void requestSignedDetail(String articleId, String cacheFile, final ResultCallback resultCallback) {

        ApiClient.getInstance().fetchAppToken(new SignedRequestCallback(this, resultCallback, cacheFile, articleId));
    }
}
