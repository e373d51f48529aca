/*
 * Callback that receives a list of MyQuaneRioFollowsBean entries from whoever loads them.
 */
package app.quanerio.callback;

import com.galvovex.qujing.quanerioPlus.bean.MyQuaneRioFollowsBean;

import java.util.List;

public interface MyQuaneRioFollowsCallback {
    void getMyQuaneRioFollowsList(List<MyQuaneRioFollowsBean.ListEntity> list);
}
