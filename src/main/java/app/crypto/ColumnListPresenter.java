/*
 * Fetches the column list of one service through ApiClient and hands the parsed response to a
 * ColumnsResponseView. loadColumns stores the returned call array so cancelRequests can cancel its
 * first call, and every callback checks the view for null, so once cancelRequests has cleared it,
 * late results are dropped.
 */
package app.crypto;

import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.welcome.beans.ColumnsResponse;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.view.contract.ColumnsResponseView;

import java.util.ArrayList;

import retrofit2.Call;

public class ColumnListPresenter implements BasePresenter {
    private Call call;

    private Call[] calls;
    private ArrayList<NewColumn> columns=new ArrayList<>();

    @Override
    public void start() {

    }

    private ColumnsResponseView view;

    /**
     * The view is cleared before cancelling, so a callback that still arrives finds a null view
     * and does nothing; only the first element of the stored call array is cancelled.
     */
    public void cancelRequests(){
        if (view != null) {
            view = null;
        }
        if (calls != null && calls.length > 0) {
            Call c = this.calls[0];
            if (c != null) {
                c.cancel();
            }
        }
        if (call != null) {
            call.cancel();
        }
    }



    public ColumnListPresenter(ColumnsResponseView view) {
        this.view = view;
    }

    public void loadColumns(int ServiceId){
        calls = ApiClient.getInstance().getColumns(String.valueOf(ServiceId), "", new ResultCallback<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String resultJson) {
                // A null result from objectFromData is treated as a parse failure, and the raw
                // reply text is passed to showError instead of a message.
                ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(resultJson);
                if (columnsResponse == null) {
                    if (view != null) {
                        view.showError(resultJson);
                    }
                    return;
                }
                if (view != null) {
                    view.showColumns(columnsResponse);
                    view.hideLoading();
                }
            }

            @Override
            public void onEmpty(String t) {
                if (view != null) {
                    view.showError(t);
                }
            }
        });
    }


}
