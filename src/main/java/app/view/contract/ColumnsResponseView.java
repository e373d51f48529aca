/*
 * Loading view that is given a whole ColumnsResponse to display.
 */
package app.view.contract;

import app.common.view.LoadingView;

import com.galvovex.qujing.welcome.beans.ColumnsResponse;

public interface ColumnsResponseView extends LoadingView {
    void showColumns(ColumnsResponse columns);
}
