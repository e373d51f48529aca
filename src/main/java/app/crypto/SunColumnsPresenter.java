package app.crypto;

import com.galvovex.qujing.welcome.presenter.BasePresenter;

import app.ad.ApiClient;

import optionalFragmentsB.SunColumnsListener;

import retrofit2.Call;

/**
 * Same flow as ServiceColumnsPresenter, but it has no release(), so the listener is kept.
 */
public class SunColumnsPresenter implements BasePresenter {
    SunColumnsListener listener;
    Call call;
    public int retryCount = 0;

    public SunColumnsPresenter(SunColumnsListener listener) {
        this.listener = listener;
    }

    @Override
    public void d() {
    }

    public void fetchSunColumns(int columnType) {
        ApiClient.getInstance().fetchAppToken(new SunColumnsFetcher(this, columnType));
    }
}
