/*
 * Loads one question's detail from a full portal URL and hands the view two parsed forms of the
 * same response. On failure it passes two nulls, and release clears the view so late responses are
 * ignored.
 */
package app.quanerio;

import com.galvovex.qujing.quanerioPlus.bean.QuaneRioPlusQuestListResponse;
import com.galvovex.qujing.quanerioPlus.bean.QuaneRioQuestionDetailBean;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import app.ad.ApiClient;
import app.quanerio.callback.QuaneRioQuestionDetailCallback;
import app.callback.ResultCallback;
import app.gray.Logger2;

import retrofit2.Call;

public class QuaneRioQuestionDetailPresenter implements BasePresenter {

    /**
     * Null after release; callbacks check it before calling.
     */
    private QuaneRioQuestionDetailCallback detailView;
    private Call detailCall;

    public QuaneRioQuestionDetailPresenter(QuaneRioQuestionDetailCallback callback) {
        this.detailView = callback;
    }


    /**
     * Adds qid only for a non-empty id, so "7" gives ...?sid=qjrb&qid=7, while null or empty
     * leaves only sid. The URL is logged before it is returned.
     */
    private String buildDetailUrl(String questId) {
        String url = "https://portal.example/api/getQuaneRioPlusQuestionDetail" + "?sid=qjrb";

        if (!StringUtils.isEmpty(questId)) {
            url += !StringUtils.isEmpty(questId) ? "&qid=" + questId : "";
        }

        Logger2.info("====getAskBarQuestionDetailUrl====", "" + url);

        return url;
    }

    @Override
    public void start() {

    }

    /**
     * Drops the view and the call reference; the request itself is not cancelled here.
     */
    public void release() {
        if (detailView != null) {
            detailView = null;
        }

        if (detailCall != null) {
            detailCall = null;
        }
    }

    public void loadDetail(String questId) {

        String url = buildDetailUrl(questId);

        // The returned call is kept in detailCall.
        detailCall = ApiClient.getInstance().getRequest(url, new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                Logger2.info("=========", "===success==" + data);

                if (detailView != null && !StringUtils.isEmpty(data)) {
                    // The same body is parsed twice, into two bean types, and both go to the view
                    // together.
                    QuaneRioPlusQuestListResponse.ListEntity listEntity = QuaneRioPlusQuestListResponse.ListEntity.objectFromData(data);
                    QuaneRioQuestionDetailBean bean = QuaneRioQuestionDetailBean.objectFromData(data);
                    detailView.getQuaneRioPlusQuestionDetail(listEntity, bean);
                }
            }

            @Override
            public void onEmpty(String message) {
                Logger2.info("=========", "===fail==" + message);
                if (detailView != null) {
                    // Failure delivers null for both arguments, so the view has to handle nulls.
                    detailView.getQuaneRioPlusQuestionDetail(null, null);
                }
            }
        });
    }
}
