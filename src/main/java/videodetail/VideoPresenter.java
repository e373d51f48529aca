package videodetail;

import com.galvovex.qujing.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.videoPlayer.bean.VideoDetailResponse;
import com.google.gson.Gson;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.event.report.NewsDetailLoader;

import detailview.ArticleView;

import retrofit2.Call;

/**
 * Loads a video article for VideoDetailsActivity: its detail (from the request URL) and its
 * counts (praises, comments, shares), and hands both to the view. Setting the article id starts
 * the loads.
 */
public class VideoPresenter {
    private ArticleView view;
    private String requestUrl;
    /**
     * Only the detail request is kept here, so release() cancels only that one. The counts request
     * can still answer after release, and the null check on view then drops it.
     */
    private Call call;

    public VideoPresenter(ArticleView view) {
        this.view = view;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void attachView(ArticleView view) {
        this.view = view;
    }

    /** The article to show; loads its detail and its counts. */
    public void setNewsId(String newsId) {
        // The detail load reads requestUrl, so setRequestUrl must be called first. newsId is used
        // only for the counts.
        loadDetail();
        loadCounts(newsId);
    }

    private void loadDetail() {
        call = ApiClient.getInstance().getRequest(requestUrl, new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String body) {
                // An empty body reaches the view not at all, while a body that fails to parse
                // reaches it as null.
                if (view != null && !StringUtils.isNullOrEmpty(body)) {
                    try {
                        view.getVideoDetailsData(new Gson().fromJson(body, VideoDetailResponse.class));
                    } catch (Exception e) {
                        view.getVideoDetailsData(null);
                    }
                }
            }

            @Override
            public void onEmpty(String msg) {
                if (view != null) {
                    view.getVideoDetailsData(null);
                }
            }
        });
    }

    private void loadCounts(String newsId) {
        NewsDetailLoader.getInstance().requestSignedDetail("0", newsId, new ResultCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEmpty(Object content) {
            }

            @Override
            public void onSuccess(Object content) {
                // The loader is expected to answer with a String; any other type throws here.
                String body = (String) content;
                if (view != null && !StringUtils.isNullOrEmpty(body)) {
                    view.getObraRexCount(ArticalStatCountBean.objectFromData(body));
                }
            }
        });
    }

    /** The screen is gone: a late answer reaches no view. */
    public void release() {
        // The view is cleared before the cancel, so a callback that runs in between finds no view.
        view = null;
        if (call != null) {
            call.cancel();
            call = null;
        }
    }
}
