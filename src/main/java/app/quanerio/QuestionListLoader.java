/*
 * Completes the question-list request once the app token is available. onSuccess receives the
 * server time and derives a signing key for the list endpoint. It signs a fixed concatenation of
 * common parameters plus the ask id, uid and page number, then sends an authenticated GET.
 * QuestionListResponseCallback handles the reply and holds this loader, so it can reach the
 * presenter and the saved askId, uid and pageNum for retries. Signing failures go through onEmpty,
 * which hides loading and shows the error only while the presenter's view is attached.
 */
package app.quanerio;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.network.ApiClientFactory;
import app.network.ApiService;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class QuestionListLoader implements ResultCallback<String> {
    /**
     * Kept so the response callback can repeat the same request with identical arguments.
     */
    final QuaneRioDetailPresenter presenter;
    final String askId;
    final String uid;
    final String pageNum;

    QuestionListLoader(QuaneRioDetailPresenter presenter, String askId, String uid, String pageNum) {
        this.presenter = presenter;
        this.askId = askId;
        this.uid = uid;
        this.pageNum = pageNum;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEmpty(String errorMessage) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showError(errorMessage);
        }
    }

    @Override
    public void onSuccess(String serverTime) {
        HashMap commonParam = ApiUrls.commonParams();
        try {
            String nonce = (String) commonParam.get("nonce");
            String deviceID = (String) commonParam.get("deviceID");
            // appVersion is read from the application config instead of the common parameters.
            String appVersion = ReaderApplication.getInstace().configBean.EngineerSetting.appVersion;
            String resVersion = (String) commonParam.get("resVersion");

            String signUrl = StringUtils.getSignKey(serverTime, "/api/getAskPlusQuestionListDy");
            // The signed text is tenant, nonce, timeStamp, version, appVersion, resVersion, askId,
            // uid, pageNum, deviceID and source, in that order, so reordering changes the sign.
            String pass = ((String) commonParam.get("tenant"))
                    + nonce
                    + ((String) commonParam.get("timeStamp"))
                    + ((String) commonParam.get("version"))
                    + appVersion
                    + resVersion
                    + askId
                    + uid
                    + pageNum
                    + ((String) commonParam.get("deviceID"))
                    + ((String) commonParam.get("source"));
            String sign = SignUtils.sign(signUrl, pass);
            final String pathOrUrl = presenter.buildQuestionListUrl(askId, uid, pageNum, deviceID, (String) commonParam.get("source"), sign);

            ApiService service = ApiClientFactory.createService(ApiService.class);
            service.getWithAuthToken(StringUtils.buildRequestToken(pathOrUrl, null), pathOrUrl, (String) commonParam.get("tenant"), serverTime, (String) commonParam.get("timeStamp"), nonce, (String) commonParam.get("version"), (String) commonParam.get("UserAgent")).enqueue(new QuestionListResponseCallback(this));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            // A signing failure is reported with an empty message.
            onEmpty("");
        }
    }
}
