/*
 * Loading view that receives a current column with its subcolumns for a pager.
 */
package app.view.contract;

import app.common.view.LoadingView;

import com.galvovex.qujing.bean.NewColumn;

import java.util.ArrayList;

public interface ServiceViewPagerView  extends LoadingView {
    void getServiceViewPagerColumns(NewColumn currentColumn, ArrayList<NewColumn> subColumns);
}
