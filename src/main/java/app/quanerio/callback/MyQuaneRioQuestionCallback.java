/*
 * Callback that receives one list of MyQuaneRioQuestionBean entries.
 */
package app.quanerio.callback;

import com.galvovex.qujing.quanerioPlus.bean.MyQuaneRioQuestionBean;

import java.util.List;

public interface MyQuaneRioQuestionCallback {
    //我的问政接口回调
    void getMyQuaneRioQuestionList(List<MyQuaneRioQuestionBean.ListEntity> list);
}
