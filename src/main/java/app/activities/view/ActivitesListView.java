/*
 * Screen callbacks that receive ActivitesListBean lists as new or next data, plus LoadingView's
 * loading hooks.
 */
package app.activities.view;

import com.galvovex.qujing.activites.bean.ActivitesListBean;

import app.common.view.LoadingView;

import java.util.ArrayList;

public interface ActivitesListView extends LoadingView {
    void getNewData(ArrayList<ActivitesListBean> beans);

    void getNextData(ArrayList<ActivitesListBean> beans);
}
