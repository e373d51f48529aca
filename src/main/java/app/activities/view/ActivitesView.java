/*
 * Screen callbacks for activities content: a list of group beans, ActivitesListBean lists as new
 * or next data, one ActivitesDetailsBean and one ActivitesSataBean. These sit on top of the
 * loading hooks inherited from LoadingView.
 */
package app.activities.view;

import com.galvovex.qujing.activites.bean.ActivitesDetailsBean;
import com.galvovex.qujing.activites.bean.ActivitesGroupBean;
import com.galvovex.qujing.activites.bean.ActivitesListBean;
import com.galvovex.qujing.activites.bean.ActivitesSataBean;

import app.common.view.LoadingView;

import java.util.ArrayList;

public interface ActivitesView extends LoadingView {
    void getActivitesGroup(ArrayList<ActivitesGroupBean> beans);

    void getNewData(ArrayList<ActivitesListBean> beans);

    void getNextData(ArrayList<ActivitesListBean> beans);

    void getActivitesDetailsData(ActivitesDetailsBean bean);

    void getActivitesSataData(ActivitesSataBean bean);
}
