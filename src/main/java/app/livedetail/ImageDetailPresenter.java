/*
 * Loads an image article's detail and a separate stat count, and passes each parsed result to the
 * view. loadImageDetail caches every body it delivers under its request URL. When a request comes
 * back empty, it falls back to that cached body. When the request had no column but the response
 * names one, it re-requests with that column instead of delivering. detach cancels the pending
 * detail call and drops the view, after which every callback skips the view.
 */
package app.livedetail;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.qujing.newsdetail.bean.ImageViewDetailResponse;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import analytics.ApiUrls;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.event.report.NewsDetailLoader;
import app.view.ArticleStatView;

import storage.CacheManager;

import retrofit2.Call;

public class ImageDetailPresenter implements BasePresenter {
    private ArticleStatView view;
    /**
     * Holds only the latest detail request; a re-request started from onSuccess replaces it, so
     * detach cancels that newer call.
     */
    private Call call;
    private CacheManager cache;

    public ImageDetailPresenter(ArticleStatView view) {
        this.view = view;
        // The cache comes from the application context, so cached bodies outlive this presenter.
        this.cache = CacheManager.getInstance(ReaderApplication.getInstace());
    }

    @Override
    public void start() {

    }

    public void detach() {
        if (call != null) {
            call.cancel();
            this.call = null;
        }
        if (view != null) {
            view = null;
        }
    }

    /**
     * The first argument is the fixed "0"; onStart and onEmpty do nothing, so an empty result or
     * empty body leaves the view untouched.
     */
    public void loadObraRexCount(String articalID) {

        NewsDetailLoader.getInstance().requestSignedDetail("0", articalID, new ResultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEmpty(Object content) {

            }

            @Override
            public void onSuccess(Object content) {
                String body = (String) content;
                if (!StringUtils.isNullOrEmpty(body) && view != null) {
                    ArticalStatCountBean obraRex = ArticalStatCountBean.objectFromData(body);
                    view.getObraRexCount(obraRex);
                }
            }
        });
    }

    public void loadImageDetail(final int newsID, final int columnID, final String languageID) {
        // The URL doubles as the cache key, so a cached body is reused only for the same news,
        // column and language combination.
        String vaule = ApiUrls.articleUrl(newsID, columnID, languageID);
        final String cacheKey = vaule;
        call = ApiClient.getInstance().getRequest(vaule, new ResultCallback<String>() {

            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onEmpty(String msg) {
                // A cached body, if any, is shown first, and showError and hideLoading still
                // follow, so the view receives both the cached data and the error message.
                if (cache != null) {
                    String cacheValue = cache.getAsString(cacheKey);
                    if (!StringUtils.isNullOrEmpty(cacheValue)) {
                        ImageViewDetailResponse result = ImageViewDetailResponse.objectFromData(cacheValue);
                        if (view != null && result != null) {
                            view.getImageViewData(result);
                        }
                    }
                }
                if (view != null) {
                    view.showError(msg);
                    view.hideLoading();
                }
            }

            @Override
            public void onSuccess(String body) {
                if (view != null) {
                    // A null or empty body is passed as the error text itself.
                    if (body == null || body.equals("")) {
                        view.showError(body);
                    } else {
                        ImageViewDetailResponse result = ImageViewDetailResponse.objectFromData(body);
                        boolean isRefresh = false;
                        if (result != null) {
                            // Example: loadImageDetail(42, 0, lang) whose response carries column
                            // 7 starts loadImageDetail(42, 7, lang), skipping delivery and caching
                            // here; the second request's onStart shows loading again after this
                            // hideLoading. Only responses that need no re-request are cached.
                            if (columnID <= 0 && result.getColumnID() > 0) {
                                int columnID = result.getColumnID();
                                isRefresh = true;
                                loadImageDetail(newsID, columnID, languageID);
                            } else {
                                if (cache != null) {
                                    cache.put(cacheKey, body);
                                }
                            }
                        }
                        if (!isRefresh) {
                            // A null parse result still reaches the view here.
                            view.getImageViewData(result);
                        }
                    }
                    view.hideLoading();
                }
            }
        });
    }
}
