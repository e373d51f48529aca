/*
 * Screen callbacks that receive one MsgListBean for a message's details and a list of unread ids,
 * plus LoadingView's hooks.
 */
package app.activities.view;

import com.galvovex.qujing.activites.bean.MsgListBean;

import app.common.view.LoadingView;

import java.util.ArrayList;

public interface MsgDetailsView extends LoadingView {
    void getMsgDetails(MsgListBean bean);

    void getUnReadIdList(ArrayList<String> beans);
}
