/*
 * Handles the question-list HTTP reply for a QuestionListLoader. A failed or non-2xx reply becomes
 * loader.onEmpty. A successful JSON body is read for haveMore, rowNumber and lastFileID and parsed
 * into a QuaneRioPlusQuestListResponse. The result then goes to the presenter's view, or a reload
 * is started through the presenter, which tracks it with retryCount.
 */
package app.quanerio;

import com.galvovex.qujing.quanerioPlus.bean.QuaneRioPlusQuestListResponse;
import com.galvovex.qujing.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

class QuestionListResponseCallback implements retrofit2.Callback {
    final QuestionListLoader loader;

    QuestionListResponseCallback(QuestionListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        loader.onEmpty("");
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (response == null || !response.isSuccessful()) {
                onFailure(null, null);
                return;
            }
            String resp = response.body().toString();
            // An empty body returns without any view call, so neither hideLoading nor an error is
            // sent.
            if (StringUtils.isEmpty(resp) || resp == null || resp.length() <= 0) return;

            JSONObject root = new JSONObject(resp);

            // Missing fields default to true for haveMore and -1 for rowNumber and lastFileID, and
            // -1 fails the retry test below.
            boolean haveMore = root.optBoolean("haveMore", true);
            int rowNumber = root.optInt("rowNumber", -1);
            int lastID = root.optInt("lastFileID", -1);
            if (loader.presenter.view != null) {
                QuaneRioPlusQuestListResponse quanerioResponse = QuaneRioPlusQuestListResponse.objectFromData(resp);
                // Reload up to 3 times while the server reports more rows but returns an empty page
                if (loader.presenter.retryCount < 3 && haveMore && rowNumber > 0 && lastID > 0 && quanerioResponse != null && quanerioResponse.getList().size() == 0) {
                    // Example: with retryCount 2 and another empty page, a reload starts and the
                    // count becomes 3; the next empty page is then delivered to the view and the
                    // count resets to 0.
                    loader.presenter.loadQuestionList(loader.askId, loader.uid, loader.pageNum);
                    loader.presenter.retryCount++;
                } else {
                    loader.presenter.retryCount = 0;
                    loader.presenter.view.getQuaneRioPlusQuestionListData(haveMore, rowNumber, lastID, quanerioResponse);
                }
            }
        } catch (Exception e) {
            // Any exception while parsing or delivering ends in onEmpty with an empty message.
            e.printStackTrace();
            loader.onEmpty("");
        }
    }
}
