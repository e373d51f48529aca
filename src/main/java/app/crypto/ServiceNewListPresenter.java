/*
 * Fetches the columns of one service when start is called, and passes the top-level column and its
 * column list to a ServiceViewPagerView. A reply that parses with a non-null list is forwarded, an
 * empty reply gives an empty column and an empty list, and loading is hidden on both paths.
 */
package app.crypto;

import android.content.Context;

import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.welcome.beans.ColumnsResponse;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.gray.Logger2;
import app.view.contract.ServiceViewPagerView;

import java.util.ArrayList;

public class ServiceNewListPresenter implements BasePresenter{
    private Context context;
    private String serviceId;
    private ServiceViewPagerView view;

    public ServiceNewListPresenter(Context context, String id, ServiceViewPagerView view){
        this.context = context;
        this.serviceId = id;
        this.view = view;
    }

    private void loadColumns() {
        ApiClient.getInstance().getColumns(serviceId,"",new ResultCallback<String>(){

            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                Logger2.warn("getColumn", "-getServiceViewPagerNewsListColumns-result-:" + result);
                ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(result);
                // A null parse result or a null list sends nothing to the view; loading is still
                // hidden.
                if (columnsResponse != null && columnsResponse.columns !=null) {
                    view.getServiceViewPagerColumns(columnsResponse.column, columnsResponse.columns);
                }
                view.hideLoading();
            }

            @Override
            public void onEmpty(String t) {
                view.hideLoading();
                // An empty reply is turned into an empty column and an empty list, so the view
                // still receives a result.
                view.getServiceViewPagerColumns(new NewColumn(), new ArrayList<NewColumn>());
            }
        });
    }




    @Override
    public void start() {
        loadColumns();

    }
}
