/*
 * Screen callbacks that receive MsgListBean lists as new or next data, plus LoadingView's loading
 * hooks.
 */
package app.activities.view;

import com.galvovex.qujing.activites.bean.MsgListBean;

import app.common.view.LoadingView;

import java.util.ArrayList;

public interface MsgListView extends LoadingView {
    void getNewData(ArrayList<MsgListBean> beans);

    void getNextData(ArrayList<MsgListBean> beans);
}
