/*
 * Holds the hot search state for one SearchView: the view, the shared ApiService and the in-flight
 * call. HotSearchCallback and HotSearchResponseCallback in the same package read and write all of
 * these. loadHotSearch first fetches an app token and then continues in HotSearchCallback.
 * detachView drops the view and cancels the calls, after which those callbacks skip view updates
 * because they check the view for null.
 */
package app.search;

import android.content.Context;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.search.bean.SearchHotBean;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.network.ApiService;
import app.search2.SearchView;

import retrofit2.Call;

public class HotSearchPresenter implements BasePresenter, ResultCallback<String> {

    SearchView view;
    private Context context;
    private Call hotCall = null;
    ApiService apiService = null;
    private boolean loading = false;
    public boolean enabled;
    /**
     * Counts token-expiry retries made by HotSearchResponseCallback, which stops retrying once
     * this reaches 3.
     */
    public int retryCount = 0;
    Call searchCall;

    public HotSearchPresenter(Context t, SearchView view) {
        context = t;
        this.view = view;
    }

    @Override
    public void start() {

    }

    public void detachView() {
        if (view != null){
            view = null;
        }
        if (hotCall != null){
            hotCall.cancel();
            hotCall = null;
        }
        if (searchCall != null){
            searchCall.cancel();
            searchCall = null;
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void loadHotSearch(ResultCallback<SearchHotBean> callback){
        ApiClient.getInstance()
                .fetchAppToken(new HotSearchCallback(this,callback));
    }


    @Override
    public void onStart() {
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onEmpty(String msg) {
        if (view!=null){
            view.hideLoading();
            view.showError(ReaderApplication.getInstace().getResources().getString(R.string.input_key_error));
        }
    }
}
