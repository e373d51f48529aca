/*
 * Loading view for paged column content. It receives paging totals, first and next pages of rows
 * as string maps, the current column and its subcolumns, and requests to load network data, close
 * the app or show a tenant-expiry tip.
 */
package app.view.contract;

import app.common.view.LoadingView;

import com.galvovex.qujing.bean.NewColumn;

import java.util.ArrayList;
import java.util.HashMap;

public interface ColumnView extends LoadingView {
    void setHasMoretData(boolean isHasMoreData, int currentPage, int totalCount, int totalPage, int size);
    void getNewData(int positionNumb, ArrayList<HashMap<String, String>> list, boolean ishHasNext, boolean isRefresh,boolean y);
    void getNextData(int positionNumb, ArrayList<HashMap<String, String>> list);
    void getCurrentColumn(NewColumn currentColumn);

    /**
     * Re-declares the LoadingView methods without adding any behavior.
     */
    @Override
    void hideLoading();

    @Override
    void showLoading();

    void startLoadNetData(boolean finishSubsribe,boolean isLogin);
    void setSubColumn(NewColumn currentColumn, ArrayList<NewColumn> subNewColumns);
    void showCloseApp();
    void showTenantExpireDialog(String tenantExpireTip);
}
