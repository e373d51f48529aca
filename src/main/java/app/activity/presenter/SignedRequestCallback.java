/*
 * Receives the app token from ApiClient.fetchAppToken, signs the list request with it and enqueues
 * the call with an ActivityResponseCallback. A typeId of 0 builds the collect-list request; any
 * other value builds the activity-list request with the presenter's type. The call is stored in
 * presenter.activeCall so cancelRequests can cancel it.
 */
package app.activity.presenter;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.home.model.NewsListLoader;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.callback.ResultCallback;
import app.crypto.SignUtils;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

class SignedRequestCallback implements ResultCallback<String> {
    final ActivityListPresenter presenter;
    final int typeId;
    /**
     * Begin index captured when the request was built; the token retry reuses it instead of
     * reading presenter.detach.
     */
    final int detach;

    SignedRequestCallback(ActivityListPresenter presenter, int typeId, int detach) {
        this.presenter = presenter;
        this.typeId = typeId;
        this.detach = detach;
    }

    @Override
    public void onEmpty(String s) {
        if (presenter.listView != null) {
            // A missing token delivers an empty list through getNewData, even during load-more.
            presenter.listView.getNewData(new ArrayList<>());
        }
    }

    @Override
    public void onSuccess(String s) {
        final String baseUrl = "/activity/getCollectList";
        final HashMap<String, String> commParams = ApiUrls.commonParams();
        try {
            String nonce = commParams.get("nonce");
            String deviceId = commParams.get("deviceID");
            String appId = commParams.get("resVersion");
            if (typeId == 0) {
                // The signing key comes from the token and the request path. The message joins
                // tenant, nonce, timestamp, version, app version, resource version, page size,
                // begin index, device ID and source in that order, so reordering them changes the
                // signature. pageSize is read from the presenter at this point.
                String sign = SignUtils.sign(StringUtils.signKey(s, baseUrl), commParams.get("tenant") + nonce + commParams.get("timeStamp")
                        + commParams.get("version") + commParams.get("appVersion") + appId + presenter.pageSize + detach + commParams.get("deviceID") + commParams.get("source"));
                String newUrl = ApiUrls.collectListUrl(commParams.get("sid"), presenter.pageSize, detach, commParams.get("uid")

                        , commParams.get("deviceID"), commParams.get("source"), sign);
                // The olderVersion flag is passed as "1" or "0".
                presenter.activeCall = NewsListLoader.getInstance().getNewsList(ReaderApplication.getInstace().olderVersion ? "1" : "0", newUrl,
                        commParams, s, nonce);
            } else {
                String sign = SignUtils.sign(StringUtils.signKey(s, "/activity/getActiveList"), commParams.get("tenant") + nonce + commParams.get("timeStamp")
                        + commParams.get("version") + commParams.get("appVersion") + appId + presenter.pageSize + detach + commParams.get("deviceID") + commParams.get("source"));
                // The fixed 2 and presenter.type are passed to the URL but are not part of the
                // signed string.
                String newUrl = ApiUrls.activeListUrl(commParams.get("sid"), presenter.pageSize, 2, commParams.get("uid")

                        , presenter.type, detach, commParams.get("deviceID"), commParams.get("source"), sign);
                presenter.activeCall = NewsListLoader.getInstance().getNewsList(ReaderApplication.getInstace().olderVersion ? "1" : "0", newUrl,
                        commParams, s, nonce);
            }


            // The same nonce and device ID used for signing go to the response callback for
            // decryption.
            presenter.activeCall.enqueue(new ActivityResponseCallback(this, nonce, deviceId));


        } catch (GeneralSecurityException e) {
            // A signing failure is only printed; no call is made and the view is not told.
            e.printStackTrace();
        }
    }


    @Override
    public void onStart() {

    }
}
