package app.quanerio.view;

import com.galvovex.qujing.quanerioPlus.bean.QuaneRioPlusMainInfoResponse;
import com.galvovex.qujing.quanerioPlus.bean.QuaneRioPlusQuestListResponse;

/**
 * The Q&A detail screen that QuaneRioDetailPresenter fills: base info, the paged question list and follow results.
 */
public interface QuaneRioDetailView {
    void showLoading();

    void hideLoading();

    void showError(String msg);

    /**
     * The Q&A's base info; the question list arrives separately, page by page.
     */
    void getQuaneRioPlusBaseInfo(QuaneRioPlusMainInfoResponse data);

    /** haveMore, rowNumber and lastFileID of the page, with the parsed list. */
    void getQuaneRioPlusQuestionListData(boolean haveMore, int rowNumber, int lastFileId, QuaneRioPlusQuestListResponse data);

    /** The server's answer to a follow request (empty when it failed), with the follow type sent. */
    void followResult(String result, int type);

    /** An answer sent from the ask bar was accepted. */
    void commitAnswerSucess();
}
