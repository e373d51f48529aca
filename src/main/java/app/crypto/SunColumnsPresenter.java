/*
 * Starts sun-column loads: fetchSunColumns asks ApiClient for an app token, and the
 * SunColumnsFetcher and SunColumnsCallback chain delivers the result to the listener.
 */
package app.crypto;

import com.galvovex.qujing.welcome.presenter.BasePresenter;

import app.ad.ApiClient;

import retrofit2.Call;

public class SunColumnsPresenter implements BasePresenter {
    /**
     * Fully qualified because a class with the same simple name exists in this package.
     */
    app.view.contract.SunColumnsCallback listener;
    Call call;
    /**
     * Token-error retries, shared across all fetchSunColumns calls on this instance.
     */
    public int retryCount = 0;

    public SunColumnsPresenter(app.view.contract.SunColumnsCallback listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
    }

    public void fetchSunColumns(int columnType) {
        ApiClient.getInstance().fetchAppToken(new SunColumnsFetcher(this, columnType));
    }
}
