/*
 * Starts service-column loads: fetchColumns asks ApiClient for an app token, and the
 * ServiceColumnsFetcher and ServiceColumnsCallback chain delivers the columns or nulls to the
 * listener.
 */
package app.crypto;

import com.galvovex.qujing.welcome.presenter.BasePresenter;

import app.ad.ApiClient;

import app.view.contract.ColumnDataListener;

import retrofit2.Call;

public class ServiceColumnsPresenter implements BasePresenter {
    ColumnDataListener listener;
    Call call;
    /**
     * Counts token-error retries across all fetchColumns calls on this instance.
     */
    public int retryCount = 0;

    public ServiceColumnsPresenter(ColumnDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
    }

    /**
     * Drops the listener only while a call is held, so later callbacks skip it. The call itself is
     * not cancelled.
     */
    public void release() {
        if(this.call != null) {
            this.call = null;
            this.listener = null;
        }

    }

    public void fetchColumns(int columnType) {
        ApiClient.getInstance().fetchAppToken(new ServiceColumnsFetcher(this, columnType));
    }
}
