/*
 * Callback that receives a question list entry and its detail bean together in one call.
 */
package app.quanerio.callback;

import com.galvovex.qujing.quanerioPlus.bean.QuaneRioPlusQuestListResponse;
import com.galvovex.qujing.quanerioPlus.bean.QuaneRioQuestionDetailBean;

/**
 * 问政问题详情接口回调
 */
public interface QuaneRioQuestionDetailCallback {

    void getQuaneRioPlusQuestionDetail(QuaneRioPlusQuestListResponse.ListEntity mQuaneRioPlusData, QuaneRioQuestionDetailBean mQuaneRioQuestionDetailData);

}
