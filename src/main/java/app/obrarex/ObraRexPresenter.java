/*
 * Requests an article's statistics through NewsDetailLoader. On a non-empty String response, it
 * parses the data with ArticalStatCountBean.objectFromData and passes the result to statView.
 * attachView and detachView set which view receives results, and cancelRequest cancels whatever
 * Call the call field holds.
 */
package app.obrarex;

import app.callback.ResultCallback;
import app.event.report.NewsDetailLoader;
import app.view.stat.ObraRexView;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;
import retrofit2.Call;
import storage.CacheManager;

/**
 * Presenter that fetches an article's statistics and hands them to an attached ObraRexView;
 * results are dropped until attachView has been called.
 */
public class ObraRexPresenter implements BasePresenter {
    public CacheManager api;
    private Call call;
    ObraRexView statView;
    private ArticleDetailView view;

    @Override
    public void start() {
    }

    public ObraRexPresenter(ArticleDetailView view) {
        this.api = null;
        this.call = null;
        // Replaces the null set just above with the CacheManager for the application context.
        this.api = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.view = view;
    }

    public void cancelRequest() {
        Call call = this.call;
        if (call != null) {
            call.cancel();
            // Clearing the field makes a repeated cancel a no-op.
            this.call = null;
        }
    }

    public void loadStatCount(String articleID) {
        NewsDetailLoader.getInstance().requestSignedDetail("1", articleID, new ResultCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object object) {
                // The callback result is cast to String; any other type would throw
                // ClassCastException here.
                String response = (String) object;
                // statView is checked when the result arrives, so a view detached while the
                // request is running never receives it.
                if (!StringUtils.isEmpty(response) && statView != null) {
                    statView.getObraRexCount(ArticalStatCountBean.objectFromData(response));
                }
            }

            @Override
            public void onEmpty(Object object) {
            }
        });
    }

    public void attachView(ObraRexView statView) {
        this.statView = statView;
    }

    public void detachView() {
        this.statView = null;
    }
}
