/*
 * Loads e-paper data for the UI through a single shared instance and keeps results in
 * CacheManager. The paper list and page layouts go through ApiClient's signed requests, and paper
 * dates go through PaperApiClient's Retrofit call. The list is fetched first and falls back to the
 * cache. Layouts are delivered from the cache at once when present, then refreshed from the
 * network, whose result then updates only the cache. A layout token error clears the stored token
 * and reruns the load once.
 */
package app.callback;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.digital.epaper.bean.EPaperLayoutResponse;
import com.galvovex.qujing.digital.epaperhistory.bean.EPaperResponse;
import com.galvovex.qujing.digital.epaperhistory.bean.PerEpaperResponse;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.ad.ApiClient;
import app.gray.Logger2;

import storage.CacheManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 数据仓库
 */
public class EPaperRepository {
    /**
     * volatile together with the double-checked lock in getInstance ensures that another thread
     * never sees a partly built instance.
     */
    private static volatile EPaperRepository instance;
    /**
     * Shared by every load. The list is stored under "getEpaperList_response", and layouts under
     * that prefix plus paperId, "_" and the date.
     */
    public CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);

    // 私有构造
    private EPaperRepository() {
    }

    // 单例获取
    public static EPaperRepository getInstance() {
        if (instance == null) {
            synchronized (EPaperRepository.class) {
                if (instance == null) {
                    instance = new EPaperRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 加载数字报列表，网络请求成功则缓存，否则读取缓存
     */
    public void loadEPaperList(final ResultCallback<EPaperResponse> callback, final PaperCountListener listener) {
        // Runs before any null check, so callback must not be null here, despite the later checks.
        callback.onStart();
        ApiUrls.commonParams();
        ApiClient.getInstance().retryCount = 0;
        String uri = ApiUrls.papersUrl("qjrb");
        ApiClient.getInstance().getSignedRequest("/api/getPapersDy", uri, "", new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // A null or empty response returns without calling the callback at all, so onStart
                // gets no matching end event.
                if (response != null && response.length() > 0) {
                    try {
                        EPaperResponse epaper = EPaperResponse.objectFromData(response);
                        // A response counts as valid only with a non-empty papers list. It is then
                        // cached, delivered and counted, and the return skips the cache fallback
                        // below.
                        if (epaper != null && epaper.papers != null && epaper.papers.size() > 0) {
                            cache.put("getEpaperList_response", epaper);
                            //首次加载回调
                            if (callback != null && !false) {
                                callback.onSuccess(epaper);
                            }

                            if (listener != null) {
                                listener.onCountLoaded(epaper.papers.size());
                            }
                            return;
                        }
                        //无有效数据则读取缓存
                        if (callback != null && !false) {
                            EPaperResponse paperCache = (EPaperResponse) cache.getAsObject("getEpaperList_response");
                            if (paperCache != null && paperCache.papers != null && paperCache.papers.size() > 0) {
                                callback.onSuccess(paperCache);
                            } else {
                                callback.onEmpty(new EPaperResponse());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // This calls the anonymous callback's own onEmpty below, so a parse error
                        // ends in the same cache fallback.
                        onEmpty(e.getMessage());
                    }
                }
            }

            @Override
            public void onEmpty(String result) {
                if (callback != null && !false) {
                    EPaperResponse paperCache = (EPaperResponse) cache.getAsObject("getEpaperList_response");
                    if (paperCache != null && paperCache.papers != null && paperCache.papers.size() > 0) {
                        callback.onSuccess(paperCache);
                    } else {
                        callback.onEmpty(new EPaperResponse());
                    }
                }
            }

        });
    }

    /**
     * Cache only, with no network call. Returns null when no list has been stored.
     */
    public EPaperResponse getCachedEPaper() {
        EPaperResponse paperCache = (EPaperResponse) cache.getAsObject("getEpaperList_response");
        return paperCache;
    }

    public void loadPerEPaper(String paperId, ResultCallback<PerEpaperResponse> callback) {
        callback.onStart();
        // The configured e-paper type is passed as fetchPaperDates' second argument, which becomes
        // its type query parameter.
        String type = ReaderApplication.getInstace().configBean.EpaperSetting.epaper_type;
        PaperApiClient.getInstance().fetchPaperDates(paperId, type).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    callback.onEmpty(new PerEpaperResponse());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // An unsuccessful HTTP status hands back a new empty response.
                if (response != null && response.isSuccessful()) {
                    String res = response.body().toString();
                    // An empty body, or "null" in any letter case, yields a new empty response.
                    if (!"".equals(res) && !"null".equalsIgnoreCase(res)) {
                        // Only text wrapped in braces is parsed. Other non-empty text, such as a
                        // JSON array, gives onEmpty(null), so callers must handle a null result.
                        if (res.startsWith("{") && res.endsWith("}")) {
                            PerEpaperResponse perEpaper = PerEpaperResponse.objectFromData(res);
                            if (null != perEpaper) {
                                if (callback != null) {
                                    callback.onSuccess(perEpaper);
                                }
                            } else if (callback != null) {
                                callback.onEmpty(new PerEpaperResponse());
                            }
                        } else {
                            if (callback != null) {
                                callback.onEmpty(null);
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onEmpty(new PerEpaperResponse());
                        }
                    }
                } else if (callback != null) {
                    callback.onEmpty(new PerEpaperResponse());
                }
            }
        });

    }

    /**
     * Public loads always allow one retry after a token error.
     */
    public void loadLayouts(String paperId, String date, ResultCallback<EPaperLayoutResponse> callback) {
        loadLayouts(paperId, date, callback, true);
    }

    /**
     * The retry passes false, which limits each public call to at most one extra load.
     */
    private void loadLayouts(String paperId, String date, ResultCallback<EPaperLayoutResponse> callback, boolean retryOnTokenError) {
        callback.onStart();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        String fullDate = df.format(new Date());// new Date()为获取当前系统时间
        // A non-empty date replaces today's yyyy-MM-dd date. A null date also replaces it, which
        // gives a key ending in "_null".
        if (!"".equals(date))
            fullDate = date;

        boolean isCacheHit = false;
        // Example: paperId "12" with an empty date gives "getEpaperList_response12_" followed by
        // today's formatted date.
        String cacheKey = "getEpaperList_response" + paperId + "_"+fullDate;
        //先读取缓存
        EPaperLayoutResponse paperCache = (EPaperLayoutResponse) cache.getAsObject(cacheKey);
        // A cached hit is delivered before the request is made. The network reply then only
        // refreshes the cache and does not call onSuccess again.
        if (paperCache != null && paperCache.layouts != null && paperCache.layouts.size() > 0) {
            callback.onSuccess(paperCache);
            isCacheHit = true;
        }

        HashMap<String, String> paramMap = ApiUrls.commonParams();
        ApiClient.getInstance().retryCount = 0;
        String sid = paramMap.get("sid");
        String uid = paramMap.get("uid");
        // The query uses the raw date argument, not fullDate, so an empty date is sent as "date=".
        String uri = "https://h5.paper-service.example/api/getLayoutsDy?uid=" + uid + "&sid=" + sid + "&date=" + date + "&cid=" + paperId;
        EPaperRepository repository = this;
        // The effectively final copies let the anonymous callback read values that were reassigned
        // above.
        boolean isFinalCacheHit = isCacheHit;
        String finalFullDate = fullDate;
        ApiClient.getInstance().getSignedRequest("/api/getLayoutsDy",uri, paperId, new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                if (!StringUtils.isEmpty(response)) {
                    try {
                        JSONObject json = new JSONObject(response);
                        String msg = json.optString("msg", "");
                        // If the reply has a "success" field that is false, it is treated as an
                        // error. A reply without the field is parsed directly, in the same way as
                        // success true.
                        if (json.has("success")) {
                            if (!json.optBoolean("success")) {
                                // A token error clears the stored token and repeats the whole
                                // load once, which calls onStart and may deliver the cache again.
                                if (retryOnTokenError && ApiUrls.isTokenParam(msg)) {
                                    CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                    repository.loadLayouts(paperId, date, callback, false);
                                } else {
                                    onEmpty(msg);
                                }
                            } else {
                                EPaperLayoutResponse epaper = EPaperLayoutResponse.objectFromData(response);
                                if (epaper != null && epaper.layouts != null && epaper.layouts.size() > 0) {
                                    cache.put(cacheKey, epaper);
                                    //首次加载回调
                                    if (callback != null && !isFinalCacheHit) {
                                        callback.onSuccess(epaper);
                                    }
                                    return;
                                }
                                //无有效数据则读取缓存
                                if (callback != null && !isFinalCacheHit) {
                                    // The key is the same as cacheKey.
                                    EPaperLayoutResponse paperCache = (EPaperLayoutResponse) cache.getAsObject("getEpaperList_response" + paperId + "_"+ finalFullDate);
                                    if (paperCache != null && paperCache.layouts != null && paperCache.layouts.size() > 0) {
                                        callback.onSuccess(paperCache);
                                    } else {
                                        callback.onEmpty(new EPaperLayoutResponse());
                                    }
                                }
                            }
                        } else {
                            EPaperLayoutResponse epaper = EPaperLayoutResponse.objectFromData(response);
                            if (epaper != null && epaper.layouts != null && epaper.layouts.size() > 0) {
                                cache.put(cacheKey, epaper);
                                //首次加载回调
                                if (callback != null && !isFinalCacheHit) {
                                    callback.onSuccess(epaper);
                                }
                                return;
                            }
                            //无有效数据则读取缓存
                            if (callback != null && !isFinalCacheHit) {
                                EPaperLayoutResponse paperCache = (EPaperLayoutResponse) cache.getAsObject("getEpaperList_response" + paperId+"_"+ finalFullDate);
                                if (paperCache != null && paperCache.layouts != null && paperCache.layouts.size() > 0) {
                                    callback.onSuccess(paperCache);
                                } else {
                                    callback.onEmpty(new EPaperLayoutResponse());
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger2.warn("JSON", "JSON:" + e.getMessage());
                        // A JSON or parse error reaches onEmpty, so without a cache hit the caller
                        // gets onEmpty(null).
                        onEmpty(e.getMessage());
                    }
                }
            }

            @Override
            public void onEmpty(String result) {
                // Passes null rather than an empty response, unless a cache hit was already
                // delivered.
                if (callback != null && !isFinalCacheHit) {
                    callback.onEmpty(null);
                }
            }

        });
    }
}
