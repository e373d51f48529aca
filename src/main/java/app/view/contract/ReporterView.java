/*
 * Loading view for reporter lists, with separate calls for a first page and for a next page.
 */
package app.view.contract;

import app.common.view.LoadingView;

import com.galvovex.qujing.home.model.BaoLiaoReporterBean;

import java.util.ArrayList;

public interface ReporterView extends LoadingView {
    void getNewData(ArrayList<BaoLiaoReporterBean> list);
    void getNextData(ArrayList<BaoLiaoReporterBean> list);
}
