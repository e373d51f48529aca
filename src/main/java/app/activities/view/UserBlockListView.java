/*
 * Screen callbacks that receive UserBlockListBean lists as new or next data, plus the loading
 * hooks inherited from LoadingView.
 */
package app.activities.view;

import com.galvovex.qujing.activites.bean.UserBlockListBean;

import app.common.view.LoadingView;

import java.util.ArrayList;

public interface UserBlockListView extends LoadingView {
    void getNewData(ArrayList<UserBlockListBean> beans);

    void getNextData(ArrayList<UserBlockListBean> beans);
}
