/*
 * Receives the app token for a hot comment request, builds the signed URL through CommentPresenter
 * and sends it. It then hands the response to HotCommentsResponseCallback along with the nonce and
 * parameter map needed for decoding.
 */
package app.comment;

import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.callback.ResultCallback;
import app.network.ApiClientFactory;
import app.network.ApiService;

import java.util.HashMap;

class HotCommentsCallback implements ResultCallback<String> {
    final String rootId;
    final int sourceType;
    final CommentPresenter presenter;

    HotCommentsCallback(CommentPresenter presenter, String rootId, int sourceType) {
        this.presenter = presenter;
        this.rootId = rootId;
        this.sourceType = sourceType;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String app_token) {
        HashMap<String, String> appSetting = ApiUrls.commonParams();
        try {
            String nonce = appSetting.get("nonce");
            String tenant = appSetting.get("tenant");
            String timestamp = appSetting.get("timeStamp");
            // rootId is passed on as text here, while the normal list parses it to int.
            String url = presenter.buildHotCommentsUrl(rootId, sourceType, nonce, tenant, timestamp, app_token);
            ApiService apiService = ApiClientFactory.createService(ApiService.class);
            String cacheUrl = StringUtils.buildCacheUrl(url, null);
            // Kept on the presenter so cancelRequests can cancel it.
            presenter.hotCommentCall = apiService.getWithAuthToken(cacheUrl, url, tenant, app_token, timestamp, nonce, appSetting.get("version"), appSetting.get("UserAgent"));
            presenter.hotCommentCall.enqueue(new HotCommentsResponseCallback(this, nonce, appSetting));
        } catch (Exception e) {
            e.printStackTrace();
            // Any setup failure ends the request the same way as an empty result.
            onEmpty("");
        }
    }

    /**
     * Shared end point for every hot comment failure: it only hides loading and shows no error.
     */
    @Override
    public void onEmpty(String errorMsg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
    }
}
